/*
 * Singleton entry point for port detection: newTask gives one NetPortTask per ssid built on a
 * shared executor and NetPortCache, and the port getters read cached outcomes. newTask and both
 * getters call tryLoad first. recycle shuts the executor down, recycles the cache and drops the
 * instance.
 */
package com.velravik.sdk.netport;

import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;

/**
 * Single instance of the manager .
 * The instance of these manager and cache will be recycled by calling {@link #recycle()}
 */
public class NetPortManager {
    public static final int ERROR_PORT = -1;
    private ExecutorService mExecutor;
    private NetPortCache mCache;
    private volatile static NetPortManager INSTANCE = null;


    public static NetPortManager get() {
        if (INSTANCE == null) {
            synchronized (NetPortManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetPortManager();
                }
            }
        }
        return INSTANCE;
    }

    private NetPortManager() {

    }

    /**
     * Shutting down the executor is what makes the next tryLoad rebuild executor and cache;
     * shutdown lets tasks already submitted finish.
     */
    public synchronized void clear() {
        if (mExecutor != null && !mExecutor.isShutdown()) {
            mExecutor.shutdown();
        }
        NetPortCache.recycle();
    }

    public static void recycle() {
        if (INSTANCE != null) {
            INSTANCE.clear();
        }
        INSTANCE = null;
    }

    /**
     * An existing task for the ssid is returned and the new request is ignored; the synchronized
     * block keeps two callers from building separate tasks for one ssid. An empty ssid gets a new,
     * unpooled task on every call.
     */
    public NetPortTask newTask(Request request, String ssid) {
        if (request == null) {
            throw new NullPointerException("null request");
        }
        tryLoad();

        NetPortTask task;
        synchronized (this) {
            if (mCache.containsTask(ssid)) {
                task = mCache.getTask(ssid);
            } else {
                task = new NetPortTask(request, ssid, mCache, mExecutor);
                mCache.putTask(ssid, task);
            }
        }
        return task;
    }


    private void tryLoad() {
        // After clear, mExecutor is shut down, so it is rebuilt here along with the recycled cache.
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = ExecutorFactory.taskExecutor();
            mCache = NetPortCache.get();
        }
        if (mCache == null) {
            mCache = NetPortCache.get();
        }
    }

    /**
     * Falls back to the first default HTTPS port when nothing is cached; otherwise the first
     * cached usable port wins.
     */
    public int getUsablePort(String ssid) {
        tryLoad();
        List<Integer> ports = mCache.getUsablePorts(ssid);
        if (ports == null || ports.isEmpty()) {
            return NetportConstant.DEFAULT_HTTPS_PORTS[0];
        } else {
            return ports.get(0);
        }
    }

    public List<Integer> getUsablePorts(String ssid) {
        tryLoad();
        return mCache.getUsablePorts(ssid);
    }
}
