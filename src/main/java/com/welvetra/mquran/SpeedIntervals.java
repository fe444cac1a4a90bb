/*
 * Speed labels held as bare number strings without a percent sign. The first three match
 * PitchIntervals, and the list adds 160 up to 250.
 */
package com.welvetra.mquran;

import java.util.ArrayList;

/**
 * Percentage items from 70% to 250%
 * in steps of 30%
 */

final class SpeedIntervals extends ArrayList
{
	final PagesActivity activity;
	
	SpeedIntervals(PagesActivity pagesActivity)
    {
        activity = pagesActivity;
        add("70");
        add("100");
        add("130");
        add("160");
        add("190");
        add("220");
        add("250");
    }
}
