/*
 * Checks how ActionLauncher dispatches an action: type 1 loads a list, type 10 loads content and
 * type 3 loads a form. While it fetches it shows a LoadingDialog, then it starts a BaseActivity
 * whose view class follows the display or view type, or it embeds the view in a given container.
 * Failures show the server's message or a general one. The static helpers here build actions and
 * screens and find the view a screen shows, and the other test classes use them too.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3660921.component.LayoutRelative;
import cn.zhui.client3660921.view.ActionView;
import cn.zhui.client3660921.view.CListFullView;
import cn.zhui.client3660921.view.CListGalleryView;
import cn.zhui.client3660921.view.CListGridImgTxtView;
import cn.zhui.client3660921.view.CListGridView;
import cn.zhui.client3660921.view.CListView;
import cn.zhui.client3660921.view.CShakeView;
import cn.zhui.client3660921.view.CommodityDetailPageView;
import cn.zhui.client3660921.view.ContentShowView;
import cn.zhui.client3660921.view.PersonDetailPageView;
import cn.zhui.client3660921.view.WeiboDetailPageView;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.InnerItem;
import unnamed.ListData;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
	@Rule
	public TestServer server = new TestServer();

	private Context app = RuntimeEnvironment.getApplication();

	/**
	 * Puts the same number into displayType and viewType, so one helper serves list display types
	 * and content view types alike. The title is the fixed prefix plus the id, which lets a
	 * screen's header be matched to its action.
	 */
	static ActionItem action(int type, int actionId, int displayOrViewType) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.zid = 1;
		item.actionId = actionId;
		item.displayType = displayOrViewType;
		item.viewType = displayOrViewType;
		item.title = "标题" + actionId;
		item.keepHistory = true;
		return item;
	}

	/**
	 * Ids and types are 0. Only type and actionParam matter to callers of this overload.
	 */
	static ActionItem action(int type, String param) {
		ActionItem item = action(type, 0, 0);
		item.actionParam = param;
		return item;
	}

	/**
	 * item and inner are put into the intent even when null. The extra is added only when its key
	 * is given, which is how tests hand a screen data it would otherwise fetch.
	 */
	static BaseActivity screen(ActionItem item, String extra, java.io.Serializable payload, InnerItem inner) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("InnerItem", inner);
		if (extra != null) {
			intent.putExtra(extra, payload);
		}
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	static View shown(BaseActivity activity) {
		// Follows a fixed nesting: the content frame's first child, then that child's first child
		// as the column, then the column's last child as the container. The shown view is the
		// container's first child, or null when the container is empty. Any change to
		// BaseActivity's layout nesting breaks every test that calls this.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup column = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		ViewGroup container = (ViewGroup) column.getChildAt(column.getChildCount() - 1);
		return container.getChildCount() == 0 ? null : container.getChildAt(0);
	}

	private Intent started(BaseActivity from) throws Exception {
		// Waits until an intent has been started, then takes it with getNextStartedActivity, so a
		// later call sees only the intent started after it.
		TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void aListActionLoadsWhileADialogShowsThenOpensTheGenericScreen() throws Exception {
		BaseActivity host = screen(null, null, null, null);
		ActionLauncher.launch(host, action(1, 101, 5), null);
		// The dialog is read right after launch, while the request is still in flight.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog && loading.isShowing());
		Intent opened = started(host);
		// By the time the list screen is started, the loading dialog has been closed.
		assertFalse(loading.isShowing());
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		assertEquals("标题101", ((android.widget.TextView) list.findViewById(R.id.header_textview)).getText());
		assertEquals(10, CListView.getListAdapter((CListView) shown(list)).getCount());
	}

	@Test
	public void failuresShowTheServersMessageOrAGeneralOne() throws Exception {
		BaseActivity host = screen(null, null, null, null);
		// Unknown list and content ids both show the server's own message. A failing address shows
		// the general message and starts no screen.
		ActionLauncher.launch(host, action(1, 999, 5), null);
		TestServer.waitFor(() -> "列表不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

		ActionLauncher.launch(host, action(10, 999, 0), null);
		TestServer.waitFor(() -> "内容不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

		System.setProperty("server.url", "http://127.0.0.1:9");
		ActionLauncher.launch(host, action(3, 301, 0), null);
		TestServer.waitFor(() -> "加载失败，请稍后再试".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(null, shadowOf(host).peekNextStartedActivity());
	}

	@Test
	public void listsAreShownByTheirDisplayType() throws Exception {
		// The list is loaded once and passed as ListInfo, so each screen is built from ready data.
		// Display types 5, 6 and 7 all give CListView, and 11 and 19 both give CShakeView.
		ListData data = ApiClient.loadList(this.app, action(1, 101, 5), "", 1, 0, false);
		Object[][] expected = { { 1, CListGridView.class }, { 2, CListGalleryView.class }, { 3, CListGridImgTxtView.class },
				{ 4, CListFullView.class }, { 5, CListView.class }, { 6, CListView.class },
				{ 11, CShakeView.class }, { 19, CShakeView.class }, { 7, CListView.class } };
		for (Object[] row : expected) {
			assertEquals(row[1], shown(screen(action(1, 101, (Integer) row[0]), "ListInfo", data, null)).getClass());
		}
	}

	@Test
	public void contentIsShownByItsViewTypeAndFormsAsAForm() throws Exception {
		BaseActivity host = screen(null, null, null, null);
		// View types 0 and 9 both give ContentShowView.
		Object[][] expected = { { 0, ContentShowView.class }, { 2, CommodityDetailPageView.class },
				{ 3, WeiboDetailPageView.class }, { 301, PersonDetailPageView.class }, { 9, ContentShowView.class } };
		for (Object[] row : expected) {
			ActionLauncher.launch(host, action(10, 201, (Integer) row[0]), null);
			BaseActivity content = Robolectric.buildActivity(BaseActivity.class, started(host)).setup().get();
			assertEquals(row[1], shown(content).getClass());
		}
		// A form action carries its field group as an ActionGroup under ApiFormShowList, and the
		// screen built from it shows an ActionView.
		ActionLauncher.launch(host, action(3, 301, 0), null);
		Intent form = started(host);
		assertTrue(form.getSerializableExtra("ApiFormShowList") instanceof ActionGroup);
		assertEquals(ActionView.class, shown(Robolectric.buildActivity(BaseActivity.class, form).setup().get()).getClass());
	}

	@Test
	public void anActionOpenedInAContainerIsEmbedded() throws Exception {
		BaseActivity host = screen(null, null, null, null);
		LayoutRelative container = new LayoutRelative(host);
		// Given a container, the launcher adds the loaded view to it and starts no activity.
		ActionLauncher.launchWithValue(host, action(1, 101, 5), "1", container, new RelativeLayout.LayoutParams(-1, -1));
		TestServer.waitFor(() -> container.getChildCount() == 1);
		assertTrue(container.getChildAt(0) instanceof CListView);
		assertEquals(null, shadowOf(host).peekNextStartedActivity());
	}

	@Test
	public void groupSectionsSwitchWithTheIndicatorSlidingInSteps() throws Exception {
		ActionGroup group = (ActionGroup) ApiClient.loadHome(this.app).groups.get(0);
		ActionItem first = (ActionItem) group.items.get(0);
		// With InnerItem's first argument true and the group set, the screen shows the group's
		// items as section tabs above the first item's list.
		BaseActivity activity = screen(first, "ListInfo", ApiClient.loadList(this.app, first, "", 1, 0, false),
				new InnerItem(true, group, null));
		View second = TestServer.clickable(activity.getWindow().getDecorView(), "生活指南");
		// The sliding indicator is the second child of the tab's grandparent.
		View indicator = (View) ((ViewGroup) second.getParent().getParent()).getChildAt(1);
		// After the switch to the second tab, the indicator's left margin must reach one tab
		// width, which is one slot to the right.
		int width = indicator.getLayoutParams().width;
		second.performClick();
		// The progress view is visible while the section loads and GONE once the new view is
		// shown.
		assertEquals(View.VISIBLE, activity.progressView.getVisibility());
		TestServer.waitFor(() -> shown(activity) instanceof ContentShowView);
		TestServer.waitFor(() -> ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).leftMargin == width);
		assertEquals(View.GONE, activity.progressView.getVisibility());

		activity.progressView.setVisibility(View.VISIBLE);
		// Tapping a visible progress view hides it.
		activity.progressView.performClick();
		assertEquals(View.GONE, activity.progressView.getVisibility());
	}

	@Test
	public void aSectionWithAScreenOfItsOwnLeavesTheShownOneAndTheHeaderNamesTheSelectedSection() throws Exception {
		ActionGroup group = null;
		// The loop keeps the last group with that title and leaves group null when there is none.
		for (Object g : ApiClient.loadHome(this.app).groups) {
			group = ((ActionGroup) g).title.equals("表单与媒体") ? (ActionGroup) g : group;
		}
		BaseActivity host = screen(null, null, null, null);
		ActionLauncher.launch(host, (ActionItem) group.items.get(0), new InnerItem(true, group, null));
		BaseActivity activity = TestServer.startedScreen(host);
		View form = shown(activity);
		// This section opens MediaPlayerActivity instead of replacing the shown view. Done twice,
		// the shown form stays the same object.
		for (int i = 0; i < 2; i++) {
			TestServer.clickable(activity.getWindow().getDecorView(), "宣传短片").performClick();
			assertEquals(MediaPlayerActivity.class.getName(), started(activity).getComponent().getClassName());
			assertTrue(form != null && form == shown(activity));
		}
		// A section shown in place sets the header to its own title before its view arrives.
		TestServer.clickable(activity.getWindow().getDecorView(), "活动专区").performClick();
		assertEquals("活动专区", ((android.widget.TextView) activity.findViewById(R.id.header_textview)).getText());
		TestServer.waitFor(() -> shown(activity) instanceof ActionView);
	}

	@Test
	public void touchingTheScreenHidesTheKeyboard() throws Exception {
		BaseActivity activity = screen(action(1, 101, 5), null, null, null);
		EditText field = new EditText(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(field);
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(field, 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// A touch anywhere in the content, here at point 5,300, hides the keyboard that was
		// showing.
		activity.findViewById(android.R.id.content).dispatchTouchEvent(
				MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 300, 0));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}
