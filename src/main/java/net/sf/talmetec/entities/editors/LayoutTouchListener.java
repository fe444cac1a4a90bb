/*
 * Feeds each touch on a view to a scale gesture detector and returns false, so the view's own
 * touch handling, such as scrolling, still runs.
 */
package net.sf.talmetec.entities.editors;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class LayoutTouchListener implements View.OnTouchListener {
    final ScaleGestureDetector detector;

    public LayoutTouchListener(final ScaleGestureDetector detector) {
        this.detector = detector;
    }


    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
