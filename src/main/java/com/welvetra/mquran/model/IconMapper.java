/*
 * Turns a drawable resource id into a ContextIcons id through a fixed switch table, so each listed
 * drawable gets its own context icon and every other input gets a fallback.
 */
package com.welvetra.mquran.model;

import com.welvetra.mquran2.R;
import com.welvetra.resources.ContextIcons;

public final class IconMapper {
	public static int resolveIcon(Integer code) {
		// A null code is switched as 0, which avoids a NullPointerException from unboxing; since
		// Android resource ids are never 0, it matches no case and falls to the default.
		switch (code == null ? 0 : code) {
		case R.drawable.ic_faq:
			return ContextIcons.ic_context_1;
		case R.drawable.ic_help:
			return ContextIcons.ic_context_10;
		case R.drawable.ic_launcher:
			return ContextIcons.ic_context_11;
		case R.drawable.ic_menu_audio:
			return ContextIcons.ic_context_12;
		case R.drawable.ic_menu_audio_abba:
			return ContextIcons.ic_context_13;
		case R.drawable.ic_menu_audio_afsy:
			return ContextIcons.ic_context_2;
		case R.drawable.ic_menu_audio_ajam:
			return ContextIcons.ic_context_3;
		case R.drawable.ic_menu_audio_akar:
			return ContextIcons.ic_context_4;
		case R.drawable.ic_menu_audio_alaq:
			return ContextIcons.ic_context_5;
		case R.drawable.ic_menu_audio_ayyo:
			return ContextIcons.ic_context_6;
		case R.drawable.ic_menu_audio_basf:
			return ContextIcons.ic_context_7;
		case R.drawable.ic_menu_audio_basi:
			return ContextIcons.ic_context_8;
		case R.drawable.ic_menu_audio_budr:
			return ContextIcons.ic_context_9;
		// Any unlisted id, null included, gets ic_context_1, the same icon that ic_faq maps to.
		default:
			return ContextIcons.ic_context_1;
		}
	}
}
