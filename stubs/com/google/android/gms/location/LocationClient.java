/*
 * Stand-in for the Play-services location client (outside code that cannot be had here): connected
 * at once, it gives the newest of Android's LocationManager's last known fixes.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {
	private LocationManager manager;
	private boolean connected;

	public LocationClient(Context context) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void connect() {
		this.connected = true;
	}

	public void disconnect() {
		this.connected = false;
	}

	public boolean isConnected() {
		return this.connected;
	}

	public Location getLastLocation() {
		Location best = null;
		for (String provider : this.manager.getAllProviders()) {
			Location last = this.manager.getLastKnownLocation(provider);
			if (last != null && (best == null || last.getTime() > best.getTime())) {
				best = last;
			}
		}
		return best;
	}
}
