package net.sf.talmetec.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouchViewPager;

/**
 * Pager whose paging is on by default but can be switched off
 * programmatically.
 */
public class CustomViewPager extends ImageViewTouchViewPager {
    private boolean pagingEnabled = true;
    /**
     * Only stored and returned here.
     */
    private ViewSizer sizer;

    public CustomViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewSizer getSizer() {
        return sizer;
    }

    public void setSizer(final ViewSizer sizer) {
        this.sizer = sizer;
    }

    /**
     * With paging off, touches are consumed before reaching the pager, so swipes don't turn pages.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!pagingEnabled)
            return true;

        return super.onTouchEvent(event);
    }

    /**
     * With paging off, touches are never intercepted, so a swipe neither drags the pager nor is
     * taken from its children.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (!pagingEnabled)
            return false;

        return super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(final boolean enabled) {
        pagingEnabled = enabled;
    }
}
