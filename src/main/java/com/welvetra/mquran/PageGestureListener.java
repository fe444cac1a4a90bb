/*
 * Turns taps and long presses on a rendered page into actions, working only while the adapter is
 * in NOTE_MODE_DEFAULT. A single tap on a verse starts playback from it, and a tap elsewhere
 * clears the current position and hides the right drawer. A long press looks at the touched point
 * in a fixed order: note rectangles first (this opens the note editor), then marked mutashabihat
 * rectangles (this opens their display), and otherwise the verse under the touch, which becomes
 * the current position without playback. The "useLongClickForRightToolBar" preference, true by
 * default, decides whether the long press or the tap opens the drawer.
 */
package com.welvetra.mquran;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welvetra.mquran.mushaf.Line;
import com.welvetra.mquran.mushaf.Word;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Mutashabihat;
import com.welvetra.mquran.model.Note;

import java.util.List;
import java.util.Map;

final class PageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final View view;
    final PageView pageView;
    final PagesAdapter adapter;

    PageGestureListener(PagesAdapter adapter, PageView pageView, View view) {
        this.adapter = adapter;
        this.pageView = pageView;
        this.view = view;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // A null pageView or another mode leaves the tap unconsumed and returns false.
        if (pageView != null && adapter.mode == PageMode.NOTE_MODE_DEFAULT) {
            final Word word = pageView.getVerseAt(e.getX(), e.getY());
            if (word != null) {
                // With the preference at its default of true, the drawer opens on a long press
                // instead, so a tap only plays.
                if (!AppPreferences.getInstance().getBoolean("useLongClickForRightToolBar", true)) {
                    adapter.activity.showRightDrawer();
                }

                PlaybackController.instance().playFrom(word, true);
                pageView.invalidate();

            } else {
                // A tap off any verse clears the playback position; invalidate redraws the page
                // without it.
                adapter.activity.hideRightDrawer();
                PlaybackController.instance().setCurrentPosition(null);
                pageView.invalidate();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (adapter.mode == PageMode.NOTE_MODE_DEFAULT) {
            // Check if we are clicking on a word that has associated notes
            final float noteX = e.getX();
            final float noteY = e.getY();
            Note note = null;
            // The labeled break leaves both loops at the first rectangle that contains the point.
            // Overlapping notes resolve to whichever entry the map yields first.
            notes:
            for (Object o : pageView.noteLines.entrySet()) {
                final Map.Entry entry = (Map.Entry) o;
                for (Object rect : (List) entry.getValue()) {
                    if (((RectF) rect).contains(noteX, noteY)) {
                        note = (Note) entry.getKey();
                        break notes;
                    }
                }
            }
            // A hit on a note takes priority and ends the long press, so mutashabihat and verse
            // handling are skipped.
            if (note != null) {
                EditNoteActivity.startEdit(adapter.activity, note, 5485);
                return;
            }

            // Check if we are clicking on a marked mutashabihat
            final float mutX = e.getX();
            final float mutY = e.getY();
            Mutashabihat mut = null;
            mutashabihats:
            for (Object o : pageView.mutashabihatRects.entrySet()) {
                final Map.Entry entry = (Map.Entry) o;
                for (Object rect : (List) entry.getValue()) {
                    if (((RectF) rect).contains(mutX, mutY)) {
                        mut = (Mutashabihat) entry.getKey();
                        break mutashabihats;
                    }
                }
            }
            if (mut != null) {
                // The mutashabihat keeps its link as a string in its link column, and that string
                // is parsed into a Link before the display opens.
                final Link mutLink = Link.parse((String) mut.linkColumn.value);
                DisplayMutashabihatActivity.start(adapter.activity, mutLink);
                return;
            }

            // Otherwise, find the verse and line under the touch
            final Word word = pageView.getVerseAt(e.getX(), e.getY());
            // A long press on empty space hides the drawer and changes nothing else.
            if (word == null) {
                adapter.activity.hideRightDrawer();
                return;
            }
            if (AppPreferences.getInstance().getBoolean("useLongClickForRightToolBar", true)) {
                adapter.activity.showRightDrawer();
            }

            final Line line = pageView.getLineAt(e.getX(), e.getY());
            // Only x is scaled to page coordinates; y is used as reported by the event.
            float actualX = pageView.scaleXToPage(e.getX());
            float actualY = e.getY();
            // The pressed verse becomes the current position, without playback, so the drawer
            // acts on it.
            PlaybackController.instance().setCurrentPosition(word);
            pageView.invalidate();
            if (line != null) {
                if (word != null) {
                    Link.newPhraseWithSub(word.sura.intValue(), word.ayah.intValue(), (int) actualX, line.order);
                }
            }
        }
    }

}
