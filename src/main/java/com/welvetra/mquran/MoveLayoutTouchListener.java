/*
 * Feeds the view's raw touch stream into a GestureDetector, whose listener does the resizing and
 * the page turns. The detector needs every event of a gesture, starting with the down event, to
 * recognise scrolls and flings.
 */
package com.welvetra.mquran;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches on the bottom bar, outside its buttons, to the gesture detector: a vertical
 * drag resizes the bar and a horizontal fling turns the page.
 */
final class MoveLayoutTouchListener implements View.OnTouchListener {
    final GestureDetector detector;

    MoveLayoutTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        // Taken, so the bar receives the rest of the gesture.
        return true;
    }
}
