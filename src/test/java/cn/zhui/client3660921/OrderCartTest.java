/*
 * Robolectric tests of the checkout screen reached from the cart. Each test logs in through the
 * rule, fills the server-side cart with add, and calls checkout, which taps the cart's settle
 * button and returns the checkout screen it starts. Totals, coupon choice, receiver and remarks
 * are then driven by tapping visible texts and through the dialog helpers. Results are checked
 * both on screen and through ApiClient queries of the server's orders and cart.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3660921.view.WeShopOrderCartView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CartItem;
import unnamed.CartItemInfo;
import unnamed.HttpClient;
import unnamed.OrderGroup;
import unnamed.ReceiverInfo;

/** Checkout of the cart: opened from the cart screen, grouped by seller, with coupons, freight and the submission. */
@RunWith(RobolectricTestRunner.class)
public class OrderCartTest {
	@Rule
	public TestServer server = new TestServer();

	@Before
	public void logIn() throws Exception {
		// Every test needs a session, so the rule logs in before each one.
		this.server.logIn();
	}

	/**
	 * Adds count units of an item by calling the server's cart endpoint directly, outside any
	 * screen.
	 */
	private static void add(TestServer server, int itemId, int count) throws Exception {
		HttpClient.request(RuntimeEnvironment.getApplication(), server.url + "/weshop/order/WsShopCartAdd.aspx?ItemID="
				+ itemId + "&Num=" + count + AppConfig.getCommonParams(RuntimeEnvironment.getApplication()), 0, false, false);
	}

	/**
	 * A text that is not on screen makes clickable return null, and this helper then throws a
	 * NullPointerException.
	 */
	private static View tap(BaseActivity activity, String text) {
		View view = TestServer.clickable(activity.getWindow().getDecorView(), text);
		view.performClick();
		return view;
	}

	/** Two mugs (¥28.00, shop 1) and a basket (¥45.00, shop 2) in the cart, checked out from the cart screen. */
	static BaseActivity checkout(TestServer server) throws Exception {
		// Two of item 4 and one of item 5 give 2 × 28.00 + 45.00 = 101.00, the total the first
		// test expects.
		add(server, 4, 2);
		add(server, 5, 1);
		// A host screen with no ActionItem launches the cart action, and the checkout screen is
		// the one the cart screen starts.
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionItem cart = DispatchTest.action(250, 0, 0);
		ActionLauncher.launch(host, cart, null);
		BaseActivity cartScreen = TestServer.startedScreen(host);
		tap(cartScreen, "去结算");
		return TestServer.startedScreen(cartScreen);
	}

	private static WeShopOrderCartView view(BaseActivity activity) {
		return (WeShopOrderCartView) DispatchTest.shown(activity);
	}

	static String total(BaseActivity activity) {
		return WeShopOrderCartView.getTotalView(view(activity)).getText().toString();
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Also returns null once the dialog has been dismissed, so an old dialog never matches.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Picks the coupon titled title in the group's coupon list shown. */
	static void pick(String title) {
		// The coupon list is taken as the last child of the latest dialog's content view, and
		// every row whose text equals the title is clicked.
		ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) content.getChildAt(content.getChildCount() - 1);
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
			}
		}
	}

	@Test
	public void theCartChecksOutBySellerWithACouponAndARemarkIntoOrdersToPayAndEmptiesTheCart() throws Exception {
		BaseActivity activity = checkout(this.server);
		assertTrue(TestServer.clickable(activity.getWindow().getDecorView(), "小城好店") != null);
		assertEquals(4, WeShopOrderCartView.getCartAdapter(view(activity)).getCount());
		assertEquals("竹林小铺", ((CartItem) WeShopOrderCartView.getCartAdapter(view(activity)).getItem(2)).name);
		assertEquals("¥101.00", total(activity));
		// The count of orders to pay before submitting, so that only the orders this test adds are
		// counted.
		int unpaid = ApiClient.getMyOrders(activity, "FilterType=3", 20, 1).orders.size();

		// The 5-unit coupon lowers 101.00 to 96.00, and choosing no coupon brings back 101.00.
		tap(activity, "暂无优惠");
		pick("5元抵扣券");
		assertEquals("¥96.00", total(activity));
		tap(activity, "暂无优惠");
		pick("不使用优惠券");
		assertEquals("¥101.00", total(activity));
		tap(activity, "暂无优惠");
		// The coupon is picked again for the order that gets submitted. The remark field, found as
		// the clickable view with empty text, then gets its remark.
		pick("5元抵扣券");
		((EditText) TestServer.clickable(activity.getWindow().getDecorView(), "").findViewById(R.id.cart_item_edit)).setText("周末送货");

		// Submitting starts the pay screen, sets result 10009 and passes one TID per seller, so
		// two, matching the two new unpaid orders.
		tap(activity, "提交订单");
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(10009, shadowOf(activity).getResultCode());
		assertEquals(2, pay.getStringExtra("TIDs").split(",").length);
		assertEquals(unpaid + 2, ApiClient.getMyOrders(activity, "FilterType=3", 20, 1).orders.size());
		// The order at index 1 totals 51.00, which is 2 × 28.00 = 56.00 less the 5.00 coupon.
		OrderGroup first = (OrderGroup) ApiClient.getMyOrders(activity, "FilterType=3", 20, 1).orders.get(1);
		assertEquals("¥51.00", first.total.format());
		assertEquals(0, ApiClient.getShopCart(activity).items.size());

		// The cart is empty now, so a second submit is refused with a dialog.
		tap(activity, "提交订单");
		TestServer.waitFor(() -> "购物车是空的".equals(dialogMessage()));
	}

	@Test
	public void anotherReceiverRequotesTheFreightOfEachSellerAndAnUnknownOneIsRefused() throws Exception {
		BaseActivity activity = checkout(this.server);
		// With the far receiver, each of the two sellers charges 10.00 freight, so the total goes
		// from 101.00 to 121.00.
		ReceiverInfo far = OrderingTest.farReceiver(this.server, activity);
		tap(activity, "收货人： 王五  13700000000");
		TestServer.waitFor(() -> { // the screens started before this one are passed over
			ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
			return next != null && (next.requestCode == 60234 || shadowOf(activity).getNextStartedActivityForResult() == null);
		});
		// The wait has dropped earlier started screens until request code 60234 came next; that
		// one is the receiver picker.
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(210, ((ActionItem) picker.intent.getSerializableExtra("ActionItem")).type);
		shadowOf(activity).receiveResult(picker.intent, 10002, new Intent().putExtra("ReceiverInfo", far));
		TestServer.waitFor(() -> "¥121.00".equals(total(activity)));
		CartItemInfo freight = (CartItemInfo) ((java.util.List) view(activity).itemGroups.get(1)).get(0);
		assertEquals("快递 ¥10.00", freight.name + " " + freight.value);
		assertEquals("收货人： y  1", WeShopOrderCartView.getReceiverNameView(view(activity)).getText().toString());

		ReceiverInfo unknown = new ReceiverInfo();
		unknown.receiverId = 999;
		// A result naming receiver 999, which the server does not have, shows an error dialog and
		// leaves the total at 121.00.
		shadowOf(activity).callOnActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", unknown));
		TestServer.waitFor(() -> "收货地址不存在".equals(dialogMessage()));
		assertEquals("¥121.00", total(activity));
	}

	@Test
	public void aRemarkRowReusedForAnotherSellerKeepsEachSellersRemark() throws Exception {
		// Rows 0 and 2 belong to different sellers. Binding one row view to each in turn must swap
		// in that seller's own remark, which is empty for a seller that has none yet.
		unnamed.OrderCartAdapter adapter = WeShopOrderCartView.getCartAdapter(view(checkout(this.server)));
		View row = adapter.getView(0, null, null);
		EditText remark = (EditText) row.findViewById(R.id.cart_item_edit);
		remark.setText("周末送货");
		adapter.getView(2, row, null);
		assertEquals("", remark.getText().toString());
		remark.setText("放门口");
		adapter.getView(0, row, null);
		assertEquals("周末送货", remark.getText().toString());
	}

	@Test
	public void aCheckoutWithoutReceiverIsNotSubmitted() throws Exception {
		BaseActivity activity = checkout(this.server);
		// With the receiver cleared, submit stops at a dialog before any screen is started.
		WeShopOrderCartView.getCartInfo(view(activity)).receiver = null;
		tap(activity, "提交订单");
		assertEquals("请填写收货地址！", dialogMessage());
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
	}
}
