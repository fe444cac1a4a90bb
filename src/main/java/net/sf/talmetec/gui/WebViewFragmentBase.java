package net.sf.talmetec.gui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Retained web view fragment that loads the URL given by {@link #getUrl()}
 * with JavaScript and zoom enabled.
 */
public abstract class WebViewFragmentBase extends WebViewHostFragment {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragments nested in other fragments can't be retained
        if (getParentFragment() != null)
            throw new IllegalStateException("Can't retain fragements that are nested in other fragments");

        // Retain this fragment
        setRetainInstance(true);
    }

    /**
     * JavaScript and zoom are set after the superclass builds the view and before loading, so the
     * page loads with them active.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        getWebView().getSettings().setJavaScriptEnabled(true);
        getWebView().getSettings().setSupportZoom(true);
        getWebView().getSettings().setBuiltInZoomControls(true);

        getWebView().loadUrl(getUrl());

        return v;
    }

    /**
     * Called each time the view is built, so a retained fragment reloads its page after each view
     * recreation.
     */
    abstract String getUrl();
}
