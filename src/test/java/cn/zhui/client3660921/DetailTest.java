/*
 * Covers the detail pages that content actions open: the product page, the post page and the
 * person page. Most tests launch a type-10 action from a blank host screen, build the screen from
 * the intent that was started, and take the embedded page with DispatchTest.shown. Pages fill in
 * asynchronously from the TestServer rule's server, so each test waits for visible text before
 * asserting. A tap on a part of a page is checked through the ActionItem carried by the next
 * started intent. The failure paths point the server.url property at an address where requests
 * fail, wait for the retry dialog, and restore the property before pressing a button, so that a
 * retry reaches the server.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3660921.view.ActionView;
import cn.zhui.client3660921.view.CommodityDetailPageView;
import cn.zhui.client3660921.view.PersonDetailPageView;
import cn.zhui.client3660921.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ReplyListAdapter;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	/**
	 * The rule serves the data the pages load. Its url field is what the failure tests put back
	 * into server.url.
	 */
	@Rule
	public TestServer server = new TestServer();

	/** Opens the content action through the dispatch, as a tap on it does, and waits for its view. */
	private static View open(int actionId, int viewType) throws Exception {
		// viewType chooses the page class, as DispatchTest's mapping shows: 2 gives the product
		// page, 3 the post page and 301 the person page.
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, DispatchTest.action(10, actionId, viewType), null);
		// The launch only starts an intent. The page exists only once a BaseActivity has been
		// built from that intent.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, TestServer.started(host)).setup().get();
		return DispatchTest.shown(screen);
	}

	private static int opened(BaseActivity activity) throws Exception {
		// Returns -1 when the started intent carries no ActionItem, for example an album or share
		// screen, so those cases never match an action id.
		Intent intent = TestServer.started(activity);
		ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
		return item == null ? -1 : item.actionId;
	}

	private static AlertDialog dialogWith(String text) throws Exception {
		// All three conditions are checked on every poll. A dialog that was dismissed, or an older
		// dialog without the wanted button or row, is not taken.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& TestServer.clickable(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), text) != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aProductShowsItsPageAndItsPartsOpenTheirActions() throws Exception {
		CommodityDetailPageView page = (CommodityDetailPageView) open(501, 2);
		BaseActivity activity = CommodityDetailPageView.getHostActivity(page);
		// The title is set only after the detail arrives, so the test waits for it before reading
		// the other views.
		TestServer.waitFor(() -> "手工红茶礼盒".contentEquals(CommodityDetailPageView.getTitleView(page).getText()));
		assertEquals("商品详情", ((TextView) activity.findViewById(R.id.header_textview)).getText().toString());
		assertEquals("¥168.00", CommodityDetailPageView.getOriginalPriceView(page).getText().toString());
		// The original price is drawn with the strike-through paint flag.
		assertTrue((CommodityDetailPageView.getOriginalPriceView(page).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		// The empty third note is hidden, and the two related products fill the thumbnail list.
		assertEquals(View.GONE, CommodityDetailPageView.getThirdNoteView(page).getVisibility());
		assertEquals(2, CommodityDetailPageView.getThumbnailList(page).getAdapter().getCount());

		// Each part opens its own action. The id is read from the intent that each tap starts.
		CommodityDetailPageView.getPrimaryButton(page).performClick();
		assertEquals(317, opened(activity));
		CommodityDetailPageView.getSecondaryButton(page).performClick();
		assertEquals(301, opened(activity));
		CommodityDetailPageView.getNoticeLayout(page).performClick();
		assertEquals(204, opened(activity));
		CommodityDetailPageView.getImageBoxButton(page).performClick();
		assertEquals(201, opened(activity));
		// The thumbnail view is built straight from the adapter, and clicking it opens the related
		// product 502.
		View thumbnail = CommodityDetailPageView.getThumbnailList(page).getAdapter().getView(0, null, null);
		assertEquals("明前绿茶", ((TextView) thumbnail.findViewById(R.id.thumbnail_title)).getText().toString());
		thumbnail.performClick();
		assertEquals(502, opened(activity));

		// The picture opens AlbumActivity with all three image paths. Share passes on the product
		// title and the path of its image.
		CommodityDetailPageView.getPictureView(page).performClick();
		Intent album = TestServer.started(activity);
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(3, album.getStringArrayExtra("piclist").length);
		CommodityDetailPageView.getShareButton(page).performClick();
		Intent share = TestServer.started(activity);
		assertEquals("手工红茶礼盒", share.getStringExtra("Title"));
		assertEquals("/img/tea_red_640x480.png", share.getStringExtra("ImageURL"));
	}

	@Test
	public void aDisabledButtonStaysWithoutActionAndEmptyBlocksAreHidden() throws Exception {
		// Product 502 is sold out. Its primary button shows a label but has no click listener, and
		// every block without data is GONE instead of showing empty.
		CommodityDetailPageView page = (CommodityDetailPageView) open(502, 2);
		TestServer.waitFor(() -> "明前绿茶".contentEquals(CommodityDetailPageView.getTitleView(page).getText()));
		assertEquals("已售罄", CommodityDetailPageView.getPrimaryButtonText(page).getText().toString());
		assertFalse(CommodityDetailPageView.getPrimaryButton(page).hasOnClickListeners());
		assertEquals(View.GONE, CommodityDetailPageView.getOriginalPriceView(page).getVisibility());
		assertEquals(View.GONE, CommodityDetailPageView.getNoticeLayout(page).getVisibility());
		assertEquals(View.GONE, CommodityDetailPageView.getImageBoxLayout(page).getVisibility());
		assertEquals(View.GONE, CommodityDetailPageView.getSecondaryButton(page).getVisibility());
	}

	@Test
	public void aFailedProductLoadOffersRetryOrExitAndAFailedStatusItsActions() throws Exception {
		// The page is built by hand with init instead of through open, so any dialog it raises
		// belongs to this activity.
		BaseActivity activity = DispatchTest.screen(DispatchTest.action(10, 503, 2), null, null, null);
		CommodityDetailPageView page = new CommodityDetailPageView(activity);
		page.init(activity, DispatchTest.action(10, 503, 2), null);
		// Product 503 answers with a status dialog of two rows, and its first row opens product
		// 501.
		AlertDialog status = dialogWith("看看手工红茶礼盒");
		assertEquals(2, shadowOf(status).getItems().length);
		shadowOf(status).clickOnItem(0);
		assertEquals(501, opened(activity));

		// The property is set before init, so the very first load fails and raises the retry
		// dialog.
		System.setProperty("server.url", "http://127.0.0.1:9");
		page = new CommodityDetailPageView(activity);
		page.init(activity, DispatchTest.action(10, 501, 2), null);
		AlertDialog error = dialogWith("重试");
		// Restored before retry is pressed, so the same page object fills in on the second
		// attempt.
		System.setProperty("server.url", this.server.url);
		TestServer.press(error, AlertDialog.BUTTON_POSITIVE);
		CommodityDetailPageView retried = page;
		TestServer.waitFor(() -> "手工红茶礼盒".contentEquals(CommodityDetailPageView.getTitleView(retried).getText()));
		System.setProperty("server.url", "http://127.0.0.1:9");
		// bindContent runs the load again on an existing page. With the failing address set, the
		// negative button of the new retry dialog finishes the activity.
		CommodityDetailPageView.bindContent(page, activity);
		TestServer.press(dialogWith("重试"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPostShowsTheForwardedPostAndItsTabsLoadMoreReplies() throws Exception {
		// Post 602 forwards another post. The forward block is visible, its own image is hidden,
		// and the tabs show the forwarded post's counts.
		WeiboDetailPageView post = (WeiboDetailPageView) open(602, 3);
		BaseActivity activity = WeiboDetailPageView.getActivity(post);
		TestServer.waitFor(() -> "韩梅梅".contentEquals(WeiboDetailPageView.getNameView(post).getText()));
		assertEquals(View.VISIBLE, WeiboDetailPageView.getForwardLayout(post).getVisibility());
		assertEquals(View.GONE, WeiboDetailPageView.getImageView(post).getVisibility());
		assertEquals("今天去茶园采茶，空气真好！", WeiboDetailPageView.getForwardContentView(post).getText().toString());
		assertEquals("评论3", WeiboDetailPageView.getForwardTabTwoCountView(post).getText().toString());
		assertEquals("转发:3", WeiboDetailPageView.getTabOneView(post).getText().toString());
		// Tab one starts with three rows.
		ReplyListAdapter reposts = WeiboDetailPageView.getTabOneAdapter(post);
		assertEquals(3, reposts.getCount());

		// Clicking the third row triggers a further load. The wait ends when the list still has
		// three rows and the third is no longer a HeaderItem.
		reposts.getView(2, null, null).performClick();
		TestServer.waitFor(() -> reposts.getCount() == 3 && !(reposts.getItem(2) instanceof unnamed.HeaderItem));
		// Tab two switches the list to another adapter with one row. Tab one switches back to the
		// very same adapter object, so the rows it already loaded are kept.
		WeiboDetailPageView.getTabTwoView(post).performClick();
		TestServer.waitFor(() -> WeiboDetailPageView.getCurrentTab(post) == 2);
		assertEquals(1, WeiboDetailPageView.getListView(post).getAdapter().getCount());
		WeiboDetailPageView.getTabOneView(post).performClick();
		TestServer.waitFor(() -> WeiboDetailPageView.getListView(post).getAdapter() == reposts);

		WeiboDetailPageView.getAvatarView(post).performClick();
		assertEquals(701, opened(activity));
		WeiboDetailPageView.getForwardNameView(post).performClick();
		assertEquals(601, opened(activity));
		// The share title is built from the poster's name. The image extra is empty because this
		// post shows no image.
		WeiboDetailPageView.getShareButton(post).performClick();
		Intent share = TestServer.started(activity);
		assertEquals("韩梅梅的分享", share.getStringExtra("Title"));
		assertEquals("好美的茶园，推荐大家去看看", share.getStringExtra("Description"));
		assertEquals("", share.getStringExtra("ImageURL"));
	}

	@Test
	public void aRepliedPostCountsTheReplyAndItsImageAndRepliersOpen() throws Exception {
		WeiboDetailPageView post = (WeiboDetailPageView) open(601, 3);
		BaseActivity activity = WeiboDetailPageView.getActivity(post);
		TestServer.waitFor(() -> "李雷".contentEquals(WeiboDetailPageView.getNameView(post).getText()));
		assertEquals(View.GONE, WeiboDetailPageView.getForwardLayout(post).getVisibility());
		// The post image opens the viewer with its path in SourceID. A reply's avatar opens the
		// replier's person action 701.
		WeiboDetailPageView.getImageView(post).performClick();
		assertEquals("/img/garden_640x480.png", TestServer.started(activity).getStringExtra("SourceID"));
		View reply = WeiboDetailPageView.getTabOneAdapter(post).getView(0, null, null);
		reply.findViewById(R.id.item_image).performClick();
		assertEquals(701, opened(activity));

		// The reply footer opens a comment form on a new screen.
		WeiboDetailPageView.getReplyFooterButton(post).performClick();
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, TestServer.started(activity)).setup().get();
		ActionView comment = (ActionView) DispatchTest.shown(form);
		TestServer.waitFor(() -> ActionView.isLoaded(comment));
		// Sending with the field empty raises a status dialog with a custom title. Only after the
		// text is filled in does the second send succeed.
		TestServer.clickable(comment, "发送").performClick();
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView() != null);
		((android.widget.EditText) ((unnamed.ActionViewItem) ActionView.getFieldViews(comment).get(0)).view).setText("拍得真好");
		TestServer.clickable(comment, "发送").performClick();
		TestServer.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		// Reopening post 601 shows a comment count of 4, which proves the comment was stored on
		// the server.
		WeiboDetailPageView again = (WeiboDetailPageView) open(601, 3);
		TestServer.waitFor(() -> "评论:4".contentEquals(WeiboDetailPageView.getTabTwoView(again).getText()));
	}

	@Test
	public void aPersonPageShowsTheProfileAndPostAndPersonLoadsOfferRetry() throws Exception {
		// The profile line joins the post and reply counts with the text of the latest post, after
		// a dot.
		PersonDetailPageView person = (PersonDetailPageView) open(701, 301);
		java.util.ArrayList<View> profile = new java.util.ArrayList<>();
		TestServer.waitFor(() -> {
			person.findViewsWithText(profile, "发帖 1 条，回复 3 条", View.FIND_VIEWS_WITH_TEXT);
			return !profile.isEmpty();
		});
		assertTrue(((TextView) profile.get(0)).getText().toString().contains("· 好美的茶园，推荐大家去看看"));

		// A screen for person 702 hosts the hand-built pages below, so their dialogs appear on it.
		BaseActivity activity = DispatchTest.screen(DispatchTest.action(10, 702, 301), null, null, null);
		System.setProperty("server.url", "http://127.0.0.1:9");
		PersonDetailPageView failing = new PersonDetailPageView(activity);
		failing.init(activity, DispatchTest.action(10, 702, 301), null);
		AlertDialog error = dialogWith("重试");
		System.setProperty("server.url", this.server.url);
		TestServer.press(error, AlertDialog.BUTTON_POSITIVE);
		// Once the retry succeeds, the loaded detail has its info set.
		TestServer.waitFor(() -> PersonDetailPageView.getDetail(failing) != null && PersonDetailPageView.getDetail(failing).info != null);

		System.setProperty("server.url", "http://127.0.0.1:9");
		// The post page recovers the same way: after the retry its name is filled in and its
		// tab-one adapter exists.
		WeiboDetailPageView post = new WeiboDetailPageView(activity);
		post.init(activity, DispatchTest.action(10, 601, 3), null);
		error = dialogWith("重试");
		System.setProperty("server.url", this.server.url);
		TestServer.press(error, AlertDialog.BUTTON_POSITIVE);
		TestServer.waitFor(() -> "李雷".contentEquals(WeiboDetailPageView.getNameView(post).getText()));
		assertNotNull(WeiboDetailPageView.getTabOneAdapter(post));
	}
}
