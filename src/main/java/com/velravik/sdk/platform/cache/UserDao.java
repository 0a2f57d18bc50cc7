/*
 * Reads and writes User rows through the database that DbService supplies, matching rows by
 * account name. saveOrUpdateUser inserts a user whose account name is not stored yet and otherwise
 * updates a fixed set of columns. When the user being saved is logged in, it first marks every
 * stored user offline, so that only the saved user is then written as logged in. Every DbException
 * is printed and swallowed, so finders return null and writes do nothing on failure.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class UserDao extends DbService {

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile UserDao mInstance;

    private UserDao(Context context) {
        super(context);
    }

    /**
     * Built from the SDK context, so Velravik must be set up before the first call.
     */
    public static UserDao getInstance() {
        if (mInstance == null) {
            synchronized (UserDao.class) {
                if (mInstance == null) {
                    mInstance = new UserDao(Velravik.get().getBuilder().getContext());
                }
            }
        }

        return mInstance;
    }

    public void saveOrUpdateUser(User user) {
        if (user != null) {

            //如果当前用户为登录状态，先将其他用户全部置为离线
            if (user.isLogin()) {
                updateAllUserOffline();
            }
            // This lookup chooses between insert and update; a lookup that fails with a
            // DbException returns null and so leads to an insert.
            User entity = findUserByAccountName(user.getAccountName());
            if (entity == null) {
                save(user);
            } else {
                update(user);
            }
        }
    }

    public List<User> findAllUser() {
        // Stays null when the query throws, so callers must check for null.
        List<User> list = null;
        try {
            list = getDb().findAll(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public User findUserByAccountName(String accountName) {
        User user = null;
        try {
            user = getDb().findFirst(Selector.from(User.class).where("accountName", "=", accountName));
        } catch (DbException e) {
            e.printStackTrace();
            Log.d("UserDao", e.getLocalizedMessage());
        }
        return user;
    }

    private void save(User user) {
        try {
            getDb().save(user);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("DBEXCEPTION", e.getMessage());
        }
    }

    private void update(User user) {
        try {
            // Only the listed columns are written, for rows with the same account name; all other
            // columns keep their stored values.
            getDb().update(user, WhereBuilder.b("accountName", "=", user.getAccountName()), "is_login", "alias", "password", "last_login_time"
                    , "photo_url", "sign", "user_id", "token", "user_id", "is_perfect");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public User findLastestLoginUser() {
        User user = null;
        try {
            // Yields null when the table is empty or the query fails.
            user = getDb().findFirst(Selector.from(User.class).orderBy("last_login_time", true).limit(1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    public void updateAllUserOffline() {

        List<User> allAuthor = findAllUser();
        if (allAuthor != null) {
            for (User user : allAuthor) {
                // The flag is cleared on the loaded objects, and updateAll then writes just the
                // is_login column for rows still marked logged in.
                user.setLogin(false);
            }
            try {
                getDb().updateAll(allAuthor, WhereBuilder.b("is_login", "=", true), "is_login");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteUser(String account) {
        try {
            getDb().delete(User.class, WhereBuilder.b("accountName", "=", account));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
