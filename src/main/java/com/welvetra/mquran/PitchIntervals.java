/*
 * Labels for the pitch choices, held as bare number strings without a percent sign, in insertion
 * order.
 */
package com.welvetra.mquran;

import java.util.ArrayList;

/**
 * Percentage items from 70% to 130%
 * in steps of 30%
 */

final class PitchIntervals extends ArrayList
{
	final PagesActivity activity;

	PitchIntervals(PagesActivity pagesActivity)
    {
        activity = pagesActivity;
        add("70");
        add("100");
        add("130");
    }
}
