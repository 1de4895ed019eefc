// Stand-in for the host SDK's error printer: it logs the error.
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {

	public static void printThrowableInfo(Throwable e) {
		Log.e("QuickSDK", "error", e);
	}
}
