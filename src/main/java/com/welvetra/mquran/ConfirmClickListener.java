package com.welvetra.mquran;

import android.view.View;

/**
 * Closes the owning activity with RESULT_OK (-1), set before finish so the caller receives it.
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
        task.activity.setResult(-1);
        task.activity.finish();
    }
}
