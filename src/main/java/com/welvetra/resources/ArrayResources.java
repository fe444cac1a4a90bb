/*
 * Five integer constants at consecutive hex values; patched_pages alone is assigned in a static
 * block, not inline.
 */
package com.welvetra.resources;

public final class ArrayResources {
    public static final int arfontNames=0x7f080000;

    public static final int arfontValues=0x7f080001;

    public static final int notevisibilitesNames=0x7f080002;

    public static final int notevisibilitesValues=0x7f080003;

    public static final int patched_pages;

    static {
        patched_pages=0x7f080004;
    }
}
