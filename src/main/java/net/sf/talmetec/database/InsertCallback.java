/*
 * Receives the row id once RowInserter has written a row.
 */
package net.sf.talmetec.database;

public interface InsertCallback {

    void onInserted(final long id);

}
