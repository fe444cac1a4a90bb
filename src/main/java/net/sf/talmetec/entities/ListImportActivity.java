/*
 * Screen for pasting data to import into the entity type of a filter CrudItem given by start:
 * onCreate reads the filter, inflates the import layout and wires the import button to an
 * ImportPreviewListener built on this activity.
 */
package net.sf.talmetec.entities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.sf.quabetra.Ids;
import net.sf.quabetra.LayoutIds;

/**
 * activity to import data for the CrudItem filter given in the intent
 * 
 */
public class ListImportActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * The filter read from the intent; this field and the two views are package-visible, so
	 * classes in this package can reach them.
	 */
	CrudItem item;

	TextView messageView;
	EditText importArea;
	private Button importButton;

	/**
	 * Started without a request code, so no result is returned to the caller.
	 */
	public static void start(Activity caller, CrudItem filter) {
		Intent intent = new Intent(caller, ListImportActivity.class);
		intent.putExtra("FILTER", filter);
		caller.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Closes at once when the EntityManager has no finders, before any view is set.
		if (!EntityManager.getInstance().hasFinders()) {
			finish();
		} else {
			item = (CrudItem) getIntent().getParcelableExtra("FILTER");
			setContentView(LayoutIds.listconversation_import_layout);
			messageView = (TextView) findViewById(Ids.importMessage);
			importArea = (EditText) findViewById(Ids.importArea);
			importButton = (Button) findViewById(Ids.importData);
			importButton.setOnClickListener(new ImportPreviewListener(this));
		}
	}
	
	

}
