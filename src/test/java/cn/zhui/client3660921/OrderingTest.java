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
import cn.zhui.client3660921.view.WeShopMyOrderView;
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
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, DispatchTest.action(230, "&ItemID=4&SkuID=-1&BuyCount=" + count), null);
		return TestServer.startedScreen(host);
	}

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
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void buyingNowConfirmsRequotesACountAndSubmitsTheOrderMyOrdersThenLists() throws Exception {
		BaseActivity activity = confirm(2);
		WeShopOrderSubmitView view = (WeShopOrderSubmitView) DispatchTest.shown(activity);
		assertEquals("王五", WeShopOrderSubmitView.getReceiverNameText(view).getText().toString());
		assertEquals("¥56.00", total(activity));
		tap(activity, "2");
		Dialog picker = ShadowDialog.getLatestDialog();
		((MyRange) picker.findViewById(R.id.cp_actual_count)).setCount(4);
		picker.findViewById(R.id.btn_options_confirm).performClick();
		TestServer.waitFor(() -> "¥102.00".equals(total(activity)));
		assertEquals("4", WeShopOrderSubmitView.getCountText(view).getText().toString());

		tap(activity, "在线支付");
		WeShopOrderSubmitView.getCommentInput(view).setText("请尽快发货");
		tap(activity, "提交订单");
		BaseActivity result = TestServer.startedScreen(activity);
		assertTrue(DispatchTest.shown(result) instanceof WeShopFinishView);
		assertTrue(TestServer.clickable(result.getWindow().getDecorView(), "购买成功") != null);
		OrderGroup stored = (OrderGroup) ApiClient.getMyOrders(activity, "FilterType=4", 20, 1).orders.get(0);
		assertEquals("¥102.00", stored.total.format());

		tap(result, "查看订单");
		assertTrue(DispatchTest.shown(TestServer.startedScreen(result)) instanceof WeShopMyOrderView);
	}

	@Test
	public void anOrderPaidOnlineGoesToPaymentAndIsSubmittedOnce() throws Exception {
		BaseActivity activity = confirm(1);
		String identity = WeShopOrderSubmitView.getOrderInfo((WeShopOrderSubmitView) DispatchTest.shown(activity)).orderIdentity;
		tap(activity, "提交订单");
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		OrderGroup unpaid = (OrderGroup) ApiClient.getMyOrders(activity, "FilterType=3", 20, 1).orders.get(0);
		assertEquals(pay.getStringExtra("TID"), ((unnamed.OrderProduct) unpaid.products.get(0)).orderId);

		tap(activity, "提交订单");
		TestServer.waitFor(() -> "订单已提交，请勿重复提交".equals(dialogMessage()));
		assertFalse(identity.isEmpty());
		assertEquals(1, ApiClient.getMyOrders(activity, "FilterType=3", 20, 1).orders.size() - 1);
	}

	@Test
	public void aCountAboveTheStockOrNoReceiverIsRefused() throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, DispatchTest.action(230, "&ItemID=4&BuyCount=21"), null);
		TestServer.waitFor(() -> "库存不足".equals(dialogMessage()));

		OrderSubmitResult info = new OrderSubmitResult(new JSONObject(
				"{StatusInfo:{Success:true},Item:{ItemID:4,Title:'马克杯',Price:{Symbol:'¥',Value:'28.00'},Stock:20,BuyCount:1}}"));
		BaseActivity activity = DispatchTest.screen(DispatchTest.action(230, ""), "WsOrderInfo", info, null);
		assertTrue(TestServer.clickable(activity.getWindow().getDecorView(), "请添加收货地址") != null);
		tap(activity, "提交订单");
		assertEquals("请填写收货地址！", dialogMessage());
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void couponsApplyByTheirRulesAndAnotherAreaRequotesTheFreight() throws Exception {
		BaseActivity activity = confirm(3);
		assertEquals("¥84.00", total(activity));
		tap(activity, "选择优惠券");
		pick("满100减15优惠券");
		assertEquals("¥84.00", total(activity));
		tap(activity, "15.00元优惠券");
		pick("5元抵扣券");
		assertEquals("¥79.00", total(activity));

		HttpClient.request(activity, this.server.url + "/weshop/user/WsReceiverAdd.aspx?Province=12&City=1201&District=1201"
				+ "&address=x&receiverName=y&mobileNumber=1&IsDefault=false" + AppConfig.getCommonParams(activity), 0, false, false);
		ReceiverInfo far = (ReceiverInfo) ApiClient.getReceiverAddress(activity).list.get(2);
		shadowOf(activity).callOnActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", far));
		TestServer.waitFor(() -> "¥94.00".equals(total(activity)));
		assertEquals(far.receiverId, WeShopOrderSubmitView.getReceiverId((WeShopOrderSubmitView) DispatchTest.shown(activity)));
	}

	/** Picks the coupon titled title in the coupon list shown. */
	private static void pick(String title) {
		android.view.ViewGroup content = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ListView list = (ListView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
			}
		}
	}
}
