/*
 * Stores and reads the administrator lists for the album, activity and endorsement sections. Each
 * section keeps one AlumniAdminApply record tagged with its eModelType value, which holds the
 * admins' ids and names as parallel comma-separated strings. The set methods load the section's
 * existing record or start a new one, overwrite both lists and save through insertOrUpdateAdmin.
 * queryAdmins picks the record by model id, splits the id list and looks the users up to build
 * UserVo entries.
 */
package com.template.controller;

import com.template.api.AlumniAdminApplyControllerAPI;
import com.template.model.enumModel.eModelType;
import com.template.model.pojo.AlumniAdminApply;
import com.template.model.pojo.AlumniUser;
import com.template.model.request.setAdminRequest;
import com.template.model.result.CommonResult;
import com.template.model.vo.UserVo;
import com.template.services.AlumniAdminApplyService;
import com.template.services.AlumniUserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AlumniAdminApplyController implements AlumniAdminApplyControllerAPI {
    @Autowired
    private AlumniAdminApplyService alumniAdminApplyService;
    @Autowired
    private AlumniUserService alumniUserService;
    @Override
    public CommonResult setImageAdmin(setAdminRequest sar, BindingResult bindingResult) {
        //修改
        AlumniAdminApply result = alumniAdminApplyService.queryImageAdmin();
        // Reusing the loaded record keeps its identity for insertOrUpdateAdmin; a null means no
        // record was found, so a fresh one is filled in.
        if (result == null){
            result = new AlumniAdminApply();
        }
        // Ids and names are joined in the same order, so for admins [(3, A), (7, B)] admin becomes
        // "3,7" and adminName "A,B"; an empty list gives empty strings.
        result.setAdmin(StringUtils.join(sar.getAdmins().stream().map(UserVo::getId).collect(Collectors.toList()), ","));
        result.setAdminName(StringUtils.join(sar.getAdmins().stream().map(UserVo::getName).collect(Collectors.toList()), ","));
        // The model id is set on every save, which tags a new record with its section.
        result.setModelId(eModelType.Image.getValue());

        boolean insertOrUpdate = alumniAdminApplyService.insertOrUpdateAdmin(result);
        if (!insertOrUpdate){
            return CommonResult.fail("设置失败");
        }
        return CommonResult.ok("设置成功");
    }

    @Override
    public CommonResult setActivityAdmin(setAdminRequest sar, BindingResult bindingResult) {
        // Same steps as setImageAdmin, applied to the activity section's record.
        AlumniAdminApply result = alumniAdminApplyService.queryActivityAdmin();
        if (result == null){
            result = new AlumniAdminApply();
        }
        result.setAdmin(StringUtils.join(sar.getAdmins().stream().map(UserVo::getId).collect(Collectors.toList()), ","));
        result.setAdminName(StringUtils.join(sar.getAdmins().stream().map(UserVo::getName).collect(Collectors.toList()), ","));
        result.setModelId(eModelType.Activity.getValue());

        boolean insertOrUpdate = alumniAdminApplyService.insertOrUpdateAdmin(result);
        if (!insertOrUpdate){
            return CommonResult.fail("设置失败");
        }
        return CommonResult.ok("设置成功");
    }

    @Override
    public CommonResult setEndorseAdmin(setAdminRequest sar, BindingResult bindingResult) {
        // Same steps again for the endorsement section.
        AlumniAdminApply result = alumniAdminApplyService.queryEndorseAdmin();
        if (result == null){
            result = new AlumniAdminApply();
        }
        result.setAdmin(StringUtils.join(sar.getAdmins().stream().map(UserVo::getId).collect(Collectors.toList()), ","));
        result.setAdminName(StringUtils.join(sar.getAdmins().stream().map(UserVo::getName).collect(Collectors.toList()), ","));
        result.setModelId(eModelType.Endorse.getValue());

        boolean insertOrUpdate = alumniAdminApplyService.insertOrUpdateAdmin(result);
        if (!insertOrUpdate){
            return CommonResult.fail("设置失败");
        }
        return CommonResult.ok("设置成功");
    }

    @Override
    public CommonResult queryAdmins(int modelId) {
        List<UserVo> result = new ArrayList<>();
        AlumniAdminApply data = null;
        // Any modelId other than the three section values leaves data null, so the call still
        // succeeds with an empty list.
        if (modelId == eModelType.Image.getValue()){
            data = alumniAdminApplyService.queryImageAdmin();
        }else if (modelId == eModelType.Activity.getValue()){
            data = alumniAdminApplyService.queryActivityAdmin();
        }else if (modelId == eModelType.Endorse.getValue()){
            data = alumniAdminApplyService.queryEndorseAdmin();
        }
        if (data != null){
            // Only the id list is used here, and names are re-read from the user records. For
            // example "3,7" becomes the lookup ["3", "7"], and each user found yields a UserVo
            // with id, name and card number.
            List<String> ids = Arrays.asList(data.getAdmin().split(","));
            List<AlumniUser> users = alumniUserService.queryDataByIds(ids);
            // A null or empty lookup leaves the result empty.
            if (users != null && users.size() > 0){
                for (AlumniUser user : users) {
                    UserVo udata = new UserVo();
                    udata.setId(user.getId());
                    udata.setName(user.getName());
                    udata.setCardNumber(user.getCardNumber());
                    result.add(udata);
                }
            }
        }
        return CommonResult.ok(result);
    }
}
