/*
 * Produces a copy of a string with a fixed set of Arabic code points removed and one code point
 * mapped to another, and exposes the result in the package-visible normalized field. All the work
 * happens in the constructor as a chain of whole-string replacements, each applied to the output
 * of the previous one, so the object holds a finished result as soon as it is built. U+0610 to
 * U+061A, U+06D6 to U+06ED, U+0640, U+064B to U+065F and U+0670 are removed, and U+0671 becomes
 * U+0627.
 */
package com.welvetra.mquran;

/**
 * Normalize an Arabic text by stripping diacritics and annotation marks
 */
public final class ArabicNormalizer {

    final String normalized;
    private String text;

    public ArabicNormalizer(String text) {
        // The text must not be null, or the first replaceAll call throws NullPointerException.
        // replaceAll reads its first argument as a regular expression, but here each pattern is a
        // single literal character because none of these code points is a regex metacharacter.
        this.text = text;
        this.text = this.text.replaceAll("\u0610", "");
        this.text = this.text.replaceAll("\u0611", "");
        this.text = this.text.replaceAll("\u0612", "");
        this.text = this.text.replaceAll("\u0613", "");
        this.text = this.text.replaceAll("\u0614", "");
        this.text = this.text.replaceAll("\u0615", "");
        this.text = this.text.replaceAll("\u0616", "");
        this.text = this.text.replaceAll("\u0617", "");
        this.text = this.text.replaceAll("\u0618", "");
        this.text = this.text.replaceAll("\u0619", "");
        this.text = this.text.replaceAll("\u061A", "");
        // The second block removes U+06D6 through U+06ED, one call per code point, so an input of
        // U+0628 followed by U+06D6 comes out as U+0628 alone.
        this.text = this.text.replaceAll("\u06D6", "");
        this.text = this.text.replaceAll("\u06D7", "");
        this.text = this.text.replaceAll("\u06D8", "");
        this.text = this.text.replaceAll("\u06D9", "");
        this.text = this.text.replaceAll("\u06DA", "");
        this.text = this.text.replaceAll("\u06DB", "");
        this.text = this.text.replaceAll("\u06DC", "");
        this.text = this.text.replaceAll("\u06DD", "");
        this.text = this.text.replaceAll("\u06DE", "");
        this.text = this.text.replaceAll("\u06DF", "");
        this.text = this.text.replaceAll("\u06E0", "");
        this.text = this.text.replaceAll("\u06E1", "");
        this.text = this.text.replaceAll("\u06E2", "");
        this.text = this.text.replaceAll("\u06E3", "");
        this.text = this.text.replaceAll("\u06E4", "");
        this.text = this.text.replaceAll("\u06E5", "");
        this.text = this.text.replaceAll("\u06E6", "");
        this.text = this.text.replaceAll("\u06E7", "");
        this.text = this.text.replaceAll("\u06E8", "");
        this.text = this.text.replaceAll("\u06E9", "");
        this.text = this.text.replaceAll("\u06EA", "");
        this.text = this.text.replaceAll("\u06EB", "");
        this.text = this.text.replaceAll("\u06EC", "");
        this.text = this.text.replaceAll("\u06ED", "");
        // U+0640 is removed on its own, between the two ranges.
        this.text = this.text.replaceAll("\u0640", "");
        this.text = this.text.replaceAll("\u064B", "");
        this.text = this.text.replaceAll("\u064C", "");
        this.text = this.text.replaceAll("\u064D", "");
        this.text = this.text.replaceAll("\u064E", "");
        this.text = this.text.replaceAll("\u064F", "");
        this.text = this.text.replaceAll("\u0650", "");
        this.text = this.text.replaceAll("\u0651", "");
        this.text = this.text.replaceAll("\u0652", "");
        this.text = this.text.replaceAll("\u0653", "");
        this.text = this.text.replaceAll("\u0654", "");
        this.text = this.text.replaceAll("\u0655", "");
        this.text = this.text.replaceAll("\u0656", "");
        this.text = this.text.replaceAll("\u0657", "");
        this.text = this.text.replaceAll("\u0658", "");
        this.text = this.text.replaceAll("\u0659", "");
        this.text = this.text.replaceAll("\u065A", "");
        this.text = this.text.replaceAll("\u065B", "");
        this.text = this.text.replaceAll("\u065C", "");
        this.text = this.text.replaceAll("\u065D", "");
        this.text = this.text.replaceAll("\u065E", "");
        this.text = this.text.replaceAll("\u065F", "");
        this.text = this.text.replaceAll("\u0670", "");
        // This is the only substitution rather than deletion: each U+0671 is replaced by U+0627,
        // which is not in the removed set, so it survives.
        this.text = this.text.replaceAll("\u0671", "\u0627");
        // Only normalized carries the result out, because text is private and is not read again.
        this.normalized = this.text;
    }
}
