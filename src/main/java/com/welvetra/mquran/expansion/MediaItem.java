/*
 * Abstract base for media entries: each subclass reports a type and the page numbers it covers.
 * Items sort by reciter name only, so two items of one reciter compare as equal.
 */
package com.welvetra.mquran.expansion;

public abstract class MediaItem implements Comparable<MediaItem>
{

	public abstract int getType();

	public abstract boolean contains(Integer page);

	public int priority;
	public String reciter;
	public String expansion;
	public String filePattern;
	private String source;
	public Integer order;

	public MediaItem(String expansion, String reciter, String source, String filePattern, Integer order)
	{
		this.reciter = reciter;
		this.source = source;
		this.filePattern = filePattern;
		this.expansion = expansion;
		this.order = order;
	}

	@Override
	public int compareTo(MediaItem another)
	{
		// A null reciter on either side throws NullPointerException.
		return this.reciter.compareTo(another.reciter);
	}

}
