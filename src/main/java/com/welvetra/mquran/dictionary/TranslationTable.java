/*
 * Declares the schema of the TRANSLATION_TEXT table, passed "VIRTUAL", with six text columns. One
 * shared instance is used, and DictionaryDatabase creates, fills and clears the table through it.
 */
package com.welvetra.mquran.dictionary;

import net.sf.talmetec.database.schema.Column;
import net.sf.talmetec.database.schema.Table;
import net.sf.talmetec.database.schema.TableSchema;

public final class TranslationTable extends TableSchema {

    public static TranslationTable instance = new TranslationTable();

    public final Table translationText = setTable("TRANSLATION_TEXT", "VIRTUAL");

    public final Column contents = addColumn("CONTENTS", "");
    public final Column normalized = addColumn("NORMALIZED", "");
    public final Column phonetic = addColumn("PHONETIC", "");
    public final Column position = addColumn("POSITION", "");
    public final Column entry = addColumn("ENTRY", "");
    public final Column entryPhonetic = addColumn("ENTRY_PHONETIC", "");

}
