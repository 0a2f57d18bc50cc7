/*
 * Reads and writes device rows keyed by the deviceid column through the database handle that
 * DbService provides, as a lazily created singleton. Lookups return null, or for getDeviceById a
 * fresh unsaved DbDevice, when no row matches. Every DbException is caught and printed or logged
 * instead of thrown, so callers see a failed query only as a missing result and a failed write not
 * at all.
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

public class DeviceDao extends DbService {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static DeviceDao mInstance;

    public DeviceDao(Context context) {
        super(context);
    }

    /**
     * Needs Velravik to be set up with a builder and context before the first call.
     */
    public static DeviceDao getInstance() {
        if (mInstance == null) {
            synchronized (DeviceDao.class) {
                if (mInstance == null) {
                    mInstance = new DeviceDao(Velravik.get().getBuilder().getContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Upsert by device id: inserts when no row exists, otherwise updates only likeName, template
     * and euid, so other columns of an existing row keep their stored values; a null argument does
     * nothing.
     */
    public void saveOrUpdateDevice(DbDevice dbDevice) {
        if (dbDevice != null) {
            DbDevice d = findDeviceById(dbDevice.getDeviceid());
            if (d == null) {
                Log.d("DbDevice", "saveOrUpdateDevice save");
                save(dbDevice);
            } else {
                Log.d("DbDevice", "saveOrUpdateDevice update");
                update(dbDevice);
            }
        }
    }

    public List<DbDevice> findAllDevice(){
        List<DbDevice> deviceList = null;
        try {
            deviceList = getDb().findAll(DbDevice.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return deviceList;
    }

    /**
     * Null when no row matches or the query fails.
     */
    public DbDevice findDeviceById(String dbDid) {
        DbDevice target = null;
        try {
            Log.d("DbDevice", "findFirst");
            target = getDb().findFirst(Selector.from(DbDevice.class).where("deviceid", "=", dbDid));
        } catch (DbException e) {
            e.printStackTrace();
            Log.d("DbDevice", e.getLocalizedMessage());
        }
        return target;
    }

    /**
     * Same query as findDeviceById, but a miss yields a new DbDevice holding only the id, which is
     * not saved here.
     */
    public DbDevice getDeviceById(String dbDid) {
        DbDevice target = null;
        try {
            Log.d("DbDevice", "findFirst");
            target = getDb().findFirst(Selector.from(DbDevice.class).where("deviceid", "=", dbDid));
        } catch (DbException e) {
            e.printStackTrace();
            Log.d("DbDevice", e.getLocalizedMessage());
        }

        if (target == null) {
            Log.d("DbDevice", "device == null");
            target = new DbDevice();
            target.setDeviceid(dbDid);
        } else {
            Log.d("DbDevice", "device != null");
        }

        return target;
    }

    private void save(DbDevice dbDevice) {
        try {
            getDb().save(dbDevice);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("DBEXCEPTION", e.getMessage());
        }
    }

    private void update(DbDevice dbDevice) {
        try {
            getDb().update(dbDevice, WhereBuilder.b("deviceid", "=", dbDevice.getDeviceid())
                    , "likeName", "template", "euid");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the rows whose deviceid matches; a failure is only printed.
     */
    public void deleteDevice(String  deviceId) {
        try {
            getDb().delete(DbDevice.class, WhereBuilder.b("deviceid", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
