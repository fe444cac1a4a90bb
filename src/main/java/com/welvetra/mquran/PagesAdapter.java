/*
 * Supplies page views to a ViewPager, either for every page or for only the pages that a saved
 * navigation entry's verse ranges cover. Positions run in reverse, so position 0 shows the last
 * page of the set. Each instantiated PageView gets its page image, loaded either from a file
 * location or from the main expansion, and is wired to a PageTouchListener that feeds a
 * GestureDetector around PageGestureListener. shareLinkImage renders the current page view into a
 * PNG of at most 500 pixels per side, stores it in the media store and offers it through a share
 * chooser.
 */
package com.welvetra.mquran;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;

import com.welvetra.mquran.mushaf.Page;
import com.welvetra.mquran.mushaf.PageIndex;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.LinkPhrase;
import com.welvetra.mquran.model.NavigationEntry;

import lombok.val;
import net.sf.c.crypto.IntentUtil;
import net.sf.c.logging.Logger;
import net.sf.quabetra.StringIds;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;
import net.sf.pridalio.ui.Toaster;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class PagesAdapter extends PagerAdapter {

    /**
     * The gesture listener acts on taps and long presses only while this equals NOTE_MODE_DEFAULT.
     */
    int mode = PageMode.NOTE_MODE_DEFAULT;

    private final boolean ready = true;
    final PagesActivity activity;
    private final PageIndex quran;

    /**
     * Ascending, distinct page numbers from the entry's links. It stays null when there is no
     * entry, and then the adapter shows the full page count.
     */
    List pageNumbers;

    NavigationEntry entry;

    /**
     * For each link, every page from the page holding its first verse to the page holding its last
     * verse is collected. Links that fail are logged and skipped.
     */
    public PagesAdapter(PagesActivity activity, PageIndex quran, NavigationEntry entry) {
        this.activity = activity;
        this.quran = quran;
        this.pageNumbers = null;
        this.entry = entry;

        if (entry != null) {
            // If we saved a link specification, find all the pages it dynamically refers to
            TreeSet pages = new TreeSet();
            // The TreeSet merges overlapping ranges and sorts them. For example, links covering
            // pages 5 to 6 and 6 to 7 yield [5, 6, 7].
            for (val link : entry.links) {
                try {
                    // A link that is not a LinkPhrase throws ClassCastException here and is
                    // skipped by the catch below.
                    final val phrase = (LinkPhrase) link;
                    final int fromChap = phrase.number;
                    final int fromVerse = phrase.verse;
                    final int toChap;
                    final int toVerse;
                    // With no subStart, the link is one verse, and the range starts and ends at
                    // it.
                    if (phrase.subStart == -1) {
                        toChap = fromChap;
                        toVerse = fromVerse;
                    } else {
                        toChap = phrase.subStart;
                        toVerse = phrase.subEnd;
                    }

                    Page firstPage = quran.findPage(fromChap, fromVerse, ExpansionManager.getInstance(activity));
                    Page lastPage = quran.findPageExact(toChap, toVerse, ExpansionManager.getInstance(activity));
                    // A verse that is not found on any page makes the whole link fail, not just
                    // one end of it.
                    if (firstPage == null || lastPage == null) {
                        throw new IllegalArgumentException("Page " + firstPage + " " + fromChap + "," + fromVerse + " to " + lastPage + " " + toChap + "," + toVerse);
                    }
                    for (int pageNumber = firstPage.pageNumber; pageNumber <= lastPage.pageNumber; pageNumber++) {
                        pages.add(pageNumber);
                    }
                } catch (Exception e) {
                    Logger.error("PAGER", "Unable to parse link " + entry, e);
                }
            }
            // If every link failed, this list is empty, and getCount falls back as if there were
            // no entry.
            pageNumbers = new ArrayList(pages);
        }
    }

    @Override
    public final int getCount() {
        // A non-empty page list wins, then the fixed count of 4 in debug mode, then the length of
        // juzIds.
        if (pageNumbers != null && pageNumbers.size() > 0) {
            return pageNumbers.size();
        } else if (PageIndex.debugMode) {
            return 4;
        } else {
            return quran.juzIds.length;
        }
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        try {
            // The position is mapped through getPageAt, so the pager's order is the reverse of
            // page order.
            int pageNumber = getPageAt(position);
            val pageView = new PageView(activity, quran, pageNumber, entry);

            PlaybackController.instance();
            // The tag records the adapter position on the view.
            pageView.setTag(Integer.valueOf(position));
            final val detector = new GestureDetector(activity, new PageGestureListener(this, pageView, container));
            pageView.setOnTouchListener(new PageTouchListener(this, pageView, detector));
            final Page page = pageView.getCurrentPage();
            if (page != null) {
                // Images outside the expansion are read through FileHelper using the storage mode
                // for that page name.
                if (ExpansionManager.getInstance(activity).modeFor(page.name) != StorageLocation.EXPANSION) {
                    val expansions = ExpansionManager.getInstance(activity);
                    String name = page.name;
                    final val location = expansions.modeFor(name);
                    final String folder;
                    // In subfolder mode, the first three characters of the name become the folder,
                    // so a name "abcdef" is looked up as "abc/abcdef".
                    if (location == StorageLocation.SUBFOLDER) {
                        folder = name.substring(0, 3);
                        name = folder + "/" + name;
                    }
                    final Uri uri = FileHelper.resolveUri(name, ".png", location, expansions.imageDir, expansions.appContext);
                    Logger.debug("PAGER", "URI " + uri);
                    try (final InputStream is = FileHelper.openUriStream(uri, activity)) {
                        pageView.setImage(BitmapFactory.decodeStream(is));
                    } catch (Exception e) {
                        Logger.error("PAGER", "Unable to find image " + uri.getPath(), e);
                        // A missing image shows a dialog, but the page view is still added without
                        // its image.
                        showError("Unable to find image " + uri.getPath());
                    }
                } else {
                    // Expansion images are always read from a three-character subfolder with a
                    // ".png" suffix.
                    val expansions = ExpansionManager.getInstance(activity);
                    if (expansions.mainExpansion == null) throw new RuntimeException("Main expansion not found");
                    final val name = page.name;
                    final val path = name.substring(0, 3) + "/" + name;
                    final val afd = expansions.mainExpansion.getAssetFileDescriptor(path + ".png");
                    try (final InputStream is = afd.createInputStream()) {
                        pageView.setImage(BitmapFactory.decodeStream(is));
                    } catch (Exception e) {
                        Logger.error("PAGER", "Unable to find image " + page.name, e);
                        showError("Unable to find image " + page.name);
                    }
                }
            }
            ((ViewPager) container).addView(pageView, 0);
            pageView.scrollToLine(null);
            // The view itself is returned as the page key, which is what isViewFromObject compares
            // against.
            return pageView;
        } catch (Exception e) {
            Logger.error("PAGER", "Error loading page" + position, e);
            return null;
        }
    }

    /**
     * Reverses the order, so the last position maps to the first page. For example, with
     * pageNumbers [3, 4, 5], position 0 reads index 2 and returns 5, and position 2 returns 3.
     * Without a list and with a count of 604, position 0 is page 603.
     */
    public final int getPageAt(int position) {
        int page;
        if (pageNumbers != null && pageNumbers.size() > 0) {
            page = ((Integer) pageNumbers.get(getCount() - position - 1)).intValue();
        } else {
            page = getCount() - position - 1;
        }
        return page;
    }

    /**
     * Removes the view that instantiateItem returned as its key.
     */
    @Override
    public final void destroyItem(View container, int position, Object v) {
        ((ViewPager) container).removeView((View) v);
    }

    @Override
    public final boolean isViewFromObject(View v, Object o) {
        // Identity comparison works because instantiateItem returns the PageView itself.
        return v == (View) o;
    }

    /**
     * The OK button has no listener and only closes the dialog.
     */
    private void showError(String message) {
        new android.support.v7.app.AlertDialog.Builder(activity).setTitle("Exception!").setMessage(message).setPositiveButton("OK", null).show();
    }

    public final void shareLinkImage(PageView pageView, Link link) {
        // For a phrase link, the linked verse becomes the current playback position before the
        // view is drawn.
        if (link instanceof LinkPhrase) {
            val pos = pageView.getCurrentPage().findWord(((LinkPhrase) link).number, ((LinkPhrase) link).verse);
            PlaybackController.instance().setCurrentPosition(pos);
        }
        // The view is drawn at its full on-screen size first and only scaled down afterwards.
        Bitmap bitmap = Bitmap.createBitmap(pageView.getWidth(), pageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        pageView.draw(canvas);
        // We resize it
        final int MAX_SIZE = 500;
        final int w;
        final int h;
        final int viewWidth = pageView.getWidth();
        final int viewHeight = pageView.getHeight();
        // The longer side becomes 500 pixels and the other side keeps the aspect ratio. A
        // 1920x1080 view gives 500x281, a 1080x1920 view gives 281x500, and a square view gives
        // 500x500.
        if (viewWidth > viewHeight) {
            /* Landscape */
            w = MAX_SIZE;
            h = (int) (viewHeight / (viewWidth / (double) MAX_SIZE));
        } else if (viewHeight > viewWidth) {
            final double scale = viewHeight / (double) MAX_SIZE;
            w = (int) (viewWidth / scale);
            h = MAX_SIZE;
        } else {
            w = MAX_SIZE;
            h = MAX_SIZE;
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        final Context context = activity;
        final Intent intent = new Intent(Intent.ACTION_SEND);
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, "title");
        switch (format) {
            case PNG:
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                intent.setType("image/png");
                break;
            case JPEG:
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/webp");
                intent.setType("image/jpeg");
                break;
            case WEBP:
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/webp");
                intent.setType("image/webp");
                break;
            default:
                break;
        }
        // Store the image in the media store so it can be shared by URI
        final Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // If writing fails, a toast is shown and nothing is shared. The media store entry inserted
        // above is not removed.
        try {
            final OutputStream stream = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(format, 100, stream);
            stream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toaster.showErrorRes(context, StringIds.unable_toshare);
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        final Intent chooser = Intent.createChooser(intent, "Share Image");
        // The chooser starts only if some activity can handle it; otherwise the same error toast
        // is shown.
        if (IntentUtil.canResolve(context, chooser)) {
            context.startActivity(chooser);
        } else {
            Toaster.showErrorRes(context, StringIds.unable_toshare);
        }
    }

}
