/*
 * A text span that draws and measures its text with a given typeface, a gray drop shadow and
 * smoothing flags. When the paint's current style asks for bold or italic and the new typeface
 * lacks it, the span fakes that style.
 */
package net.sf.talmetec.gui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private int shadowRadius, shadowOffset;
    private final Typeface typeface;

    public CustomTypefaceSpan(final String family, final Typeface typeface, final float radius,
            final float offset) {
        super(family);

        this.typeface = typeface;
        // Radius and offset are truncated to whole pixels, so 2.7 becomes 2.
        shadowRadius = (int) radius;
        shadowOffset = (int) offset;
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private void applyTypeface(final Paint paint, final Typeface tf) {
        final Typeface old = paint.getTypeface();
        final int oldStyle = old == null ? 0 : old.getStyle();
        // These are the style bits the old typeface had but the new one lacks. For example, a
        // BOLD_ITALIC paint over a plain face leaves both bits set, so bold and italic are both
        // faked.
        final int fake = oldStyle & ~tf.getStyle();

        if ((fake & Typeface.BOLD) != 0)
            paint.setFakeBoldText(true);

        if ((fake & Typeface.ITALIC) != 0)
            paint.setTextSkewX(-0.25f);

        paint.setTypeface(tf);
        paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.GRAY);
        paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
