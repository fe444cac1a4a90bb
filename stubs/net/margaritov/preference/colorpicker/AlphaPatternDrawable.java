/*
 * A small stand-in for AlphaPatternDrawable of Android-ColorPickerPreference (net.margaritov),
 * written for this project from what its callers need, not the original.
 */
package net.margaritov.preference.colorpicker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A checkerboard of white and grey squares, drawn behind a colour so that its transparency shows.
 */
public class AlphaPatternDrawable extends Drawable {
    private final int mRectangleSize;
    private final Paint mPaintWhite = new Paint();
    private final Paint mPaintGray = new Paint();

    /**
     * @param rectangleSize the side of one square in pixels
     */
    public AlphaPatternDrawable(int rectangleSize) {
        // A side below one pixel would never move the loops in draw on.
        mRectangleSize = Math.max(1, rectangleSize);
        mPaintWhite.setColor(0xffffffff);
        mPaintGray.setColor(0xffcbcbcb);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        boolean rowStartsWhite = true;
        for (int top = bounds.top; top < bounds.bottom; top += mRectangleSize) {
            boolean white = rowStartsWhite;
            for (int left = bounds.left; left < bounds.right; left += mRectangleSize) {
                canvas.drawRect(left, top, Math.min(left + mRectangleSize, bounds.right),
                        Math.min(top + mRectangleSize, bounds.bottom), white ? mPaintWhite : mPaintGray);
                white = !white;
            }
            rowStartsWhite = !rowStartsWhite;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // The library's AlphaPatternDrawable throws UnsupportedOperationException from setAlpha,
        // while this stub applies the alpha to both paints and redraws.
        mPaintWhite.setAlpha(alpha);
        mPaintGray.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The library also throws UnsupportedOperationException for a colour filter, while this
        // stub sets the filter on both paints.
        mPaintWhite.setColorFilter(colorFilter);
        mPaintGray.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return mPaintWhite.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
