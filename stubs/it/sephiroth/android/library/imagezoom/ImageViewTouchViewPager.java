/*
 * A small stand-in for the ViewPager of the modified zoom-view library
 * (it.sephiroth.android.library.imagezoom), written for this project from what its callers need,
 * not the original.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager of zoomable images: a drag first scrolls a zoomed image, and turns the page only once
 * the image is at its edge.
 */
public class ImageViewTouchViewPager extends ViewPager {

    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch) {
            return ((ImageViewTouch) v).canScroll(dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
