/*
 * An activity that shows the URL from its "file" intent extra in a WebViewFragment filling the
 * content area.
 */
package net.sf.talmetec.gui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SimpleContentActivity extends AppCompatActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is skipped when a fragment is already present, as after recreation, so the retained
        // fragment is not added twice.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            final WebViewFragment webview = WebViewFragment.newInstance(getIntent().getStringExtra("file"));

            getSupportFragmentManager().beginTransaction().add(android.R.id.content, webview).commit();
        }
    }
}
