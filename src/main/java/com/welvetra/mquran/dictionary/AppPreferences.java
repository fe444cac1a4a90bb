/*
 * Single store for the app's settings and per-link reading data, built on PrefsStore and reached
 * through getInstance. It also has helpers that read and write navigation contexts, tags and
 * tagged links through the EntityManager. Simple values use typed getters and setters over fixed
 * keys with defaults, and per-link values use a key prefix followed by the link's text. Tag
 * lookups combine two queries, all tags by name and the tagged rows of one link, and match them by
 * tag name.
 */
package com.welvetra.mquran.dictionary;

import android.content.Context;

import com.welvetra.mquran.fragments.GroupingMode;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.mquran.model.Tag;
import com.welvetra.mquran.model.Tagged;
import com.welvetra.resources.StringRes;

import net.sf.c.prefs.PrefsStore;
import net.sf.talmetec.entities.EntityManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The app's preferences: settings, reading progress per link, the last position of each
 * navigation context, and the tags of links kept in the database.
 */
public final class AppPreferences extends PrefsStore {

	/**
	 * Created on the first getInstance call. getInstance takes no lock.
	 */
	private static AppPreferences instance;

	/**
	 * The main database, opened when the preferences load.
	 */
	public QuranDatabaseHolder quranDatabase;

	/**
	 * Snapshot of all preferences from the previous isModified call; null before the first call.
	 */
	private Map lastSeen;

	private AppPreferences() {
		super(null);
	}

	public static AppPreferences getInstance() {
		if (instance == null) {
			instance = new AppPreferences();
		}
		return instance;
	}

	/**
	 * True when any preference changed since the previous call; the first call gives true.
	 */
	public boolean isModified() {
		// Maps compare by their entries, so a changed value, an added key and a removed key all
		// count as a change.
		Map now = new HashMap(getAll());
		boolean modified = !now.equals(lastSeen);
		lastSeen = now;
		return modified;
	}

	public String getReciter() {
		return getString("reciter", "");
	}

	public Float getPlaybackSpeed() {
		return getFloat("playbackspeed", 1.0f);
	}

	public Float getPlaybackPitch() {
		return getFloat("playbackpitch", 1.0f);
	}

	public void setPitchAndSpeedDisabled(boolean disabled) {
		putBoolean("disablePitchAndSpeed", disabled);
	}

	/**
	 * A file name under assets/fonts/.
	 */
	public String getArabicFont() {
		return getString("arabicFont", "arabic.ttf");
	}

	public float getArTextSize() {
		return getFloat("arTextSize", 24.0f);
	}

	public int getTranslationTextSize() {
		return getInt("translationTextSize", 20);
	}

	public String getDbTranslator() {
		return getString("dbtranslater", "");
	}

	/**
	 * The delay in ms between two steps of the prompter at the custom speed.
	 */
	public int getPrompterCustom() {
		return getInt("prompterCustom", 40);
	}

	public void setPrompterCustom(int delay) {
		putInt("prompterCustom", delay);
	}

	public int getItemReadCount(Link link) {
		// The key is the prefix joined with the link's string form, so two links with the same
		// text share one count.
		return getInt("itemreadcount" + link, 0);
	}

	public void setItemReadCount(Link link, int count) {
		putInt("itemreadcount" + link, count);
	}

	public float getItemReadLevel(Link link) {
		return getFloat("itemreadlevel" + link, 0.0f);
	}

	public float getItemLearnLevel(Link link) {
		return getFloat("itemlearnlevel" + link, 0.0f);
	}

	/**
	 * The last position read in a navigation context, the first verse when none was stored.
	 */
	public Link getLastPosition(int contextId) {
		// The default is the phrase link (1, 1) written as text, so both the stored case and the
		// default go through Link.parse.
		return Link.parse(getString("lastPosition" + contextId, Link.newPhrase(1, 1).asText()));
	}

	/**
	 * The navigation contexts by order. When there is none, a context by part, by quarter and by
	 * chapter are stored first.
	 */
	public Collection<NavigationContext> getNavigationContexts(Context context) {
		Collection<NavigationContext> stored = EntityManager.getInstance().findAll(new NavigationContext());
		// Seeding happens only when the table is empty. The three contexts get orders 1, 2 and 3
		// and are then read back, so the result holds the saved entities.
		if (stored.isEmpty()) {
			addNavigationContext(context.getString(StringRes.title_parts), GroupingMode.ByPart, 1);
			addNavigationContext(context.getString(StringRes.title_quarters), GroupingMode.ByQuarter, 2);
			addNavigationContext(context.getString(StringRes.title_chapters), GroupingMode.ByChapter, 3);
			stored = EntityManager.getInstance().findAll(new NavigationContext());
		}
		// The TreeSet sorts by NavigationContext's own ordering and keeps only one of any entries
		// that compare equal.
		return new TreeSet<NavigationContext>(stored);
	}

	private static void addNavigationContext(String name, GroupingMode mode, int order) {
		NavigationContext navigationContext = new NavigationContext();
		navigationContext.name.setValue(name);
		navigationContext.mode.setValue(mode);
		navigationContext.order.setValue(order);
		EntityManager.getInstance().save(navigationContext, false);
	}

	/**
	 * Every tag by name.
	 */
	public Map<String, Tag> getTagMap() {
		Map<String, Tag> tags = new TreeMap<String, Tag>();
		for (Tag tag : (Collection<Tag>) EntityManager.getInstance().findAll(new Tag())) {
			// A later tag with the same name replaces an earlier one in the map.
			tags.put(tag.name.value, tag);
		}
		return tags;
	}

	/**
	 * The rows that tag this link.
	 */
	public Collection<Tagged> getTaggedItems(Link link) {
		return EntityManager.getInstance().findAll(new Tagged(link));
	}

	/**
	 * Tags the link, unless it already holds a tag of that name.
	 */
	public void addTag(Link link, Tag tag) {
		for (Tagged tagged : getTaggedItems(link)) {
			// The name check ignores case, so adding tag Work to a link already tagged work does
			// nothing.
			if (tagged.tag.value.equalsIgnoreCase(tag.name.value)) {
				return;
			}
		}
		Tagged tagged = new Tagged(link);
		tagged.tag.setValue(tag.name.value);
		EntityManager.getInstance().save(tagged, false);
	}

	/**
	 * The tags of the link, by name.
	 */
	public static Set<Tag> getTagsOf(Link link) {
		Map<String, Tag> tags = getInstance().getTagMap();
		Set<Tag> result = new TreeSet<Tag>();
		for (Tagged tagged : getInstance().getTaggedItems(link)) {
			// Tagged rows whose name matches no tag are skipped.
			Tag tag = tags.get(tagged.tag.value);
			if (tag != null) {
				result.add(tag);
			}
		}
		return result;
	}

	/**
	 * The names of the link's tags, joined by ", ".
	 */
	public static String getTagNames(Link link) {
		StringBuilder names = new StringBuilder();
		for (Tag tag : getTagsOf(link)) {
			if (names.length() > 0) {
				names.append(", ");
			}
			names.append(tag.name.value);
		}
		return names.toString();
	}

	/**
	 * The first of the link's tags, by name, that has a colour; null when none has.
	 */
	public static Tag getFirstColoredTag(Link link) {
		for (Tag tag : getTagsOf(link)) {
			// A null colour and a colour of 0 both mean no colour. For example, with tags A
			// (colour 0) and B (colour set), B is returned.
			if (tag.color.value != null && tag.color.value != 0) {
				return tag;
			}
		}
		return null;
	}
}
