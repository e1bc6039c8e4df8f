/*
 * Builds the order result screen in setData: a large line saying whether the purchase went
 * through, then full-width buttons for my orders, for the seller and for home. Each listener
 * receives this view and reaches the activity through getActivity.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.FinishFilterClickListener;
import unnamed.FinishSellerClickListener;
import unnamed.HomeClickListener;

/**
 * The order result: bought or not, then on to my orders, to the seller or home.
 */
public class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;

	public WeShopFinishView(Context context) {
		super(context);
	}

	/**
	 * Adds views without clearing, so a second call shows everything twice.
	 */
	public void setData(BaseActivity activity, boolean bought, long sellerId) {
		// Stored first because addButton builds its buttons with this activity.
		this.activity = activity;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setPadding(24, 48, 24, 24);
		TextView result = new TextView(activity);
		result.setText(bought ? R.string.finish_bought : R.string.finish_not_bought);
		result.setTextSize(20);
		addView(result);
		addButton(R.string.finish_my_orders).setOnClickListener(new FinishFilterClickListener(this));
		// With a seller id of zero or less, the seller button is left out, so only two buttons
		// remain.
		if (sellerId > 0) {
			addButton(R.string.finish_contact_seller).setOnClickListener(new FinishSellerClickListener(this, sellerId));
		}
		addButton(R.string.backToMain).setOnClickListener(new HomeClickListener(this));
	}

	private Button addButton(int text) {
		Button button = new Button(this.activity);
		button.setText(text);
		addView(button, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return button;
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
