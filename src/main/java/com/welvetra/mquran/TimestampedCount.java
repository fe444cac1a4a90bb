package com.welvetra.mquran;

/**
 * Immutable count paired with its timestamp. The only constructor always sets enabled to true.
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
