/*
 * Stand-in for the Baidu location SDK's client options (outside code that cannot be had here).
 */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int scanSpan = 1000;

	public void setOpenGps(boolean open) {
		this.openGps = open;
	}

	/**
	 * Ignored: coordinates stay as Android reports them, while the Baidu SDK converts them to the
	 * type asked for.
	 */
	public void setCoorType(String type) {
	}

	public void setScanSpan(int span) {
		this.scanSpan = span;
	}
}
