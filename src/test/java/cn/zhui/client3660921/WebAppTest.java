/*
 * Robolectric tests of the web-app mode and of the hybrid start page, each against a freshly
 * started local server from TestServer. webApp restarts the server with an HtmlMode object in its
 * home data, stores a login string, builds main, and builds HtmlModeActivity from the intent main
 * starts as it finishes; the tests then drive the WebView's shadow: the URL loaded, the zhuievent
 * bridge, the toolbar and floating buttons, link handling, the file chooser, alerts and the
 * start-up icon. hybrid launches a hybrid ActionItem from a DispatchTest screen and builds
 * PhoneGap from the resulting intent; its launch ad depends on the AdvertInfo and LastAdvPopupDate
 * preferences and on the server.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;
import unnamed.ActionLauncher;

/** The web-app mode that main hands over to, and the hybrid start page with its launch ad. */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest {
	@Rule
	public TestServer server = new TestServer();

	/**
	 * A relative StartUrl that the app prefixes with the server address, the toolbar and floating
	 * menu turned on, and a single action at index 0, which openAction(0) and an action:0 link
	 * both launch.
	 */
	private static final String WEB_APP = "{\"StartUrl\": \"/web/Page.html?id=webapp\", \"ShowToolbar\": true, \"FloatMenu\": true,"
			+ " \"Actions\": [{\"Type\": 10, \"ZID\": 1, \"ActionID\": 201, \"Title\": \"关于我们\", \"ViewType\": 0}]}";

	private HtmlModeActivity webApp() throws Exception {
		this.server.restartWith("HtmlMode", new JSONObject(WEB_APP));
		// Stored before main is built; with it in place main is expected to hand over to the web
		// app and finish, as the assertion below checks.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "known").commit();
		main home = Robolectric.buildActivity(main.class).setup().get();
		Intent intent = TestServer.started(home);
		// A permission request may sit in the queue after the handed-over intent, so it is dropped
		// as well.
		TestServer.dropPermissionRequest(home);
		assertTrue(home.isFinishing());
		return Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
	}

	private static void touch(View view, int action) {
		// Down time 0 and a point of (10, 10) inside the view; only the action matters to these
		// tests.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
	}

	@Test
	public void theHomeAsksForTheWebAppAndItsStartPageOpensWithTheBridge() throws Exception {
		HtmlModeActivity activity = webApp();
		// The relative StartUrl comes back prefixed with the current server address.
		assertEquals(this.server.url + "/web/Page.html?id=webapp", shadowOf(activity.webView).getLastLoadedUrl());
		assertNotNull(shadowOf(activity.webView).getJavascriptInterface("zhuievent"));
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());

		((JavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("zhuievent")).openAction(0);
		// The action's screen is started asynchronously, so the test polls for it.
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("关于我们", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void theMenuBringsTheToolbarAndTouchingThePageTheFloatingButtons() throws Exception {
		HtmlModeActivity activity = webApp();
		View toolbar = HtmlModeActivity.getToolbar(activity);
		// The toolbar starts hidden although ShowToolbar is true; the menu button brings it in,
		// and back stays hidden on the first page.
		assertEquals(View.GONE, toolbar.getVisibility());
		HtmlModeActivity.getMenuButton(activity).performClick();
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getBackButton(activity).getVisibility());
		// A touch down on the page hides the toolbar again and brings back the floating menu
		// button.
		touch(activity.webView, MotionEvent.ACTION_DOWN);
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, HtmlModeActivity.getMenuButton(activity).getVisibility());

		// back on the first page and the home button ask before leaving
		HtmlModeActivity.getBackButton(activity).performClick();
		assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The home button asks the same way; the dialog shown is the newest one.
		HtmlModeActivity.getHomeButton(activity).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Once the WebView reports history, back goes back a page instead of asking: exactly one
		// goBack.
		shadowOf(activity.webView).setCanGoBack(true);
		HtmlModeActivity.getBackButton(activity).performClick();
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
	}

	@Test
	public void linksRunActionsGoToOtherAppsOrLoadInPlace() throws Exception {
		HtmlModeActivity activity = webApp();
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// A page of the same server loads inside the WebView (false); tel: is handed to another
		// app (true).
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, this.server.url + "/web/Page.html?id=hybrid"));
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:01012345678"));
		assertEquals(Uri.parse("tel:01012345678"), shadowOf(activity).getNextStartedActivity().getData());
		// action:5 names no action, since the list has one entry: the link is still consumed but
		// nothing starts.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "action:5"));
		assertNull(shadowOf(activity).peekNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "action:0"));
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

		// A download is not started directly; the user is asked first.
		shadowOf(activity.webView).getDownloadListener().onDownloadStart(this.server.url + "/img/a.png", "", "", "", 0);
		assertEquals("确定要下载此文件吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aPageFileInputGetsTheFilePickedAndAlertsBecomeDialogs() throws Exception {
		HtmlModeActivity activity = webApp();
		MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(activity.webView).getWebChromeClient();
		Uri[] received = new Uri[1];
		// A raw ValueCallback receiving a single Uri, as the older openFileChooser form passes.
		ValueCallback callback = value -> received[0] = (Uri) value;
		chrome.openFileChooser(callback);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// A second request while the first is pending leaves the first callback in place, as the
		// next assertion shows.
		chrome.openFileChooser(value -> { });
		assertEquals(callback, HtmlModeActivity.getUploadCallback(activity));
		// The picked Uri goes to the pending callback, which is then cleared, so a later pick
		// starts afresh.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pic/1")));
		assertEquals(Uri.parse("content://pic/1"), received[0]);
		assertNull(HtmlModeActivity.getUploadCallback(activity));

		// The page's alert text becomes the message of a native dialog.
		chrome.onJsAlert(activity.webView, "", "页面提示", new android.webkit.JsResult(null) {
		});
		assertEquals("页面提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theStartUpIconFadesAfterAWhileAndATapOpensItsAction() throws Exception {
		HtmlModeActivity activity = webApp();
		View icon = HtmlModeActivity.getInfoTip(activity);
		// The latch reaching zero marks the activity's start-up icon work as done; the icon is
		// still visible at that point.
		TestServer.waitFor(() -> HtmlModeActivity.getLatch().getCount() == 0);
		assertEquals(View.VISIBLE, icon.getVisibility());
		icon.performClick();
		// Tapping the icon opens its action and hides the icon.
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		shadowOf(activity).getNextStartedActivity();
		assertEquals(View.GONE, icon.getVisibility());

		// A second web app in the same test is left alone, so its icon must fade by itself within
		// waitFor's ten seconds.
		HtmlModeActivity again = webApp();
		TestServer.waitFor(() -> HtmlModeActivity.getInfoTip(again).getVisibility() == View.GONE);
	}

	private PhoneGap hybrid() throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionItem item = DispatchTest.action(ActionItem.TYPE_HYBRID, 0, 0);
		item.url = "/web/Page.html?id=hybrid";
		// The launch starts PhoneGap at once, so its intent can be taken straight away.
		ActionLauncher.launch(host, item, null);
		Intent intent = shadowOf(host).getNextStartedActivity();
		return Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
	}

	private static String loaded(PhoneGap page) {
		// The WebView is the first child of the page's content container; null until a page has
		// been loaded.
		return shadowOf((WebView) PhoneGap.getContentContainer(page).getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void theLaunchAdShowsThenHidesAndThePageLoads() throws Exception {
		PhoneGap page = hybrid();
		TestServer.waitFor(() -> PhoneGap.shouldShowAdvert(page));
		// The colour matches the server's ad colour #FFF3E0 (see the AdvertInfo check below) with
		// full alpha added.
		assertEquals(0xFFFFF3E0, ((ColorDrawable) page.advertLayout.getBackground()).getColor());
		assertEquals(View.VISIBLE, page.advertLayout.getVisibility());
		// While the ad shows, the page itself is not loaded yet.
		assertNull(loaded(page));
		// Showing the ad records LastAdvPopupDate, which was empty in the fresh preferences.
		TestServer.waitFor(() -> !page.getSharedPreferences("login", 0).getString("LastAdvPopupDate", "").equals(""));
		TestServer.waitFor(() -> page.advertLayout.getVisibility() == View.GONE && loaded(page) != null);
		assertEquals(this.server.url + "/web/Page.html?id=hybrid", loaded(page));
		// The intent's relative url extra has been replaced by the full address.
		assertEquals(this.server.url + "/web/Page.html?id=hybrid", page.getIntent().getStringExtra("url"));
	}

	@Test
	public void touchingTheAdClosesItAndTappingItOpensItsAction() throws Exception {
		PhoneGap page = hybrid();
		TestServer.waitFor(() -> PhoneGap.shouldShowAdvert(page));
		touch(page.advertLayout, MotionEvent.ACTION_DOWN);
		TestServer.waitFor(() -> loaded(page) != null);
		assertEquals(View.GONE, page.advertLayout.getVisibility());

		// A popup date far in the past makes the ad due again for the second page.
		page.getSharedPreferences("login", 0).edit().putString("LastAdvPopupDate", "1900-01-01 00:00:00").commit();
		PhoneGap second = hybrid();
		TestServer.waitFor(() -> PhoneGap.shouldShowAdvert(second));
		second.advertImage.performClick();
		TestServer.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
		// The action title comes from the server's ad data; the page still loads after the action
		// has opened.
		assertEquals("新春活动", ((ActionItem) shadowOf(second).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
		TestServer.waitFor(() -> loaded(second) != null);
	}

	@Test
	public void theAdShowsOncePerIntervalAndNotAtAllWithoutServer() throws Exception {
		// A saved ad with a popup date of now, so the ad is not due on this start.
		String kept = "{\"BgColor\": \"#000000\", \"ImageUrl\": \"/img/ad.png\", \"Interval\": 60, \"HideDelay\": 100}";
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("AdvertInfo", kept)
				.putString("LastAdvPopupDate", now).commit();
		PhoneGap page = hybrid();
		TestServer.waitFor(() -> loaded(page) != null);
		// With the ad not due, its layout is never created.
		assertNull(page.advertLayout);
		// the ad for the next start was fetched meanwhile
		TestServer.waitFor(() -> page.getSharedPreferences("login", 0).getString("AdvertInfo", "").contains("#FFF3E0"));

		// Cleared preferences would make the ad due, but the server address is now one the test
		// expects to be unreachable; stop clears the property after the test.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().clear().commit();
		System.setProperty("server.url", "http://127.0.0.1:9");
		PhoneGap offline = hybrid();
		TestServer.waitFor(() -> loaded(offline) != null);
		// With no ad data fetched, no ad is shown and the page still loads.
		assertFalse(PhoneGap.shouldShowAdvert(offline));
	}
}
