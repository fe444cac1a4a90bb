/*
 * Opens and hosts the conversation list screen: both launch methods pack a filter CrudItem and a
 * ViewMode into an Intent started for a result, and onCreate hands these extras to a
 * ConversationListFragment placed in the content view.
 */
package net.sf.talmetec.entities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.sf.talmetec.entities.editors.ViewMode;

/**
 * activity hosting a ConversationListFragment
 */
public class ListConversation extends android.support.v7.app.AppCompatActivity {

	public static void launch(Activity context,CrudItem filter,ViewMode mode){
		 Intent intent = new Intent(context, ListConversation.class);
		 intent.putExtra("FILTER", filter);
		 intent.putExtra("MODE", mode);
		 context.startActivityForResult(intent, 48754);
	}
	
	/**
	 * Started from the support fragment, so the result comes back to that fragment's
	 * onActivityResult rather than the activity's.
	 */
	public static void launch(Activity context,android.support.v4.app.Fragment target,CrudItem filter,ViewMode mode){
		 Intent intent = new Intent(context, ListConversation.class);
		 intent.putExtra("FILTER", filter);
		 intent.putExtra("MODE", mode);
		 target.startActivityForResult(intent, 48754);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without finders in the EntityManager the activity closes at once and shows nothing.
		if (!EntityManager.getInstance().hasFinders()) {
			finish();
		} else if (savedInstanceState == null) {
			// Only on first creation; after recreation the fragment manager restores the fragment
			// it already holds, and adding another would stack a duplicate.
			ConversationListFragment fragment = ConversationListFragment
					.newInstance(
							(CrudItem) getIntent().getParcelableExtra("FILTER"),
							getIntent().getStringExtra("ADS"),
							(ViewMode) getIntent().getSerializableExtra("MODE") 
							);
			getSupportFragmentManager().beginTransaction().add(
					android.R.id.content, fragment).commit();
		}
	}

}
