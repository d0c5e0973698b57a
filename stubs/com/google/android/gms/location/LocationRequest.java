// Stand-in for Play services' LocationRequest: the request's priority and intervals.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
    public int priority;
    public long intervalMillis;
    /** The fastest interval. */
    public long minUpdateIntervalMillis;
    public long maxUpdateAgeMillis;

    /**
     * Keeps only priority, intervals and max update age; Play services keeps every argument.
     */
    public LocationRequest(int priority, long interval, long fastestInterval, long maxUpdateDelay, long duration,
            long expireAt, int maxUpdates, float minUpdateDistance, boolean waitForAccurateLocation,
            long maxUpdateAge, int granularity, int throttleBehavior, boolean bypass, WorkSource workSource,
            Object impersonation) {
        this.priority = priority;
        this.intervalMillis = interval;
        this.minUpdateIntervalMillis = fastestInterval;
        this.maxUpdateAgeMillis = maxUpdateAge;
    }
}
