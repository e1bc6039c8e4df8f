/*
 * Shows one module page in a native frame: a WebView for the page's HTML, with a second frame
 * stacked above it for the native title and background. bind builds the views, gives the activity
 * a reload callback and shows the page it was given at once. reload fetches the page again by
 * running ModulePageLoader on its own thread, and the outcome returns through showPage, which
 * posts to the handler, or through showResult. The progress dialog and the loading flag are the
 * state these paths share. getModuleId and getPageId expose the action's moduleId and actionParam.
 */
package cn.zhui.client3660921.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageFirstCallback;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoader;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageWebViewClient;
import unnamed.StatusResult;

/**
 * A module page: its HTML in a web view, or, when it has none, its title drawn natively on its
 * background colour and image. Opened as a screen (extra ModulePage) or embedded by OpenActionTask.
 */
public class ModulePageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem action;
	private ModulePage page;
	private WebView webView;
	private FrameLayout backgroundFrame;
	private TextView titleView;
	private ModulePageLoader loader = new ModulePageLoader(this);
	/**
	 * Created on the thread that builds the view. The result and error handler getters both return
	 * this one handler, so posts from the loader run in the order they are made.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * Set through setLoading by other code and cleared here when a load fails.
	 */
	private boolean loading;

	public ModulePageView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem action, ModulePage page) {
		this.activity = activity;
		this.action = action;
		this.page = page;
		this.progressDialog = LoadingDialog.create(activity);
		FrameLayout frame = new FrameLayout(activity);
		this.webView = new WebView(activity);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new ModulePageWebViewClient(this));
		this.webView.setDownloadListener(new ModulePageDownloadListener(this));
		frame.addView(this.webView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.backgroundFrame = new FrameLayout(activity);
		this.titleView = new TextView(activity);
		this.backgroundFrame.addView(this.titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Added after the WebView, so within the FrameLayout it is drawn on top and covers the
		// WebView while it is visible.
		frame.addView(this.backgroundFrame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(frame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The reload callback is registered with the activity before the page is first shown.
		activity.setDetailBinding(new ModulePageReloadCallback(this));
		// Runs the updater directly rather than posting it, so the page passed in is handled
		// before bind returns.
		new ModulePageContentUpdater(this).run();
		new ModulePageFirstCallback(this).onDataReady();
	}

	/** Draws a page that has no HTML: its title on the background. */
	public void render(ModulePage page, Activity activity) {
		this.titleView.setText(page.title);
	}

	/** A failed load: the server's message, its actions and a retry unless noRetry is set. */
	public void showResult(Activity activity, StatusResult result) {
		this.loading = false;
		this.progressDialog.dismiss();
		// One row per server action, plus a retry row. With 2 actions and noRetry false the array
		// has 3 entries, with retry at index 2; with noRetry true it has 2.
		CharSequence[] items = new CharSequence[result.actions.size() + (result.noRetry ? 0 : 1)];
		for (int i = 0; i < result.actions.size(); i++) {
			items[i] = ((ActionItem) result.actions.get(i)).title;
		}
		if (!result.noRetry) {
			items[result.actions.size()] = activity.getString(R.string.retry);
		}
		// An empty message falls back to the default error string; result.message must not be
		// null, because equals is called on it. The click listener receives the same items array
		// and result.
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon)
				.setTitle(result.message.equals("") ? activity.getString(R.string.StatusMessageDefaultError) : result.message)
				.setItems(items, new ModulePageItemClickListener(this, result, activity, items)).show();
	}

	/** Loads the page again behind the loading dialog. */
	public static void reload(ModulePageView view) {
		// The dialog is shown before the loader thread starts, so it is already up when the load
		// ends; completeRefresh or showResult dismisses it.
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	/** Shows the page just loaded; called off the UI thread. */
	public static void showPage(ModulePageView view) {
		// Only the UI work is posted. Code on the loader thread must go through this method rather
		// than touch the views itself.
		view.handler.post(new ModulePageContentUpdater(view));
	}

	/** The page is shown: the loading dialog goes. */
	public static void completeRefresh(ModulePageView view) {
		view.progressDialog.dismiss();
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static FrameLayout getBackgroundFrame(ModulePageView view) {
		return view.backgroundFrame;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static Handler getResultHandler(ModulePageView view) {
		return view.handler;
	}

	public static Handler getErrorHandler(ModulePageView view) {
		return view.handler;
	}

	public static ModulePageLoader getLoader(ModulePageView view) {
		return view.loader;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static ModulePage getPage(ModulePageView view) {
		return view.page;
	}

	public static void setPage(ModulePageView view, ModulePage page) {
		view.page = page;
	}

	public static ModulePageView getPageRenderer(ModulePageView view) {
		return view;
	}

	public static int getModuleId(ModulePageView view) {
		return view.action.moduleId;
	}

	public static String getPageId(ModulePageView view) {
		return view.action.actionParam;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}
}
