/*
 * One alumni_admin_apply row per module. admin and adminName hold comma-joined lists, for example
 * ids "7,8" with the two names in the same order.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("alumni_admin_apply")
public class AlumniAdminApply {
    @TableId(type = IdType.AUTO)
    private Integer id;
    //管理员id，逗号分隔
    private String admin;
    private String adminName;
    private Integer modelId;
}
