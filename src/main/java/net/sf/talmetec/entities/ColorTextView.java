package net.sf.talmetec.entities;

import android.content.Context;

import java.util.Locale;

/**
 * Shows a color value as its hex code on a background of that color.
 */
public class ColorTextView extends MyTextViewer {
    @Override
    public final void setFormattedText(Class type, Object value) {
        // A null value is shown as 0, that is "#00000000".
        Integer color = (Integer) value;
        if (null == color)
            color = 0;
        super.setFormattedText(type, color);
        this.setBackgroundColor(color);
        // Runs after the super call so the hex code replaces its text. %08X prints the full ARGB
        // word, e.g. opaque red is "#FFFF0000".
        this.setText(String.format(Locale.ENGLISH, "#%08X", color));
    }
    
    @Override
    protected final boolean isDisplayOnly() {
        return false;
    }
    
     /**
     * Return whether the editor has a valid value.
     * 
     * @return Whether a value is present.
     */
    @Override
    public final boolean hasValue() {
        return true;
    }

    public ColorTextView(Context context) {
        super(context);
    }
}
