/*
 * Shows a paged list in an XListView: the first page comes from the result passed to setData, and
 * later pages are fetched on a worker thread. Reaching the end of the list, or the footer's
 * load-more task, leads to loadData, which runs MListLoadTask off the UI thread. A page that
 * arrives goes through updateList, which posts MListDataUpdater and then this view's run to the
 * main looper, so the rows change before the footer state does. pageIndex and pageCount are the
 * shared paging state, and askedPage keeps two loads from running at once.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.component.XListView;
import unnamed.ActionItem;
import unnamed.CouponListResult;
import unnamed.ListSource;
import unnamed.MListAdapter;
import unnamed.MListDataUpdater;
import unnamed.MListLoadTask;
import unnamed.MListRefreshTask;
import unnamed.MListReloadTask;
import unnamed.OnScrollListener;

/**
 * The coupon or item list: rows of an image, a title and a date, 20 a page, opened as a screen
 * (extra useCouponList) or inside a container. Its footer, or scrolling to the end, loads the next
 * page; a row opens its action.
 */
public class MListView extends LinearLayout implements OnScrollListener, Runnable {
	private BaseActivity activity;
	private ActionItem listConfig;
	private CouponListResult listResult;
	private XListView listView;
	private MListAdapter listAdapter;
	private ArrayList items = new ArrayList();
	/**
	 * Bound to the main looper, so posts made from the loading thread still reach the UI thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private MListLoadTask loadTask = new MListLoadTask(this);
	private int pageIndex = 1;
	private int pageCount = 1;
	/** The page being asked, 0 while none is. */
	private volatile int askedPage;
	/**
	 * First visible position at which a load was last posted, or -1 once the list has left its
	 * end.
	 */
	private int lastFirstVisible = -1;

	public MListView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem item, CouponListResult result) {
		this.activity = activity;
		this.listConfig = item;
		this.listView = new XListView(activity);
		this.listView.setLoadMoreTask(new MListReloadTask(this));
		this.listView.setScrollListener(this);
		addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.listResult = result;
		if (result.paging != null) {
			this.pageIndex = result.paging.pageIndex;
			this.pageCount = result.paging.pageCount;
			// With paging of page 1 of 3 the footer stays open; at page 3 of 3 it closes. Without
			// paging both values stay 1 and isLastPage is not touched here.
			this.listView.isLastPage = this.pageIndex == this.pageCount;
		}
		// Fills the first page synchronously, before run() sets the footer state from isLastPage.
		new MListDataUpdater(this).run();
		run();
	}

	/** The footer offers more while the list is not on its last page. */
	@Override
	public void run() {
		if (this.listView.isLastPage) {
			this.listView.getFooterView().setState(0);
			this.listView.getFooterView().collapse();
		} else {
			this.listView.getFooterView().expand();
			this.listView.getFooterView().setState(3);
		}
	}

	/** Reaching the end of the list loads the next page, once each time the end is reached. */
	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The list must be longer than what is visible. With 20 rows, first 12 and 8 visible, 12 +
		// 8 == 20, so atEnd is true. With 5 rows all visible it is never true.
		boolean atEnd = visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount;
		if (atEnd && firstVisibleItem != this.lastFirstVisible && !this.listView.isLastPage) {
			// Recording the position stops repeat posts while the list rests at its end. Leaving
			// the end resets it, so the next arrival at the end loads again.
			this.lastFirstVisible = firstVisibleItem;
			this.uiHandler.post(new MListRefreshTask(this));
		} else if (!atEnd) {
			this.lastFirstVisible = -1;
		}
	}

	/**
	 * Asks the page after the last one shown, if there is one and none is being asked, on its own
	 * thread; the page number moves only when that page arrives.
	 */
	public static void loadData(MListView view) {
		if (view.askedPage == 0 && view.pageIndex < view.pageCount) {
			// Set before the thread starts, so a second call made meanwhile returns at once. With
			// pageIndex 2 of 5, the asked page is 3.
			view.askedPage = view.pageIndex + 1;
			new Thread(() -> {
				view.loadTask.run();
				// Cleared after the task whatever it did, so the next end of list can ask again.
				// The field is volatile because this write happens on the worker thread.
				view.askedPage = 0;
			}).start();
		}
	}

	/** Shows a page that loaded, on the UI thread. */
	public static void updateList(MListView view) {
		view.uiHandler.post(new MListDataUpdater(view));
		// Posted after the updater, so the footer is set only once the rows have changed.
		view.uiHandler.post(view);
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static ActionItem getListConfig(MListView view) {
		return view.listConfig;
	}

	public static CouponListResult getListResult(MListView view) {
		return view.listResult;
	}

	public static void setListResult(MListView view, CouponListResult result) {
		view.listResult = result;
	}

	public static ArrayList getItems(MListView view) {
		return view.items;
	}

	public static void setItems(MListView view, ArrayList items) {
		view.items = items;
	}

	public static MListAdapter getListAdapter(MListView view) {
		return view.listAdapter;
	}

	public static void setListAdapter(MListView view, MListAdapter adapter) {
		view.listAdapter = adapter;
	}

	public static XListView getListView(MListView view) {
		return view.listView;
	}

	public static ListSource getListSource(MListView view) {
		return view.listView;
	}

	public static Handler getUiHandler(MListView view) {
		return view.uiHandler;
	}

	/** The page being asked while a load runs, else the last page shown. */
	public static int getPageIndex(MListView view) {
		return view.askedPage > 0 ? view.askedPage : view.pageIndex;
	}

	public static void setPageIndex(MListView view, int page) {
		view.pageIndex = page;
	}

	public static int getPageCount(MListView view) {
		return view.pageCount;
	}

	public static void setPageCount(MListView view, int count) {
		view.pageCount = count;
	}
}
