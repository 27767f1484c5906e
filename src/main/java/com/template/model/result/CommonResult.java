/*
 * Response envelope used by every endpoint. ok wraps data with code 200, and fail carries a
 * message with code 500 and null data.
 */
package com.template.model.result;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @description: 接口统一返回结果
 */
@Data
@AllArgsConstructor
public class CommonResult {
    private int code;
    private String msg;
    private Object data;

    public static CommonResult ok(Object data) {
        return new CommonResult(200, "操作成功", data);
    }

    public static CommonResult fail(String msg) {
        return new CommonResult(500, msg, null);
    }
}
