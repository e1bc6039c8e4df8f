/*
 * Stand-in for the Baidu map SDK's OverlayItem (outside code that cannot be had here): one marker.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	private GeoPoint point;
	private String title;
	private String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return this.point;
	}

	public String getTitle() {
		return this.title;
	}
}
