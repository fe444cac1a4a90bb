/*
 * Runs as an AsyncTask. onPreExecute prepares the dashboard on the UI thread, doInBackground
 * checks each file in activity.obbFiles on a worker thread, onProgressUpdate forwards progress to
 * the activity, and onPostExecute sets the final status and the pause button's next action. The
 * task shares the activity's views and reads its destroyed flag to stop early. It stops at the
 * first file that fails, and an empty obbFiles list counts as verified.
 */
package com.welvetra.mquran;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;
import com.welvetra.resources.StringRes;

import net.sf.c.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Verifies the expansion files in the background: each must have the expected size and be a zip
 * whose entries all read back with their checksums. The dashboard shows the progress; the pause
 * button cancels, then confirms a success or retries a failure.
 */
final class VerifyFilesTask extends AsyncTask<Object, DownloadProgressInfo, Boolean>
{

    final DataDownloaderActivity activity;

    VerifyFilesTask(DataDownloaderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.dashboard.setVisibility(View.VISIBLE);
        activity.cellularApproval.setVisibility(View.GONE);
        activity.statusText.setText(StringRes.text_verifying_download);
        activity.pauseButton.setText(StringRes.text_button_cancel_verify);
        activity.pauseButton.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected Boolean doInBackground(Object... params)
    {
        for (ExpansionFileInfo obbFile : activity.obbFiles)
        {
            String fileName = Helpers.getExpansionAPKFileName(activity, obbFile.isMain, obbFile.fileVersion);
            // The last argument tells the downloader library not to delete a file whose size
            // differs. A missing or wrong-sized file fails the check at once.
            if (!Helpers.doesFileExist(activity, fileName, obbFile.fileSize, false))
            {
                return false;
            }
            File file = new File(Helpers.generateSaveFileName(activity, fileName));
            byte[] buffer = new byte[8192];
            // read and start are reset for each file, so the progress and speed shown cover the
            // current file only.
            long read = 0;
            long start = System.currentTimeMillis();
            try
            {
                // The progress runs over the bytes of all entries.
                long total = 0;
                ZipFile zipFile = new ZipFile(file);
                for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements();)
                {
                    // This first pass only adds up the uncompressed sizes from the zip directory,
                    // to serve as the progress total.
                    total += entries.nextElement().getSize();
                }
                zipFile.close();
                ZipInputStream zip = new ZipInputStream(new FileInputStream(file));
                try
                {
                    // Reading an entry to its end checks its CRC.
                    while (zip.getNextEntry() != null)
                    {
                        int n;
                        // A CRC or format error in an entry throws, which lands in the catch below
                        // and fails the whole check.
                        while ((n = zip.read(buffer)) > 0)
                        {
                            if (activity.destroyed)
                            {
                                // Returning here still runs the finally block, so the stream is
                                // closed.
                                return false;
                            }
                            read += n;
                        }
                        // Progress goes out once per entry. Speed is in bytes per ms, and the
                        // floor of 1 ms avoids dividing by zero. For example, 4,000,000 of
                        // 10,000,000 bytes read in 2,000 ms gives 2,000 bytes/ms and 3,000 ms
                        // left.
                        long elapsed = Math.max(1, System.currentTimeMillis() - start);
                        float speed = (float) read / elapsed;
                        publishProgress(new DownloadProgressInfo(total, read, (long) ((total - read) / speed), speed));
                    }
                }
                finally
                {
                    zip.close();
                }
            }
            catch (Exception e)
            {
                Logger.error("DOWNLOADER", "Unable to verify " + file, e);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(DownloadProgressInfo... values)
    {
        activity.onDownloadProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        if (result)
        {
            activity.statusText.setText(StringRes.text_validation_complete);
            activity.pauseButton.setText(android.R.string.ok);
            activity.pauseButton.setOnClickListener(new ConfirmClickListener(this));
        }
        else
        {
            activity.statusText.setText(StringRes.text_validation_failed);
            activity.pauseButton.setText(StringRes.text_button_test);
            activity.pauseButton.setOnClickListener(new DownloadRetryClickListener(this));
        }
    }
}
