/*
 * Looks up one verse translation, loading the text of a whole part into a cache at a time.
 * getTranslation reloads when the source or part changes. It reads from the main expansion zip
 * through openAsset, or from a resolved file when textMode is not EXPANSION. loadTranslations then
 * fills the cache from chapter|verse|text lines keyed by phrase link. The shared ExpansionManager
 * must already exist, because it is fetched with a null context.
 */
package com.welvetra.mquran.expansion;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.welvetra.mquran.model.Link;
import net.sf.c.logging.Logger;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TranslationLoader
{

	public static TranslationLoader instance;
	private int lastPart = 0;
	private final Map<String, String> cache = new HashMap<String, String>();
	private String lastSource;

	public String getTranslation(int partNumber, int chapter, int verse, Activity activity, String source)
	{

		if (this.lastSource != source)
		{
			this.lastSource = source;
			// -1 forces the part check below to reload after a source change.
			this.lastPart = -1;
			this.cache.clear();
		}
		if (lastPart != partNumber)
		{
			try
			{
				InputStream stream = null;
				if (ExpansionManager.getInstance(null).textMode != StorageLocation.EXPANSION)
				{
					ExpansionManager manager = ExpansionManager.getInstance(null);
					String fileName = String.format(Locale.ENGLISH, "t%02d", partNumber);
					Uri text = FileHelper.resolveUri(fileName, "", manager.textMode, manager.textDir, manager.appContext);

					if (text == null)
					{
						Logger.error("TR", "No uri found for text on part " + partNumber);
						return "";
					}
					stream = FileHelper.openUriStream(text, activity);
					loadTranslations(stream);

				}
				else
				{
					AssetFileDescriptor descriptor = ExpansionManager.getInstance(null).openAsset(source,
							partNumber);
					if (descriptor != null)
					{

						stream = descriptor.createInputStream();

					}
					else
					{
						Logger.error("TR", "No asset found for text source: " + source + " on part "
								+ partNumber);
						return "";
					}
					loadTranslations(stream);

				}
				// Set only after a successful load, so a failure leaves lastPart unchanged and the
				// next call for the same part retries.
				lastPart = partNumber;
			}
			catch (Throwable e)
			{
				Logger.error("TR", "Unable to find aya " + partNumber + " " + chapter + " " + verse + " "
						+ source, e);
			}
		}
		Link link = Link.newPhrase(chapter, verse);

		// Null when the verse was not in the loaded text or loading failed; "" is returned above
		// only when no file or asset was found.
		return cache.get(link.asText());
	}

	/**
	 * extract using phrase link
	 */
	private void loadTranslations(InputStream stream) throws IOException
	{

		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				// Only lines containing '|' are parsed. Example: "2|255|text" stores text under
				// the phrase link for chapter 2, verse 255. A line with fewer than three fields
				// throws, and getTranslation catches it.
				if (line.indexOf('|') != -1)
				{
					String[] fields = line.split("\\|");
					String chapter = fields[0].trim();
					String verse = fields[1].trim();
					String translation = fields[2].trim();
					// Entries build up across parts, because the cache is cleared only when the
					// source changes.
					this.cache.put(Link.newPhraseFromText(chapter, verse).asText(), translation);
				}
			}
		}
		finally
		{
			// The stream is closed here even when parsing fails, so callers never close it
			// themselves.
			if (stream != null)
			{
				stream.close();
			}
		}

	}
}
