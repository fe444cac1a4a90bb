/*
 * Builds a grid of reciter cards for the juz containing the page held in ChooseReciterActivity,
 * and returns the chosen reciter to the calling activity. onCreateView inflates the layout and
 * fills a SampleCardAdapter from buildCards, which looks up the page and its juz through
 * PlaybackController and asks ReciterCatalog for that juz's items. Cards are ordered as one mute
 * card, then items of any other type, then STREAM items, then PLAYSTORE items. A secondary click
 * on a card reaches onClick, which puts a SELECTION extra in the result and finishes the activity.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Set;

import com.welvetra.mquran.mushaf.Juz;
import com.welvetra.mquran.mushaf.Page;
import com.welvetra.mquran.dictionary.ReciterCatalog;
import com.welvetra.mquran.expansion.MediaItem;
import com.welvetra.mquran.expansion.ReciterType;
import com.welvetra.mquran.fragments.CardViewHolder;
import com.welvetra.mquran.fragments.SampleCardAdapter;
import com.welvetra.resources.DrawableResources;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import net.sf.c.logging.Logger;
import net.sf.talmetec.gui.ItemAdapter;
import net.sf.talmetec.gui.ListItem;

public final class ChooseReciterFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

	private ItemAdapter adapter;

	/**
	 * Read once per card while buildCards runs, so a listener assigned after the view is created
	 * reaches none of the existing cards.
	 */
	public View.OnClickListener cardClickListener;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResources.fragment_choose_reciter, container, false);
		// Provide data.
		ArrayList<ListItem> entries = this.buildCards();
		this.adapter = new SampleCardAdapter(this.getActivity(), entries);

		// Set the adapter on the grid.
		GridView grid = (GridView) view.findViewById(ViewIds.reciter_grid_card);
		// If the layout has no grid with this id, the view is still returned, just without cards.
		if (grid != null)
			grid.setAdapter(this.adapter);
		return view;
	}

	private ArrayList<ListItem> buildCards() {

		ArrayList<ListItem> cards = new ArrayList<ListItem>();

		// Any exception is logged and the cards added so far are returned, so a failed lookup can
		// leave a partial or empty list.
		try {
			Page page = PlaybackController.instance().getPage(
					ChooseReciterActivity.page.number);
			Juz juz = PlaybackController.instance().getPartForPage(page);

			ReciterCatalog catalog = ReciterCatalog.getInstance();
			Set<MediaItem> parts = catalog.getPartsByIndex(juz.juzNumber);

			// Built without a MediaItem argument; onClick treats a card whose tag is null as the
			// mute choice.
			ListItem muteCard = new ListItem(0, "", DrawableResources.ic_menu_audio_mute);
			muteCard.data.flags = 0xDDFFFF00;
			muteCard.setSecondaryClickListener(this);
			cards.add(muteCard);

			// First pass takes items that are neither STREAM nor PLAYSTORE and gives them no icon
			// (resource 0).
			for (MediaItem part : parts) {

				if (part.getType() != ReciterType.STREAM
						&& part.getType() != ReciterType.PLAYSTORE) {

					// The card id is the hash of the expansion, so two items with equal expansions
					// get the same id.
					ListItem card = new ListItem(part.expansion.hashCode(),
							part.reciter, 0, part);
					if (isFeatured(part.reciter))
						card.data.description = "*";

					card.setSecondaryClickListener(this);
					card.setClickListener(this.cardClickListener);

					cards.add(card);
				}

			}

			// Second pass adds streaming items, loading each through the catalog before its card
			// is made.
			for (MediaItem part : parts)
				if (part.getType() == ReciterType.STREAM) {

					// Make sure this reciter is loaded
					ReciterCatalog.ensureLoaded(part);

					ListItem card = new ListItem(part.expansion.hashCode(),
							part.reciter, DrawableResources.ic_menu_audio_stream, part);
					if (isFeatured(part.reciter))
						card.data.description = "*";

					card.setSecondaryClickListener(this);
					card.setClickListener(this.cardClickListener);

					cards.add(card);

				} else if (part.getType() == ReciterType.PLAYSTORE) {

				}

			// The first test is implied by the second, so this pass adds exactly the PLAYSTORE
			// items, each with its own flags value.
			for (MediaItem part : parts)

				if (part.getType() != ReciterType.STREAM
						&& part.getType() == ReciterType.PLAYSTORE) {
					ListItem card = new ListItem(part.expansion.hashCode(),
							part.reciter, DrawableResources.playstore, part);
					if (isFeatured(part.reciter))
						card.data.description = "*";
					card.data.flags = 0xDDCCCCCC;

					card.setSecondaryClickListener(this);
					card.setClickListener(this.cardClickListener);

					cards.add(card);

				}
            
		} catch (Exception e) {
			Logger.error("RECITER", "Build cards", e);
		}

		return cards;
	}

	/**
	 * Matching is by substring, so any name that contains one of these entries counts, and null
	 * never does; a match sets the card description to "*".
	 */
	private static boolean isFeatured(String reciter) {
		if (reciter == null)
			return false;

		if (reciter.indexOf("Shaykh Abdullaah Al-Juhaynee") != -1)
			return true;
		if (reciter.indexOf("Shaykh Abdurrahmaan As-Sudais") != -1)
			return true;
		if (reciter.indexOf("Shaykh Saad El Ghamidi") != -1)
			return true;
		if (reciter.indexOf("Shaykh Mishary Bin Rashid Alafasy") != -1)
			return true;
		if (reciter.indexOf("Shaykh Salah Al Budair") != -1)
			return true;
		if (reciter.indexOf("Shaykh Saood bin Ibraaheem Ash-Shuraym") != -1)
			return true;
		if (reciter.indexOf("Shaykh Ali Abdur-Rahman al-Hudhaify") != -1)
			return true;
		if (reciter.indexOf("Shaykh Abdullah Matroud") != -1)
			return true;

		return false;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view's tag must be a CardViewHolder, or the cast throws.
		final ListItem entry = ((CardViewHolder) v.getTag()).entry;

		final Intent result = new Intent();

		MediaItem media = (MediaItem) entry.data.tag;
		if (media == null) {
			result.putExtra("SELECTION", "MUTE");
		} else {
			result.putExtra("SELECTION", media.expansion);
		}
		// Setting the result before finish lets the caller read SELECTION when the activity
		// returns.
		getActivity().setResult(Activity.RESULT_OK, result);
		getActivity().finish();

	}

}
