// Stand-in for the Dorrevik channel SDK, whose sign-in and payment service can't be had here.
// It logs each call with its values under the tag "Dorrevik", and each dialog answers at once with
// the answer set beforehand, which serves one dialog: unset, a dialog answers as if the player
// closed it, and a payment answers unpaid (4001).
package com.dorrevik;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class Dorrevik {

	private static final String TAG = "Dorrevik";
	private static final int LOGIN_CLOSED = 2002;
	private static final int EXIT_CLOSED = 2002;
	private static final int UNPAID = 4001;

	private static final Dorrevik INSTANCE = new Dorrevik();

	private int loginStatus = LOGIN_CLOSED;
	private String loginUserName;
	private int exitCode = EXIT_CLOSED;
	private int paymentStatus = UNPAID;
	private boolean loggedIn;
	private LogoutListener logoutListener;

	public static Dorrevik getInstance() {
		return INSTANCE;
	}

	/** The player's answer to the next login dialog: 2000 signs userName in. */
	public void setLoginAnswer(int status, String userName) {
		loginStatus = status;
		loginUserName = userName;
	}

	/** The player's answer to the next exit dialog: 2000 confirms. */
	public void setExitAnswer(int code) {
		exitCode = code;
	}

	/** The answer to the next payment: 4000 paid, 4001 unpaid, 4002 cancelled. */
	public void setPaymentAnswer(int status) {
		paymentStatus = status;
	}

	public void showDorrevikIconAfterLogined(boolean show) {
		log("showDorrevikIconAfterLogined", show);
	}

	public void setInitLocation(int location) {
		log("setInitLocation", location);
	}

	public void pause() {
		log("pause");
	}

	public void resume(Activity activity) {
		log("resume");
	}

	public void destroy() {
		log("destroy");
	}

	public void setLogoutListener(LogoutListener listener) {
		log("setLogoutListener");
		logoutListener = listener;
	}

	public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
		log("openLoginDialog");
		int status = loginStatus;
		String userName = loginUserName;
		loginStatus = LOGIN_CLOSED;
		loginUserName = null;
		loggedIn = status == 2000;
		if (loggedIn) {
			String umid = UUID.nameUUIDFromBytes(userName.getBytes(StandardCharsets.UTF_8)).toString();
			listener.callback(status, new LoginInfo(umid, userName, UUID.randomUUID().toString(), "ok"));
		} else {
			listener.callback(status, new LoginInfo(null, null, null,
					status == LOGIN_CLOSED ? "login closed" : "login failed"));
		}
	}

	public void logout(Activity activity) {
		log("logout");
		if (loggedIn) {
			loggedIn = false;
			logoutListener.onLogoutSuccess();
		} else {
			logoutListener.onLogoutError("not logged in");
		}
	}

	public void openPaymentDialog(Activity activity, float amount, String productName,
			String productLabel, String tradeNo, String serverName, String roleName,
			CallbackListener<String> listener) {
		log("openPaymentDialog", amount, productName, productLabel, tradeNo, serverName, roleName);
		int status = paymentStatus;
		paymentStatus = UNPAID;
		listener.callback(status, status == 4000 ? "paid" : status == UNPAID ? "unpaid" : "cancelled");
	}

	public void openExitDialog(Activity activity, CallbackListener<String> listener) {
		log("openExitDialog");
		int code = exitCode;
		exitCode = EXIT_CLOSED;
		listener.callback(code, code == 2000 ? "exit" : "stay");
	}

	private static void log(String call, Object... values) {
		Log.d(TAG, call + "(" + TextUtils.join(", ", values) + ")");
	}
}
