/*
 * Module codes stored as model_id in alumni_admin_apply: Image is 1, Activity is 2, Endorse is 3.
 */
package com.template.model.enumModel;

/**
 * @description: 管理员所属模块
 */
public enum eModelType {
    Image(1), Activity(2), Endorse(3);

    private final int value;

    eModelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
