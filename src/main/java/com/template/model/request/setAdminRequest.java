/*
 * Request body listing the users to set as one module's admins.
 */
package com.template.model.request;

import com.template.model.vo.UserVo;

import java.util.List;

import lombok.Data;

@Data
public class setAdminRequest {
    private List<UserVo> admins;
}
