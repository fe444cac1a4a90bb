/*
 * Decides where page images and translation text are read from, and discovers audio media packaged
 * as expansion archives. getInstance creates one shared instance, whose prepare opens the main
 * expansion zip and falls back to sample storage for images or text when it cannot. The resulting
 * modes, together with the patched-page set, steer modeFor, openAsset and the translation loader.
 * The static loadExpansions scans media packages, reads or extracts each contents.txt to build
 * ZipMediaItem entries, and registers them in the reciter catalog before asking it to populate
 * parts. prepare also sets PageIndex.debugMode, which defaultTranslations reads afterwards.
 */
package com.welvetra.mquran.expansion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;

import com.welvetra.mquran.LoadProgressListener;
import com.welvetra.mquran.mushaf.PageIndex;
import com.welvetra.mquran.mushaf.ResourceProvider;
import com.welvetra.mquran.dictionary.ReciterCatalog;
import com.welvetra.resources.ArrayResources;
import com.welvetra.resources.StringRes;
import net.sf.c.logging.Logger;
import net.sf.ralberex.ExpansionFile;
import net.sf.ralberex.ExpansionFiles;
import net.sf.ralberex.ExpansionType;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.MediaScannerClient;
import net.sf.talmetec.storage.StorageLocation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public final class ExpansionManager implements ResourceProvider
{
	private final String mediaPackage = "com.welvetra.mquran.media";
	private final String donatePackage = "com.welvetra.mquran.donate";

	/**
	 * Created lazily by getInstance; later calls ignore their Context argument, so the context
	 * passed first is the one kept in appContext.
	 */
	private static ExpansionManager instance;

	public final Context appContext;
	/**
	 * Messages from the latest prepare call; prepare clears it on entry and returns true only when
	 * it is still empty at the end.
	 */
	public final List<String> errors = new ArrayList<String>();
	/**
	 * Parsed from a string resource with Integer.parseInt, so a non-numeric value throws during
	 * construction; prepare passes it when opening the expansion zip.
	 */
	public int obbVersion;
	/**
	 * Names from the patched_pages array resource; modeFor serves these from sample storage
	 * whatever imageMode is.
	 */
	private Set<String> patchedPages = new HashSet<String>();

	public int imageMode;
	public int textMode;
	public File textDir;
	public File imageDir;
	/**
	 * Shared by image and text lookups: the text branch of prepare reuses a zip already opened for
	 * images instead of opening another.
	 */
	public com.android.vending.expansion.zipfile.ZipResourceFile mainExpansion;

	private ExpansionManager(Context context, int image, int text)
	{
		Logger.debug("STORAGE", "Donate version installed " + isDonateInstalled(context));
		// obbVersion has to be set before prepare runs, because prepare uses it to open the zip.
		obbVersion = Integer.parseInt(context.getResources().getString(StringRes.obbversion));
		this.appContext = context;
		prepare(context, image, text);
		String[] patched = context.getResources().getStringArray(ArrayResources.patched_pages);
		for (String patch : patched)
		{
			this.patchedPages.add(patch);
		}
	}

	/**
	 * Example: a part listed in patched_pages returns SAMPLE even while imageMode is EXPANSION;
	 * any other part returns imageMode.
	 */
	public int modeFor(String part)
	{
		if (patchedPages.contains(part))
		{
			return StorageLocation.SAMPLE;
		}
		else
		{
			return imageMode;
		}
	}

	/**
	 * Each requested EXPANSION mode falls back to SAMPLE when no zip is available. The other mode
	 * values are stored as given.
	 */
	public boolean prepare(Context context, int image, int text)
	{
		this.errors.clear();
		this.imageMode = image;
		this.textMode = text;
		if (imageMode == StorageLocation.EXPANSION)
		{
			try
			{
				// Opened even if a zip is already held. If this throws, mainExpansion keeps its
				// previous value, and the null check below sees that value.
				mainExpansion = ExpansionFiles.openExpansionZip(context, obbVersion);
			}
			catch (IOException e)
			{
				Logger.error("STORAGE", "Unable to read apkexpansion", e);
				errors.add(e.toString());
			}
			Logger.debug("STORAGE", "Local image file " + mainExpansion);
			if (mainExpansion == null)
			{
				Logger.error("STORAGE", "No expansion found for images. Reverting to sample data");
				errors.add("No expansion found for images. Reverting to sample data");
				// This fallback also turns on PageIndex.debugMode, which cuts defaultTranslations
				// down to a single entry.
				imageMode = StorageLocation.SAMPLE;
				PageIndex.debugMode = true;
			}
			else
			{
				PageIndex.debugMode = false;
			}
		}
		if (textMode == StorageLocation.EXPANSION)
		{

			try
			{
				// With both modes set to EXPANSION, the zip opened for images is reused here, so
				// the file is opened once.
				if (mainExpansion == null)
				{
					mainExpansion = ExpansionFiles.openExpansionZip(context, obbVersion);

				}
			}
			catch (IOException e)
			{
				// Unlike the image branch, the exception is only logged; the null check below adds
				// the error message.
				Logger.error("STORAGE", "Load extensions", e);
			}
			Logger.debug("STORAGE", "Local image file " + mainExpansion);
			if (mainExpansion == null)
			{
				Logger.error("STORAGE", "No expansion found for text. Reverting to sample data");
				errors.add("No expansion found for text. Reverting to sample data");
				textMode = StorageLocation.SAMPLE;
			}
		}

		return errors.isEmpty();
	}

	/**
	 * Rebuilds the reciter catalog from scratch. partsByKey is cleared first, so the storage check
	 * below leaves the catalog empty when it throws.
	 */
	public static void loadExpansions(Context context, LoadProgressListener listener) throws IOException
	{
		ReciterCatalog.getInstance().partsByKey.clear();

		Logger.debug("STORAGE", "Search extensions");
		long time = System.nanoTime();

		// MAIN and PATCH results from the same media package land in this one map. The TreeMap
		// makes iteration follow key order.
		Map<String, ExpansionFile> files = new TreeMap<String, ExpansionFile>();
		if (!ExpansionFiles.isStorageReady())
		{
			throw new RuntimeException("External storage state non mounted: "
					+ Environment.getExternalStorageState());
		}
		ExpansionFiles.collectExpansions(context, "com.welvetra.mquran.media", files, ExpansionType.MAIN);
		ExpansionFiles.collectExpansions(context, "com.welvetra.mquran.media", files, ExpansionType.PATCH);
		Logger.debug("APKEXP", "Media " + files);
		ExpansionFile[] expansionFiles = new ExpansionFile[files.size()];
		files.values().toArray(expansionFiles);

		Logger.debug("STORAGE", "Found " + expansionFiles.length + " expansions");
		for (ExpansionFile expansion : expansionFiles)
		{
			Logger.debug("STORAGE", "Analysing " + expansion.fileName);
			if (listener != null)
			{
				listener.onProgress(100, "Load " + expansion.fileName);
			}
			// An expansion is analysed only when at least one of its main or patch paths is an
			// existing directory; otherwise it is just logged.
			if (!(expansion.mainFile != null && expansion.mainFile.exists() && expansion.mainFile.isDirectory())
					&& !(expansion.patchFile != null && expansion.patchFile.exists() && expansion.patchFile.isDirectory()))
			{
				Logger.debug("STORAGE", "=>" + expansion.mainFile + " or " + expansion.patchFile
						+ " is not a directory");
			}
			else
			{
				Properties contents = new Properties();
				File[] dirs = new File[2];
				dirs[0] = expansion.mainFile;
				dirs[1] = expansion.patchFile;
				String[] obbFiles = ExpansionFiles.findObbFiles(dirs);

				if (obbFiles.length > 0)
				{

					// Prefers a contents.txt in the patch directory, and falls back to the main
					// directory when that file is absent.
					File contentFile = expansion.patchFile != null ? new File(expansion.patchFile, "contents.txt") : null;
					if ((contentFile == null || !contentFile.exists()) && expansion.mainFile != null)
					{
						contentFile = new File(expansion.mainFile, "contents.txt");
					}
					com.android.vending.expansion.zipfile.ZipResourceFile zip = null;
					// With no contents.txt on disk, the obb files are opened as one zip and its
					// contents.txt is copied out. Later scans then read the plain file instead of
					// opening the archive, and this zip is handed to the item.
					if (!contentFile.exists())
					{
						Logger.debug("STORAGE", "=>build contents files on " + contentFile);
						zip = com.android.vending.expansion.zipfile.APKExpansionSupport.getResourceZipFile(obbFiles);
						if (zip != null)
						{
							try
							{
								InputStream text = zip.getInputStream("contents.txt");
								try
								{
									contents.load(text);
									FileOutputStream out = new FileOutputStream(contentFile);
									contents.store(out, null);
									out.close();
								}
								finally
								{
									text.close();
								}
							}
							catch (Exception e)
							{
								Logger.error("STORAGE", "=>error when extracting obb contents files", e);
							}
						}
						else
						{
							// A null contents skips item creation below for this expansion.
							contents = null;
							Logger.debug("STORAGE", "=> contents.txt in obb not found");
						}
					}
					else
					{
						Logger.debug("STORAGE", "=>read contents files");

						// On this path zip stays null, so the ZipMediaItem opens its archive
						// lazily through getZip.
						InputStream text = new FileInputStream(contentFile);
						contents.load(text);

						text.close();
					}
					if (contents != null)
					{
						try
						{
							// para holds a range such as "1-15": the text before the last dash
							// gives partFrom 1, and the text after it gives partTo 15. A missing
							// property or a non-numeric bound is caught below, and the expansion
							// is skipped.
							String para = contents.getProperty("para");
							String partFrom = para.substring(0, para.lastIndexOf("-")).trim();
							String partTo = para.substring(para.lastIndexOf("-") + 1).trim();
							String reciter = contents.getProperty("reciter");
							String source = contents.getProperty("source");
							String part = contents.getProperty("part");

							MediaItem item = new ZipMediaItem(expansion.fileName, reciter, source, part,
									Integer.parseInt(partFrom), Integer.parseInt(partTo),
									obbFiles, zip, "%03d%03d.mp3");
							ReciterCatalog.getInstance().addPart(item);

						}
						catch (Exception e)
						{
							Logger.error("STORAGE", "Unable to find media", e);
						}
					}

				}
				else
				{
					Logger.debug("STORAGE", "=>" + expansion.fileName + " doesn't contain obb files");
				}
			}
		}
		time = System.nanoTime() - time;
		Logger.debug("STORAGE", "Extensions loaded in " + time / 1000000 + "ms");
		// populateParts runs once, after every item has been added, even when none were found.
		ReciterCatalog.getInstance().populateParts();
		if (ReciterCatalog.getInstance().partsByKey.size() == 0)
		{
			Logger.error("STORAGE", "No expansion found for sound");
		}
	}

	/**
	 * Not synchronized. The first call fixes both modes to EXPANSION, and a null context on that
	 * call fails in the constructor. Later callers, including TranslationLoader passing null,
	 * receive the existing instance.
	 */
	public static ExpansionManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new ExpansionManager(context, StorageLocation.EXPANSION, StorageLocation.EXPANSION);
		}
		return instance;
	}

	/**
	 * Creates an empty contents file in the given directory if it is missing.
	 */
	public static void ensureContents(Context context, File sampleData)
	{
		File file = new File(sampleData, "contents.txt");
		if (!file.exists())
		{
			try
			{
				// A failure to create the file is ignored, and the media scanner is still given
				// the path.
				file.createNewFile();
			}
			catch (IOException e)
			{
			}
			new MediaScannerClient(context, file);
		}
	}

	/**
	 * Requires prepare to have opened mainExpansion, and throws otherwise. For a missing entry it
	 * passes on whatever getAssetFileDescriptor returns, and TranslationLoader checks that result
	 * for null.
	 */
	public AssetFileDescriptor openAsset(String source, int part)
	{
		if (mainExpansion == null)
		{
			throw new RuntimeException("Main expansion not found");
		}

		// Locale.ENGLISH keeps ASCII digits, e.g. source "x" and part 7 give "x/t07".
		String path = source + "/" + String.format(Locale.ENGLISH, "t%02d", part);
		Logger.debug("STORAGE", "Seardhx " + path);
		return mainExpansion.getAssetFileDescriptor(path);
	}

	public boolean hasMainExpansion()
	{
		return mainExpansion != null;
	}

	/**
	 * Always resolves against sample storage with an empty second argument and no directory,
	 * whatever imageMode or textMode are.
	 */
	@Override
	public InputStream openStream(String fileName) throws IOException
	{
		return FileHelper.openUriStream(
				FileHelper.resolveUri(fileName, "", StorageLocation.SAMPLE, null, appContext), appContext);
	}

	/**
	 * Depends on the PageIndex.debugMode value last set by prepare: debug mode yields one
	 * translation, otherwise three.
	 */
	public static Set<String> defaultTranslations()
	{
		Set<String> translations = new HashSet<String>();
		if (PageIndex.debugMode)
		{
			translations.add("fr.hamidullah");
		}
		else
		{
			translations.add("en.sahih");
			translations.add("en.transliteration");
			translations.add("fr.hamidullah");
		}
		return translations;
	}

	
	
	/**
	 * True when the package has a signature whose MD5 hex digest equals the stored fingerprint. A
	 * missing package or any exception yields false. The constructor only logs the result.
	 */
	private static boolean isDonateInstalled(Context context)
	{
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.welvetra.mquran.donate",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : packageInfo.signatures)
			{
				MessageDigest md = MessageDigest.getInstance("MD5");

				md.update(signature.toByteArray());
				// BigInteger with signum 1 reads the digest as positive, and toString(16) omits
				// leading zeros, so this string can be shorter than 32 characters.
				String currentSignature = new BigInteger(1, md.digest()).toString(16);
				Logger.debug("findApiNøgle", "md5fingerprint: " + currentSignature);
				if (currentSignature.equals("4018d57921e476521aac78ba816a3f8b"))
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

}
