/*
 * A TextView that shows a column value as text: bind formats it through FormatFactory with the
 * default locale, giving empty text for null and String.valueOf when no Format exists.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.Format;
import java.util.Locale;

/**
 * a TextView displaying a formatted value.
 * 
 */
public class MyTextViewer extends AppCompatTextView
	 implements FieldEditor {


	public MyTextViewer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTextViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextViewer(Context context) {
		super(context);
	}

	@Override
	public final void bind(Column property,
			Class type, Object value) {
		setFormattedText(type,value);
	}
	
	public void setFormattedText(Class type,
			Object value) {
		// Subclasses returning false from isDisplayOnly skip this formatting; CrudItemViewer calls
		// this method and then sets its own text from a lookup.
		if (isDisplayOnly()	) {
			if (value == null) {
				setText("");
			} else {
				Format format = FormatFactory
						.getFormat(type, "", Locale.getDefault());
				if (format != null) {
					setText(format.format(value));
				} else {
					setText(String.valueOf(value));
				}
			} 
		}
	}

	/**
	 * @return true to display the formatted value as text
	 */
	protected boolean isDisplayOnly() {
		return true;
	}

	@Override
	public boolean hasValue() {
		return true;
	}

	@Override
	public final void refresh() {
		
	}
}
