/*
 * Tracks startup loading for the main activity. It adds up progress amounts and posts each update
 * to the UI thread through ProgressUpdateRunnable, which reads and writes the shared progress,
 * message and statusView fields. onFinish counts completed loads; when the count reaches the
 * target, it pushes progress, hides the status layout and logs the elapsed milliseconds since
 * onStart.
 */
package com.welvetra.mquran;

import android.os.Build;
import android.view.View;

import com.welvetra.resources.ViewIds;
import net.sf.c.logging.Logger;

final class MainLoadProgressListener extends LoadProgressListener
{

	int progress;
	String message;
	final MainActivity activity;
	View statusView;
	private int targetCount;
	private int doneCount;
	private long startTime;

	MainLoadProgressListener(MainActivity activity)
	{
		this.activity = activity;
		message = "";
		progress = 0;
		startTime = 0L;
	}

	@Override
	public final void onProgress(int amount, String text)
	{
		progress += amount;
		Logger.debug("MAIN", (new StringBuilder("On update ")).append(progress).append(" ").append(text).toString());
		activity.runOnUiThread(new ProgressUpdateRunnable(this, text));
	}

	@Override
	public final void onStart()
	{
		Logger.debug("MAIN", (new StringBuilder("Build vesion ")).append(Build.VERSION.SDK_INT).toString());
		startTime = System.nanoTime();
	}

	@Override
	public final void onPause()
	{
		// Until onPause runs, targetCount is 0, so the first onFinish already meets the threshold.
		targetCount = 6;
	}

	@Override
	public final void onFinish()
	{
		doneCount++;
		if(doneCount >= targetCount)
		{
			onProgress(10000, "Loading done");
			View view = activity.findViewById(ViewIds.statusLayout);
			if(view != null)
				view.setVisibility(View.GONE);
			Logger.debug("MAIN", (new StringBuilder("XLoad duration ")).append((System.nanoTime() - startTime) / 1000000L).append(" ms").toString());
		}
	}
}
