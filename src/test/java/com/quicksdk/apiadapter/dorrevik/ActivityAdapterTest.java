/*
 * Checks ActivityAdapter's application init and which lifecycle events it forwards to the Dorrevik
 * stub, read back from that stub's log.
 */
package com.quicksdk.apiadapter.dorrevik;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdapterTest {

	@Test
	public void applicationInitSetsChannelTagAndFindsAppResources() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityAdapter.getInstance().onApplicationInit(app);

		assertEquals("channel.dorrevik", ActivityAdapter.channelTag);
		// getResId must turn a resource name and type into an id that the running application can
		// resolve.
		assertEquals("Dorrevik Adapter", app.getString(ActivityAdapter.getResId("app_name", "string")));
	}

	@Test
	public void lifecycleReachesDorrevikOnlyAfterInit() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		ActivityAdapter adapter = ActivityAdapter.getInstance();
		// The singleton may have been initialised by an earlier test, so it is reset; before init,
		// pause, resume and destroy must reach nothing.
		TestHost.forgetInit();
		adapter.onPause(activity);
		adapter.onResume(activity);
		adapter.onDestroy(activity);
		assertTrue(TestHost.dorrevikCalls().isEmpty());

		// Init itself logs the first two expected entries, the icon setting and location 0.
		SdkAdapter.getInstance().init(activity);
		adapter.onCreate(activity);
		adapter.onStart(activity);
		adapter.onRestart(activity);
		adapter.onNewIntent(new Intent());
		adapter.onActivityResult(activity, 1, Activity.RESULT_OK, null);
		adapter.onPause(activity);
		adapter.onResume(activity);
		adapter.onStop(activity);
		adapter.onDestroy(activity);
		// Of the ten lifecycle calls, only pause, resume and destroy are expected to reach
		// Dorrevik.
		assertEquals(asList("showDorrevikIconAfterLogined(true)", "setInitLocation(0)", "pause()",
				"resume()", "destroy()"), TestHost.dorrevikCalls());
	}
}
