/*
 * Robolectric tests of the member screens, run against a stub HTTP server: the member page and its
 * order counts, phone-code login, the login page's links, the settings round trip, the
 * pull-to-refresh header, the personal center's follow button and the friends list. Most tests
 * first register a new user through loggedIn, which puts the returned LoginStr into
 * AppConfig.loginStr. They then build a screen from an ActionItem through opened and read its
 * state through static getters on the view classes. JUnit makes a new instance, and so a new
 * server rule, for each test. The phone-login test swaps that server for a Python process started
 * here, and the @After hook destroys that process.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3660921.component.MyScrollViewTo;
import cn.zhui.client3660921.view.WeShopLoginView;
import cn.zhui.client3660921.view.WeShopPersonalCenterView;
import cn.zhui.client3660921.view.WeShopUserInfoView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {
	/**
	 * The shared stub server for the test; serverWithOutput ends it early and starts a separate
	 * process in its place.
	 */
	@Rule
	public TestServer server = new TestServer();

	/**
	 * Application context used for the direct HTTP calls that prepare or read the server's state
	 * outside any screen.
	 */
	private Context app = RuntimeEnvironment.getApplication();
	private Process ownServer;
	/**
	 * Reads the private server's standard output line by line: the first line gives its port, and
	 * later lines carry the codes it sends.
	 */
	private BufferedReader ownOutput;

	@After
	public void stopOwnServer() {
		if (this.ownServer != null) {
			this.ownServer.destroy();
		}
	}

	/** A server whose output the test reads, for the codes it sends in place of text messages. */
	private void serverWithOutput() throws Exception {
		// The rule's teardown runs here, before the new server starts, so the app's requests go
		// only to the process started below.
		this.server.after();
		// The temp file is created only to get a unique path and is deleted at once, so no state
		// file exists at that path when the server starts.
		File state = File.createTempFile("server-state", ".json");
		state.delete();
		// Port 0 lets the system choose a free port; the server reports the chosen one on its
		// first output line.
		this.ownServer = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0", "--state", state.getPath())
				.start();
		this.ownOutput = new BufferedReader(new InputStreamReader(this.ownServer.getInputStream()));
		System.setProperty("server.url", "http://127.0.0.1:" + this.ownOutput.readLine().substring("listening on ".length()));
	}

	/**
	 * Registers a new account with the given name and password pw, and keeps the reply's LoginStr
	 * as the app's session, so later screens and requests act as that user. Each test passes its
	 * own name.
	 */
	private void loggedIn(String name) throws Exception {
		JSONObject reply = HttpClient.request(this.app, AppConfig.getServerUrl(this.app, "") + "/passport/UserReg.aspx?UserName="
				+ name + "&PassWord=pw&RePassWord=pw&NickName=", 0, false, false);
		AppConfig.loginStr = reply.getString("LoginStr");
	}

	/**
	 * Only type and keepHistory are set; every other field of the ActionItem keeps its default.
	 */
	private static ActionItem action(int type) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.keepHistory = true;
		return item;
	}

	/** Runs the action from a plain screen and opens the screen it starts. */
	private static BaseActivity opened(ActionItem item) throws Exception {
		// A plain Activity serves as the launcher, so the intent that ActionLauncher starts can be
		// read back from its shadow.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionLauncher.launch(from, item, null);
		return TestServer.startedScreen(from);
	}

	private static View shown(BaseActivity activity, String text) {
		return TestServer.clickable(activity.getWindow().getDecorView(), text);
	}

	/**
	 * Index 0 to 4 picks one of the five order-count badges, in the same order as the FirstCount
	 * to FifthCount keys in assertCounts. An index outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static TextView count(BaseActivity activity, int index) {
		WeShopUserInfoView view = (WeShopUserInfoView) DispatchTest.shown(activity);
		return new TextView[] { WeShopUserInfoView.getFirstCountView(view), WeShopUserInfoView.getSecondCountView(view),
				WeShopUserInfoView.getThirdCountView(view), WeShopUserInfoView.getFourthCountView(view),
				WeShopUserInfoView.getFifthCountView(view) }[index];
	}

	/** The page shows the server's count of each status, hiding the zeros. */
	private void assertCounts(BaseActivity page) throws Exception {
		// The counts are fetched live with the current session, so the page is compared against
		// the server's present values and not against fixed numbers.
		JSONObject counts = HttpClient.request(this.app, AppConfig.getServerUrl(this.app, "") + "/weshop/order/wsordernumber.aspx?"
				+ AppConfig.getCommonParams(this.app), 0, false, false);
		String[] keys = { "FirstCount", "SecondCount", "ThirdCount", "FourthCount", "FifthCount" };
		for (int i = 0; i < 5; i++) {
			int n = counts.getInt(keys[i]);
			// A count of 0 must hide its badge, and a positive count must show it.
			assertEquals(n > 0 ? View.VISIBLE : View.GONE, count(page, i).getVisibility());
			// For n = 0 the expected text is the badge's own text, so only positive counts are
			// checked for text. For example, n = 3 requires the badge to read "3".
			assertEquals(n > 0 ? String.valueOf(n) : count(page, i).getText().toString(), count(page, i).getText().toString());
		}
	}

	@Test
	public void theMemberGroupOpensMyPageWithItsOrderCounts() throws Exception {
		// The home screen starts first, and the test waits until its data has loaded and
		// main.registered is set before reading the group list.
		main home = Robolectric.buildActivity(main.class).setup().get();
		TestServer.waitFor(() -> main.getData(home) != null && main.registered);
		TestServer.dropPermissionRequest(home);
		ListView groups = (ListView) home.findViewById(R.id.groupList);
		int position = 0;
		// The loop has no upper bound, so the member-center title must be one of the groups.
		while (!"会员中心".equals(groups.getItemAtPosition(position))) {
			position++;
		}
		groups.performItemClick(null, position, position);
		BaseActivity page = TestServer.startedScreen(home);
		WeShopUserInfoView view = (WeShopUserInfoView) DispatchTest.shown(page);
		// This test never calls loggedIn, so the member shown is the one the home screen's startup
		// left in place.
		assertEquals("user00001", WeShopUserInfoView.getMember(view).name);
		// The counts are compared only after the loading view is gone, that is, once the page's
		// count request has been answered.
		TestServer.waitFor(() -> WeShopUserInfoView.getLoadingView(view).getVisibility() == View.GONE);
		assertCounts(page);
		// The shop section is hidden for this member; the phone-login test checks the case where
		// it is shown.
		assertEquals(View.GONE, WeShopUserInfoView.getShopLayout(view).getVisibility());

		// Intents started earlier are consumed first, so the next one read is the order list
		// opened by clicking the row of the third badge (index 2).
		shadowOf(page).getNextStartedActivityForResult();
		((View) count(page, 2).getParent()).performClick();
		TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		org.robolectric.shadows.ShadowActivity.IntentForResult orders = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(60234, orders.requestCode);
		assertEquals("FilterType=5", ((ActionItem) orders.intent.getSerializableExtra("ActionItem")).actionParam);
		String fourth = count(page, 3).getText().toString();
		// An order is confirmed directly on the server. This changes the server's counts while the
		// page still shows the old ones.
		HttpClient.request(this.app, AppConfig.getServerUrl(this.app, "") + "/weshop/order/WsOrderList.aspx?FilterType=5&Op=confirm&OID=1002"
				+ AppConfig.getCommonParams(this.app), 0, false, false);
		// Calling onActivityResult with the same request code 60234 acts as the return from the
		// order list. The page must then reload, so the test waits until the fourth badge's text
		// changes and compares all counts again.
		page.onActivityResult(60234, 0, null);
		TestServer.waitFor(() -> !count(page, 3).getText().toString().equals(fourth));
		assertCounts(page);
	}

	@Test
	public void phoneLoginChecksTheNumberCountsDownAndLogsInWithTheSentCode() throws Exception {
		// This test needs the private server, because the verification code is only visible on
		// that server's output.
		serverWithOutput();
		loggedIn("qin");
		BaseActivity activity = opened(action(241));
		WeShopLoginView view = (WeShopLoginView) DispatchTest.shown(activity);
		// A seven-digit number is refused on the device: a toast asks for 11 digits and the send
		// button stays enabled.
		WeShopLoginView.getPhoneInput(view).setText("1380000");
		WeShopLoginView.getSendCodeButton(view).performClick();
		assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(WeShopLoginView.getSendCodeButton(view).isEnabled());

		WeShopLoginView.getPhoneInput(view).setText("13800000000");
		WeShopLoginView.getSendCodeButton(view).performClick();
		// Blocks until the server writes its next line. The code is whatever follows the last
		// space, so a line ending in " 482913" yields 482913.
		String line = this.ownOutput.readLine();
		String code = line.substring(line.lastIndexOf(' ') + 1);
		// After a send, the button shows a seconds countdown and stays disabled.
		TestServer.waitFor(() -> WeShopLoginView.getSendCodeButton(view).getText().toString().endsWith("秒后重新发送"));
		assertFalse(WeShopLoginView.getSendCodeButton(view).isEnabled());

		EditText codeInput = WeShopLoginView.getCodeInput(view);
		// The wrong code is chosen so that it can never equal the real one: 111111 if the server
		// sent 000000, otherwise 000000.
		codeInput.setText("000000".equals(code) ? "111111" : "000000");
		shown(activity, "登录").performClick();
		TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		codeInput.setText(code);
		shown(activity, "登录").performClick();
		// The right code finishes the login screen and stores the number as the user's phone.
		TestServer.waitFor(activity::isFinishing);
		assertEquals("13800000000", MyApplication.userInfo.phone);

		BaseActivity page = opened(action(ActionItem.TYPE_MEMBER));
		WeShopUserInfoView member = (WeShopUserInfoView) DispatchTest.shown(page);
		// After the phone login the member page shows the shop section, and the first badge
		// appears once the counts have loaded.
		assertEquals(View.VISIBLE, WeShopUserInfoView.getShopLayout(member).getVisibility());
		TestServer.waitFor(() -> count(page, 0).getVisibility() == View.VISIBLE);
		// The shop-home entry must start a screen whose ActionItem has TYPE_SHOP.
		shown(page, "进入店铺首页").performClick();
		TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(ActionItem.TYPE_SHOP, ((ActionItem) shadowOf(page).getNextStartedActivity()
				.getSerializableExtra("ActionItem")).type);
	}

	@Test
	public void theLoginPageLinksOpenTheirPagesOrSayThereIsNone() throws Exception {
		loggedIn("lu");
		BaseActivity activity = opened(action(241));
		// An empty first source id makes the terms link show the no-content toast instead of
		// opening a page. A second source id of "2" makes the help link open a page with that
		// sourceId and actionId 20.
		MyApplication.firstSourceId = "";
		shown(activity, "服务条款").performClick();
		assertEquals("暂无相关内容", ShadowToast.getTextOfLatestToast());
		MyApplication.secondSourceId = "2";
		shown(activity, "使用帮助").performClick();
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		ActionItem page = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals("2", page.sourceId);
		assertEquals(20, page.actionId);
	}

	@Test
	public void settingsOpenTheOptionsAndTheirLogoutClosesThePage() throws Exception {
		loggedIn("cao");
		BaseActivity page = opened(action(ActionItem.TYPE_MEMBER));
		shown(page, "设置").performClick();
		// Settings opens OptionListActivity and marks it as opened from the user info page.
		Intent options = shadowOf(page).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
		assertTrue(options.getBooleanExtra("isFromUserInfo", false));
		// The default passed here is true, so the check holds only if the page puts HideAccount =
		// false into the intent itself.
		assertFalse(options.getBooleanExtra("HideAccount", true));

		// Results come back with request code 10099. Only an isFromUserInfo of true in the
		// returned intent finishes the member page, and that is how a logout in the options closes
		// it.
		shadowOf(page).receiveResult(options, 10099, new Intent().putExtra("isFromUserInfo", false));
		assertFalse(page.isFinishing());
		shadowOf(page).receiveResult(options, 10099, new Intent().putExtra("isFromUserInfo", true));
		assertTrue(page.isFinishing());
	}

	@Test
	public void pullingTheHeaderPastItsThresholdReloadsAndAFailedCountIsShown() throws Exception {
		loggedIn("yan");
		BaseActivity page = opened(action(ActionItem.TYPE_MEMBER));
		WeShopUserInfoView view = (WeShopUserInfoView) DispatchTest.shown(page);
		TestServer.waitFor(() -> WeShopUserInfoView.getLoadingView(view).getVisibility() == View.GONE);
		// The header's top margin at rest, used as the hidden position that the other positions
		// are compared with.
		int hidden = ((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(view).getLayoutParams()).topMargin;
		long now = SystemClock.uptimeMillis();
		// A drag from y 10 to y 90 covers 80 pixels and leaves the hint hidden, while a drag to y
		// 250 covers 240 pixels and shows it. The refresh threshold therefore lies between 80 and
		// 240.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 90, 0));
		assertEquals(View.GONE, WeShopUserInfoView.getRefreshHint(view).getVisibility());
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 250, 0));
		assertEquals(View.VISIBLE, WeShopUserInfoView.getRefreshHint(view).getVisibility());
		assertTrue(((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(view).getLayoutParams()).topMargin > hidden);

		// An unknown session makes the reload fail. Releasing past the threshold must then both
		// show the login-required dialog and return the header to its hidden margin.
		AppConfig.loginStr = "unknown";
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 250, 0));
		TestServer.waitFor(() -> "请先登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		TestServer.waitFor(() -> ((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(view).getLayoutParams())
				.topMargin == hidden);
		// The scroll view under the header must still be in auto-scroll mode after the failed
		// reload.
		assertTrue(MyScrollViewTo.isAutoScroll((MyScrollViewTo) view.getChildAt(0)));
	}

	@Test
	public void thePersonalCenterFollowsItsMemberOnceAndReloadsAfterARow() throws Exception {
		loggedIn("tang");
		// The personal center opens with zero follows; the first tap on the status text follows
		// the member and raises the count to 1.
		BaseActivity center = opened(action(ActionItem.TYPE_USER_PAGE));
		TestServer.waitFor(() -> DispatchTest.shown(center) != null);
		WeShopPersonalCenterView view = (WeShopPersonalCenterView) DispatchTest.shown(center);
		assertEquals("关注数： 0", WeShopPersonalCenterView.getCountText(view).getText().toString());
		WeShopPersonalCenterView.getStatusText(view).performClick();
		TestServer.waitFor(() -> WeShopPersonalCenterView.getUserState(view).loaded);
		assertEquals("关注数： 1", WeShopPersonalCenterView.getCountText(view).getText().toString());
		assertEquals("已收藏", WeShopPersonalCenterView.getStatusText(view).getText().toString());
		// A second tap must not follow again: after a fixed 500 ms pause and a waitFor whose
		// condition already holds, the count is still 1.
		WeShopPersonalCenterView.getStatusText(view).performClick();
		Thread.sleep(500);
		TestServer.waitFor(() -> true);
		assertEquals("关注数： 1", WeShopPersonalCenterView.getCountText(view).getText().toString());

		// The favourites entry must start a screen whose ActionItem has actionId 102.
		shown(center, "我的收藏").performClick();
		TestServer.waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
		assertEquals(102, ((ActionItem) shadowOf(center).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId);
		// The count text is cleared by hand, so the reload after the window regains focus can be
		// seen filling it again.
		WeShopPersonalCenterView.getCountText(view).setText("");
		view.onWindowFocusChanged(true);
		TestServer.waitFor(() -> WeShopPersonalCenterView.getLoadingView(view).getVisibility() == View.GONE
				&& WeShopPersonalCenterView.getCountText(view).getText().length() > 0);
		assertEquals("关注数： 1", WeShopPersonalCenterView.getCountText(view).getText().toString());
	}

	@Test
	public void friendsActivityShowsPicturesOrTitlesAndNeedsALogin() throws Exception {
		loggedIn("gao");
		// Both row texts must be found on the screen, and the list that is the view's first child
		// must hold 3 entries.
		BaseActivity friends = opened(action(ActionItem.TYPE_FRIENDS));
		assertNotNull(shown(friends, "晒一晒新买的帆布包"));
		assertNotNull(shown(friends, "小城好店"));
		assertEquals(3, ((ListView) ((android.view.ViewGroup) DispatchTest.shown(friends)).getChildAt(0)).getCount());

		// With an unknown session, launching the friends action shows the login-required dialog
		// and starts no screen at all.
		AppConfig.loginStr = "unknown";
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionLauncher.launch(from, action(ActionItem.TYPE_FRIENDS), null);
		TestServer.waitFor(() -> "请先登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertNull(shadowOf(from).peekNextStartedActivity());
	}
}
