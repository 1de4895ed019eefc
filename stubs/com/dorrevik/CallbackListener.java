// Stand-in for the Dorrevik channel SDK's dialog callback (the SDK can't be had from a registry).
package com.dorrevik;

public interface CallbackListener<T> {

	void callback(int status, T data);
}
