/*
 * A small stand-in for APKExpansionSupport of the Google Play APK Expansion zip library, written
 * for this project from what its callers need, not the original.
 */
package com.android.vending.expansion.zipfile;

import java.io.IOException;

public class APKExpansionSupport {

    /**
     * Opens the given zip files as one: entries of a later file (a patch) replace entries of the
     * same name in an earlier one (the main file).
     *
     * @return the combined zip, or null when no path is given
     */
    public static ZipResourceFile getResourceZipFile(String[] expansionFiles) throws IOException {
        ZipResourceFile zip = null;
        for (String path : expansionFiles) {
            if (zip == null) {
                zip = new ZipResourceFile(path);
            } else {
                zip.addPatchFile(path);
            }
        }
        return zip;
    }
}
