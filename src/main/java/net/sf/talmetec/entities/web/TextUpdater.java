/*
 * Runnable posted through the activity's handler that puts one request's header text into the
 * headers view on the main thread; it holds the server only to reach that activity.
 */
package net.sf.talmetec.entities.web;

final class TextUpdater implements Runnable {

    final ListImportServer server;
    final StringBuilder text;

    TextUpdater(ListImportServer server, StringBuilder text) {
        this.server = server;
        this.text = text;
    }

    @Override
    public final void run() {
        server.activity.headersView.setText(text);
    }

}
