/*
 * Media item whose contains accepts any page from 1 to 30 inclusive. The constructor gives it an
 * empty file pattern and records a label, text and priority.
 */
package com.welvetra.mquran.expansion;

public final class JuzItem extends MediaItem
{

	private String label;
	private int minValue;
	private int maxValue;
	public String text;

	public JuzItem(String expansion, String reciter, String source, Integer order, String label,
			String text, int priority)
	{
		super(expansion, reciter, source, "", order);
		this.label = label;
		this.minValue = 1;
		this.maxValue = 30;
		this.text = text;
		this.priority = priority;
	}

	@Override
	public boolean contains(Integer page)
	{
		return page >= minValue && page <= maxValue;
	}

	@Override
	public int getType()
	{
		return ReciterType.JUZ;
	}

}
