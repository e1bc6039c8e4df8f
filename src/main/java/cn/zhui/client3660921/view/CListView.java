/*
 * Shows a paged list in an XListView. When there are no rows, an empty panel with a message and a
 * home button is shown in the list's place. The view is its own loader: run fetches the page
 * numbered by page on whatever thread runs it, then hands the result to ListPageRunnable on the UI
 * thread. bind calls showPage directly with the first page. The listeners share page, pageCount,
 * loading and refresh through the static accessors, and they load a next page with increasePage
 * and a new thread.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.XListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CartListAdapter;
import unnamed.ListActivityResultListener;
import unnamed.ListData;
import unnamed.ListLoadMoreTask;
import unnamed.ListPageRunnable;
import unnamed.ListRefreshCallback;
import unnamed.ListRefreshTrigger;
import unnamed.ListScrollLoadListener;
import unnamed.ListHomeClickListener;
import unnamed.XListFooterView;

/**
 * The simple list (display types 5, 6 and any other): its rows open their action, a long press
 * offers to remove a removable row, and the next page loads at the end of the list or from the
 * footer. Returning from a screen opened for a result of action code 261 reloads it.
 */
public class CListView extends LinearLayout implements Runnable {
	private BaseActivity activity;
	private ActionItem action;
	private ListData listData;
	private XListView listView;
	/**
	 * Holds the rows shown; showPage clears and appends its items list.
	 */
	private CartListAdapter adapter;
	private LinearLayout emptyLayout;
	private int page = 1;
	private int pageCount = 1;
	/**
	 * -1 until set through setLastVisibleItem; showPage puts it back to -1 whenever the rows are
	 * replaced.
	 */
	private int lastVisibleItem = -1;
	private boolean loading;
	private boolean refresh;
	/**
	 * Signalled after every successful page, and only then.
	 */
	private ListRefreshCallback callback = new ListRefreshCallback(this);

	public CListView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem action, ListData data) {
		this.activity = activity;
		this.action = action;
		this.listView = new XListView(activity);
		this.listView.setScrollListener(new ListScrollLoadListener(this));
		this.listView.setLoadMoreTask(new ListLoadMoreTask(this));
		this.adapter = new CartListAdapter(this, activity, new ArrayList());
		this.listView.setAdapter(this.adapter);
		addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.emptyLayout = new LinearLayout(activity);
		this.emptyLayout.setOrientation(VERTICAL);
		TextView emptyText = new TextView(activity);
		emptyText.setId(R.id.cart_empty_text);
		this.emptyLayout.addView(emptyText);
		Button home = new Button(activity);
		home.setText(R.string.backToMain);
		home.setOnClickListener(new ListHomeClickListener(this));
		this.emptyLayout.addView(home);
		this.emptyLayout.setVisibility(GONE);
		addView(this.emptyLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		activity.setDetailBinding(new ListRefreshTrigger(this));
		// The result listener keeps both this view and the action it was bound with.
		activity.addActivityResultListener(new ListActivityResultListener(this, action));
		// The first page counts as a refresh, so showPage replaces the adapter's empty rows
		// instead of appending to them.
		this.refresh = true;
		showPage(data);
	}

	/** Loads the current page; runs on its own thread. */
	@Override
	public void run() {
		// loading is set on the loader thread and cleared in showPage on the UI thread.
		this.loading = true;
		ListData data = null;
		try {
			// Loads this.page as it stands when the thread runs, so page must be set before the
			// thread starts.
			data = ApiClient.loadList(this.activity, this.action, "", this.page, 0, false);
		} catch (Exception e) {
			// Any exception is only logged; data stays null, and showPage takes the failure path
			// with the default error text.
			ApiClient.logDebug("ZhuiDebug", "list page " + this.page + ": " + e);
		}
		// Posted to the UI thread because showPage changes views; a null result is passed on as it
		// is.
		this.activity.runOnUiThread(new ListPageRunnable(this, data));
	}

	/**
	 * Shows a loaded page: in place of the rows when reloading, after them otherwise. A failed load
	 * shows the server's message and keeps the page number where it was. An empty list says the
	 * server's message, or a plain empty-list text when it gives none.
	 */
	public void showPage(ListData data) {
		this.loading = false;
		if (data == null || !data.status.success) {
			// A failed next page steps the counter back so the same page is asked again: page 3
			// failing leaves page 2, and the next increasePage asks for 3 once more. A failed
			// refresh keeps page 1 and leaves the old rows in place.
			if (!this.refresh) {
				this.page--;
			}
			// With no data, the default error string is shown and no status object is passed.
			ActionLauncher.showStatusMessage(this.activity, data == null
					? this.activity.getString(R.string.StatusMessageDefaultError) : data.status.message,
					data == null ? null : data.status);
		} else {
			this.listData = data;
			this.pageCount = data.paging.pageCount;
			// A refresh drops the old rows and the remembered position before adding the new page;
			// otherwise the page is appended.
			if (this.refresh) {
				this.adapter.items.clear();
				this.lastVisibleItem = -1;
			}
			this.adapter.items.addAll(data.feedItems);
			this.adapter.notifyDataSetChanged();
			this.callback.onDataReady();
		}
		// The empty check runs on both paths, so a failed first load with no rows also shows the
		// empty panel.
		boolean empty = this.adapter.items.size() == 0;
		this.listView.setVisibility(empty ? GONE : VISIBLE);
		this.emptyLayout.setVisibility(empty ? VISIBLE : GONE);
		// The empty text is the server's message, or the plain empty-list text when there is no
		// data or the message is blank.
		if (empty) {
			((TextView) findViewById(R.id.cart_empty_text)).setText(data == null || data.status.message.equals("")
					? this.activity.getString(R.string.cart_empty_message) : data.status.message);
		}
		XListFooterView footer = this.listView.getFooterView();
		// The footer stays open while pages remain: page 2 of 5 expands it, and page 5 of 5
		// collapses it. After a failed load, pageCount keeps its old value.
		if (this.page < this.pageCount) {
			footer.expand();
			footer.setState(3);
		} else {
			footer.setState(0);
			footer.collapse();
		}
	}

	/** Reloads from the first page on a new thread. */
	public static void loadData(CListView view, BaseActivity activity) {
		view.refresh = true;
		// page and refresh are set before the thread starts, so run reads page 1.
		view.page = 1;
		new Thread(view).start();
	}

	public static BaseActivity getActivity(CListView view) {
		return view.activity;
	}

	public static ListData getListData(CListView view) {
		return view.listData;
	}

	public static CartListAdapter getListAdapter(CListView view) {
		return view.adapter;
	}

	public static XListView getCartList(CListView view) {
		return view.listView;
	}

	public static View getEmptyLayout(CListView view) {
		return view.emptyLayout;
	}

	public static XListFooterView getFooterView(CListView view) {
		return view.listView.getFooterView();
	}

	public static Runnable getLoadRunnable(CListView view) {
		// The view itself is the Runnable that loads a page.
		return view;
	}

	public static int getLastVisibleItem(CListView view) {
		return view.lastVisibleItem;
	}

	public static void setLastVisibleItem(CListView view, int position) {
		view.lastVisibleItem = position;
	}

	public static int getPage(CListView view) {
		return view.page;
	}

	/**
	 * Steps the page with no bound; nothing here compares it with pageCount.
	 */
	public static void increasePage(CListView view) {
		view.page++;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setRefresh(CListView view, boolean refresh) {
		view.refresh = refresh;
	}
}
