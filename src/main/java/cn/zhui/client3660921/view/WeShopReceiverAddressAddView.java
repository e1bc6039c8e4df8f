/*
 * Builds the receiver address form and exposes its fields to the listeners that read them. setData
 * fills every field from a ReceiverInfo, or from a new one when none is given. All three region
 * texts share one AddressCityClickListener. The picker's answer reaches AddressCityResultListener,
 * which is registered on the activity. The save button's AddressSaveClickListener, the dialog
 * listener and the result listener all work through the static getters and setSelectedCities, and
 * uiHandler lets them post back to the main thread.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.AddressCityClickListener;
import unnamed.AddressCityResultListener;
import unnamed.AddressDialogListener;
import unnamed.AddressSaveClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * The receiver address form: the region from the region picker, then address, name, mobile, post
 * code and the default flag. Saving adds the address (10003) or, in modify mode, changes it (10001).
 * The user's first address is offered as the default.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	/**
	 * Public, and created once per setData call.
	 */
	public LoadingDialog loadingDialog;
	private BaseActivity activity;
	private ReceiverInfo receiverInfo;
	private boolean modify;
	/**
	 * A raw list that stays null until setSelectedCities stores the picker's answer.
	 */
	private ArrayList selectedCities;
	private TextView provinceText;
	private TextView cityText;
	private TextView districtText;
	private EditText addressEdit;
	private EditText receiverNameEdit;
	private EditText mobileEdit;
	private EditText postCodeEdit;
	private CheckBox defaultCheck;
	/**
	 * Bound to the main looper whichever thread builds the view, so background work can post UI
	 * updates through it.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	public WeShopReceiverAddressAddView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ReceiverInfo info, boolean modify, boolean first) {
		this.activity = activity;
		// In modify mode the given info is kept and read back by the save listener; a null info
		// gets a new ReceiverInfo, so the fields below always have an object to read.
		this.receiverInfo = info == null ? new ReceiverInfo() : info;
		this.modify = modify;
		this.loadingDialog = LoadingDialog.create(activity);
		setOrientation(VERTICAL);
		// These values are pixels, not dp, so the spacing shrinks on denser screens.
		setPadding(24, 24, 24, 24);
		LinearLayout region = new LinearLayout(activity);
		// One listener for all three texts, so tapping province, city or district starts the same
		// pick.
		AddressCityClickListener pick = new AddressCityClickListener(this);
		this.provinceText = regionText(region, this.receiverInfo.provinceName, R.string.receiver_province, pick);
		this.cityText = regionText(region, this.receiverInfo.cityName, R.string.receiver_city, pick);
		this.districtText = regionText(region, this.receiverInfo.districtName, R.string.receiver_district, pick);
		addView(region, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.addressEdit = edit(this.receiverInfo.address, R.string.receiver_address_hint);
		this.receiverNameEdit = edit(this.receiverInfo.receiverName, R.string.receiver_name_hint);
		this.mobileEdit = edit(this.receiverInfo.mobileNumber, R.string.receiver_mobile_hint);
		this.postCodeEdit = edit(this.receiverInfo.postCode, R.string.receiver_postcode_hint);
		this.defaultCheck = new CheckBox(activity);
		this.defaultCheck.setText(R.string.receiver_set_default);
		// Checked when the address already is the default or when the caller passes first, even
		// for an address that is not yet the default.
		this.defaultCheck.setChecked(this.receiverInfo.isDefault || first);
		addView(this.defaultCheck);
		Button save = new Button(activity);
		save.setText(R.string.receiver_save);
		save.setOnClickListener(new AddressSaveClickListener(this));
		addView(save);
		// Each setData call registers one more listener on the activity; the picker's answer comes
		// back through it.
		activity.addActivityResultListener(new AddressCityResultListener(this));
	}

	private TextView regionText(LinearLayout row, String name, int hint, AddressCityClickListener pick) {
		TextView text = new TextView(this.activity);
		// An empty name shows the hint string as real text, because a TextView has no hint here;
		// the name must not be null.
		text.setText(name.equals("") ? this.activity.getString(hint) : name);
		text.setPadding(8, 20, 8, 20);
		text.setOnClickListener(pick);
		// Zero width with weight 1 splits the row into three equal columns.
		row.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return text;
	}

	private EditText edit(String value, int hint) {
		EditText edit = new EditText(this.activity);
		// setText comes before setHint, so an empty value leaves the hint visible.
		edit.setText(value);
		edit.setHint(hint);
		addView(edit, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return edit;
	}

	/**
	 * The confirm button runs AddressDialogListener, which receives this view.
	 */
	public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(message)
				.setPositiveButton(R.string.confirm, new AddressDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
		return view.receiverInfo;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	/**
	 * Reads the box at call time, so it reflects the user's last change rather than the initial
	 * value.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		return view.defaultCheck.isChecked();
	}

	public static ArrayList getSelectedCities(WeShopReceiverAddressAddView view) {
		return view.selectedCities;
	}

	public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList cities) {
		view.selectedCities = cities;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return view.districtText;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
		return view.addressEdit;
	}

	public static EditText getReceiverNameEdit(WeShopReceiverAddressAddView view) {
		return view.receiverNameEdit;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
		return view.mobileEdit;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return view.postCodeEdit;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
		return view.uiHandler;
	}
}
