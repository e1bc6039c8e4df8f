/*
 * Supplies the detail page's picture grid. Each non-null entry becomes a new square ImageView one
 * eighth of the screen width on a side. The image is loaded through the activity's image loader,
 * and tapping the view opens that picture's user page.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3660921.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class PicGridAdapter extends BaseAdapter
{
	private ArrayList items;
	/**
	 * This field is package-visible so PicItemClickListener can reach the activity through it.
	 */
	final WeShopDetailPageView detailView;

	public PicGridAdapter(WeShopDetailPageView view, ArrayList items)
	{
		detailView = view;
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		PicItem picItem = (PicItem)items.get(position);
		// A null entry returns the passed convertView unchanged. A non-null entry always gets a
		// fresh ImageView, so recycled views are not reused.
		if (picItem != null)
		{
			ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(detailView));
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(detailView).screenWidth / 8, WeShopDetailPageView.getActivity(detailView).screenWidth / 8);
			imageView.setLayoutParams(layoutParams);
			WeShopDetailPageView.getActivity(detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(detailView), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(detailView), picItem.imageUrl, 0, 0), imageView, null, WeShopDetailPageView.getActivity(detailView).screenWidth / 8, WeShopDetailPageView.getActivity(detailView).screenWidth / 8, null, 0);
			imageView.setOnClickListener(new PicItemClickListener(this, picItem));
			convertView = imageView;
		}
		return convertView;
	}
}
