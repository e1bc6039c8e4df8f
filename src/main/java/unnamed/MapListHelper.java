/*
 * Ties a Google map to a list action. refresh starts run on a new thread unless the loading flag
 * is already set. run fetches the list and posts the outcome back to the activity's UI thread.
 * There the flag is cleared, and either show redraws the markers or a status message appears. show
 * clears the map first, so each call replaces the markers instead of adding to them.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cn.zhui.client3660921.R;

/**
 * Puts a list's rows on a Google map as markers, centred on the first at zoom 14, and refreshes
 * them from the list's first page; rows without coordinates get no marker.
 */
public final class MapListHelper implements Runnable {
	private Activity activity;
	private GoogleMap map;
	private ActionItem action;
	/**
	 * Set by refresh and cleared only on the UI thread when run posts its outcome, so only one
	 * load is under way at a time.
	 */
	private boolean loading;

	public MapListHelper(Activity activity, GoogleMap map, ActionItem action) {
		this.activity = activity;
		this.map = map;
		this.action = action;
	}

	public void show(ListData data) {
		this.map.clear();
		// Only the first row that has coordinates moves the camera. For rows without, with, with
		// coordinates, the camera goes to the second row and the third adds only a marker.
		boolean centred = false;
		for (int i = 0; i < data.feedItems.size(); i++) {
			MapInfo place = ((FeedItem) data.feedItems.get(i)).detail.mapInfo;
			if (place.latitude.equals("") || place.longitude.equals("")) {
				continue;
			}
			LatLng point = new LatLng(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude));
			this.map.addMarker(new MarkerOptions().position(point).title(place.title));
			if (!centred) {
				this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 14));
				centred = true;
			}
		}
	}

	/** Loads the list again unless a load is under way. */
	public void refresh() {
		if (this.loading) {
			return;
		}
		this.loading = true;
		new Thread(this).start();
	}

	/** A touch on the refresh area refreshes as the button does. */
	public void refreshOnTouch() {
		refresh();
	}

	@Override
	public void run() {
		ListData data = null;
		try {
			data = ApiClient.loadList(this.activity, this.action, "", 1, 0, false);
		} catch (Exception e) {
			ApiClient.logDebug("ZhuiDebug", "map refresh: " + e);
		}
		// The inner Runnable needs a final reference, so the result is copied once the try block
		// has settled it.
		final ListData result = data;
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cleared before either branch, so a failed load still lets the next refresh start
				// one.
				MapListHelper.this.loading = false;
				if (result != null && result.status.success) {
					show(result);
				} else {
					ActionLauncher.showStatusMessage(MapListHelper.this.activity, result == null
							? MapListHelper.this.activity.getString(R.string.StatusMessageDefaultError)
							: result.status.message, result == null ? null : result.status);
				}
			}
		});
	}
}
