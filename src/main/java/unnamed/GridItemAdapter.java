/*
 * Adapter for the grid's feed items, which builds one of two cell kinds per item. An item whose
 * extra has type 1 gets a tab cell inflated from grid_tab_item and held in a TabItemHolder. Every
 * other item gets a MyGridImageTextItem held in a GridItemHolder. Both kinds are sized from the
 * view's column width and load images through the activity's imageLoader with URLs from
 * ApiClient.buildImageUrl. ListRefresher swaps the items list and calls notifyDataSetChanged when
 * later pages arrive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.MyGridImageTextItem;
import cn.zhui.client3660921.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class GridItemAdapter extends BaseAdapter {
	private CListGridImgTxtView view;
	/**
	 * Package-visible so ListRefresher can point it at the view's current feed list before
	 * notifying.
	 */
	ArrayList items;
	BaseActivity activity;
	private LayoutInflater inflater;

	GridItemAdapter(CListGridImgTxtView view, BaseActivity activity) {
		this.view = view;
		this.items = CListGridImgTxtView.feedItems(this.view);
		this.activity = activity;
		this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View cell = null;
		// The content width is the column width minus dipToPx(20). Example: a 300px column with
		// dipToPx returning 40 gives a width of 260.
		int width = CListGridImgTxtView.columnWidth(this.view) - DensityUtil.dip2px(this.activity, 20.0F);
		FeedItem item = (FeedItem) this.items.get(position);
		// A null item yields a null cell.
		if (item == null) {
			cell = null;
		} else {
			// handled records whether the tab branch built the cell. Unknown style types fall through
			// to the plain cell.
			boolean handled = false;
			// Only a non-null extra with a non-zero type reaches the switch, and type 1 is the
			// only case that builds a tab cell.
			if ((item.extra != null)
					&& (item.extra.type != 0)) {
				switch (item.extra.type) {
				case 1:
                    TabItemHolder tag;
					// The instanceof check matters because the grid mixes holder kinds: a recycled
					// plain cell is discarded and a tab cell inflated in its place.
					if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof TabItemHolder))) {
						tag = (TabItemHolder) convertView.getTag();
					} else {
						ApiClient.logDebug("ZhuiDebug", "CListGridImageTxtActivity new holder");
						tag = new TabItemHolder();
                        convertView = this.inflater.inflate(R.layout.grid_tab_item, null);
                        tag.image = ((ImageView) convertView.findViewById(R.id.item_icon));
                        tag.title = ((TextView) convertView.findViewById(R.id.item_title));
                        tag.tabBar = ((RelativeLayout) convertView.findViewById(R.id.item_tab_bar));
                        tag.badge = ((TextView) convertView.findViewById(R.id.item_badge));
                        tag.price = ((TextView) convertView.findViewById(R.id.item_price));
                        tag.originalPrice = ((TextView) convertView.findViewById(R.id.item_original_price));
                        // The image is square, width by width. The tab bar is width wide and width/4+10
                        // high, e.g. a width of 260 gives 75.
                        tag.image.getLayoutParams().width = width;
                        tag.image.getLayoutParams().height = width;
                        tag.tabBar.getLayoutParams().width = width;
                        tag.tabBar.getLayoutParams().height = (width / 4 + 10);
                        convertView.setTag(tag);
					}
					// The product's image string decides visibility, but the request uses the feed
					// item's imageUrl, sized width by width.
					if (!item.extra.product.image.equals("")) {
                        tag.image.setVisibility(View.VISIBLE);
                        this.activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, width, width), tag.image, activity.defaultImage, width, width, null, 0);
                    } else {
                    	tag.image.setVisibility(View.GONE);
                    }
					// The product name is rendered as HTML.
					if (!item.extra.product.name.equals("")) {
                    	tag.title.setVisibility(View.VISIBLE);
                    	tag.title.setText(Html.fromHtml(item.extra.product.name));
                    } else {
                    	tag.title.setVisibility(View.GONE);
                    }
					if (item.extra.product.tabIndex != 0) {
						// The drawable is looked up by name, e.g. tabIndex 3 looks for tab_3. An
						// id of 0 means no such resource, so BackgroundImageLoader sets the bar
						// background asynchronously instead.
						int drawableId = AppUtil.getDrawableId(this.activity,"tab_" + item.extra.product.tabIndex);
						if (drawableId == 0) {
							new BackgroundImageLoader(activity, tag.tabBar,"tab_"+ item.extra.product.tabIndex).execute();
						} else {
							tag.tabBar.setBackgroundResource(drawableId);
						}
					} else {
						// Index 0 gets the stock bar background.
						tag.tabBar.setBackgroundResource(R.drawable.grid_tab_bar_bg);
					}
					// Only the exact string "0" hides the price, so an empty price still shows the
					// currency prefix.
					if (!item.extra.product.price.equals("0")) {
                    	tag.price.setVisibility(View.VISIBLE);
                    	String text = null;
                    	// moneytoken_str selects the format: "0" shows the raw price after
                    	// rmbtoken_str, "2" shows the formatted price followed by a fixed suffix
                    	// character, and any other value shows the formatted price after
                    	// rmbtoken_str.
                    	if(activity.getString(R.string.moneytoken_str).equals("0")){
                    		text=item.extra.product.price;
                    		tag.price.setText(activity.getString(R.string.rmbtoken_str)+text);
                    	}else if(activity.getString(R.string.moneytoken_str).equals("2")){
                    		text=AppUtil.formatPrice(item.extra.product.price);
                    		tag.price.setText(text+"\u5186");
                    	}else{
                    		text=AppUtil.formatPrice(item.extra.product.price);
                    		tag.price.setText(activity.getString(R.string.rmbtoken_str)+text);
                    	}
                    	
                    } else {
                    	tag.price.setVisibility(View.GONE);
                    }
					// Unlike the price, the original price is hidden when it is "0" or empty.
					if (!item.extra.product.originalPrice.equals("0") && !item.extra.product.originalPrice.equals("")) {
						tag.originalPrice.setVisibility(View.VISIBLE);
						tag.originalPrice.setText(activity.getString(R.string.rmbtoken_str) + item.extra.product.originalPrice);
						// The strike-through flag joins the paint's other flags.
						tag.originalPrice.getPaint().setFlags(tag.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						tag.originalPrice.setVisibility(View.GONE);
					}
					// Indexes above 4 and index 0 share the default colour.
					if (item.extra.product.tabIndex != 0) {
						switch (item.extra.product.tabIndex) {
						case 1:
							tag.badgeColor = -7500403;
							break;
						case 2:
							tag.badgeColor = -11499221;
							break;
						case 3:
							tag.badgeColor = -48636;
							break;
						case 4:
							tag.badgeColor = -15424599;
							break;
						default:
							tag.badgeColor = -48636;
							break;
						}
					} else {
						tag.badgeColor = -48636;
					}
					// The badge colour chosen above is applied only when the badge text is
					// non-empty.
					if (!item.extra.product.badge.equals("")) {
                    	tag.badge.setVisibility(View.VISIBLE);
                        tag.badge.setBackgroundColor(tag.badgeColor);
                        tag.badge.setText(item.extra.product.badge);
                    } else {
                    	tag.badge.setVisibility(View.GONE);
                    }
					// New touch and click listeners are attached on every bind, so a recycled cell
					// acts on its current item.
					convertView.setOnTouchListener(new TabTouchListener(this));
					convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.grid_cell));
					convertView.setOnClickListener(new TabItemClickListener(this, item));
					handled = true;
					cell = convertView;
					break;
				default:
					cell = convertView;
					break;
				}
			}
			// Reached for items with no extra, type 0, or an unknown type.
			if (!handled) {
				GridItemHolder holder;
				// The instanceof check discards a recycled tab cell, whose holder is a
				// TabItemHolder.
				if ((convertView != null)
						&& (convertView.getTag() != null)
						&& ((convertView.getTag() instanceof GridItemHolder))) {
					holder = (GridItemHolder) convertView.getTag();
				} else {
					holder = new GridItemHolder();
					// The plain cell is built in code at the computed width, and the holder keeps
					// its image, title and summary views.
					MyGridImageTextItem layout = new MyGridImageTextItem(this.activity, width, true);
					holder.image = layout.imageView;
					holder.title = layout.titleView;
					holder.summary = layout.summaryView;
					convertView = layout;
					convertView.setTag(holder);
				}
				// Layout params are reapplied on every bind, recycled views included.
				convertView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.columnWidth(this.view), AbsListView.LayoutParams.WRAP_CONTENT));
				convertView.setClickable(true);
				holder.image.setAdjustViewBounds(false);
				holder.image.setScaleType(ImageView.ScaleType.CENTER);
				// Title and summary are both rendered as HTML.
				holder.title.setText(Html.fromHtml(item.title));
				holder.summary.setText(Html.fromHtml(item.summary));
				// The image is requested at 90% of the width, e.g. 260 gives 234.
				this.activity.imageLoader.loadImage(this.activity,ApiClient.buildImageUrl(this.activity, item.imageUrl, (int) (width * 0.9D), 0), holder.image,
						this.activity.defaultImage, (int) (width * 0.9D), 0, null, 0);
				// In the plain cell only the image carries the click listener.
				holder.image.setOnClickListener(new TabItemClickListener(this, item));
				cell = convertView;
			}
		}
		return cell;
	}
}
