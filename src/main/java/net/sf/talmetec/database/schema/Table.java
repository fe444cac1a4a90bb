/*
 * Table name and the type word placed after CREATE; VIRTUAL makes an fts3 table.
 */
package net.sf.talmetec.database.schema;

public final class Table {

    public String name;
    String type;

    protected Table(final String name, final String type) {
        this.name = name;
        this.type = type; // VIRTUAL makes an fts3 table
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
