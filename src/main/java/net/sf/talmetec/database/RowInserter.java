/*
 * Writes the schema's values as one row, by insert or replace, on the writable database in
 * doInBackground. The id returned reaches the InsertCallback through onResult on a serial run, or
 * through onPostExecute when the task runs as an AsyncTask. A failure is stored in error and
 * rethrown unchecked.
 */
package net.sf.talmetec.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;

import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.task.BaseTask;

public final class RowInserter extends BaseTask {

    private final SQLiteOpenHelper helper;
    private final TableSchema table;
    private final InsertCallback callback;
    /** insert or replace */
    private final boolean useInsert;

    /**
     * Set by insertRow before it rethrows; notifyCallback checks it to decide whether onInserted
     * is called.
     */
    public Exception error;

    @Override
    public final void onResult(final Object result) {
        notifyCallback((Long) result);
    }

    @Override
    public final Object doInBackground(final Object... params) {
        return insertRow();
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        notifyCallback((Long) result);
    }

    /**
     * Inserts or replaces the table's values as a row.
     */
    public RowInserter(final SQLiteOpenHelper helper, final TableSchema table, final InsertCallback callback, final boolean useInsert) {
        this.helper = helper;
        this.table = table;
        this.callback = callback;
        this.useInsert = useInsert;
    }

    /**
     * Writes the row and returns its id.
     */
    public final long insertRow() {
        try {
            // insert and replace report a row they could not write by returning -1, not by
            // throwing, so that -1 is thrown here as an error.
            long id = 0;
            final ContentValues values = table.values;
            // true runs a plain insert, which fails on a constraint conflict; false runs INSERT OR
            // REPLACE, which removes the conflicting row and writes this one.
            if (useInsert) {
                id = helper.getWritableDatabase().insert(table.table.name, null, values);
            } else {
                id = helper.getWritableDatabase().replace(table.table.name, null, values);
            }
            if (id == -1)
                throw new SQLException("Unable to write a row to " + table.table.name);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
            // Wrapping lets the failure leave a method that declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * Called only when a callback was given, and onInserted runs only when insertRow recorded no
     * error.
     */
    private void notifyCallback(final Long id) {
        if (callback != null) {
            if (error != null) {
                id.longValue();
            } else {
                callback.onInserted(id);
            }
        }
    }

}
