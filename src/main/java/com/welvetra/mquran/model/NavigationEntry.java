/*
 * Describes one navigation entry as a CrudItem whose columns hold its id, owning context id, name,
 * description, color, icon and order. It also has a relation to NavigationEntryLinks rows and an
 * in-memory set of Link objects. The no-argument constructor builds every column and the relation,
 * and the four-argument one runs it, then fills id, context, name and description. containsLink
 * answers from the in-memory links set, not from the relation, and compareTo sorts entries by
 * their order column in the same way NavigationContext sorts contexts.
 */
package com.welvetra.mquran.model;

import android.os.Parcelable;

import com.welvetra.mquran.mushaf.Word;
import com.welvetra.mquran2.R;

import java.util.TreeSet;

import net.sf.talmetec.entities.ColorSwatchView;
import net.sf.talmetec.entities.ColorTextView;
import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;
import net.sf.talmetec.entities.RelationField;
import net.sf.talmetec.gui.a.ChoiceLayoutType;

/**
 * Holds the metadata for a Navigation Entry together with its links
 */

public class NavigationEntry extends CrudItem implements Comparable<NavigationEntry> {

	// ------------------- PROPERTIES REFERENCES
	public final Column<Long> entryId;
	/**
	 * Id of the NavigationContext this entry belongs to; its column is named CONTEXT_ID, the same
	 * name as the context's id column.
	 */
	public final Column<Long> contextId;
	public final Column<String> name;
	public final Column<String> description;
	// Color
	public final Column<Integer> color;
	public final Column<Integer> icon;
	// Order among entries
	public final Column<Integer> order;

	// -------------------- OTHER FIELDS

	public transient TreeSet<Link> links;
	/**
	 * Relation from this entry's entryId column to the entryId column of NavigationEntryLinks,
	 * under the name NAVIGATIONENTRY_LINKS; the constructor creates a throwaway
	 * NavigationEntryLinks only to reach that column.
	 */
	public final RelationField<NavigationEntryLinks, TreeSet<NavigationEntryLinks>> entryLinks;

	/**
	 * Mandatory CREATOR field for generating objects from a {@link Parcelable}
	 */
	public static final Parcelable.Creator<NavigationEntry> CREATOR = new NavigationEntryCreator();

	// -------------------- OTHER METHODS
	@Override
	public final String getName() {
		return "NAV_ENTRIES";
	}

	/**
	 * Checks whether one of the links points to the given word
	 * 
	 * @param word the word to look for
	 * @return true if a link to the word exists
	 */
	public final boolean containsLink(Word word) {
		boolean found = false;
		// Linear scan that stops at the first link whose comparePosition with the word is 0; an
		// empty set gives false.
		for (Link link : links) {
			if (link.comparePosition(word) == 0) {
				found = true;
				break;
			}
		}
		return found;
	}

	@Override
	public int compareTo(NavigationEntry another) {
		int value = 0;
		if (another == null)
			value = 1;
		else {
			// Same rule as NavigationContext.compareTo: a missing order counts as 0, and equal
			// orders fall back to the hash code difference.
			int myOrder = order.value == null ? 0 : order.value;
			int otherOrder = another.order.value == null ? 0 : another.order.value;
			value = myOrder - otherOrder;
			if (value == 0)
				value = hashCode() - another.hashCode();
		}
		return value;
	}

	/**
	 * Builds every column, then the relation, then the empty links set; the relation is created
	 * after entryId is assigned because entryId is passed to it.
	 */
	@SuppressWarnings("unchecked")
	public NavigationEntry() {
		// id
		Column<Long> idColumn = Column.createDefault(Long.class, "ENTRY_ID");
		FieldMeta idMeta = new FieldMeta();
		idMeta.value = true;
		idColumn.attributes = idMeta;
		entryId = addProperty(idColumn);
		// idContext
		Column<Long> contextColumn = Column.create(Long.class, "CONTEXT_ID", true, 11);
		FieldMeta contextMeta = new FieldMeta();
		contextMeta.value = true;
		contextColumn.attributes = contextMeta;
		contextId = addProperty(contextColumn);
		// name
		Column<String> nameColumn = Column.create(String.class, "ENTRY_NAME", true, 20);
		FieldMeta nameMeta = new FieldMeta();
		nameMeta.nullable = true;
		nameMeta.required = true;
		nameColumn.attributes = nameMeta;
		name = addProperty(nameColumn);
		// description
		Column<String> descriptionColumn = Column.create(String.class, "ENTRY_DESCRIPTION", false, 21);
		FieldMeta descriptionMeta = new FieldMeta();
		descriptionMeta.nullable = true;
		descriptionMeta.required = true;
		descriptionColumn.attributes = descriptionMeta;
		description = addProperty(descriptionColumn);
		// color
		Column<Integer> colorColumn = Column.create(Integer.class, "ENTRY_COLOR", false, 30);
		FieldMeta colorMeta = new FieldMeta();
		colorMeta.required = true;
		colorMeta.editorClass = ColorSwatchView.class;
		colorMeta.viewerClass = ColorTextView.class;
		colorColumn.attributes = colorMeta;
		color = addProperty(colorColumn);
		// Icon
		Column<Integer> iconColumn = Column.create(Integer.class, "ENTRY_ICON", false, 40);
		// Same 13 icons, in the same sequence, as NavigationContext; the resolved and raw arrays
		// must stay aligned index by index.
		iconColumn.attributes = new FieldMeta().withValues(
				ChoiceLayoutType.ICONS,
				new int[] { IconMapper.resolveIcon(R.drawable.ic_faq), IconMapper.resolveIcon(R.drawable.ic_menu_audio_afsy),
						IconMapper.resolveIcon(R.drawable.ic_menu_audio_ajam), IconMapper.resolveIcon(R.drawable.ic_menu_audio_akar),
						IconMapper.resolveIcon(R.drawable.ic_menu_audio_alaq), IconMapper.resolveIcon(R.drawable.ic_menu_audio_ayyo),
						IconMapper.resolveIcon(R.drawable.ic_menu_audio_basf), IconMapper.resolveIcon(R.drawable.ic_menu_audio_basi),
						IconMapper.resolveIcon(R.drawable.ic_menu_audio_budr), IconMapper.resolveIcon(R.drawable.ic_help),
						IconMapper.resolveIcon(R.drawable.ic_launcher), IconMapper.resolveIcon(R.drawable.ic_menu_audio),
						IconMapper.resolveIcon(R.drawable.ic_menu_audio_abba) }, new Integer[] { R.drawable.ic_faq,
						R.drawable.ic_menu_audio_afsy, R.drawable.ic_menu_audio_ajam, R.drawable.ic_menu_audio_akar,
						R.drawable.ic_menu_audio_alaq, R.drawable.ic_menu_audio_ayyo, R.drawable.ic_menu_audio_basf,
						R.drawable.ic_menu_audio_basi, R.drawable.ic_menu_audio_budr, R.drawable.ic_help, R.drawable.ic_launcher,
						R.drawable.ic_menu_audio, R.drawable.ic_menu_audio_abba });
		icon = addProperty(iconColumn);
		// Order
		order = addProperty(Column.create(Integer.class, "ENTRY_ORDER", false, 50));
		// sub-properties
		entryLinks = addSubProperty(new RelationField<NavigationEntryLinks, TreeSet<NavigationEntryLinks>>(NavigationEntryLinks.class, entryId, new NavigationEntryLinks().entryId, "NAVIGATIONENTRY_LINKS"));
		// Starts empty and is filled separately from entryLinks, and nothing in this class copies
		// between the two; the field is transient, so Java serialization skips it.
		links = new TreeSet<Link>();
	}

	/**
	 * Creates an entry with its id, context, name and description
	 * @param idEntry id of the entry
	 * @param idContext id of the context the entry belongs to
	 * @param name name of the entry
	 * @param description description of the entry
	 */
	public NavigationEntry(Long idEntry, Long idContext, String name, String description) {
		// this() must run first: it assigns every final column field, so the setValue calls below
		// have columns to write to.
		this();
		this.entryId.setValue(idEntry);
		this.contextId.setValue(idContext);
		this.name.setValue(name);
		this.description.setValue(description);
	}
}
