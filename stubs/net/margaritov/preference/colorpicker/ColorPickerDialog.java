/*
 * A small stand-in for ColorPickerDialog of Android-ColorPickerPreference (net.margaritov),
 * written for this project from what its callers need, not the original.
 */
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A dialog in which the user picks a colour with hue, saturation and value bars (and an alpha bar
 * once setAlphaSliderVisible(true) is called), beside a preview of the old and the new colour. OK
 * hands the new colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final SeekBar mHue;
    private final SeekBar mSaturation;
    private final SeekBar mValue;
    private final SeekBar mAlpha;
    private final ColorDrawable mNewColor;
    private boolean mAlphaSliderVisible;
    private OnColorChangedListener mListener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        // The library's dialog sets a title, while this stub drops the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        // Old colour on the left, new colour on the right, each over the checkerboard.
        LinearLayout preview = new LinearLayout(context);
        mNewColor = new ColorDrawable(initialColor);
        preview.addView(colorPanel(context, new ColorDrawable(initialColor), padding),
                new LinearLayout.LayoutParams(0, 3 * padding, 1));
        preview.addView(colorPanel(context, mNewColor, padding),
                new LinearLayout.LayoutParams(0, 3 * padding, 1));
        layout.addView(preview);

        mHue = addSlider(context, layout, "H", 360, Math.round(hsv[0]));
        mSaturation = addSlider(context, layout, "S", 100, Math.round(hsv[1] * 100));
        mValue = addSlider(context, layout, "V", 100, Math.round(hsv[2] * 100));
        mAlpha = addSlider(context, layout, "A", 255, Color.alpha(initialColor));
        ((View) mAlpha.getParent()).setVisibility(View.GONE);

        // In the library, tapping the new-colour panel hands over the colour and closes the
        // dialog, while this stub uses an OK button for that.
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        layout.addView(ok);
        setContentView(layout);
    }

    private static View colorPanel(Context context, ColorDrawable color, int padding) {
        View panel = new View(context);
        panel.setBackgroundDrawable(new LayerDrawable(new Drawable[] {
                new AlphaPatternDrawable(padding / 3), color }));
        return panel;
    }

    private SeekBar addSlider(Context context, LinearLayout layout, String label, int max, int progress) {
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setText(label);
        row.addView(name);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(this);
        row.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(row);
        return bar;
    }

    /**
     * Shows or hides the alpha bar. While it is hidden the picked colour is opaque.
     */
    public void setAlphaSliderVisible(boolean visible) {
        mAlphaSliderVisible = visible;
        ((View) mAlpha.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        mNewColor.setColor(getColor());
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    /**
     * The library's getColor is public, while this stub keeps it private, so a caller reads the
     * picked colour only through the listener.
     */
    private int getColor() {
        int alpha = mAlphaSliderVisible ? mAlpha.getProgress() : 0xff;
        return Color.HSVToColor(alpha, new float[] {
                mHue.getProgress(), mSaturation.getProgress() / 100f, mValue.getProgress() / 100f });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mNewColor.setColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The preview follows onProgressChanged alone.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The colour is handed over by the OK button, not when a bar is let go.
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onColorChanged(getColor());
        }
        dismiss();
    }
}
