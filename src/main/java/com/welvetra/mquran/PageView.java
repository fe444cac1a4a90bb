package com.welvetra.mquran;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SparseArray;

import com.welvetra.common.Drawables;
import com.welvetra.mquran.mushaf.Line;
import com.welvetra.mquran.mushaf.Page;
import com.welvetra.mquran.mushaf.PageIndex;
import com.welvetra.mquran.mushaf.Span;
import com.welvetra.mquran.mushaf.VerseType;
import com.welvetra.mquran.mushaf.Word;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.model.Mutashabihat;
import com.welvetra.mquran.model.NavigationEntry;
import com.welvetra.mquran.model.Note;
import com.welvetra.mquran.model.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Draws a mushaf page bitmap with overlays: note areas, verse highlights and tag labels,
 * mutashabihat icons, the current selection, an edge shadow and the prompter band. Overlay
 * positions are converted from page units, or line indices for notes and the selection, using the
 * sizes onMatrixChanged() computes.
 */
public final class PageView extends it.sephiroth.android.library.imagezoom.ZoomableImageView {

    /**
     * Paint for annotation text (e.g. the tag name)
     */
    private TextPaint annotationTextPaint;
    /**
     * Paint for title text.
     */
    private TextPaint titleTextPaint;
    /**
     * Paint for selection area
     */
    private Paint selectAreaPaint;
    /**
     * Paint for title box background
     */
    private Paint titleBackgroundPaint;
    /**
     * Paint for title box border
     */
    private Paint titleBorderPaint;
    /**
     * Paint for selection area handles
     */
    private Paint selectHandlePaint;
    /**
     * Paint for text over the selection area
     */
    private TextPaint selectTextPaint;
    /**
     * Cached text size (the one set on titleTextPaint)
     */
    private int cachedTextSize;
    /**
     * Paint for the prompter area
     */
    private Paint prompterPaint;
    /**
     * Prompter height
     */
    private int prompterHeight;
    /**
     * Height of each line in the current page
     */
    private float lineHeight;
    /**
     * Width of each unit in the current page
     */
    private float unitWidth;
    /**
     * Height of each unit in the current page
     */
    private float unitHeight;

    /**
     * Rect of the displayed bitmap.
     */
    private RectF bitmapRect;

    /**
     * draw() adds no overlays until setImage has supplied a non-null bitmap.
     */
    private Bitmap pageBitmap;

    /**
     * Loaded once in the constructor; draw() skips every overlay while it is null.
     */
    private final Page currentPage;

    /**
     * The X position of the left margin for the content. In Android coordinates, this is an absolute X position.
     */
    private float contentLeft;
    /**
     * The X position of the right margin for the content. In Android coordinates, this is an absolute X position.
     */
    private float contentRight;
    /**
     * The Y position of the top margin for the content. In Android coordinates, this is an absolute Y position.
     */
    private float contentTop;
    /**
     * The Y position of the bottom margin for the content. In Android coordinates, this is an absolute Y position.
     */
    private float contentBottom;

    /**
     * The maximum Y position for the prompter
     */
    public int prompterYMax;
    /**
     * The minimum Y position for the prompter
     */
    public int prompterYMin;

    /**
     * The rect of each line on the page.
     */
    private final Map lineRects = new HashMap();

    /**
     * The rects covered by each verse on the page.
     */
    private final Map verseLineRects = new HashMap();

    /**
     * The Y position of the prompter
     */
    public int prompterYPos = -1;

    public int defaultMode = ViewMode.MODE_NORMAL;

    /**
     * Cached bitmap properties
     */
    private int lastBitmapWidth, lastBitmapHeight, lastBitmapTop, lastBitmapLeft;
    /**
     * The paint for drawing outline around rectangles
     */
    private Paint outlinePaint;
    /**
     * The paint for drawing highlighted verses
     */
    Paint highlightPaint = null;
    /**
     * The paint for highlighting the selected verse
     */
    Paint currentVersePaint = null;
    /**
     * Paint for de-emphasizing verses
     */
    Paint mutedPaint = null;
    /**
     * Paint for outlining notes
     */
    Paint noteOutlinePaint = null;


    /*
    * Mode tells us if we're viewing normally, or selecting a range.
    */
    int mode = ViewMode.MODE_NORMAL;
    /**
     * The top line of the selected area
     */
    int selectTop = -1;

    /**
     * The bottom line of the selected area
     */
    int selectBottom = -1;
    /**
     * The left bound of the selected area, in page units
     */
    int selectLeft;
    /**
     * The right bound of the selected area, in page units
     */
    int selectRight;

    /**
     * The paint for the bitmap.
     */
    Paint bitmapPaint = null;

    /**
     * The color to use for highlighting the select area.
     */
    private int selectAreaColor = Color.argb(64, 255, 0, 0);
    /**
     * Color for text painted over selection area (not annotation)
     */
    private int selectTextColor = Color.RED;
    boolean selectActive;
    /**
     * The first marked word of the next page.
     */
    private final Word nextPageFirstMarker;

    /**
     * The rect for the start handle of the selected area
     */
    RectF selectRectStart;
    /**
     * The rect for the end handle of the selected area
     */
    RectF selectRectEnd;
    /**
     * The title of the selected area
     */
    String selectAreaTitle;
    /**
     * The contents of the selected area.
     */
    String selectAreaContents;
    /**
     * Whether notes have been attached to the current page.
     */
    boolean initialized;
    /**
     * Rects drawn for each note.
     */
    final Map noteLines = new HashMap();
    /**
     * Icon hit rects per Mutashabihat, rebuilt while drawing. Each spans from half an icon left of
     * contentRight to two icons right of it, so it is wider than the icon itself.
     */
    final Map mutashabihatRects = new HashMap();
    /**
     * Cached paints, by color.
     */
    private static SparseArray paintCache = new SparseArray();
    /**
     * When non-null, verses for which addSubProperty returns false are painted muted instead of
     * highlighted.
     */
    private final NavigationEntry navigationEntry;
    private Paint leftShadowPaint;
    private Paint rightShadowPaint;


    /**
     * Constructor.
     * @param context the context
     * @param pageIndex the index containing the info for the page
     * @param pageNumber the page number
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public PageView(Activity context, PageIndex pageIndex, int pageNumber, NavigationEntry navigationEntry) throws IOException, ClassNotFoundException {
        super(context);

        this.navigationEntry = navigationEntry;
        // Lines after this page's last verse marker are keyed to the next page's first marked
        // word. With no next page this stays null and those rects are dropped.
        Page nextPage = pageIndex.getPageAt(pageNumber + 1, ExpansionManager.getInstance(context));
        if (nextPage != null) {
            this.nextPageFirstMarker = nextPage.findFirstMarked();
        } else {
            this.nextPageFirstMarker = null;
        }
        currentPage = pageIndex.getPageAt(pageNumber, ExpansionManager.getInstance(context));
    }


    /**
     * Recomputes unit sizes and content bounds on every call, but rebuilds the rect maps only when
     * the bitmap rect's size or position changed. The cached values start at 0, so the first call
     * rebuilds unless the rect is empty at the origin.
     */
    @Override
    protected final void onMatrixChanged() {
        bitmapRect = getBitmapRect();
        if (bitmapRect != null) {

            int bitmapWidth = (int) bitmapRect.width();
            int bitmapHeight = (int) bitmapRect.height();
            int bitmapRectLeft = (int) bitmapRect.left;
            int bitmapRectTop = (int) bitmapRect.top;

            boolean recalculate = bitmapWidth != lastBitmapWidth || bitmapHeight != lastBitmapHeight ||
                                  bitmapRectLeft != lastBitmapLeft || bitmapRectTop != lastBitmapTop;

            lastBitmapWidth = bitmapWidth;
            lastBitmapHeight = bitmapHeight;
            lastBitmapLeft = bitmapRectLeft;
            lastBitmapTop = bitmapRectTop;

            Span contentBounds = currentPage.pageBounds;
            Span imageBounds = currentPage.sectionBounds;

            //geometric modifiers to scale coordinates from the page (x * unitWidth) y* unitHeight
            unitWidth = bitmapRect.width() / imageBounds.width;
            unitHeight = bitmapRect.height() / imageBounds.height;

            //calculate actual content coordinates
            final float contentLeft = bitmapRect.left + this.unitWidth * contentBounds.left;
            // The pageBounds start fields are the content origin and its end fields are extents,
            // so right = start + extent. Only the top is pushed down by 7 units.
            final float contentTop = bitmapRect.top + this.unitHeight * (contentBounds.top + 7);
            final float contentRight = bitmapRect.left + this.unitWidth * (contentBounds.left + contentBounds.width);
            final float contentBottom = bitmapRect.top + this.unitHeight * (contentBounds.top + contentBounds.height);

            setPrompterYMin((int) contentTop);
            setPrompterYMax((int) contentBottom);
            this.contentLeft = contentLeft;
            this.contentTop = contentTop;
            this.contentRight = contentRight;
            this.contentBottom = contentBottom;

            // Content height in units is divided by lineCount in double to avoid integer division,
            // then scaled. Example: height 1500, 15 lines and unitHeight 0.8 give 80 px per line.
            // It uses the full height, not the span shortened by 7 units.
            lineHeight = (float) (((double) currentPage.pageBounds.height) / currentPage.lineCount) * unitHeight;

            // Both maps are cleared first because refreshLinePositions only appends to them.
            if (recalculate) {
                verseLineRects.clear();
                lineRects.clear();

                refreshLinePositions(currentPage, nextPageFirstMarker, unitWidth, contentLeft, contentTop, contentRight, lineHeight, verseLineRects, lineRects);
            }
        }
    }

    /**
     * Fills lineRects with one rect per Line, and verseLineRects with the rects each verse
     * covers, keyed by its marker word. Text runs right to left. On each line, the span from a
     * marker to the previous marker (or the right edge) belongs to that marker. The part left of
     * the line's last marker waits in pendingRects for the next marker, possibly on a later line,
     * so a verse's list ends with its marker line's rect.
     */
    static void refreshLinePositions(Page currentPage, Word nextPageFirstMarker, float unitWidth, float contentLeft, float contentTop, float contentRight, float lineHeight, Map verseLineRects, final Map lineRects) {
        // rects of lines not yet claimed by a verse marker
        List pendingRects = new ArrayList();
        for (int lineIndex = 0; lineIndex < currentPage.lines.size(); lineIndex++) {
            float y0 = lineIndex * lineHeight;
            Line line = (Line) currentPage.lines.get(lineIndex);
            // Trimmed 2 px at the top and 4 px at the bottom. This leaves a 2 px gap between
            // consecutive line rects, where getLineAt finds nothing.
            lineRects.put(line, new RectF(contentLeft, contentTop + y0 - 2, contentRight, contentTop + y0 + lineHeight - 4));
            float lastX = contentRight;
            for (int j = 0; j < line.words.size(); j++) {
                Word word = (Word) line.words.get(j);
                if (word.kind == VerseType.MARKER) {
                    for (Iterator iterator = pendingRects.iterator(); iterator.hasNext();) {
                        RectF r = (RectF) iterator.next();
                        RectMapHelper.addRect(verseLineRects, word, r);
                    }
                    pendingRects.clear();
                    // Uses the word's own page bounds for the origin. Example: left 300, bounds left
                    // 50, unitWidth 2 and contentLeft 100 give x0 600. Markers must come in
                    // decreasing x, or the next rect gets left greater than right.
                    float x0 = (word.left - word.page.pageBounds.left) * unitWidth + contentLeft;
                    RectF r = new RectF(x0, contentTop + y0, lastX, contentTop + y0 + lineHeight);

                    RectMapHelper.addRect(verseLineRects, word, r);
                    lastX = x0;
                }
            }
            // A line with no markers adds its full width here.
            RectF r = new RectF(contentLeft, contentTop + y0, lastX, contentTop + y0 + lineHeight);
            pendingRects.add(r);
        }
        // Without a next page these trailing rects belong to no verse and are discarded.
        if (nextPageFirstMarker != null) {
            for (Iterator iterator = pendingRects.iterator(); iterator.hasNext();) {
                RectF r = (RectF) iterator.next();
                RectMapHelper.addRect(verseLineRects, nextPageFirstMarker, r);
            }
        }
        pendingRects.clear();
    }


    /**
     * Overlays are painted in this order, each over the previous: note areas, verse fills and
     * labels, title box, selection, edge shadow, prompter.
     */
    @Override
    public final void draw(Canvas canvas) {
        if (canvas != null) {
            super.draw(canvas);
            if (pageBitmap != null && currentPage != null) {
                // The preference is read every frame, but the title paint is rebuilt only when the
                // value changed.
                int newTextSize = AppPreferences.getInstance().getTranslationTextSize();
                if (cachedTextSize != newTextSize) {
                    initTitlePaint();
                }

                // highlightPaint doubles as the flag that the shared paints exist; all of them are
                // created together on the first frame with a bitmap.
                if (highlightPaint == null) {
                    outlinePaint = new Paint();
                    outlinePaint.setColor(Color.argb(128, 255, 0, 0));
                    outlinePaint.setStyle(Paint.Style.STROKE);

                    bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

                    initTitlePaint();

                    annotationTextPaint = new TextPaint();
                    annotationTextPaint.setColor(Color.RED);
                    annotationTextPaint.setStyle(Paint.Style.FILL);
                    annotationTextPaint.setShadowLayer(1F, 1F, 1F, Color.BLACK);

                    // Read only here, so a later change to annotationTextSize needs a new view.
                    int annotationTextSize = AppPreferences.getInstance().getInt("annotationTextSize", 20);
                    annotationTextPaint.setTextSize(annotationTextSize);
                    titleBackgroundPaint = new Paint();
                    titleBackgroundPaint.setColor(Color.argb(240, 255, 220, 220));
                    titleBackgroundPaint.setStyle(Paint.Style.FILL);
                    titleBorderPaint = new Paint();
                    titleBorderPaint.setColor(Color.BLACK);
                    titleBorderPaint.setStyle(Paint.Style.STROKE);

                    highlightPaint = new Paint();
                    highlightPaint.setColor(Color.argb(64, 0, 128, 0));
                    highlightPaint.setStyle(Paint.Style.FILL);

                    currentVersePaint = new Paint();
                    currentVersePaint.setColor(Color.argb(64, 0xff, 0xff, 0));
                    currentVersePaint.setStyle(Paint.Style.FILL);

                    mutedPaint = new Paint();
                    mutedPaint.setColor(Color.argb(200, 200, 200, 200));
                    mutedPaint.setStyle(Paint.Style.FILL);

                    noteOutlinePaint = new Paint();
                    noteOutlinePaint.setColor(Color.argb(64, 255, 0, 0));
                    noteOutlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    noteOutlinePaint.setStrokeWidth(4);
                }



                // Notes are attached to the page once per view.
                if (! initialized) {
                    PlaybackController.instance();
                    getContext();
                    PlaybackController.attachNotes(currentPage);
                    initialized = true;
                }

                final int iconSize = (int) lineHeight;

                // noteLines and mutashabihatRects are cleared only when the page has extras;
                // otherwise earlier entries remain.
                Collection extras = currentPage.extras;
                if (extras != null) {
                    noteLines.clear();
                    mutashabihatRects.clear();
                        for (Iterator i = extras.iterator(); i.hasNext();) {
                        Note note = (Note)i.next();
                        if (note == null) {
                            continue;
                        }
                        // Left and right are in page units; top and bottom are line indices. A
                        // note with no color is drawn red.
                        Rect position = note.position.value;
                        Integer backgroundColor = note.backgroundColor.value;
                        if (backgroundColor == null) {
                            backgroundColor = Color.RED;
                        }

                        List lines = new ArrayList();
                        if (position != null) {

                            // Notes with the sentinel visibility are bookmarks: the area is drawn
                            // without a title and a half-transparent bookmark icon is added.
                            if (note.visibility.value != null && note.visibility.value == Note.BOOKMARK_VISIBILITY) {
                                drawSelection(canvas, false, position.left, position.top, position.right, position.bottom, paintForColor(backgroundColor), "", lines);
                                Drawable bookmarkIcon = getResources().getDrawable(Drawables.ic_bookmark);
                                bookmarkIcon.setAlpha(128);
                                bookmarkIcon.setBounds(
                                               (int) (contentLeft + position.right * unitWidth),
                                               (int) (contentTop + position.top * lineHeight),
                                               (int) (contentLeft + position.left * unitWidth),
                                               (int) (contentTop + position.top * lineHeight + 45 * this.unitWidth));
                                bookmarkIcon.draw(canvas);
                            } else {
                                drawSelection(canvas, false, position.left, position.top, position.right, position.bottom, paintForColor(backgroundColor), note.title.value, lines);
                            }
                        }
                        // Only notes that produced at least one rect are kept for hit testing.
                        if (lines.size() > 0) {
                            noteLines.put(note,lines);
                        }
                    }
                }

                Word wordAtCursor = PlaybackController.instance().currentPosition;

                if (verseLineRects != null) {
                    for (Iterator<Map.Entry> ii = verseLineRects.entrySet().iterator(); ii.hasNext();) {
                        Map.Entry entry = ii.next();
                        RectF firstRect = null, lastRect = null;
                        int rectIndex = 0;
                        List verseRects = (List) entry.getValue();
                        for (Iterator i2 = verseRects.iterator(); i2.hasNext();) {
                            RectF rect = (RectF)i2.next();
                            if (rect == null) {
                                continue;
                            }
                            Word key = (Word) entry.getKey();

                            // Muting takes precedence over the current-verse and tag fills.
                            if (navigationEntry != null && !navigationEntry.containsLink(key)) {
                                if (mutedPaint != null) {
                                    canvas.drawRect(rect, mutedPaint);
                                }
                            } else {
                                // Compared by reference. firstRect and lastRect of the playing
                                // verse position the title box below.
                                if (key == wordAtCursor) {
                                    if (currentVersePaint != null) {
                                        canvas.drawRect(rect, currentVersePaint);
                                    }
                                    if (firstRect == null) {
                                        firstRect = rect;
                                    }
                                    lastRect = rect;

                                } else if (key.tag != null) {
                                    // The tag's color value must be a non-null Integer.
                                    Paint tagPaint = paintForColor(key.tag.color.value.intValue());
                                    canvas.drawRect(rect, tagPaint);
                                }
                            }
                            // Zero height: only its width, from the bitmap left to contentRight,
                            // is used as the layout width.
                            Rect bounds = new Rect(lastBitmapLeft, 0, (int)contentRight, 0);

                            Set tags = key.tagSet;
                            if (tags != null && tags.size() > 0) {
                                StringBuffer text = new StringBuffer();
                                for (Iterator it = tags.iterator(); it.hasNext();) {
                                    Tag tag = (Tag) it.next();
                                    if (text.length() > 0) {
                                        text.append(" ");
                                    }
                                    text.append(tag.name.value);
                                }
                                // The layout only measures height for the baseline; drawText draws
                                // a single unwrapped line.
                                StaticLayout tagLayout = new StaticLayout(text.toString(),
                                                                   annotationTextPaint,
                                                                   bounds.width(), Layout.Alignment.ALIGN_NORMAL, 1, 1, false);
                                canvas.drawText(text.toString(), rect.left + 10, rect.top + tagLayout.getHeight(), annotationTextPaint);
                            }
                            Collection tagCollection = key.tagCollection;
                            if (tagCollection != null) {
                                for (Iterator it = tagCollection.iterator(); it.hasNext();) {
                                    Note note = (Note) it.next();
                                    if (note == null) {
                                        continue;
                                    }

                                    if (note.visibility.value != null && note.visibility.value == Note.BOOKMARK_VISIBILITY) {
                                        // bookmark notes are drawn as icons
                                        continue;
                                    }

                                    String content = note.title.value;
                                    if (content != null && content.length() > 0) {
                                        StaticLayout noteLayout = new StaticLayout(content,
                                                                           annotationTextPaint,
                                                                           bounds.width(), Layout.Alignment.ALIGN_NORMAL, 1, 1, false);
                                        Rect position = note.position.value;

                                        if (position == null) {
                                            position = new Rect(0, 0, 0, 0);
                                        }
                                        // A missing position falls back to the content origin.
                                        canvas.drawText(content, contentLeft + position.left * unitWidth, contentTop + position.top * lineHeight + noteLayout.getHeight() - 10, annotationTextPaint);
                                    }
                                }
                            }
                            Collection mutashabihat = key.notes;
                            // rectIndex counts only non-null rects, so the icons go beside the
                            // verse's last rect, which is its marker line.
                            if (mutashabihat != null && rectIndex == verseRects.size() - 1) {
                                for (Iterator i3 = mutashabihat.iterator(); i3.hasNext();) {
                                    Mutashabihat muta = (Mutashabihat) i3.next();
                                    if (muta == null) {
                                        continue;
                                    }
                                    Drawable icon = getResources().getDrawable(Drawables.ic_menu_mutashabihat);
                                    icon.setAlpha(128);
                                    icon.setBounds((int)contentRight + 5, (int)rect.top, (int)(contentRight + 20 + iconSize), (int)(rect.top + iconSize));
                                    List linesForTag = (List) mutashabihatRects.get(muta);
                                    if (linesForTag == null) {
                                        linesForTag = new ArrayList();
                                        mutashabihatRects.put(muta, linesForTag);
                                    }
                                    linesForTag.add(new RectF((int)contentRight - iconSize / 2, (int)rect.top, (int)(contentRight + iconSize * 2), (int)(rect.top + iconSize)));
                                    icon.draw(canvas);
                                }
                            }
                            rectIndex++;
                        }
                        // Only the playing verse gets the HTML title box.
                        if (lastRect != null) {
                            String html = PlaybackController.instance().translationText;
                            if (html != null) {
                                Rect textBounds = new Rect((int)contentLeft, 0, (int)contentRight, 0);
                                float textSize = titleTextPaint.getTextSize();

                                float candidateTextSize = textSize;

                                StaticLayout textLayout;

                                // shrink the text until the box fits above the content bottom
                                do {

                                    if (textSize != candidateTextSize) {
                                        titleTextPaint.setTextSize(candidateTextSize);
                                    }

                                    textLayout = new StaticLayout(
                                                               Html.fromHtml(html),
                                                               titleTextPaint, textBounds.width(), Layout.Alignment.ALIGN_CENTER, 1, 1, false);

                                    // The box is placed above the verse's first rect. If that top
                                    // falls within two line heights of y 0, it goes below the last
                                    // rect instead.
                                    textBounds.top = (int) firstRect.top - textLayout.getHeight();
                                    textBounds.bottom = textBounds.top + textLayout.getHeight();
                                    if (textBounds.top < 2 * lineHeight) {
                                        textBounds.top = (int) lastRect.bottom;
                                        textBounds.bottom = textBounds.top + textLayout.getHeight();
                                    }

                                    // The first pass uses the preference size. Each further pass
                                    // shrinks the text by 5% until the box ends above
                                    // contentBottom, for example 40, 38, 36.1. A box that starts
                                    // below contentBottom (under a verse ending on the last line)
                                    // cannot, so it keeps its size.
                                    candidateTextSize = 0.95f * candidateTextSize;
                                } while (textBounds.bottom > contentBottom && textBounds.top < contentBottom);
                                if (titleBorderPaint != null) {
                                    canvas.drawRect(textBounds, titleBorderPaint);
                                }
                                // The fill is drawn after the border and 1 px smaller on the right
                                // and bottom, so those border edges stay visible.
                                textBounds.bottom = textBounds.bottom - 1;
                                textBounds.right = textBounds.right - 1;
                                if (titleBackgroundPaint != null) {
                                    canvas.drawRect(textBounds, titleBackgroundPaint);
                                }
                                canvas.save();
                                canvas.translate(textBounds.left, textBounds.top);
                                textLayout.draw(canvas);
                                canvas.restore();

                                // titleTextPaint is shared; restoring its size makes the next
                                // frame start from the preference size.
                                titleTextPaint.setTextSize(textSize);
                            }
                        }
                    }
                }


                if (mode == ViewMode.MODE_SELECT) {
                    // initSelectPaints does not create selectHandlePaint, so it is built here.
                    if (selectAreaPaint == null || selectHandlePaint == null) {
                        initSelectPaints();
                        selectHandlePaint = new Paint();
                        selectHandlePaint.setColor(Color.RED);
                        selectHandlePaint.setStyle(Paint.Style.STROKE);
                        selectHandlePaint.setStrokeWidth(5F);
                    }
                    // selectRight holds the right bound of the selection.
                    drawSelection(canvas, true, selectLeft, selectTop, selectRight, selectBottom, selectAreaPaint, selectAreaTitle, null);
                }

                // Odd-numbered pages get a shadow on the left edge, even ones on the right. The
                // 60 px gradient starts 20 px outside the bitmap, so only its inner 40 px are
                // drawn.
                if (currentPage.pageNumber % 2 != 0) {
                    if (leftShadowPaint == null) {
                        leftShadowPaint = new Paint();
                    }
                    LinearGradient gradient = new LinearGradient((int)bitmapRect.left - 20, 0, (int)bitmapRect.left + 40, 0,
                                                                 Color.BLACK, 0xafffffff,
                                                                 Shader.TileMode.CLAMP);
                    leftShadowPaint.setShader(gradient);
                    canvas.drawRect(new RectF((int)bitmapRect.left, (int)bitmapRect.top, (int)bitmapRect.left + 40, (int)bitmapRect.bottom), leftShadowPaint);
                } else {
                    if (rightShadowPaint == null) {
                        rightShadowPaint = new Paint();
                    }
                    LinearGradient gradient = new LinearGradient((int)bitmapRect.right - 40, 0, (int)bitmapRect.right + 20, 0,
                                                                 0xafffffff, Color.BLACK,
                                                                 Shader.TileMode.CLAMP);
                    rightShadowPaint.setShader(gradient);
                    canvas.drawRect(new RectF((int)bitmapRect.right - 40, (int)bitmapRect.top, (int)bitmapRect.right, (int)bitmapRect.bottom), rightShadowPaint);
                }

                // A value of -1 hides the band. Otherwise the band is centered on prompterYPos,
                // prompterHeight tall and 1000 px wider than the canvas.
                if (prompterYPos != -1 && canvas != null) {
                    if (prompterPaint == null) {
                        prompterPaint = new Paint();
                        prompterPaint.setColor(Color.argb(32, 255, 255, 0));
                        prompterPaint.setStyle(Paint.Style.FILL);
                    }
                    canvas.drawRect(0, prompterYPos - prompterHeight / 2,
                                    canvas.getWidth() + 1000, prompterYPos + prompterHeight / 2, prompterPaint);
                }
            }
        }
    }
    /**
     * Get a paint for the given color. We keep a cache of paints by color.
     * @param color
     * @return
     */
    private static Paint paintForColor(int color) {
        // The cache is static, shared by all views and never evicted; callers must not change the
        // returned paint.
        Paint paint = (Paint) paintCache.get(color);
        if (paint == null) {
            paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            paintCache.put(color, paint);
        }
        return paint;
    }

    private void initTitlePaint() {
        titleTextPaint = new TextPaint();
        titleTextPaint.setColor(Color.RED);
        titleTextPaint.setStyle(Paint.Style.FILL);
        titleTextPaint.setShadowLayer(1F, 1F, 1F, Color.BLACK);
        int textSize = AppPreferences.getInstance().getTranslationTextSize();
        cachedTextSize = textSize;
        titleTextPaint.setTextSize(textSize);
    }


    /**
     * Returns the first verse whose rect contains the point, in map iteration order, or null. It
     * uses full-height rects, unlike getLineAt.
     */
    public final Word getVerseAt(float x, float y) {
        for (Iterator<Map.Entry> ii = verseLineRects.entrySet().iterator(); ii.hasNext();) {
            Map.Entry entry = ii.next();
            for (Iterator i2 = ((List)entry.getValue()).iterator(); i2.hasNext();) {
                RectF rect = (RectF)i2.next();
                if (rect == null) {
                    continue;
                }
                if (rect.contains(x, y)) {
                    return (Word) entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Linear scan by Line.order; returns null when no line has that order or before the first
     * layout.
     */
    public final Map.Entry findEntryByLine(int order) {
        for (Iterator i = lineRects.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Line line = (Line) entry.getKey();
            entry.getValue();
            if (line.order == order) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Uses the trimmed line rects, so points in the 2 px gaps return null.
     */
    public final Line getLineAt(float x, float y) {
        Iterator iterator = lineRects.entrySet().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((RectF)entry.getValue()).contains(x, y)) {
                return (Line) entry.getKey();
            }
        } while (true);

        return null;
    }

    public final Page getCurrentPage() {
        return currentPage;
    }

    public final void setImage(Bitmap pageImage) {
        pageBitmap = pageImage;
        setImageBitmap(pageImage);
    }

    /**
     * The scale is kept in PlaybackController.pageZoom, which getDefaultInitialFitWidthScale
     * returns, so views created later start at the same scale.
     */
    @Override
    protected final void onZoomAnimationCompleted(float fitWidthScale) {
        super.onZoomAnimationCompleted(fitWidthScale);
        PlaybackController.instance().pageZoom = fitWidthScale;
    }

    @Override
    protected final float getDefaultInitialFitWidthScale() {
        return PlaybackController.instance().pageZoom;
    }

    @Override
    protected final float overrideDefaultScale(float defaultZoom) {
        return 0;
    }

    @Override
    protected final boolean isSelectMode() {
        return mode == ViewMode.MODE_SELECT;
    }

    /**
     * startX and endX are x positions in page units, and startLine and endLine are line
     * indices. drawnRects, when given, receives every rect drawn.
     */
    private void drawSelection(Canvas canvas, boolean isScreenDrawing, int startX, int startLine, int endX, int endLine, Paint linePaint, String title, List drawnRects) {
        float x0 = contentLeft + startX * unitWidth;
        float x2 = contentLeft + endX * unitWidth;
        float y0 = contentTop + lineHeight * startLine;
        float y2 = contentTop + lineHeight * endLine;

        // Example: lineHeight 60 puts the handle edges 40 px from their center, making them 80 px
        // wide.
        int handleSize = (int) (lineHeight * 2 / 3F);

        if (isScreenDrawing) {
            selectRectStart = new RectF(x0 - handleSize, lineHeight / 2F + y0 - handleSize, handleSize + x0, lineHeight / 2F + y0 + handleSize);
            canvas.drawRect(selectRectStart, selectHandlePaint);

            canvas.drawRect(new RectF(x0, lineHeight / 2F + y0 - handleSize, handleSize + x0, y0 + lineHeight / 2F + handleSize), selectHandlePaint);

            selectRectEnd = new RectF(x2 - handleSize, lineHeight / 2F + y2 - handleSize, handleSize + x2, lineHeight / 2F + y2 + handleSize);
            canvas.drawRect(selectRectEnd, selectHandlePaint);

            canvas.drawRect(new RectF(x2, lineHeight / 2F + y2 - handleSize, handleSize + x2, y2 + lineHeight / 2F + handleSize), selectHandlePaint);
        }

        int realStartX = startX;
        int realStartLine = startLine;
        int realEndX = endX;
        int realEndLine = endLine;

        // Normalizes so the start is the upper line. On a single line, the start is the one with
        // the larger x, since text runs right to left.
        if (startLine > endLine) {
            realStartX = endX;
            realStartLine = endLine;
            realEndX = startX;
            realEndLine = startLine;
        }
        else if (startLine == endLine && startX < endX) {
            int tmp = realStartX;
            realStartX = realEndX;
            realEndX = tmp;
        }
        // The first line spans from the left margin to the start, the last from the end to the
        // right margin, and middle lines the full width.
        for (int line = realStartLine; line <= realEndLine; line++) {

            float rectLeft = contentLeft, rectRight = contentRight;
            if (realStartLine == realEndLine) {
                rectLeft = contentLeft + realEndX * unitWidth;
                rectRight = contentLeft + realStartX * unitWidth;
            } else if (line == realStartLine) {
                rectRight = contentLeft + realStartX * unitWidth;
            } else if (line == realEndLine) {
                rectLeft = contentLeft + realEndX * unitWidth;
            }

            float y = contentTop + lineHeight * line;
            RectF selectRect = new RectF(rectLeft, y, rectRight, y + lineHeight);
            canvas.drawRect(selectRect, linePaint);
            if (drawnRects != null) {
                drawnRects.add(selectRect);
            }
        }

        if (title != null && title.length() > 0) {
            int titleRight = (int) (contentLeft + realStartX * unitWidth);
            StaticLayout titleLayout = new StaticLayout(title,
                                              annotationTextPaint,
                                              (int)(contentRight - contentLeft), Layout.Alignment.ALIGN_NORMAL, 1, 1, false);

            // The title's right edge is aligned at the start x, on the line of the unnormalized
            // startLine.
            float titleX = titleRight - titleLayout.getLineMax(0);

            float titleY = contentTop + startLine * lineHeight;

            canvas.drawText(title, titleX, titleY + titleLayout.getHeight(), annotationTextPaint);
        }
    }


    /**
     * Returns units from the content left edge, not absolute page units. Example: contentLeft 100,
     * contentRight 1100, width 500 and screenX 600 give 250.
     */
    public final float scaleXToPage(float screenX) {
        float scaledX = screenX - contentLeft;
        float impliedPageX = scaledX * currentPage.pageBounds.width / (contentRight - contentLeft);
        return impliedPageX;
    }


    /**
     * Get the minimum Y position for the prompter
     * @return the minimum Y position for the prompter
     */
    public final int getPrompterYMin() {
        return prompterYMin;
    }

    /**
     * Set the minimum Y position for the prompter
     * @param yMin the minimum Y position for the prompter
     */
    public final void setPrompterYMin(int yMin) {
        prompterYMin = yMin;
    }

    /**
     * Get the maximum Y position for the prompter
     * @return the maximum Y position for the prompter
     */
    public final int getPrompterYMax() {
        return prompterYMax;
    }

    /**
     * Set the maximum Y position for the prompter
     * @param yMax the maximum Y position for the prompter
     */
    public final void setPrompterYMax(int yMax) {
        prompterYMax = yMax;
    }



    public final int getPrompterHeight() {
        return prompterHeight;
    }

    public final void setPrompterHeight(int height) {
        prompterHeight = height;
    }

    public final int getPrompterYPos() {
        return prompterYPos;
    }

    public final void setPrompterYPos(int prompterPos) {
        this.prompterYPos = prompterPos;
    }

    public final void scrollToLine(Integer line) {
        if (line != null) {
            panBy(0.0, -(float) line.intValue());
        } else {
            panBy(0.0, 99999.0);
        }
    }


    /**
     * A prompterYMax of 0 or less is ignored.
     */
    public final boolean isPrompterAtEnd() {
        return (prompterYPos >= (int)getBitmapRect().height()) || (prompterYMax > 0 && prompterYPos > prompterYMax);
    }

    public final String getSelectAreaTitle() {
        return selectAreaTitle;
    }

    public final int getSelectTextColor() {
        return selectTextColor;
    }

    /**
     * Stored only; it reaches selectTextPaint the next time initSelectPaints runs.
     */
    public final void setSelectTextColor(int textColor) {
        this.selectTextColor = textColor;
    }


    public final void setSelectAreaTitle(String selectAreaTitle) {
        this.selectAreaTitle = selectAreaTitle;
    }

    public final String getSelectAreaContents() {
        return selectAreaContents;
    }

    public final void setSelectAreaContents(String selectAreaContents) {
        this.selectAreaContents = selectAreaContents;
    }


    public final int getSelectAreaColor() {
        return selectAreaColor;
    }

    /**
     * Rebuilds the select paints at once so the next draw uses the new color.
     */
    public final void setSelectAreaColor(int selectAreaColor) {
        this.selectAreaColor = selectAreaColor;
        initSelectPaints();
        invalidate();
    }


    /**
     * Returns a new Rect in page units and line indices on each call.
     */
    public final Rect getSelectAreaInRelativeCoords() {
        return new Rect(selectLeft, selectTop, selectRight, selectBottom);
    }

    private void initSelectPaints() {
        selectAreaPaint = new Paint();
        selectAreaPaint.setColor(selectAreaColor);
        selectAreaPaint.setStyle(Paint.Style.FILL);

        selectTextPaint = new TextPaint();
        selectTextPaint.setColor(selectTextColor);
    }



}
