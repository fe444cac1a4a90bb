/*
 * Media item backed by one or more obb files read as a single zip, covering pages from..to
 * inclusive. The archive can be supplied at construction or opened on the first getZip call. A
 * failed open is logged, getZip returns null, and the next call tries again.
 */
package com.welvetra.mquran.expansion;

import net.sf.c.logging.Logger;

import java.io.IOException;

public final class ZipMediaItem extends MediaItem
{

	private int from;
	private int to;
	private String part;
	private final String[] files;
	private com.android.vending.expansion.zipfile.ZipResourceFile zip;

	public ZipMediaItem(String expansion, String reciter, String source, String part, int from, int to,
			String[] files, com.android.vending.expansion.zipfile.ZipResourceFile zip, String pattern)
	{
		// Zip items pass a null order, and the given pattern becomes filePattern.
		super(expansion, reciter, source, pattern, null);
		this.part = part;
		this.from = from;
		this.to = to;
		this.files = files;
		this.zip = zip;

	}

	@Override
	public boolean contains(Integer page)
	{
		return page >= from && page <= to;
	}

	public com.android.vending.expansion.zipfile.ZipResourceFile getZip()
	{
		if (this.zip == null)
		{
			openZip();
		}
		return this.zip;
	}

	private synchronized void openZip()
	{
		try
		{
			Logger.debug("MEDIA", "Open zip file");
			this.zip = com.android.vending.expansion.zipfile.APKExpansionSupport.getResourceZipFile(files);
			Logger.debug("MEDIA", "Done ");
		}
		catch (IOException e)
		{
			Logger.error("MEDIA", "Unable to open zip file", e);
		}
	}

	@Override
	public int getType()
	{
		return ReciterType.ZIP;
	}

}
