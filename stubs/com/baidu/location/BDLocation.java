/*
 * Stand-in for the Baidu location SDK's fix (outside code that cannot be had here), made from one
 * of Android's own fixes.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return this.location.getLatitude();
	}

	public double getLongitude() {
		return this.location.getLongitude();
	}

	public float getRadius() {
		return this.location.getAccuracy();
	}

	public float getDerect() {
		return this.location.getBearing();
	}
}
