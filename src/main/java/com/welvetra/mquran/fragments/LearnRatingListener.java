/*
 * Saves a Link's learn rating whenever the rating bar changes and copies it into the opened card's
 * heightWeight, redrawing that card's list.
 */
package com.welvetra.mquran.fragments;

import android.widget.RatingBar;

import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.Link;

import net.sf.talmetec.gui.ItemData;

final class LearnRatingListener implements RatingBar.OnRatingBarChangeListener {

	LearnRatingListener(CardDetailFragment cardDetailFragment,	Link link) {
		this.fragment = cardDetailFragment;
		this.link = link;
	}
	
	private final CardDetailFragment fragment;

	private final Link link;
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// The key is itemlearnlevel followed by the Link's string form; fromUser is ignored, so
		// changes made in code are saved too.
		AppPreferences.getInstance().putFloat("itemlearnlevel" + link, Float.valueOf(rating));
		if (PlaybackController.instance().openedCard != null) {
		ItemData itemDataToUpdate = PlaybackController.instance().openedCard.data;
		itemDataToUpdate.heightWeight = rating;
		PlaybackController.instance().openedCard.adapter.notifyDataSetChanged();
		}
	}
}
