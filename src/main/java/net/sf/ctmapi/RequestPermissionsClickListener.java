/*
 * The OK button of PermissionHelper's rationale dialog.
 */
package net.sf.ctmapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the given permissions once the rationale is accepted.
 */
final class RequestPermissionsClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    /**
     * Holds the array reference passed in: the permissions found missing when the dialog was
     * built.
     */
    private final String[] permissions;

    RequestPermissionsClickListener(final Activity activity, final String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Ignores which button was pressed; the answer returns to activity under
        // PermissionHelper.REQUEST_CODE, 50.
        ActivityCompat.requestPermissions(activity, permissions, PermissionHelper.REQUEST_CODE);
    }
}
