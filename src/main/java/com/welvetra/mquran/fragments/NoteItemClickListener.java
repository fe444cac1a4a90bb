/*
 * Opens the note editor for the tapped note with request code 54543, which
 * NoteFragment.onActivityResult handles by replacing or dropping that note.
 */
package com.welvetra.mquran.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.welvetra.mquran.EditNoteActivity;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Note;

final class NoteItemClickListener implements AdapterView.OnItemClickListener {

	NoteItemClickListener(NoteFragment noteFragment, Link link) {
		this.fragment = noteFragment;
		this.link = link;
	}

	final NoteFragment fragment;

	final Link link;
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The Note comes from the row's tag, set by NoteAdapter, not from the position.
		Note note = (Note) view.getTag();
		EditNoteActivity.startEditFromFragment(this.fragment.getActivity(), this.fragment, this.link, note, 54543);
	}
}
