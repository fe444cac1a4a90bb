package net.sf.talmetec.gui;

import android.os.Bundle;
import android.support.v7.a.t;

/**
 * Hosts a WebViewFragment for the URL in the "file" intent extra.
 */
public class SimpleContentActivity extends t {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (d().a(android.R.id.content) == null) {
            final WebViewFragment webview = WebViewFragment.newInstance(getIntent().getStringExtra("file"));

            d().a().a(android.R.id.content, webview).b();
        }
    }
}
