package com.velravik.video.util;

import android.text.TextUtils;

/**
 * Masks part of an account (phone number or e-mail) before it is shown to other users.
 */
public class AccountProtectUtil {

    /**
     * "13812345678" becomes "138****5678", "alice@mail.com" becomes "al***@mail.com".
     */
    public static String hidePartAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return account;
        }
        int at = account.indexOf('@');
        if (at >= 0) {
            String name = account.substring(0, at);
            int keep = Math.min(2, name.length() > 1 ? name.length() - 1 : 0);
            return name.substring(0, keep) + "***" + account.substring(at);
        }
        if (account.length() >= 7) {
            return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
        }
        // Shorter accounts keep only the first character, e.g. "12345" gives "1***".
        return account.substring(0, 1) + "***";
    }
}
