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
     * @param item The first column.
     * @param itemSecond The second column.
     * @param fieldName The column name.
     */
    public RelationField(Class clazz, Column item, Column itemSecond, String fieldName) {
        super(clazz, false);
        this.order = 60;
        this.setColumnName(fieldName);
        this.first = item;
        this.second = itemSecond;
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
