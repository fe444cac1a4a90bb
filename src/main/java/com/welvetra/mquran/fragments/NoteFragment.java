/*
 * Lists the notes attached to one Link and keeps that list in step with the note editor.
 * onCreateView loads the notes through EntityManager into the list backing a NoteAdapter, and
 * wires row clicks (edit, request 54543) and the add button (new note, request 54542).
 * onActivityResult then patches the in-memory list from the editor's returned Note and ACTION
 * extra instead of reloading from storage.
 */
package com.welvetra.mquran.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.welvetra.mquran.EditNoteActivity;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Note;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collection;

import net.sf.c.logging.Logger;
import net.sf.talmetec.entities.EntityManager;

public final class NoteFragment extends android.support.v4.app.Fragment {

	/**
	 * Adapter over notes; list changes show only after notifyDataSetChanged.
	 */
	private ArrayAdapter adapter;
	
	private ArrayList notes;

	public static NoteFragment newInstance(Link link) {
		
		NoteFragment fragment = new NoteFragment();
		Bundle args = new Bundle();		
		args.putParcelable("LINK", link);
		fragment.setArguments(args);		
		return fragment;
		
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		
		// The Link must have been stored under LINK by newInstance.
		final Link link = (Link) getArguments().getParcelable("LINK");
		View view = inflater.inflate(LayoutResources.note_fragment, container, false);
		ListView noteList = (ListView) view.findViewById(ViewIds.note_fragment_list);
		notes = new ArrayList();
		EntityManager manager = EntityManager.getInstance();
		// The query passes a Note built from the link; each result is copied into notes, the list
		// the adapter shows and onActivityResult edits.
		Collection<Note> itemNotes= (Collection<Note>) manager.findAll(new Note(link));
		for (Note note : itemNotes) {
			notes.add(note);
		}
		
		this.adapter = new NoteAdapter (this, getActivity(), LayoutResources.note_item_layout, notes);
		
		noteList.setOnItemClickListener(new NoteItemClickListener (this, link));
		
		noteList.setAdapter(this.adapter);
		
		Button addNote = (Button) view.findViewById(ViewIds.note_fragment_addnote);
		addNote.setOnClickListener(new AddNoteClickListener (this, link));		
		
		return view;
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("NOTE", "Return from " + requestCode);
		// 54542 is the request code AddNoteClickListener uses for new notes. Data is read only on
		// RESULT_OK, and only a saved note is added.
		if(requestCode==54542){
			// new note create
			if(resultCode == Activity.RESULT_OK && "SAVED".equalsIgnoreCase(data.getStringExtra("ACTION")))
			{
				// I have a new note
				Note note = data.getParcelableExtra(EditNoteActivity.noteKey);
				notes.add(note);
				this.adapter.notifyDataSetChanged();
			}						
		}
		// 54543 is the code NoteItemClickListener uses to edit a note; the old copy is removed by
		// id and put back only when ACTION is SAVED, so any other action leaves it out. Example:
		// notes A, B, C, editing and saving B removes index 1 and inserts the returned B at index
		// 1.
		if(requestCode==54543)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				Note note = data.getParcelableExtra(EditNoteActivity.noteKey);
				String action = data.getStringExtra("ACTION");
				int replacementIndex = findNoteIndex(note);				
				if(replacementIndex!=-1)
				{
					// replace previous note by this one
					notes.remove(replacementIndex);					
				}
				if(action!=null && action.equalsIgnoreCase("SAVED"))
				{
					// Reinsertion keeps the row position; a saved note not found in the list is
					// appended.
					if(replacementIndex!=-1)
						notes.add(replacementIndex, note);
					else
						notes.add(note);
				}
				this.adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the index of the first note whose id value equals the given note's, or -1 when none
	 * matches.
	 */
	private int findNoteIndex(Note note) {
		int replacementIndex = -1;
		for (int i=0; i<notes.size(); i++) {
			Note noteInList = (Note) notes.get(i);
			if(noteInList.id.value.equals(note.id.value))
			{
				replacementIndex=i;
				break;
			}
		}
		return replacementIndex;
	}	
}
