// Stand-in for the host SDK's pay notifier, which the game implements.
package com.quicksdk.notifier;

public interface PayNotifier {

	void onSuccess(String cpOrderID, String message);

	void onFailed(String cpOrderID, String message, String trace);
}
