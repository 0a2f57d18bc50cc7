package com.velravik.video.controller;

import rx.Subscription;

/**
 * 流量监视器，一个监视器对应一路实时视频流<br>
 * <p>
 * 该类累计接收到的视频流量大小。
 * <p>
 *
 * <pre>
 *  用法：
 *  1、创建实例
 *  TrafficMonitor.get(deviceID)
 *  2、接收数据后统计流量
 *  monitor.addTrafficStat(now, size);
 *  3、获取累计的流量
 *  monitor.getTrafficStat();
 * </pre>
 */
class TrafficMonitor {

    /**
     * lastTimeMillis, trafficSubscribe and mUnit are stored here but never read in this class.
     */
    private long lastTimeMillis;
    private long lastSize;
    private Subscription trafficSubscribe;
    private Unit mUnit = Unit.SECOND;

    private String id;

    private TrafficMonitor(String deviceId,Unit unit) {
        id = deviceId;
        lastTimeMillis = 0;
        lastSize = 0;
        mUnit = unit;
    }

    /**
     * Every call returns a new instance, so counts are never shared between callers using the same
     * id.
     */
    public static TrafficMonitor get(String deviceId) {
        return new TrafficMonitor(deviceId,Unit.SECOND);
    }
    public static TrafficMonitor get( String deviceId,Unit unit){
        return new TrafficMonitor(deviceId,unit);
    }

    /**
     * 增加流量
     *
     * @param size 流量大小
     */
    public synchronized long addTrafficStat( long now, long size) {
        lastSize += size;
        return lastSize;
    }

    public synchronized void cleanTrafficStat() {
        lastSize = 0;
    }

    /**
     * 返回累计的流量统计包大小和
     *
     * @return size byte 流量大小
     */
    public long getTrafficStat() {
        // Read without synchronization, so a concurrent add may not be visible yet.
        return lastSize ;
    }

    /**
     * 返回当前累计的流量统计包大小和
     *
     * @return size byte 流量大小
     */
    public long getTrafficStatNow() {
        return lastSize;
    }


    /**
     * A enum type to calculate
     * <ul>
     * <li>{@link #MILLIS_SECOND 毫秒}</li>
     * <li>{@link #SECOND 秒}</li>
     * <li>{@link #MINUTE 分钟}</li>
     * <li>{@link #HOUR 小时}</li>
     * <li>{@link #DAY 天}</li>
     * </ul>
     */
    public enum Unit {
        /**
         * Each value is the unit's length in milliseconds, e.g. MINUTE is 60 × 1000 = 60000.
         */
        MILLIS_SECOND(1L),
        SECOND(1 * 1000L),
        MINUTE(60000L),
        HOUR(3600000L),
        DAY(86400000L);

        private Unit(long value) {
            this.value = value;
        }

        private long value;

        public long value() {
            return value;
        }
    }
}
