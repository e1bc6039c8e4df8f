/*
 * Robolectric tests drive the main screen through its launch path, each against a fresh test
 * server from the rule. A test builds the activity, waits for its background loads, then checks
 * preferences, dialogs, started intents and view visibility. Some tests launch twice, and the
 * second launch sees the preferences and static fields the first left behind. Failure cases point
 * the server.url system property at an address the load cannot reach, and set it back before
 * retrying.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.DownloadStartListener;
import unnamed.InnerItem;
import unnamed.ListData;
import unnamed.MainWebViewClient;
import unnamed.ToggleVisibilityRunnable;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Each test gets its own server. Its url is read below, and it can be restarted with other
	 * settings.
	 */
	@Rule
	public TestServer server = new TestServer();

	private Context app = RuntimeEnvironment.getApplication();

	/**
	 * Builds the activity and moves it to resumed. It then blocks until main.getData reports
	 * loaded data, so later assertions see a populated screen. The screen is returned only after
	 * TestServer.dropPermissionRequest has run on it.
	 */
	private main launch() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		TestServer.waitFor(() -> main.getData(activity) != null);
		TestServer.dropPermissionRequest(activity);
		return activity;
	}

	/**
	 * Seeds a stored login string. commit writes before returning, so the activity built next on
	 * this thread reads it.
	 */
	private void loggedIn() {
		this.app.getSharedPreferences("login", 0).edit().putString("loginstr", "known").commit();
	}

	@Test
	public void firstLaunchRegistersAnAccountAndShowsItsCredentials() throws Exception {
		main activity = launch();
		// Registration finishes asynchronously. Waiting on the static flag keeps the preference
		// reads below from running before it.
		TestServer.waitFor(() -> main.registered);
		assertEquals("user00001", this.app.getSharedPreferences("login", 0).getString("username", ""));
		assertEquals(AppConfig.loginStr, this.app.getSharedPreferences("login", 0).getString("loginstr", ""));
		// The first shown dialog carries the new credentials: the user name, a newline, then the
		// password label.
		AlertDialog credentials = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
		assertTrue(shadowOf(credentials).getMessage().toString().contains("user00001\n密码"));
	}

	@Test
	public void theSplashShowsTheIconFadesAndATouchSkipsIt() throws Exception {
		main activity = launch();
		TestServer.waitFor(() -> main.isIconLoaded(activity));
		assertNotNull(((ImageView) activity.findViewById(R.id.splashIcon)).getDrawable());
		assertEquals(View.VISIBLE, main.getLoadingView(activity).getVisibility());
		// A single down event anywhere on the splash hides it; no up event is sent.
		main.getLoadingView(activity).dispatchTouchEvent(
				MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, main.getLoadingView(activity).getVisibility());

		// On a second launch the splash reaches GONE on its own, with no touch.
		main second = launch();
		TestServer.waitFor(() -> main.getLoadingView(second).getVisibility() == View.GONE);
	}

	@Test
	public void tappingTheSplashIconOpensItsFirstAction() throws Exception {
		main activity = launch();
		TestServer.waitFor(() -> main.isIconLoaded(activity));
		// One click both starts the icon's first action and hides the splash.
		activity.findViewById(R.id.splashIcon).performClick();
		Intent opened = TestServer.started(activity);
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(204, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionId);
		assertNotNull(opened.getSerializableExtra("HtmlPageInfo"));
		assertEquals(View.GONE, main.getLoadingView(activity).getVisibility());
	}

	@Test
	public void aFeatureCellOpensItsListAndTheDeviceCheckedOneItsScreen() throws Exception {
		main activity = launch();
		// Grid cells exist only after the data loads, so the test waits for the labelled cell
		// before clicking it.
		TestServer.waitFor(() -> TestServer.clickable(activity.findViewById(R.id.grid), "新闻资讯") != null);
		TestServer.clickable(activity.findViewById(R.id.grid), "新闻资讯").performClick();
		Intent list = TestServer.started(activity);
		// The list cell passes the loaded feed list in the intent, and the server data holds ten
		// items.
		assertEquals(10, ((ListData) list.getSerializableExtra("ListInfo")).feedItems.size());

		// With no active network, the device-checked cell shows the offline toast and starts
		// nothing.
		shadowOf((android.net.ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TestServer.clickable(activity.findViewById(R.id.grid), "附近优惠").performClick();
		assertEquals("网络不可用，请检查网络设置", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).peekNextStartedActivity());
		// A connected Wi-Fi network lets the same click go through.
		shadowOf((android.net.ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
						android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		TestServer.clickable(activity.findViewById(R.id.grid), "附近优惠").performClick();
		Intent checked = TestServer.started(activity);
		assertEquals(260, ((ActionItem) checked.getSerializableExtra("ActionItem")).type);
		assertEquals("老街茶馆 下午茶八折", ((unnamed.FeedItem) ((ListData) checked.getSerializableExtra("ListInfo")).feedItems.get(0)).title);
		// Launching the checked action with value "0" shows a switched-off message in a dialog.
		// The dialog appears asynchronously, so the test waits for it.
		unnamed.ActionLauncher.launchWithValue(activity, (ActionItem) checked.getSerializableExtra("ActionItem"), "0", null, null);
		TestServer.waitFor(() -> "附近优惠未开启".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void backgroundNoticesPollFromLaunchWhileTheSettingIsOn() throws Exception {
		launch();
		// A default launch starts CheckNewService. Once bgnotification is false in the default
		// preferences file (package name plus _preferences), a new launch starts no service.
		assertEquals(CheckNewService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		this.app.getSharedPreferences(this.app.getPackageName() + "_preferences", 0).edit().putBoolean("bgnotification", false).commit();
		launch();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void theLastCellOpensTheOptionsList() throws Exception {
		main activity = launch();
		TestServer.waitFor(() -> TestServer.clickable(activity.findViewById(R.id.grid), "更多") != null);
		TestServer.clickable(activity.findViewById(R.id.grid), "更多").performClick();
		// This cell starts its screen synchronously, so the intent is read without waiting.
		Intent options = shadowOf(activity).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
		assertTrue(options.getBooleanExtra("isExtends", false));
		// HideAccount falls back to true here, so reading false proves the extra was set to false.
		assertFalse(options.getBooleanExtra("HideAccount", true));
	}

	@Test
	public void aGroupOpensItsFirstItemWithTheGroupAttached() throws Exception {
		main activity = launch();
		ListView groups = (ListView) activity.findViewById(R.id.groupList);
		// Clicking the first group row opens that group's first item. The whole group, with its
		// two items, travels in the InnerItem extra.
		groups.performItemClick(groups.getChildAt(0), 0, 0);
		Intent opened = TestServer.started(activity);
		assertEquals(103, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionId);
		assertEquals(2, ((InnerItem) opened.getSerializableExtra("InnerItem")).group.items.size());
	}

	@Test
	public void aWebHomeRunsAppLinksAndLoadsOtherLinksInPlace() throws Exception {
		// Restarting with WebUrl makes the home a web page served at that path.
		this.server.restartWith("WebUrl", "/home.html");
		main activity = launch();
		WebView web = (WebView) activity.findViewById(R.id.webView);
		assertEquals(this.server.url + "/home.html", shadowOf(web).getLastLoadedUrl());
		MainWebViewClient client = (MainWebViewClient) shadowOf(web).getWebViewClient();
		// Plain http links return false and load inside the WebView. action: links are consumed,
		// and action 99 starts nothing. actionitems:2 starts the item whose action id is 203.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.org/page"));
		assertTrue(client.shouldOverrideUrlLoading(web, "action:99"));
		assertNull(shadowOf(activity).peekNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:2"));
		assertEquals(203, ((ActionItem) TestServer.started(activity).getSerializableExtra("ActionItem")).actionId);

		// Once a page finishes loading, the WebView replaces the native home layout.
		client.onPageFinished(web, "http://example.org/page");
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());

		// A download first asks for confirmation. The positive button hands the URL to another
		// activity as the intent data.
		new DownloadStartListener(activity).onDownloadStart("http://example.org/f.apk", "", "", "", 0);
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://example.org/f.apk", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void theNoticeIsConfirmedOnce() throws Exception {
		loggedIn();
		main activity = launch();
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("欢迎使用！新版本已上线，快来看看吧。", shadowOf(notice).getMessage().toString());
		TestServer.press(notice, AlertDialog.BUTTON_POSITIVE);
		// Confirming stores the notice id under NotifyLastID. That stored id is what stops the
		// relaunch below from showing the notice again.
		assertEquals("n20261201", main.getPrefs(activity).getString("NotifyLastID", ""));

		// Comparing the shown-dialog count before and after the relaunch proves nothing new
		// appeared.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aFailedLoadOffersRetryAndExit() throws Exception {
		loggedIn();
		// The load fails and the retry dialog appears. The property is restored before retry, so
		// the retried load succeeds.
		System.setProperty("server.url", "http://127.0.0.1:9");
		main activity = Robolectric.buildActivity(main.class).setup().get();
		TestServer.waitFor(() -> dialogOver(activity) != null);
		System.setProperty("server.url", this.server.url);
		TestServer.press(dialogOver(activity), AlertDialog.BUTTON_POSITIVE);
		TestServer.waitFor(() -> main.getData(activity) != null);

		System.setProperty("server.url", "http://127.0.0.1:9");
		main failed = Robolectric.buildActivity(main.class).setup().get();
		TestServer.waitFor(() -> dialogOver(failed) != null);
		// After a second failure, the negative button finishes the activity.
		TestServer.press(dialogOver(failed), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(failed.isFinishing());
	}

	/** The newest dialog over the screen: a load that an earlier test left running may show one over its own. */
	private static AlertDialog dialogOver(main screen) {
		AlertDialog newest = null;
		// Keeps the last match, so the latest dialog for this screen wins. A dialog's context
		// wraps the activity, so the base context is compared.
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (((android.content.ContextWrapper) dialog.getContext()).getBaseContext() == screen) {
				newest = (AlertDialog) dialog;
			}
		}
		return newest;
	}

	@Test
	public void theFirstLocationFixIsSentAndStartsTheLoad() throws Exception {
		loggedIn();
		// With the permission already granted, no content load runs until the first fix arrives.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		assertFalse(main.isLoadingContent(activity));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		fix.setTime(System.currentTimeMillis());
		shadowOf(main.getLocationManager(activity)).simulateLocation(fix);
		TestServer.waitFor(() -> main.getData(activity) != null);
		// The fix is stored in AppConfig.location as "latitude,longitude".
		assertEquals("31.2,121.5", AppConfig.location);
	}

	@Test
	public void theLocationIsAskedForOnceAndAGrantStartsTheUpdates() throws Exception {
		main activity = launch();
		org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// new int[1] holds 0, which is PERMISSION_GRANTED. Reporting this grant starts the
		// updates, so the next fix reaches AppConfig.location.
		activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		fix.setTime(System.currentTimeMillis());
		shadowOf(main.getLocationManager(activity)).simulateLocation(fix);
		TestServer.waitFor(() -> "39.9,116.4".equals(AppConfig.location));
	}

	@Test
	public void theLoginGateTakesThePlaceOfTheHome() throws Exception {
		main activity = launch();
		// Running the toggle with "hide" swaps the home layout for the login layout.
		new ToggleVisibilityRunnable(activity, "hide").run();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loginLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
	}
}
