/*
 * Checks how PayAdapter turns an order and a role into a Dorrevik openPaymentDialog call and maps
 * the stub's answer onto the game's pay notifier. Each test starts from TestHost.initSdk, so heard
 * and the Dorrevik log hold only what the test itself causes.
 */
package com.quicksdk.apiadapter.dorrevik;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.dorrevik.Dorrevik;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

@RunWith(RobolectricTestRunner.class)
public class PayAdapterTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).get();
	private final PayAdapter adapter = PayAdapter.getInstance();
	private List<String> heard;

	@Before
	public void initSdk() {
		heard = TestHost.initSdk(activity);
	}

	/**
	 * Every order has amount 6, which reaches the dialog as the float 6.0.
	 */
	private static OrderInfo order(int count) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-1");
		order.setGoodsName("Gem");
		order.setCount(count);
		order.setAmount(6);
		return order;
	}

	private static GameRoleInfo role(String serverName, String roleName) {
		GameRoleInfo role = new GameRoleInfo();
		role.setServerName(serverName);
		role.setGameRoleName(roleName);
		return role;
	}

	@Test
	public void payOpensThePaymentDialogWithTheOrder() {
		adapter.pay(activity, "ext-1", null, order(3), role("s1", "r1"));

		// Count 3 and goods "Gem" give the label "3Gem", and "ext-1" is the trade number. With no
		// answer set, the stub answers unpaid, so the notifier gets onFailed with the stub's
		// message.
		assertEquals(asList("openPaymentDialog(6.0, Gem, 3Gem, ext-1, s1, r1)"), TestHost.dorrevikCalls());
		assertEquals(asList("pay onFailed cp-1 unpaid"), heard);
	}

	@Test
	public void singleItemWithoutExtensionOrNamesFallsBack() {
		// The first call stores S and R; the second, with null, must keep them, since both
		// payments below use S and R.
		UserAdapter.getInstance().setGameRoleInfo(activity, role("S", "R"), false);
		UserAdapter.getInstance().setGameRoleInfo(activity, null, false);
		// An empty extension falls back to the order ID cp-1, count 1 gives the bare label "Gem",
		// and a null server, an empty role name and the strings "null" and "NULL" all fall back to
		// the stored S and R.
		adapter.pay(activity, "", null, order(1), role(null, ""));
		adapter.pay(activity, null, null, order(1), role("null", "NULL"));

		assertEquals(asList("openPaymentDialog(6.0, Gem, Gem, cp-1, S, R)",
				"openPaymentDialog(6.0, Gem, Gem, cp-1, S, R)"), TestHost.dorrevikCalls());
	}

	@Test
	public void paymentAnswersReachThePayNotifier() {
		Dorrevik.getInstance().setPaymentAnswer(4000);
		adapter.pay(activity, "ext-1", null, order(1), role("s1", "r1"));
		Dorrevik.getInstance().setPaymentAnswer(4002);
		adapter.pay(activity, "ext-1", null, order(1), role("s1", "r1"));

		// 4000 gives onSuccess with the stub's "paid"; 4002 gives onFailed with the adapter's own
		// message in place of the stub's "cancelled".
		assertEquals(asList("pay onSuccess cp-1 paid", "pay onFailed cp-1 充值失败"), heard);
	}

	@Test
	public void nullOrderFailsAtOnce() {
		adapter.pay(activity, "ext-1", null, null, role("s1", "r1"));

		assertTrue(TestHost.dorrevikCalls().isEmpty());
		// The double space shows the order ID is passed as an empty string, since null would print
		// as "null"; the dialog is never opened.
		assertEquals(asList("pay onFailed  充值失败"), heard);
	}
}
