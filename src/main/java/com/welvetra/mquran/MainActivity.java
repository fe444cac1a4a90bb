/*
 * Entry screen: it shows a CardGridFragment and asks for storage access. Once access is held, it
 * starts PlaybackController initialization with a progress listener and a MainStartupCallback
 * carrying the app's version code. onActivityResult reacts to returning screens by request code.
 * It rebuilds the grid, reruns initialization after the expansion downloader, restores entities
 * and preferences from a chosen file, or backs them up to one.
 */
package com.welvetra.mquran;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.MenuItem;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.MenuActions;
import com.welvetra.mquran.expansion.ExpansionManager;
import com.welvetra.mquran.fragments.CardGridFragment;
import com.welvetra.resources.MenuResources;
import com.welvetra.resources.StringRes;
import net.sf.c.logging.Logger;
import net.sf.pridalio.ui.Toaster;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;
import net.sf.ctmapi.PermissionHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

public class MainActivity extends android.support.v7.app.AppCompatActivity
{

	CardGridFragment mainFragment;
	private int versionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// The version code goes to MainStartupCallback; it is 0 when the package lookup fails.
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Logger.error("MAIN", "Package Version", e);
			versionCode = 0;
		}

		if (savedInstanceState == null)
		{
			mainFragment = CardGridFragment.newInstance();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, mainFragment).commit();
		}
		else
		{
			// After a recreation the restored grid is the one to refresh.
			mainFragment = (CardGridFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
		}

		// One listener serves both the immediate start and the later start after a grant; its
		// onStart is reported before the permission outcome is known.
		progressListener = new MainLoadProgressListener(this);

		progressListener.onStart();
		// When permissions are already held, initialization starts now. Otherwise it starts from
		// onRequestPermissionsResult after a grant.
		if (PermissionHelper.ensurePermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE   }, 
			getResources().getString(StringRes.need_storage_access), 
			getResources().getString(StringRes.need_storage_access_to_read_audio)))
		{
			startInitialization(versionCode, progressListener, false);
		}
		
		if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setIcon(getApplicationInfo().icon);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        
	}

	private LoadProgressListener progressListener;

	/**
	 * reset clears PlaybackController's initialized flag before the call; only the return from the
	 * downloader passes true.
	 */
	private void startInitialization(int versionCode, LoadProgressListener listener, boolean reset)
	{
		Logger.error("MAIN", "Permission controller", new RuntimeException("test"));
		if (reset)
			PlaybackController.instance().initialized = false;
		PlaybackController.instance().initializeWithCallback(this, true, listener, new MainStartupCallback(this, versionCode));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuResources.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// MenuActions gets the first chance at every item; true means it handled it.
		if (MenuActions.handleMenuItem(this, item)) { return true; }
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// replace swaps out the current grid for a new one instead of stacking another fragment.
		if (requestCode == 48754)
		{
			mainFragment = CardGridFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mainFragment).commit();
		} else if (requestCode == 45558) {
			System.out.println("REQUEST RELOAD OK");
			if (ExpansionManager.getInstance(this).prepare(this, StorageLocation.DEFAULT, StorageLocation.DEFAULT)) {
				startInitialization(versionCode, progressListener, true);
			}
		} else if (requestCode == 6588 && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				// The path is used only in the success message.
				String path = uri.getPath();
				StringBuffer buffer = new StringBuffer();
				Logger.debug("MAIN", "URI" + uri);
				try {
					InputStream stream = FileHelper.openUriStream(uri, this);
					Logger.debug("MENU", "Restoring from "+  uri);
					Map entries = EntityManager.getInstance().importAll(stream);
					Logger.debug("MENU", "Restoring preference: "+  entries.size());
					AppPreferences.getInstance().putAll(entries);
					buffer.append("Restored from ").append(path);
					Toaster.showInfo(this, buffer.toString());
				} catch (Exception e) {
					Logger.error("MENU", "Unable to restore", e);
					Toaster.showErrorWithTrace(this, "Unable to restore", e);
				}
			}
		} else if (requestCode == 6589 && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				String path = uri.getPath();
				Logger.debug("MAIN", "URI" + uri);
				try {
					ParcelFileDescriptor descriptor = getContentResolver().
						openFileDescriptor(uri, "w");
					FileOutputStream fileOutputStream =
							new FileOutputStream(descriptor.getFileDescriptor());
					try {
						EntityManager.getInstance().exportAll(fileOutputStream, AppPreferences.getInstance().getAll());
					} finally {
						fileOutputStream.close();
						descriptor.close();
					}
				} catch (Exception e) {
					Logger.error("MENU", "Unable to backup", e);
					Toaster.showErrorWithTrace(this, "Unable to backup", e);
				}
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case PermissionHelper.REQUEST_CODE: {
				// A grant starts the initialization that onCreate held back; a denial leaves it
				// unstarted.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {
						startInitialization(versionCode, progressListener, false);
					} catch (Exception e) {
						Logger.error("RECITER", "Reloading media", e);
					}
				}
				break;
			}
		}
	}
	
	

}
