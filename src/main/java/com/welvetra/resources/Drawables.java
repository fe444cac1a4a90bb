/*
 * Int drawable ids for reciter icons, one field per four-letter suffix.
 */
package com.welvetra.resources;

/**
 * Drawable ids of the reciter icons; ic_menu_audio is the default.
 */
public final class Drawables {
    /**
     * From here to ic_menu_audio_yass the ids rise in steps of one except for two gaps, which hold
     * ic_menu_audio_mute and ic_menu_audio_stream in DrawableResources.
     */
    public static final int ic_menu_audio = 0x7f020069;
    /**
     * Ids follow the alphabetical order of the suffixes, and mute and stream would sort exactly
     * into the two gaps, so a new entry placed alphabetically shifts the ids after it.
     */
    public static final int ic_menu_audio_abba = 0x7f02006a;
    public static final int ic_menu_audio_afsy = 0x7f02006b;
    public static final int ic_menu_audio_ajam = 0x7f02006c;
    public static final int ic_menu_audio_akar = 0x7f02006d;
    public static final int ic_menu_audio_alaq = 0x7f02006e;
    public static final int ic_menu_audio_ayyo = 0x7f02006f;
    public static final int ic_menu_audio_basf = 0x7f020070;
    public static final int ic_menu_audio_basi = 0x7f020071;
    public static final int ic_menu_audio_budr = 0x7f020072;
    public static final int ic_menu_audio_bukh = 0x7f020073;
    public static final int ic_menu_audio_dosa = 0x7f020074;
    public static final int ic_menu_audio_duss = 0x7f020075;
    public static final int ic_menu_audio_gham = 0x7f020076;
    public static final int ic_menu_audio_hudh = 0x7f020077;
    public static final int ic_menu_audio_husa = 0x7f020078;
    public static final int ic_menu_audio_jabe = 0x7f020079;
    public static final int ic_menu_audio_jaza = 0x7f02007a;
    public static final int ic_menu_audio_jibr = 0x7f02007b;
    public static final int ic_menu_audio_juha = 0x7f02007c;
    public static final int ic_menu_audio_matr = 0x7f02007d;
    public static final int ic_menu_audio_mins = 0x7f02007e;
    public static final int ic_menu_audio_muai = 0x7f02007f;
    public static final int ic_menu_audio_nean = 0x7f020081;
    public static final int ic_menu_audio_qaht = 0x7f020082;
    public static final int ic_menu_audio_qasi = 0x7f020083;
    public static final int ic_menu_audio_qata = 0x7f020084;
    public static final int ic_menu_audio_rifa = 0x7f020085;
    public static final int ic_menu_audio_shaa = 0x7f020086;
    public static final int ic_menu_audio_shur = 0x7f020087;
    public static final int ic_menu_audio_suds = 0x7f020089;
    public static final int ic_menu_audio_sues = 0x7f02008a;
    public static final int ic_menu_audio_tabl = 0x7f02008b;
    public static final int ic_menu_audio_tuna = 0x7f02008c;
    public static final int ic_menu_audio_yass = 0x7f02008d;
}
