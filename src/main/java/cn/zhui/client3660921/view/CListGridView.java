/*
 * Shows a paged photo grid in a vertical layout: a row of title actions, hidden until a page
 * brings actions, above a GridView. bind wires the scroll, selection and touch listeners and draws
 * the first page at once with GridRefreshRunnable. The grid gets no column count until initFormat
 * runs with a page's format. Picking a title action goes through setSelectedAction and then
 * applySelectedAction, which rewrites the request and starts loadRunnable on a new thread;
 * postResult hands a loaded page back to the main thread. Paging, flags and lists are shared with
 * the helpers through the static accessors.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.GridItemChoiceListener;
import unnamed.GridLoadRunnable;
import unnamed.GridRefreshRunnable;
import unnamed.GridTextAdapter;
import unnamed.ListData;
import unnamed.LoadMoreScrollListener;
import unnamed.LoadingDialog;
import unnamed.NoOpTouchListener;
import unnamed.SelectionHighlighter;
import unnamed.StatusResult;

/**
 * The photo grid (display type 1): square photos of a list's items, or of its entries, which
 * reload the grid for themselves when tapped. A title row offers the format's actions; picking one
 * reloads the grid with its parameter. Scrolling to the end loads the next page.
 */
public class CListGridView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem params;
	private ListData record;
	private GridView titleRow;
	private GridView gridView;
	private ArrayList feedItems = new ArrayList();
	private ArrayList entries = new ArrayList();
	private ArrayList titleActions = new ArrayList();
	/**
	 * Main-looper handler, so postResult's redraw runs on the UI thread whichever thread calls it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog progressDialog;
	/**
	 * One loader instance; each load wraps it in a new Thread.
	 */
	private GridLoadRunnable loadRunnable = new GridLoadRunnable(this);
	private ActionItem selectedAction;
	/**
	 * -1 means no title action is marked.
	 */
	private int selectedIndex = -1;
	private int photoSize;
	private int page = 1;
	private int pageCount = 1;
	/**
	 * -1 until a position is stored through setLastFirstVisible.
	 */
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean refresh;
	private boolean firstLoad = true;
	/** Whether pages may come from the HTTP cache. */
	private boolean useCache;

	public CListGridView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem action, ListData data) {
		this.activity = activity;
		this.params = action;
		this.progressDialog = LoadingDialog.create(activity);
		this.titleRow = new GridView(activity);
		this.titleRow.setVisibility(GONE);
		addView(this.titleRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.gridView = new GridView(activity);
		this.gridView.setOnScrollListener(new LoadMoreScrollListener(this));
		this.gridView.setOnItemSelectedListener(new SelectionHighlighter(this));
		this.gridView.setOnTouchListener(new NoOpTouchListener(this));
		addView(this.gridView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.record = data;
		// pageCount comes from the first page here and is read from record again in postResult.
		this.pageCount = data.paging.pageCount;
		this.refresh = true;
		// Runs on the calling thread, so the first page is drawn before bind returns; refresh is
		// set just before so isRefresh reports true.
		new GridRefreshRunnable(this).run();
	}

	/** Sets the columns and the title row from the first page's format. */
	public void initFormat(ListData.Format format) {
		// columns must be at least 1, because the next line divides by it.
		this.gridView.setNumColumns(format.columns);
		// The square photo side is the display's pixel width divided by the columns, as an
		// integer: 1080 pixels over 4 columns gives 270.
		this.photoSize = this.activity.getResources().getDisplayMetrics().widthPixels / format.columns;
		// initFormat also applies the title actions, so a first page that has actions shows the
		// row at once.
		updateFormat(this, format);
	}

	/** A page that brings title actions shows them in the title row. */
	public static void updateFormat(CListGridView view, ListData.Format format) {
		// A format without actions leaves any earlier row and its adapter in place.
		if (format.actions.size() > 0) {
			view.titleActions = format.actions;
			// One column per action; the count is never 0 inside this branch.
			view.titleRow.setNumColumns(format.actions.size());
			view.titleRow.setAdapter(new GridTextAdapter(view, view.titleActions));
			view.titleRow.setVisibility(VISIBLE);
		}
	}

	/** Marks the picked title action and reloads the grid from page 1 with its parameter. */
	public static void applySelectedAction(CListGridView view) {
		// -1 when the picked action is not among titleActions, which leaves nothing marked. The
		// cast that follows needs updateFormat to have given the row a GridTextAdapter.
		view.selectedIndex = view.titleActions.indexOf(view.selectedAction);
		((GridTextAdapter) view.titleRow.getAdapter()).notifyDataSetChanged();
		// Writes into the shared params, so later pages and reloads keep this parameter.
		view.params.actionParam = view.selectedAction.actionParam;
		// Page and refresh are reset before the thread starts, so the loader reads page 1.
		view.page = 1;
		view.refresh = true;
		view.progressDialog.show();
		new Thread(view.loadRunnable).start();
	}

	/** Shows a page that loaded, on the UI thread. */
	public static void postResult(CListGridView view) {
		// Reads pageCount from record at call time, so the loaded page must already be stored with
		// setRecord.
		view.pageCount = view.record.paging.pageCount;
		view.handler.post(new GridRefreshRunnable(view));
	}

	/**
	 * Shows a failed load's message; its actions are offered, then loading again while the list is
	 * not all loaded.
	 */
	public void showStatus(Context context, StatusResult status) {
		this.loading = false;
		// The progress dialog is dismissed directly here; no callback is involved.
		this.progressDialog.dismiss();
		// The choices come from CListFullView.statusChoices, and the listener gets the same array
		// to map a picked index back to its name.
		CharSequence[] names = CListFullView.statusChoices(context, status);
		// An empty message falls back to the generic tip title; cancel only closes the dialog.
		new AlertDialog.Builder(context).setIcon(R.drawable.dialog_icon)
				.setTitle(status.message.equals("") ? context.getString(R.string.tip) : status.message)
				.setItems(names, new GridItemChoiceListener(this, status, context, names))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * Each static accessor below reads or writes one private field for the helper classes.
	 */
	public static BaseActivity getActivity(CListGridView view) {
		return view.activity;
	}

	public static ActionItem getParams(CListGridView view) {
		return view.params;
	}

	public static boolean useCache(CListGridView view) {
		return view.useCache;
	}

	public static ListData getRecord(CListGridView view) {
		return view.record;
	}

	public static void setRecord(CListGridView view, ListData record) {
		view.record = record;
	}

	public static ArrayList getFeedItems(CListGridView view) {
		return view.feedItems;
	}

	public static ArrayList getEntries(CListGridView view) {
		return view.entries;
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	public static int getPhotoSize(CListGridView view) {
		return view.photoSize;
	}

	public static LoadingDialog getProgressDialog(CListGridView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadRunnable(CListGridView view) {
		return view.loadRunnable;
	}

	public static Handler getHandler(CListGridView view) {
		return view.handler;
	}

	public static int getSelectedIndex(CListGridView view) {
		return view.selectedIndex;
	}

	public static void setSelectedAction(CListGridView view, ActionItem action) {
		view.selectedAction = action;
	}

	public static int getPage(CListGridView view) {
		return view.page;
	}

	public static void setPage(CListGridView view, int page) {
		view.page = page;
	}

	/**
	 * Steps the page with no bound; nothing here compares it with pageCount.
	 */
	public static void nextPage(CListGridView view) {
		view.page++;
	}

	public static int getPageCount(CListGridView view) {
		return view.pageCount;
	}

	public static int lastFirstVisible(CListGridView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridView view, int position) {
		view.lastFirstVisible = position;
	}

	public static boolean isLoading(CListGridView view) {
		return view.loading;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefresh(CListGridView view) {
		return view.refresh;
	}

	public static void setRefresh(CListGridView view, boolean refresh) {
		view.refresh = refresh;
	}

	public static void setFirstLoad(CListGridView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}
}
