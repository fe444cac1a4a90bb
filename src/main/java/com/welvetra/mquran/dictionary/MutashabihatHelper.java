/*
 * Manages "mtb.db" through SQLiteOpenHelper, with one table built from the Mutashabihat schema. On
 * upgrade it drops that table and a WORDS table, then calls onCreate again to recreate the schema
 * table empty, so no old rows survive.
 */
package com.welvetra.mquran.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvetra.mquran.model.Mutashabihat;

import net.sf.c.logging.Logger;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.entities.ItemMapper;

public final class MutashabihatHelper extends SQLiteOpenHelper {

	private final TableSchema[] tables = { ItemMapper.createSchema(new Mutashabihat()) };

	MutashabihatHelper(Context context) {
		// Any stored version below 22 makes the framework call onUpgrade, which drops the tables
		// and recreates them.
		super(context, "mtb.db", null, 22);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
			Logger.warn("MobileDatabase", "Creating tables ");
			db.beginTransaction();
			for (final TableSchema table : tables) {
				final String[] statements = table.getCreateStatements();
				for (final String statement : statements) {
					db.execSQL(statement);
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception exception) {
			Logger.error("MobileDatabase", "On Create", exception);
			// The exception is rethrown after logging, so the transaction rolls back and the
			// caller that opens the database sees the error.
			throw exception;
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Logger.warn("MobileDatabase", "Upgrading database from version " + oldVersion
				+ " to " + newVersion + ", which will destroy all old data");
		for (final TableSchema table : tables) {
			db.execSQL(table.dropTableSql());
		}

		// Dropped with IF EXISTS and not recreated by onCreate, so this only clears a table left
		// in older files.
		db.execSQL("DROP TABLE IF EXISTS WORDS");
		onCreate(db);
	}
}
