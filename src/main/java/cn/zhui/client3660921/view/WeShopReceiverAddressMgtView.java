/*
 * Lists the saved receiver addresses, loading them when none are passed in. run serves both
 * threads. Off the main looper it fetches the addresses and posts itself back. On the main looper
 * it shows an error, or the list with the empty text when there are no addresses. setData and
 * onActivityResult start it, and the adapter and progress dialog reach the data through the static
 * getters.
 */
package cn.zhui.client3660921.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressAdapter;

/**
 * The saved receiver addresses: tapping one hands it back to the caller (10002), its edit area opens
 * its detail. Opened without the list, it loads it; a change made in the detail (10001, 10003)
 * reloads it.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout implements Runnable, ActivityResultListener {
	private BaseActivity activity;
	/**
	 * Replaced by every reload; the adapter reads it through getAddressData.
	 */
	private ReceiverAddress addressData;
	private ReceiverAddressAdapter adapter;
	private ListView listView;
	private TextView emptyView;
	private ProgressDialog progressDialog;

	public WeShopReceiverAddressMgtView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ReceiverAddress data) {
		this.activity = activity;
		this.addressData = data;
		this.progressDialog = LoadingDialog.create(activity);
		setOrientation(VERTICAL);
		this.emptyView = new TextView(activity);
		this.emptyView.setText(R.string.receiver_address_empty);
		this.emptyView.setGravity(Gravity.CENTER);
		this.emptyView.setPadding(0, 40, 0, 40);
		addView(this.emptyView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.listView = new ListView(activity);
		addView(this.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.adapter = new ReceiverAddressAdapter(this, activity);
		activity.addActivityResultListener(this);
		// With no data, the empty text is hidden while the first load runs, so it does not flash
		// before the result.
		if (data == null) {
			this.emptyView.setVisibility(GONE);
			new Thread(this).start();
		} else {
			// Runs on the calling thread; from the UI thread this goes straight to showing the
			// given data.
			run();
		}
	}

	/** Off the UI thread it loads the addresses and comes back; on it, it shows them. */
	@Override
	public void run() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				// On an exception the field keeps its old value, so a failed reload shows the
				// previous list, while a failed first load shows the network error.
				this.addressData = ApiClient.getReceiverAddress(this.activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Re-enters run on the UI thread, where the display branch below handles the result.
			post(this);
			return;
		}
		if (this.addressData == null || !this.addressData.status.success) {
			// A null result means the fetch failed, so a generic network message is shown with no
			// status; otherwise the server's message and status are shown.
			ActionLauncher.showStatusMessage(this.activity, this.addressData == null
					? this.activity.getString(R.string.network_error) : this.addressData.status.message,
					this.addressData == null ? null : this.addressData.status);
			return;
		}
		// The empty text is shown only for a list of zero addresses.
		this.emptyView.setVisibility(this.addressData.list.size() == 0 ? VISIBLE : GONE);
		// Set again on every run so the list reads the data just loaded.
		this.listView.setAdapter(this.adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other result codes leave the list as it is.
		if (resultCode == 10001 || resultCode == 10003) {
			new Thread(this).start();
		}
	}

	public static ReceiverAddress getAddressData(WeShopReceiverAddressMgtView view) {
		return view.addressData;
	}

	public static ProgressDialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}
