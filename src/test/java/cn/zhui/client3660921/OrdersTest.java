/*
 * Exercises the my-orders list, order detail, shipping and receiver-address screens against the
 * TestServer rule, with a login before each test. Screens are opened either through ActionLauncher
 * from a bare host (open) or built directly from their action and one extra (bare). Results are
 * passed between screens by hand with callOnActivityResult or receiveResult. orders reads the
 * server's stored lists; with Op and OID appended to the filter, it also changes an order on the
 * server, so a screen meets a state it did not load. Address tests rely on the order of the stored
 * receiver list, where a newly added receiver lands at index 2.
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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3660921.view.WeShopMyOrderView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CityListResult;
import unnamed.MyOrderResult;
import unnamed.OrderGroup;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	@Rule
	public TestServer server = new TestServer();

	@Before
	public void logIn() throws Exception {
		this.server.logIn();
	}

	/** Opens the action from a host screen the way a tap does and shows the screen it starts. */
	private static BaseActivity open(ActionItem item) throws Exception {
		// Launches item from a bare host and builds the screen from the intent that the launch
		// started.
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, item, null);
		return TestServer.startedScreen(host);
	}

	/**
	 * Builds a screen for action type with an empty parameter string and passes value under the
	 * extra name extra.
	 */
	private static BaseActivity bare(int type, String extra, java.io.Serializable value) {
		return DispatchTest.screen(DispatchTest.action(type, ""), extra, value, null);
	}

	private static View tap(BaseActivity activity, String text) {
		View view = TestServer.clickable(activity.getWindow().getDecorView(), text);
		view.performClick();
		return view;
	}

	/**
	 * Used both to find content and to prove that content is gone.
	 */
	private static boolean shows(BaseActivity activity, String text) {
		return TestServer.clickable(activity.getWindow().getDecorView(), text) != null;
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/**
	 * filter is appended after &FilterType=, so callers can add further parameters such as Op and
	 * OID.
	 */
	private static MyOrderResult orders(String filter) throws Exception {
		return ApiClient.getMyOrders(RuntimeEnvironment.getApplication(), "&FilterType=" + filter, 20, 1);
	}

	@Test
	public void myOrdersListTheOrdersAndAConfirmedActionChangesTheStoredOrder() throws Exception {
		// The list opened with FilterType=5 must show the 待收货 label, item count and total of its
		// orders.
		BaseActivity activity = open(DispatchTest.action(232, "&FilterType=5"));
		assertTrue(DispatchTest.shown(activity) instanceof WeShopMyOrderView);
		assertTrue(shows(activity, "待收货") && shows(activity, "共2件商品") && shows(activity, "¥94.50"));
		assertFalse(shows(activity, "城南书店"));
		WeShopMyOrderView view = (WeShopMyOrderView) DispatchTest.shown(activity);
		int before = WeShopMyOrderView.getOrders(view).size();
		// The action asks first, and only the positive button sends it.
		tap(activity, "确认收货");
		assertEquals("确定要确认收货吗？", dialogMessage());
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// The confirmed order leaves this filtered list both on the device and on the server, and
		// the first order under FilterType=6 is now named 已完成.
		TestServer.waitFor(() -> WeShopMyOrderView.getOrders(view).size() == before - 1);
		assertEquals(before - 1, orders("5").orders.size());
		assertEquals("已完成", ((OrderGroup) orders("6").orders.get(0)).name);
		// The list sets result code 60235 for the screen that opened it; the detail test later
		// relies on the same code to reload.
		assertEquals(60235, shadowOf(activity).getResultCode());
	}

	@Test
	public void anOrderActionTheOrderNoLongerAllowsShowsTheServersMessage() throws Exception {
		BaseActivity activity = open(DispatchTest.action(232, "&FilterType=3"));
		// Cancels order 1001 on the server first, so the list still offers 取消订单, but the server
		// refuses it and its message is shown unchanged.
		orders("0&Op=cancel&OID=1001");
		tap(activity, "取消订单");
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		TestServer.waitFor(() -> "订单当前为已关闭，不能取消".equals(dialogMessage()));

		// With the server unreachable, reloading the list shows the network error.
		System.setProperty("server.url", "http://127.0.0.1:9");
		ActionLauncher.launch(activity, DispatchTest.action(232, "&FilterType=3"), null);
		TestServer.waitFor(() -> "网络错误，请稍后再试".equals(dialogMessage()));
	}

	@Test
	public void aChangeReportedByAScreenOpenedFromTheListReloadsIt() throws Exception {
		BaseActivity activity = open(DispatchTest.action(232, "&FilterType=0"));
		assertTrue(shows(activity, "待收货"));
		orders("0&Op=confirm&OID=1002");
		// A result with code 0 leaves the list as it was loaded, still showing 待收货 even though
		// order 1002 was confirmed on the server.
		shadowOf(activity).callOnActivityResult(60234, 0, null);
		assertTrue(shows(activity, "待收货"));
		// Only 60235 reloads the list. The wait needs both the server's count and the end of
		// loading, because the count alone could match in the middle of a reload.
		shadowOf(activity).callOnActivityResult(60234, 60235, null);
		WeShopMyOrderView view = (WeShopMyOrderView) DispatchTest.shown(activity);
		int count = orders("0").orders.size();
		TestServer.waitFor(() -> WeShopMyOrderView.getOrders(view).size() == count && !WeShopMyOrderView.isLoading(view));
		// The number of 待收货 orders in the reloaded list must equal the server's FilterType=5 list,
		// which shows the list took the confirmed order's new state.
		int receiving = 0;
		for (Object order : WeShopMyOrderView.getOrders(view)) {
			receiving += ((OrderGroup) order).name.equals("待收货") ? 1 : 0;
		}
		assertEquals(orders("5").orders.size(), receiving);
	}

	@Test
	public void orderDetailShowsLinesAndSummaryAndRunsTheOrderActionsOnce() throws Exception {
		// The detail of order 1002; its last list row is the summary that summary reads.
		BaseActivity activity = open(DispatchTest.action(237, "&OID=1002"));
		assertTrue(shows(activity, "帆布包") && shows(activity, "数量：1"));
		assertEquals("订单状态：待收货", summary(activity, R.id.order_summary_info_3));
		assertEquals("合计：¥94.50（含运费¥0.00）", summary(activity, R.id.order_summary_extra_2));
		tap(activity, "确认收货");
		// Confirming from the detail starts the my-orders screen for a result, with request code
		// 60234, and by then the server already reports the order as 已完成.
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		ShadowActivity.IntentForResult action = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(60234, action.requestCode);
		// The started intent is built into a real screen so that its result code can be handed
		// back to the detail.
		BaseActivity orders = Robolectric.buildActivity(BaseActivity.class, action.intent).setup().get();
		assertTrue(DispatchTest.shown(orders) instanceof WeShopMyOrderView);
		assertEquals("订单状态：已完成", ApiClient.getOrderDetail(RuntimeEnvironment.getApplication(), "&OID=1002").info.third);

		// Feeding that code back makes the detail reload its summary and set 60235 for the screen
		// that opened it.
		shadowOf(activity).receiveResult(action.intent, shadowOf(orders).getResultCode(), null);
		TestServer.waitFor(() -> "订单状态：已完成".equals(summary(activity, R.id.order_summary_info_3)));
		assertEquals(60235, shadowOf(activity).getResultCode()); // my orders, which opened the detail, reloads

		// An order id the server does not hold shows the server's 订单不存在 message.
		ActionLauncher.launch(activity, DispatchTest.action(237, "&OID=999"), null);
		TestServer.waitFor(() -> "订单不存在".equals(dialogMessage()));
	}

	private static String summary(BaseActivity activity, int id) {
		// The summary is the adapter's last row, built with no recycled view, in the list that is
		// the shown view's first child.
		ListView lines = (ListView) ((ViewGroup) DispatchTest.shown(activity)).getChildAt(0);
		View row = lines.getAdapter().getView(lines.getAdapter().getCount() - 1, null, lines);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void shippingShowsThePackagesAndQueriesTheOneChosen() throws Exception {
		// Package 1 is shown by default, with its carrier, waybill and latest tracking line.
		BaseActivity activity = open(DispatchTest.action(238, "&OID=1002"));
		assertTrue(shows(activity, "顺丰速运 运单号：SF1002001") && shows(activity, "2026-12-05 08:10  派送中，快递员：李四"));
		// Choosing the second package queries it and replaces the first package's tracking lines.
		tap(activity, "包裹2");
		TestServer.waitFor(() -> shows(activity, "中通快递 运单号：ZT1002002"));
		assertFalse(shows(activity, "2026-12-05 08:10  派送中，快递员：李四"));

		// Order 1001 has no shipment, so the server's message is shown.
		ActionLauncher.launch(activity, DispatchTest.action(238, "&OID=1001"), null);
		TestServer.waitFor(() -> "该订单还没有发货".equals(dialogMessage()));
	}

	@Test
	public void theAddressListLoadsHandsBackTheChosenAddressAndOpensItsDetail() throws Exception {
		BaseActivity activity = bare(210, null, null);
		// The list loads asynchronously; waiting for the first receiver's name makes sure rows
		// exist before the adapter is used.
		TestServer.waitFor(() -> shows(activity, "张三"));
		// The list is the shown view's second child, and its rows are built through the adapter.
		ListView list = (ListView) ((ViewGroup) DispatchTest.shown(activity)).getChildAt(1);
		// The edit area of row 0 starts the detail screen, action type 200004.
		list.getAdapter().getView(0, null, list).findViewById(R.id.receiver_address_item_edit_area).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(200004, ((ActionItem) detail.getSerializableExtra("ActionItem")).type);
		// The select area of row 1 returns that receiver with result code 10002 and closes the
		// list, the same code the ordering tests hand back.
		list.getAdapter().getView(1, null, list).findViewById(R.id.receiver_address_select_area).performClick();
		assertEquals(10002, shadowOf(activity).getResultCode());
		assertEquals("王五", ((ReceiverInfo) shadowOf(activity).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingTheDefaultAddressKeepsOneDefaultOrShowsWhyNot() throws Exception {
		ReceiverAddress saved = ApiClient.getReceiverAddress(RuntimeEnvironment.getApplication());
		BaseActivity activity = bare(200004, "ReceiverInfo", (ReceiverInfo) saved.list.get(0));
		tap(activity, "设为默认地址");
		// Success closes the detail with 10003; afterwards the first receiver is the default and
		// the second no longer is.
		TestServer.waitFor(activity::isFinishing);
		assertEquals(10003, shadowOf(activity).getResultCode());
		saved = ApiClient.getReceiverAddress(RuntimeEnvironment.getApplication());
		assertTrue(((ReceiverInfo) saved.list.get(0)).isDefault);
		assertFalse(((ReceiverInfo) saved.list.get(1)).isDefault);

		ReceiverInfo gone = (ReceiverInfo) saved.list.get(1);
		// An id the server does not hold makes the request fail: the message shows and the detail
		// stays open.
		gone.receiverId = 99;
		BaseActivity other = bare(200004, "ReceiverInfo", gone);
		tap(other, "设为默认地址");
		TestServer.waitFor(() -> "收货地址不存在".equals(dialogMessage()));
		assertFalse(other.isFinishing());
	}

	@Test
	public void theAddressFormChecksEachFieldThenAddsOrChangesTheAddress() throws Exception {
		BaseActivity activity = bare(211, null, null);
		// The region is checked first, by toast, before any text field.
		tap(activity, "保存");
		assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
		chooseRegion(activity);
		String[][] steps = { { "详细地址", "文一路2号", "请填写详细地址" }, { "收货人姓名", "李四", "请填写收货人姓名" },
				{ "手机号码", "13900000000", "请填写手机号码" }, { "邮政编码", "310012", "请填写邮政编码" } };
		// Each save reports the first empty field, in the order detail address, receiver name,
		// mobile number, postcode; filling that field moves the check on to the next one.
		for (String[] step : steps) {
			tap(activity, "保存");
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
			((TextView) edit(activity, step[0])).setText(step[1]);
		}
		tap(activity, "保存");
		// A complete form saves and closes with 10003. It hands back the new receiver, whose full
		// address joins province, city, district and street with single spaces and whose id is 3.
		TestServer.waitFor(activity::isFinishing);
		assertEquals(10003, shadowOf(activity).getResultCode());
		ReceiverInfo added = (ReceiverInfo) shadowOf(activity).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals("浙江省 杭州市 上城区 文一路2号", added.fullAddress);
		assertEquals(3, added.receiverId);

		added = (ReceiverInfo) ApiClient.getReceiverAddress(RuntimeEnvironment.getApplication()).list.get(2);
		added.receiverName = "李四四";
		// Editing uses action 213 with IsModify true and the receiver as extras, and the form must
		// come up prefilled with that receiver's district and name.
		Intent modify = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ActionItem", DispatchTest.action(213, "")).putExtra("IsModify", true).putExtra("ReceiverInfo", added);
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, modify).setup().get();
		assertTrue(shows(form, "上城区") && shows(form, "李四四"));
		((TextView) edit(form, "邮政编码")).setText("310013");
		tap(form, "保存");
		TestServer.waitFor(form::isFinishing);
		// A modification closes with 10001, not 10003, and the server stores the changed postcode.
		assertEquals(10001, shadowOf(form).getResultCode());
		assertEquals("310013", ((ReceiverInfo) ApiClient.getReceiverAddress(RuntimeEnvironment.getApplication()).list.get(2)).postCode);
	}

	private static View edit(BaseActivity activity, String hint) {
		return find(activity.getWindow().getDecorView(), hint);
	}

	/**
	 * Searches depth-first in child order and returns the first match. A view without a hint
	 * becomes the string null through String.valueOf, so it matches only that text.
	 */
	private static View find(View view, String hint) {
		if (view instanceof TextView && hint.equals(String.valueOf(((TextView) view).getHint()))) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), hint);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Picks 浙江省 杭州市 上城区 through the region picker's screens, handing each result back. */
	private static void chooseRegion(BaseActivity form) throws Exception {
		// Robolectric records started screens without creating them, so each level is built from
		// the intent its parent started.
		tap(form, "省份");
		TestServer.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		BaseActivity provinces = Robolectric.buildActivity(BaseActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
		tap(provinces, "浙江省");
		TestServer.waitFor(() -> shadowOf(provinces).peekNextStartedActivity() != null);
		Intent next = shadowOf(provinces).getNextStartedActivity();
		// Choosing a province opens the city list at level 1.
		assertEquals(1, next.getIntExtra("level", 0));
		BaseActivity cities = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
		tap(cities, "杭州市");
		TestServer.waitFor(() -> shadowOf(cities).peekNextStartedActivity() != null);
		BaseActivity districts = Robolectric.buildActivity(BaseActivity.class, shadowOf(cities).getNextStartedActivity()).setup().get();
		tap(districts, "上城区");
		// Choosing the district ends the chain: it returns 10000 with preCity holding all three
		// choices.
		assertEquals(10000, shadowOf(districts).getResultCode());
		ArrayList chain = shadowOf(districts).getResultIntent().getParcelableArrayListExtra("preCity");
		assertEquals(3, chain.size());
		// The result travels up one level at a time: the city screen relays it and finishes, and
		// then the form shows all three names.
		shadowOf(cities).callOnActivityResult(60234, 10000, shadowOf(districts).getResultIntent());
		assertTrue(cities.isFinishing());
		shadowOf(form).callOnActivityResult(60234, 10000, shadowOf(cities).getResultIntent());
		assertTrue(shows(form, "浙江省") && shows(form, "杭州市") && shows(form, "上城区"));
	}

	@Test
	public void theRegionPickerGoesBackALevelAndTellsOfAnAreaNotCovered() throws Exception {
		// Builds a level 1 list for parent 12 with the second province inserted at the top, as the
		// entry that leads back a level.
		CityListResult provinces = ApiClient.getCityList(RuntimeEnvironment.getApplication(), 1);
		CityListResult cities = ApiClient.getCityList(RuntimeEnvironment.getApplication(), 12);
		cities.cities.addAll(0, provinces.cities.subList(1, 2));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ActionItem", DispatchTest.action(200005, "")).putExtra("cityListInfo", cities).putExtra("level", 1)
				.putParcelableArrayListExtra("preCity", new ArrayList(provinces.cities.subList(1, 2)));
		BaseActivity level1 = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// The server has not opened this city, so the dialog refuses it and no deeper level
		// starts.
		tap(level1, "南京市");
		TestServer.waitFor(() -> "该地区暂未开通服务".equals(dialogMessage()));
		assertEquals(null, shadowOf(level1).peekNextStartedActivity());
		// Tapping the province entry at the top finishes this level and so goes back.
		tap(level1, "江苏省");
		assertTrue(level1.isFinishing());

		// An unknown parent id makes getCityList report a failed status.
		assertFalse(ApiClient.getCityList(RuntimeEnvironment.getApplication(), 77).status.success);
	}
}
