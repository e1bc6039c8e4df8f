/*
 * Shows an order's detail: a list of its lines filled by OrderDetailAdapter and a bar holding up
 * to two action buttons. setData builds both, registers two activity-result listeners and binds
 * the content at once. After a reload, the loader stores the new result with setOrderResult and
 * calls showContent, which reposts run to the main thread.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailConfirmListener;
import unnamed.OrderDetailDialogListener;
import unnamed.OrderDetailItemListener;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailResult;
import unnamed.OrderDetailResultListener;

/**
 * An order's detail: its product lines with their buttons and the order's summary, and below them
 * the actions on the whole order, each started for a result. Coming back from a screen that reports
 * a change (60235) reloads it and returns that change to the screen that opened it.
 */
public class WeShopOrderDetailPage extends LinearLayout implements Runnable {
	private BaseActivity activity;
	private OrderDetailResult orderResult;
	private String actionParam;
	private ListView listView;
	private LinearLayout actionBar;
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Exposed through getRetryTask for the helpers; this class itself never runs it.
	 */
	private OrderDetailLoader retryTask = new OrderDetailLoader(this);

	public WeShopOrderDetailPage(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, OrderDetailResult result) {
		this.activity = activity;
		this.orderResult = result;
		String param = activity.getIntent().getStringExtra("ActionParam");
		// A missing extra becomes the empty string.
		this.actionParam = param == null ? "" : param;
		setOrientation(VERTICAL);
		this.listView = new ListView(activity);
		addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.actionBar = new LinearLayout(activity);
		addView(this.actionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		activity.addActivityResultListener(new OrderDetailResultListener(this));
		// Registered next to OrderDetailResultListener; a result code of 60235 is passed on as
		// this activity's own result.
		activity.addActivityResultListener((request, code, data) -> { // the order changed for my orders too
			if (code == 60235) {
				activity.setResult(60235);
			}
		});
		// Binds once, synchronously, on setData's own thread; later refreshes go through
		// showContent.
		run();
	}

	/** Shows the loaded detail; the loader calls it from its own thread. */
	public void showContent() {
		this.handler.post(this);
	}

	/** Binds the lines and the order's actions: the first runs at once, the second only once. */
	@Override
	public void run() {
		// A fresh adapter over the current result each time, so a reloaded result replaces every
		// row.
		this.listView.setAdapter(new OrderDetailAdapter(this, this.activity, this.orderResult));
		// Cleared first so that a rebind does not stack buttons.
		this.actionBar.removeAllViews();
		// Only the first two actions become buttons, sharing the bar's width equally; further
		// actions are not shown, and with none the bar stays empty.
		for (int i = 0; i < this.orderResult.actions.size() && i < 2; i++) {
			ActionItem action = (ActionItem) this.orderResult.actions.get(i);
			Button button = new Button(this.activity);
			button.setText(action.title);
			button.setEnabled(action.enabled);
			// Only the first button's listener is given its action; the second's listener gets
			// just the page.
			button.setOnClickListener(i == 0 ? new OrderDetailConfirmListener(this, action) : new OrderDetailItemListener(this));
			this.actionBar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public static void showDetailMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(message)
				.setPositiveButton(R.string.confirm, new OrderDetailDialogListener(page)).show();
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static String getActionParam(WeShopOrderDetailPage page) {
		return page.actionParam;
	}

	public static OrderDetailResult getDetailResult(WeShopOrderDetailPage page) {
		return page.orderResult;
	}

	public static void setOrderResult(WeShopOrderDetailPage page, OrderDetailResult result) {
		page.orderResult = result;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static Runnable getRetryTask(WeShopOrderDetailPage page) {
		return page.retryTask;
	}
}
