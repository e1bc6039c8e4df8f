/*
 * Robolectric tests drive the gallery, the image-and-text grid and the coupon list screen against
 * the TestServer rule. Gallery and grid tests open their view from a first page loaded with
 * ApiClient.loadList. Coupon tests instead launch through ActionLauncher from a home screen and
 * build the started activity from its intent. Each group covers item and tab clicks that reload
 * data, next-page loads started by scroll or selection events, and failures. Those failures come
 * either from a bad request parameter, answered with the server's status message, or from pointing
 * server.url at an address where requests fail.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3660921.view.CListGalleryView;
import cn.zhui.client3660921.view.CListGridImgTxtView;
import cn.zhui.client3660921.view.MListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.FeedItem;
import unnamed.ShopItem;

/** The gallery, the image-and-text grid and the coupon/item list, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Lists2Test {
	/**
	 * JUnit makes a new test object for each test method, so each test gets its own rule instance.
	 */
	@Rule
	public TestServer server = new TestServer();

	private Context app = RuntimeEnvironment.getApplication();

	private View open(int actionId, int displayType, String param) throws Exception {
		ActionItem item = DispatchTest.action(1, actionId, displayType);
		item.actionParam = param;
		return DispatchTest.shown(DispatchTest.screen(item, "ListInfo", ApiClient.loadList(this.app, item, "", 1, 0, false), null));
	}

	/**
	 * Returns the title of the ActionItem carried by the activity that was started last, which is
	 * how the tests tell which action a click opened.
	 */
	private static String opened(BaseActivity activity) throws InterruptedException {
		return ((ActionItem) TestServer.started(activity).getSerializableExtra("ActionItem")).title;
	}

	/**
	 * Loads show a ProgressDialog first, so this waits past it for the status or error dialog that
	 * follows.
	 */
	private static AlertDialog dialog() throws InterruptedException {
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static View cell(AdapterView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Adapter items(CListGalleryView view) {
		return CListGalleryView.getGallery(view).getAdapter();
	}

	@Test
	public void galleryThumbnailsAndTitlesReloadItWithTheirParameterAndTheReloadedItemsPageOn() throws Exception {
		CListGalleryView view = (CListGalleryView) open(821, 2, "");
		assertEquals(2, items(view).getCount());
		cell(CListGalleryView.getGallery(view), 1).performClick();
		TestServer.waitFor(() -> items(view) instanceof unnamed.GalleryImageAdapter);
		assertEquals(3, items(view).getCount());
		View card = cell(CListGalleryView.getGallery(view), 0);
		assertEquals("蓝牙耳机", text(card, R.id.feed_item_text));
		assertEquals(this.app.getString(R.string.rmbtoken_str) + "199.00", text(card, R.id.feed_item_price));
		TextView original = (TextView) card.findViewById(R.id.feed_item_orice);
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(View.GONE, cell(CListGalleryView.getGallery(view), 1).findViewById(R.id.feed_item_orice).getVisibility());

		// Clicking title 0 in the strip reloads 4 items, selects index 0 and colours that title
		// orange. Selecting position 3, the last item, then loads the next page, giving 6 items.
		GridView titles = (GridView) ((ViewGroup) view).getChildAt(0);
		cell(titles, 0).findViewById(R.id.big_item_title).performClick();
		TestServer.waitFor(() -> items(view).getCount() == 4 && ((FeedItem) items(view).getItem(0)).title.equals("湖光山色"));
		assertEquals(0, CListGalleryView.getSelectedIndex(view));
		assertEquals(this.app.getResources().getColor(R.color.orange),
				((TextView) cell(titles, 0).findViewById(R.id.big_item_title)).getCurrentTextColor());
		assertEquals("摄影作品：湖光山色", text(cell(CListGalleryView.getGallery(view), 0), R.id.feed_view_image_desc));
		Gallery gallery = CListGalleryView.getGallery(view);
		gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 3, 3);
		TestServer.waitFor(() -> items(view).getCount() == 6);
	}

	@Test
	public void theLastGalleryItemLoadsTheNextPageAndAnItemOpensItsDefaultAction() throws Exception {
		CListGalleryView view = (CListGalleryView) open(821, 2, "&Cat=1");
		Gallery gallery = CListGalleryView.getGallery(view);
		AdapterView.OnItemSelectedListener selection = gallery.getOnItemSelectedListener();
		// Selecting position 2 of the 4 Cat=1 items does not load anything, so the page stays at
		// 1. Selecting position 3, the last one, loads page 2.
		selection.onItemSelected(gallery, null, 2, 2);
		assertEquals(1, CListGalleryView.getPageIndex(view));
		selection.onItemSelected(gallery, null, 3, 3);
		TestServer.waitFor(() -> items(view).getCount() == 6);
		assertEquals(2, CListGalleryView.getPageIndex(view));

		BaseActivity activity = CListGalleryView.getActivity(view);
		// Positions 1 and 0 open their items' default actions, and position 6, one past the last
		// index, starts nothing.
		gallery.getOnItemClickListener().onItemClick(gallery, null, 1, 1);
		assertEquals("古镇夜景（大图）", opened(activity));
		gallery.getOnItemClickListener().onItemClick(gallery, null, 0, 0);
		assertEquals("湖光山色", opened(activity));
		gallery.getOnItemClickListener().onItemClick(gallery, null, 6, 6);
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void aFailedGalleryLoadOffersItsChoicesOrRetryAndClose() throws Exception {
		CListGalleryView view = (CListGalleryView) open(821, 2, "");
		// An unknown category makes the server return a failed status. Its message becomes the
		// dialog title and the dialog offers one choice, while the gallery keeps its 2 items.
		CListGalleryView.getRequestItem(view).actionParam = "&Cat=9";
		CListGalleryView.reload(view);
		AlertDialog status = dialog();
		assertEquals("该分类不存在", shadowOf(status).getTitle().toString());
		assertEquals(1, status.getListView().getAdapter().getCount());
		assertFalse(CListGalleryView.isLoading(view));
		assertEquals(2, items(view).getCount());

		System.setProperty("server.url", "http://127.0.0.1:9");
		ShadowAlertDialog.reset();
		CListGalleryView.reload(view);
		AlertDialog error = dialog();
		TestServer.press(error, AlertDialog.BUTTON_POSITIVE);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(CListGalleryView.getActivity(view).isFinishing());
	}

	private static Adapter cells(CListGridImgTxtView view) {
		return CListGridImgTxtView.gridView(view).getAdapter();
	}

	@Test
	public void gridCellsPageTabsSwitchThemAndImageCellsOpenTheirSubLevel() throws Exception {
		CListGridImgTxtView view = (CListGridImgTxtView) open(822, 3, "");
		GridView grid = CListGridImgTxtView.gridView(view);
		assertEquals(2, grid.getNumColumns());
		assertEquals(6, cells(view).getCount());
		new unnamed.GridScrollListener(view).onScroll(grid, 2, 4, 6);
		TestServer.waitFor(() -> cells(view).getCount() == 8);

		// Tab 1 reloads with 4 cells. Cell 0 shows a badge, its background colour and a price with
		// the rmbtoken_str prefix; cell 2 has no badge and cell 1 has no original price, so those
		// views are GONE.
		GridView tabs = (GridView) ((ViewGroup) view).getChildAt(0);
		TestServer.clickable(cell(tabs, 1), "热卖").performClick();
		TestServer.waitFor(() -> cells(view).getCount() == 4);
		View dress = cell(grid, 0);
		assertEquals("5折", text(dress, R.id.item_badge));
		assertEquals(-7500403, ((ColorDrawable) dress.findViewById(R.id.item_badge).getBackground()).getColor());
		assertEquals(this.app.getString(R.string.rmbtoken_str) + "129.00", text(dress, R.id.item_price));
		assertEquals(View.GONE, cell(grid, 2).findViewById(R.id.item_badge).getVisibility());
		assertEquals(View.GONE, cell(grid, 1).findViewById(R.id.item_original_price).getVisibility());
		dress.performClick();
		assertEquals("限时连衣裙", opened(CListGridImgTxtView.activity(view)));

		// Tab 2 switches the grid to an ImageAdapter. Clicking image cell 1 then loads that cell's
		// sub-level into a GridItemAdapter of 3 items.
		TestServer.clickable(cell(tabs, 2), "分类").performClick();
		TestServer.waitFor(() -> cells(view) instanceof unnamed.ImageAdapter);
		assertEquals(2, CListGridImgTxtView.selectedIndex(view));
		cell(grid, 1).performClick();
		TestServer.waitFor(() -> cells(view) instanceof unnamed.GridItemAdapter);
		assertEquals("数码好物1", ((FeedItem) cells(view).getItem(0)).title);
		assertEquals(3, cells(view).getCount());
	}

	@Test
	public void aFailedGridLoadOffersItsChoicesOrRetryAndExit() throws Exception {
		CListGridImgTxtView view = (CListGridImgTxtView) open(822, 3, "");
		// An unknown item id brings a status dialog titled with the server's message and leaves
		// the 6 cells in place.
		CListGridImgTxtView.requestParams(view).itemId = "s9";
		CListGridImgTxtView.reload(view);
		AlertDialog status = dialog();
		assertEquals("该分类不存在", shadowOf(status).getTitle().toString());
		assertEquals(6, cells(view).getCount());

		System.setProperty("server.url", "http://127.0.0.1:9");
		ShadowAlertDialog.reset();
		CListGridImgTxtView.reload(view);
		AlertDialog error = dialog();
		TestServer.press(error, AlertDialog.BUTTON_POSITIVE);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(CListGridImgTxtView.activity(view).isFinishing());
	}

	/**
	 * Builds an action for screen 823 whose List parameter chooses which list the server returns.
	 */
	private static ActionItem couponAction(String list) {
		ActionItem item = DispatchTest.action(270, 823, 0);
		item.actionParam = "&List=" + list;
		return item;
	}

	@Test
	public void aCouponListOpensAsAScreenPagesAndItsRowsOpen() throws Exception {
		BaseActivity home = DispatchTest.screen(DispatchTest.action(1, 101, 5), null, null, null);
		ActionLauncher.launch(home, couponAction("c1"), null);
		Intent intent = TestServer.started(home);
		BaseActivity screen = org.robolectric.Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		MListView view = (MListView) DispatchTest.shown(screen);
		assertEquals(20, MListView.getListAdapter(view).getCount());
		ShopItem third = (ShopItem) MListView.getListAdapter(view).getItem(2);
		View row = MListView.getListAdapter(view).getView(2, null, MListView.getListView(view));
		assertEquals("2026-12-04 10:03", text(row, R.id.ListTime));
		assertEquals("优惠活动3", third.name);

		// The footer click loads 5 more rows, 25 in all, and marks the list as its last page. The
		// row bound before that load still opens its own action.
		MListView.getListView(view).getFooterView().performClick();
		TestServer.waitFor(() -> MListView.getListAdapter(view).getCount() == 25);
		assertTrue(MListView.getListView(view).isLastPage);
		row.performClick();
		assertEquals("优惠活动3", opened(screen));
	}

	@Test
	public void aFailedCouponListShowsItsMessage() throws Exception {
		// An unknown list fails before any screen is started: a dialog shows the server's message
		// and home starts nothing.
		BaseActivity home = DispatchTest.screen(DispatchTest.action(1, 101, 5), null, null, null);
		ActionLauncher.launch(home, couponAction("zz"), null);
		assertEquals("列表不存在", shadowOf(dialog()).getMessage().toString());
		assertNull(shadowOf(home).peekNextStartedActivity());

		ActionLauncher.launch(home, couponAction("c1"), null);
		BaseActivity screen = org.robolectric.Robolectric.buildActivity(BaseActivity.class, TestServer.started(home)).setup().get();
		MListView view = (MListView) DispatchTest.shown(screen);
		// Pointing the open list at an unknown list makes the footer load fail with a toast. Page
		// index stays 1 and the 20 rows stay.
		MListView.getListConfig(view).actionParam = "&List=zz";
		MListView.getListView(view).getFooterView().performClick();
		TestServer.waitFor(() -> "列表不存在".equals(ShadowToast.getTextOfLatestToast()) && MListView.getPageIndex(view) == 1);
		assertEquals(20, MListView.getListAdapter(view).getCount());
		ShadowToast.reset();
		// Scrolling back to the top and then to the end (16 + 5 = 21) tries a new load. It fails
		// with the unknown list and succeeds once c1 is restored, giving 25 rows.
		view.onScroll(0, 5, 21);
		view.onScroll(16, 5, 21);
		TestServer.waitFor(() -> "列表不存在".equals(ShadowToast.getTextOfLatestToast()) && MListView.getPageIndex(view) == 1);
		MListView.getListConfig(view).actionParam = "&List=c1";
		view.onScroll(0, 5, 21);
		view.onScroll(16, 5, 21);
		TestServer.waitFor(() -> MListView.getListAdapter(view).getCount() == 25);

		// When the request itself fails, the launch shows the network_error message in a dialog.
		System.setProperty("server.url", "http://127.0.0.1:9");
		ShadowAlertDialog.reset();
		ActionLauncher.launch(home, couponAction("c1"), null);
		assertEquals(this.app.getString(R.string.network_error), shadowOf(dialog()).getMessage().toString());
	}
}
