/*
 * Drives the coupon list, pay-method list, order pay and order complaint screens under Robolectric
 * against the TestServer rule. Each screen is opened either by launching an ActionItem from a
 * generic host screen, with a check that the expected activity was chosen, or directly from an
 * Intent. Server data is swapped by restarting with a one-key JSON state and logging in again.
 * Request failure is forced by pointing the "server.url" system property at a port that refuses,
 * then restoring the rule's URL. PayChecker and OrderPayService hold static answers, so they are
 * reset after every test along with the login string.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.CouponAdapter;
import unnamed.OrderItem;
import unnamed.OrderPayService;
import unnamed.PayChecker;

/** My coupons, the pay-method list, order payment and order complaints, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PaymentTest {
	/** An order text signed with the key whose public half the server hands out. */
	private static final String SIGNED = "out_trade_no=\"P1703-1\"&total_fee=\"300.00\"&sign_type=\"RSA\"&sign=\""
			+ "Ytnio1cA0llow9N533zxSIAgf5k365T94yZxMiMe6VAzh3GA4tG5qckRNaThkzqssBpRbvzUPusid/dMKKKVgIlMyPfOhwHsg4YUxeilf+"
			+ "N1PbT2hLlgRurEMIM+EGTrZ2/d5oZLrwh38zxEioRNlQ4p7AQ7bm7N0++DeKEVVsw=\"";

	/**
	 * Shared by every test; its url field is what each test restores after forcing failures
	 * through the system property.
	 */
	@Rule
	public TestServer server = new TestServer();

	/**
	 * Every test starts logged in; tests that log out later depend on this for their first steps.
	 */
	@Before
	public void login() throws Exception {
		this.server.logIn();
	}

	/**
	 * The pay answers are static and outlive one test, so leaving a paid answer behind would let
	 * the next test's first tap succeed where it expects "支付未完成，已取消".
	 */
	@After
	public void unpaid() {
		PayChecker.setAnswer(PayChecker.UNPAID);
		OrderPayService.setAnswer(-1);
		AppConfig.loginStr = "";
	}

	/**
	 * uiControl is set to 60235 so the pay and complaint tests can recognise it as the result code
	 * of a finished screen; payTypes is the comma-separated list of pay-type ids, and an empty
	 * list makes the pay screen offer nothing.
	 */
	private static ActionItem action(int type, int actionId, String param, String payTypes) {
		ActionItem item = DispatchTest.action(type, actionId, 0);
		item.actionParam = param;
		item.payTypeList = payTypes;
		item.uiControl = 60235;
		return item;
	}

	/** Opens the action from a generic screen as the dispatch does, and starts the screen it opens. */
	private static <T extends Activity> ActivityController<T> open(ActionItem item, Class<T> type) throws Exception {
		// A host built with all-null arguments is enough for ActionLauncher to start the target
		// screen from it.
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, item, null);
		Intent intent = TestServer.started(host);
		// Checking the class before building makes a wrong routing fail on this assert instead of
		// failing later as a cast or missing-view error.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Taps the text in the dialog shown, or else on the screen. */
	private static void tap(Activity activity, String text) {
		// A dialog that has been dismissed, or that lacks the text, falls through to the
		// activity's own window, so one helper serves both dialog buttons and screen buttons.
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog != null && dialog.isShowing() ? TestServer.clickable(dialog.getWindow().getDecorView(), text) : null;
		(view != null ? view : TestServer.clickable(activity.getWindow().getDecorView(), text)).performClick();
	}

	private static void waitForAlert(String message) throws Exception {
		// The message must match exactly and the alert must still be showing, so an earlier alert
		// with other text or a dismissed one never satisfies the wait.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	private static void waitForToast(String text) throws Exception {
		TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The restart drops the old session, so login runs again before the test opens any screen.
	 */
	private void restartWith(String key, Object value) throws Exception {
		this.server.restartWithState(new JSONObject().put(key, value));
		login();
	}

	private static JSONObject entry(String couponId, int logId) throws Exception {
		// The shape of one "couponWelcome" entry: the coupon id as text and a numeric log id.
		return new JSONObject().put("CouponID", couponId).put("LogID", logId);
	}

	private static ArrayList coupons(MyCouponActivity activity, int count) throws Exception {
		// Coupons load asynchronously, so the helper waits for the exact size and then returns the
		// activity's live list, which later reloads keep changing.
		TestServer.waitFor(() -> MyCouponActivity.getCoupons(activity).size() == count);
		return MyCouponActivity.getCoupons(activity);
	}

	@Test
	public void myCouponsShowTheHeldThenTheOfferedAndACouponOpensItsAction() throws Exception {
		MyCouponActivity activity = open(action(233, 1700, "", ""), MyCouponActivity.class).get();
		ArrayList coupons = coupons(activity, 4);
		// With default data the held coupons come first, so coupon 0 heads the list and coupon 1
		// ends it.
		assertEquals(0, ((OrderItem) coupons.get(0)).couponId);
		assertEquals(1, ((OrderItem) coupons.get(3)).couponId);
		assertTrue(MyCouponActivity.getCouponListView(activity).isLastPage);
		// Waiting for a "详情" button makes sure rows are drawn before items are clicked.
		TestServer.waitFor(() -> TestServer.clickable(activity.getWindow().getDecorView(), "详情") != null);

		// the list's first row is the code entry: row 2 is the second coupon, which has no action
		MyCouponActivity.getCouponListView(activity).performItemClick(null, 2, 2);
		// Clicking a coupon that has no action starts nothing.
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
		MyCouponActivity.getCouponListView(activity).performItemClick(null, 1, 1);
		assertTrue(TestServer.started(activity).getSerializableExtra("ListInfo") != null);
	}

	/**
	 * 26 entries make two pages: the first load shows 21 and the second brings the list to all 26,
	 * after which the list reports its last page.
	 */
	@Test
	public void pagesOfTwentyJoinUntilTheLastAndNoCouponsShowTheEmptyView() throws Exception {
		JSONArray wallet = new JSONArray();
		for (int i = 0; i < 25; i++) {
			wallet.put(entry("2", 0));
		}
		restartWith("couponWelcome", wallet.put(entry("5", 7)));
		MyCouponActivity activity = open(action(233, 1700, "", ""), MyCouponActivity.class).get();
		coupons(activity, 21);
		assertFalse(MyCouponActivity.getCouponListView(activity).isLastPage);
		// a page whose request fails is asked for again the next time
		System.setProperty("server.url", "http://127.0.0.1:9");
		MyCouponActivity.getCouponListView(activity).getFooterView().performClick();
		TestServer.waitFor(() -> MyCouponActivity.getPageResponse(activity) == null && MyCouponActivity.getCurrentPage(activity) == 1);
		System.setProperty("server.url", this.server.url);
		MyCouponActivity.getCouponListView(activity).getFooterView().performClick();
		coupons(activity, 26);
		assertEquals(2, MyCouponActivity.getCurrentPage(activity));
		assertTrue(MyCouponActivity.getCouponListView(activity).isLastPage);
		// After the last page a footer tap sends nothing; the sleep gives a wrong request time to
		// move the page counter past 2.
		MyCouponActivity.getCouponListView(activity).getFooterView().performClick();
		Thread.sleep(300);
		assertEquals(2, MyCouponActivity.getCurrentPage(activity));

		// With no coupons the empty view replaces the list entirely.
		restartWith("couponWelcome", new JSONArray());
		MyCouponActivity empty = open(action(233, 1700, "", ""), MyCouponActivity.class).get();
		TestServer.waitFor(() -> MyCouponActivity.getEmptyView(empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, MyCouponActivity.getCouponListView(empty).getVisibility());
	}

	/**
	 * Used by every claim below, including the empty one, so each path is also checked to close
	 * the code dialog.
	 */
	private static void enterCode(MyCouponActivity activity, String code) {
		tap(activity, "输入优惠码领取优惠券");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).setText(code);
		tap(activity, "领取");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aCodeClaimsItsCouponOnceAndAFailedClaimIsSaid() throws Exception {
		MyCouponActivity activity = open(action(233, 1700, "", ""), MyCouponActivity.class).get();
		coupons(activity, 4);
		// An empty code sends no request, shown by the progress dialog never having been created.
		enterCode(activity, "");
		assertEquals(null, MyCouponActivity.getProgressDialog(activity));
		System.setProperty("server.url", "http://127.0.0.1:9");
		enterCode(activity, "xinren10");
		waitForAlert("网络错误，请稍后再试");
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
		System.setProperty("server.url", this.server.url);
		// An unknown code gets the server's toast, and the list keeps four coupons.
		enterCode(activity, "nosuchcode");
		waitForToast("优惠码无效");
		enterCode(activity, "xinren10");
		TestServer.waitFor(() -> TestServer.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				"新人10元券\n10元\n城南生活超市\n满50元可用\n有效期：2026-01-01 - 2099-12-31") != null);
		tap(activity, "确定");
		coupons(activity, 5);
		// The same code in upper case is answered as already claimed, so the count stays at five
		// and the progress dialog closes.
		enterCode(activity, "XINREN10");
		waitForToast("您已领取过这张优惠券");
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
		assertEquals(5, MyCouponActivity.getCoupons(activity).size());
	}

	@Test
	public void acceptingOrRejectingAnOfferReloadsTheList() throws Exception {
		// Three entries, each with a distinct log id.
		restartWith("couponWelcome", new JSONArray().put(entry("1", 0)).put(entry("5", 1)).put(entry("3", 2)));
		MyCouponActivity activity = open(action(233, 1700, "", ""), MyCouponActivity.class).get();
		coupons(activity, 3);
		TestServer.waitFor(() -> TestServer.clickable(activity.getWindow().getDecorView(), "接受") != null);
		// Accepting reloads the list: the same three coupons come back with coupon 0 in the second
		// row and coupon 2 in the third.
		tap(activity, "接受");
		TestServer.waitFor(() -> ((OrderItem) MyCouponActivity.getCoupons(activity).get(1)).couponId == 0);
		assertEquals(2, ((OrderItem) coupons(activity, 3).get(2)).couponId);

		TestServer.waitFor(() -> TestServer.clickable(activity.getWindow().getDecorView(), "详情") != null);
		tap(activity, "详情");
		// Confirming the dialog opened from "详情" removes an entry, and the reload leaves two.
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		coupons(activity, 2);
	}

	@Test
	public void aDetailedCouponRowReusedForAnotherTypeShowsItsShop() throws Exception {
		restartWith("couponWelcome", new JSONArray().put(entry("2", 1)).put(entry("1", 2)));
		MyCouponActivity activity = open(action(233, 1700, "", ""), MyCouponActivity.class).get();
		// A separate adapter over the loaded list lets the test hand it a recycled row directly.
		CouponAdapter adapter = new CouponAdapter(activity, activity, coupons(activity, 2));
		View row = adapter.getView(0, null, null);
		assertEquals(View.GONE, row.findViewById(R.id.shopName).getVisibility());
		// Row 0's view, with its shop name hidden, is passed back as convertView for row 1, so the
		// adapter must make the field visible again and fill it.
		TextView shop = (TextView) adapter.getView(1, row, null).findViewById(R.id.shopName);
		assertEquals(View.VISIBLE, shop.getVisibility());
		assertEquals("城南生活超市", shop.getText().toString());
	}

	@Test
	public void theSecondTabListsTheCouponsUsableToday() throws Exception {
		MyCouponActivity activity = open(action(233, 1700, "", ""), MyCouponActivity.class).get();
		coupons(activity, 4);
		// The "现在可用" tab loads a second list, here two of the four coupons.
		tap(activity, "现在可用");
		TestServer.waitFor(() -> MyCouponActivity.getAvailableCoupons(activity) != null);
		ArrayList usable = MyCouponActivity.getAvailableCoupons(activity);
		assertEquals(2, usable.size());
		assertEquals("招牌牛肉面兑换券", ((OrderItem) usable.get(1)).title);

		// With only coupon 3 held, that tab shows the empty view.
		restartWith("couponWelcome", new JSONArray().put(entry("3", 0)));
		MyCouponActivity later = open(action(233, 1700, "", ""), MyCouponActivity.class).get();
		coupons(later, 1);
		tap(later, "现在可用");
		TestServer.waitFor(() -> MyCouponActivity.getEmptyView(later).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aPayActionClosesWithItsCodeOncePaidWithAMatchingSignature() throws Exception {
		// Pay types "1,2" give the list its "支付宝支付" and "银联卡支付" entries.
		PaylistActivity activity = open(action(234, 1703, "", "1,2"), PaylistActivity.class).get();
		tap(activity, "支付宝支付");
		waitForAlert("支付未完成，已取消");

		// A success status whose result text has its amount changed no longer matches the
		// signature, so the result is reported as failed to verify.
		PayChecker.setAnswer("resultStatus={9000};memo={};result={" + SIGNED.replace("300.00", "3.00") + "}");
		tap(activity, "支付宝支付");
		waitForAlert("支付结果查询失败");
		// Any other status has its raw answer shown, and the screen stays open.
		PayChecker.setAnswer("resultStatus={1234};memo={};result={}");
		tap(activity, "支付宝支付");
		waitForAlert("resultStatus={1234};memo={};result={}");
		assertFalse(activity.isFinishing());

		// Only the signed text as given closes the screen, with the action's uiControl as result
		// code.
		PayChecker.setAnswer("resultStatus={9000};memo={};result={" + SIGNED + "}");
		tap(activity, "支付宝支付");
		TestServer.waitFor(activity::isFinishing);
		assertEquals(60235, shadowOf(activity).getResultCode());
	}

	@Test
	public void aPayTypeThatCannotStartOrNeedsALoginOrNothingToPayIsSaidSo() throws Exception {
		PaylistActivity activity = open(action(234, 1703, "", "1,2"), PaylistActivity.class).get();
		// A pay type that cannot start asks whether to continue; continuing ends in the "支付失败"
		// toast.
		tap(activity, "银联卡支付");
		waitForAlert("无法启动支付，是否继续？");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		waitForToast("支付失败");

		// Logged out, paying is refused with a toast before any pay dialog opens.
		MyApplication.isLoggedIn = false;
		tap(activity, "支付宝支付");
		waitForToast("请先登录后使用");
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// With no pay types the screen opens straight to an alert; confirming it finishes with the
		// uiControl result code.
		PaylistActivity nothing = open(action(234, 1703, "", ""), PaylistActivity.class).get();
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(nothing.isFinishing());
		assertEquals(60235, shadowOf(nothing).getResultCode());
	}

	@Test
	public void aComplaintIsSentAndClosesWithTheChangedCode() throws Exception {
		WeShopArgueActivity activity = open(action(236, 1702, "&TID=100001", ""), WeShopArgueActivity.class).get();
		// An empty complaint is refused with a toast and the screen stays open.
		tap(activity, "提交投诉");
		waitForToast("请填写投诉内容");
		assertFalse(activity.isFinishing());
		WeShopArgueActivity.getMessageEdit(activity).setText("送错了商品");
		tap(activity, "提交投诉");
		TestServer.waitFor(activity::isFinishing);
		assertEquals(60235, shadowOf(activity).getResultCode());

		// A failed send shows the network alert and closes the progress dialog.
		WeShopArgueActivity offline = open(action(236, 1702, "&TID=100001", ""), WeShopArgueActivity.class).get();
		WeShopArgueActivity.getMessageEdit(offline).setText("送错了商品");
		System.setProperty("server.url", "http://127.0.0.1:9");
		tap(offline, "提交投诉");
		waitForAlert("网络错误，请稍后再试");
		assertFalse(WeShopArgueActivity.getProgressDialog(offline).isShowing());
		System.setProperty("server.url", this.server.url);

		// An order id the server does not know gets its toast; closing then finishes with
		// RESULT_CANCELED rather than uiControl.
		WeShopArgueActivity unknown = open(action(236, 1702, "&TID=999", ""), WeShopArgueActivity.class).get();
		WeShopArgueActivity.getMessageEdit(unknown).setText("送错了商品");
		tap(unknown, "提交投诉");
		waitForToast("订单不存在");
		tap(unknown, "关闭");
		assertTrue(unknown.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).getResultCode());
	}

	@Test
	public void anOrderPaidThroughThePayServiceShowsTheOrderResult() throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, action(235, 1701, "&TID=100001", "1,2,3,4,5"), null);
		Intent intent = TestServer.started(host);
		// The launcher turns the "&TID=100001" parameter into a long extra.
		assertEquals(100001, intent.getLongExtra("TID", 0));
		WeShopPayActivity activity = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
		tap(activity, "支付宝支付");
		waitForAlert("支付未完成，已取消");

		// A success status with an empty result is enough here: the screen finishes with uiControl
		// and starts a result screen marked bought, carrying an action of type 200003.
		PayChecker.setAnswer("resultStatus={9000};memo={};result={}");
		tap(activity, "支付宝支付");
		TestServer.waitFor(activity::isFinishing);
		assertEquals(60235, shadowOf(activity).getResultCode());
		Intent result = TestServer.started(activity);
		assertTrue(result.getBooleanExtra("buyok", false));
		assertEquals(200003, ((ActionItem) result.getSerializableExtra("ActionItem")).type);
	}

	@Test
	public void theOtherPayTypesHandTheOrderToTheirService() throws Exception {
		// Pay types "2,3,5" give the card, web and plugin entries tested below.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class)
				.putExtra("TID", 100001L).putExtra("PayTypeList", "2,3,5");
		ActivityController<WeShopPayActivity> controller = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
		WeShopPayActivity activity = controller.get();
		tap(activity, "银联卡支付");
		// The card payment fails with "支付出错"; the negative button dismisses the alert.
		waitForAlert("支付出错");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);

		tap(activity, "支付宝网页支付");
		Intent page = TestServer.started(activity);
		assertEquals(this.server.url + "/pay/WebPay.aspx?TradeNo=100001&PayType=3", page.getDataString());
		// Pausing and resuming stands for coming back from the browser, which makes the screen ask
		// whether payment was completed.
		controller.pause().resume();
		waitForAlert("您是否已完成支付？");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);

		tap(activity, "全民付支付");
		waitForAlert("全民付支付需要先安装支付插件，现在下载吗？");
		// The plugin download fails while the URL refuses, so the network alert shows and no
		// installer starts.
		System.setProperty("server.url", "http://127.0.0.1:9");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		waitForAlert("网络错误，请稍后再试");
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
		System.setProperty("server.url", this.server.url);
		tap(activity, "全民付支付");
		waitForAlert("全民付支付需要先安装支付插件，现在下载吗？");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// A successful download starts the package installer on a non-empty file.
		Intent install = TestServer.started(activity);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);

		// Once a package with the plugin's name is installed, the same tap starts its Initialize
		// screen with an xml extra that begins with the order id.
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = "com.hxcr.umspay";
		shadowOf(activity.getPackageManager()).installPackage(plugin);
		tap(activity, "全民付支付");
		Intent ums = TestServer.started(activity);
		assertEquals("com.hxcr.umspay.activity.Initialize", ums.getComponent().getClassName());
		assertTrue(ums.getStringExtra("xml").startsWith("UMS|100001|"));
	}

	@Test
	public void theServerSaysWhetherTheOrderIsPaidAndCancellingShowsItNotBought() throws Exception {
		// the order submission gives the order's id as text
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class)
				.putExtra("TID", "100002").putExtra("toUID", 7L).putExtra("PayTypeList", "1");
		WeShopPayActivity activity = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
		System.setProperty("server.url", "http://127.0.0.1:9");
		tap(activity, "我已完成支付");
		// Confirming "我已完成支付" asks the server; a failed request shows the network alert.
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		waitForAlert("网络错误，请稍后再试");
		System.setProperty("server.url", this.server.url);
		tap(activity, "我已完成支付");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		waitForToast("订单尚未支付");

		// Cancelling finishes with result code 1 and starts a screen marked not bought that keeps
		// the toUID extra.
		tap(activity, "取消支付");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(1, shadowOf(activity).getResultCode());
		Intent notBought = TestServer.started(activity);
		assertFalse(notBought.getBooleanExtra("buyok", true));
		assertEquals(7, notBought.getLongExtra("toUID", 0));

		// an order of the order screens that waits to be shipped is paid
		restartWith("orders", new JSONArray().put(new JSONObject().put("ID", 100002).put("User", "").put("Status", 2)
				.put("Seller", "老街面馆").put("Products", new JSONArray())));
		WeShopPayActivity paid = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
		tap(paid, "我已完成支付");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent bought = TestServer.started(paid);
		assertTrue(bought.getBooleanExtra("buyok", false));
		assertEquals(0, bought.getIntExtra("ResultCode", -1));
		assertEquals(1, shadowOf(paid).getResultCode());
	}
}
