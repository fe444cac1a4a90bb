/*
 * Drives the CSV features of the generic list screen end to end under Robolectric: toolbar export
 * into a shared file, import from a picked file with an append-or-replace choice, the paste screen
 * used when no picker resolves, and the embedded HTTP server that shows and replaces the list.
 * Each test seeds tags or notes through EntityManager, opens a ListConversation for that entity
 * from the main screen with open(), and acts on it through toolbar ids with tool(). Shown rows
 * come from the list's RecyclerView adapter, stored counts from EntityManager.count with a query
 * entity.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.welvetra.mquran.model.Note;
import com.welvetra.mquran.model.Tag;

import net.sf.quabetra.Ids;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.ListConversation;
import net.sf.talmetec.entities.ListImportActivity;
import net.sf.talmetec.entities.editors.ViewMode;
import net.sf.talmetec.entities.web.AndroidWebServerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * CSV export and import of one list from its toolbar, the paste import screen and the web import
 * server, on tags and notes.
 */
@RunWith(RobolectricTestRunner.class)
public class CsvListTest {

	/**
	 * Started fresh before every test; ListConversation.launch needs it as the launching context,
	 * and its queue of started activities supplies the list intent.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Startup.reset();
		main = Startup.startApp();
	}

	/**
	 * Registers a resolving activity for the intent in the shadow package manager, so the list
	 * screen finds a handler for the share chooser or the file picker; without one, import falls
	 * back to the paste screen, as the paste test relies on.
	 */
	private static void answer(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "org.example.files";
		info.activityInfo.name = "Picker";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/**
	 * Launches the list for the filter entity in direct edit mode, builds the activity from the
	 * intent the main screen queued, and lets pending work settle so the adapter holds the stored
	 * rows.
	 */
	private ListConversation open(Object filter) throws Exception {
		ListConversation.launch(main, (net.sf.talmetec.entities.CrudItem) filter, ViewMode.EDIT_DIRECTY);
		ListConversation list = Robolectric.buildActivity(ListConversation.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Startup.settle();
		return list;
	}

	private static void tool(Activity list, int id) {
		((Toolbar) list.findViewById(Ids.toolbar)).getMenu().performIdentifierAction(id, 0);
	}

	/**
	 * The adapter's count, i.e. the rows the screen shows, not what is stored.
	 */
	private static int rows(Activity list) {
		return ((RecyclerView) list.findViewById(Ids.list_base_layout_list)).getAdapter().getItemCount();
	}

	/**
	 * Saves a tag at once; tags saved in order get ids 1, 2 and so on, which the expected export
	 * text relies on.
	 */
	private static Tag tag(String name, int color) {
		Tag tag = new Tag();
		tag.name.setValue(name);
		tag.color.setValue(color);
		EntityManager.getInstance().save(tag, false);
		return tag;
	}

	/** Exports through the toolbar in the format of the given index and returns the shared file's text. */
	private static String export(Activity list, int format) throws Exception {
		// The export menu opens a chooser dialog whose list position picks the separator: 0
		// semicolon, 1 comma, 2 tab.
		tool(list, Ids.list_base_layout_exportItems);
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		chooser.getListView().performItemClick(null, format, format);
		// The export is shared through a chooser wrapping a send intent that carries the CSV as
		// its stream extra; the file is read back from that URI's path.
		Intent share = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/csv", send.getType());
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The name is the entity name plus the current day in yyyyMMdd, so only tag lists pass
		// this check.
		assertEquals("Tag_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".csv", file.getName());
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void exportSharesTheListInTheChosenSeparatorWithQuoting() throws Exception {
		// Only the share chooser is answered here, so export can start it.
		answer(new Intent(Intent.ACTION_CHOOSER));
		tag("plain", 5);
		// This name holds both separators and quotes, so it must be quoted in every format.
		tag("a;b, \"c\"", 7);
		ListConversation list = open(new Tag());

		// Rows end in CRLF under a header of column names; the second name is wrapped in quotes
		// with each inner quote doubled, "c" becoming ""c"", in all three formats, while plain and
		// the numbers stay bare.
		assertEquals("TAG_ID;TAG_NAME;TAG_COLOR\r\n1;plain;5\r\n2;\"a;b, \"\"c\"\"\";7\r\n", export(list, 0));
		assertEquals("TAG_ID,TAG_NAME,TAG_COLOR\r\n1,plain,5\r\n2,\"a;b, \"\"c\"\"\",7\r\n", export(list, 1));
		assertEquals("TAG_ID\tTAG_NAME\tTAG_COLOR\r\n1\tplain\t5\r\n2\t\"a;b, \"\"c\"\"\"\t7\r\n", export(list, 2));
	}

	@Test
	public void importAppendsOrReplacesWithTheChosenFile() throws Exception {
		// Answers the openable-content picker the import asks for, so the file comes back as an
		// activity result instead of the paste screen opening.
		answer(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"));
		tag("kept", 1);
		File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tags.csv");
		FileOutputStream out = new FileOutputStream(csv);
		// LF line endings and a quoted field holding a semicolon, both of which the importer must
		// accept.
		out.write("TAG_NAME;TAG_COLOR\nfirst;2\n\"x;y\";3\n".getBytes(StandardCharsets.UTF_8));
		out.close();
		ListConversation list = open(new Tag());

		// Negative appends and positive replaces: the first pass gives 1 + 2 = 3 rows, the second
		// replaces those 3 with the file's 2.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			tool(list, Ids.list_base_layout_importItems);
			// Hands the file URI back as the picker's result; the append-or-replace dialog appears
			// only after this.
			shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			Startup.settle();
			// append keeps the tag already there, replace drops it
			assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 3 : 2, rows(list));
		}
		// Exactly one "x;y" tag is stored, so the quotes were stripped on import and the appended
		// copy was dropped by the replace.
		Tag query = new Tag();
		query.name.setValue("x;y");
		assertEquals(1, EntityManager.getInstance().count(query));
	}

	@Test
	public void aListExportedWithCommasOrTabsImportsBack() throws Exception {
		answer(new Intent(Intent.ACTION_CHOOSER));
		// Both the share chooser and the picker must resolve, since each pass exports and then
		// imports.
		answer(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"));
		tag("plain", 5);
		ListConversation list = open(new Tag());
		File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tags.csv");
		for (int format : new int[] { 1, 2 }) {
			// The exported text, TAG_ID column included, becomes the file the picker returns.
			Files.write(csv.toPath(), export(list, format).getBytes(StandardCharsets.UTF_8));
			// A tag saved after the export must vanish on replace, so one row shows the file's
			// content alone was imported.
			tag("later", 9);
			tool(list, Ids.list_base_layout_importItems);
			shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Startup.settle();
			// replaced by the exported tag alone
			assertEquals(1, rows(list));
		}
	}

	@Test
	public void thePasteScreenOpensWhereNoPickerAnswersAndReplacesTheItems() throws Exception {
		// No picker is answered in this test, so the import button opens the paste screen instead.
		Note note = new Note(3);
		note.title.setValue("old");
		EntityManager.getInstance().save(note, false);
		ListConversation list = open(new Note());
		tool(list, Ids.list_base_layout_importItems);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ListImportActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the queued intent; its text area, import button and message view are reached
		// by id.
		ListImportActivity paste = Robolectric.buildActivity(ListImportActivity.class, intent).setup().get();

		((EditText) paste.findViewById(Ids.importArea)).setText("NOTE_TITLE;NOTE_PAGE;NOTE_LINK;NOTE_CONTENTS\nFirst;2;X2;text\nSecond;4;C1;more\n");
		paste.findViewById(Ids.importData).performClick();
		Startup.settle();
		String summary = ((TextView) paste.findViewById(Ids.importMessage)).getText().toString();
		// The summary counts the parsed rows and ends with Done once the replacement has finished.
		assertTrue(summary, summary.contains("2 items found"));
		assertTrue(summary, summary.endsWith("Done"));
		assertEquals(2, EntityManager.getInstance().count(new Note()));
		Note query = new Note();
		query.title.setValue("old");
		// The note stored before the paste is gone, so pasting replaces rather than appends.
		assertEquals(0, EntityManager.getInstance().count(query));

		// a row without its header's cells fails and is told on the screen; nothing is replaced
		((EditText) paste.findViewById(Ids.importArea)).setText("NOTE_TITLE;NOTE_PAGE\nThird\n");
		paste.findViewById(Ids.importData).performClick();
		assertTrue(((TextView) paste.findViewById(Ids.importMessage)).getText().toString().contains("=> "));
		assertEquals(2, EntityManager.getInstance().count(new Note()));
	}

	/**
	 * Sends a GET, or a form POST when form is not null, asserts status 200 and returns the body
	 * decoded as UTF-8.
	 */
	private static String http(String address, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return page;
	}

	@Test
	public void theWebServerShowsTheListAndReplacesItWithThePostedCsv() throws Exception {
		tag("before", 1);
		ListConversation list = open(new Tag());
		// The toolbar starts the web server screen; the requests below succeed only after it is
		// built through setup.
		tool(list, Ids.list_base_layout_enableHTTPServer);
		ActivityController<AndroidWebServerActivity> web = Robolectric.buildActivity(AndroidWebServerActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		// The screen shows the server address with port 8765 and an access key as a query
		// parameter.
		String shown = ((TextView) web.get().findViewById(Ids.ipaddr)).getText().toString().trim();
		assertTrue(shown, shown.contains(":8765/?key="));
		// Keeps the shown path and key but sends requests to the loopback address.
		String address = "http://127.0.0.1" + shown.substring(shown.indexOf(":8765"));
		// the address without the key shown on the screen is refused
		assertEquals(403, ((HttpURLConnection) new URL("http://127.0.0.1:8765/").openConnection()).getResponseCode());

		// a GET shows the items and an empty form, and imports nothing
		String page = http(address, null);
		// The page heads with the item count and renders the list as a table whose headers are the
		// CSV column names.
		assertTrue(page, page.contains("<h1>1 items</h1><table><tr><th>TAG_ID</th><th>TAG_NAME</th><th>TAG_COLOR</th></tr><tr><td>1</td><td>before</td>"));
		assertTrue(page, page.contains("<TEXTAREA NAME='data' ROWS='20' COLS='100'></TEXTAREA>"));
		// Main looper work is run before the screen's host line is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((TextView) web.get().findViewById(Ids.hello)).getText().toString().contains("host : 127.0.0.1:8765"));

		// Posting the form field data replaces the list with its rows, as the count of 2 and the
		// missing "before" show.
		page = http(address, "data=" + URLEncoder.encode("TAG_NAME;TAG_COLOR\n<b>new</b>;2\nother;3\n", "UTF-8"));
		assertTrue(page, page.contains("<h1>2 items</h1>"));
		// Cell text is HTML-escaped on the page.
		assertTrue(page, page.contains("<td>&lt;b&gt;new&lt;/b&gt;</td>"));
		assertTrue(page, !page.contains("before"));
		assertEquals(2, EntityManager.getInstance().count(new Tag()));

		// one server through a pause, none once the screen is closed
		web.pause().resume();
		web.pause().stop().destroy();
		// Binding the same loopback port throws if the server still holds it, so success here
		// shows destroy released it.
		new ServerSocket(8765, 1, InetAddress.getByName("127.0.0.1")).close();
	}
}
