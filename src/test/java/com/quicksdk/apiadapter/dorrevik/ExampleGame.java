/*
 * Runs one session through the adapters in the order a game calls them: application init, SDK
 * init, lifecycle, login, role info, payment, logout and exit. After each step, print shows what
 * the notifiers collected and then empties that list, so each line holds only that step's
 * callbacks.
 */
package com.quicksdk.apiadapter.dorrevik;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;

import com.dorrevik.Dorrevik;
import com.dorrevik.util.mac.MacAddressStore;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * The start: does the host's part, under Robolectric as the Android host, and prints one line a
 * step with what came back. Not part of the test suite; run it with mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	/**
	 * Stays null until registerNotifiers runs, so print must not be called before that.
	 */
	private List<String> heard;

	private void print(String step) {
		System.out.println(step + " -> " + heard);
		heard.clear();
	}

	@Test
	public void play() {
		// setup() takes the activity through create, start and resume, where the tests only get()
		// it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityAdapter.getInstance().onApplicationInit(activity.getApplication());
		System.out.println("onApplicationInit -> channelTag " + ActivityAdapter.channelTag);
		heard = TestHost.registerNotifiers();

		SdkAdapter.getInstance().init(activity);
		print("init");

		// Drops init's two log entries, so the next line shows only pause() and resume().
		ShadowLog.clear();
		ActivityAdapter.getInstance().onPause(activity);
		ActivityAdapter.getInstance().onResume(activity);
		System.out.println("onPause, onResume -> Dorrevik " + TestHost.dorrevikCalls());

		// The stub's answer serves one dialog, so it is set just before login; 2000 signs player1
		// in.
		Dorrevik.getInstance().setLoginAnswer(2000, "player1");
		UserAdapter.getInstance().login(activity);
		print("login");
		System.out.println("getUserInfo -> uid "
				+ UserAdapter.getInstance().getUserInfo(activity).getUID());

		GameRoleInfo role = new GameRoleInfo();
		role.setServerName("Server 1");
		role.setGameRoleName("Hero");
		UserAdapter.getInstance().setGameRoleInfo(activity, role, false);
		System.out.println("setGameRoleInfo -> " + UserAdapter.getInstance().getServerName() + ", "
				+ UserAdapter.getInstance().getGameRoleName());

		OrderInfo order = new OrderInfo();
		order.setCpOrderID("order-1001");
		order.setGoodsName("Gem");
		order.setCount(10);
		order.setAmount(30);
		// No payment answer is set, so the stub answers unpaid and this step prints a pay
		// onFailed; the empty extension makes the order ID the trade number, as PayAdapterTest
		// shows.
		PayAdapter.getInstance().pay(activity, "", null, order, role);
		print("pay 10 Gem for 30");

		UserAdapter.getInstance().logout(activity);
		print("logout");

		// Exit reports to the game only for answer 2000.
		Dorrevik.getInstance().setExitAnswer(2000);
		SdkAdapter.getInstance().exit(activity);
		print("exit");

		System.out.println("getMacAddress2 -> " + MacAddressStore.getMacAddress2(activity));
	}
}
