/*
 * Fixed list of repeat labels, filled in the constructor. As a raw ArrayList it holds them as
 * plain objects.
 */
package com.welvetra.mquran;

import java.util.ArrayList;

/**
 * Repeat count items: 1x, 2x, 3x, 5x and INF
 */

final class RepeatCountList extends ArrayList
{
	final PagesActivity activity;
	
	/**
	 * Labels in display order, five entries, with "INF" last.
	 */
	RepeatCountList(PagesActivity pagesActivity)
	{
	    activity = pagesActivity;
	    add("1x");
	    add("2x");
	    add("3x");
	    add("5x");
	    add("INF");
	   }
}
