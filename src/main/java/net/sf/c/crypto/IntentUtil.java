/*
 * Checks whether at least one installed activity matches an intent by querying the package
 * manager.
 */
package net.sf.c.crypto;

import android.content.Context;
import android.content.Intent;

public final class IntentUtil {

  public static boolean canResolve(Context context, Intent intent){
    return (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0);
  }

}
