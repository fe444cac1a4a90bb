/*
 * Lowers the stored read count of a Link by one, never below zero, then shows the new value in the
 * detail view's count text and, when a card is open, in that card's subtitle.
 */
package com.welvetra.mquran.fragments;

import android.view.View;
import android.widget.TextView;

import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.Link;

import net.sf.talmetec.gui.ItemData;

final class DecrementClickListener implements View.OnClickListener {

	DecrementClickListener(CardDetailFragment cardDetailFragment, 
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

		int value = AppPreferences.getInstance().getItemReadCount(link) - 1;
		// Example: a stored count of 0 gives -1, which is clamped back to 0, so the count stays 0.
		value=value<0?0:value;
		AppPreferences.getInstance().setItemReadCount(link, value);
		this.readCountView.setText(""+value);

		// The controller's openedCard is the card the detail was opened from; none from the page drawer.
		if (PlaybackController.instance().openedCard != null) {
		ItemData itemDataToUpdate = PlaybackController.instance().openedCard.data;
		itemDataToUpdate.subtitle = ""+value;
		// Notifying the card's adapter makes the list redraw with the new subtitle.
		PlaybackController.instance().openedCard.adapter.notifyDataSetChanged();
		}


	}

}
