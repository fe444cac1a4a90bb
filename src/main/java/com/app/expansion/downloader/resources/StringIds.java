/*
 * Int constants that the expansion downloader uses as string resource ids, one per download state,
 * speed unit, remaining-time text and notification text. Each is a compile-time constant, so Java
 * copies the value into the code that reads it, and that code must be rebuilt when a value
 * changes.
 */
package com.app.expansion.downloader.resources;

/**
 * String resource ids of the expansion downloader: its states, speed, time and notification texts.
 */
public final class StringIds {
    /**
     * kilobytes_per_second is the unit text for a speed. The state_ ids below cover idle,
     * connecting, downloading, paused, failed and completed.
     */
    public static final int kilobytes_per_second = 2131165518;
    public static final int notification_download_complete = 2131165519;
    public static final int notification_download_failed = 2131165520;
    public static final int state_completed = 2131165521;
    public static final int state_connecting = 2131165522;
    public static final int state_downloading = 2131165523;
    public static final int state_failed = 2131165524;
    public static final int state_failed_cancelled = 2131165525;
    public static final int state_failed_fetching_url = 2131165526;
    public static final int state_failed_sdcard_full = 2131165527;
    public static final int state_failed_unlicensed = 2131165528;
    public static final int state_fetching_url = 2131165529;
    public static final int state_idle = 2131165530;
    public static final int state_paused_by_request = 2131165531;
    public static final int state_paused_network_setup_failure = 2131165532;
    public static final int state_paused_network_unavailable = 2131165533;
    public static final int state_paused_roaming = 2131165534;
    public static final int state_paused_sdcard_unavailable = 2131165535;
    public static final int state_paused_wifi_disabled = 2131165536;
    public static final int state_paused_wifi_unavailable = 2131165537;
    public static final int state_unknown = 2131165538;
    public static final int time_remaining = 2131165541;
    public static final int time_remaining_notification = 2131165542;
}
