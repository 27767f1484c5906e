/*
 * Declares the endpoints under /api/alumniAdminApply that assign and list administrators for three
 * sections: album, activity and endorsement. Each set endpoint takes the same request body listing
 * the chosen users, and queryAdmins reads them back by a numeric section id.
 */
package com.template.api;

import com.template.model.request.setAdminRequest;
import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping("/api/alumniAdminApply")
@Api(tags = "AlumniAdminApplyController", value = "校友相册管理员")
public interface AlumniAdminApplyControllerAPI {
    /**
     * The three set endpoints share one body type and differ only in which section's record they
     * write.
     */
    @PostMapping("/setImageAdmin")
    @ApiOperation(value = "设置校友相册管理员", notes = "设置校友相册管理员", httpMethod = "POST")
    public CommonResult setImageAdmin(@Validated @RequestBody setAdminRequest sar, BindingResult bindingResult);

    @PostMapping("/setActivityAdmin")
    @ApiOperation(value = "设置活动管理员", notes = "设置活动管理员", httpMethod = "POST")
    public CommonResult setActivityAdmin(@Validated @RequestBody setAdminRequest sar, BindingResult bindingResult);

    @PostMapping("/setEndorseAdmin")
    @ApiOperation(value = "设置母校代言管理员", notes = "设置母校代言管理员", httpMethod = "POST")
    public CommonResult setEndorseAdmin(@Validated @RequestBody setAdminRequest sar, BindingResult bindingResult);

    /**
     * modelId selects the section and arrives as a query parameter, unlike the setters' JSON body;
     * as a primitive int it must be present and numeric.
     */
    @GetMapping("/queryAdmins")
    @ApiOperation(value = "获取已设置的管理员", notes = "获取已设置的管理员", httpMethod = "GET")
    public CommonResult queryAdmins(@RequestParam int modelId);
}
