/*
 * Puts a Baidu MapView in a frame, with a locate button pinned to the frame's bottom-left corner.
 * bind creates the map, its controller and a my-location overlay, registers a location listener
 * and gives the activity five lifecycle hooks built on this view. It then posts MapInitRunnable,
 * so the rest of the setup runs after bind returns. The map view, the popup and the current
 * instance live in static fields, so each bind replaces them and the static getters return the
 * latest. Marker and location state reach the helper classes through the static accessors.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.CListMapPauser;
import unnamed.CListMapRestorer;
import unnamed.ListData;
import unnamed.MapDestroyListener;
import unnamed.MapInitRunnable;
import unnamed.MapItemOverlay;
import unnamed.BaiduMapLocateClickListener;
import unnamed.MapLocationListener;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;

/**
 * The Baidu map list (display type 10): the list's rows as markers, centred on the first at zoom 14.
 * A tap on a marker shows its title, a second tap runs its default action; the locate button starts
 * and stops location, and the map follows each fix. The screen's pause, resume, saved state and
 * destruction reach the map through the hooks registered with the activity. The map SDK keeps one
 * map view, so it and its popup are shared.
 */
public class CListMapView extends LinearLayout {
	/**
	 * Set by bind to the view bound most recently; null before any bind.
	 */
	private static CListMapView instance;
	/**
	 * Static and replaced on each bind, so onPause and onRestoreInstanceState act on the latest
	 * map even when they are called on an older instance.
	 */
	private static MapView mapView;
	/**
	 * Stays null until setPopView is called.
	 */
	private static View popView;
	private BaseActivity activity;
	private ListData record;
	private MapController mapController;
	private MapItemOverlay itemOverlay;
	private ArrayList overlayItems = new ArrayList();
	/**
	 * -1 means no marker is selected.
	 */
	private int selectedIndex = -1;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean locating;
	private LocationClient locationClient;
	private MyLocationOverlay locationOverlay;
	/**
	 * Created once with the view and handed out through getLocationData.
	 */
	private LocationData locationData = new LocationData();
	private Button locateButton;

	public CListMapView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ListData data) {
		instance = this;
		this.activity = activity;
		this.record = data;
		// The map must exist before the controller and the overlay below, which are both taken
		// from it.
		mapView = new MapView(activity);
		this.mapController = mapView.getController();
		this.locationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(this.locationOverlay);
		this.locationClient = new LocationClient(activity);
		// The listener is registered here, but the client's options are set only when
		// applyLocationOption is called.
		this.locationClient.registerLocationListener(new MapLocationListener(this));
		FrameLayout frame = new FrameLayout(activity);
		frame.addView(mapView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.locateButton = new Button(activity);
		this.locateButton.setText(R.string.map_locate);
		this.locateButton.setBackgroundResource(R.drawable.geo_off);
		this.locateButton.setOnClickListener(new BaiduMapLocateClickListener(this));
		frame.addView(this.locateButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
		addView(frame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Registers one hook object per lifecycle step with the activity; each one holds this
		// view.
		activity.setMapHooks(new CListMapPauser(this), new MapResumeListener(this), new MapSaveStateListener(this),
				new CListMapRestorer(this), new MapDestroyListener(this));
		// Posted on the main-looper handler, so this setup runs on the UI thread after bind has
		// returned.
		this.handler.post(new MapInitRunnable(this));
	}

	public void onPause() {
		// Acts on the static map, which may belong to a later bind than this instance.
		mapView.onPause();
	}

	public void onRestoreInstanceState(Bundle state) {
		mapView.onRestoreInstanceState(state);
	}

	/** Asks the location client for fixes from GPS and the network, every 5 seconds. */
	public static void applyLocationOption(CListMapView view) {
		// A fresh option object is built on every call and handed to the client.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Fixes come in bd09ll coordinates, the system the Baidu map uses.
		option.setCoorType("bd09ll");
		// The scan span is given in milliseconds.
		option.setScanSpan(5000);
		view.locationClient.setLocOption(option);
	}

	public static CListMapView getInstance() {
		return instance;
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopView() {
		return popView;
	}

	public static void setPopView(View view) {
		popView = view;
	}

	public static BaseActivity getActivity(CListMapView view) {
		return view.activity;
	}

	public static ListData getRecord(CListMapView view) {
		return view.record;
	}

	public static MapController getMapController(CListMapView view) {
		return view.mapController;
	}

	public static MapItemOverlay getItemOverlay(CListMapView view) {
		return view.itemOverlay;
	}

	public static void setItemOverlay(CListMapView view, MapItemOverlay overlay) {
		view.itemOverlay = overlay;
	}

	public static ArrayList getOverlayItems(CListMapView view) {
		return view.overlayItems;
	}

	public static int getSelectedIndex(CListMapView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView view, int index) {
		view.selectedIndex = index;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static Button getLocateButton(CListMapView view) {
		return view.locateButton;
	}
}
