/*
 * Turns the text of the go-to dialog's five number fields into one Link and hands it to
 * PlaybackController's shared instance for playback; an empty form or a number that does not parse
 * plays nothing.
 */
package com.welvetra.mquran.dictionary;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.model.Link;
import com.welvetra.resources.ViewIds;

import net.sf.c.logging.Logger;

/**
 * OK of the go-to dialog: the page wins over the sura, and the sura over the juz. A sura with an
 * aya gives that verse, a juz with a quarter that quarter.
 */
final class MoveToClickListener implements DialogInterface.OnClickListener {
	final View dialogView;

	MoveToClickListener(View dialogView) {
		this.dialogView = dialogView;
	}

	/**
	 * Every id must name an EditText inside dialogView; the text comes back as typed, untrimmed.
	 */
	private String field(int id) {
		return ((EditText) dialogView.findViewById(id)).getText().toString();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String page = field(ViewIds.moveToPageNumber);
		String chapter = field(ViewIds.moveToChapterNumber);
		String phrase = field(ViewIds.moveToPhraseNumber);
		String part = field(ViewIds.moveToPartNumber);
		String quarter = field(ViewIds.moveToQuarterNumber);
		Link link;
		try {
			// Fields are only tested for emptiness, so " 12" or "abc" gets past this test, fails
			// in parseInt and ends in the catch below.
			if (page.length() > 0) {
				link = Link.newPage(Integer.parseInt(page));
			} else if (chapter.length() > 0) {
				if (phrase.length() > 0) {
					link = Link.newPhrase(Integer.parseInt(chapter), Integer.parseInt(phrase));
				} else {
					link = Link.newChapter(Integer.parseInt(chapter));
				}
			} else if (part.length() > 0) {
				if (quarter.length() > 0) {
					link = Link.newQuarter(Integer.parseInt(part), Integer.parseInt(quarter));
				} else {
					link = Link.newPart(Integer.parseInt(part));
				}
			} else {
				return;
			}
		} catch (NumberFormatException e) {
			Logger.error("MOVETO", "Link parser", e);
			return;
		}
		PlaybackController.instance().playLink(link);
	}
}
