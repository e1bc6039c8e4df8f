/*
 * Supplies grid cells for a list of ActionItem entries, reusing inflated cells through an
 * ItemHolder kept in the view tag. For each cell it picks an icon size from the screen density,
 * loads the icon through the activity's image loader and sets a click listener. The channel
 * setting decides whether the last cell becomes a fixed options entry or whether a badge count may
 * appear.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.main;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter
{
    final main activity;

    Context context;

    /**
     * A raw list whose elements getView casts to ActionItem. The size is read on each call, so
     * getCount follows later changes made to the same list.
     */
    private ArrayList items;

    private LayoutInflater inflater;

    public ItemAdapter(main activity, Context context, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    /**
     * The position doubles as the id, so an id stays the same only while the list order does.
     */
    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        final ActionItem item = (ActionItem)this.items.get(position);
        ItemHolder holder;

        // A new cell is inflated when there is nothing to recycle or the recycled view's tag is
        // not an ItemHolder. Otherwise the holder's views are reused.
        if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof ItemHolder)))
        {
            holder = new ItemHolder(this);
            convertView = this.inflater.inflate(R.layout.item_grid, null);
            convertView.findViewById(R.id.itemLayout);

            holder.icon = (ImageView)convertView.findViewById(R.id.itemIcon);
            holder.title = (TextView)convertView.findViewById(R.id.itemTitle);
            holder.badge = (TextView)convertView.findViewById(R.id.badge);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemHolder)convertView.getTag();
        }

        // Metrics are read on every call. Only the exact densities 0.75, 1.0, 1.5 and 2.0 get
        // their own size; any other value, such as 3.0, falls back to the 1.0 size.
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final String iconUrl;

        // The size token is swapped by plain text replacement. At density 1.5, a URL containing
        // 32x32 gets 96x96 instead, and a URL without 32x32 is left unchanged.
        if (metrics.density == 0.75D)
        {
            iconUrl = item.iconUrl.replace("32x32", "48x48");
        }
        else if (metrics.density == 1.0D)
        {
            iconUrl = item.iconUrl.replace("32x32", "64x64");
        }
        else if (metrics.density == 1.5D)
        {
            iconUrl = item.iconUrl.replace("32x32", "96x96");
        }
        else if (metrics.density == 2.0D)
        {
            iconUrl = item.iconUrl.replace("32x32", "128x128");
        }
        else
        {
            iconUrl = item.iconUrl.replace("32x32", "64x64");
        }

        holder.title.setText(item.title);

        if (MyApplication.channel != 26)
        {
            // For channels other than 26, the final position does not show its item. Its icon and
            // title are replaced by the options glyph and text, and tapping it opens the options
            // list instead of launching the item.
            if(position != (this.items.size() - 1))
            {
                this.activity.imageLoader.loadImage(this.context, ApiClient.buildImageUrl(this.context, iconUrl, 0, 0), holder.icon, null, 0, 0, null, 0);
                convertView.setOnClickListener(new ActionClickListener(this, item));
            }
            else
            {
                holder.icon.setImageResource(R.drawable.glyphicons_107_option_horizontal);
                holder.title.setText(this.activity.getResources().getString(R.string.more_option));
                convertView.setOnClickListener(new OptionsClickListener(this));
            }

        }
        else
        {
            this.activity.imageLoader.loadImage(this.context, ApiClient.buildImageUrl(this.context, iconUrl, 0, 0), holder.icon, null, 0, 0, null, 0);

            // The badge shows only for the item with id 250, when shouldShowBadge agrees and the
            // count is positive; a count of 3 shows "3". Otherwise the badge is hidden, which also
            // clears a badge left on a recycled cell.
            if ((main.shouldShowBadge(this.activity)) && (item.id == 250) && (MyApplication.badgeCount > 0))
            {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText("" + MyApplication.badgeCount);
            }
            else
            {
                holder.badge.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new ActionClickListener(this, item));
        }

        return convertView;
    }
}
