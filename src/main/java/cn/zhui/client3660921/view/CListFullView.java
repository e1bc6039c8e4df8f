/*
 * Builds a vertical panel with a weighted ListView above a load-more footer, and keeps one list's
 * paging state: page, page count, last item index and the loading and reloading flags. Loads run
 * on a new thread through FullListLoadTask. onDataLoaded then posts a ListRefreshTask and this
 * view's run() to the main-looper handler, in that order, so a page is applied before the activity
 * binds it and the load-more callback fires. The static getters and setters expose this state to
 * the task and listener objects that are handed this view.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.DetailCallback;
import unnamed.ItemDialogClickListener;
import unnamed.ListData;
import unnamed.ListLoadMoreListener;
import unnamed.FullListLoadTask;
import unnamed.ListRefreshListener;
import unnamed.ListRefreshTask;
import unnamed.ListScrollListener;
import unnamed.ListSource;
import unnamed.ListUpdateListener;
import unnamed.StatusResult;

/**
 * The feed list (display type 4): posts or generic rows with an action button, or entries that
 * reload the list with their parameter. Scrolling to the end, or tapping the notice row, loads the
 * next page.
 */
public class CListFullView extends LinearLayout implements Runnable, ListSource, AbsListView.OnScrollListener {
	private BaseActivity activity;
	private ActionItem action;
	private ListData listData;
	private ListView listView;
	private TextView footerView;
	private ListScrollListener scrollListener = new ListScrollListener(this);
	/**
	 * The last state from onScrollStateChanged, returned through ListSource's getScrollState.
	 */
	private int scrollState;
	private ArrayList feedItems = new ArrayList();
	private ArrayList entries = new ArrayList();
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
	 * onDataLoaded.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private FullListLoadTask loadTask = new FullListLoadTask(this);
	private DetailCallback callback = new ListLoadMoreListener(this);
	private int page = 1;
	/**
	 * Refreshed from listData.paging on bind and on every load; refreshFooter compares it with
	 * page.
	 */
	private int pageCount = 1;
	/**
	 * -1 means no position is recorded; reload resets it to that.
	 */
	private int lastItemIndex = -1;
	private boolean loading;
	private boolean reloading;
	private boolean firstLoad = true;
	/** Whether pages may come from the HTTP cache. */
	private boolean useCache;

	public CListFullView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem action, ListData data) {
		this.activity = activity;
		this.action = action;
		setOrientation(VERTICAL);
		this.listView = new ListView(activity);
		this.listView.setOnScrollListener(this);
		// Zero height with weight 1 lets the list fill whatever space the footer, sized to its
		// text, leaves.
		addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.footerView = new TextView(activity);
		this.footerView.setText(R.string.xlist_footer_hint_normal);
		this.footerView.setPadding(0, 16, 0, 16);
		this.footerView.setGravity(android.view.Gravity.CENTER);
		addView(this.footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A list that arrives with feed items gets a ListRefreshListener as the activity's detail
		// binding; an empty one gets a ListUpdateListener.
		activity.setDetailBinding(data.feedItems.size() > 0 ? new ListRefreshListener(this) : new ListUpdateListener(this));
		this.listData = data;
		this.pageCount = data.paging.pageCount;
		// The first page comes with the data, so reloading is set as reload() sets it, and the
		// same two steps that onDataLoaded posts run here directly on the calling thread.
		this.reloading = true;
		new ListRefreshTask(this).run();
		run();
	}

	/** The activity takes up a page once it is shown. */
	@Override
	public void run() {
		this.activity.bindData(this.listData);
		this.callback.onDataReady();
	}

	/** Shows a page that loaded, on the UI thread. */
	public static void onDataLoaded(CListFullView view) {
		view.pageCount = view.listData.paging.pageCount;
		// Both posts go to one looper and run in order, so the page is refreshed before run()
		// binds it and fires the callback.
		view.handler.post(new ListRefreshTask(view));
		view.handler.post(view);
	}

	/**
	 * Shows a failed load's message; its actions are offered, then loading again while the list is
	 * not all loaded.
	 */
	public void showStatus(StatusResult status) {
		// Cleared first, so a new load may start whether or not the user picks one of the dialog's
		// actions.
		this.loading = false;
		CharSequence[] names = statusChoices(this.activity, status);
		new AlertDialog.Builder(this.activity).setIcon(R.drawable.dialog_icon)
				.setTitle(status.message.equals("") ? this.activity.getString(R.string.tip) : status.message)
				.setItems(names, new ItemDialogClickListener(this, status, names))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** The titles of the status's actions, then "load more" unless the list is all loaded. */
	public static CharSequence[] statusChoices(Context context, StatusResult status) {
		// Example: two actions, not all loaded, give count 3, with the titles at 0 and 1 and the
		// load-more text at 2. All loaded gives count 2, and no actions with all loaded gives an
		// empty array.
		int count = status.actions.size() + (status.allLoaded ? 0 : 1);
		CharSequence[] names = new CharSequence[count];
		for (int i = 0; i < status.actions.size(); i++) {
			names[i] = ((ActionItem) status.actions.get(i)).title;
		}
		if (!status.allLoaded) {
			names[count - 1] = context.getString(R.string.xlist_footer_hint_normal);
		}
		return names;
	}

	/** Reloads from the first page. */
	public static void reload(CListFullView view) {
		view.page = 1;
		view.reloading = true;
		view.lastItemIndex = -1;
		// Each call starts a new thread running the shared loadTask. The lists are not cleared
		// here; resetList does that.
		new Thread(view.loadTask).start();
	}

	/** Empties the list before it loads anew. */
	public static void resetList(CListFullView view) {
		view.feedItems.clear();
		view.entries.clear();
		// The list has no adapter before the first page is bound, so there is nothing to notify
		// yet.
		if (view.listView.getAdapter() != null) {
			((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/** The footer shows while more pages remain. */
	public static void refreshFooter(CListFullView view) {
		// Example: page 2 of 3 shows the footer; page 3 of 3, or a list with a single page, hides
		// it.
		view.footerView.setVisibility(view.page < view.pageCount ? VISIBLE : GONE);
	}

	@Override
	public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only the position counts are forwarded; the AbsListView argument is dropped.
		this.scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public int getScrollState() {
		return this.scrollState;
	}

	public static BaseActivity getHostActivity(CListFullView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListFullView view) {
		return view.action;
	}

	public static boolean useCache(CListFullView view) {
		return view.useCache;
	}

	public static ListData getListData(CListFullView view) {
		return view.listData;
	}

	public static void setListData(CListFullView view, ListData data) {
		view.listData = data;
	}

	public static ArrayList getFeedItems(CListFullView view) {
		return view.feedItems;
	}

	public static ArrayList getListEntries(CListFullView view) {
		return view.entries;
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static ListSource getListSource(CListFullView view) {
		return view;
	}

	public static View getFooterView(CListFullView view) {
		return view.footerView;
	}

	public static Handler getHandler(CListFullView view) {
		return view.handler;
	}

	public static Runnable getLoadRunnable(CListFullView view) {
		return view.loadTask;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	public static void setPage(CListFullView view, int page) {
		view.page = page;
	}

	public static void nextPage(CListFullView view) {
		view.page++;
	}

	public static int getPageCount(CListFullView view) {
		return view.pageCount;
	}

	public static int getLastItemIndex(CListFullView view) {
		return view.lastItemIndex;
	}

	public static void setLastItemIndex(CListFullView view, int index) {
		view.lastItemIndex = index;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isReloading(CListFullView view) {
		return view.reloading;
	}

	public static void setReloading(CListFullView view, boolean reloading) {
		view.reloading = reloading;
	}

	public static void setFirstLoad(CListFullView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}
}
