/*
 * Stand-in for the Baidu map SDK's BMapManager (outside code that cannot be had here). It reaches
 * no map service: init keeps the key and the listener the app starts it with and reports success.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private String key;
	private MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	/**
	 * No key check: always true, and the listener never gets the onGetPermissionState call the
	 * SDK's key check sends.
	 */
	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.listener = listener;
		return true;
	}
}
