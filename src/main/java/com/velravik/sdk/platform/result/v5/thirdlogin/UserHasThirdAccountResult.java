/*
 * Converts the raw entries of a user-has-third-account response into ThirdAccount objects, each
 * holding an account type and a nickname. The constructor passes the response to the superclass.
 * createBy builds the list, and getAccountTypes returns it.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdAccount;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;

import java.util.ArrayList;
import java.util.List;

public class UserHasThirdAccountResult extends PlatformApiResult<UserHasThirdAccountResponse> {

    private List<ThirdAccount> thirdAccounts;

    public UserHasThirdAccountResult(UserHasThirdAccountResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserHasThirdAccountResponse response) {
        // A new list is made on each call, so a repeated call replaces the earlier result instead
        // of adding to it. A null body gives an empty list rather than null.
        thirdAccounts = new ArrayList<>();
        if (response.body != null) {
            for (int i = 0; i < response.body.size(); i++) {
                ThirdAccount thirdAccount = new ThirdAccount();
                // The raw account_type is mapped through AccountType.getAccoutType. Entries are
                // added in index order, so the output list follows the body order one for one.
                thirdAccount.setAccountType(AccountType.getAccoutType(response.body.get(i).account_type));
                thirdAccount.setNickName(response.body.get(i).nick_name);
                thirdAccounts.add(thirdAccount);
            }
        }
    }

    public List<ThirdAccount> getAccountTypes() {
        return thirdAccounts;
    }
}
