package net.sf.talmetec.entities;

import android.view.ViewGroup;

/**
 * Common interface of the views used to edit or show a property
 */
public interface FieldEditor {
	 /**
	  * Receives the column, its declared type and the current value, which may be null.
	  */
	 void bind(Column column, Class type, Object value);
	public void setHint(int labelId);
	public void setHint(CharSequence hint);
	public boolean hasValue();
	public void setLayoutParams(ViewGroup.LayoutParams lp );
	public void setId(int id );
	public void setTag(Object tag);
	public boolean requestFocus();
	void setGravity(int gravity);
	void refresh();
}
