package com.welvetra.mquran;

/**
 * Describes one expected expansion (obb) file: count is its version code, timestamp its expected
 * size in bytes, and enabled marks it as the main file. The only constructor always sets enabled
 * to true.
 */
public final class TimestampedCount
{

    public final int count;
    public final boolean enabled;
    public final long timestamp;

    public TimestampedCount(int count, long timestamp)
    {
        enabled = true;
        this.count = count;
        this.timestamp = timestamp;
    }
}
