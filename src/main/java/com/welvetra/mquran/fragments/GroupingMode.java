/*
 * Grouping choices for navigation contexts; CardGridFragment defaults a missing one to
 * ByPartAndThenByQuarter.
 */
package com.welvetra.mquran.fragments;

public enum GroupingMode {		
	ByPart,		
	ByPartAndThenByQuarter,
	ByQuarter,
	ByChapter,
	ByCustom
}
