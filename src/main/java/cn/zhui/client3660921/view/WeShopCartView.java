/*
 * Shows a cart as a list of rows, or only a status message when the cart has no lines. setData
 * stores the activity and the lines list, then adds either a text view or a weighted ListView with
 * an optional checkout button below it. The inner adapter and onItemClick both index that shared
 * lines list. Rows are built once by row() and reused through a WeShopCartHolder kept in the row's
 * tag. Tapping a row or the button passes that line's or the cart's action to ActionLauncher.
 * setData must run before the list is shown, since activity and lines stay null until then.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.ShopCartResult;
import unnamed.WeShopCartHolder;

/**
 * The shopping cart: a row for each line with the goods' picture, title and spec, price, count
 * and status; a tap on a row opens the goods.
 */
public class WeShopCartView extends LinearLayout implements AdapterView.OnItemClickListener {
	/**
	 * Set by setData; row building, image loading and both click handlers read it.
	 */
	private BaseActivity activity;
	/**
	 * The cart's lines; a list position is used directly as an index into it.
	 */
	private ArrayList lines;

	public WeShopCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * cart.items must not be null, because its size is read before anything is added.
	 */
	public void setData(BaseActivity activity, ShopCartResult cart) {
		this.activity = activity;
		this.lines = cart.items;
		// An empty cart adds only cart.status.message and returns, so neither a list nor a
		// checkout button appears.
		if (this.lines.size() == 0) {
			TextView empty = new TextView(activity);
			empty.setText(cart.status.message);
			empty.setPadding(20, 20, 20, 20);
			addView(empty);
			return;
		}
		ListView list = new ListView(activity);
		list.setAdapter(new Adapter());
		list.setOnItemClickListener(this);
		// Height 0 with weight 1 gives the list only the space the checkout button leaves, so the
		// button always stays on screen below it.
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		if (cart.action != null) {
			Button checkout = new Button(activity);
			checkout.setText(cart.action.title);
			// The lambda captures setData's cart parameter, so the button launches the action of
			// the cart that was passed in.
			checkout.setOnClickListener(view -> ActionLauncher.launch(this.activity, cart.action, null));
			addView(checkout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list has no header or footer, so position maps one to one onto lines.
		ActionLauncher.launch(this.activity, ((ShopCartResult.Line) this.lines.get(position)).action, null);
	}

	/**
	 * Every measure is derived from size, the pixel value DensityUtil gives for 64. Row padding is
	 * size/8, and the count and status get a size/4 left gap; for example, size 128 gives 16-pixel
	 * padding and 32-pixel gaps.
	 */
	private View row(WeShopCartHolder holder) {
		int size = DensityUtil.dip2px(this.activity, 64);
		LinearLayout row = new LinearLayout(this.activity);
		row.setPadding(size / 8, size / 8, size / 8, size / 8);
		holder.thumbnail = new ImageView(this.activity);
		row.addView(holder.thumbnail, new LinearLayout.LayoutParams(size, size));
		LinearLayout texts = new LinearLayout(this.activity);
		texts.setOrientation(VERTICAL);
		texts.setPadding(size / 8, 0, 0, 0);
		row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		holder.topLayout = new LinearLayout(this.activity);
		holder.bottomLayout = new LinearLayout(this.activity);
		holder.titleText = new TextView(this.activity);
		holder.titleText.setTextSize(16);
		holder.subtitleText = new TextView(this.activity);
		holder.priceText = new TextView(this.activity);
		holder.priceText.setTextColor(Color.rgb(0xE6, 0x40, 0x1A));
		holder.countText = new TextView(this.activity);
		holder.statusText = new TextView(this.activity);
		holder.topLayout.addView(holder.titleText);
		holder.bottomLayout.addView(holder.priceText);
		holder.bottomLayout.addView(holder.countText);
		holder.bottomLayout.addView(holder.statusText);
		texts.addView(holder.topLayout);
		texts.addView(holder.subtitleText);
		texts.addView(holder.bottomLayout);
		for (TextView text : new TextView[] { holder.countText, holder.statusText }) {
			text.setPadding(size / 4, 0, 0, 0);
		}
		// getView reads the holder back from this tag when the list hands over a recycled row.
		row.setTag(holder);
		return row;
	}

	private final class Adapter extends BaseAdapter {
		@Override
		public int getCount() {
			return lines.size();
		}

		@Override
		public Object getItem(int position) {
			return lines.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a null convertView builds a new row; otherwise the recycled row and its holder
			// are refilled.
			View view = convertView == null ? row(new WeShopCartHolder(WeShopCartView.this)) : convertView;
			WeShopCartHolder holder = (WeShopCartHolder) view.getTag();
			ShopCartResult.Line line = (ShopCartResult.Line) lines.get(position);
			// Uses the same size as the thumbnail in row(), so the requested image matches the
			// view's pixel size.
			int size = DensityUtil.dip2px(activity, 64);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, line.imageUrl, size, size),
					holder.thumbnail, activity.defaultImage, size, size, null, 0);
			holder.titleText.setText(line.title);
			holder.subtitleText.setText(line.spec);
			holder.priceText.setText(line.price.format());
			// Every "#" in the format string becomes the count, so a format "×#" with count 3
			// shows "×3".
			holder.countText.setText(activity.getString(R.string.cart_count_format).replace("#", String.valueOf(line.count)));
			holder.statusText.setText(line.state);
			return view;
		}
	}
}
