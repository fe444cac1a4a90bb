/*
 * Checks a set of runtime permissions and, for any not granted, shows an explanation dialog whose
 * OK button requests just those through RequestPermissionsClickListener.
 */
package net.sf.ctmapi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: the answer of a request comes back to the activity's
 * onRequestPermissionsResult with request code 50.
 */
public final class PermissionHelper {

    /**
     * Callers compare the requestCode passed to onRequestPermissionsResult against this value.
     */
    public static final int REQUEST_CODE = 50;

    /**
     * True when every permission is held. Otherwise shows the title and the rationale, then asks
     * for the missing ones, and returns false.
     */
    public static boolean ensurePermissions(final Activity activity, final String[] permissions, final String title,
            final String rationale) {
        // Only permissions not yet granted are requested; an empty permissions array leaves this
        // list empty and returns true without a dialog.
        final List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Cancelling the dialog instead of pressing OK sends no request, so no result reaches the
        // activity.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new RequestPermissionsClickListener(activity,
                        missing.toArray(new String[missing.size()]))).show();
        // False means the request is still pending; the caller has to act again once the result
        // arrives.
        return false;
    }
}
