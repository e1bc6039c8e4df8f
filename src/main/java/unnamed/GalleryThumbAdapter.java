/*
 * Supplies fixed-size image views for the gallery's list entries. Each view loads its entry's
 * image through the activity's image loader. Clicking a view refetches page 1 of the list using
 * that entry's parameter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryThumbAdapter extends BaseAdapter 
{
	/**
	 * Package-visible so ThumbClickListener can reach the gallery.
	 */
	final CListGalleryView gallery;
	/**
	 * GalleryUpdateTask reassigns this list when pages change.
	 */
	ArrayList images;
	private BaseActivity activity;
	GalleryThumbAdapter(CListGalleryView gallery,BaseActivity activity)
	{
		this.gallery = gallery;
		this.images = CListGalleryView.getEntries(this.gallery);
		this.activity = activity;
	}
	@Override
	public final int getCount() {return this.images.size();}
	@Override
	public final Object getItem(int position) {return this.images.get(position);}
	@Override
	public final long getItemId(int position) {return position;}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		ImageView resizableImageView;
		if(convertView == null)
		{
			ListEntry item = (ListEntry)this.images.get(position);
			// A null entry returns null only when there is no view to recycle. With a recycled
			// view, the later cast and item.imageUrl are reached with that null entry.
			if(item==null) return null;
			resizableImageView = new ImageView(this.activity);
			resizableImageView.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getImageWidth(gallery), CListGalleryView.getImageHeight(gallery)));
			resizableImageView.setAdjustViewBounds(false);
			// CENTER shows the image at its own size inside the fixed frame, with no scaling.
			resizableImageView.setScaleType(ImageView.ScaleType.CENTER);
		}
		else
		{
			resizableImageView = (ImageView) convertView;
		}
		ListEntry item = (ListEntry)this.images.get(position);
		this.activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity,item.imageUrl,CListGalleryView.getImageWidth(gallery),CListGalleryView.getImageHeight(gallery)),resizableImageView,activity.defaultImage,CListGalleryView.getImageWidth(gallery),CListGalleryView.getImageHeight(gallery), null,0);
		resizableImageView.setClickable(true);
		// A new listener is attached on each bind, so a recycled view opens the entry it now
		// shows.
		resizableImageView.setOnClickListener(new ThumbClickListener(this,item));
		return resizableImageView;
	}
}
