/*
 * Application subclass whose onCreate only calls the superclass, adding no setup of its own.
 */
package com.welvetra.mquran;

import android.app.Application;

public class MobileQuranApplication extends Application
{

	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	
	
}
