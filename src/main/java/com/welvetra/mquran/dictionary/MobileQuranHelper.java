/*
 * Creates and upgrades the SQLite file "mobilequran.db" through SQLiteOpenHelper. The framework
 * calls onCreate when the file is new and onUpgrade when its stored version is below 13. onCreate
 * runs every create statement from the schemas in tables inside one transaction. onUpgrade only
 * adds the NOTE_DATE column and its index, and only for databases older than version 13.
 */
package com.welvetra.mquran.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.NavigationEntryLinks;
import com.welvetra.mquran.model.Note;
import com.welvetra.mquran.model.Tag;
import com.welvetra.mquran.model.Tagged;

import net.sf.c.logging.Logger;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.entities.ItemMapper;

/**
 * A database helper class that creates and upgrades the main database tables.
 */
public final class MobileQuranHelper extends SQLiteOpenHelper {

	/**
	 * Schemas built by ItemMapper from one instance of each model type; onCreate runs their create
	 * statements in this array's order.
	 */
	private final TableSchema[] tables = {
			ItemMapper.createSchema(new Note()),
			ItemMapper.createSchema(new NavigationContext()),
			ItemMapper.createSchema(new NavigationEntry()),
			ItemMapper.createSchema(new NavigationEntryLinks()), ItemMapper.createSchema(new Tag()),
			ItemMapper.createSchema(new Tagged()) };

	MobileQuranHelper(Context context) {
		// The framework compares 13 with the stored version. If this number is raised, onUpgrade
		// is called, but it only acts when the old version is below 13.
		super(context, "mobilequran.db", null, 13);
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
			// The failure is logged and not rethrown, so endTransaction runs without
			// setTransactionSuccessful and rolls back every statement run so far.
			Logger.error("MobileDatabase", "On Create", exception);
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Any database below 13 gains the column once, while a database already at 13 skips this
		// block.
		if (oldVersion < 13) {
			try {
				Logger.warn(
						"MobileDatabase",
						"Upgrading database from version " + oldVersion + " to "
								+ newVersion + ", which add DATE column");
				// The column and its index share one transaction, so they are committed together
				// or not at all.
				db.beginTransaction();
				db
						.execSQL("ALTER TABLE NOTES ADD COLUMN NOTE_DATE VARCHAR ");
				db
						.execSQL("CREATE INDEX NOTE_DATE_idx ON NOTES (NOTE_DATE); ");
				db.setTransactionSuccessful();
			} catch (final Exception exception) {
				Logger.error("MobileDatabase", "On upgrade", exception);
			} finally {
				db.endTransaction();
			}
		}
	}
}
