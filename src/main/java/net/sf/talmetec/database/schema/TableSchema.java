/*
 * Describes one table: its name and type, its ordered columns, and a ContentValues row that the
 * database tasks use. From the columns it builds CREATE TABLE and CREATE INDEX statements. The
 * same values serve as the row to insert and as equality filters for queries and deletes. setTable
 * must be called before any SQL is built, because every builder reads table.
 */
package net.sf.talmetec.database.schema;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableSchema {
    public Table table;
    /**
     * Holds Column objects in insertion order; that order fixes the column order in CREATE TABLE,
     * in select lists and in getColumnNames.
     */
    public final List columns = new ArrayList();
    public final ContentValues values = new ContentValues();

    public final Column addColumn(final String name, final String type) {
        final Column column = new Column(name, type);
        this.columns.add(column);
        return column;
    }

    public final Column addIndexedColumn(final String name, final String type, final boolean indexed) {
        final Column column = new Column(name, type);
        column.indexed = indexed;
        this.columns.add(column);
        return column;
    }

    public final Table setTable(final String name, final String type) {
        table = new Table(name, type);
        return table;
    }

    public final String dropTableSql() {
        return new StringBuffer()
                .append("DROP TABLE IF EXISTS ")
                .append(table.name)
                .toString();
    }

    /**
     * With type "VIRTUAL", name notes and columns title TEXT and body TEXT, this gives CREATE
     * VIRTUAL TABLE notes  USING fts3 (title TEXT,body TEXT).
     */
    public final String createTableSql() {
        final StringBuffer createTableSql = new StringBuffer();
        createTableSql.append("CREATE ");
        createTableSql.append(table.type);
        createTableSql.append(" TABLE ");
        createTableSql.append(table.name);
        createTableSql.append(" ");
        if (table.type.equalsIgnoreCase("VIRTUAL")) {
            createTableSql.append(" USING fts3 ");
        }
        createTableSql.append("(");
        boolean first = true;
        final Iterator i = columns.iterator();
        while (i.hasNext()) {
            final Column column = (Column) i.next();
            if (!first)
                createTableSql.append(",");
            createTableSql.append(column.name);
            createTableSql.append(" ");
            createTableSql.append(column.type);
            first = false;
        }
        createTableSql.append(")");
        return createTableSql.toString();
    }

    /**
     * Makes one statement per indexed column; column title on notes gives CREATE INDEX
     * notes_title_idx ON notes(title); .
     */
    private String[] createIndexSql() {
        final List<String> array = new ArrayList<String>();
        final Iterator i = columns.iterator();
        while (i.hasNext()) {
            final Column column = (Column) i.next();
            if (column.indexed) {
                array.add(new StringBuffer()
                        .append("CREATE INDEX " + table.name + "_" + column.name + "_idx ON " + table.name +
                                "(" + column.name + "); ")
                        .toString());
            }
        }
        return array.toArray(new String[]{});
    }

    /**
     * Puts the table statement first, so the indexes it is followed by refer to a table that
     * already exists.
     */
    public final String[] getCreateStatements() {
        final List<String> array = new ArrayList<String>();
        array.add(createTableSql());
        for (final String each : createIndexSql()) {
            array.add(each);
        }
        return array.toArray(new String[]{});
    }

    public final void putString(final String columnName, final String value) {
        values.put(columnName, value);
    }

    public final void putDouble(final String columnName, final Double value) {
        values.put(columnName, value);
    }

    public final Object getValue(final Column column) {
        return values.get(column.name);
    }

    public final String[] getColumnNames() {
        final String[] names = new String[this.columns.size()];
        int n = 0;
        for (Iterator i = columns.iterator(); i.hasNext(); n++) {
            names[n] = ((Column) i.next()).name;
        }
        return names;
    }

    /**
     * Follows the column order; a column with no stored value is left null in the array.
     */
    public final String[] getValueStrings() {
        final String[] values = new String[this.columns.size()];
        int n = 0;
        for (Iterator i = columns.iterator(); i.hasNext(); n++) {
            final Object value = getValue((Column) i.next());
            if (value != null) {
                values[n] = value.toString();
            }
        }
        return values;
    }

    /**
     * Matches names ignoring case and returns the first match, or null when none matches.
     */
    public final Column findColumn(final String name) {
        for (final Iterator i = columns.iterator(); i.hasNext();) {
            final Column column = (Column) i.next();
            if (column.name.equalsIgnoreCase(name)) {
                return column;
            }
        }
        return null;
    }

}
