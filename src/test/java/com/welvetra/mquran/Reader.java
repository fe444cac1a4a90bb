/*
 * Drives the page reader in Robolectric tests, the way the app and a finger would. open starts
 * MainActivity through Startup and launches PagesActivity from a link. openFromCard walks the card
 * grids to part 1. Both end in build, which sets up the pages and lets Startup settle queued work.
 * rect reads PageView's private verse rects by reflection to find where a verse lies, and tap and
 * longPress send down and up events there, idling the main looper so gesture timeouts can pass.
 */
package com.welvetra.mquran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.MenuItemCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.Spinner;

import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.ViewIds;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper for the page reader: opens it as the app does, finds a verse's place on a page and
 * touches the page as a finger does.
 */
final class Reader {

	/** Starts the app, then the pages at the link through PagesActivity.start. */
	static PagesActivity open(Link link) throws Exception {
		return open(Startup.startApp(), link);
	}

	static PagesActivity open(MainActivity main, Link link) throws Exception {
		// start only queues the intent in main's shadow. Robolectric launches nothing itself, so
		// next fetches the intent and build creates the activity from it.
		PagesActivity.start(main, link);
		return build(next(main, PagesActivity.class));
	}

	/** Starts the app and opens part 1 from the first context card, as the user does. */
	static PagesActivity openFromCard() throws Exception {
		MainActivity main = Startup.startApp();
		((GridView) main.findViewById(ViewIds.bookix_grid_card)).getChildAt(0).performClick();
		// The first card's click starts PartsActivity. It is built visible so its grid has
		// laid-out children, and settle lets it load before the card at index 1 is clicked.
		PartsActivity parts = Robolectric.buildActivity(PartsActivity.class, next(main, PartsActivity.class)).setup().visible().get();
		Startup.settle();
		((GridView) parts.findViewById(ViewIds.bookix_grid_card)).getChildAt(1).performClick();
		return build(next(parts, PagesActivity.class));
	}

	static PagesActivity build(Intent intent) throws Exception {
		PagesActivity pages = Robolectric.buildActivity(PagesActivity.class, intent).setup().visible().get();
		Startup.settle();
		return pages;
	}

	/** The next activity started for the given class; the others started before it are skipped. */
	static Intent next(Activity from, Class<?> type) {
		Intent intent;
		// Each call pops one started intent off the shadow's queue, so skipped intents are
		// consumed for good. When the queue runs out, null is returned.
		do {
			intent = shadowOf(from).getNextStartedActivity();
		} while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
		return intent;
	}

	static PageView page() {
		return PlaybackController.instance().currentPageView();
	}

	/** The index-th screen rect of a verse on the page, as PageView hit-tests it. */
	static RectF rect(PageView view, int sura, int ayah, int index) throws Exception {
		// verseLineRects is private, so a rename in PageView makes this throw NoSuchFieldException
		// at run time.
		Field field = PageView.class.getDeclaredField("verseLineRects");
		field.setAccessible(true);
		for (Object o : ((Map) field.get(view)).entrySet()) {
			Word word = (Word) ((Map.Entry) o).getKey();
			if (word.sura == sura && word.ayah == ayah) {
				// Only the first entry whose word matches sura and ayah is used, and an index past
				// its rect list throws. Null is returned when no word of the verse is on the page.
				return (RectF) ((List) ((Map.Entry) o).getValue()).get(index);
			}
		}
		return null;
	}

	static void touch(View view, int action, float x, float y, long down) {
		// Every event of one gesture shares the same down time, so the view treats them as one
		// gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	static void tap(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, x, y, down);
		touch(view, MotionEvent.ACTION_UP, x, y, down);
		// Idling past the double-tap timeout lets a detector waiting for a second tap report the
		// single tap. With a 300 ms timeout, 310 ms are idled.
		idle(ViewConfiguration.getDoubleTapTimeout() + 10);
	}

	static void longPress(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, x, y, down);
		// The pointer is held down past the long-press timeout, plus 100 ms, so the long-press
		// callback runs before the up event.
		idle(ViewConfiguration.getLongPressTimeout() + 100);
		touch(view, MotionEvent.ACTION_UP, x, y, down);
		idle(0);
	}

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	static Bitmap draw(View view) {
		// The bitmap takes the view's laid-out size. A view with zero width or height makes
		// createBitmap throw, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static Spinner spinner(PagesActivity pages, int itemId) {
		// The spinner is the action view of an options-menu item, found through the menu the
		// shadow recorded.
		return (Spinner) MenuItemCompat.getActionView(shadowOf(pages).getOptionsMenu().findItem(itemId));
	}
}
