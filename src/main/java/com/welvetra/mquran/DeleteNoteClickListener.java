package com.welvetra.mquran;

import android.content.Intent;
import android.view.View;

import net.sf.talmetec.entities.EntityManager;

final class DeleteNoteClickListener implements android.view.View.OnClickListener
{

	final EditNoteActivity activity;

	DeleteNoteClickListener(EditNoteActivity editnoteactivity)
	{
		activity = editnoteactivity;
	}

	@Override
	public final void onClick(View view)
	{
		EditNoteActivity editnoteactivity = activity;
		// only notes that were stored before need to be removed
		if(editnoteactivity.note.id.value != null)
			EntityManager.getInstance().remove(editnoteactivity.note, true);
		// The result is RESULT_OK with ACTION "DELETED" even for a note that was never stored and
		// so not removed.
		Intent intent = new Intent();
		intent.putExtra(EditNoteActivity.noteKey, editnoteactivity.note);
		intent.putExtra("ACTION", "DELETED");
		editnoteactivity.setResult(-1, intent);
		editnoteactivity.finish();
	}
}
