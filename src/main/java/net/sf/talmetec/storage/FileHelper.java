/*
 * Static helpers for finding app storage, building and opening file URIs, preparing a shared
 * temporary folder, sharing generated content through a send chooser, and starting the system
 * pickers. shareFile depends on getTempDirectory, which caches its folder in the static
 * tempDirectory field and empties it once, when first set up. Opening reports with request code
 * 6588 from an activity and 42 from a fragment; creating reports with 6589.
 */
package net.sf.talmetec.storage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import net.sf.pridalio.ui.Toaster;
import net.sf.c.crypto.IntentUtil;
import net.sf.quabetra.StringIds;
import net.sf.talmetec.activities.CreateDefaultDocumentActivity;

public final class FileHelper {
    private static File tempDirectory = null;

    /**
     * Maps a StorageType constant to a base directory and appends fileName when one is given. An
     * unknown type, or a secondary list with no writable entry, leaves path null. Adding a name to
     * a null path then gives a path relative to the working directory.
     */
    public static File resolveStorageDir(final String fileName, final int storageType, final Context ctx, final String appDirName) {
        File path = null;

        if (storageType == StorageType.EXTERNAL)
            path = ctx.getExternalFilesDir(null);
        else if (storageType == StorageType.INTERNAL)
            path = ctx.getFilesDir();
        else if (storageType == StorageType.CACHE) {
            path = ctx.getCacheDir();

            if (path == null)
                path = ctx.getFilesDir();
        } else if (storageType == StorageType.DOWNLOADS) {
            final File docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // A folder named appDirName inside the public Downloads directory. It is not created
            // here.
            path = new File(docs, appDirName);
        } else if (storageType == StorageType.SECONDARY) {
            final String secondary = System.getenv("SECONDARY_STORAGE");

            if (secondary == null)
                path = ctx.getExternalFilesDir(null);
            else {
                // The variable is split on colons. For example, "/mnt/a:/mnt/b" is tried as /mnt/a
                // and then /mnt/b.
                final StringTokenizer st = new StringTokenizer(secondary, ":");

                while (st.hasMoreTokens()) {
                    final String secondaryPath = st.nextToken();
                    final File file = new File(secondaryPath);

                    // Each writable mount overwrites path, so the last writable one wins, giving
                    // <mount>/Android/data/<appDirName>.
                    if (file.canWrite()) {
                        final String appDataDir = File.separator + "Android" + File.separator + "data" + File.separator
                                + appDirName;

                        path = new File(secondaryPath + appDataDir);
                    }
                }
            }
        }

        if (fileName != null)
            path = new File(path, fileName);

        return path;
    }

    /**
     * Raw resources and assets are addressed by name alone. Extension and path are used only for
     * the other storage types, as path/fileName+extension.
     */
    public static Uri resolveUri(final String fileName, final String extension, final int storageType, final File path, final Context ctx) {
        Uri uri;

        if (storageType == StorageType.RAW_RESOURCE)
            uri = Uri.parse("android.resource://" + ctx.getPackageName() + "/raw/" + fileName);
        else if (storageType == StorageType.ASSET)
            uri = Uri.parse("file:///android_asset/" + fileName);
        else
            uri = Uri.fromFile(new File(path, fileName + extension));

        return uri;
    }

    public static InputStream openUriStream(final Uri uri, final Context ctx) throws IOException {
        InputStream in;

        // Asset URIs like those from resolveUri are opened through the AssetManager, and every
        // other URI through the ContentResolver. The URI must have a scheme.
        if (uri.getScheme().equals("file") && uri.getPath().startsWith("/android_asset/")) {
            final String pathToAsset = uri.getPath().replace("/android_asset/", "");
            final AssetManager am = ctx.getAssets();

            in = am.open(pathToAsset);
        } else {
            final ContentResolver cr = ctx.getContentResolver();

            in = cr.openInputStream(uri);
        }

        return in;
    }

    /**
     * Returns null when external storage is not writable. Nothing is cached in that case, so the
     * next call tries again.
     */
    public static File getTempDirectory() {
        File out = null;

        if (tempDirectory != null)
            out = tempDirectory;
        else {
            final File dir = Environment.getExternalStorageDirectory();

            if (dir.canWrite()) {
                tempDirectory = new File(dir, "temp-ctm");

                tempDirectory.mkdir();

                // Files are cleared only here, when the folder is first set up in this process.
                // Later calls reuse it as it is.
                final File[] list = tempDirectory.listFiles();

                if (list != null)
                    for (File f : list)
                        f.delete();

                out = tempDirectory;
            }
        }
        return out;
    }

    /**
     * Writes the content to a file named after subject in the temp folder and offers it through a
     * send chooser. Write and launch failures are shown as an error toast rather than thrown.
     */
    public static void shareFile(final Context ctx, final String subject, final String type,
            final StreamWriter streamWriter) {
        tempDirectory = FileHelper.getTempDirectory();

        final AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);

        // Without a writable folder, a dialog says that sharing is unavailable and nothing is
        // written.
        if ((tempDirectory == null) || !tempDirectory.canWrite())
            dialog.setTitle(StringIds.unable_toshare).setMessage(StringIds.unable_toshare_details).show();
        else {
            try {
                // subject also serves as the file name, so it must not be null here.
                final File file = new File(tempDirectory, subject);

                file.deleteOnExit();

                final FileOutputStream fos = new FileOutputStream(file);

                try {
                    streamWriter.write(fos);

                    // The stream is closed before the URI is handed out, so the receiver reads
                    // complete content; it is closed as well when the writer fails.
                    fos.flush();
                } finally {
                    fos.close();
                }

                try {
                    String subjectOrName = subject;

                    if (subjectOrName == null)
                        subjectOrName = file.getName();

                    final Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                    if ((subjectOrName != null) && (subjectOrName.length() > 0))
                        intent.putExtra(Intent.EXTRA_SUBJECT, subjectOrName);

                    final Uri uri = Uri.fromFile(file);

                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType(type);

                    final Intent chooser = Intent.createChooser(intent, subjectOrName);

                    // The chooser starts only if some activity can take it; otherwise an error
                    // toast is shown.
                    if (IntentUtil.canResolve(ctx, chooser))
                        ctx.startActivity(chooser);
                    else
                        Toaster.showErrorRes(ctx, StringIds.unable_toshare);
                } catch (final Exception e) {
                    e.printStackTrace();

                    Toaster.showErrorWithTrace(ctx, "", e);
                }
            } catch (final Exception e) {
                e.printStackTrace();

                Toaster.showErrorWithTrace(ctx, "", e);
            }
        }
    }

    /**
     * Prefers ACTION_OPEN_DOCUMENT and falls back to ACTION_GET_CONTENT, both for any openable
     * type. The result reaches the activity's onActivityResult with code 6588.
     */
    public static void startOpenDocument(final Activity ctx) {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        if (IntentUtil.canResolve(ctx, intent)) {
            ctx.startActivityForResult(intent, 6588);

        } else {
            final Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            getContentIntent.setType("*/*");

            ctx.startActivityForResult(getContentIntent, 6588);
        }
    }

    /**
     * Fragment variant of startOpenDocument. Results here carry request code 42, not 6588. Returns
     * false, starting nothing, when no app answers either pick.
     */
    public static boolean startOpenDocumentFragment(final Fragment frag) {
        // getActivity returns null once the fragment is detached, so call this only while the
        // fragment is attached.
        final Context ctx = frag.getActivity();

        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        if (IntentUtil.canResolve(ctx, intent)) {

            frag.startActivityForResult(intent, 42);
        } else {
            final Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            getContentIntent.setType("*/*");

            if (!IntentUtil.canResolve(ctx, getContentIntent))
                return false;
            frag.startActivityForResult(getContentIntent, 42);
        }
        return true;
    }

    /**
     * Asks the system to create a document with the suggested name, which answers with code 6589.
     * If no app handles the request, CreateDefaultDocumentActivity is started with the same name.
     */
    public static void startCreateDocument(final Activity act, final String filename) {
        final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_TITLE, filename);

        if (IntentUtil.canResolve(act, intent)) {
            act.startActivityForResult(intent, 6589);
        } else {
            CreateDefaultDocumentActivity.start(act, filename);
        }
    }
}
