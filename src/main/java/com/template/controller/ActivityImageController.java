/*
 * Edits an existing news record through the album endpoint. It validates the request, loads the
 * record by id, overwrites its editable fields from the request and saves it, reporting success
 * only when the service returns a count above zero.
 */
package com.template.controller;

import com.template.api.ActivityImageControllerAPI;
import com.template.common.utils.paramUtils;
import com.template.model.pojo.AlumniNews;
import com.template.model.request.updateAlumniNewsRequest;
import com.template.model.result.CommonResult;
import com.template.services.AlumniNewsService;

import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ActivityImageController implements ActivityImageControllerAPI {
    @Autowired
    private AlumniNewsService alumniNewsService;
    @Override
    public CommonResult updateAlumniImages(updateAlumniNewsRequest uanr, BindingResult bindingResult) {
        if (uanr == null){
            return CommonResult.fail("参数不能为空");
        }else {
            // Validation errors are turned into one message by paramUtils and returned before any
            // lookup.
            if (bindingResult.hasErrors()){
                String st = paramUtils.getParamError(bindingResult);
                return CommonResult.fail(st);
            }else {
                AlumniNews an = alumniNewsService.queryDataById(uanr.getId());
                // A missing record is reported as expired, and this endpoint only ever calls
                // update.
                if (an == null){
                    return CommonResult.fail("该数据已失效，编辑失败");
                }
                an.setTheme(uanr.getTheme());
                // Content is HTML-escaped before storage, so "<b>" is saved as "&lt;b&gt;". The
                // cover image is not copied from the request, so the loaded value stays on the
                // object.
                String content = StringEscapeUtils.escapeHtml4(uanr.getContent());
                an.setContent(content);
                an.setCategoryId(uanr.getCategoryId());
                an.setCategoryName(uanr.getCategoryName());
                an.setUserId(uanr.getUserId());
                an.setUserName(uanr.getUserName());
                int result = alumniNewsService.updateAlumniNews(an);
                if (result > 0){
                    return CommonResult.ok("新闻编辑成功");
                }else {
                    return CommonResult.fail("新闻编辑失败");
                }
            }
        }
    }
}
