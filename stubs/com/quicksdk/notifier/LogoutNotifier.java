// Stand-in for the host SDK's logout notifier, which the game implements.
package com.quicksdk.notifier;

public interface LogoutNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
