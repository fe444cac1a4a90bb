/*
 * Holds one entity field's value, type and schema metadata, and supplies static helpers for dates
 * and Android string resources. A column is built by create or createDefault, which validate the
 * name through setColumnName. setValue then checks the value against type and increments the
 * owning CrudItem's changeCount, so entity must be assigned first. Columns sort by order, then by
 * hash code. parseDate tries a chain of cached per-thread SimpleDateFormat instances and falls
 * back to a millisecond count for text without a separator.
 */
package net.sf.talmetec.entities;

import android.content.res.Resources;

import java.lang.ref.SoftReference;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class Column<T> implements Comparable {
	/**
	 * Each ThreadLocal holds a SoftReference to a lazily built SimpleDateFormat, so each thread
	 * parses with its own instance; if the collector clears the reference, parseDate builds a new
	 * one.
	 */
	private static final ThreadLocal fullDateFormat = new ThreadLocal();
	private static final ThreadLocal minuteDateFormat = new ThreadLocal();
	private static final ThreadLocal dayDateFormat = new ThreadLocal();
	private static final ThreadLocal frenchMinuteFormat = new ThreadLocal();
	private static final ThreadLocal frenchSecondFormat = new ThreadLocal();
	public T value;
	public CrudItem entity;
	public Class type;
	int order;
	boolean required;
	boolean hidden;
	public FieldMeta attributes;
	public String columnName;
	public String columnDefinition;
	boolean primaryKey;

	/**
	 * Sorts by order ascending, for example 10 against 20 gives -10. Equal orders fall back to
	 * subtracting hash codes, so the result is 0 only when those match too. A non-Column argument
	 * throws ClassCastException.
	 */
	public int compareTo(Object obj) {
		Column other = (Column) obj;
		if (other == null)
			return 1;
		int ret = order - other.order;
		if (ret == 0)
			ret = hashCode() - other.hashCode();
		return ret;
	}

	/**
	 * create and createDefault call this and then set the name, the required flag and the order.
	 */
	protected Column(Class type, boolean primaryKey) {
		this.type = type;
		this.primaryKey = primaryKey;
	}

	/**
	 * Builds a non-key column; initName throws RuntimeException for a null name or one containing
	 * a space.
	 */
	public static Column create(Class sqlType, String columnName,
			boolean required, int order) {
		Column ret = new Column(sqlType, false);
		ret.initName(columnName, required);
		ret.order = order;
		return ret;
	}

	/**
	 * Default columns are primary keys, are not required and use order 10. The given name
	 * becomes the column name, so it must contain no space.
	 */
	public static Column createDefault(Class sqlType, String columnName) {
		Column ret = new Column(sqlType, true);
		ret.initName(columnName, false);
		ret.order = 10;
		return ret;
	}

	/**
	 * Writes epoch milliseconds as decimal text, which parseDate reads back through its Long
	 * branch because it holds no dash or slash; null gives the empty string, which parseDate turns
	 * back into null.
	 */
	public static String formatDate(Date date) {
		return date == null ? "" : date.getTime()+"";
	}

	/**
	 * The millisecond value passes through a GregorianCalendar and comes back unchanged in the
	 * Timestamp.
	 */
	public static Timestamp toTimestamp(long millis) {
		return new Timestamp(toDate(millis).getTime());
	}

	public static Date toDate(long millis) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(millis);
		return gc.getTime();

	}
	
	/**
	 * Parse common date formats or a millisecond value; returns null for an empty string.
	 */
	public static Date parseDate(String text) throws ParseException {
		Date result = null;
		if (text != null && text.length() != 0) {
			// Text with a dash after the first character, or with any slash, is parsed as a
			// formatted date. Anything else, including a leading minus such as "-5000", goes to
			// Long.valueOf, which throws NumberFormatException for non-numeric text.
			if (text.indexOf("-") != -1 && text.indexOf("-") != 0
					|| text.indexOf("/") != -1) {

				// DateFormat.parse stops at a matching prefix, so the longer dash and slash patterns
				// are tried before shorter ones.
				try {
					// Reuses this thread's cached formatter or rebuilds it when the soft reference
					// was cleared; each fallback below repeats this pattern.
					SoftReference sr = (SoftReference)Column.fullDateFormat.get();
					DateFormat sdf;
					if (sr == null || (sdf = (DateFormat) sr.get()) == null) {
						sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						sr = new SoftReference(sdf);
						Column.fullDateFormat.set(sr);
					}
					result = sdf.parse(text);
				} catch (ParseException ex) {
					try {
						SoftReference sr = (SoftReference)Column.minuteDateFormat.get();
						DateFormat sdf;
						if (sr == null || (sdf = (DateFormat) sr.get()) == null) {
							sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							sr = new SoftReference(sdf);
							Column.minuteDateFormat.set(sr);
						}
						result = sdf.parse(text);
					} catch (Exception ex2) {
						try {
							SoftReference sr = (SoftReference)Column.dayDateFormat.get();
							DateFormat sdf;
							if (sr == null || (sdf = (DateFormat) sr.get()) == null) {
								sdf = new SimpleDateFormat("yyyy-MM-dd");
								sr = new SoftReference(sdf);
								Column.dayDateFormat.set(sr);
							}
							result = sdf.parse(text);
						} catch (Exception ex3) {
							try {
								
								SoftReference sr = (SoftReference)Column.frenchSecondFormat.get();
								DateFormat sdf;
								if (sr == null || (sdf = (DateFormat) sr.get()) == null) {
									
									sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
									sr = new SoftReference(sdf);
									Column.frenchSecondFormat.set(sr);
								}
								result = sdf.parse(text);
							} catch (Exception ex4) {
								// This last fallback is outside any try, so its ParseException
								// reaches the caller as the declared exception.
								SoftReference sr = (SoftReference)Column.frenchMinuteFormat.get();
								DateFormat sdf;
								if (sr == null || (sdf = (DateFormat) sr.get()) == null) {
									sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
									sr = new SoftReference(sdf);
									Column.frenchMinuteFormat.set(sr);
								}
								result = sdf.parse(text);
							}

						}
					}
				}

			} else {
				Long millis = Long.valueOf(text);
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTimeInMillis(millis);
				result = gc.getTime();
			}
		}
		return result;
	}

	/**
	 * formattedDate must be non-empty text, because parseDate returns null for null or empty input
	 * and getTime is then called on that null.
	 */
	public static Timestamp parseTimestamp(String formattedDate)
			throws ParseException {
		return new Timestamp(parseDate(formattedDate).getTime());
	}

	/**
	 * Creates the FieldMeta on first access, so callers never receive null.
	 */
	public final FieldMeta getAttributes() {
		if (attributes == null) {
			attributes = new FieldMeta();
		}
		return attributes;
	}

	/**
	 * Always false at this level.
	 */
	public boolean isNullable() {
		return false;
	}

	/**
	 * Compares by reference, so an equal but distinct object still increments entity.changeCount.
	 * entity must be set before any value is stored.
	 */
	public final Column setValue(Object value) {
		// A null value skips the type check and is always accepted; a subclass of type passes the
		// check.
		if (value != null && !type.isAssignableFrom(value.getClass())) {
			throw new IllegalArgumentException(
				value + " is type " + value.getClass() + " and is not a " + type);
		}
		if (value != this.value) {
			entity.changeCount++;
		}
		this.value = (T) value;
		return this;
	}

	private Column initName(String columnName, boolean required) {

		setColumnName(columnName);
		this.required = required;
		return this;
	}

	public final Column setColumnName(String columnName) {
		if (columnName == null || columnName.indexOf(" ") != -1)
            throw new RuntimeException("A column should have a name and should not use space '"+columnName+"'");
		this.columnName = columnName;
		return this;
	}

	/**
	 * Looks up the string resource named by the entity name, a dot and columnName, and falls back
	 * to that key itself when no resource exists.
	 */
	public final String getLabel(Resources res, String packageName) {
		return resolveString(res, packageName, entity.getName() + "." + columnName);
	}

	public static String resolveString(Resources resources, String packageName,
			String key) {
		
		final int id = resources.getIdentifier(key, "string", packageName);
		// getIdentifier returns 0 when no resource matches, and that 0 selects the key as the
		// label.
		return id != 0 ? resources.getString(id) : key;
	}



	/**
	 * Same lookup as resolveString, but returns null instead of the key when the resource is
	 * absent.
	 */
	public static String findString(Resources res, String packageName, String labelKey) {
		int id = res.getIdentifier(labelKey, "string", packageName);
		if (id == 0)
			return null;
		return res.getString(id);
	}



	public final String getSummary(Resources res, String packageName) {
		// The resource name is columnName followed by "_summary"; null when no such resource
		// exists.
		int id = res.getIdentifier(columnName + "_summary", "string", packageName);
		if (id == 0)
			return null;
		return res.getString(id);

	}

 
	
}
