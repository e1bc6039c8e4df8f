/*
 * Stand-in for the Baidu location SDK's client (outside code that cannot be had here). It reports
 * the fixes of Android's LocationManager: once started, each fix of the network provider (and of
 * GPS when the options open it) reaches the registered listeners, and requestLocation reports the
 * last known fix.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient implements LocationListener {
	private LocationManager manager;
	private ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listeners.add(listener);
	}

	/** New options take effect at once on a started client. */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
		if (this.started) {
			stop();
			start();
		}
	}

	private String[] providers() {
		return this.option.openGps ? new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER };
	}

	public void start() {
		this.started = true;
		for (String provider : providers()) {
			if (this.manager.isProviderEnabled(provider)) {
				this.manager.requestLocationUpdates(provider, this.option.scanSpan, 0, this, Looper.getMainLooper());
			}
		}
	}

	public void stop() {
		this.started = false;
		this.manager.removeUpdates(this);
	}

	public boolean isStarted() {
		return this.started;
	}

	/** 0 when a fix was asked for, 1 when the client is not started. */
	public int requestLocation() {
		if (!this.started) {
			return 1;
		}
		for (String provider : providers()) {
			Location last = this.manager.getLastKnownLocation(provider);
			if (last != null) {
				onLocationChanged(last);
				break;
			}
		}
		return 0;
	}

	@Override
	public void onLocationChanged(Location location) {
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(this.listeners)) {
			listener.onReceiveLocation(new BDLocation(location));
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
