// Stand-in for Play services' LocationRequest: the request's priority and intervals.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
    /** Priority. */
    public int a;
    /** Interval, ms. */
    public long b;
    /** Fastest interval, ms. */
    public long c;
    /** Maximum update age, ms. */
    public long i;

    public LocationRequest(int priority, long interval, long fastestInterval, long maxUpdateDelay, long duration,
            long expireAt, int maxUpdates, float minUpdateDistance, boolean waitForAccurateLocation,
            long maxUpdateAge, int granularity, int throttleBehavior, boolean bypass, WorkSource workSource,
            Object impersonation) {
        this.a = priority;
        this.b = interval;
        this.c = fastestInterval;
        this.i = maxUpdateAge;
    }
}
