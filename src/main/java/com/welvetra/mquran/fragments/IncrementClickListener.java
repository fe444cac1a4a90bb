/*
 * Raises the stored read count of a Link by one and copies the new value into the detail view's
 * count text and, when a card is open, that card's subtitle, so both show the same number.
 */
package com.welvetra.mquran.fragments;

import android.view.View;
import android.widget.TextView;

import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.Link;

import net.sf.talmetec.gui.ItemData;

final class IncrementClickListener implements View.OnClickListener {

	IncrementClickListener(CardDetailFragment cardDetailFragment,
			Link link, TextView readCount) {
		this.fragment = cardDetailFragment;
		this.link = link;
		this.readCountView = readCount;
	}

	private final CardDetailFragment fragment;

	private final Link link;

	private final TextView readCountView;

	@Override
	public void onClick(View v) {
		
		// No upper bound is applied; example: a stored count of 3 becomes 4 and is written back
		// before any view is updated.
		int value = AppPreferences.getInstance().getItemReadCount(link) + 1;
		AppPreferences.getInstance().setItemReadCount(link, value);
		this.readCountView.setText(""+value);
		
		
		// The controller's openedCard is the card the detail was opened from; none from the page drawer.
		if (PlaybackController.instance().openedCard != null) {
		ItemData itemDataToUpdate = PlaybackController.instance().openedCard.data;
		
		itemDataToUpdate.subtitle = ""+value;
		PlaybackController.instance().openedCard.adapter.notifyDataSetChanged();
		}
		
		
	}
	
}
