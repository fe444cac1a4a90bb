package com.welvetra.mquran.model;

import android.os.Parcelable;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;

/**
 * Links a tag string to a Link. One row holds one tag-link pair.
 */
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
		Column<Long> id;
		id = Column.createDefault(Long.class, "TAGGED_ID");
		FieldMeta<Long> pm_id = new FieldMeta<Long>();
		pm_id.readOnly = true;
		id.attributes = pm_id;
		this.id = addProperty(id);
		Column<String> tag;
		tag = Column.create(String.class, "TAGGED_TAG", true, 20);
		FieldMeta<String> pm_tag = new FieldMeta<String>();
		pm_tag.required = true;
		tag.attributes = pm_tag;
		this.tag = addProperty(tag);
		Column<Link> link;
		link = Column.create(Link.class, "TAGGED_LINK", true, 30);
		// Link is kept as text in a VARCHAR column, as in Note.
		link.label = "VARCHAR";
		FieldMeta<Link> pm_link = new FieldMeta<Link>();
		pm_link.required = true;
		link.attributes = pm_link;
		this.link = addProperty(link);
	}
	
	public Tagged(Link link) {
		// Only the link is set here. The tag column, which is also required, stays unset.
		this();
		this.link.setValue(link);
	}
	
	//
	// Parcelable
	// -----------
	
	public static final Parcelable.Creator CREATOR = new TaggedCreator();

}
