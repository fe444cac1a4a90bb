/*
 * Records each checkbox change of the tag dialog into the shared selectedTags array, which
 * TagSelectionListener reads when Ok is pressed.
 */
package com.welvetra.mquran.fragments;

import android.content.DialogInterface;

final class TagCheckListener implements DialogInterface.OnMultiChoiceClickListener {

	TagCheckListener(TagEditClickListener tagEditListener,	boolean[] selectedTags) {
		this.owner = tagEditListener;
		this.checked = selectedTags;
	}

	final TagEditClickListener owner;

	final boolean[] checked;

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checked[which]=isChecked;		
	}

}
