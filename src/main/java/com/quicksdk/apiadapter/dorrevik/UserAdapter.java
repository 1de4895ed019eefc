/*
 * Connects QuickSDK login and logout to Dorrevik and keeps the result. login stores the activity
 * and opens the Dorrevik dialog, with this object as both the login callback and the logout
 * listener. A 2000 callback builds a static UserInfo and hands it to Connect, while 2001 and 2002
 * report failure or cancel. onLogoutSuccess clears that UserInfo, so getUserInfo returns null
 * before login and after logout. setGameRoleInfo keeps the latest server and role names, which
 * PayAdapter falls back to.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.dorrevik.LoginInfo;
import com.dorrevik.LogoutListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.net.Connect;

public class UserAdapter implements CallbackListener<LoginInfo>,
		LogoutListener, IUserAdapter {

	public static UserAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * Set by login and passed to Connect in callback, so the success path relies on login having
	 * run first.
	 */
	private Activity activity;
	private final String tag = ActivityAdapter.channelTag;
	/**
	 * The getters return these defaults until setGameRoleInfo gets non-null info; they become null
	 * if that info has null fields.
	 */
	private String serverName = "defaultServerName";
	private String roleName = "defaultRoleName";

	@Override
	public void login(Activity activity) {
		Log.d(tag, "login");
		this.activity = activity;
		try {
			// The logout listener is set before the dialog opens, so a logout started from Dorrevik
			// reaches onLogoutSuccess or onLogoutError.
			SdkAdapter.getInstance().getDorrevik().setLogoutListener(this);
			SdkAdapter.getInstance().getDorrevik()
					.openLoginDialog(activity, this);
		} catch (Exception e) {
			Log.e(tag, "login Exception = " + e.toString());
			ExUtils.printThrowableInfo(e);
			ExCollector.reportError(e, ExNode.LOGIN);

			if (QuickSDK.getInstance().getLoginNotifier() != null) {
				QuickSDK.getInstance()
						.getLoginNotifier()
						.onFailed(e.getMessage(), Log.getStackTraceString(e));
			}
		}
	}

	@Override
	public void logout(Activity activity) {
		Log.d(tag, "logout");
		try {
			// A failure thrown here is only logged and reported to ExCollector; the logout
			// notifier hears only from onLogoutError and onLogoutSuccess.
			SdkAdapter.getInstance().getDorrevik().logout(activity);
		} catch (Exception e) {
			Log.e(tag, "logout Exception = " + e.toString());
			ExUtils.printThrowableInfo(e);
			ExCollector.reportError(e, ExNode.LOGOUT);
		}
	}

	/**
	 * Static, so it outlives any single login call and stays set until onLogoutSuccess clears it.
	 */
	private static UserInfo userInfo = null;

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void callback(int status, LoginInfo info) {
		Log.d(tag, "login callback status = " + status);

		// Every branch needs non-null info. A null info, or a status other than 2000, 2001 or
		// 2002, is only logged.
		if (status == 2000 && info != null) {
			Log.d(tag, "login callback success");

			userInfo = new UserInfo();
			userInfo.setUID(info.getUmid());
			userInfo.setUserName(info.getUserName());
			userInfo.setToken(info.getToken());
			// On this path the login notifier is handed to Connect along with the UserInfo, and no
			// notifier is called here.
			Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
		} else if (status == 2001 && info != null) {
			Log.d(tag, "login callback fail");

			if (QuickSDK.getInstance().getLoginNotifier() != null) {
				QuickSDK.getInstance().getLoginNotifier()
						.onFailed(info.getMsg(), "status = " + status);
			}
		} else if (status == 2002 && info != null) {
			Log.d(tag, "login callback cancel");

			if (QuickSDK.getInstance().getLoginNotifier() != null) {
				QuickSDK.getInstance().getLoginNotifier().onCancel();
			}
		}
	}

	@Override
	public void onLogoutError(String msg) {
		Log.d(tag, "logout error");
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(msg, "");
		}
	}

	@Override
	public void onLogoutSuccess() {
		Log.d(tag, "logout success");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
			boolean isSandbox) {
		Log.d(tag, "setGameRoleInfo");
		// A null role info keeps the current server and role names.
		if (null == gameRoleInfo) {
			return;
		}
		serverName = gameRoleInfo.getServerName();
		roleName = gameRoleInfo.getGameRoleName();
	}

	public String getServerName() {
		return serverName;
	}

	public String getGameRoleName() {
		return roleName;
	}
	private static class AdapterHolder {
		private final static UserAdapter INSTANCE = new UserAdapter();
	}
}
