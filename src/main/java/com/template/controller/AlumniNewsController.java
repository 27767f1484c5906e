/*
 * Handles creating, editing, deleting and paging news records. Create and edit validate the
 * request, copy its fields onto an AlumniNews and report success when the service returns a count
 * above zero; delete checks first that the record exists. Two page queries are offered: one
 * returns the entities as the service gives them, the other filters by category and maps each row
 * to a lighter NewsPageVo with a formatted creation time.
 */
package com.template.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.template.api.AlumniNewsControllerAPI;
import com.template.common.utils.TimeExchange;
import com.template.common.utils.paramUtils;
import com.template.model.pojo.AlumniNews;
import com.template.model.request.insertAlumniNewsRequest;
import com.template.model.request.updateAlumniNewsRequest;
import com.template.model.result.CommonResult;
import com.template.model.result.PageUtils;
import com.template.model.vo.NewsPageVo;
import com.template.services.AlumniNewsService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AlumniNewsController implements AlumniNewsControllerAPI {
    @Autowired
    private AlumniNewsService alumniNewsService;
    @Override
    public CommonResult insertAlumniNews(insertAlumniNewsRequest ianr, BindingResult bindingResult) {
        if (ianr == null){
            return CommonResult.fail("参数不能为空");
        }else {
            // Binding errors are collapsed into one message by paramUtils and returned before
            // anything is stored.
            if (bindingResult.hasErrors()){
                String st = paramUtils.getParamError(bindingResult);
                return CommonResult.fail(st);
            }else {
                // A new entity is built from scratch, and its id and creation time are not set
                // here.
                AlumniNews an = new AlumniNews();
                an.setTheme(ianr.getTheme());
                an.setContent(ianr.getContent());
                an.setCategoryId(ianr.getCategoryId());
                an.setCategoryName(ianr.getCategoryName());
                an.setUserId(ianr.getUserId());
                an.setUserName(ianr.getUserName());
                an.setCoverImg(ianr.getCoverImg());
                int result = alumniNewsService.insertAlumniNews(an);
                if (result > 0){
                    return CommonResult.ok("新闻发布成功");
                }else {
                    return CommonResult.fail("新闻发布失败");
                }
            }
        }
    }

    @Override
    public CommonResult updateAlumniNews(updateAlumniNewsRequest uanr, BindingResult bindingResult) {
        if (uanr == null){
            return CommonResult.fail("参数不能为空");
        }else {
            if (bindingResult.hasErrors()){
                String st = paramUtils.getParamError(bindingResult);
                return CommonResult.fail(st);
            }else {
                // Edits load the stored record first, so fields the request does not cover stay as
                // loaded; a missing id returns a failure instead of inserting.
                AlumniNews an = alumniNewsService.queryDataById(uanr.getId());
                if (an == null){
                    return CommonResult.fail("该数据已失效，编辑失败");
                }
                an.setTheme(uanr.getTheme());
                // Here content is stored as sent, and the cover image is replaced from the
                // request.
                an.setContent(uanr.getContent());
                an.setCategoryId(uanr.getCategoryId());
                an.setCategoryName(uanr.getCategoryName());
                an.setUserId(uanr.getUserId());
                an.setUserName(uanr.getUserName());
                an.setCoverImg(uanr.getCoverImg());
                int result = alumniNewsService.updateAlumniNews(an);
                if (result > 0){
                    return CommonResult.ok("新闻编辑成功");
                }else {
                    return CommonResult.fail("新闻编辑失败");
                }
            }
        }
    }

    @Override
    public CommonResult deleteAlumniNews(int id) {
        // The existence check separates an already-removed record from a delete that reports zero.
        AlumniNews oldData = alumniNewsService.queryDataById(id);
        if (oldData == null){
            return CommonResult.fail("该数据已失效，删除失败");
        }else {
            int result = alumniNewsService.deleteDataById(id);
            if (result > 0){
                return CommonResult.ok("删除成功");
            }else {
                return CommonResult.fail("删除失败");
            }
        }
    }

    @Override
    public CommonResult queryAlumniNewsPage(int currentPage,
                                          int pageCount,
                                          String userName,
                                          String theme,
                                          String startTime,
                                          String endTime) {
        // Filters are passed on in the order theme, userName, startTime, endTime, which differs
        // from the order of this method's own parameters; the times stay strings for the service.
        PageUtils<AlumniNews> result = alumniNewsService.queryPageList(currentPage,pageCount,theme,userName,startTime,endTime);
        return CommonResult.ok(result);
    }

    @Override
    public CommonResult queryPageByCategoryId(int currentPage, int pageCount, Integer categoryId) {
        PageUtils<AlumniNews> result = alumniNewsService.queryPageByCategoryId(currentPage,pageCount,categoryId);
        // The result starts from an empty MyBatis-Plus page, and every paging field is then copied
        // from the service result, so totals and page numbers match the source page.
        PageUtils<NewsPageVo> finalResult = new PageUtils<>(new Page<NewsPageVo>());
        List<NewsPageVo> datas = new ArrayList<>();
        for (AlumniNews ac : result.getList()){
            NewsPageVo data = new NewsPageVo();
            data.setId(ac.getId());
            data.setTheme(ac.getTheme());
            data.setCoverImg(ac.getCoverImg());
            data.setContent(ac.getContent());
            // Only id, theme, cover image, content and a formatted creation time reach the client;
            // author and category fields are not copied.
            data.setCreateTime(TimeExchange.chineseDateTime(ac.getCreateTime()));
            datas.add(data);
        }
        finalResult.setList(datas);
        finalResult.setTotalPage(result.getTotalPage());
        finalResult.setPageSize(result.getPageSize());
        finalResult.setCurrentPage(result.getCurrentPage());
        finalResult.setTotalCount(result.getTotalCount());
        return CommonResult.ok(finalResult);
    }

}
