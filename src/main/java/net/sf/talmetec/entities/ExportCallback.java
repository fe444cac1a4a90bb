/*
 * Writes the list's current items as CSV to the stream FileHelper.shareFile opens. The adapter is
 * read from the fragment at write time, so the export follows the filter and sort in effect then.
 */
package net.sf.talmetec.entities;

import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

import net.sf.talmetec.adapters.CrudItemCursorAdapter;
import net.sf.talmetec.adapters.CrudItemIterator;
import net.sf.talmetec.storage.StreamWriter;
import net.sf.talmetec.database.schema.CsvSeparator;

final class ExportCallback implements StreamWriter {
    final ConversationListFragment fragment;
    final CsvSeparator csvSeparator;

    ExportCallback(final ConversationListFragment fragment, final CsvSeparator csvSeparator) {
        this.fragment = fragment;
        this.csvSeparator = csvSeparator;
    }

    @Override
    public void write(final FileOutputStream os) throws UnsupportedEncodingException {
        CrudItemCursorAdapter adapter = fragment.adapter;
        // The row count comes from the adapter so the iterator and the count describe the same
        // rows.
        CsvIo.exportCsv(os, csvSeparator, new CrudItemIterator(adapter), adapter
                .getItemCount(), null);
    }

}
