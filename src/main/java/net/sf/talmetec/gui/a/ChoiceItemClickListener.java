/*
 * Closes the choice dialog when a row is tapped and passes that row's ChoiceItem to the listener,
 * looking it up by position in the adapter rather than through the id argument.
 */
package net.sf.talmetec.gui.a;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {

	final AlertDialog dialog;
	final ChoiceListener listener;
	final ChoiceAdapter adapter;

	ChoiceItemClickListener(AlertDialog dialog, ChoiceListener listener, ChoiceAdapter adapter) {
		this.dialog = dialog;
		this.listener = listener;
		this.adapter = adapter;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		dialog.dismiss();
		listener.onChoiceSelected((ChoiceItem) adapter.getItem(position));
	}

}
