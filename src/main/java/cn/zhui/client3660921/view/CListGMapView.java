/*
 * Activity that builds its layout in code: a header row of close button, centered title and
 * refresh button above a map that fills the rest, with a locate button at the map's bottom left.
 * onCreate reads the ActionItem and ListInfo extras and wires the map's info window and click
 * listeners. It then connects a LocationClient and lets a MapListHelper put the list on the map.
 * The client is connected in onCreate and disconnected in onDestroy. Static accessors expose the
 * map, the locate button, the my-location flag and the client to the listener objects.
 */
package cn.zhui.client3660921.view;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.GMapCloseClickListener;
import unnamed.ListData;
import unnamed.MapClickListener;
import unnamed.MapInfoWindowAdapter;
import unnamed.MapListHelper;
import unnamed.MapLocateClickListener;
import unnamed.RefreshClickListener;
import unnamed.TouchRefreshListener;

/**
 * The Google map list screen, started with the list as its "ListInfo" extra: the rows as markers,
 * whose tap shows a white title bubble; a locate button that switches the my-location layer and the
 * compass and moves to the last fix; refresh (the button, or a touch on the header) and close.
 */
public class CListGMapView extends Activity {
	/**
	 * Created along with the activity on the UI thread, so its posts run there.
	 */
	public Handler handler = new Handler();
	public MapListHelper mapHelper;
	private GoogleMap map;
	private Button locateButton;
	/**
	 * Starts false, matching the geo_off background the locate button is given; only
	 * setMyLocationEnabled changes it.
	 */
	private boolean myLocationEnabled;
	private LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// May be null when the intent has no ActionItem extra; the title is then left empty.
		ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		LinearLayout header = new LinearLayout(this);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setBackgroundResource(R.color.tab_text_selected);
		// Touches anywhere on the header go to the TouchRefreshListener, besides the refresh
		// button's own listener.
		header.setOnTouchListener(new TouchRefreshListener(this));
		Button close = new Button(this);
		close.setText(R.string.map_close);
		close.setOnClickListener(new GMapCloseClickListener(this));
		header.addView(close);
		TextView title = new TextView(this);
		title.setText(action == null ? "" : action.title);
		title.setTextColor(getResources().getColor(R.color.white));
		title.setGravity(Gravity.CENTER);
		// Zero width with weight 1 lets the title take all the space between the two buttons.
		header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button refresh = new Button(this);
		refresh.setText(R.string.map_refresh);
		refresh.setOnClickListener(new RefreshClickListener(this));
		header.addView(refresh);
		column.addView(header);
		FrameLayout frame = new FrameLayout(this);
		MapView mapView = new MapView(this);
		// The map is fetched once, before anything is set on it, and the helper below gets this
		// same instance.
		this.map = mapView.getMap();
		this.map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		this.map.setOnMapClickListener(new MapClickListener(this));
		frame.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.locateButton = new Button(this);
		this.locateButton.setText(R.string.map_locate);
		this.locateButton.setBackgroundResource(R.drawable.geo_off);
		this.locateButton.setOnClickListener(new MapLocateClickListener(this));
		frame.addView(this.locateButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
		column.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(column);
		this.locationClient = new LocationClient(this);
		this.locationClient.connect();
		// Built only after the content view is set and the location client has begun connecting,
		// then given the ListInfo list to show.
		this.mapHelper = new MapListHelper(this, this.map, action);
		this.mapHelper.show((ListData) getIntent().getSerializableExtra("ListInfo"));
	}

	@Override
	protected void onDestroy() {
		this.locationClient.disconnect();
		super.onDestroy();
	}

	/** A tap on the map away from the markers: the map has already closed the open bubble. */
	public void handleMapClick() {
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static Button getLocateButton(CListGMapView view) {
		return view.locateButton;
	}

	public static boolean isMyLocationEnabled(CListGMapView view) {
		return view.myLocationEnabled;
	}

	public static void setMyLocationEnabled(CListGMapView view, boolean enabled) {
		view.myLocationEnabled = enabled;
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	/** Whether GPS or the network may give fixes. */
	public static boolean isLocationServiceEnabled(CListGMapView view) {
		LocationManager manager = (LocationManager) view.getSystemService(Context.LOCATION_SERVICE);
		// True when either provider is enabled; false only when both GPS and network location are
		// off.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
}
