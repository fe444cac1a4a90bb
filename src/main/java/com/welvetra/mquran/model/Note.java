/*
 * Describes one row of the NOTES table as a CrudItem. The no-arg constructor creates every column,
 * attaches a FieldMeta carrying editing hints, and registers the column through addProperty. The
 * public final Column fields hold what addProperty returns, and values are read and set through
 * them. The page and link constructors first run the no-arg constructor, so every column exists
 * before their one value is set. Parcel support is delegated to NoteCreator.
 */
package com.welvetra.mquran.model;

import android.graphics.Rect;
import android.os.Parcelable;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.ColorSwatchView;
import net.sf.talmetec.entities.ColorTextView;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;

public class Note extends CrudItem {
	public final static Integer BOOKMARK_VISIBILITY = -50;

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
		// NOTE_ID is the only column marked as primary key. It is created with createDefault,
		// unlike the other columns.
		Column<Long> idColumn = Column.createDefault(Long.class, "NOTE_ID");
		// Only the id column uses createDefault and is marked read-only; the other columns use
		// Column.create.
		FieldMeta<Long> idMeta = new FieldMeta<Long>();
		idMeta.readOnly = true;
		idColumn.attributes = idMeta;
		// Every final Column field must be assigned here, because the other constructors reach
		// their fields only through this(). A field left out would stop the class from compiling.
		this.id = addProperty(idColumn);
		Column<String> titleColumn = Column.create(String.class, "NOTE_TITLE", true, 20);
		FieldMeta<String> titleMeta = new FieldMeta<String>();
		titleMeta.required = true;
		titleColumn.attributes = titleMeta;
		this.title = addProperty(titleColumn);
		Column<Integer> pageColumn = Column.create(Integer.class, "NOTE_PAGE", true, 25);
		FieldMeta<Integer> pageMeta = new FieldMeta<Integer>();
		pageMeta.required = true;
		pageColumn.attributes = pageMeta;
		this.page = addProperty(pageColumn);
		Column<Link> linkColumn = Column.create(Link.class, "NOTE_LINK", true, 29);
		// The Link and Rect columns are given an explicit VARCHAR column definition. The String,
		// Integer and Long columns in this class are given none.
		linkColumn.columnDefinition = "VARCHAR";
		FieldMeta<Link> linkMeta = new FieldMeta<Link>();
		linkMeta.required = true;
		linkColumn.attributes = linkMeta;
		this.link = addProperty(linkColumn);
		// The position column is passed false where title, page and link are passed true, yet it
		// is still marked required.
		Column<Rect> positionColumn = Column.create(Rect.class, "NOTE_POSITION", false, 30);
		positionColumn.columnDefinition = "VARCHAR";
		FieldMeta<Rect> positionMeta = new FieldMeta<Rect>();
		positionMeta.required = true;
		positionColumn.attributes = positionMeta;
		this.position = addProperty(positionColumn);
		Column<Integer> backgroundColorColumn = Column.create(Integer.class, "NOTE_BACKGROUNDCOLOR",
				false, 31);
		FieldMeta<Integer> backgroundColorMeta = new FieldMeta<Integer>();
		// Both colour columns are edited with ColorSwatchView and shown with ColorTextView. Apart
		// from the read-only id, they are the only columns that are not marked required.
		backgroundColorMeta.editorClass = ColorSwatchView.class;
		backgroundColorMeta.viewerClass = ColorTextView.class;
		backgroundColorColumn.attributes = backgroundColorMeta;
		this.backgroundColor = addProperty(backgroundColorColumn);
		Column<Integer> textColorColumn = Column.create(Integer.class, "NOTE_TEXTCOLOR", false,
				32);
		FieldMeta<Integer> textColorMeta = new FieldMeta<Integer>();
		textColorMeta.editorClass = ColorSwatchView.class;
		textColorMeta.viewerClass = ColorTextView.class;
		textColorColumn.attributes = textColorMeta;
		this.textColor = addProperty(textColorColumn);
		Column<String> contentsColumn = Column.create(String.class, "NOTE_CONTENTS", false, 40);
		FieldMeta<String> contentsMeta = new FieldMeta<String>();
		contentsMeta.required = true;
		contentsColumn.attributes = contentsMeta;
		this.contents = addProperty(contentsColumn);
		// The visibility column is passed true like title, page and link, while the colour,
		// contents and date columns are passed false.
		Column<Integer> visibilityColumn = Column.create(Integer.class, "NOTE_VISIBILITY", true,
				50);
		FieldMeta<Integer> visibilityMeta = new FieldMeta<Integer>();
		visibilityMeta.required = true;
		visibilityColumn.attributes = visibilityMeta;
		this.visibility = addProperty(visibilityColumn);
		Column<String> dateColumn = Column.create(String.class, "NOTE_DATE", false, 60);
		FieldMeta<String> dateMeta = new FieldMeta<String>();
		dateMeta.required = true;
		dateColumn.attributes = dateMeta;
		this.date = addProperty(dateColumn);
	}

	/**
	 * Only the page is set here; every other column keeps whatever the no-arg constructor left in
	 * it, so the required title, link and other columns still need values.
	 */
	public Note(int page) {
		this();
		this.page.setValue(page);
	}

	/**
	 * Only the link is set here; the required page, title and the remaining columns are left as
	 * the no-arg constructor built them.
	 */
	public Note(Link link) {
		this();
		this.link.setValue(link);
	}

	//
	// Parcelable
	// -----------

	public static final Parcelable.Creator CREATOR = new NoteCreator();
}
