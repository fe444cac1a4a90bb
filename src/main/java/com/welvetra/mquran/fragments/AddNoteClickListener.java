/*
 * Opens the note editor for a new note (no existing note) on this Link with request code 54542,
 * which NoteFragment.onActivityResult handles by appending the saved note.
 */
package com.welvetra.mquran.fragments;

import android.view.View;

import com.welvetra.mquran.EditNoteActivity;
import com.welvetra.mquran.model.Link;

final class AddNoteClickListener implements View.OnClickListener {
	
	AddNoteClickListener(NoteFragment noteFragment, Link link) {
		this.fragment = noteFragment;
		this.link = link;
	}

	final NoteFragment fragment;

	final Link link;

	@Override
	public void onClick(View v) {
		EditNoteActivity.startEditFromFragment(this.fragment.getActivity(), this.fragment, this.link, null, 54542);
	}
}
