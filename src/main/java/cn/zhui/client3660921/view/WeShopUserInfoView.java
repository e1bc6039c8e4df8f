/*
 * Builds the member page inside a scroll view whose first row is a header 150dp tall with a -150dp
 * top margin, so it sits hidden above the content until the page is pulled. `bind` must be called
 * before anything else, since every other method reads the activity, handler and views that it
 * sets. It builds the member row, five order-count cells, four entries and the optional shop
 * block, then posts the avatar load, registers a result handler with the activity and starts the
 * order-count load on a new thread. `dispatchTouchEvent` records the pull distance in the shared
 * `PullState`. `setProgress` moves the header and `startRefresh` reloads. Helper classes reach the
 * private state only through the static accessors at the end.
 */
package cn.zhui.client3660921.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.MyScrollViewTo;
import cn.zhui.client3660921.component.RoundImageView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AvatarLoadRunnable;
import unnamed.DensityUtil;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.OrderCountLoader;
import unnamed.PanelTouchListener;
import unnamed.ProfileEditClickListener;
import unnamed.SendRequestClickListener;
import unnamed.ShopBannerClickListener;
import unnamed.ShopFeaturedSecondClickListener;
import unnamed.ShopFeaturedThirdClickListener;
import unnamed.ShopFooterClickListener;
import unnamed.ShopHeaderClickListener;
import unnamed.ShopInfo;
import unnamed.ShopItem;
import unnamed.ShopRecommendedFirstClickListener;
import unnamed.ShopRecommendedSecondClickListener;
import unnamed.ShopRecommendedThirdClickListener;
import unnamed.ShopStatClickListener;
import unnamed.ShopStatTextClickListener;
import unnamed.UserInfoActivityResultHandler;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoErrorDismissListener;
import unnamed.UserInfoFilterClickListener;
import unnamed.UserInfoHideAccountClickListener;
import unnamed.UserInfoItemClickListener;
import unnamed.UserInfoOrderClickListener;
import unnamed.UserInfoRefreshTask;
import unnamed.UserInfoRequestClickListener;
import unnamed.UserInfoResult;

/**
 * The member center ("my page"): the member's avatar and details with the settings button, the
 * order counts by status, the member's entries and, when the member has a shop, the shop block.
 * Pulling the page down past the hidden header's threshold reloads it.
 */
public class WeShopUserInfoView extends LinearLayout {
	/**
	 * Labels for the five order-count cells. Index i lines up with `countViews[i]` and with the
	 * i-th listener in the filter array built in `bind`.
	 */
	private static final int[] ORDER_LABELS = { R.string.member_orders_1, R.string.member_orders_2,
			R.string.member_orders_3, R.string.member_orders_4, R.string.member_orders_5 };
	private BaseActivity activity;
	/**
	 * Created in `bind`, so it is tied to the thread that builds the views. `showError` and the
	 * avatar loaders post through it to reach that thread.
	 */
	private Handler uiHandler;
	private UserInfoResult.UserData userData;
	/**
	 * Only stored and read through `setActionType` and `getActionType`.
	 */
	private int actionType;
	/**
	 * One instance for the life of the view, handed out by `getPullState`. Its distance is written
	 * by `dispatchTouchEvent` and reset to 0 when a touch ends.
	 */
	private PullState pullState = new PullState();
	/**
	 * The y position at `ACTION_DOWN`, the baseline that each move is measured from.
	 */
	private float pullStartY;
	private View headerView;
	private TextView refreshHint;
	private View loadingView;
	private RoundImageView avatarView;
	/**
	 * Five count views that start empty and hidden (`GONE`), filled by whoever reads them through
	 * the numbered getters.
	 */
	private TextView[] countViews = new TextView[5];
	private LinearLayout shopLayout;
	/**
	 * Kept so that `startRefresh` can give the same handler to the refresh task that `bind`
	 * registered with the activity.
	 */
	private UserInfoActivityResultHandler resultHandler;

	public WeShopUserInfoView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, UserInfoResult userInfo, String plusParams) {
		this.activity = activity;
		// `new Handler()` binds to the looper of the calling thread, so `bind` must run on the UI
		// thread, which it also needs in order to create views.
		this.uiHandler = new Handler();
		this.userData = userInfo.userData;
		// let go after a pull, the page goes back to its top in steps, as its pulled header does
		MyScrollViewTo scroll = new MyScrollViewTo(activity);
		scroll.setOnTouchListener(new PanelTouchListener(this));
		addView(scroll, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(VERTICAL);
		scroll.addView(column);
		// 10dp in pixels, used as the padding of the member row and of the order cells.
		int gap = dip(10);

		LinearLayout header = new LinearLayout(activity);
		header.setGravity(Gravity.CENTER);
		this.refreshHint = new TextView(activity);
		this.refreshHint.setText(R.string.member_release_refresh);
		this.refreshHint.setVisibility(GONE);
		header.addView(this.refreshHint);
		// The header is 150dp tall, and its -150dp top margin draws it entirely above the column's
		// top. `setProgress` raises that margin toward 0 to reveal it.
		LayoutParams headerParams = new LayoutParams(MATCH_PARENT, dip(150));
		headerParams.setMargins(0, -dip(150), 0, 0);
		column.addView(header, headerParams);
		this.headerView = header;

		LinearLayout member = new LinearLayout(activity);
		member.setGravity(Gravity.CENTER_VERTICAL);
		member.setPadding(gap, gap, gap, gap);
		member.setBackgroundColor(getResources().getColor(R.color.tab_text_selected));
		this.avatarView = new RoundImageView(activity);
		member.addView(this.avatarView, new LayoutParams(dip(70), dip(70)));
		TextView name = text(this.userData.member.name + "\n" + this.userData.member.level + "  "
				+ activity.getString(R.string.member_points, this.userData.member.points));
		name.setTextColor(getResources().getColor(R.color.white));
		name.setPadding(gap, 0, 0, 0);
		member.addView(name, new LayoutParams(0, WRAP_CONTENT, 1));
		TextView settings = text(activity.getString(R.string.menu_settings));
		settings.setTextColor(getResources().getColor(R.color.white));
		settings.setOnClickListener(new UserInfoHideAccountClickListener(this));
		member.addView(settings);
		column.addView(member);

		LinearLayout orderRow = new LinearLayout(activity);
		// Order matters: listener i goes to cell i, under the label `ORDER_LABELS[i]`.
		View.OnClickListener[] filters = { new FilterType3ClickListener(this), new FilterType4ClickListener(this),
				new FilterType5ClickListener(this), new UserInfoFilterClickListener(this), new FilterType8ClickListener(this) };
		for (int i = 0; i < 5; i++) {
			LinearLayout cell = new LinearLayout(activity);
			cell.setOnClickListener(filters[i]);
			cell.setOrientation(VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.setPadding(0, gap, 0, gap);
			this.countViews[i] = text("");
			this.countViews[i].setTextColor(getResources().getColor(R.color.red));
			this.countViews[i].setVisibility(GONE);
			cell.addView(this.countViews[i]);
			cell.addView(text(activity.getString(ORDER_LABELS[i])));
			orderRow.addView(cell, new LayoutParams(0, WRAP_CONTENT, 1));
		}
		column.addView(orderRow);
		// The progress bar is visible from the start. `showError` hides it, and `startRefresh`
		// shows it again.
		this.loadingView = new ProgressBar(activity);
		column.addView(this.loadingView, new LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

		// Both entries use the same listener class, told apart only by the action type they pass.
		entry(column, R.string.member_home_page).setOnClickListener(new UserInfoItemClickListener(this, ActionItem.TYPE_USER_PAGE));
		entry(column, R.string.member_cart).setOnClickListener(new UserInfoItemClickListener(this, ActionItem.TYPE_CART));
		entry(column, R.string.member_phone_login).setOnClickListener(new UserInfoRequestClickListener(this));
		entry(column, R.string.member_friends).setOnClickListener(new SendRequestClickListener(this));

		this.shopLayout = new LinearLayout(activity);
		this.shopLayout.setOrientation(VERTICAL);
		column.addView(this.shopLayout);
		// Without a shop, the block stays in the column but is hidden. `showShop` itself never
		// changes the block's visibility.
		if (this.userData.shop == null) {
			this.shopLayout.setVisibility(GONE);
		} else {
			showShop(this.userData.shop, this.userData.shop.detail);
		}
		// The avatar load is posted rather than run here, so it runs on the UI thread after `bind`
		// has returned.
		this.uiHandler.post(new UserInfoAvatarLoader(this));
		this.resultHandler = new UserInfoActivityResultHandler(this);
		// The handler is added to the activity's result listeners. `bind` adds a new one each time
		// it runs.
		activity.addActivityResultListener(this.resultHandler);
		// The order counts load on their own thread as soon as the page is built.
		refreshOrders(this);
	}

	/**
	 * Converts dp to pixels for this activity. It reads `this.activity`, so the helpers only work
	 * after `bind` has assigned it.
	 */
	private int dip(float dip) {
		return DensityUtil.dip2px(this.activity, dip);
	}

	private TextView text(String text) {
		TextView view = new TextView(this.activity);
		view.setText(text);
		return view;
	}

	private TextView entry(LinearLayout column, int title) {
		return entry(column, this.activity.getString(title));
	}

	/**
	 * Appends a full-width 16sp row with 10dp side and 12dp vertical padding to the given column,
	 * and returns it so the caller can attach a click listener.
	 */
	private TextView entry(LinearLayout column, String title) {
		TextView entry = text(title);
		entry.setTextSize(16);
		entry.setPadding(dip(10), dip(12), dip(10), dip(12));
		column.addView(entry, new LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		return entry;
	}

	/** Fills the shop block: owner, header, stats, banner, featured and recommended items, footer. */
	public void showShop(ShopInfo shop, String detail) {
		LinearLayout block = this.shopLayout;
		// Clearing first means a second call replaces the shop block instead of appending a second
		// copy.
		block.removeAllViews();
		LinearLayout owner = new LinearLayout(this.activity);
		owner.setGravity(Gravity.CENTER_VERTICAL);
		owner.setPadding(dip(10), dip(10), dip(10), dip(10));
		RoundImageView avatar = new RoundImageView(this.activity);
		owner.addView(avatar, new LayoutParams(dip(40), dip(40)));
		TextView ownerName = text(shop.user.name);
		ownerName.setPadding(dip(10), 0, 0, 0);
		owner.addView(ownerName);
		owner.setOnClickListener(new ProfileEditClickListener(this, shop));
		block.addView(owner);
		// The owner's avatar is posted to the handler, as the member avatar is in `bind`.
		this.uiHandler.post(new AvatarLoadRunnable(this, shop, avatar));
		entry(block, shop.header.title).setOnClickListener(new ShopHeaderClickListener(this, shop));
		LinearLayout stats = new LinearLayout(this.activity);
		stats.addView(cell(shop.stats.title, new ShopStatClickListener(this, shop)), new LayoutParams(0, WRAP_CONTENT, 1));
		stats.addView(cell(shop.stats.text, new ShopStatTextClickListener(this, shop)), new LayoutParams(0, WRAP_CONTENT, 1));
		block.addView(stats);
		entry(block, shop.featured.title).setOnClickListener(new ShopBannerClickListener(this, shop));
		// Slot 0 is null because the featured row starts at index 1 in `items`, so that slot is
		// never read.
		View.OnClickListener[] featured = { null, new ShopFeaturedSecondClickListener(this, shop),
				new ShopFeaturedThirdClickListener(this, shop) };
		View.OnClickListener[] recommended = { new ShopRecommendedFirstClickListener(this, shop),
				new ShopRecommendedSecondClickListener(this, shop), new ShopRecommendedThirdClickListener(this, shop) };
		// The featured row skips the first item. The recommended row below starts at index 0.
		block.addView(items(shop.featured.items, featured, 1));
		entry(block, shop.recommended.title);
		block.addView(items(shop.recommended.items, recommended, 0));
		// Only the first content item gets an entry. An empty list adds none.
		if (shop.content.items.size() > 0) {
			entry(block, ((ShopItem) shop.content.items.get(0)).name).setOnClickListener(
					new UserInfoOrderClickListener(this, shop));
		}
		block.addView(text(detail));
		entry(block, shop.footer.title).setOnClickListener(new ShopFooterClickListener(this, shop));
	}

	/** A row of up to three items, from the first index that has a listener. */
	private LinearLayout items(java.util.ArrayList items, View.OnClickListener[] listeners, int from) {
		LinearLayout row = new LinearLayout(this.activity);
		// The upper bound is at most 3, matching the three listener slots. For example, 5 items
		// from index 1 give cells for items 1 and 2, and 2 items from index 0 give cells for items
		// 0 and 1.
		for (int i = from; i < Math.min(3, items.size()); i++) {
			ShopItem item = (ShopItem) items.get(i);
			LinearLayout cell = cell(item.name + "\n" + item.price.format(), listeners[i]);
			// An item with images gets its first image as an 80dp square, inserted at index 0 so
			// it sits above the text. Items without images show text only.
			if (item.images.size() > 0) {
				ImageView image = new ImageView(this.activity);
				cell.addView(image, 0, new LayoutParams(dip(80), dip(80)));
				this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity,
						(String) item.images.get(0), dip(80), dip(80)), image, this.activity.defaultImage, dip(80), dip(80),
						null, 0);
			}
			row.addView(cell, new LayoutParams(0, WRAP_CONTENT, 1));
		}
		return row;
	}

	/**
	 * A vertical cell with centered text, 5dp side and 10dp vertical padding, and the given
	 * listener attached.
	 */
	private LinearLayout cell(String title, View.OnClickListener listener) {
		LinearLayout cell = new LinearLayout(this.activity);
		cell.setOrientation(VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		cell.setPadding(dip(5), dip(10), dip(5), dip(10));
		TextView text = text(title);
		text.setGravity(Gravity.CENTER);
		cell.addView(text);
		cell.setOnClickListener(listener);
		return cell;
	}

	/** Keeps how far the page has been pulled down from the top (negative while pulling down). */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.pullStartY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && getChildAt(0).getScrollY() == 0) {
			this.pullState.distance = (int) (this.pullStartY - event.getY());
		}
		// The distance is updated before the event is passed on, so listeners handling this same
		// move already see the new value.
		boolean handled = super.dispatchTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// The reset comes after `super`, so the handling of the release still sees the final
			// distance, and the next gesture then starts from 0.
			this.pullState.distance = 0;
		}
		return handled;
	}

	/** The pull went past the threshold: the member data and the order counts reload. */
	public static void startRefresh(WeShopUserInfoView view) {
		// The hint goes and the progress bar shows while the reload runs.
		view.refreshHint.setVisibility(GONE);
		view.loadingView.setVisibility(VISIBLE);
		// The refresh task gets the registered result handler, not the view itself.
		new Thread(new UserInfoRefreshTask(view.resultHandler)).start();
		// The order counts reload on their own thread alongside the member data.
		refreshOrders(view);
	}

	public static void refreshOrders(WeShopUserInfoView view) {
		new Thread(new OrderCountLoader(view)).start();
	}

	/** Moves the hidden header by amount pixels, no further than hidden. */
	public static void setProgress(WeShopUserInfoView view, int amount) {
		LayoutParams params = (LayoutParams) view.headerView.getLayoutParams();
		// Only the lower bound is clamped, at -150dp (fully hidden). For example, a margin of
		// -100dp moved by -80dp becomes -150dp.
		params.topMargin = Math.max(-view.dip(150), params.topMargin + amount);
		view.headerView.setLayoutParams(params);
	}

	/** Shows a failed status's message; called off the UI thread. */
	public static void showError(final WeShopUserInfoView view, final BaseActivity activity, final String message) {
		// Posting through `uiHandler` lets callers on worker threads use this method. The progress
		// bar is hidden before the dialog appears.
		view.uiHandler.post(new Runnable() {
			public void run() {
				view.loadingView.setVisibility(GONE);
				new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.tip)
						.setMessage(message).setPositiveButton(R.string.dialog_confirm, new UserInfoErrorDismissListener(view))
						.show();
			}
		});
	}

	/**
	 * The static accessors give helper classes outside this view access to its private state.
	 */
	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopUserInfoView view) {
		return view.uiHandler;
	}

	public static void setActionType(WeShopUserInfoView view, int type) {
		view.actionType = type;
	}

	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	public static UserInfoResult.UserData getUserData(WeShopUserInfoView view) {
		return view.userData;
	}

	public static void setUserData(WeShopUserInfoView view, UserInfoResult.UserData userData) {
		view.userData = userData;
	}

	public static UserInfoResult.Member getMember(WeShopUserInfoView view) {
		return view.userData.member;
	}

	public static String getHideAccount(WeShopUserInfoView view) {
		return view.userData.hideAccount;
	}

	public static PullState getPullState(WeShopUserInfoView view) {
		return view.pullState;
	}

	public static View getHeaderView(WeShopUserInfoView view) {
		return view.headerView;
	}

	public static TextView getRefreshHint(WeShopUserInfoView view) {
		return view.refreshHint;
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.loadingView;
	}

	public static RoundImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static LinearLayout getShopLayout(WeShopUserInfoView view) {
		return view.shopLayout;
	}

	/**
	 * The count views are handed out by fixed index, in the same order as `ORDER_LABELS`.
	 */
	public static TextView getFirstCountView(WeShopUserInfoView view) {
		return view.countViews[0];
	}

	public static TextView getSecondCountView(WeShopUserInfoView view) {
		return view.countViews[1];
	}

	public static TextView getThirdCountView(WeShopUserInfoView view) {
		return view.countViews[2];
	}

	public static TextView getFourthCountView(WeShopUserInfoView view) {
		return view.countViews[3];
	}

	public static TextView getFifthCountView(WeShopUserInfoView view) {
		return view.countViews[4];
	}

	/** How far the page is pulled: negative while it is pulled down. */
	public static final class PullState {
		/**
		 * A mutable holder shared by reference, so whoever got it from `getPullState` sees each
		 * new distance. Within the code here, only `dispatchTouchEvent` writes it.
		 */
		public int distance;
	}
}
