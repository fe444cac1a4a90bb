/*
 * Shows and edits one Link's study details: read count, read and learn ratings, thumbnail, title
 * and tags. The Link travels in the fragment arguments under "LINK", so instances must come from
 * newInstance. onCreateView loads stored values from AppPreferences, then gives each control a
 * small listener class that writes changes back and mirrors them onto PlaybackController's
 * openedCard when there is one. Some views are also registered with PlaybackController under
 * HomeAction keys.
 */
package com.welvetra.mquran.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welvetra.mquran.HomeAction;
import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.Link;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import net.sf.talmetec.gui.ListItem;

public final class CardDetailFragment extends android.support.v4.app.Fragment {
	
	/**
	 * Packs the Link as a parcelable argument, which Android keeps across fragment recreation;
	 * onCreateView reads it back under the same key.
	 */
	public static CardDetailFragment newInstance(Link link) {
		
		CardDetailFragment fragment = new CardDetailFragment();
		Bundle args = new Bundle();		
		args.putParcelable("LINK", link);
		fragment.setArguments(args);		
		return fragment;
		
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {

		final Link link = (Link) getArguments().getParcelable("LINK");
		View rootView = inflater.inflate(LayoutResources.bookix_card_detail, container, false);
		
		final RatingBar readRating = (RatingBar) rootView.findViewById(ViewIds.bookix_card_detail_readrating);
		PlaybackController.instance().registerView(readRating, HomeAction.READ_RATING);
		final RatingBar learnRating = (RatingBar) rootView.findViewById(ViewIds.bookix_card_detail_learnrating);
		final ImageView thumbnail = (ImageView) rootView.findViewById(ViewIds.bookix_card_detail_thumbnail);
		final TextView title = (TextView) rootView.findViewById(ViewIds.bookix_card_detail_title);
		title.setText(link.getTitle(getActivity()) + " " + link.getLabel());
		
		
		final TextView readCount = (TextView) rootView.findViewById(ViewIds.bookix_card_detail_readCount);
		// String concatenation turns the stored count into text; the increment and decrement
		// listeners below share this TextView and rewrite it after each change.
		readCount.setText(""+AppPreferences.getInstance().getItemReadCount(link));
		PlaybackController.instance().registerView(readCount, HomeAction.READ_COUNT);
		final ImageButton addReadCount = (ImageButton) rootView.findViewById(ViewIds.bookix_card_detail_addCount);
		addReadCount.setOnClickListener(new IncrementClickListener (this, link, readCount));
		final ImageButton removeReadCount = (ImageButton) rootView.findViewById(ViewIds.bookix_card_detail_removeCount);
		removeReadCount.setOnClickListener(new DecrementClickListener (this, link, readCount));
		
		
		
		
		// Stored levels are applied before the change listeners are attached below, so loading
		// them does not fire the listeners, write the same values back or touch the opened card.
		readRating.setRating(AppPreferences.getInstance().getItemReadLevel(link));
		learnRating.setRating(AppPreferences.getInstance().getItemLearnLevel(link));
		
		thumbnail.setImageResource(link.getRawResourceId(getResources(), getActivity()));
		
		
		readRating.setOnRatingBarChangeListener(new ReadRatingListener (this, link));
		
		learnRating.setOnRatingBarChangeListener(new LearnRatingListener (this, link));		
		
		
		
		final TextView tags = (TextView) rootView.findViewById(ViewIds.bookix_card_detail_tags);
		
		// TagSelectionListener later rewrites this same TextView after the user confirms a tag
		// choice, so both must show the same tag-name text.
		String tagList = "" + AppPreferences.getInstance().getTagNames(link);
		tags.setText(tagList);
		
		final Button editTags = (Button) rootView.findViewById(ViewIds.bookix_card_detail_tagsedit);
		editTags.setOnClickListener(new TagEditClickListener (this, link, tags));
		
		
		final Button manageTags = (Button) rootView.findViewById(ViewIds.bookix_card_detail_tagsmanage);
		// The tag manager is launched with this fragment as caller; see onActivityResult for the
		// refresh on return.
		manageTags.setOnClickListener(new TagManageClickListener (this));
		PlaybackController.instance().registerView(manageTags, HomeAction.TAG_MGR);
		
		
		return rootView;
		
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result, whatever its request code, makes the opened card's adapter redraw
        // so the list reflects edits made here; nothing happens when the detail was not opened
        // from a card.
        super.onActivityResult(requestCode, resultCode, data);
        ListItem helper = PlaybackController.instance().openedCard;
        if(helper!=null)
        	helper.adapter.notifyDataSetChanged();
    }	
}
