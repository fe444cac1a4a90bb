/*
 * Media item covering an inclusive page range from minValue to maxValue, built only through its
 * protected no-argument constructor.
 */
package com.welvetra.mquran.expansion;

public final class RangeItem extends MediaItem
{

	private int minValue;
	private int maxValue;
	public String label;

	@Override
	public boolean contains(Integer page)
	{
		return page >= minValue && page <= maxValue;
	}

	@Override
	public int getType()
	{
		return ReciterType.RANGE;
	}

	protected RangeItem()
	{

		super(null, null, null, null, null);
	}
}
