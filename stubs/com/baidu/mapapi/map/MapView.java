/*
 * Stand-in for the Baidu map SDK's MapView (outside code that cannot be had here). It draws no map:
 * it keeps its overlays, centre and zoom, and shows the views added to it (popups) as a plain
 * frame. tapMarker stands for a touch on a marker: the overlay holding it gets onTap(index).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	int zoom = 12;
	GeoPoint center;
	private boolean zoomControls;
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xffe8e4d8);
	}

	public MapController getController() {
		return this.controller;
	}

	public List<Overlay> getOverlays() {
		return this.overlays;
	}

	/**
	 * Only recorded: no zoom buttons appear, unlike the SDK's map.
	 */
	public void setBuiltInZoomControls(boolean on) {
		this.zoomControls = on;
	}

	public int getZoomLevel() {
		return this.zoom;
	}

	public GeoPoint getMapCenter() {
		return this.center;
	}

	public void refresh() {
		invalidate();
	}

	/**
	 * Empty, whereas the SDK's MapView resumes and pauses its map rendering with the activity.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		this.overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("map_zoom", this.zoom);
		if (this.center != null) {
			state.putIntArray("map_center", new int[] { this.center.getLatitudeE6(), this.center.getLongitudeE6() });
		}
	}

	public void onRestoreInstanceState(Bundle state) {
		this.zoom = state.getInt("map_zoom", this.zoom);
		int[] point = state.getIntArray("map_center");
		if (point != null) {
			this.center = new GeoPoint(point[0], point[1]);
		}
	}

	/** A touch on the marker with this title, or at this index; false when there is none. */
	public boolean tapMarker(String titleOrIndex) {
		for (Overlay overlay : new ArrayList<Overlay>(this.overlays)) {
			if (overlay instanceof ItemizedOverlay) {
				ItemizedOverlay markers = (ItemizedOverlay) overlay;
				for (int i = 0; i < markers.items.size(); i++) {
					if (titleOrIndex.equals(markers.items.get(i).getTitle()) || titleOrIndex.equals(String.valueOf(i))) {
						return markers.onTap(i);
					}
				}
			}
		}
		return false;
	}

	/** A touch on the map away from the markers. */
	public void tapMap(GeoPoint point) {
		for (Overlay overlay : new ArrayList<Overlay>(this.overlays)) {
			if (overlay instanceof ItemizedOverlay) {
				((ItemizedOverlay) overlay).onTap(point, this);
			}
		}
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height, Gravity.CENTER);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
