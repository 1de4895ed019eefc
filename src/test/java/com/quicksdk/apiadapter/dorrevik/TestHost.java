package com.quicksdk.apiadapter.dorrevik;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

import android.app.Activity;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

/**
 * Does the host's part for the tests and the example: the game's five notifiers, each writing what
 * it receives into one list, and what reached the Dorrevik SDK.
 */
final class TestHost {

	static List<String> registerNotifiers() {
		// One list for all five notifiers, so the order of events across them is kept.
		final List<String> heard = new ArrayList<>();
		// QuickSDK is a singleton, so each call replaces the notifiers of any earlier test.
		QuickSDK sdk = QuickSDK.getInstance();
		sdk.setInitNotifier(new InitNotifier() {
			public void onSuccess() {
				heard.add("init onSuccess");
			}

			public void onFailed(String message, String trace) {
				heard.add("init onFailed " + message);
			}
		});
		sdk.setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				heard.add("login onSuccess " + userInfo.getUserName());
			}

			public void onCancel() {
				heard.add("login onCancel");
			}

			public void onFailed(String message, String trace) {
				heard.add("login onFailed " + message);
			}
		});
		sdk.setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				heard.add("logout onSuccess");
			}

			public void onFailed(String message, String trace) {
				heard.add("logout onFailed " + message);
			}
		});
		sdk.setPayNotifier(new PayNotifier() {
			public void onSuccess(String cpOrderID, String message) {
				heard.add("pay onSuccess " + cpOrderID + " " + message);
			}

			public void onFailed(String cpOrderID, String message, String trace) {
				heard.add("pay onFailed " + cpOrderID + " " + message);
			}
		});
		sdk.setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
				heard.add("exit onSuccess");
			}

			public void onFailed(String message, String trace) {
				heard.add("exit onFailed " + message);
			}
		});
		return heard;
	}

	/** Registers the notifiers and runs init, as a game does before the other calls. */
	static List<String> initSdk(Activity activity) {
		List<String> heard = registerNotifiers();
		SdkAdapter.getInstance().init(activity);
		// Drops init's own notifier entry and log lines, so a test sees only what it caused.
		heard.clear();
		ShadowLog.clear();
		return heard;
	}

	/** The calls that reached the Dorrevik SDK, as it logged them. */
	static List<String> dorrevikCalls() {
		List<String> calls = new ArrayList<>();
		// Relies on the stub logging every call under this tag as the call's name followed by its
		// values.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Dorrevik")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** Puts SdkAdapter back to before init, which the tests share through its singleton. */
	static void forgetInit() throws ReflectiveOperationException {
		// The name must match SdkAdapter's private field; if the field is renamed, this throws
		// NoSuchFieldException at run time.
		Field dorrevik = SdkAdapter.class.getDeclaredField("dorrevik");
		dorrevik.setAccessible(true);
		// A null dorrevik is what the adapters take to mean init has not run.
		dorrevik.set(SdkAdapter.getInstance(), null);
	}
}
