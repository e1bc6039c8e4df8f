/*
 * Shows a paged list in a vertical layout: a grid of titles, hidden until titles arrive, sits
 * above an android Gallery that fills the rest. bind builds both widgets, sizes images from the
 * screen width and draws the first page at once on the calling thread. Later pages are fetched by
 * fetchTask on a new thread and handed back through onDataLoaded, which queues the redraw on
 * handler. The page counters, the loading and refresh flags, the item lists and the dialog are
 * shared with the helper classes through the static accessors.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.DetailCallback;
import unnamed.GalleryDataCallback;
import unnamed.GalleryFetchTask;
import unnamed.GalleryHandler;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryStatusListener;
import unnamed.GalleryItemSelectListener;
import unnamed.GalleryRefreshCallback;
import unnamed.GalleryTitleAdapter;
import unnamed.GalleryUpdateTask;
import unnamed.ListData;
import unnamed.LoadingDialog;
import unnamed.StatusResult;

/**
 * The big-image gallery (display type 2): large images or product cards to swipe through, or the
 * thumbnails of entries that reload it with their parameter. A strip of titles above reloads it
 * for the title tapped; selecting the last item loaded fetches the next page.
 */
public class CListGalleryView extends LinearLayout {
	/**
	 * Created in bind, so it is null until then; onDataLoaded posts the redraw through it.
	 */
	public GalleryHandler handler;
	private BaseActivity activity;
	private ActionItem requestItem;
	private ListData listData;
	private GridView titleStrip;
	private Gallery gallery;
	/**
	 * The item lists are created once and handed out by reference through the accessors, so every
	 * helper works on the same instances.
	 */
	private ArrayList feedItems = new ArrayList();
	private ArrayList entries = new ArrayList();
	private ArrayList titles = new ArrayList();
	private LoadingDialog loadingDialog;
	/**
	 * One fetch task serves every load; each reload starts a new Thread around this same Runnable.
	 */
	private GalleryFetchTask fetchTask = new GalleryFetchTask(this);
	private DetailCallback callback = new GalleryDataCallback(this);
	private ActionItem selectedItem;
	/**
	 * -1 means no title is marked; reload sets it from indexOf, which also gives -1 when the
	 * selected item is not among the current titles.
	 */
	private int selectedIndex = -1;
	private int imageWidth;
	private int imageHeight;
	/**
	 * Pages count from 1; reload puts this back to 1 and nextPage steps it.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	private boolean loading;
	/**
	 * Set true before the first page and on each reload; the helpers read it through isRefresh.
	 */
	private boolean refresh;
	private boolean firstLoad = true;
	/** Whether pages may come from the HTTP cache. */
	private boolean useCache;

	public CListGalleryView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, ActionItem action, ListData data) {
		this.activity = activity;
		this.requestItem = action;
		this.handler = new GalleryHandler(this);
		this.loadingDialog = LoadingDialog.create(activity);
		// Image width is three fifths of the screen and height three quarters of that, in integer
		// arithmetic: a 720-pixel screen gives 720*3/5 = 432 and 432*3/4 = 324.
		this.imageWidth = activity.screenWidth * 3 / 5;
		this.imageHeight = this.imageWidth * 3 / 4;
		this.titleStrip = new GridView(activity);
		this.titleStrip.setBackgroundColor(getResources().getColor(R.color.text_primary));
		this.titleStrip.setVisibility(GONE);
		// The strip takes only the height its content needs, and the gallery added next fills the
		// rest of the layout.
		addView(this.titleStrip, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.gallery = new Gallery(activity);
		this.gallery.setSpacing(8);
		this.gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		// This listener holds the data given to bind; onDataLoaded replaces it with one holding
		// the list data as it stands at that time.
		this.gallery.setOnItemSelectedListener(new GalleryItemSelectListener(this, data));
		addView(this.gallery, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Hands the activity a callback object that holds this view.
		activity.setDetailBinding(new GalleryRefreshCallback(this));
		this.listData = data;
		// pageCount is taken from the first page here; onDataLoaded reads it again for each later
		// page.
		this.pageCount = data.paging.pageCount;
		this.refresh = true;
		// Runs directly, not on a thread or through handler, so the first page is drawn before
		// bind returns; refresh is set just before so isRefresh reports true during this pass.
		new GalleryUpdateTask(this).run();
	}

	/** Shows the title strip of a first page. */
	public void initTitles(ArrayList titles) {
		this.titles = titles;
		this.titleStrip.setVisibility(titles.size() > 0 ? VISIBLE : GONE);
		// At least one column, so an empty title list still gives the grid a valid count while it
		// stays hidden; three titles give three equal columns.
		this.titleStrip.setNumColumns(Math.max(1, titles.size()));
		this.titleStrip.setAdapter(new GalleryTitleAdapter(this, titles));
	}

	/** A later page that brings titles shows them in the strip. */
	public static void updateTitles(CListGalleryView view, ArrayList titles) {
		// A page without titles leaves the strip from an earlier page as it was, instead of hiding
		// it.
		if (titles.size() > 0) {
			view.initTitles(titles);
		}
	}

	/**
	 * Shows a page that loaded, on the UI thread; selecting the last item of that page asks the next
	 * one.
	 */
	public static void onDataLoaded(CListGalleryView view) {
		// Reads pageCount from listData at call time, so the new page's data must already be
		// stored through setListData.
		view.pageCount = view.listData.paging.pageCount;
		view.gallery.setOnItemSelectedListener(new GalleryItemSelectListener(view, view.listData));
		// Queued on handler rather than run here, whatever thread called this.
		view.handler.post(new GalleryUpdateTask(view));
	}

	/**
	 * Reloads from page 1; after a title was tapped, for that title (its parameter) with the title
	 * marked.
	 */
	public static void reload(CListGalleryView view) {
		// With no title tapped since bind, the request keeps its own parameter and only the page
		// and flags are reset.
		if (view.selectedItem != null) {
			view.selectedIndex = view.titles.indexOf(view.selectedItem);
			// Writes into the shared requestItem, so this parameter stays for every later page and
			// reload until another title is tapped.
			view.requestItem.actionParam = view.selectedItem.actionParam;
			// The strip has no adapter until initTitles has run; notifying the adapter redraws the
			// title cells with the new mark.
			if (view.titleStrip.getAdapter() != null) {
				((BaseAdapter) view.titleStrip.getAdapter()).notifyDataSetChanged();
			}
		}
		// Page and refresh are reset before the thread starts, so the fetch reads page 1 and
		// isRefresh reports true.
		view.pageIndex = 1;
		view.refresh = true;
		// Unlike the first page drawn from bind, a reload shows the loading dialog while fetchTask
		// runs on its new thread.
		view.loadingDialog.show();
		new Thread(view.fetchTask).start();
	}

	/**
	 * Shows a failed load's message; its actions are offered, then fetching again while the list is
	 * not all loaded. The activity takes up the status.
	 */
	public void showError(Context context, StatusResult status) {
		// loading is cleared first, so isLoading reports false once the dialog is up.
		this.loading = false;
		this.callback.onDataReady();
		// The choices come from CListFullView.statusChoices; the listener gets the same array, so
		// a picked index maps back to its name.
		CharSequence[] names = CListFullView.statusChoices(context, status);
		// An empty message falls back to the generic tip title; cancel only closes the dialog.
		new AlertDialog.Builder(context).setIcon(R.drawable.dialog_icon)
				.setTitle(status.message.equals("") ? context.getString(R.string.tip) : status.message)
				.setItems(names, new GalleryStatusListener(this, status, context, names))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * Each static accessor below reads or writes one private field for the helper classes built
	 * with this view.
	 */
	public static BaseActivity getActivity(CListGalleryView view) {
		return view.activity;
	}

	public static ActionItem getRequestItem(CListGalleryView view) {
		return view.requestItem;
	}

	public static boolean useCache(CListGalleryView view) {
		return view.useCache;
	}

	public static ListData getListData(CListGalleryView view) {
		return view.listData;
	}

	public static void setListData(CListGalleryView view, ListData data) {
		view.listData = data;
	}

	public static ArrayList getFeedItems(CListGalleryView view) {
		return view.feedItems;
	}

	public static ArrayList getEntries(CListGalleryView view) {
		return view.entries;
	}

	public static Gallery getGallery(CListGalleryView view) {
		return view.gallery;
	}

	public static int getImageWidth(CListGalleryView view) {
		return view.imageWidth;
	}

	public static int getImageHeight(CListGalleryView view) {
		return view.imageHeight;
	}

	public static LoadingDialog getLoadingDialog(CListGalleryView view) {
		return view.loadingDialog;
	}

	public static void setLoadingDialog(CListGalleryView view, LoadingDialog dialog) {
		view.loadingDialog = dialog;
	}

	public static Runnable getFetchTask(CListGalleryView view) {
		return view.fetchTask;
	}

	public static int getSelectedIndex(CListGalleryView view) {
		return view.selectedIndex;
	}

	public static void setSelectedItem(CListGalleryView view, ActionItem item) {
		view.selectedItem = item;
	}

	public static int getPageIndex(CListGalleryView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(CListGalleryView view, int page) {
		view.pageIndex = page;
	}

	/**
	 * Steps the page with no bound; nothing here compares it with pageCount.
	 */
	public static void nextPage(CListGalleryView view) {
		view.pageIndex++;
	}

	public static int getPageCount(CListGalleryView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListGalleryView view) {
		return view.loading;
	}

	public static void setLoading(CListGalleryView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefresh(CListGalleryView view) {
		return view.refresh;
	}

	public static void setRefresh(CListGalleryView view, boolean refresh) {
		view.refresh = refresh;
	}

	public static void setFirstLoad(CListGalleryView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}
}
