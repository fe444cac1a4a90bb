/*
 * Declares the BASE_TEXT schema, passing VIRTUAL to setTable and adding six columns with empty
 * second arguments, plus one shared static instance.
 */
package com.welvetra.mquran.dictionary;

import net.sf.talmetec.database.schema.Column;
import net.sf.talmetec.database.schema.Table;
import net.sf.talmetec.database.schema.TableSchema;

public final class SearchTables extends TableSchema {
	public final Table baseText = setTable("BASE_TEXT",
			"VIRTUAL");
	public final Column contents = addColumn(
			"CONTENTS", "");
	public final Column normalized = addColumn(
			"NORMALIZED", "");
	public final Column phonetic = addColumn(
			"PHONETIC", "");
	public final Column position = addColumn(
			"POSITION", "");
	public final Column entry = addColumn("ENTRY",
			"");
	public final Column entryPhonetic = addColumn(
			"ENTRY_PHONETIC", "");

	/**
	 * Instance field initializers run in declaration order when this is created, so the table is
	 * set before any column is added.
	 */
	public static SearchTables instance = new SearchTables();
}
