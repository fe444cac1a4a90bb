package net.sf.talmetec.entities;

/**
 * A field that relates two columns.
 */
public final class RelationField<E, C> extends Column<C> {
    
    /**
     * The first column of the relation.
     */
    public final Column first;
    
    /**
     * The second column of the relation.
     */
    public final Column second;

    /**
     * Constructor.
     * 
     * @param clazz The type of the field.
     * @param firstColumn The first column.
     * @param secondColumn The second column.
     * @param fieldName The column name.
     */
    public RelationField(Class clazz, Column firstColumn, Column secondColumn, String fieldName) {
        super(clazz, false);
        this.order = 60;
        this.setColumnName(fieldName);
        this.first = firstColumn;
        this.second = secondColumn;
    }
    
    /**
     * Always nullable, so CursorReader and ItemMapper skip this field: it is never read from or
     * written to a table column.
     */
    @Override
    public final boolean isNullable() {
        return true;
    }
    
}
