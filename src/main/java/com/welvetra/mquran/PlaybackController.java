/*
 * Singleton controller that drives recitation playback over the paged mushaf and keeps the pager,
 * current position and saved last position in step. Initialization sets up logging, registers the
 * entity DAOs and loads preferences on a background task, and initSonic then chooses the player,
 * so both must run before any playback call. Navigation methods turn links and words into
 * sura/ayah lookups, pages and pager indices, where the pager index runs opposite to the page
 * number. playFrom starts a clip through the selected reciter with this object as ready and update
 * listener. When a clip ends the player calls onUpdate, which applies the repeat and stop
 * preferences at ayah, page, sura, quarter and part boundaries and calls playPosition for the next
 * word, so playback continues as a loop through these methods and the shared repeat counters.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

import com.welvetra.mquran.mushaf.Juz;
import com.welvetra.mquran.mushaf.Line;
import com.welvetra.mquran.mushaf.Page;
import com.welvetra.mquran.mushaf.PageIndex;
import com.welvetra.mquran.mushaf.VerseType;
import com.welvetra.mquran.mushaf.Word;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.MutashabihatDatabaseHolder;
import com.welvetra.mquran.dictionary.QuranDatabaseHolder;
import com.welvetra.mquran.dictionary.ReciterCatalog;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.expansion.MediaItem;
import com.welvetra.mquran.expansion.ReciterType;
import com.welvetra.mquran.expansion.TranslationLoader;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.LinkChapter;
import com.welvetra.mquran.model.LinkPage;
import com.welvetra.mquran.model.LinkPart;
import com.welvetra.mquran.model.LinkPhrase;
import com.welvetra.mquran.model.LinkQuarter;
import com.welvetra.mquran.model.Mutashabihat;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.NavigationEntryLinks;
import com.welvetra.mquran.model.Note;
import com.welvetra.mquran.model.Tag;
import com.welvetra.mquran.model.Tagged;
import com.welvetra.resources.StringRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.CrudItemDao;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.gui.AbstractItem;
import net.sf.talmetec.gui.CustomViewPager;
import net.sf.talmetec.gui.ListItem;
import net.sf.talmetec.player.ReadyListener;
import net.sf.talmetec.player.UiUpdateListener;
import net.sf.talmetec.task.TaskExecutor;
import net.sf.c.logging.LogcatWriter;
import net.sf.c.logging.Logger;
import net.sf.pridalio.ui.Toaster;

/**
 * Handles the complete playback of the Quran, including URL generation, scrolling, pitch etc
 *
 */
public final class PlaybackController extends AbstractItem implements ReadyListener, UiUpdateListener
{
  /**
   * Shared instance, created lazily by instance(); being public, other code can also read or
   * replace it directly.
   */
  public static PlaybackController instance;
  public boolean contextsReady;
  /**
   * Chosen by initSonic; it stays null until then, and stopPlayback and playFrom use it without a
   * null check.
   */
  public net.sf.talmetec.player.PlaybackController player;
  public ListItem openedCard;
  public NavigationContext navigationContext;
  public Page currentPage;
  public Word currentPosition;
  public PageIndex quran;
  boolean initialized;
  /**
   * Pitch and speed are passed unchanged to every playUri and playDescriptor call made in
   * playFrom.
   */
  Float pitch;
  Float speed;
  PagesActivity activity;
  CustomViewPager pager;
  PagesAdapter pagesAdapter;
  MenuItem statusMenuItem;
  /**
   * Records which player initSonic chose: true only when the Sonic player was created without an
   * error.
   */
  boolean sonicEnabled = false;
  PrompterController prompterController;
  /**
   * Repeat counters hold how many times the current unit has finished in onUpdate; playFrom zeroes
   * all of them when the user picks a position.
   */
  private int ayaRepeatCount = 0;
  private int pageRepeatCount = 0;
  private int rukuRepeatCount = 0;
  private int suraRepeatCount = 0;
  private int quarterRepeatCount = 0;
  private int partRepeatCount = 0;
  private int reservedCounterA = 0;
  private int reservedCounterB = 0;
  private String appName;
  /**
   * Set by playFrom only when the position comes from a user selection and is not null.
   */
  private Word lastPosition;
  /**
   * Maps a ScreenType to an inner map from HomeAction to View, filled by registerView.
   */
  Map viewsByKey = new HashMap();
  /**
   * When null, playFrom plays no audio but still moves the position and loads the translation.
   */
  private MediaItem reciter;
  /**
   * Translation for the current position, if a translator is set
   */
  String translationText;
  /**
   * Name handed to TranslationLoader; while it is null, playFrom clears translationText instead of
   * loading one.
   */
  String translator;
  float pageZoom = 1F;
  
  /**
   * @return singleton instance. Suggested manner to access this service
   */
  public static synchronized PlaybackController instance()
  {
    // The method is synchronized, so concurrent first calls still create a single instance.
    if(instance == null)
      instance = new PlaybackController();
    return instance;
  }

  public final void initialize(Context context)
  {
    // Uses no forced reload, no progress listener and a default callback.
    initializeWithCallback(context, false, null, new LoadCallback());
  }

  public final void initializeWithCallback(final Context context, boolean forceReload, LoadProgressListener loadHandler, LoadCallback callback)
  {
    // Only the first call does any work, so forceReload and the listener passed on later calls are
    // ignored.
    if(!initialized)
    {
      appName = context.getResources().getString(StringRes.app_name);
      net.sf.talmetec.logging.Logger.initialize(context, appName);
      // Log output goes to logcat first and then to the log file writer chained after it. This must be
      // in place before the first Logger call below.
      LogcatWriter logcatWriter = new LogcatWriter();
      Logger.delegate = logcatWriter;
      logcatWriter.next = new net.sf.talmetec.logging.Logger();
      Logger.info("Controller", "Initialize Controller");
      // The progress listener is optional; with null, progress reporting is skipped.
      if(loadHandler != null)
      {
        loadHandler.onStart();
        loadHandler.onProgress(10, "Loading data");
      }
      
      // Initialise ORM
      Class classes[] = {Tagged.class, Tag.class, Note.class, NavigationContext.class, 
        NavigationEntry.class, NavigationEntryLinks.class};
      EntityManager.getInstance();
      // The converter and the editor factory are installed before any DAO is registered below.
      CrudItem.converter = new StoredTypeConverter(this);
      EntityManager.getInstance().editorFactory = new LinkEditorFactory(this);
      for(int i = 0; i < classes.length; i++)
      {
        Class entityClass = classes[i];
        // Each of the six listed entity classes gets a DAO on the Quran database helper,
        // registered with the flag true.
        EntityManager.getInstance().register(new CrudItemDao(QuranDatabaseHolder.getInstance(context).helper, entityClass), Boolean.valueOf(true));
      }

      // Mutashabihat lives in its own database and is the one registration made with the flag
      // false.
      EntityManager.getInstance().register(new CrudItemDao(MutashabihatDatabaseHolder.getInstance(context).helper, Mutashabihat.class), Boolean.valueOf(false));
      // The flag is set before the preference task finishes, so a second call made during loading
      // does not start another load.
      initialized = true;
      Logger.info("Controller", "Init: Preferences");
      
      // Preferences load through TaskExecutor with this controller, the listener and the callback;
      // forceReload goes both to the executor and to the task.
      TaskExecutor.execute(forceReload, new PreferencesLoadTask(this, context, loadHandler, forceReload, callback), new Context[0]);
    }
  }
  
  
  /**
   * Initializes Sonic player, falling back to the default player when it is not usable
   */
  public final void initSonic()
  {
    // Catching Throwable also covers a failed native library load, so any failure in this block
    // ends with the MediaPlayer-based player.
    try
    {
      // if disabledsonic, force throw exception
      if(AppPreferences.getInstance().getBoolean("disablePitchAndSpeed", false))
        throw new Exception("Sound and Pitch disabled");
      
      System.loadLibrary("sonic");
      Logger.info("Controller", "Sonic  library present");
      // The library is loaded before this check, so on API levels below 16 a library that is
      // present still leads to the fallback.
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        throw new Exception("Will not work under API 16");
      player = new SonicPlaybackManager(this);
      sonicEnabled = true;
    }
    catch(Throwable throwable)
    {
      Logger.error("Controller", "Sonic library not usable ", throwable);
      player = new MediaPlayerPlaybackManager(this);
      sonicEnabled = false;
    }
  }

  /**
   * Navigates to the target of a link.
   * 
   * @param link navigation item store
   * @return pager index navigated to, or 0 if nothing was navigated
   */
  public final int playLink(Link link)
  {
    // Stays 0 and is returned for a null link, an unhandled kind, a page that cannot be found, or
    // an exception.
    int navToPage = 0;
    Logger.info("Controller", String.valueOf(link));
    try
    {
      if(link == null)
        return 0;
      Page page;
      int range[];
      switch(link.kind)
      {
      default:
        break;

      case Page:
        // A page link only scrolls; unlike the other kinds it leaves currentPosition unchanged.
        page = quran.getPageAt(((LinkPage)link).number, ExpansionManager.getInstance(activity));
        return instance().scrollToPage(page);

      case Part:
        // getRange(part, 1) yields a pair whose first two values are used as sura and ayah: the
        // start of the part's first quarter.
        range = instance().quran.getRange(((LinkPart)link).number, 1);
        page = quran.findPageExact(range[0], range[1], ExpansionManager.getInstance(activity));
        // A missing page breaks out of the switch, so the method returns 0 without moving.
        if(page == null) break;
        setCurrentPosition(page.findWord(range[0], range[1]));
        return scrollToPage(page);

      case Quarter:
        range = instance().quran.getRange(((LinkQuarter)link).number, ((LinkQuarter)link).quarter);
        page = quran.findPageExact(range[0], range[1], ExpansionManager.getInstance(activity));
        if(page == null) break;
        setCurrentPosition(page.findWord(range[0], range[1]));
        return scrollToPage(page);
        
      case Chapter:
        // A chapter link always starts at ayah 1 of that sura.
        page = quran.findPageExact(((LinkChapter)link).number, 1, ExpansionManager.getInstance(activity));
        if(page == null) break;
        setCurrentPosition(page.findWord(((LinkChapter)link).number, 1));
        return scrollToPage(page);

      case Phrase:
        page = quran.findPageExact(((LinkPhrase)link).number, ((LinkPhrase)link).verse, ExpansionManager.getInstance(this.activity));
        if(page == null) break;
        setCurrentPosition(page.findWord(((LinkPhrase)link).number, ((LinkPhrase)link).verse));
        return scrollToPage(page);
        
        // Area links set the pager to the adapter's item count, one past the last valid index, and
        // return that count.
        case Area:
          PlaybackController controller = instance();
          int pageCount = controller.pagesAdapter.getCount();
          controller.pager.setCurrentItem(pageCount);
          return pageCount;
      }
    } catch(Exception exception)
    {
      // Failures are logged and shown in a toast; the method then returns 0.
      Logger.error("Controller", "Unable to load current page " + link, exception);
      Toaster.showError(activity, exception.toString());
    }
    return navToPage;
  }
  
  /**
   * Immediately stop the playback
   */
  public final void stopPlayback()
  {
    // The translation is cleared first, so it is gone even if stopping the player fails.
    translationText = null;
    try
    {
      player.stop();
    } catch(Exception exception)
    {
      Logger.error("Controller", "Unable to stop clip", exception);
      Toaster.showError(activity, String.valueOf(exception));
    }
    // The activity state is reset after the try block, so the play button updates even when
    // player.stop threw.
    activity.pendingActionMode = null;
    activity.playing = false;
    activity.updatePlayButton();
  }
  
  public final void setCurrentPosition(Word word)
  {
    // A null word clears the position; only a non-null position is written to preferences.
    currentPosition = word;
    if(word != null)
      saveLastPosition();
  }

  public final void playPosition(Word word, boolean fromUserSelection)
  {
    // The word's own page is the fallback when findPage returns null or throws.
    Page wordPage = word.page;
    Page targetPage;
    try
    {
      targetPage = quran.findPage(word.sura.intValue(), word.ayah.intValue(), ExpansionManager.getInstance(activity));
      if(targetPage == null)
        targetPage = wordPage;
    } catch(Exception exception)
    {
      targetPage = wordPage;
      Logger.error("Controller", "Unable to find page " + word, exception);
    }
    if(targetPage != null)
    {
      // playFrom runs before the scroll, so currentPosition is already set when the page is shown.
      playFrom(word, fromUserSelection);
      scrollToPage(targetPage);
      // Null when no view is tagged with the current pager index, for example before the page view
      // has been created.
      PageView pageView = instance().currentPageView();
      if(pageView != null)
      {
        // scroll the view to the line of the previous word on the same page
        Word previous = word.previous;
        if(previous != null && previous.page == word.page)
        {
          int lineNumber = previous.lineNumber;
          // if the previous word lies near the left edge, use the following line
          double leftRatio = (double)(previous.left - previous.page.pageBounds.left) / previous.page.pageBounds.width;
          if(leftRatio < 0.18D)
          {
            lineNumber++;
          }
          Map.Entry entry = pageView.findEntryByLine(lineNumber);
          if(entry != null)
          {
            RectF rectF = (RectF)entry.getValue();
            if(rectF != null)
            {
              float dx = 0;
              // Example: a line rectangle with top 400 and height 50 gives dy = -(400 - 50) =
              // -350.
              float dy = -(rectF.top - rectF.height());
              pageView.scrollBy(dx, dy, 1000.0D);
            }
          }
        }
        pageView.postInvalidate();
      }
      else
      {
        Logger.info("Controller", "Row for sep no view def");
      }
    }
  }
  
 /**
  * Saves last position to preferences
  */
  final void saveLastPosition()
  {
    // Nothing is saved without a navigation context id or before preferences are initialized.
    if(navigationContext == null || navigationContext.contextId == null)
      return;
    if(!AppPreferences.getInstance().isInitialized())
      return;
    long contextIdValue = navigationContext.contextId.value.longValue();
    if(currentPage != null)
    {
      // The first marked word of the current page is used only when no current position is set.
      Word word = currentPage.findFirstMarked();
      if(currentPosition != null)
        word = currentPosition;
      if(word != null)
      {
        int sura = word.sura;
        int ayah = word.ayah;
        AppPreferences appPreference = AppPreferences.getInstance();
        // The context id is narrowed to int and appended to the keys, so context 3 writes
        // lastPosition3 and lastPosData3.
        int contextId = (int)contextIdValue;
        Link link = Link.newPhrase(word.sura.intValue(), word.ayah.intValue());
        Logger.debug("PREF", (new StringBuilder()).append("Set last pos to ").append(link.asText()).toString());
        StringBuilder sb = new StringBuilder();
        appPreference.putString((new StringBuilder()).append("lastPosition").append(contextId).toString(), link.asText());
        // The display text is the chapter title, then the sura, then the phrase title, then the
        // ayah; for sura 2, ayah 255 it ends with "2", the phrase title and "255".
        sb.append(activity.getResources().getString(StringRes.title_chapter));
        sb.append(sura);
        sb.append(activity.getResources().getString(StringRes.title_phrase));
        sb.append(ayah);
        String lastPosData = sb.toString();
        AppPreferences.getInstance().putString((new StringBuilder()).append("lastPosData").append(contextId).toString(), lastPosData);
      }
    }
  }
  
  /**
   * Plays/buffers media and updates UI.
   * @param from from which word to start playing
   * @param fromUserSelection whether the selection was changed by the user; resets the repeat counters
   */
  public final void playFrom(Word from, boolean fromUserSelection)
  {
    // Only user selections reset the counters; onUpdate passes false so counts survive its own
    // repeat plays.
    if(fromUserSelection)
    {
      if(from != null)
        lastPosition = from;
      ayaRepeatCount = 0;
      pageRepeatCount = 0;
      rukuRepeatCount = 0;
      suraRepeatCount = 0;
      quarterRepeatCount = 0;
      partRepeatCount = 0;
      reservedCounterA = 0;
      reservedCounterB = 0;
    }
    // A null start clears the position and starts no playback.
    if(from == null)
    {
      setCurrentPosition(null);
    }
    else
    {
      Integer suraNumber = from.sura;
      Integer ayahNumber = from.ayah;
      int ayah = ayahNumber.intValue();
      try
      {
        PageIndex index = quran;
        int sura = suraNumber.intValue();
        ExpansionManager expansion = ExpansionManager.getInstance(activity);
        // find the part whose range contains the position
        Juz part = null;
        // A linear scan over partRanges; index i is the zero-based part, so the juz loaded is
        // number i + 1.
        for(int i = 0; i < index.partRanges.length; i++)
        {
          if(PageIndex.isInRange(index.partRanges[i], sura, ayah))
          {
            part = index.loadJuz(expansion, i + 1);
            break;
          }
        }
        // The position is set and saved before the audio starts, so it is stored even if the clip
        // then fails.
        setCurrentPosition(from);
        if(reciter != null)
        {
          if(reciter.getType() == ReciterType.URI)
          {
            // For URI reciters the URI of the next position is built as well and passed to the
            // player together with the current one.
            Uri partUri = ReciterCatalog.getInstance().buildPartUri(reciter, Integer.valueOf(part.juzNumber), suraNumber, ayahNumber);
            Word nextWord = nextPosition(from);
            Uri nextUri = null;
            if(nextWord != null)
              nextUri = ReciterCatalog.getInstance().buildPartUri(reciter, Integer.valueOf(part.juzNumber), nextWord.sura, nextWord.ayah);
            player.playUri(partUri, nextUri, activity, this, pitch, speed, this);
          }
          else
          {
            // Other reciters use a file descriptor from the catalog; a null descriptor shows an
            // info toast and starts no clip.
            AssetFileDescriptor assetFileDescriptor = ReciterCatalog.getInstance().openPartFile(reciter, Integer.valueOf(part.juzNumber), suraNumber, ayahNumber);
            if(assetFileDescriptor != null)
              player.playDescriptor(assetFileDescriptor, activity, this, pitch, speed, this);
            else
              Toaster.showInfo(activity, (new StringBuilder()).append("No reciter for aya in part ").append(part.juzNumber).append(" chapter ").append(suraNumber).append(" aya ").append(ayahNumber).toString());
          }
          // Marked as playing after either reciter branch runs.
          activity.playing = true;
          activity.updatePlayButton();
        }
        if(translator != null)
        {  
          
          // The translation loader is created lazily on first use and kept in its static field.
          if(TranslationLoader.instance == null)
          {
            TranslationLoader.instance = new TranslationLoader();
          }
          translationText = TranslationLoader.instance.getTranslation(part.juzNumber, suraNumber, ayahNumber, activity, translator);
        }
        else
        {
          translationText = null;
        }
      }
      catch(Throwable throwable)
      {
        // Any failure is logged and shown with its trace; the position set above remains in place.
        Logger.error("Controller", (new StringBuilder()).append("Unable to find next reciter for ").append(suraNumber).append("-").append(ayah).toString(), throwable);
        Toaster.showErrorWithTrace(activity, (new StringBuilder()).append("Unable to find next reciter for ").append(suraNumber).append("-").append(ayah).toString(), throwable);
      }
    }
  }
  
  /**
   * Continues playback after a clip, applying the repeat and stop settings
   * from the current play position
   */
  @Override
  public final void onUpdate()
  {
    Word currentWord;
    try
    {
      // Each clip end raises the ayah counter. A repeat setting of -1 repeats without end; a value
      // n plays the unit n times. Example with repeatAya 3: ends one and two give counts 1 and 2,
      // both below 3, so the ayah replays; at end three the count is 3, playback moves on and the
      // counter returns to 0.
      currentWord = currentPosition;
      if(currentWord == null)
      {
        stopPlayback();
      } else
      {
        Word nextWord = nextPosition(currentWord);
        // In a custom entry, no next position means the entry's ranges end here
        if(nextWord == null && pagesAdapter.entry == null)
        {
          // no next position on the current page, check next page
          Page nextPage = instance().getPage(currentWord.page.pageNumber + 1);
          if(nextPage != null)
            nextWord = nextPage.findFirstMarked();
        }
        // The defaults of 1 for repeats and false for stops play each unit once and keep going.
        int ayaRepeat = AppPreferences.getInstance().getInt("repeatAya", 1);
        int pageRepeat = AppPreferences.getInstance().getInt("repeatPage", 1);
        int rukuRepeat = AppPreferences.getInstance().getInt("repeatRuku", 1);
        int suraRepeat = AppPreferences.getInstance().getInt("repeatSura", 1);
        int quarterRepeat = AppPreferences.getInstance().getInt("repeatQuarter", 1);
        int partRepeat = AppPreferences.getInstance().getInt("repeatPart", 1);
        boolean ayaStop = AppPreferences.getInstance().getBoolean("stopAya", false);
        boolean pageStop = AppPreferences.getInstance().getBoolean("stopPage", false);
        boolean rukuStop = AppPreferences.getInstance().getBoolean("stopRuku", false);
        boolean suraStop = AppPreferences.getInstance().getBoolean("stopSura", false);
        boolean quarterStop = AppPreferences.getInstance().getBoolean("stopQuarter", false);
        boolean partStop = AppPreferences.getInstance().getBoolean("stopPart", false);
        ayaRepeatCount++;
        if(ayaRepeat == -1)
        {
          stopPlayback();
          playPosition(currentWord, false);
        } else
        if(ayaRepeat > ayaRepeatCount)
        {
          stopPlayback();
          playPosition(currentWord, false);
        } else
        if(ayaStop)
        {
          stopPlayback();
        } else
        {
          ayaRepeatCount = 0;
          // At the end of available positions playback stops.
          if(nextWord == null)
          {
            stopPlayback();
          } else
          {
            // Boundaries are checked in the order page, sura, quarter, part, each only when the
            // next word crosses it. The first one that repeats or stops returns; a boundary that
            // passes resets its own counter.
            if(currentWord.page != nextWord.page)
            {
              pageRepeatCount++;
              if(pageRepeat == -1)
              {
                stopPlayback();
                // A page repeat restarts at the first marked word of the page that just finished.
                playPosition(currentWord.page.findFirstMarked(), false);
                return;
              }
              if(pageRepeat > pageRepeatCount)
              {
                stopPlayback();
                playPosition(currentWord.page.findFirstMarked(), false);
                return;
              }
              if(pageStop)
              {
                stopPlayback();
                return;
              }
              pageRepeatCount = 0;
            }
            if(!currentWord.sura.equals(nextWord.sura))
            {
              suraRepeatCount++;
              if(suraRepeat == -1)
              {
                stopPlayback();
                // A sura repeat restarts at ayah 1 of the current sura.
                playPosition(quran.findPageExact(currentWord.sura.intValue(), 1, ExpansionManager.getInstance(activity)).findWord(currentWord.sura.intValue(), 1), false);
                return;
              }
              if(suraRepeat > suraRepeatCount)
              {
                stopPlayback();
                playPosition(quran.findPageExact(currentWord.sura.intValue(), 1, ExpansionManager.getInstance(activity)).findWord(currentWord.sura.intValue(), 1), false);
                return;
              }
              if(suraStop)
              {
                stopPlayback();
                return;
              }
              suraRepeatCount = 0;
            }
            // The location pair is compared element by element to detect a quarter change and is
            // passed to getRange to get the quarter's starting sura and ayah.
            Integer currentLocation[] = instance().quran.findLocation(currentWord.sura.intValue(), currentWord.ayah.intValue());
            Integer nextLocation[] = instance().quran.findLocation(nextWord.sura.intValue(), nextWord.ayah.intValue());
            if(!currentLocation[0].equals(nextLocation[0]) || !currentLocation[1].equals(nextLocation[1]))
            {
              quarterRepeatCount++;
              if(quarterRepeat == -1)
              {
                stopPlayback();
                int range[] = instance().quran.getRange(currentLocation[0].intValue(), currentLocation[1].intValue());
                playPosition(quran.findPageExact(range[0], range[1], ExpansionManager.getInstance(activity)).findWord(range[0], range[1]), false);
                return;
              }
              if(quarterRepeat > quarterRepeatCount)
              {
                stopPlayback();
                int range[] = instance().quran.getRange(currentLocation[0].intValue(), currentLocation[1].intValue());
                playPosition(quran.findPageExact(range[0], range[1], ExpansionManager.getInstance(activity)).findWord(range[0], range[1]), false);
                return;
              }
              if(quarterStop)
              {
                stopPlayback();
                return;
              }
              quarterRepeatCount = 0;
            }

            // A part change is found by comparing the partNumber of the two pages, not by ayah
            // ranges.
            if(!currentWord.page.partNumber.equals(nextWord.page.partNumber))
            {
              partRepeatCount++;
              if(partRepeat == -1)
              {
                stopPlayback();
                Integer part = currentWord.page.partNumber;
                // The 1-based part number indexes partRanges at partNumber - 1, the inverse of the
                // i + 1 used in playFrom.
                int range[] = instance().quran.partRanges[part.intValue() - 1];
                playPosition(quran.findPageExact(range[0], range[1], ExpansionManager.getInstance(activity)).findWord(range[0], range[1]), false);
                return;
              }
              if(partRepeat > partRepeatCount)
              {
                stopPlayback();
                Integer part = currentWord.page.partNumber;
                int range[] = instance().quran.partRanges[part.intValue() - 1];
                playPosition(quran.findPageExact(range[0], range[1], ExpansionManager.getInstance(activity)).findWord(range[0], range[1]), false);
                return;
              }
              if(partStop)
              {
                stopPlayback();
                return;
              }
              partRepeatCount = 0;
            }
            // playPosition calls playFrom with false, so the counters carry over to the next word.
            playPosition(nextWord, false);
          }
        }
      }
    } catch(Throwable throwable)
    {
      // An error ends the loop here; onUpdate is not called again by this method.
      Logger.error("Controller", "Unable to continue play", throwable);
      Toaster.showError(activity, String.valueOf(throwable));
    }
  }

  /**
   * @param from the current (previous) word and take out the next word in the list
   * @return next word in Quran
   */
  private Word nextPosition(Word from)
  {
    // Without a custom entry the result is simply from.next. With an entry, each link is treated
    // as a LinkPhrase: a compare result of 0 returns next, and -1 jumps to the word at that link's
    // sura and verse. If no link gives either result, null is returned and playback ends.
    Word nextWord = null;
    if(from != null)
    {
      Word next = from.next;
      NavigationEntry navEntry = pagesAdapter.entry;
      if(navEntry != null)
      {
        try
        {
          ExpansionManager expansion = ExpansionManager.getInstance(activity);
          Iterator links;
          for(links = navEntry.links.iterator(); links.hasNext();)
          {
            Link link = (Link)links.next();
            LinkPhrase phrase = (LinkPhrase)link;
            int comparePosition = phrase.comparePosition(next);
            if(comparePosition == 0)
              return next;
            if(comparePosition == -1)
            {
              Page selectPage = quran.findPageExact(phrase.number, phrase.verse, expansion);
              nextWord = selectPage.findWord(phrase.number, phrase.verse);
              break;
            }
          }
        } catch(Exception exception)
        {
          // Errors while walking the links, including a link that is not a LinkPhrase, are logged
          // and leave the result null.
          Logger.error("Controller", (new StringBuilder()).append("Unable to get next separator ").append(from).toString(), exception);
        }
      }
      else
        nextWord = next;
    }
    return nextWord;
  }
  
  public final void setReciter(MediaItem item)
  {
    // A non-null reciter is loaded and stored under its expansion name; null stores an empty
    // string and clears the reciter without a preload.
    if(item != null)
    {
      setReciterAndLoad(item, activity);
      AppPreferences.getInstance().putString("reciter", item.expansion);
    }
    else
    {
      AppPreferences.getInstance().putString("reciter", "");
      reciter = item;
    }
  }

  final synchronized void setReciterAndLoad(MediaItem mediaItem, Activity ctx)
  {
    // A reference comparison: setting the same item again starts no second preload.
    if(reciter != mediaItem)
    {
      reciter = mediaItem;

      // The reciter preload runs as a background task.
      TaskExecutor.execute(true, new ReciterPreloadTask(this, ctx, mediaItem), new Context[0]);
    }
  }

  public final void setTranslator(String translator)
  {
	this.translator = translator;
	AppPreferences.getInstance().putString("translater", translator);
  }
  
  public final Page getPage(int num) throws IOException, ClassNotFoundException
  {
    return quran.getPageAt(num, ExpansionManager.getInstance(activity));
  }

  public final Juz getPartForPage(Page current) throws IOException, ClassNotFoundException
  {
    // The juz is looked up by the page's number.
    return quran.getJuz(current.pageNumber, ExpansionManager.getInstance(activity));
  }

  public final void registerView(View view, HomeAction action)
  {
    // Views are grouped by screen and then by action; registering the same action again replaces
    // its view.
    ScreenType key = action.screen;
    Map viewsByAction = (Map)viewsByKey.get(key);
    if(viewsByAction == null)
    {
      viewsByAction = new HashMap();
      viewsByKey.put(key, viewsByAction);
    }
    viewsByAction.put(action, view);
    updateView(action);
  }

  public static void updateView(HomeAction key)
  {
    if(key.pinned)
    {
      ScreenType screen = key.screen;
    }
  }

  /**
   * Marks the player status as ready
   */
  @Override
  public final void onReady()
  {
    Logger.info("Controller", "Set status ready");
    // The menu item may still be null if the menu has not been created yet.
    if(statusMenuItem != null)
    {
      MenuItemCompat.collapseActionView(statusMenuItem);
    }
  }


  /**
   * Attaches notes to words and tags to show the associations (marker near word)
   * @param page to show
   */
  public static void attachNotes(Page page)
  {
    // The page-level notes are found by the page's pageNumber.
    page.extras = EntityManager.getInstance().findAll(new Note(page.pageNumber));
    // Only words of kind VERSE get tags, notes and mutashabihat markers.
    for(Iterator lines = page.lines.iterator(); lines.hasNext();)
    {
      Line line = (Line)lines.next();
      Iterator wordsIterator = line.words.iterator();
      while(wordsIterator.hasNext())
      {
        Word word = (Word)wordsIterator.next();
        if(word.kind == VerseType.VERSE)
        {
          Link link = Link.newPhrase(word.sura.intValue(), word.ayah.intValue());
          AppPreferences.getInstance();
          // The first colored tag and the full tag set are read through static AppPreferences
          // methods; the preceding getInstance results are not used.
          word.tag = AppPreferences.getFirstColoredTag(link);
          AppPreferences.getInstance();
          word.tagSet = AppPreferences.getTagsOf(link);
          // The ayah's notes are stored in tagCollection, not in notes.
          word.tagCollection = EntityManager.getInstance().findAll(new Note(link));
          {
            // A match counts only when its link text contains this ayah's link text immediately
            // followed by 'P'.
            Collection matches = EntityManager.getInstance().query(Mutashabihat.forLink(link));
            boolean hasMutashabihat = false;
            for(Iterator iterator = matches.iterator(); iterator.hasNext();)
            {
              Mutashabihat m = (Mutashabihat)iterator.next();
              if(((String)m.linkColumn.value).indexOf(link.asText() + 'P') != -1)
                hasMutashabihat = true;
            }

            if(hasMutashabihat)
            {
              // notes is replaced by a single placeholder carrying the ayah's link text, marking
              // that matches exist rather than holding them; otherwise notes is left as it was.
              List placeholders = new ArrayList();
              Mutashabihat m = new Mutashabihat();
              m.linkColumn.setValue(link.asText());
              placeholders.add(m);
              word.notes = placeholders;
            }
          }
        }
      }
    }
  }

  public final int previousPage()
  {
    // Pager indices run opposite to page numbers. Example with 604 items: page 10 sits at index
    // 604 - 1 - 10 = 593, and stepping back to index 592 shows page 11.
    int current = pager.getCurrentItem();
    int previous = current - 1;
    pager.setCurrentItem(previous);
    return previous;
  }

  public final int nextPage()
  {
    int current = pager.getCurrentItem();
    // No bounds check here; the index is one past the current one, whatever it is.
    int next = current + 1;
    pager.setCurrentItem(next);
    return next;
  }

  /**
   * Scrolls to the given page
   * @param page page to show
   * @return the pager index scrolled to
   */
  private int scrollToPage(Page page)
  {
    int pageNumber = page.pageNumber;
    int index = -1;
    PagesAdapter adapter = pagesAdapter;
    // In a custom entry the adapter lists its pages in pageNumbers, and the index is reversed from
    // the list position. Example: with 5 items, a page found at j = 1 gets index 3.
    if(adapter.entry != null)
    {
      for(int j = 0; j < adapter.pageNumbers.size(); j++)
      {
        int adapterPageNumber = ((Integer)adapter.pageNumbers.get(j)).intValue();
        if(pageNumber != adapterPageNumber)
          continue;
        index = adapter.getCount() - 1 - j;
        break;
      }

    }
    // A page not in the entry, or no entry at all, falls back to the full mushaf formula count - 1
    // - pageNumber.
    if(index == -1)
    {
      index = adapter.getCount() - 1 - pageNumber;
    }
    pager.setCurrentItem(index);
    return index;
  }

  public final PageView currentPageView()
  {
    // Page views are tagged with their pager index, and the boxed index matches the tag through
    // equals; the result is null if that view is not attached.
    int index = pager.getCurrentItem();
    return (PageView)pager.findViewWithTag(index);
  }
}
