/*
 * Applies a custom scroll speed from the dialog. The number entered is saved as the custom
 * preference and becomes the thread's sleep delay in milliseconds, and then scrolling restarts.
 */
package com.welvetra.mquran;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welvetra.mquran.dictionary.AppPreferences;

final class ScrollSpeedOkListener
  implements DialogInterface.OnClickListener
{
  final SpeedSelectedListener speedListener;
  final EditText speedInput;

  ScrollSpeedOkListener(SpeedSelectedListener speedListener, EditText speedInput)
  {
    this.speedListener = speedListener;
    this.speedInput = speedInput;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int newSpeed;
    try {
      // Text that is not an integer, empty text included, leaves both the delay and the preference
      // unchanged.
      newSpeed = Integer.parseInt(speedInput.getText().toString());
    }
    catch (NumberFormatException ex) {
      // not a number: keep the current speed
      return;
    }
    AppPreferences.getInstance().setPrompterCustom(newSpeed);
    speedListener.controller.scrollDelay = newSpeed;
    PrompterController.startScrolling(speedListener.controller);
  }
}
