/*
 * Custom View that draws a horizontal bar of page slots for the part holding the current page,
 * marks the current page, shades some pages as read, and prints "P<current>/<count>". setPage
 * records the page, looks up the part and its page count through PlaybackController, then
 * invalidates. onDraw draws nothing until both the bounds set in onSizeChanged and the part set in
 * setPage exist. The read shading uses the first pages of ranges 2, 3 and 4 that quran.getRange
 * returns for the part, and these are looked up again on every draw.
 */
package com.welvetra.mquran;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.mushaf.Juz;
import com.welvetra.mquran.mushaf.Page;
import net.sf.c.logging.Logger;

import java.util.List;

/**
 * Utility Drawer to draw  details on current <code>Page</code>
 */
public class PositionDrawer extends View {
    private Page page;
    private Paint backgroundPaint;
    private Paint defaultPaint;
    private Paint readPaint;
    private Paint currentPaint;
    private RectF bounds;
    private TextPaint labelPaint;
    private Juz pageSet;
    /**
     * Number of pages in the part returned by getJuz; the slot width is divided by it.
     */
    private int pageCount;
    private int currentPage;

    public PositionDrawer(Context context) {
        super(context);
        initPaints();
    }

    public PositionDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.GRAY);

        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setColor(Color.GREEN);
        readPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        readPaint.setColor(0xFF00D000);
        currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentPaint.setColor(Color.YELLOW);

        labelPaint = new TextPaint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setShadowLayer(1, 1, 1, Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        bounds = new RectF(0, 0, w, h);

        // The label text is as tall as the view, and onDraw also uses the view height as its
        // margin.
        labelPaint.setTextSize(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds == null || pageSet == null) {
            return;
        }
        canvas.drawRect(bounds, backgroundPaint);
        // Slots share the width left after reserving four margins, so a width of 400, height of 20
        // and 20 pages give (400 - 80) / 20 = 16 per slot.
        float margin = bounds.height();
        float width = (bounds.width() - 4 * margin) / pageCount;

        int[] twoFirst = PlaybackController.instance().quran.getRange(pageSet.juzNumber, 2);
        int[] threeFirst = PlaybackController.instance().quran.getRange(pageSet.juzNumber, 3);
        int[] fourFirst = PlaybackController.instance().quran.getRange(pageSet.juzNumber, 4);

        Page two = null, three = null, four = null;
        // The three lookups share one try block, so if one throws, the later ones are skipped and
        // stay null too, and drawing goes on with fewer read shadings.
        try {
            two = PlaybackController.instance().quran.findPage(twoFirst[0], twoFirst[1], ExpansionManager.getInstance(getContext()));
            three = PlaybackController.instance().quran.findPage(threeFirst[0], threeFirst[1], ExpansionManager.getInstance(getContext()));
            four = PlaybackController.instance().quran.findPage(fourFirst[0], fourFirst[1], ExpansionManager.getInstance(getContext()));
        } catch (Exception ex) {
            Logger.error("POSITIONDRAWER", "Unable to parse parts", ex);
        }
        for (Page p : (List<Page>) pageSet.pages) {
            // Slots run right to left from the view's right edge, each 4 pixels narrower than its
            // pitch. With a pitch of 16, index 1 spans 388 to 400 and index 2 spans 372 to 384.
            RectF pagePos = new RectF(bounds.width() - ((p.index - 1) * width + width - 4), 0, bounds.width() - ((p.index - 1) * width), margin);
            if (p.index == currentPage) {
                canvas.drawRect(pagePos, currentPaint);
            } else {
                // Pages before the start of range 2, and pages from range 3 up to range 4, are
                // shaded as read; the current page always takes the current color. A range whose
                // page was not found shades nothing.
                if (two != null && p.index < two.index) {
                    canvas.drawRect(pagePos, readPaint);
                } else if (three != null && four != null && p.index >= three.index && p.index < four.index) {
                    canvas.drawRect(pagePos, readPaint);
                } else {
                    canvas.drawRect(pagePos, defaultPaint);
                }
            }
        }
        // The label starts a quarter margin from the left, with its baseline an eighth margin
        // above the bottom; with a height of 20 that is x 5 and y 17.5.
        canvas.drawText("P" + currentPage + "/" + pageCount, margin / 4, bounds.height() - margin / 8, labelPaint);
    }

    public void setPage(Page page) {
        this.page = page;
        // A null page only clears the stored page, so currentPage, pageCount and pageSet keep
        // their old values and the bar still shows the previous part.
        if (page != null) {
            try {
                currentPage = page.index;
                PlaybackController controller = PlaybackController.instance();
                Juz part = controller.quran.getJuz(page.pageNumber, ExpansionManager.getInstance(controller.activity));
                // pageCount is 0 when no part is found for the page.
                pageCount = part != null ? part.pages.size() : 0;
                pageSet = PlaybackController.instance().getPartForPage(page);
            } catch (Exception ex) {
                Logger.error("POSITIONDRAWER", "Unable to set page " + page, ex);
            }
        }
        // Runs for null and non-null pages alike and schedules onDraw.
        invalidate();
    }
}
