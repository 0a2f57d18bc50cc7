/*
 * Turns the body rows of a family member listing response into FamilyMemberInfo objects, one per
 * row and in the same order, and exposes them through getMemberInfos. The constructor only passes
 * the response to the base class. The list is built in createBy and stays null until createBy runs
 * with a non-null body.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.family.FamilyMemberSource;
import com.velravik.sdk.platform.constant.v3.family.FamilyMemberStatus;
import com.velravik.sdk.platform.entity.v3.FamilyMemberInfo;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;

import java.util.ArrayList;
import java.util.List;

public class FamilyListMemsResult extends PlatformApiResult<FamilyListMemsResponse> {

    private List<FamilyMemberInfo> memberInfos;

    public FamilyListMemsResult(FamilyListMemsResponse familyListMemsResponse) {
        super(familyListMemsResponse);
    }

    @Override
    public void createBy(FamilyListMemsResponse familyListMemsResponse) {
        // A null body leaves memberInfos as it was, which is null if createBy never built it.
        if (familyListMemsResponse.body != null) {
            List<FamilyListMemsResponse.Body> body = familyListMemsResponse.body;
            // Each call that has a body replaces the list instead of appending to the earlier one.
            memberInfos = new ArrayList<>();
            FamilyMemberInfo info;
            for (FamilyListMemsResponse.Body bodyChild : body) {
                info = new FamilyMemberInfo();
                info.setUserId(bodyChild.uid);
                info.setRemark(bodyChild.remark);
                // Only the value 1 counts as confirmed, and 0 or any other value gives false.
                info.setIsConfirmed(bodyChild.is_confirm == 1 ? true : false);
                info.setMemberSource(FamilyMemberSource.getFamilyMemberSource(bodyChild.src_req));
                // The 1000L literal makes the product a long, so a value of 1,700,000,000 becomes
                // 1,700,000,000,000 without int overflow.
                info.setCreateTime(bodyChild.create_time * 1000L);
                info.setUserAccount(bodyChild.user_name);
                info.setUserLikeName(bodyChild.like_name);
                info.setUserPhoneCode(bodyChild.phone_code);
                info.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(bodyChild.status));
                memberInfos.add(info);
            }
        }
    }

    public List<FamilyMemberInfo> getMemberInfos() {
        return memberInfos;
    }
}
