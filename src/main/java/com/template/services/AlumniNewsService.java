/*
 * Wraps AlumniNewsMapper for single-row news CRUD and two paged listings. The write methods return
 * the mapper's affected-row count, so 0 means no row had that id. Both listings build a condition
 * wrapper and pass it to queryPage. queryPage adds newest-first ordering and runs one paged
 * select, which the pagination interceptor pairs with a count of matching rows.
 */
package com.template.services;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.template.mapper.AlumniNewsMapper;
import com.template.model.pojo.AlumniNews;
import com.template.model.result.PageUtils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AlumniNewsService {
    @Autowired
    private AlumniNewsMapper alumniNewsMapper;

    public AlumniNews queryDataById(int id) {
        return alumniNewsMapper.selectById(id);
    }

    public int insertAlumniNews(AlumniNews an) {
        return alumniNewsMapper.insert(an);
    }

    public int updateAlumniNews(AlumniNews an) {
        return alumniNewsMapper.updateById(an);
    }

    public int deleteDataById(int id) {
        return alumniNewsMapper.deleteById(id);
    }

    /**
     * 分页查询：主题、发布人模糊匹配，按发布时间区间筛选，最新的在前
     */
    public PageUtils<AlumniNews> queryPageList(int currentPage, int pageCount, String theme, String userName,
                                               String startTime, String endTime) {
        // Each condition is added only when its flag is true, so blank filters drop out. theme and
        // userName match as substrings (LIKE '%value%'). The time bounds are inclusive and passed
        // to the database as strings.
        LambdaQueryWrapper<AlumniNews> wrapper = new LambdaQueryWrapper<AlumniNews>()
                .like(StringUtils.isNotBlank(theme), AlumniNews::getTheme, theme)
                .like(StringUtils.isNotBlank(userName), AlumniNews::getUserName, userName)
                .ge(StringUtils.isNotBlank(startTime), AlumniNews::getCreateTime, startTime)
                .le(StringUtils.isNotBlank(endTime), AlumniNews::getCreateTime, endTime);
        return queryPage(currentPage, pageCount, wrapper);
    }

    /**
     * 按分类分页查询，categoryId为空时查询全部分类
     */
    public PageUtils<AlumniNews> queryPageByCategoryId(int currentPage, int pageCount, Integer categoryId) {
        LambdaQueryWrapper<AlumniNews> wrapper = new LambdaQueryWrapper<AlumniNews>()
                .eq(categoryId != null, AlumniNews::getCategoryId, categoryId);
        return queryPage(currentPage, pageCount, wrapper);
    }

    private PageUtils<AlumniNews> queryPage(int currentPage, int pageCount, LambdaQueryWrapper<AlumniNews> wrapper) {
        // id breaks ties between equal create times, which keeps page boundaries stable across
        // calls.
        wrapper.orderByDesc(AlumniNews::getCreateTime, AlumniNews::getId);
        // Page numbers count from 1. Page 2 at size 2 skips two rows and fetches up to two more.
        return new PageUtils<>(alumniNewsMapper.selectPage(new Page<>(currentPage, pageCount), wrapper));
    }
}
