/*
 * Fills a grid with photo cells from the album view's photo id list, with one extra cell in front
 * for the camera. Position 0 is always the camera cell and position n is photo n-1. That same
 * index points into the album's checked states, and a tap on a photo hands it to
 * WeShopAlbumView.toggle.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAlbumView;

/**
 * The device's photos as a grid after a camera cell; a tap on a photo picks it (up to nine) or
 * unpicks it.
 */
public final class AlbumPickerAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;

	public AlbumPickerAdapter(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public int getCount() {
		// One more than the photo count to make room for the camera cell, so an empty album still
		// shows one cell.
		return WeShopAlbumView.getAlbum(this.albumView).photoIds.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : WeShopAlbumView.getAlbum(this.albumView).photoIds.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each cell is a square a quarter of the screen width, so four fit across; a 1080 px
		// screen gives 270 px cells.
		int size = WeShopAlbumView.getActivity(this.albumView).screenWidth / 4;
		// Each call builds a new cell and does not use convertView.
		FrameLayout cell = new FrameLayout(WeShopAlbumView.getActivity(this.albumView));
		cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
		TextView label = new TextView(WeShopAlbumView.getActivity(this.albumView));
		if (position == 0) {
			label.setText(R.string.album_camera);
			cell.setOnClickListener(new CameraCaptureClickListener(this));
		} else {
			final String path = (String) getItem(position);
			ImageView image = new ImageView(WeShopAlbumView.getActivity(this.albumView));
			cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView),
					path, image, null, size, size, null, 0);
			boolean checked = (Boolean) WeShopAlbumView.getAlbum(this.albumView).checkedStates.get(position - 1);
			// The label shows the photo's number, with a check mark when it is picked. The third
			// photo, picked, reads "3 ✔".
			label.setText(position + (checked ? " ✔" : ""));
			cell.setOnClickListener(view -> WeShopAlbumView.toggle(this.albumView, position - 1));
		}
		cell.addView(label);
		return cell;
	}
}
