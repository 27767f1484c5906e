/*
 * JSON body for publishing news. Only theme and content are validated, and a whitespace-only value
 * fails @NotBlank.
 */
package com.template.model.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class insertAlumniNewsRequest {
    @NotBlank(message = "新闻主题不能为空")
    private String theme;
    @NotBlank(message = "新闻内容不能为空")
    private String content;
    private Integer categoryId;
    private String categoryName;
    private Integer userId;
    private String userName;
    private String coverImg;
}
