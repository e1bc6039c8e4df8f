/*
 * Shows a comment header row, a paged ListView with a "more" footer, and a send box. bind builds
 * the views, registers a result listener and a detail binding on the activity, and runs the first
 * refresh. Loading and sending run on new threads through separate task classes, which read and
 * write this view's fields through the static accessors below. The paging fields are set here
 * before a task starts and completed by the task. notifyPageLoaded posts the UI updates back
 * through uiHandler. bind must run once before any click or callback, because every field it sets
 * is otherwise null.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CommentAdapter;
import unnamed.CommentListUpdateTask;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentPageLoadTask;
import unnamed.CommentRefreshTask;
import unnamed.CommentReloadTask;
import unnamed.CommentResultListener;
import unnamed.CommentSendTask;
import unnamed.ListSource;
import unnamed.LoadingDialog;
import unnamed.RefreshCommentsTask;

/**
 * A goods item's comments (type 224), 20 to a page with "more" at the end: all of them or only the
 * user's own, a reply box ("@name:" from a row), and in approval mode (action code 222) each row's
 * count of approvals, which a tap raises. "Write a review" opens the review, whose result 222
 * reloads the list.
 */
public class WeShopCommentListView extends LinearLayout implements ListSource, AbsListView.OnScrollListener,
		View.OnClickListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private String baseUrl;
	/**
	 * Bound to the main looper; tasks running on other threads reach the views only by posting
	 * through it.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	private ImageView tabImage;
	private TextView filterText;
	private TextView totalText;
	private TextView reviewText;
	private TextView moreView;
	private ListView listView;
	/**
	 * Created and set by the tasks through setCommentAdapter, not by bind; it stays null until the
	 * first page arrives.
	 */
	private CommentAdapter commentAdapter;
	/**
	 * The rows shared with the tasks; they fill it and the adapter reads it.
	 */
	private ArrayList comments = new ArrayList();
	private CommentPage commentPage;
	private EditText commentInput;
	private String replyPrefix;
	private long replyId;
	private long replyUserId;
	private boolean selfOnly;
	/**
	 * While true, "more" starts no second page load; only the tasks change it, through setLoading.
	 */
	private boolean loading;
	/**
	 * True only after startLoading, which reloads page 1 in place of the rows. "More" and
	 * reloadComments clear it.
	 */
	private boolean refreshing;
	private boolean noMoreData;
	/**
	 * Pages count from 1; "more" increments this before the load that fetches the new page.
	 */
	private int pageNumber = 1;
	private int totalPages = 1;
	private int totalCount;
	private int scrollState;

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * action.actionParam becomes baseUrl, which is also handed on to the review screen.
	 */
	public void bind(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.actionItem = action;
		this.baseUrl = action.actionParam;
		this.loadingDialog = LoadingDialog.create(activity);
		LinearLayout head = new LinearLayout(activity);
		head.setPadding(16, 16, 16, 16);
		this.totalText = new TextView(activity);
		// Weight 1 on the total text pushes the review and filter labels and the tab image to the
		// right end of the header.
		head.addView(this.totalText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// text() registers this view as the click listener, so onClick tells the labels apart by
		// identity.
		this.reviewText = text(head, R.string.comment_write_review);
		this.filterText = text(head, R.string.comment_filter);
		this.tabImage = new ImageView(activity);
		this.tabImage.setImageResource(R.drawable.comment_tab_all);
		this.tabImage.setOnClickListener(this);
		// The 48 by 48 size is in raw pixels, not scaled by density.
		head.addView(this.tabImage, new LinearLayout.LayoutParams(48, 48));
		addView(head);
		this.listView = new ListView(activity);
		this.listView.setOnScrollListener(this);
		this.moreView = new TextView(activity);
		this.moreView.setText(R.string.comment_more);
		this.moreView.setPadding(16, 24, 16, 24);
		this.moreView.setOnClickListener(this);
		// On older Android versions a footer must be added before an adapter is set. The adapter
		// is set later by the tasks, so this order holds.
		this.listView.addFooterView(this.moreView);
		addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		MySendMessage input = new MySendMessage(activity);
		this.commentInput = MySendMessage.getInputView(input);
		this.commentInput.setBackgroundResource(R.drawable.comment_input_bg);
		// Every send starts its own thread; CommentSendTask reads the text through
		// getCommentInput.
		input.setOnSendListener(() -> new Thread(new CommentSendTask(this)).start());
		addView(input);
		activity.addActivityResultListener(new CommentResultListener(this));
		// When the activity triggers its detail binding, CommentReloadTask runs on that calling
		// thread.
		activity.setDetailBinding(() -> new CommentReloadTask(this).run());
		// Called with run() rather than on a thread, so the first refresh starts synchronously
		// inside bind.
		new CommentRefreshTask(this).run();
	}

	/**
	 * Builds a header label in the accent colour, listening to this view, and adds it to parent.
	 */
	private TextView text(LinearLayout parent, int text) {
		TextView view = new TextView(this.activity);
		view.setText(text);
		view.setTextColor(Color.rgb(0xE6, 0x40, 0x1A));
		view.setPadding(16, 0, 16, 0);
		view.setOnClickListener(this);
		parent.addView(view);
		return view;
	}

	@Override
	public void onClick(View view) {
		// Branches by identity: the footer loads the next page, the review label opens the review
		// screen, and every other view (the filter label and the tab image) shows the dialog and
		// starts CommentLoadTask.
		if (view == this.moreView) {
			// Nothing happens while a load runs or after the last page, so pageNumber only rises
			// when a load actually starts.
			if (!this.loading && !this.noMoreData) {
				this.pageNumber++;
				this.refreshing = false;
				new Thread(new CommentPageLoadTask(this)).start();
			}
		} else if (view == this.reviewText) {
			ActionItem review = new ActionItem();
			review.type = ActionItem.TYPE_EVALUATION;
			review.title = this.activity.getString(R.string.comment_write_review);
			review.actionParam = this.baseUrl;
			review.commentMode = true;
			Intent intent = new Intent(this.activity, BaseActivity.class);
			intent.putExtra("ActionItem", review);
			// The result of this request comes back through the CommentResultListener registered
			// in bind.
			this.activity.startActivityForResult(intent, 60234);
		} else {
			this.loadingDialog.show();
			new Thread(new CommentLoadTask(this)).start();
		}
	}

	/** Loads the first page again in place of the rows. */
	public static void startLoading(WeShopCommentListView view) {
		// Resets to page 1 before the thread starts, so the task reads the new page number.
		view.pageNumber = 1;
		view.refreshing = true;
		new Thread(new CommentPageLoadTask(view)).start();
	}

	/** Reloads the first page after a comment was written elsewhere. */
	public static void reloadComments(WeShopCommentListView view) {
		view.pageNumber = 1;
		// Clears refreshing, so a reload after writing is not flagged as the in-place refresh.
		view.refreshing = false;
		new Thread(new RefreshCommentsTask(view)).start();
	}

	/** A page has loaded (off the UI thread): its rows are shown, and "more" while pages remain. */
	public static void notifyPageLoaded(WeShopCommentListView view) {
		// Both posts run in order on the main looper, so the rows update before the total and
		// footer do.
		view.uiHandler.post(new CommentListUpdateTask(view));
		view.uiHandler.post(() -> {
			// Every "#" in the format is replaced with the total, so "# comments" with 57 shows
			// "57 comments".
			view.totalText.setText(view.activity.getString(R.string.comment_total).replace("#", String.valueOf(view.totalCount)));
			// The footer is hidden once a task has set noMoreData, and it shows again when that
			// flag is cleared.
			view.moreView.setVisibility(view.noMoreData ? GONE : VISIBLE);
		});
	}

	public static void showToast(WeShopCommentListView view, Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(WeShopCommentListView view, BaseActivity activity, String message) {
		ActionLauncher.showStatusMessage(activity, message, null);
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Recorded only so getScrollState can report it to ListSource users; onScroll does
		// nothing.
		this.scrollState = state;
	}

	@Override
	public int getScrollState() {
		return this.scrollState;
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.actionItem;
	}

	public static String getBaseUrl(WeShopCommentListView view) {
		return view.baseUrl;
	}

	public static Handler getUiHandler(WeShopCommentListView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getLoadingDialog(WeShopCommentListView view) {
		return view.loadingDialog;
	}

	public static ImageView getTabImage(WeShopCommentListView view) {
		return view.tabImage;
	}

	public static ListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	/**
	 * The view itself serves as the ListSource.
	 */
	public static ListSource getDataSource(WeShopCommentListView view) {
		return view;
	}

	public static CommentAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopCommentListView view, CommentAdapter adapter) {
		view.commentAdapter = adapter;
	}

	public static ArrayList getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static CommentPage getCommentPage(WeShopCommentListView view) {
		return view.commentPage;
	}

	public static void setCommentPage(WeShopCommentListView view, CommentPage page) {
		view.commentPage = page;
	}

	public static EditText getCommentInput(WeShopCommentListView view) {
		return view.commentInput;
	}

	public static InputMethodManager getInputManager(WeShopCommentListView view) {
		// Looked up from the activity on every call rather than kept in a field.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyId(WeShopCommentListView view) {
		return view.replyId;
	}

	public static void setReplyId(WeShopCommentListView view, long id) {
		view.replyId = id;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long id) {
		view.replyUserId = id;
	}

	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
		view.selfOnly = selfOnly;
	}

	public static void setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(WeShopCommentListView view) {
		return view.refreshing;
	}

	public static void setNoMoreData(WeShopCommentListView view, boolean noMoreData) {
		view.noMoreData = noMoreData;
	}

	public static int getPageNumber(WeShopCommentListView view) {
		return view.pageNumber;
	}

	public static void setPageNumber(WeShopCommentListView view, int page) {
		view.pageNumber = page;
	}

	public static int getTotalPages(WeShopCommentListView view) {
		return view.totalPages;
	}

	public static void setTotalPages(WeShopCommentListView view, int pages) {
		view.totalPages = pages;
	}

	public static void setTotalCount(WeShopCommentListView view, int count) {
		view.totalCount = count;
	}
}
