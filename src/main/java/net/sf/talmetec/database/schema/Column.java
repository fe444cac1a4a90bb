/*
 * Column name and SQL type, and whether TableSchema should create an index on it.
 */
package net.sf.talmetec.database.schema;

public final class Column {

    boolean indexed;
    public String name;
    String type;

    protected Column(final String name, final String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
