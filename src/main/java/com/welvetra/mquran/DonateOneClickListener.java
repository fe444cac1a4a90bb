/*
 * Opens the store details page for the first donation package through the fragment's
 * openPlayStore, including its web fallback.
 */
package com.welvetra.mquran;

import android.view.View;

final class DonateOneClickListener implements android.view.View.OnClickListener
{

	final DonateFragment owner;

	DonateOneClickListener(DonateFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		owner.openPlayStore("com.welvetra.mquran.donate1", "details");
	}
}
