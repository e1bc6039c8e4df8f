/*
 * BaseAdapter over the photo list held by WeShopAlbumView. The list is read through static
 * accessors on every call, so the grid always reflects the list's current contents. getView reuses
 * rows through their tagged ImageView, loads thumbnails for type 1 photos with the activity's
 * image loader, and gives each row a remove listener bound to its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAlbumView;

/**
 * Lists the selected photos, and tapping an item removes it.
 */
public final class SelectedPhotoAdapter extends BaseAdapter {
    final WeShopAlbumView albumView;

    public SelectedPhotoAdapter(WeShopAlbumView view) {
        albumView = view;
    }

    @Override
    public final Object getItem(int position) {
        // Positions index the same list, so a valid position is below getCount, which excludes the
        // last entry.
        return WeShopAlbumView.getPhotos(albumView).get(position);
    }

    @Override
    public final int getCount() {
        // The last entry of the photo list is never shown, so the count is one less than the list
        // size.
        return WeShopAlbumView.getPhotos(albumView).size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so ids shift whenever a photo is removed.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // A null entry leaves convertView as it was passed: nothing is inflated, loaded or bound.
        AlbumPhoto photo = (AlbumPhoto) WeShopAlbumView.getPhotos(this.albumView).get(position);
        if (photo != null) {
            final ImageView imageView;
            // The tag holds the row's ImageView, so a recycled row skips inflating and the view
            // lookup.
            if ((convertView != null) && (convertView.getTag() != null)) {
                imageView = (ImageView) convertView.getTag();
            } else {
                // Inflated with a null parent, so the layout parameters of the item's root are not
                // applied.
                convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.album_grid_item, null);
                imageView = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(imageView);
            }
            // Only type 1 photos have a thumbnail loaded here, keyed by their id.
            if (photo.type == 1) {
                // photo.id + "" turns the numeric id into the string key the loader takes.
                WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), photo.id + "", imageView, null, 0, 0, null, 5);
            }
            // The listener keeps this position. The list is renotified after each removal, so
            // positions are rebound.
            convertView.setOnClickListener(new AlbumRemoveClickListener(this, position));
        }
        return convertView;
    }
}
