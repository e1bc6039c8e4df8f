/*
 * Shows a person's detail as HTML text in a scroll view, loading it with PersonDetailLoader on its
 * own thread as soon as init runs. The load's outcome arrives either through bindDetail, which
 * posts the text to the view's handler, or through showResult, which closes the progress dialog
 * and shows the status message. The handler, progress dialog, loading flag and detail holder are
 * the state these paths share through the static accessors.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ActionHolder;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DensityUtil;
import unnamed.LoadingDialog;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailReloadCallback;
import unnamed.PersonDetailUpdateCallback;
import unnamed.StatusResult;

/**
 * A person's page (view type 301): the profile content. It loads the page itself; a failed load
 * offers retry or exit, and a failed status is shown with its actions.
 */
public class PersonDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem person;
	private ActionHolder detail;
	/**
	 * Created on the constructing thread, so runnables posted to it run where the view was built.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private PersonDetailLoader loader;
	private boolean loading;
	private TextView contentView;

	public PersonDetailPageView(Context context) {
		super(context);
	}

	/** Builds the page and loads it, the dispatch's page standing until the load ends. */
	public void init(BaseActivity activity, ActionItem action, ActionHolder page) {
		this.activity = activity;
		this.person = action;
		this.detail = page;
		this.progressDialog = LoadingDialog.create(activity);
		this.loader = new PersonDetailLoader(this);
		this.contentView = new TextView(activity);
		int padding = DensityUtil.dip2px(activity, 12);
		// The value DensityUtil.dip2px returns for 12 is used as padding on all four sides.
		this.contentView.setPadding(padding, padding, padding, padding);
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(this.contentView);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The update callback is registered with the activity first. The reload callback's
		// onDataReady runs next, and only then does the load start.
		activity.setDetailBinding(new PersonDetailUpdateCallback(this));
		new PersonDetailReloadCallback(this).onDataReady();
		refreshDetail(this, activity);
	}

	/** Loads the page again, with the progress showing. */
	public static void refreshDetail(PersonDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// Each call starts a new thread that runs the same loader object. The dialog is shown
		// first so it covers the load.
		new Thread(view.loader).start();
	}

	/** Shows the profile content (on the loading thread, so it is posted to the UI thread). */
	public static void bindDetail(final PersonDetailPageView view, BaseActivity activity, final String content) {
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				// Html.fromHtml turns the markup into styled text. content is final so the posted
				// Runnable can read it.
				view.contentView.setText(Html.fromHtml(content));
			}
		});
	}

	/** A failed status, with its first action offered. */
	public void showResult(BaseActivity activity, StatusResult status) {
		// The dialog is dismissed and loading cleared before the message appears, so the view is
		// idle while the message is shown.
		this.progressDialog.dismiss();
		this.loading = false;
		ActionLauncher.showStatusMessage(activity, status.message, status);
	}

	public static BaseActivity getActivity(PersonDetailPageView view) { return view.activity; }
	public static ActionItem getPerson(PersonDetailPageView view) { return view.person; }
	public static ActionHolder getDetail(PersonDetailPageView view) { return view.detail; }
	public static void setDetail(PersonDetailPageView view, ActionHolder detail) { view.detail = detail; }
	public static Handler getHandler(PersonDetailPageView view) { return view.handler; }
	public static LoadingDialog getProgressDialog(PersonDetailPageView view) { return view.progressDialog; }
	public static PersonDetailLoader getLoader(PersonDetailPageView view) { return view.loader; }
	public static boolean isLoading(PersonDetailPageView view) { return view.loading; }
	public static void setLoading(PersonDetailPageView view, boolean loading) { view.loading = loading; }
}
