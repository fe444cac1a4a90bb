package net.sf.talmetec.entities;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import net.sf.quabetra.SparseArrayIterator;
import net.sf.talmetec.database.schema.TableSchema;

/**
 * Maps items to and from table schemas.
 */
public final class ItemMapper {
    
    /**
     * Builds the table schema for an item.
     * 
     * @param item The source CrudItem.
     * @return The table schema.
     */
    public static TableSchema createSchema(final CrudItem item) {
        // Hidden columns get no schema column.
        TableSchema schema = new TableSchema();
        schema.setTable(item.getName(), item.getDescription());
        for (Column column : SparseArrayIterator.wrap(item.properties)) {
            if (column.hidden) {
                continue;
            }
            String colname = column.columnName;
            String definition = column.columnDefinition;
            // A column definition already set is used unchanged. Otherwise one is chosen from the
            // type and kept in the column, so later calls reuse it.
            if (definition == null) {
                Class<?> clazz = column.type;
                // BigDecimal maps to NUMERIC; Boolean, whole numbers and date/time types to
                // INTEGER; String and enums to VARCHAR. Float, Double and Short have no default,
                // so they need a column definition set beforehand or this throws.
                if (clazz == java.math.BigDecimal.class) {
                    column.columnDefinition = "NUMERIC";
                } else if (clazz == Boolean.class) {
                    column.columnDefinition = "INTEGER";
                } else if (clazz == Integer.class) {
                    column.columnDefinition = "INTEGER";
                } else if (clazz == Long.class) {
                    column.columnDefinition = "INTEGER";
                } else if (clazz == String.class) {
                    column.columnDefinition = "VARCHAR";
                } else if (clazz == Timestamp.class) {
                    column.columnDefinition = "INTEGER";
                } else if (clazz == Time.class) {
                    column.columnDefinition = "INTEGER";
                } else if (clazz == Date.class) {
                    column.columnDefinition = "INTEGER";
                } else if (clazz.isEnum()) {
                    column.columnDefinition = "VARCHAR";
                } else {
                    throw new RuntimeException("No column definition for "
                        + column.columnName + " with type " + clazz.getSimpleName()
                        + ". Use setColumnDefinition(String columnDefinition) ");
                }
                // PRIMARY KEY is appended only when the definition is generated here, never to a
                // preset definition.
                if (column.primaryKey) {
                    column.columnDefinition += " PRIMARY KEY"; 
                }
            }
            schema.addIndexedColumn(colname, column.columnDefinition, column.required);
        }
        return schema;
    }

    /**
     * Builds the schema for an item and fills it with the item's values.
     * 
     * @param item The source CrudItem.
     * @return The schema containing the values.
     */
    public static TableSchema buildValues(CrudItem item) {
        // Nullable fields get no value in the result.
        TableSchema values = createSchema(item);
        for (Column field : SparseArrayIterator.wrap(item.properties)) {
            if (field.isNullable()) {
                // Do nothing - these are not persisted in columns.
            } else {
                putValue(item, values, field);
            }
        }
        return values;
    }
    
    /**
     * Converts values directly from a TableSchema to fields.
     * @param item The item to fill.
     * @param schema The TableSchema.
     */
    public static void loadValues(CrudItem item, TableSchema schema) {
        for (Column field : SparseArrayIterator.wrap(item.properties)) {
            if (!field.isNullable()) {
                field.setValue(getValue(item, field, schema));
            }
        }
    }
    
    /**
     * Put the value of a field into the schema.
     * 
     * @param item The item the field belongs to.
     * @param schema The schema receiving the value.
     * @param column The field to get the value from.
     */
    public static void putValue(final CrudItem item, TableSchema schema, Column column) {
        if (!column.hidden) {
            Object value = column.value;
            String name = column.columnName;
            // A null value removes the key, so an earlier value for the column does not remain.
            if (value == null) {
                schema.values.remove(name);
            } else {
                // The value is converted to the storage class before its type is tested.
                value = CrudItem.convert(value);
                Class<?> clazz = CrudItem.convertClass(column.type);
                // Enums are stored by name(), not by ordinal.
                if (clazz.isEnum()) {
                    schema.putString(name, ((Enum<?>) value).name());
                } else if (clazz == Integer.class) {
                    // Narrowing drops high bits; for example, a Long of 4294967297 is stored as 1.
                    Integer intValue = ((Number) value).intValue();
                    schema.values.put(name, intValue);
                } else if (clazz == Float.class) {
                    Float floatValue = ((Number) value).floatValue();
                    schema.values.put(name, floatValue);
                } else if (clazz == String.class) {
                    schema.putString(name, (String) value);
                } else if (clazz == Long.class) {
                    Long longValue = ((Number) value).longValue();
                    schema.values.put(name, longValue);
                } else if (clazz == Double.class) {
                    schema.putDouble(name, ((Number) value).doubleValue());
                } else if (clazz == Short.class) {
                    Short shortValue = ((Number) value).shortValue();
                    schema.values.put(name, shortValue);
                } else if (clazz == Timestamp.class) {
                    // All three date types are stored as text made by Column.formatDate.
                    Timestamp ts = (Timestamp) value;
                    schema.putString(name, Column.formatDate(ts));
                } else if (clazz == Time.class) {
                    Date ts = (Date) value;
                    schema.putString(name, Column.formatDate(ts));
                } else if (clazz == Date.class) {
                    Date ts = (Date) value;
                    schema.putString(name, Column.formatDate(ts));
                } else if (clazz == BigDecimal.class) {
                    // Stored as a double, so digits beyond double precision are lost.
                    schema.putDouble(name, ((BigDecimal) value).doubleValue()); 
                } else if (clazz == Boolean.class) {
                    Boolean boolValue = (Boolean) value;
                    schema.values.put(name, boolValue);
                } else {
                    throw new RuntimeException("Undefined type " + clazz
                        + " in " + name + " (" + item.getClass().getSimpleName() + ")");
                }
            }
        }
    }

    /**
     * Every stored value must be a String or null; any other object fails the cast below.
     */
    private static Object getValue(final CrudItem item, final Column field, TableSchema values) {
        Object value = null;
        if (field.hidden) {
            value = null;
        } else {
            Class<?> clazz = CrudItem.convertClass(field.type);
            if (clazz == null) {
                throw new RuntimeException("Type of " + field.columnName + " should not be null (" + field.type + ") in " + item.getClass().getSimpleName());
            }
            String name = field.columnName;
            String text = (String) values.values.get(name);
            // Blank or whitespace-only text gives null, never an empty String.
            if ((null == text) || (text.trim().length() == 0)) {
                value = null;
            } else {
                try {
                    // Only ParseException from the date parsers is wrapped; a
                    // NumberFormatException from the numeric parsers passes through unchanged.
                    if (clazz.isEnum()) {
                        value = EnumUtil.findEnum(text, clazz.getEnumConstants());
                    } else if (clazz == Integer.class) {
                        value = Integer.valueOf(text);
                    } else if (clazz == Float.class) {
                        value = Float.valueOf(text);
                    } else if (clazz == String.class) {
                        value = text;
                    } else if (clazz == Long.class) {
                        value = Long.valueOf(text);
                    } else if (clazz == Double.class) {
                        value = Double.valueOf(text);
                    } else if (clazz == Short.class) {
                        value = Short.valueOf(text);
                    } else if (clazz == Timestamp.class) {
                        value = Column.parseTimestamp(text);
                    } else if (clazz == Time.class) {
                        value = new Time(Column.parseDate(text).getTime());
                    } else if (clazz == Date.class) {
                        value = Column.parseDate(text);
                    } else if (clazz == BigDecimal.class) {
                        value = new BigDecimal(text);
                    } else if (clazz == BigDecimal.class) {
                        value = Boolean.valueOf(text);
                    } else if (clazz == Boolean.class) {
                        // True only for "true" in any case; "1" gives false.
                        value = Boolean.valueOf(text);
                    } else {
                        throw new RuntimeException("Undefined type " + clazz);
                    }
                    value = CrudItem.convert(value, field.type);
                } catch (ParseException e) {
                    throw new RuntimeException("Unable to decode " + text 
                        + " in " + field, e);
                }
            }
        }
        return value;
    }
}
