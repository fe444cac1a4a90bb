package com.welvetra.mquran;

/**
 * Describes one expected expansion (obb) file: its version code, its expected size in bytes, and
 * whether it is the main file. The only constructor always sets isMain to true.
 */
public final class TimestampedCount
{

    public final int fileVersion;
    public final boolean isMain;
    public final long fileSize;

    public TimestampedCount(int fileVersion, long fileSize)
    {
        isMain = true;
        this.fileVersion = fileVersion;
        this.fileSize = fileSize;
    }
}
