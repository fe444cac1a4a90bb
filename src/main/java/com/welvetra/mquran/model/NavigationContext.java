/*
 * Describes one navigation context as a CrudItem with six columns: id, name, color, icon, order
 * and grouping mode. The constructor builds each column with its FieldMeta and registers it with
 * addProperty, then keeps the returned reference in a public final field, so every column exists
 * as soon as an object does. compareTo sorts contexts by the order column, and NavigationEntry
 * repeats this layout and sorting rule for entries.
 */
package com.welvetra.mquran.model;

import android.os.Parcelable;

import com.welvetra.mquran.fragments.GroupingMode;
import com.welvetra.mquran2.R;

import net.sf.talmetec.entities.ColorSwatchView;
import net.sf.talmetec.entities.ColorTextView;
import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.FieldMeta;
import net.sf.talmetec.gui.a.ChoiceLayoutType;

/**
 * Implementation of {@link CrudItem} to hold in the Database the metadata of the available navigation contexts
 */
public class NavigationContext extends CrudItem implements Comparable<NavigationContext> {

	// ------------------- PROPERTIES REFERENCES
	public final Column<Long> contextId;
	public final Column<String> name;
	public final Column<Integer> color;
	public final Column<Integer> icon;
	// Order among contexts
	public final Column<Integer> order;
	/**
	 * Grouping mode of the context; its column is the only one here marked nullable without also
	 * being required.
	 */
	public final Column<GroupingMode> mode;
	

	// -------------------- OTHER FIELDS
	
	/**
	 * Mandatory CREATOR field for generating objects from a {@link Parcelable} 
	 */
	public static final Parcelable.Creator<NavigationContext> CREATOR =  new NavigationContextCreator();
	
	// -------------------- OTHER METHODS
	@Override
	public final String getName() {
		// Fixed name for this item type, distinct from the NAV_ENTRIES and NAV_ENTRY_LINKS names
		// of the other two classes.
		return "NAV_CONTEXTS";
	}

	@Override
	public int compareTo(NavigationContext another) {
		int value = 0;
		// A null argument yields 1, so this context sorts after null.
		if(another == null)
			value = 1;
		else {
			// A missing order counts as 0: with orders 3 and 5 the result is 3 - 5 = -2, so this
			// context sorts first.
			int myOrder = order.value==null ? 0 : order.value;
			int otherOrder = another.order.value==null ? 0 : another.order.value;
			value = myOrder-otherOrder;
			// Equal orders fall back to the hash code difference, so two contexts with the same
			// order compare as 0 only when their hash codes match, and a sorted set can then hold
			// both.
			if(value == 0)
				value = hashCode()-another.hashCode();
		}
		return value;
	}

	/**
	 * Builds the columns in the sequence id, name, color, icon, order, mode; the numbers passed to
	 * Column.create rise with that sequence (20, 30, 40, 50, 60).
	 */
	@SuppressWarnings("unchecked")
	public NavigationContext(){
		// id
		Column<Long> idColumn = Column.createDefault(Long.class, "CONTEXT_ID");
		FieldMeta idMeta = new FieldMeta();
		idMeta.value = true;
		idColumn.attributes = idMeta;
		contextId = addProperty(idColumn);
		// name
		Column<String> nameColumn = Column.create(String.class, "CONTEXT_NAME", true, 20);
		FieldMeta nameMeta = new FieldMeta();
		nameMeta.nullable = true;
		nameMeta.required = true;
		nameColumn.attributes = nameMeta;
		name = addProperty(nameColumn);
		// color
		Column<Integer> colorColumn = Column.create(Integer.class, "CONTEXT_COLOR", false, 30);
		FieldMeta colorMeta = new FieldMeta();
		colorMeta.required = true;
		colorMeta.editorClass = ColorSwatchView.class;
		colorMeta.viewerClass = ColorTextView.class;
		colorColumn.attributes = colorMeta;
		color = addProperty(colorColumn);
		// Icon
		Column<Integer> iconColumn = Column.create(Integer.class, "CONTEXT_ICON", false, 40);
		// Both arrays list the same 13 drawables in the same sequence, one through
		// IconMapper.resolveIcon and one as raw ids, so adding or moving an icon means changing
		// both at the same index; NavigationEntry keeps an identical list.
		iconColumn.attributes = new FieldMeta().withValues(ChoiceLayoutType.ICONS, new int[] {IconMapper.resolveIcon(R.drawable.ic_faq),IconMapper.resolveIcon(R.drawable.ic_menu_audio_afsy),IconMapper.resolveIcon(R.drawable.ic_menu_audio_ajam),IconMapper.resolveIcon(R.drawable.ic_menu_audio_akar),
				IconMapper.resolveIcon(R.drawable.ic_menu_audio_alaq),IconMapper.resolveIcon(R.drawable.ic_menu_audio_ayyo),IconMapper.resolveIcon(R.drawable.ic_menu_audio_basf),IconMapper.resolveIcon(R.drawable.ic_menu_audio_basi),
				IconMapper.resolveIcon(R.drawable.ic_menu_audio_budr),IconMapper.resolveIcon(R.drawable.ic_help),IconMapper.resolveIcon(R.drawable.ic_launcher),IconMapper.resolveIcon(R.drawable.ic_menu_audio),
				IconMapper.resolveIcon(R.drawable.ic_menu_audio_abba)}, new Integer[]{R.drawable.ic_faq,R.drawable.ic_menu_audio_afsy,R.drawable.ic_menu_audio_ajam,R.drawable.ic_menu_audio_akar,R.drawable.ic_menu_audio_alaq,R.drawable.ic_menu_audio_ayyo,
				R.drawable.ic_menu_audio_basf,R.drawable.ic_menu_audio_basi,R.drawable.ic_menu_audio_budr,R.drawable.ic_help,R.drawable.ic_launcher,R.drawable.ic_menu_audio,
				R.drawable.ic_menu_audio_abba});
		icon = addProperty(iconColumn);
		// Order
		order = addProperty(Column.create(Integer.class, "CONTEXT_ORDER", false, 50));
		// mode
		Column<GroupingMode> modeColumn = Column.create(GroupingMode.class, "CONTEXT_MODE", true, 60);
		FieldMeta modeMeta = new FieldMeta();
		modeMeta.nullable = true;
		modeColumn.attributes = modeMeta;
		mode = addProperty(modeColumn);
	}
	
}
