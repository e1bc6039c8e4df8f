/*
 * Builds one column of a header, two tabs, the list and an empty view, and keeps the paging state
 * that the loader and task classes read and write through the static accessors. Tab 0 resets the
 * page to 0 and loads on a new thread. Each load asks for the page after currentPage and rolls
 * back on failure, and refreshList then either binds a new adapter or only redraws the old one.
 * Tab 1 marks the list as its last page and loads the usable coupons on a thread. Code claims,
 * accepts and rejects also run on threads started from a tap or a dialog.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.component.XListView;
import unnamed.CouponAcceptTask;
import unnamed.CouponAdapter;
import unnamed.CouponCodeCancelListener;
import unnamed.CouponCodeSubmitListener;
import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListLoader;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoader;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponRejectTask;
import unnamed.CouponReloadRunnable;
import unnamed.DensityUtil;
import unnamed.DismissCouponListener;
import unnamed.OrderItem;
import unnamed.XListFooterView;

/**
 * My coupons: the coupons held, 20 a page, with the offered ones after them (accept or reject
 * each), and on the second tab the coupons usable now. The row above the list, or the empty view,
 * claims a coupon by its code; tapping a held coupon opens its action.
 */
public class MyCouponActivity extends Activity {
	/**
	 * loadCouponPage posts its footer change through this handler instead of touching the view on
	 * the thread that loaded the page.
	 */
	private CouponHandler handler;
	private XListView couponListView;
	private View emptyView;
	private TextView[] tabs = new TextView[2];
	/**
	 * Stays -1 until the first showTab, so the call from onCreate never takes the same-tab early
	 * return.
	 */
	private int tab = -1;
	/**
	 * The coupons of tab 0; setCoupons may swap in a new list, which refreshList spots by identity
	 * and answers with a new adapter.
	 */
	private ArrayList coupons = new ArrayList();
	/**
	 * Tab 1's coupons, set through setAvailableCoupons; null until they are first set.
	 */
	private ArrayList availableCoupons;
	/**
	 * The list the adapter was built on, or null to force a new adapter on the next refreshList.
	 */
	private ArrayList shownCoupons;
	private CouponAdapter adapter;
	/**
	 * The answer to the last page request; loadCouponPage clears it first, so a loader that sets
	 * nothing counts as a failure.
	 */
	private CouponListResponse pageResponse;
	/**
	 * The last page loaded; 0 means none, so the next request is for page 1.
	 */
	private int currentPage;
	private int pageCount;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.handler = new CouponHandler(this);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		View header = getLayoutInflater().inflate(R.layout.header, column, false);
		((TextView) header.findViewById(R.id.header_textview)).setText(R.string.my_coupon_title);
		column.addView(header);
		LinearLayout tabBar = new LinearLayout(this);
		int[] titles = { R.string.coupon_tab_mine, R.string.coupon_tab_available };
		for (int i = 0; i < titles.length; i++) {
			// The loop index is copied into a final local so each tab's listener keeps its own
			// value.
			final int index = i;
			this.tabs[i] = text(titles[i]);
			this.tabs[i].setGravity(Gravity.CENTER);
			this.tabs[i].setOnClickListener(view -> showTab(index));
			// Width 0 with weight 1 splits the bar equally between the two tabs.
			tabBar.addView(this.tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		column.addView(tabBar);
		this.couponListView = new XListView(this);
		TextView codeEntry = text(R.string.coupon_code_entry);
		codeEntry.setOnClickListener(view -> showCodeDialog());
		// Added as a non-selectable header, so the code row sits above the coupons and is not one
		// of the list's selectable items.
		this.couponListView.addHeaderView(codeEntry, null, false);
		this.couponListView.setLoadMoreTask(new CouponReloadRunnable(this));
		// The list and the empty view both take height 0 and weight 1; the empty view starts GONE
		// and refreshList hides it again, so only one of them fills the space.
		column.addView(this.couponListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		this.emptyView = text(R.string.coupon_empty);
		this.emptyView.setOnClickListener(view -> showCodeDialog());
		this.emptyView.setVisibility(View.GONE);
		column.addView(this.emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(column);
		showTab(0);
	}

	private TextView text(int resId) {
		TextView view = new TextView(this);
		view.setText(resId);
		// 12 dp converted to pixels for this screen's density, the same on all four sides.
		int padding = DensityUtil.dip2px(this, 12);
		view.setPadding(padding, padding, padding, padding);
		view.setTextColor(getResources().getColor(R.color.text_primary));
		return view;
	}

	/** Tab 0 pages through the coupons held and offered, tab 1 lists the coupons usable now. */
	private void showTab(int index) {
		// Tapping the tab already shown does nothing, so it does not reload.
		if (index == this.tab) {
			return;
		}
		this.tab = index;
		for (int i = 0; i < this.tabs.length; i++) {
			this.tabs[i].setTextColor(getResources().getColor(i == index ? R.color.tab_text_selected : R.color.text_primary));
		}
		if (index == 0) {
			this.couponListView.setOnItemClickListener(new CouponItemClickListener(this));
			// Clearing shownCoupons makes the next refreshList bind a fresh adapter even when
			// coupons is still the same list.
			this.shownCoupons = null;
			refresh(this);
		} else {
			// Rows on tab 1 take no taps.
			this.couponListView.setOnItemClickListener(null);
			// Tab 1 has one list and no pages, so the footer collapses and offers no next page.
			this.couponListView.isLastPage = true;
			showFooter();
			new Thread(new CouponListLoader(this)).start();
		}
	}

	private void showCodeDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.coupon_code_entry);
		LinearLayout box = new LinearLayout(this);
		box.setOrientation(LinearLayout.VERTICAL);
		EditText code = new EditText(this);
		code.setHint(R.string.coupon_code_hint);
		box.addView(code);
		LinearLayout buttons = new LinearLayout(this);
		Button submit = new Button(this);
		submit.setText(R.string.coupon_code_submit);
		submit.setOnClickListener(new CouponCodeSubmitListener(this, code, dialog));
		buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button cancel = new Button(this);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new CouponCodeCancelListener(this, dialog));
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		box.addView(buttons);
		dialog.setContentView(box);
		dialog.show();
	}

	/** The footer offers the next page until the last one is shown. */
	private void showFooter() {
		XListFooterView footer = this.couponListView.getFooterView();
		// The footer's state depends only on isLastPage, which refresh clears and tab 1 sets.
		if (this.couponListView.isLastPage) {
			footer.setState(0);
			footer.collapse();
		} else {
			footer.expand();
			footer.setState(3);
		}
	}

	private static String describe(Context context, OrderItem coupon) {
		// Joins lines with newlines: the title, the formatted price with its unit, the shop's name
		// and the price info when present, then the validity prefix followed by start - end, or
		// the unlimited text when hasDateRange is false. A coupon with no shop and no price info
		// gives three lines.
		String text = coupon.title + "\n"
				+ String.format(context.getString(R.string.coupon_price_format), coupon.price, coupon.priceUnit);
		if (coupon.shop != null) {
			text += "\n" + coupon.shop.getName();
		}
		if (coupon.priceInfo != null) {
			text += "\n" + String.format(context.getString(R.string.coupon_price_info_format), coupon.priceInfo.value);
		}
		return text + "\n" + context.getString(R.string.coupon_validity_prefix) + (coupon.hasDateRange
				? coupon.startDate + " - " + coupon.endDate : context.getString(R.string.coupon_validity_unlimited));
	}

	/** Reloads the coupons from the first page, on a new thread. */
	public static void refresh(MyCouponActivity activity) {
		// The page goes back to 0 and isLastPage is cleared, so the next load asks for page 1 and
		// the footer offers more again.
		activity.currentPage = 0;
		activity.couponListView.isLastPage = false;
		new Thread(new CouponRefreshRunnable(activity)).start();
	}

	/**
	 * Loads the page after the current one on the calling thread; a page that fails is asked for
	 * again the next time.
	 */
	public static void loadCouponPage(MyCouponActivity activity) {
		// Example: with currentPage 2 the request is for page 3; if no answer or an unsuccessful
		// one comes back, currentPage returns to 2, so the next load asks for page 3 again.
		int page = activity.currentPage;
		activity.currentPage = page + 1;
		activity.pageResponse = null;
		// Run directly rather than on a new thread, so the answer is already there to check on the
		// next line.
		new CouponPageLoader(activity).run();
		if (activity.pageResponse == null || !activity.pageResponse.status.success) {
			activity.currentPage = page;
		}
		activity.handler.post(activity::showFooter);
	}

	/** Shows the coupons held after a page has been merged into them. */
	public static void refreshList(MyCouponActivity activity) {
		// A page that arrives after the switch to tab 1 is not drawn over tab 1.
		if (activity.tab != 0) {
			return;
		}
		activity.couponListView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// Compared by identity: a list swapped in by setCoupons, or a cleared shownCoupons, gets a
		// new adapter, while the same list only has its rows redrawn.
		if (activity.shownCoupons != activity.coupons) {
			activity.shownCoupons = activity.coupons;
			activity.adapter = new CouponAdapter(activity, activity, activity.coupons);
			activity.couponListView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		activity.showFooter();
	}

	/** Sends the code on a new thread while a progress dialog shows. */
	public static void drawCoupon(MyCouponActivity activity, String code) {
		// Indeterminate and cancelable; it is kept in progressDialog so it can be reached through
		// getProgressDialog.
		activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true);
		new Thread(new CouponDrawTask(activity, code)).start();
	}

	/** Shows the coupon a code gave; closing it reloads the list. */
	public static void showDrawnCoupon(MyCouponActivity activity, OrderItem coupon) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(R.string.coupon_drawn_title);
		LinearLayout box = new LinearLayout(activity);
		box.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		text.setText(describe(activity, coupon));
		box.addView(text);
		Button close = new Button(activity);
		close.setText(R.string.dialog_confirm);
		close.setOnClickListener(new DismissCouponListener(activity, dialog));
		box.addView(close);
		dialog.setContentView(box);
		dialog.show();
	}

	/** Accepts the offered coupon; the list reloads once the server agrees. */
	public static void useCoupon(MyCouponActivity activity, int couponId) {
		new Thread(new CouponAcceptTask(activity, couponId)).start();
	}

	/** Shows the offered coupon, with the choice to reject it. */
	public static void showCouponDetail(MyCouponActivity activity, int couponId) {
		// A linear search by couponId; when no coupon matches, no dialog shows.
		for (int i = 0; i < activity.coupons.size(); i++) {
			OrderItem coupon = (OrderItem) activity.coupons.get(i);
			if (coupon.couponId == couponId) {
				// Only the positive button acts: it starts the rejection on a new thread, while
				// cancel just closes the dialog.
				new AlertDialog.Builder(activity).setTitle(R.string.coupon_detail).setMessage(describe(activity, coupon))
						.setPositiveButton(R.string.coupon_reject,
								(dialog, which) -> new Thread(new CouponRejectTask(activity, couponId)).start())
						.setNegativeButton(R.string.cancel, null).show();
				return;
			}
		}
	}

	/**
	 * The screen as a Context, for the helper classes that take one.
	 */
	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static Dialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static XListView getCouponListView(MyCouponActivity activity) {
		return activity.couponListView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	/**
	 * Replacing the list, rather than refilling it, is what makes refreshList bind a new adapter.
	 */
	public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.coupons = coupons;
	}

	public static ArrayList getAvailableCoupons(MyCouponActivity activity) {
		return activity.availableCoupons;
	}

	public static void setAvailableCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.availableCoupons = coupons;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity activity) {
		return activity.pageResponse;
	}

	public static void setPageResponse(MyCouponActivity activity, CouponListResponse response) {
		activity.pageResponse = response;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity activity, int page) {
		activity.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static void setPageCount(MyCouponActivity activity, int count) {
		activity.pageCount = count;
	}
}
