package com.welvetra.mquran;

import android.graphics.RectF;

import com.welvetra.mquran.mushaf.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RectMapHelper {
    /**
     * Appends rect to word's list, creating the list on first use; duplicates are kept.
     */
    static void addRect(Map addTo, Word word, RectF rect) {
        List rects = (List) addTo.get(word);
        if (rects == null) {
            rects = new ArrayList();
            addTo.put(word, rects);
        }
        rects.add(rect);
    }
}
