/*
 * alumni_user row with an auto-increment id, a name and a card number, loaded in batches by
 * AlumniUserService.
 */
package com.template.model.pojo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("alumni_user")
public class AlumniUser {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String name;
    private String cardNumber;
}
