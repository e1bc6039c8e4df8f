package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCookieSyncManager;
import org.robolectric.util.ReflectionHelpers;

import cn.zhui.client3660921.view.WeShopAroundDetailView;
import cn.zhui.client3660921.view.WeShopAroundView;
import cn.zhui.client3660921.view.WeShopMessageHistroyListView;
import cn.zhui.client3660921.view.WeShopMessageLastListView;
import unnamed.ActionItem;
import unnamed.AroundShop;
import unnamed.InnerItem;
import unnamed.LastMessageItem;
import unnamed.MessageItem;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	@Rule
	public TestServer server = new TestServer();

	/**
	 * Returns null if no alert dialog has been shown. Unlike the helper in OrderCartTest, it does
	 * not check whether the latest dialog is still showing.
	 */
	private static String dialogMessage() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	/**
	 * Opens a chat straight from an intent. A LastMessageItem built from JSON with the given
	 * UserID goes in as ChatTarget, next to the ActionItem from DispatchTest.action(0, 0, 0).
	 */
	private static BaseActivity chat(long userId) throws Exception {
		LastMessageItem target = new LastMessageItem(new JSONObject("{\"UserID\":" + userId + ",\"Title\":\"客服\"}"));
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ActionItem", DispatchTest.action(0, 0, 0)).putExtra("ChatTarget", target);
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void theInboxPagesOnScrollAndAReadChatClearsItsBadgeOnReturn() throws Exception {
		BaseActivity inbox = DispatchTest.screen(DispatchTest.action(271, 0, 0), null, null, null);
		WeShopMessageLastListView view = (WeShopMessageLastListView) DispatchTest.shown(inbox);
		// The inbox's first page holds 20 items. Selecting row 19, the last one, later loads the
		// next page, which brings the total to 23.
		TestServer.waitFor(() -> WeShopMessageLastListView.getItems(view).size() == 20);
		ListView list = WeShopMessageLastListView.getListView(view);
		TestServer.waitFor(() -> list.getChildCount() > 0);
		// The first row shows its unread count as 3 and its time in month-day hour:minute form.
		assertEquals("3", text(list.getChildAt(0), R.id.message_last_unread_badge).getText().toString());
		assertEquals("12-01 11:30", text(list.getChildAt(0), R.id.message_last_time).getText().toString());
		TestServer.waitFor(() -> list.getChildCount() > 0);
		list.setSelection(19);
		TestServer.waitFor(() -> WeShopMessageLastListView.getItems(view).size() == 23);

		list.setSelection(0);
		TestServer.waitFor(() -> list.getFirstVisiblePosition() == 0);
		// Opening the first conversation starts the chat for a result. The chat is built from that
		// same intent so that its result can be passed back to the inbox.
		list.getChildAt(0).performClick();
		Intent opened = shadowOf(inbox).getNextStartedActivityForResult().intent;
		BaseActivity chat = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		WeShopMessageHistroyListView chatView = (WeShopMessageHistroyListView) DispatchTest.shown(chat);
		TestServer.waitFor(() -> WeShopMessageHistroyListView.getMessages(chatView).size() == 11);
		// Finishing the chat sets result code 60235. Passing that result to the inbox makes it
		// reload from the first page, back to 20 items, and the read chat's badge becomes
		// invisible.
		chat.finish();
		assertEquals(60235, shadowOf(chat).getResultCode());
		shadowOf(inbox).receiveResult(opened, 60235, null);
		TestServer.waitFor(() -> WeShopMessageLastListView.getItems(view).size() == 20);
		TestServer.waitFor(() -> list.getChildCount() > 0);
		assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.message_last_unread_badge).getVisibility());

		WeShopMessageLastListView.setPage(view, 5); // a page the server has not: it answers with a failed status
		// The task runs on the test thread, so the flag can be checked as soon as it returns: a
		// page the server refuses must still end the load.
		WeShopMessageLastListView.getLoadTask(view).run();
		assertFalse(WeShopMessageLastListView.isLoading(view));
	}

	@Test
	public void aChatShowsTheNewestAtTheBottomLoadsOlderAboveAndPreviewsItsImages() throws Exception {
		// The chat with user 1001 loads 11 messages, oldest first, so index 10 is the newest and
		// is shown at the bottom.
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) DispatchTest.shown(chat(1001));
		TestServer.waitFor(() -> WeShopMessageHistroyListView.getMessages(view).size() == 11);
		java.util.ArrayList messages = WeShopMessageHistroyListView.getMessages(view);
		assertEquals(0, ((MessageItem) messages.get(0)).id);
		assertEquals(120, ((MessageItem) messages.get(10)).id);
		assertEquals("2026-12-01 10:17:00", ((MessageItem) messages.get(9)).time);
		assertEquals("messages 7 minutes apart hide their time", "", ((MessageItem) messages.get(8)).time);
		ListView list = WeShopMessageHistroyListView.getListView(view);
		list.setSelection(0);
		TestServer.waitFor(() -> true);
		WeShopMessageHistroyListView.setLoading(view, true); // rows laid out while a page loads
		// getView is called once with no row and once with the recycled row of index 10; in both
		// cases a row built while loading must have the result container.
		assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.result_container));
		assertNotNull(list.getAdapter().getView(0, list.getAdapter().getView(10, null, list), list).findViewById(R.id.result_container));
		WeShopMessageHistroyListView.setLoading(view, false);
		// With the server unreachable, tapping the top row to load older messages shows an error
		// dialog. After server.url is restored, the same tap loads again, and 2 older messages
		// make the count 13.
		System.setProperty("server.url", "http://127.0.0.1:9");
		list.getChildAt(0).performClick();
		TestServer.waitFor(() -> dialogMessage() != null);
		System.setProperty("server.url", this.server.url);
		list.getChildAt(0).performClick(); // the page that failed, asked for again
		TestServer.waitFor(() -> WeShopMessageHistroyListView.getMessages(view).size() == 13);
		assertEquals("第1条消息", ((MessageItem) messages.get(0)).text);

		list.setSelection(12);
		TestServer.waitFor(() -> true);
		// The last visible row's image must end up as a bitmap that was not created from a
		// resource and is not the activity's default image, that is, the downloaded picture.
		ImageView image = (ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.message_image);
		TestServer.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && shadowOf(image.getDrawable()).getCreatedFromResId() == -1
				&& ((BitmapDrawable) image.getDrawable()).getBitmap() != WeShopMessageHistroyListView.getActivity(view).defaultImage);
		// Tapping the image opens the preview panel with the message's title and time; the close
		// button hides it again.
		image.performClick();
		View panel = WeShopMessageHistroyListView.getPreviewPanel(view);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("今日菜单", WeShopMessageHistroyListView.getPreviewTitle(view).getText().toString());
		assertEquals("12-01 11:30", WeShopMessageHistroyListView.getPreviewTime(view).getText().toString());
		WeShopMessageHistroyListView.getPreviewCloseButton(view).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void aChatThatCannotLoadShowsWhy() throws Exception {
		// The chat with user 9 cannot be loaded: the error dialog appears and the loading flag is
		// cleared.
		WeShopMessageHistroyListView unknown = (WeShopMessageHistroyListView) DispatchTest.shown(chat(9));
		TestServer.waitFor(() -> "会话不存在".equals(dialogMessage()));
		assertFalse(WeShopMessageHistroyListView.isLoading(unknown));
		// A network failure on a known chat must clear the flag too. The wait only makes sure a
		// dialog other than the first one has appeared.
		System.setProperty("server.url", "http://127.0.0.1:9");
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) DispatchTest.shown(chat(1001));
		TestServer.waitFor(() -> !"会话不存在".equals(dialogMessage()));
		assertEquals(false, WeShopMessageHistroyListView.isLoading(view));
	}

	@Test
	public void nearbyShopsPageByAreaAndKeywordAndOpenTheirDetail() throws Exception {
		// Shops load 10 per page, and selecting row 9 brings a further page of 3.
		BaseActivity activity = DispatchTest.screen(DispatchTest.action(280, 0, 0), null, null, null);
		WeShopAroundView view = (WeShopAroundView) DispatchTest.shown(activity);
		TestServer.waitFor(() -> WeShopAroundView.getShops(view).size() == 10);
		ListView list = WeShopAroundView.getShopList(view);
		TestServer.waitFor(() -> list.getChildCount() > 0);
		// getView with no row reads the first shop's label directly from the adapter.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("满100减20", text(row, R.id.around_item_shop_label).getText().toString());
		list.setSelection(9);
		TestServer.waitFor(() -> WeShopAroundView.getShops(view).size() == 13);

		// Tapping the area text opens a dialog whose view is the area list. Picking position 2
		// reloads the shops for that area, 4 in all, and shows its name.
		WeShopAroundView.getAreaText(view).performClick();
		ListView areas = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		areas.performItemClick(null, 2, 2);
		TestServer.waitFor(() -> WeShopAroundView.getShops(view).size() == 4 && !WeShopAroundView.isLoading(view));
		assertEquals("西城区", WeShopAroundView.getAreaText(view).getText().toString());
		// The earlier row is passed back in, so the check covers a recycled row dropping a label
		// that the new first shop does not have.
		assertEquals("", text(list.getAdapter().getView(0, row, list), R.id.around_item_shop_label).getText().toString());

		// The search action narrows the list to 1 shop. Clearing the text alone, with no search
		// action, brings back the area's 4 shops.
		WeShopAroundView.getSearchInput(view).setText("5号");
		WeShopAroundView.getSearchInput(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestServer.waitFor(() -> WeShopAroundView.getShops(view).size() == 1 && !WeShopAroundView.isLoading(view));
		WeShopAroundView.getSearchInput(view).setText("");
		TestServer.waitFor(() -> WeShopAroundView.getShops(view).size() == 4 && !WeShopAroundView.isLoading(view));

		// The detail screen is started for a result with the shop in the AroundShopDetail extra.
		// Built from that intent, it shows the shop's name in the header and its phone as a text
		// that dials with a tel: URI.
		list.performItemClick(null, 0, 0);
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("湖畔书店", ((AroundShop) detail.getSerializableExtra("AroundShopDetail")).name);
		BaseActivity shop = Robolectric.buildActivity(BaseActivity.class, detail).setup().get();
		TestServer.waitFor(() -> TestServer.clickable(shop.getWindow().getDecorView(), "010-65550002") != null);
		assertEquals("湖畔书店", ((TextView) shop.findViewById(R.id.header_textview)).getText().toString());
		TestServer.clickable(shop.getWindow().getDecorView(), "010-65550002").performClick();
		assertEquals("tel:010-65550002", shadowOf(shop).getNextStartedActivity().getDataString());
	}

	@Test
	public void shopsWithoutAPhoneAWrongAreaOrAnUnknownIdSayWhy() throws Exception {
		BaseActivity activity = DispatchTest.screen(DispatchTest.action(280, 0, 0), null, null, null);
		WeShopAroundView view = (WeShopAroundView) DispatchTest.shown(activity);
		TestServer.waitFor(() -> WeShopAroundView.getShops(view).size() == 10);
		// Position 2 holds a shop without a phone: the placeholder text appears and tapping it
		// starts nothing.
		list(view).performItemClick(null, 2, 2);
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		BaseActivity shop = Robolectric.buildActivity(BaseActivity.class,
				shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
		TestServer.waitFor(() -> TestServer.clickable(shop.getWindow().getDecorView(), "暂无电话") != null);
		shadowOf(activity).clearNextStartedActivities();
		TestServer.clickable(shop.getWindow().getDecorView(), "暂无电话").performClick();
		assertEquals(null, shadowOf(shop).getNextStartedActivity());

		View row = list(view).getAdapter().getView(0, null, list(view));
		ImageView logo = (ImageView) row.findViewById(R.id.around_item_shop_logo);
		TestServer.waitFor(() -> logo.getDrawable() != null);
		// Entry 0 is replaced by a shop that has only an ID, and the old row is bound again; the
		// stale type text and logo must both be cleared.
		WeShopAroundView.getShops(view).set(0, new AroundShop(new JSONObject("{\"ID\":999}")));
		list(view).getAdapter().getView(0, row, list(view)); // a reused row for a shop with no name or logo
		assertEquals("", text(row, R.id.around_item_shop_type).getText().toString());
		assertNull(logo.getDrawable());
		// Opening a shop with that ID fails on the server, so the load-failed dialog is shown.
		list(view).performItemClick(null, 0, 0);
		TestServer.waitFor(() -> "加载失败，请稍后再试".equals(dialogMessage()));

		System.setProperty("server.url", "http://127.0.0.1:9");
		// Run on the test thread with the server unreachable, the load must end with the flag
		// cleared.
		WeShopAroundView.getLoadTask(view).run();
		assertFalse("a load that fails on the network ends", WeShopAroundView.isLoading(view));
		System.setProperty("server.url", this.server.url);
		// The server refuses area ID 7. The task runs on a new thread, and the flag is checked
		// only after its dialog has appeared.
		WeShopAroundView.setSelectedArea(view, new unnamed.AreaItem(new JSONObject("{\"ID\":7,\"Name\":\"新区\"}")));
		new Thread(WeShopAroundView.getLoadTask(view)).start();
		TestServer.waitFor(() -> "区域不存在".equals(dialogMessage()));
		assertFalse("a failed page ends its load", WeShopAroundView.isLoading(view));
	}

	/**
	 * Builds a shop detail page from an AroundShop that has only a name and returns its WebView.
	 */
	private static WebView shopPage() throws Exception {
		BaseActivity shop = DispatchTest.screen(DispatchTest.action(0, 0, 0), "AroundShopDetail",
				new AroundShop(new JSONObject("{\"Name\":\"湖畔书店\"}")), null);
		return WeShopAroundDetailView.getWebView((WeShopAroundDetailView) DispatchTest.shown(shop));
	}

	@Test
	public void aShopPagesLinksOpenTheHomesGroupsAndActions() throws Exception {
		// The home screen is started and loaded first, because the actionitems: link is expected
		// to open a group from the home screen's data.
		main home = Robolectric.buildActivity(main.class).setup().get();
		TestServer.waitFor(() -> main.getData(home) != null);
		WebView web = shopPage();
		BaseActivity shop = (BaseActivity) web.getContext();
		// shouldOverrideUrlLoading must return true for both schemes. actionitems:81 starts
		// actionId 811 with a three-item InnerItem group, and action:1 starts the action with the
		// asserted title.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actionitems:81"));
		Intent group = TestServer.started(shop);
		assertEquals(811, ((ActionItem) group.getSerializableExtra("ActionItem")).actionId);
		assertEquals(3, ((InnerItem) group.getSerializableExtra("InnerItem")).group.items.size());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:1"));
		assertEquals("关于我们", ((ActionItem) TestServer.started(shop).getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void aShopPageFinishesLoadingInANewlyStartedApp() throws Exception {
		ReflectionHelpers.setStaticField(ShadowCookieSyncManager.class, "sRef", null); // as in a new process
		// onCreate runs again so the app repeats its startup with the cookie sync manager unset.
		// The page-finished callback must still turn network image blocking off.
		RuntimeEnvironment.getApplication().onCreate();
		WebView web = shopPage();
		shadowOf(web).getWebViewClient().onPageFinished(web, this.server.url + "/web/Page.html?id=hybrid");
		assertFalse(web.getSettings().getBlockNetworkImage());
	}

	private static ListView list(WeShopAroundView view) {
		return WeShopAroundView.getShopList(view);
	}
}
