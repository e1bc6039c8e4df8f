/*
 * Drives the buy-now confirmation, its submission and the order-result screen against the
 * TestServer rule, with a login before each test. confirm launches a purchase from a bare host
 * screen and returns the screen it starts. tap, total and dialogMessage then drive or read that
 * screen, while ApiClient fetches the server's stored orders to check what a submission saved.
 * Counts are re-picked through the MyRange picker dialog and coupons through pick, and receivers
 * are handed back with callOnActivityResult the way the address list does it. A test that points
 * server.url elsewhere must restore it before the next request that has to succeed.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3660921.component.MyRange;
import cn.zhui.client3660921.view.WeShopFinishView;
import cn.zhui.client3660921.view.WeShopMessageHistroyListView;
import cn.zhui.client3660921.view.WeShopMyOrderView;
import cn.zhui.client3660921.view.WeShopOrderCartView;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.OrderGroup;
import unnamed.OrderSubmitResult;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
	@Rule
	public TestServer server = new TestServer();

	@Before
	public void logIn() throws Exception {
		this.server.logIn();
	}

	/** The confirmation of buying count mugs (¥28.00 each, 20 in stock), as the goods page's buy opens it. */
	private static BaseActivity confirm(int count) throws Exception {
		// The launch needs an existing activity to start from, and startedScreen builds the screen
		// that the launch started.
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, DispatchTest.action(230, "&ItemID=4&SkuID=-1&BuyCount=" + count), null);
		return TestServer.startedScreen(host);
	}

	/**
	 * Clicks the clickable view that shows text anywhere in the window and returns it; a text that
	 * is not shown makes performClick fail on null.
	 */
	private static View tap(BaseActivity activity, String text) {
		View view = TestServer.clickable(activity.getWindow().getDecorView(), text);
		view.performClick();
		return view;
	}

	private static String total(BaseActivity activity) {
		return WeShopOrderSubmitView.getTotalPriceText((WeShopOrderSubmitView) DispatchTest.shown(activity)).getText().toString();
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Gives null while no alert is showing, so waitFor keeps polling until the expected
		// message appears and never matches a dialog that was already dismissed.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void buyingNowConfirmsRequotesACountAndSubmitsTheOrderMyOrdersThenLists() throws Exception {
		BaseActivity activity = confirm(2);
		WeShopOrderSubmitView view = (WeShopOrderSubmitView) DispatchTest.shown(activity);
		assertEquals("王五", WeShopOrderSubmitView.getReceiverNameText(view).getText().toString());
		// 2 mugs at ¥28.00 each make ¥56.00.
		assertEquals("¥56.00", total(activity));
		// The count shows as the text 2, and tapping it opens the count picker dialog.
		tap(activity, "2");
		Dialog picker = ShadowDialog.getLatestDialog();
		((MyRange) picker.findViewById(R.id.cp_actual_count)).setCount(4);
		picker.findViewById(R.id.btn_options_confirm).performClick();
		// The requote arrives asynchronously: 4 × 28.00 = 112.00, and the ¥10.00 promotion for
		// reaching ¥100.00 brings it to ¥102.00.
		TestServer.waitFor(() -> "¥102.00".equals(total(activity)));
		assertEquals("4", WeShopOrderSubmitView.getCountText(view).getText().toString());

		// Switches away from online payment, so the submission ends on the result screen and does
		// not start the payment activity.
		tap(activity, "在线支付");
		WeShopOrderSubmitView.getCommentInput(view).setText("请尽快发货");
		tap(activity, "提交订单");
		BaseActivity result = TestServer.startedScreen(activity);
		assertTrue(DispatchTest.shown(result) instanceof WeShopFinishView);
		assertTrue(TestServer.clickable(result.getWindow().getDecorView(), "购买成功") != null);
		// The first order listed under FilterType=4 must carry the requoted total, which shows the
		// server stored the count of 4.
		OrderGroup stored = (OrderGroup) ApiClient.getMyOrders(activity, "FilterType=4", 20, 1).orders.get(0);
		assertEquals("¥102.00", stored.total.format());

		tap(result, "查看订单");
		assertTrue(DispatchTest.shown(TestServer.startedScreen(result)) instanceof WeShopMyOrderView);
	}

	@Test
	public void contactingTheSellerOnTheOrderResultOpensTheChatWithThem() throws Exception {
		// Opens the result screen directly with toUID 1, the user the chat must target.
		BaseActivity result = DispatchTest.screen(DispatchTest.action(200003, ""), "toUID", 1L, null);
		tap(result, "联系卖家");
		BaseActivity chat = TestServer.startedScreen(result);
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) DispatchTest.shown(chat);
		assertEquals(1, WeShopMessageHistroyListView.getChatTarget(view).userId);
		// The chat history loads asynchronously, so the test waits for a result before it checks
		// the status.
		TestServer.waitFor(() -> WeShopMessageHistroyListView.getHistoryResult(view) != null);
		assertTrue(WeShopMessageHistroyListView.getHistoryResult(view).status.success);
	}

	@Test
	public void anOrderPaidOnlineGoesToPaymentAndIsSubmittedOnceAndAFailedSubmissionIsSaid() throws Exception {
		BaseActivity activity = confirm(1);
		String identity = WeShopOrderSubmitView.getOrderInfo((WeShopOrderSubmitView) DispatchTest.shown(activity)).orderIdentity;
		// Points requests at a local port with no service, so the first submission fails with the
		// network error; the property is restored before the retry.
		System.setProperty("server.url", "http://127.0.0.1:9");
		tap(activity, "提交订单");
		TestServer.waitFor(() -> "网络错误，请稍后再试".equals(dialogMessage()));
		System.setProperty("server.url", this.server.url);
		tap(activity, "提交订单");
		// With online payment still chosen, a successful submission starts the payment activity,
		// and its TID extra must equal the id of the unpaid order the server stored.
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		OrderGroup unpaid = (OrderGroup) ApiClient.getMyOrders(activity, "FilterType=3", 20, 1).orders.get(0);
		assertEquals(pay.getStringExtra("TID"), ((unnamed.OrderProduct) unpaid.products.get(0)).orderId);

		// A further tap after the successful submission is refused with the duplicate-submission
		// message.
		tap(activity, "提交订单");
		TestServer.waitFor(() -> "订单已提交，请勿重复提交".equals(dialogMessage()));
		assertFalse(identity.isEmpty());
		// size - 1 == 1 means the unpaid list holds exactly two orders after the refused tap.
		assertEquals(1, ApiClient.getMyOrders(activity, "FilterType=3", 20, 1).orders.size() - 1);
	}

	@Test
	public void aCountAboveTheStockOrNoReceiverIsRefusedAndACountPickedWithoutReceiverIsKept() throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		// 21 is one above the stock of 20, so the launch shows 库存不足.
		ActionLauncher.launch(host, DispatchTest.action(230, "&ItemID=4&BuyCount=21"), null);
		TestServer.waitFor(() -> "库存不足".equals(dialogMessage()));

		// A hand-built confirmation with no receiver, passed as the WsOrderInfo extra, so the
		// screen shows the prompt to add an address.
		OrderSubmitResult info = new OrderSubmitResult(new JSONObject(
				"{StatusInfo:{Success:true},Item:{ItemID:4,Title:'马克杯',Price:{Symbol:'¥',Value:'28.00'},Stock:20,BuyCount:1}}"));
		BaseActivity activity = DispatchTest.screen(DispatchTest.action(230, ""), "WsOrderInfo", info, null);
		assertTrue(TestServer.clickable(activity.getWindow().getDecorView(), "请添加收货地址") != null);
		tap(activity, "1");
		Dialog picker = ShadowDialog.getLatestDialog();
		((MyRange) picker.findViewById(R.id.cp_actual_count)).setCount(3);
		picker.findViewById(R.id.btn_options_confirm).performClick();
		// The picked count of 3 is kept without a receiver: 3 × 28.00 = ¥84.00, which is under the
		// ¥100.00 promotion threshold.
		assertEquals("3", WeShopOrderSubmitView.getCountText((WeShopOrderSubmitView) DispatchTest.shown(activity)).getText().toString());
		assertEquals("¥84.00", total(activity));
		// Without a receiver the submission stops on the device: only the dialog shows and no
		// screen is started.
		tap(activity, "提交订单");
		assertEquals("请填写收货地址！", dialogMessage());
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
	}

	/** A receiver in another province, where each seller adds ¥10.00 freight. */
	static ReceiverInfo farReceiver(TestServer server, BaseActivity activity) throws Exception {
		// Adds a receiver in province 12 through the server's add endpoint, with the common
		// parameters appended.
		HttpClient.request(activity, server.url + "/weshop/user/WsReceiverAdd.aspx?Province=12&City=1201&District=1201"
				+ "&address=x&receiverName=y&mobileNumber=1&IsDefault=false" + AppConfig.getCommonParams(activity), 0, false, false);
		// The two receivers already stored keep indexes 0 and 1, so the new one is read at index
		// 2.
		return (ReceiverInfo) ApiClient.getReceiverAddress(activity).list.get(2);
	}

	/**
	 * Buying four mugs (¥112.00, ¥10.00 off from ¥100.00, where a coupon takes the promotion's place) and checking
	 * out the cart (¥101.00 from two sellers) show the total that is stored, whichever of coupon and receiver comes
	 * first; a coupon refused on submission leaves the way to pay switchable.
	 */
	@Test
	public void couponsAndAFarReceiverGiveTheTotalStoredInEitherOrder() throws Exception {
		// couponFirst runs 1 and then 0. With 1, step 0 applies the coupons and step 1 the
		// receiver; with 0 the order is reversed, and both passes must reach the same totals.
		for (int couponFirst = 1; couponFirst >= 0; couponFirst--) {
			BaseActivity now = confirm(4);
			BaseActivity cart = OrderCartTest.checkout(this.server);
			ReceiverInfo far = farReceiver(this.server, now);
			for (int step = 0; step < 2; step++) {
				if (step != couponFirst) {
					tap(now, "选择优惠券");
					// On the buy-now screen, ¥15.00 off ¥100.00 takes the place of the ¥10.00
					// promotion; the cart's 暂无优惠 row opens the cart's own coupon list.
					pick("满100减15优惠券");
					tap(cart, "暂无优惠");
					OrderCartTest.pick("5元抵扣券");
				} else {
					// Hands the far receiver back with result code 10002, as the address list does
					// when a row is chosen.
					shadowOf(now).callOnActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", far));
					shadowOf(cart).callOnActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", far));
					// The buy-now order has one seller and the cart has two, each adding ¥10.00,
					// so freight is 10 and 20.
					TestServer.waitFor(() -> WeShopOrderSubmitView.getFreight((WeShopOrderSubmitView) DispatchTest.shown(now)) == 10
							&& WeShopOrderCartView.getFreight((WeShopOrderCartView) DispatchTest.shown(cart)) == 20);
				}
			}
			// Buy-now: 112 − 15 + 10 = ¥107.00. Cart: 101 − 5 + 20 = ¥116.00.
			assertEquals("¥107.00", total(now));
			assertEquals("¥116.00", OrderCartTest.total(cart));
			tap(now, "提交订单");
			TestServer.started(now);
			tap(cart, "提交订单");
			TestServer.started(cart);
			// The cart's two seller orders sit at indexes 0 and 1, and their totals add up to the
			// cart's ¥116.00; the buy-now order follows at index 2.
			java.util.List stored = ApiClient.getMyOrders(now, "FilterType=3", 20, 1).orders;
			assertEquals("107.00", ((OrderGroup) stored.get(2)).total.value);
			assertEquals(116.0, Double.parseDouble(((OrderGroup) stored.get(0)).total.value)
					+ Double.parseDouble(((OrderGroup) stored.get(1)).total.value), 0.001);
		}

		// Three mugs total ¥84.00, which is under ¥100.00. The picker accepts the coupon, but the
		// total stays at ¥84.00 and the server refuses the coupon on submission.
		BaseActivity activity = confirm(3);
		tap(activity, "选择优惠券");
		pick("满100减15优惠券");
		assertEquals("¥84.00", total(activity));
		tap(activity, "提交订单");
		TestServer.waitFor(() -> "该优惠券不能用于此订单".equals(dialogMessage()));
		// After the refusal the way to pay can still be switched, which reveals 货到付款.
		tap(activity, "在线支付");
		assertTrue(TestServer.clickable(activity.getWindow().getDecorView(), "货到付款") != null);
		// The coupon row now shows the chosen coupon's amount; swapping in the ¥5.00 coupon gives
		// 84 − 5 = ¥79.00.
		tap(activity, "15.00元优惠券");
		pick("5元抵扣券");
		assertEquals("¥79.00", total(activity));
	}

	/** Picks the coupon titled title in the coupon list shown. */
	private static void pick(String title) {
		// The coupon list is the first child of the first child of the latest dialog's content
		// view. Every row whose item equals title is clicked, so a title that matches nothing
		// clicks nothing.
		android.view.ViewGroup content = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ListView list = (ListView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
			}
		}
	}
}
