/*
 * Tests recitation in the reader end to end. setUp resets app state and installs three hooks:
 * every shadow player reports a 500 ms clip, every player created is kept in players, and every
 * file-descriptor data source is replaced by the clip name read from the zip bytes, which is also
 * appended to clips. writePack stores each clip's own name as its bytes, so clips records which
 * verses played, in order. step advances the looper past one clip. Packs are written before
 * startApp so the scan at startup finds them.
 */
package com.welvetra.mquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.ReciterCatalog;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.expansion.JuzItem;
import com.welvetra.mquran.expansion.MediaItem;
import com.welvetra.mquran.expansion.ReciterType;
import com.welvetra.mquran.expansion.ZipMediaItem;
import com.welvetra.mquran.fragments.CardViewHolder;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.NavigationEntryLinks;
import com.welvetra.mquran.mushaf.Juz;
import com.welvetra.mquran.mushaf.Word;
import com.welvetra.resources.DrawableResources;
import com.welvetra.resources.RawResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipOutputStream;

import net.sf.talmetec.entities.EntityManager;
import net.sf.pridalio.ToastIds;
import net.sf.talmetec.gui.ListItem;
import net.sf.talmetec.gui.SeekbarWithIntervals;
import com.media.backend.ActivityMediaBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Recitation: reciter packs, playback verse by verse, choice of reciter, speed and pitch, repeat
 * and stop, record and replay. The packs are zips the tests write; each clip holds its own name,
 * which names the data source the player gets.
 */
@RunWith(RobolectricTestRunner.class)
public class RecitationTest {

	/**
	 * Prefix of every pack key, of each pack folder and of the zip file names; a short key such as
	 * sam1 is appended to it.
	 */
	private static final String MEDIA = "com.welvetra.mquran.media.";
	/** The clips handed to a player, in order. */
	private final List<String> clips = new ArrayList<String>();
	/**
	 * Filled by the create listener in setUp, then searched for the playing player and checked for
	 * release.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Runs first, so hooks and app start always begin from Startup's reset state.
		Startup.reset();
		Startup.grantStorage();
		// Every data source gets a 500 ms duration and no preparation delay, so step's 600 ms
		// always ends the current clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The name returned here becomes the player's DataSource. That is why
		// ShadowMediaPlayer.addException with the same name reaches that clip.
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			String name = clipName(fd, offset);
			clips.add(name);
			return name;
		});
	}

	/** The name a clip holds. */
	private static String clipName(FileDescriptor fd, long offset) {
		try {
			// 16 bytes cover names such as bismillah.mp3, which is 13. The stored entry bytes are
			// the name itself, read at the entry's offset within the zip.
			ByteBuffer bytes = ByteBuffer.allocate(16);
			int n = new FileInputStream(fd).getChannel().read(bytes, offset);
			String name = new String(bytes.array(), 0, n, "US-ASCII");
			// The name is cut just after .mp3, so any bytes of the following entry read into the
			// 16 are dropped.
			return name.substring(0, name.indexOf(".mp3") + 4);
		} catch (Exception e) {
			// Checked read errors are wrapped so the lambda in setUp can call this.
			throw new RuntimeException(e);
		}
	}

	private static String clipName(AssetFileDescriptor clip) {
		return clipName(clip.getFileDescriptor(), clip.getStartOffset());
	}

	/** Writes a pack zip (STORED entries) into the pack's folder under an obb root. */
	private static File writePack(File obb, String key, String zipName, String contents, String... clips) throws Exception {
		File dir = new File(obb, MEDIA + key);
		dir.mkdirs();
		// For key sam1 and zipName main, the file is main.1.com.welvetra.mquran.media.sam1.obb
		// inside folder com.welvetra.mquran.media.sam1.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, zipName + ".1." + MEDIA + key + ".obb")));
		List<String> names = new ArrayList<String>(Arrays.asList(clips));
		// contents.txt goes first and holds the key=value text. Every other entry holds its own
		// name as UTF-8, which clipName reads back.
		names.add(0, "contents.txt");
		for (String name : names) {
			Startup.store(out, name, (name.equals("contents.txt") ? contents : name).getBytes("UTF-8"));
		}
		out.close();
		return dir;
	}

	private static File obb() {
		// The obb root on the primary external volume.
		return new File(Environment.getExternalStorageDirectory(), "Android/obb");
	}

	/** A pack of part 1 with a clip for every verse of the sample. */
	private static void writeSamplePack(String key, String reciter) throws Exception {
		List<String> names = new ArrayList<String>();
		// This gives 31 clips. i from 1 to 7 gives 001001 to 001007, and i from 8 to 31 gives
		// 002001 to 002024 (i = 8 maps to 002001). bismillah is added for verse 0.
		for (int i = 1; i <= 31; i++)
			names.add(i <= 7 ? String.format("001%03d.mp3", i) : String.format("002%03d.mp3", i - 7));
		names.add("bismillah.mp3");
		// para=1-1 makes the pack cover part 1 only.
		writePack(obb(), key, "main", "para=1-1\nreciter=" + reciter + "\nsource=test\npart=1\n", names.toArray(new String[0]));
	}

	private void startApp() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Startup.settle();
	}

	/** Starts the app with the sample pack installed and chosen as the reciter. */
	private void startWithSamplePack() throws Exception {
		writeSamplePack("abasit", "Pack");
		startApp();
		// The stored key is the folder name, MEDIA plus abasit, matching the pack just written.
		AppPreferences.getInstance().putString("reciter", MEDIA + "abasit");
	}

	private PagesActivity openPages(Link link) throws Exception {
		PagesActivity.start(main, link);
		// The next queued intent is taken without Reader.next's type filter. The activity is not
		// made visible, unlike in Reader.build.
		PagesActivity pages = Robolectric.buildActivity(PagesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Startup.settle();
		return pages;
	}

	/** The current clip ends. */
	private void step() throws Exception {
		// 600 ms is past the 500 ms clip length, so the current clip completes. settle then lets
		// the controller start the next clip, which cannot end within this idle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Startup.settle();
	}

	private static Word word(int sura, int ayah) throws Exception {
		// Finds the page holding the verse through the controller's quran and the expansion
		// manager, then that verse's word on it, which playPosition takes.
		return PlaybackController.instance().quran.findPageExact(sura, ayah, ExpansionManager.getInstance(null)).findWord(sura, ayah);
	}

	private MediaPlayer playingPlayer() {
		// Returns the first playing player, or null when none is playing, for example after a
		// stop.
		for (MediaPlayer player : players)
			if (player.isPlaying())
				return player;
		return null;
	}

	@Test
	public void packsAreFoundOnBothVolumesWithTheirContentsCachedAndClipsNamedPerVerse() throws Exception {
		// The same key is written on two volumes: main on the primary and patch on the secondary.
		// The patch's para=1-2 and reciter decide the results below.
		File mainDir = writePack(obb(), "sam1", "main", "para=1-1\nreciter=Main\n", "001001.mp3", "002005.mp3");
		File secondary = new File(ShadowEnvironment.addExternalDir("sdcard2"), "Android/obb");
		writePack(secondary, "sam1", "patch", "para=1-2\nreciter=Patched\nsource=s\npart=p\n", "bismillah.mp3");
		// A pack folder without main or patch zip is no pack.
		new File(obb(), MEDIA + "ssab1").mkdirs();
		startApp();

		// The patch's para=1-2 covers part 2, so findPart(2) finds the pack and reports Patched.
		MediaItem pack = ReciterCatalog.getInstance().findPart(2, MEDIA + "sam1");
		assertEquals(ReciterType.ZIP, pack.getType());
		assertEquals("Patched", pack.reciter);
		assertEquals(Integer.valueOf(RawResources.sam1), pack.order);
		// The scan extracts contents.txt into the pack folder as a cache.
		assertTrue(new File(mainDir, "contents.txt").exists());
		// ssab1 has a folder but no zip, so it stays a store item.
		assertEquals(ReciterType.STORE_APP, ReciterCatalog.getInstance().findPart(1, MEDIA + "ssab1").getType());
		assertEquals(36, ReciterCatalog.getInstance().partsByKey.size());
		// Clips: sura and verse on three digits each, verse 0 the bismillah, from main or patch.
		assertEquals("002005.mp3", clipName(ReciterCatalog.openPartFile(pack, 1, 2, 5)));
		assertEquals("bismillah.mp3", clipName(ReciterCatalog.openPartFile(pack, 1, 2, 0)));
		assertNull(ReciterCatalog.openPartFile(pack, 1, 2, 6));

		// The next scan reads the cached contents, not the zip.
		FileOutputStream cache = new FileOutputStream(new File(mainDir, "contents.txt"));
		cache.write("para=1-3\nreciter=Cached\n".getBytes("UTF-8"));
		cache.close();
		// The rescan reads the overwritten cache, so para=1-3 makes findPart(3) find the pack as
		// Cached.
		ExpansionManager.loadExpansions(main, null);
		assertEquals("Cached", ReciterCatalog.getInstance().findPart(3, MEDIA + "sam1").reciter);
	}

	@Test
	public void playStepsVerseByVerseAcrossPagesWithAudioFocus() throws Exception {
		startWithSamplePack();
		PagesActivity pages = openPages(Link.newPhrase(1, 7));
		PlaybackController controller = PlaybackController.instance();
		// 1:7 lies on pager item 3, and the next verse's page is item 2, so reading forward moves
		// to lower items.
		assertEquals(3, controller.pager.getCurrentItem());

		// moveCurrentSep toggles play and stop.
		pages.findViewById(ViewIds.moveCurrentSep).performClick();
		Startup.settle();
		assertTrue(pages.playing);
		assertEquals(Arrays.asList("001007.mp3"), clips);
		step();
		// Sura 2 opens with its bismillah, verse 0.
		assertEquals(Arrays.asList("001007.mp3", "bismillah.mp3"), clips);
		assertEquals(2, controller.pager.getCurrentItem());
		step();
		assertEquals(Arrays.asList("001007.mp3", "bismillah.mp3", "002001.mp3"), clips);

		// This is the listener from the last focus request recorded by the shadow AudioManager.
		// Calling it directly shows that a transient loss pauses the player and a gain resumes it.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) pages.getSystemService("audio")).getLastAudioFocusRequest().listener;
		MediaPlayer player = playingPlayer();
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(player.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(player.isPlaying());

		pages.findViewById(ViewIds.moveCurrentSep).performClick();
		assertFalse(pages.playing);
		// After stop, the button shows the play icon again.
		assertEquals(DrawableResources.lm_play, shadowOf(((android.widget.ImageButton) pages.findViewById(ViewIds.moveCurrentSep)).getDrawable()).getCreatedFromResId());
	}

	/** With a pack installed and no reciter chosen yet, play on the last page opens the choice. */
	private PagesActivity playWithoutReciter() throws Exception {
		// A pack is installed, but no reciter preference is set.
		writeSamplePack("sam1", "Shaykh Abdullah Matroud");
		startApp();
		PagesActivity pages = openPages(Link.newPage(3));
		pages.findViewById(ViewIds.moveCurrentSep).performClick();
		return pages;
	}

	@Test
	public void chooseReciterFromTheGridPlaysItsSampleSetsItOrMutesIt() throws Exception {
		// No reciter yet: the play button opens the choice for the current page.
		PagesActivity pages = playWithoutReciter();
		// Playing without a reciter starts the chooser for a result. Its intent is reused both to
		// build the chooser and to route the result back.
		Intent choose = shadowOf(pages).getNextStartedActivityForResult().intent;
		ChooseReciterActivity chooser = Robolectric.buildActivity(ChooseReciterActivity.class, choose).setup().get();
		GridView grid = (GridView) chooser.findViewById(ViewIds.reciter_grid_card);
		// Measuring and laying out at 2000 by 2000 makes the grid create its child views, so
		// getChildAt returns cards.
		grid.measure(2000, 2000);
		grid.layout(0, 0, 2000, 2000);
		assertEquals(37, grid.getAdapter().getCount());
		// Cards run in this order: mute at 0, the installed pack at 1, a store reciter at 2.
		CardViewHolder mute = (CardViewHolder) grid.getChildAt(0).getTag();
		CardViewHolder pack = (CardViewHolder) grid.getChildAt(1).getTag();
		CardViewHolder store = (CardViewHolder) grid.getChildAt(2).getTag();
		assertEquals(DrawableResources.ic_menu_audio_mute, mute.entry.data.labelResId);
		assertTrue(pack.entry.data.tag instanceof ZipMediaItem);
		assertEquals("*", pack.tags.getText().toString());
		assertEquals(DrawableResources.playstore, store.entry.data.labelResId);

		// The side panel plays the reciter's sample clip.
		pack.rightView.performClick();
		// The side panel plays the raw sample whose name matches the pack key sam1.
		assertEquals(RawResources.sam1, shadowOf(chooser.player).getSourceResId());
		assertTrue(chooser.player.isPlaying());

		grid.getChildAt(1).performClick();
		assertTrue(chooser.isFinishing());
		// Robolectric delivers no results itself, so the chooser's result is passed to the reader
		// by hand.
		shadowOf(pages).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		Startup.settle();
		assertEquals(MEDIA + "sam1", AppPreferences.getInstance().getReciter());
		pages.findViewById(ViewIds.moveCurrentSep).performClick();
		Startup.settle();
		// Play starts at the verse of the current page, 2:17 here.
		assertEquals(Arrays.asList("002017.mp3"), clips);
		pages.findViewById(ViewIds.moveCurrentSep).performClick();

		// A SELECTION extra of MUTE stores the empty string as the reciter.
		shadowOf(pages).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("SELECTION", "MUTE"));
		assertEquals("", AppPreferences.getInstance().getReciter());
	}

	@Test
	public void theChooserMadeAnewFromItsSavedStateStillListsAndPlaysTheReciters() throws Exception {
		Intent choose = shadowOf(playWithoutReciter()).getNextStartedActivityForResult().intent;
		Bundle saved = new Bundle();
		// Runs the chooser through a full lifecycle only to capture its saved state.
		Robolectric.buildActivity(ChooseReciterActivity.class, choose).setup().pause().saveInstanceState(saved).stop().destroy();
		// The process was gone in the background, and the page with it.
		ChooseReciterActivity.page = null;
		// With the static page cleared, the recreated chooser must rebuild its list from the saved
		// bundle alone.
		ChooseReciterActivity chooser = Robolectric.buildActivity(ChooseReciterActivity.class, choose).setup(saved).get();
		GridView grid = (GridView) chooser.findViewById(ViewIds.reciter_grid_card);
		grid.measure(2000, 2000);
		grid.layout(0, 0, 2000, 2000);
		assertEquals(37, grid.getAdapter().getCount());
		((CardViewHolder) grid.getChildAt(1).getTag()).rightView.performClick();
		assertTrue(chooser.player.isPlaying());
	}

	private static View storeCard(GridView grid, String key) {
		// Scans adapter items for the store item whose expansion key matches, then builds its view
		// with getView, so no layout is needed. Returns null if no item matches.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Object tag = ((ListItem) grid.getAdapter().getItem(i)).data.tag;
			if (tag instanceof JuzItem && ((JuzItem) tag).expansion.equals(MEDIA + key))
				return grid.getAdapter().getView(i, null, grid);
		}
		return null;
	}

	@Test
	public void storeReciterOpensItsMarketPageAndIsScannedOnReturn() throws Exception {
		startApp();
		PagesActivity pages = openPages(Link.newPage(0));
		shadowOf(pages).clickMenuItem(ViewIds.menuMedia2);
		Intent choose = shadowOf(pages).getNextStartedActivity();
		ChooseReciterActivity chooser = Robolectric.buildActivity(ChooseReciterActivity.class, choose).setup().get();
		GridView grid = (GridView) chooser.findViewById(ViewIds.reciter_grid_card);
		// Featured reciters are starred, those of the store too.
		assertEquals("*", ((CardViewHolder) storeCard(grid, "smbra1").getTag()).tags.getText().toString());
		// basfar1 is not installed. Clicking it sets the chooser's result, and feeding that back
		// makes the reader open the store page for it.
		storeCard(grid, "basfar1").performClick();
		shadowOf(pages).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

		ShadowActivity.IntentForResult market = shadowOf(pages).getNextStartedActivityForResult();
		assertEquals(5486, market.requestCode);
		assertEquals("market://details?id=" + MEDIA + "basfar1", market.intent.getDataString());
		// The reciter stays empty until the pack is actually installed.
		assertEquals("", AppPreferences.getInstance().getReciter());

		// The pack appears while the store is open. Even a canceled result makes the reader
		// rescan, turning basfar1 from a store item into ZIP.
		writeSamplePack("basfar1", "Installed");
		shadowOf(pages).receiveResult(market.intent, Activity.RESULT_CANCELED, null);
		assertEquals(ReciterType.ZIP, ReciterCatalog.getInstance().findPart(1, MEDIA + "basfar1").getType());
	}

	/** The pitch or speed the playing player was given. */
	private static float backend(String field) {
		// Reads the playback manager's private current backend by reflection. The class check
		// fails if a different backend is in use.
		Object player = ReflectionHelpers.getField(PlaybackController.instance().player, "current");
		assertEquals(ActivityMediaBackend.class, player.getClass());
		return (Float) ReflectionHelpers.getField(player, field);
	}

	@Test
	public void speedAndPitchOfTheDialogReachThePlayerUnlessTheDisableBoxIsTicked() throws Exception {
		startWithSamplePack();
		PagesActivity pages = openPages(Link.newPhrase(1, 1));
		pages.findViewById(ViewIds.moveSpeed).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The pitch bar is hidden while disablePitch holds its default.
		assertEquals(View.GONE, dialog.findViewById(ViewIds.level_pitch_seek).getVisibility());
		SeekbarWithIntervals speed = (SeekbarWithIntervals) dialog.findViewById(ViewIds.level_speed_seek);
		assertEquals(30, speed.getProgress());
		// Progress 30 means 1.0, and every 10 steps add or remove 0.1. So 10 gives 0.8, and later
		// 50 gives 1.2.
		speed.setProgress(10);
		assertEquals(0.8f, AppPreferences.getInstance().getPlaybackSpeed(), 0.001f);
		assertEquals(DrawableResources.lm_speed_1, shadowOf(((android.widget.ImageButton) pages.findViewById(ViewIds.moveSpeed)).getDrawable()).getCreatedFromResId());
		dialog.findViewById(ViewIds.level_ok).performClick();
		assertFalse(dialog.isShowing());
		// Once the settings stop hiding it, the pitch bar shows.
		AppPreferences.getInstance().putBoolean("disablePitch", false);
		pages.findViewById(ViewIds.moveSpeed).performClick();
		((SeekbarWithIntervals) ShadowDialog.getLatestDialog().findViewById(ViewIds.level_pitch_seek)).setProgress(45);

		pages.findViewById(ViewIds.moveCurrentSep).performClick();
		Startup.settle();
		assertEquals(Arrays.asList("001001.mp3"), clips);
		// Pitch uses the same scale: 45 gives 1 + (45 - 30) / 100 = 1.15.
		assertEquals(1.15f, backend("pitch"), 0.001f);
		assertEquals(0.8f, backend("speed"), 0.001f);
		// Reopened, the dialog shows the stored speed, and its bar changes the playing player's.
		pages.findViewById(ViewIds.moveSpeed).performClick();
		dialog = ShadowDialog.getLatestDialog();
		speed = (SeekbarWithIntervals) dialog.findViewById(ViewIds.level_speed_seek);
		assertEquals(10, speed.getProgress());
		speed.setProgress(50);
		assertEquals(1.2f, backend("speed"), 0.001f);

		((CheckBox) dialog.findViewById(ViewIds.disablePitchAndSpeed)).setChecked(true);
		// Ticking the box stores it, disables the bars, stops playback and switches the player to
		// MediaPlayerPlaybackManager.
		assertTrue(AppPreferences.getInstance().getBoolean("disablePitchAndSpeed", false));
		assertFalse(speed.isEnabled());
		assertFalse(pages.playing);
		assertTrue(PlaybackController.instance().player instanceof MediaPlayerPlaybackManager);
	}

	@Test
	public void repeatDialogStoresCountsAndStopsPerBoundary() throws Exception {
		startApp();
		PagesActivity pages = openPages(Link.newPage(0));
		pages.findViewById(ViewIds.moveRepeat).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekbarWithIntervals) dialog.findViewById(ViewIds.ayatRepeat)).setProgress(2);
		((SeekbarWithIntervals) dialog.findViewById(ViewIds.pageRepeat)).setProgress(3);
		((SeekbarWithIntervals) dialog.findViewById(ViewIds.suratRepeat)).setProgress(4);
		((SeekbarWithIntervals) dialog.findViewById(ViewIds.quarterRepeat)).setProgress(1);
		((SeekbarWithIntervals) dialog.findViewById(ViewIds.partRepeat)).setProgress(4);
		dialog.findViewById(ViewIds.partStop).performClick();
		// Progress maps to stored counts as 1 to 2, 2 to 3, 3 to 5 and 4 to -1.
		assertEquals(3, AppPreferences.getInstance().getInt("repeatAya", 1));
		assertEquals(5, AppPreferences.getInstance().getInt("repeatPage", 1));
		assertEquals(-1, AppPreferences.getInstance().getInt("repeatSura", 1));
		assertEquals(2, AppPreferences.getInstance().getInt("repeatQuarter", 1));
		assertEquals(-1, AppPreferences.getInstance().getInt("repeatPart", 1));
		assertTrue(AppPreferences.getInstance().getBoolean("stopPart", false));
		assertEquals(DrawableResources.lm_repeat, shadowOf(((android.widget.ImageButton) pages.findViewById(ViewIds.moveRepeat)).getDrawable()).getCreatedFromResId());
		dialog.findViewById(ViewIds.repeat_ok).performClick();

		pages.findViewById(ViewIds.moveRepeat).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Reopening the dialog reads the stored counts back into bar progress.
		assertEquals(3, ((SeekbarWithIntervals) dialog.findViewById(ViewIds.pageRepeat)).getProgress());
		assertEquals(4, ((SeekbarWithIntervals) dialog.findViewById(ViewIds.suratRepeat)).getProgress());
		assertTrue(((CheckBox) dialog.findViewById(ViewIds.partStop)).isChecked());
	}

	private void play(int sura, int ayah) throws Exception {
		// Clearing first makes each assertion see only the clips of this play.
		clips.clear();
		PlaybackController.instance().playPosition(word(sura, ayah), true);
		Startup.settle();
	}

	@Test
	public void aClipThePlayerCannotReadLetsTheNextVersePlay() throws Exception {
		startWithSamplePack();
		PagesActivity pages = openPages(Link.newPage(0));
		// The exception is keyed by the name the descriptor transform returns, so preparing 1:1
		// fails.
		ShadowMediaPlayer.addException(DataSource.toDataSource("001001.mp3"), new IOException("unreadable"));
		play(1, 1);
		play(1, 2);
		// play clears clips, so only the clip of the second call is listed, and the reader keeps
		// playing after the failed one.
		assertEquals(Arrays.asList("001002.mp3"), clips);
		assertTrue(pages.playing);
	}

	@Test
	public void leavingTheReaderReleasesItsPlayersThePreparedOneToo() throws Exception {
		startWithSamplePack();
		PagesActivity.start(main, Link.newPage(0));
		ActivityController<PagesActivity> reader = Robolectric.buildActivity(PagesActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		Startup.settle();
		// 1:2 is chosen while 1:1 still prepares: 1:2 plays, 1:1 is kept prepared.
		PlaybackController.instance().playPosition(word(1, 1), true);
		play(1, 2);
		assertEquals(2, players.size());
		// Destroying the reader must bring every player to State END, including the one only
		// prepared.
		reader.pause().stop().destroy();
		for (MediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void playbackRepeatsOrStopsAtEachBoundaryAndAtTheEnd() throws Exception {
		startWithSamplePack();
		AppPreferences prefs = AppPreferences.getInstance();
		PagesActivity pages = openPages(Link.newPage(0));

		prefs.putInt("repeatAya", 2);
		// With repeatAya 2, each verse plays twice, so 1:1 plays twice and then 1:2 follows.
		play(1, 1);
		step();
		step();
		assertEquals(Arrays.asList("001001.mp3", "001001.mp3", "001002.mp3"), clips);
		prefs.putInt("repeatAya", 1);
		prefs.putBoolean("stopAya", true);
		// With stopAya set, playback ends after one verse.
		play(1, 1);
		step();
		assertFalse(pages.playing);
		prefs.putBoolean("stopAya", false);

		// 1:7 ends page 1 and sura 1.
		prefs.putInt("repeatPage", 2);
		// With repeatPage 2, the page's last verse 1:7 is followed by its first verse, 1:1.
		play(1, 7);
		step();
		assertEquals(Arrays.asList("001007.mp3", "001001.mp3"), clips);
		prefs.putInt("repeatPage", 1);
		prefs.putBoolean("stopSura", true);
		play(1, 7);
		step();
		assertFalse(pages.playing);
		prefs.putBoolean("stopSura", false);

		// 2:5 ends page 2 and the second quarter (2:0-2:5, from the bismillah).
		prefs.putInt("repeatQuarter", -1);
		// With repeatQuarter -1, after 2:5 playback returns to the start of the quarter: verse 0,
		// the bismillah, then 2:1.
		play(2, 5);
		step();
		step();
		assertEquals(Arrays.asList("002005.mp3", "bismillah.mp3", "002001.mp3"), clips);
		prefs.putInt("repeatQuarter", 1);
		// With a count of 1, playback goes on past the quarter to 2:6.
		play(2, 5);
		step();
		assertEquals(Arrays.asList("002005.mp3", "002006.mp3"), clips);

		// The last verse of the sample has no next.
		play(2, 24);
		// 2:24 is the last of the 31 clips, so nothing follows it and playback stops.
		step();
		assertEquals(Arrays.asList("002024.mp3"), clips);
		assertFalse(pages.playing);
	}

	@Test
	public void aPartOutsideTheChosenPackKeepsTheReciter() throws Exception {
		startWithSamplePack();
		PagesActivity pages = openPages(Link.newPage(0));
		// The sample has part 1 only: the reader moves on to part 2 as its pager does.
		Juz next = new Juz();
		// Only juzNumber is set. Part 2 is outside the sample's para=1-1.
		next.juzNumber = 2;
		pages.loadReciterPart(next);
		Startup.settle();
		assertEquals(MEDIA + "abasit", AppPreferences.getInstance().getReciter());
	}

	@Test
	public void inACustomEntryPlaybackKeepsToItsRanges() throws Exception {
		startWithSamplePack();
		// Id 9 is the entry the links below and Link.newArea(9) refer to.
		EntityManager.getInstance().save(new NavigationEntry(Long.valueOf(9), Long.valueOf(1), "Entry", ""), false);
		for (Link range : new Link[] { Link.newPhraseRange(1, 2, 1, 3), Link.newPhraseRange(2, 3, 2, 4) }) {
			NavigationEntryLinks link = new NavigationEntryLinks();
			link.entryId.setValue(Long.valueOf(9));
			link.link.setValue(range);
			EntityManager.getInstance().save(link, false);
		}
		PagesActivity pages = openPages(Link.newArea(9));

		play(1, 2);
		for (int i = 0; i < 4; i++)
			step();
		// Playback runs 1:2 to 1:3, jumps to 2:3, skipping everything between the ranges, and
		// stops after 2:4: four steps, four clips.
		assertEquals(Arrays.asList("001002.mp3", "001003.mp3", "002003.mp3", "002004.mp3"), clips);
		assertFalse(pages.playing);
	}

	/** The media store's audio rows, newest first. */
	public static class AudioRows extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Returns one row in the requested columns whatever the query asks. Its first value,
			// 42, ends up as the id of the recorded uri.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { 42, "/sdcard/rec.3gp" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static String toastText() {
		// Idling lets a posted toast appear before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ToastIds.text)).getText().toString();
	}

	@Test
	public void recordThroughTheRecorderThenPlayAndPause() throws Exception {
		startApp();
		PagesActivity pages = openPages(Link.newPage(0));
		shadowOf(pages).clickMenuItem(ViewIds.menuRecord);
		// With no recorder installed, record shows a toast. Play shows one too, since nothing has
		// been recorded.
		pages.menu.performIdentifierAction(ViewIds.menu_record, 0);
		assertEquals(pages.getString(StringRes.please_install_audio_recoder), toastText());
		pages.menu.performIdentifierAction(ViewIds.menu_play, 0);
		assertEquals(pages.getString(StringRes.no_audio_file), toastText());

		Intent recorder = new Intent("android.provider.MediaStore.RECORD_SOUND");
		// Adding a resolve entry for the record-sound intent makes a recorder appear installed.
		shadowOf(pages.getPackageManager()).addResolveInfoForIntent(recorder, new ResolveInfo());
		pages.menu.performIdentifierAction(ViewIds.menu_record, 0);
		ShadowActivity.IntentForResult started = shadowOf(pages).getNextStartedActivityForResult();
		assertEquals(6587, started.requestCode);
		// The play item stays hidden until a recording comes back.
		assertFalse(pages.menu.findItem(ViewIds.menu_play).isVisible());
		Uri recording = Uri.parse("content://media/external/audio/media/7");
		shadowOf(pages).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(recording));
		assertTrue(pages.menu.findItem(ViewIds.menu_play).isVisible());

		pages.menu.performIdentifierAction(ViewIds.menu_play, 0);
		assertEquals(recording, shadowOf(pages.mediaPlayer).getSourceUri());
		assertTrue(pages.mediaPlayer.isPlaying());
		pages.menu.performIdentifierAction(ViewIds.menu_pause, 0);
		assertFalse(pages.mediaPlayer.isPlaying());

		// Without a returned recording, the newest audio row is taken.
		Robolectric.setupContentProvider(AudioRows.class, "media");
		// With AudioRows registered under the media authority, a canceled result makes the reader
		// query it and take row 42.
		shadowOf(pages).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals(Uri.parse("content://media/external/audio/media/42"), pages.recordedUri);
	}

	@Test
	public void aRecordingThatCannotBeOpenedIsNotPlayed() throws Exception {
		startApp();
		PagesActivity pages = openPages(Link.newPage(0));
		shadowOf(pages).clickMenuItem(ViewIds.menuRecord);
		// The recording was deleted since it was made.
		pages.recordedUri = Uri.parse("content://media/external/audio/media/8");
		// The exception is keyed by the same data source the player builds from this uri, so
		// opening it fails.
		ShadowMediaPlayer.addException(DataSource.toDataSource(pages, pages.recordedUri), new IOException("gone"));
		pages.menu.performIdentifierAction(ViewIds.menu_play, 0);
		assertEquals(pages.getString(StringRes.no_audio_file), toastText());
		// A failed play leaves the play item visible.
		assertTrue(pages.menu.findItem(ViewIds.menu_play).isVisible());
	}

	@Test
	public void aRecordingReturnedToTheReaderMadeAnewIsKept() throws Exception {
		startApp();
		PagesActivity pages = openPages(Link.newPage(0));
		// No recording menu on this screen, as after it was made anew while the recorder ran.
		Uri recording = Uri.parse("content://media/external/audio/media/7");
		// The result is sent without opening the record menu first, and the uri is still kept.
		pages.onActivityResult(6587, Activity.RESULT_OK, new Intent().setData(recording));
		assertEquals(recording, pages.recordedUri);
	}
}
