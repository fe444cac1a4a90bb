/*
 * On click, passes the import activity's text, encoded as UTF-8, to CsvIo.importCsv with the flag
 * true, and shows the returned message.
 */
package net.sf.talmetec.entities;

import android.view.View;

import net.sf.pridalio.ui.Toaster;

import java.io.ByteArrayInputStream;

final class ImportPreviewListener implements View.OnClickListener {

	ImportPreviewListener(ListImportActivity importActivity) {
		activity = importActivity;
	}

	private final ListImportActivity activity; 

	@Override
	public final void onClick(View v) {
		try {
			String message = CsvIo.importCsv(new ByteArrayInputStream(activity.importArea.getText().toString().getBytes("UTF-8")), activity.item.getClass(), true, null);
			activity.messageView.setText(message);
		} catch (Exception e) {
			// On failure the exception text is appended to the message already shown, after " =>
			// ", and is also shown as an error toast.
			activity.messageView.setText(activity.messageView.getText() + " => " +e.toString());
			Toaster.showErrorWithTrace(activity, e.toString(), e);
		}	
	}
}
