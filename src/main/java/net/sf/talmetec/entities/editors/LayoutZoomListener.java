package net.sf.talmetec.entities.editors;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Pinch zoom for a LinearLayout sized against its container. The view calls need API 11.
 */
public final class LayoutZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    // zoom is kept between 50% and 150%
    public float scale = 1.f;

    final ViewGroup container;
    final LinearLayout layout;

    public LayoutZoomListener(final LinearLayout layout, final ViewGroup container) {
        this.layout = layout;
        this.container = container;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        scale *= detector.getScaleFactor();
        // The scale is clamped to 0.5–1.5 and the view's scale is truncated to two decimals. For
        // example, 0.4 gives 0.5, and 1.237 shows as 1.23. The kept scale is not truncated, so the
        // small steps of a slow pinch add up.
        scale = scale < 0.5f ? 0.5f : scale;
        scale = scale > 1.5f ? 1.5f : scale;

        layout.setScaleX((int) (scale * 100) / 100f);
        layout.setScaleY((int) (scale * 100) / 100f);
        // The top-left pivot makes the content grow right and down.
        layout.setPivotX(0f);
        layout.setPivotY(0f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Dividing by the scale keeps the scaled layout filling the container. At 1.5, a 600 px
        // container gives a 400 px width. The weight is cleared so this size holds.
        params.width = (int) (container.getWidth() / layout.getScaleX());
        params.height = (int) (container.getHeight() / layout.getScaleX());
        params.weight = 0f;
        layout.setLayoutParams(params);
        layout.requestLayout();
        return true;
    }


}
