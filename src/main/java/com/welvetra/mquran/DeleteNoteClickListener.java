/*
 * Deletes the note being edited and closes the editor, returning the note to the caller with a
 * DELETED action. Storage is touched only when the note already has an id.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.sf.talmetec.entities.EntityManager;

final class DeleteNoteClickListener implements android.view.View.OnClickListener
{

	final EditNoteActivity activity;

	DeleteNoteClickListener(EditNoteActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// only notes that were stored before need to be removed
		if(activity.note.id.value != null)
			EntityManager.getInstance().remove(activity.note, true);
		// The note is sent back whether or not a remove happened.
		Intent intent = new Intent();
		intent.putExtra(EditNoteActivity.noteKey, activity.note);
		intent.putExtra("ACTION", "DELETED");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
