package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.component.MyGridImageView;
import cn.zhui.client3660921.view.CListGridView;

import java.util.ArrayList;

/**
 * Adapts the grid's list entries into square image cells. Each cell loads its picture through the
 * activity's image loader, and a tap starts a reload for that entry through
 * GridImageClickListener. The items field is set from CListGridView.getEntries. On later pages
 * GridRefreshRunnable reassigns it from the same getter and calls notifyDataSetChanged, so the
 * adapter is kept instead of rebuilt.
 */
public final class GridImageAdapter extends BaseAdapter {
    /**
     * Package-visible so GridRefreshRunnable can point it at the accumulated entries.
     */
    ArrayList items;
    final CListGridView gridView;
    private BaseActivity activity;

    GridImageAdapter(CListGridView grid, BaseActivity activity) {
        this.gridView = grid;
        this.items = CListGridView.getEntries(this.gridView);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Use the array index as a unique id.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyGridImageView gridImageView;

        // When convertView is not null, we can reuse it directly.
        if (convertView == null) {
            // A null entry with no recycled view returns null without building a cell.
            if (this.items.get(position) == null)
                return null;
            gridImageView = new MyGridImageView(this.activity, true);
            // Cells are square, with each side equal to the grid's photo size as returned by
            // getPhotoSize.
            gridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getPhotoSize(this.gridView), CListGridView
                    .getPhotoSize(this.gridView)));
            gridImageView.setAdjustViewBounds(false);
            // CENTER with fixed bounds keeps the image unscaled in the middle of the cell.
            gridImageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            gridImageView = (MyGridImageView) convertView;
        }

        ListEntry item = (ListEntry) this.items.get(position);
        // The square URL takes a single size. Unlike GridFeedAdapter, the loader gets the photo
        // size as width and 0 as height.
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, CListGridView.getPhotoSize(gridView), CListGridView.getPhotoSize(gridView)), gridImageView,
                activity.defaultImage, CListGridView.getPhotoSize(gridView), 0, null, 0);
        gridImageView.setClickable(true);
        // A new listener is attached on every bind, so a recycled cell carries the entry it now
        // shows rather than the one it showed before.
        gridImageView.setOnClickListener(new GridImageClickListener(this, item));

        return gridImageView;
    }
}
