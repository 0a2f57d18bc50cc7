/*
 * Maps each body row of a family search response to a FamilyInfo built from its family id and name
 * plus the creator's details, and collects them in row order for getFamilyInfos. The constructor
 * only hands the response to the base class, so the list exists only after createBy runs with a
 * non-null body.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.FamilyInfo;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;

import java.util.ArrayList;
import java.util.List;

public class FamilySearchResult extends PlatformApiResult<FamilySearchResponse> {

    private List<FamilyInfo> familyInfos;

    public FamilySearchResult(FamilySearchResponse familySearchResponse) {
        super(familySearchResponse);
    }

    @Override
    public void createBy(FamilySearchResponse familySearchResponse) {
        // With a null body, the previous list, or null, stays in place, and each call with a body
        // starts a new list.
        if (familySearchResponse.body != null) {
            List<FamilySearchResponse.Body> body = familySearchResponse.body;
            familyInfos = new ArrayList<>();
            FamilyInfo info;
            for (FamilySearchResponse.Body bodyChild : body) {
                info = new FamilyInfo(bodyChild.family_id, bodyChild.name);
                // The time is copied as received, unlike the member listing, which multiplies its
                // create_time by 1000.
                info.setCreateTime(bodyChild.create_time);
                info.setCreateUserAccount(bodyChild.creater_user_name);
                info.setCreateUserId(bodyChild.creater_uid);
                info.setCreateUserPhoneCode(bodyChild.creater_phone_code);
                info.setCreateUserLikeName(bodyChild.creater_like_name);
                familyInfos.add(info);
            }
        }
    }

    public List<FamilyInfo> getFamilyInfos() {
        return familyInfos;
    }
}
