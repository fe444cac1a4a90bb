/*
 * Routes persistence calls for entity objects to the Finder registered for their exact class, and
 * writes and reads backup zip archives across all registered types. getInstance creates a shared
 * instance lazily, and CsvIo uses that instance. register records each Finder together with
 * whether its type is exportable, and exportAll and importAll handle only types flagged
 * Boolean.TRUE. Checked exceptions from the archive work are rethrown unchanged through
 * sneakyThrow.
 */
package net.sf.talmetec.entities;

import android.database.Cursor;

import net.sf.c.logging.Logger;
import net.sf.talmetec.database.schema.CsvSeparator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class EntityManager {
	public Map descriptors;
	public Map finders;
	public Map exportable;
	public EditorFactory editorFactory;
	
	public static EntityManager instance;
	
	public boolean hasFinders() {
		return finders.size() != 0;
	}
		
	/**
	 * Creates the shared instance on the first call; the public instance field can also be
	 * assigned directly.
	 */
	public static EntityManager getInstance() {
		if (instance == null) {
			instance = new EntityManager();
		}
		return instance;
	}
	
	
	public EntityManager() {
		this.finders = new HashMap();
		this.descriptors = new HashMap();
		this.exportable = new HashMap();
		editorFactory = new EditorFactory();
	}
	
	/**
	 * Lookup uses the item's runtime class, so a subclass needs its own registered Finder; each
	 * routing method here throws IllegalArgumentException when none is registered.
	 */
	public final Collection query(CrudQuery query) {
		final Finder finder = (Finder)finders.get(query.item.getClass());
		if (finder == null)
			throw new IllegalArgumentException("Finder not defined for " + query.item.getClass());
		return finder.findByQuery(query);
	}


	public final Collection findAll(Object o) {
		final Finder finder = (Finder)finders.get(o.getClass());
		if (finder == null)
			throw new IllegalArgumentException("Finder not defined for " + o.getClass());
		return finder.findAll(o);
	}

	public final int count(Object o) {
		
		final Finder finder = (Finder)finders.get(o.getClass());
		if (finder == null)
			throw new IllegalArgumentException("Finder not defined for " + o.getClass());
		return finder.countOf(o);
	}

	public final void remove(Object o, boolean all) {
			final Finder finder = (Finder)finders.get(o.getClass());
			if (finder == null)
				throw new IllegalArgumentException("Finder not defined for " + o.getClass());
			finder.delete(o, all);
	}

	public final void save(Object o, boolean all) {
		final Finder finder = (Finder)finders.get(o.getClass());
		if (finder == null)
			throw new IllegalArgumentException("Finder not defined for " + o.getClass());
		finder.persist(o, all);
	}

	/**
	 * Unlinks the item from the editor that owns it, so its later changes notify no one.
	 */
	public final void detach(CrudItem item) {
		item.owner = null;
	}

	/**
	 * Registering a second Finder for the same type replaces the first in both maps.
	 */
	public final void register(Finder finder, Boolean exportable) {
			finders.put(finder.getEntityType(), finder);
			this.exportable.put(finder.getEntityType(), exportable);
	}
	
	
	/**
	 * Write the preferences map and one CSV entry per exportable entity type to a zip stream.
	 */
	public final void exportAll(FileOutputStream fos, Map preferences) {
		try {
			// Layout: an optional "preferences" entry holding the serialized preferences map, then
			// one CSV entry per exportable type, named by class name so importAll can load it with
			// Class.forName.
			ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));
			try {
				
				// Write preferences
				if (preferences != null) {
					{
						ZipEntry ze = new ZipEntry("preferences");
						zos.putNextEntry(ze);
						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						ObjectOutputStream oos = new ObjectOutputStream(bao);
						// preferences and everything it holds must be Serializable.
						oos.writeObject(preferences);
						oos.flush();
						oos.close();
						zos.write(bao.toByteArray());
					}
				}

				// baseProgress is at most 1: with three finders, 1000/4 = 250 and min(1, 250) = 1;
				// it is 0 only when finders.size() + 1 exceeds 1000.
				int baseProgress = Math.min(1, 1000 / (finders.size() + 1));


				Iterator it = finders.values().iterator();
				while (it.hasNext()) {
					Finder finder = (Finder)it.next();
					// A failure for one type is printed and stops the export, so an archive that
					// lacks a type's entry is not taken for a whole backup.
					Cursor cursor = null;
					try {
					Class cls = finder.getEntityType();
					Logger.debug("ENTITYF", "Cjec Exporting " + cls);
					if (Boolean.TRUE.equals(exportable.get(cls))) {
						Logger.debug("ENTITYF", "Exporting "+cls);
						String entryName = cls.getName();
						ZipEntry ze = new ZipEntry(entryName);
						zos.putNextEntry(ze);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();

                        CsvSeparator csvSeparator= CsvSeparator.CSV_DOTCOMA;

						// A fresh instance of the type serves as the prototype passed to
						// openCursor.
						cursor = finder.openCursor(cls.newInstance());
						final int size = cursor.getCount();
						Iterator entities = new EntityIterator(this, size, cursor, cls);
						int perSeconds;

						// For 202 rows, k = 2.0 and baseProgress / k = 0.5, which truncates to 0
						// and is raised to 1; an empty table uses baseProgress directly.
						if (size > 0) {
							int factor = 101;
							double k = (size) / (double)factor;
							perSeconds = (int)(baseProgress / k);
							if (perSeconds == 0) {
								perSeconds = 1;
							}
						} else {
							perSeconds = baseProgress;
						}

						// exportCsv closes the ByteArrayOutputStream through its writers, and
						// closing that stream has no effect, so the buffered bytes stay readable.
						CsvIo.exportCsv(bao, csvSeparator, entities, size, Integer.valueOf(perSeconds));

						cursor.close();

						// Each entry is held whole in memory before it is written to the zip.
						zos.write(bao.toByteArray());
						zos.closeEntry();
					}
					}
					catch(Exception e) {
						e.printStackTrace();
						if (cursor != null) cursor.close();
						throw e;
					}
				}
			} finally {
				zos.close();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Read and push file.
	 */
	public final Map importAll(InputStream is) {
		Map preferences = null;
		try {
			is.available();
			final InputStream bis = new BufferedInputStream(is);
			ZipInputStream zis = new ZipInputStream(bis);
			try {
				ZipEntry ze = null;
				while ((ze = zis.getNextEntry()) != null) {
					String classname = ze.getName();
					Logger.debug("ENTITYF", "Processing " + classname);
					if (classname.equals("preferences")) {
						// Reading the map directly from zis consumes this entry; the
						// ObjectInputStream is left open because closing it would close the zip
						// stream.
						preferences = (Map)new ObjectInputStream(zis).readObject();
					} else {
						// Entry names are class names as written by exportAll; a name with no
						// loadable class throws ClassNotFoundException, which sneakyThrow passes
						// on.
						Class cls = Class.forName(classname);

						Logger.debug("ENTITYF", "Processing " + cls.getSimpleName());

						if (Boolean.TRUE.equals(exportable.get(cls))) {
							// ZipInputStream.read stops at the end of the current entry, so the
							// buffering inside importCsv cannot read into the next entry; all
							// existing rows are replaced, with 500 as shredPercent.
							CsvIo.importCsv(zis, cls, true, Integer.valueOf(500));
						}
					}
					zis.closeEntry();
				}
			} finally {
				zis.close();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
		
		return preferences;
	}
	

	/**
	 * Returns null when no descriptor is mapped for the item's class.
	 */
	public final Descriptor getDescriptor(CrudItem item) {
		return (Descriptor) descriptors.get(item.getClass());
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast to T is erased, so t is thrown as it is; the RuntimeException return type only
		// lets callers write throw sneakyThrow(t).
		throw (T) t;
	}
	
}
