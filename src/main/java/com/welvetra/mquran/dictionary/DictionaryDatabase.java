/*
 * Builds a local SQLite search index of the Arabic text and one translation, the first time the
 * database is created and again on each version change. onCreate creates every table in the tables
 * array. It then reads 30 numbered parts from expansion assets, each with a normalized copy and a
 * phonetic raw resource, and inserts one row per pipe-separated line through loadWords. It ends by
 * loading the chosen translation the same way with loadTranslation. The loading flag is set only
 * for the duration of onCreate, and the listener is told of progress every 100 rows.
 */
package com.welvetra.mquran.dictionary;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.welvetra.mquran.LoadProgressListener;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.model.Link;
import com.welvetra.resources.StringRes;
import net.sf.c.logging.Logger;
import net.sf.pridalio.ui.Toaster;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public final class DictionaryDatabase extends SQLiteOpenHelper {

    private final Context context;

    private final LoadProgressListener listener;

    /**
     * Assigned only in onCreate, to the database the helper passes in, and then handed on to
     * loadTranslation.
     */
    private SQLiteDatabase database;

    /**
     * True only while onCreate runs; the finally block resets it even when loading a part throws.
     */
    public boolean loading = false;

    DictionaryDatabase(Context context, LoadProgressListener listener) {
        // Version 47 is the schema version: raising it makes SQLiteOpenHelper call onUpgrade on
        // existing installs, which throws away all rows and rebuilds them.
        super(context, "DICTIONARY", null, 47);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The array order is the order in which onCreate issues the CREATE statements and onUpgrade
     * issues the DROP statements.
     */
    public static final TableSchema[] tables = new TableSchema[]{
            SearchTables.instance,
            TranslationTable.instance
    };

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.warn("DictionaryDatabase", "Creating tables ");
        this.database = db;

        try {
            loading = true;
            for (TableSchema table : tables) {
                database.execSQL(table.createTableSql());
            }

            // Parts run from 1 to 30. The counter advances only after a part loads, and any
            // failure throws out of the loop, so no part is retried.
            int i = 0;
            while (i < 30) {

                int part = i + 1;
                // "ar" holds the display text and "ar_n" its normalized form; loadWords reads them
                // line by line in step.
                AssetFileDescriptor textAsset = ExpansionManager.getInstance(context).openAsset("ar", part);
                AssetFileDescriptor normalizedAsset = ExpansionManager.getInstance(context).openAsset("ar_n", part);
                // The phonetic text is a raw resource of the app. The file name is zero-padded to
                // two digits, e.g. part 3 gives "l03".
                Uri phoneticUri = FileHelper.resolveUri(String.format(Locale.ENGLISH, "l%02d", part), "",
                        StorageLocation.RAW_RESOURCE, null, context);
                // Only the display asset is checked; if it is missing, creation stops with
                // IllegalArgumentException.
                if (textAsset != null) {
                    try {
                        InputStream phoneticStream = FileHelper.openUriStream(phoneticUri, context);
                        loadWords(database, SearchTables.instance, textAsset.createInputStream(), normalizedAsset.createInputStream(), phoneticStream);
                        i++;
                    } catch (Exception e) {
                        Logger.error("DictionaryDatabase", "Unable to load arabic text", e);
                        Toaster.showErrorWithTrace(context, "Unable to load arabic text", e);
                        // Leaves onCreate, so the creation is rolled back and the next open builds
                        // the whole index again.
                        throw new IllegalStateException("Unable to load arabic text for: ar index " + part, e);
                    }
                } else {
                    throw new IllegalArgumentException("Unable to find base text for: ar index " + part);
                }
            }

            // The stored preference wins; the app's default string resource is used on first run,
            // when nothing is stored.
            String defaultTrans = AppPreferences.getInstance().getDbTranslator();
            //Init on first run
            if (defaultTrans == null || defaultTrans.equalsIgnoreCase("")) {
                defaultTrans = context.getResources().getString(StringRes.translater);
            }
            String trans = defaultTrans;
            String transN = null;
            if (trans != null) {
                // Only "fr.hamidullah" gets a normalized companion, "fr_n.hamidullah". Any other
                // translator loads without one, so loadWords takes the normalized text from the
                // display line itself.
                if (defaultTrans.equalsIgnoreCase("fr.hamidullah")) {
                    trans = "fr.hamidullah";
                    transN = "fr_n.hamidullah";
                } else {
                    //nothing by default
                    trans = defaultTrans;
                    transN = null;
                }
            }

            loadTranslation(this.database, trans, transN);
        } finally {
            loading = false;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every upgrade, whatever the old and new versions, drops each schema table and the WORDS
        // table, then calls onCreate, so an upgrade is a full rebuild.
        Logger.warn("DictionaryDatabase", "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");

        for (TableSchema table : tables) {
            database.execSQL(table.dropTableSql());
        }
        database.execSQL("DROP TABLE IF EXISTS WORDS");
        onCreate(database);
    }


    /**
     * The translator is saved under "dbtranslater" before loading starts, but "searchtranslater"
     * is written only after all 30 parts load. On a read error it logs, shows the error and
     * returns, so "searchtranslater" keeps its old value and rows from earlier parts stay in the
     * table. A missing part asset throws instead.
     */
    public void loadTranslation(SQLiteDatabase database, String trans, String transN) {
        AppPreferences.getInstance().putString("dbtranslater", trans);

        int i = 0;

        while (i < 30) {
            Logger.debug("DictionaryDatabase", "Load data for " + i + " from " + trans);

            int part = i + 1;
            AssetFileDescriptor textAsset = ExpansionManager.getInstance(context).openAsset(trans, part);
            AssetFileDescriptor normalizedAsset = null;
            if (transN != null) {
                normalizedAsset = ExpansionManager.getInstance(context).openAsset(transN, part);
            }
            if (textAsset != null) {
                try {
                    InputStream textStream = textAsset.createInputStream();
                    InputStream normalizedStream = null;
                    if (normalizedAsset != null) {
                        normalizedStream = normalizedAsset.createInputStream();
                    }
                    loadWords(database, TranslationTable.instance, textStream, normalizedStream, null);
                    i++;
                } catch (Exception e) {
                    Logger.error("DictionaryDatabase", "Load translation", e);
                    Toaster.showErrorWithTrace(context, "Unable to load translation", e);
                    return;
                }
            } else {
                throw new IllegalArgumentException("Unable to find translation for :" + trans + " index " + part);
            }
        }
        AppPreferences.getInstance().putString("searchtranslater", trans);
    }

    /**
     * Each line has the form chapter|position|text. Line n of the normalized and phonetic streams
     * must describe the same verse as line n of the main stream. For example, "2|255|text" gives
     * chapter "2" and position "255". Lines whose normalized form has fewer than three columns are
     * skipped.
     */
    private void loadWords(final SQLiteDatabase db, TableSchema table, InputStream inputStream,
                           InputStream normalizedStream, InputStream phoneticStream) throws
            IOException {
        final boolean normalized = normalizedStream != null;

        BufferedReader input = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        BufferedReader normalizedReader = null;
        if (normalized) {
            normalizedReader = new BufferedReader(new InputStreamReader(normalizedStream, "UTF-8"));
        }

        BufferedReader phoneticReader = null;
        if (phoneticStream != null) {
            phoneticReader = new BufferedReader(new InputStreamReader(phoneticStream, "UTF-8"));
        }

        try {
            String line;
            String normal;
            int key = 0;
            while ((line = input.readLine()) != null) {
                // With no normalized stream, the display line doubles as the normalized line.
                String normalLine = line;
                if (normalizedReader != null) {
                    normalLine = normalizedReader.readLine();
                }

                String phoneticLine = null;
                if(phoneticReader != null){
                   phoneticLine = phoneticReader.readLine();
                }

                // The pattern "\\|" makes TextUtils.split break on a literal pipe rather than
                // treat it as regex alternation.
                String[] cols = TextUtils.split(normalLine, "\\|");
                String[] lineCols = TextUtils.split(line, "\\|");

                String[] phoneticCols = null;
                if (phoneticLine != null) {
                    phoneticCols = TextUtils.split(phoneticLine, "\\|");
                }

                if (cols.length >= 3) {
                    normal = cols[2].trim();
                    String text = lineCols[2].trim();
                    String phoneticText = null;
                    if (phoneticCols != null) {
                        phoneticText = phoneticCols[2].trim();
                    }

                    String chapter = cols[0].trim();
                    String position = cols[1].trim();
                    // The normalized text is lowercased for matching, while the contents column
                    // keeps the original case. The four values are gathered in table.values and
                    // inserted with one call.
                    table.putString(SearchTables.instance.normalized.name, normal.trim().toLowerCase());
                    table.putString(SearchTables.instance.contents.name, text.trim());
                    table.putString(SearchTables.instance.phonetic.name, phoneticText != null ? phoneticText.trim() : null);
                    // The position column stores the text form of a Link built from the chapter
                    // and the position within it.
                    table.putString(SearchTables.instance.position.name, Link.newPhraseFromText(chapter, position).asText());
                    long result = db.insert(table.table.name, null, table.values);
                    // SQLiteDatabase.insert returns -1 on failure; the row is logged and skipped,
                    // and loading goes on with the next line.
                    if (result < 0) {
                        Logger.error("DictionaryDatabase", "unable to add word: " + normal);
                    }
                    // key restarts at 0 on each call, so progress is reported at rows 0, 100, 200
                    // and so on of every part.
                    if (key % 100 == 0) {
                        if (listener != null) {
                            listener.onProgress(10, "Building search index");
                        }
                        Logger.info("DictionaryDatabase", key + " lines processes");
                    }
                    key++;
                }
            }
        } finally {
            // Closing in finally releases every reader even when reading or inserting throws.
            input.close();
            if (normalizedReader != null) {
                normalizedReader.close();
            }
            if (phoneticReader != null) {
                phoneticReader.close();
            }
        }
    }

    /**
     * Set once the helper is closed, so no query runs on it afterwards.
     */
    public boolean closed;

    @Override
    public synchronized void close() {
        // The flag is set before the helper closes the underlying database.
        closed = true;
        super.close();
    }

    /**
     * Removes the rows of the translation table only; the Arabic search tables are left as they
     * are.
     */
    public static void clearWords(SQLiteDatabase db) {
        db.delete(TranslationTable.instance.table.name, "", null);
    }
}
