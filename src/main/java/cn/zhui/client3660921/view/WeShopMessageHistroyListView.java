/*
 * Stacks a list with no dividers under a full-size dark preview panel that stays hidden until it
 * is shown. setData stores the chat target, hooks the activity's finish listener and starts the
 * history loader. A loaded page comes back through setHistoryResult, then notifyHistoryLoaded
 * appends that page's images to the previews and posts the list refresh to the handler. Paging
 * state, the loading flag and the last shown and newest times all live in this view, and the
 * loader and refresher classes read and change them through the static getters and setters.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.FinishWithResultListener;
import unnamed.HistoryLoader;
import unnamed.LastMessageItem;
import unnamed.MessageAdapter;
import unnamed.MessageDialogDismissListener;
import unnamed.MessageHistoryResult;
import unnamed.MessageListRefresher;
import unnamed.MessageLoadTask;

/**
 * A chat (the "ChatTarget" payload, an inbox row): bubbles with avatar, text, image and time,
 * newest at the bottom, a row on top that loads older ones, and a panel that slides in with a
 * tapped image. Leaving it tells the inbox to reload.
 */
public class WeShopMessageHistroyListView extends FrameLayout {
	/**
	 * Public and null until something outside this class assigns it.
	 */
	public MessageAdapter adapter;
	private BaseActivity activity;
	private LastMessageItem chatTarget;
	/**
	 * Created when the view is constructed, so it posts to the looper of the constructing thread.
	 */
	private Handler handler = new Handler();
	private ListView listView;
	private ArrayList messages = new ArrayList();
	/**
	 * Grows by each page's images and is never cleared here.
	 */
	private ArrayList previewItems = new ArrayList();
	private MessageHistoryResult historyResult;
	/**
	 * Created once with the view and handed out through getLoadTask.
	 */
	private Runnable loadTask = new MessageLoadTask(this);
	/**
	 * SimpleDateFormat is not thread-safe, so callers on different threads must not use this
	 * shared instance at the same time.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	private String lastShownTime;
	private String newestTime;
	/**
	 * Paging starts at 1, and increasePage raises it with no check against pageCount.
	 */
	private int page = 1;
	private int pageCount;
	private int recordCount;
	/**
	 * Lets callers skip starting a load while another one is still running.
	 */
	private boolean loading;
	private LinearLayout previewPanel;
	private TextView previewArrow;
	private TextView previewTitle;
	private TextView previewTime;
	private ImageView previewImage;
	private Button previewCloseButton;

	public WeShopMessageHistroyListView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, LastMessageItem chatTarget) {
		this.activity = activity;
		this.chatTarget = chatTarget;
		this.listView = new ListView(activity);
		this.listView.setDivider(null);
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The panel must exist before the previewText calls, because each of them adds its view to
		// the panel.
		this.previewPanel = new LinearLayout(activity);
		this.previewPanel.setOrientation(LinearLayout.VERTICAL);
		this.previewPanel.setGravity(Gravity.CENTER_HORIZONTAL);
		// A mostly opaque dark background drawn over the list.
		this.previewPanel.setBackgroundColor(0xee222222);
		// Views join the panel in call order, so the arrow, title and time sit above the image and
		// the close button.
		this.previewArrow = previewText("▼");
		this.previewTitle = previewText(null);
		this.previewTime = previewText(null);
		this.previewImage = new ImageView(activity);
		// The image starts at 0 by 0 and takes no space until its layout parameters are changed.
		this.previewPanel.addView(this.previewImage, new LinearLayout.LayoutParams(0, 0));
		this.previewCloseButton = new Button(activity);
		this.previewCloseButton.setText(R.string.messages_preview_close);
		this.previewPanel.addView(this.previewCloseButton);
		this.previewPanel.setVisibility(GONE);
		// Added after the list, so when it is visible it draws on top of the list.
		addView(this.previewPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.setOnFinishListener(new FinishWithResultListener(this));
		new HistoryLoader(this).load();
	}

	private TextView previewText(String text) {
		TextView view = new TextView(this.activity);
		view.setTextColor(Color.WHITE);
		view.setPadding(10, 10, 10, 10);
		view.setText(text);
		this.previewPanel.addView(view);
		return view;
	}

	/** Runs on the loading thread once a page has come: its images join the previews, the list takes it on the UI thread. */
	public static void notifyHistoryLoaded(WeShopMessageHistroyListView view) {
		// historyResult must have been set by setHistoryResult first, or this dereferences null.
		view.previewItems.addAll(view.historyResult.images);
		// The list change is posted so that it runs on the handler's thread and not on the loading
		// thread.
		view.handler.post(new MessageListRefresher(view));
	}

	public static void showError(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
		// Offers only a cancel button, whose listener receives this view.
		new AlertDialog.Builder(activity).setTitle(R.string.tip).setMessage(message)
				.setNegativeButton(R.string.cancel, new MessageDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static LastMessageItem getChatTarget(WeShopMessageHistroyListView view) {
		return view.chatTarget;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static ArrayList getPreviewItems(WeShopMessageHistroyListView view) {
		return view.previewItems;
	}

	public static MessageHistoryResult getHistoryResult(WeShopMessageHistroyListView view) {
		return view.historyResult;
	}

	public static void setHistoryResult(WeShopMessageHistroyListView view, MessageHistoryResult result) {
		view.historyResult = result;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView view) {
		return view.loadTask;
	}

	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	public static String getLastShownTime(WeShopMessageHistroyListView view) {
		return view.lastShownTime;
	}

	public static void setLastShownTime(WeShopMessageHistroyListView view, String time) {
		view.lastShownTime = time;
	}

	/**
	 * Only set here; this class has no getter for it.
	 */
	public static void setNewestTime(WeShopMessageHistroyListView view, String time) {
		view.newestTime = time;
	}

	public static int getPage(WeShopMessageHistroyListView view) {
		return view.page;
	}

	public static void setPage(WeShopMessageHistroyListView view, int page) {
		view.page = page;
	}

	public static void increasePage(WeShopMessageHistroyListView view) {
		view.page++;
	}

	public static void setPageCount(WeShopMessageHistroyListView view, int count) {
		view.pageCount = count;
	}

	public static void setRecordCount(WeShopMessageHistroyListView view, int count) {
		view.recordCount = count;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView view, boolean loading) {
		view.loading = loading;
	}

	public static View getPreviewPanel(WeShopMessageHistroyListView view) {
		return view.previewPanel;
	}

	public static View getPreviewArrow(WeShopMessageHistroyListView view) {
		return view.previewArrow;
	}

	public static TextView getPreviewTitle(WeShopMessageHistroyListView view) {
		return view.previewTitle;
	}

	public static TextView getPreviewTime(WeShopMessageHistroyListView view) {
		return view.previewTime;
	}

	public static ImageView getPreviewImage(WeShopMessageHistroyListView view) {
		return view.previewImage;
	}

	public static Button getPreviewCloseButton(WeShopMessageHistroyListView view) {
		return view.previewCloseButton;
	}
}
