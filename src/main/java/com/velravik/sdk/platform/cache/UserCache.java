/*
 * Keeps the signed-in user, an auto-pay flag and a client token response in one lazily created
 * instance that the whole process shares. Changes to the user go to the in-memory copy first and
 * then through UserDao to the database, while lookups of the latest user or of all users read the
 * database directly. release marks the stored latest-login user offline and then drops the
 * in-memory user, so the next getUser starts from an empty User.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

import java.util.List;

public class UserCache {

    private static UserCache mCache;
    private User mAuthor;
    /**
     * Held only in memory; no method here saves it to the database.
     */
    private boolean mAutoPay;
    private ClientTokenResponse mClientTokenResponse;


    public static UserCache getCache() {
        // Created once, on the first call, under the class lock; later calls return the same
        // instance.
        if (mCache == null) {
            synchronized (UserCache.class) {
                if (mCache == null) {
                    mCache = new UserCache();
                }
            }
        }

        return mCache;
    }

    private UserCache() {

    }

    public boolean isAutoPay() {
        return mAutoPay;
    }

    public void setAutoPay(boolean autoPay) {
        mAutoPay=autoPay;
    }

    public synchronized ClientTokenResponse getClientTokenResponse() {
        return mClientTokenResponse;
    }

    public synchronized void setClientTokenResponse(ClientTokenResponse tokenResponse) {
        mClientTokenResponse = tokenResponse;
    }

    public synchronized void saveUser(String token, String userName, String passWord, String userId,
                                      boolean isLogin, boolean is_perfect) {
        if (mAuthor == null) {
            mAuthor = new User();
        }

        mAuthor.setToken(token);
        mAuthor.setAccountName(userName);
        mAuthor.setPassword(passWord);
        mAuthor.setUserId(userId);
        mAuthor.setLogin(isLogin);
        // The login time is always set to now, so this user can be found by ordering on last login
        // time.
        mAuthor.setLastLoginTime(System.currentTimeMillis());
        mAuthor.setIs_perfect(is_perfect);

        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }

    public synchronized void updateUser(User user) {

        if (mAuthor == null)
            mAuthor = new User();

        // Fields are copied only when the account names match; otherwise the cached user is saved
        // unchanged. The account name itself is never copied.
        if (mAuthor.getAccountName().equals(user.getAccountName())) {
            mAuthor.setPhotoUrl(user.getPhotoUrl());
            mAuthor.setSign(user.getSign());
            mAuthor.setAlias(user.getAlias());
            mAuthor.setLogin(user.isLogin());
            mAuthor.setLastLoginTime(user.getLastLoginTime());
            mAuthor.setPassword(user.getPassword());
            mAuthor.setUserId(user.getUserId());
            mAuthor.setToken(user.token);
            mAuthor.setIs_perfect(user.getIs_perfect());
        }

        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }

    public synchronized User getLastestLoginUser() {
        return UserDao.getInstance().findLastestLoginUser();
    }

    public synchronized List<User> findAllUser() {
        return UserDao.getInstance().findAllUser();
    }

    public synchronized User getUser() {
        //内存数据为空时，创建一个空用户
        if (mAuthor == null) {
            // getUser therefore never returns null.
            mAuthor = new User();
        }

        return mAuthor;
    }

    public synchronized void release() {
        logout();
        mAuthor = null;
    }

    private void logout() {
        // Works on the stored user that findLastestLoginUser returns, not on the in-memory one;
        // when no user is stored, nothing is written.
        User user = UserDao.getInstance().findLastestLoginUser();
        if (user == null) {
            return;
        }
        user.setLogin(false);
        UserDao.getInstance().saveOrUpdateUser(user);
    }


    public void deleteUserCache(String account) {
        // Removes only database rows; the in-memory user is left as it is.
        UserDao.getInstance().deleteUser(account);
    }

}
