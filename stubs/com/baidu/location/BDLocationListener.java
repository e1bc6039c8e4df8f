/*
 * Stand-in for the Baidu location SDK's listener (outside code that cannot be had here).
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
