/*
 * Joins the default message of every validation error with a full-width comma. For example, a
 * blank theme and a blank content give both messages separated by "，".
 */
package com.template.common.utils;

import java.util.stream.Collectors;

import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.validation.BindingResult;

/**
 * @description: 参数校验工具类
 */
public class paramUtils {
    /**
     * 拼接参数校验的错误信息
     */
    public static String getParamError(BindingResult bindingResult) {
        return bindingResult.getAllErrors().stream()
                .map(DefaultMessageSourceResolvable::getDefaultMessage)
                .collect(Collectors.joining("，"));
    }
}
