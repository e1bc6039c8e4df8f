/*
 * Shows articles fetched from the server as one generated HTML page in a WebView, and keeps its
 * own back and forward history of article addresses. init reads the "htmlshow" preferences, builds
 * the web view with its hidden floating buttons, the hidden "more" row and the toolbar, and
 * registers reload and menu holders with the activity. It then calls display for the page it was
 * given. Loads run on background threads through the shared ContentLoadTask. display takes
 * whatever ActionHolder sits in contentshowInfo, appends its HTML to webcontent, records history
 * and renders through ContentHtmlLoader. The many public fields are state shared with the listener
 * and task classes that are built with this view.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.Stack;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ContentStatusListener;
import unnamed.ActionHolder;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ContentBackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentDownloadListener;
import unnamed.ContentHtmlLoader;
import unnamed.ContentLoadTask;
import unnamed.ContentReloadAction;
import unnamed.ContentShowAction;
import unnamed.ContentShowMenuHolder;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.DensityUtil;
import unnamed.DialogShowTask;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.LoadingDialog;
import unnamed.NightModeToggleListener;
import unnamed.NoOptimizeToggleListener;
import unnamed.OpenInBrowserListener;
import unnamed.ContentRefreshClickListener;
import unnamed.ContentShareClickListener;
import unnamed.ShowImageToggleListener;
import unnamed.StatusResult;
import unnamed.TextSizeMenuListener;
import unnamed.ToolbarTouchListener;
import unnamed.UrlAction;

/**
 * The article reader (view type 0 and others): the article's HTML in a web view, later pages
 * appended; links reload it with a new address or nav id, run one of its actions or open a web page
 * in place. A toolbar goes back, forward, refreshes and shares; touching the page swaps it for
 * floating back and menu buttons. The options menu switches night mode, optimized or source HTML,
 * images and text size ("htmlshow" preferences) and opens the original article in a browser.
 */
public class ContentShowView extends LinearLayout implements View.OnClickListener {
	public BaseActivity context;
	public ActionItem actionItem;
	public WebView webView;
	public Handler mHandler = new Handler();
	public SharedPreferences prefs;
	public ContentLoadTask loadContent = new ContentLoadTask(this);
	public LoadingDialog progressDialog;
	public AlertDialog dialog;
	public Menu mMenu;
	public ActionHolder contentshowInfo;
	/**
	 * Holds every page loaded so far, in order. getHtml wraps the whole buffer, so each later page
	 * appears under the earlier ones.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public boolean loading;
	public boolean NightMode;
	/**
	 * Counts from 1. onClick raises it before a load, and show resets it to 1 for a new address.
	 */
	public int CurrentPage = 1;
	public String url = "";
	public String NavID = "";
	/**
	 * A string flag; refresh sets it to "1" before reloading an article entry.
	 */
	public String Refresh = "0";
	public String OrgURL = "";
	public String webUrl;
	public boolean IsOrgURL;
	/**
	 * Stacks of HistoryEntry. The top of historyback is the page on screen, and historyforward
	 * holds pages left by back until forward takes them again.
	 */
	public Stack historyback = new Stack();
	public Stack historyforward = new Stack();
	/**
	 * Display width minus 40 pixels, so a 1080-pixel-wide screen gives 1040.
	 */
	public int screenwidth;
	public int screenHeight;
	public View toolbar;
	public View menu;
	public View goback;
	public ImageView forward;
	public float x1;
	public float x2;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	private TextView more;
	private ContentShowAction showAction = new ContentShowAction(this);

	public ContentShowView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem action, ActionHolder page) {
		this.context = activity;
		this.actionItem = action;
		this.url = action.sourceId;
		this.prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		this.NightMode = this.prefs.getBoolean("NightMode", false);
		this.progressDialog = LoadingDialog.create(activity);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		this.screenwidth = metrics.widthPixels - 40;
		this.screenHeight = metrics.heightPixels;
		setOrientation(VERTICAL);

		FrameLayout frame = new FrameLayout(activity);
		this.webView = new WebView(activity);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setDownloadListener(new ContentDownloadListener(this));
		this.webView.setOnTouchListener(new ContentTouchListener(this, action));
		frame.addView(this.webView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout floating = new LinearLayout(activity);
		floating.setOrientation(VERTICAL);
		this.menu = button(R.string.content_menu);
		this.menu.setOnClickListener(this);
		this.goback = button(R.string.content_return);
		this.goback.setOnTouchListener(new ToolbarTouchListener(this));
		floating.addView(this.menu);
		floating.addView(this.goback);
		// Both floating buttons start hidden, and onClick hides them again when the menu button
		// brings back the toolbar.
		this.menu.setVisibility(GONE);
		this.goback.setVisibility(GONE);
		frame.addView(floating, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
		// Zero height with weight 1 gives the web view every pixel that the more row and the
		// toolbar do not use.
		addView(frame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		this.more = button(R.string.content_more);
		this.more.setOnClickListener(this);
		this.more.setVisibility(GONE);
		addView(this.more, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout bar = new LinearLayout(activity);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView back = button(R.string.content_back);
		back.setOnClickListener(new ContentBackClickListener(this));
		bar.addView(back, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		this.forward = new ImageView(activity);
		this.forward.setImageResource(R.drawable.web_forward_disabled);
		this.forward.setContentDescription(activity.getString(R.string.content_forward));
		this.forward.setOnClickListener(new ForwardClickListener(this));
		bar.addView(this.forward, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(activity, 32), 1));
		TextView refresh = button(R.string.content_refresh);
		refresh.setOnClickListener(new ContentRefreshClickListener(this));
		bar.addView(refresh, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView share = button(R.string.content_share);
		share.setOnClickListener(new ContentShareClickListener(this, action, page));
		bar.addView(share, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		this.toolbar = bar;
		addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		activity.setDetailBinding(new ContentReloadAction(this));
		activity.setMenuHolder(new ContentShowMenuHolder(this));
		// The web view, the more row and the toolbar must all exist before display, which sets the
		// web view's client, toggles more and may rebuild the menu. contentshowInfo is set just
		// before it for the same reason.
		this.contentshowInfo = page;
		display();
	}

	/**
	 * Uses this.context, which is why init assigns context before building any button.
	 */
	private TextView button(int text) {
		TextView button = new TextView(this.context);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setPadding(DensityUtil.dip2px(this.context, 10), DensityUtil.dip2px(this.context, 8),
				DensityUtil.dip2px(this.context, 10), DensityUtil.dip2px(this.context, 8));
		return button;
	}

	/** The floating menu button brings the toolbar back; "more" loads the next page. */
	@Override
	public void onClick(View v) {
		// Only more and the floating menu button use this listener, so every other click here
		// comes from the menu button.
		if (v == this.more) {
			// Raised before the load starts, so the loader sees the next page number: a click on
			// page 1 asks for page 2.
			this.CurrentPage++;
			this.progressDialog.show();
			new Thread(this.loadContent).start();
		} else {
			this.toolbar.setVisibility(VISIBLE);
			this.menu.setVisibility(GONE);
			this.goback.setVisibility(GONE);
		}
	}

	/** Shows the page just loaded (page 1 of a link, or a later page appended to the earlier ones). */
	public void display() {
		ActionHolder info = this.contentshowInfo;
		this.webcontent.append(info.content);
		this.OrgURL = info.orgUrl;
		// An empty OrgURL gives no web address, and one starting with http is kept as it is.
		// Anything else is treated as server-relative, so "/a/1.html" becomes the server address
		// followed by "/a/1.html".
		this.webUrl = this.OrgURL.equals("") ? null
				: this.OrgURL.startsWith("http") ? this.OrgURL : AppConfig.getServerUrl(this.context, "") + this.OrgURL;
		String link = AppConfig.getServerUrl(this.context, "") + "/Jump.aspx?Url=" + URLEncoder.encode(this.url)
				+ "&NavID=" + URLEncoder.encode(this.NavID);
		// The Jump.aspx link built from url and NavID is the history key. It is pushed only when
		// it differs from the top, so appending a later page of the same article, which keeps url
		// and NavID, adds no entry.
		if (this.historyback.isEmpty() || !((HistoryEntry) this.historyback.peek()).url.equals(link)) {
			this.historyback.push(new HistoryEntry(link, true, false));
		}
		this.webView.setWebViewClient(new ContentWebViewClient(this, info));
		new ContentHtmlLoader(this).run();
		// With pageCount 3, pages 1 and 2 keep more visible and page 3 hides it.
		this.more.setVisibility(this.CurrentPage < info.pageCount ? VISIBLE : GONE);
		// mMenu is never assigned in this class; while it is null the menu is left alone.
		if (this.mMenu != null) {
			reloadMenu(!this.OrgURL.equals(""));
		}
		this.showAction.onDataReady();
	}

	/** The page's HTML as the "htmlshow" preferences want it: night colours, images, text size. */
	public String getHtml() {
		// txtSize holds a style resource id, not a pixel size. Small maps to 14px, Medium to 18px
		// and any other value to 22px, with Small used when it is unset.
		int size = this.prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		int px = size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22;
		// ShowImg 0 hides images through CSS alone; the default of 1 adds no image rule.
		return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><style>body{font-size:"
				+ px + "px;" + (this.NightMode ? "background:#1e1e1e;color:#b0b0b0;" : "background:#ffffff;color:#222222;")
				+ "}" + (this.prefs.getInt("ShowImg", 1) == 0 ? "img{display:none;}" : "") + "</style></head><body>"
				+ this.webcontent + "</body></html>";
	}

	/** A failed load: the server's message with its actions, and a retry unless noRetry is set. */
	public void GetActionDialog(Context context, StatusResult status) {
		this.loading = false;
		// One slot per action plus one for retry unless noRetry is set. With two actions the array
		// has 3 entries and retry sits at index 2.
		CharSequence[] labels = new CharSequence[status.actions.size() + (status.noRetry ? 0 : 1)];
		for (int i = 0; i < status.actions.size(); i++) {
			labels[i] = ((ActionItem) status.actions.get(i)).title;
		}
		if (!status.noRetry) {
			labels[status.actions.size()] = context.getString(R.string.retry);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(R.drawable.dialog_icon)
				.setTitle(status.message.equals("") ? context.getString(R.string.StatusMessageDefaultError) : status.message)
				.setItems(labels, new ContentStatusListener(this, status, context, labels));
		// Posted through mHandler, which belongs to the thread that built the view, so this method
		// can be called from a loading thread.
		this.mHandler.post(new DialogShowTask(this, builder));
	}

	/** The options menu: the reader's switches, and the browser when the article has an address. */
	public void reloadMenu(boolean hasOrgUrl) {
		// The menu is cleared and rebuilt in full so every label shows the current value of its
		// switch, for example the night label when NightMode is true.
		this.mMenu.clear();
		this.mMenu.add(this.NightMode ? R.string.text_txt_night : R.string.text_txt_sunshine)
				.setOnMenuItemClickListener(new NightModeToggleListener(this));
		this.mMenu.add(this.prefs.getInt("NoOptimize", 0) == 0 ? R.string.text_txt_html_optimize_mode
				: R.string.text_txt_html_source_mode).setOnMenuItemClickListener(new NoOptimizeToggleListener(this));
		this.mMenu.add(this.prefs.getInt("ShowImg", 1) == 0 ? R.string.text_txt_hide_image_mode
				: R.string.text_txt_show_image_mode).setOnMenuItemClickListener(new ShowImageToggleListener(this));
		this.mMenu.add(R.string.text_txt_size).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		if (hasOrgUrl) {
			this.mMenu.add(R.string.content_open_in_browser).setOnMenuItemClickListener(new OpenInBrowserListener(this));
		}
		this.mMenu.add(R.string.content_close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/** Goes to the page before the current one. */
	public void back() {
		// Needs at least two entries: one to move onto historyforward and one left to show.
		// Stack.pop and peek throw EmptyStackException on an empty stack.
		this.historyforward.push(this.historyback.pop());
		show((HistoryEntry) this.historyback.peek());
	}

	/** Goes to the page left by back, or lets the web view go forward. */
	public void forward() {
		// Entries left by back come first; only when there are none does the web view's own
		// history step forward.
		if (!this.historyforward.isEmpty()) {
			HistoryEntry entry = (HistoryEntry) this.historyforward.pop();
			this.historyback.push(entry);
			show(entry);
		} else if (this.webView.canGoForward()) {
			this.webView.goForward();
		}
	}

	/** Loads the current page again, asking the server not to answer from its cache. */
	public void refresh() {
		HistoryEntry entry = (HistoryEntry) this.historyback.peek();
		// Web entries reload inside the web view. Article entries go back through show with
		// Refresh set, which reloads them from page 1.
		if (entry.web) {
			this.webView.reload();
		} else {
			this.Refresh = "1";
			show(entry);
		}
	}

	private void show(HistoryEntry entry) {
		this.IsOrgURL = false;
		if (entry.web) {
			// Web entries load directly, with no progress and no change to url, NavID or
			// CurrentPage.
			this.webView.loadUrl(entry.url);
			return;
		}
		UrlAction link = ApiClient.parseUrl(this.context, entry.url);
		this.url = link.url;
		this.NavID = link.navId;
		// A new address always starts again at page 1, and the same loadContent runnable runs on a
		// fresh thread.
		this.CurrentPage = 1;
		this.progressDialog.show();
		new Thread(this.loadContent).start();
	}
}
