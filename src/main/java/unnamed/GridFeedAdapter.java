/*
 * Supplies the cells of a CListGridView. Each position maps to a FeedItem, shown as a square image
 * cell whose side is the grid's photo size and whose picture is loaded through the activity's
 * image loader. Cells are recycled from convertView. Each bind attaches a GridItemClickListener
 * that holds this adapter and the item, and that listener uses the adapter's activity to launch
 * the item's first action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.component.MyGridImageView;
import cn.zhui.client3660921.view.CListGridView;

import java.util.ArrayList;

/**
 * Grid adapter for feed items. items starts as the view's feed list; GridRefreshRunnable reassigns
 * it on later pages.
 */
public final class GridFeedAdapter extends BaseAdapter {
    /**
     * Package-visible because other classes read or replace it; getCount and getItem always read
     * the current value.
     */
    ArrayList items;
    private CListGridView gridView;
    /**
     * Package-visible because GridItemClickListener uses it as the context when launching actions.
     */
    BaseActivity activity;

    GridFeedAdapter(CListGridView grid, BaseActivity activity) {
        this.gridView = grid;
        this.items = CListGridView.getFeedItems(this.gridView);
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
        // The id identifies a position, not an item, so it changes when items are inserted or
        // removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyGridImageView gridImageView;

        // When convertView is not null, we can reuse it directly.
        FeedItem item = (FeedItem) this.items.get(position);
        // A null item with no view to recycle yields no view.
        if (convertView == null) {
            if (item == null)
                return null;
            gridImageView = new MyGridImageView(this.activity, true);
            // Each cell is a square whose side is the photo size. The same size is passed to the
            // image URL and the loader, so images arrive at cell size.
            gridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getPhotoSize(this.gridView), CListGridView
                    .getPhotoSize(this.gridView)));
            // With bounds adjustment off, the cell keeps its fixed square size whatever the
            // image's aspect ratio.
            gridImageView.setAdjustViewBounds(false);
        } else {
            gridImageView = (MyGridImageView) convertView;
        }

        // Runs on every bind, recycled views included, so a reused cell is given the current
        // item's picture instead of keeping the old one.
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, CListGridView.getPhotoSize(gridView),
                CListGridView.getPhotoSize(gridView)), gridImageView, activity.defaultImage, CListGridView.getPhotoSize(gridView),
                CListGridView.getPhotoSize(gridView), null, 0);

        gridImageView.setClickable(true);
        // Rebound on every call because a recycled view would otherwise keep its previous item's
        // listener.
        gridImageView.setOnClickListener(new GridItemClickListener(this , item));

        return gridImageView;
    }
}
