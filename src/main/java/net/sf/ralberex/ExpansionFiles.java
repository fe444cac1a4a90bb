/*
 * Locates expansion obb files on external storage and opens them as one zip resource set.
 * openExpansionZip checks that storage is mounted and resolves a main directory and a patch
 * directory through getExpansionDirectory. It then builds the expected main and patch file names
 * for a version and hands the paths that exist to APKExpansionSupport. collectExpansions scans one
 * directory for names starting with a prefix and records a main or patch file per name in a map
 * the caller owns, and findObbFiles lists main and patch files from two given directories.
 * Everything is static and logs through Logger under the tag APKEXP.
 */
package net.sf.ralberex;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import net.sf.c.logging.Logger;

public final class ExpansionFiles
{

    /**
     * Fills expansions keyed by file name. For each child of the obb root whose name starts with
     * filePattern, an entry is created on first sight and its mainFile or patchFile is set
     * according to expansionType. With PATCH and no secondary volume, or with any type other than
     * MAIN and PATCH, the directory is null and the map is left unchanged.
     */
    public static void collectExpansions(final Context context, final String filePattern,
            final Map<String, ExpansionFile> expansions, int expansionType)
    {
        final String base = "";
        final File directory = getExpansionDirectory(context, base, expansionType);
        Logger.debug("APKEXP", "Search in " + directory);
        if ((directory != null) && directory.exists())
        {
            File fileList[] = directory.listFiles();
            // listFiles returns null when the path is not a readable directory, and then nothing
            // is collected.
            if (fileList != null)
            {
                for (File child : fileList)
                {
                    Logger.debug("APKEXP", " check if " + child + " contains audio");
                    if (child.getName().startsWith(filePattern))
                    {
                        Logger.debug("APKEXP", "  => ok");
                        // An existing entry is reused, so a name found in a MAIN pass and in a
                        // PATCH pass ends up in one ExpansionFile with both files set.
                        ExpansionFile expansion = expansions.get(child.getName());
                        if (expansion == null)
                        {
                            expansion = new ExpansionFile();
                            expansion.fileName = child.getName();
                            expansions.put(expansion.fileName, expansion);
                        }
                        switch (expansionType)
                        {
                            case ExpansionType.MAIN:
                                expansion.mainFile = child;
                                break;
                            case ExpansionType.PATCH:
                                expansion.patchFile = child;
                                break;
                            default:
                                break;
                        }
                    } else
                    {
                        Logger.debug("APKEXP", "  => ignored");
                    }
                }
            }
        }
    }

    /**
     * For MAIN, returns <external storage>/Android/obb/<base> without checking that it exists. For
     * any other type it returns null unless the type is PATCH, the device runs KitKat or newer,
     * and some entry of getObbDirs, taken to its parent with base appended, differs from that
     * primary path; the first such path is returned. Example: with base com.example.app and type
     * PATCH on a device with a second volume, the result is that volume's
     * Android/obb/com.example.app.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static File getExpansionDirectory(Context context, String base,
            int expansionType)
    {
        File result = new File(Environment.getExternalStorageDirectory().toString()
                + "/Android/obb/" + base);
        Logger.debug("APKEXP", "Storage directory " + result);
        // search secondary external storage
        if (expansionType != ExpansionType.MAIN)
        {
            // getObbDirs exists only from KitKat, so older devices go straight to the null result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                File[] storeList = context.getObbDirs();
                if (storeList != null)
                {
                    for (File storeDir : storeList)
                    {
                        // Null entries, which getObbDirs gives for an unavailable volume, are
                        // skipped.
                        if (storeDir != null)
                        {
                            File obbDir = new File(storeDir.getParentFile(), base);
                            Logger.debug("APKEXP", "Storage obb directory " + obbDir);
                            // The primary volume's entry rebuilds to the same path as result and
                            // is passed over.
                            if (!obbDir.equals(result) && (expansionType == ExpansionType.PATCH))
                            {
                                return obbDir;
                            }
                        }
                    }
                }
            }
            // no secondary directory found
            result = null;
        }

        return result;
    }

    /**
     * Reads only basePaths[0] and basePaths[1], so the array needs at least two elements or this
     * throws ArrayIndexOutOfBoundsException. Null or missing directories are skipped.
     */
    public static String[] findObbFiles(File[] basePaths)
    {
        // collect main and patch files of the first two directories
        Vector<String> paths = new Vector<String>();
        for (int i = 0; i < 2; i++)
        {
            File baseDir = basePaths[i];
            if ((baseDir != null) && baseDir.exists())
            {
                File fileList[] = baseDir.listFiles();
                if (fileList != null)
                {
                    for (File child : fileList)
                    {
                        // Matching is by prefix only, so any name beginning with main or patch is
                        // taken, whatever its extension, in listing order.
                        if (child.getName().startsWith("main"))
                        {
                            paths.add(child.toString());
                        }
                        if (child.getName().startsWith("patch"))
                        {
                            paths.add(child.toString());
                        }
                    }
                }
            }
        }
        // An empty vector yields a zero-length array, never null.
        final String[] pathList = new String[paths.size()];
        paths.toArray(pathList);
        return pathList;
    }

    /**
     * Returns null unless external storage is mounted, read-write or read-only.
     */
    private static File resolveExpansionDir(final Context context, String packageName, final int expansionType)
    {
        File path = null;
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED) && !state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
        {
            Logger.error("APKEXP", "No media mounted directory : unable to find expansion");
        } else
        {
            // Here base is the package name, so MAIN gives <primary>/Android/obb/<package> and
            // PATCH gives the same subfolder on a secondary volume, or null.
            path = getExpansionDirectory(context, packageName, expansionType);
        }
        return path;
    }

    /**
     * Does nothing when version is 0 or less. For kind "main", version 3 and package p, it looks
     * for path/main.3.p.obb; for kind "patch", path/patch.3.p.obb.
     */
    private static void addExpansionIfFound(final String kind, final int version, String packageName, Vector<String> paths, File path)
    {
        if (version > 0)
        {
            String obbExpansion = path + File.separator
                    + kind + "." + version + "." + packageName + ".obb";
            final File expansion = new File(obbExpansion);
            Logger.debug("APKEXP", "Check expansion '" + expansion);
            // isFile is false for directories and for missing paths alike, so only an existing
            // regular file is added.
            if (expansion.isFile())
            {
                Logger.debug("APKEXP", "=> expansion found");
                paths.add(obbExpansion);
            } else
            {
                Logger.error("APKEXP", "=> expansion not found");
                // When the file is missing, the parent's entries are logged with their sizes to
                // show which names are present. Any exception during that listing is swallowed, so
                // the outcome of the lookup does not change.
                try
                {
                    File parent = expansion.getParentFile();
                    if (parent.exists() && parent.isDirectory())
                    {
                        File[] files = parent.listFiles();
                        if (files != null)
                        {
                            for (File file : files)
                            {
                                Logger.error("APKEXP", "=> expansion available files "
                                        + file.getName() + " - " + file.length());
                            }
                        }
                    } else
                    {
                        Logger.error("APKEXP", "=> path not exist: " + parent);
                    }
                } catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * True when external storage is MEDIA_MOUNTED or MEDIA_MOUNTED_READ_ONLY. The state is queried
     * again for the log and for each comparison.
     */
    public static boolean isStorageReady()
    {
        Logger.debug("APKEXP", "External storage state: " + android.os.Environment.getExternalStorageState());
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)
                || android.os.Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    /**
     * Collects up to two paths, main then patch, for one version. Example: version 3, package
     * com.example.app and no secondary volume give main.3.com.example.app.obb and
     * patch.3.com.example.app.obb, both in <primary>/Android/obb/com.example.app, each added only
     * if it is a file. FileNotFoundException is thrown only when neither directory exists.
     */
    public static ZipResourceFile openExpansionZip(final Context context, final int version) throws IOException
    {
        final String packageName = context.getPackageName();
        final Vector<String> paths = new Vector<String>();

        // Unready storage skips every lookup and leaves paths empty, without throwing.
        if (isStorageReady())
        {
            // try main and patch version
            final File mainDir = resolveExpansionDir(context, packageName, ExpansionType.MAIN);
            File patchDir = resolveExpansionDir(context, packageName, ExpansionType.PATCH);

            // Without a secondary volume, the patch lookup falls back to the main folder, where
            // the patch file lies beside the main one.
            if (patchDir == null)
            {
                patchDir = mainDir;
            }

            // Proceeds if at least one directory exists; a file missing from an existing directory
            // is logged, not thrown.
            if (!mainDir.exists() && !patchDir.exists())
            {
                Logger.error("APKEXP", "File " + mainDir + " or " + patchDir + " not found");
                throw new FileNotFoundException(mainDir + " or " + patchDir + " not found");
            }

            // Main file
            addExpansionIfFound("main", version, packageName, paths, mainDir);
            // Patch file
            addExpansionIfFound("patch", version, packageName, paths, patchDir);
        }

        Logger.debug("APKEXP", "Expansiosn :" + paths);
        final String[] pathList = new String[paths.size()];
        paths.toArray(pathList);

        // Paths are passed main first, then patch. If storage was not ready or version is 0 or
        // less, the array passed is empty.
        return APKExpansionSupport.getResourceZipFile(pathList);
    }

}
