/*
 * Runs the whole app once under Robolectric and prints what its first screen shows, so that screen
 * can be inspected without a device. The test takes the launcher activity from the package
 * manager, builds it through its lifecycle and lets pending work settle. It then walks the decor
 * view tree, any showing dialog and the toolbar's menu to standard output. main runs the same test
 * through JUnit so it can start as a plain program.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program as a device would: the application and the launcher activity of the
 * manifest, under Robolectric. Prints the screen's view tree, its dialog and its options menu,
 * and saves a screenshot where -Dlaunch.png names a file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	public static void main(String[] args) {
		// The exit status is 0 only when the single test passed, so a calling script can check it.
		int failures = JUnitCore.runClasses(LaunchApp.class).getFailureCount();
		System.exit(failures == 0 ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Storage is granted before the activity is built, because setup() runs create and resume
		// at once and those steps should already find it granted.
		Startup.grantStorage();
		// The launcher intent's component names the activity the manifest starts, and its class is
		// loaded by name, so the test never fixes which activity it runs.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = (Activity) Robolectric
				.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		Startup.settle();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName());
		print(root, "");
		// Only the most recent dialog is printed, and only while it still shows; a dismissed one
		// is skipped.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView(), "");
		}
		// The app-compat action bar id is looked up in the decor tree, and without such a toolbar
		// the menu section is left out.
		Toolbar bar = (Toolbar) root.findViewById(android.support.v7.appcompat.R.id.action_bar);
		if (bar != null) {
			System.out.println("== options menu");
			Menu menu = bar.getMenu();
			for (int i = 0; i < menu.size(); i++) {
				System.out.println(menu.getItem(i).getTitle());
			}
		}
		String png = System.getProperty("launch.png");
		if (png != null) {
			// The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps alpha. PNG is
			// lossless, so the quality of 100 has no effect.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("== screenshot " + png);
		}
	}

	/**
	 * Prints one line per visible view, indented two spaces a level. Each line gives the class,
	 * the resource entry name of a positive id, the left,top offset in the parent, width x height
	 * and the quoted text of a non-empty TextView. A view that is not VISIBLE is skipped along
	 * with its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Ids of zero or below, such as View.NO_ID, are not resolved, since they name no resource
		// entry.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView && ((TextView) view).getText().length() > 0
				? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getLeft() + "," + view.getTop() + " "
				+ view.getWidth() + "x" + view.getHeight() + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
