/*
 * Checks MacAddressStore.getMacAddress2 under Robolectric and the PackageKeyCipher it stores with.
 * Each test sets the address that the shadow WifiManager reports, then asserts on the returned
 * value, the shared preferences entry, the Wi-Fi enabled flag and the registered receivers.
 */
package com.dorrevik.util.mac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class MacAddressStoreTest {

	private static final String MAC = "aa:bb:cc:dd:ee:ff";

	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

	/**
	 * Swaps in a fresh shadow WifiInfo that carries mac, so the next getConnectionInfo returns it;
	 * null stands for a device with no address to give.
	 */
	private void wifiReports(String mac) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(wifi).setConnectionInfo(info);
	}

	@Test
	public void addressIsReadFromWifiAndCachedEncrypted() {
		wifiReports(MAC);
		assertEquals(MAC, MacAddressStore.getMacAddress2(app));

		// The empty default makes a missing entry fail the first assertion below.
		String stored = app.getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE)
				.getString(MacAddressStore.MAC_KEY_NAME, "");
		assertFalse(stored.isEmpty());
		// The stored text must not hold the plain address, so it has to be stored encoded.
		assertFalse(stored.contains(MAC));
		// Wi-Fi now reports another address, yet the first one must come back, so the cached value
		// wins over a fresh read.
		wifiReports("11:22:33:44:55:66");
		assertEquals(MAC, MacAddressStore.getMacAddress2(app));
	}

	@Test
	public void withNoAddressWifiIsTurnedOnUntilABroadcastBringsOne() {
		wifi.setWifiEnabled(false);
		wifiReports(null);
		assertNull(MacAddressStore.getMacAddress2(app));
		assertTrue(wifi.isWifiEnabled());

		wifiReports(MAC);
		// Robolectric holds the broadcast on the main looper until it idles; only then is Wi-Fi
		// expected off again, the receiver gone and the address cached.
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(wifi.isWifiEnabled());
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
		wifiReports(null);
		assertEquals(MAC, MacAddressStore.getMacAddress2(app));
	}

	@Test
	public void onlyTheSamePackageNameDecrypts() {
		String sealed = new PackageKeyCipher("com.example.one").encrypt(MAC);

		assertEquals(MAC, new PackageKeyCipher("com.example.one").decrypt(sealed));
		// A key from another package name fails the GCM tag check, and decrypt turns that into
		// null, which also passes this assertion.
		assertNotEquals(MAC, new PackageKeyCipher("com.example.two").decrypt(sealed));
	}
}
