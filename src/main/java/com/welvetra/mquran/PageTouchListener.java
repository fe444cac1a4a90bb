/*
 * Routes raw touches on a page view. In select mode, every touch moves one end of the text
 * selection, and the event is consumed without reaching the gesture detector. Otherwise, while a
 * prompter is running, a press pauses it, a move drags its line to the finger's y, and a release
 * or cancel resumes it. All other events go to the GestureDetector that drives
 * PageGestureListener.
 */
package com.welvetra.mquran;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welvetra.mquran.mushaf.Line;

final class PageTouchListener implements View.OnTouchListener {
    final PagesAdapter adapter;
    final PageView pageView;
    final GestureDetector detector;

    PageTouchListener(PagesAdapter adapter, PageView pageView, GestureDetector detector) {
        this.adapter = adapter;
        this.pageView = pageView;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.pageView.isSelectMode()) {
            // Check which end of the selection is being moved
            final float touchedX = event.getX();
            final float touchedY = event.getY();
            // Touching the end handle makes the end the moving side, and touching the start handle
            // makes the start the moving side. A touch on neither handle keeps the side chosen
            // before.
            if (pageView.selectRectEnd != null && pageView.selectRectEnd.contains(touchedX, touchedY)) {
                pageView.selectActive = true;
            } else if (pageView.selectRectStart != null && pageView.selectRectStart.contains(touchedX, touchedY)) {
                pageView.selectActive = false;
            }
            // The touched x is converted to page coordinates, and the touched line supplies the
            // row. Touches that fall outside any line change nothing.
            final float pageX = pageView.scaleXToPage(touchedX);
            final Line line = pageView.getLineAt(touchedX, touchedY);
            if (line != null) {
                // selectRight holds the end x and selectBottom the end line. A selectTop of -1 means
                // no start yet, so the start collapses onto the end.
                if (pageView.selectActive) {
                    pageView.selectRight = (int) pageX;
                    pageView.selectBottom = line.order;
                    if (pageView.selectTop == -1) {
                        pageView.selectTop = pageView.selectBottom;
                        pageView.selectLeft = pageView.selectRight;
                    }
                    pageView.invalidate();
                } else {
                    pageView.selectLeft = (int) pageX;
                    pageView.selectTop = line.order;
                    if (pageView.selectBottom == -1) {
                        pageView.selectBottom = pageView.selectTop;
                        pageView.selectRight = pageView.selectLeft;
                    }
                    pageView.invalidate();
                }
            }
        } else {
            // A press while the prompter runs only pauses it, so the gesture detector never sees
            // the down event and no tap or long press starts.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (PlaybackController.instance().prompterController != null && PlaybackController.instance().prompterController.isRunning()) {
                    PlaybackController.instance().prompterController.paused = true;
                    return true;
                }
            } else if ((event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL)
                    || PlaybackController.instance().prompterController == null || !PlaybackController.instance().prompterController.isRunning()) {
                // This branch takes any event other than down, up and cancel, and also an up or
                // cancel when no prompter is running. Only a move with a running prompter is
                // consumed here; every other event falls through to the detector.
                if (event.getAction() == MotionEvent.ACTION_MOVE && PlaybackController.instance().prompterController != null
                        && PlaybackController.instance().prompterController.isRunning()) {
                    PlaybackController.instance().prompterController.prompter.setPrompterYPos((int) event.getY());
                    PlaybackController.instance().prompterController.prompter.postInvalidate();
                    return true;
                }
            } else if (PlaybackController.instance().prompterController != null) {
                // Reached only on up or cancel while the prompter runs, which resumes it. For
                // example, a press, drag and release pauses, repositions and then resumes the
                // prompter.
                PlaybackController.instance().prompterController.paused = false;
                return true;
            }

            // Outside select mode and the prompter cases, taps and long presses are recognized by
            // the detector.
            return detector.onTouchEvent(event);
        }

        // Select mode always consumes the event.
        return true;
    }
}
