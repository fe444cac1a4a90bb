/*
 * Reads one colour attribute from the context's current theme, returning the given default when
 * the theme does not resolve it; the TypedArray is recycled in finally even if getColor throws.
 */
package net.sf.talmetec.entities.editors;

import android.content.Context;
import android.content.res.TypedArray;

final class ThemeUtils {

    public static int resolveColor(Context context, int attrId, int defaultValue) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[] { attrId });
        try {
            return attributes.getColor(0, defaultValue);
        }
        finally {
            attributes.recycle();
        }
    }
}
