/*
 * Shows a dialog, titled by a string resource, whose ListView from the choice selection layout
 * lists the adapter's rows. Tapping a row dismisses the dialog and reports that item to the
 * listener. The layout's create-new button is hidden here.
 */
package net.sf.talmetec.gui.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import net.sf.quabetra.Ids;
import net.sf.quabetra.LayoutIds;

public final class ChoiceDialog {

	public static void show(Context context, int title, ChoiceAdapter adapter, ChoiceListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(LayoutIds.choice_selection_layout, null, false);
		ListView listView = (ListView) dialogView.findViewById(Ids.choice_listview);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		builder.setView(dialogView);
		AlertDialog dialog = builder.show();
		// The click listener is attached after show because it needs the dialog that show returns
		// in order to dismiss it.
		listView.setOnItemClickListener(new ChoiceItemClickListener(dialog, listener, adapter));
		Button createNew = (Button) dialogView.findViewById(Ids.choice_createnew);
		createNew.setVisibility(View.GONE);
	}

}
