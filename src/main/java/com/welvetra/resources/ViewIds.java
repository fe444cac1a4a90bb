/*
 * Binds each name to a fixed int identifier for use as a lookup key elsewhere in the program;
 * nothing here computes, validates or looks up these values. Fields given a value at their
 * declaration are compile-time constants, so the compiler copies the number into every class that
 * uses them, and they may serve as switch case labels. Fields declared blank get their single
 * assignment in the static block at the end, when the class is first initialized; callers read
 * them from this class at run time, and they cannot be case labels. The values shown run from
 * 2131623936 to 2131624299, and related names mostly take adjacent numbers.
 */
package com.welvetra.resources;

public final class ViewIds {
    /**
     * BoldButton 2131624232, ItalicsButton 233, UnderlineButton 234, CoolButton 235, CryButton
     * 236, ClearButton 237 and DwEdit 238 form one consecutive run; uppercase names sort before
     * lowercase ones here, so the declaration order does not follow the numbers.
     */
    public static final int BoldButton = 2131624232;

    public static final int ClearButton = 2131624237;

    public static final int CoolButton = 2131624235;

    public static final int CryButton = 2131624236;

    public static final int DwEdit = 2131624238;

    public static final int ItalicsButton = 2131624233;

    /**
     * LinearLayout1 (2131624048) and linearLayout1 (2131624121) are two separate fields because
     * Java names are case-sensitive; using the wrong case still compiles but yields a different
     * identifier.
     */
    public static final int LinearLayout1 = 2131624048;

    /**
     * TextView01 is 2131624120, one above textView at 2131624119; textView3 to textView6 sit
     * elsewhere, interleaved with the bookix_card_detail values.
     */
    public static final int TextView01 = 2131624120;

    public static final int UnderlineButton = 2131624234;

    public static final int action0 = 2131624181;

    public static final int action_bar = 2131624032;

    /**
     * This is the lowest value in the class, 2131623936; every other identifier shown is larger.
     */
    public static final int action_bar_activity_content = 2131623936;

    public static final int action_bar_container = 2131624031;

    public static final int action_bar_root = 2131624027;

    public static final int action_bar_spinner = 2131623937;

    public static final int action_bar_subtitle = 2131624001;

    public static final int action_bar_title = 2131624000;

    public static final int action_context_bar = 2131624033;

    public static final int action_divider = 2131624185;

    public static final int action_menu_divider = 2131623938;

    public static final int action_menu_presenter = 2131623939;

    public static final int action_mode_bar = 2131624029;

    public static final int action_mode_bar_stub = 2131624028;

    public static final int action_mode_close_button = 2131624002;

    /**
     * Blank final with no initializer, so the static block must assign it exactly once
     * (2131624292) or the class will not compile. Because it is not a constant variable, a switch
     * rejects case ViewIds.action_settings, while case ViewIds.action0 is accepted.
     */
    public static final int action_settings;

    public static final int activity_chooser_view_content = 2131624003;

    /**
     * Assigned 2131624125 in the static block, between openDonateVersion3 (2131624124) and the
     * inline downloaderLayout (2131624126).
     */
    public static final int adView;

    public static final int adjust_height = 2131623991;

    public static final int adjust_width = 2131623992;

    public static final int alertTitle = 2131624015;

    public static final int alignBounds = 2131623987;

    public static final int alignMargins = 2131623988;

    public static final int always = 2131623993;

    public static final int appIcon = 2131624249;

    /**
     * approveCellular (2131624136) and resumeOverCellular (2131624140) lie in the run that goes
     * from pauseButton at 2131624134 up to wifiSettingsButton at 2131624141, which mixes inline
     * and blank fields.
     */
    public static final int approveCellular;

    /**
     * Each Repeat field is followed by its Stop field at the next number: ayatRepeat 2131624220
     * and ayatStop 221, pageRepeat 222 and pageStop 223, suratRepeat 224 and suraStop 225,
     * quarterRepeat 226 and quarterStop 227, partRepeat 228 and partStop 229; repeatLabel 230 and
     * repeat_ok 231 close the run.
     */
    public static final int ayatRepeat;

    public static final int ayatStop;

    public static final int beginning = 2131623989;

    public static final int bigSpacer = 2131624097;

    /**
     * The bookix_card_detail fields share 2131624049 to 2131624063 with the textView fields:
     * thumbnail 049, title 050, description 051, textView3 052, readrating 053, textView4 054,
     * learnrating 055, textView5 056, readCount 057, addCount 058, removeCount 059, textView6 060,
     * tags 061, tagsedit 062, tagsmanage 063.
     */
    public static final int bookix_card_detail_addCount;

    /**
     * Unlike its bookix_card_detail neighbours, description is initialized inline, so callers
     * embed 2131624051 at compile time, while the others are read from this class at run time.
     */
    public static final int bookix_card_detail_description = 2131624051;

    public static final int bookix_card_detail_learnrating;

    public static final int bookix_card_detail_readCount;

    public static final int bookix_card_detail_readrating;

    public static final int bookix_card_detail_removeCount;

    public static final int bookix_card_detail_tags;

    public static final int bookix_card_detail_tagsedit;

    public static final int bookix_card_detail_tagsmanage;

    public static final int bookix_card_detail_thumbnail;

    public static final int bookix_card_detail_title;

    /**
     * bookix_grid_card (2131624065) is one above bookmarklist (2131624064), and both are set in
     * the static block.
     */
    public static final int bookix_grid_card;

    public static final int bookmarklist;

    public static final int bottom = 2131623965;

    /**
     * editTextTitle 2131624144, editTextContents 145, buttonSave 146 and buttonDelete 147 form one
     * consecutive run, all assigned in the static block.
     */
    public static final int buttonDelete;

    public static final int buttonPanel = 2131624010;

    public static final int buttonRow = 2131624139;

    public static final int buttonSave;

    public static final int cancelButton = 2131624135;

    public static final int cancel_action = 2131624182;

    public static final int card_grid_right = 2131624073;

    /**
     * The blank card_grid_right_stub gets 2131624072, one below the inline card_grid_right at
     * 2131624073.
     */
    public static final int card_grid_right_stub;

    public static final int center = 2131623966;

    public static final int center_horizontal = 2131623967;

    public static final int center_vertical = 2131623968;

    public static final int checkApkData;

    public static final int checkbox = 2131624024;

    public static final int choiceActions = 2131624100;

    public static final int choiceDescription = 2131624099;

    /**
     * The choice fields fall into two runs: choiceTags 2131624069, choiceIcon 070 and choiceTitle
     * 071 are blank, while choiceSpinner 098, choiceDescription 099 and choiceActions 100 are
     * inline constants.
     */
    public static final int choiceIcon;

    public static final int choiceSpinner = 2131624098;

    public static final int choiceTags;

    public static final int choiceTitle;

    public static final int choice_createnew = 2131624095;

    public static final int choice_listview = 2131624094;

    public static final int chronometer = 2131624188;

    public static final int clip_horizontal = 2131623980;

    public static final int clip_vertical = 2131623981;

    public static final int collapseActionView = 2131623994;

    public static final int color_picker_view = 2131624110;

    /**
     * container (2131624047) is a different field from list_container (2131624169) and from
     * list_base_layout_container (2131624167).
     */
    public static final int container;

    public static final int contentPanel = 2131624016;

    public static final int contentsLayout = 2131624258;

    public static final int contextsettings;

    public static final int custom = 2131624022;

    public static final int customPanel = 2131624021;

    public static final int decor_content_parent = 2131624030;

    public static final int default_activity_button = 2131624006;

    public static final int description = 2131624254;

    public static final int design_bottom_sheet = 2131624102;

    public static final int design_menu_item_action_area = 2131624109;

    public static final int design_menu_item_action_area_stub = 2131624108;

    public static final int design_menu_item_text = 2131624107;

    public static final int design_navigation_view = 2131624106;

    public static final int disableHome = 2131623950;

    /**
     * level_speed_txt 2131624213, level_speed_seek 214, level_pitch_txt 215, level_pitch_seek 216,
     * disablePitchAndSpeedTxt 217, disablePitchAndSpeed 218 and level_ok 219 run consecutively;
     * disablePitchAndSpeedTxt alone is inline, so it is the only one of them usable as a case
     * label.
     */
    public static final int disablePitchAndSpeed;

    public static final int disablePitchAndSpeedTxt = 2131624217;

    public static final int downloaderDashboard;

    public static final int downloaderLayout = 2131624126;

    public static final int drawer_layout = 2131624194;

    public static final int ds_bt_bg = 2131624264;

    public static final int ds_bt_bg_pressed = 2131624265;

    /**
     * DsBtState1 (2131624142) and DsBtState2 (2131624143) are declared beside ds_bt_bg, yet their
     * values sit just below editTextTitle (2131624144), far from ds_bt_bg at 2131624264.
     */
    public static final int DsBtState1 = 2131624142;

    public static final int DsBtState2 = 2131624143;

    public static final int edit_query = 2131624034;

    public static final int editTextContents;

    public static final int editTextTitle;

    public static final int end = 2131623969;

    public static final int end_padder = 2131624193;

    public static final int enterAlways = 2131623957;

    public static final int enterAlwaysCollapsed = 2131623958;

    public static final int exitUntilCollapsed = 2131623959;

    public static final int expand_activities_button = 2131624004;

    public static final int expanded_menu = 2131624023;

    /**
     * search 2131624274, settings 275, contextsettings 276, help 277, exportDataToSD 278,
     * importDataToSD 279 and checkApkData 280 are consecutive and all blank.
     */
    public static final int exportDataToSD;

    public static final int fill = 2131623982;

    public static final int fill_horizontal = 2131623983;

    public static final int fill_vertical = 2131623970;

    public static final int fixed = 2131623998;

    /**
     * Each from field has its to partner one number higher: fromPageNumber 2131624154 and
     * toPageNumber 155, chapter 156 and 157, phrase 158 and 159, part 160 and 161, quarter 162 and
     * 163; all ten are set in the static block.
     */
    public static final int fromChapterNumber;

    public static final int fromPageNumber;

    public static final int fromPartNumber;

    public static final int fromPhraseNumber;

    public static final int fromQuarterNumber;

    public static final int hello = 2131624150;

    public static final int help;

    public static final int hex_val = 2131624112;

    public static final int home = 2131623940;

    public static final int homeAsUp = 2131623951;

    public static final int horizontal = 2131623985;

    public static final int icon = 2131624008;

    public static final int ifRoom = 2131623995;

    public static final int image = 2131624005;

    /**
     * importArea 2131624164, importMessage 165 and importData 166 continue directly after
     * toQuarterNumber at 2131624163.
     */
    public static final int importArea = 2131624164;

    public static final int importData = 2131624166;

    public static final int importDataToSD;

    public static final int importMessage = 2131624165;

    public static final int info = 2131624192;

    public static final int intervals = 2131624244;

    public static final int ipaddr = 2131624149;

    public static final int item_touch_helper_previous_elevation = 2131623941;

    public static final int lang_choice = 2131624152;

    public static final int lang_desc = 2131624151;

    public static final int lang_ok = 2131624153;

    /**
     * Four groups of four with a stride of 4: layoutProgressA 2131624074, progressBarA1 075,
     * progressBarA2 076 and readCountA 077; the B, C and D groups start at 078, 082 and 086 in the
     * same order, and progressBar1 090, progressBar2 091 and readCount 092 follow.
     */
    public static final int layoutProgressA;

    public static final int layoutProgressB;

    public static final int layoutProgressC;

    public static final int layoutProgressD;

    public static final int left = 2131623971;

    public static final int level_ok;

    public static final int level_pitch_seek;

    public static final int level_pitch_txt;

    public static final int level_speed_seek;

    public static final int level_speed_txt;

    public static final int line1 = 2131624186;

    public static final int line3 = 2131624190;

    public static final int linearLayout1 = 2131624121;

    public static final int listMode = 2131623947;

    public static final int list_base_layout_container = 2131624167;

    /**
     * The list_base_layout fields form two runs: container 2131624167, list_header 170 and list
     * 171, with toolbar 168 and list_container 169 between them, then filter 269, createItem 270,
     * exportItems 271, importItems 272 and enableHTTPServer 273.
     */
    public static final int list_base_layout_createItem = 2131624270;

    public static final int list_base_layout_enableHTTPServer = 2131624273;

    public static final int list_base_layout_exportItems = 2131624271;

    public static final int list_base_layout_filter = 2131624269;

    public static final int list_base_layout_importItems = 2131624272;

    public static final int list_base_layout_list = 2131624171;

    public static final int list_base_layout_list_header = 2131624170;

    public static final int list_container = 2131624169;

    public static final int list_edit_buttons = 2131624260;

    public static final int list_edit_item_contents = 2131624259;

    public static final int list_edit_item_delete = 2131624262;

    public static final int list_edit_item_save = 2131624261;

    public static final int list_item = 2131624007;

    public static final int media_actions = 2131624184;

    /**
     * The blank menu fields near the top of the range are menuIndicator 2131624289, menu_record
     * 290, menu_play 291, menu_mark 293, menuScroll 294, menuTranslation 295, menuMedia2 296 and
     * menuRecord 297; action_settings takes 292 in between.
     */
    public static final int menuIndicator;

    public static final int menuMedia2;

    /**
     * menuRecord (2131624297) and menu_record (2131624290) are separate fields with different
     * values, so the underscore form matters.
     */
    public static final int menuRecord;

    public static final int menuScroll;

    public static final int menuTranslation;

    public static final int menu_addtext;

    public static final int menu_color;

    /**
     * menu_playbackspeed 2131624282, menu_stop_after_ayat_play 283 and menu_continous_play 284 are
     * inline constants, while menu_pause, directly below at 2131624281, is set in the static
     * block.
     */
    public static final int menu_continous_play = 2131624284;

    /**
     * menu_share 2131624207, menu_edit1 to menu_edit4 at 208 to 211, and menu_info 212 are
     * consecutive and all blank.
     */
    public static final int menu_edit1;

    public static final int menu_edit2;

    public static final int menu_edit3;

    public static final int menu_edit4;

    public static final int menu_info;

    public static final int menu_mark;

    public static final int menu_pause;

    public static final int menu_play;

    public static final int menu_playbackspeed = 2131624282;

    public static final int menu_record;

    /**
     * The repeat entries order by unit, then count: 2 times ayat 2131624285, 3 times ayat 286, 2
     * times page 287, 3 times page 288.
     */
    public static final int menu_repeat_2_times_ayat_play = 2131624285;

    public static final int menu_repeat_2_times_page_play = 2131624287;

    public static final int menu_repeat_3_times_ayat_play = 2131624286;

    public static final int menu_repeat_3_times_page_play = 2131624288;

    public static final int menu_save;

    public static final int menu_share;

    public static final int menu_stop_after_ayat_play = 2131624283;

    public static final int middle = 2131623990;

    public static final int mini = 2131623984;

    /**
     * positionDrawer 2131624195, viewpager 196, moveLayout 197, movePageLeft 198, moveNextSep 199,
     * moveCurrentSep 200, movePreviousSep 201, moveRepeat 202, moveSpeed 203, moveBack 204,
     * movePageRight 205 and right_drawer 206 run consecutively; movePageto stands apart at
     * 2131624298.
     */
    public static final int moveBack;

    public static final int moveCurrentSep;

    public static final int moveLayout;

    public static final int moveNextSep;

    public static final int movePageLeft;

    public static final int movePageRight;

    public static final int movePageto;

    public static final int movePreviousSep;

    public static final int moveRepeat;

    public static final int moveSpeed;

    /**
     * The moveTo fields use the same unit order as the from and to pairs: page 2131624172, chapter
     * 173, phrase 174, part 175, quarter 176.
     */
    public static final int moveToChapterNumber;

    public static final int moveToPageNumber;

    public static final int moveToPartNumber;

    public static final int moveToPhraseNumber;

    public static final int moveToQuarterNumber;

    public static final int multiply = 2131623975;

    public static final int navigation_header_container = 2131624105;

    public static final int never = 2131623996;

    public static final int new_color_panel = 2131624114;

    public static final int none = 2131623952;

    public static final int normal = 2131623948;

    /**
     * note_fragment_list 2131624177, note_fragment_addnote 178, note_item_name 179 and
     * note_item_contents 180 are consecutive; the inline action0 follows at 181.
     */
    public static final int note_fragment_addnote;

    public static final int note_fragment_list;

    public static final int note_item_contents;

    public static final int note_item_name;

    public static final int notificationLayout = 2131624248;

    public static final int old_color_panel = 2131624113;

    /**
     * openDonateVersion1 to openDonateVersion3 take 2131624122, 123 and 124 in order.
     */
    public static final int openDonateVersion1;

    public static final int openDonateVersion2;

    public static final int openDonateVersion3;

    public static final int pageRepeat;

    public static final int pageStop;

    public static final int parallax = 2131623963;

    public static final int parentPanel = 2131624012;

    public static final int partRepeat;

    public static final int partStop;

    /**
     * Within the run around the progress fields, downloaderLayout 2131624126 and cancelButton 135
     * are inline, while statusText 127, downloaderDashboard 128, progressAsFraction 129,
     * progressAsPercentage 130, progressBar 131, progressAverageSpeed 132, progressTimeRemaining
     * 133 and pauseButton 134 are blank.
     */
    public static final int pauseButton;

    public static final int pin = 2131623964;

    public static final int playSample = 2131624093;

    public static final int positionDrawer;

    public static final int progressAsFraction;

    public static final int progressAsPercentage;

    public static final int progressAverageSpeed;

    public static final int progressBar;

    public static final int progressBar1;

    public static final int progressBar2;

    public static final int progressBarA1;

    public static final int progressBarA2;

    public static final int progressBarB1;

    public static final int progressBarB2;

    public static final int progressBarC1;

    public static final int progressBarC2;

    public static final int progressBarD1;

    public static final int progressBarD2;

    public static final int progressTimeRemaining;

    public static final int progress_bar = 2131624253;

    public static final int progress_bar_frame = 2131624252;

    public static final int progress_circular = 2131623942;

    public static final int progress_horizontal = 2131623943;

    public static final int progress_text = 2131624250;

    public static final int quarterRepeat;

    public static final int quarterStop;

    public static final int radio = 2131624026;

    public static final int readCount;

    public static final int readCountA;

    public static final int readCountB;

    public static final int readCountC;

    public static final int readCountD;

    /**
     * reciter_grid_card (2131624148) follows buttonDelete (2131624147) directly.
     */
    public static final int reciter_grid_card;

    public static final int repeatLabel;

    public static final int repeat_ok;

    public static final int resumeOverCellular;

    public static final int right = 2131623972;

    public static final int right_drawer;

    public static final int screen = 2131623976;

    public static final int scroll = 2131623960;

    public static final int scrollIndicatorDown = 2131624020;

    public static final int scrollIndicatorUp = 2131624017;

    public static final int scrollSpeed;

    public static final int scrollView = 2131624018;

    public static final int scrollable = 2131623999;

    public static final int search;

    public static final int search_badge = 2131624036;

    public static final int search_bar = 2131624035;

    public static final int search_button = 2131624037;

    public static final int search_close_btn = 2131624042;

    public static final int search_edit_frame = 2131624038;

    public static final int search_go_btn = 2131624044;

    public static final int search_mag_icon = 2131624039;

    public static final int search_plate = 2131624040;

    public static final int search_src_text = 2131624041;

    public static final int search_voice_btn = 2131624045;

    /**
     * scrollSpeed 2131624239, searchContent 240, searchButton 241, searchButtonTransl 242 and
     * searchInfo 243 are blank; the inline intervals 244, seekbar 245, textViewInterval 246 and
     * webview 247 come next.
     */
    public static final int searchButton;

    public static final int searchButtonTransl;

    public static final int searchContent;

    public static final int searchInfo;

    /**
     * searchResultList 2131624115, searchresultListItemPosition 116, searchresultListItemContent
     * 117 and searchresultListGroup 118 are consecutive; the last three spell result with a
     * lowercase r, and a caller must match that case exactly.
     */
    public static final int searchResultList;

    public static final int searchresultListGroup;

    public static final int searchresultListItemContent;

    public static final int searchresultListItemPosition;

    public static final int seekbar = 2131624245;

    public static final int select_dialog_listview = 2131624046;

    public static final int settings;

    public static final int shortcut = 2131624025;

    public static final int showCustom = 2131623953;

    public static final int showHome = 2131623954;

    public static final int showTitle = 2131623955;

    public static final int smallSpacer = 2131624096;

    public static final int snackbar_action = 2131624104;

    public static final int snackbar_text = 2131624103;

    public static final int snap = 2131623961;

    public static final int spacer = 2131624011;

    public static final int split_action_bar = 2131623944;

    public static final int src_atop = 2131623977;

    public static final int src_in = 2131623978;

    public static final int src_over = 2131623979;

    public static final int start = 2131623973;

    /**
     * statusLayout 2131624066, statusMessage 067 and statusProgress 068 are consecutive, while
     * statusText lies apart at 2131624127.
     */
    public static final int statusLayout;

    public static final int statusMessage;

    public static final int statusProgress;

    public static final int statusText;

    public static final int status_bar_latest_event_content = 2131624183;

    public static final int submit_area = 2131624043;

    public static final int suraStop;

    public static final int suratRepeat;

    public static final int tabMode = 2131623949;

    public static final int text = 2131624191;

    public static final int text2 = 2131624189;

    public static final int textPausedParagraph1 = 2131624137;

    public static final int textPausedParagraph2 = 2131624138;

    public static final int textSpacerNoButtons = 2131624019;

    public static final int textView = 2131624119;

    public static final int textView3 = 2131624052;

    public static final int textView4 = 2131624054;

    public static final int textView5 = 2131624056;

    public static final int textView6 = 2131624060;

    public static final int textViewInterval = 2131624246;

    public static final int text_hex_wrapper = 2131624111;

    public static final int time = 2131624187;

    public static final int time_remaining = 2131624251;

    public static final int title = 2131624009;

    public static final int title_template = 2131624014;

    public static final int toChapterNumber;

    public static final int toPageNumber;

    public static final int toPartNumber;

    public static final int toPhraseNumber;

    public static final int toQuarterNumber;

    public static final int toast_layout_root = 2131624255;

    public static final int toolbar = 2131624168;

    public static final int top = 2131623974;

    public static final int topPanel = 2131624013;

    public static final int touch_outside = 2131624101;

    public static final int trace = 2131624256;

    public static final int up = 2131623945;

    public static final int useLogo = 2131623956;

    public static final int vertical = 2131623986;

    public static final int view_container = 2131624257;

    public static final int view_offset_helper = 2131623946;

    public static final int viewpager;

    public static final int vocalSearch;

    public static final int webview = 2131624247;

    public static final int wifiSettingsButton;

    public static final int withText = 2131623997;

    /**
     * worksheet_pager (2131624263) sits directly below ds_bt_bg (2131624264).
     */
    public static final int worksheet_pager;

    public static final int wrap_content = 2131623962;

    static {
        // Runs once, when the class is first initialized, before any caller can read a blank
        // field; each blank final above gets exactly one assignment here, and the order of these
        // lines has no effect because no assignment reads another field.
        action_settings = 2131624292;
        adView = 2131624125;
        approveCellular = 2131624136;
        ayatRepeat = 2131624220;
        ayatStop = 2131624221;
        bookix_card_detail_addCount = 2131624058;
        bookix_card_detail_learnrating = 2131624055;
        bookix_card_detail_readCount = 2131624057;
        bookix_card_detail_readrating = 2131624053;
        bookix_card_detail_removeCount = 2131624059;
        bookix_card_detail_tags = 2131624061;
        bookix_card_detail_tagsedit = 2131624062;
        bookix_card_detail_tagsmanage = 2131624063;
        bookix_card_detail_thumbnail = 2131624049;
        bookix_card_detail_title = 2131624050;
        bookix_grid_card = 2131624065;
        bookmarklist = 2131624064;
        buttonDelete = 2131624147;
        buttonSave = 2131624146;
        card_grid_right_stub = 2131624072;
        checkApkData = 2131624280;
        choiceIcon = 2131624070;
        choiceTags = 2131624069;
        choiceTitle = 2131624071;
        container = 2131624047;
        contextsettings = 2131624276;
        disablePitchAndSpeed = 2131624218;
        downloaderDashboard = 2131624128;
        editTextContents = 2131624145;
        editTextTitle = 2131624144;
        exportDataToSD = 2131624278;
        fromChapterNumber = 2131624156;
        fromPageNumber = 2131624154;
        fromPartNumber = 2131624160;
        fromPhraseNumber = 2131624158;
        fromQuarterNumber = 2131624162;
        help = 2131624277;
        importDataToSD = 2131624279;
        layoutProgressA = 2131624074;
        layoutProgressB = 2131624078;
        layoutProgressC = 2131624082;
        layoutProgressD = 2131624086;
        level_ok = 2131624219;
        level_pitch_seek = 2131624216;
        level_pitch_txt = 2131624215;
        level_speed_seek = 2131624214;
        level_speed_txt = 2131624213;
        menuIndicator = 2131624289;
        menuMedia2 = 2131624296;
        menuRecord = 2131624297;
        menuScroll = 2131624294;
        menuTranslation = 2131624295;
        menu_addtext = 2131624268;
        menu_color = 2131624267;
        menu_edit1 = 2131624208;
        menu_edit2 = 2131624209;
        menu_edit3 = 2131624210;
        menu_edit4 = 2131624211;
        menu_info = 2131624212;
        menu_mark = 2131624293;
        menu_pause = 2131624281;
        menu_play = 2131624291;
        menu_record = 2131624290;
        menu_save = 2131624266;
        menu_share = 2131624207;
        moveBack = 2131624204;
        moveCurrentSep = 2131624200;
        moveLayout = 2131624197;
        moveNextSep = 2131624199;
        movePageLeft = 2131624198;
        movePageRight = 2131624205;
        movePageto = 2131624298;
        movePreviousSep = 2131624201;
        moveRepeat = 2131624202;
        moveSpeed = 2131624203;
        moveToChapterNumber = 2131624173;
        moveToPageNumber = 2131624172;
        moveToPartNumber = 2131624175;
        moveToPhraseNumber = 2131624174;
        moveToQuarterNumber = 2131624176;
        note_fragment_addnote = 2131624178;
        note_fragment_list = 2131624177;
        note_item_contents = 2131624180;
        note_item_name = 2131624179;
        openDonateVersion1 = 2131624122;
        openDonateVersion2 = 2131624123;
        openDonateVersion3 = 2131624124;
        pageRepeat = 2131624222;
        pageStop = 2131624223;
        partRepeat = 2131624228;
        partStop = 2131624229;
        pauseButton = 2131624134;
        positionDrawer = 2131624195;
        progressAsFraction = 2131624129;
        progressAsPercentage = 2131624130;
        progressAverageSpeed = 2131624132;
        progressBar = 2131624131;
        progressBar1 = 2131624090;
        progressBar2 = 2131624091;
        progressBarA1 = 2131624075;
        progressBarA2 = 2131624076;
        progressBarB1 = 2131624079;
        progressBarB2 = 2131624080;
        progressBarC1 = 2131624083;
        progressBarC2 = 2131624084;
        progressBarD1 = 2131624087;
        progressBarD2 = 2131624088;
        progressTimeRemaining = 2131624133;
        quarterRepeat = 2131624226;
        quarterStop = 2131624227;
        readCount = 2131624092;
        readCountA = 2131624077;
        readCountB = 2131624081;
        readCountC = 2131624085;
        readCountD = 2131624089;
        reciter_grid_card = 2131624148;
        repeatLabel = 2131624230;
        repeat_ok = 2131624231;
        resumeOverCellular = 2131624140;
        right_drawer = 2131624206;
        scrollSpeed = 2131624239;
        search = 2131624274;
        searchButton = 2131624241;
        searchButtonTransl = 2131624242;
        searchContent = 2131624240;
        searchInfo = 2131624243;
        searchResultList = 2131624115;
        searchresultListGroup = 2131624118;
        searchresultListItemContent = 2131624117;
        searchresultListItemPosition = 2131624116;
        settings = 2131624275;
        statusLayout = 2131624066;
        statusMessage = 2131624067;
        statusProgress = 2131624068;
        statusText = 2131624127;
        suraStop = 2131624225;
        suratRepeat = 2131624224;
        toChapterNumber = 2131624157;
        toPageNumber = 2131624155;
        toPartNumber = 2131624161;
        toPhraseNumber = 2131624159;
        toQuarterNumber = 2131624163;
        viewpager = 2131624196;
        vocalSearch = 2131624299;
        wifiSettingsButton = 2131624141;
        // This is the last assignment; a new blank field needs its own line in this block, or
        // compilation fails because the field might not have been initialized.
        worksheet_pager = 2131624263;
    }
}
