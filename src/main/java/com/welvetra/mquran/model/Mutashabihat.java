/*
 * Describes a row of the MTB table with id, link, marks and priority columns, and builds queries
 * on that table. forLink turns a Link into its text form and selects the rows whose link column
 * matches that text followed by P.
 */
package com.welvetra.mquran.model;

import android.os.Parcelable;

import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.CrudQuery;
import net.sf.talmetec.entities.FieldMeta;

public class Mutashabihat extends CrudItem {

    public final Column linkColumn;
    public final Column marksColumn;
    public final Column priorityColumn;
    public final Column idColumn;

    public Mutashabihat() {
        // The id column is marked read-only; of the other three columns, only the link column is
        // marked required.
        Column idDefinition = Column.createDefault(Long.class, "MTB_ID");
        FieldMeta idMeta = new FieldMeta();
        idMeta.readOnly = true;
        idDefinition.attributes = idMeta;
        idColumn = addProperty(idDefinition);
        Column linkDefinition = Column.create(String.class, "MTB_LINK", false, 29);
        FieldMeta linkMeta = new FieldMeta();
        linkMeta.required = true;
        linkDefinition.attributes = linkMeta;
        linkColumn = addProperty(linkDefinition);
        Column marksDefinition = Column.create(String.class, "MTB_MARKS", false, 30);
        FieldMeta marksMeta = new FieldMeta();
        marksMeta.required = false;
        marksDefinition.attributes = marksMeta;
        marksColumn = addProperty(marksDefinition);
        Column priorityDefinition = Column.create(Integer.class, "MTB_PRIORITY", false, 60);
        FieldMeta priorityMeta = new FieldMeta();
        priorityMeta.required = false;
        priorityDefinition.attributes = priorityMeta;
        priorityColumn = addProperty(priorityDefinition);
    }

    @Override
    public final String getName() {
        return "MTB";
    }

    @Override
    public final String getDescription() {
        return "VIRTUAL";
    }

    /**
     * For a link whose text is T, the where clause becomes MTB_LINK MATCH 'TP'. The clause is
     * built from the link column's name, so renaming that column changes the query too.
     */
    public static CrudQuery forLink(Link link) {
        Mutashabihat mutashabihat = new Mutashabihat();
        CrudQuery crudQuery = CrudQuery.forItem(mutashabihat);
        // asText is called directly on the argument, so a null link throws here.
        String linkText = link.asText();
        crudQuery.where = mutashabihat.linkColumn.columnName + " MATCH '" + linkText + "P'";
        return crudQuery;
    }

    //*****************************   PARCELABLE */

    public static final Parcelable.Creator CREATOR = new MutashabihatCreator();
}
