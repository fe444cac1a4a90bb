package com.welvetra.mquran.model;

import android.graphics.Rect;
import android.os.Parcelable;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.ColorSwatchView;
import net.sf.talmetec.entities.ColorTextView;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;

/**
 * Note row stored under the name returned by getName(). Each column is built, given its FieldMeta,
 * then registered with addProperty, whose result is kept in the final field.
 */
public class Note extends CrudItem {
	public final static Integer SENTINEL_VALUE = -50;

	//
	// Members
	// ----------

	public final Column<Long> id;
	public final Column<String> title;
	public final Column<Integer> page;
	public final Column<Link> link;
	public final Column<Rect> position;
	public final Column<Integer> backgroundColor;
	public final Column<Integer> textColor;
	public final Column<String> contents;
	public final Column<Integer> visibility;
	public final Column<String> date;

	@Override
	public final String getName() {
		return "NOTES";
	}

	//
	// Construction
	// -------------

	public Note() {
		// Initialize columns
		Column<Long> id;
		// NOTE_ID is the only column marked as primary key. It is created with createDefault,
		// unlike the other columns.
		id = Column.createDefault(Long.class, "NOTE_ID");
		FieldMeta<Long> pm_id = new FieldMeta<Long>();
		pm_id.readOnly = true;
		id.attributes = pm_id;
		this.id = addProperty(id);
		Column<String> title;
		title = Column.create(String.class, "NOTE_TITLE", true, 20);
		FieldMeta<String> pm_title = new FieldMeta<String>();
		pm_title.required = true;
		title.attributes = pm_title;
		this.title = addProperty(title);
		Column<Integer> page;
		page = Column.create(Integer.class, "NOTE_PAGE", true, 25);
		FieldMeta<Integer> pm_page = new FieldMeta<Integer>();
		pm_page.required = true;
		page.attributes = pm_page;
		this.page = addProperty(page);
		Column<Link> link;
		link = Column.create(Link.class, "NOTE_LINK", true, 29);
		// Link is not a plain SQL type, so this column is declared VARCHAR and holds the link as
		// text.
		link.label = "VARCHAR";
		FieldMeta<Link> pm_link = new FieldMeta<Link>();
		pm_link.required = true;
		link.attributes = pm_link;
		this.link = addProperty(link);
		Column<Rect> position;
		position = Column.create(Rect.class, "NOTE_POSITION", false, 30);
		// Rect is declared VARCHAR in the same way, so the position is kept as text in the table.
		position.label = "VARCHAR";
		FieldMeta<Rect> pm_position = new FieldMeta<Rect>();
		pm_position.required = true;
		position.attributes = pm_position;
		this.position = addProperty(position);
		Column<Integer> backgroundColor;
		backgroundColor = Column.create(Integer.class, "NOTE_BACKGROUNDCOLOR",
				false, 31);
		FieldMeta<Integer> pm_backgroundColor = new FieldMeta<Integer>();
		// Both color columns use a swatch to edit and a colored text to view. Neither is marked
		// required.
		pm_backgroundColor.editorClass = ColorSwatchView.class;
		pm_backgroundColor.viewerClass = ColorTextView.class;
		backgroundColor.attributes = pm_backgroundColor;
		this.backgroundColor = addProperty(backgroundColor);
		Column<Integer> textColor;
		textColor = Column.create(Integer.class, "NOTE_TEXTCOLOR", false,
				32);
		FieldMeta<Integer> pm_textColor = new FieldMeta<Integer>();
		pm_textColor.editorClass = ColorSwatchView.class;
		pm_textColor.viewerClass = ColorTextView.class;
		textColor.attributes = pm_textColor;
		this.textColor = addProperty(textColor);
		Column<String> contents;
		contents = Column.create(String.class, "NOTE_CONTENTS", false, 40);
		FieldMeta<String> pm_contents = new FieldMeta<String>();
		pm_contents.required = true;
		contents.attributes = pm_contents;
		this.contents = addProperty(contents);
		Column<Integer> visibility;
		visibility = Column.create(Integer.class, "NOTE_VISIBILITY", true,
				50);
		FieldMeta<Integer> pm_visibility = new FieldMeta<Integer>();
		pm_visibility.required = true;
		visibility.attributes = pm_visibility;
		this.visibility = addProperty(visibility);
		Column<String> date;
		date = Column.create(String.class, "NOTE_DATE", false, 60);
		FieldMeta<String> pm_date = new FieldMeta<String>();
		pm_date.required = true;
		date.attributes = pm_date;
		this.date = addProperty(date);
	}

	public Note(int page) {
		// this() must run first so the page column exists before its value is set.
		this();
		this.page.setValue(page);
	}

	public Note(Link link) {
		// this() builds every column first. Only the link is filled, and the other required
		// columns stay unset.
		this();
		this.link.setValue(link);
	}

	//
	// Parcelable
	// -----------

	public static final Parcelable.Creator CREATOR = new NoteCreator();
}
