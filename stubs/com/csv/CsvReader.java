/*
 * A small stand-in for the com.csv CSV reader, written for this project from what its callers
 * need, not the original. The parsing is done by Apache Commons CSV.
 */
package com.csv;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Iterator;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

/**
 * Reads records of cells split by a separator, with standard quoting: a cell may be quoted, and
 * a quoted cell may hold the separator, line breaks and doubled quotes.
 */
public class CsvReader {
    private final Reader in;
    private final CSVFormat format;
    private Iterator<CSVRecord> records;

    public CsvReader(Reader in, char separator) {
        this.in = in;
        this.format = CSVFormat.DEFAULT.builder().setDelimiter(separator).build();
    }

    /**
     * @return the cells of the next record, or null at the end of the input
     */
    public String[] readRow() throws IOException {
        // The parser is made on the first call, since making it may already read and fail.
        if (records == null) {
            records = format.parse(in).iterator();
        }
        try {
            return records.hasNext() ? records.next().values() : null;
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
