/*
 * Opens the tag picker for one Link from the detail view. With no tags stored it only shows a
 * notice; otherwise it builds the name list and initial check states, lets TagCheckListener record
 * toggles in a shared array, and hands names, map and array to TagSelectionListener, which applies
 * the choice on Ok.
 */
package com.welvetra.mquran.fragments;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Tag;

import java.util.Map;
import java.util.Set;

final class TagEditClickListener implements View.OnClickListener {

	TagEditClickListener(CardDetailFragment cardDetailFragment,Link link, TextView tags) {
		this.fragment = cardDetailFragment;
		this.link = link;
		this.tagsView = tags;
	}

	final CardDetailFragment fragment;

	final Link link;

	final TextView tagsView;

	@Override
	public void onClick(View v) {
		
		
		Map<String, Tag> tagMap = AppPreferences.getInstance().getTagMap();
    	if(tagMap.size()==0)
    	{
    		// Tell the user to create tags first
    		AlertDialog.Builder notice = new AlertDialog.Builder(this.fragment.getActivity());
    		notice.setTitle("No tag founds");
    		notice.setMessage("No tag founds! Use tag manager to create new tags");
    		notice.setPositiveButton("OK", new NoTagOkListener(this));
    		notice.create();
    		notice.show();
    		
    	}    	
    	else
    	{
    	
    		// Tags already on the item but absent from the map are added by name so they appear in
    		// the list. Example: map a, b and item tags b, c give names a, b, c, with b and c
    		// checked.
    		Set<Tag> itemTags = AppPreferences.getInstance().getTagsOf(this.link);
    		for (Tag tag : itemTags) {
				if(!tagMap.containsKey(tag.name.value))
				{
					tagMap.put(tag.name.value, tag);
				}
			}
    		// Names follow the map's key order; selectedTags is indexed the same way, so both
    		// arrays must stay aligned.
    		String[] tagNames = tagMap.keySet().toArray(new String[0]);
    		boolean[] selectedTags = new boolean[tagNames.length];
    		for (int i = 0; i < tagNames.length; i++) {
    			Tag tag = tagMap.get(tagNames[i]);
    			// A name is checked when the item's tag set contains the Tag stored under that
    			// name in the map.
    			selectedTags[i] = itemTags.contains(tag);
			}
    		 
	    	
    		AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
    		TagCheckListener checkListener = new TagCheckListener(this, selectedTags);
    		// Multi-choice list items, their listener and their checked states
	    	builder.setMultiChoiceItems(tagNames, selectedTags, checkListener);
	    	// The same selectedTags array goes to the check listener and the Ok listener, so Ok
	    	// sees every toggle made in the dialog.
	    	builder.setPositiveButton("Ok", new TagSelectionListener (this, tagNames, tagMap, selectedTags));
	    			    	
	    	builder.create().show();
	    		    	
    	}		
	}
}
