/*
 * Last step of log sharing: sends the chosen log file as an email attachment through the system
 * share chooser, or shows an error toast when nothing can handle the intent.
 */
package net.sf.talmetec.logging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import net.sf.c.crypto.IntentUtil;
import net.sf.pridalio.ui.Toaster;
import net.sf.quabetra.StringIds;
import net.sf.talmetec.gui.a.ChoiceItem;
import net.sf.talmetec.gui.a.ChoiceListener;

final class LogFileSharer implements ChoiceListener {

	final Context context;

	LogFileSharer(Context context) {
		this.context = context;
	}

	@Override
	public final void onChoiceSelected(ChoiceItem choice) {
		File logFile = (File) choice.tag;
		// A file removed after the list was built makes the choice do nothing.
		if (logFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(
					Intent.EXTRA_EMAIL,
					new String[] { "support@logs.example" });
			intent
					.putExtra(Intent.EXTRA_SUBJECT,
							"Log File for "
									+ context.getPackageName());
			intent.putExtra(Intent.EXTRA_TEXT, "");
			// The message/rfc822 type limits the chooser to apps that handle email.
			intent.setType("message/rfc822");
			// The attachment is a file URI built from the file's path.
			intent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + logFile));
			Intent chooserIntent = Intent.createChooser(intent,
					"Share File");
			if (IntentUtil.canResolve(context, chooserIntent)) {
				context.startActivity(chooserIntent);
			} else {
				Toaster.showErrorRes(context,
						StringIds.unable_toshare);
			}
		} 
	}
}
