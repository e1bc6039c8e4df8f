/*
 * onCreate reads the order ids, the payee, the result code and the pay types from the intent,
 * builds the rows the same way as the generic pay list, and sets up handlers for pay answers and
 * for the plug-in download. Paying leaves the screen, so both ways back, onResume after
 * setPaying(true) and onActivityResult with request code 0, lead to the same confirm dialog, whose
 * yes has the server check the payment. The UMS path checks for the package, offers the download,
 * reports it through downloadHandler and ends by opening the system installer.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import unnamed.DismissClickListener;
import unnamed.DownloadClickListener;
import unnamed.DownloadHandler;
import unnamed.LoadingDialog;
import unnamed.PayCancelClickListener;
import unnamed.PayCheckClickListener;
import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.PayResponse;
import unnamed.WeShopPayResultHandler;

/**
 * Pays an order (extras TID or TIDs, toUID, PayTypeList such as "1,2,5", and ResultCode 60235 when
 * the opener wants that code back): its pay types, each with its logo and name, a button to have
 * the server check a payment made, and one to give up paying. The UMS pay type needs its plug-in,
 * which the screen offers to download and hand to the system's installer.
 */
public class WeShopPayActivity extends Activity {
	/** Package of the UMS pay plug-in. */
	private static final String UMSPAY_PLUGIN = "com.hxcr.umspay";
	public ArrayList payItems = new ArrayList();
	/**
	 * The plug-in download's total and received sizes, kept public and read or written only
	 * outside this class.
	 */
	public int totalSize;
	public int downloadedSize;
	public String downloadDir;
	/**
	 * 0 when TID is missing or not a number; the order text then shows orderIds instead.
	 */
	private long orderId;
	private String orderIds;
	private long toUid;
	/**
	 * 0 when the opener gives no ResultCode.
	 */
	private int resultCode;
	private PayResponse payResponse;
	private WeShopPayResultHandler payHandler;
	private Handler handler = new Handler();
	private DownloadHandler downloadHandler;
	private Dialog loadingDialog;
	private ProgressDialog progressDialog;
	/**
	 * Set before leaving for a pay page and cleared on the next onResume, so the check dialog
	 * comes up once per return.
	 */
	private boolean paying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		this.orderId = number(intent, "TID");
		this.orderIds = intent.getStringExtra("TIDs") == null ? "" : intent.getStringExtra("TIDs");
		this.toUid = intent.getLongExtra("toUID", 0);
		this.resultCode = intent.getIntExtra("ResultCode", 0);
		this.payHandler = new WeShopPayResultHandler(this);
		// Bound to the main looper, so download messages sent from another thread are handled on
		// the screen's thread.
		this.downloadHandler = new DownloadHandler(this, getMainLooper());
		File dir = getExternalFilesDir(null);
		// getExternalFilesDir gives null when external storage is not available, and the cache
		// directory is used then.
		this.downloadDir = (dir != null ? dir : getCacheDir()).getPath();
		String list = intent.getStringExtra("PayTypeList");
		// A missing PayTypeList is read as empty text, which yields no pay types and so an empty
		// list.
		int[] types = PaylistActivity.payTypes(list == null ? "" : list);
		for (int i = 0; i < types.length; i++) {
			int label = getResources().getIdentifier("paytype_" + types[i], "string", getPackageName());
			if (label != 0) {
				this.payItems.add(new PayItem(this, getString(label), types[i]));
			}
		}
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		View header = getLayoutInflater().inflate(R.layout.header, column, false);
		((TextView) header.findViewById(R.id.header_textview)).setText(R.string.pay_title);
		column.addView(header);
		TextView order = new TextView(this);
		// A non-zero TID wins; the TIDs text is shown only without one.
		order.setText(String.format(getString(R.string.pay_order_info), this.orderId != 0 ? String.valueOf(this.orderId) : this.orderIds));
		// Padding in pixels, not dp.
		order.setPadding(20, 20, 20, 20);
		column.addView(order);
		ListView payList = new ListView(this);
		payList.setAdapter(new PayItemAdapter(this, this));
		column.addView(payList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout buttons = new LinearLayout(this);
		Button check = new Button(this);
		check.setText(R.string.pay_check);
		check.setOnClickListener(view -> showCheckDialog());
		buttons.addView(check, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button cancel = new Button(this);
		cancel.setText(R.string.pay_cancel);
		cancel.setOnClickListener(new PayCancelClickListener(this));
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		column.addView(buttons);
		setContentView(column);
	}

	/** A number extra, which an opener gives as a number or as text; 0 when it is missing. */
	private static long number(Intent intent, String name) {
		// Example: an extra of 123 given as a long, an int or the text 123 gives 123; the text abc
		// gives 0, and so does an intent with no extras.
		Object value = intent.getExtras() == null ? null : intent.getExtras().get(name);
		try {
			return value == null ? 0 : Long.parseLong(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Asks whether the payment is made; yes has the server check it. */
	private void showCheckDialog() {
		// Until a pay answer is stored, the check goes out with pay type 0.
		int payType = this.payResponse == null ? 0 : this.payResponse.payType;
		new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(R.string.pay_check_message)
				.setPositiveButton(R.string.pay_check, new PayCheckClickListener(this, payType))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** Back from a pay page, the screen asks whether the payment is made. */
	@Override
	protected void onResume() {
		super.onResume();
		if (this.paying) {
			// Cleared before the dialog, so only the first resume after paying asks.
			this.paying = false;
			showCheckDialog();
		}
	}

	/** Back from the UMS plug-in, the screen asks whether the payment is made. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes are ignored; only 0 leads to the question.
		if (requestCode == 0) {
			showCheckDialog();
		}
	}

	public void dismissLoading() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}

	/** The UMS pay type is missing its plug-in: offer to download it. */
	public void showPayError() {
		new AlertDialog.Builder(this).setTitle(R.string.title_remaind).setMessage(R.string.umspay_plugin_missing)
				.setPositiveButton(R.string.text_confirm, new DownloadClickListener(this))
				.setNegativeButton(R.string.text_cancel, new DismissClickListener(this)).show();
	}

	/** Whether the UMS pay plug-in is installed. */
	public static boolean canPay(WeShopPayActivity activity) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed, and
			// the catch turns that into false.
			activity.getPackageManager().getPackageInfo(UMSPAY_PLUGIN, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** A loading dialog with the message, not yet shown. */
	public static Dialog createLoadingDialog(WeShopPayActivity activity, Context context, String message) {
		// Returned unshown, so the caller decides when to show it; dismissLoading can close it
		// only once it is stored through setLoadingDialog.
		LoadingDialog dialog = LoadingDialog.create(context);
		dialog.setMessage(message);
		return dialog;
	}

	/** Hands the downloaded plug-in to the system's installer, outside the app. */
	public static void installApk(WeShopPayActivity activity, String path) {
		// The download's progress dialog is closed first, so it must have been set through
		// setProgressDialog.
		activity.progressDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive type makes the system offer its installer for the file.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	public static void sendDownloadMessage(WeShopPayActivity activity, int what) {
		// An empty message carries only the what code to the main-looper handler.
		activity.downloadHandler.sendEmptyMessage(what);
	}

	public static void setLoadingDialog(WeShopPayActivity activity, Dialog dialog) {
		activity.loadingDialog = dialog;
	}

	public static ProgressDialog getProgressDialog(WeShopPayActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static PayResponse getPayResponse(WeShopPayActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(WeShopPayActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	/** The handler the pay service answers on. */
	public static Handler getPayHandler(WeShopPayActivity activity) {
		return activity.payHandler;
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}

	public static void setPaying(WeShopPayActivity activity, boolean paying) {
		// Once it is set true, the next onResume asks about the payment and clears it.
		activity.paying = paying;
	}

	public static long getOrderId(WeShopPayActivity activity) {
		return activity.orderId;
	}

	public static String getOrderIds(WeShopPayActivity activity) {
		return activity.orderIds;
	}

	public static long getToUid(WeShopPayActivity activity) {
		return activity.toUid;
	}

	/** The ResultCode the screen was opened with. */
	public static int getResultCode(WeShopPayActivity activity) {
		return activity.resultCode;
	}
}
