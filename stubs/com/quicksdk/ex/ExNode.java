// Stand-in for the host SDK's names of the steps at which an error can be reported.
package com.quicksdk.ex;

public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
