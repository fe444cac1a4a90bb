package net.sf.ralberex;

import java.io.File;

/**
 * Association between file path and the filename in apk
 *
 */
public final class ExpansionFile {
    /**
     * Main expansion file
     */
    public File mainFile;
    /**
     * Patch expansion file
     */
    public File patchFile;
    /**
     * Source filename (without expansion file path)
     */
    public String fileName;

}
