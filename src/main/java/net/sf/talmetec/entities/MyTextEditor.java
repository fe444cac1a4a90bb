/*
 * An EditText that edits one column. bind shows the formatted value, sizes the field from the
 * column's indexes and sets the input type. For Time or Date columns it replaces typing with a
 * picker opened on click. parseValue turns the text back into a value of the given type.
 * Formatting both ways goes through FormatFactory with the default locale, and an
 * EditorTextWatcher added in every constructor follows text changes.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import java.text.Format;
import java.text.ParseException;
import java.util.Locale;

/**
 * an edittext
 * 
 */
public class MyTextEditor extends android.support.v7.widget.AppCompatEditText implements
		FieldEditor {

	public MyTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupListeners(context);
	}

	public MyTextEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupListeners(context);
	}

	public MyTextEditor(Context context) {
		super(context);
		setupListeners(context);
	}

	private void setupListeners(Context context) {
		setTextAppearance(context, android.R.style.TextAppearance_Medium);
		addTextChangedListener(new EditorTextWatcher(this, context));
	}
 
	@Override
	public final void bind(Column property,
			Class type, Object value) {
		this.property = property;
		setFormattedText(type, value);
		setMinEms(5);
		// indexes work as dimensions: the first gives the minimum width in ems, 5 when absent, and
		// a second above 1 gives the line count; e.g. {20, 3} makes a 20-em field of three lines.
		int[] dimensions = property.getAttributes().indexes;
		if (dimensions != null && dimensions.length>0) {
			setMinEms( dimensions[0]);
		}
		int moreFlags = 0;
		if (dimensions != null && dimensions.length>1 && dimensions[1]>1) {
			setSingleLine(false);
			setHorizontalScrollBarEnabled(true);
			setVerticalScrollBarEnabled(true);
			setImeOptions(EditorInfo.IME_ACTION_DONE);
			// These flags are ORed onto the type-based input type from FormatFactory, so a
			// multi-line field keeps its text class even if the type gives another.
			moreFlags = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_MULTI_LINE;
			setLines(dimensions[1]);
		}
		int inputType = FormatFactory.getInputType(property.type)
				| moreFlags;
		
		setInputType(inputType);
		// Classes are compared by identity, so subclasses of Time or Date get no picker. The field
		// cannot take focus, so no keyboard opens, and a click opens the picker instead.
		if (property.type == java.sql.Time.class) {
			this.setFocusable(false);
			this.setClickable(true);
			TimePickedListener timeListener = new TimePickedListener(this, property);
			OnClickListener listener = new TimePickerOpener(this, property, timeListener);
			this.setOnClickListener(listener );
		}else if (property.type == java.util.Date.class) {
			this.setFocusable(false);
			this.setClickable(true);
			DatePickedListener dateListener = new DatePickedListener(this, property);
			OnClickListener listener = new DatePickerOpener(this, property, dateListener);
			this.setOnClickListener(listener );
		}

	}

	/**
	 * trigger setText by formatting provided value
	 * 
	 * @param type
	 * @param value
	 */
	public final void setFormattedText(Class type,
			Object value) {
		
		// Null shows as empty text, and parseValue turns empty text back into null, so a null
		// value survives a round trip.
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

	/**
	 * decode text using a format for string conversion
	 * 
	 * @param type
	 * @return the decoded value, or null for an empty text
	 * @throws ParseException
	 */
	public final Object parseValue(Class type)
			throws ParseException {	
		Object valueObject = null;
		// Surrounding spaces are trimmed, so blank text counts as no value and the method returns
		// null.
		String text = getText().toString().trim();
		if (text.length() == 0) {
			text = null;
		}
		if (text != null) {
			Format format = FormatFactory.getFormat(type,
					"", Locale.getDefault());
			if (format != null) {
				Object result = null;
				try {
					result = format.parseObject(text);
				} catch (ParseException e) {
					// Rethrown with the text and the Format's class name in the message, keeping
					// the original error offset.
					throw new ParseException(
							"Unable to decode "
									+ text
									+ " with "
									+ format.getClass()
											.getSimpleName(),
									e.getErrorOffset());
				}
				// The parsed object, or the raw text when no Format exists, is converted to
				// type.
				valueObject = FormatFactory
						.coerce(type, result);
			} else
				valueObject = FormatFactory.coerce(type,
						text);
		}
		return valueObject;
	}

	Column property;

	@Override
	public final boolean hasValue() {
		return true;
	}

	@Override
	public final void refresh() {
		
	}

}
