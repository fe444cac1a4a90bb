/*
 * A media item that reports type URI and covers an inclusive range of pages.
 */
package com.welvetra.mquran.expansion;

/**
 * A reciter streamed from a URI: clips are source + "/" + the file pattern, or "bismillah".
 */
public final class RemoteMediaItem extends MediaItem
{

	public String source;
	private int from;
	private int to;

	public RemoteMediaItem(String expansion, String reciter, String source, int from, int to, String pattern)
	{
		super(expansion, reciter, source, pattern, null);
		this.source = source;
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean contains(Integer page)
	{
		// Both ends count: with from 1 and to 20, pages 1 and 20 match and 21 does not; a null
		// page throws when it is unboxed.
		return page >= from && page <= to;
	}

	@Override
	public int getType()
	{
		return ReciterType.URI;
	}
}
