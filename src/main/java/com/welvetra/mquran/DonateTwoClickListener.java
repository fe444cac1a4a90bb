/*
 * Opens the store details page for the second donation package through the fragment's
 * openPlayStore, including its web fallback.
 */
package com.welvetra.mquran;

import android.view.View;

final class DonateTwoClickListener implements android.view.View.OnClickListener
{

	final DonateFragment owner;

	DonateTwoClickListener(DonateFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		owner.openPlayStore("com.welvetra.mquran.donate2", "details");
	}
}
