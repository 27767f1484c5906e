/*
 * A user's id, name and card number, as used in admin requests and lists.
 */
package com.template.model.vo;

import lombok.Data;

@Data
public class UserVo {
    private Integer id;
    private String name;
    private String cardNumber;
}
