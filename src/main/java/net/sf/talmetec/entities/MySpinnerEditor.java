/*
 * A spinner editing a column's value. setOptions builds one ChoiceItem list: first an italic entry
 * repeating the initial choice, then one entry per option, gives it to a ChoiceAdapter, selects
 * the first entry and attaches a SpinnerSelectionListener. bind only records the column and value,
 * and setOptions resets value to the initial choice.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Html;
import android.util.AttributeSet;

import java.util.ArrayList;

import net.sf.talmetec.gui.a.ChoiceAdapter;
import net.sf.talmetec.gui.a.ChoiceItem;
import net.sf.talmetec.gui.a.ChoiceLayoutType;

/**
 * a spinner editor whose first entry shows the initial value in italics
 * 
 */
public class MySpinnerEditor extends AppCompatSpinner implements FieldEditor {

	public MySpinnerEditor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public MySpinnerEditor(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public MySpinnerEditor(Context context) {

		super(context);
	}

	@Override
	public final void bind(Column property, Class type,
			Object value) {

		this.property = property;
		this.value = value;
	}

	/**
	 * fills the spinner with the provided options, the initial choice first
	 */
	public final void setOptions(
			Context context,
			int[] icons,
			Object[] options,
			CharSequence[] alternatives,
			int viewType, Object initialChoice,
			boolean hideHtmlNull) {
		this.value = initialChoice;
		ArrayList items = new ArrayList();
		int itemIcon = 0;
		if (icons != null) {
			for (int i = 0; i < options.length; i++) {
				// icons and alternatives must be at least as long as options; ObjectUtils.equals
				// accepts nulls, and if several options equal the initial choice the last match
				// wins.
				if (org.apache.commons.lang3.ObjectUtils.equals(options[i], initialChoice)) {
					itemIcon = icons[i];
				}
			}
		}
		CharSequence initialLabel = null;
		if (alternatives != null) {
			for (int i = 0; i < options.length; i++) {
				if (org.apache.commons.lang3.ObjectUtils.equals(options[i], initialChoice)) {
					initialLabel = alternatives[i];
				}
			}
		}

		String initialText = "";

		// A non-null value without an alternative shows its own string, e.g. 3 gives "<i>3</i>";
		// otherwise the alternative is used, and a null value with no alternative gives the text
		// "null" by string concatenation.
		if (this.value!=null && initialLabel == null) {
			initialText += this.value;
		} else {
			initialText += initialLabel;
		}

		// Html.fromHtml turns the markup into styled text, so this first row renders in italics.
		addItem(viewType, items, itemIcon,
				initialChoice, Html.fromHtml("<i>" + initialText
						+ "</i>"), hideHtmlNull);
		for (int i = 0; i < options.length; i++) {
			Object item = options[i];
			CharSequence label = alternatives != null ? alternatives[i] : String.valueOf(item);
			int icon = icons != null ? icons[i]
					: 0;
			addItem(viewType, items, icon, item, label,
					hideHtmlNull);
		}
		adapter = new ChoiceAdapter(context,
				items, viewType);

		setAdapter(adapter);
		// Index 0 is the italic copy of the initial choice, so the spinner starts on it.
		setSelection(0);
		setOnItemSelectedListener(new SpinnerSelectionListener(this,
				context));
	}

	private ChoiceAdapter adapter;

	/**
	 * Adds one ChoiceItem unless the item is null and hideHtmlNull is true. Icon layouts get the
	 * icon, but a null item becomes an empty label with icon 0 and tag Integer 0; other layouts
	 * never get an icon.
	 */
	private static void addItem(int viewType, ArrayList items, int icon,
			Object item, CharSequence label, boolean hideHtmlNull) {
		if (!hideHtmlNull||item!=null) {
			int itemId = 0;
			if (item!=null) {
				// Ids come from hashCode, so the initial entry and the option equal to it share
				// the same id, and null gets 0.
				itemId = item.hashCode();
			}
			if (viewType == ChoiceLayoutType.ICON || viewType == ChoiceLayoutType.ICON_LABEL
					|| viewType == ChoiceLayoutType.ICON_SMALL) {
				if (item==null) {
					items.add(new ChoiceItem(itemId, "", 0, Integer.valueOf(0)));

				} else {
					items.add(new ChoiceItem(itemId, label, icon, item));
				}
			} else {
				items.add(new ChoiceItem(itemId, label, 0, item));
			}
		}
	}

	Column property;

	public Object value;

	public final void setValue(Object value) {
		this.value = value;
	}

	@Override
	public final boolean hasValue() {
		return true;
	}

	@Override
	public final void refresh() {

	}

	@Override
	public void setHint(CharSequence hint) {

	}

	@Override
	public void setHint(int resId) {

	}

}
