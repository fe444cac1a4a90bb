/*
 * Passes each color picked in the dialog straight to the page view of the action mode callback
 * that opened the picker.
 */
package com.welvetra.mquran;

final class ColorChangeListener
implements net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener {
final PageActionModeCallback actionCallback;

ColorChangeListener(PageActionModeCallback pageActionModeCallback) {
    actionCallback = pageActionModeCallback;
}

// Called with the newly picked color
@Override
public final void onColorChanged(int color) {
    actionCallback.pageView.setSelectAreaColor(color);
}

}
