/*
 * Lets the user pick a reciter in a ChooseReciterFragment, whose card clicks go to a
 * ReciterPlayClickListener bound to this activity. onCreate attaches the fragment, stores the
 * passed page in a static field and asks for storage access. When the permission result arrives, a
 * grant reloads the expansion files, and the activity then closes.
 */
package com.welvetra.mquran;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.model.LinkPage;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;
import net.sf.c.logging.Logger;

import java.io.IOException;

import net.sf.ctmapi.PermissionHelper;

public class ChooseReciterActivity extends android.support.v7.app.AppCompatActivity {
	
	/**
	 * Static, so it outlives a single instance. It is reassigned from the intent on every create,
	 * recreation included.
	 */
	static LinkPage page;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_choose_reciter);
		if (savedInstanceState == null) {
			ChooseReciterFragment fragment = new ChooseReciterFragment();
			fragment.cardClickListener = clickListener ;
			getSupportFragmentManager().beginTransaction()
					.add(ViewIds.container,
							fragment)
					.commit();
		} else {
			// The restored fragment is a new instance, without the listener.
			((ChooseReciterFragment) getSupportFragmentManager().findFragmentById(ViewIds.container)).cardClickListener = clickListener;
		}
		page = getIntent().getParcelableExtra("PAGE");
		
	    PermissionHelper.ensurePermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE   }, 
	            getResources().getString(StringRes.need_storage_access), 
	            getResources().getString(StringRes.need_storage_access_to_read_audio));
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// The storage permission result. The activity finishes whether or not access was
			// granted.
			case PermissionHelper.REQUEST_CODE: {
				// Only the first grant result is checked; an empty array, as after a cancelled
				// request, counts as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {
						// Reloading runs only after a grant; an IOException is logged and does not
						// stop the finish below.
						ExpansionManager.getInstance(this);
						ExpansionManager.loadExpansions(this, null);
					} catch (IOException e) {
						Logger.error("RECITER", "Reloading media", e);
					}
				}
				finish();
				break;
			}
		}
	}
	
	MediaPlayer player;
	
	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate hands
	 * it to the fragment.
	 */
	private View.OnClickListener clickListener = new ReciterPlayClickListener(this); 
	
	/**
	 * The page travels as the PAGE extra, which onCreate reads back into the static field; the
	 * caller receives the result under request code 6486.
	 */
	public static void start(Activity activity, LinkPage link) {
        Intent intent = new Intent(activity, ChooseReciterActivity.class);
        intent.putExtra("PAGE", link);
        activity.startActivityForResult(intent, 6486);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action; every other item goes to the default
		// handling.
		if (id == ViewIds.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
