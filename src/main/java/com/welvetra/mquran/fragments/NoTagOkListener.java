/*
 * Positive-button listener for the notice TagEditClickListener shows when no tags exist; the
 * dialog's own button handling closes it.
 */
package com.welvetra.mquran.fragments;

import android.content.DialogInterface;

final class NoTagOkListener implements DialogInterface.OnClickListener {

	NoTagOkListener(TagEditClickListener tagEditListener) {
		this.dialogOwner = tagEditListener;
	}

	final TagEditClickListener dialogOwner;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
	
}
