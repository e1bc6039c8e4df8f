/*
 * Stand-in for the Baidu map SDK's general listener interface: told of network and key
 * (permission) failures of the map service.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
