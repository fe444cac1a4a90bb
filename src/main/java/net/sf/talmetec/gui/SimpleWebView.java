/*
 * An activity that loads the URL from its "file" intent extra into a web view. The view has zoom
 * controls, no saved form data, and scroll bars that stay visible over the content.
 */
package net.sf.talmetec.gui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import net.sf.quabetra.Ids;
import net.sf.quabetra.LayoutIds;

public class SimpleWebView extends AppCompatActivity {
    private final Handler handler = new Handler();
    private WebView webView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set first, because findViewById below searches this layout.
        setContentView(LayoutIds.simplewebview);

        webView = (WebView) findViewById(Ids.webview);

        final WebSettings settings = webView.getSettings();

        settings.setSaveFormData(false);
        settings.setSupportZoom(true);

        // Logs and confirms JavaScript alerts
        webView.setWebChromeClient(new JsAlertChromeClient(this));

        // Enable active zoom controls in webview
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        final String file = getIntent().getStringExtra("file");

        // The extra goes straight to loadUrl, so it must be a complete URL such as a file or asset
        // URL.
        webView.loadUrl(file);
    }
}
