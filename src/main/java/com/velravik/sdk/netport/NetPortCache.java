/*
 * Remembers, per ssid, which ports connected and which failed, in an in-memory LRU cache
 * optionally backed by a database, and pools one NetPortTask per ssid. Recording an outcome adds
 * the port to one list and removes it from the other, in memory and on disk alike. Lookups try
 * memory first and fall back to disk. The database is used only after startDiskCache supplies a
 * Context; until then disk writes do nothing and disk reads give null.
 */
package com.velravik.sdk.netport;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.List;

class NetPortCache {
    private volatile static NetPortCache INSTANCE = null;

    /**
     * Capped at 19 ssids, since LruCache counts each entry as one by default; the least recently
     * used ssid is dropped first.
     */
    private LruCache<String, NetPortEntity> mLruCache;

    /**
     * Holds at most 10 tasks keyed by ssid; an evicted task is no longer found by getTask.
     */
    private LruCache<String, NetPortTask> mTaskPool;
    private NetPortDbHelper mNetPortDbHelper;

    /**
     * Double-checked locking on a volatile field, so threads racing on the first call still share
     * one instance.
     */
    public static NetPortCache get() {
        if (INSTANCE == null) {
            synchronized (NetPortCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetPortCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A null context is ignored, and a second call keeps the helper already built.
     */
    public void startDiskCache(Context context) {
        if (context != null && mNetPortDbHelper == null) {
            mNetPortDbHelper = new NetPortDbHelper(context);
        }
    }

    public void addUsablePortInMem(String ssid, int port) {
        addPortsInMem(ssid, port, true);
        // Adding before removing leaves the port in the usable list and out of the unusable one
        // for this ssid.
        removePortInMem(ssid, port, false);
    }

    public void addFailedPortInMem(String ssid, int port) {
        addPortsInMem(ssid, port, false);
        removePortInMem(ssid, port, true);
    }

    public void addUsablePortInDisk(String ssid, int port) {
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.addPort(ssid, port, true);
            mNetPortDbHelper.removePort(ssid, port, false);
        }
    }

    public void addFailedPortInDisk(String ssid, int port) {
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.addPort(ssid, port, false);
            mNetPortDbHelper.removePort(ssid, port, true);
        }
    }

    /**
     * 获取能够连接成功的端口号
     */
    public List<Integer> getUsablePorts(String ssid) {
        List<Integer> usablePorts;

        usablePorts = getUsablePortsInMem(ssid); //从内存中查询
        if (NetPortUtil.isListEmpty(usablePorts)) {
            usablePorts = getUsablePortsInDisk(ssid);  //从硬盘中查询
            // Usable ports found on disk are copied into memory so the next lookup is served from
            // there.
            if (!NetPortUtil.isListEmpty(usablePorts)) {
                for (int usablePort : usablePorts) {
                    addUsablePortInMem(ssid, usablePort);  //更新缓存
                }
            }
        }
        return usablePorts;
    }

    /**
     * 获取无法连接成功的 端口号
     */
    public List<Integer> getFailedPorts(String ssid) {
        List<Integer> failedPorts;
        failedPorts = getFailedPortsInMem(ssid);
        // Unlike getUsablePorts, a disk hit here is returned without being copied into memory.
        if (NetPortUtil.isListEmpty(failedPorts)) {
            failedPorts = getFailedPortsInDisk(ssid);
        }
        return failedPorts;
    }

    private List<Integer> getFailedPortsInDisk(String ssid) {
        if (mNetPortDbHelper != null) {
            return mNetPortDbHelper.getPorts(ssid, false);
        }
        return null;
    }

    private List<Integer> getFailedPortsInMem(String ssid) {
        NetPortEntity entity = mLruCache.get(ssid);
        return entity == null ? null : entity.getUnusablePorts();
    }


    private NetPortCache() {
        // Built without a Context, so the disk layer stays off until startDiskCache is called.
        init(null);
    }

    private void init(Context context) {
        mLruCache = new LruCache<>(19);
        mTaskPool = new LruCache<>(10);
        if (context != null) {
            mNetPortDbHelper = new NetPortDbHelper(context);
        }
    }

    private List<Integer> getUsablePortsInDisk(String ssid) {
        return mNetPortDbHelper == null ? null : mNetPortDbHelper.getPorts(ssid, true);
    }


    private List<Integer> getUsablePortsInMem(String ssid) {
        NetPortEntity entity = mLruCache.get(ssid);
        return entity == null ? null : entity.getUsablePorts();
    }

    /**
     * Creates the ssid entry on first use; a port already listed is not added again, so each list
     * holds distinct ports.
     */
    private void addPortsInMem(String ssid, int port, boolean usable) {
        NetPortEntity portEntity = mLruCache.get(ssid);
        if (portEntity == null) {
            portEntity = new NetPortEntity();
            portEntity.setSsid(ssid);
            mLruCache.put(ssid, portEntity);
        }
        List<Integer> ports;
        if (usable) {
            ports = portEntity.getUsablePorts();
        } else {
            ports = portEntity.getUnusablePorts();
        }
        if (ports != null && !ports.contains(port)) {
            ports.add(port);
        }
    }

    private void removePortInMem(String ssid, int port, boolean inUsablePorts) {
        NetPortEntity portEntity = mLruCache.get(ssid);
        if (portEntity == null) {
            portEntity = new NetPortEntity();
            portEntity.setSsid(ssid);
            mLruCache.put(ssid, portEntity);
        }
        List<Integer> ports;
        if (inUsablePorts) {
            ports = portEntity.getUsablePorts();
        } else {
            ports = portEntity.getUnusablePorts();
        }
        if (!NetPortUtil.isListEmpty(ports) && ports.contains(port)) {
            // indexOf finds the boxed port's position and remove(int) deletes by position; passing
            // the port itself to remove would treat it as an index, e.g. port 443 would mean
            // position 443.
            int index = ports.indexOf(port);
            ports.remove(index);
        }
    }

    /**
     * Closes the database and empties the memory cache; the task pool is not touched.
     */
    public void clear() {
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.close();
            mNetPortDbHelper = null;
        }
        if (mLruCache != null) {
            mLruCache.evictAll();
            mLruCache = null;
        }
    }

    /**
     * Clears and drops the instance, so the next get builds a fresh cache with no database until
     * startDiskCache runs again.
     */
    public static void recycle() {
        if (INSTANCE != null) {
            INSTANCE.clear();
            INSTANCE = null;
        }
    }

    public boolean containsTask(String ssid) {
        return getTask(ssid) != null;
    }

    public NetPortTask getTask(String ssid) {
        return mTaskPool.get(ssid);
    }

    public void removeTask(String ssid) {
        mTaskPool.remove(ssid);
    }

    public void putTask(String ssid, NetPortTask task) {
        // A null or empty ssid or a null task is not pooled, so such a task is never found by
        // getTask.
        if (!TextUtils.isEmpty(ssid) && task != null) {
            mTaskPool.put(ssid, task);
        }
    }
}
