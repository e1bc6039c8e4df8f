/*
 * Robolectric tests for the paged CListView, which is opened with its first page already fetched
 * from the TestServer rule. Each test opens its own view and reaches into it through CListView's
 * static accessors to check paging, row clicks, reloads after activity results and removal of
 * rows. Loads after the first one run asynchronously, so assertions poll with TestServer.waitFor
 * instead of reading the adapter at once.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3660921.component.XListView;
import cn.zhui.client3660921.view.CListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CListViewTest {
	@Rule
	public TestServer server = new TestServer();

	private Context app = RuntimeEnvironment.getApplication();

	/**
	 * Fetches page 1 synchronously with ApiClient.loadList and passes it to DispatchTest.screen
	 * under the "ListInfo" key, so the view starts with that page in its adapter and no first
	 * request is needed.
	 */
	private CListView open(ActionItem item) throws Exception {
		BaseActivity activity = DispatchTest.screen(item, "ListInfo", ApiClient.loadList(this.app, item, "", 1, 0, false), null);
		return (CListView) DispatchTest.shown(activity);
	}

	private static int rows(CListView view) {
		return CListView.getListAdapter(view).getCount();
	}

	/**
	 * Fakes a scroll whose visible window ends on the final item: the total is one more than the
	 * row count, so 10 rows give onScroll(list, 6, 5, 11), where 6 + 5 equals 11.
	 */
	private static void scrollToEnd(CListView view) {
		XListView list = CListView.getCartList(view);
		int total = rows(view) + 1;
		list.onScroll(list, total - 5, 5, total);
	}

	@Test
	public void theNextPageLoadsAtTheEndOfTheListAndFromTheFooter() throws Exception {
		// List 101 serves pages of 10 and then a short page of 5, so the counts run 10, 20 and 25
		// as pages 1 to 3 arrive.
		CListView view = open(DispatchTest.action(1, 101, 5));
		assertEquals(10, rows(view));
		scrollToEnd(view);
		TestServer.waitFor(() -> rows(view) == 20);
		assertEquals("本地新闻第11条", ((unnamed.FeedItem) CListView.getListAdapter(view).getItem(10)).title);
		// Here 0 + 5 is well short of 21, so this scroll is not at the end; the page must stay 2,
		// proving that only scrolling to the end loads more.
		CListView.getCartList(view).onScroll(CListView.getCartList(view), 0, 5, 21);
		assertEquals(2, CListView.getPage(view));

		// A footer click loads the next page without scrolling. After the short third page, the
		// footer's innermost first child has a height of 0.
		CListView.getFooterView(view).performClick();
		TestServer.waitFor(() -> rows(view) == 25);
		assertEquals(3, CListView.getPage(view));
		assertEquals(0, ((android.view.ViewGroup) CListView.getFooterView(view).getChildAt(0)).getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void aFailedPageKeepsThePageNumber() throws Exception {
		CListView view = open(DispatchTest.action(1, 101, 5));
		// Points the server property at an endpoint that cannot answer, so the next page request
		// fails. The failure shows an alert and must leave the page number and the rows as they
		// were.
		System.setProperty("server.url", "http://127.0.0.1:9");
		scrollToEnd(view);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(1, CListView.getPage(view));
		assertEquals(10, rows(view));
	}

	@Test
	public void aRowOpensItsAction() throws Exception {
		CListView view = open(DispatchTest.action(1, 101, 5));
		// A row built with a null convertView handles its own click. Position 2 starts an activity
		// whose ActionItem has sourceId "3" and which carries HtmlPageInfo.
		View row = CListView.getListAdapter(view).getView(2, null, CListView.getCartList(view));
		row.performClick();
		TestServer.waitFor(() -> shadowOf(CListView.getActivity(view)).peekNextStartedActivity() != null);
		Intent opened = shadowOf(CListView.getActivity(view)).getNextStartedActivity();
		assertEquals("3", ((ActionItem) opened.getSerializableExtra("ActionItem")).sourceId);
		assertTrue(opened.hasExtra("HtmlPageInfo"));
	}

	@Test
	public void aResultOfActionCode261OrAChangeReloadsTheList() throws Exception {
		ActionItem item = DispatchTest.action(1, 101, 5);
		// With actionCode 261, a result with request code 1 and result code 0 changes nothing.
		// Request code 60234, or result code 60235, reloads from page 1, dropping the 20 rows back
		// to 10.
		item.actionCode = 261;
		CListView view = open(item);
		scrollToEnd(view);
		TestServer.waitFor(() -> rows(view) == 20);
		CListView.getActivity(view).onActivityResult(1, 0, null);
		assertEquals(20, rows(view));
		CListView.getActivity(view).onActivityResult(60234, 0, null);
		TestServer.waitFor(() -> rows(view) == 10);

		scrollToEnd(view);
		TestServer.waitFor(() -> rows(view) == 20);
		CListView.getActivity(view).onActivityResult(1, 60235, null);
		TestServer.waitFor(() -> rows(view) == 10);
		assertEquals(1, CListView.getPage(view));
	}

	/**
	 * A long press only opens a confirmation dialog; the row is removed after the positive button
	 * is pressed, and the removal is asynchronous.
	 */
	private void removeRow(CListView view, int position) throws Exception {
		View row = CListView.getListAdapter(view).getView(position, null, CListView.getCartList(view));
		row.performLongClick();
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void removingRowsAsksFirstAndEndsWithTheEmptyMessage() throws Exception {
		this.server.logIn();
		CListView view = open(DispatchTest.action(1, 102, 6));
		assertEquals(3, rows(view));
		removeRow(view, 0);
		TestServer.waitFor(() -> rows(view) == 2);
		assertEquals(2, ApiClient.loadList(this.app, DispatchTest.action(1, 102, 6), "", 1, 0, false).feedItems.size());
		removeRow(view, 0);
		TestServer.waitFor(() -> rows(view) == 1);
		removeRow(view, 0);
		TestServer.waitFor(() -> rows(view) == 0);
		assertEquals(View.VISIBLE, CListView.getEmptyLayout(view).getVisibility());
		assertEquals("列表是空的", ((TextView) view.findViewById(R.id.cart_empty_text)).getText().toString());
		// Once the last row is gone, the empty layout shows one message; a fresh loadData replaces
		// it with the text the server's empty list brings.
		CListView.loadData(view, CListView.getActivity(view));
		TestServer.waitFor(() -> "暂无内容".equals(((TextView) view.findViewById(R.id.cart_empty_text)).getText().toString()));

		// Launching the same, now empty, list action shows the empty text in an alert and starts
		// no activity.
		unnamed.ActionLauncher.launch(CListView.getActivity(view), DispatchTest.action(1, 102, 6), null);
		TestServer.waitFor(() -> "暂无内容".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(null, shadowOf(CListView.getActivity(view)).peekNextStartedActivity());

		// The empty layout's back-to-main button starts main with CLEAR_TOP and SINGLE_TOP, so it
		// returns to an existing main screen.
		TestServer.clickable(CListView.getEmptyLayout(view), this.app.getString(R.string.backToMain)).performClick();
		Intent home = shadowOf(CListView.getActivity(view)).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void aRemovalTheServerRefusesLeavesTheRow() throws Exception {
		// Clearing loginStr makes the server refuse the removal. The refusal comes back as an
		// alert and the row count stays at 3.
		AppConfig.loginStr = "";
		CListView view = open(DispatchTest.action(1, 102, 6));
		removeRow(view, 0);
		TestServer.waitFor(() -> "请先登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(3, rows(view));
		CListView plain = open(DispatchTest.action(1, 101, 5));
		// Rows of list 101 are not long-clickable, so only list 102 offers removal at all.
		assertEquals(false, CListView.getListAdapter(plain).getView(0, null, CListView.getCartList(plain)).isLongClickable());
	}
}
