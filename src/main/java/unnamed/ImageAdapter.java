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

/**
 * Image cells for the view's image list, which this adapter shares rather than copies.
 */
public final class ImageAdapter extends BaseAdapter {
	final CListGridImgTxtView view;
	ArrayList images;
	private BaseActivity activity;

	ImageAdapter(CListGridImgTxtView view, BaseActivity paramBaseActivity) {
		this.view = view;
		this.images = CListGridImgTxtView.imageItems(this.view);
		this.activity = paramBaseActivity;
	}

	@Override
	public final int getCount() {
		return this.images.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.images.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View view = null;
		// A new cell is created only when nothing is recycled. Cells are column width wide and
		// 30px taller than wide.
		if (paramView == null) {
			ListEntry localImageItem = (ListEntry) this.images.get(paramInt);
			if (localImageItem == null) {
				return null;
			} else {
				MyGridImageView localRoundedImageView = new MyGridImageView(this.activity, true);
				localRoundedImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.columnWidth(this.view), CListGridImgTxtView.columnWidth(this.view)+30));
				localRoundedImageView.setAdjustViewBounds(false);
				localRoundedImageView.setScaleType(ImageView.ScaleType.CENTER);
				view = localRoundedImageView;
			}
		}else{
			view = paramView;
		}
		// Read again so new and recycled cells are both bound. The cast below assumes recycled
		// views are MyGridImageView.
		ListEntry localImageItem = (ListEntry) this.images.get(paramInt);
		this.activity.imageLoader.loadImage(this.activity,ApiClient.buildImageUrl(this.activity, localImageItem.imageUrl, CListGridImgTxtView.columnWidth(this.view), 0), (MyGridImageView) view,
				this.activity.defaultImage, CListGridImgTxtView.columnWidth(this.view), 0, null, 0);
		view.setClickable(true);
		// A new listener is set on every bind so a recycled cell opens its current entry.
		view.setOnClickListener(new ImageClickListener(this, localImageItem));
		return view;
	}
}
