/*
 * A small stand-in for the modified ImageViewTouch of the zoom-view library
 * (it.sephiroth.android.library.imagezoom), written for this project from what its callers need,
 * not the original. It adds the modified copy's hooks to ImageViewTouch 1.0.5.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A zoomable image view with hooks for its subclass: onMatrixChanged() when the image matrix
 * changes, the zoom a new view starts at, a default-zoom override, and isSelectMode() to switch
 * the zoom and scroll gestures off.
 */
public abstract class ZoomableImageView extends ImageViewTouch {
    /** True once the first image has been laid out, which gets the initial zoom. */
    private boolean initialZoomDone;

    public ZoomableImageView(Context context) {
        super(context);
    }

    /**
     * Called whenever the image matrix changes, so the image may have moved or been scaled.
     */
    protected abstract void onMatrixChanged();

    /**
     * @return the zoom a new view starts at, relative to the fitted image; 0 or less for the
     *         library's default
     */
    protected abstract float getDefaultInitialFitWidthScale();

    /**
     * @param defaultZoom the zoom the library would use
     * @return the zoom to use instead; 0 or less keeps defaultZoom
     */
    protected abstract float overrideDefaultScale(float defaultZoom);

    /**
     * @return true while the zoom and scroll gestures are off
     */
    protected abstract boolean isSelectMode();

    @Override
    protected void onImageMatrixChanged() {
        super.onImageMatrixChanged();
        onMatrixChanged();
    }

    @Override
    protected float getDefaultScale(DisplayType type) {
        float defaultZoom = super.getDefaultScale(type);
        float zoom = overrideDefaultScale(defaultZoom);
        return zoom > 0 ? zoom : defaultZoom;
    }

    /**
     * The library has placed the new image at its default zoom; the first image of the view then
     * goes to the initial zoom.
     */
    @Override
    protected void onDrawableChanged(Drawable drawable) {
        super.onDrawableChanged(drawable);
        if (drawable != null && !initialZoomDone) {
            initialZoomDone = true;
            float scale = getDefaultInitialFitWidthScale();
            if (scale > 0) {
                zoomTo(scale);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In select mode the event is taken but reaches no gesture detector.
        if (isSelectMode()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Zooms to scale at once, about the centre of the view; public here for the pager.
     */
    @Override
    public void zoomTo(float scale) {
        super.zoomTo(scale);
    }

    /**
     * Scrolls by x, y in an animation of durationMs milliseconds; public here for the playback.
     */
    @Override
    public void scrollBy(float x, float y, double durationMs) {
        super.scrollBy(x, y, durationMs);
    }
}
