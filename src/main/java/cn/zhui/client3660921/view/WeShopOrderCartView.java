/*
 * Builds a checkout screen from an OrderSubmitResult: a clickable receiver panel, a list with one
 * header row per seller group followed by that group's lines, an optional action link, and a bar
 * with the total and a submit button. setData also keeps, by group index, parallel lists of
 * freight info, options, coupons, row states and remarks, which the adapter and listeners reach
 * through the public fields. Totals are summed once in setData. Later freight quotes go through
 * setFreightReceiverId and then updateFreight, and submissions build their parameters with the
 * append methods after clearSubmitParams.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.CartItem;
import unnamed.CartItemInfo;
import unnamed.CartItemSelectListener;
import unnamed.CartItemState;
import unnamed.CartOptionItem;
import unnamed.CartRemarkInfo;
import unnamed.CartSummaryAdapter;
import unnamed.LoadingDialog;
import unnamed.OrderCartActionListener;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartAddressClickListener;
import unnamed.OrderCartDismissListener;
import unnamed.OrderCartReceiverResultListener;
import unnamed.OrderCartSubmitClickListener;
import unnamed.OrderSubmitResult;
import unnamed.ReceiverInfo;

/**
 * Checkout of the cart: the receiver, the cart's lines grouped by seller (each group with its
 * remark, freight, promotions and a coupon to pick) and the total. Another receiver re-quotes the
 * freight; submitting needs a receiver and goes on to payment or to the order result.
 */
public class WeShopOrderCartView extends LinearLayout {
	/** Per seller group (by index): its info entries (the first is its freight), promotions, coupons, coupon choice, remark. */
	public HashMap infoMap = new HashMap();
	/**
	 * Maps a group index to that group's options; it is index-aligned with the other per-group
	 * lists.
	 */
	public HashMap optionMap = new HashMap();
	/**
	 * Holds the same list objects as infoMap, in group order, so an entry added through one shows
	 * in the other.
	 */
	public ArrayList itemGroups = new ArrayList();
	/**
	 * Each group's coupons (CartOptionItem), looked up by group index in openOptionPicker.
	 */
	public ArrayList optionLists = new ArrayList();
	public ArrayList itemStates = new ArrayList();
	public ArrayList remarks = new ArrayList();
	private BaseActivity activity;
	private OrderSubmitResult cartInfo;
	private OrderCartAdapter cartAdapter;
	private ProgressDialog progressDialog;
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private TextView receiverNameView;
	private TextView receiverAddressView;
	private TextView receiverHintView;
	private TextView totalView;
	private String currencySymbol = "¥";
	private double goodsTotal;
	private double discount;
	private double freight;
	private double optionTotal;
	private int selectedOption = -1;
	/**
	 * receiverId is the receiver chosen for submission, and freightReceiverId is the one the
	 * freight total was last quoted for. Both start from the receiver in the result, or 0 when
	 * there is none.
	 */
	private long receiverId;
	private int freightReceiverId;
	/**
	 * Built up by appendSellerComment and appendCoupon through plain concatenation, with no
	 * separator added.
	 */
	private String sellerComments = "";
	private String coupons = "";

	public WeShopOrderCartView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, OrderSubmitResult info) {
		this.activity = activity;
		this.cartInfo = info;
		this.progressDialog = LoadingDialog.create(activity);
		setOrientation(VERTICAL);
		LinearLayout receiverPanel = new LinearLayout(activity);
		receiverPanel.setOrientation(VERTICAL);
		receiverPanel.setPadding(16, 16, 16, 16);
		receiverPanel.setOnClickListener(new OrderCartAddressClickListener(this));
		this.receiverNameView = text(receiverPanel, "");
		this.receiverAddressView = text(receiverPanel, "");
		this.receiverHintView = text(receiverPanel, activity.getString(R.string.submit_no_receiver));
		addView(receiverPanel);
		ReceiverInfo receiver = info.receiver;
		this.receiverNameView.setVisibility(receiver == null ? GONE : VISIBLE);
		this.receiverAddressView.setVisibility(receiver == null ? GONE : VISIBLE);
		this.receiverHintView.setVisibility(receiver == null ? VISIBLE : GONE);
		if (receiver != null) {
			// Shows the mobile number, or the phone number when the mobile is empty; mobileNumber
			// must be non-null.
			this.receiverNameView.setText(activity.getString(R.string.order_cart_receiver) + " " + receiver.receiverName + "  "
					+ (receiver.mobileNumber.equals("") ? receiver.phoneNumber : receiver.mobileNumber));
			this.receiverAddressView.setText(receiver.address);
			this.receiverId = receiver.receiverId;
			this.freightReceiverId = receiver.receiverId;
		}

		ArrayList rows = new ArrayList();
		// One pass per seller group keeps every per-group list index-aligned with the group index
		// i.
		for (int i = 0; i < info.groups.size(); i++) {
			OrderSubmitResult.CartGroup group = info.groups.get(i);
			CartItemInfo freightInfo = new CartItemInfo(this);
			freightInfo.type = group.type;
			// A freight type of 1 uses the freight message as the label and the formatted fee as
			// the value; any other type shows a fixed label with the message as the value.
			freightInfo.name = group.freight.type == 1 ? group.freight.message : activity.getString(R.string.cart_freight_fix);
			freightInfo.value = group.freight.type == 1 ? group.freight.fee.format() : group.freight.message;
			ArrayList infos = new ArrayList();
			infos.add(freightInfo);
			this.itemGroups.add(infos);
			this.infoMap.put(Integer.valueOf(i), infos);
			this.optionMap.put(Integer.valueOf(i), group.options);
			this.optionLists.add(group.coupons);
			CartItemState state = new CartItemState(this);
			state.type = group.type;
			this.itemStates.add(state);
			CartRemarkInfo remark = new CartRemarkInfo(this);
			remark.type = group.type;
			this.remarks.add(remark);
			// Each group contributes a header row carrying its index, name and total, followed by
			// its lines.
			rows.add(new CartItem(i, group.name, group.total));
			// The group's last row is then flagged with hasOptions; when the group has no lines,
			// that row is the header itself.
			rows.addAll(group.items);
			((CartItem) rows.get(rows.size() - 1)).hasOptions = true;
			// Overwritten for every group, so the symbol shown is the one on the last group's last
			// row.
			this.currencySymbol = ((CartItem) rows.get(rows.size() - 1)).detail.symbol;
			this.goodsTotal += group.total;
			this.discount += group.discount;
			// Freight counts for any type above 0, and its fee must then parse as a number.
			this.freight += group.freight.type > 0 ? Double.parseDouble(group.freight.fee.value) : 0;
		}
		ListView list = new ListView(activity);
		// Lets focusable widgets inside rows take focus instead of the row itself.
		list.setItemsCanFocus(true);
		this.cartAdapter = new OrderCartAdapter(this, rows, activity);
		list.setAdapter(this.cartAdapter);
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		if (!info.action.title.equals("")) {
			text(this, info.action.title).setOnClickListener(new OrderCartActionListener(this));
		}

		LinearLayout bar = new LinearLayout(activity);
		// For example, groups totalling 100 and 50 with discounts of 10 and 0 and one fee of 8
		// show 148.00; a discount larger than the rest shows 0.00.
		this.totalView = text(bar, this.currencySymbol
				+ String.format("%.2f", Math.max(0, this.goodsTotal - this.discount + this.freight)));
		((LinearLayout.LayoutParams) this.totalView.getLayoutParams()).weight = 1;
		Button submit = new Button(activity);
		submit.setText(R.string.submit_order);
		submit.setOnClickListener(new OrderCartSubmitClickListener(this));
		bar.addView(submit);
		addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Receiver choices come back through this listener as activity results.
		activity.addActivityResultListener(new OrderCartReceiverResultListener(this));
	}

	private TextView text(LinearLayout parent, String value) {
		TextView view = new TextView(this.activity);
		view.setText(value);
		view.setPadding(16, 12, 16, 12);
		parent.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	/** Shows each info entry of a group as "name value" in layout. */
	public void renderInfoList(List infos, LinearLayout layout) {
		// Clearing first makes repeated calls replace the entries instead of adding to them.
		layout.removeAllViews();
		for (int i = 0; i < infos.size(); i++) {
			CartItemInfo info = (CartItemInfo) infos.get(i);
			text(layout, info.name + "  " + info.value);
		}
	}

	/** The group's promotions and info, and its coupons to pick from. */
	public static void openOptionPicker(WeShopOrderCartView view, int groupIndex, List infos, ArrayList options) {
		Dialog dialog = new Dialog(view.activity);
		LinearLayout content = new LinearLayout(view.activity);
		content.setOrientation(VERTICAL);
		ListView summary = new ListView(view.activity);
		summary.setAdapter(new CartSummaryAdapter(view, view.activity, options));
		content.addView(summary, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout infoLayout = new LinearLayout(view.activity);
		infoLayout.setOrientation(VERTICAL);
		view.renderInfoList(infos, infoLayout);
		content.addView(infoLayout);
		ArrayList titles = new ArrayList();
		// groupIndex must be a valid group index, or this throws; titles follow the order of the
		// group's coupons, so a clicked position is a coupon index.
		ArrayList items = (ArrayList) view.optionLists.get(groupIndex);
		for (int i = 0; i < items.size(); i++) {
			titles.add(((CartOptionItem) items.get(i)).title);
		}
		ListView list = new ListView(view.activity);
		list.setAdapter(new ArrayAdapter(view.activity, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new CartItemSelectListener(view, groupIndex, dialog));
		content.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		dialog.setContentView(content);
		dialog.show();
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(message)
				.setPositiveButton(R.string.confirm, new OrderCartDismissListener(view)).show();
	}

	/** A new submission sends only the remarks and coupons it adds itself. */
	public static void clearSubmitParams(WeShopOrderCartView view) {
		view.sellerComments = "";
		view.coupons = "";
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static OrderSubmitResult getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	public static OrderCartAdapter getCartAdapter(WeShopOrderCartView view) {
		return view.cartAdapter;
	}

	public static ProgressDialog getProgressDialog(WeShopOrderCartView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeShopOrderCartView view) {
		return view.uiHandler;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return view.currencySymbol;
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		return view.goodsTotal;
	}

	public static double getDiscount(WeShopOrderCartView view) {
		return view.discount;
	}

	public static double getOptionTotal(WeShopOrderCartView view) {
		return view.optionTotal;
	}

	public static void addOptionPrice(WeShopOrderCartView view, double price) {
		// optionTotal is a running sum: a picked option adds its price, and an unpicked one has to
		// subtract the same price to keep it right.
		view.optionTotal += price;
	}

	public static void subtractOptionPrice(WeShopOrderCartView view, double price) {
		view.optionTotal -= price;
	}

	public static void setSelectedOption(WeShopOrderCartView view, int id) {
		view.selectedOption = id;
	}

	public static double getFreight(WeShopOrderCartView view) {
		return view.freight;
	}

	/** Adds a seller group's freight to the freight of the receiver last quoted. */
	public static void updateFreight(WeShopOrderCartView view, double fee) {
		// setFreightReceiverId has to come first for a new receiver, since it is the only place
		// the sum goes back to 0.
		view.freight += fee;
	}

	public static int getFreightReceiverId(WeShopOrderCartView view) {
		return view.freightReceiverId;
	}

	/** The receiver the freight is quoted for next: its groups' fees add up from nothing. */
	public static void setFreightReceiverId(WeShopOrderCartView view, int id) {
		view.freightReceiverId = id;
		view.freight = 0;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long id) {
		view.receiverId = id;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView view) {
		return view.receiverAddressView;
	}

	public static TextView getReceiverHintView(WeShopOrderCartView view) {
		return view.receiverHintView;
	}

	public static void appendSellerComment(WeShopOrderCartView view, String param) {
		// No separator is inserted; the caller supplies the whole parameter fragment.
		view.sellerComments += param;
	}

	public static String getSellerComments(WeShopOrderCartView view) {
		return view.sellerComments;
	}

	public static void appendCoupon(WeShopOrderCartView view, String param) {
		view.coupons += param;
	}

	public static String getCoupons(WeShopOrderCartView view) {
		return view.coupons;
	}
}
