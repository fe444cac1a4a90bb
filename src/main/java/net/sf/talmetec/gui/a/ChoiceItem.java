/*
 * Holds one row's data for ChoiceAdapter: id, title, optional description, icon resource or
 * bitmap, colors, listeners, action buttons and an optional nested adapter shown as an inline
 * spinner. A value of 0 in textColor, iconTint or iconRes means default title colors, no tint and
 * a transparent icon.
 */
package net.sf.talmetec.gui.a;

import android.graphics.Bitmap;
import android.view.View;

public final class ChoiceItem {

	boolean showSpacer;
	int backgroundColor = Integer.MAX_VALUE; // no coloring
	public int textColor;
	long id;
	public CharSequence title;
	public String description;
	int iconRes;
	Bitmap bitmap;
	public int iconTint;
	public Object tag;
	View.OnClickListener titleClickListener;
	View.OnClickListener itemClickListener;
	public ChoiceAction actions[];
	ChoiceAdapter adapter;

	public ChoiceItem(long id, CharSequence title, int iconRes, int textColor, Object tag) {
		this.id = id;
		this.title = title;
		this.iconRes = iconRes;
		this.tag = tag;
		this.textColor = textColor;
	}

	public ChoiceItem(long id, CharSequence title, int iconRes, Object tag) {
		this.id = id;
		this.title = title;
		this.iconRes = iconRes;
		this.tag = tag;
	}

	public ChoiceItem(long id, CharSequence title, int iconRes) {
		this.id = id;
		this.title = title;
		this.iconRes = iconRes;
	}

	@Override
	public final String toString() {
		// For id 5 and title Open this gives ChoiceItem:5-Open.
		return this.getClass().getSimpleName() + ":" + id + "-" + title;
	}

}
