/*
 * One static helper that returns the current epoch time in milliseconds.
 */
package com.template.common.utils;

/**
 * @description: 通用工具类
 */
public class CommonUtil {
    /**
     * 获取当前时间戳（毫秒）
     */
    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }
}
