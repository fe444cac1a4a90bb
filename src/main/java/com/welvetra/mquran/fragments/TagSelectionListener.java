package com.welvetra.mquran.fragments;

import android.content.DialogInterface;

import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.Tag;
import com.welvetra.mquran.model.Tagged;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.gui.ItemData;

/**
 * Applies the checked states from the tag list to the item when Ok is pressed.
 */
final class TagSelectionListener implements DialogInterface.OnClickListener {

	TagSelectionListener(TagEditClickListener tagEditListener, String[] tagNames, Map<String, Tag> tagMap, boolean[] selectedTags) {
		this.owner = tagEditListener;
		this.tagNames = tagNames;
		this.tagMap = tagMap;
		this.checked = selectedTags;
	}

	final TagEditClickListener owner;

	final String[] tagNames;

	final Map<String, Tag> tagMap;

	final boolean[] checked;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
		Set<Tag> tags = AppPreferences.getInstance().getTagsOf(this.owner.link);
		// Relies on checked being index-aligned with tagNames.
		for (int i = 0; i < tagNames.length; i++) {
			Tag tag = this.tagMap.get(tagNames[i]);
			if(checked[i]) 
			{
				tags.add(tag);
				AppPreferences.getInstance().addTag(this.owner.link, tag);								
			}
			else
			{
				// Unchecking removes the tag from the set and deletes every Tagged entity of this
				// item whose tag name matches, ignoring case.
				tags.remove(tag);		
				// Remove this item's Tagged entities for the unchecked tag, on this thread, as the
				// tag line below is read back from the stored rows
	    		Collection<Tagged> allTagged = AppPreferences.getInstance().getTaggedItems(this.owner.link);
	    		for (Tagged tagged : allTagged) {
					if(tagged.tag.value.equalsIgnoreCase(tag.name.value))
					{
						EntityManager.getInstance().remove(tagged, false);
					}
				}
				
				
			}
		}		
		
				
 		// The list item and tag TextView are refreshed from stored data after all changes; there is
		// no list item when the detail was opened from the page drawer.
 		ItemData itemDataToUpdate = new ItemData();
 		if (PlaybackController.instance().openedCard != null)
 			itemDataToUpdate = PlaybackController.instance().openedCard.data;
 		itemDataToUpdate.description = AppPreferences.getInstance().getTagNames(this.owner.link);
 		Tag firstTag = AppPreferences.getInstance().getFirstColoredTag(this.owner.link);
		// Flags take the color of the item's first colored tag, or 0 when none has a color.
		if(firstTag!=null)
		{
			itemDataToUpdate.flags=firstTag.color.value;
		}
		else itemDataToUpdate.flags=0;	 			
		this.owner.tagsView.setText(itemDataToUpdate.description);
		if (PlaybackController.instance().openedCard != null)
		PlaybackController.instance().openedCard.adapter.notifyDataSetChanged();		
	}
}
