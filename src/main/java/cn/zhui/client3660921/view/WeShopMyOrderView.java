/*
 * Shows one status filter of the user's orders in an XListView. setData builds a header with the
 * filter's name and a home button, an empty-list notice and the list, then shows the first page. A
 * later page is fetched by loadTask on another thread, stored with setOrderResult and handed over
 * by the static showOrders, which posts MyOrderListRunnable to the main thread. The instance
 * showOrders instead resets paging and runs it at once. The helpers share the page, page count,
 * loading flag, last scroll position and order list through the static accessors.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.XListView;
import unnamed.ListSource;
import unnamed.MyOrderAdapter;
import unnamed.MyOrderDismissListener;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderListRunnable;
import unnamed.MyOrderLoadRunnable;
import unnamed.MyOrderResult;
import unnamed.OrderListScrollListener;
import unnamed.OrderRefreshListener;
import unnamed.ReturnHomeClickListener;
import unnamed.WeShopMyOrderHolder;
import unnamed.XListFooterView;

/**
 * My orders: the user's orders of one status filter, 20 a page, the next page loading at the end of
 * the list. An order's buttons run its actions; a confirmed action answers with the changed orders.
 * Returning with 60235 from a screen opened here reloads the list; a load or action that changed an
 * order returns 60235 itself.
 */
public class WeShopMyOrderView extends LinearLayout {
	private BaseActivity activity;
	private MyOrderResult orderResult;
	/**
	 * Orders shown across all loaded pages; MyOrderListRunnable fills it and the adapter reads it.
	 */
	private ArrayList orders = new ArrayList();
	private MyOrderAdapter orderAdapter;
	private XListView listView;
	private TextView emptyView;
	private String actionParam;
	private int page = 1;
	private int pageCount = 1;
	/**
	 * -1 means no position has been recorded; showOrders(result) puts it back to -1 for each new
	 * first page.
	 */
	private int lastScrollPosition = -1;
	private boolean loading;
	/**
	 * Bound to the main looper explicitly, so posts reach the UI thread whichever thread built the
	 * view.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private MyOrderLoadRunnable loadTask = new MyOrderLoadRunnable(this);
	private WeShopMyOrderHolder actionCallback = new WeShopMyOrderHolder(this);

	public WeShopMyOrderView(Context context) {
		super(context);
	}

	/** Shows the first page; hintStr names the filter, actionParam is the filter the next pages use. */
	public void setData(BaseActivity activity, MyOrderResult result, String hintStr, String actionParam) {
		this.activity = activity;
		// A missing filter becomes the empty string, so later page requests never carry null.
		this.actionParam = actionParam == null ? "" : actionParam;
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(activity);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView hint = new TextView(activity);
		hint.setText(hintStr == null ? activity.getString(R.string.myorder) : hintStr);
		bar.addView(hint, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button home = new Button(activity);
		home.setText(R.string.backToMain);
		home.setOnClickListener(new ReturnHomeClickListener(this));
		bar.addView(home);
		addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.emptyView = new TextView(activity);
		this.emptyView.setText(R.string.my_order_empty);
		this.emptyView.setGravity(Gravity.CENTER);
		this.emptyView.setPadding(0, 40, 0, 40);
		this.emptyView.setOnClickListener(new MyOrderHomeClickListener(this));
		addView(this.emptyView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.listView = new XListView(activity);
		this.listView.setScrollListener(new OrderListScrollListener(this));
		addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addActivityResultListener(new OrderRefreshListener(this));
		// Precondition: result.status and its message are non-null, or equals throws before
		// anything is shown.
		if (!result.status.message.equals("")) { // the load carried out an order's action and says so
			activity.setResult(60235);
		}
		showOrders(result);
	}

	/** Shows result as the first page in place of the orders shown. */
	public void showOrders(MyOrderResult result) {
		this.orderResult = result;
		this.pageCount = result.pageCount;
		this.page = 1;
		this.lastScrollPosition = -1;
		// Clearing and notifying before the runnable refills the list tells the adapter of the
		// shrink first; on the first call no adapter exists yet, hence the null check.
		this.orders.clear();
		if (this.orderAdapter != null) {
			this.orderAdapter.notifyDataSetChanged();
		}
		// Runs synchronously on the caller's thread, so the empty check below sees the rows it has
		// just added.
		new MyOrderListRunnable(this).run();
		// The empty notice's visibility is decided only here; the posted path of the static
		// showOrders leaves it as it was.
		this.emptyView.setVisibility(this.orders.size() == 0 ? VISIBLE : GONE);
	}

	/** Hands a loaded page to the UI thread. */
	public static void showOrders(WeShopMyOrderView view) {
		// Reads the result the loader stored with setOrderResult, so that call has to come first;
		// page is not reset here, and advancing it is left to increasePage.
		view.pageCount = view.orderResult.pageCount;
		view.uiHandler.post(new MyOrderListRunnable(view));
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(message)
				.setPositiveButton(R.string.confirm, new MyOrderDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static String getActionParam(WeShopMyOrderView view) {
		return view.actionParam;
	}

	public static WeShopMyOrderHolder getActionCallback(WeShopMyOrderView view) {
		return view.actionCallback;
	}

	public static MyOrderResult getOrderResult(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, MyOrderResult result) {
		view.orderResult = result;
	}

	public static ArrayList getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static MyOrderAdapter getOrderAdapter(WeShopMyOrderView view) {
		return view.orderAdapter;
	}

	public static void setOrderAdapter(WeShopMyOrderView view, MyOrderAdapter adapter) {
		view.orderAdapter = adapter;
	}

	public static ListSource getListSource(WeShopMyOrderView view) {
		// The same XListView as getListView, handed out as its ListSource.
		return view.listView;
	}

	public static XListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static XListFooterView getFooterView(WeShopMyOrderView view) {
		return view.listView.getFooterView();
	}

	public static Runnable getLoadTask(WeShopMyOrderView view) {
		return view.loadTask;
	}

	public static Handler getUiHandler(WeShopMyOrderView view) {
		return view.uiHandler;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	public static void setPageIndex(WeShopMyOrderView view, int page) {
		view.page = page;
	}

	public static void increasePage(WeShopMyOrderView view) {
		view.page++;
	}

	public static int getPageCount(WeShopMyOrderView view) {
		return view.pageCount;
	}

	public static int getLastScrollPosition(WeShopMyOrderView view) {
		return view.lastScrollPosition;
	}

	public static void setLastScrollPosition(WeShopMyOrderView view, int position) {
		view.lastScrollPosition = position;
	}

	public static boolean isLoading(WeShopMyOrderView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}
}
