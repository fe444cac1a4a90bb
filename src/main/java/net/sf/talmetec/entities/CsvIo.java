/*
 * Moves CrudItem rows between CSV text and the entity store. exportCsv turns each item into a
 * TableSchema through ItemMapper and writes a header taken from the first item, then one row per
 * item. importCsv detects the separator from the header line and parses every row into fresh model
 * instances through parseCsv. It then optionally deletes the existing rows and saves each item
 * through the EntityManager singleton. Header names must match columns of the model's schema.
 */
package net.sf.talmetec.entities;

import com.csv.CsvReader;
import com.csv.CsvWriter;

import net.sf.talmetec.database.schema.CsvSeparator;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.task.KeyCount;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CsvIo {
	/**
	 * Saved all column of the provided model in a CSV stream.
	 * 
	 * @throws UnsupportedEncodingException
	 */

	public static void exportCsv(OutputStream os, CsvSeparator separator, Iterator items, int count, Integer countPerSecond) throws UnsupportedEncodingException {
		// The PrintStream encodes text as UTF-8; closing the writer at the end also closes os.
		PrintWriter out = new PrintWriter(new PrintStream(os, false, "UTF-8"));
		
		// Only the first character of the separator string is used.
		CsvWriter writer = new CsvWriter(out, separator.separator.charAt(0));
		int written = 0;
		while (items.hasNext()) {
			CrudItem item = (CrudItem) items.next();
			final TableSchema row = ItemMapper.buildValues(item);
			// The header comes from the first item, so an empty iterator writes no rows and no
			// header.
			if (written == 0) {
				writer.writeRow(row.getColumnNames());
			}

			writer.writeRow(row.getValueStrings());
			written++;
		}
		// count is the expected total and written the number of rows actually written.
		new KeyCount("Exporting " + written + "/" + count, countPerSecond);
		writer.flush();
		out.flush();
		out.close();
		
	}

	/**
	 * The first row is the header: each name is checked against the schema of a throwaway model
	 * instance, and an unknown name throws IllegalArgumentException. Each later row gets a new
	 * instance whose schema is filled by column name and loaded back into the item. A data row
	 * shorter than the header throws ArrayIndexOutOfBoundsException.
	 */
	private static List parseCsv(InputStream is, Class model, CsvSeparator separator) throws IOException, IllegalAccessException, InstantiationException {
		List result =  new ArrayList();
		CsvReader reader = new CsvReader(new InputStreamReader(is), separator.separator.charAt(0));
		String[] names = null;
		String[] line;
		while ((line = reader.readRow()) != null) {
			if (names == null) {
				names = line;
				net.sf.talmetec.database.schema.Column[] columns = new net.sf.talmetec.database.schema.Column[names.length];
				TableSchema modelSchema = ItemMapper.createSchema((CrudItem)model.newInstance());
				for (int col = 0; col < names.length; col++) {
					columns[col] = modelSchema.findColumn(names[col]);

					if (columns[col] == null)
						throw new IllegalArgumentException("Column " + names[col] + " not found");
				}
			} else {
				CrudItem item = (CrudItem)model.newInstance();
				final TableSchema schema = ItemMapper.createSchema(item);
				for (int k = 0; k < names.length; k++) {
					schema.putString(names[k], line[k]);
				}
				ItemMapper.loadValues(item, schema);
				result.add(item);
			}
		}
		
		return result;

	}

	public static String importCsv(InputStream is, Class model, boolean deletePrevious, Integer shredPercent) throws IOException, IllegalAccessException, InstantiationException {
		StringBuffer result = new StringBuffer();
		
		// The separator is the one that exportCsv put in the header line: ';' when there, else ','
		// when there, else tab when there. The header is read ahead and the stream set back.
		if (!is.markSupported())
			is = new BufferedInputStream(is);
		// mark allows reading up to 8192 bytes ahead; the header scan stops at 4096 characters or
		// the first newline, inside that limit, so reset succeeds.
		is.mark(8192);
		StringBuilder header = new StringBuilder();
		for (int c; header.length() < 4096 && (c = is.read()) != -1 && c != '\n';)
			header.append((char) c);
		is.reset();
		CsvSeparator csvSeparator= CsvSeparator.CSV_DOTCOMA;
		// A candidate that already occurs in the header is kept; otherwise a later separator that
		// occurs in the header replaces it.
		for (CsvSeparator s : CsvSeparator.values()) {
			if (header.indexOf(csvSeparator.separator) == -1 && header.indexOf(s.separator) != -1)
				csvSeparator = s;
		}
		
		result.append("Read from stream");
		Integer importProgress = shredPercent != null ? shredPercent.intValue()/3 : null;
		final List entries = parseCsv(is, model, csvSeparator);
		result.append(entries.size() + " items found(s) ");

		Iterator it = entries.iterator();

		Integer delPerSec = null;
		Object prototype = model.newInstance();
		// delPerSec spreads shredPercent over the entries in thirds: 500 with 50 entries gives
		// 500/50/3 = 3, and 500 with 2000 entries gives 0, which is raised to 1.
		if (shredPercent != null) {
			if (entries.size() != 0) {
				delPerSec = shredPercent.intValue()/entries.size()/3;
			} else {
				delPerSec = shredPercent.intValue()/3;
			}
			if (delPerSec
					.intValue() == 0) {
				delPerSec = 1;
			}
		}

		// With deletePrevious, every existing row of the model type is removed before saving, and
		// the same flag is passed on to save.
		if (deletePrevious) {
			result.append("Remove existing " + EntityManager.getInstance().count(prototype));
			EntityManager.getInstance().remove(prototype, false);

		} else {
			new KeyCount("", delPerSec);
		}

		result.append("Save new one");
		
		int saved = 0;
		while (it.hasNext()) {
			EntityManager.getInstance().save(it.next(), deletePrevious);
			saved++;
		}

		new KeyCount("Save " + saved + "/" + entries.size(), delPerSec);
		result.append("Done");
		return result.toString();
	}

}
