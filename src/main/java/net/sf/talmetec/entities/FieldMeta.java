/*
 * Per-field settings for a Column, such as its section, custom editor and viewer classes, hint,
 * converter and flags, read by the edit fragment and the change listeners.
 */
package net.sf.talmetec.entities;

import net.sf.talmetec.adapters.FieldConverter;

public final class FieldMeta<T> {
	public IntStringPair section;
	public Class editorClass;
	public Class viewerClass;
	public boolean visible;
	public int[] indexes;
	public boolean focusOnStart;
	public FieldConverter converter;
	public boolean required;
	public boolean nullable;
	public boolean readOnly;
	public boolean searchable;
	public int hintResId;
	public CrudItem parentItem;
	public int valueCount;
	public int[] columns;
	public boolean value;
	public Object[] values;
	/**
	 * Returns this for chaining. The indexes argument is stored in columns, and the indexes field
	 * is left as it was.
	 */
	public FieldMeta withValues(int valueCount, int[] indexes, Object[] values ){
		this.values = values;
		this.valueCount = valueCount;
		this.columns = indexes;
		return this;
	}
}
