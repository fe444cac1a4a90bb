/*
 * Turns pinch gestures into a zoom of a ScrollView, scaling it from its top-left corner and
 * resizing it so the scaled view still fills its container.
 */
package net.sf.talmetec.entities.editors;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ScrollZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    // zoom is kept between 50% and 150%
    public float scale = 1.f;

    final ViewGroup container;
    final ScrollView scrollView;

    public ScrollZoomListener(final ViewGroup container, final ScrollView scrollView) {
        this.container = container;
        this.scrollView = scrollView;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        // With no container nothing changes, but true is still returned so the detector keeps
        // tracking the gesture.
        if (container != null) {
            scale *= detector.getScaleFactor();
            scale = scale < 0.5f ? 0.5f : scale;
            scale = scale > 1.5f ? 1.5f : scale;
            // The kept scale itself is truncated to two decimals, so small steps can be lost: 1.00
            // × 1.008 gives 1.008, which becomes 1.00 again, while 1.00 × 0.995 becomes 0.99.
            scale = (int) (scale * 100) / 100f;

            scrollView.setScaleX(scale);
            scrollView.setScaleY(scale);
            scrollView.setPivotX(0f);
            scrollView.setPivotY(0f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                    .getLayoutParams();
            // Dividing by the scale makes the scaled view cover the container: at 0.5 a 1000×600
            // container gives 2000×1200 params, which draw as 1000×600.
            params.width = (int) (container.getWidth() / scrollView.getScaleX());
            params.height = (int) (container.getHeight() / scrollView.getScaleX());
            params.weight = 0f;
            scrollView.setLayoutParams(params);
            scrollView.requestLayout();
        }
        return true;
    }


}
