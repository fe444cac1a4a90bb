package com.welvetra.mquran;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Gestures on the page: vertical drags resize the layout and horizontal flings turn pages.
 */
final class PageGestureListener2 extends GestureDetector.SimpleOnGestureListener {
    final PagesActivity activity;
    final LinearLayout layout;

    private final float minHorizontalDistance = 100F;
    private final float minVerticalDistance = 100F;
    
    PageGestureListener2(PagesActivity pagesActivity, LinearLayout linearlayout) {
        activity = pagesActivity;
        layout = linearlayout;
    }

    @Override
    public final boolean onScroll(MotionEvent actionDown, MotionEvent actionUp, float f, float f1) {
        // The drag is judged by its distance from the first down event; the height follows the
        // distance since the previous scroll callback (f1, positive when the finger moves up).
        float f2 = actionUp.getX() - actionDown.getX();
        float f3 = actionUp.getY() - actionDown.getY();
        float f4 = Math.abs(f2);
        float f5 = Math.abs(f3);
        // Resizing happens only when the drag is mostly vertical or moves under 100 px sideways.
        if (f4 <= f5 || f4 <= minHorizontalDistance) {
            if (f5 > minVerticalDistance)
            {
                // Dragging down shrinks the layout and dragging up enlarges it.
                if (f3 > 0.0F)
                {
                    android.view.ViewGroup.LayoutParams layoutparams1 = layout.getLayoutParams();
                    layoutparams1.height = (int)((float)layoutparams1.height + f1);
                } else
                {
                    android.view.ViewGroup.LayoutParams layoutparams = layout.getLayoutParams();
                    layoutparams.height = (int)(f1 + (float)layoutparams.height);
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
    public final boolean onFling(MotionEvent actionDown, MotionEvent actionUp, float f, float f1) {
        float f2 = actionUp.getX() - actionDown.getX();
        float f3 = actionUp.getY() - actionDown.getY();
        float f4 = Math.abs(f2);
        float f5 = Math.abs(f3);
        float f6 = Math.abs(f);
        // A page turn needs mostly horizontal movement, over 100 px of travel and a horizontal
        // speed over 100.
        if (f4 > f5 && f4 > minHorizontalDistance && f6 > minHorizontalDistance)
        {
            // A swipe to the right goes to the previous page; a swipe to the left goes to the next
            // page.
            if (f2 > 0.0F)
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
