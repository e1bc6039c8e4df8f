/*
 * Supplies views for the gallery's feed items. It uses a product layout for entries whose extra
 * has type 1 and an image layout for all others. The views share holders through tags so recycled
 * views are reused only when they hold the same layout type. Images are loaded through the
 * activity's image loader, sized from the gallery's image dimensions. Text is rendered from HTML,
 * and each empty field hides its view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryImageAdapter extends BaseAdapter 
{
	/**
	 * Taken from the gallery at construction. GalleryUpdateTask reassigns it and calls
	 * notifyDataSetChanged when pages change.
	 */
	ArrayList items;
	private BaseActivity activity;
	private LayoutInflater inflater;
	private CListGalleryView gallery;
	GalleryImageAdapter(CListGalleryView gallery,BaseActivity activity) 
	{
		this.gallery = gallery;
    	items = CListGalleryView.getFeedItems(this.gallery);
    	this.activity = activity;
    	inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	@Override
	public final int getCount() 
	{
		return items.size();
	}
	@Override
	public final Object getItem(int position) {return items.get(position);}
	@Override
	public final long getItemId(int position) {return position;}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		FeedItem entry = (FeedItem)items.get(position);
		View v = convertView;
		FeedImageHolder imageHolder;
		boolean isload = false;
		// Only type 1 is handled. A null extra, type 0 or any other type leaves isload false and
		// falls through to the image layout.
		if(entry.extra!=null&& entry.extra.type!=0)
		{
			switch(entry.extra.type)
			{
				case 1:
					isload = true;
					FeedProductHolder productHolder;
					// Two layouts share the recycled views, so the tag's type decides whether a
					// view can be reused or a product layout must be inflated.
					if(v==null||v.getTag()==null||!(v.getTag() instanceof FeedProductHolder))
					{			
						productHolder = new FeedProductHolder();
						v = this.inflater.inflate(R.layout.feed_item, null);
						productHolder.picture = (ImageView)v.findViewById(R.id.feed_item_picture);
			    		productHolder.text = (TextView)v.findViewById(R.id.feed_item_text);
			    		productHolder.price = (TextView)v.findViewById(R.id.feed_item_price);
			    		productHolder.originalPrice = (TextView)v.findViewById(R.id.feed_item_orice);
			    		// Example: a screenWidth of 720 gives 720*3/5 = 432 pixels.
			    		productHolder.text.getLayoutParams().width = this.activity.screenWidth*3/5;
			    		v.setTag(productHolder);
					}
					else
					{
						productHolder = (FeedProductHolder)v.getTag();
					}
					// An empty image name hides the picture. When an image is present, the picture
					// is sized as a square of the gallery's image width.
					if(!entry.extra.product.image.equals(""))
		    		{
		    			productHolder.picture.setVisibility(View.VISIBLE);
		    			productHolder.picture.getLayoutParams().width = CListGalleryView.getImageWidth(this.gallery);
		    			productHolder.picture.getLayoutParams().height = CListGalleryView.getImageWidth(this.gallery);
		    			this.activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity,entry.extra.product.image,CListGalleryView.getImageWidth(this.gallery),0),productHolder.picture,activity.defaultImage,CListGalleryView.getImageWidth(this.gallery),0, null,0);
		    		}
		    		else
		    		{
		    			productHolder.picture.setVisibility(View.GONE);
		    		}
		    		if(!entry.extra.product.name.equals(""))
		    		{
		    			productHolder.text.setVisibility(View.VISIBLE);
		    			productHolder.text.setText(Html.fromHtml(entry.extra.product.name));
		    		}
		    		else
		    		{
		    			productHolder.text.setVisibility(View.GONE);
		    		}
		    		
		    		if(!entry.extra.product.price.equals(""))
		    		{
		    			productHolder.price.setVisibility(View.VISIBLE);
		    			// The moneytoken_str resource picks the price format. "0" shows the raw
		    			// price after the currency token. "2" shows the formatted price followed
		    			// by 円. Any other value shows the formatted price after the token.
		    			if(activity.getString(R.string.moneytoken_str).equals("0"))
		    			{
		    				productHolder.price.setText(activity.getString(R.string.rmbtoken_str)+entry.extra.product.price);
		    			}
		    			else if(activity.getString(R.string.moneytoken_str).equals("2"))
		    			{
		    				String tmp =  AppUtil.formatPrice(entry.extra.product.price);
		    				productHolder.price.setText(tmp+"円");
		    			}
		    			else
		    			{
		    				String tmp =  AppUtil.formatPrice(entry.extra.product.price);
		    				productHolder.price.setText(activity.getString(R.string.rmbtoken_str)+tmp);
		    			}
		    		}
		    		else
		    		{
		    			productHolder.price.setVisibility(View.GONE);
		    		}
		    		// An original price of "0" or an empty string is hidden. Otherwise the price
		    		// is shown with a strike-through added to the paint flags by OR.
		    		if(entry.extra.product.originalPrice.equals("0")||entry.extra.product.originalPrice.equals(""))
		    		{
		    			productHolder.originalPrice.setVisibility(View.GONE);
		    		}
		    		else
		    		{
		    			productHolder.originalPrice.setVisibility(View.VISIBLE);
		    			productHolder.originalPrice.setText(activity.getString(R.string.rmbtoken_str)+entry.extra.product.originalPrice);
		    			productHolder.originalPrice.getPaint().setFlags(productHolder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		    		}
				break;
			}
		}
		// Reached for every entry not bound as a product.
		if(!isload)
		{
			ApiClient.logDebug("ZhuiDebug", "大图轮播列表 view new");
			if(v==null||v.getTag()==null||!(v.getTag() instanceof FeedImageHolder))
			{			
				imageHolder = new FeedImageHolder();
				v = this.inflater.inflate(R.layout.feed_view_image, null);
				imageHolder.icon = (ImageView)v.findViewById(R.id.feed_item_picture);
				// The minimum width and height are both set to the image width, which reserves a
				// square before the image arrives.
				imageHolder.icon.setMinimumHeight(CListGalleryView.getImageWidth(this.gallery));
				imageHolder.icon.setMinimumWidth(CListGalleryView.getImageWidth(this.gallery));
				imageHolder.title = (TextView)v.findViewById(R.id.feed_view_image_title);
				imageHolder.description = (TextView)v.findViewById(R.id.feed_view_image_desc);
				v.setTag(imageHolder);
			}
			else
			{
				imageHolder = (FeedImageHolder)v.getTag();
			}
			// A new image load is requested on every bind, including when a view is recycled.
			this.activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity,entry.imageUrl,CListGalleryView.getImageWidth(this.gallery),CListGalleryView.getImageHeight(this.gallery)),imageHolder.icon,activity.defaultImage,CListGalleryView.getImageWidth(this.gallery),CListGalleryView.getImageHeight(this.gallery), null,0);
			if(entry.title.equals(""))
			{
				imageHolder.title.setVisibility(View.GONE);
			}
			else
			{
				imageHolder.title.setVisibility(View.VISIBLE);
	    		imageHolder.title.setText(Html.fromHtml(entry.title));
			}
			if(entry.summary.equals(""))
			{
				imageHolder.description.setVisibility(View.GONE);
			}
			else
			{
				imageHolder.description.setVisibility(View.VISIBLE);
				imageHolder.description.setText(Html.fromHtml(entry.summary));
			}
		}
        return v;
    }
}
