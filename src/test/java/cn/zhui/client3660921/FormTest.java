/*
 * Drives ActionView forms and the screens they lead to, against the TestServer rule's server.
 * Forms are opened the way a tap opens them, and their fields are then reached by key, text or
 * content description. The tests cover submitting, required values, stale tokens, retry, paged
 * queries, dependent choices, check boxes, the character counter and attachments, along with the
 * file picker, image viewer, media player, album and share screens. Failing requests are produced
 * by pointing server.url at an address where they fail, and the property is restored before any
 * retry that must succeed.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client3660921.view.ActionView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionParams;
import unnamed.ActionViewItem;
import unnamed.ApiClient;
import unnamed.StringPair;

@RunWith(RobolectricTestRunner.class)
public class FormTest {
	@Rule
	public TestServer server = new TestServer();

	/** Opens the form action through the dispatch, as a tap on it does. */
	private static ActionView openForm(int actionId) throws Exception {
		// The launch only starts an intent. The form loads after the screen is built, so the
		// helper waits for the ActionView to report that it has loaded.
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, DispatchTest.action(3, actionId, 0), null);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, TestServer.started(host)).setup().get();
		TestServer.waitFor(() -> DispatchTest.shown(screen) instanceof ActionView && ActionView.isLoaded((ActionView) DispatchTest.shown(screen)));
		return (ActionView) DispatchTest.shown(screen);
	}

	private static View field(ActionView form, String key) {
		// Matches a field by the key of its source info and returns null when no field has that
		// key.
		for (Object item : ActionView.getFieldViews(form)) {
			if (((ActionViewItem) item).sourceInfo.key.equals(key)) {
				return ((ActionViewItem) item).view;
			}
		}
		return null;
	}

	private static View image(ActionView form, int index) {
		ArrayList<View> images = new ArrayList<>();
		// Images are found by content description, not by text, and the index follows the order of
		// the view tree.
		form.findViewsWithText(images, "点击查看大图", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return images.get(index);
	}

	private static TextView text(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Android's text search matches views whose text contains the string, ignoring case. The
		// helper returns the first match, or null.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : (TextView) found.get(0);
	}

	private static ListView list(View view) {
		// Depth-first search that tries the children before the view itself, returning the first
		// ListView it finds.
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			ListView found = list(((android.view.ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return view instanceof ListView ? (ListView) view : null;
	}

	private static void tap(ActionView form, String text) {
		TestServer.clickable(form, text).performClick();
	}

	private static String header(ActionView form) {
		return ((TextView) ActionView.getActivity(form).findViewById(R.id.header_textview)).getText().toString();
	}

	private static AlertDialog statusDialog(String title) throws Exception {
		// The custom title must start with the expected text, because a status dialog's title
		// holds its whole message, such as a query result followed by its rows.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView() != null
				&& ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView()).getText().toString().startsWith(title));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String rows(AlertDialog dialog) {
		// Joins the dialog's rows with a vertical bar, so the full row list can be compared in one
		// assertion.
		return String.join("|", shadowOf(dialog).getItems());
	}

	private static void awaitToast(String text) throws Exception {
		TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private void submitMessage(String name, String content) throws Exception {
		// Posts a message straight through ApiClient without any screen: it fetches action 301 for
		// a fresh token, then submits name and content under that token.
		ActionParams params = new ActionParams();
		params.actionToken = ApiClient.fetchAction(RuntimeEnvironment.getApplication(), 1, 301, "", "", null, false).token;
		params.values.add(new StringPair(null, "name", name));
		params.values.add(new StringPair(null, "content", content));
		assertTrue(ApiClient.submitAction(RuntimeEnvironment.getApplication(), 1, 3, "", params.actionToken, params, false).success);
	}

	@Test
	public void aFormShowsItsFieldsAndSubmitsTheirValues() throws Exception {
		ActionView form = openForm(301);
		// The header shows the server's message count, 0 before the submit and 1 after it.
		assertEquals("在线留言（已有0条）", header(form));
		((EditText) field(form, "name")).setText("张三");
		((EditText) field(form, "content")).setText("周末有活动吗");
		tap(form, "优惠");
		tap(form, "提交");
		awaitToast("提交成功，感谢您的留言！");
		TestServer.waitFor(() -> header(form).equals("在线留言（已有1条）"));
		// After a successful submit the text fields are cleared, while the ticked box keeps its
		// value with a trailing comma.
		assertEquals("", ((EditText) field(form, "name")).getText().toString());
		assertEquals("deal,", ((StringPair) ActionView.getCheckedValues(form).get(0)).value);
	}

	@Test
	public void aMissingRequiredValueOrAStaleFormIsShownAndCloseLeavesTheForm() throws Exception {
		ActionView form = openForm(301);
		tap(form, "提交");
		// A missing required name raises a status dialog whose only row is close.
		AlertDialog dialog = statusDialog("请填写姓名");
		assertEquals("关闭", rows(dialog));

		// With the token overwritten, the server rejects the form as expired, and the dialog's
		// only row finishes the screen.
		ActionView.getForm(form).token = "stale";
		((EditText) field(form, "name")).setText("张三");
		tap(form, "提交");
		dialog = statusDialog("表单已过期，请重新打开");
		shadowOf(dialog).clickOnItem(0);
		assertTrue(ActionView.getActivity(form).isFinishing());
	}

	@Test
	public void aFailedRequestOffersRetryAndCancelClosesTheForm() throws Exception {
		ActionView form = openForm(301);
		((EditText) field(form, "name")).setText("李四");
		((EditText) field(form, "content")).setText("重试一次");
		System.setProperty("server.url", "http://127.0.0.1:9");
		tap(form, "提交");
		// Excludes the ProgressDialog shown while submitting and waits for the error dialog that
		// has a positive button.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE) != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		System.setProperty("server.url", this.server.url);
		TestServer.press(error, AlertDialog.BUTTON_POSITIVE);
		awaitToast("提交成功，感谢您的留言！");

		System.setProperty("server.url", "http://127.0.0.1:9");
		tap(form, "提交");
		// The check must skip the first error dialog, which is still the latest until the new one
		// appears.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE) != null);
		TestServer.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(ActionView.getActivity(form).isFinishing());
	}

	@Test
	public void aQueryAnswersPageByPageAndRunsItsAction() throws Exception {
		// Four messages exist before the query, and three contain the keyword. With two rows per
		// page, page 1 shows two rows and a load-more row, and page 2 shows the last row and no
		// load-more.
		submitMessage("王五", "活动很好");
		submitMessage("赵六", "想参加活动");
		submitMessage("钱七", "活动时间？");
		submitMessage("孙八", "价格多少");
		ActionView form = openForm(312);
		((EditText) field(form, "keyword")).setText("活动");
		tap(form, "查询");
		AlertDialog first = statusDialog("查询结果（第1页，共3条）\n王五：活动很好\n赵六：想参加活动");
		assertEquals("我也要留言|加载更多|关闭", rows(first));
		shadowOf(first).clickOnItem(1);
		AlertDialog second = statusDialog("查询结果（第2页，共3条）\n钱七：活动时间？");
		assertEquals("我也要留言|关闭", rows(second));
		// The leave-a-message row starts a new form screen carrying its field group.
		shadowOf(second).clickOnItem(0);
		assertTrue(TestServer.started(ActionView.getActivity(form)).getSerializableExtra("ApiFormShowList") != null);

		((EditText) field(form, "keyword")).setText("没有的词");
		tap(form, "查询");
		// With no matches, the dialog shows only the close row.
		assertEquals("关闭", rows(statusDialog("查询结果（第1页，共0条）\n没有找到相关留言")));
	}

	@Test
	public void aChoiceReloadsTheChoicesThatDependOnIt() throws Exception {
		ActionView form = openForm(301);
		Spinner province = (Spinner) field(form, "province");
		Spinner city = (Spinner) field(form, "city");
		TestServer.waitFor(() -> !province.isLayoutRequested()); // its first choice's options load as it shows
		// The listener is called directly with position 1, so selecting that province starts the
		// load of its cities.
		province.getOnItemSelectedListener().onItemSelected(province, null, 1, 1);
		assertEquals("广州", city.getAdapter().getItem(0)); // the request is not made on the UI thread
		TestServer.waitFor(() -> "杭州".equals(city.getAdapter().getItem(0)));
		assertEquals("宁波", city.getAdapter().getItem(1));

		// A province without sub-options shows a toast and leaves the city list unchanged.
		province.setSelection(2);
		awaitToast("没有该选项的下级选项");
		assertEquals("杭州", city.getAdapter().getItem(0));

		System.setProperty("server.url", "http://127.0.0.1:9");
		// The toast is reset so that the wait below can see only the failure toast, after which
		// the city list is still unchanged.
		ShadowToast.reset();
		province.setSelection(0);
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("杭州", city.getAdapter().getItem(0));
	}

	@Test
	public void checkBoxesKeepTheTickedValuesOfTheirField() throws Exception {
		ActionView form = openForm(301);
		// Values collect in the order they are ticked, each with a trailing comma, and unticking
		// removes only that value. The reply field's values are kept as a separate entry under
		// their own key.
		tap(form, "新闻");
		tap(form, "活动");
		tap(form, "短信");
		assertEquals("news,event,", ((StringPair) ActionView.getCheckedValues(form).get(0)).value);
		assertEquals("reply=sms,", ((StringPair) ActionView.getCheckedValues(form).get(1)).key + "=" + ((StringPair) ActionView.getCheckedValues(form).get(1)).value);
		tap(form, "新闻");
		assertEquals("event,", ((StringPair) ActionView.getCheckedValues(form).get(0)).value);
		tap(form, "活动");
		assertEquals("", ((StringPair) ActionView.getCheckedValues(form).get(0)).value);
		tap(form, "本地新闻");
		tap(form, "新闻");
		// Ticking one box before the other puts its value first.
		assertEquals("localnews,news,", ((StringPair) ActionView.getCheckedValues(form).get(0)).value);
		tap(form, "新闻");
		assertEquals("localnews,", ((StringPair) ActionView.getCheckedValues(form).get(0)).value);
	}

	@Test
	public void aCommentCountsItsCharactersUpTo140() throws Exception {
		ActionView form = openForm(301);
		EditText comment = (EditText) field(form, "content");
		comment.setText("你好");
		assertNotNull(text(form, "2/140"));
		// A 150-character text is cut to 140, and the counter turns red at 140/140.
		comment.setText(new String(new char[150]).replace('\0', '字'));
		assertEquals(140, comment.getText().length());
		assertEquals(0xffff0000, text(form, "140/140").getCurrentTextColor());
		// Text inserted at the cursor lands at that spot, and the cursor moves past it to 11.
		comment.setSelection(10);
		comment.getText().insert(10, "新");
		assertEquals("字新", comment.getText().subSequence(9, 11).toString());
		assertEquals(11, comment.getSelectionStart());
	}

	@Test
	public void aCameraPhotoAndAPickedFileAreAttachedAndCanBeDropped() throws Exception {
		// Mounted storage is needed for the camera's output file and for the picker's folders.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActionView form = openForm(301);
		BaseActivity activity = ActionView.getActivity(form);
		tap(form, "拍照");
		Intent capture = TestServer.started(activity);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// Writes a real JPEG to the output Uri from the capture intent, as a camera would, before
		// returning result -1, which is RESULT_OK.
		try (FileOutputStream out = new FileOutputStream(((Uri) capture.getParcelableExtra("output")).getPath())) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(activity).receiveResult(capture, -1, null);
		assertNotNull(ActionView.getPhotoHolder(form).photoView.getDrawable());
		// Deleting the photo hides its clear button.
		tap(form, "删除照片");
		assertEquals(View.GONE, ActionView.getPhotoHolder(form).clearButton.getVisibility());

		File storage = Environment.getExternalStorageDirectory();
		// Creates a folder holding one text file. In the picker, row 1 opens the folder, whose
		// list then starts with the parent entry, and row 1 there picks the file with RESULT_OK.
		new File(storage, "资料").mkdirs();
		Files.write(new File(storage, "资料/价目表.txt").toPath(), "价目表".getBytes("UTF-8"));
		tap(form, "选择文件");
		Intent pick = TestServer.started(activity);
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, pick).setup().get();
		ListView list = list(picker.getWindow().getDecorView());
		list.performItemClick(null, 1, 1);
		assertEquals("..", list.getAdapter().getItem(0));
		list.performItemClick(null, 1, 1);
		assertEquals(-1, shadowOf(picker).getResultCode());
		shadowOf(activity).receiveResult(pick, -1, shadowOf(picker).getResultIntent());
		assertEquals(View.VISIBLE, ActionView.getFilePreviewView(form).getVisibility());
		assertNotNull(TestServer.clickable(form, "价目表.txt"));
		((EditText) field(form, "name")).setText("周九");
		((EditText) field(form, "content")).setText("附上价目表");
		tap(form, "提交");
		awaitToast("提交成功，感谢您的留言！");
		// After a submit with the file attached, the pick button is visible again.
		TestServer.waitFor(() -> ActionView.getFilePickView(form).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theFilePickerWalksFoldersOfTheStorageItIsGiven() throws Exception {
		// Without the isExtends extra, the picker shows its empty message.
		FileListActivity own = Robolectric.buildActivity(FileListActivity.class, new Intent()).setup().get();
		assertTrue(text(own.getWindow().getDecorView(), "没有文件").isShown());

		new File(Environment.getExternalStorageDirectory(), "空文件夹").mkdirs();
		Intent intent = new Intent().putExtra("isExtends", true);
		// With isExtends set, the picker lists external storage, and folder names end with a
		// slash.
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
		ListView list = list(picker.getWindow().getDecorView());
		assertEquals("空文件夹/", list.getAdapter().getItem(0));
		// Opening the empty folder shows the empty message under the parent entry. Opening the
		// parent entry goes back up without finishing the picker.
		list.performItemClick(null, 0, 0);
		assertTrue(text(picker.getWindow().getDecorView(), "没有文件").isShown());
		assertEquals("..", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		assertEquals("空文件夹/", list.getAdapter().getItem(0));
		assertFalse(picker.isFinishing());
	}

	@Test
	public void cardsOpenTheirActionAndTheirImagesPreview() throws Exception {
		ActionView form = openForm(313);
		// A card opens its list action with ListInfo, and its second image opens the viewer with
		// that image's path.
		tap(form, "看新闻");
		Intent list = TestServer.started(ActionView.getActivity(form));
		assertNotNull(list.getSerializableExtra("ListInfo"));
		image(form, 1).performClick();
		assertEquals("/img/card_about_640x640.png", TestServer.started(ActionView.getActivity(form)).getStringExtra("SourceID"));
	}

	@Test
	public void thePreviewOpensTheViewerWhoseBarOffersHomeReloadAndClose() throws Exception {
		ActionView form = openForm(301);
		image(form, 0).performClick();
		Intent preview = TestServer.started(ActionView.getActivity(form));
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, preview).setup().get();
		// Tapping the preview finishes the dialog and starts the full viewer, which loads the
		// image's URL into its web view.
		TestServer.clickable(dialog.getWindow().getDecorView(), "点击查看大图").performClick();
		assertTrue(dialog.isFinishing());
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, TestServer.started(dialog)).setup().get();
		TestServer.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
		assertTrue(shadowOf(viewer.webView).getLastLoadedUrl().endsWith("/img/sample_640x480.png"));

		View root = viewer.getWindow().getDecorView();
		ListView menu = list(root);
		assertFalse(menu.isShown());
		// A touch on the web view shows the menu list, and the menu button hides it again.
		viewer.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(menu.isShown());
		TestServer.clickable(root, "菜单").performClick();
		assertFalse(menu.isShown());
		// Row 0 goes home, starting main with FLAG_ACTIVITY_CLEAR_TOP. Row 1 reloads the image,
		// and close finishes the viewer.
		View home = menu.getAdapter().getView(0, null, menu);
		assertEquals("返回首页", ((TextView) home.findViewById(R.id.label)).getText());
		home.performClick();
		Intent main = TestServer.started(viewer);
		assertEquals(main.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		menu.getAdapter().getView(1, null, menu).performClick();
		TestServer.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
		TestServer.clickable(root, "关闭").performClick();
		assertTrue(viewer.isFinishing());

		System.setProperty("server.url", "http://127.0.0.1:9");
		// A failed load shows a toast with the error prefix and leaves the web view without any
		// loaded URL.
		ImageViewerActivity missing = Robolectric.buildActivity(ImageViewerActivity.class,
				new Intent().putExtra("SourceID", "/img/none.png")).setup().get();
		TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片加载失败: "));
		assertEquals(null, shadowOf(missing.webView).getLastLoadedUrl());
	}

	@Test
	public void aMediaActionPlaysWithItsTimeAndAnswersPlayPauseAndSeek() throws Exception {
		ActionItem clip = DispatchTest.action(15, 314, 0);
		clip.url = "/media/clip.wav";
		// Registers a 5000 ms clip with no preparation delay at the server URL, so the player can
		// prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.server.url + clip.url), new ShadowMediaPlayer.MediaInfo(5000, 0));
		BaseActivity host = DispatchTest.screen(null, null, null, null);
		ActionLauncher.launch(host, clip, null);
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, TestServer.started(host)).setup().get();
		// The time text ends with the total length, 5000 ms shown as 00:05. Once prepared, the
		// loading view is hidden and the progress has moved past 0.
		TestServer.waitFor(() -> MediaPlayerActivity.getTimeText(player).getText().toString().endsWith("/ 00:05"));
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		assertTrue(MediaPlayerActivity.getProgressBar(player).getProgress() > 0);

		// The play button toggles between pause and play.
		MediaPlayerActivity.getPlayButton(player).performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		MediaPlayerActivity.getPlayButton(player).performClick();
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		MediaPlayerActivity.getProgressBar(player).setProgress(80, false);
		// Seeking is applied only when the change comes from the user, hence the true argument.
		// The test then waits until the position reaches 4000 ms, which is 80% of the 5000 ms
		// clip.
		shadowOf(MediaPlayerActivity.getProgressBar(player)).getOnSeekBarChangeListener()
				.onProgressChanged(MediaPlayerActivity.getProgressBar(player), 80, true);
		TestServer.waitFor(() -> MediaPlayerActivity.getMediaPlayer(player).getCurrentPosition() >= 4000);
		// 65999 ms is 65 whole seconds, shown as 01:05, so partial seconds are dropped.
		assertEquals("01:05", MediaPlayerActivity.formatTime(65999));
		TestServer.clickable(player.getWindow().getDecorView(), "关闭").performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void theAlbumCountsThePictureShownAndShareHandsTheTextOn() throws Exception {
		Intent intent = new Intent().putExtra("piclist", new String[] { "/img/a_64x48.png", "/img/b_64x48.png", "/img/c_64x48.png" });
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		// The index reads position/total, starting at 1/3. An empty path still counts, so
		// selecting it shows 2/2.
		assertEquals("1/3", AlbumActivity.getIndexView(album).getText().toString());
		Gallery gallery = AlbumActivity.getGallery(album);
		gallery.setSelection(2);
		TestServer.waitFor(() -> "3/3".equals(AlbumActivity.getIndexView(album).getText().toString()));
		AlbumActivity gap = Robolectric.buildActivity(AlbumActivity.class,
				new Intent().putExtra("piclist", new String[] { "/img/a_64x48.png", "" })).setup().get();
		AlbumActivity.getGallery(gap).setSelection(1);
		TestServer.waitFor(() -> "2/2".equals(AlbumActivity.getIndexView(gap).getText().toString()));

		Intent share = new Intent().putExtra("Title", "好物").putExtra("Description", "推荐给你").putExtra("ImageURL", "/img/p.png");
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		// Send starts a chooser wrapping a send intent. Its text joins the title, the description
		// and the server URL plus the image path, separated by spaces.
		TestServer.clickable(activity.getWindow().getDecorView(), activity.getString(R.string.share_send)).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("好物 推荐给你 " + this.server.url + "/img/p.png", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
