/*
 * alumni_news row with an auto-increment id. Camel-case fields map to snake-case columns such as
 * category_id and create_time, which the page queries filter and sort on.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

@Data
@TableName("alumni_news")
public class AlumniNews {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String theme;
    private String content;
    private Integer categoryId;
    private String categoryName;
    private Integer userId;
    private String userName;
    private String coverImg;
    private Date createTime;
}
