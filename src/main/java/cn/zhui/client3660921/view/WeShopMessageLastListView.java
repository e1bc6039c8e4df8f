/*
 * Hosts a paged list of conversations that loads on a background thread. setData builds the list
 * with a hidden loading footer, registers a result listener and starts loadTask on a new thread.
 * When a page arrives, notifyLastMessagesLoaded records the page count, clears the loading flag
 * and posts a refresher to the handler's thread. The helper classes read and change the page,
 * loading flag, rows, adapter and result only through the static accessors. scrollListener
 * receives the scroll positions, while the scroll state is kept here for getScrollState.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.LastMessageActivityResultListener;
import unnamed.LastMessageAdapter;
import unnamed.LastMessageDialogDismissListener;
import unnamed.LastMessageLoadTask;
import unnamed.LastMessageRefresher;
import unnamed.LastMessageResult;
import unnamed.LastMessageScrollListener;
import unnamed.ListSource;
import unnamed.OnScrollListener;

/**
 * The inbox (action type 271): conversations with their unread counts, twenty a page with more on
 * scrolling; a row opens its chat, and coming back from a chat that was read reloads the first page.
 */
public class WeShopMessageLastListView extends LinearLayout implements ListSource, AbsListView.OnScrollListener {
	private BaseActivity activity;
	/**
	 * Built with no looper argument, so it posts to the thread that constructs the view; the view
	 * has to be created on the UI thread for the refresher to touch the list.
	 */
	private Handler handler = new Handler();
	private ListView listView;
	private View footerView;
	/**
	 * Raw list of loaded rows, shared by reference through getItems with whatever appends pages
	 * and with the adapter.
	 */
	private ArrayList items = new ArrayList();
	private LastMessageAdapter adapter;
	private LastMessageResult lastMessageResult;
	private Runnable loadTask = new LastMessageLoadTask(this);
	private OnScrollListener scrollListener = new LastMessageScrollListener(this);
	/**
	 * Parses full timestamps with seconds; displayDateFormat below shows them as month-day
	 * hour:minute, dropping the year and the seconds.
	 */
	private SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
	/**
	 * Next page to request, starting at 1; pageCount is replaced from each loaded result, so
	 * comparing page with pageCount tells whether more pages remain.
	 */
	private int page = 1;
	private int pageCount = 1;
	private int scrollState;
	/**
	 * Set only through setLoading, and cleared in notifyLastMessagesLoaded before the refresher is
	 * posted.
	 */
	private boolean loading;

	public WeShopMessageLastListView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity) {
		this.activity = activity;
		this.listView = new ListView(activity);
		TextView footer = new TextView(activity);
		footer.setText(R.string.messages_loading_more);
		footer.setPadding(20, 20, 20, 20);
		this.footerView = footer;
		// Added as non-selectable and before any adapter is set, which older Android releases
		// require for footers; it stays hidden until made visible, and showError hides it again.
		this.listView.addFooterView(footer, null, false);
		footer.setVisibility(GONE);
		this.listView.setOnScrollListener(this);
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addActivityResultListener(new LastMessageActivityResultListener(this));
		// The first page loads off the UI thread, and its result comes back through
		// notifyLastMessagesLoaded.
		new Thread(this.loadTask).start();
	}

	@Override
	public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only the positions are forwarded; the helper reads the scroll state back through
		// getScrollState.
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

	/** Runs on the loading thread once a page has come: the list takes it on the UI thread. */
	public static void notifyLastMessagesLoaded(WeShopMessageLastListView view) {
		// The result must already be stored with setLastMessageResult, or this throws on null.
		// loading is cleared before the post, so another load may start before the refresher has
		// run.
		view.pageCount = view.lastMessageResult.pageCount;
		view.loading = false;
		view.handler.post(new LastMessageRefresher(view));
	}

	public static void showError(WeShopMessageLastListView view, BaseActivity activity, String message) {
		view.footerView.setVisibility(GONE);
		new AlertDialog.Builder(activity).setTitle(R.string.tip).setMessage(message)
				.setNegativeButton(R.string.cancel, new LastMessageDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMessageLastListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMessageLastListView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMessageLastListView view) {
		return view.listView;
	}

	public static View getFooterView(WeShopMessageLastListView view) {
		return view.footerView;
	}

	public static ListSource getListSource(WeShopMessageLastListView view) {
		return view;
	}

	public static ArrayList getItems(WeShopMessageLastListView view) {
		return view.items;
	}

	public static LastMessageAdapter getAdapter(WeShopMessageLastListView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMessageLastListView view, LastMessageAdapter adapter) {
		view.adapter = adapter;
	}

	public static LastMessageResult getLastMessageResult(WeShopMessageLastListView view) {
		return view.lastMessageResult;
	}

	public static void setLastMessageResult(WeShopMessageLastListView view, LastMessageResult result) {
		view.lastMessageResult = result;
	}

	public static Runnable getLoadTask(WeShopMessageLastListView view) {
		return view.loadTask;
	}

	public static SimpleDateFormat getInputDateFormat(WeShopMessageLastListView view) {
		return view.inputDateFormat;
	}

	public static SimpleDateFormat getDisplayDateFormat(WeShopMessageLastListView view) {
		return view.displayDateFormat;
	}

	public static int getPage(WeShopMessageLastListView view) {
		return view.page;
	}

	public static void setPage(WeShopMessageLastListView view, int page) {
		view.page = page;
	}

	public static void increasePage(WeShopMessageLastListView view) {
		view.page++;
	}

	public static int getPageCount(WeShopMessageLastListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(WeShopMessageLastListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageLastListView view, boolean loading) {
		view.loading = loading;
	}
}
