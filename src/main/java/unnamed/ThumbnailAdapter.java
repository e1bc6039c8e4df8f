/*
 * Supplies the rows of the detail page's thumbnail strip from the thumbnail list stored on the
 * view. Each row shows an image loaded as a 96 dp square and a title. A click hands that row's
 * item to ThumbnailClickListener. Rows reuse inflated views through a ThumbnailHolder kept in the
 * view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter
{
  BaseActivity activity;
  private ArrayList items;
  private LayoutInflater inflater;

  public ThumbnailAdapter(CommodityDetailPageView view, BaseActivity activity)
  {
    this.activity = activity;
    inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The list is read from the view at construction, so the view's thumbnails must be set before
    // the adapter is created.
    items = CommodityDetailPageView.getThumbnails(view);
  }

  public final int getCount()
  {
    return items.size();
  }

  public final Object getItem(int position)
  {
    return items.get(position);
  }

  public final long getItemId(int position)
  {
    // Every row reports the same id, 0.
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ThumbnailHolder holder;
    ThumbnailItem item = (ThumbnailItem)items.get(position);
    // A null item returns convertView unchanged, which may itself be null.
    if (item != null) {
      // A recycled view that has no holder tag is treated as a new one and inflated again.
      if ((convertView == null) || (convertView.getTag() == null)) {
        holder = new ThumbnailHolder();
        convertView = inflater.inflate(R.layout.thumbnail_item, null);
        holder.image = ((ImageView)convertView.findViewById(R.id.thumbnail_image));
        holder.title = ((TextView)convertView.findViewById(R.id.thumbnail_title));
        convertView.setTag(holder);
      } else {
        holder = (ThumbnailHolder)convertView.getTag();
      }
      if (!item.imageUrl.equals("")) {
        // 96 dp is converted to pixels so the requested image size matches the screen density.
        int size = DensityUtil.dip2px(activity, 96.0F);
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, size, size), holder.image, activity.defaultImage, size, size, null, 0);
      }
      // With an empty title, the row keeps whatever text it showed before.
      if (!item.title.equals("")) {
        holder.title.setText(item.title);
      }
      // A new listener is set on every bind, so a click always refers to the item now shown in
      // this row.
      convertView.setOnClickListener(new ThumbnailClickListener(this, item));
    }
    return convertView;
  }
}
