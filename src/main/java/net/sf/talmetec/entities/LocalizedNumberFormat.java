/*
 * Formats and strictly parses numbers with the NumberFormat of the locale, building a new
 * formatter on every call. The no-argument constructor uses Locale.FRANCE. Parsing rejects input
 * that has text left over after the number.
 */
package net.sf.talmetec.entities;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

public final class LocalizedNumberFormat extends Format {
	private final String pattern;
	private final Locale locale;
	private static LocalizedNumberFormat defaultInstance = null;
	
	public LocalizedNumberFormat() {
		this(Locale.FRANCE);
	}
		
	public LocalizedNumberFormat(Locale aLocale) {
        locale = aLocale;
        pattern = null;
    }

	public final StringBuffer format(Object value, StringBuffer buffer, FieldPosition pos) {
		 NumberFormat numberFormat;
		if (pattern != null) {
			numberFormat = new DecimalFormat(pattern);
		} else {
			numberFormat = NumberFormat.getNumberInstance(locale);
		}

		return buffer.append(numberFormat.format(value));

	}

	public final Object parseObject(String source, ParsePosition pos) {
		Number result = null;
		if (source != null) {
			String text = source.trim();
			if (text.length() != 0) {
				// Removing grouping spaces lets "1 234,5" read as 1234,5.
				text = text.replace(" ", "").replace("\u00a0", ""); // Non breakable space
				if (locale.getLanguage().equalsIgnoreCase("FR")) {
					// In French locales a dot becomes the comma decimal separator, so "3.5" parses
					// as 3.5.
					text = text.replace('.', ',');
				}

				NumberFormat numberFormat;
				if (pattern != null) {
					numberFormat = new DecimalFormat(pattern);
				} else {
					numberFormat = NumberFormat.getNumberInstance(locale);
				}

				final ParsePosition parsePosition = new ParsePosition(0);
				result = (Number)numberFormat.parseObject(text, parsePosition);
				// Trailing text that was not consumed rejects the whole input: "12abc" returns
				// null rather than 12.
				if (text.length() > parsePosition.getIndex() || parsePosition.getErrorIndex() != -1) {
					return null;

				}
			}
		}
		// On success the caller's position moves to the end of source; on null it stays where it
		// was, which Format.parseObject(String) reports as a ParseException.
		if (result != null) {
			pos.setIndex(source.length());
		}

		return result;
	}

}
