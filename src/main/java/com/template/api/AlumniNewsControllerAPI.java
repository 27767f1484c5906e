/*
 * Declares the alumni news HTTP endpoints under /api/alumniNews, with their Swagger tag and
 * operation descriptions. A controller implementing this interface inherits the mappings and
 * parameter annotations, so routes and binding rules are changed here. Insert and update take JSON
 * bodies checked by @Validated. Because a BindingResult follows each body, validation errors are
 * handed to the method instead of failing the request, and the implementation must turn them into
 * a result. Delete and the two page queries read query parameters.
 */
package com.template.api;

import com.template.model.request.insertAlumniNewsRequest;
import com.template.model.request.updateAlumniNewsRequest;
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

@RequestMapping("/api/alumniNews")
@Api(tags = "AlumniNewsController", value = "校友新闻")
public interface AlumniNewsControllerAPI {
    /**
     * The update body extends the insert body, so both endpoints enforce the theme and content
     * rules, and update also requires id.
     */
    @PostMapping("/insertAlumniNews")
    @ApiOperation(value = "发布新闻", notes = "发布新闻", httpMethod = "POST")
    public CommonResult insertAlumniNews(@Validated @RequestBody insertAlumniNewsRequest ianr, BindingResult bindingResult);

    @PostMapping("/updateAlumniNews")
    @ApiOperation(value = "编辑新闻", notes = "编辑新闻", httpMethod = "POST")
    public CommonResult updateAlumniNews(@Validated @RequestBody updateAlumniNewsRequest uanr, BindingResult bindingResult);

    @GetMapping("/deleteAlumniNews")
    @ApiOperation(value = "删除新闻", notes = "删除新闻", httpMethod = "GET")
    public CommonResult deleteAlumniNews(@RequestParam int id);

    @GetMapping("/queryAlumniNewsPage")
    @ApiOperation(value = "分页查询新闻", notes = "按发布人、主题、发布时间分页查询新闻", httpMethod = "GET")
    public CommonResult queryAlumniNewsPage(@RequestParam int currentPage,
                                           @RequestParam int pageCount,
                                           @RequestParam(required = false) String userName,
                                           @RequestParam(required = false) String theme,
                                           @RequestParam(required = false) String startTime,
                                           @RequestParam(required = false) String endTime);

    @GetMapping("/queryPageByCategoryId")
    @ApiOperation(value = "按分类分页查询新闻", notes = "按分类分页查询新闻", httpMethod = "GET")
    public CommonResult queryPageByCategoryId(@RequestParam int currentPage,
                                             @RequestParam int pageCount,
                                             @RequestParam(required = false) Integer categoryId);
}
