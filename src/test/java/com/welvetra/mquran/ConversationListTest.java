/*
 * Robolectric tests of the generic list screen (ListConversation) and item editor
 * (ViewConversation) on navigation contexts, entries and entry links. Each step opens the next
 * screen by taking the intent the current one started and building that activity from a parcelled
 * copy, and an editor's answer is fed back to its list with receiveResult, the way separate
 * screens would exchange it. Shared helpers find rows, cells, toolbar actions and editors by id or
 * by label.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetra.mquran.model.LinkPage;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.NavigationEntryLinks;
import com.welvetra.resources.ContextIcons;
import com.welvetra.resources.ViewIds;

import net.sf.pridalio.ToastIds;
import net.sf.quabetra.Ids;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.ListConversation;
import net.sf.talmetec.entities.MySpinnerEditor;
import net.sf.talmetec.entities.ViewConversation;
import net.sf.talmetec.entities.editors.ViewMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The generic list and item editor, on the reading plans (navigation contexts), their entries and
 * the entries' links.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Startup.reset();
		main = Startup.startApp();
	}

	/** The intent of the last screen followed, for its answer. */
	private static Intent started;

	/**
	 * Also asserts that the next screen is of the expected class, so a wrong navigation fails here
	 * with the class name.
	 */
	private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		started = intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// as between processes, the next screen gets copies of the extras
		Parcel parcel = Parcel.obtain();
		// Writing and then rewinding to position 0 lets createFromParcel read the intent from its
		// first byte.
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		T next = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		Startup.settle();
		return next;
	}

	private static RecyclerView rows(Activity list) {
		RecyclerView view = (RecyclerView) list.findViewById(Ids.list_base_layout_list);
		// Measure and layout at 480 by 800 make the RecyclerView create its child rows, which
		// getChildAt in the helpers relies on.
		view.measure(0, 0);
		view.layout(0, 0, 480, 800);
		return view;
	}

	private static String cell(Activity list, int row) {
		// The first child of a row is its first column's TextView; row counts visible positions.
		return ((TextView) ((ViewGroup) rows(list).getChildAt(row)).getChildAt(0)).getText().toString();
	}

	/**
	 * Runs the toolbar menu action with that id as if it had been tapped.
	 */
	private static void tool(Activity list, int id) {
		((Toolbar) list.findViewById(Ids.toolbar)).getMenu().performIdentifierAction(id, 0);
	}

	/** The editor of the row whose label is the given key (the label strings are in strings_data). */
	private static View editor(Activity edit, String label) {
		// Compares each row's title with the label and returns the editor inside its widget_frame;
		// an unknown label fails with the label as message.
		ViewGroup contents = (ViewGroup) edit.findViewById(Ids.list_edit_item_contents);
		for (int i = 0; i < contents.getChildCount(); i++) {
			View row = contents.getChildAt(i);
			if (((TextView) row.findViewById(android.R.id.title)).getText().toString().equals(label)) {
				return ((ViewGroup) row.findViewById(android.R.id.widget_frame)).getChildAt(0);
			}
		}
		throw new AssertionError(label);
	}

	/**
	 * Opens the colour dialog from the editor and clicks the last child of the dialog's first
	 * layout, whichever colour that is.
	 */
	private static void pickColour(Activity edit, String label) {
		editor(edit, label).performClick();
		ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) picker.getChildAt(0);
		layout.getChildAt(layout.getChildCount() - 1).performClick();
	}

	private static Intent save(Activity edit) throws Exception {
		edit.findViewById(Ids.list_edit_item_save).performClick();
		Startup.settle();
		return shadowOf(edit).getResultIntent();
	}

	/**
	 * Puts pointer 0 at x 100 and pointer 1 at 100 + from on the same line, so the gap between the
	 * fingers starts at from and ends at to.
	 */
	private static void pinch(View view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] p = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		p[1].id = 1;
		MotionEvent.PointerCoords[] c = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		c[0].x = 100;
		c[0].y = 100;
		c[1].x = 100 + from;
		c[1].y = 100;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
		// Pointer index 1 is shifted into the action's index bits (shift 8), marking the second
		// finger as the one going down.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
		for (int i = 1; i <= 4; i++) {
			// Four equal moves: for from 3000 and to 3090 the gap reads 3022.5, 3045, 3067.5 and
			// 3090, 20 ms apart.
			c[1].x = 100 + from + (to - from) * i / 4;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	@Test
	public void theListSortsOnHeaderTapsFiltersAndZooms() throws Exception {
		shadowOf(main).clickMenuItem(ViewIds.contextsettings);
		ListConversation list = follow(main, ListConversation.class);

		// The started app holds three contexts; the backup test expects the same three rows in its
		// CSV.
		assertEquals(3, rows(list).getAdapter().getItemCount());
		// each divider fills the gap above its row
		RecyclerView view = rows(list);
		// Drawing once makes the decoration set its divider bounds, which are then read through
		// reflection from its "divider" field.
		view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		Rect drawn = ((Drawable) ReflectionHelpers.getField(view.getItemDecorationAt(0), "divider")).getBounds();
		View last = view.getChildAt(2);
		assertEquals(last.getTop() - view.getLayoutManager().getTopDecorationHeight(last), drawn.top);
		assertEquals(last.getTop(), drawn.bottom);
		ViewGroup header = (ViewGroup) list.findViewById(Ids.list_base_layout_list_header);
		assertEquals("Name", ((TextView) header.getChildAt(0)).getText().toString());
		// none (stored order), ascending, descending, none again
		String[] stored = { cell(list, 0), cell(list, 1), cell(list, 2) };
		// The first tap sorts by name ascending: "Juz" before "Quarters" before "Suras".
		header.getChildAt(0).performClick();
		assertEquals("Juz Quarters Suras", cell(list, 0) + " " + cell(list, 1) + " " + cell(list, 2));
		header.getChildAt(0).performClick();
		assertEquals("Suras Quarters Juz", cell(list, 0) + " " + cell(list, 1) + " " + cell(list, 2));
		header.getChildAt(0).performClick();
		assertEquals(stored[0] + stored[1] + stored[2], cell(list, 0) + cell(list, 1) + cell(list, 2));

		SearchView search = (SearchView) ((Toolbar) list.findViewById(Ids.toolbar)).getMenu()
				.findItem(Ids.list_base_layout_filter).getActionView();
		// false sets the text without submitting it; the filter keeps only names containing "uar",
		// which is "Quarters".
		search.setQuery("uar", false);
		Startup.settle();
		assertEquals(1, rows(list).getAdapter().getItemCount());
		assertEquals("Quarters", cell(list, 0));

		// a slow pinch grows the list by its small steps, a wide one up to 1.5
		pinch(rows(list), 3000, 3090);
		// The gap ratios are 3090/3000, about 1.03, and 400/100, which is 4; the test expects the
		// first to reach at least 1.01 and the second to stop at 1.5.
		assertTrue(list.findViewById(Ids.list_container).getScaleX() >= 1.01f);
		pinch(rows(list), 100, 400);
		assertEquals(1.5f, list.findViewById(Ids.list_container).getScaleX(), 0.001f);
	}

	@Test
	public void createSavesTheNewItemOnceItsRequiredFieldsAreSet() throws Exception {
		shadowOf(main).clickMenuItem(ViewIds.contextsettings);
		ListConversation list = follow(main, ListConversation.class);
		tool(list, Ids.list_base_layout_createItem);
		ViewConversation edit = follow(list, ViewConversation.class);
		// Kept before any later follow call overwrites started, and used below as the request the
		// editor answers.
		Intent create = started;
		assertEquals(NavigationContext.class.getName(), create.getStringExtra("ENTITY_CLASS"));

		// the required-field check: nothing saved, the editor stays open
		assertEquals(null, save(edit));
		// ToastIds.text is the TextView inside the toast's custom layout.
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(ToastIds.text);
		assertEquals("Name is required", toast.getText().toString());
		assertFalse(edit.isFinishing());

		((EditText) editor(edit, "Name")).setText("Hifz");
		// With name and colour both set, save finishes the editor with RESULT_OK and a "SAVED"
		// answer.
		pickColour(edit, "Colour");
		Intent result = save(edit);
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals("SAVED", result.getStringExtra("ACTION"));
		NavigationContext saved = result.getParcelableExtra("ENTITY");
		assertEquals("Hifz", saved.name.value);

		// the list requeries on the editor's answer
		shadowOf(list).receiveResult(create, Activity.RESULT_OK, result);
		// The three stored contexts plus the new one.
		assertEquals(4, rows(list).getAdapter().getItemCount());
	}

	@Test
	public void anEntryOpensItsLinksAsASubListWhoseItemsAreEditedAndDeleted() throws Exception {
		NavigationEntry filter = new NavigationEntry();
		filter.contextId.setValue(1L);
		// The filter's contextId 1 limits the list to entries of that context; the new entry also
		// ends up with it, since findAll(filter) finds it later.
		ListConversation.launch(main, filter, ViewMode.EDIT_DIRECTY);
		ListConversation entries = follow(main, ListConversation.class);
		tool(entries, Ids.list_base_layout_createItem);
		ViewConversation edit = follow(entries, ViewConversation.class);
		((EditText) editor(edit, "Name")).setText("Week 1");
		((EditText) editor(edit, "Description")).setText("Al-Fatiha");
		pickColour(edit, "Colour");
		// the icon choice: entry 0 is the current value, then the icons in their order
		MySpinnerEditor icon = (MySpinnerEditor) editor(edit, "Icon");
		// Calls the listener directly with position and id 3, as a tap on that row would.
		icon.getOnItemSelectedListener().onItemSelected(icon, icon.getAdapter().getView(3, null, icon), 3, 3);
		shadowOf(entries).receiveResult(started, Activity.RESULT_OK, save(edit));

		rows(entries).getChildAt(0).performClick();
		edit = follow(entries, ViewConversation.class);
		icon = (MySpinnerEditor) editor(edit, "Icon");
		// Row 0 of the reopened spinner shows the current value, so its icon reveals what was
		// stored.
		ImageView shown = (ImageView) icon.getAdapter().getView(0, null, icon).findViewById(Ids.choiceIcon);
		assertEquals(ContextIcons.ic_context_3, shadowOf(shown.getDrawable()).getCreatedFromResId());
		View links = editor(edit, "Links");
		// "Elements 0": the new entry has no links yet.
		assertEquals("Elements 0", ((TextView) links).getText().toString());
		((View) links.getParent().getParent()).performClick();
		// Tapping the editor row's grandparent, not the editor itself, opened this sub list of the
		// entry's links.
		ListConversation sub = follow(edit, ListConversation.class);
		tool(sub, Ids.list_base_layout_createItem);
		ViewConversation linkEdit = follow(sub, ViewConversation.class);
		((EditText) linkEdit.findViewById(ViewIds.fromPageNumber)).setText("3");
		// Only the from-page field is filled; saving stores a link to page 3.
		shadowOf(sub).receiveResult(started, Activity.RESULT_OK, save(linkEdit));

		CrudItem query = new NavigationEntryLinks();
		NavigationEntryLinks stored = (NavigationEntryLinks) EntityManager.getInstance().findAll(query).iterator().next();
		// The link is stored as a LinkPage numbered 3 and tied to the entry through entryId, which
		// the sub list set without the test touching it.
		assertEquals(3, ((LinkPage) stored.link.value).number);
		assertEquals(((NavigationEntry) EntityManager.getInstance().findAll(filter).iterator().next()).entryId.value,
				stored.entryId.value);

		rows(sub).getChildAt(0).performClick();
		ViewConversation opened = follow(sub, ViewConversation.class);
		// Deleting from the editor answers "DELETED" and removes the only link, leaving the table
		// empty.
		opened.findViewById(Ids.list_edit_item_delete).performClick();
		Startup.settle();
		assertEquals("DELETED", shadowOf(opened).getResultIntent().getStringExtra("ACTION"));
		assertEquals(0, EntityManager.getInstance().count(query));
	}
}
