/*
 * Checks login and logout through UserAdapter against the Dorrevik stub, whose login answer serves
 * one dialog, and the stubbed Connect, which hands the user straight to the login notifier.
 */
package com.quicksdk.apiadapter.dorrevik;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.dorrevik.Dorrevik;
import com.quicksdk.entity.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class UserAdapterTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).get();
	private final UserAdapter adapter = UserAdapter.getInstance();
	private List<String> heard;

	@Before
	public void initSdk() {
		heard = TestHost.initSdk(activity);
	}

	@Test
	public void loginHandsTheUserToTheLoginNotifier() {
		Dorrevik.getInstance().setLoginAnswer(2000, "alice");
		adapter.login(activity);

		// Login registers the logout listener before it opens the dialog.
		assertEquals(asList("setLogoutListener()", "openLoginDialog()"), TestHost.dorrevikCalls());
		assertEquals(asList("login onSuccess alice"), heard);
		UserInfo user = adapter.getUserInfo(activity);
		assertEquals("alice", user.getUserName());
		assertNotNull(user.getUID());
	}

	@Test
	public void loginFailureCancelAndMissingInfo() {
		// 2001 gives onFailed with the stub's "login failed". The second login finds the answer
		// reset to 2002, which gives onCancel.
		Dorrevik.getInstance().setLoginAnswer(2001, null);
		adapter.login(activity);
		adapter.login(activity);
		// Direct callbacks with null data must report nothing, whatever the status, since only the
		// two dialog results are expected.
		adapter.callback(2000, null);
		adapter.callback(2001, null);
		adapter.callback(2002, null);

		assertEquals(asList("login onFailed login failed", "login onCancel"), heard);
	}

	@Test
	public void logoutSucceedsOnlyWhenLoggedIn() {
		Dorrevik.getInstance().setLoginAnswer(2000, "bob");
		adapter.login(activity);
		// Leaves only the logout results in the list.
		heard.clear();

		adapter.logout(activity);
		assertNull(adapter.getUserInfo(activity));
		// The stub is no longer logged in, so its "not logged in" error reaches logout onFailed.
		adapter.logout(activity);
		assertEquals(asList("logout onSuccess", "logout onFailed not logged in"), heard);
	}
}
