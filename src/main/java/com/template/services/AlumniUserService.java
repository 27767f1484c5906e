/*
 * Loads users for a list of ids with one IN query. Ids with no matching row are absent from the
 * returned list.
 */
package com.template.services;

import com.template.mapper.AlumniUserMapper;
import com.template.model.pojo.AlumniUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AlumniUserService {
    @Autowired
    private AlumniUserMapper alumniUserMapper;

    public List<AlumniUser> queryDataByIds(List<String> ids) {
        return alumniUserMapper.selectBatchIds(ids);
    }
}
