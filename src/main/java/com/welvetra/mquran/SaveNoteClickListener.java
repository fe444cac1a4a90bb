package com.welvetra.mquran;

import android.content.Intent;
import android.view.View;

import net.sf.talmetec.entities.EntityManager;
import net.sf.c.logging.Logger;
import net.sf.pridalio.ui.Toaster;

final class SaveNoteClickListener implements android.view.View.OnClickListener
{

	final EditNoteActivity activity;

	SaveNoteClickListener(EditNoteActivity editnoteactivity)
	{
		activity = editnoteactivity;
	}

	@Override
	public final void onClick(View view)
	{
		// Edits are copied into the note first, so the returned note holds them even when autoSave
		// is off.
		EditNoteActivity editnoteactivity = activity;
		editnoteactivity.note.title.setValue((Object) editnoteactivity.titleEdit.getText().toString());
		editnoteactivity.note.contents.setValue((Object) editnoteactivity.contentEdit.getText().toString());
		if(editnoteactivity.autoSave)
			try
			{
				EntityManager.getInstance().save(editnoteactivity.note, false);
			}
			catch(Exception exception)
			{
				Logger.error("NOTE", "Unable to save", exception);
				Toaster.showErrorWithTrace(editnoteactivity, "Unable to save", exception);
			}
		// A failed save is logged and shown, but the activity still finishes with RESULT_OK and
		// ACTION "SAVED".
		Intent intent = new Intent();
		intent.putExtra(EditNoteActivity.noteKey, editnoteactivity.note);
		intent.putExtra("ACTION", "SAVED");
		editnoteactivity.setResult(-1, intent);
		editnoteactivity.finish();
	}
}
