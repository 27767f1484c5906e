/*
 * Edit body: the insert fields and their checks plus a required id. callSuper includes the
 * inherited fields in equals.
 */
package com.template.model.request;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class updateAlumniNewsRequest extends insertAlumniNewsRequest {
    @NotNull(message = "新闻id不能为空")
    private Integer id;
}
