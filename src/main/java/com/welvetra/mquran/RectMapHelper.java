package com.welvetra.mquran;

import android.graphics.RectF;

import com.welvetra.mquran.mushaf.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RectMapHelper {
    /**
     * Appends rect to v's list, creating the list on first use; duplicates are kept.
     */
    static void addRect(Map addTo, Word v, RectF rect) {
        List rects;
        rects = (List) addTo.get(v);
        if (rects == null) {
            rects = new ArrayList();
            addTo.put(v, rects);
        }
        rects.add(rect);
    }
}
