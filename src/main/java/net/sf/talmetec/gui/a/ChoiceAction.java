/*
 * Holds one row action button's click listener and icon, defaulting to the platform delete icon.
 */
package net.sf.talmetec.gui.a;

import android.view.View;

public final class ChoiceAction {

	public ChoiceAction(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	View.OnClickListener clickListener;
	int iconRes = android.R.drawable.ic_menu_delete;

}
