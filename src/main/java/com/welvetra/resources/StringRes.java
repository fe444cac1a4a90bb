/*
 * Maps each string name to a fixed int identifier through public static final fields of a class
 * that cannot be subclassed, so callers write StringRes.name instead of a raw number. Most fields
 * get their value where they are declared, which makes them compile-time constants: Java copies
 * the value into every class that reads them, so a reader compiled against an old value keeps it
 * until it is recompiled. The other 52 fields are declared without a value and are each assigned
 * once in the static block at the end. Those 52 are read at run time, and class initialization
 * guarantees the block has run before any of them is read.
 */
package com.welvetra.resources;

/**
 * Identifiers of the string resources.
 */
public final class StringRes{
    /**
     * Upper-case names are listed before all lower-case ones, as sorting by character code puts
     * them. Each of these names has a _Summary partner one above it, such as 0x7f070015 here and
     * 0x7f070016 next. From here down to TAG_NAME_Summary the values rise by one per line and end
     * at 0x7f070052.
     */
    public static final int NAVIGATIONCONTEXT_COLOR = 0x7f070015;
    public static final int NAVIGATIONCONTEXT_COLOR_Summary = 0x7f070016;
    public static final int NAVIGATIONCONTEXT_ICON = 0x7f070017;
    public static final int NAVIGATIONCONTEXT_ICON_Summary = 0x7f070018;
    public static final int NAVIGATIONCONTEXT_ID = 0x7f070019;
    public static final int NAVIGATIONCONTEXT_ID_Summary = 0x7f07001a;
    public static final int NAVIGATIONCONTEXT_MODE = 0x7f07001b;
    public static final int NAVIGATIONCONTEXT_MODE_Summary = 0x7f07001c;
    public static final int NAVIGATIONCONTEXT_NAME = 0x7f07001d;
    public static final int NAVIGATIONCONTEXT_NAME_Summary = 0x7f07001e;
    public static final int NAVIGATIONCONTEXT_ORDER = 0x7f07001f;
    public static final int NAVIGATIONCONTEXT_ORDER_Summary = 0x7f070020;
    /**
     * NAVIGATIONENTRYLINKS_ is listed before NAVIGATIONENTRY_ because 'L' has a lower character
     * code than '_'. The values follow that listed order: this pair is 0x7f070021 and 0x7f070022,
     * and NAVIGATIONENTRY_COLOR is 0x7f070025.
     */
    public static final int NAVIGATIONENTRYLINKS_ID = 0x7f070021;
    public static final int NAVIGATIONENTRYLINKS_ID_Summary = 0x7f070022;
    public static final int NAVIGATIONENTRYLINKS_LINK = 0x7f070023;
    public static final int NAVIGATIONENTRYLINKS_LINK_Summary = 0x7f070024;
    public static final int NAVIGATIONENTRY_COLOR = 0x7f070025;
    public static final int NAVIGATIONENTRY_COLOR_Summary = 0x7f070026;
    public static final int NAVIGATIONENTRY_DESCRIPTION = 0x7f070027;
    public static final int NAVIGATIONENTRY_DESCRIPTION_Summary = 0x7f070028;
    public static final int NAVIGATIONENTRY_ICON = 0x7f070029;
    public static final int NAVIGATIONENTRY_ICON_Summary = 0x7f07002a;
    public static final int NAVIGATIONENTRY_ID = 0x7f07002b;
    public static final int NAVIGATIONENTRY_ID_Summary = 0x7f07002c;
    public static final int NAVIGATIONENTRY_LINKS = 0x7f07002d;
    public static final int NAVIGATIONENTRY_LINKS_Summary = 0x7f07002e;
    public static final int NAVIGATIONENTRY_NAME = 0x7f07002f;
    public static final int NAVIGATIONENTRY_NAME_Summary = 0x7f070030;
    public static final int NAVIGATIONENTRY_ORDER = 0x7f070031;
    public static final int NAVIGATIONENTRY_ORDER_Summary = 0x7f070032;
    /**
     * The NOTE_ pairs continue the same one-per-line run, from 0x7f070033 up to
     * NOTE_VISIBILITY_Summary at 0x7f070046.
     */
    public static final int NOTE_BACKGROUNDCOLOR = 0x7f070033;
    public static final int NOTE_BACKGROUNDCOLOR_Summary = 0x7f070034;
    public static final int NOTE_CONTENTS = 0x7f070035;
    public static final int NOTE_CONTENTS_Summary = 0x7f070036;
    public static final int NOTE_DATE = 0x7f070037;
    public static final int NOTE_DATE_Summary = 0x7f070038;
    public static final int NOTE_ID = 0x7f070039;
    public static final int NOTE_ID_Summary = 0x7f07003a;
    public static final int NOTE_LINK = 0x7f07003b;
    public static final int NOTE_LINK_Summary = 0x7f07003c;
    public static final int NOTE_PAGE = 0x7f07003d;
    public static final int NOTE_PAGE_Summary = 0x7f07003e;
    public static final int NOTE_POSITION = 0x7f07003f;
    public static final int NOTE_POSITION_Summary = 0x7f070040;
    public static final int NOTE_TEXTCOLOR = 0x7f070041;
    public static final int NOTE_TEXTCOLOR_Summary = 0x7f070042;
    public static final int NOTE_TITLE = 0x7f070043;
    public static final int NOTE_TITLE_Summary = 0x7f070044;
    public static final int NOTE_VISIBILITY = 0x7f070045;
    public static final int NOTE_VISIBILITY_Summary = 0x7f070046;
    /**
     * TAGGED_ is listed before TAG_ for the same character-code reason ('G' sorts before '_'). The
     * run continues without a break: TAGGED_ID is 0x7f070047, and TAG_NAME_Summary ends the
     * upper-case block at 0x7f070052.
     */
    public static final int TAGGED_ID = 0x7f070047;
    public static final int TAGGED_ID_Summary = 0x7f070048;
    public static final int TAGGED_LINK = 0x7f070049;
    public static final int TAGGED_LINK_Summary = 0x7f07004a;
    public static final int TAGGED_TAG = 0x7f07004b;
    public static final int TAGGED_TAG_Summary = 0x7f07004c;
    public static final int TAG_COLOR = 0x7f07004d;
    public static final int TAG_COLOR_Summary = 0x7f07004e;
    public static final int TAG_ID = 0x7f07004f;
    public static final int TAG_ID_Summary = 0x7f070050;
    public static final int TAG_NAME = 0x7f070051;
    public static final int TAG_NAME_Summary = 0x7f070052;
    /**
     * The abc_ names hold the lowest values in the class, 0x7f070000 through 0x7f070012, even
     * though they are listed after the upper-case block. A value's place in the numbering
     * therefore cannot be inferred from a name's place in the list.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
    public static final int abc_action_bar_up_description = 0x7f070003;
    public static final int abc_action_menu_overflow_description = 0x7f070004;
    public static final int abc_action_mode_done = 0x7f070005;
    public static final int abc_activity_chooser_view_see_all = 0x7f070006;
    public static final int abc_activitychooserview_choose_application = 0x7f070007;
    public static final int abc_capital_off = 0x7f070008;
    public static final int abc_capital_on = 0x7f070009;
    public static final int abc_search_hint = 0x7f07000a;
    public static final int abc_searchview_description_clear = 0x7f07000b;
    public static final int abc_searchview_description_query = 0x7f07000c;
    public static final int abc_searchview_description_search = 0x7f07000d;
    public static final int abc_searchview_description_submit = 0x7f07000e;
    public static final int abc_searchview_description_voice = 0x7f07000f;
    public static final int abc_shareactionprovider_share_with = 0x7f070010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
    public static final int abc_toolbar_collapse_description = 0x7f070012;
    /**
     * The main lower-case run starts here at 0x7f070053, the value right after TAG_NAME_Summary.
     * It continues in listed order up to zoom3title at 0x7f070144, with some names taking values
     * from other ranges instead.
     */
    public static final int about = 0x7f070053;
    public static final int aboutfile = 0x7f070054;
    /**
     * accept falls outside the neighbouring run: aboutfile is 0x7f070054 and action_settings is
     * 0x7f070055, but accept is 0x7f070145. It is the first of a second run of values, 0x7f070145
     * to 0x7f070166, whose names are spread through the list.
     */
    public static final int accept = 0x7f070145;
    public static final int action_settings = 0x7f070055;
    public static final int add = 0x7f070056;
    public static final int add_note = 0x7f070057;
    public static final int annotationTextSizesummary = 0x7f070058;
    public static final int annotationTextSizetitle = 0x7f070059;
    /**
     * Declared without a value, so this is not a compile-time constant. The static block sets it
     * to 0x7f07005a, and it cannot serve as a switch case label or an annotation value. Reading it
     * from another class triggers initialization of StringRes. Together with app_name (0x7f07005b)
     * it fills the numbers between annotationTextSizetitle (0x7f070059) and arTextSizesummary
     * (0x7f07005c).
     */
    public static final int api;
    public static final int app_name;
    /**
     * Belongs to the second run: 0x7f070146 follows accept's 0x7f070145, while its neighbour api
     * is 0x7f07005a.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f070146;
    public static final int arTextSizesummary = 0x7f07005c;
    public static final int arTextSizetitle = 0x7f07005d;
    public static final int arfontNamessummary = 0x7f07005e;
    public static final int arfontNamestitle = 0x7f07005f;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f070147;
    public static final int auth_google_play_services_client_google_display_name = 0x7f070148;
    public static final int back = 0x7f070060;
    public static final int bookmark = 0x7f070061;
    public static final int bottom_sheet_behavior = 0x7f070149;
    public static final int buyTheDonateVersion = 0x7f070062;
    public static final int chapter = 0x7f070063;
    public static final int character_counter_pattern = 0x7f07014a;
    public static final int checkApkData = 0x7f070064;
    public static final int choose_log_directory = 0x7f070065;
    public static final int choose_log_file = 0x7f070066;
    public static final int close = 0x7f070067;
    /**
     * 0x7f070013 continues the abc_ block (which ends at 0x7f070012) even though this name is
     * listed far below it. status_bar_notification_info_overflow takes the next value, 0x7f070014.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f070013;
    public static final int contextsettings = 0x7f070068;
    public static final int copy = 0x7f070069;
    /**
     * Blank final, set to 0x7f07006a in the static block, which places it between copy
     * (0x7f070069) and createNewTag (0x7f07006b).
     */
    public static final int copyInClipboard;
    public static final int createNewTag = 0x7f07006b;
    /**
     * createNewTag is listed above create_calendar_message because 'N' sorts before '_'. These two
     * calendar names take consecutive values 0x7f07014b and 0x7f07014c from the second run.
     */
    public static final int create_calendar_message = 0x7f07014b;
    public static final int create_calendar_title = 0x7f07014c;
    public static final int csv_format_comma = 0x7f07006c;
    public static final int csv_format_dotcomma = 0x7f07006d;
    public static final int csv_format_tab = 0x7f07006e;
    public static final int decline = 0x7f07014d;
    public static final int decreaseReadCount = 0x7f07006f;
    public static final int deleteTag = 0x7f070070;
    public static final int dialog_color_picker = 0x7f070071;
    public static final int disableCheckNewVersion_summary = 0x7f070072;
    public static final int disableCheckNewVersion_title = 0x7f070073;
    public static final int disablePitchAndSpeed_summary = 0x7f070074;
    public static final int disablePitchAndSpeed_title = 0x7f070075;
    public static final int disablePitch_summary = 0x7f070076;
    public static final int disablePitch_title = 0x7f070077;
    /**
     * Blank final, set to 0x7f070078, so the main run continues from disablePitch_title
     * (0x7f070077) to downloaderTitle (0x7f070079) with no value skipped.
     */
    public static final int donate;
    public static final int downloaderTitle = 0x7f070079;
    public static final int edit_tags = 0x7f07007a;
    public static final int editor_contentshint = 0x7f07007b;
    public static final int editor_delete = 0x7f07007c;
    public static final int editor_save = 0x7f07007d;
    public static final int editor_titlehint = 0x7f07007e;
    public static final int editor_visibilityhint = 0x7f07007f;
    public static final int enableHTTPServer = 0x7f070080;
    /**
     * Blank final, set to 0x7f070081 between enableHTTPServer (0x7f070080) and exportDataToSD
     * (0x7f070082).
     */
    public static final int error;
    public static final int exportDataToSD = 0x7f070082;
    public static final int exportDataToSDLocal = 0x7f070083;
    public static final int faq = 0x7f070084;
    /**
     * faqfile (0x7f070085) and helpfile (0x7f070087) are blank finals that alternate with the
     * constants faq (0x7f070084) and help (0x7f070086).
     */
    public static final int faqfile;
    public static final int help = 0x7f070086;
    public static final int helpfile;
    public static final int importDataToSD = 0x7f070088;
    public static final int increaseReadCount = 0x7f070089;
    public static final int infos = 0x7f07008a;
    public static final int keepscreenon_summary = 0x7f07008b;
    public static final int keepscreenon_title = 0x7f07008c;
    /**
     * One of two blank finals whose value comes from the second run: 0x7f07014e, between decline
     * (0x7f07014d) and notification_download_complete (0x7f07014f). As a result, the next name
     * leanLevel continues the main run directly from keepscreenon_title's 0x7f07008c.
     */
    public static final int kilobytes_per_second;
    public static final int leanLevel = 0x7f07008d;
    public static final int learnLevelShortcut = 0x7f07008e;
    public static final int list_base_layout_chooseformat = 0x7f07008f;
    public static final int list_base_layout_createItem = 0x7f070090;
    public static final int list_base_layout_exportItems = 0x7f070091;
    public static final int list_base_layout_filter = 0x7f070092;
    public static final int list_base_layout_importItems = 0x7f070093;
    public static final int list_edit_item_delete = 0x7f070094;
    public static final int list_edit_item_save = 0x7f070095;
    public static final int list_importOption = 0x7f070096;
    public static final int list_importOption_append = 0x7f070097;
    public static final int list_importOption_replace = 0x7f070098;
    public static final int list_item_count = 0x7f070099;
    public static final int list_unable_toadd = 0x7f07009a;
    public static final int list_unable_toexport = 0x7f07009b;
    public static final int list_unable_toexport_details = 0x7f07009c;
    public static final int listimport_extractingData = 0x7f07009d;
    public static final int listimport_importDone = 0x7f07009e;
    public static final int listimport_importHints = 0x7f07009f;
    public static final int listimport_importItems = 0x7f0700a0;
    public static final int listimport_processingData = 0x7f0700a1;
    public static final int loading = 0x7f0700a2;
    public static final int logs_files_not_found = 0x7f0700a3;
    public static final int lookAtTheAd = 0x7f0700a4;
    public static final int manageTags = 0x7f0700a5;
    public static final int mediaTitle = 0x7f0700a6;
    public static final int medias = 0x7f0700a7;
    public static final int mobile_network_only = 0x7f0700a8;
    public static final int mobile_network_only_continue = 0x7f0700a9;
    public static final int moveExpansionData = 0x7f0700aa;
    /**
     * Blank final, set to 0x7f0700ab, between moveExpansionData (0x7f0700aa) and movetoChapter
     * (0x7f0700ac).
     */
    public static final int moveto;
    public static final int movetoChapter = 0x7f0700ac;
    public static final int movetoPage = 0x7f0700ad;
    public static final int movetoPart = 0x7f0700ae;
    public static final int movetoPhrase = 0x7f0700af;
    public static final int movetoQuarter = 0x7f0700b0;
    public static final int navigation = 0x7f0700b1;
    /**
     * need_storage_access, need_storage_access_to_read_audio and no_audio_file are blank finals
     * taking 0x7f0700b2 to 0x7f0700b4, so the run goes on from navigation (0x7f0700b1) to
     * note_contents (0x7f0700b5).
     */
    public static final int need_storage_access;
    public static final int need_storage_access_to_read_audio;
    public static final int no_audio_file;
    public static final int note_contents = 0x7f0700b5;
    public static final int note_title = 0x7f0700b6;
    public static final int notes = 0x7f0700b7;
    /**
     * These two download notifications take consecutive values from the second run, 0x7f07014f and
     * 0x7f070150.
     */
    public static final int notification_download_complete = 0x7f07014f;
    public static final int notification_download_failed = 0x7f070150;
    /**
     * obbsize, obbversion and ok are blank finals set to 0x7f0700b8, 0x7f0700b9 and 0x7f0700ba.
     * The run then resumes with on_upgrade_error at 0x7f0700bb.
     */
    public static final int obbsize;
    public static final int obbversion;
    public static final int ok;
    public static final int on_upgrade_error = 0x7f0700bb;
    public static final int onlinehelp = 0x7f0700bc;
    public static final int page = 0x7f0700bd;
    public static final int part = 0x7f0700be;
    public static final int pause = 0x7f0700bf;
    public static final int phrase = 0x7f0700c0;
    /**
     * Blank final, set to 0x7f0700c1, between phrase (0x7f0700c0) and play (0x7f0700c2).
     */
    public static final int pitch;
    public static final int play = 0x7f0700c2;
    public static final int playbackspeedsummary = 0x7f0700c3;
    public static final int playbackspeedtitle = 0x7f0700c4;
    /**
     * Both please_install_ names are blank finals, set to 0x7f0700c5 and 0x7f0700c6, which sit
     * between playbackspeedtitle and pref_audio_desc.
     */
    public static final int please_install_audio_recoder;
    public static final int please_install_google_speech_recognizer;
    public static final int pref_audio_desc = 0x7f0700c7;
    public static final int pref_audio_title = 0x7f0700c8;
    public static final int pref_display_desc = 0x7f0700c9;
    public static final int pref_display_title = 0x7f0700ca;
    public static final int pref_general_desc = 0x7f0700cb;
    public static final int pref_general_title = 0x7f0700cc;
    public static final int pref_prompter_desc = 0x7f0700cd;
    public static final int pref_prompter_title = 0x7f0700ce;
    public static final int pref_zoom_desc = 0x7f0700cf;
    public static final int pref_zoom_title = 0x7f0700d0;
    public static final int press_color_to_apply = 0x7f0700d1;
    public static final int prompter = 0x7f0700d2;
    public static final int prompterCustomsummary = 0x7f0700d3;
    public static final int prompterCustomtitle = 0x7f0700d4;
    public static final int prompterFastsummary = 0x7f0700d5;
    public static final int prompterFasttitle = 0x7f0700d6;
    public static final int prompterNormalsummary = 0x7f0700d7;
    public static final int prompterNormaltitle = 0x7f0700d8;
    public static final int prompterSlowsummary = 0x7f0700d9;
    public static final int prompterSlowtitle = 0x7f0700da;
    public static final int quarter = 0x7f0700db;
    public static final int reactivateonlinehelp = 0x7f0700dc;
    public static final int readCount = 0x7f0700dd;
    public static final int readLevel = 0x7f0700de;
    public static final int readLevelShortcut = 0x7f0700df;
    /**
     * Blank final, set to 0x7f0700e0, between readLevelShortcut (0x7f0700df) and record
     * (0x7f0700e1).
     */
    public static final int recently_read;
    public static final int record = 0x7f0700e1;
    public static final int remove = 0x7f0700e2;
    public static final int repeat = 0x7f0700e3;
    /**
     * Constants and blank finals interleave in this group. scrollCustom, scrollDisable, scrollFast
     * and scrollNormal are set to 0x7f0700e4 through 0x7f0700e7 in the static block, scrollRatio
     * is a constant at 0x7f0700e8, and scrollSlow goes back to the static block at 0x7f0700e9.
     */
    public static final int scrollCustom;
    public static final int scrollDisable;
    public static final int scrollFast;
    public static final int scrollNormal;
    public static final int scrollRatio = 0x7f0700e8;
    public static final int scrollSlow;
    public static final int scrollSpeed = 0x7f0700ea;
    /**
     * Blank final, set to 0x7f0700eb, between scrollSpeed (0x7f0700ea) and searchInfo
     * (0x7f0700ec).
     */
    public static final int search;
    public static final int searchInfo = 0x7f0700ec;
    public static final int search_hint = 0x7f0700ed;
    public static final int selectArea = 0x7f0700ee;
    /**
     * setplaybackspeed and setrepeatOptions are blank finals set to 0x7f0700ef and 0x7f0700f0,
     * while setsearchlang right after them is a constant at 0x7f0700f1.
     */
    public static final int setplaybackspeed;
    public static final int setrepeatOptions;
    public static final int setsearchlang = 0x7f0700f1;
    public static final int settings = 0x7f0700f2;
    /**
     * share, share_as_image, share_as_text and showLogs are blank finals with consecutive values
     * 0x7f0700f3 to 0x7f0700f6. The showcase_ constants that follow continue from 0x7f0700f7.
     */
    public static final int share;
    public static final int share_as_image;
    public static final int share_as_text;
    public static final int showLogs;
    public static final int showcase_actionsdescription = 0x7f0700f7;
    public static final int showcase_actionstitle = 0x7f0700f8;
    public static final int showcase_button_ok = 0x7f0700f9;
    public static final int showcase_lastviewdescription = 0x7f0700fa;
    public static final int showcase_lastviewtitle = 0x7f0700fb;
    public static final int showcase_partdescription = 0x7f0700fc;
    public static final int showcase_partinnerdescription = 0x7f0700fd;
    public static final int showcase_partinnertitle = 0x7f0700fe;
    public static final int showcase_parttitle = 0x7f0700ff;
    public static final int showcase_readCountdescription = 0x7f070100;
    public static final int showcase_readCounttitle = 0x7f070101;
    public static final int showcase_readRatingdescription = 0x7f070102;
    public static final int showcase_readRatingtitle = 0x7f070103;
    public static final int showcase_scrollpagedescription = 0x7f070104;
    public static final int showcase_scrollpagetitle = 0x7f070105;
    public static final int showcase_tabsdescription = 0x7f070106;
    public static final int showcase_tabstitle = 0x7f070107;
    public static final int showcase_tagmgrdescription = 0x7f070108;
    public static final int showcase_tagmgrtitle = 0x7f070109;
    /**
     * Blank final, set to 0x7f07010a, between showcase_tagmgrtitle (0x7f070109) and stopAtEnd
     * (0x7f07010b).
     */
    public static final int speed;
    /**
     * The eighteen state_ names take consecutive second-run values, from 0x7f070151 for
     * state_completed to 0x7f070162 for state_unknown.
     */
    public static final int state_completed = 0x7f070151;
    public static final int state_connecting = 0x7f070152;
    public static final int state_downloading = 0x7f070153;
    public static final int state_failed = 0x7f070154;
    public static final int state_failed_cancelled = 0x7f070155;
    public static final int state_failed_fetching_url = 0x7f070156;
    public static final int state_failed_sdcard_full = 0x7f070157;
    public static final int state_failed_unlicensed = 0x7f070158;
    public static final int state_fetching_url = 0x7f070159;
    public static final int state_idle = 0x7f07015a;
    public static final int state_paused_by_request = 0x7f07015b;
    public static final int state_paused_network_setup_failure = 0x7f07015c;
    public static final int state_paused_network_unavailable = 0x7f07015d;
    public static final int state_paused_roaming = 0x7f07015e;
    public static final int state_paused_sdcard_unavailable = 0x7f07015f;
    public static final int state_paused_wifi_disabled = 0x7f070160;
    public static final int state_paused_wifi_unavailable = 0x7f070161;
    public static final int state_unknown = 0x7f070162;
    /**
     * 0x7f070014 is the last value of the low block that starts with the abc_ names. The next
     * value, 0x7f070015, belongs to NAVIGATIONCONTEXT_COLOR at the top of the list.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070014;
    public static final int stopAtEnd = 0x7f07010b;
    public static final int store_picture_message = 0x7f070163;
    public static final int store_picture_title = 0x7f070164;
    public static final int tags = 0x7f07010c;
    public static final int text_button_cancel = 0x7f07010d;
    /**
     * text_button_cancel is a constant at 0x7f07010d, but the next three names are blank finals
     * set to 0x7f07010e, 0x7f07010f and 0x7f070110. text_button_resume_cellular then continues as
     * a constant at 0x7f070111.
     */
    public static final int text_button_cancel_verify;
    public static final int text_button_pause;
    public static final int text_button_resume;
    public static final int text_button_resume_cellular = 0x7f070111;
    public static final int text_button_test = 0x7f070112;
    public static final int text_button_wifi_settings = 0x7f070113;
    public static final int text_paused_cellular = 0x7f070114;
    public static final int text_paused_cellular_2 = 0x7f070115;
    /**
     * The three validation/verifying names are blank finals set to 0x7f070116 through 0x7f070118,
     * which lead into title_activity_bookmark at 0x7f070119.
     */
    public static final int text_validation_complete;
    public static final int text_validation_failed;
    public static final int text_verifying_download;
    /**
     * The second blank final drawn from the second run: 0x7f070165, directly followed by the
     * constant time_remaining_notification at 0x7f070166. That is the highest value in the class.
     */
    public static final int time_remaining;
    public static final int time_remaining_notification = 0x7f070166;
    public static final int title_activity_bookmark = 0x7f070119;
    public static final int title_activity_choose_reciter = 0x7f07011a;
    public static final int title_activity_main = 0x7f07011b;
    public static final int title_activity_pages = 0x7f07011c;
    /**
     * Singular and plural title_ names alternate between the static block and constants, but their
     * values stay consecutive. For example, title_bookmark is 0x7f07011d (static block),
     * title_bookmarks is 0x7f07011e (constant), and title_chapter and title_chapters are
     * 0x7f07011f and 0x7f070120 (both static block).
     */
    public static final int title_bookmark;
    public static final int title_bookmarks = 0x7f07011e;
    public static final int title_chapter;
    public static final int title_chapters;
    public static final int title_home = 0x7f070121;
    public static final int title_page;
    public static final int title_pages = 0x7f070123;
    public static final int title_part;
    public static final int title_parts;
    public static final int title_phrase;
    public static final int title_phrases = 0x7f070127;
    public static final int title_quarter;
    public static final int title_quarters = 0x7f070129;
    public static final int toLeft = 0x7f07012a;
    public static final int toRight = 0x7f07012b;
    /**
     * translater (0x7f07012c) and translationDisable (0x7f07012e) are blank finals on either side
     * of the constant translation (0x7f07012d).
     */
    public static final int translater;
    public static final int translation = 0x7f07012d;
    public static final int translationDisable;
    public static final int translationTextSizesummary = 0x7f07012f;
    public static final int translationTextSizetitle = 0x7f070130;
    /**
     * Blank final, set to 0x7f070131, between translationTextSizetitle (0x7f070130) and
     * unable_to_create_document (0x7f070132).
     */
    public static final int tryexpansiondownload;
    public static final int unable_to_create_document = 0x7f070132;
    /**
     * Both codec names are blank finals set to 0x7f070133 and 0x7f070134, after which
     * unable_toshare continues at 0x7f070135.
     */
    public static final int unable_to_start_codec;
    public static final int unable_to_start_codec_message;
    public static final int unable_toshare = 0x7f070135;
    public static final int unable_toshare_details = 0x7f070136;
    public static final int useFullScreenOnNavigation_summary = 0x7f070137;
    public static final int useFullScreenOnNavigation_title = 0x7f070138;
    public static final int useFullScreenOnPage_summary = 0x7f070139;
    public static final int useFullScreenOnPage_title = 0x7f07013a;
    public static final int useLongClickForRightToolBar_summary = 0x7f07013b;
    public static final int useLongClickForRightToolBar_title = 0x7f07013c;
    public static final int validate = 0x7f07013d;
    public static final int vocal_search = 0x7f07013e;
    public static final int zoom1summary = 0x7f07013f;
    public static final int zoom1title = 0x7f070140;
    public static final int zoom2summary = 0x7f070141;
    public static final int zoom2title = 0x7f070142;
    public static final int zoom3summary = 0x7f070143;
    /**
     * 0x7f070144 closes the main run that began at about's 0x7f070053.
     */
    public static final int zoom3title = 0x7f070144;

    static {
        // Runs once during class initialization and assigns every blank final declared above. Java
        // requires each of them to be assigned exactly once here, so removing a line, or assigning
        // a field twice, stops compilation. No assignment reads another field, so the order of
        // these lines does not change any result.
        api = 0x7f07005a;
        app_name = 0x7f07005b;
        copyInClipboard = 0x7f07006a;
        donate = 0x7f070078;
        error = 0x7f070081;
        faqfile = 0x7f070085;
        helpfile = 0x7f070087;
        // Like time_remaining below, this takes its value from the second run rather than from the
        // main run that the surrounding assignments follow.
        kilobytes_per_second = 0x7f07014e;
        moveto = 0x7f0700ab;
        need_storage_access = 0x7f0700b2;
        need_storage_access_to_read_audio = 0x7f0700b3;
        no_audio_file = 0x7f0700b4;
        obbsize = 0x7f0700b8;
        obbversion = 0x7f0700b9;
        ok = 0x7f0700ba;
        pitch = 0x7f0700c1;
        please_install_audio_recoder = 0x7f0700c5;
        please_install_google_speech_recognizer = 0x7f0700c6;
        recently_read = 0x7f0700e0;
        scrollCustom = 0x7f0700e4;
        scrollDisable = 0x7f0700e5;
        scrollFast = 0x7f0700e6;
        scrollNormal = 0x7f0700e7;
        scrollSlow = 0x7f0700e9;
        search = 0x7f0700eb;
        setplaybackspeed = 0x7f0700ef;
        setrepeatOptions = 0x7f0700f0;
        share = 0x7f0700f3;
        share_as_image = 0x7f0700f4;
        share_as_text = 0x7f0700f5;
        showLogs = 0x7f0700f6;
        speed = 0x7f07010a;
        text_button_cancel_verify = 0x7f07010e;
        text_button_pause = 0x7f07010f;
        text_button_resume = 0x7f070110;
        text_validation_complete = 0x7f070116;
        text_validation_failed = 0x7f070117;
        text_verifying_download = 0x7f070118;
        // 0x7f070165 lies in the second run, unlike the 0x7f070116 to 0x7f070118 values assigned
        // just above.
        time_remaining = 0x7f070165;
        title_bookmark = 0x7f07011d;
        title_chapter = 0x7f07011f;
        title_chapters = 0x7f070120;
        title_page = 0x7f070122;
        title_part = 0x7f070124;
        title_parts = 0x7f070125;
        title_phrase = 0x7f070126;
        title_quarter = 0x7f070128;
        translater = 0x7f07012c;
        translationDisable = 0x7f07012e;
        tryexpansiondownload = 0x7f070131;
        unable_to_start_codec = 0x7f070133;
        // The last blank final to be assigned; after this line all 52 hold their values.
        unable_to_start_codec_message = 0x7f070134;
    }
}
