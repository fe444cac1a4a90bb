/*
 * A compound view that pairs a seek bar with a row of text labels, one per stop, and pads the
 * labels so they line up with the stops. onFinishInflate inflates the child layout and installs
 * four default labels if none were set. setIntervals rebuilds the labels in a RelativeLayout, each
 * to the right of the previous one, and sets the bar's maximum to the label count minus one.
 * onMeasure saves the specs that onLayout reuses to re-measure the label row after padding it.
 */
package net.sf.talmetec.gui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.quabetra.Dimens;
import net.sf.quabetra.Ids;
import net.sf.quabetra.LayoutIds;

public class SeekbarWithIntervals extends LinearLayout {
    /**
     * This counter is shared by all instances, so ids handed out on older platforms stay distinct
     * across seek bars. It starts at 1 because an id of 0 means "no previous label" in
     * setIntervals.
     */
    private static final AtomicInteger nextViewId = new AtomicInteger(1);
    private List intervals;
    /**
     * getRelativeLayout fills this lazily. onLayout reads the field directly, which works only
     * because getRelativeLayout has already run earlier in that same call.
     */
    private RelativeLayout intervalLayout = null;
    private SeekBar seekbar = null;
    /**
     * These are the last specs passed to onMeasure; onLayout reuses them to re-measure the label
     * row.
     */
    private int savedWidthMeasureSpec = 0;
    private int savedHeightMeasureSpec = 0;

    public SeekbarWithIntervals(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setMax(final int max) {
        getSeekbar().setMax(max);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.seekbar_with_intervals, this);

        // The defaults give four labels and a bar maximum of 3.
        if (intervals == null)
            setIntervals(Arrays.asList("I1", "I2", "I3", "I4"));
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        // Label padding is recomputed only when the bounds change, and only for two labels or
        // more: a single label has no gap to spread, and the division below would be by 0.
        if (changed && getRelativeLayout().getChildCount() > 1) {
            final int seekbarThumbWidth = getSeekbarThumbWidth();
            final int half = seekbarThumbWidth / 2;

            // Gap between label positions. E.g. a 500 px bar, 40 px first label, 20 px thumb and 4
            // labels give (500-40-20)/3 = 146 px.
            final int intervalWidth = (getSeekbar().getWidth() - getRelativeLayout().getChildAt(0).getWidth() - seekbarThumbWidth)
                    / (intervals == null ? 100 : intervals.size() - 1);

            ((TextView) getRelativeLayout().getChildAt(0)).setPadding(half, 0, 0, 0);

            int lastWidth = 0;
            // Each middle label is padded by the gap, minus half its own width and half of the
            // previous middle label's width. For example, with a 146 px gap and 30 px labels, the
            // second label gets 146-15-0 = 131 px and each later one gets 146-15-15 = 116 px.
            for (int i = 1; i < getRelativeLayout().getChildCount() - 1; i++) {
                final TextView label = (TextView) getRelativeLayout().getChildAt(i);
                final int childWidth = label.getWidth();
                label.setPadding(Math.round(intervalWidth - childWidth / 2 - lastWidth / 2), 0, 0, 0);
                lastWidth = childWidth;
            }

            // The last label's padding subtracts its full width and half a thumb. For example,
            // 146-30-10 = 106 px. With exactly two labels, the loop above is skipped and this is
            // the second label.
            final int lastIndex = getRelativeLayout().getChildCount() - 1;
            final TextView lastLabel = (TextView) getRelativeLayout().getChildAt(lastIndex);
            lastLabel.setPadding(Math.round(intervalWidth - lastLabel.getWidth() - half), 0, 0, 0);

            // The padding changed after the parent's layout pass, so the label row is measured and
            // laid out again within its current bounds to apply it.
            intervalLayout.measure(savedWidthMeasureSpec, savedHeightMeasureSpec);
            intervalLayout.layout(intervalLayout.getLeft(), intervalLayout.getTop(), intervalLayout.getRight(),
                    intervalLayout.getBottom());
        }
    }

    private int getSeekbarThumbWidth() {
        return getResources().getDimensionPixelOffset(Dimens.seekbar_thumb_width);
    }

    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        savedWidthMeasureSpec = widthMeasureSpec;
        savedHeightMeasureSpec = heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getProgress() {
        return getSeekbar().getProgress();
    }

    public void setProgress(final int progress) {
        getSeekbar().setProgress(progress);
    }

    /**
     * Call this only after onFinishInflate, because the label container is looked up in the layout
     * inflated there.
     */
    public void setIntervals(final List intervals) {
        this.intervals = intervals;

        getRelativeLayout().removeAllViews();

        int previousId = 0;
        int currentId = -1;

        // This is always true right after removeAllViews.
        if (getRelativeLayout().getChildCount() == 0) {
            String text;
            Iterator it = intervals.iterator();
            while (it.hasNext()) {
                text = (String) it.next();
                final TextView label = (TextView) LayoutInflater.from(getContext()).inflate(
                        LayoutIds.seekbar_with_intervals_labels, null).findViewById(Ids.textViewInterval);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // A lock-free counter for platforms without View.generateViewId. It retries
                    // until its compare-and-set wins, so concurrent callers never get the same id
                    // before the counter wraps past 0x00FFFFFF.
                    for (;;) {
                        final int result = nextViewId.get();
                        int newValue = result + 1;
                        if (newValue > 0x00FFFFFF)
                            newValue = 1; // Roll over to 1, not 0.
                        if (nextViewId.compareAndSet(result, newValue)) {
                            currentId = result;
                            break;
                        }
                    }
                } else
                    currentId = View.generateViewId();

                // The id must be set before the next label's RIGHT_OF rule refers to it.
                label.setId(currentId);

                label.setText(text);

                // Each label is placed to the right of the previous one
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // previousId 0 means no previous label, so the first label gets no RIGHT_OF rule.
                if (previousId > 0)
                    params.addRule(RelativeLayout.RIGHT_OF, previousId);
                label.setLayoutParams(params);

                previousId = currentId;

                getRelativeLayout().addView(label);
            }
        }
        // For example, four labels give a maximum of 3, so progress 0 to 3 selects one label.
        getSeekbar().setMax(intervals.size() - 1);
    }

    public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener listener) {
        getSeekbar().setOnSeekBarChangeListener(listener);
    }

    /**
     * This returns null if called before the child layout is inflated.
     */
    private RelativeLayout getRelativeLayout() {
        if (intervalLayout == null)
            intervalLayout = (RelativeLayout) findViewById(Ids.intervals);

        return intervalLayout;
    }

    private SeekBar getSeekbar() {
        if (seekbar == null)
            seekbar = (SeekBar) findViewById(Ids.seekbar);

        return seekbar;
    }
}
