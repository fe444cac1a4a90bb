/*
 * Int codes 1 to 7, which StorageLocation extends with aliases, so changing one here also changes
 * the StorageLocation names built on it.
 */
package net.sf.talmetec.storage;

/**
 * Where FileHelper finds a file: a directory, a raw resource or an asset.
 */
public class StorageType {
    public static final int EXTERNAL = 1;
    public static final int INTERNAL = 2;
    public static final int CACHE = 3;
    public static final int DOWNLOADS = 4;
    public static final int SECONDARY = 5;
    public static final int RAW_RESOURCE = 6;
    public static final int ASSET = 7;
}
