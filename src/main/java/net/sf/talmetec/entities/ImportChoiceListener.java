/*
 * Imports a CSV file from the given URI into the owner's filter class once the user answers the
 * dialog. The positive and negative buttons differ only in the boolean passed to CsvIo.importCsv.
 */
package net.sf.talmetec.entities;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import net.sf.pridalio.ui.Toaster;

final class ImportChoiceListener implements DialogInterface.OnClickListener {
	private final ConversationListFragment owner;
	private final Uri fileUri;

	ImportChoiceListener(ConversationListFragment conversationListFragment,
			Uri fileUri) {
		owner = conversationListFragment;
		this.fileUri = fileUri;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			try {
				final Context context = owner.getActivity();
				// The returned message is shown as an info toast. Any failure, including a file
				// that cannot be opened, is printed and shown as an error toast.
				String message = CsvIo.importCsv(context.getContentResolver().openInputStream(fileUri), owner.filter.getClass(), true,null);
				Toaster.showInfo(owner.getActivity(),message);
			} catch (Exception e) {
				e.printStackTrace();
				Toaster.showErrorWithTrace(owner.getActivity(), e.toString(), e);
			}	
			// The owner's list is requeried after every attempt, whether it failed or not.
			owner.adapter.requery();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			try {
				final Context context = owner.getActivity();
				String message = CsvIo.importCsv(context.getContentResolver().openInputStream(fileUri), owner.filter.getClass(), false,null);
				Toaster.showInfo(owner.getActivity(),message);
			} catch (Exception e) {
				e.printStackTrace();
				Toaster.showErrorWithTrace(owner.getActivity(), e.toString(), e);
			}	
			owner.adapter.requery();
			break;
		// Any other button, such as the neutral one, does nothing.
		default:
			break;
		}
	}
}
