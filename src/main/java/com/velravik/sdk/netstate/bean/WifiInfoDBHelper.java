/*
 * Stores Wi-Fi entries (ssid, password, net id) as WifiBean rows in the database that DbService
 * provides. add updates the existing row when the ssid is already stored instead of inserting a
 * second one. Saves, deletes and updates hold the write lock, while reads query without it. A
 * DbException is printed and swallowed, so failures show up as null, false or empty results rather
 * than exceptions.
 */
package com.velravik.sdk.netstate.bean;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class WifiInfoDBHelper extends DbService {

    /**
     * Taken only around writes; reads in this class never use its read lock.
     */
    private ReadWriteLock lock;

    public WifiInfoDBHelper(Context context) {
        super(context);
        lock = new ReentrantReadWriteLock();
    }

    public void add(String ssid, String password, int netId) {
        // A known ssid is updated in place, so add stores at most one row per ssid.
        if (isExist(ssid)) {
            update(ssid, password, netId);
            return;
        }
        WifiBean bean = new WifiBean();
        bean.setSsid(ssid);
        bean.setPassword(password);
        bean.setNetId(netId);
        lock.writeLock().lock();
        try {
            getDb().save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void delete(String ssid) {
        if (!isExist(ssid)) return;
        lock.writeLock().lock();
        try {
            getDb().delete(Selector.from(WifiBean.class).where("ssid", "=", ssid));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns null both when the ssid is absent and when the query fails.
     */
    public WifiBean check(String ssid) {
        WifiBean wifiBean = null;
        if (!isExist(ssid)) return wifiBean;
        try {
            wifiBean = getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return wifiBean;
    }

    /**
     * Passing -1 as net id leaves the stored net id unchanged.
     */
    public void update(String ssid, String password) {
        update(ssid, password, -1);
    }

    public void update(String ssid, int netId) {
        // A null password leaves the stored password unchanged.
        update(ssid, null, netId);
    }

    private void update(String ssid, String password, int netId) {
        // Missing ssids are ignored; nothing is inserted.
        if (!isExist(ssid)) return;
        lock.writeLock().lock();
        try {
            WifiBean wifiBean = getDb().findFirst(Selector.from(WifiBean.class)
                    .where("ssid", "=", ssid));
            // Example: update("home", 5) keeps the stored password and writes net_id 5.
            if (password != null) wifiBean.setPassword(password);
            if (netId != -1) wifiBean.setNetId(netId);
            // The password and net_id of this bean are written to the row with this ssid only.
            getDb().update(wifiBean, WhereBuilder.b("ssid", "=", ssid),
                    "password",
                    "net_id");
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public List<WifiBean> getWifiInfoList() {
        // Starts as an empty list, which is what the caller gets if the query throws.
        List<WifiBean> wifiBeanList = new ArrayList<WifiBean>();
        try {
            wifiBeanList = getDb().findAll(WifiBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return wifiBeanList;
    }

    /**
     * Returns false both when no row matches and when the query fails.
     */
    public boolean isExist(String ssid) {
        boolean isExist = false;
        try {
            WifiBean wifiBean = getDb().findFirst(Selector.from(WifiBean.class).where("ssid", "=", ssid));
            if (wifiBean != null) isExist = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return isExist;
    }
}
