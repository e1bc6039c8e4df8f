/*
 * Builds a post's detail page in a scroll view and loads its data on a worker thread. `init`
 * builds every view, registers a `WeiboDetailLoadListener` with the activity, and calls
 * `loadPage`, which shows the progress dialog and runs the shared loader on a new thread. Results
 * come back through `showPage`, which posts a `DetailPageUpdater` to the view's handler; failed
 * statuses come back through `showResult`. `getLoadMoreTask` fetches the next page of replies for
 * the current tab and splices them in before the list's trailing `HeaderItem` row. The tab
 * adapters, `moreAction` and the loading flag are set from outside through the static accessors,
 * which helper classes use to fill the views.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionHolder;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CommentItem;
import unnamed.DensityUtil;
import unnamed.DetailPageData;
import unnamed.DetailPageUpdater;
import unnamed.HeaderItem;
import unnamed.LoadingDialog;
import unnamed.ReplyListAdapter;
import unnamed.StatusResult;
import unnamed.WeiboDetailLoadListener;
import unnamed.WeiboDetailLoadRunnable;
import unnamed.WeiboDetailRefreshListener;

/**
 * The post page (view type 3): the author, the text, the picture or the forwarded post, the info
 * line, two tabs of replies (reposts and comments, each with a "more" row), the reply-all and reply
 * buttons and share. It loads the page itself; a failed load offers retry or close, and a failed
 * status is shown with its actions.
 */
public class WeiboDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Set from the page passed to `init`, and replaceable through `setLoadRequest`.
	 */
	private ActionHolder loadRequest;
	/**
	 * Created when the view is constructed, so the view must be built on the UI thread. Results
	 * from worker threads reach the views through it.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private WeiboDetailLoadRunnable loader;
	/**
	 * Cleared by `showResult`, and read and set from outside through the accessors.
	 */
	private boolean loading;
	/**
	 * A value of 1 picks tab one's adapter and reply list in the load-more task; any other value
	 * picks tab two.
	 */
	private byte currentTab = 1;
	private ReplyListAdapter tabOneAdapter;
	private ReplyListAdapter tabTwoAdapter;
	/**
	 * The action for the next page of the current tab's replies. Each load-more replaces it with
	 * the fetched list's next action.
	 */
	private ActionItem moreAction;
	private ImageView avatarView;
	private TextView nameView;
	private ImageView shareButton;
	private TextView contentView;
	private ImageView imageView;
	private LinearLayout forwardLayout;
	private TextView forwardNameView;
	private TextView forwardContentView;
	private ImageView forwardImageView;
	private TextView forwardTabOneCountView;
	private TextView forwardTabTwoCountView;
	private TextView infoView;
	private TextView tabOneView;
	private TextView tabTwoView;
	private ListView listView;
	private Button replyAllButton;
	private Button replyFooterButton;

	public WeiboDetailPageView(Context context) {
		super(context);
	}

	/** Builds the page and loads it, the dispatch's page standing until the load ends. */
	public void init(BaseActivity activity, ActionItem action, ActionHolder page) {
		this.actionItem = action;
		this.loadRequest = page;
		// The progress dialog is created here because `loadPage`, called at the end of `init`,
		// shows it.
		this.progressDialog = LoadingDialog.create(activity);
		// One runnable is built once and started on a new thread by every `loadPage` call.
		this.loader = new WeiboDetailLoadRunnable(this);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(VERTICAL);
		int padding = DensityUtil.dip2px(activity, 10);
		column.setPadding(padding, padding, padding, padding);
		LinearLayout author = new LinearLayout(activity);
		author.setGravity(Gravity.CENTER_VERTICAL);
		int avatar = DensityUtil.dip2px(activity, 48);
		this.avatarView = new ImageView(activity);
		author.addView(this.avatarView, new LayoutParams(avatar, avatar));
		this.nameView = new TextView(activity);
		this.nameView.setPadding(padding, 0, 0, 0);
		this.nameView.setTextColor(Color.BLACK);
		author.addView(this.nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		this.shareButton = new ImageView(activity);
		this.shareButton.setImageResource(R.drawable.detail_share_icon);
		this.shareButton.setContentDescription(activity.getString(R.string.detail_share));
		// The share icon is three quarters of the avatar size. For example, a 48px avatar gives a
		// 36px icon.
		author.addView(this.shareButton, new LayoutParams(avatar * 3 / 4, avatar * 3 / 4));
		column.addView(author);
		this.contentView = text(column, 16, Color.BLACK);
		this.imageView = new ImageView(activity);
		column.addView(this.imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.forwardLayout = new LinearLayout(activity);
		this.forwardLayout.setOrientation(VERTICAL);
		this.forwardLayout.setBackgroundColor(0xffeeeeee);
		this.forwardLayout.setPadding(padding, padding, padding, padding);
		this.forwardNameView = text(this.forwardLayout, 14, 0xff1e88e5);
		this.forwardContentView = text(this.forwardLayout, 14, Color.DKGRAY);
		this.forwardImageView = new ImageView(activity);
		this.forwardLayout.addView(this.forwardImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LinearLayout forwardCounts = new LinearLayout(activity);
		this.forwardTabOneCountView = text(forwardCounts, 12, Color.GRAY);
		this.forwardTabTwoCountView = text(forwardCounts, 12, Color.GRAY);
		this.forwardTabTwoCountView.setPadding(padding, 0, 0, 0);
		this.forwardLayout.addView(forwardCounts);
		column.addView(this.forwardLayout);
		this.infoView = text(column, 12, Color.GRAY);
		LinearLayout tabs = new LinearLayout(activity);
		this.tabOneView = text(tabs, 16, getResources().getColor(R.color.text_normal));
		this.tabTwoView = text(tabs, 16, getResources().getColor(R.color.text_normal));
		this.tabTwoView.setPadding(padding * 2, 0, 0, 0);
		column.addView(tabs);
		this.listView = new ListView(activity);
		// A wrap-content list inside a scroll view does not size itself to its rows, so
		// `setListViewHeightBasedOnChildren` sets its height after each change.
		column.addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout replies = new LinearLayout(activity);
		this.replyAllButton = new Button(activity);
		this.replyAllButton.setText(R.string.detail_reply_all);
		replies.addView(this.replyAllButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		this.replyFooterButton = new Button(activity);
		this.replyFooterButton.setText(R.string.detail_reply);
		replies.addView(this.replyFooterButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		column.addView(replies);
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(column);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The load listener is registered with the activity before `loadPage` starts the loading
		// thread.
		activity.setDetailBinding(new WeiboDetailLoadListener(this));
		loadPage(this, activity);
		// This runs immediately on the calling thread, right after the load thread has started,
		// without waiting for the load to finish.
		new WeiboDetailRefreshListener(this).onDataReady();
	}

	/**
	 * Creates a text view with the given size in sp and the given color, and appends it to the
	 * parent.
	 */
	private TextView text(LinearLayout parent, int size, int color) {
		TextView text = new TextView(parent.getContext());
		text.setTextSize(size);
		text.setTextColor(color);
		parent.addView(text);
		return text;
	}

	/** Takes the activity the page loads for and loads it, with the progress showing. */
	public static void loadPage(WeiboDetailPageView view, BaseActivity activity) {
		// The activity is stored here, not in `init`, so the activity accessor returns null until
		// the first `loadPage` call.
		view.activity = activity;
		// The dialog shows before the thread starts. `showResult` and the load-more task dismiss
		// it.
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	/** After a load (on the loading thread): the page is filled on the UI thread. */
	public static void showPage(WeiboDetailPageView view, BaseActivity activity, DetailPageData data) {
		// The updater is posted so the views are filled on the UI thread, not on the loading
		// thread that calls this method.
		view.handler.post(new DetailPageUpdater(view, data, activity));
	}

	/** A failed status, with its first action offered. */
	public void showResult(BaseActivity activity, StatusResult status) {
		// The dialog is dismissed and the loading flag cleared before the status message appears.
		this.progressDialog.dismiss();
		this.loading = false;
		ActionLauncher.showStatusMessage(activity, status.message, status);
	}

	/** Shows a post's text parts in the text view. */
	public static void showContent(WeiboDetailPageView view, ArrayList parts, TextView textView) {
		// The parts' content is joined in order and parsed as HTML. An empty list gives empty
		// text.
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < parts.size(); i++) {
			text.append(((CommentItem) parts.get(i)).content);
		}
		textView.setText(Html.fromHtml(text.toString()));
	}

	/** Lets the list, inside the page's scroll view, be as tall as its rows. */
	public void setListViewHeightBasedOnChildren(ListView list) {
		ListAdapter adapter = list.getAdapter();
		int height = 0;
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Each row is built by the adapter and measured with an unspecified size, so its
			// natural height is counted.
			View row = adapter.getView(i, null, list);
			row.measure(0, 0);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Dividers are added between rows only. For example, 3 rows of 100px with a 2px divider
		// give 300 + 2×2 = 304. A null adapter or no rows gives 0.
		params.height = height + list.getDividerHeight() * Math.max(0, adapter == null ? 0 : adapter.getCount() - 1);
		list.setLayoutParams(params);
	}

	/**
	 * Loads the next page of the current tab's replies (off the UI thread) and puts them before
	 * its "more" row, which goes once no further page is left.
	 */
	public static Runnable getLoadMoreTask(final WeiboDetailPageView view) {
		return new Runnable() {
			@Override
			public void run() {
				ActionHolder next = null;
				try {
					ActionItem more = view.moreAction;
					next = ApiClient.fetchPage(view.activity, more.zid, more.actionId, more.sourceId, more.actionParam, 1, 0,
							"", "", 200, more, false);
				} catch (Exception e) {
					ApiClient.logError("WeiboDetailPageView", "more replies", e);
				}
				final ActionHolder page = next;
				view.handler.post(new Runnable() {
					@Override
					public void run() {
						// The dialog is dismissed whatever the outcome. A missing page, a failed
						// status or a page with no post adds nothing.
						view.progressDialog.dismiss();
						if (page == null || !page.status.success || page.post == null) {
							return;
						}
						// The current tab picks both the adapter and the matching reply list from
						// the fetched page.
						ReplyListAdapter adapter = view.currentTab == 1 ? view.tabOneAdapter : view.tabTwoAdapter;
						DetailPageData.ReplyList replies = view.currentTab == 1 ? page.post.tabOneList : page.post.tabTwoList;
						// The last row is the "more" row. If it is a `HeaderItem`, the new replies
						// go in before it: [r1,r2,more] plus two replies gives [r1,r2,n1,n2,more].
						// When the fetched list has no next action, that last row is removed.
						int header = adapter.getCount() - 1;
						if (header >= 0 && adapter.getItem(header) instanceof HeaderItem) {
							adapter.items.addAll(header, replies.items);
							if (replies.moreAction == null) {
								adapter.items.remove(adapter.items.size() - 1);
							}
						}
						// `moreAction` is updated even when nothing was inserted, because the last
						// row was not a `HeaderItem` or the list was empty.
						view.moreAction = replies.moreAction;
						adapter.notifyDataSetChanged();
						// The height is recomputed because the list sits inside the scroll view
						// and will not grow on its own.
						view.setListViewHeightBasedOnChildren(view.listView);
					}
				});
			}
		};
	}

	/**
	 * Static accessors through which helper classes read and set the view's private state.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView view) { return view.activity; }
	public static ActionItem getActionItem(WeiboDetailPageView view) { return view.actionItem; }
	public static ActionHolder getLoadRequest(WeiboDetailPageView view) { return view.loadRequest; }
	public static void setLoadRequest(WeiboDetailPageView view, ActionHolder request) { view.loadRequest = request; }
	public static Handler getHandler(WeiboDetailPageView view) { return view.handler; }
	public static LoadingDialog getProgressDialog(WeiboDetailPageView view) { return view.progressDialog; }
	public static boolean isLoading(WeiboDetailPageView view) { return view.loading; }
	public static void setLoading(WeiboDetailPageView view, boolean loading) { view.loading = loading; }
	public static byte getCurrentTab(WeiboDetailPageView view) { return view.currentTab; }
	public static void setCurrentTab(WeiboDetailPageView view, byte tab) { view.currentTab = tab; }
	public static ReplyListAdapter getTabOneAdapter(WeiboDetailPageView view) { return view.tabOneAdapter; }
	public static void setTabOneAdapter(WeiboDetailPageView view, ReplyListAdapter adapter) { view.tabOneAdapter = adapter; }
	public static ReplyListAdapter getTabTwoAdapter(WeiboDetailPageView view) { return view.tabTwoAdapter; }
	public static void setTabTwoAdapter(WeiboDetailPageView view, ReplyListAdapter adapter) { view.tabTwoAdapter = adapter; }
	public static void setMoreAction(WeiboDetailPageView view, ActionItem action) { view.moreAction = action; }
	public static ImageView getAvatarView(WeiboDetailPageView view) { return view.avatarView; }
	public static TextView getNameView(WeiboDetailPageView view) { return view.nameView; }
	public static ImageView getShareButton(WeiboDetailPageView view) { return view.shareButton; }
	public static TextView getContentView(WeiboDetailPageView view) { return view.contentView; }
	public static ImageView getImageView(WeiboDetailPageView view) { return view.imageView; }
	public static View getForwardLayout(WeiboDetailPageView view) { return view.forwardLayout; }
	public static TextView getForwardNameView(WeiboDetailPageView view) { return view.forwardNameView; }
	public static TextView getForwardContentView(WeiboDetailPageView view) { return view.forwardContentView; }
	public static ImageView getForwardImageView(WeiboDetailPageView view) { return view.forwardImageView; }
	public static TextView getForwardTabOneCountView(WeiboDetailPageView view) { return view.forwardTabOneCountView; }
	public static TextView getForwardTabTwoCountView(WeiboDetailPageView view) { return view.forwardTabTwoCountView; }
	public static TextView getInfoView(WeiboDetailPageView view) { return view.infoView; }
	public static TextView getTabOneView(WeiboDetailPageView view) { return view.tabOneView; }
	public static TextView getTabTwoView(WeiboDetailPageView view) { return view.tabTwoView; }
	public static ListView getListView(WeiboDetailPageView view) { return view.listView; }
	public static Button getReplyAllButton(WeiboDetailPageView view) { return view.replyAllButton; }
	public static Button getReplyFooterButton(WeiboDetailPageView view) { return view.replyFooterButton; }
}
