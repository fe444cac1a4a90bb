/*
 * Keeps a sorted catalog of media parts grouped by repository key, filled from added parts and
 * from a static table of reciters. populateParts adds a placeholder entry for each reciter not yet
 * known and gives a sort order to known parts that lack one. Lookups find the parts covering an
 * index, either across all repositories or within one. Static helpers turn a part, chapter and
 * verse into either a remote URI or an asset descriptor inside a zip. They also map a repository
 * key to its menu icon.
 */
package com.welvetra.mquran.dictionary;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.welvetra.resources.Drawables;
import com.welvetra.resources.RawResources;
import com.welvetra.mquran.expansion.JuzItem;
import com.welvetra.mquran.expansion.MediaItem;
import com.welvetra.mquran.expansion.RemoteMediaItem;
import com.welvetra.mquran.expansion.ZipMediaItem;
import net.sf.c.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class ReciterCatalog {

    /**
     * Created on the first call; every later call returns that same instance.
     */
    public static ReciterCatalog getInstance() {
        if (instance == null) {
            instance = new ReciterCatalog();
        }
        return instance;
    }

    /**
     * Maps each expansion key to a list of MediaItem kept in the order added. The TreeMap iterates
     * its keys in sorted order.
     */
    public final TreeMap partsByKey = new TreeMap();

    /**
     * The list for a key is created on its first part. Duplicates are not checked, so adding the
     * same item twice stores it twice.
     */
    public void addPart(MediaItem part) {
        List parts = (List) this.partsByKey.get(part.expansion);
        if (parts == null) {
            parts = new ArrayList();
            this.partsByKey.put(part.expansion, parts);
        }
        parts.add(part);
    }

    /**
     * Returns its argument unchanged.
     */
    public static MediaItem toPart(MediaItem item) {
        return item;
    }

    /**
     * Scans every repository and collects the parts whose contains(index) is true. The TreeSet
     * keeps them sorted and keeps only one of any parts that compare as equal.
     */
    public Set getPartsByIndex(int index) {
        Set result = new TreeSet();
        for (Object entry : this.partsByKey.entrySet()) {
            List<MediaItem> parts = (List<MediaItem>) ((Map.Entry) entry).getValue();
            for (MediaItem part : parts) {
                if (part.contains(index)) {
                    result.add(part);
                }
            }
        }
        return result;
    }

    /**
     * Returns the first part, in the order added, of the given repository that covers the index.
     * It returns null when the repository is unknown or no part covers the index.
     */
    public MediaItem findPart(int index, String repo) {
        List<MediaItem> parts = (List<MediaItem>) partsByKey.get(repo);
        if (parts != null) {
            for (MediaItem part : parts) {
                if (part.contains(index)) {
                    return part;
                }
            }
        }
        return null;
    }

    /**
     * The pattern is formatted with chapter then verse. With a pattern "%03d%03d.mp3", chapter 2
     * and verse 5 give "002005.mp3", and a source "base" becomes "base/002005.mp3". The part
     * argument only appears in the error message. A null item passes the cast and throws
     * IllegalArgumentException, while a non-remote item fails the cast with ClassCastException.
     */
    public static Uri buildPartUri(MediaItem item, Integer part, Integer chapter, Integer verse) {
        RemoteMediaItem remoteItem = (RemoteMediaItem) item;
        if (remoteItem == null) {
            throw new IllegalArgumentException("Unable to find part " + part + " with " + item);
        }
        String partFile = String.format(Locale.ENGLISH, remoteItem.filePattern, chapter, verse);
        // Verse 0 always maps to the file "bismillah", whatever the chapter; this remote name has
        // no extension.
        if (verse == 0) {
            partFile = "bismillah";
        }

        String source = remoteItem.source;
        // Adds a trailing slash so the file name is never joined straight onto the last path
        // segment.
        if (!source.endsWith("/")) {
            source += "/";
        }

        return Uri.parse(source + partFile);
    }

    /**
     * Uses the same naming rules as buildPartUri, but the file is read from the item's zip, and
     * verse 0 maps to "bismillah.mp3".
     */
    public static AssetFileDescriptor openPartFile(MediaItem item, Integer part, Integer chapter, Integer verse) {
        ZipMediaItem zipItem = (ZipMediaItem) item;
        if (zipItem == null) {
            throw new IllegalArgumentException("Unable to find part " + part + " with " + item);
        }
        String partFile = String.format(Locale.ENGLISH, zipItem.filePattern, chapter, verse);
        if (verse == 0) {
            partFile = "bismillah.mp3";
        }
        return zipItem.getZip().getAssetFileDescriptor(partFile);
    }

    /**
     * Compares the key to column 0 of each row without regard to case and returns column 2.
     * Unknown keys fall back to the generic audio icon.
     */
    public static int iconForReciter(String reciter) {
        Logger.debug("MEDIAHP", "Find reciter for " + reciter);
        for (Object[] row : reciters) {
            String repo = (String) row[0];
            int icon = (Integer) row[2];
            Logger.debug("MEDIAHP", " check in " + repo);
            if (reciter.equalsIgnoreCase(repo)) {
                Logger.debug("MEDIAHP", "= > ok - " + icon);
                return icon;
            }
        }
        return Drawables.ic_menu_audio;
    }


    /**
     * Each row holds the repository key, the display name, the menu icon and a raw resource value,
     * which populateParts reads from column 3 as the sort order.
     */
    private static final Object[][] reciters = {
            {"com.welvetra.mquran.media.abasit", "Shaykh Abdul Basit [Murattal]", Drawables.ic_menu_audio_basi, RawResources.abasit},
            {"com.welvetra.mquran.media.saaj1", "Shaykh Abdullaah Al-Juhaynee", Drawables.ic_menu_audio_juha, RawResources.saaj1},
            {"com.welvetra.mquran.media.basfar1", "Shaykh Abdullah Basfar", Drawables.ic_menu_audio_basf, RawResources.basfar1},
            {"com.welvetra.mquran.media.sam1", "Shaykh Abdullah Matroud", Drawables.ic_menu_audio_matr, RawResources.sam1},
            {"com.welvetra.mquran.media.saas1", "Shaykh Abdurrahmaan As-Sudais", Drawables.ic_menu_audio_suds, RawResources.saas1},
            {"com.welvetra.mquran.media.shaatree1", "Shaykh Abu Bakr Ash-Shaatree", Drawables.ic_menu_audio_shaa, RawResources.shaatree1},
            {"com.welvetra.mquran.media.saiaaa1", "Shaykh Ahmed Ibn Ali Al Ajamy", Drawables.ic_menu_audio_ajam, RawResources.saiaaa1},
            {"com.welvetra.mquran.media.neana1", "Shaykh Ahmed Neana", Drawables.ic_menu_audio_nean, RawResources.neana1},
            {"com.welvetra.mquran.media.alaqimy1", "Shaykh Akram Al Alaqimy", Drawables.ic_menu_audio_alaq, RawResources.alaqimy1},
            {"com.welvetra.mquran.media.saarah1", "Shaykh Ali Abdur-Rahman al-Hudhaify", Drawables.ic_menu_audio_hudh, RawResources.saarah1},
            {"com.welvetra.mquran.media.jaber1", "Shaykh Ali Jaber", Drawables.ic_menu_audio_jabe, RawResources.jaber1},
            {"com.welvetra.mquran.media.suesy1", "Shaykh Ali Hajjaj AlSuesy", Drawables.ic_menu_audio_sues, RawResources.suesy1},
            {"com.welvetra.mquran.media.abbad1", "Shaykh Fares Abbad", Drawables.ic_menu_audio_abba, RawResources.abbad1},
            {"com.welvetra.mquran.media.rifai1", "Shaykh Hani Rifai", Drawables.ic_menu_audio_rifa, RawResources.rifai1},
            {"com.welvetra.mquran.media.dosary1", "Shaykh Ibrahim Al-Dosary [Warsh]", Drawables.ic_menu_audio_dosa, RawResources.dosary1},
            {"com.welvetra.mquran.media.tunaiji1", "Shaykh Khalefa Al-Tunaiji", Drawables.ic_menu_audio_tuna, RawResources.tunaiji1},
            {"com.welvetra.mquran.media.qahtanee1", "Shaykh Khalid Abdullah Al-Qahtanee", Drawables.ic_menu_audio_qaht, RawResources.qahtanee1},
            {"com.welvetra.mquran.media.muaiqly1", "Shaykh Maher Al Muaiqly", Drawables.ic_menu_audio_muai, RawResources.muaiqly1},
            {"com.welvetra.mquran.media.husary1", "Shaykh Mahmoud Khalil Husary", Drawables.ic_menu_audio_husa, RawResources.husary1},
            {"com.welvetra.mquran.media.husarymd", "Shaykh Mahmoud Khalil Husary [Mujawwad]", Drawables.ic_menu_audio_husa, RawResources.husarymd},
            {"com.welvetra.mquran.media.smbra1", "Shaykh Mishary Bin Rashid Alafasy", Drawables.ic_menu_audio_afsy, RawResources.smbra1},
            {"com.welvetra.mquran.media.tablaway1", "Shaykh Mohammad Al Tablaway", Drawables.ic_menu_audio_tabl, RawResources.tablaway1},
            {"com.welvetra.mquran.media.akareem1", "Shaykh Muhammad AbdulKareem", Drawables.ic_menu_audio_akar, RawResources.akareem1},
            {"com.welvetra.mquran.media.ayyoub1", "Shaykh Muhammad Ayyoub", Drawables.ic_menu_audio_ayyo, RawResources.ayyoub1},
            {"com.welvetra.mquran.media.jibreel1", "Shaykh Muhammad Jibreel", Drawables.ic_menu_audio_jibr, RawResources.jibreel1, RawResources.smsam1},
            {"com.welvetra.mquran.media.smsam1", "Shaykh Muhammad Siddiq al-Minshawi [Mujawwad]", Drawables.ic_menu_audio_mins, RawResources.smsam1},
            {"com.welvetra.mquran.media.minshaw1", "Shaykh Muhammad Siddiq al-Minshawi [Murattal]", Drawables.ic_menu_audio_mins, RawResources.minshaw1},
            {"com.welvetra.mquran.media.qasim1", "Shaykh Muhsin Al Qasim", Drawables.ic_menu_audio_qasi, RawResources.qasim1},
            {"com.welvetra.mquran.media.qatami1", "Shaykh Nasser Alqatami", Drawables.ic_menu_audio_qata, RawResources.qatami1},
            {"com.welvetra.mquran.media.sseg1", "Shaykh Saad El Ghamidi", Drawables.ic_menu_audio_gham, RawResources.sseg1},
            {"com.welvetra.mquran.media.yassin1", "Shaykh Sahl Yassin", Drawables.ic_menu_audio_yass, RawResources.yassin1},
            {"com.welvetra.mquran.media.bukhatir1", "Shaykh Salaah AbdulRahman Bukhatir", Drawables.ic_menu_audio_bukh, RawResources.bukhatir1},
            {"com.welvetra.mquran.media.ssab1", "Shaykh Salah Al Budair", Drawables.ic_menu_audio_budr, RawResources.ssab1},
            {"com.welvetra.mquran.media.ssbias1", "Shaykh Saood bin Ibraaheem Ash-Shuraym", Drawables.ic_menu_audio_shur, RawResources.ssbias1},
            {"com.welvetra.mquran.media.dussary1", "Shaykh Yasser Ad-Dussary", Drawables.ic_menu_audio_duss, RawResources.dussary1},
            {"com.welvetra.mquran.media.jazaery1", "Shaykh Yassin Al-Jazaery [Warsh]", Drawables.ic_menu_audio_jaza, RawResources.jazaery1}


    };

    private static ReciterCatalog instance;

    /**
     * Running it again adds nothing new, since each repository is then already present. Parts
     * added before the call are kept and only have a missing order filled in.
     */
    public void populateParts() {
        for (Object[] row : reciters) {
            String repo = (String) row[0];
            String name = (String) row[1];
            int icon = (Integer) row[2];
            int sortOrder = (Integer) row[3];
            if (!this.partsByKey.containsKey(repo)) {
                // A placeholder part built from the row, with the status text "To Load", for a
                // reciter that has no parts yet.
                this.addPart(new JuzItem(repo, name, "Playstore", sortOrder, "To Load", repo, icon));
            } else {
                //fill in a missing order on already known parts
                List<MediaItem> parts = (List<MediaItem>) partsByKey.get(repo);
                for (MediaItem part : parts) {
                    // Only a null order is replaced; an order that is already set is never
                    // overwritten.
                    if (part.order == null) {
                        part.order = sortOrder;
                    }
                }
            }
        }
    }

    /**
     * For zip items this calls getZip and discards the result. Other item types are left
     * untouched.
     */
    public static void ensureLoaded(MediaItem item){
        if(item instanceof ZipMediaItem){
            ZipMediaItem zipMediaItem = (ZipMediaItem) item;
            zipMediaItem.getZip();
        }
    }
}
