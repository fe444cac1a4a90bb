/*
 * Click handler that closes the dialog it was constructed with, whichever view was clicked.
 */
package com.welvetra.mquran;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener
{
	final PagesActivity activity;
    final Dialog dialog;

    DismissDialogListener(PagesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
