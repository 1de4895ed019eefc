/*
 * Checks SdkAdapter's init, toolbar and exit calls against the Dorrevik stub's log and the game's
 * notifiers.
 */
package com.quicksdk.apiadapter.dorrevik;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;

import com.dorrevik.Dorrevik;

@RunWith(RobolectricTestRunner.class)
public class SdkAdapterTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	@Test
	public void initSetsUpToolbarAndReportsSuccess() {
		List<String> heard = TestHost.registerNotifiers();
		SdkAdapter.getInstance().init(activity);

		// Init sets the icon to show and the location to 0, in that order, and then reports init
		// onSuccess.
		assertEquals(asList("showDorrevikIconAfterLogined(true)", "setInitLocation(0)"),
				TestHost.dorrevikCalls());
		assertEquals(asList("init onSuccess"), heard);
	}

	@Test
	public void toolbarIsShownAndHiddenOnlyAfterInit() throws Exception {
		// With the dorrevik field cleared, hide and show must reach nothing.
		TestHost.forgetInit();
		SdkAdapter.getInstance().hideToolbar();
		SdkAdapter.getInstance().showToolbar();
		assertTrue(TestHost.dorrevikCalls().isEmpty());

		SdkAdapter.getInstance().init(activity);
		// Clears init's two entries, so only the toolbar calls remain: hide logs false and show
		// logs true.
		ShadowLog.clear();
		SdkAdapter.getInstance().hideToolbar();
		SdkAdapter.getInstance().showToolbar();
		assertEquals(asList("showDorrevikIconAfterLogined(false)", "showDorrevikIconAfterLogined(true)"),
				TestHost.dorrevikCalls());
	}

	@Test
	public void onlyExitCode2000ReportsExit() {
		List<String> heard = TestHost.initSdk(activity);
		// With no answer set, the stub answers 2002, which reports neither success nor failure;
		// the answer is used up by each dialog, so it is set again below.
		SdkAdapter.getInstance().exit(activity);
		assertTrue(heard.isEmpty());
		Dorrevik.getInstance().setExitAnswer(2000);
		SdkAdapter.getInstance().exit(activity);
		assertEquals(asList("exit onSuccess"), heard);
	}
}
