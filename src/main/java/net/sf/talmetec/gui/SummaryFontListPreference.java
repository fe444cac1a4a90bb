/*
 * A list preference whose summary is drawn at text size 30 in the font named by the selected
 * value. The font is read from the assets' fonts folder.
 */
package net.sf.talmetec.gui;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * This preference shows its summary in the selected font.
 */
public class SummaryFontListPreference extends ListPreference {
    public SummaryFontListPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryFontListPreference(final Context context) {
        super(context);
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);
        final TextView summary = (TextView) view.findViewById(android.R.id.summary);
        final String value = getValue();
        // A null or blank value keeps the current typeface, but the text size below is still
        // applied.
        if (value != null && value.trim().length() > 0) {
            final String file = "fonts/" + value;

            try {
                final Typeface tf = Typeface.createFromAsset(getContext().getAssets(), file);

                summary.setTypeface(tf);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        summary.setTextSize(30);

    }

}
