// Stand-in for the host SDK's error collector, which reports errors to the host's server: it logs
// the error with the step it happened at.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {

	public static void reportError(Throwable e, ExNode node) {
		Log.e("QuickSDK", "error at " + node + ": " + e);
	}
}
