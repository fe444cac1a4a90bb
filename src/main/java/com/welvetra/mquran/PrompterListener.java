package com.welvetra.mquran;

/**
 * Prompter lifecycle callbacks. onPage receives a position and its text.
 */
public abstract class PrompterListener
{
  public abstract void onStart();

  public abstract void onPage(int position, String text);

  public abstract void onFinish();

  public abstract void onPause();
}
