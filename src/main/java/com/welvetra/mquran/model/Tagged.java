/*
 * Describes, as a CrudItem row, a read-only id plus required tag and link columns, all registered
 * in the constructor with their FieldMeta hints. getName returns "TABLE_NAME" as the table name.
 * The Link-taking constructor fills only the link after every column exists. Parcel support is
 * delegated to TaggedCreator.
 */
package com.welvetra.mquran.model;

import android.os.Parcelable;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;

public class Tagged extends CrudItem {

	//
	// Members
	// ----------

	public final Column<Long> id;
	public final Column<String> tag;
	public final Column<Link> link;
	
	@Override
	public final String getName() {
		return "TABLE_NAME";
	}

	//
	// Construction
	// -------------

	public Tagged() {

		// Initialize columns
		Column<Long> idColumn = Column.createDefault(Long.class, "TAGGED_ID");
		FieldMeta<Long> idMeta = new FieldMeta<Long>();
		idMeta.readOnly = true;
		idColumn.attributes = idMeta;
		this.id = addProperty(idColumn);
		Column<String> tagColumn = Column.create(String.class, "TAGGED_TAG", true, 20);
		FieldMeta<String> tagMeta = new FieldMeta<String>();
		tagMeta.required = true;
		tagColumn.attributes = tagMeta;
		this.tag = addProperty(tagColumn);
		Column<Link> linkColumn = Column.create(Link.class, "TAGGED_LINK", true, 30);
		// As in Note, the Link column is given an explicit VARCHAR column definition, while the
		// String and Long columns get none.
		linkColumn.columnDefinition = "VARCHAR";
		FieldMeta<Link> linkMeta = new FieldMeta<Link>();
		linkMeta.required = true;
		linkColumn.attributes = linkMeta;
		this.link = addProperty(linkColumn);
	}
	
	/**
	 * Only the link is set; the required tag column keeps the value the no-arg constructor left,
	 * so callers still have to fill it.
	 */
	public Tagged(Link link) {
		this();
		this.link.setValue(link);
	}
	
	//
	// Parcelable
	// -----------
	
	public static final Parcelable.Creator CREATOR = new TaggedCreator();

}
