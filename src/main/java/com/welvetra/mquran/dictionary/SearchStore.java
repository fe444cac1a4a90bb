package com.welvetra.mquran.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvetra.mquran.LoadProgressListener;

import net.sf.talmetec.database.schema.TableSchema;

/**
 * A SearchStore that wraps the database used for searching words.
 */
public final class SearchStore {

	/**
	 * Maps plain letters to the accented characters that stand for them.
	 */
	public static final CharMapping[] diacriticMap;

	static {
		// Each entry maps a set of characters to a replacement letter. CharMapping wraps the set
		// in brackets, and a letter may be two characters, such as "ae".
		diacriticMap = new CharMapping[] { new CharMapping("A", "ĄĂĀÀÁÂÃÄÅ"),
				new CharMapping("a", "āăąàáâãäå"), new CharMapping("E", "ÈÉÊË"),
				new CharMapping("I", "ÌÍÏÎ"), new CharMapping("O", "ÒÓÔÕÖ"),
				new CharMapping("U", "ÙÚÛÜ"), new CharMapping("o", "ðòóôõö"), new CharMapping("e", "èéêë"),
				new CharMapping("i", "ìíîï"), new CharMapping("u", "ùúûü"), new CharMapping("C", "ĆĈÇ"),
				new CharMapping("c", "ćĉç"), new CharMapping("AE", "Æ"), new CharMapping("y", "ýÿ"),
				new CharMapping("N", "Ñ"), new CharMapping("Y", "Ý"), new CharMapping("ae", "æ"),
				new CharMapping("oe", "œ"), new CharMapping("n", "ñ"), new CharMapping("o", "°") };
	}

	public final DictionaryDatabase helper;

	public SearchStore(Context context, LoadProgressListener prompter) {
		this.helper = new DictionaryDatabase(context, prompter);
	}

	/**
	 * Table names match case-insensitively. Returns the first hit in DictionaryDatabase.tables
	 * order, or null if none matches.
	 */
	public static TableSchema findTable(final String tableName) {
		for (final TableSchema table : DictionaryDatabase.tables) {
			if (table.table.name.equalsIgnoreCase(tableName)) {
				return table;
			}
		}
		return null;
	}

	/**
	 * Clears the stored words and loads new ones for the given text in a
	 * single transaction.
	 */
	public final void replaceSearchText(final String text, final String newQuery) {
		final SQLiteDatabase db = helper.getWritableDatabase();

		// Clearing and loading share one transaction. If loading throws, endTransaction also rolls
		// back the clear, so the old words remain.
		db.beginTransaction();
		try {
			DictionaryDatabase.clearWords(db);
			helper.loadTranslation(db, text, newQuery);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
