/*
 * Drives the app's navigation flows from the home screen the way a user would. Each step clicks a
 * view, takes the activity that the click started, rebuilds it from a parcelled copy of its intent
 * and settles the main looper. returnResult hands a finished activity's result back to the
 * activity that started it, so list and editor screens chain as on a device. Fields are reached
 * through the generic list and item editor screens, whose editor views are gathered in row order.
 * Shared state is checked through the PlaybackController singleton, AppPreferences and the
 * EntityManager store, with Startup.reset run before every test.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.fragments.CardViewHolder;
import com.welvetra.mquran.fragments.GroupingMode;
import com.welvetra.mquran.model.IconMapper;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.NavigationEntryLinks;
import com.welvetra.mquran.model.Note;
import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.RawResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import net.sf.quabetra.Ids;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.ListConversation;
import net.sf.talmetec.entities.MySpinnerEditor;
import net.sf.talmetec.entities.MyTextEditor;
import net.sf.talmetec.entities.ViewConversation;
import net.sf.talmetec.gui.ItemData;
import net.sf.talmetec.gui.ListItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reading plans, the parts browser, custom entries, the item detail, tags, notes and bookmarks,
 * reached from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * Each test starts from reset state, with storage granted so the screens that need it start
	 * normally.
	 */
	@Before
	public void setUp() throws Exception {
		Startup.reset();
		Startup.grantStorage();
		// A spinner's choice reaches its listener from the layout, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	/**
	 * Builds MainActivity through create, start and resume, then settles pending main-thread work
	 * before the test reads the grid.
	 */
	private static MainActivity startHome() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Startup.settle();
		return activity;
	}

	private static GridView grid(Activity activity) {
		return (GridView) activity.findViewById(ViewIds.bookix_grid_card);
	}

	/** The view of the home card of the given type (a context id, or a fixed card's negative id). */
	private static View card(Activity activity, int type) {
		// Cards are matched by their ItemData type, not by position, and a new view is made for
		// the match with a null convertView. That view carries the listeners the adapter binds, so
		// clicking it acts like tapping the card. The helper fails when no card has the type.
		GridView grid = (GridView) activity.findViewById(ViewIds.bookix_grid_card);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((ListItem) grid.getAdapter().getItem(i)).data.type == type) {
				return grid.getAdapter().getView(i, null, grid);
			}
		}
		throw new AssertionError("no card " + type);
	}

	/** Extras cross from one activity to another in a parcel, as between processes. */
	private static Intent parcelled(Intent intent) {
		// Writing the intent to a Parcel and reading it back keeps only what survives
		// serialization, so the receiving activity gets copies, not the sender's objects.
		// setDataPosition(0) rewinds the parcel; without it createFromParcel would start reading
		// at the end of what was written.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return Intent.CREATOR.createFromParcel(parcel);
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// Takes the next start recorded on the sending activity and fails unless it targets the
		// expected class, so a stray or missing start is caught here.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, parcelled(intent)).setup().get();
		Startup.settle();
		return activity;
	}

	/** The editors of the item editor's rows, in their order. */
	private static List<View> editors(Activity editor) {
		// Each editor row keeps its editor inside the android widget_frame. Rows without a frame,
		// or with an empty one, are skipped, so an index into the result counts only rows that
		// hold an editor.
		ViewGroup contents = (ViewGroup) editor.findViewById(Ids.list_edit_item_contents);
		List<View> result = new ArrayList<View>();
		for (int i = 0; i < contents.getChildCount(); i++) {
			ViewGroup frame = (ViewGroup) contents.getChildAt(i).findViewById(android.R.id.widget_frame);
			if (frame != null && frame.getChildCount() > 0) {
				result.add(frame.getChildAt(0));
			}
		}
		return result;
	}

	/** Sets the colour picker's hue, saturation and value and confirms. */
	private static void pickColor(int hue, int saturation, int value) {
		// Expects four seek bars in layout order: the first three take hue, saturation and value,
		// and the fourth is set to 255. As the later asserts show, pickColor(0, 100, 100) stores
		// 0xffff0000 and pickColor(120, 100, 100) stores 0xff00ff00.
		Dialog picker = ShadowDialog.getLatestDialog();
		List<SeekBar> bars = new ArrayList<SeekBar>();
		Button ok = collect((ViewGroup) picker.getWindow().getDecorView(), bars);
		bars.get(0).setProgress(hue);
		bars.get(1).setProgress(saturation);
		bars.get(2).setProgress(value);
		bars.get(3).setProgress(255);
		ok.performClick();
	}

	/**
	 * Searches the views depth first, adding every SeekBar in the order met and returning the last
	 * Button found. A nested group's button replaces an earlier one only when that group held one.
	 */
	private static Button collect(ViewGroup group, List<SeekBar> bars) {
		Button ok = null;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof SeekBar) {
				bars.add((SeekBar) child);
			} else if (child instanceof Button) {
				ok = (Button) child;
			} else if (child instanceof ViewGroup) {
				Button found = collect((ViewGroup) child, bars);
				ok = found != null ? found : ok;
			}
		}
		return ok;
	}

	/** The view of a row of the generic list, once the list is laid out. */
	private static View row(ListConversation list, int position) {
		// The RecyclerView binds its rows on a later main-looper pass, so a second of looper time
		// is idled before the holder is asked for; without it the holder can be missing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return ((RecyclerView) list.findViewById(Ids.list_base_layout_list)).findViewHolderForAdapterPosition(position).itemView;
	}

	private static void returnResult(Activity from, Activity to) {
		// Giving the finished activity's own intent as the request lets Robolectric find the
		// request code the receiver used. A null result stays null, and any other result is
		// parcelled like a forward start.
		Intent result = shadowOf(from).getResultIntent();
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), result == null ? null : parcelled(result));
	}

	@Test
	public void manageCardCreatesAndDeletesAReadingPlanShownOnHome() throws Exception {
		MainActivity home = startHome();
		// The -2 card opens the generic list, which starts with three rows.
		card(home, -2).performClick();
		ListConversation list = next(home, ListConversation.class);
		RecyclerView rows = (RecyclerView) list.findViewById(Ids.list_base_layout_list);
		assertEquals(3, rows.getAdapter().getItemCount());
		((Toolbar) list.findViewById(Ids.toolbar)).getMenu().performIdentifierAction(Ids.list_base_layout_createItem, 0);
		ViewConversation editor = next(list, ViewConversation.class);
		// Fields 0 and 3 are text editors, 1 opens the colour picker, and 2 and 4 are spinners.
		List<View> fields = editors(editor);
		((MyTextEditor) fields.get(0)).setText("Juz Amma");
		fields.get(1).performClick();
		pickColor(0, 100, 100);
		((MySpinnerEditor) fields.get(2)).setSelection(3);
		((MyTextEditor) fields.get(3)).setText("4");
		((MySpinnerEditor) fields.get(4)).setSelection(4);
		// Spinner choices reach their listeners through layout on the looper, so the looper is
		// idled before saving; otherwise the saved item could keep the earlier choices.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		editor.findViewById(Ids.list_edit_item_save).performClick();
		// Handing the editor's result to the list makes it show the new fourth row.
		returnResult(editor, list);
		assertEquals(4, rows.getAdapter().getItemCount());
		list.finish();
		// Closing the list returns to home, whose grid then shows the new plan as the fourth card
		// and grows to nine.
		returnResult(list, home);

		ListItem added = (ListItem) grid(home).getAdapter().getItem(3);
		assertEquals(9, grid(home).getAdapter().getCount());
		assertEquals("Juz Amma", added.data.title);
		// flags holds the card colour: hue 0 with full saturation and value gives opaque red,
		// 0xffff0000.
		assertEquals(0xffff0000, added.data.flags);
		// The expected icon is resolved through IconMapper, so the assertion follows its mapping
		// rather than a raw resource id.
		assertEquals(IconMapper.resolveIcon(com.welvetra.mquran2.R.drawable.ic_menu_audio_ajam), added.data.labelResId);
		assertEquals(GroupingMode.ByCustom, ((NavigationContext) added.data.tag).mode.value);
		// Its card keeps its tint when a card without colour is bound after it.
		View red = card(home, added.data.type);
		card(home, -2);
		assertNotNull(red.getBackground().getColorFilter());

		// The plan added last is now row 3 of the list. Opening it and deleting it brings home
		// back to eight cards.
		card(home, -2).performClick();
		list = next(home, ListConversation.class);
		row(list, 3).performClick();
		editor = next(list, ViewConversation.class);
		editor.findViewById(Ids.list_edit_item_delete).performClick();
		returnResult(editor, list);
		list.finish();
		returnResult(list, home);
		assertEquals(8, grid(home).getAdapter().getCount());
	}

	@Test
	public void contextCardListsChaptersThatOpenTheReaderOrTheDetail() throws Exception {
		MainActivity home = startHome();
		// The third default context groups by chapter.
		card(home, ((ListItem) grid(home).getAdapter().getItem(2)).data.type).performClick();
		PartsActivity parts = next(home, PartsActivity.class);
		GridView cards = grid(parts);
		// One card comes ahead of the 114 chapters: the recently read card, titled with position
		// 1-1 after a fresh start.
		assertEquals(1 + 114, cards.getAdapter().getCount());
		assertEquals(parts.getString(StringRes.recently_read) + ":1-1", ((ListItem) cards.getAdapter().getItem(0)).data.title);
		// A link card's type is the hashCode of its link text, and card() matches on that value.
		int baqara = Link.newChapter(2).asText().hashCode();
		assertEquals("2-Al-Baqara", ((ListItem) cards.getAdapter().getItem(2)).data.title);
		assertEquals(RawResources.s002, ((ListItem) cards.getAdapter().getItem(2)).data.labelResId);

		// A long press only records the start of the detail, with the chapter link as the LINK
		// extra. A plain click below builds the reader at 2:1.
		card(parts, baqara).performLongClick();
		Intent detail = shadowOf(parts).getNextStartedActivity();
		assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(Link.newChapter(2).asText(), detail.getParcelableExtra("LINK").toString());

		card(parts, baqara).performClick();
		next(parts, PagesActivity.class);
		Word position = PlaybackController.instance().currentPosition;
		assertEquals(2, position.sura.intValue());
		assertEquals(1, position.ayah.intValue());

		// The search view is the action view of the options menu's search item.
		SearchView search = (SearchView) MenuItemCompat.getActionView(shadowOf(parts).getOptionsMenu().findItem(ViewIds.search));
		search.setQuery("baqara", true);
		// The filter runs on its own thread, then publishes on the main one.
		Startup.settle();
		// The sleep gives the filter thread time to finish, and the second settle runs what it
		// published, leaving only the card that matches "baqara".
		Thread.sleep(200);
		Startup.settle();
		assertEquals(1, cards.getAdapter().getCount());
	}

	/** Stores a new reading plan and opens its browser. */
	private static PartsActivity openContext(MainActivity home, String name, GroupingMode mode) throws Exception {
		NavigationContext context = new NavigationContext();
		context.name.setValue(name);
		context.mode.setValue(mode);
		// The plan is stored before the browser starts, so the browser finds it in the store.
		EntityManager.getInstance().save(context, false);
		PartsActivity.start(home, null, 0, context);
		return next(home, PartsActivity.class);
	}

	@Test
	public void customContextEntryWithLinksOpensTheReaderOnItsPages() throws Exception {
		MainActivity home = startHome();
		PartsActivity parts = openContext(home, "Custom", GroupingMode.ByCustom);
		// A fresh custom plan has two cards, one of them the -1 card that opens the plan's entry
		// list.
		assertEquals(2, grid(parts).getAdapter().getCount());
		card(parts, -1).performClick();
		ListConversation entries = next(parts, ListConversation.class);
		((Toolbar) entries.findViewById(Ids.toolbar)).getMenu().performIdentifierAction(Ids.list_base_layout_createItem, 0);
		ViewConversation editor = next(entries, ViewConversation.class);
		List<View> fields = editors(editor);
		((MyTextEditor) fields.get(0)).setText("Al Baqara");
		((MyTextEditor) fields.get(1)).setText("2:1-16");
		fields.get(2).performClick();
		pickColor(120, 100, 100);
		editor.findViewById(Ids.list_edit_item_save).performClick();
		returnResult(editor, entries);
		RecyclerView rows = (RecyclerView) entries.findViewById(Ids.list_base_layout_list);
		assertEquals(1, rows.getAdapter().getItemCount());
		// Tapping the saved row reopens the entry in the editor.
		row(entries, 0).performClick();
		editor = next(entries, ViewConversation.class);
		// The last row of the entry editor opens the entry's links.
		ViewGroup contents = (ViewGroup) editor.findViewById(Ids.list_edit_item_contents);
		contents.getChildAt(contents.getChildCount() - 1).performClick();
		ListConversation links = next(editor, ListConversation.class);
		((Toolbar) links.findViewById(Ids.toolbar)).getMenu().performIdentifierAction(Ids.list_base_layout_createItem, 0);
		ViewConversation linkEditor = next(links, ViewConversation.class);
		fields = editors(linkEditor);
		// The link editor's first field is a LinkEditor with separate chapter and verse boxes for
		// each end, filled here as 2:1 to 2:16.
		LinkEditor range = (LinkEditor) fields.get(0);
		((EditText) range.findViewById(ViewIds.fromChapterNumber)).setText("2");
		((EditText) range.findViewById(ViewIds.fromPhraseNumber)).setText("1");
		((EditText) range.findViewById(ViewIds.toChapterNumber)).setText("2");
		((EditText) range.findViewById(ViewIds.toPhraseNumber)).setText("16");
		linkEditor.findViewById(Ids.list_edit_item_save).performClick();
		returnResult(linkEditor, links);
		rows = (RecyclerView) links.findViewById(Ids.list_base_layout_list);
		assertEquals(1, rows.getAdapter().getItemCount());
		// Screens are finished in the reverse order they were opened, and each result is handed
		// back before the next parent is closed, so every parent refreshes before its own result
		// moves on.
		links.finish();
		returnResult(links, editor);
		editor.finish();
		returnResult(editor, entries);
		entries.finish();
		returnResult(entries, parts);
		// The entry becomes a third card at position 1, and clicking it opens the reader on its
		// linked pages.
		assertEquals(3, grid(parts).getAdapter().getCount());
		ListItem entry = (ListItem) grid(parts).getAdapter().getItem(1);
		assertEquals("Al Baqara", entry.data.title);
		card(parts, entry.data.type).performClick();
		next(parts, PagesActivity.class);
		// Pages 2 and 3 hold 2:1-16.
		assertEquals(2, PlaybackController.instance().pagesAdapter.getCount());
	}

	@Test
	public void anEntryOfAPageLinkHoldsTheVersesOfThatPage() throws Exception {
		MainActivity home = startHome();
		// The entry is stored with 9 as its first constructor value, which the link's entryId and
		// Link.newArea(9) both use.
		EntityManager.getInstance().save(new NavigationEntry(Long.valueOf(9), Long.valueOf(1), "Entry", ""), false);
		NavigationEntryLinks link = new NavigationEntryLinks();
		link.entryId.setValue(Long.valueOf(9));
		// The fourth page of the sample, 2:17-24.
		link.link.setValue(Link.newPage(3));
		EntityManager.getInstance().save(link, false);
		// Link.newArea opens the reader on the stored entry instead of a chapter or page.
		PagesActivity.start(home, Link.newArea(9));
		next(home, PagesActivity.class);
		PagesAdapter pages = PlaybackController.instance().pagesAdapter;
		// Finds the page that holds 2:17 and checks that the entry's links cover its word at 2:17,
		// so a page link counts for the verses on that page.
		assertTrue(pages.entry.containsLink(PlaybackController.instance().quran.findPageExact(2, 17, ExpansionManager.getInstance(home)).findWord(2, 17)));
	}

	@Test
	public void partCardsWithAndWithoutQuarterProgressKeepTheirPanelsThroughTheFilter() throws Exception {
		MainActivity home = startHome();
		// Read counts are set before the browser opens: the first quarter of parts 1 and 2, and
		// part 12 as a whole.
		AppPreferences.getInstance().setItemReadCount(Link.newQuarter(1, 1), 1);
		AppPreferences.getInstance().setItemReadCount(Link.newQuarter(2, 1), 1);
		AppPreferences.getInstance().setItemReadCount(Link.newPart(12), 1);
		PartsActivity parts = openContext(home, "Quarters", GroupingMode.ByPartAndThenByQuarter);
		GridView cards = grid(parts);
		SearchView search = (SearchView) MenuItemCompat.getActionView(shadowOf(parts).getOptionsMenu().findItem(ViewIds.search));
		// Parts 2, 12 and 22 are left: part 12, read without quarters, takes part 1's place, and
		// part 22, unread, part 2's; then all come back.
		for (String query : new String[] { "", "2-", "" }) {
			search.setQuery(query, true);
			Startup.settle();
			Thread.sleep(200);
			Startup.settle();
			// Nothing attaches the grid to a window here, so it is measured and laid out by hand
			// to create the child views that getChildAt reads.
			cards.measure(2000, 2000);
			cards.layout(0, 0, 2000, 2000);
			if (query.length() > 0) {
				// Only the filtered pass is checked: the card in the second slot must show read
				// count 1.
				assertEquals("1", ((TextView) cards.getChildAt(1).findViewById(ViewIds.readCount)).getText().toString());
			}
		}
		// Once the filter is cleared, the third card's holder must show its right panel again.
		assertEquals(View.VISIBLE, ((CardViewHolder) cards.getChildAt(2).getTag()).rightView.getVisibility());
	}

	/** Opens the detail of part 1 by a long press on its card in the parts context. */
	private static BookDetailActivity partDetail(MainActivity home) throws Exception {
		// The first home card opens the parts context, and part 1's card type is the hash of its
		// link text.
		card(home, ((ListItem) grid(home).getAdapter().getItem(0)).data.type).performClick();
		PartsActivity parts = next(home, PartsActivity.class);
		card(parts, Link.newPart(1).asText().hashCode()).performLongClick();
		return next(parts, BookDetailActivity.class);
	}

	/**
	 * The ItemData of the card last opened is kept on the PlaybackController singleton, and the
	 * detail asserts below read it there.
	 */
	private static ItemData partCard() {
		return PlaybackController.instance().openedCard.data;
	}

	@Test
	public void detailCountsAndRatesTheCardItWasOpenedFrom() throws Exception {
		BookDetailActivity detail = partDetail(startHome());
		ActionBar bar = detail.getSupportActionBar();
		assertEquals(2, bar.getTabCount());
		assertEquals("base", bar.getTabAt(0).getText());
		assertEquals("notes", bar.getTabAt(1).getText());
		// Two adds and one remove leave a count of 1. The read rating of 3 and learn rating of 2
		// come back as the card's widthWeight and heightWeight.
		detail.findViewById(ViewIds.bookix_card_detail_addCount).performClick();
		detail.findViewById(ViewIds.bookix_card_detail_addCount).performClick();
		detail.findViewById(ViewIds.bookix_card_detail_removeCount).performClick();
		((RatingBar) detail.findViewById(ViewIds.bookix_card_detail_readrating)).setRating(3);
		((RatingBar) detail.findViewById(ViewIds.bookix_card_detail_learnrating)).setRating(2);

		assertEquals("1", ((TextView) detail.findViewById(ViewIds.bookix_card_detail_readCount)).getText().toString());
		assertEquals(Link.newPart(1).asText(), partCard().tag.toString());
		// The card's subtitle carries the read count as text.
		assertEquals("1", partCard().subtitle);
		assertEquals(3f, partCard().widthWeight, 0f);
		assertEquals(2f, partCard().heightWeight, 0f);
		// Selecting the notes tab moves the pager to page 1.
		bar.getTabAt(1).select();
		assertEquals(1, detail.pager.getCurrentItem());
	}

	@Test
	public void detailFromTheReaderDrawerKeepsCountsPerLinkAndNeverBelowZero() throws Exception {
		MainActivity home = startHome();
		card(home, ((ListItem) grid(home).getAdapter().getItem(0)).data.type).performClick();
		PartsActivity parts = next(home, PartsActivity.class);
		card(parts, Link.newPart(1).asText().hashCode()).performClick();
		ItemData part = partCard();
		PagesActivity reader = next(parts, PagesActivity.class);
		// The reader's info button opens the detail for the reader's current position, not for the
		// part card that opened the reader.
		reader.findViewById(ViewIds.menu_info).performClick();
		BookDetailActivity detail = next(reader, BookDetailActivity.class);
		// Removing at a count of zero keeps it at 0.
		detail.findViewById(ViewIds.bookix_card_detail_removeCount).performClick();
		assertEquals("0", ((TextView) detail.findViewById(ViewIds.bookix_card_detail_readCount)).getText().toString());
		detail.findViewById(ViewIds.bookix_card_detail_addCount).performClick();
		((RatingBar) detail.findViewById(ViewIds.bookix_card_detail_readrating)).setRating(4);

		AppPreferences preferences = AppPreferences.getInstance();
		// The values are stored under phrase 1:1, while part 1's own count and level stay at zero.
		assertEquals(1, preferences.getItemReadCount(Link.newPhrase(1, 1)));
		assertEquals(4f, preferences.getItemReadLevel(Link.newPhrase(1, 1)), 0f);
		assertEquals(0, preferences.getItemReadCount(Link.newPart(1)));
		assertEquals(0f, preferences.getItemReadLevel(Link.newPart(1)), 0f);
		// The part card that opened the reader keeps its own values.
		assertEquals("0", part.subtitle);
		assertEquals(0f, part.widthWeight, 0f);
	}

	@Test
	public void tagsAreManagedThenAddedToAndRemovedFromACard() throws Exception {
		BookDetailActivity detail = partDetail(startHome());
		TextView tags = (TextView) detail.findViewById(ViewIds.bookix_card_detail_tags);
		// With no tags defined, the edit dialog still opens and is confirmed with nothing chosen.
		detail.findViewById(ViewIds.bookix_card_detail_tagsedit).performClick();
		AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(none.isShowing());
		none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		detail.findViewById(ViewIds.bookix_card_detail_tagsmanage).performClick();
		ListConversation list = next(detail, ListConversation.class);
		((Toolbar) list.findViewById(Ids.toolbar)).getMenu().performIdentifierAction(Ids.list_base_layout_createItem, 0);
		ViewConversation editor = next(list, ViewConversation.class);
		List<View> fields = editors(editor);
		((MyTextEditor) fields.get(0)).setText("Hifz");
		fields.get(1).performClick();
		pickColor(120, 100, 100);
		editor.findViewById(Ids.list_edit_item_save).performClick();
		returnResult(editor, list);
		list.finish();
		returnResult(list, detail);

		// Checking the first tag sets the tag text, the card description and the card colour
		// (0xff00ff00 from hue 120) and tags part 1 once. Checking it again clears all of these
		// and sets flags back to 0.
		checkTag(detail, 0);
		assertEquals("Hifz", tags.getText().toString());
		assertEquals("Hifz", partCard().description);
		assertEquals(0xff00ff00, partCard().flags);
		assertEquals(1, AppPreferences.getInstance().getTaggedItems(Link.newPart(1)).size());
		checkTag(detail, 0);
		assertEquals("", tags.getText().toString());
		assertEquals(0, partCard().flags);
		assertEquals(0, AppPreferences.getInstance().getTaggedItems(Link.newPart(1)).size());
	}

	/** Toggles one tag in the "edit tags" dialog and confirms. */
	private static void checkTag(BookDetailActivity detail, int position) {
		detail.findViewById(ViewIds.bookix_card_detail_tagsedit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView choices = dialog.getListView();
		// performItemClick toggles the choice as a tap would, and idling after confirming runs
		// what the positive button posted.
		choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, 0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void notesTabAddsEditsAndDeletesNotesOfTheLink() throws Exception {
		MainActivity home = startHome();
		// An existing note with id 1000 and visibility 0 is stored first, so the notes tab starts
		// with one row.
		Note old = new Note(Link.newPart(1));
		old.id.setValue(1000L);
		old.title.setValue("Old");
		old.visibility.setValue(0);
		EntityManager.getInstance().save(old, false);
		BookDetailActivity detail = partDetail(home);
		// The tab is selected and settled before its list is read.
		detail.getSupportActionBar().getTabAt(1).select();
		Startup.settle();
		ListView notes = (ListView) detail.findViewById(ViewIds.note_fragment_list);
		assertEquals(1, notes.getAdapter().getCount());

		detail.findViewById(ViewIds.note_fragment_addnote).performClick();
		EditNoteActivity edit = next(detail, EditNoteActivity.class);
		((EditText) edit.findViewById(ViewIds.editTextTitle)).setText("Tajwid");
		((EditText) edit.findViewById(ViewIds.editTextContents)).setText("Idgham");
		edit.findViewById(ViewIds.buttonSave).performClick();
		returnResult(edit, detail);
		assertEquals(2, notes.getAdapter().getCount());
		// The new note comes after the existing one, at position 1.
		assertEquals("Idgham", ((Note) notes.getAdapter().getItem(1)).contents.value);
		// A new note deleted before it is saved adds no row.
		detail.findViewById(ViewIds.note_fragment_addnote).performClick();
		edit = next(detail, EditNoteActivity.class);
		edit.findViewById(ViewIds.buttonDelete).performClick();
		returnResult(edit, detail);
		assertEquals(2, notes.getAdapter().getCount());

		notes.performItemClick(notes.getAdapter().getView(0, null, notes), 0, 0);
		edit = next(detail, EditNoteActivity.class);
		((EditText) edit.findViewById(ViewIds.editTextTitle)).setText("Renamed");
		edit.findViewById(ViewIds.buttonSave).performClick();
		returnResult(edit, detail);
		assertEquals(2, notes.getAdapter().getCount());
		assertEquals("Renamed", ((Note) notes.getAdapter().getItem(0)).title.value);

		// Deleting the second note leaves one row and one stored note for part 1.
		notes.performItemClick(notes.getAdapter().getView(1, null, notes), 1, 0);
		edit = next(detail, EditNoteActivity.class);
		edit.findViewById(ViewIds.buttonDelete).performClick();
		returnResult(edit, detail);
		assertEquals(1, notes.getAdapter().getCount());
		assertEquals(1, EntityManager.getInstance().findAll(new Note(Link.newPart(1))).size());
	}

	@Test
	public void bookmarksListOnlyMarkedNotesThatOpenTheReaderOrAreDeleted() throws Exception {
		MainActivity home = startHome();
		// Two notes are stored on 2:6, one with BOOKMARK_VISIBILITY and one with 0, and only the
		// first is listed. Its title is built from BOOKMARK_VISIBILITY, which gives "Note -50".
		for (Integer visibility : new Integer[] { Note.BOOKMARK_VISIBILITY, 0 }) {
			Note note = new Note(Link.newPhrase(2, 6));
			note.title.setValue("Note " + visibility);
			note.visibility.setValue(visibility);
			EntityManager.getInstance().save(note, false);
		}
		card(home, -5).performClick();
		BookmarkActivity bookmarks = next(home, BookmarkActivity.class);
		ListView list = (ListView) bookmarks.findViewById(ViewIds.bookmarklist);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Note -50", ((TextView) row.findViewById(Ids.choiceTitle)).getText().toString());

		// Tapping the row opens the reader at the note's verse, 2:6.
		list.performItemClick(row, 0, 0);
		next(bookmarks, PagesActivity.class);
		assertEquals(2, PlaybackController.instance().currentPosition.sura.intValue());
		assertEquals(6, PlaybackController.instance().currentPosition.ayah.intValue());

		((ViewGroup) row.findViewById(Ids.choiceActions)).getChildAt(0).performClick();
		assertEquals(0, list.getAdapter().getCount());
		// Settling lets the deletion reach the store before it is queried.
		Startup.settle();
		Note marked = new Note();
		marked.visibility.setValue(Note.BOOKMARK_VISIBILITY);
		assertEquals(0, EntityManager.getInstance().findAll(marked).size());
		assertEquals(1, EntityManager.getInstance().findAll(new Note(Link.newPhrase(2, 6))).size());
	}
}
