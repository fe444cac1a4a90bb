/*
 * Opens the store details page for the third donation package through the fragment's
 * openPlayStore, including its web fallback.
 */
package com.welvetra.mquran;

import android.view.View;

final class DonateThreeClickListener implements android.view.View.OnClickListener
{

	final DonateFragment owner;

	DonateThreeClickListener(DonateFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		owner.openPlayStore("com.welvetra.mquran.donate3", "details");
	}
}
