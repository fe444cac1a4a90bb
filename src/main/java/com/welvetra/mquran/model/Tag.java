/*
 * Describes one row of the TAGS table as a CrudItem with a read-only id, a required name and a
 * required colour, each registered in the constructor together with its FieldMeta hints. Tags sort
 * by name, and ties are broken by hashCode. Both the hash and equals depend on the id alone, so
 * compareTo returns 0 only for tags whose names are equal or both missing and whose ids hash
 * alike. Parcel support is delegated to TagCreator.
 */
package com.welvetra.mquran.model;

import android.os.Parcelable;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.ColorSwatchView;
import net.sf.talmetec.entities.ColorTextView;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;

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
		Column<Long> idColumn = Column.createDefault(Long.class, "TAG_ID");
		FieldMeta<Long> idMeta = new FieldMeta<Long>();
		idMeta.readOnly = true;
		idColumn.attributes = idMeta;
		this.id = addProperty(idColumn);
		// The name column is the only column, apart from the id, that is passed true; the colour
		// column is passed false.
		Column<String> nameColumn = Column.create(String.class, "TAG_NAME", true, 20);
		FieldMeta<String> nameMeta = new FieldMeta<String>();
		nameMeta.required = true;
		nameColumn.attributes = nameMeta;
		this.name = addProperty(nameColumn);
		Column<Integer> colorColumn = Column.create(Integer.class, "TAG_COLOR", false, 30);
		FieldMeta<Integer> colorMeta = new FieldMeta<Integer>();
		colorMeta.required = true;
		colorMeta.editorClass = ColorSwatchView.class;
		colorMeta.viewerClass = ColorTextView.class;
		colorColumn.attributes = colorMeta;
		this.color = addProperty(colorColumn);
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
		int result;
		// A non-Tag argument makes the cast throw a ClassCastException. A null argument throws a
		// NullPointerException on other.name.
		Tag other = (Tag) o;
		// A tag with no name sorts before a named tag; two tags without names are ordered as
		// equal names are.
		if (name.value == null) {
			// Example: two unnamed tags with ids 5 and 7 hash to 36 and 38, so the result is -2
			// and the tag with id 5 sorts first.
			result = other.name.value == null ? hashCode() - other.hashCode() : -1;
		} else if (other.name.value == null) {
			result = 1;
		} else {
			// String.compareTo compares the names by UTF-16 code unit, so uppercase letters sort
			// before lowercase ones.
			result = name.value.compareTo(other.name.value);
			// Assert distinct order for unequal elements.
			if (result == 0)
				result = hashCode() - other.hashCode();
		}
		return result;
	}

	//
	// Hashing and Equals
	// -------------------

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id hashes to 0, which gives 31. An id of 5 gives 31*1+5 = 36. The name and colour
		// never enter the hash, which keeps it consistent with equals.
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
		// Two tags that both have null ids are equal whatever their names, so every unsaved tag
		// equals every other unsaved tag.
		if (id.value == null) {
			if (other.id.value != null)
				return false;
		}
		else if (!id.value.equals(other.id.value))
			return false;
		return true;
	}

}
