/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (outside code that cannot be had here): keeps its
 * markers; MapView.tapMarker hands a tap on one to onTap(index), a tap elsewhere goes to
 * onTap(point, mapView).
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
	final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
	private Drawable marker;
	private MapView mapView;

	/**
	 * The marker drawable is only kept; nothing is drawn, unlike the SDK's overlay.
	 */
	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(List items) {
		this.items.addAll(items);
	}

	public int size() {
		return this.items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
