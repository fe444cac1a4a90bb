/*
 * Maps the names of raw resources to integer identifiers. The numbered series h01–h30, l01–l30,
 * s001–s114 and t01–t02 are compile-time constants with consecutive values. The single-word names
 * are blank finals, and the static block sets each of them once when the class initializes. All
 * values rise with alphabetical name order, from abasit at 2131099648 to yassin1 at 2131099891.
 * Because the blank finals are not constant expressions, callers read them from this class at
 * runtime, while constants declared with an initializer are copied into calling code when it is
 * compiled.
 */
package com.welvetra.resources;

/**
 * Final and made up only of static fields, so callers use the fields without creating an instance.
 */
public final class RawResources
{
    /**
     * These names have no value in their declaration. Each one receives its value in the static
     * block, so none of them can serve as a switch case label.
     */
    public static final int abasit;
    public static final int abbad1;
    public static final int akareem1;
    public static final int alaqimy1;
    public static final int ayyoub1;
    public static final int basfar1;
    public static final int bukhatir1;
    public static final int dosary1;
    public static final int dussary1;
    /**
     * h01 to h30 run from 2131099689 to 2131099718, one value per step. For example, h10 is
     * 2131099689 + 9 = 2131099698. The series sits between dussary1 at 2131099688 and husary1 at
     * 2131099719.
     */
    public static final int h01 = 2131099689;
    public static final int h02 = 2131099690;
    public static final int h03 = 2131099691;
    public static final int h04 = 2131099692;
    public static final int h05 = 2131099693;
    public static final int h06 = 2131099694;
    public static final int h07 = 2131099695;
    public static final int h08 = 2131099696;
    public static final int h09 = 2131099697;
    public static final int h10 = 2131099698;
    public static final int h11 = 2131099699;
    public static final int h12 = 2131099700;
    public static final int h13 = 2131099701;
    public static final int h14 = 2131099702;
    public static final int h15 = 2131099703;
    public static final int h16 = 2131099704;
    public static final int h17 = 2131099705;
    public static final int h18 = 2131099706;
    public static final int h19 = 2131099707;
    public static final int h20 = 2131099708;
    public static final int h21 = 2131099709;
    public static final int h22 = 2131099710;
    public static final int h23 = 2131099711;
    public static final int h24 = 2131099712;
    public static final int h25 = 2131099713;
    public static final int h26 = 2131099714;
    public static final int h27 = 2131099715;
    public static final int h28 = 2131099716;
    public static final int h29 = 2131099717;
    public static final int h30 = 2131099718;
    /**
     * husary1 through jibreel1 take 2131099719 to 2131099723 in the static block, which fills the
     * span between h30 and l01.
     */
    public static final int husary1;
    public static final int husarymd;
    public static final int jaber1;
    public static final int jazaery1;
    public static final int jibreel1;
    /**
     * l01 to l30 run from 2131099724 to 2131099753, so lNN equals 2131099723 + NN. For example,
     * l30 is 2131099723 + 30 = 2131099753.
     */
    public static final int l01 = 2131099724;
    public static final int l02 = 2131099725;
    public static final int l03 = 2131099726;
    public static final int l04 = 2131099727;
    public static final int l05 = 2131099728;
    public static final int l06 = 2131099729;
    public static final int l07 = 2131099730;
    public static final int l08 = 2131099731;
    public static final int l09 = 2131099732;
    public static final int l10 = 2131099733;
    public static final int l11 = 2131099734;
    public static final int l12 = 2131099735;
    public static final int l13 = 2131099736;
    public static final int l14 = 2131099737;
    public static final int l15 = 2131099738;
    public static final int l16 = 2131099739;
    public static final int l17 = 2131099740;
    public static final int l18 = 2131099741;
    public static final int l19 = 2131099742;
    public static final int l20 = 2131099743;
    public static final int l21 = 2131099744;
    public static final int l22 = 2131099745;
    public static final int l23 = 2131099746;
    public static final int l24 = 2131099747;
    public static final int l25 = 2131099748;
    public static final int l26 = 2131099749;
    public static final int l27 = 2131099750;
    public static final int l28 = 2131099751;
    public static final int l29 = 2131099752;
    public static final int l30 = 2131099753;
    /**
     * minshaw1 through rifai1 take the seven values from 2131099754 to 2131099760 in the static
     * block.
     */
    public static final int minshaw1;
    public static final int muaiqly1;
    public static final int neana1;
    public static final int qahtanee1;
    public static final int qasim1;
    public static final int qatami1;
    public static final int rifai1;
    /**
     * s001 to s114 are consecutive, so within this class sNNN equals 2131099760 + NNN. For
     * example, s114 is 2131099760 + 114 = 2131099874. Code that works out an identifier from the
     * number, instead of naming the field, depends on this spacing staying unbroken.
     */
    public static final int s001 = 2131099761;
    public static final int s002 = 2131099762;
    public static final int s003 = 2131099763;
    public static final int s004 = 2131099764;
    public static final int s005 = 2131099765;
    public static final int s006 = 2131099766;
    public static final int s007 = 2131099767;
    public static final int s008 = 2131099768;
    public static final int s009 = 2131099769;
    public static final int s010 = 2131099770;
    public static final int s011 = 2131099771;
    public static final int s012 = 2131099772;
    public static final int s013 = 2131099773;
    public static final int s014 = 2131099774;
    public static final int s015 = 2131099775;
    public static final int s016 = 2131099776;
    public static final int s017 = 2131099777;
    public static final int s018 = 2131099778;
    public static final int s019 = 2131099779;
    public static final int s020 = 2131099780;
    public static final int s021 = 2131099781;
    public static final int s022 = 2131099782;
    public static final int s023 = 2131099783;
    public static final int s024 = 2131099784;
    public static final int s025 = 2131099785;
    public static final int s026 = 2131099786;
    public static final int s027 = 2131099787;
    public static final int s028 = 2131099788;
    public static final int s029 = 2131099789;
    public static final int s030 = 2131099790;
    public static final int s031 = 2131099791;
    public static final int s032 = 2131099792;
    public static final int s033 = 2131099793;
    public static final int s034 = 2131099794;
    public static final int s035 = 2131099795;
    public static final int s036 = 2131099796;
    public static final int s037 = 2131099797;
    public static final int s038 = 2131099798;
    public static final int s039 = 2131099799;
    public static final int s040 = 2131099800;
    public static final int s041 = 2131099801;
    public static final int s042 = 2131099802;
    public static final int s043 = 2131099803;
    public static final int s044 = 2131099804;
    public static final int s045 = 2131099805;
    public static final int s046 = 2131099806;
    public static final int s047 = 2131099807;
    public static final int s048 = 2131099808;
    public static final int s049 = 2131099809;
    public static final int s050 = 2131099810;
    public static final int s051 = 2131099811;
    public static final int s052 = 2131099812;
    public static final int s053 = 2131099813;
    public static final int s054 = 2131099814;
    public static final int s055 = 2131099815;
    public static final int s056 = 2131099816;
    public static final int s057 = 2131099817;
    public static final int s058 = 2131099818;
    public static final int s059 = 2131099819;
    public static final int s060 = 2131099820;
    public static final int s061 = 2131099821;
    public static final int s062 = 2131099822;
    public static final int s063 = 2131099823;
    public static final int s064 = 2131099824;
    public static final int s065 = 2131099825;
    public static final int s066 = 2131099826;
    public static final int s067 = 2131099827;
    public static final int s068 = 2131099828;
    public static final int s069 = 2131099829;
    public static final int s070 = 2131099830;
    public static final int s071 = 2131099831;
    public static final int s072 = 2131099832;
    public static final int s073 = 2131099833;
    public static final int s074 = 2131099834;
    public static final int s075 = 2131099835;
    public static final int s076 = 2131099836;
    public static final int s077 = 2131099837;
    public static final int s078 = 2131099838;
    public static final int s079 = 2131099839;
    public static final int s080 = 2131099840;
    public static final int s081 = 2131099841;
    public static final int s082 = 2131099842;
    public static final int s083 = 2131099843;
    public static final int s084 = 2131099844;
    public static final int s085 = 2131099845;
    public static final int s086 = 2131099846;
    public static final int s087 = 2131099847;
    public static final int s088 = 2131099848;
    public static final int s089 = 2131099849;
    public static final int s090 = 2131099850;
    public static final int s091 = 2131099851;
    public static final int s092 = 2131099852;
    public static final int s093 = 2131099853;
    public static final int s094 = 2131099854;
    public static final int s095 = 2131099855;
    public static final int s096 = 2131099856;
    public static final int s097 = 2131099857;
    public static final int s098 = 2131099858;
    public static final int s099 = 2131099859;
    public static final int s100 = 2131099860;
    public static final int s101 = 2131099861;
    public static final int s102 = 2131099862;
    public static final int s103 = 2131099863;
    public static final int s104 = 2131099864;
    public static final int s105 = 2131099865;
    public static final int s106 = 2131099866;
    public static final int s107 = 2131099867;
    public static final int s108 = 2131099868;
    public static final int s109 = 2131099869;
    public static final int s110 = 2131099870;
    public static final int s111 = 2131099871;
    public static final int s112 = 2131099872;
    public static final int s113 = 2131099873;
    public static final int s114 = 2131099874;
    /**
     * saaj1 through suesy1 are blank finals that take 2131099875 to 2131099886, directly after
     * s114.
     */
    public static final int saaj1;
    public static final int saarah1;
    public static final int saas1;
    public static final int saiaaa1;
    public static final int sam1;
    public static final int shaatree1;
    public static final int smbra1;
    public static final int smsam1;
    public static final int ssab1;
    public static final int ssbias1;
    public static final int sseg1;
    public static final int suesy1;
    /**
     * t01 and t02 are 2131099887 and 2131099888, placed between suesy1 and tablaway1 by name
     * order.
     */
    public static final int t01 = 2131099887;
    public static final int t02 = 2131099888;
    /**
     * The last three names take the top values, 2131099889 to 2131099891, in the static block.
     */
    public static final int tablaway1;
    public static final int tunaiji1;
    public static final int yassin1;
    
    static {
        // abasit holds the lowest value in the class, and the next six names follow it one apart.
        abasit = 2131099648;
        abbad1 = 2131099649;
        akareem1 = 2131099650;
        alaqimy1 = 2131099651;
        ayyoub1 = 2131099652;
        basfar1 = 2131099653;
        bukhatir1 = 2131099654;
        // The fields in this class skip from bukhatir1's 2131099654 to dosary1's 2131099687, so
        // none of them uses the 32 values in between.
        dosary1 = 2131099687;
        dussary1 = 2131099688;
        husary1 = 2131099719;
        husarymd = 2131099720;
        jaber1 = 2131099721;
        jazaery1 = 2131099722;
        jibreel1 = 2131099723;
        minshaw1 = 2131099754;
        muaiqly1 = 2131099755;
        neana1 = 2131099756;
        qahtanee1 = 2131099757;
        qasim1 = 2131099758;
        qatami1 = 2131099759;
        rifai1 = 2131099760;
        // These assignments continue the run after s114, so saaj1 is 2131099874 + 1 = 2131099875.
        saaj1 = 2131099875;
        saarah1 = 2131099876;
        saas1 = 2131099877;
        saiaaa1 = 2131099878;
        sam1 = 2131099879;
        shaatree1 = 2131099880;
        smbra1 = 2131099881;
        smsam1 = 2131099882;
        ssab1 = 2131099883;
        ssbias1 = 2131099884;
        sseg1 = 2131099885;
        suesy1 = 2131099886;
        tablaway1 = 2131099889;
        tunaiji1 = 2131099890;
        // yassin1 is the highest value in the class, 2131099891.
        yassin1 = 2131099891;
    }
}
