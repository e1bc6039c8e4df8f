package unnamed;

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

/**
 * Adapter for feed items. Style type 1 renders a tab cell from grid_tab_item; every other item
 * renders a MyGridImageTextItem cell.
 */
public final class GridItemAdapter extends BaseAdapter {
	private CListGridImgTxtView view;
	ArrayList items;
	BaseActivity activity;
	private LayoutInflater inflater;

	GridItemAdapter(CListGridImgTxtView view, BaseActivity paramBaseActivity) {
		this.view = view;
		// Shares the view's feed list; ListRefresher later assigns the same list and calls
		// notifyDataSetChanged.
		this.items = CListGridImgTxtView.feedItems(this.view);
		this.activity = paramBaseActivity;
		this.inflater = ((LayoutInflater) paramBaseActivity.getSystemService("layout_inflater"));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View view = null;
		// Content width k is the column width minus dipToPx(20). Example: a 300px column with
		// dipToPx returning 40 gives k = 260.
		int k = CListGridImgTxtView.columnWidth(this.view) - DensityUtil.dip2px(this.activity, 20.0F);
		FeedItem localFeedItem1 = (FeedItem) this.items.get(paramInt);
		// A null entry yields a null view.
		if (localFeedItem1 == null) {
			view = null;
		} else {
			// flag records whether the tab branch built the cell. Unknown style types fall through
			// to the plain cell.
			boolean flag = false;
			if ((localFeedItem1.extra != null)
					&& (localFeedItem1.extra.type != 0)) {
				switch (localFeedItem1.extra.type) {
				case 1:
                    TabItemHolder tag;
					// A recycled view is reused only when its tag is a TabItemHolder, since the
					// same grid also holds plain cells.
					if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof TabItemHolder))) {
						tag = (TabItemHolder) paramView.getTag();
					} else {
						ApiClient.logDebug("ZhuiDebug", "CListGridImageTxtActivity new holder");
						tag = new TabItemHolder(this, (byte) 0);
                        paramView = this.inflater.inflate(R.layout.grid_tab_item, null);
                        tag.image = ((ImageView) paramView.findViewById(2131362041));
                        tag.title = ((TextView) paramView.findViewById(2131362008));
                        tag.tabBar = ((RelativeLayout) paramView.findViewById(2131362061));
                        tag.badge = ((TextView) paramView.findViewById(2131362053));
                        tag.price = ((TextView) paramView.findViewById(2131361905));
                        tag.originalPrice = ((TextView) paramView.findViewById(2131361906));
                        // The image is square, k by k. The tab bar is k wide and k/4+10 high, e.g.
                        // k = 260 gives 75.
                        tag.image.getLayoutParams().width = k;
                        tag.image.getLayoutParams().height = k;
                        tag.tabBar.getLayoutParams().width = k;
                        tag.tabBar.getLayoutParams().height = (k / 4 + 10);
                        paramView.setTag(tag);
					}
					// An empty string hides the field. The detail strings must be non-null, since
					// equals is called on them.
					if (!localFeedItem1.extra.product.image.equals("")) {
                        tag.image.setVisibility(0);
                        this.activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(this.activity, localFeedItem1.imageUrl, k, k), tag.image, activity.defaultImage, k, k, null, 0);
                    } else {
                    	tag.image.setVisibility(8);
                    }
					if (!localFeedItem1.extra.product.name.equals("")) {
                    	tag.title.setVisibility(0);
                    	tag.title.setText(Html.fromHtml(localFeedItem1.extra.product.name));
                    } else {
                    	tag.title.setVisibility(8);
                    }
					if (localFeedItem1.extra.product.tabIndex != 0) {
						// Looks up a drawable named "tab_" plus the index. When none exists (0),
						// BackgroundImageLoader loads the background asynchronously.
						int m = AppUtil.getDrawableId(this.activity,"tab_" + localFeedItem1.extra.product.tabIndex);
						if (m == 0) {
							new BackgroundImageLoader(activity, tag.tabBar,"tab_"+ localFeedItem1.extra.product.tabIndex).execute();
						} else {
							tag.tabBar.setBackgroundResource(m);
						}
					} else {
						tag.tabBar.setBackgroundResource(2130837871);
					}
					// A price of "0" hides the price view.
					if (!localFeedItem1.extra.product.price.equals("0")) {
                    	tag.price.setVisibility(0);
                    	String text = null;
                    	// Formatting follows a string resource. "0" shows the raw price with the
                    	// prefix resource, "2" formats it with a suffix, and anything else formats
                    	// it with the prefix.
                    	if(activity.getString(2131165733).equals("0")){
                    		text=localFeedItem1.extra.product.price;
                    		tag.price.setText(activity.getString(2131165212)+text);
                    	}else if(activity.getString(2131165733).equals("2")){
                    		text=AppUtil.formatPrice(localFeedItem1.extra.product.price);
                    		tag.price.setText(text+"\u5186");
                    	}else{
                    		text=AppUtil.formatPrice(localFeedItem1.extra.product.price);
                    		tag.price.setText(activity.getString(2131165212)+text);
                    	}
                    	
                    } else {
                    	tag.price.setVisibility(8);
                    }
					// The original price is hidden both for "0" and for an empty string.
					if (!localFeedItem1.extra.product.originalPrice.equals("0") && !localFeedItem1.extra.product.originalPrice.equals("")) {
						tag.originalPrice.setVisibility(0);
						tag.originalPrice.setText(activity.getString(2131165212) + localFeedItem1.extra.product.originalPrice);
						// The strike-through flag joins the paint's other flags.
						tag.originalPrice.getPaint().setFlags(tag.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						tag.originalPrice.setVisibility(8);
					}
					// Indexes above 4 and index 0 share the default colour.
					if (localFeedItem1.extra.product.tabIndex != 0) {
						switch (localFeedItem1.extra.product.tabIndex) {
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
					if (!localFeedItem1.extra.product.badge.equals("")) {
                    	tag.badge.setVisibility(0);
                        tag.badge.setBackgroundColor(tag.badgeColor);
                        tag.badge.setText(localFeedItem1.extra.product.badge);
                    } else {
                    	tag.badge.setVisibility(8);
                    }
					paramView.setOnTouchListener(new TabTouchListener(this));
					paramView.setBackgroundColor(this.activity.getResources().getColor(R.color.grid_cell));
					paramView.setOnClickListener(new TabItemClickListener(this, localFeedItem1));
					flag = true;
					view = paramView;
					break;
				default:
					view = paramView;
					break;
				}
			}
			if (!flag) {
				GridItemHolder localmP;
				// Same tag check as above, so a tab cell is never bound as a plain cell.
				if ((paramView != null)
						&& (paramView.getTag() != null)
						&& ((paramView.getTag() instanceof GridItemHolder))) {
					localmP = (GridItemHolder) paramView.getTag();
				} else {
					localmP = new GridItemHolder(this, (byte) 0);
					MyGridImageTextItem layout = new MyGridImageTextItem(this.activity, k, true);
					localmP.image = layout.imageView;
					localmP.title = layout.titleView;
					localmP.summary = layout.summaryView;
					paramView = layout;
					paramView.setTag(localmP);
				}
				// Layout params are reapplied on every bind, recycled views included; -2 is
				// WRAP_CONTENT.
				paramView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.columnWidth(this.view), -2));
				paramView.setClickable(true);
				localmP.image.setAdjustViewBounds(false);
				localmP.image.setScaleType(ImageView.ScaleType.CENTER);
				localmP.title.setText(Html.fromHtml(localFeedItem1.title));
				localmP.summary.setText(Html.fromHtml(localFeedItem1.summary));
				// The image is requested at 90% of k, e.g. k = 260 gives 234.
				this.activity.imageLoader.loadImage(this.activity,ApiClient.buildImageUrl(this.activity, localFeedItem1.imageUrl, (int) (k * 0.9D), 0), localmP.image,
						this.activity.defaultImage, (int) (k * 0.9D), 0, null, 0);
				localmP.image.setOnClickListener(new TabItemClickListener(this, localFeedItem1));
				view = paramView;
			}
		}
		return view;
	}
}
