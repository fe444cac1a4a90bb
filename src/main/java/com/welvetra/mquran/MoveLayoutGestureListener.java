/*
 * Gesture callbacks for the layout. The detector reports scrolls and flings; a scroll changes the
 * layout's height in place and requests a new layout pass, and a fling calls the shared
 * PlaybackController to turn the page. Both methods judge direction from the total travel between
 * the down event and the current event, using the 100 px thresholds held in the two fields.
 */
package com.welvetra.mquran;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Gestures on the page: vertical drags resize the layout and horizontal flings turn pages.
 */
final class MoveLayoutGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PagesActivity activity;
    final LinearLayout layout;

    private final float minHorizontalDistance = 100F;
    private final float minVerticalDistance = 100F;
    
    MoveLayoutGestureListener(PagesActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final boolean onScroll(MotionEvent actionDown, MotionEvent actionUp, float distanceX, float distanceY) {
        // The drag is judged by its distance from the first down event; the height follows the
        // distance since the previous scroll callback (distanceY, positive when the finger moves up).
        float dx = actionUp.getX() - actionDown.getX();
        float dy = actionUp.getY() - actionDown.getY();
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        // Resizing happens only when the drag is mostly vertical or moves under 100 px sideways.
        if (absDx <= absDy || absDx <= minHorizontalDistance) {
            if (absDy > minVerticalDistance)
            {
                // Dragging down shrinks the layout and dragging up enlarges it.
                if (dy > 0.0F)
                {
                    android.view.ViewGroup.LayoutParams params = layout.getLayoutParams();
                    // Both branches add distanceY to the height. A 15 px move upward gives a
                    // distanceY of 15 and turns a height of 300 into 315.
                    params.height = (int)(params.height + distanceY);
                } else
                {
                    android.view.ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.height = (int)(distanceY + params.height);
                }
                // The height never goes below 20 px, so the layout stays visible.
                if (layout.getLayoutParams().height < 20)
                {
                    layout.getLayoutParams().height = 20;
                }
                layout.requestLayout();
            }
        }
        // Always consumes the event.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent actionDown, MotionEvent actionUp, float velocityX, float velocityY) {
        float dx = actionUp.getX() - actionDown.getX();
        float dy = actionUp.getY() - actionDown.getY();
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        float absVelocityX = Math.abs(velocityX);
        // A page turn needs mostly horizontal movement, over 100 px of travel and a horizontal
        // speed over 100.
        if (absDx > absDy && absDx > minHorizontalDistance && absVelocityX > minHorizontalDistance)
        {
            // A swipe to the right goes to the previous page; a swipe to the left goes to the next
            // page.
            if (dx > 0.0F)
            {
                PlaybackController.instance().previousPage();
            } else
            {
                PlaybackController.instance().nextPage();
            }
        }
        return true;
    }
}
