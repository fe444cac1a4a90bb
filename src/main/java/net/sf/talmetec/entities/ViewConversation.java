package net.sf.talmetec.entities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.sf.talmetec.entities.editors.ViewMode;

/**
 * activity hosting a CrudItemEditFragment for one CrudItem
 */
public class ViewConversation extends android.support.v7.app.AppCompatActivity {

	/**
	 * entityClassName is stored under "ENTITY_CLASS", and the name of adsClass under "ADS" only when it
	 * is non-null. Uses the same request code as ListConversation.
	 */
	public static void launch(Activity context,android.support.v4.app.Fragment target,String entityClassName,CrudItem item,Class adsClass,ViewMode mode){

		Intent intent = new Intent(context, ViewConversation.class);
		intent.putExtra("ENTITY_CLASS", entityClassName);
		intent.putExtra("ENTITY", item);
		intent.putExtra("MODE", mode);
		if (adsClass!=null) {
			intent.putExtra("ADS",adsClass.getName());
		}
		target.startActivityForResult(intent, 48754);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Without finders the activity closes before adding a fragment.
		if (!EntityManager.getInstance().hasFinders()) {
			finish();
		} else if (savedInstanceState == null) {
			
			// Only on first creation; a recreated activity keeps its restored fragment instead of
			// adding a second one.
			CrudItemEditFragment fragment = CrudItemEditFragment
					.newInstance(getIntent()
							.getStringExtra(
									"ENTITY_CLASS"),
									(CrudItem) getIntent().getParcelableExtra(
									"ENTITY"),
									getIntent().getStringExtra(
											"ADS"),
									(ViewMode) getIntent().getSerializableExtra(
													"MODE"));
			getSupportFragmentManager().beginTransaction().add(
					android.R.id.content, fragment).commit();
		}
	}

}
