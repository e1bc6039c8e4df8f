/*
 * Robolectric tests drive the feed list, the photo grid and the shake view through their real
 * loading paths. Each test builds an action and fetches its first page from the TestServer rule
 * with ApiClient.loadList. It then shows that page in a screen and clicks rows, fires scroll or
 * sensor events, or runs load runnables. Background loads finish off the test thread, so every
 * check on their results polls with TestServer.waitFor. Failure cases reuse a view that is already
 * open, change its request parameter or the server.url property, and then answer the alert dialogs
 * the view raises.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client3660921.view.CListFullView;
import cn.zhui.client3660921.view.CListGridView;
import cn.zhui.client3660921.view.CShakeView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FeedItem;
import unnamed.ListEntry;

/** The feed list, the photo grid and the shake page, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Lists1Test {
	/**
	 * JUnit makes a new test object for each test method, so each test gets its own TestServer
	 * rule instance wrapped around it.
	 */
	@Rule
	public TestServer server = new TestServer();

	private Context app = RuntimeEnvironment.getApplication();

	/**
	 * The first page is fetched synchronously and passed to DispatchTest.screen under the
	 * "ListInfo" key. Callers cast the view that DispatchTest.shown returns to the class the
	 * action id and displayType should produce.
	 */
	private View open(int actionId, int displayType, String param) throws Exception {
		ActionItem item = DispatchTest.action(1, actionId, displayType);
		item.actionParam = param;
		return DispatchTest.shown(DispatchTest.screen(item, "ListInfo", ApiClient.loadList(this.app, item, "", 1, 0, false), null));
	}

	/**
	 * Reads the adapter again on every call, because reloads replace it: the feed test waits for a
	 * FullListAdapter to take its place.
	 */
	private static Adapter rows(CListFullView view) {
		return CListFullView.getListView(view).getAdapter();
	}

	/**
	 * Each call binds a new row view with no convertView, so clicks and text checks act on the
	 * adapter's current data.
	 */
	private static View row(CListFullView view, int position) {
		ListView list = CListFullView.getListView(view);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * ShadowAlertDialog only keeps the latest dialog, so tests call reset before waiting for a
	 * second one; otherwise this would return the old dialog at once.
	 */
	private static AlertDialog dialog() throws InterruptedException {
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void entriesReloadTheFeedAndNoticeRowsLoadTheNextPage() throws Exception {
		CListFullView view = (CListFullView) open(811, 4, "");
		assertEquals(4, rows(view).getCount());
		assertEquals(View.VISIBLE, CListFullView.getFooterView(view).getVisibility());
		row(view, 3).performClick();
		TestServer.waitFor(() -> rows(view).getCount() == 5);
		assertEquals("失物招领", ((ListEntry) rows(view).getItem(4)).title);

		row(view, 0).performClick();
		TestServer.waitFor(() -> rows(view) instanceof unnamed.FullListAdapter);
		assertEquals(6, rows(view).getCount());
		// Row 1 is a repost without an image, so post_image is GONE, and its count text is the
		// repost_count_label string followed directly by the number.
		View post = row(view, 1);
		assertEquals("李华", ((TextView) post.findViewById(R.id.post_user_name)).getText().toString());
		assertEquals("@赵磊:", ((TextView) post.findViewById(R.id.post_repost_user)).getText().toString());
		assertEquals(View.GONE, post.findViewById(R.id.post_image).getVisibility());
		assertEquals(this.app.getString(R.string.repost_count_label) + "2",
				((TextView) post.findViewById(R.id.post_repost_count)).getText().toString());

		row(view, 5).performClick();
		TestServer.waitFor(() -> rows(view).getCount() == 8);
		assertEquals("周洁", ((FeedItem) rows(view).getItem(6)).extra.post.name);
		assertEquals(2, CListFullView.getPage(view));
		assertEquals(View.GONE, CListFullView.getFooterView(view).getVisibility());
	}

	@Test
	public void aRowOfAnotherExtraTypeShowsAsAPlainRow() throws Exception {
		// The server's data file is loaded, item 7 of list 811 gets an Extra of Type 1, and the
		// server restarts with only that state. The test then expects the first Cat=2 row to bind
		// through item_title like a plain row.
		org.json.JSONObject lists = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("stubs/server/data_lists1.json")), "UTF-8")).getJSONObject("lists1");
		lists.getJSONObject("811").getJSONArray("Items").getJSONObject(7).put("Extra", new org.json.JSONObject("{\"Type\":1}"));
		this.server.restartWithState(new org.json.JSONObject().put("lists1", lists));
		CListFullView view = (CListFullView) open(811, 4, "&Cat=2");
		assertEquals("周末亲子手工活动", ((TextView) row(view, 0).findViewById(R.id.item_title)).getText().toString());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
		CListFullView view = (CListFullView) open(811, 4, "&Cat=1");
		// Arguments are first visible 2, visible count 4, total 6; 2 + 4 reaches the total, so
		// page 2 loads and the count becomes 8. The next two calls reach the end again (4 + 4 =
		// 8), and after the pause the page and the count must not have changed.
		view.onScroll(CListFullView.getListView(view), 2, 4, 6);
		TestServer.waitFor(() -> rows(view).getCount() == 8);
		view.onScroll(CListFullView.getListView(view), 4, 4, 8);
		view.onScroll(CListFullView.getListView(view), 4, 4, 8);
		Thread.sleep(300);
		assertEquals(2, CListFullView.getPage(view));
		assertEquals(8, rows(view).getCount());
	}

	@Test
	public void rowButtonsRunTheirActionsAndAction402RemovesTheRowOnTheServer() throws Exception {
		// The Cat=2 list starts with 3 rows. Row 0's button opens a menu of 2 choices, and row 1's
		// button runs its action at once, without a menu.
		CListFullView view = (CListFullView) open(811, 4, "&Cat=2");
		BaseActivity activity = CListFullView.getHostActivity(view);
		assertEquals(3, rows(view).getCount());
		assertEquals("查看详情", ((TextView) row(view, 2).findViewById(R.id.item_action_button)).getText().toString());

		row(view, 0).findViewById(R.id.item_action_button).performClick();
		AlertDialog menu = dialog();
		assertEquals(2, menu.getListView().getAdapter().getCount());
		assertEquals("我要报名", menu.getListView().getAdapter().getItem(1));

		row(view, 1).findViewById(R.id.item_action_button).performClick();
		// The row is gone from the adapter right away, and loading the list again shows it is gone
		// from the server data too.
		assertEquals(2, rows(view).getCount());
		assertEquals("删除", ((ActionItem) TestServer.started(activity).getSerializableExtra("ActionItem")).title);
		ActionItem cat2 = DispatchTest.action(1, 811, 4);
		cat2.actionParam = "&Cat=2";
		assertEquals(2, ApiClient.loadList(this.app, cat2, "", 1, 0, false).feedItems.size());
		// This time Cat=2 is passed as the search argument of loadList rather than as actionParam.
		// The first row's first action is then turned into a 402 request against source 811.
		ActionItem remove = (ActionItem) ((FeedItem) ApiClient.loadList(this.app, DispatchTest.action(1, 811, 4), "&Cat=2", 1,
				0, false).feedItems.get(0)).actions.get(0);
		remove.actionId = 402;
		remove.sourceId = "811";
		// Asking for ItemID=202 again now returns a failed status, whose message is checked here.
		assertEquals("该内容已不存在",
				ApiClient.fetchPage(this.app, 1, 402, "811", "&ItemID=202", 1, 0, "", "", 200, remove, false).status.message);
	}

	@Test
	public void imagesOpenTheViewerAndThePreview() throws Exception {
		// A plain row's thumbnail opens ImageViewerActivity, while a feed post's image and repost
		// image open ImageViewDialogActivity; each carries the image path in the SourceID extra.
		CListFullView view = (CListFullView) open(811, 4, "&Cat=2");
		BaseActivity activity = CListFullView.getHostActivity(view);
		row(view, 0).findViewById(R.id.item_thumb).performClick();
		Intent viewer = TestServer.started(activity);
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("/img/event1_photo_200x200.png", viewer.getStringExtra("SourceID"));

		CListFullView feed = (CListFullView) open(811, 4, "&Cat=1");
		row(feed, 0).findViewById(R.id.post_image).performClick();
		Intent preview = TestServer.started(CListFullView.getHostActivity(feed));
		assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("/img/post1_300x200.png", preview.getStringExtra("SourceID"));
		row(feed, 1).findViewById(R.id.post_repost_image).performClick();
		assertEquals("/img/repost2_300x200.png", TestServer.started(CListFullView.getHostActivity(feed)).getStringExtra("SourceID"));
	}

	@Test
	public void aFailedStatusOffersLoadingAgainAndAFailedRequestOffersRetryOrClose() throws Exception {
		// Changing actionParam after the view is open makes reload ask for an unknown category.
		// The server's failed status brings a one-choice dialog and replaces the rows with a
		// single result row holding the message, and the loading flag must be cleared.
		CListFullView view = (CListFullView) open(811, 4, "&Cat=1");
		CListFullView.getActionItem(view).actionParam = "&Cat=9";
		CListFullView.reload(view);
		AlertDialog status = dialog();
		assertEquals(1, status.getListView().getAdapter().getCount());
		TestServer.waitFor(() -> rows(view).getCount() == 1);
		assertEquals("该分类不存在", ((TextView) row(view, 0).findViewById(R.id.result_text)).getText().toString());
		assertFalse(CListFullView.isLoading(view));

		// From here on requests fail. The positive button retries and raises a new error dialog,
		// and the negative button on that one finishes the host activity.
		System.setProperty("server.url", "http://127.0.0.1:9");
		ShadowAlertDialog.reset();
		CListFullView.reload(view);
		AlertDialog error = dialog();
		TestServer.press(error, AlertDialog.BUTTON_POSITIVE);
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error);
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(CListFullView.getHostActivity(view).isFinishing());
	}

	/**
	 * Same idea as rows: the grid replaces its adapter on reload, so the adapter is read again on
	 * every call.
	 */
	private static Adapter cells(CListGridView view) {
		return CListGridView.getGridView(view).getAdapter();
	}

	private static View cell(CListGridView view, int position) {
		GridView grid = CListGridView.getGridView(view);
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void gridEntriesShowTheirPhotosWhichPageSortAndOpen() throws Exception {
		CListGridView view = (CListGridView) open(812, 1, "");
		assertEquals(4, cells(view).getCount());
		assertEquals(3, CListGridView.getGridView(view).getNumColumns());
		cell(view, 0).performClick();
		TestServer.waitFor(() -> cells(view) instanceof unnamed.GridFeedAdapter);
		assertEquals(15, cells(view).getCount());
		assertEquals("风光20", ((FeedItem) cells(view).getItem(0)).title);

		// 3 + 12 reaches the total of 15, so the listener loads the next page and the grid grows
		// to 20.
		new unnamed.LoadMoreScrollListener(view).onScroll(CListGridView.getGridView(view), 3, 12, 15);
		TestServer.waitFor(() -> cells(view).getCount() == 20);

		// The title strip is the view's first child. Clicking title 1 reloads with that title's
		// photos, back to 15, sets the selected index to 1 and colours that title with
		// action_text_hl.
		GridView titles = (GridView) ((android.view.ViewGroup) view).getChildAt(0);
		titles.getAdapter().getView(1, null, titles).findViewById(R.id.title).performClick();
		TestServer.waitFor(() -> cells(view).getCount() == 15 && "风光2".equals(((FeedItem) cells(view).getItem(0)).title));
		assertEquals(1, CListGridView.getSelectedIndex(view));
		TextView hot = (TextView) titles.getAdapter().getView(1, null, titles).findViewById(R.id.title);
		assertEquals(this.app.getResources().getColor(R.color.action_text_hl), hot.getCurrentTextColor());

		cell(view, 0).performClick();
		assertEquals("风光2", ((ActionItem) TestServer.started(CListGridView.getActivity(view)).getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void aFailedGridLoadShowsItsStatusOrOffersRetry() throws Exception {
		// With an unknown album id and refresh set, the load runnable runs on a plain thread. A
		// failed status shows its message as the dialog title, clears the loading flag and leaves
		// the 4 cells as they were.
		CListGridView view = (CListGridView) open(812, 1, "");
		CListGridView.getParams(view).itemId = "a9";
		CListGridView.setRefresh(view, true);
		new Thread(CListGridView.getLoadRunnable(view)).start();
		AlertDialog status = dialog();
		assertEquals("相册不存在", shadowOf(status).getTitle().toString());
		assertFalse(CListGridView.isLoading(view));
		assertEquals(4, cells(view).getCount());

		System.setProperty("server.url", "http://127.0.0.1:9");
		ShadowAlertDialog.reset();
		new Thread(CListGridView.getLoadRunnable(view)).start();
		AlertDialog error = dialog();
		TestServer.press(error, AlertDialog.BUTTON_POSITIVE);
		// The retry shows a ProgressDialog before the next error dialog, so the wait skips it to
		// reach a dialog that has buttons.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(CListGridView.getActivity(view).isFinishing());
	}

	/**
	 * Sends one accelerometer event, with x set to force, y to 0 and z to 9.8, to every listener
	 * registered with the shadow sensor manager.
	 */
	private static void shake(Sensor sensor, float force) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { force, 0, 9.8f }).build());
	}

	@Test
	public void eachShakeShowsTheNextItemWhichOpensAndAFailedShakeAsksForAnother() throws Exception {
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) this.app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
		CShakeView view = (CShakeView) open(813, 11, "");
		// A force of 1 is too weak: after the pause no item has been fetched. A force of 40
		// fetches an item, and each further strong shake replaces it with the next one.
		shake(sensor, 1);
		Thread.sleep(300);
		assertEquals(null, CShakeView.getFeedItem(view));
		shake(sensor, 40);
		TestServer.waitFor(() -> CShakeView.getFeedItem(view) != null);
		assertEquals("优惠券一张", CShakeView.getFeedItem(view).title);
		shake(sensor, 40);
		TestServer.waitFor(() -> CShakeView.getFeedItem(view).title.equals("免费咖啡"));
		TestServer.clickable(view, "免费咖啡").performClick();
		assertEquals("免费咖啡", ((ActionItem) TestServer.started(CShakeView.getActivity(view)).getSerializableExtra("ActionItem")).title);

		// Once requests fail, a strong shake shows the reshaket message and keeps the last item it
		// fetched.
		System.setProperty("server.url", "http://127.0.0.1:9");
		ShadowAlertDialog.reset();
		shake(sensor, 40);
		assertEquals(this.app.getString(R.string.reshaket), shadowOf(dialog()).getMessage().toString());
		assertEquals("免费咖啡", CShakeView.getFeedItem(view).title);
	}
}
