/*
 * Maps chapter and part numbers, which start at 1, to their transliterated names through two fixed
 * tables, and gives an empty string for a number outside a table.
 */
package com.welvetra.mquran.model;

/**
 * Names of the 114 chapters (suras) and the 30 parts (juz), for the labels of links.
 */
public final class NameFormatter {

    /**
     * Position i holds chapter i + 1, so the order must follow chapter numbering; inserting or
     * dropping an entry shifts every later name and changes the upper bound chapterName accepts.
     */
    private static final String[] CHAPTERS = { "Al-Fatiha", "Al-Baqara", "Al-Imran", "An-Nisa", "Al-Maida",
            "Al-Anam", "Al-Araf", "Al-Anfal", "At-Tawba", "Yunus", "Hud", "Yusuf", "Ar-Rad", "Ibrahim", "Al-Hijr",
            "An-Nahl", "Al-Isra", "Al-Kahf", "Maryam", "Ta-Ha", "Al-Anbiya", "Al-Hajj", "Al-Muminun", "An-Nur",
            "Al-Furqan", "Ash-Shuara", "An-Naml", "Al-Qasas", "Al-Ankabut", "Ar-Rum", "Luqman", "As-Sajda",
            "Al-Ahzab", "Saba", "Fatir", "Ya-Sin", "As-Saffat", "Sad", "Az-Zumar", "Ghafir", "Fussilat",
            "Ash-Shura", "Az-Zukhruf", "Ad-Dukhan", "Al-Jathiya", "Al-Ahqaf", "Muhammad", "Al-Fath", "Al-Hujurat",
            "Qaf", "Adh-Dhariyat", "At-Tur", "An-Najm", "Al-Qamar", "Ar-Rahman", "Al-Waqia", "Al-Hadid",
            "Al-Mujadila", "Al-Hashr", "Al-Mumtahana", "As-Saff", "Al-Jumua", "Al-Munafiqun", "At-Taghabun",
            "At-Talaq", "At-Tahrim", "Al-Mulk", "Al-Qalam", "Al-Haqqa", "Al-Maarij", "Nuh", "Al-Jinn",
            "Al-Muzzammil", "Al-Muddaththir", "Al-Qiyama", "Al-Insan", "Al-Mursalat", "An-Naba", "An-Naziat",
            "Abasa", "At-Takwir", "Al-Infitar", "Al-Mutaffifin", "Al-Inshiqaq", "Al-Buruj", "At-Tariq", "Al-Ala",
            "Al-Ghashiya", "Al-Fajr", "Al-Balad", "Ash-Shams", "Al-Layl", "Ad-Duha", "Ash-Sharh", "At-Tin",
            "Al-Alaq", "Al-Qadr", "Al-Bayyina", "Az-Zalzala", "Al-Adiyat", "Al-Qaria", "At-Takathur", "Al-Asr",
            "Al-Humaza", "Al-Fil", "Quraysh", "Al-Maun", "Al-Kawthar", "Al-Kafirun", "An-Nasr", "Al-Masad",
            "Al-Ikhlas", "Al-Falaq", "An-Nas" };

    /**
     * Position i holds part i + 1; the table's length, 30, is the upper bound partName accepts.
     */
    private static final String[] PARTS = { "Alif Lam Mim", "Sayaqul", "Tilka ar-Rusul", "Lan Tanalu",
            "Wal Muhsanat", "La Yuhibbullah", "Wa Idha Samiu", "Wa Law Annana", "Qalal Mala", "Wa Alamu",
            "Yatadhirun", "Wa Ma Min Dabba", "Wa Ma Ubarriu", "Rubama", "Subhanalladhi", "Qal Alam",
            "Iqtaraba", "Qad Aflaha", "Wa Qalalladhina", "Amman Khalaq", "Utlu Ma Uhiya", "Wa Man Yaqnut",
            "Wa Mali", "Fa Man Azlam", "Ilayhi Yuradd", "Ha Mim", "Qala Fa Ma Khatbukum", "Qad Samiallah",
            "Tabarakalladhi", "Amma" };

    /**
     * Chapter 1 gives "Al-Fatiha"; a number outside 1 to 114 gives "".
     */
    public static String chapterName(int number) {
        // The bound comes from CHAPTERS.length, not a constant: 114 gives CHAPTERS[113], "An-Nas",
        // while 0, negative numbers and 115 give "" instead of throwing, so callers need not check
        // the range.
        return number >= 1 && number <= CHAPTERS.length ? CHAPTERS[number - 1] : "";
    }

    /**
     * Part 30 gives "Amma"; a number outside 1 to 30 gives "".
     */
    public static String partName(int number) {
        // Likewise 1 gives PARTS[0], "Alif Lam Mim", and 31 gives "", so a label built for an
        // unknown part is empty instead of failing.
        return number >= 1 && number <= PARTS.length ? PARTS[number - 1] : "";
    }
}
