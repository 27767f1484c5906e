/*
 * Reads and writes one admin record per module. The three module getters differ only in the
 * eModelType value that queryByModel filters model_id on.
 */
package com.template.services;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.template.mapper.AlumniAdminApplyMapper;
import com.template.model.enumModel.eModelType;
import com.template.model.pojo.AlumniAdminApply;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AlumniAdminApplyService {
    @Autowired
    private AlumniAdminApplyMapper alumniAdminApplyMapper;

    public AlumniAdminApply queryImageAdmin() {
        return queryByModel(eModelType.Image);
    }

    public AlumniAdminApply queryActivityAdmin() {
        return queryByModel(eModelType.Activity);
    }

    public AlumniAdminApply queryEndorseAdmin() {
        return queryByModel(eModelType.Endorse);
    }

    //没有id时新增，否则修改
    public boolean insertOrUpdateAdmin(AlumniAdminApply data) {
        // A null id inserts, and auto-increment writes the new id back into data. Otherwise the
        // row with that id is updated, so callers pass the existing record's id to keep one row
        // per module. Returns true when at least one row was affected.
        int result = data.getId() == null ? alumniAdminApplyMapper.insert(data) : alumniAdminApplyMapper.updateById(data);
        return result > 0;
    }

    private AlumniAdminApply queryByModel(eModelType type) {
        // selectOne returns null when no row matches and throws when several match, so at most one
        // row per model_id is expected.
        return alumniAdminApplyMapper.selectOne(new LambdaQueryWrapper<AlumniAdminApply>()
                .eq(AlumniAdminApply::getModelId, type.getValue()));
    }
}
