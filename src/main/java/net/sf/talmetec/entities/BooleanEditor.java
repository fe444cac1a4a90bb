/*
 * A checkbox that edits a Boolean column: bind stores the column and shows the value, and each
 * constructor attaches a BooleanEditorListener that receives later check changes.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.util.AttributeSet;

/**
 * a checkbox editing a Boolean value
 * 
 */
public class BooleanEditor extends android.support.v7.widget.AppCompatCheckBox
		implements FieldEditor {
	

	@Override
	public final void bind(Column property, Class type,
			Object value) {
		// Any value that is not a Boolean or null fails here with a ClassCastException.
		Boolean boolValue = (Boolean)value;
		this.column = property;
		setValue(boolValue);
	}

	public BooleanEditor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupListener(context);
	}

	public BooleanEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupListener(context);
	}

	public BooleanEditor(Context context) {
		super(context);
		setupListener(context);
	}
	
	private void setupListener(Context context) {
		setOnCheckedChangeListener(new BooleanEditorListener(this, context));
	}
	
	Boolean value;

	public final void setValue(Boolean value) {
		// A null value is stored as false, so setChecked always gets a real boolean; the listener
		// is notified when the checked state changes.
		this.value = value != null?value:false;
		setChecked(this.value);
	}

	@Override
	public final boolean hasValue() {
		return true;
	}

	Column column;

	@Override
	public final  void refresh() {
		
	}

	@Override
	public void setGravity(int gravity) {
	}

}
