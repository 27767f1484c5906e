/*
 * Declares the POST endpoint under /api/activityImage for editing an album record; the body is
 * validated and its errors are passed in.
 */
package com.template.api;

import com.template.model.request.updateAlumniNewsRequest;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping("/api/activityImage")
@Api(tags = "ActivityImageController", value = "活动照片管理员")
public interface ActivityImageControllerAPI {
    @PostMapping("/updateAlumniImages")
    @ApiOperation(value = "更新相册数据", notes = "更新相册数据", httpMethod = "POST")
    public CommonResult updateAlumniImages(@Validated @RequestBody updateAlumniNewsRequest uanr, BindingResult bindingResult);
}
