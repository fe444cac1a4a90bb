/*
 * Picks java.text formats, Android input types and value conversions from a field's Java type.
 * getFormat caches each format in a per-thread map keyed by locale hash, column name and type
 * name, so repeated calls on one thread return the same instance. getInputType maps the same type
 * families to InputType flags, and coerce converts a value to a declared target type.
 */
package net.sf.talmetec.entities;

import android.text.InputType;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.Format;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FormatFactory {
	private static ThreadLocal formatCache = new ThreadLocal();

	public static Format getFormat(Class type, String columnName, Locale locale) {
		Format format = null;
		Map formats = (Map)formatCache.get();
		if (formats == null) {
			formats = new HashMap();
			formatCache.set(formats);
		}
		// The key joins the locale's hashCode, the column name and the type name, for example the
		// hash followed by ".price.java.lang.Double"; because the map is per thread, the date
		// formats in it, which are not thread-safe, are never shared across threads.
		String key = locale.hashCode() + "." + columnName + "." + type.getName();
		format = (Format) formats.get(key);
		if (format == null) {
			// The checks run most specific first: Timestamp and Time are subclasses of
			// java.util.Date, so testing Date earlier would give them the date-only format.
			if (Boolean.class.isAssignableFrom(type)) {
				format = new BooleanFormat();
			} else if (Timestamp.class.isAssignableFrom(type)) {
				format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
			} else if (Time.class.isAssignableFrom(type)) {
				format = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
			} else if (Date.class.isAssignableFrom(type)) {
				format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
			} else if (BigDecimal.class.isAssignableFrom(type) || Double.class.isAssignableFrom(type)
				|| Float.class.isAssignableFrom(type) || double.class.isAssignableFrom(type)
				|| float.class.isAssignableFrom(type)) {

				
				format = new LocalizedNumberFormat(locale);

			} else if (int.class.isAssignableFrom(type) || long.class.isAssignableFrom(type)
				|| Integer.class.isAssignableFrom(type)) {

				format = new LocalizedNumberFormat(locale);
			} else if (Long.class.isAssignableFrom(type)) {

				format = new LocalizedNumberFormat(locale);
			}
			// A type with no match, such as String, yields null, which is returned and not cached,
			// so the lookup repeats on every call.
			if (format != null) {
				formats.put(key, format);
			}
		}
		return format;
	}

	

	/**
	 * Defaults to plain text; the same ordering as getFormat keeps Timestamp and Time out of the
	 * date variation.
	 */
	public static int getInputType(Class type) {
		int inputType = InputType.TYPE_CLASS_TEXT;
		if (Timestamp.class.isAssignableFrom(type)) {
			inputType = InputType.TYPE_CLASS_DATETIME;
		} else if (Time.class.isAssignableFrom(type)) {
			inputType = InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME;
		} else if (Date.class.isAssignableFrom(type)) {
			inputType = InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE;
		} else if (BigDecimal.class.isAssignableFrom(type) || Double.class.isAssignableFrom(type)
			|| Float.class.isAssignableFrom(type) || double.class.isAssignableFrom(type)
			|| float.class.isAssignableFrom(type)) {

			// Decimal types allow a sign and a decimal point; the integer types below allow only a
			// sign.
			inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
				| InputType.TYPE_NUMBER_FLAG_DECIMAL;
		} else if (int.class.isAssignableFrom(type) || long.class.isAssignableFrom(type)
			|| Integer.class.isAssignableFrom(type) || Long.class.isAssignableFrom(type)) {

			inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
		}
		return inputType;
	}

	/**
	 * Converts value to targetType where a rule exists. Unmatched combinations return value
	 * unchanged, except enums.
	 */
	public static Object coerce(Class targetType, Object value) {
		Object result = value;
		if (value == null) {
			return null;
		} else if (targetType.isEnum()) {
			// Each constant's toString is compared with value, so value must be text equal to that
			// string; with no match the result is null.
			Object[] constants = targetType.getEnumConstants();
			for (int i = 0; i < constants.length; i++) {
				if (constants[i].toString().equals(value)) {
					return constants[i];
				}
			}

			return null;
		} else if (BigDecimal.class.isAssignableFrom(targetType)) {
			if (value instanceof BigDecimal) {
				return result;
			} else if (value instanceof Double) {
				// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
				// 0.1000000000000000055511151231257827021181583404541015625.
				return new BigDecimal(((Number)value).doubleValue());
			} else if (value instanceof Integer) {
				return new BigDecimal(((Number)value).intValue());
			} else if (value instanceof Float) {
				return new BigDecimal(((Number)value).floatValue());
			} else if (value instanceof Long) {
				return new BigDecimal(((Number)value).longValue());
			}
		} else if (Double.class.isAssignableFrom(targetType)) {
			if (value instanceof Double) {
				return result;
			} else if (value instanceof Number) {
				final double doubleValue = ((Number)value).doubleValue();
				return Double.valueOf(doubleValue);
			}
		} else if (Float.class.isAssignableFrom(targetType)) {
			if (value instanceof Float) {
				return result;
			} else if (value instanceof Number) {
				final float floatValue = ((Number)value).floatValue();
				return Float.valueOf(floatValue);
			}
		} else if (Integer.class.isAssignableFrom(targetType)) {
			if (value instanceof Integer) {
				return result;
			} else if (value instanceof Number) {
				// intValue truncates toward zero: a Double of 3.9 becomes 3.
				final int intValue = ((Number)value).intValue();
				return Integer.valueOf(intValue);
			}
		} else if (Long.class.isAssignableFrom(targetType)) {
			if (value instanceof Long) {
				return result;
			} else if (value instanceof Number) {
				final long longValue = ((Number)value).longValue();
				return new Long(longValue);
			}
		} else if (Time.class.isAssignableFrom(targetType)) {
			if (value instanceof Time) {
				return result;
			} else if (value instanceof Date) {
				return new Time(((Date)value).getTime());
			}
		} else if (int.class.isAssignableFrom(targetType)) {
			if (value instanceof Integer) {
				result = new Integer(((Integer)value).intValue());
			} else if (value instanceof Long) {
				result = new Integer(((Long)value).intValue());
			} else if (value instanceof Number) {
				result = new Integer(((Number)value).intValue());
			}
		} else {
			return result;
		}
		return result;
	}
}
