/*
 * Declares two question endpoints under /api/deepseek: one streams the answer as server-sent
 * events, the other returns one CommonResult body.
 */
package com.template.api;

import com.template.model.result.CommonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

@RequestMapping("/api/deepseek")
@Api(tags = "DeepseekControllerAPI", value = "deepseek")
public interface DeepseekControllerAPI {
    @GetMapping("/askDeepSeek")
    @ApiOperation(value = "SSE流式获取对话数据", notes = "获取对话数据", httpMethod = "GET")
    public SseEmitter askDeepSeek(@RequestParam String question, String userId) throws IOException;

    @GetMapping("/askNDeepSeek")
    @ApiOperation(value = "SSE流式获取对话数据", notes = "获取对话数据", httpMethod = "GET")
    public CommonResult askNDeepSeek(@RequestParam String question) throws IOException ;
}
