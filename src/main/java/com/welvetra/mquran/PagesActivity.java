/*
 * Shows the book's pages in a swipeable pager and drives recitation playback through the shared
 * PlaybackController singleton. onCreate initializes that controller if needed, hands it the
 * pager, adapter and this activity, wires the bottom playback and navigation buttons and the right
 * drawer, then jumps to the page of the "MOVE_TO" link. The options menu adds spinners for
 * prompter scroll speed and translation, and a reciter icon kept in step with AppPreferences.
 * onActivityResult dispatches on request codes to handle voice recordings, reciter choice, return
 * from a store page and note editing. The static dialog helpers show and edit the speed, pitch and
 * repeat preferences.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.MenuActions;
import com.welvetra.mquran.dictionary.NavigationRepository;
import com.welvetra.mquran.dictionary.ReciterCatalog;
import com.welvetra.mquran.mushaf.Juz;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.expansion.JuzItem;
import com.welvetra.mquran.expansion.MediaItem;
import com.welvetra.mquran.expansion.ReciterType;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.LinkArea;
import com.welvetra.mquran.model.LinkPage;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.Note;
import com.welvetra.mquran.model.ReferenceType;

import com.welvetra.resources.DrawableResources;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.MenuResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.sf.c.logging.Logger;
import net.sf.talmetec.gui.BackgroundColor;
import net.sf.talmetec.gui.CustomViewPager;
import net.sf.talmetec.gui.SeekbarWithIntervals;
import net.sf.talmetec.gui.a.ChoiceAdapter;
import net.sf.talmetec.gui.a.ChoiceItem;
import net.sf.talmetec.gui.a.ChoiceLayoutType;
import net.sf.pridalio.ui.Toaster;

public class PagesActivity extends android.support.v7.app.AppCompatActivity {
	public CustomViewPager viewPager = null;
	/**
	 * Read by updatePlayButton: false shows the play icon, true the stop icon.
	 */
	boolean playing = false;
	private ActionMode actionMode;
	Menu menu;

	Uri recordedUri;
	MediaPlayer mediaPlayer;
	private ImageButton playButton;
	private ImageButton speedButton;
	private ImageButton repeatButton;
	private MenuItem speedMenuItem;
	protected MenuItem recordMenuItem;
	ActionMode pendingActionMode;
	private MenuItem mediaMenuItem;
	ActionMode secondaryActionMode;
	ChoiceAdapter translationAdapter;
	/**
	 * Created lazily by whichever of onCreate or onCreateOptionsMenu runs first, and also stored
	 * on PlaybackController so other code can reach it.
	 */
	private PrompterController prompterController;
	PositionDrawer positionDrawer;
	private LinearLayout rightDrawer;
	/**
	 * Public palette of predefined background color values, read only through this static array.
	 */
	public static final int[] backgroundColors = { BackgroundColor.BG_Aliceblue.colorValue, BackgroundColor.BG_Bisque.colorValue, BackgroundColor.BG_Aquamarine.colorValue,
			BackgroundColor.BG_Palevioletred.colorValue, BackgroundColor.BG_Tan.colorValue, BackgroundColor.BG_Tomato.colorValue, BackgroundColor.BG_Greenyellow.colorValue,
			BackgroundColor.BG_Lightsalmon.colorValue, BackgroundColor.BG_Lightslategray.colorValue, BackgroundColor.BG_Sandybrown.colorValue, BackgroundColor.BG_YellowGreen.colorValue,
			BackgroundColor.BG_Cornflowerblue.colorValue, BackgroundColor.BG_Darkkhaki.colorValue, BackgroundColor.BG_Mediumslateblue.colorValue, BackgroundColor.BG_Plum.colorValue,
			BackgroundColor.BG_Thistle.colorValue, BackgroundColor.BG_Burlywood.colorValue, BackgroundColor.BG_Mediumaquamarine.colorValue, BackgroundColor.BG_Powderblue.colorValue,
			BackgroundColor.BG_Indianred.colorValue, BackgroundColor.BG_Mediumturquoise.colorValue, BackgroundColor.BG_Seagreen.colorValue, BackgroundColor.BG_Darksalmon.colorValue,
			BackgroundColor.BG_Steelblue.colorValue, BackgroundColor.BG_Darkseagreen.colorValue, BackgroundColor.BG_Palegoldenrod.colorValue, BackgroundColor.BG_Rosybrown.colorValue,
			BackgroundColor.BG_Deepskyblue.colorValue, BackgroundColor.BG_Palegreen.colorValue, BackgroundColor.BG_Moccasin.colorValue, BackgroundColor.BG_Forestgreen.colorValue,
			BackgroundColor.BG_Peru.colorValue };

	/**
	 * Maps a stored repeat count to its seek bar position: 2→1, 3→2, 5→3, -1→4. Any other value,
	 * including the default 1, gives position 0. For example, a stored 4 lands on position 0,
	 * which repeatIndexToValue turns back into 1.
	 */
	static int repeatValueToIndex(int repeatValue) {
		int index = 0;
		switch (repeatValue) {
			case 2:
				index = 1;
				break;
			case 3:
				index = 2;
				break;
			case 5:
				index = 3;
				break;
			case -1:
				index = 4;
				break;
		}
		return index;
	}

	// seek bar position to repeat count
	static int repeatIndexToValue(int index) {
		// Inverse of repeatValueToIndex; positions outside 1..4, such as 0 or 7, give a count of
		// 1.
		int value = 1;
		switch (index) {
			case 1:
				value = 2;
				break;
			case 2:
				value = 3;
				break;
			case 3:
				value = 5;
				break;
			case 4:
				value = -1;
				break;
		}
		return value;
	}

	/**
	 * Builds a fresh dialog on each call, seeded from AppPreferences and the controller's current
	 * speed and pitch, then refreshes the activity's speed icon.
	 */
	static void showPlaybackSpeedDialog(PagesActivity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(StringRes.setplaybackspeed);
		dialog.setContentView(LayoutResources.playback_layout);
		TextView speedText = (TextView) dialog.findViewById(ViewIds.level_speed_txt);
		SeekbarWithIntervals speedSeek = (SeekbarWithIntervals) dialog.findViewById(ViewIds.level_speed_seek);
		TextView pitchText = (TextView) dialog.findViewById(ViewIds.level_pitch_txt);
		SeekbarWithIntervals pitchSeek = (SeekbarWithIntervals) dialog.findViewById(ViewIds.level_pitch_seek);
		CheckBox disableBox = (CheckBox) dialog.findViewById(ViewIds.disablePitchAndSpeed);
		// The pitch row stays hidden unless "disablePitch" is stored as false, because the default
		// here is true.
		if (AppPreferences.getInstance().getBoolean("disablePitch", true)) {
			pitchText.setVisibility(View.GONE);
			pitchSeek.setVisibility(View.GONE);
		} else {
			pitchText.setVisibility(View.VISIBLE);
			pitchSeek.setVisibility(View.VISIBLE);
		}
		// When "disablePitchAndSpeed" is set, both seek bars stay visible but are disabled, and
		// the checkbox shows the flag; its listener flips them back.
		if (AppPreferences.getInstance().getBoolean("disablePitchAndSpeed", false)) {
			pitchSeek.setEnabled(false);
			speedSeek.setEnabled(false);
			disableBox.setChecked(true);
		} else {
			pitchSeek.setEnabled(true);
			speedSeek.setEnabled(true);
			disableBox.setChecked(false);
		}
		disableBox.setOnCheckedChangeListener(new ToggleSeekBarsListener(activity, pitchSeek, speedSeek, disableBox));
		speedSeek.setIntervals(new SpeedIntervals(activity));
		// With the offset of 70, progress 0..180 covers 70%..250%.
		speedSeek.setMax(180);
		// seek bar position 0 stands for 70%
		speedSeek.setProgress((int) (PlaybackController.instance().speed * 100.0f) - 70);
		// A speed of 1.0 gives progress 100 - 70 = 30, and the label adds 70 back to show "100%".
		// A speed of 1.255 truncates to 125, so progress is 55.
		speedText.setText(activity.getString(StringRes.speed) + " " + Integer.toString(speedSeek.getProgress() + 70) + "%");
		pitchSeek.setIntervals(new PitchIntervals(activity));
		// Pitch uses the same offset of 70 but a maximum of 60, so it spans 70%..130%.
		pitchSeek.setMax(60);
		pitchSeek.setProgress((int) (PlaybackController.instance().pitch * 100.0f) - 70);
		pitchText.setText(activity.getString(StringRes.pitch) + " " + Integer.toString(pitchSeek.getProgress() + 70) + "%");
		speedSeek.setOnSeekBarChangeListener(new PlaybackSpeedListener(activity, speedText));
		pitchSeek.setOnSeekBarChangeListener(new PlaybackPitchListener(activity, pitchText));
		((Button) dialog.findViewById(ViewIds.level_ok)).setOnClickListener(new DismissDialogListener(activity, dialog));
		dialog.show();
		activity.updateSpeedIcon();
	}

	/**
	 * Five rows (aya, page, sura, quarter, part), each with a stop checkbox and a repeat seek bar.
	 * Each row reads its own "stopX" and "repeatX" preference, and all five listeners write to the
	 * same shared label.
	 */
	static void showRepeatDialog(PagesActivity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(StringRes.setrepeatOptions);
		dialog.setContentView(LayoutResources.repeat_layout);
		TextView repeatLabel = (TextView) dialog.findViewById(ViewIds.repeatLabel);
		CheckBox ayaStop = (CheckBox) dialog.findViewById(ViewIds.ayatStop);
		ayaStop.setOnClickListener(new StopAyaCheckListener(activity, ayaStop));
		ayaStop.setChecked(AppPreferences.getInstance().getBoolean("stopAya", false));
		SeekbarWithIntervals ayaRepeat = (SeekbarWithIntervals) dialog.findViewById(ViewIds.ayatRepeat);
		// Each seek bar gets its own new interval list from createRepeatIntervals.
		ayaRepeat.setIntervals(activity.createRepeatIntervals());
		// A stored default of 1 maps to position 0; see repeatValueToIndex.
		ayaRepeat.setProgress(repeatValueToIndex(AppPreferences.getInstance().getInt("repeatAya", 1)));
		ayaRepeat.setOnSeekBarChangeListener(new RepeatAyaSeekListener(activity, repeatLabel));
		CheckBox pageStop = (CheckBox) dialog.findViewById(ViewIds.pageStop);
		pageStop.setOnClickListener(new StopPageCheckListener(activity, pageStop));
		pageStop.setChecked(AppPreferences.getInstance().getBoolean("stopPage", false));
		SeekbarWithIntervals pageRepeat = (SeekbarWithIntervals) dialog.findViewById(ViewIds.pageRepeat);
		pageRepeat.setIntervals(activity.createRepeatIntervals());
		pageRepeat.setProgress(repeatValueToIndex(AppPreferences.getInstance().getInt("repeatPage", 1)));
		pageRepeat.setOnSeekBarChangeListener(new RepeatPageSeekListener(activity, repeatLabel));
		CheckBox suraStop = (CheckBox) dialog.findViewById(ViewIds.suraStop);
		suraStop.setOnClickListener(new StopSuraCheckListener(activity, suraStop));
		suraStop.setChecked(AppPreferences.getInstance().getBoolean("stopSura", false));
		SeekbarWithIntervals suraRepeat = (SeekbarWithIntervals) dialog.findViewById(ViewIds.suratRepeat);
		suraRepeat.setIntervals(activity.createRepeatIntervals());
		suraRepeat.setProgress(repeatValueToIndex(AppPreferences.getInstance().getInt("repeatSura", 1)));
		suraRepeat.setOnSeekBarChangeListener(new RepeatSuraSeekListener(activity, repeatLabel));
		CheckBox quarterStop = (CheckBox) dialog.findViewById(ViewIds.quarterStop);
		quarterStop.setOnClickListener(new StopQuarterCheckListener(activity, quarterStop));
		quarterStop.setChecked(AppPreferences.getInstance().getBoolean("stopQuarter", false));
		SeekbarWithIntervals quarterRepeat = (SeekbarWithIntervals) dialog.findViewById(ViewIds.quarterRepeat);
		quarterRepeat.setIntervals(activity.createRepeatIntervals());
		quarterRepeat.setProgress(repeatValueToIndex(AppPreferences.getInstance().getInt("repeatQuarter", 1)));
		quarterRepeat.setOnSeekBarChangeListener(new RepeatQuarterSeekListener(activity, repeatLabel));
		CheckBox partStop = (CheckBox) dialog.findViewById(ViewIds.partStop);
		partStop.setOnClickListener(new StopPartCheckListener(activity, partStop));
		partStop.setChecked(AppPreferences.getInstance().getBoolean("stopPart", false));
		SeekbarWithIntervals partRepeat = (SeekbarWithIntervals) dialog.findViewById(ViewIds.partRepeat);
		partRepeat.setIntervals(activity.createRepeatIntervals());
		partRepeat.setProgress(repeatValueToIndex(AppPreferences.getInstance().getInt("repeatPart", 1)));
		partRepeat.setOnSeekBarChangeListener(new RepeatPartSeekListener(activity, repeatLabel));
		// Refreshes the repeat icon from the stored values before the dialog is shown.
		activity.updateRepeatButton();
		((Button) dialog.findViewById(ViewIds.repeat_ok)).setOnClickListener(new DismissPopupListener(activity, dialog));
		dialog.show();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, because window features must be set before content is
		// added.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		// The controller may already be initialized by an earlier screen; the pager block below
		// requires it to be.
		if (!(PlaybackController.instance().initialized)) {
			PlaybackController.instance().initialize(this);
		}

		// Full-screen mode is opt-in and defaults to off.
		if (AppPreferences.getInstance().getBoolean("useFullScreenOnPage", false)) {
			// Hide the status bar.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// Hide the status bar on Android 3.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Starts from the decor view's current visibility and XORs in each flag the
				// platform level supports. XOR toggles a flag, so a flag already present in the
				// current value ends up cleared.
				int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				}
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
				}
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				}
				getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			}
		}

		// The layout must be set before any findViewById below; every lookup depends on it.
		super.setContentView(LayoutResources.pages_activity);
		positionDrawer = (PositionDrawer) findViewById(ViewIds.positionDrawer);

		// right menu
		rightDrawer = (LinearLayout) findViewById(ViewIds.right_drawer);
		rightDrawer.setVisibility(View.GONE);
		ImageButton shareButton = (ImageButton) rightDrawer.findViewById(ViewIds.menu_share);
		// LightingColorFilter multiplies each channel by the given color and adds 0, which tints
		// the icon blue.
		shareButton.getDrawable().setColorFilter(new LightingColorFilter(0xFF4486F7, 0x000000));
		shareButton.setOnClickListener(new ShareLinkClickListener(this));

		// Four highlight buttons, each with a semi-transparent (alpha 64) color. Each listener
		// receives the whole color array plus its own index.
		int[] editButtonIds = new int[] { ViewIds.menu_edit1, ViewIds.menu_edit2, ViewIds.menu_edit3, ViewIds.menu_edit4 };
		int[] editColors = new int[] { Color.argb(64, 255, 0, 0), Color.argb(64, 0, 255, 0), Color.argb(64, 63, 188, 239), Color.argb(64, 243, 157, 119) };
		for (int i = 0; i < 4; i++) {
			ImageButton editButton = (ImageButton) rightDrawer.findViewById(editButtonIds[i]);
			// mutate gives this button a drawable with its own state. Without it, the color filter
			// could also change other drawables loaded from the same resource.
			editButton.setImageDrawable(editButton.getDrawable().mutate());
			editButton.getDrawable().setColorFilter(new LightingColorFilter(editColors[i], 0x000000));
			editButton.setOnClickListener(new SelectAreaClickListener(this, editColors, i));
		}
		ImageButton infoButton = (ImageButton) rightDrawer.findViewById(ViewIds.menu_info);
		infoButton.setOnClickListener(new OpenBookDetailListener(this));

		// The link that start() put in the intent; it decides both the navigation entry and the
		// first page shown.
		Link moveTo = this.getIntent().getParcelableExtra("MOVE_TO");

		try {
			this.viewPager = (CustomViewPager) super.findViewById(ViewIds.viewpager);

			// configure & attach the adapter to the pager
			PlaybackController controller = PlaybackController.instance();
			CustomViewPager viewPager = this.viewPager;
			if (!controller.initialized) {
				throw new Exception("Controller must be initialized before");
			}
			// From here on, an exception is only logged and shown as a toast. The buttons below
			// are still wired, but pager state may be partly set up.
			viewPager.setSizer(new UiListener(controller));
			// The controller keeps the pager and this activity. onResume reads controller.pager,
			// and loadReciterPart passes controller.activity on, so both depend on this block having
			// completed.
			controller.pager = viewPager;
			controller.activity = this;
			NavigationEntry entry = null;
			// A navigation entry is loaded only for links of kind Area; for any other kind the
			// adapter gets null.
			if (moveTo.kind == ReferenceType.Area) {
				entry = NavigationRepository.getInstance().loadEntry(((LinkArea) moveTo).number);
			}
			controller.pagesAdapter = new PagesAdapter(this, controller.quran, entry);
			viewPager.setAdapter(controller.pagesAdapter);

			viewPager.setKeepScreenOn(AppPreferences.getInstance().getBoolean("keepScreenOn", true));
			controller.speed = AppPreferences.getInstance().getPlaybackSpeed();
			controller.pitch = AppPreferences.getInstance().getPlaybackPitch();

			// onCreateOptionsMenu may run later and reuses this instance, because it checks for
			// null first.
			if (prompterController == null) {
				prompterController = new PrompterController(this, this.getApplicationContext(), this.viewPager);
				PlaybackController.instance().prompterController = prompterController;
			}
			PagerChangeListener listener = new PagerChangeListener(this);
			this.viewPager.setOnPageChangeListener(listener);
			// ViewPager does not report the initial page to a newly set listener. So the position
			// returned by playLink is passed to onPageSelected by hand, which puts both the pager
			// and the listener in the same state.
			listener.onPageSelected(PlaybackController.instance().playLink(moveTo));

		} catch (Exception error) {
			Logger.error("PAGE", "Unable to update pager", error);
			Toaster.showError(this, error.toString());
		}

		LinearLayout moveLayout = (LinearLayout) super.findViewById(ViewIds.moveLayout);
		GestureDetector detector = new GestureDetector(this, new MoveLayoutGestureListener(this, moveLayout));
		moveLayout.setOnTouchListener(new MoveLayoutTouchListener(detector));

		// configure play buttons
		ImageButton nextWordButton = (ImageButton) super.findViewById(ViewIds.moveNextSep);
		ImageButton previousWordButton = (ImageButton) super.findViewById(ViewIds.movePreviousSep);
		nextWordButton.setOnClickListener(new NextWordClickListener(this));
		previousWordButton.setOnClickListener(new PreviousWordClickListener(this));

		// configure play / stop
		playButton = (ImageButton) super.findViewById(ViewIds.moveCurrentSep);
		playButton.setOnClickListener(new PlayOrChooseClickListener(this));
		updatePlayButton();

		// configure speed & pitch
		speedButton = (ImageButton) super.findViewById(ViewIds.moveSpeed);
		speedButton.setOnClickListener(new ShowSpeedDialogClickListener(this));
		updateSpeedIcon();

		// configure complex repeat
		repeatButton = (ImageButton) super.findViewById(ViewIds.moveRepeat);
		repeatButton.setOnClickListener(new ShowRepeatDialogClickListener(this));

		ImageButton previousPageButton = (ImageButton) super.findViewById(ViewIds.movePageLeft);
		ImageButton closeButton = (ImageButton) super.findViewById(ViewIds.moveBack);
		ImageButton nextPageButton = (ImageButton) super.findViewById(ViewIds.movePageRight);
		previousPageButton.setOnClickListener(new PreviousPageClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		nextPageButton.setOnClickListener(new NextPageClickListener(this));

		// **************************************************
		// INIT THE ACTION BAR
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayUseLogoEnabled(true);
			getSupportActionBar().setIcon(getApplicationInfo().icon);
		}

		// **************************************************
		PlaybackController.instance().registerView(viewPager, HomeAction.SCROLL_PAGE);
		Display display = getWindowManager().getDefaultDisplay();
		PlaybackController controller = PlaybackController.instance();
		// The ACTIONS element is placed at half the display width, 200 pixels from the top. For
		// example, on a 1080-pixel-wide display that is (540, 200).
		Point point = new Point(display.getWidth() / 2, 200);
		HomeAction action = HomeAction.ACTIONS;
		ScreenType screen = action.screen;
		// positions are kept per screen
		Map positions = (Map) controller.viewsByKey.get(screen);
		// The per-screen map is created on first use and stored back into viewsByKey, so later
		// actions on the same screen share it.
		if (positions == null) {
			positions = new HashMap<>();
			controller.viewsByKey.put(screen, positions);
		}
		positions.put(action, point);
		PlaybackController.updateView(action);

	}

	/**
	 * Swaps the center button's icon according to the playing flag; call it after each change of
	 * playing.
	 */
	final void updatePlayButton() {
		if (!this.playing) {
			playButton.setImageDrawable(this.getResources().getDrawable(DrawableResources.lm_play));
		} else {
			playButton.setImageDrawable(this.getResources().getDrawable(DrawableResources.lm_stop));
		}
	}

	// *********************************************
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu and fills its action views. onCreate may have failed before creating
		// the prompter controller, so it is created here if missing.
		this.getMenuInflater().inflate(MenuResources.pages_menu, menu);
		MenuItem menuItem = menu.findItem(ViewIds.menu_record);

		if (prompterController == null) {
			prompterController = new PrompterController(this, this.getApplicationContext(), this.viewPager);
			PlaybackController.instance().prompterController = prompterController;
		}

		// The scroll menu item's action view is a Spinner. It offers disable (id 0), three speeds
		// (ids 1–3) and a custom entry (id 100), each handled by SpeedSelectedListener.
		prompterController.speedSpinner = (Spinner) MenuItemCompat.getActionView(menu.findItem(ViewIds.menuScroll));
		ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();
		ChoiceItem disableItem = new ChoiceItem(0, prompterController.context.getString(StringRes.scrollDisable), DrawableResources.ic_menu_prompter);
		disableItem.iconTint = Color.GREEN;
		disableItem.textColor = Color.GREEN;
		items.add(disableItem);
		ChoiceItem slowItem = new ChoiceItem(1, prompterController.context.getString(StringRes.scrollSlow), DrawableResources.ic_menu_prompter_v1, 0xFF03C580, null);
		slowItem.iconTint = 0xFF03C580;
		items.add(slowItem);
		ChoiceItem normalItem = new ChoiceItem(2, prompterController.context.getString(StringRes.scrollNormal), DrawableResources.ic_menu_prompter_v2, 0xFF03C5A8, null);
		normalItem.iconTint = 0xFF03C5A8;
		items.add(normalItem);
		ChoiceItem fastItem = new ChoiceItem(3, prompterController.context.getString(StringRes.scrollFast), DrawableResources.ic_menu_prompter_v3, 0xFF03C5C7, null);
		fastItem.iconTint = 0xFF03C5C7;
		items.add(fastItem);
		items.add(new ChoiceItem(100, prompterController.context.getString(StringRes.scrollCustom), android.R.drawable.ic_menu_manage));
		ChoiceAdapter speedAdapter = new ChoiceAdapter(prompterController.context, items, ChoiceLayoutType.DEFAULT);
		prompterController.speedSpinner.setAdapter(speedAdapter);
		prompterController.speedSpinner.setOnItemSelectedListener(new SpeedSelectedListener(prompterController));

		// menu drawable item
		mediaMenuItem = menu.findItem(ViewIds.menuMedia2);
		// mediaMenuItem must be assigned before this call, or updateReciterIcon skips the icon.
		this.updateReciterIcon();
		this.setupTranslationMenu(menu);
		MenuItem recordItem = menu.findItem(ViewIds.menuRecord);
		Drawable icon = recordItem.getIcon();
		icon.setColorFilter(new LightingColorFilter(0xFFFF0000, 0x000000));
		recordItem.setIcon(icon);
		MenuItem markItem = menu.findItem(ViewIds.menu_mark);
		markItem.getIcon().setColorFilter(new LightingColorFilter(0xFFF7FBB5, 0x000000));
		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Fills the translation spinner with position 0 for "disable", one entry per default
	 * translation, and a final "More" entry whose id is Integer.MAX_VALUE.
	 */
	private void setupTranslationMenu(Menu menu) {
		Spinner spinner = (Spinner) MenuItemCompat.getActionView(menu.findItem(ViewIds.menuTranslation));
		ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();
		ChoiceItem item = new ChoiceItem(0, this.getString(StringRes.translationDisable), DrawableResources.ic_menu_translation);
		item.iconTint = Color.CYAN;
		item.textColor = Color.CYAN;
		items.add(item);

		// add other items
		ExpansionManager.getInstance(this);
		Set<String> translations = ExpansionManager.defaultTranslations();
		// index starts at 1 because position 0 is taken by the disable entry. selected stays -1
		// when no language matches the controller's translator.
		int index = 1;
		int selected = -1;
		for (String trLang : translations) {
			int icon = DrawableResources.ic_menu_translation;
			int color = 0;
			if (trLang.startsWith("fr")) {
				icon = DrawableResources.ic_menu_translation_fr;
				color = 0xFF8AA2D3;
			} else if (trLang.startsWith("en.t")) {
				icon = DrawableResources.ic_menu_translation_tr;
				color = 0xFF8888D3;
			} else if (trLang.startsWith("en")) {
				icon = DrawableResources.ic_menu_translation_en;
				color = 0xFF69B1D3;
			}
			if (trLang.equalsIgnoreCase(PlaybackController.instance().translator)) {
				selected = index;
			}
			// The item id is the language string's hash code. Languages without a matching prefix
			// keep the generic icon and color 0.
			item = new ChoiceItem(trLang.hashCode(), trLang, icon, color, null);
			item.iconTint = color;
			items.add(item);
			index++;
		}

		items.add(new ChoiceItem(Integer.MAX_VALUE, "More", android.R.drawable.ic_menu_manage));

		// initialize adapter with items, items are themed
		translationAdapter = new ChoiceAdapter(this.getApplicationContext(), items, ChoiceLayoutType.DEFAULT);
		spinner.setAdapter(translationAdapter);
		// When nothing matched, the spinner keeps its default position, the disable entry.
		if (selected != -1) {
			spinner.setSelection(selected);
		}

		// select listener
		spinner.setOnItemSelectedListener(new TranslationSelectedListener(this));
	}

	// *********************************************
	public final void loadReciterPart(Juz entry) {
		// Refreshes the reciter icon and gets the stored reciter name in one call, then looks up
		// that reciter's pack for the given juz.
		String reciter = updateReciterIcon();
		PlaybackController controller = PlaybackController.instance();
		int juz = entry.juzNumber;
		MediaItem part = ReciterCatalog.getInstance().findPart(juz, reciter);
		// A juz outside the reciter's packs keeps the reciter chosen.
		if (part != null)
			controller.setReciterAndLoad(part, controller.activity);
	}

	/**
	 * Reads the reciter from AppPreferences. A null or empty name shows the mute icon; any other
	 * name gets its icon from ReciterCatalog. The name is returned even when the menu item does
	 * not exist yet.
	 */
	private String updateReciterIcon() {
		String reciter = AppPreferences.getInstance().getReciter();
		if (this.mediaMenuItem != null) {
			if ((reciter == null) || (reciter.length() == 0)) {
				mediaMenuItem.setIcon(DrawableResources.ic_menu_audio_mute);
			} else {
				int reciterIcon = ReciterCatalog.getInstance().iconForReciter(reciter);
				mediaMenuItem.setIcon(reciterIcon);
			}
		}
		return reciter;
	}

	// *********************************************
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Shared menu actions take precedence. Only items MenuActions does not handle reach the
		// record and reciter cases here.
		if (MenuActions.handleMenuItem(this, item)) {
			return true;
		} else if (item.getItemId() == ViewIds.menuRecord) {
			this.actionMode = this.startSupportActionMode(new PagesActionModeCallback(this));
			return true;
		} else if (item.getItemId() == ViewIds.menuMedia2) {
			// Passes the current page number on, so the reciter chooser can return to this page.
			LinkPage page = (LinkPage) Link.newPage(Integer.valueOf(PlaybackController.instance().currentPage.pageNumber));
			ChooseReciterActivity.start(this, page);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		// MediaPlayer.pause throws IllegalStateException in some player states; any exception here
		// is ignored so the pause path continues.
		if (this.mediaPlayer != null) {
			try {
				this.mediaPlayer.pause();
			} catch (Exception e) {
			}
		}
		PlaybackController controller = PlaybackController.instance();
		Logger.info("Controller", "----------------> ON PAUSE");
		// The position is saved before super.onPause, each time the activity leaves the
		// foreground.
		controller.saveLastPosition();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller's shared player after super.onDestroy; there is none while the
		// startup has not reached initSonic.
		if (PlaybackController.instance().player != null)
			PlaybackController.instance().player.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		PlaybackController controller = PlaybackController.instance();
		Logger.info("Controller", "----------------> ON RESUME");
		// Settings are re-applied only when AppPreferences reports a change.
		if (AppPreferences.getInstance().isModified()) {
			controller.pager.setKeepScreenOn(AppPreferences.getInstance().getBoolean("keepScreenOn", true));
			controller.speed = AppPreferences.getInstance().getPlaybackSpeed();
			controller.pitch = AppPreferences.getInstance().getPlaybackPitch();
			// The sound player is reset only when the current mode disagrees with the preference.
			// If speed and pitch are disabled while sonic is on, it is reset; if they are enabled
			// while sonic is off, it is also reset.
			if (AppPreferences.getInstance().getBoolean("disablePitchAndSpeed", false)) {
				if (controller.sonicEnabled) {
					Logger.info("Controller", "Reset sound player ");
					controller.initSonic();
				}
			} else {
				if (!controller.sonicEnabled) {
					Logger.info("Controller", "Reset sound player ");
					controller.initSonic();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("PAGE", "On activity result " + ((resultCode == RESULT_OK) ? "Ok" : "Nok") + " Request " + requestCode);
		Logger.debug("PAGE", " intent > " + ((data == null) ? "" : data.getData()));
		// Request 6587 returns a recording. On success its URI comes straight from the result.
		if (requestCode == 6587) {
			if (resultCode == RESULT_OK) {
				recordedUri = data.getData();
			} else {
				// try to find a voice recording
				final String[] columns = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA };
				// Otherwise the newest entry in the external audio store, sorted by date_added
				// descending, is taken as the recording. Its URI is built from the row id; an
				// empty query leaves recordedUri unchanged.
				final Cursor cursor = this.getContentResolver().query(Uri.parse("content://media/external/audio/media"), columns, null, null, "date_added DESC");
				if (cursor != null) {
					int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
					int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
					if (cursor.moveToFirst()) {
						String id = cursor.getString(idColumn);
						String path = cursor.getString(dataColumn);
						recordedUri = Uri.parse("content://media/external/audio/media/" + id);
					}
					cursor.close();
				}
			}

			// No recording menu when this screen was made anew while the recorder ran.
			if (menu != null) {
				menu.findItem(ViewIds.menu_record).setVisible(true);
				menu.findItem(ViewIds.menu_play).setVisible(true);
			}
		}

		// Request 47587 only redraws the pages; see refreshPages.
		if (requestCode == 47587) {
			refreshPages();
		}

		// Request 6486 carries the chosen reciter in "SELECTION". "MUTE", in any case, clears the
		// reciter; any other name is resolved to the part that holds the current page.
		if (requestCode == 6486) {
			if (data == null) {
				return;
			}
			String reciter = data.getStringExtra("SELECTION");
			if (reciter != null) {
				if (reciter.equalsIgnoreCase("MUTE")) {
					Logger.debug("PAGE", "Mute selected");
					PlaybackController.instance().setReciter(null);
					updateReciterIcon();
				} else {
					try {
						// Any failure in this lookup, including a reciter with no pack for this
						// juz, is logged and leaves the reciter unchanged.
						Juz entry = PlaybackController.instance().getPartForPage(PlaybackController.instance().currentPage);
						MediaItem item = ReciterCatalog.getInstance().findPart(entry.juzNumber, reciter);
						// this reciter comes as a separate app: open its store page
						if (item.getType() == ReciterType.STORE_APP) {
							// The package id comes from the part's text. The store scheme is tried
							// first, and the web store page is used only when no activity handles
							// that scheme. Both use request 5486, so the return is handled below.
							String packageId = ((JuzItem) ReciterCatalog.getInstance().toPart(item)).text;
							Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
							marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
							Intent gPlayIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageId));
							try {
								startActivityForResult(marketIntent, 5486);
							} catch (ActivityNotFoundException anfe) {
								startActivityForResult(gPlayIntent, 5486);
							}
						} else {
							PlaybackController.instance().setReciter(item);
							updateReciterIcon();
						}
					} catch (Exception error) {
						Logger.error("PAGE", "Unable to set reciter " + reciter, error);
					}
				}
			}
		}

		// back from the store page
		if (requestCode == 5486) {
			// Back from the store: expansions are reloaded so a newly installed reciter is found,
			// then the reciter part for the current page is loaded.
			try {
				ExpansionManager.getInstance(this);
				ExpansionManager.loadExpansions(this, null);
				Juz entry = PlaybackController.instance().getPartForPage(PlaybackController.instance().currentPage);
				loadReciterPart(entry);
			} catch (Exception error) {
				Logger.error("PAGE", "Unable to update reciter option", error);
			}
		}

		// Method called after edit note for displaying the note
		if (requestCode == 5484) {
			// Without result data there is no note to show, and the method returns here.
			if (data == null)
				return;
			Note note = (Note) (data.getParcelableExtra(EditNoteActivity.noteKey));
			// Add the note to selection
			PageView pageView = PlaybackController.instance().currentPageView();
			pageView.setSelectAreaTitle(note.title.value);
			pageView.setSelectAreaContents(note.contents.value);
		}
		if (requestCode == 5485) {
			// Reloads the notes of the current page, then invalidates it so the note is drawn.
			Logger.debug("PAGE", "Requeest edit note");
			PageView pageView = PlaybackController.instance().currentPageView();
			PlaybackController.attachNotes(pageView.getCurrentPage());
			pageView.invalidate();
		}
	}

	/**
	 * Three icons by speed: below 0.95 uses lm_speed_1, above 1.05 uses lm_speed_2, and anything
	 * else uses lm_speed. For example, 0.9 gives lm_speed_1, 1.0 gives lm_speed and 1.1 gives
	 * lm_speed_2. The null checks allow calls before the button or menu item exist.
	 */
	public final void updateSpeedIcon() {
		float speed = PlaybackController.instance().speed;
		if (speed < 0.95f) {
			if (this.speedMenuItem != null) {
				this.speedMenuItem.setIcon(DrawableResources.lm_speed_1);
			}
			if (speedButton != null) {
				speedButton.setImageDrawable(getResources().getDrawable(DrawableResources.lm_speed_1));
			}
		} else {
			if (speed > 1.05f) {
				if (this.speedMenuItem != null) {
					this.speedMenuItem.setIcon(DrawableResources.lm_speed_2);
				}
				if (speedButton != null) {
					speedButton.setImageDrawable(getResources().getDrawable(DrawableResources.lm_speed_2));
				}
			} else {
				if (this.speedMenuItem != null) {
					this.speedMenuItem.setIcon(DrawableResources.lm_speed);
				}
				if (speedButton != null) {
					speedButton.setImageDrawable(getResources().getDrawable(DrawableResources.lm_speed));
				}
			}
		}
	}

	/**
	 * The repeat icon is active as soon as any of the five repeat counts differs from 1, including
	 * -1.
	 */
	final void updateRepeatButton() {
		if ((AppPreferences.getInstance().getInt("repeatAya", 1) != 1) || (AppPreferences.getInstance().getInt("repeatPage", 1) != 1)
				|| (AppPreferences.getInstance().getInt("repeatSura", 1) != 1) || (AppPreferences.getInstance().getInt("repeatQuarter", 1) != 1)
				|| (AppPreferences.getInstance().getInt("repeatPart", 1) != 1)) {
			repeatButton.setImageDrawable(this.getResources().getDrawable(DrawableResources.lm_repeat));
		} else {
			repeatButton.setImageDrawable(this.getResources().getDrawable(DrawableResources.lm_repeat_off));
		}
	}

	/**
	 * Returns a new list on each call, so every repeat seek bar gets its own instance.
	 */
	final ArrayList createRepeatIntervals() {
		return new RepeatCountList(this);
	}

	/**
	 * Walks only the page views the pager currently holds as children. Clearing initialized makes
	 * each one rebuild on its next draw.
	 */
	public final void refreshPages() {
		Logger.debug("PAGE", "Ask to refresh view");
		for (int index = 0; index < this.viewPager.getChildCount(); index++) {
			View view = this.viewPager.getChildAt(index);
			if (view instanceof PageView) {
				PageView pageView = (PageView) view;
				pageView.initialized = false;
			}
			// postInvalidate queues the redraw on the UI thread, so this method also works from
			// other threads.
			view.postInvalidate();
		}
		this.viewPager.postInvalidate();
	}

	// **********************************************
	public static void start(Activity activity, Link link) {
		// onCreate reads the "MOVE_TO" extra set here; the link must be Parcelable for the cast to
		// succeed.
		Intent intent = new Intent(activity, PagesActivity.class);
		intent.putExtra("MOVE_TO", (Parcelable) link);
		activity.startActivityForResult(intent, 0);
	}

	// **********************************************
	public static void start(Activity activity, android.support.v4.app.Fragment fragment, Link link) {
		// Same as the other start method, but the result goes back to the fragment rather than the
		// activity.
		Intent intent = new Intent(activity, PagesActivity.class);
		intent.putExtra("MOVE_TO", (Parcelable) link);
		fragment.startActivityForResult(intent, 0);
	}

	// ***************************************************************
	public final void showRightDrawer() {
		// The right drawer starts hidden in onCreate; these two methods only toggle its
		// visibility.
		this.rightDrawer.setVisibility(View.VISIBLE);
	}

	public final void hideRightDrawer() {
		this.rightDrawer.setVisibility(View.GONE);
	}
}
