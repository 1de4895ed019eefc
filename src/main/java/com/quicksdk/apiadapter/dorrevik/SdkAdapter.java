package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;

/**
 * Owns the single Dorrevik instance. It stays null until init runs, and the other adapters read it
 * through getDorrevik.
 */
public class SdkAdapter implements ISdkAdapter {

	public static SdkAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * Copied once, when the class loads, from ActivityAdapter.channelTag.
	 */
	static final String TAG = ActivityAdapter.channelTag;
	private Dorrevik dorrevik;

	@Override
	public void init(Activity activity) {
		try {
			Log.d(TAG, "init");

			dorrevik = Dorrevik.getInstance();

			dorrevik.showDorrevikIconAfterLogined(true);// 登录后显示工具条
			// Dorrevik's own comment calls this the toolbar position. The value 0 is passed
			// unchanged.
			dorrevik.setInitLocation(0);// 设置工具条位置

			// Reports success as soon as the Dorrevik calls return without throwing.
			if (QuickSDK.getInstance().getInitNotifier() != null) {
				QuickSDK.getInstance().getInitNotifier().onSuccess();
			}
		} catch (Exception e) {
			Log.e(TAG, "init Exception = " + e.toString());
			ExUtils.printThrowableInfo(e);
			ExCollector.reportError(e, ExNode.INIT);

			if (QuickSDK.getInstance().getInitNotifier() != null) {
				QuickSDK.getInstance().getInitNotifier()
						.onFailed(e.getMessage(), Log.getStackTraceString(e));
			}
		}

	}

	@Override
	public void checkUpdate(Activity activity) {
		Log.d(TAG, "checkUpdate");
	}

	@Override
	public void exit(Activity activity) {
		Log.d(TAG, "exit");

		try {
			// The exit notifier's onSuccess fires only for code 2000. Any other code is treated as the player
			// cancelling, and nothing is reported.
			dorrevik.openExitDialog(activity, new CallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					if (QuickSDK.getInstance().getExitNotifier() != null) {
						if (2000 == code) {
							// 通知退出游戏
							Log.d(TAG, "exit success");
							QuickSDK.getInstance().getExitNotifier()
									.onSuccess();
						} else {
							// 取消退出游戏
							Log.d(TAG, "not exit");
						}
					}
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "exit Exception = " + e.toString());
			ExUtils.printThrowableInfo(e);
			ExCollector.reportError(e, ExNode.EXIT);

			if (QuickSDK.getInstance().getExitNotifier() != null) {
				QuickSDK.getInstance().getExitNotifier()
						.onFailed(e.getMessage(), Log.getStackTraceString(e));
			}
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return true;
	}

	@Override
	public String getSdkSubVersion() {
		return "16";
	}

	@Override
	public String getChannelSdkVersion() {
		return "4.3.3";
	}

	/**
	 * Both toolbar methods do nothing if init has not set the instance.
	 */
	public void hideToolbar() {
		if (dorrevik != null) {
			dorrevik.showDorrevikIconAfterLogined(false);// 登录后隐藏工具条
		}
	}

	public void showToolbar() {
		if (dorrevik != null) {
			dorrevik.showDorrevikIconAfterLogined(true);// 登录后显示工具条
		}
	}
	public Dorrevik getDorrevik() {
		return dorrevik;
	}
	private static class AdapterHolder {
		private final static SdkAdapter INSTANCE = new SdkAdapter();
	}
}
