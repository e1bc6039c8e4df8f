/*
 * Shows one receiver address read-only, with an edit button and, for an address that is not the
 * default, a make-default button. Both buttons hand this view to their listener, and the listeners
 * read the activity, info, dialog and handler through the static getters. The view also listens
 * for activity results. An edit saved with 10001 is passed straight back to the caller and this
 * screen closes.
 */
package cn.zhui.client3660921.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActivityResultListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.AddressDetailSubmitClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * One receiver address: edit it, or make it the default. An edit saved in the form (10001) goes
 * back to the address list with it.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener {
	private BaseActivity activity;
	private ReceiverInfo receiverInfo;
	private ProgressDialog loadingDialog;
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ReceiverInfo info) {
		this.activity = activity;
		this.receiverInfo = info;
		this.loadingDialog = LoadingDialog.create(activity);
		setOrientation(VERTICAL);
		setPadding(24, 24, 24, 24);
		// Name and mobile share one line, separated by two spaces.
		addText(info.receiverName + "  " + info.mobileNumber);
		// Falls back to the bare address when fullAddress is empty; fullAddress must not be null.
		addText(info.fullAddress.equals("") ? info.address : info.fullAddress);
		addText(activity.getString(R.string.receiver_postcode) + info.postCode);
		// The default label and the make-default button below exclude each other, both being
		// chosen by isDefault.
		if (info.isDefault) {
			addText(activity.getString(R.string.receiver_default));
		}
		Button edit = new Button(activity);
		edit.setText(R.string.receiver_edit);
		edit.setOnClickListener(new AddressDetailEditClickListener(this));
		addView(edit);
		if (!info.isDefault) {
			Button makeDefault = new Button(activity);
			makeDefault.setText(R.string.receiver_set_default);
			makeDefault.setOnClickListener(new AddressDetailSubmitClickListener(this));
			addView(makeDefault);
		}
		// Registered so the form's result reaches onActivityResult; it must come after the widgets
		// are built.
		activity.addActivityResultListener(this);
	}

	private void addText(String text) {
		TextView view = new TextView(this.activity);
		view.setText(text);
		view.setPadding(0, 8, 0, 8);
		addView(view);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any requestCode is accepted; only 10001 matters, and other results leave this screen
		// open.
		if (resultCode == 10001) {
			// Passing the same code and intent on lets the address list reload, since it reloads
			// on 10001.
			this.activity.setResult(10001, data);
			this.activity.finish();
		}
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
		return view.receiverInfo;
	}

	public static ProgressDialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
		return view.uiHandler;
	}
}
