/*
 * Robolectric tests for the comment list, the review (evaluation) screen and its album picker, all
 * run against a logged-in TestServer. The comment list is reached by launching a comment action
 * from an empty host screen and taking the activity that launch starts. The review screen is
 * opened directly, and the picker is opened from it. The picker's result is relayed back to the
 * review by hand with request code 60234. Tests also change server state through ApiClient calls,
 * for example posting, deleting or liking comments, and then check that the UI picks up the change
 * after a reload.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3660921.component.MySendMessage;
import cn.zhui.client3660921.view.WeShopAlbumView;
import cn.zhui.client3660921.view.WeShopCommentListView;
import cn.zhui.client3660921.view.WeShopEvaluationView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumPhoto;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CommentItem;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
	@Rule
	public TestServer server = new TestServer();

	private Context app = RuntimeEnvironment.getApplication();

	@Before
	public void logIn() throws Exception {
		this.server.logIn();
	}

	/**
	 * Builds an ActionItem with zero ids from DispatchTest.action, then sets the action code and
	 * parameter that the comment and review screens read.
	 */
	static ActionItem action(int type, int code, String param) {
		ActionItem item = DispatchTest.action(type, 0, 0);
		item.actionCode = code;
		item.actionParam = param;
		return item;
	}

	/**
	 * Starts from a host with no item and launches the comment action for item 1, then takes the
	 * started activity via ShopTest.next. It waits until the comment adapter exists, because the
	 * first page loads asynchronously.
	 */
	private WeShopCommentListView list(int code) throws Exception {
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, action(ActionItem.TYPE_COMMENTS, code, "&ItemID=1&SourceID=0"), null);
		WeShopCommentListView view = (WeShopCommentListView) DispatchTest.shown(ShopTest.next(host));
		TestServer.waitFor(() -> WeShopCommentListView.getCommentAdapter(view) != null);
		return view;
	}

	private static CommentItem comment(WeShopCommentListView view, int position) {
		return (CommentItem) WeShopCommentListView.getComments(view).get(position);
	}

	/**
	 * A ListView has no child views until it is laid out, so this measures the list and lays it
	 * out at 480 by 2000 first. The list starts at the top, so the child index matches the comment
	 * position.
	 */
	private static View row(WeShopCommentListView view, int position) {
		ListView list = WeShopCommentListView.getListView(view);
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position);
	}

	/**
	 * Posts a comment on item 1 straight through ApiClient, bypassing the UI, so a test can
	 * prepare server data. It returns the status message.
	 */
	private String send(String text) throws Exception {
		return ApiClient.sendComment(this.app, 1, text, 0, 0, 0, "", "").status.message;
	}

	@Test
	public void theCommentActionShowsItsCommentsAndTheFilterSwitchesToTheUsersOwn() throws Exception {
		// Item 1 starts with two seeded comments. The first toggle finds no own comments: it shows
		// a toast, keeps the 2 shown comments and still leaves selfOnly true. After one is posted,
		// toggling switches between all 3 and the single own comment.
		WeShopCommentListView view = list(0);
		assertEquals(2, WeShopCommentListView.getCommentAdapter(view).getCount());
		assertEquals("质量很好，穿着舒服。", comment(view, 0).content);
		TestServer.waitFor(() -> TestServer.clickable(view, "共2条评论") != null);

		TestServer.clickable(view, "全部/我的").performClick();
		assertEquals("没有符合条件的评论", ShopTest.toastAfter(null));
		TestServer.waitFor(() -> !WeShopCommentListView.getLoadingDialog(view).isShowing());
		assertEquals(2, WeShopCommentListView.getComments(view).size());

		assertTrue(WeShopCommentListView.isSelfOnly(view));
		send("我的评论");
		TestServer.clickable(view, "全部/我的").performClick();
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 3);
		assertFalse(WeShopCommentListView.isSelfOnly(view));
		TestServer.clickable(view, "全部/我的").performClick();
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 1);
		assertTrue(WeShopCommentListView.isSelfOnly(view));
		assertEquals("我的评论", comment(view, 0).content);

		TestServer.clickable(view, "全部/我的").performClick();
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 3);
		// With loginStr cleared, toggling to own comments shows a login toast and leaves all 3
		// comments shown.
		AppConfig.loginStr = "";
		TestServer.clickable(view, "全部/我的").performClick();
		assertEquals("请先登录", ShopTest.toastAfter("没有符合条件的评论"));
		TestServer.waitFor(() -> !WeShopCommentListView.getLoadingDialog(view).isShowing());
		assertEquals(3, WeShopCommentListView.getComments(view).size());
	}

	@Test
	public void twentyCommentsMakeAPageAndMoreLoadsTheRest() throws Exception {
		// 21 posted comments plus 2 seeded ones make 23, and a page holds 20. The newest comments
		// come first, so a seeded comment ends up last at index 22, and the load-more view hides
		// once page 2 brings the last 3.
		for (int i = 0; i < 21; i++) {
			send("评论" + i);
		}
		WeShopCommentListView view = list(0);
		assertEquals(20, WeShopCommentListView.getComments(view).size());
		// The load-more view is looked up only after the list is laid out.
		row(view, 0);
		View more = TestServer.clickable(view, "加载更多");
		TestServer.waitFor(() -> more.getVisibility() == View.VISIBLE);
		more.performClick();
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 23);
		assertEquals("阿芳", comment(view, 22).userName);
		TestServer.waitFor(() -> more.getVisibility() == View.GONE);
		assertEquals(2, WeShopCommentListView.getPageNumber(view));
	}

	@Test
	public void aFailedPageLetsMoreTryAgainAndAReloadJudgesTheNewPage() throws Exception {
		for (int i = 0; i < 21; i++) {
			send("评论" + i);
		}
		WeShopCommentListView view = list(0);
		// Deleting 3 comments of the loaded first page leaves 20 on the server, so page 2 is empty
		// and load-more reports that there are none left. A second click must still send a request
		// and show another toast, proving a failed page does not disable more.
		for (int i = 0; i < 3; i++) {
			ApiClient.deleteComment(this.app, comment(view, i).commentId);
		}
		row(view, 0);
		View more = TestServer.clickable(view, "加载更多");
		more.performClick();
		assertEquals("没有更多评论了", ShopTest.toastAfter(null));
		int toasts = ShadowToast.shownToastCount();
		more.performClick();
		TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);

		send("刚写的");
		// A result code of 222 reloads page 1. With 21 comments on the server, that page holds 20,
		// headed by the newest.
		WeShopCommentListView.getActivity(view).onActivityResult(60234, 222, null);
		TestServer.waitFor(() -> "刚写的".equals(comment(view, 0).content));
		assertEquals(20, WeShopCommentListView.getComments(view).size());
	}

	@Test
	public void aRefreshToAnEmptyPageEmptiesTheShownList() throws Exception {
		WeShopCommentListView view = list(0);
		row(view, 0);
		for (int i = 0; i < 2; i++) {
			// After these two likes, the refresh triggered by result code 60235 finds an empty
			// page and must clear the shown comments. After layout, only one non-comment child is
			// left in the list.
			ApiClient.likeComment(this.app, comment(view, i).commentId);
		}
		WeShopCommentListView.getActivity(view).onActivityResult(0, 60235, null);
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).isEmpty());
		row(view, 0);
		assertEquals(1, WeShopCommentListView.getListView(view).getChildCount());
	}

	@Test
	public void aReplyStartsWithTheNameAndGoesOnTopAndAnEmptyOneIsRefused() throws Exception {
		WeShopCommentListView view = list(0);
		// The reply icon on row 0 puts the commenter's name prefix into the input and records user
		// id 9002. The sent reply keeps that prefix, goes to the top of the list, and the input is
		// cleared.
		row(view, 0).findViewById(R.id.pic_icon).performClick();
		assertEquals("@小王:", WeShopCommentListView.getCommentInput(view).getText().toString());
		assertEquals(9002L, WeShopCommentListView.getReplyUserId(view));
		WeShopCommentListView.getCommentInput(view).append("同意");
		TestServer.clickable(view, "发送").performClick();
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 3);
		assertEquals("@小王:同意", comment(view, 0).content);
		assertEquals("", WeShopCommentListView.getCommentInput(view).getText().toString());

		// Sending with an empty input is refused with an alert and no request.
		TestServer.clickable(view, "发送").performClick();
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("请输入评论内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theCommentBarIsAMessageBarThatSendsAndHidesTheKeyboard() throws Exception {
		WeShopCommentListView view = list(0);
		// The comment input sits inside a MySendMessage bar, whose child at index 1 acts as the
		// send button. Sending must also hide the soft keyboard shown just before.
		MySendMessage bar = (MySendMessage) WeShopCommentListView.getCommentInput(view).getParent();
		InputMethodManager keyboard = WeShopCommentListView.getInputManager(view);
		keyboard.showSoftInput(MySendMessage.getInputView(bar), 0);
		MySendMessage.getInputView(bar).setText("好评");
		bar.getChildAt(1).performClick();
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 3);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void anApprovalCountsOnceAndAFlaggedCommentLeavesTheList() throws Exception {
		// In a list launched with code 222, the reply icon is hidden and reply_layout gives a
		// like. The first like raises the count to 4; the second gets an already-liked toast and
		// the count stays at 4.
		WeShopCommentListView approvals = list(222);
		View first = row(approvals, 0);
		assertEquals(View.GONE, first.findViewById(R.id.pic_icon).getVisibility());
		first.findViewById(R.id.reply_layout).performClick();
		assertEquals("点赞成功", ShopTest.toastAfter(null));
		assertEquals("赞 4", ((TextView) first.findViewById(R.id.reply_count)).getText().toString());
		first.findViewById(R.id.reply_layout).performClick();
		assertEquals("您已经赞过了", ShopTest.toastAfter("点赞成功"));
		assertEquals(4, comment(approvals, 0).replyCount);

		WeShopCommentListView view = list(0);
		// In the normal list, reply_icon on row 1 flags that comment. It disappears both from the
		// view and from a fresh server load of item 1.
		row(view, 1).findViewById(R.id.reply_icon).performClick();
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 1);
		assertEquals("小王", comment(view, 0).userName);
		assertEquals(1, ApiClient.loadCommentList(this.app, "&ItemID=1", 1, 20).items.size());

		// With no active network, a like tap must not leave the loading dialog showing.
		shadowOf((android.net.ConnectivityManager) this.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		first.findViewById(R.id.reply_layout).performClick();
		assertFalse(WeShopCommentListView.getLoadingDialog(approvals).isShowing());
	}

	@Test
	public void anAvatarOpensTheUsersPageAndAResultOf222Reloads() throws Exception {
		WeShopCommentListView view = list(0);
		BaseActivity activity = WeShopCommentListView.getActivity(view);
		// Tapping the avatar on row 1 starts an ActionItem of type 200009 with that commenter's
		// hpUid of 9003. A later result with request code 60234 and result code 222 reloads the
		// list with the new comment first.
		row(view, 1).findViewById(R.id.avatar).performClick();
		Intent user = shadowOf(activity).getNextStartedActivity();
		assertEquals(200009, ((ActionItem) user.getSerializableExtra("ActionItem")).type);
		assertEquals("&hpUid=9003", user.getStringExtra("ActionParam"));
		send("刚写的");
		activity.onActivityResult(60234, 222, null);
		TestServer.waitFor(() -> WeShopCommentListView.getComments(view).size() == 3);
		assertEquals("刚写的", comment(view, 0).content);
	}

	/**
	 * The parameter picks the target: "&ItemID=" for an item review, or "&OID=" for an order,
	 * which is opened with commentMode false.
	 */
	private WeShopEvaluationView review(String param, boolean commentMode) throws Exception {
		ActionItem item = action(ActionItem.TYPE_EVALUATION, 0, param);
		item.commentMode = commentMode;
		return (WeShopEvaluationView) DispatchTest.shown(DispatchTest.screen(item, null, null, null));
	}

	/** Picks the album's photos at the positions in the picker that "add pictures" opens. */
	private static WeShopAlbumView pick(WeShopEvaluationView review, int... photos) throws Exception {
		TestServer.clickable(review, "添加图片").performClick();
		BaseActivity picker = ShopTest.next(WeShopEvaluationView.getBaseActivity(review));
		WeShopAlbumView album = (WeShopAlbumView) DispatchTest.shown(picker);
		for (int photo : photos) {
			// Adapter positions are one ahead of photo indexes, so photo 0 is clicked at adapter
			// position 1.
			WeShopAlbumView.getAlbumAdapter(album).getView(photo + 1, null, null).performClick();
		}
		return album;
	}

	/**
	 * Robolectric keeps no real activity stack, so after "完成" finishes the picker, its result code
	 * and intent are handed to the review's onActivityResult by hand.
	 */
	private static void done(WeShopEvaluationView review, WeShopAlbumView album) {
		TestServer.clickable(album, "完成").performClick();
		BaseActivity picker = WeShopAlbumView.getActivity(album);
		assertTrue(picker.isFinishing());
		WeShopEvaluationView.getBaseActivity(review).onActivityResult(60234, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	@Test
	public void aReviewsPhotosUploadAndItIsSentAsACommentWithThem() throws Exception {
		// Records the threads that exist before the uploads, so ShopTest.started can check that no
		// thread whose name begins with "pool-" was started later.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		AppRun.photos();
		WeShopEvaluationView review = review("&ItemID=3", true);
		WeShopAlbumView album = pick(review, 0, 2);
		assertEquals("2/9", WeShopAlbumView.getCountText(album).getText().toString());
		done(review, album);
		assertEquals(View.VISIBLE, WeShopEvaluationView.getPicGridView(review).getVisibility());
		// Two picks give three adapter entries: one entry beyond the picked photos.
		assertEquals(3, WeShopEvaluationView.getPicAdapter(review).getCount());
		TestServer.waitFor(() -> WeShopEvaluationView.getUploadedPics(review).size() == 2);
		assertTrue(WeShopEvaluationView.isUploadFinished(review));
		assertTrue(ShopTest.started(before, "pool-").isEmpty());
		WeShopEvaluationView.getCommentEdit(review).setText("很好用");
		// The remaining count is 140 minus the text length, so 3 characters give 137. At 150
		// characters it shows 0, never a negative count.
		assertEquals("还可以输入137字", WeShopEvaluationView.getCountView(review).getText().toString());
		WeShopEvaluationView.getCommentEdit(review).setText(new String(new char[150]).replace('\0', '好'));
		assertEquals("还可以输入0字", WeShopEvaluationView.getCountView(review).getText().toString());
		WeShopEvaluationView.getCommentEdit(review).setText("很好用");
		TestServer.clickable(review, "提交评价").performClick();
		BaseActivity activity = WeShopEvaluationView.getBaseActivity(review);
		TestServer.waitFor(activity::isFinishing);
		// A successful submit finishes the screen with result code 222. The comment is stored on
		// the server with both uploaded pictures.
		assertEquals(222, shadowOf(activity).getResultCode());
		assertEquals("评价已提交", ShadowToast.getTextOfLatestToast());
		CommentItem sent = (CommentItem) ApiClient.loadCommentList(this.app, "&ItemID=3", 1, 20).items.get(0);
		assertEquals("很好用", sent.content);
		assertEquals(2, sent.pictures.size());
	}

	@Test
	public void submittingWaitsForUploadsAndAFailedUploadCanBeRemoved() throws Exception {
		AppRun.photos();
		WeShopEvaluationView review = review("&ItemID=3", true);
		String url = this.server.url;
		// The unreachable server URL makes the upload fail, so the photo is marked failed as 1.
		// Submit is refused while that entry remains; its action button removes it, leaving only
		// the extra entry, and after the URL is restored the review goes out without pictures.
		System.setProperty("server.url", "http://127.0.0.1:9");
		done(review, pick(review, 1));
		AlbumPhoto photo = WeShopEvaluationView.getPicAdapter(review).getEntry(0);
		TestServer.waitFor(() -> photo.failed == 1);
		TestServer.clickable(review, "提交评价").performClick();
		assertEquals("图片还在上传，请稍候", ShadowToast.getTextOfLatestToast());
		View cell = WeShopEvaluationView.getPicAdapter(review).getView(0, null, null);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.evaluation_photo_action).getVisibility());
		cell.findViewById(R.id.evaluation_photo_action).performClick();
		assertEquals(1, WeShopEvaluationView.getPicAdapter(review).getCount());
		System.setProperty("server.url", url);
		WeShopEvaluationView.getCommentEdit(review).setText("没有图");
		TestServer.clickable(review, "提交评价").performClick();
		TestServer.waitFor(WeShopEvaluationView.getBaseActivity(review)::isFinishing);
		assertEquals("没有图", ((CommentItem) ApiClient.loadCommentList(this.app, "&ItemID=3", 1, 20).items.get(0)).content);
	}

	@Test
	public void anUploadTheServerRefusesFailsAsOneThatThrows() throws Exception {
		AppRun.photos();
		WeShopEvaluationView review = review("&ItemID=3", true);
		// With loginStr cleared, the server refuses the upload. This must be handled like an
		// upload that throws: the photo is marked failed and nothing is added to the uploaded
		// list.
		AppConfig.loginStr = "";
		done(review, pick(review, 1));
		AlbumPhoto photo = WeShopEvaluationView.getPicAdapter(review).getEntry(0);
		TestServer.waitFor(() -> photo.failed == 1);
		assertTrue(WeShopEvaluationView.getUploadedPics(review).isEmpty());
	}

	@Test
	public void anOrderIsFinishedWithItsReviewOnceAndWithoutPhotosNothingIsPicked() throws Exception {
		// This test never calls AppRun.photos, so opening the picker gives an alert asking to add
		// pictures. The first order review finishes with result code 60235; a second review of the
		// same order is refused with an alert.
		WeShopEvaluationView review = review("&OID=1002", false);
		TestServer.clickable(review, "添加图片").performClick();
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("请先添加图片", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		WeShopEvaluationView.getCommentEdit(review).setText("收到了");
		TestServer.clickable(review, "提交评价").performClick();
		BaseActivity activity = WeShopEvaluationView.getBaseActivity(review);
		TestServer.waitFor(activity::isFinishing);
		assertEquals(60235, shadowOf(activity).getResultCode());

		WeShopEvaluationView again = review("&OID=1002", false);
		TestServer.clickable(again, "提交评价").performClick();
		TestServer.waitFor(() -> "该订单现在不能确认收货".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	@Test
	public void thePickerStopsAtNineUnpicksFromTheRowAndNeedsStorageForTheCamera() throws Exception {
		AppRun.photos();
		WeShopEvaluationView review = review("&ItemID=3", true);
		WeShopAlbumView album = pick(review, 0, 1);
		// Starts from 2 picked photos, then inserts 7 more before the list's last element so that
		// element stays at the end: 3 entries become 10, and the limit of 9 is reached.
		ArrayList photos = WeShopAlbumView.getPhotos(album);
		for (int i = 2; i < 9; i++) {
			photos.add(photos.size() - 1, new AlbumPhoto(1, "/x" + i));
		}
		// With 9 picked, clicking photo 2 adds nothing and leaves it unchecked, and the limit view
		// animates. The camera button is blocked the same way and starts no activity.
		WeShopAlbumView.getAlbumAdapter(album).getView(3, null, null).performClick();
		assertEquals(10, photos.size());
		assertFalse((Boolean) WeShopAlbumView.getAlbum(album).checkedStates.get(2));
		assertNotNull(WeShopAlbumView.getLimitView(album).getAnimation());
		TestServer.clickable(album, "拍照").performClick();
		assertNotNull(WeShopAlbumView.getLimitView(album).getAnimation());
		assertEquals(null, shadowOf(WeShopAlbumView.getActivity(album)).peekNextStartedActivity());

		// Tapping a selected row unpicks that photo, dropping the count to 8/9 and unchecking
		// photo 0.
		WeShopAlbumView.getSelectedAdapter(album).getView(0, null, null).performClick();
		assertEquals("8/9", WeShopAlbumView.getCountText(album).getText().toString());
		assertFalse((Boolean) WeShopAlbumView.getAlbum(album).checkedStates.get(0));
		// With the limit no longer reached, the camera needs external storage. A "removed" state
		// is shown in an alert that includes the state name.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState("removed");
		TestServer.clickable(album, "拍照").performClick();
		assertEquals("存储卡不可用：removed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
