/*
 * Shows a shop's storefront as a vertical layout: a header row with the shop's name and a refresh
 * label, above a list whose adapter holds the products two per row. `init` must run first, because
 * `show`, `onClick` and `refresh` all use the activity, action, adapter and name view that it
 * stores. A tap on the label hands the work to a `ShopHomeRefreshTask` on a new thread. The static
 * `refresh` is the blocking fetch: it runs off the UI thread and posts its outcome back through
 * the view.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeItemPair;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResult;
import unnamed.ShopItem;

/**
 * A shop's storefront: its name and its products two to a row; "refresh" loads them again.
 */
public class WeShopShopHomeView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private ActionItem action;
	private ShopHomeAdapter adapter;
	private TextView nameText;

	public WeShopShopHomeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void init(BaseActivity activity, ActionItem action, ShopHomeResult shop) {
		this.activity = activity;
		this.action = action;
		LinearLayout head = new LinearLayout(activity);
		head.setPadding(20, 20, 20, 20);
		this.nameText = new TextView(activity);
		this.nameText.setTextSize(18);
		// A zero width with weight 1 lets the name take all the width the refresh label leaves,
		// which keeps the label at the right edge.
		head.addView(this.nameText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView refresh = new TextView(activity);
		refresh.setText(R.string.menu_refresh);
		refresh.setTextColor(Color.rgb(0xE6, 0x40, 0x1A));
		refresh.setOnClickListener(this);
		head.addView(refresh);
		addView(head);
		ListView list = new ListView(activity);
		// The adapter starts empty and `show` fills it, so it has to exist before the `show(shop)`
		// call at the end of `init`.
		this.adapter = new ShopHomeAdapter(this, activity, new ArrayList());
		list.setAdapter(this.adapter);
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		show(shop);
	}

	/** Shows the shop's name and its products, paired into rows. */
	private void show(ShopHomeResult shop) {
		this.nameText.setText(shop.name);
		ArrayList rows = new ArrayList();
		// The loop steps by two so each row holds items i and i+1. For example, 5 items give the
		// rows (0,1), (2,3) and (4,null).
		for (int i = 0; i < shop.items.size(); i += 2) {
			ShopHomeItemPair pair = new ShopHomeItemPair(this);
			pair.first = (ShopItem) shop.items.get(i);
			pair.second = i + 1 < shop.items.size() ? (ShopItem) shop.items.get(i + 1) : null;
			rows.add(pair);
		}
		// `notifyDataSetChanged` makes the list redraw with the new rows. `show` only runs on the
		// UI thread: directly from `init`, or through `post` in `refresh`.
		this.adapter.setItems(rows);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		new Thread(new ShopHomeRefreshTask(this)).start();
	}

	/** Loads the shop again (off the UI thread) and shows it; a failure shows the server's message. */
	public static void refresh(WeShopShopHomeView view) {
		ShopHomeResult shop = null;
		try {
			String url = AppConfig.getServerUrl(view.activity, "") + "/weshop/shop/wsindex." + AppConfig.pageExtension
					+ "?" + view.action.actionParam + AppConfig.getCommonParams(view.activity);
			shop = new ShopHomeResult(HttpClient.request(view.activity, url, 0, false, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		final ShopHomeResult result = shop;
		// `post` moves the outcome onto the UI thread, since this method runs on a worker thread
		// and views may only be changed on the UI thread.
		view.post(() -> {
			if (result != null && result.status.success) {
				view.show(result);
			} else {
				// With no result, the generic network-error text is shown without a status.
				// Otherwise the server's own message is shown together with its status.
				ActionLauncher.showStatusMessage(view.activity, result == null
						? view.activity.getString(R.string.network_error) : result.status.message,
						result == null ? null : result.status);
			}
		});
	}

	/**
	 * Reads the screen width that the activity keeps, for callers that only hold this view.
	 */
	public static int getScreenWidth(WeShopShopHomeView view) {
		return view.activity.screenWidth;
	}
}
