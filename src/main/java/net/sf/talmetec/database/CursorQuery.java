/*
 * Builds a SELECT from a TableSchema and runs it with rawQuery on the helper's readable database.
 * The column list comes from the given names, or from every schema column when none are given. The
 * WHERE clause turns each stored value into a bound equality test and ANDs it with an optional
 * extra clause. GROUP BY, ORDER BY, LIMIT and OFFSET are added when set. As a BaseTask it runs
 * query in doInBackground, and onResult drops the cursor. TableDeleter reuses buildWhereClause so
 * both classes match rows the same way.
 */
package net.sf.talmetec.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import net.sf.talmetec.database.schema.Column;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.task.BaseTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CursorQuery extends BaseTask {

    private final CursorListener listener;
    private final SQLiteOpenHelper helper;
    private final Integer limit;
    private final Integer offset;
    private final TableSchema table;
    private final String where;
    private final String[] columns;
    private final String orderBy, groupBy;
    private String cachedSql;
    private String[] cachedArgs;

    @Override
    public final void onResult(final Object result) {
    }

    @Override
    public final Object doInBackground(final Object... params) {
        return query();
    }

    /**
     * Selects from the table, matching its values and the where clause,
     * with optional grouping, order, limit and offset.
     */
    public CursorQuery(final SQLiteOpenHelper helper,
                       final TableSchema table, final Integer offset, final Integer limit,
                       final String[] columns, final String where,
                       final String groupBy, final String orderBy) {
        this.helper = helper;
        this.limit = limit;
        this.offset = offset;
        this.table = table;
        this.listener = null;
        this.orderBy = orderBy;
        this.groupBy = groupBy;
        this.where = where;
        this.columns = columns;
    }

    /**
     * Runs the query.
     *
     * @return cursor
     */
    public final Cursor query() {
        String sql = cachedSql;
        String[] args = cachedArgs;
        if (table != null) {
            final List<String> whereArgs = new ArrayList<String>(table.values.size());
            final StringBuffer whereClause = buildWhereClause(table, where, whereArgs);
            final StringBuffer colNames = new StringBuffer();
            // Without explicit columns, every schema column is selected in the order it was added.
            if (columns == null) {
                for (final Column col : (List<Column>) table.columns) {
                    if (colNames.length() > 0)
                        colNames.append(",");
                    colNames.append(col.name);
                }
            } else {
                for (final String col : columns) {
                    if (colNames.length() > 0)
                        colNames.append(",");
                    colNames.append(col);
                }
            }
            // build query to execute by ourselves using offset
            sql = "select " + colNames + " from " + table.table.name +
                    (whereClause.length() > 0 ? " where " + whereClause.toString() : "") +
                    ((groupBy != null && groupBy.length() > 0) ? " GROUP BY " + groupBy : " ") +
                    ((orderBy != null && orderBy.length() > 0) ? " ORDER BY " + orderBy : "") +
                    (limit != null ? " LIMIT " + limit : "") +
                    (offset != null ? " OFFSET " + offset : "");
            // Argument order follows placeholder order, because buildWhereClause appends them
            // together; in the example args is ["a"].
            args = whereArgs.toArray(new String[whereArgs.size()]);
        }
        return helper.getReadableDatabase().rawQuery(sql, args);
    }

    /**
     * Appends each value's argument to whereArgs as it writes that value's placeholder, so the
     * caller's list lines up with the ?s. Booleans become "1" or "0", the form SQLite uses to
     * store them. The extra clause is wrapped in parentheses so an OR inside it stays under the
     * AND: {done:true} with "a=1 OR b=2" gives done=? AND (a=1 OR b=2) with args ["1"]. With no
     * values and no extra clause the buffer is empty.
     */
    public static StringBuffer buildWhereClause(final TableSchema table, final String where, final List<String> whereArgs) {
        final StringBuffer whereClause = new StringBuffer();
        for (final Map.Entry<String, Object> each : table.values.valueSet()) {
            if (whereClause.length() > 0)
                whereClause.append(" AND ");
            whereClause.append(each.getKey());
            whereClause.append("=?");
            final Object value = each.getValue();
            if (value instanceof Boolean) {
                if (Boolean.TRUE.equals(value))
                    whereArgs.add("1");
                else
                    whereArgs.add("0");
            } else {
                whereArgs.add(value.toString());
            }
        }
        if (where!=null&&where.length()>0) {
            if (whereClause.length() > 0)
                whereClause.append(" AND ");
            whereClause.append("(" + where + ")");
        }
        return whereClause;
    }

}
