/*
 * Measures bytes moved per time window of one Unit. addTrafficStat adds sizes to the open window
 * until a sample arrives one unit or more after the window start; that closes the window and
 * copies its total into lastUnitTrafficStat. getTrafficStat reports that last closed window, or 0
 * once more than two units pass without a new one. getTrafficStatNow reports the open window's
 * running total.
 */
package com.bd.update.utils;

public class TrafficMonitor {

    private volatile long   lastUnitTrafficStat;
    private volatile long   lastSize;
    private volatile long   lastTimeMillis;
    private volatile String id;
    private volatile Unit   mUnit = Unit.SECOND;

    private TrafficMonitor(String id, Unit unit) {
        this.id = id;
        this.lastTimeMillis = 0l;
        this.lastSize = 0l;
        this.mUnit = unit;
    }

    public static TrafficMonitor get(String id) {
        return get(id, Unit.SECOND);
    }

    public static TrafficMonitor get(String id, Unit unit) {
        return new TrafficMonitor(id, unit);
    }

    /**
     * With SECOND, a window opened at 1000 ms with 100 bytes, a sample (1500, 50) gives 150;
     * (2200, 30) closes it (delta 1200), so the last stat is 150 and 30 opens a new window; a
     * later sample at 5000 ms (delta 2800 > 2000) drops the stat to 0. lastTimeMillis starts at 0,
     * so the first real timestamp always takes the reset branch.
     */
    synchronized public long addTrafficStat(long timeMillis, long size) {

        long delta = timeMillis - this.lastTimeMillis;
        if (delta < this.mUnit.value()) {
            this.lastSize += size;
        } else if (delta > (this.mUnit.value() * 2)) {
            this.lastUnitTrafficStat = 0;
            this.lastSize = size;
            this.lastTimeMillis = timeMillis;
        } else {
            this.lastUnitTrafficStat = this.lastSize;
            this.lastSize = size;
            this.lastTimeMillis = timeMillis;
        }
        return this.lastSize;
    }

    /**
     * Checks the window start against the wall clock, so addTrafficStat must be given
     * System.currentTimeMillis-style timestamps.
     */
    public long getTrafficStat() {
        return (System.currentTimeMillis() - this.lastTimeMillis) > (2 * this.mUnit.value()) ? 0
            : this.lastUnitTrafficStat;
    }

    public long getTrafficStatNow() {
        return lastSize;
    }

    public enum Unit {
        MILLIS_SECOND(1l), SECOND(1l * 1000l), MINUTE(60l * 1000l), HOUR(60l * 60l * 1000l), DAY(24l * 60l * 60l * 1000l);

        private long value;

        Unit(long v) {
            this.value = v;
        }

        public long value() {
            return this.value;
        }
    }
}
