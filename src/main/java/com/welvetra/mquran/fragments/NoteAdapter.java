/*
 * Renders Note rows, title and contents, for NoteFragment's list over its notes collection.
 */
package com.welvetra.mquran.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvetra.mquran.model.Note;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import java.util.List;

final class NoteAdapter extends ArrayAdapter {

	NoteAdapter(NoteFragment noteFragment, Context context,	int layoutResourceId, List notes) {
		super(context, layoutResourceId, notes);
		this.fragment = noteFragment;
	}

	private final NoteFragment fragment;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		Note item = (Note) getItem(position);
		// A recycled row is reused; a new one is inflated only when the list passes none.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(LayoutResources.note_item_layout, null);
		}
		final TextView titleView = (TextView) convertView.findViewById(ViewIds.note_item_name);
		titleView.setText(item.title.value);
		
		final TextView contentsView = (TextView) convertView.findViewById(ViewIds.note_item_contents);
		contentsView.setText(item.contents.value);
		// The row is tagged with its Note, which NoteItemClickListener reads back to know which
		// note to edit, whatever the row position.
		convertView.setTag(item);
		return convertView;
	}
}
