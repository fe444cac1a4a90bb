/*
 * Maps the prompter speed spinner to actions by item id: 0 stops scrolling, 1 to 3 load a preset
 * delay from preferences and start scrolling, and 100 opens a dialog for a custom delay. A delay
 * is the sleep in milliseconds between 2-unit steps, so a smaller value scrolls faster.
 */
package com.welvetra.mquran;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

final class SpeedSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final PrompterController controller;

  SpeedSelectedListener(PrompterController controller)
  {
    this.controller = controller;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    // Ids that are not listed, such as 4 to 99, do nothing.
    switch ((int)id) {
    case 0:
      // Only sets the flag; the thread exits after its current sleep.
      controller.stopped = true;
      break;
    case 1:
      // The second argument is the delay to fall back on, 60 here against 50 for normal and 18 for
      // fast.
      controller.scrollDelay = AppPreferences.getInstance().getInt("prompterSlow", 60);
      PrompterController.startScrolling(controller);
      break;
    case 2:
      controller.scrollDelay = AppPreferences.getInstance().getInt("prompterNormal", 50);
      PrompterController.startScrolling(controller);
      break;
    case 3:
      controller.scrollDelay = AppPreferences.getInstance().getInt("prompterFast", 18);
      PrompterController.startScrolling(controller);
      break;
    case 100:
      AlertDialog.Builder builder = new AlertDialog.Builder(controller.activity);
      builder.setTitle(controller.context.getString(StringRes.scrollCustom));
      LayoutInflater inflater = controller.activity.getLayoutInflater();
      View dialogView = inflater.inflate(LayoutResources.scroll_preferences, null);
      EditText speedInput = (EditText)dialogView.findViewById(ViewIds.scrollSpeed);
      // Fills the field with the custom delay saved earlier.
      speedInput.setText("" + AppPreferences.getInstance().getPrompterCustom());
      builder.setView(dialogView);
      // Scrolling starts only when OK parses a number; the custom case starts nothing by itself.
      builder.setPositiveButton("OK", new ScrollSpeedOkListener(this, speedInput));
      builder.setNegativeButton("Cancel", new CancelDialogListener(this));
      builder.show();
    }
  }

  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
