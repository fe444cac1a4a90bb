/*
 * Aliases over StorageType's codes, plus two values outside them.
 */
package net.sf.talmetec.storage;

/**
 * Where the app keeps each kind of data, in StorageType's numbers: expansion and default data on
 * external storage, sample data in raw resources, bundled data in assets. NONE and UNAVAILABLE
 * have no storage.
 */
public final class StorageLocation extends StorageType {
    /**
     * Neither 0 nor -1 is a StorageType code, so a switch over StorageType's constants matches
     * neither of them.
     */
    public static final int NONE = 0;
    public static final int UNAVAILABLE = -1;
    public static final int DEFAULT = EXTERNAL;
    public static final int EXPANSION = EXTERNAL;
    public static final int SUBFOLDER = INTERNAL;
    public static final int DOCUMENTS = DOWNLOADS;
    public static final int SAMPLE = RAW_RESOURCE;
    public static final int BUNDLED = ASSET;
}
