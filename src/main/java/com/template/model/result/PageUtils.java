/*
 * Copies a MyBatis-Plus page into a serialisable result. For example, page 2 at size 2 over three
 * rows gives one row in list, totalCount 3, pageSize 2, currentPage 2 and totalPage 2.
 */
package com.template.model.result;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import lombok.Data;

/**
 * @description: 分页结果
 */
@Data
public class PageUtils<T> {
    private List<T> list;
    private long totalCount;
    private long pageSize;
    private long currentPage;
    private long totalPage;

    public PageUtils(IPage<T> page) {
        this.list = page.getRecords();
        this.totalCount = page.getTotal();
        this.pageSize = page.getSize();
        this.currentPage = page.getCurrent();
        this.totalPage = page.getPages();
    }
}
