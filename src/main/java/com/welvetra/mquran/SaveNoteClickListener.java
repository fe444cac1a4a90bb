/*
 * Copies the title and content fields into the note, stores it when autoSave is on, and closes the
 * editor. The note is returned to the caller with a SAVED action.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.sf.talmetec.entities.EntityManager;
import net.sf.c.logging.Logger;
import net.sf.pridalio.ui.Toaster;

final class SaveNoteClickListener implements android.view.View.OnClickListener
{

	final EditNoteActivity activity;

	SaveNoteClickListener(EditNoteActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.note.title.setValue(activity.titleEdit.getText().toString());
		activity.note.contents.setValue(activity.contentEdit.getText().toString());
		// With autoSave off, nothing is stored here, and the note goes back only inside the result
		// intent.
		if(activity.autoSave)
			try
			{
				EntityManager.getInstance().save(activity.note, false);
			}
			catch(Exception exception)
			{
				Logger.error("NOTE", "Unable to save", exception);
				Toaster.showErrorWithTrace(activity, "Unable to save", exception);
			}
		Intent intent = new Intent();
		intent.putExtra(EditNoteActivity.noteKey, activity.note);
		intent.putExtra("ACTION", "SAVED");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
