/*
 * The WebChromeClient installed by SimpleWebView. Only alerts are overridden; other JavaScript
 * dialogs keep the default handling.
 */
package net.sf.talmetec.gui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.sf.c.logging.Logger;

/**
 * Logs JavaScript alerts and confirms them instead of showing a dialog.
 */
final class JsAlertChromeClient extends WebChromeClient {
    final SimpleWebView activity;

    JsAlertChromeClient(final SimpleWebView activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        Logger.debug("WebViewDemo", message);

        // Confirming lets the page's script continue, and returning true stops the web view from
        // showing its own dialog.
        result.confirm();

        return true;
    }
}
