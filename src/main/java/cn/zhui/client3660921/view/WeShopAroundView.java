/*
 * Lists nearby shops under a bar holding an area picker and a search box, loading pages on a
 * worker thread. setData builds the bar and the list and starts AroundShopsLoadTask at once.
 * postUpdate copies the areas and posts AroundShopsUpdateTask to the handler. Scroll positions are
 * handed to ShopScrollListener, and the view itself serves as the ListSource that reports the last
 * scroll state. The load task and its helpers read and change the page, pageCount, keyword,
 * selected area and loading flag through the static accessors.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.AreaItem;
import unnamed.AreaItemClickListener;
import unnamed.AreaListAdapter;
import unnamed.AroundDialogDismissListener;
import unnamed.AroundShopsLoadTask;
import unnamed.AroundShopsResult;
import unnamed.AroundShopsUpdateTask;
import unnamed.ListSource;
import unnamed.OnScrollListener;
import unnamed.ShopEditorActionListener;
import unnamed.ShopItemClickListener;
import unnamed.ShopListAdapter;
import unnamed.ShopScrollListener;
import unnamed.ShopSearchClickListener;
import unnamed.ShopSearchTextWatcher;

/**
 * Nearby shops (action type 280), ten a page with more on scrolling to the end: an area picked from
 * the area dialog or a keyword searched for restarts the list; a tap on a shop opens its detail.
 */
public class WeShopAroundView extends LinearLayout implements View.OnClickListener, ListSource,
		AbsListView.OnScrollListener {
	/**
	 * Static, so all instances share one dialog: the one opened most recently, which listeners
	 * reach through getAreaDialog.
	 */
	private static AlertDialog areaDialog;
	public InputMethodManager inputManager;
	private BaseActivity activity;
	private ActionItem action;
	private Handler handler = new Handler();
	/**
	 * Filled once, from the first result that carries areas; the area dialog lists these.
	 */
	private ArrayList areas = new ArrayList();
	private AreaItem selectedArea;
	private ArrayList shops = new ArrayList();
	private AroundShopsResult shopsResult;
	private ShopListAdapter shopAdapter;
	private TextView areaText;
	private EditText searchInput;
	private ImageView searchIcon;
	private ListView shopList;
	private OnScrollListener scrollListener = new ShopScrollListener(this);
	private Runnable loadTask = new AroundShopsLoadTask(this);
	/**
	 * Starts empty, just as paging starts at page 1 of 1 with no area picked.
	 */
	private String keyword = "";
	private int page = 1;
	private int pageCount = 1;
	/**
	 * -1 while no position has been recorded.
	 */
	private int lastVisibleItem = -1;
	/**
	 * The last state the list reported. It is 0, Android's idle value, until the first change.
	 */
	private int scrollState;
	private boolean loading;
	/**
	 * Starts true and is only cleared through setFirstLoad.
	 */
	private boolean firstLoad = true;

	public WeShopAroundView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.action = action;
		this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		LinearLayout bar = new LinearLayout(activity);
		bar.setPadding(10, 10, 10, 10);
		this.areaText = new TextView(activity);
		this.areaText.setText(R.string.around_all_areas);
		this.areaText.setPadding(10, 10, 20, 10);
		this.areaText.setOnClickListener(this);
		bar.addView(this.areaText);
		this.searchIcon = new ImageView(activity);
		this.searchIcon.setImageResource(R.drawable.around_search_icon);
		// The search icon is fixed at 40 by 40 pixels.
		bar.addView(this.searchIcon, new LayoutParams(40, 40));
		this.searchInput = new EditText(activity);
		this.searchInput.setHint(R.string.around_action_search);
		this.searchInput.setSingleLine(true);
		// The keyboard shows a search key, which ShopEditorActionListener receives.
		this.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		this.searchInput.setCursorVisible(false);
		this.searchInput.setOnClickListener(new ShopSearchClickListener(this));
		this.searchInput.setOnEditorActionListener(new ShopEditorActionListener(this));
		this.searchInput.addTextChangedListener(new ShopSearchTextWatcher(this));
		// Width 0 with weight 1 lets the search box fill the bar after the area text and the icon.
		bar.addView(this.searchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(bar);
		this.shopList = new ListView(activity);
		this.shopList.setOnItemClickListener(new ShopItemClickListener(this));
		this.shopList.setOnScrollListener(this);
		// The same weighting in height lets the list take all the space under the bar.
		addView(this.shopList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The first page is asked as soon as the views exist, off the UI thread. setData must run
		// only once, because each call adds another bar and another list.
		new Thread(this.loadTask).start();
	}

	/** A tap on the area opens the area dialog. */
	@Override
	public void onClick(View v) {
		// A new list and adapter are built each time over the same areas list, so areas added
		// later show the next time the dialog opens.
		ListView list = new ListView(this.activity);
		list.setAdapter(new AreaListAdapter(this, this.activity, this.areas));
		list.setOnItemClickListener(new AreaItemClickListener(this));
		areaDialog = new AlertDialog.Builder(this.activity).setTitle(R.string.around_pick_area).setView(list)
				.setNegativeButton(R.string.cancel, new AroundDialogDismissListener(this)).show();
	}

	@Override
	public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The system list and the helper use different listener interfaces, so the positions are
		// forwarded by hand.
		this.scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int scrollState) {
		// Kept for getScrollState, which other code reads through ListSource.
		this.scrollState = scrollState;
	}

	@Override
	public int getScrollState() {
		return this.scrollState;
	}

	/** Runs on the loading thread: the areas come with the first page; the list updates on the UI thread. */
	public static void postUpdate(WeShopAroundView view) {
		// Areas are copied only while the list is still empty, so later pages never add them
		// twice. shopsResult must be set before this runs.
		if (view.areas.isEmpty() && view.shopsResult.areas.size() > 0) {
			view.areas.addAll(view.shopsResult.areas);
		}
		// The handler was created along with the view, so the update runs on the thread that built
		// it, not on the loading thread.
		view.handler.post(new AroundShopsUpdateTask(view));
	}

	public static void showMessage(WeShopAroundView view, BaseActivity activity, String message) {
		// Cancel uses the same dismiss listener as the area dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.tip).setMessage(message)
				.setNegativeButton(R.string.cancel, new AroundDialogDismissListener(view)).show();
	}

	public static AlertDialog getAreaDialog() {
		return areaDialog;
	}

	public static BaseActivity getActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static ActionItem getAction(WeShopAroundView view) {
		return view.action;
	}

	public static ArrayList getAreas(WeShopAroundView view) {
		return view.areas;
	}

	public static AreaItem getSelectedArea(WeShopAroundView view) {
		return view.selectedArea;
	}

	public static void setSelectedArea(WeShopAroundView view, AreaItem area) {
		view.selectedArea = area;
	}

	public static TextView getAreaText(WeShopAroundView view) {
		return view.areaText;
	}

	public static ArrayList getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static AroundShopsResult getShopsResult(WeShopAroundView view) {
		return view.shopsResult;
	}

	public static void setShopsResult(WeShopAroundView view, AroundShopsResult result) {
		view.shopsResult = result;
	}

	public static ShopListAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, ShopListAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static ListSource getListSource(WeShopAroundView view) {
		return view;
	}

	public static ListView getShopList(WeShopAroundView view) {
		return view.shopList;
	}

	public static EditText getSearchInput(WeShopAroundView view) {
		return view.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView view) {
		return view.searchIcon;
	}

	public static Runnable getLoadTask(WeShopAroundView view) {
		return view.loadTask;
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
	}

	public static int getPage(WeShopAroundView view) {
		return view.page;
	}

	public static void setPage(WeShopAroundView view, int page) {
		view.page = page;
	}

	public static void nextPage(WeShopAroundView view) {
		// Adds one to page without checking it against pageCount.
		view.page++;
	}

	public static int getPageCount(WeShopAroundView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int count) {
		view.pageCount = count;
	}

	public static int getLastVisibleItem(WeShopAroundView view) {
		return view.lastVisibleItem;
	}

	public static void setLastVisibleItem(WeShopAroundView view, int position) {
		view.lastVisibleItem = position;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	public static void setFirstLoad(WeShopAroundView view, boolean first) {
		view.firstLoad = first;
	}
}
