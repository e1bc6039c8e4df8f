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
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private MListLoadTask loadTask = new MListLoadTask(this);
	private int pageIndex = 1;
	private int pageCount = 1;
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
		addView(this.listView, new LinearLayout.LayoutParams(-1, -1));
		this.listResult = result;
		if (result.paging != null) {
			this.pageIndex = result.paging.pageIndex;
			this.pageCount = result.paging.pageCount;
			this.listView.isLastPage = this.pageIndex == this.pageCount;
		}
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

	/** Reaching the end of the list loads the next page, once for each end reached. */
	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount
				&& firstVisibleItem != this.lastFirstVisible && !this.listView.isLastPage) {
			this.lastFirstVisible = firstVisibleItem;
			this.uiHandler.post(new MListRefreshTask(this));
		}
	}

	/** Loads the next page, if there is one, on its own thread. */
	public static void loadData(MListView view) {
		if (view.pageIndex < view.pageCount) {
			view.pageIndex++;
			new Thread(view.loadTask).start();
		}
	}

	/** Shows a page that loaded, on the UI thread. */
	public static void updateList(MListView view) {
		view.uiHandler.post(new MListDataUpdater(view));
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

	public static int getPageIndex(MListView view) {
		return view.pageIndex;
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
