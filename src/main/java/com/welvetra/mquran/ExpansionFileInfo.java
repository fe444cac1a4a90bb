/*
 * Immutable record of one expected expansion file. The verify task reads it to build the file's
 * name and check the file's size on disk, and all three fields are set once in the constructor.
 */
package com.welvetra.mquran;

/**
 * Describes one expected expansion (obb) file: its version code, its expected size in bytes, and
 * whether it is the main file. The only constructor always sets isMain to true.
 */
public final class ExpansionFileInfo
{

    public final int fileVersion;
    public final boolean isMain;
    public final long fileSize;

    public ExpansionFileInfo(int fileVersion, long fileSize)
    {
        isMain = true;
        this.fileVersion = fileVersion;
        this.fileSize = fileSize;
    }
}
