/*
 * Singleton that receives the host activity's lifecycle calls and logs each one under channelTag.
 * onApplicationInit must run first: it builds channelTag from the configured channel name and
 * stores the application Context that getResId needs.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * Forwards lifecycle events to the Dorrevik instance held by SdkAdapter. Only pause, resume and
 * destroy are passed on; the other events are just logged.
 */
public class ActivityAdapter implements IActivityAdapter {

	/**
	 * Starts empty. The other adapters copy it into their own tag fields when they are created, so
	 * they keep whatever value it had at that moment.
	 */
	public static String channelTag = "";

	public static ActivityAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	private static Context appContext;

	/**
	 * Looks up a resource id by name and type in the app's own package, and gets 0 when no such
	 * resource exists. appContext is null until onApplicationInit runs, so an earlier call throws
	 * NullPointerException.
	 */
	public static int getResId(String name, String defType) {
		return appContext.getResources().getIdentifier(name, defType,
				appContext.getPackageName());
	}

	@Override
	public void onCreate(Activity activity) {
		Log.d(channelTag, "onCreate");
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(channelTag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(channelTag, "onStop");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d(channelTag, "onRestart");
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(channelTag, "onPause");

		// The Dorrevik instance stays null until SdkAdapter.init succeeds, so each forwarded call
		// checks for it first.
		if (null != SdkAdapter.getInstance().getDorrevik()) {
			SdkAdapter.getInstance().getDorrevik().pause();
		}
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(channelTag, "onResume");
		if (null != SdkAdapter.getInstance().getDorrevik()) {
			SdkAdapter.getInstance().getDorrevik().resume(activity);
		}

	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d(channelTag, "onDestroy");
		if (null != SdkAdapter.getInstance().getDorrevik()) {
			SdkAdapter.getInstance().getDorrevik().destroy();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(channelTag, "onNewIntent");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(channelTag, "onActivityResult");
	}

	@Override
	public void onApplicationInit(Context app) {
		// For example, a configured channel name of xyz gives the tag channel.xyz.
		channelTag = "channel."
				+ AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		appContext = app;
		Log.d(channelTag, "onApplicationInit");
	}

	/**
	 * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
	 * makes sure that happens once.
	 */
	private static class AdapterHolder {
		private final static ActivityAdapter INSTANCE = new ActivityAdapter();
	}

}
