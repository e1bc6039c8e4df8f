/*
 * Robolectric tests that drive the account, options, settings and polling screens against the stub
 * server held by the TestServer rule. Helpers register accounts over HTTP, seed the login and
 * settings preference files, and open activities from intents with setup(). The screens do their
 * requests off the main thread, so tests wait on toasts, dialogs or isFinishing instead of
 * checking at once. The login state lives in AppConfig.loginStr, MyApplication.isLoggedIn and the
 * login preferences, and loggedIn sets all three together. Some tests repoint the server.url
 * system property to reach another server, or none.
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
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3660921.view.BaseMenuBar;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The rule gives each test a server, and requests here are built on its url.
	 */
	@Rule
	public TestServer server = new TestServer();

	private Context app = RuntimeEnvironment.getApplication();

	/**
	 * Holds the login string, the username and the saved password. Mode 0 is MODE_PRIVATE.
	 */
	private SharedPreferences login() {
		return this.app.getSharedPreferences("login", 0);
	}

	/**
	 * The app's default preferences file (package name plus _preferences), which holds the
	 * polling, interval and hour settings.
	 */
	private SharedPreferences settings() {
		return this.app.getSharedPreferences("cn.zhui.client3660921_preferences", 0);
	}

	/** Registers an account on the server and logs the app in with it. */
	private String loggedIn(String name, String password) throws Exception {
		// Registers with an empty nickname. Name and password go into the URL as they are, so
		// callers must pass URL-safe strings.
		JSONObject reply = HttpClient.request(this.app, this.server.url + "/passport/UserReg.aspx?UserName=" + name
				+ "&PassWord=" + password + "&RePassWord=" + password + "&NickName=", 0, false, false);
		// Sets every place the login state is kept in this code: the static string, the saved
		// preferences and the flag.
		AppConfig.loginStr = reply.getString("LoginStr");
		login().edit().putString("loginstr", AppConfig.loginStr).putString("username", name).commit();
		MyApplication.isLoggedIn = true;
		return AppConfig.loginStr;
	}

	/**
	 * setup() runs the activity through create, start, resume and visible, so the returned screen
	 * already has its views.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(this.app, type));
	}

	private static void fill(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Polls until the latest toast has exactly this text. The toasts come from background
	 * requests, so checking at once could run too early.
	 */
	private static void waitForToast(String text) throws InterruptedException {
		TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * TestServer.clickable returns null for a missing label (see the HideAccount check), so a
	 * missing option fails here with a NullPointerException.
	 */
	private static void tapOption(OptionListActivity options, String label) {
		TestServer.clickable(options.listView, label).performClick();
	}

	@Test
	public void theMoreCellOpensTheOptionsListWhoseAccountEntryHideAccountLeavesOut() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// The grid fills only after the home data arrives, so the test waits for the cell before
		// clicking.
		TestServer.waitFor(() -> TestServer.clickable(home.findViewById(R.id.grid), "更多") != null);
		TestServer.clickable(home.findViewById(R.id.grid), "更多").performClick();
		// Robolectric only records started intents, so the recorded one is replayed into a new
		// activity.
		OptionListActivity options = open(OptionListActivity.class, shadowOf(home).getNextStartedActivity());
		// Seven entries by default, one of them the account entry.
		assertEquals(7, options.listView.getAdapter().getCount());
		assertNotNull(TestServer.clickable(options.listView, "账号"));

		// With HideAccount the list drops to six and the account entry is gone. The icon check
		// pins which drawable row 1 shows once that entry is removed.
		Intent hidden = new Intent(this.app, OptionListActivity.class).putExtra("HideAccount", true);
		OptionListActivity shifted = open(OptionListActivity.class, hidden);
		assertEquals(6, shifted.listView.getAdapter().getCount());
		assertNull(TestServer.clickable(shifted.listView, "账号"));
		android.widget.ImageView icon = (android.widget.ImageView) shifted.listView.getChildAt(1).findViewById(R.id.image);
		assertEquals(R.drawable.icon_menu2, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theUpdateCheckShowsTheNewVersionWithItsDownloadAddress() throws Exception {
		OptionListActivity options = open(OptionListActivity.class);
		tapOption(options, "检查更新");
		// The check runs off the main thread, and the dialog appears only after the reply.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message has to include the update date from the server's update record.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("更新日期：2026-12-01"));
		// Confirming starts a view intent whose data is the download URL on the same server.
		TestServer.press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(this.server.url + "/download/client-2.1.0.apk", shadowOf(options).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutANewVersionOrAServerTheUpdateCheckSaysSo() throws Exception {
		// Stops the rule's server so that a private one can run with an empty update record.
		this.server.after();
		File state = File.createTempFile("server-state", ".json");
		Files.write(state.toPath(), "{\"update\": {}}".getBytes("UTF-8"));
		// Port 0 lets the stub bind any free port. Its first line on stdout reports which one.
		Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0", "--state", state.getPath())
				.start();
		String line = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream())).readLine();
		// Expects the line "listening on PORT". The text after that prefix becomes the port in
		// server.url.
		System.setProperty("server.url", "http://127.0.0.1:" + line.substring("listening on ".length()));
		OptionListActivity options = open(OptionListActivity.class);
		// The finally stops the process even if the toast never arrives and the wait throws.
		try {
			tapOption(options, "检查更新");
			waitForToast("已是最新版本");
		} finally {
			process.destroy();
		}
		// After the process has exited nothing is listening, so the second check must give the
		// network-error toast and no dialog.
		process.waitFor();
		tapOption(options, "检查更新");
		waitForToast("网络错误，请稍后再试");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void loggingOutFromTheOptionsReturns10099OrToastsTheFailure() throws Exception {
		loggedIn("zhao", "pw1");
		// isFromUserInfo has to come back in the result intent.
		Intent intent = new Intent(this.app, OptionListActivity.class).putExtra("isFromUserInfo", true);
		OptionListActivity options = open(OptionListActivity.class, intent);
		tapOption(options, "退出登录");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// A successful logout finishes the screen with result code 10099, and the assertions below
		// check that code.
		TestServer.waitFor(options::isFinishing);
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertEquals("已注销", ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.isLoggedIn);
		// Once logged out, the account screen offers login/registration instead of logout.
		assertNotNull(TestServer.clickable(open(UserInfoActivity.class).getWindow().getDecorView(), "登录/注册"));

		// With the login already ended, this logout is expected to fail. The screen stays open and
		// the progress dialog is dismissed.
		OptionListActivity again = open(OptionListActivity.class);
		tapOption(again, "退出登录");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		waitForToast("注销失败");
		assertFalse(again.isFinishing());
		assertFalse(OptionListActivity.getProgressDialog(again).isShowing());

		// The next failure gives the same toast text, so the reset keeps waitForToast from passing
		// at once on the old toast.
		ShadowToast.reset();
		// Nothing is expected to answer at this address, so the same failure toast now covers the
		// network-error path.
		System.setProperty("server.url", "http://127.0.0.1:9");
		tapOption(again, "退出登录");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		waitForToast("注销失败");
		assertFalse(OptionListActivity.getProgressDialog(again).isShowing());
	}

	@Test
	public void theAccountDialogLeadsToAccountManagementAndItsFourScreens() throws Exception {
		loggedIn("qian", "pw1");
		OptionListActivity options = open(OptionListActivity.class);
		tapOption(options, "账号");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog names the logged-in username.
		assertEquals("当前账号：qian", shadowOf(dialog).getMessage().toString());
		TestServer.press(dialog, AlertDialog.BUTTON_POSITIVE);
		ManageAccountActivity manage = open(ManageAccountActivity.class, shadowOf(options).getNextStartedActivity());
		// Rows 0 to 3 of the account list start these screens in order. getNextStartedActivity
		// consumes each intent, so each assertion sees only the start from its own click.
		Class[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class,
				UserInfoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			manage.accountList.performItemClick(manage.accountList.getChildAt(i), i, i);
			assertEquals(screens[i].getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void loginSavesTheLoginStringAndClosesOrShowsTheServersMessage() throws Exception {
		String loginStr = loggedIn("sun", "secret");
		// Clearing the saved login makes the screen start logged out while the account still
		// exists on the server.
		login().edit().clear().commit();
		LoginActivity activity = open(LoginActivity.class);
		// Submits the empty fields first. Nothing is asserted, so this only has to not throw.
		activity.findViewById(R.id.login_submit_btn).performClick();
		fill(activity, R.id.login_username_et, "sun");
		fill(activity, R.id.login_password_et, "wrong");
		activity.findViewById(R.id.login_submit_btn).performClick();
		// A wrong password shows the server's message and leaves the screen open.
		waitForToast("用户名或密码错误");
		assertFalse(activity.isFinishing());

		fill(activity, R.id.login_password_et, "secret");
		activity.findViewById(R.id.login_submit_btn).performClick();
		// The right password finishes with RESULT_OK and saves a login string equal to the one
		// registration returned.
		TestServer.waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(loginStr, login().getString("loginstr", ""));
		assertEquals("sun", login().getString("username", ""));
	}

	@Test
	public void registrationLogsTheNewAccountInAndRefusesAMismatch() throws Exception {
		RegActivity activity = open(RegActivity.class);
		fill(activity, R.id.account, "zhou");
		fill(activity, R.id.password, "pw1");
		fill(activity, R.id.confirm, "pw2");
		activity.findViewById(R.id.next).performClick();
		// A confirmation that differs from the password is refused with this toast.
		waitForToast("两次输入的密码不一致");

		fill(activity, R.id.confirm, "pw1");
		fill(activity, R.id.nickname, "小周");
		// Success finishes the screen and saves the username and login string. The direct login
		// call then checks that the account exists on the server.
		activity.findViewById(R.id.next).performClick();
		TestServer.waitFor(activity::isFinishing);
		assertEquals("zhou", login().getString("username", ""));
		assertEquals(AppConfig.loginStr, login().getString("loginstr", ""));
		assertTrue(HttpClient.request(this.app, this.server.url + "/passport/UserLogin.aspx?u=zhou&p=pw1", 0, false, false)
				.getJSONObject("StatusInfo").getBoolean("Success"));
	}

	@Test
	public void aPasswordChangeNeedsTheOldPasswordThenClearsTheSavedOne() throws Exception {
		loggedIn("wu", "old");
		// A saved password that a successful change must clear.
		login().edit().putString("password", "old").commit();
		ChangePasswordActivity activity = open(ChangePasswordActivity.class);
		fill(activity, R.id.changepassword_oldpassword_et, "bad");
		fill(activity, R.id.changepassword_newpassword_et, "new");
		activity.findViewById(R.id.changepassword_submit_btn).performClick();
		// A wrong old password must leave the saved password as it was.
		waitForToast("原密码错误");
		assertEquals("old", login().getString("password", ""));

		fill(activity, R.id.changepassword_oldpassword_et, "old");
		activity.findViewById(R.id.changepassword_submit_btn).performClick();
		TestServer.waitFor(activity::isFinishing);
		// After success the saved password is empty and the new password logs in.
		assertEquals("", login().getString("password", ""));
		assertTrue(HttpClient.request(this.app, this.server.url + "/passport/UserLogin.aspx?u=wu&p=new", 0, false, false)
				.getJSONObject("StatusInfo").getBoolean("Success"));
	}

	@Test
	public void aUsernameChangeIsSavedAndATakenNameRefused() throws Exception {
		// After two registrations the app is logged in as the second account, so renaming it to
		// the first account's name must be refused.
		loggedIn("zheng", "pw");
		loggedIn("feng", "pw");
		ChangeUsernameActivity activity = open(ChangeUsernameActivity.class);
		fill(activity, R.id.changeusername_username_et, "zheng");
		fill(activity, R.id.changeusername_oldpassword_et, "pw");
		activity.findViewById(R.id.changeusername_submit_btn).performClick();
		waitForToast("该用户名已被使用");

		// The same screen retries with a free name, and the saved username follows.
		fill(activity, R.id.changeusername_username_et, "chen");
		activity.findViewById(R.id.changeusername_submit_btn).performClick();
		TestServer.waitFor(activity::isFinishing);
		assertEquals("chen", login().getString("username", ""));
	}

	@Test
	public void theAccountEntryLogsOutOrOffersLoginAndRegistration() throws Exception {
		loggedIn("he", "pw");
		// Seeds TSID and haveSend, which the logout is expected to reset.
		settings().edit().putString("TSID", "t1").putBoolean("haveSend", true).commit();
		UserInfoActivity activity = open(UserInfoActivity.class);
		TestServer.clickable(activity.getWindow().getDecorView(), "退出登录").performClick();
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(1, shadowOf(activity).getResultCode());
		// Concatenation checks three values at once and all must be empty. The default "x" would
		// show if the loginstr key had been removed rather than set to empty.
		assertEquals("", login().getString("loginstr", "x") + AppConfig.loginStr + settings().getString("TSID", ""));
		assertFalse(settings().getBoolean("haveSend", true));

		UserInfoActivity loggedOut = open(UserInfoActivity.class);
		TestServer.clickable(loggedOut.getWindow().getDecorView(), "登录/注册").performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button starts RegActivity and finishes this screen.
		TestServer.press(choice, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(RegActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
		assertTrue(loggedOut.isFinishing());
	}

	@Test
	public void localSettingsStartAndStopThePollingAndKeepTheirValues() throws Exception {
		LocalSettingsActivity activity = open(LocalSettingsActivity.class);
		CheckBoxPreference notification = (CheckBoxPreference) activity.findPreference("bgnotification");
		// Calls the change listener directly, as the preference UI would. Turning it off stops
		// CheckNewService and sets the summary.
		notification.getOnPreferenceChangeListener().onPreferenceChange(notification, false);
		assertEquals(CheckNewService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertEquals("已关闭", notification.getSummary());
		notification.getOnPreferenceChangeListener().onPreferenceChange(notification, true);
		assertEquals(CheckNewService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// Turning it back on starts the service again, and the stored value is true.
		assertTrue(settings().getBoolean("bgnotification", false));

		ListPreference interval = (ListPreference) activity.findPreference("interval");
		// A new interval restarts the service (one stop, one start) and shows "60" as one hour.
		interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "60");
		assertEquals("1小时", interval.getSummary());
		assertEquals("60", settings().getString("interval", ""));
		assertNotNull(shadowOf(activity).getNextStoppedService());
		assertNotNull(shadowOf(activity).getNextStartedService());
		ListPreference end = (ListPreference) activity.findPreference("endtime");
		// The end hour shows with its unit in the summary and is stored as the string "20".
		end.getOnPreferenceChangeListener().onPreferenceChange(end, "20");
		assertEquals("20点", end.getSummary());
		assertEquals("20", settings().getString("endtime", ""));
	}

	@Test
	public void thePollingShowsANewNoticeOnceAndOnlyWithinItsHours() throws Exception {
		// Restarts the server with one notice, ID 1. That ID is what NewLastID should record.
		this.server.restartWithState(new JSONObject("{'notices': [{'ID': 1, 'SCID': 1, 'SoftID': 3660921, 'Content': '本地新闻有新内容，快来看看吧。', 'ZhuiType': 1, 'ZhuiID': 101}]}"));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The window runs from hour+1 to hour-1 modulo 24 and leaves out the current hour. At 10
		// it runs from 11 to 9, so no alert starts.
		settings().edit().putString("starttime", String.valueOf((hour + 1) % 24))
				.putString("endtime", String.valueOf((hour + 23) % 24)).commit();
		ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create();
		service.get().check();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// The window runs from hour-1 to hour, so at 10 it is 9 to 10 and includes now. The notice
		// then starts AlarmAlert and stores 1 as NewLastID.
		settings().edit().putString("starttime", String.valueOf((hour + 23) % 24))
				.putString("endtime", String.valueOf(hour)).commit();
		service.get().check();
		Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), alert.getComponent().getClassName());
		assertEquals(1, settings().getLong("NewLastID", 0));
		// A second check finds nothing newer than the stored ID, so no second alert starts.
		service.get().check();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Replays the alert intent. Confirming opens main with the notice's ZhuiID and finishes
		// the popup.
		AlarmAlert popup = open(AlarmAlert.class, alert);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("本地新闻有新内容，快来看看吧。", shadowOf(dialog).getMessage().toString());
		TestServer.press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent home = shadowOf(popup).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(101, home.getIntExtra("ZhuiID", 0));
		assertTrue(popup.isFinishing());
	}

	@Test
	public void theMenuBarGoesHomeOpensSettingsFavoritesTheScreenAndRunsItsActions() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// Waits until main has its data before logging in and building a list screen from a list
		// loaded straight through ApiClient.
		TestServer.waitFor(() -> main.getData(home) != null);
		loggedIn("lin", "pw");
		ActionItem news = DispatchTest.action(1, 101, 5);
		news.title = "新闻资讯";
		BaseActivity screen = DispatchTest.screen(news, "ListInfo", ApiClient.loadList(this.app, news, "", 1, 0, false), null);
		// Clicking the menu label opens the bar. The wait ends when its home entry is shown.
		View bar = TestServer.clickable(screen.getWindow().getDecorView(), "菜单");
		bar.performClick();
		TestServer.waitFor(() -> TestServer.clickable(screen.getWindow().getDecorView(), "首页").isShown());

		// Favoriting must append this screen's action, by title, to the list loaded for action
		// 102.
		TestServer.clickable(screen.getWindow().getDecorView(), "收藏").performClick();
		waitForToast("已收藏");
		unnamed.ListData favorites = ApiClient.loadList(this.app, DispatchTest.action(1, 102, 6), "", 1, 0, false);
		assertEquals("新闻资讯", ((unnamed.FeedItem) favorites.feedItems.get(favorites.feedItems.size() - 1)).title);
		TestServer.clickable(screen.getWindow().getDecorView(), "设置").performClick();
		assertEquals(OptionListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		TestServer.clickable(screen.getWindow().getDecorView(), "我的收藏").performClick();
		assertEquals(102, ((ActionItem) TestServer.started(screen).getSerializableExtra("ActionItem")).actionId);
		TestServer.clickable(screen.getWindow().getDecorView(), "首页").performClick();
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), back.getComponent().getClassName());
		// Home restarts main with CLEAR_TOP, so the screens above the existing main are dropped
		// and no second main is stacked.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
