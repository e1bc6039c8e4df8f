/*
 * Stand-in for Google Maps' UiSettings (outside code that cannot be had here).
 */
package com.google.android.gms.maps;

public final class UiSettings {
	/**
	 * Starts false, where Google Maps enables the compass by default.
	 */
	private boolean compass;

	public void setCompassEnabled(boolean enabled) {
		this.compass = enabled;
	}

	public boolean isCompassEnabled() {
		return this.compass;
	}
}
