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
		// The watcher is attached in every constructor, so it also sees text set by bind.
		addTextChangedListener(new EditorTextWatcher(this, context));
	}
 
	@Override
	public final void bind(Column property,
			Class class1, Object value) {
		this.property = property;
		setFormattedText(class1, value);
		// Default width is 5 ems. dimensions[0] overrides the width, and dimensions[1] above 1
		// makes the field multi-line with that many lines; e.g. {20, 3} gives 20 ems and 3 lines.
		setMinEms(5);
		int[] tpe = property.getAttributes().indexes;
		if (tpe != null && tpe.length>0) {
			setMinEms( tpe[0]);
		}
		int moreFlags = 0;
		if (tpe != null && tpe.length>1 && tpe[1]>1) {
			setSingleLine(false);
			setHorizontalScrollBarEnabled(true);
			setVerticalScrollBarEnabled(true);
			setImeOptions(EditorInfo.IME_ACTION_DONE);
			moreFlags = InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_MULTI_LINE;
			setLines(tpe[1]);
		}
		// The input type comes from the property type, with the multi-line flags added only when
		// more than one line is set.
		int inputType = FormatFactory.getSqlType(property.type)
				| moreFlags;
		
		setInputType(inputType);
		// Exact class match, so subclasses of Time or Date do not get a picker. Not focusable
		// keeps the keyboard closed; a click opens the picker instead.
		if (property.type == java.sql.Time.class) {
			this.setFocusable(false);
			this.setClickable(true);
			TimePickedListener    onTimeSet = new TimePickedListener(this, property);
			OnClickListener listener = new TimePickerOpener(this, property,onTimeSet);
			this.setOnClickListener(listener );
		}else if (property.type == java.util.Date.class) {
			this.setFocusable(false);
			this.setClickable(true);
			DatePickedListener    onTimeSet = new DatePickedListener(this, property);
			OnClickListener listener = new DatePickerOpener(this, property,onTimeSet);
			this.setOnClickListener(listener );
		}

	}

	/**
	 * trigger setText by formatting provided value
	 * 
	 * @param class1
	 * @param value
	 */
	public final void setFormattedText(Class class1,
			Object value) {
		
		// null shows as empty text. A value with no Format for its class uses String.valueOf.
		if (value == null) {
			setText("");
		} else {
			Format format = FormatFactory
					.getFormat(class1, "", Locale.getDefault());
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
	 * @param class1
	 * @return the decoded value, or null for an empty text
	 * @throws ParseException
	 */
	public final Object parseValue(Class class1)
			throws ParseException {	
		Object valueObject = null;
		// Text is trimmed; blank text returns null without parsing.
		String value = getText().toString().trim();
		if (value.length() == 0) {
			value = null;
		}
		if (value != null) {
			Format format = FormatFactory.getFormat(class1,
					"", Locale.getDefault());
			if (format != null) {
				Object result = null;
				try {
					result = format.parseObject(value);
				} catch (ParseException e) {
					// The new message names the text and the format class and keeps the original
					// error offset.
					ParseException ex =  new ParseException( 
							"Unable to decode "
									+ value
									+ " with "
									+ format.getClass()
											.getSimpleName(),
									e.getErrorOffset());
					throw ex;
				}
				// The parsed object, or the raw text when no Format exists, is converted to
				// class1.
				valueObject = FormatFactory
						.coerce(class1, result);
			} else
				valueObject = FormatFactory.coerce(class1,
						value);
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
