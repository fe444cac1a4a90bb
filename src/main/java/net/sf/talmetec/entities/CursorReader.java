/*
 * Copies one database row from a Cursor into each persisted column of an entity. It picks the
 * Cursor getter from the column's storage class, then converts the result back to the column's
 * declared type. Columns reporting isNullable are skipped and keep their value, while hidden
 * columns and SQL NULLs are set to null. A storage type that is null or not handled throws a
 * RuntimeException naming the column.
 */
package net.sf.talmetec.entities;

import android.database.Cursor;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import net.sf.quabetra.SparseArrayIterator;

/**
 * All the code for low level population of entities from db.
 */
public final class CursorReader {
    
    /**
     * Read a Cursor into an entities properties.
     * 
     * @param entity the entity to fill.
     * @param cursor the Cursor to read.
     */
    public static void readCursor(final CrudItem entity, Cursor cursor) {
        for (Column column : SparseArrayIterator.wrap(entity.properties)) {
            if (column.isNullable()) {
                // Do nothing
            } else {
                Object value = null;
                if (column.hidden) {
                    value = null;
                } else {
                    int index = cursor.getColumnIndex(column.columnName);
    
                    if (cursor.isNull(index)) {
                        value = null;
                    } else {
                        // convertClass gives the class the value is stored as, and
                        // CrudItem.convert afterwards turns the read value back into column.type.
                        Class<?> type = CrudItem.convertClass(column.type);
                        if (type == null) {
                            throw new RuntimeException("Type of " + column.columnName
                                + " should not be null (" + column.type 
                                + ") in " + entity.getClass().getSimpleName());
                        }
                        if (type.isEnum()) {
                            value = EnumUtil.findEnum(cursor.getString(index), type.getEnumConstants());
                        } else if (type == Integer.class) {
                            value = cursor.getInt(index);
                        } else if (type == Float.class) {
                            value = cursor.getFloat(index);
                        } else if (type == String.class) {
                            value = cursor.getString(index);
                        } else if (type == Long.class) {
                            value = cursor.getLong(index);
                        } else if (type == Double.class) {
                            value = cursor.getDouble(index);
                        } else if (type == Short.class) {
                            value = cursor.getShort(index);
                        } else if (type == Timestamp.class) {
                            // Timestamps, times and dates are read as a long and turned back into
                            // objects through Column's helpers.
                            value = Column.toTimestamp(cursor.getLong(index));
                        } else if (type == Time.class) {
                            value = new Time(Column.toDate(cursor.getLong(index)).getTime());
                        } else if (type == Date.class) {
                            value = Column.toDate(cursor.getLong(index));
                        } else if (type == BigDecimal.class) {
                            // BigDecimal is read through a double, so it takes the double's exact
                            // binary value, e.g. a stored 0.1 becomes
                            // 0.1000000000000000055511151231257827...
                            value = new BigDecimal(cursor.getDouble(index));
                        } else if (type == Boolean.class) {
                            // Booleans are stored as integers, and only 1 reads as true, so 0 or 2
                            // both read as false.
                            value = (1 == cursor.getInt(index));
                        
                        } else {
                            throw new RuntimeException("Undefined type " + type);
                        }
                        value = CrudItem.convert(value, column.type);
                    }
                }
                // Hidden columns also reach here and are set to null.
                column.setValue(value);
            }
        }
    }
}
