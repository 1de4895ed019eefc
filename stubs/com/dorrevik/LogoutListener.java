// Stand-in for the Dorrevik channel SDK's logout callback.
package com.dorrevik;

public interface LogoutListener {

	void onLogoutSuccess();

	void onLogoutError(String msg);
}
