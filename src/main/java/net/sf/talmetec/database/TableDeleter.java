/*
 * Deletes the rows of the schema's table whose columns equal every stored value, on the writable
 * database. The WHERE clause and its arguments are built once in the constructor, so values
 * changed afterwards are not used. Runs as a BaseTask through doInBackground.
 */
package net.sf.talmetec.database;

import android.database.sqlite.SQLiteOpenHelper;

import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.task.BaseTask;

import java.util.ArrayList;
import java.util.List;

public final class TableDeleter extends BaseTask {


    private final SQLiteOpenHelper helper;
    private final TableSchema table;
    private final String whereClause;
    private final String[] whereArgs;

    @Override
    public final void onResult(final Object result) {
    }

    @Override
    public final Object doInBackground(final Object... params) {
        return deleteRows();
    }

    /**
     * Prepares a delete of the rows matching the table's values.
     */
    public TableDeleter(final SQLiteOpenHelper helper, final TableSchema table) {
        this.helper = helper;
        this.table = table;
        final List<String> args = new ArrayList<String>(table.values.size());
        // No extra clause is passed, so only the stored values select rows; with none stored the
        // clause is empty and delete removes every row.
        final StringBuffer clause = CursorQuery.buildWhereClause(table, null, args);
        whereArgs = args.toArray(new String[0]);
        whereClause = clause.toString();
    }

    /**
     * Deletes the rows matching the table's values.
     */
    private Void deleteRows() {
        try {
            helper.getWritableDatabase().delete(table.table.name, whereClause, whereArgs);
            return null;
        } catch (Exception e) {
            // Errors are printed and not rethrown; the task returns null either way.
            e.printStackTrace();
        }
        return null;
    }

}
