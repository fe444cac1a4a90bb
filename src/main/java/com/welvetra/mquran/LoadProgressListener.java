/*
 * Abstract callbacks that a loading task reports through: start, progress steps, finish and pause.
 * A subclass must implement all four.
 */
package com.welvetra.mquran;

/**
 * Progress callbacks of the startup loading tasks. onProgress receives a progress value and a status
 * message.
 */
public abstract class LoadProgressListener
{
  public abstract void onStart();

  public abstract void onProgress(int progress, String message);

  public abstract void onFinish();

  public abstract void onPause();
}
