/*
 * Holds seven int identifiers of xml resources, valued 0x7f050000 to 0x7f050006 in listed order.
 * Only pref_zoom and searchable are compile-time constants; the other five are set in the static
 * block when the class initializes.
 */
package com.welvetra.resources;

/**
 * Identifiers of the xml resources.
 */
public final class XmlRes{
    public static final int pref_audio;
    public static final int pref_display;
    public static final int pref_general;
    public static final int pref_prompter;
    public static final int pref_zoom = 0x7f050004;
    public static final int preference_headers;
    public static final int searchable = 0x7f050006;

    static {
        pref_audio = 0x7f050000;
        pref_display = 0x7f050001;
        pref_general = 0x7f050002;
        pref_prompter = 0x7f050003;
        preference_headers = 0x7f050005;
    }
}
