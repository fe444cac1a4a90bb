/*
 * A small stand-in for the com.csv CSV writer, written for this project from what its callers
 * need, not the original. The printing is done by Apache Commons CSV.
 */
package com.csv;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/**
 * Writes records of cells split by a separator. A cell that holds the separator, a quote or a
 * line break is quoted, with its quotes doubled. Write failures come out as unchecked exceptions.
 */
public class CsvWriter {
    private final CSVPrinter printer;

    public CsvWriter(Writer out, char separator) {
        try {
            printer = CSVFormat.DEFAULT.builder().setDelimiter(separator).build().print(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeRow(String[] cells) {
        try {
            printer.printRecord((Object[]) cells);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void flush() {
        try {
            printer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
