/*
 * Fragment whose view is a WebView it creates itself, kept in step with the fragment's pause,
 * resume and destroy callbacks and handed out through getWebView only while a view exists.
 */
package net.sf.talmetec.gui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * This fragment holds at most one WebView at a time. A new one is created for every view, and the
 * old one is destroyed first.
 */
public class WebViewHostFragment extends Fragment
{
    /**
     * Outlives onDestroyView; it is released only in onDestroy or replaced by the next
     * onCreateView.
     */
    private WebView webView;
    /**
     * True between onCreateView and onDestroyView; it gates getWebView.
     */
    private boolean viewCreated;

    // creates a fresh web view as the fragment's view, destroying any previous one
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Reached with a non-null webView when the view is recreated after onDestroyView, since
    	// that callback keeps the object.
    	if (webView != null)
            webView.destroy();
         webView = new WebView(getActivity());
         viewCreated = true;
         return webView;
    }

    // pauses the web view together with the fragment
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onPause() {
          super.onPause();
          // WebView.onPause and onResume exist only from API level 11, so older devices skip these
          // calls.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        	  webView.onPause();
    }

    // resumes the web view together with the fragment
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onResume() {
          // The web view resumes before the superclass call, while on pause it stops after the
          // superclass call.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webView.onResume();
          super.onResume();
    }

    // the view is gone, so the web view is no longer handed out
    @Override
    public final void onDestroyView() {
    	viewCreated = false;
        super.onDestroyView();
    }

    // releases the web view for good
    @Override
    public final void onDestroy() {
          // The null check covers a fragment destroyed without ever having created a view.
          if (webView != null) {
                webView.destroy();
                // Cleared so that onCreateView, should it run again, does not call destroy a
                // second time on the same object.
                webView = null;
          }
          super.onDestroy();
    }

    public final WebView getWebView() {
        // This returns null while no view exists, even though the WebView object is still held
        // until it is destroyed.
        return viewCreated ? webView : null;
    }
}
