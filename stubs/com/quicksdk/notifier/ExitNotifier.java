// Stand-in for the host SDK's exit notifier, which the game implements.
package com.quicksdk.notifier;

public interface ExitNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
