package com.welvetra.mquran.model;

import android.os.Parcelable;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.ColorSwatchView;
import net.sf.talmetec.entities.ColorTextView;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;

/**
 * Sorted by name through compareTo. Equality and hashing use only the id.
 */
public class Tag extends CrudItem implements Comparable {

	//
	// Members
	// ----------

	public final Column<Long> id;
	public final Column<String> name;
	public final Column<Integer> color;

	@Override
	public final String getName() {
		return "TAGS";
	}

	//
	// Construction
	// -------------

	public Tag() {

		// Initialize columns
		Column<Long> id;
		id = Column.createDefault(Long.class, "TAG_ID");
		FieldMeta<Long> pm_id = new FieldMeta<Long>();
		pm_id.readOnly = true;
		id.attributes = pm_id;
		this.id = addProperty(id);
		Column<String> name;
		name = Column.create(String.class, "TAG_NAME", true, 20);
		FieldMeta<String> pm_name = new FieldMeta<String>();
		pm_name.required = true;
		name.attributes = pm_name;
		this.name = addProperty(name);
		Column<Integer> color;
		color = Column.create(Integer.class, "TAG_COLOR", false, 30);
		// A local named FieldMeta hides the type name for the rest of this constructor.
		FieldMeta<Integer> FieldMeta = new FieldMeta<Integer>();
		FieldMeta.required = true;
		FieldMeta.editorClass = ColorSwatchView.class;
		FieldMeta.viewerClass = ColorTextView.class;
		color.attributes = FieldMeta;
		this.color = addProperty(color);
	}

	//
	// Parcelable
	// -----------

	public static final Parcelable.Creator CREATOR = new TagCreator();

	//
	// Comparable
	// -----------

	/**
	 * to sort by name
	 */
	public int compareTo(Object o) {
		int r;
		Tag t = (Tag) o;
		// A tag with no name sorts before a named tag; two tags without names are ordered as
		// equal names are.
		if (name.value == null) {
			r = t.name.value == null ? hashCode() - t.hashCode() : -1;
		} else if (t.name.value == null) {
			r = 1;
		} else {
			r = name.value.compareTo(t.name.value);
			// Assert distinct order for unequal elements.
			if (r == 0)
				r = hashCode() - t.hashCode();
		}
		return r;
	}

	//
	// Hashing and Equals
	// -------------------

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Two tags without an id both hash to 31 (31 * 1 + 0), matching equals, which treats them
		// as equal.
		result = prime * result + ((id.value == null) ? 0 : id.value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Tag other = (Tag) obj;
		// Two tags are equal when both ids are null, or when both ids are equal.
		if (id.value == null) {
			if (other.id.value != null)
				return false;
		}
		else if (!id.value.equals(other.id.value))
			return false;
		return true;
	}

}
