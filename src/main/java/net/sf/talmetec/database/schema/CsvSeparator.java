/*
 * Field separators for CSV text: semicolon, comma or tab.
 */
package net.sf.talmetec.database.schema;

public enum CsvSeparator {

    CSV_DOTCOMA(";"),
    CSV_COMMA(","),
    CSV_TABS("\t");

    public String separator;

    CsvSeparator(final String separator) {
        this.separator = separator;
    }

}
