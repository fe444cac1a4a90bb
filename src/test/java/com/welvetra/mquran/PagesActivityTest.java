/*
 * Drives the page reader through Robolectric, with native graphics on a tall 411 by 891 dp screen,
 * over the four sample pages. Each test opens a PagesActivity through Reader.open or
 * Reader.openFromCard. It then reads the shared PlaybackController instance, whose pager,
 * currentPage and currentPosition tell where the reader stands, and the PageView that Reader.page
 * returns. After clicks, touches and dialogs the tests call Startup.settle or Reader.idle, so that
 * the work those actions queue has run before anything is asserted. Page numbers are counted from
 * 0 and the pager runs right to left, so pager item 3 holds page 0 and item 0 holds page 3.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.SearchStore;
import com.welvetra.mquran.dictionary.SearchTables;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Note;
import com.welvetra.resources.ViewIds;

import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.sf.talmetec.gui.SimpleContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The page reader on the sample pages: four pages, 1:1-7, 2:1-5, 2:6-16, 2:17-24.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PagesActivityTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one starts from what Startup.reset leaves rather than
		// from the previous test's app state.
		Startup.reset();
	}

	/**
	 * Sends a gesture as four events ten milliseconds apart that share one down time: a DOWN at
	 * the start, two MOVEs at one and two thirds of the way, and an UP at the end. For example,
	 * from (200, 4) to (200, -296) the y values are 4, -96, -196 and -296; the settle afterwards
	 * lets the page turn or resize finish.
	 */
	private static void fling(View view, float fromX, float fromY, float toX, float toY) throws Exception {
		long down = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i <= 3; i++) {
			// Step 0 is the press, step 3 the release, and steps 1 and 2 are the moves between
			// them.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, fromX + (toX - fromX) * i / 3, fromY + (toY - fromY) * i / 3, 0));
		}
		Startup.settle();
	}

	@Test
	public void pagesOpenRightToLeftAtTheLinkWithTheirBars() throws Exception {
		MainActivity main = Startup.startApp();
		AppPreferences.getInstance().putBoolean("useFullScreenOnPage", true);
		PagesActivity pages = Reader.open(main, Link.newQuarter(1, 3));
		PlaybackController controller = PlaybackController.instance();
		// The preference is set before the reader opens, so the window must carry the full-screen
		// flag from the start, and the pager keeps the screen on.
		assertTrue((pages.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(controller.pager.getKeepScreenOn());
		// Quarter 3 of part 1 begins with 2:6, on the third page: pager item 4 - 1 - 2.
		assertEquals(1, controller.pager.getCurrentItem());
		assertEquals(2, controller.currentPage.pageNumber);
		assertEquals(6, (int) controller.currentPosition.ayah);
		// The position bar: one bar a page from the right, the current one yellow.
		View bar = pages.positionDrawer;
		// Takes four bar heights out of the width and splits the rest into four slots; the pixel
		// sampled 2.5 slots in from the right edge falls on the bar of page 2, the current one,
		// which must be yellow.
		float slot = (bar.getWidth() - 4f * bar.getHeight()) / 4;
		assertEquals(Color.YELLOW, Reader.draw(bar).getPixel((int) (bar.getWidth() - 2.5f * slot), bar.getHeight() / 2));
		// The page image with the current verse highlighted.
		PageView page = Reader.page();
		RectF verse = Reader.rect(page, 2, 6, 0);
		Bitmap image = Reader.draw(page);
		// A pixel just inside the top of the page bitmap stands for the plain background, and the
		// highlighted verse's centre must differ from it.
		assertNotEquals(image.getPixel((int) page.getBitmapRect().centerX(), (int) page.getBitmapRect().top + 5),
				image.getPixel((int) verse.centerX(), (int) verse.centerY()));

		// In right-to-left order the left button moves to the next page, from 2 to 3, and the
		// right button moves back.
		pages.findViewById(ViewIds.movePageLeft).performClick();
		Startup.settle();
		assertEquals(3, controller.currentPage.pageNumber);
		pages.findViewById(ViewIds.movePageRight).performClick();
		Startup.settle();
		assertEquals(2, controller.currentPage.pageNumber);
		// The separator buttons step one verse at a time, here from 2:6 to 2:7 and back, with no
		// page turn.
		pages.findViewById(ViewIds.moveNextSep).performClick();
		assertEquals(7, (int) controller.currentPosition.ayah);
		pages.findViewById(ViewIds.movePreviousSep).performClick();
		assertEquals(6, (int) controller.currentPosition.ayah);

		// A double tap zooms the page in.
		for (int i = 0; i < 2; i++) {
			long down = android.os.SystemClock.uptimeMillis();
			Reader.touch(page, MotionEvent.ACTION_DOWN, verse.centerX(), verse.centerY(), down);
			Reader.touch(page, MotionEvent.ACTION_UP, verse.centerX(), verse.centerY(), down);
			Reader.idle(100);
		}
		// Two tap pairs 100 ms apart make the double tap, and the one-second idle lets the zoom
		// finish before getScale is read.
		Reader.idle(1000);
		float zoom = page.getScale();
		assertTrue(zoom > 1.5f);
		// The zoom is kept for the pages made after it: the first page, two to the right.
		pages.findViewById(ViewIds.movePageRight).performClick();
		pages.findViewById(ViewIds.movePageRight).performClick();
		Startup.settle();
		assertEquals(zoom, Reader.page().getScale(), 0.01f);

		// On the strip above its buttons the bottom bar takes flings (page turns) and drags
		// (its height).
		View moveLayout = pages.findViewById(ViewIds.moveLayout);
		// A fling to the right along the strip turns to the next page in right-to-left order, from
		// 0 to 1.
		fling(moveLayout, 50, 4, 300, 4);
		assertEquals(1, controller.currentPage.pageNumber);
		// A drag up grows the bar by what the finger moves past its first 100 px: 100 px here.
		fling(moveLayout, 200, 4, 200, -296);
		assertEquals(98, moveLayout.getLayoutParams().height);

		// Play without a reciter chooses one; speed and repeat open their dialogs.
		pages.findViewById(ViewIds.moveCurrentSep).performClick();
		assertNotNull(Reader.next(pages, ChooseReciterActivity.class));
		pages.findViewById(ViewIds.moveSpeed).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(ViewIds.level_speed_seek) != null);
		pages.findViewById(ViewIds.moveRepeat).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(ViewIds.ayatRepeat) != null);
		// The back button must finish the activity.
		pages.findViewById(ViewIds.moveBack).performClick();
		assertTrue(pages.isFinishing());
	}

	@Test
	public void tapSelectsTheVerseAndLongPressOpensTheDrawer() throws Exception {
		// Opening part 1 shows page 0, which holds 1:1 to 1:7.
		PagesActivity pages = Reader.open(Link.newPart(1));
		PlaybackController controller = PlaybackController.instance();
		PageView page = Reader.page();
		View drawer = pages.findViewById(ViewIds.right_drawer);
		// The piece of a line left of 1:1's end marker is the start of 1:2.
		RectF start = Reader.rect(page, 1, 2, 0);
		Reader.tap(page, start.centerX(), start.centerY());
		assertEquals(2, (int) controller.currentPosition.ayah);
		assertEquals(View.GONE, drawer.getVisibility());
		// Beside the text: no verse.
		Reader.tap(page, 5, start.centerY());
		assertNull(controller.currentPosition);
		RectF third = Reader.rect(page, 1, 3, 1);
		// The long press is aimed at the second piece of 1:3 and opens the right drawer on that
		// verse without starting playback.
		Reader.longPress(page, third.centerX(), third.centerY());
		assertEquals(View.VISIBLE, drawer.getVisibility());
		// The pressed verse is the one the drawer acts on, and nothing plays.
		assertNotNull(controller.currentPosition);
		assertEquals(3, (int) controller.currentPosition.ayah);
		assertFalse(pages.playing);
		// A tap outside the text also closes an open drawer.
		Reader.tap(page, 5, start.centerY());
		assertEquals(View.GONE, drawer.getVisibility());

		// With this preference off, a plain tap on a verse both selects it and opens the drawer.
		AppPreferences.getInstance().putBoolean("useLongClickForRightToolBar", false);
		Reader.tap(page, third.centerX(), third.centerY());
		assertEquals(3, (int) controller.currentPosition.ayah);
		assertEquals(View.VISIBLE, drawer.getVisibility());
	}

	@Test
	public void previousAndNextVerseStayAtTheEndsOfThePart() throws Exception {
		// 2:24 is the last verse of the sample, so the next-verse button leaves the position
		// there.
		PagesActivity pages = Reader.open(Link.newPhrase(2, 24));
		PlaybackController controller = PlaybackController.instance();
		pages.findViewById(ViewIds.moveNextSep).performClick();
		assertEquals(24, (int) controller.currentPosition.ayah);
		// playLink jumps to 1:1, the first verse, so the previous-verse button stays on it.
		controller.playLink(Link.newPhrase(1, 1));
		Startup.settle();
		pages.findViewById(ViewIds.movePreviousSep).performClick();
		assertEquals(1, (int) controller.currentPosition.sura);
		assertEquals(1, (int) controller.currentPosition.ayah);
	}

	@Test
	public void aHighlightIsSavedAsAPageNoteAndOpensForEditing() throws Exception {
		PagesActivity pages = Reader.open(Link.newPart(1));
		PageView page = Reader.page();
		// The edit button turns on select mode, in which taps and drags build a highlight area.
		pages.findViewById(ViewIds.menu_edit2).performClick();
		assertTrue(page.isSelectMode());
		RectF from = Reader.rect(page, 1, 3, 1);
		RectF to = Reader.rect(page, 1, 5, 0);
		// The selection starts 5 px inside the right end of 1:3's second piece, because text runs
		// from right to left.
		Reader.tap(page, from.right - 5, from.centerY());
		// The touch that follows aims at selectRectEnd, which is read only after this draw.
		Reader.draw(page);
		// Dragging the end handle, drawn where the selection starts.
		long down = android.os.SystemClock.uptimeMillis();
		Reader.touch(page, MotionEvent.ACTION_DOWN, page.selectRectEnd.centerX(), page.selectRectEnd.centerY(), down);
		Reader.touch(page, MotionEvent.ACTION_MOVE, to.left + 5, to.centerY(), down);
		Reader.touch(page, MotionEvent.ACTION_UP, to.left + 5, to.centerY(), down);
		// In relative coordinates the area spans rows 3 to 4. Its left is greater than its right
		// because it runs from right to left.
		Rect area = page.getSelectAreaInRelativeCoords();
		assertEquals(3, area.top);
		assertEquals(4, area.bottom);
		assertTrue(area.left > area.right);

		View bar = pages.getWindow().getDecorView();
		bar.findViewById(ViewIds.menu_color).performClick();
		ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		// Walks the picker's own layout: the seek bar is the second child of its second child, and
		// its last child is the button that confirms the colour.
		ViewGroup pickerLayout = (ViewGroup) picker.findViewById(android.R.id.content);
		pickerLayout = (ViewGroup) pickerLayout.getChildAt(0);
		((SeekBar) ((ViewGroup) pickerLayout.getChildAt(1)).getChildAt(1)).setProgress(240);
		pickerLayout.getChildAt(pickerLayout.getChildCount() - 1).performClick();
		int color = page.getSelectAreaColor();
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Progress 240 must come back as a hue of 240, within one degree.
		assertEquals(240, hsv[0], 1);

		bar.findViewById(ViewIds.menu_addtext).performClick();
		// Skips any other activities started for a result until it reaches the one with request
		// code 5484, which carries the note editor's intent.
		ShadowActivity.IntentForResult edit = shadowOf(pages).getNextStartedActivityForResult();
		while (edit.requestCode != 5484) {
			edit = shadowOf(pages).getNextStartedActivityForResult();
		}
		EditNoteActivity editor = Robolectric.buildActivity(EditNoteActivity.class, edit.intent).setup().get();
		((EditText) editor.findViewById(ViewIds.editTextTitle)).setText("Mercy");
		editor.findViewById(ViewIds.buttonSave).performClick();
		// The editor's result intent is handed back to the reader by hand through receiveResult,
		// and that is what must set the area's title.
		shadowOf(pages).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		assertEquals("Mercy", page.getSelectAreaTitle());

		// Saving leaves select mode and adds a Note to the current page's extras, with the title,
		// area, colour and page number 0 just set.
		bar.findViewById(ViewIds.menu_save).performClick();
		assertFalse(page.isSelectMode());
		Note note = (Note) PlaybackController.instance().currentPage.extras.iterator().next();
		assertEquals("Mercy", note.title.value);
		assertEquals(area, note.position.value);
		assertEquals(color, (int) note.backgroundColor.value);
		assertEquals(0, (int) note.page.value);

		// Redrawn with the note, which a long press opens for editing.
		Reader.draw(page);
		// noteLines maps each note to the rects it was drawn in. These are filled by the draw
		// above, and the first rect is the place to long-press.
		RectF noteLine = (RectF) ((java.util.List) page.noteLines.get(note)).get(0);
		Reader.longPress(page, noteLine.centerX(), noteLine.centerY());
		ShadowActivity.IntentForResult open = shadowOf(pages).getNextStartedActivityForResult();
		// A long press on an existing note opens the editor with request code 5485, and the saved
		// edit replaces the title.
		assertEquals(5485, open.requestCode);
		editor = Robolectric.buildActivity(EditNoteActivity.class, open.intent).setup().get();
		assertEquals("Mercy", ((EditText) editor.findViewById(ViewIds.editTextTitle)).getText().toString());
		((EditText) editor.findViewById(ViewIds.editTextTitle)).setText("Grace");
		editor.findViewById(ViewIds.buttonSave).performClick();
		shadowOf(pages).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		note = (Note) PlaybackController.instance().currentPage.extras.iterator().next();
		assertEquals("Grace", note.title.value);
	}

	/**
	 * Opens the go-to dialog from the menu, fills one field and, when field2 is not 0, a second
	 * one, then confirms and settles. Which fields are filled decides whether the move is by
	 * verse, quarter or page.
	 */
	private static void moveTo(PagesActivity pages, int field, String value, int field2, String value2) throws Exception {
		shadowOf(pages).clickMenuItem(ViewIds.movePageto);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(field)).setText(value);
		if (field2 != 0) {
			((EditText) dialog.findViewById(field2)).setText(value2);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Startup.settle();
	}

	@Test
	public void goToMovesToPageVerseOrQuarterAndMarkBookmarksThePage() throws Exception {
		PagesActivity pages = Reader.open(Link.newPart(1));
		PlaybackController controller = PlaybackController.instance();
		// 2:17 is on page 3, which is pager item 4 - 1 - 3 = 0.
		moveTo(pages, ViewIds.moveToChapterNumber, "2", ViewIds.moveToPhraseNumber, "17");
		assertEquals(0, controller.pager.getCurrentItem());
		assertEquals(17, (int) controller.currentPosition.ayah);
		// Quarter 2 begins with the bismillah of sura 2, its verse 0.
		moveTo(pages, ViewIds.moveToPartNumber, "1", ViewIds.moveToQuarterNumber, "2");
		assertEquals(2, controller.pager.getCurrentItem());
		assertEquals(0, (int) controller.currentPosition.ayah);
		// Page "2" gives pageNumber 2 and item 1, with the chapter field also filled.
		moveTo(pages, ViewIds.moveToPageNumber, "2", ViewIds.moveToChapterNumber, "1");
		assertEquals(1, controller.pager.getCurrentItem());
		assertEquals(2, controller.currentPage.pageNumber);

		// Marking bookmarks the page, and the page then has a noteLines map.
		shadowOf(pages).clickMenuItem(ViewIds.menu_mark);
		assertNotNull(Reader.page().noteLines);
		BookmarkActivity.start(pages);
		BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, Reader.next(pages, BookmarkActivity.class)).setup().visible().get();
		ListView list = (ListView) bookmarks.findViewById(ViewIds.bookmarklist);
		assertEquals(1, list.getCount());
		// The one bookmark reopens the reader, which must land on item 1, the bookmarked page.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		Reader.build(Reader.next(bookmarks, PagesActivity.class));
		assertEquals(1, PlaybackController.instance().pager.getCurrentItem());
	}

	@Test
	public void theChosenTranslationShowsUnderThePlayingVerse() throws Exception {
		PagesActivity pages = Reader.open(Link.newPart(1));
		PlaybackController controller = PlaybackController.instance();
		Spinner spinner = Reader.spinner(pages, ViewIds.menuTranslation);
		// Off, the sample's one translation, More.
		assertEquals(3, spinner.getCount());
		// Item 1 is the sample's translation. Choosing it stores its name under "translater", and
		// the idle lets the change take effect.
		spinner.setSelection(1);
		Reader.idle(0);
		assertEquals("fr.hamidullah", AppPreferences.getInstance().getString("translater", null));
		PageView page = Reader.page();
		RectF verse = Reader.rect(page, 1, 5, 1);
		Reader.tap(page, verse.centerX(), verse.centerY());
		assertTrue(controller.translationText.startsWith("C'est toi que"));
		// The box above the verse, in the title background colour.
		Bitmap image = Reader.draw(page);
		// Masking with 0xF0F0F0 drops alpha and the low four bits of each channel, so slight
		// colour blending still matches. The pixel lies 3 px right of the left and 3 px above the
		// top of 1:5's first piece.
		assertEquals(Color.rgb(255, 220, 220) & 0xF0F0F0, image.getPixel((int) Reader.rect(page, 1, 5, 0).left + 3, (int) Reader.rect(page, 1, 5, 0).top - 3) & 0xF0F0F0);

		// "More" clears the translator and opens SimpleContentActivity on the media page.
		spinner.setSelection(2);
		Reader.idle(0);
		assertNull(controller.translator);
		assertEquals("file:///android_asset/misc/moremedia.html", Reader.next(pages, SimpleContentActivity.class).getStringExtra("file"));
	}

	@Test
	@Config(qualifiers = "w891dp-h411dp")
	public void aTranslationBoxUnderALastLineVerseIsDrawnWhenZoomed() throws Exception {
		PagesActivity pages = Reader.open(Link.newPhrase(2, 16));
		Reader.spinner(pages, ViewIds.menuTranslation).setSelection(1);
		final PageView page = Reader.page();
		// Zoom 8 in landscape, with a line number far past the page's last line, leaves the view
		// scrolled to the page's end.
		page.zoomTo(8f);
		page.scrollToLine(100000);
		Startup.settle();
		// 2:16 ends on the page's last line and begins near the top of the view: its box goes
		// under it, below the content.
		RectF verse = Reader.rect(page, 2, 16, 1);
		Reader.tap(page, verse.centerX(), verse.centerY());
		assertNotNull(PlaybackController.instance().translationText);
		// The draw runs on its own thread and the test waits up to ten seconds for it. If the
		// thread is still alive after that, the test fails.
		Thread drawing = new Thread() {
			@Override
			public void run() {
				Reader.draw(page);
			}
		};
		drawing.start();
		drawing.join(10000);
		assertFalse(drawing.isAlive());
	}

	@Test
	public void playingAVerseScrollsTheZoomedPageToTheLineItBeginsOn() throws Exception {
		PagesActivity pages = Reader.open(Link.newPart(1));
		PageView page = Reader.page();
		// At zoom 4 only a few lines fit, so moving to a verse on another line has to scroll.
		page.zoomTo(4f);
		Startup.settle();
		// From 1:1 to 1:2. 1:1 ends near the left edge of its line, so 1:2 begins on the next
		// line, which the page scrolls to one line below the top.
		pages.findViewById(ViewIds.moveNextSep).performClick();
		Reader.idle(1500);
		assertEquals(2, (int) PlaybackController.instance().currentPosition.ayah);
		RectF line = (RectF) page.findEntryByLine(2).getValue();
		// The line of 1:2 must sit one line height below the view's top, within 2 px.
		assertEquals(line.height(), line.top, 2);
	}

	@Test
	public void thePrompterRunsDownThePageTurnsItAndStopsOnLeaving() throws Exception {
		PagesActivity pages = Reader.open(Link.newPart(1));
		PlaybackController controller = PlaybackController.instance();
		Spinner scroll = Reader.spinner(pages, ViewIds.menuScroll);
		// Off, slow, normal, fast, custom.
		assertEquals(5, scroll.getCount());
		// Index 4, custom, opens a dialog whose delay field starts at "40". A delay of 1 makes the
		// band move as fast as the test can idle.
		scroll.setSelection(4);
		Reader.idle(0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText delay = (EditText) dialog.findViewById(ViewIds.scrollSpeed);
		assertEquals("40", delay.getText().toString());
		delay.setText("1");
		// Taken before the start: on a busy machine the band may reach the next page at once.
		PageView first = Reader.page();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Reader.idle(0);
		assertEquals(1, AppPreferences.getInstance().getPrompterCustom());
		// Idles the main looper and sleeps in turn for up to 30 seconds, so the prompter's timed
		// steps run until the pager leaves item 3, page 0.
		long end = System.currentTimeMillis() + 30000;
		while (controller.pager.getCurrentItem() == 3 && System.currentTimeMillis() < end) {
			Reader.idle(10);
			Thread.sleep(2);
		}
		// At the end of the page the next page comes, and the band runs on there.
		assertEquals(2, controller.pager.getCurrentItem());
		// Slower from here, so that a busy machine does not reach the next page before the press.
		controller.prompterController.scrollDelay = 100;
		Reader.idle(10);
		Thread.sleep(50);
		Reader.idle(10);
		PageView second = Reader.page();
		// The page left behind resets its band to -1, and the new page's band lies at or below
		// prompterYMin.
		assertEquals(-1, first.prompterYPos);
		assertTrue(second.prompterYPos >= second.prompterYMin);
		assertTrue(controller.prompterController.isRunning());

		// A press pauses it, a drag moves the band, the release lets it go on.
		long down = android.os.SystemClock.uptimeMillis();
		// While the finger is down the prompter is paused. The move sets the band to the touch's y
		// of 320, and the release resumes it.
		Reader.touch(second, MotionEvent.ACTION_DOWN, 200, 300, down);
		assertTrue(controller.prompterController.paused);
		Reader.idle(10);
		Reader.touch(second, MotionEvent.ACTION_MOVE, 200, 320, down);
		assertEquals(320, second.prompterYPos);
		Reader.touch(second, MotionEvent.ACTION_UP, 200, 320, down);
		assertFalse(controller.prompterController.paused);

		// Leaving the page, while a press holds the band, stops it.
		Reader.touch(second, MotionEvent.ACTION_DOWN, 200, 300, down);
		Reader.idle(10);
		pages.findViewById(ViewIds.movePageRight).performClick();
		end = System.currentTimeMillis() + 10000;
		while (scroll.getSelectedItemPosition() != 0 && System.currentTimeMillis() < end) {
			Reader.idle(10);
			Thread.sleep(2);
		}
		assertFalse(controller.prompterController.isRunning());
		assertEquals(0, scroll.getSelectedItemPosition());
		assertEquals(-1, second.prompterYPos);
	}

	@Test
	public void theLastPositionOfTheReadingPlanIsSavedOnPageChange() throws Exception {
		PagesActivity pages = Reader.openFromCard();
		PlaybackController controller = PlaybackController.instance();
		// The context id is stored as a Long and is cast to int to build the preference keys
		// below.
		int context = (int) (long) (Long) controller.navigationContext.contextId.value;
		AppPreferences preferences = AppPreferences.getInstance();
		// With no verse chosen, a new page saves its first verse, here the bismillah of sura 2.
		Reader.tap(Reader.page(), 5, 300);
		pages.findViewById(ViewIds.movePageLeft).performClick();
		Startup.settle();
		// Both keys end in the context id. "P2_0" is the link text and "Sura2Aya0" the position
		// data of the bismillah of sura 2.
		assertEquals("P2_0", preferences.getString("lastPosition" + context, null));
		assertEquals("Sura2Aya0", preferences.getString("lastPosData" + context, null));
		// A chosen verse is saved as it is.
		RectF verse = Reader.rect(Reader.page(), 2, 3, 0);
		Reader.tap(Reader.page(), verse.centerX(), verse.centerY());
		// Tapping 2:3 saves it at once, as "P2_3", with no page change.
		assertEquals("P2_3", preferences.getLastPosition(context).asText());
	}

	@Test
	public void withoutTheExpansionAVerseHasNoTextToCopy() throws Exception {
		PagesActivity pages = Reader.open(Link.newPart(1));
		SearchStore store = new SearchStore(pages, null);
		// Without the expansion's search index, findPhraseText returns null for 1:1.
		assertNull(SearchActivity.findPhraseText(Link.newPhrase(1, 1), SearchTables.instance, store, SearchTables.instance.contents));
	}
}
