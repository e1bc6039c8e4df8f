/*
 * Shows a paged grid in a vertical layout: a row of category tabs, hidden until tabs arrive, above
 * a GridView whose column count comes from the list format. bind builds both and draws the first
 * page at once with ListRefresher on the calling thread. Later pages are loaded by loadTask on a
 * new thread, and onDataLoaded posts ListRefresher to the main thread to draw them. A tab tap goes
 * through selectAction and then refreshSelection, which rewrites the request and calls reload.
 * Paging, flags and lists are shared with the helper classes through the static accessors.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.CategoryAdapter;
import unnamed.DetailCallback;
import unnamed.GridLoadMoreListener;
import unnamed.GridRefreshListener;
import unnamed.GridScrollListener;
import unnamed.GridImgTxtStatusListener;
import unnamed.ListData;
import unnamed.ListRefresher;
import unnamed.LoadingDialog;
import unnamed.PageLoader;
import unnamed.Paging;
import unnamed.StatusResult;

/**
 * The image-and-text grid (display type 3): cells of an image with title and summary, product
 * cells with prices and a badge, or image cells that open their own sub-level. Category tabs above
 * reload the grid for the tab tapped; scrolling to the end loads the next page.
 */
public class CListGridImgTxtView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem requestParams;
	private ListData listData;
	private GridView categoryTabs;
	private GridView gridView;
	private ArrayList feedItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private ArrayList titles = new ArrayList();
	/**
	 * Bound to the main looper, so runnables posted by onDataLoaded run on the UI thread even when
	 * a loader thread posts them.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	/**
	 * One loader instance is reused; reload wraps this same Runnable in a new Thread each time.
	 */
	private PageLoader loadTask = new PageLoader(this);
	private DetailCallback callback = new GridLoadMoreListener(this);
	private ActionItem selectedAction;
	private int selectedIndex = -1;
	private int columnCount;
	private int columnWidth;
	private int pageIndex = 1;
	private int pageCount = 1;
	/**
	 * -1 until set through setLastItemIndex; reload puts it back to -1 so a position from the old
	 * rows is not carried into the new list.
	 */
	private int lastItemIndex = -1;
	private boolean loading;
	private boolean reloading;
	private boolean firstLoad = true;
	/** Whether pages may come from the HTTP cache. */
	private boolean useCache;

	public CListGridImgTxtView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem action, ListData data) {
		this.activity = activity;
		this.requestParams = action;
		this.loadingDialog = LoadingDialog.create(activity);
		this.categoryTabs = new GridView(activity);
		this.categoryTabs.setVisibility(GONE);
		addView(this.categoryTabs, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// columns must be at least 1: the next line divides the screen width by it, so 0 would
		// throw ArithmeticException.
		this.columnCount = data.format.columns;
		// Each cell gets an equal integer share of the screen: 720 pixels over 3 columns gives
		// 240, and 720 over 7 gives 102, with the remainder left unused.
		this.columnWidth = activity.screenWidth / this.columnCount;
		this.gridView = new GridView(activity);
		this.gridView.setNumColumns(this.columnCount);
		this.gridView.setOnScrollListener(new GridScrollListener(this));
		addView(this.gridView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.setDetailBinding(new GridRefreshListener(this));
		this.listData = data;
		// reloading is set before the synchronous first draw, so isReloading reports true during
		// it.
		this.reloading = true;
		new ListRefresher(this).run();
	}

	/** Takes the paging and the category tabs of a first page. */
	public void setPageItems(Paging paging) {
		this.pageCount = paging.pageCount;
		// Tabs come from listData, not from the paging argument, so the matching page must already
		// be stored in listData.
		this.titles = this.listData.titles;
		this.categoryTabs.setVisibility(this.titles.size() > 0 ? VISIBLE : GONE);
		// At least one column, so an empty tab list still gives the grid a valid count.
		this.categoryTabs.setNumColumns(Math.max(1, this.titles.size()));
		this.categoryTabs.setAdapter(new CategoryAdapter(this, this.titles));
	}

	/** Takes the paging of a later page, and its category tabs when it brings any. */
	public static void showPageItems(CListGridImgTxtView view, Paging paging) {
		// Only a page that brings titles replaces the tabs; otherwise the old tabs stay and only
		// pageCount is updated.
		if (view.listData.titles.size() > 0) {
			view.setPageItems(paging);
		} else {
			view.pageCount = paging.pageCount;
		}
	}

	/** Shows a page that loaded, on the UI thread. */
	public static void onDataLoaded(CListGridImgTxtView view) {
		view.handler.post(new ListRefresher(view));
	}

	/** Marks the tapped category and reloads the grid from page 1 with its parameter. */
	public static void refreshSelection(CListGridImgTxtView view) {
		// indexOf gives -1 when the tapped action is not among the current titles, which leaves no
		// tab marked. The adapter cast that follows needs the tabs to have an adapter, which only
		// setPageItems gives them.
		view.selectedIndex = view.titles.indexOf(view.selectedAction);
		((BaseAdapter) view.categoryTabs.getAdapter()).notifyDataSetChanged();
		view.requestParams.actionParam = view.selectedAction.actionParam;
		// The item id is cleared so the reload is not tied to an item of the earlier request; both
		// writes change the shared requestParams for every later load.
		view.requestParams.itemId = "";
		// The dialog is shown here and not in reload, so a plain reload runs without it.
		view.loadingDialog.show();
		reload(view);
	}

	/** Reloads from the first page. */
	public static void reload(CListGridImgTxtView view) {
		// All three are reset before the thread starts, so the loader begins from page 1 with no
		// remembered item.
		view.pageIndex = 1;
		view.reloading = true;
		view.lastItemIndex = -1;
		new Thread(view.loadTask).start();
	}

	/**
	 * Shows a failed load's message; its actions are offered, then loading again while the list is
	 * not all loaded. The activity takes up the status.
	 */
	public void showStatus(Context context, StatusResult status) {
		// loading is cleared first, so another load can be started after this failure.
		this.loading = false;
		this.callback.onDataReady();
		// The choices come from CListFullView.statusChoices, and the same array goes to the
		// listener so a picked index maps back to its name.
		CharSequence[] names = CListFullView.statusChoices(context, status);
		// An empty message falls back to the generic tip title; cancel only closes the dialog.
		new AlertDialog.Builder(context).setIcon(R.drawable.dialog_icon)
				.setTitle(status.message.equals("") ? context.getString(R.string.tip) : status.message)
				.setItems(names, new GridImgTxtStatusListener(this, status, context, names))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * Each static accessor below gives the helper classes read or write access to one private
	 * field.
	 */
	public static BaseActivity activity(CListGridImgTxtView view) {
		return view.activity;
	}

	public static ActionItem requestParams(CListGridImgTxtView view) {
		return view.requestParams;
	}

	public static boolean useCache(CListGridImgTxtView view) {
		return view.useCache;
	}

	public static ListData getListData(CListGridImgTxtView view) {
		return view.listData;
	}

	public static void setResult(CListGridImgTxtView view, ListData data) {
		view.listData = data;
	}

	public static ArrayList feedItems(CListGridImgTxtView view) {
		return view.feedItems;
	}

	public static ArrayList imageItems(CListGridImgTxtView view) {
		return view.imageItems;
	}

	public static GridView gridView(CListGridImgTxtView view) {
		return view.gridView;
	}

	public static int columnCount(CListGridImgTxtView view) {
		return view.columnCount;
	}

	public static int columnWidth(CListGridImgTxtView view) {
		return view.columnWidth;
	}

	public static Handler handler(CListGridImgTxtView view) {
		return view.handler;
	}

	public static LoadingDialog getLoadingDialog(CListGridImgTxtView view) {
		return view.loadingDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view) {
		return view.loadTask;
	}

	public static int selectedIndex(CListGridImgTxtView view) {
		return view.selectedIndex;
	}

	public static void selectAction(CListGridImgTxtView view, ActionItem action) {
		view.selectedAction = action;
	}

	public static int getPageIndex(CListGridImgTxtView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(CListGridImgTxtView view, int page) {
		view.pageIndex = page;
	}

	/**
	 * Steps the page with no bound; nothing here compares it with pageCount.
	 */
	public static void nextPage(CListGridImgTxtView view) {
		view.pageIndex++;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static int getLastItemIndex(CListGridImgTxtView view) {
		return view.lastItemIndex;
	}

	public static void setLastItemIndex(CListGridImgTxtView view, int index) {
		view.lastItemIndex = index;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setLoading(CListGridImgTxtView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isReloading(CListGridImgTxtView view) {
		return view.reloading;
	}

	public static void setReloading(CListGridImgTxtView view, boolean reloading) {
		view.reloading = reloading;
	}

	public static void setFirstLoad(CListGridImgTxtView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}
}
