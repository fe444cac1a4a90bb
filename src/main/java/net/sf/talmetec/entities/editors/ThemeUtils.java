package net.sf.talmetec.entities.editors;

import android.content.Context;
import android.content.res.TypedArray;

final class ThemeUtils {

    public static int resolveColor(Context context, int resId, int defaultValue) {
        TypedArray typedValue = context.getTheme().obtainStyledAttributes(new int[] { resId });
        try {
            return ((TypedArray)typedValue).getColor(0, defaultValue);
        }
        finally {
            typedValue.recycle();
        }
    }
}
