/*
 * Opens a color picker dialog with the alpha slider, starting at the swatch's current color. The
 * chosen color comes back through a ColorPickedListener tied to this listener.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.view.View;

final class ColorSwatchClickListener implements View.OnClickListener {
    
    final ColorSwatchView swatch;
    /**
     * Kept for the picked-color listener, which uses it to show errors.
     */
    final Context context;
    
    ColorSwatchClickListener(ColorSwatchView swatch, Context context) {
        this.swatch = swatch;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Class type = swatch.field.type;
        net.margaritov.preference.colorpicker.ColorPickerDialog picker =
                new net.margaritov.preference.colorpicker.ColorPickerDialog(context, swatch.value);
        picker.setAlphaSliderVisible(true);
        picker.setOnColorChangedListener(new ColorPickedListener(this));
        picker.show();
    }
}
