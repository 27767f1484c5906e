/*
 * MyBatis-Plus BaseMapper giving generic CRUD on alumni_admin_apply rows.
 */
package com.template.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.template.model.pojo.AlumniAdminApply;

public interface AlumniAdminApplyMapper extends BaseMapper<AlumniAdminApply> {
}
