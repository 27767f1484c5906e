/*
 * Static helpers that format a Date. Each call builds a fresh SimpleDateFormat, so no formatter
 * instance is shared between threads.
 */
package com.template.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 时间转换工具类
 */
public class TimeExchange {
    /**
     * 按指定格式把时间转为字符串
     */
    public static String DateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 中文日期，如 2026年01月02日
     */
    public static String chineseDateTime(Date date) {
        return DateToString(date, "yyyy年MM月dd日");
    }
}
