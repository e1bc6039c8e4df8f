/*
 * Stand-in for Google Maps' GoogleMap (outside code that cannot be had here). It draws no map: it
 * keeps the markers, the camera, the my-location flag and the listeners. A tap on a marker (see
 * MapView.tapMarker) shows its info window over the map, the adapter's view when it gives one; a
 * tap elsewhere hides it and reaches the map click listener.
 */
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public final class GoogleMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	final ArrayList<Marker> markers = new ArrayList<Marker>();
	private final FrameLayout view;
	private final UiSettings uiSettings = new UiSettings();
	private OnMapClickListener mapClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private View infoWindow;
	private boolean myLocation;
	private LatLng target;
	private float zoom;

	GoogleMap(FrameLayout view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		this.markers.add(marker);
		return marker;
	}

	public void clear() {
		this.markers.clear();
		showInfoWindow(null);
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.infoWindowAdapter = adapter;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocation = enabled;
	}

	public boolean isMyLocationEnabled() {
		return this.myLocation;
	}

	public UiSettings getUiSettings() {
		return this.uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		this.target = update.target;
		this.zoom = update.zoom;
	}

	public void animateCamera(CameraUpdate update) {
		// Jumps to the new camera at once, just as moveCamera does, where Google Maps animates the
		// move over time.
		moveCamera(update);
	}

	/**
	 * Google Maps has no such getter and gives the target and zoom through getCameraPosition
	 * instead.
	 */
	public LatLng getCameraTarget() {
		return this.target;
	}

	public float getCameraZoom() {
		return this.zoom;
	}

	/** Shows the marker's info window in place of the one shown; null hides it. */
	public void showInfoWindow(Marker marker) {
		if (this.infoWindow != null) {
			this.view.removeView(this.infoWindow);
			this.infoWindow = null;
		}
		if (marker == null) {
			return;
		}
		View window = this.infoWindowAdapter == null ? null : this.infoWindowAdapter.getInfoWindow(marker);
		// The contents view is shown bare, without the default window frame that Google Maps draws
		// around it.
		if (window == null && this.infoWindowAdapter != null) {
			window = this.infoWindowAdapter.getInfoContents(marker);
		}
		// With no adapter view it shows only the title, where Google Maps' default window also
		// shows the snippet.
		if (window == null) {
			TextView title = new TextView(this.view.getContext());
			title.setText(marker.getTitle());
			window = title;
		}
		if (window.getParent() != null) {
			((FrameLayout) window.getParent()).removeView(window);
		}
		this.infoWindow = window;
		this.view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	void tapMap(LatLng latLng) {
		showInfoWindow(null);
		if (this.mapClickListener != null) {
			this.mapClickListener.onMapClick(latLng);
		}
	}
}
