/*
 * Shows the details of one nearby shop in a scrolling column. setData builds every view empty,
 * wires the phone tap and the web view's clients, and then posts DetailViewUpdater so that it runs
 * after setData has returned. The static getters expose the activity, the shop, the handler and
 * each view to such helpers.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.AlertWebChromeClient;
import unnamed.AroundShop;
import unnamed.DetailViewUpdater;
import unnamed.DialClickListener;
import unnamed.ShopDownloadListener;
import unnamed.ShopWebViewClient;

/**
 * A nearby shop's detail (the "AroundShopDetail" payload): logo, name and badge, hours, subtitle,
 * summary, phone (a tap dials it), remark and the shop's web page.
 */
public class WeShopAroundDetailView extends ScrollView {
	private BaseActivity activity;
	private AroundShop shop;
	/**
	 * Bound to the thread that builds the view, so the posted updater runs there after the current
	 * message finishes.
	 */
	private Handler uiHandler = new Handler();
	private ImageView imageView;
	private TextView nameView;
	private TextView badgeView;
	private TextView hoursView;
	private TextView subtitleView;
	private TextView summaryView;
	private TextView phoneView;
	private TextView remarkView;
	private WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, AroundShop shop) {
		this.activity = activity;
		this.shop = shop;
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		// Padding here and in text() is in raw pixels, not dp.
		column.setPadding(20, 20, 20, 20);
		LinearLayout top = new LinearLayout(activity);
		this.imageView = new ImageView(activity);
		// The logo is fixed at 140 by 140 pixels, with the name and badge to its right in the same
		// row.
		top.addView(this.imageView, new LinearLayout.LayoutParams(140, 140));
		this.nameView = text(top, 18, R.color.text_primary);
		this.badgeView = text(top, 14, R.color.white);
		column.addView(top);
		// Rows appear top to bottom in the order of these calls, so reordering the calls reorders
		// the page.
		this.hoursView = text(column, 14, R.color.text_normal);
		this.subtitleView = text(column, 14, R.color.text_normal);
		this.summaryView = text(column, 14, R.color.text_primary);
		this.phoneView = text(column, 16, R.color.orange);
		// The listener is given the shop itself, not the phone text.
		this.phoneView.setOnClickListener(new DialClickListener(this, shop));
		this.remarkView = text(column, 14, R.color.text_secondary);
		this.webView = new WebView(activity);
		this.webView.setWebViewClient(new ShopWebViewClient(this));
		this.webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		this.webView.setDownloadListener(new ShopDownloadListener(this));
		// The web view wraps its content, so its height follows the loaded page and the whole
		// column scrolls as one.
		column.addView(this.webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		addView(column);
		// Posted rather than run, so the updater runs only after setData has returned.
		this.uiHandler.post(new DetailViewUpdater(this));
	}

	/**
	 * Builds one TextView with its size in sp (the TextView default unit) and its colour from a
	 * resource id, then appends it to parent. The parent decides whether it lands in the top row
	 * or in the column.
	 */
	private TextView text(LinearLayout parent, int size, int color) {
		TextView view = new TextView(this.activity);
		view.setTextSize(size);
		view.setTextColor(getResources().getColor(color));
		view.setPadding(10, 6, 10, 6);
		parent.addView(view);
		return view;
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static AroundShop getShop(WeShopAroundDetailView view) {
		return view.shop;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view) {
		return view.uiHandler;
	}

	public static ImageView getImageView(WeShopAroundDetailView view) {
		return view.imageView;
	}

	public static TextView getNameView(WeShopAroundDetailView view) {
		return view.nameView;
	}

	public static TextView getBadgeView(WeShopAroundDetailView view) {
		return view.badgeView;
	}

	public static TextView getHoursView(WeShopAroundDetailView view) {
		return view.hoursView;
	}

	public static TextView getSubtitleView(WeShopAroundDetailView view) {
		return view.subtitleView;
	}

	public static TextView getSummaryView(WeShopAroundDetailView view) {
		return view.summaryView;
	}

	public static TextView getPhoneView(WeShopAroundDetailView view) {
		return view.phoneView;
	}

	public static TextView getRemarkView(WeShopAroundDetailView view) {
		return view.remarkView;
	}

	public static WebView getWebView(WeShopAroundDetailView view) {
		return view.webView;
	}
}
