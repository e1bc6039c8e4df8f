/*
 * Builds the buy-now confirmation screen as a scrolling column, with a bar below it holding the
 * total and the submit button. setData lays out the receiver, the item, its count and range, the
 * option rows, and the coupon, payment, action and comment controls, each wired to a listener.
 * Those listeners and the quote code read and change the shared price state, receiver, coupon,
 * count and payment fields through the static accessors. A new quote is taken up with applyResult,
 * and updateTotal then recomputes totalPrice and writes it into a SubmitPriceInfo.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.MyRange;
import unnamed.AddressActionClickListener;
import unnamed.BuyCountClickListener;
import unnamed.CouponSelectListener;
import unnamed.DialogCloseListener;
import unnamed.LoadingDialog;
import unnamed.OrderSubmitDismissListener;
import unnamed.OrderSubmitResult;
import unnamed.PayActionClickListener;
import unnamed.PriceResult;
import unnamed.RangeDialogClickListener;
import unnamed.ReceiverInfo;
import unnamed.ReceiverSelectClickListener;
import unnamed.ReceiverSelectResultListener;
import unnamed.SubmitItemAdapter;
import unnamed.SubmitOrderActionListener;
import unnamed.SubmitOrderClickListener;
import unnamed.SubmitPriceInfo;

/**
 * Order confirmation (buy now): the receiver, the item with its count, the promotions, the coupon,
 * the way to pay, a comment and the total. Changing the count or the receiver's area re-quotes the
 * price; submitting needs a receiver and goes on to payment or to the order result.
 */
public class WeShopOrderSubmitView extends LinearLayout {
	public BaseActivity activity;
	private OrderSubmitResult orderInfo;
	private PriceResult priceResult;
	/**
	 * freight, discount and couponValue feed the total computed in updateTotal; priceValue is used
	 * as the total directly when the price info is the one being updated.
	 */
	private double freight;
	private double discount;
	private double couponValue;
	private double priceValue;
	private double totalPrice;
	/**
	 * Kept for the count listeners through the accessors; nothing in this class reads them.
	 */
	private int pendingCount;
	private boolean countChanged;
	private long receiverId;
	/**
	 * Set from the receiver's provinceId.
	 */
	private int areaId;
	/**
	 * -1 means no coupon; whenever it is set, updateTotal re-applies the coupon with this id.
	 */
	private int couponId = -1;
	private String buyComment = "";
	/**
	 * "1" is paying online and "2" paying on delivery; appendDeliver may add text after the digit.
	 */
	private String deliver = "1";
	private Dialog countDialog;
	private ProgressDialog progressDialog;
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Two distinct instances; updateTotal tells them apart by identity, not by content.
	 */
	private SubmitPriceInfo priceInfo = new SubmitPriceInfo(this);
	private SubmitPriceInfo couponInfo = new SubmitPriceInfo(this);
	private SubmitPriceInfo currentInfo;
	private LinearLayout receiverPanel;
	private TextView receiverNameText;
	private TextView receiverMobileText;
	private TextView receiverAddressText;
	private TextView noReceiverHint;
	private TextView countText;
	private TextView couponText;
	private EditText couponCodeView;
	private TextView payText;
	private TextView rangeText;
	private EditText commentInput;
	private TextView totalPriceText;

	public WeShopOrderSubmitView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, OrderSubmitResult info) {
		this.activity = activity;
		this.orderInfo = info;
		this.progressDialog = LoadingDialog.create(activity);
		// Starting freight from the result, used in the first total below until a quote replaces
		// it.
		this.freight = info.freight;
		setOrientation(VERTICAL);
		// The form scrolls in the weighted area while the total bar stays fixed below it.
		ScrollView scroll = new ScrollView(activity);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(VERTICAL);
		column.setPadding(16, 16, 16, 16);
		scroll.addView(column);
		addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		this.receiverPanel = new LinearLayout(activity);
		this.receiverPanel.setOrientation(VERTICAL);
		this.receiverPanel.setOnClickListener(new ReceiverSelectClickListener(this));
		this.receiverNameText = text(this.receiverPanel, "");
		this.receiverMobileText = text(this.receiverPanel, "");
		this.receiverAddressText = text(this.receiverPanel, "");
		column.addView(this.receiverPanel);
		this.noReceiverHint = text(column, activity.getString(R.string.submit_no_receiver));
		this.noReceiverHint.setOnClickListener(new AddressActionClickListener(this));
		// Needs receiverPanel and noReceiverHint built above, since it toggles both.
		showReceiver(info.receiver);

		text(column, info.item.title);
		text(column, info.item.price.format());
		this.countText = text(column, String.valueOf(info.item.buyCount));
		this.countText.setOnClickListener(new BuyCountClickListener(this));
		// Formatted with the starting buy count, so order_range_format has to take one integer.
		this.rangeText = text(column, String.format(activity.getString(R.string.order_range_format), info.item.buyCount));
		this.rangeText.setOnClickListener(new RangeClickListener());
		SubmitItemAdapter options = new SubmitItemAdapter(this, activity, info.options);
		// Option rows are built once from the adapter and added straight to the column, with no
		// recycling, so changed options need the views rebuilt.
		for (int i = 0; i < options.getCount(); i++) {
			column.addView(options.getView(i, null, column));
		}
		// The label offers to choose a coupon only when the result lists some.
		this.couponText = text(column, activity.getString(info.coupons.size() > 0 ? R.string.submit_choose_coupon : R.string.coupon_change));
		this.couponText.setOnClickListener(new CouponClickListener());
		this.couponCodeView = new EditText(activity);
		this.couponCodeView.setHint(R.string.submit_coupon_code);
		this.couponCodeView.setVisibility(GONE);
		column.addView(this.couponCodeView);
		this.payText = text(column, activity.getString(R.string.submit_pay_online));
		this.payText.setOnClickListener(new PayActionClickListener(this));
		if (!info.action.title.equals("")) {
			text(column, info.action.title).setOnClickListener(new SubmitOrderActionListener(this));
		}
		this.commentInput = new EditText(activity);
		this.commentInput.setHint(R.string.submit_comment_hint);
		column.addView(this.commentInput);

		LinearLayout bar = new LinearLayout(activity);
		this.totalPriceText = text(bar, "");
		((LinearLayout.LayoutParams) this.totalPriceText.getLayoutParams()).weight = 1;
		Button submit = new Button(activity);
		submit.setText(R.string.submit_order);
		submit.setOnClickListener(new SubmitOrderClickListener(this));
		bar.addView(submit);
		addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The first total has no discount or coupon: a price of 12.50 times 2 plus a freight of 5
		// shows 30.00. A price value that is not a number throws here.
		this.totalPrice = Double.parseDouble(info.item.price.value) * info.item.buyCount + this.freight;
		this.totalPriceText.setText(getCurrencySymbol(this) + String.format("%.2f", this.totalPrice));
		activity.addActivityResultListener(new ReceiverSelectResultListener(this));
	}

	private TextView text(LinearLayout parent, String value) {
		TextView view = new TextView(this.activity);
		view.setText(value);
		view.setPadding(0, 12, 0, 12);
		parent.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	private void showReceiver(ReceiverInfo receiver) {
		// With no receiver, the panel hides and the hint shows; receiverId and areaId then keep
		// their previous values, which are 0 before any receiver.
		this.receiverPanel.setVisibility(receiver == null ? GONE : VISIBLE);
		this.noReceiverHint.setVisibility(receiver == null ? VISIBLE : GONE);
		if (receiver != null) {
			this.receiverNameText.setText(receiver.receiverName);
			this.receiverMobileText.setText(receiver.mobileNumber);
			this.receiverAddressText.setText(receiver.address);
			this.receiverId = receiver.receiverId;
			this.areaId = receiver.provinceId;
		}
	}

	/** Shows the field for a coupon code. */
	public void showCouponCodeInput(BaseActivity activity, EditText input) {
		// Only moves focus; the field's visibility stays as the caller set it.
		input.requestFocus();
	}

	/** The list of coupons; picking one applies it. */
	private final class CouponClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Dialog dialog = new Dialog(activity);
			LinearLayout content = new LinearLayout(activity);
			content.setOrientation(VERTICAL);
			ListView list = new ListView(activity);
			ArrayList titles = new ArrayList();
			// Titles follow the order of orderInfo.coupons, so a clicked position is an index into
			// that list.
			for (int i = 0; i < orderInfo.coupons.size(); i++) {
				titles.add(orderInfo.coupons.get(i).title);
			}
			list.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, titles));
			list.setOnItemClickListener(new CouponSelectListener(WeShopOrderSubmitView.this, dialog));
			content.addView(list);
			Button close = new Button(activity);
			close.setText(R.string.cancel);
			close.setOnClickListener(new DialogCloseListener(WeShopOrderSubmitView.this, dialog));
			content.addView(close);
			dialog.setContentView(content);
			dialog.show();
		}
	}

	/** A picker of how many to take. */
	private final class RangeClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Dialog dialog = new Dialog(activity);
			LinearLayout content = new LinearLayout(activity);
			content.setOrientation(VERTICAL);
			MyRange range = new MyRange(activity);
			// The picker starts at the current count and is capped by the item's stock.
			range.setCount(orderInfo.item.buyCount);
			range.setMax(orderInfo.item.stock);
			content.addView(range);
			Button confirm = new Button(activity);
			confirm.setText(R.string.confirm);
			confirm.setOnClickListener(new RangeDialogClickListener(WeShopOrderSubmitView.this, dialog, range));
			content.addView(confirm);
			dialog.setContentView(content);
			dialog.show();
		}
	}

	/** The coupon or price total, shown as the total to pay; a chosen coupon stays in the promotion's place. */
	public static void updateTotal(WeShopOrderSubmitView view, SubmitPriceInfo info) {
		// Identity decides the case: for the price info the quoted priceValue is taken as it is,
		// and for any other info the total is worked out here.
		if (info == view.priceInfo) {
			view.totalPrice = view.priceValue;
		} else {
			// For example, 12.50 times 2, less a discount of 3, plus a freight of 5, less a coupon
			// of 10 gives 17.00; a coupon of 40 would give -13, which is floored to 0.
			view.totalPrice = Math.max(0, Double.parseDouble(view.orderInfo.item.price.value) * view.orderInfo.item.buyCount
					- view.discount + view.freight - view.couponValue);
		}
		// When a coupon is chosen, its position is found by id and the select listener runs again
		// on it, with a new Dialog that is never shown and with null parent and view.
		for (int i = 0; view.couponId != -1 && i < view.orderInfo.coupons.size(); i++) {
			if (view.orderInfo.coupons.get(i).id == view.couponId) {
				new CouponSelectListener(view, new Dialog(view.activity)).onItemClick(null, null, i, i);
			}
		}
		// Written after that re-application, so the text shows totalPrice as the listener left it.
		info.priceText = String.format("%.2f", view.totalPrice);
	}

	/** Takes up a quote's freight and discount. */
	public static void applyResult(WeShopOrderSubmitView view, PriceResult result) {
		view.priceResult = result;
		// Freight counts only for a type above 0 with a non-empty fee, and discount only with a
		// promotion whose value is non-empty; otherwise each is 0. totalPrice is not recomputed
		// here, so updateTotal has to follow.
		view.freight = result.freight.type > 0 && !result.freight.fee.value.equals("") ? Double.parseDouble(result.freight.fee.value) : 0;
		view.discount = result.promotion != null && !result.promotion.discount.value.equals("")
				? Double.parseDouble(result.promotion.discount.value) : 0;
	}

	/** Switches between paying online and paying on delivery. */
	public static void handlePayAction(WeShopOrderSubmitView view) {
		view.deliver = view.deliver.startsWith("1") ? "2" : "1"; // a refused submission left "&couponId=" on it
		// Because the toggle keeps only a bare "1" or "2", anything appendDeliver added is dropped
		// on each switch.
		view.payText.setText(view.deliver.equals("1") ? R.string.submit_pay_online : R.string.submit_pay_on_delivery);
	}

	/** Adds the first receiver, or picks one of the saved ones. */
	public static void handleAddressAction(WeShopOrderSubmitView view) {
		// Reuses the receiver picker's click handling, passing the hint as the clicked view.
		new ReceiverSelectClickListener(view).onClick(view.noReceiverHint);
	}

	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip).setMessage(message)
				.setPositiveButton(R.string.confirm, new OrderSubmitDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static OrderSubmitResult getOrderInfo(WeShopOrderSubmitView view) {
		return view.orderInfo;
	}

	/**
	 * Returns the same object as getOrderInfo.
	 */
	public static OrderSubmitResult getSubmitInfo(WeShopOrderSubmitView view) {
		return view.orderInfo;
	}

	public static OrderSubmitResult.Item getItemInfo(WeShopOrderSubmitView view) {
		return view.orderInfo.item;
	}

	public static int getBuyCount(WeShopOrderSubmitView view) {
		return view.orderInfo.item.buyCount;
	}

	public static void setPriceResult(WeShopOrderSubmitView view, PriceResult result) {
		view.priceResult = result;
	}

	public static double getFreight(WeShopOrderSubmitView view) {
		return view.freight;
	}

	public static void setFreight(WeShopOrderSubmitView view, double freight) {
		view.freight = freight;
	}

	public static double getDiscount(WeShopOrderSubmitView view) {
		return view.discount;
	}

	public static void setDiscount(WeShopOrderSubmitView view, double discount) {
		view.discount = discount;
	}

	public static void setCouponValue(WeShopOrderSubmitView view, double value) {
		view.couponValue = value;
	}

	public static void setPriceValue(WeShopOrderSubmitView view, double value) {
		view.priceValue = value;
	}

	public static double getTotalPrice(WeShopOrderSubmitView view) {
		return view.totalPrice;
	}

	public static void setTotalPrice(WeShopOrderSubmitView view, double total) {
		view.totalPrice = total;
	}

	public static TextView getTotalPriceText(WeShopOrderSubmitView view) {
		return view.totalPriceText;
	}

	/**
	 * Always the item price's symbol, used for every total shown.
	 */
	public static String getCurrencySymbol(WeShopOrderSubmitView view) {
		return view.orderInfo.item.price.symbol;
	}

	public static SubmitPriceInfo getPriceInfo(WeShopOrderSubmitView view) {
		return view.priceInfo;
	}

	public static SubmitPriceInfo getCouponInfo(WeShopOrderSubmitView view) {
		return view.couponInfo;
	}

	public static void setCurrentInfo(WeShopOrderSubmitView view, SubmitPriceInfo info) {
		view.currentInfo = info;
	}

	public static int getPendingCount(WeShopOrderSubmitView view) {
		return view.pendingCount;
	}

	public static void setPendingCount(WeShopOrderSubmitView view, int count) {
		view.pendingCount = count;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView view) {
		return view.countChanged;
	}

	public static void setCountChanged(WeShopOrderSubmitView view, boolean changed) {
		view.countChanged = changed;
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView view) {
		return view.countDialog;
	}

	public static void setCountDialog(WeShopOrderSubmitView view, Dialog dialog) {
		view.countDialog = dialog;
	}

	public static TextView getCountText(WeShopOrderSubmitView view) {
		return view.countText;
	}

	public static TextView getRangeText(WeShopOrderSubmitView view) {
		return view.rangeText;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderSubmitView view, long id) {
		view.receiverId = id;
	}

	public static int getAreaId(WeShopOrderSubmitView view) {
		return view.areaId;
	}

	public static void setAreaId(WeShopOrderSubmitView view, int id) {
		view.areaId = id;
	}

	public static LinearLayout getReceiverPanel(WeShopOrderSubmitView view) {
		return view.receiverPanel;
	}

	public static TextView getReceiverNameText(WeShopOrderSubmitView view) {
		return view.receiverNameText;
	}

	public static TextView getReceiverMobileText(WeShopOrderSubmitView view) {
		return view.receiverMobileText;
	}

	public static TextView getReceiverAddressText(WeShopOrderSubmitView view) {
		return view.receiverAddressText;
	}

	public static TextView getNoReceiverHint(WeShopOrderSubmitView view) {
		return view.noReceiverHint;
	}

	public static TextView getCouponText(WeShopOrderSubmitView view) {
		return view.couponText;
	}

	public static EditText getCouponCodeView(WeShopOrderSubmitView view) {
		return view.couponCodeView;
	}

	public static int getCouponId(WeShopOrderSubmitView view) {
		return view.couponId;
	}

	public static void setCouponId(WeShopOrderSubmitView view, int id) {
		view.couponId = id;
	}

	public static EditText getCommentInput(WeShopOrderSubmitView view) {
		return view.commentInput;
	}

	public static String getBuyComment(WeShopOrderSubmitView view) {
		return view.buyComment;
	}

	public static void setBuyComment(WeShopOrderSubmitView view, String comment) {
		view.buyComment = comment;
	}

	public static void appendDeliver(WeShopOrderSubmitView view, Object value) {
		// Concatenates the value's string form onto deliver without a separator.
		view.deliver += value;
	}

	public static String getDeliver(WeShopOrderSubmitView view) {
		return view.deliver;
	}

	public static ProgressDialog getProgressDialog(WeShopOrderSubmitView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeShopOrderSubmitView view) {
		return view.uiHandler;
	}
}
