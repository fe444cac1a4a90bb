/*
 * Opens the generic list editor over Tag entities for direct editing, passing the detail fragment
 * so that fragment's onActivityResult can refresh the opened card afterwards.
 */
package com.welvetra.mquran.fragments;

import android.view.View;

import com.welvetra.mquran.model.Tag;

import net.sf.talmetec.entities.ListConversation;
import net.sf.talmetec.entities.editors.ViewMode;

final class TagManageClickListener implements View.OnClickListener {

	TagManageClickListener(CardDetailFragment cardDetailFragment) {
		this.fragment = cardDetailFragment;
	}

	private final CardDetailFragment fragment;

	@Override
	public void onClick(View v) {

		ListConversation.launch(this.fragment.getActivity(), this.fragment, new Tag(), ViewMode.EDIT_DIRECTY);
	}
}
