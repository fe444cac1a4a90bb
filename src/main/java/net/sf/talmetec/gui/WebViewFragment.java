/*
 * A web view fragment whose URL is the "file" argument stored by newInstance. getUrl reads it from
 * the fragment's arguments.
 */
package net.sf.talmetec.gui;

import android.os.Bundle;

public final class WebViewFragment extends WebViewFragmentBase {
    public static WebViewFragment newInstance(final String file) {
        final WebViewFragment frag = new WebViewFragment();

        final Bundle b = new Bundle();
        b.putString("file", file);

        frag.setArguments(b);

        return frag;
    }

    @Override
    final String getUrl() {
        return getArguments().getString("file");
    }
}
