/*
 * Receives the color chosen in the picker dialog that a swatch click opens. It shows the color on
 * the swatch and copies it into the swatch's column. It notifies the column's entity only when the
 * value changed and the entity has an owner. Errors are shown with their trace, using the click
 * listener's context.
 */
package net.sf.talmetec.entities;

import net.sf.pridalio.ui.Toaster;

final class ColorPickedListener implements net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener {
    final ColorSwatchClickListener clickListener;
    ColorPickedListener(ColorSwatchClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public final void onColorChanged(int color) {
        clickListener.swatch.setValue(color);
        try {
            Integer value = clickListener.swatch.value;
            // Captured before setValue so the old and new values can be compared.
            Object oldValue = clickListener.swatch.field.value;
            clickListener.swatch.field.setValue(value);
            if (!org.apache.commons.lang3.ObjectUtils.equals(oldValue, value)) {
                if (clickListener.swatch.field.getAttributes() != null
                        && clickListener.swatch.field.getAttributes().converter != null) {
                    clickListener.swatch.field.getAttributes();
                }
                if (clickListener.swatch.field.entity.owner != null) {
                    clickListener.swatch.field.entity.fieldChanged(clickListener.swatch.field);
                }
            }
        } catch (Exception e) {
            Toaster.showErrorWithTrace(clickListener.context, e.toString(), e);
        }
    }
}
