/*
 * Describes one link row of a navigation entry: its own id, the owning entry's id and a Link
 * value. Each is built as a Column with its FieldMeta and registered with addProperty in the
 * constructor.
 */
package com.welvetra.mquran.model;

import android.os.Parcelable;

import com.welvetra.mquran.LinkEditor;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;

/**
 * Entity to hold the links of a Navigation Entry
 */

public class NavigationEntryLinks extends CrudItem{

	// ------------------- PROPERTIES REFERENCES
	public final Column<Long> entryLinkId;
	/**
	 * Target of the NavigationEntry.entryLinks relation, which joins on this column.
	 */
	public final Column<Long> entryId;
	public final Column<Link> link;
	
	// -------------------- OTHER FIELDS
	
	/**
	 * Mandatory CREATOR field for generating objects from a {@link Parcelable} 
	 */
	public static final Parcelable.Creator<NavigationEntryLinks> CREATOR =  new NavigationEntryLinksCreator();
	
	// -------------------- OTHER METHODS
	@Override
	public final String getName() {
		// Name for this item type, distinct from NAV_CONTEXTS and NAV_ENTRIES.
		return "NAV_ENTRY_LINKS";
	}

	@SuppressWarnings("unchecked")
	public NavigationEntryLinks(){
		// id
		Column<Long> idColumn = Column.createDefault(Long.class, "ENTRYLINK_ID");
		FieldMeta idMeta = new FieldMeta();
		idMeta.value = true;
		idColumn.attributes = idMeta;
		entryLinkId = addProperty(idColumn);
		// idEntry
		Column<Long> entryColumn = Column.create(Long.class, "ENTRY_ID", true, 11);
		FieldMeta entryMeta = new FieldMeta();
		entryMeta.value = true;
		entryColumn.attributes = entryMeta;
		entryId = addProperty(entryColumn);
		// link
		Column<Link> linkColumn = Column.create(Link.class, "ENTRYLINK_LINK", false, 20);
		// The Link value gets a VARCHAR column definition, so it is kept as text, and LinkEditor
		// is set below as its editor.
		linkColumn.columnDefinition = "VARCHAR";
		FieldMeta linkMeta = new FieldMeta();
		linkMeta.nullable = true;
		linkMeta.required = true;
		linkMeta.editorClass = LinkEditor.class;
		linkColumn.attributes = linkMeta;
		link = addProperty(linkColumn);
	}
	
}
