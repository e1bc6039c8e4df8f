/*
 * Checks the article reader, the module pages and the embedded browser that the home's 阅读与浏览 group
 * leads to. open loads the home through ApiClient, finds the group by its title, launches an item
 * the way a tap does and builds the screen that starts. html reads what a WebView last loaded, and
 * follow asks the WebView's client whether a URL is taken over by the app. follow returning true
 * means the app handled the link itself; false means the WebView loads it. The tests use a fresh
 * TestServer and never log in.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3660921.view.ContentShowView;
import cn.zhui.client3660921.view.InnerWebView;
import cn.zhui.client3660921.view.ModulePageView;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.HistoryEntry;
import unnamed.UrlAction;

/** The article reader, the module page and the embedded browser, reached from the home's group. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	@Rule
	public TestServer server = new TestServer();

	/** Opens item index of the home's "阅读与浏览" group the way the dispatch does. */
	private BaseActivity open(int index) throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionGroup group = null;
		// If several groups share the title the last one wins; if none matches, group stays null
		// and the launch fails.
		for (Object g : ApiClient.loadHome(host).groups) {
			if (((ActionGroup) g).title.equals("阅读与浏览")) {
				group = (ActionGroup) g;
			}
		}
		ActionLauncher.launch(host, (ActionItem) group.items.get(index), null);
		// The launch may start its screen asynchronously, so the test waits for the intent and
		// then builds the screen itself.
		TestServer.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	private static String html(WebView web) {
		// Pages are loaded with loadDataWithBaseURL, so their HTML is read from the last such
		// call.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static boolean follow(WebView web, String url) {
		// Calls the client that the screen installed, just as following the link in the page
		// would.
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	@Test
	public void anArticleReadsPageByPageAndFollowsItsLinksBackAndForth() throws Exception {
		BaseActivity activity = open(0);
		ContentShowView reader = (ContentShowView) DispatchTest.shown(activity);
		assertTrue(html(reader.webView).contains("第一章 老街"));
		assertEquals("城市读本", ((android.widget.TextView) activity.findViewById(R.id.header_textview)).getText());

		// Loading more appends the next part to the same page: the first chapter stays intact, and
		// the button hides when nothing is left.
		TestServer.clickable(activity.getWindow().getDecorView(), "加载更多").performClick();
		TestServer.waitFor(() -> html(reader.webView).contains("老街（续）"));
		assertTrue(html(reader.webView).contains("第一章 老街<"));
		assertEquals(View.GONE, TestServer.clickable(activity.getWindow().getDecorView(), "加载更多").getVisibility());

		// A Jump link on this server with a NavID is handled in the app; it replaces the page and
		// leaves the history two entries deep.
		assertTrue(follow(reader.webView, this.server.url + "/Jump.aspx?Url=&NavID=food"));
		TestServer.waitFor(() -> html(reader.webView).contains("第二章 美食"));
		assertFalse(html(reader.webView).contains("老街"));
		assertEquals(2, reader.historyback.size());

		// Back and forward move between those entries and reload each page.
		TestServer.clickable(activity.getWindow().getDecorView(), "后退").performClick();
		TestServer.waitFor(() -> html(reader.webView).contains("第一章 老街"));
		reader.forward.performClick();
		TestServer.waitFor(() -> html(reader.webView).contains("第二章 美食"));

		// a plain web page loads in place and is remembered; action:N runs the page's action N
		String page = this.server.url + "/web/Page.html?id=guide";
		// A plain page is not taken over, and once the WebView reports visiting it, the top
		// history entry is marked as a web page.
		assertFalse(follow(reader.webView, page));
		shadowOf(reader.webView).getWebViewClient().doUpdateVisitedHistory(reader.webView, page, false);
		assertTrue(((HistoryEntry) reader.historyback.peek()).web);
		// action:0 runs the first action and starts its screen; action:7 is also taken over but
		// starts nothing.
		assertTrue(follow(reader.webView, "action:0"));
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("关于我们", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
		assertTrue(follow(reader.webView, "action:7"));
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());

		// back on the first page closes the screen
		reader.historyback.setSize(1);
		TestServer.clickable(activity.getWindow().getDecorView(), "后退").performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aMissingSectionOffersItsActionAndARetryThatLoadsAgain() throws Exception {
		BaseActivity activity = open(0);
		ContentShowView reader = (ContentShowView) DispatchTest.shown(activity);
		// A NavID the server does not know leads to an error dialog titled with that NavID.
		follow(reader.webView, this.server.url + "/Jump.aspx?Url=&NavID=lost");
		// A progress dialog is also an AlertDialog, so the wait skips it until the error dialog
		// shows.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("栏目不存在：lost", shadowOf(dialog).getTitle().toString());
		ListView items = dialog.getListView();
		assertEquals(2, items.getCount());
		assertEquals("重试", items.getItemAtPosition(1));
		// Dismissing first means the wait below can only pass on the new dialog that the retry
		// opens.
		dialog.dismiss();
		items.performItemClick(null, 1, 1);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void theMenuSwitchesTheReadersPreferencesAndReloads() throws Exception {
		BaseActivity activity = open(0);
		ContentShowView reader = (ContentShowView) DispatchTest.shown(activity);
		// The default mode has no <font markup.
		assertFalse(html(reader.webView).contains("<font"));
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("在浏览器中打开", menu.getItem(4).getTitle().toString());

		((RoboMenuItem) menu.getItem(1)).click();
		// Item 1 switches mode: its title changes to 原网页模式 and the page reloads with <font markup.
		assertEquals("原网页模式", menu.getItem(1).getTitle().toString());
		TestServer.waitFor(() -> html(reader.webView).contains("<font"));

		((RoboMenuItem) menu.getItem(0)).click();
		// Item 0 likewise changes its title and reloads the page with the dark background style.
		assertEquals("夜间模式", menu.getItem(0).getTitle().toString());
		TestServer.waitFor(() -> html(reader.webView).contains("background:#1e1e1e"));

		((RoboMenuItem) menu.getItem(2)).click();
		// Item 2 reloads with a CSS rule that hides images.
		TestServer.waitFor(() -> html(reader.webView).contains("img{display:none;}"));

		((RoboMenuItem) menu.getItem(3)).click();
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		// Item 3 asks for a size from a list, and the third choice reloads the page with 22px
		// text.
		sizes.getListView().performItemClick(null, 2, 2);
		TestServer.waitFor(() -> html(reader.webView).contains("font-size:22px"));

		((RoboMenuItem) menu.getItem(4)).click();
		// Item 4 hands the page's own address to an outside viewer.
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(this.server.url + "/web/Page.html?id=guide", browser.getDataString());
	}

	@Test
	public void aModulePageShowsItsHtmlOrItsBackgroundAndSendsLinksOut() throws Exception {
		BaseActivity activity = open(1);
		ModulePageView module = (ModulePageView) DispatchTest.shown(activity);
		WebView web = ModulePageView.getWebView(module);
		assertEquals(View.VISIBLE, web.getVisibility());
		// The module's HTML is loaded with the server address as base, so relative links resolve
		// against it.
		assertEquals(this.server.url, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(html(web).contains("十年专注"));
		// tel: links are taken over and started as an intent, while an http page stays in the
		// WebView.
		assertTrue(follow(web, "tel:01012345678"));
		assertEquals("tel:01012345678", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(follow(web, this.server.url + "/web/Page.html?id=team"));

		// The third item is a module with a background and no HTML: the WebView hides, the frame
		// shows, and its image arrives later as a bitmap.
		ModulePageView poster = (ModulePageView) DispatchTest.shown(open(2));
		assertEquals(View.GONE, ModulePageView.getWebView(poster).getVisibility());
		assertEquals(View.VISIBLE, ModulePageView.getBackgroundFrame(poster).getVisibility());
		assertNotNull(TestServer.clickable(poster, "新春活动海报"));
		TestServer.waitFor(() -> ModulePageView.getBackgroundFrame(poster).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
	}

	@Test
	public void aMissingModuleShowsTheServersMessage() throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		// A module action with an id the server lacks shows the server's message and opens
		// nothing.
		ActionItem missing = DispatchTest.action(ActionItem.TYPE_MODULE, 0, 0);
		missing.moduleId = 99;
		ActionLauncher.launch(host, missing, null);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "模块不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(null, shadowOf(host).peekNextStartedActivity());
	}

	@Test
	public void theEmbeddedBrowserLoadsThePageAndSortsItsLinks() throws Exception {
		BaseActivity activity = open(3);
		InnerWebView browser = (InnerWebView) DispatchTest.shown(activity);
		WebView web = browser.webView;
		// The browser loads the item's URL directly.
		assertEquals(this.server.url + "/web/Page.html?id=guide", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Pages on this server and off-server redirect links load in the WebView, while action:
		// links are taken over.
		assertFalse(client.shouldOverrideUrlLoading(web, this.server.url + "/web/Page.html?id=team"));
		assertTrue(client.shouldOverrideUrlLoading(web, "action:1"));
		assertFalse(client.shouldOverrideUrlLoading(web, "http://redirect.simba.taobao.com/rd?x=1"));

		// the server's Jump pages stay out of the history
		client.doUpdateVisitedHistory(web, this.server.url + "/Jump.aspx?Url=a", false);
		client.doUpdateVisitedHistory(web, "http://example.invalid/Jump.aspx?Url=a", false);
		assertEquals(1, browser.historyback.size());

		// A download must be confirmed first; the positive button then hands the file URL to an
		// outside viewer.
		shadowOf(web).getDownloadListener().onDownloadStart(this.server.url + "/img/a.png", "", "", "image/png", 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要下载此文件吗？", shadowOf(ask).getMessage().toString());
		TestServer.press(ask, AlertDialog.BUTTON_POSITIVE);
		assertEquals(this.server.url + "/img/a.png", shadowOf(activity).getNextStartedActivity().getDataString());

		// a group's section shows the page in place
		cn.zhui.client3660921.component.LayoutRelative container = new cn.zhui.client3660921.component.LayoutRelative(activity);
		// Opening the same action with a container embeds the browser in that container and starts
		// no screen.
		ActionLauncher.open(activity, (ActionItem) activity.getIntent().getSerializableExtra("ActionItem"), "", -1, null, container,
				new android.widget.RelativeLayout.LayoutParams(-1, -1));
		assertTrue(container.getChildAt(0) instanceof InnerWebView);
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void jumpLinksReloadOnlyOnThisServer() throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		// On this server parseUrl marks a Jump link for reload, percent-decodes Url (b%26c becomes
		// b&c) and keeps the NavID.
		UrlAction jump = ApiClient.parseUrl(host, this.server.url + "/Jump.aspx?Url=b%26c&NavID=n1");
		assertTrue(jump.reload);
		assertEquals("b&c", jump.url);
		assertEquals("n1", jump.navId);
		// The same path on another host falls back to the default handling.
		assertTrue(ApiClient.parseUrl(host, "http://other.invalid/Jump.aspx?NavID=n1").isDefault);
		// A Jump link without NavID gives an empty navId, not null.
		assertEquals("", ApiClient.parseUrl(host, this.server.url + "/Jump.aspx?Page=2").navId);
	}
}
