/*
 * Asks the media scanner to index one file. The constructor connects, the connected callback
 * starts the scan, and the completion callback disconnects.
 */
package net.sf.talmetec.storage;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private final File file;

    public MediaScannerClient(final Context context, final File file) {
        this.file = file;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        connection.disconnect();
    }
}
