package net.sf.talmetec.entities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * A field editor that shows a color swatch and opens a color picker when clicked.
 */
public class ColorSwatchView extends ImageView implements FieldEditor {
    Integer value;
    /**
     * Stays 0 until the constructor reads it from the display metrics.
     */
    private float density = 0.0f;
    Column   field;

    @Override
    public void setGravity(int gravity) {
        // Gravity is ignored.
    }

    /**
     * Set the display value of the field.
     * 
     * @param color The field value.
     */
    public final void setValue(Integer color) {
        // A null color is shown as 0, which is fully transparent black.
        if (color == null) {
            value = 0;
        } else {
            value = color;
        }
        this.setBackgroundDrawable(new net.margaritov.preference.colorpicker.AlphaPatternDrawable((int)(5.0f * density)));
        this.setImageBitmap(getPreviewBitmap());
    }
    
    private Bitmap getPreviewBitmap() {
        // 31 dp in pixels; at density 2.0 the bitmap is 62 by 62.
        int size = (int) (31 * density);
        int color = value;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int pixel = 0;
        for (int i = 0; i < w; i++) {
            // Only the triangle with j >= i is walked; each pixel is mirrored to (j, i), which
            // fills the whole square because width equals height.
            for (int j = i; j < h; j++) {
                pixel = color;
                // Two pixel gray border around the color.
                if (i <= 1 || j <= 1 || i >= w-2 || j >= h-2) {
                    pixel = Color.GRAY;
                }
                bitmap.setPixel(i, j, pixel);
                if (i != j)
                    bitmap.setPixel(j, i, pixel);
            }
        }
        return bitmap;
    }

    @Override
    public final void bind(Column column, Class type, Object colorValue) {
        // The value must be an Integer or null.
        Integer color = (Integer) colorValue;
        
        field = column;
        setValue(color);
    }

    /**
     * Return whether the editor has a valid value.
     * 
     * @return Whether a value is present.
     */
    @Override
    public final boolean hasValue() {
        // Always true, so the save handler never calls refresh on this editor.
        return true;
    }

    /**
     * Does nothing for this editor.
     */
    @Override
    public final void refresh() {
    }

    /**
     * Hints are not shown by this view.
     * 
     * @param hint The string for the hint.
     */
    @Override
    public void setHint(CharSequence hint) {
    }

    /**
     * Hints are not shown by this view.
     * 
     * @param hintId The ID of the hint.
     */
    @Override
    public void setHint(int hintId) {
    }

    public ColorSwatchView(Context context) {
        super(context);
        density  = context.getResources().getDisplayMetrics().density;
        this.setOnClickListener(
                new ColorSwatchClickListener(this, context));
    }
}
