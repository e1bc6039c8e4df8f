/*
 * Adapter for the image-only grid, built over the view's imageItems list of ListEntry values. A
 * new cell is a MyGridImageView sized from the column width; a recycled cell is reused as it is.
 * Every bind reloads the entry's image at column width and attaches an ImageClickListener for that
 * entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.component.MyGridImageView;
import cn.zhui.client3660921.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ImageAdapter extends BaseAdapter {
	/**
	 * Package-visible so ImageClickListener can reach the owning view.
	 */
	final CListGridImgTxtView view;
	/**
	 * Package-visible so ListRefresher can swap in the view's current list.
	 */
	ArrayList images;
	private BaseActivity activity;

	ImageAdapter(CListGridImgTxtView view, BaseActivity activity) {
		this.view = view;
		this.images = CListGridImgTxtView.imageItems(this.view);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.images.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.images.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View cell = null;
		if (convertView == null) {
			ListEntry entry = (ListEntry) this.images.get(position);
			if (entry == null) {
				return null;
			} else {
				MyGridImageView imageView = new MyGridImageView(this.activity, true);
				// Cells are one column wide and 30 px taller than wide, e.g. a 200 px column gives
				// 200 by 230.
				imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.columnWidth(this.view), CListGridImgTxtView.columnWidth(this.view)+30));
				imageView.setAdjustViewBounds(false);
				imageView.setScaleType(ImageView.ScaleType.CENTER);
				cell = imageView;
			}
		}else{
			cell = convertView;
		}
		ListEntry entry = (ListEntry) this.images.get(position);
		// The cast requires any recycled view to be a MyGridImageView.
		this.activity.imageLoader.loadImage(this.activity,ApiClient.buildImageUrl(this.activity, entry.imageUrl, CListGridImgTxtView.columnWidth(this.view), 0), (MyGridImageView) cell,
				this.activity.defaultImage, CListGridImgTxtView.columnWidth(this.view), 0, null, 0);
		cell.setClickable(true);
		cell.setOnClickListener(new ImageClickListener(this, entry));
		return cell;
	}
}
