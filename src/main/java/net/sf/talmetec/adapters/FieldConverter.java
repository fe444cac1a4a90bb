/*
 * Single-method interface called with a field's metadata and the Column whose value changed.
 */
package net.sf.talmetec.adapters;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.FieldMeta;

/**
 * Converter of a field: told to store the column's value after an editor changed it; how is left
 * to implementations.
 */
public interface FieldConverter {

	void store(FieldMeta meta, Column column);
}
