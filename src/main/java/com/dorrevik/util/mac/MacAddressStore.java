/*
 * Keeps the device's Wi-Fi MAC address in private SharedPreferences, encrypted with a
 * PackageKeyCipher built from the package name. getMacAddress2 first asks readMacAddress, which
 * decrypts a stored value or else reads the live address and tries to store it. If that still
 * yields nothing, getMacAddress2 registers wifiStateReceiver and turns Wi-Fi on. When the Wi-Fi
 * state changes, the receiver reads the address again, saves it, puts Wi-Fi back as it was and
 * unregisters itself. The two static flags are shared by every call.
 */
package com.dorrevik.util.mac;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public final class MacAddressStore {

  // 存取Mac地址的Key
  public static final String MAC_KEY_NAME = "dcn_key_mac_ip";

  /**
   * Guards both registerReceiver and unregisterReceiver, so the one static receiver is not
   * registered twice or unregistered while it is not registered.
   */
  private static boolean receiverRegistered = false;

  /** Whether Wi-Fi was already on when the receiver was registered; then it is left on. */
  private static boolean wifiWasEnabled = false;
	
	/**
	 * 取出本机Mac地址
	 *
	 * @param context
	 *            Context对象
	 * @return String 返回本机Mac地址
	 */
	public static String getMacAddress2(Context context) {
		String mac = readMacAddress(context);
		// Empty means neither the stored value nor the live read gave an address, and this call
		// still returns that empty value; a later call can find what wifiStateReceiver saves.
		if (TextUtils.isEmpty(mac)) {
			// 取不到Mac地址时打开WiFi，由广播接收器重新读取并保存
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if(!receiverRegistered){
				IntentFilter wifiFilter = new IntentFilter();
				wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
				context.registerReceiver(wifiStateReceiver, wifiFilter);
				receiverRegistered = true;
				// Read before setWifiEnabled(true) below, so it records the Wi-Fi state the device
				// had before this class touched it.
				wifiWasEnabled = wm.isWifiEnabled();
			}
			// Runs on every empty read, even when the receiver is already registered from an
			// earlier call.
			wm.setWifiEnabled(true);
		}
		return mac;
	}

  /**
   * Stays registered across Wi-Fi state changes until one of them yields a non-empty address;
   * empty reads leave it registered and Wi-Fi untouched.
   */
  private static BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(Context context, Intent intent) {
      WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      WifiInfo wifiInfo = wm.getConnectionInfo();
      String mac = wifiInfo.getMacAddress();
      if (!TextUtils.isEmpty(mac)) {
        saveMacAddress(context, mac);
        // Wi-Fi is switched off again only after an address has been saved, and only if it was off.
        if (!wifiWasEnabled) {
          wm.setWifiEnabled(false);
        }
        unregisterWifiReceiver(context);
      }
    }
  };
	
	private static void registerWifiReceiver(Context context){
		if(!receiverRegistered){
		  IntentFilter wifiFilter = new IntentFilter();
		  wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		  context.registerReceiver(wifiStateReceiver, wifiFilter);
		  receiverRegistered = true;
		}
	}
	
	private static void unregisterWifiReceiver(Context context){
		if(receiverRegistered){
		  context.unregisterReceiver(wifiStateReceiver);
		  receiverRegistered = false;
		}
	}
 
	/**
	 * A stored value wins. Without one, the live address goes to saveMacAddress, which drops null
	 * or empty values, so nothing is stored until a real address is seen.
	 */
	private static String readMacAddress(Context context) {
		PackageKeyCipher cipher = new PackageKeyCipher(context.getPackageName());
		String storedMac = getPreference(MAC_KEY_NAME, context, "");
		String mac;
		if(TextUtils.isEmpty(storedMac)){
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wm.getConnectionInfo();
			mac = wifiInfo.getMacAddress();
			saveMacAddress(context, mac);
		}else{
			mac = cipher.decrypt(storedMac);
		}
		return mac;
	}
	
	/**
	 * A null or empty address is ignored and leaves any earlier value in place; otherwise the
	 * encrypted form overwrites the value under MAC_KEY_NAME.
	 */
	public static void saveMacAddress(Context context, String mac){
		PackageKeyCipher cipher = new PackageKeyCipher(context.getPackageName());
		if (!TextUtils.isEmpty(mac)) {
			mac = cipher.encrypt(mac);
			putPreference(MAC_KEY_NAME, mac, context);
		}
	}

	private static void putPreference(String key, String value, Context context){
		SharedPreferences preferences = context.getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}

	/**
	 * Uses the same preference file name as putPreference, so values written there are found here;
	 * a missing key gives defaultValue.
	 */
	private static String getPreference(String key, Context context, String defaultValue){
		String val = defaultValue;
		SharedPreferences settings = context.getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
		if (settings != null)
			val = settings.getString(key, defaultValue);
		return val;
	}
}
