/*
 * Data access for CrudItem rows over an SQLiteOpenHelper. Each read first turns the query's item
 * into a TableSchema with ItemMapper, then runs a CursorQuery. Finds read each row into a new
 * instance of the item's runtime class, and counts read a single count(*) value. Deletes send only
 * the primary key values to a TableDeleter, run through TaskExecutor either on the calling thread
 * or asynchronously. Inserts go through a RowInserter, and the generated id is written back into
 * the item. Time spent building, querying and reading is added to static counters shared by every
 * instance.
 */
package net.sf.talmetec.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import net.sf.quabetra.SparseArrayIterator;
import net.sf.talmetec.database.CursorQuery;
import net.sf.talmetec.database.RowInserter;
import net.sf.talmetec.database.TableDeleter;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.task.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CrudItemDao implements Finder{
	public final Class getEntityType() {
		return entityClass;
	}
	public final Collection findAll(Object item) {
		return findByQuery(CrudQuery.forItem((CrudItem) item));
	}
	/**
	 * The caller owns the returned cursor and must close it. Its paging, columns, where, grouping
	 * and ordering come straight from the query, so a query made by forItem leaves all of them
	 * null.
	 */
	public final Cursor queryCursor(final CrudQuery query) {
		long start = System.nanoTime();
		final TableSchema table = ItemMapper.buildValues((CrudItem) query.item);
		buildNanos += (System.nanoTime() - start);
		start = System.nanoTime();
		final Cursor result = new CursorQuery(dbHelper, table, query.offset, query.limit,
				query.columns, query.where, query.groupBy, query.orderBy
		).query();
		queryNanos += (System.nanoTime() - start);
		return result;
	}
	public final int countOf(Object item) {
		return countRows(CrudQuery.forItem((CrudItem) item));
	}
	/**
	 * Reads through the same schema as findByQuery, but selects only count(*), with offset and
	 * limit null, so the result is one row with one int column.
	 */
	private int countRows(final CrudQuery query) {
		Cursor cursor = null;
		try {
			final CrudItem prototype = (CrudItem) query.item;
			long start = System.nanoTime();
			final TableSchema schema = ItemMapper.buildValues(prototype);
			buildNanos += (System.nanoTime() - start);
			start = System.nanoTime();
			cursor = new CursorQuery(dbHelper, schema, null, null,
					new String[]{"count(*) as size"}, query.where, query.groupBy,
					query.orderBy).query();
			queryNanos += (System.nanoTime() - start);
			start = System.nanoTime();
			// A new cursor sits before its first row, so getInt(0) only works after this move.
			cursor.moveToNext();
			final int count = cursor.getInt(0);
			readNanos += (System.nanoTime() - start);
			cursor.close();
			return count;
		} catch (Exception e) {
				// Closes the cursor on any failure, then wraps the error together with the item it
				// was querying.
				if (cursor != null) cursor.close();
				throw new DataAccessException("Unable to query for "
						+ query.item, e);
		}
	}
	/**
	 * Returns a new list with one new entity per row, in cursor order, and an empty list when no
	 * rows match. The cursor is closed on success and on failure.
	 */
	public final Collection findByQuery(final CrudQuery query) {
		Cursor cursor = null;
		try {
			final List<CrudItem> items = new ArrayList<CrudItem>();
			cursor = queryCursor(query);
			long start = System.nanoTime();
			readItems(items,(CrudItem)query.item, cursor );
			readNanos += (System.nanoTime() - start);
			cursor.close();
			return items;
		} catch (Exception e) {
				if (cursor != null) cursor.close();
				throw new DataAccessException("Unable to query for "
						+ query.item, e);
		}
	}
	/**
	 * Each row is read into a new instance made by the no-arg constructor of the prototype's
	 * class, so that class needs an accessible no-arg constructor. The prototype itself is never
	 * filled.
	 */
	private static void readItems(final List<CrudItem> items,
			final CrudItem prototype, final Cursor cursor)
			throws IllegalAccessException, InstantiationException {
		while (cursor.moveToNext()) {
			final CrudItem entity = (CrudItem) prototype.getClass().newInstance();
			CursorReader.readCursor(entity, cursor);
			items.add(entity);
		}
	}
	/**
	 * Only primary key columns contribute values to the schema handed to the TableDeleter.
	 * isAsync decides whether it runs on the calling thread. Any failure is wrapped as a delete
	 * error.
	 */
	public final void delete(Object item, boolean isAsync) {
		final CrudItem entity = (CrudItem)item;
		try {
			final TableSchema schema = ItemMapper.createSchema(entity);
			for (Column c : SparseArrayIterator.wrap(entity.properties)) {
				if (c.primaryKey) {
					ItemMapper.putValue(entity, schema, c);
				}
			}
			TaskExecutor.execute(isAsync,
					new TableDeleter(dbHelper, schema) );
		} catch (Exception e) {
				throw new DataAccessException("Unable to delete "
						+ entity, e);
		}
	}
	public final void persist(Object item, boolean isAsync) {
		try {
			final CrudItem entity = (CrudItem)item;
			final TableSchema table = ItemMapper.buildValues(entity);
			final RowInserter inserter = new RowInserter(dbHelper, table,
					new GeneratedIdListener(this, entity), isAsync);
 
			final long generatedId = inserter.insertRow();
			// Keeps an id that the caller or GeneratedIdListener has already set, and fills it
			// only when it is still null.
			if (entity.idProperty.value == null) {
				entity.idProperty.setValue(generatedId);
			}
			// insertRow throws whenever it stores an error, a row it could not write included, so no
			// id is set from a failed insert.
			if (inserter.error != null) {
				throw inserter.error;
			}
		} catch (final Throwable e) {
			// Unlike the other methods, persist does not wrap failures in DataAccessException.
			// Checked exceptions reach the caller unchanged.
			throw sneakyThrow(e);
		}
	}
	// rethrows the given throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so it cannot fail, and any Throwable is thrown as is. The
		// return type is never produced; it only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
	private SQLiteOpenHelper dbHelper;
	public CrudItemDao(SQLiteOpenHelper dbHelperSupport, Class entityClass) {
		this.entityClass = entityClass;
		dbHelper = dbHelperSupport;
	}
	private final Class entityClass;
	/**
	 * These nanosecond totals grow across all instances and are not reset anywhere in this class.
	 */
	public static long queryNanos;
	public static long buildNanos;
	public static long readNanos;
	/**
	 * The caller must close the returned cursor.
	 */
	public final Cursor openCursor(Object item) {
		return queryCursor(CrudQuery.forItem((CrudItem) item));
	}
}
