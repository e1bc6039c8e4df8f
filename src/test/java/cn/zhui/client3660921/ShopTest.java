/*
 * Drives the goods detail page, cart, storefront and album screens against the TestServer rule. A
 * detail page is reached either by launching a goods ActionItem and following the started activity
 * with next, or through page(), which fetches the detail JSON over HttpClient and hands it to a
 * DispatchTest host as a DetailPageConfig. Taps find views by their visible text, state is read
 * through static accessors on the views, and asynchronous results are awaited with
 * TestServer.waitFor. toastAfter tells a new toast from the one before, and started compares
 * thread snapshots to see which background threads a page leaves running.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3660921.component.MyBorderTextView;
import cn.zhui.client3660921.view.WeShopCartView;
import cn.zhui.client3660921.view.WeShopDetailPageView;
import cn.zhui.client3660921.view.WeShopShopHomeView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.CommentItem;
import unnamed.DetailPageConfig;
import unnamed.HttpClient;
import unnamed.PicItem;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Rule
	public TestServer server = new TestServer();

	/**
	 * Context used for HttpClient requests, common parameters and string resources.
	 */
	private Context app = RuntimeEnvironment.getApplication();

	@Before
	public void logIn() throws Exception {
		this.server.logIn();
	}

	/**
	 * The ItemID parameter is the only one set; launching and page() both use this form.
	 */
	static ActionItem goods(int itemId) {
		ActionItem item = DispatchTest.action(ActionItem.TYPE_GOODS, 0, 0);
		item.actionParam = "&ItemID=" + itemId;
		return item;
	}

	/** Opens the screen that the action (or a tap on the view) starts from the activity. */
	static BaseActivity next(BaseActivity from) throws Exception {
		// The start follows an asynchronous load, so the helper waits, then takes the intent off
		// the queue so the next call sees a later start; the screen is always built as a
		// BaseActivity whatever class the intent names.
		TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private WeShopDetailPageView page(int itemId) throws Exception {
		// The three trailing arguments are passed to HttpClient.request as given, and AppConfig's
		// common parameters are appended to the URL.
		DetailPageConfig detail = new DetailPageConfig(HttpClient.request(this.app, this.server.url
				+ "/weshop/item/WsItemDetails.aspx?ItemID=" + itemId + AppConfig.getCommonParams(this.app), 0, false, false));
		return (WeShopDetailPageView) DispatchTest.shown(DispatchTest.screen(goods(itemId), "WeShopItemInfo", detail, null));
	}

	private static void tap(View root, String text) {
		TestServer.clickable(root, text).performClick();
	}

	private static void choose(WeShopDetailPageView view, int first, int second) {
		// A negative index leaves that row alone; clicking an already chosen option clears it,
		// which the spec test relies on.
		if (first >= 0) {
			WeShopDetailPageView.getFirstOptions(view)[first].performClick();
		}
		if (second >= 0) {
			WeShopDetailPageView.getSecondOptions(view)[second].performClick();
		}
	}

	static String toastAfter(String before) throws Exception {
		// A toast counts only if its text differs from before, so each call passes the previous
		// toast; a repeat of the same text cannot be detected.
		TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(before));
		return ShadowToast.getTextOfLatestToast();
	}

	/** The threads not among before that run now and are named so (a pool made for one task: "pool-") or run that class. */
	static java.util.List<Thread> started(java.util.Set<Thread> before, String name) {
		java.util.List<Thread> found = new java.util.ArrayList<>();
		// Threads present in the snapshot are skipped; a new thread matches by the start of its
		// name or by any frame of its stack containing the text.
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (!before.contains(thread.getKey()) && (thread.getKey().getName().startsWith(name)
					|| java.util.Arrays.toString(thread.getValue()).contains(name))) {
				found.add(thread.getKey());
			}
		}
		return found;
	}

	@Test
	public void thePicturesStepOnUntilThePageLeavesItsWindowAndTheCartCountLeavesNoPool() throws Exception {
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		WeShopDetailPageView view = page(1);
		// The picture auto-scroll runs on its own thread; the page must not create a "pool-"
		// thread as well.
		TestServer.waitFor(() -> !started(before, "AutoScrollRunnable").isEmpty());
		Thread timer = started(before, "AutoScrollRunnable").get(0);
		assertTrue(started(before, "pool-").isEmpty());
		((android.view.ViewGroup) view.getParent()).removeView(view);
		TestServer.waitFor(() -> !timer.isAlive());
	}

	@Test
	public void aGoodsActionOpensItsPageAndAChosenSkuGoesIntoTheCartShownByTheCartButton() throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, goods(1), null);
		WeShopDetailPageView view = (WeShopDetailPageView) DispatchTest.shown(next(host));
		assertTrue(TestServer.clickable(view, "纯棉T恤") != null && TestServer.clickable(view, "¥59.00") != null);
		// The first tap only opens the spec panel, so the test waits until it is expanded and no
		// longer animating.
		tap(view, "加入购物车");
		TestServer.waitFor(() -> !WeShopDetailPageView.isCollapsed(view) && !WeShopDetailPageView.isAnimating(view));
		assertEquals(View.VISIBLE, WeShopDetailPageView.getExpandView(view).getVisibility());
		choose(view, 0, 1);
		// Colour 0 with size 1 has three in stock.
		assertEquals("库存3件", WeShopDetailPageView.getStockText(view).getText().toString());
		tap(view, "加入购物车");
		TestServer.waitFor(() -> "1".contentEquals(WeShopDetailPageView.getCartCountText(view).getText()));
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals(1, MyApplication.cartCount);

		tap(view, "购物车");
		BaseActivity cartScreen = next(WeShopDetailPageView.getActivity(view));
		WeShopCartView cart = (WeShopCartView) DispatchTest.shown(cartScreen);
		// Measuring and laying out the cart creates its rows so their texts can be found.
		cart.measure(0, 0);
		cart.layout(0, 0, 480, 800);
		for (String text : new String[] { "纯棉T恤", "白色 L", "¥59.00", "×1", "有货" }) {
			assertTrue(text, TestServer.clickable(cart, text) != null);
		}
	}

	@Test
	public void specsDisableUnsoldPairsAndSetStockCapPriceAndTotal() throws Exception {
		WeShopDetailPageView view = page(1);
		MyBorderTextView[] colours = WeShopDetailPageView.getFirstOptions(view);
		MyBorderTextView[] sizes = WeShopDetailPageView.getSecondOptions(view);
		// Colour 1 disables size 2, a pair that is not sold, and with one row chosen there is no
		// SKU yet (-1).
		choose(view, 1, -1);
		assertFalse(sizes[2].isEnabled());
		assertTrue(sizes[0].isEnabled() && sizes[1].isEnabled());
		assertEquals(-1L, WeShopDetailPageView.getSkuId(view));
		// Tapping colour 1 again clears it and re-enables size 2.
		choose(view, 1, -1);
		assertTrue(sizes[2].isEnabled());
		choose(view, -1, 2);
		assertFalse(colours[1].isEnabled());
		WeShopDetailPageView.getNumberPicker(view).setCount(2);
		// Colour 0 with size 2 is SKU 13 with one in stock, so the count of 2 drops to 1, the
		// picker's max becomes 1 and the total is 65.00.
		choose(view, 0, -1);
		assertEquals(1, WeShopDetailPageView.getNumberPicker(view).getValue());
		assertEquals(13L, WeShopDetailPageView.getSkuId(view));
		assertEquals("库存1件", WeShopDetailPageView.getStockText(view).getText().toString());
		assertEquals(1, cn.zhui.client3660921.component.MyRange.getMax(WeShopDetailPageView.getNumberPicker(view)));
		assertEquals("¥65.00", WeShopDetailPageView.getTotalPriceText(view).getText().toString());
		WeShopDetailPageView.getNumberPicker(view).setCount(2);
		assertEquals("1", cn.zhui.client3660921.component.MyRange.getInput(WeShopDetailPageView.getNumberPicker(view)).getText().toString());
		// Size 1 gives SKU 12 and re-enables colour 1; at count 2 the total is 118.00, i.e. 59.00
		// each.
		choose(view, -1, 1);
		assertEquals(12L, WeShopDetailPageView.getSkuId(view));
		assertTrue(colours[1].isEnabled());
		WeShopDetailPageView.getNumberPicker(view).setCount(2);
		assertEquals("¥118.00", WeShopDetailPageView.getTotalPriceText(view).getText().toString());
		// Clearing the size drops the SKU to -1 but leaves the last total showing.
		choose(view, -1, 1);
		assertEquals(-1L, WeShopDetailPageView.getSkuId(view));
		assertEquals("¥118.00", WeShopDetailPageView.getTotalPriceText(view).getText().toString());
	}

	@Test
	public void theCartRefusesAMissingSpecAPassedStockAGuestAndAFailedRequest() throws Exception {
		WeShopDetailPageView view = page(1);
		// The first tap opens the panel; the second, with no spec chosen, is refused.
		tap(view, "加入购物车");
		TestServer.waitFor(() -> !WeShopDetailPageView.isCollapsed(view));
		tap(view, "加入购物车");
		assertEquals("请选择商品规格", toastAfter(null));
		choose(view, 0, 1);
		// All three in stock go into the cart, so another add is told none are left and the count
		// stays 3.
		WeShopDetailPageView.getNumberPicker(view).setCount(3);
		tap(view, "加入购物车");
		assertEquals("已加入购物车", toastAfter("请选择商品规格"));
		tap(view, "加入购物车");
		assertEquals("库存不足，最多还能购买0件", toastAfter("已加入购物车"));
		assertEquals("3", WeShopDetailPageView.getCartCountText(view).getText().toString());
		// An empty login string is refused before any request; a refused connection shows the
		// exception text and closes the progress dialog.
		AppConfig.loginStr = "";
		tap(view, "加入购物车");
		assertEquals("请先登录", toastAfter("库存不足，最多还能购买0件"));
		System.setProperty("server.url", "http://127.0.0.1:9");
		tap(view, "加入购物车");
		assertTrue(toastAfter("请先登录").contains("refused"));
		TestServer.waitFor(() -> !WeShopDetailPageView.getProgressDialog(view).isShowing());
	}

	@Test
	public void buyingNeedsALoginThenOpensTheOrderConfirmationWithTheSkuAndCount() throws Exception {
		WeShopDetailPageView view = page(2);
		BaseActivity activity = WeShopDetailPageView.getActivity(view);
		tap(view, "立即购买");
		TestServer.waitFor(() -> !WeShopDetailPageView.isAnimating(view));
		// Item 2 needs only a colour: colour 0 alone selects SKU 21.
		choose(view, 0, -1);
		// Logged out, buying shows the login toast and starts nothing; after logging in the order
		// screen gets an action of type 230 with item, SKU and count in its parameter.
		MyApplication.isLoggedIn = false;
		tap(view, "立即购买");
		assertEquals(this.app.getString(R.string.login_required), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).peekNextStartedActivity());
		this.server.logIn();
		tap(view, "立即购买");
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(230, ((ActionItem) order.getSerializableExtra("ActionItem")).type);
		assertEquals("&ItemID=2&SkuID=21&BuyCount=1", order.getStringExtra("ActionParam"));
	}

	@Test
	public void favouritingSwitchesTheLabelBothWaysAndIsKept() throws Exception {
		WeShopDetailPageView view = page(3);
		tap(view, "收藏");
		TestServer.waitFor(() -> "已收藏".contentEquals(WeShopDetailPageView.getFavoriteText(view).getText()));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// A freshly fetched page of the same item shows that the server kept the favourite.
		assertTrue(WeShopDetailPageView.getDetail(page(3)).favorite.favorited);
		tap(view, "已收藏");
		TestServer.waitFor(() -> "收藏".contentEquals(WeShopDetailPageView.getFavoriteText(view).getText()));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(WeShopDetailPageView.getDetail(page(3)).favorite.favorited);
	}

	private static CommentItem comment(WeShopDetailPageView view, int position) {
		return (CommentItem) WeShopDetailPageView.getCommentAdapter(view).getItem(position);
	}

	private static void send(WeShopDetailPageView view, String text) {
		WeShopDetailPageView.getCommentInput(view).setText(text);
		tap(view, "发送");
	}

	@Test
	public void aSentCommentGoesOnTopOfTheLatestThreeAndARowReplies() throws Exception {
		WeShopDetailPageView view = page(1);
		tap(view, "评论");
		// The "评论" tab puts the input inside a MySendMessage bar and shows the item's two
		// comments.
		assertTrue(WeShopDetailPageView.getCommentInput(view).getParent() instanceof cn.zhui.client3660921.component.MySendMessage);
		ListView list = WeShopDetailPageView.getCommentListView(view);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		send(view, "第一条");
		TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
		// A new comment goes on top and the list stays at three, so the oldest drops off; the
		// input is cleared after each send.
		send(view, "第二条");
		TestServer.waitFor(() -> "第二条".equals(comment(view, 0).content));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("第一条", comment(view, 1).content);
		assertEquals("", WeShopDetailPageView.getCommentInput(view).getText().toString());

		View row = WeShopDetailPageView.getCommentAdapter(view).getView(2, null, list);
		// The reply icon fills the input with the row author's mention prefix.
		row.findViewById(R.id.comment_reply_icon).performClick();
		assertEquals("@小王:", WeShopDetailPageView.getCommentInput(view).getText().toString());
		send(view, "@小王:谢谢");
		TestServer.waitFor(() -> "@小王:谢谢".equals(comment(view, 0).content));
		// An empty comment is refused with an alert rather than sent.
		send(view, "");
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("请输入评论内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void onlyOwnCommentsDeleteAndTheLastOneLeavesTheEmptyNote() throws Exception {
		// Item 4 has no comments, so the empty note shows until a comment is sent.
		WeShopDetailPageView view = page(4);
		TextView empty = WeShopDetailPageView.getEmptyTextView(view);
		assertEquals(this.app.getString(R.string.comment_list_empty), empty.getText().toString());
		send(view, "好杯子");
		TestServer.waitFor(() -> WeShopDetailPageView.getCommentAdapter(view) != null);
		assertEquals(View.GONE, WeShopDetailPageView.getEmptyLayout(view).getVisibility());
		ListView list = WeShopDetailPageView.getCommentListView(view);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		// The only row is the user's own, so its delete works; the note returns and the server's
		// history for the item is empty.
		list.getChildAt(0).findViewById(R.id.comment_delete).performClick();
		TestServer.waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(0, WeShopDetailPageView.getDetail(page(4)).history.items.size());

		WeShopDetailPageView other = page(1);
		View row = WeShopDetailPageView.getCommentAdapter(other).getView(0, null, list);
		// On another user's comment the delete button is hidden, and a click on it anyway is
		// answered with an alert.
		assertEquals(View.GONE, row.findViewById(R.id.comment_delete).getVisibility());
		row.findViewById(R.id.comment_delete).performClick();
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("只能删除自己的评论", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theShopBlockOpensTheStorefrontWhoseCellsOpenTheirGoods() throws Exception {
		WeShopDetailPageView view = page(1);
		// The "店铺" tab shows the shop block, whose name opens the storefront.
		tap(view, "店铺");
		tap(view, "小城好店");
		WeShopShopHomeView shop = (WeShopShopHomeView) DispatchTest.shown(next(WeShopDetailPageView.getActivity(view)));
		// The storefront's list is its second child; each row holds two goods cells.
		ListView rows = (ListView) shop.getChildAt(1);
		assertEquals(2, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("陶瓷马克杯", ((TextView) row.findViewById(R.id.shop_item_name_second)).getText().toString());
		assertEquals("¥12.00", ((TextView) row.findViewById(R.id.shop_item_price_first)).getText().toString());
		// The first cell of the second row opens that goods' page.
		row.findViewById(R.id.shop_home_item_first).performClick();
		BaseActivity soap = next(BaseActivity.class.cast(shop.getContext()));
		assertEquals("手工香皂", WeShopDetailPageView.getDetail((WeShopDetailPageView) DispatchTest.shown(soap)).goods.title);

		tap(view, "帆布包  ¥35.50");
		assertEquals(ActionItem.TYPE_GOODS, ((ActionItem) next(WeShopDetailPageView.getActivity(view))
				.getIntent().getSerializableExtra("ActionItem")).type);
		// A failed refresh shows the network alert and keeps the two rows already loaded.
		System.setProperty("server.url", "http://127.0.0.1:9");
		tap(shop, this.app.getString(R.string.menu_refresh));
		TestServer.waitFor(() -> this.app.getString(R.string.network_error).equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(2, rows.getAdapter().getCount());
	}

	@Test
	public void allPicturesShowTheShopsPictureWallInTheAlbum() throws Exception {
		WeShopDetailPageView view = page(1);
		tap(view, "店铺");
		tap(view, "全部图片");
		// The pictures screen forwards to AlbumActivity and finishes itself.
		BaseActivity pictures = next(WeShopDetailPageView.getActivity(view));
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(pictures).getNextStartedActivity()).setup().get();
		assertEquals(((PicItem) WeShopDetailPageView.getDetail(view).pictures.get(0)).imageUrl, AlbumActivity.getPicList(album)[0]);
		assertEquals("1/1", AlbumActivity.getIndexView(album).getText().toString());
		assertTrue(pictures.isFinishing());
	}

	@Test
	public void failedLoadsShowTheServersMessageOrTheGeneralOne() throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, goods(99), null);
		// A missing item shows the server's message.
		TestServer.waitFor(() -> "商品不存在或已下架".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		ActionItem shop = DispatchTest.action(ActionItem.TYPE_SHOP, 0, 0);
		shop.actionParam = "&shopId=9";
		ActionLauncher.launch(host, shop, null);
		TestServer.waitFor(() -> "店铺不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		AppConfig.loginStr = "";
		ActionLauncher.launch(host, DispatchTest.action(ActionItem.TYPE_CART, 0, 0), null);
		TestServer.waitFor(() -> "请先登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// A refused connection shows the general failure text, and none of these launches starts a
		// screen.
		System.setProperty("server.url", "http://127.0.0.1:9");
		ActionLauncher.launch(host, goods(1), null);
		TestServer.waitFor(() -> this.app.getString(R.string.fail).equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertNull(shadowOf(host).peekNextStartedActivity());
	}
}
