package com.welvetra.mquran;

import android.app.Activity;
import android.view.View;

/**
 * Closes the owning activity with RESULT_OK, set before finish so the caller receives it.
 */
final class ConfirmClickListener implements android.view.View.OnClickListener

{

    final VerifyFilesTask task;

    ConfirmClickListener(VerifyFilesTask task)
    {
        this.task = task;
    }

    @Override
    public final void onClick(View v)
    {
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
    }
}
