/*
 * Removes the photo at a fixed position from the album view's selected list when its remove
 * control is clicked. For a type 1 photo it first unchecks every album entry whose id matches. It
 * then updates the stored count, the "n/9" label and the selected-photo adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopAlbumView;

final class AlbumRemoveClickListener implements View.OnClickListener {
    private SelectedPhotoAdapter adapter;
    private int position;

    AlbumRemoveClickListener(SelectedPhotoAdapter albumAdapter, int itemPosition){
        adapter = albumAdapter;
        position = itemPosition;
    }

    @Override
    public final void onClick(View clicked) {
        // The photo is read before the removal below, which would shift the position onto another
        // photo.
        if (((AlbumPhoto) WeShopAlbumView.getPhotos(adapter.albumView).get(position)).type == 1) {
            // Uncheck the removed photo in the album list
            for (int i = 0; i < WeShopAlbumView.getAlbum(adapter.albumView).photoIds.size(); i++) {
                if ((WeShopAlbumView.getAlbum(adapter.albumView).photoIds.get(i) + "").equals(((AlbumPhoto) WeShopAlbumView.getPhotos(adapter.albumView).get(position)).id)) {
                    WeShopAlbumView.getAlbum(adapter.albumView).checkedStates.set(i, false);
                }
            }
            WeShopAlbumView.getAlbumAdapter(adapter.albumView).notifyDataSetChanged();
        }

        WeShopAlbumView.getPhotos(adapter.albumView).remove(position);
        // The count is taken after the removal, so three photos become 2, shown as "2/9".
        WeShopAlbumView.setPhotoCount(adapter.albumView, adapter.getCount());
        WeShopAlbumView.getCountText(adapter.albumView).setText(adapter.getCount() + "/9");
        WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
    }
}
