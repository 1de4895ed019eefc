/*
 * pay checks the order and derives the amount, product label and trade number. Where the role info
 * lacks a server or role name, it takes the one from UserAdapter. It then opens the Dorrevik
 * payment dialog on the UI thread. The dialog callback turns status 4000 into onSuccess and 4001
 * or 4002 into onFailed, and ignores any other status. Exceptions caught by the try block are
 * logged, reported to ExCollector and passed to the pay notifier. charge does nothing and
 * getPayParams returns null.
 */
package com.quicksdk.apiadapter.dorrevik;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;

/**
 * Translates a QuickSDK order into a Dorrevik payment dialog and maps the dialog result codes back
 * onto the pay notifier.
 */
public class PayAdapter implements IPayAdapter {

	public static PayAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * Copied from ActivityAdapter.channelTag when the singleton is built, so later changes to
	 * channelTag do not reach it.
	 */
	final String tag = ActivityAdapter.channelTag;
	/**
	 * Fields rather than locals so the anonymous runnable can read them; each pay call overwrites
	 * them.
	 */
	String serverName;
	String roleName;

	@Override
	public void pay(final Activity activity, String extension,
			String callbackUrl, final OrderInfo orderInfo,
			GameRoleInfo roleInfo) {
		Log.d(tag, "pay");
		if (orderInfo == null) {
			if (QuickSDK.getInstance().getPayNotifier() != null) {
				QuickSDK.getInstance().getPayNotifier()
						.onFailed("", "充值失败", "订单信息为空。");
			} else {
				Log.e(tag, "充值失败，订单信息为空。");
			}
			return;
		}
		try {
			// The amount goes through its string form to a float, so 6 gives 6.0f. A non-numeric
			// string throws NumberFormatException, which the catch below reports.
			final float amount = Float.valueOf(orderInfo.getAmount() + "");
			final String productName = orderInfo.getGoodsName();
			// A count of 1 leaves only the goods name; otherwise the count is put in front, so
			// count 3 and name Gem give 3Gem.
			final String productLabel = (orderInfo.getCount() == 1 ? ""
					: orderInfo.getCount())
					+ orderInfo.getGoodsName();
			// A non-empty extension is passed to the dialog as the trade number in place of the CP
			// order id.
			final String tradeNo = TextUtils.isEmpty(extension) ? orderInfo
					.getCpOrderID() : extension;
			// roleInfo is not checked for null, so a null roleInfo throws here and is handled by
			// the catch.
			serverName = roleInfo.getServerName();
			// A null value, an empty one, or the literal text null in any letter case counts as
			// missing, and the name stored by setGameRoleInfo is used instead.
			if (serverName == null || serverName.equalsIgnoreCase("null")
					|| TextUtils.isEmpty(serverName)) {
				serverName = UserAdapter.getInstance().getServerName();
			}
			roleName = roleInfo.getGameRoleName();
			if (roleName == null || roleName.equalsIgnoreCase("null")
					|| TextUtils.isEmpty(roleName)) {
				roleName = UserAdapter.getInstance().getGameRoleName();
			}
			Log.d(tag, "pay serverName = " + serverName);
			Log.d(tag, "pay roleName = " + roleName);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SdkAdapter.getInstance().getDorrevik()
							.openPaymentDialog(activity, amount, productName,
									productLabel, tradeNo,
									serverName, roleName,
									new CallbackListener<String>() {

										@Override
										public void callback(int status,
												String msg) {
											// Success is reported against the CP order id, not
											// against the trade number given to the dialog.
											if (status == 4000) {
												Log.d(tag, "pay success msg = "
														+ msg);
												if (QuickSDK.getInstance()
														.getPayNotifier() != null) {
													QuickSDK.getInstance()
															.getPayNotifier()
															.onSuccess(
																	orderInfo
																			.getCpOrderID(),
																	msg);
												}
											} else if (status == 4001) {
												Log.d(tag, "pay fail msg = "
														+ msg);
												if (QuickSDK.getInstance()
														.getPayNotifier() != null) {
													QuickSDK.getInstance()
															.getPayNotifier()
															.onFailed(
																	orderInfo
																			.getCpOrderID(),
																	msg, "");
												}
											} else if (status == 4002) {
												// A cancel is also reported through onFailed, with a
												// fixed message in place of the dialog's msg.
												Log.d(tag,
														"pay cancel msg = "
																+ msg);
												if (QuickSDK.getInstance()
														.getPayNotifier() != null) {
													QuickSDK.getInstance()
															.getPayNotifier()
															.onFailed(
																	orderInfo
																			.getCpOrderID(),
																	"充值失败", "");
												}
											}

										}
									});
				}
			});
		} catch (Exception e) {
			Log.e(tag, "pay Exception = " + e.toString());
			ExUtils.printThrowableInfo(e);
			ExCollector.reportError(e, ExNode.PAY);

			// orderInfo cannot be null here, because the null case returned before the try.
			if (QuickSDK.getInstance().getPayNotifier() != null) {
				QuickSDK.getInstance()
						.getPayNotifier()
						.onFailed(orderInfo.getCpOrderID(), e.getMessage(),
								Log.getStackTraceString(e));
			}
		}
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo,
			GameRoleInfo roleInfo) {

	}

	@Override
	public String getPayParams() {
		return null;
	}

	private static class AdapterHolder {
		private final static PayAdapter INSTANCE = new PayAdapter();
	}

}
