/*
 * Robolectric tests for the map list screens. Each test opens the home page's map group through
 * ActionLauncher on a bare host screen, then builds the screen named by the resulting intent.
 * CListMapView exposes its map, popup, locate button and location client through static accessors,
 * and tests work on that one shared instance. Markers are tapped by key. A first tap shows the
 * popup title, and a repeat tap runs the marker's action, which for a place opens MapCardActivity.
 * With +mcc310 qualifiers the list opens CListGMapView instead, whose locate, refresh failure and
 * close are also covered.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3660921.view.CListGMapView;
import cn.zhui.client3660921.view.CListMapView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.MapInfo;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	@Rule
	public TestServer server = new TestServer();

	private Context app = RuntimeEnvironment.getApplication();

	/** Opens the map list of the home page's map group as a user does, and gives the screen it opens. */
	private Intent openMapList() throws Exception {
		// The 110 in the action matches the list key in the server's map data. The list screen
		// starts after a load, so the intent is awaited before it is taken.
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, DispatchTest.action(1, 110, 10), null);
		TestServer.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		return shadowOf(host).getNextStartedActivity();
	}

	private static String popupTitle() {
		View pop = CListMapView.getPopView();
		// Gives null while the popup is hidden, so a hidden popup can be checked with plain
		// equality.
		return pop.getVisibility() == View.VISIBLE ? ((TextView) pop.findViewById(R.id.maptitle)).getText().toString() : null;
	}

	private void fix(double latitude, double longitude) {
		// Feeds a GPS fix, stamped with the current time, through the application
		// LocationManager's shadow.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) this.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	@Test
	public void aMarkerShowsItsTitleThenOpensItsPlaceCardWithThePhoneRowDialling() throws Exception {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, openMapList()).setup().get();
		TestServer.waitFor(() -> CListMapView.getPopView() != null);
		assertTrue(DispatchTest.shown(activity) instanceof CListMapView);
		MapView map = CListMapView.getMapView();
		// The map centres on the first place at zoom 14. 39915000 is 39.915 degrees in the map's
		// E6 integer form.
		assertEquals(39915000, map.getMapCenter().getLatitudeE6());
		assertEquals(14, map.getZoomLevel());
		// Row 3 has no coordinates, so it gets no marker and tapMarker returns false.
		assertFalse("the row without coordinates has no marker", map.tapMarker("3"));

		// The first tap only shows the title popup. Tapping the same marker again opens the place
		// card.
		map.tapMarker("1");
		assertEquals("湖畔书店", popupTitle());
		map.tapMarker("1");
		Intent card = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		MapCardActivity cardActivity = Robolectric.buildActivity(MapCardActivity.class, card).setup().get();
		View root = cardActivity.getWindow().getDecorView();
		// The card fills in its details after start, so the test waits for both the address row
		// and the single description view.
		TestServer.waitFor(() -> TestServer.clickable(root, "西城区湖畔路21号") != null
				&& cardActivity.container.getChildCount() == 1);
		assertTrue(((TextView) cardActivity.container.getChildAt(0)).getText().toString().contains("湖边的独立书店"));
		assertEquals("湖畔书店", ((TextView) cardActivity.findViewById(R.id.header_textview)).getText());

		// The phone row starts a dial intent with a tel: URI, not a direct call.
		TestServer.clickable(root, "010-65550002").performClick();
		Intent dial = shadowOf(cardActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65550002", dial.getDataString());
	}

	@Test
	public void aMarkerWhoseActionIsNotACardRunsItAndTappingTheMapOnlyHidesThePopup() throws Exception {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, openMapList()).setup().get();
		TestServer.waitFor(() -> CListMapView.getPopView() != null);
		MapView map = CListMapView.getMapView();
		map.tapMarker("2");
		assertEquals("城南面馆", popupTitle());
		// A map tap hides the popup but the marker stays selected. The next tap on it runs its
		// action, an HtmlPageInfo screen, and a further tap shows the popup again.
		map.tapMap(map.getMapCenter());
		assertEquals(null, popupTitle());
		map.tapMarker("2");
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra("HtmlPageInfo"));
		map.tapMarker("2");
		assertEquals("城南面馆", popupTitle());
	}

	@Test
	public void aFirstRowWithoutAPlaceLeavesTheMapOnTheFirstMarkerAndEachMarkerOnItsOwnRow() throws Exception {
		org.json.JSONObject list = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("stubs/server/data_maps.json")), "UTF-8")).getJSONObject("lists").getJSONObject("110");
		org.json.JSONArray items = list.getJSONArray("Items");
		// Moves the row without coordinates to the front, then restarts the server with only this
		// list.
		list.put("Items", new org.json.JSONArray().put(items.get(3)).put(items.get(0)).put(items.get(1)).put(items.get(2)));
		this.server.restartWithState(new org.json.JSONObject().put("lists", new org.json.JSONObject().put("110", list)));
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, openMapList()).setup().get();
		TestServer.waitFor(() -> CListMapView.getPopView() != null);
		MapView map = CListMapView.getMapView();
		// The centre stays at 39.915, and marker 1 still shows 湖畔书店 with card key P002.
		assertEquals(39915000, map.getMapCenter().getLatitudeE6());
		map.tapMarker("1");
		assertEquals("湖畔书店", popupTitle());
		map.tapMarker("1");
		assertEquals("P002", ((MapInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("mapitem")).key);
	}

	@Test
	public void locateFollowsFixesUntilSwitchedOffAndTheMapFollowsTheScreensLife() throws Exception {
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, openMapList()).setup();
		TestServer.waitFor(() -> CListMapView.getPopView() != null);
		CListMapView view = CListMapView.getInstance();
		// The first click starts the location client and the compass overlay. Fixes then recentre
		// the map: 31.2304 becomes 31230400 in E6.
		CListMapView.getLocateButton(view).performClick();
		TestServer.waitFor(() -> CListMapView.isLocating(view));
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
		fix(31.2304, 121.4737);
		TestServer.waitFor(() -> CListMapView.getMapView().getMapCenter().getLatitudeE6() == 31230400);
		assertEquals(121.4737, CListMapView.getLocationData(view).longitude, 1e-9);

		// A second click stops the client, and a later fix leaves the centre where it was.
		CListMapView.getLocateButton(view).performClick();
		TestServer.waitFor(() -> !CListMapView.isLocating(view));
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		fix(30.0, 120.0);
		TestServer.waitFor(() -> true);
		assertEquals(31230400, CListMapView.getMapView().getMapCenter().getLatitudeE6());

		// With locating back on, the pause-to-destroy teardown must stop the client, and saving
		// state records the zoom under map_zoom.
		CListMapView.getLocateButton(view).performClick();
		TestServer.waitFor(() -> CListMapView.getLocationClient(view).isStarted());
		Bundle saved = new Bundle();
		controller.pause().saveInstanceState(saved).stop().destroy();
		assertEquals(14, saved.getInt("map_zoom"));
		assertFalse(CListMapView.getLocationClient(view).isStarted());
	}

	@Test
	public void aPlaceCardOfAnotherCityShowsTheServersMessage() throws Exception {
		// For this place the server answers with a message, which the card shows in a dialog while
		// adding nothing to its container.
		MapInfo place = new MapInfo(new org.json.JSONObject("{\"Key\":\"P001\",\"CityID\":\"2\",\"Title\":\"老街茶馆\"}"));
		Intent intent = new Intent(this.app, MapCardActivity.class).putExtra("mapitem", place);
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("这个地点不在所选城市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(0, card.container.getChildCount());
	}

	@Test
	public void theGoogleBuildOpensItsOwnMapScreenWithBubblesLocateRefreshAndClose() throws Exception {
		// The mobile country code qualifier switches the map list to CListGMapView.
		RuntimeEnvironment.setQualifiers("+mcc310");
		Intent opened = openMapList();
		assertEquals(CListGMapView.class.getName(), opened.getComponent().getClassName());
		CListGMapView screen = Robolectric.buildActivity(CListGMapView.class, opened).setup().get();
		GoogleMap map = CListGMapView.getMap(screen);
		assertEquals(39.915, map.getCameraTarget().latitude, 1e-9);
		com.google.android.gms.maps.MapView mapView = findMap(screen.getWindow().getDecorView());
		assertTrue(mapView.tapMarker("湖畔书店"));
		TextView bubble = (TextView) mapView.findViewById(R.id.bubble_title);
		assertEquals("湖畔书店", bubble.getText().toString());
		// The bubble colours its first four characters white, 0xffffffff.
		assertEquals(0xffffffff, ((Spanned) bubble.getText()).getSpans(0, 4, ForegroundColorSpan.class)[0].getForegroundColor());

		// A fix is supplied before the click, so turning locate on moves the camera there at zoom
		// 14 with the compass on. The second click turns both off.
		fix(31.2304, 121.4737);
		View locate = CListGMapView.getLocateButton(screen);
		locate.performClick();
		TestServer.waitFor(() -> map.isMyLocationEnabled());
		assertTrue(map.getUiSettings().isCompassEnabled());
		assertEquals(31.2304, map.getCameraTarget().latitude, 1e-9);
		assertEquals(14, map.getCameraZoom(), 0);
		locate.performClick();
		TestServer.waitFor(() -> !map.isMyLocationEnabled());
		assertFalse(map.getUiSettings().isCompassEnabled());

		LocationManager manager = (LocationManager) this.app.getSystemService(Context.LOCATION_SERVICE);
		// With both GPS and network providers off, locate opens the system location settings
		// instead.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		locate.performClick();
		TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

		// A failed refresh shows the failure message but keeps the three markers already placed.
		System.setProperty("server.url", "http://127.0.0.1:9");
		TestServer.clickable(screen.getWindow().getDecorView(), "刷新").performClick();
		TestServer.waitFor(() -> "加载失败，请稍后再试".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(3, countMarkers(mapView));
		TestServer.clickable(screen.getWindow().getDecorView(), "关闭").performClick();
		assertTrue(screen.isFinishing());
	}

	/**
	 * Depth-first search of the view tree. Returns the first Google MapView found, or null if
	 * there is none.
	 */
	private static com.google.android.gms.maps.MapView findMap(View view) {
		if (view instanceof com.google.android.gms.maps.MapView) {
			return (com.google.android.gms.maps.MapView) view;
		}
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			com.google.android.gms.maps.MapView found = findMap(((android.view.ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static int countMarkers(com.google.android.gms.maps.MapView mapView) {
		int count = 0;
		// Tries keys "0", "1", … and stops at the first missing one, so it counts only markers
		// keyed contiguously from 0.
		while (mapView.tapMarker(String.valueOf(count))) {
			count++;
		}
		return count;
	}
}
