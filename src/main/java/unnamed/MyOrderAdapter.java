/*
 * Binds a list of order groups to rows of the order list in WeShopMyOrderView. The constructor
 * keeps the caller's list, the activity, the owning view and a layout inflater. getCount, getItem
 * and getItemId read that list by position, and createView fills a cached row from the group at
 * that position. Each row shows the first product's image and price. The row's click and up to two
 * action buttons are handed to listener objects that receive this adapter and the group, so they
 * can later reach activity and orderView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class MyOrderAdapter extends BaseItemAdapter {

    public MyOrderAdapter(WeShopMyOrderView view, BaseActivity context, 
            ListSource source, ArrayList list)
    {
        super(context, source, list);
        items = new ArrayList();
        orderView = view;
        activity = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list passed in becomes the backing list itself, so items the caller later adds to it
        // appear after notifyDataSetChanged.
        items = list;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        // The id is just the position, so ids do not stay with a group when the list changes.
        return position;
    }

    @Override
    public final View createView(int position, View convertView, ViewGroup parent)
    {
        OrderGroup group = (OrderGroup)items.get(position);
        // A row is filled only for a non-null group with a positive count and at least one
        // product; otherwise convertView is returned exactly as it was passed in.
        if(group != null && group.count > 0 && group.products != null && group.products.size() > 0)
        {
            MyOrderViewHolder holder;
            // A view is reused only when it carries a holder tag. A fresh row is inflated with a
            // null parent and tagged with its holder, so later binds skip findViewById.
            if(convertView == null || convertView.getTag() == null)
            {
                holder = new MyOrderViewHolder();
                convertView = inflater.inflate(R.layout.myorder_item, null);
                holder.titleView = (TextView)convertView.findViewById(R.id.order_item_title);
                holder.imageView = (ImageView)convertView.findViewById(R.id.order_item_image1);
                holder.nameView = (TextView)convertView.findViewById(R.id.order_item_name);
                holder.priceView = (TextView)convertView.findViewById(R.id.order_item_price);
                holder.countView = (TextView)convertView.findViewById(R.id.order_item_count);
                holder.totalView = (TextView)convertView.findViewById(R.id.order_item_total);
                holder.actionView = (TextView)convertView.findViewById(R.id.order_item_action);
                holder.secondActionView = (TextView)convertView.findViewById(R.id.order_item_second_action);
                convertView.setTag(holder);
            } else
            {
                holder = (MyOrderViewHolder)convertView.getTag();
            }
            holder.titleView.setText(group.title);
            // Only the first product's image URL and price are shown, however many products the
            // group holds.
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, ((OrderProduct)group.products.get(0)).imageUrl, 0, 0), holder.imageView, null, 0, 0, null, 0);
            holder.nameView.setText(group.name);
            holder.priceView.setText(((OrderProduct)group.products.get(0)).price);
            holder.countView.setText(group.total.format());
            // The '#' in the string resource is replaced by the number of products, so a group
            // with three products shows '3' there.
            holder.totalView.setText(activity.getString(R.string.my_order_item_total).replace("#", String.valueOf(group.products.size())));
            if(group.actions != null && group.actions.size() > 0)
            {
                // Both branches set visibility, so a recycled row does not keep a stale button.
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setText(((ActionItem)group.actions.get(0)).title);
                holder.actionView.setOnClickListener(new MyOrderFirstActionClickListener(this, group));
            } else
            {
                holder.actionView.setVisibility(View.GONE);
            }
            // The second button needs at least two actions. With exactly one action, only the
            // first button is visible.
            if(group.actions != null && group.actions.size() >= 2)
            {
                holder.secondActionView.setVisibility(View.VISIBLE);
                holder.secondActionView.setText(((ActionItem)group.actions.get(1)).title);
                holder.secondActionView.setOnClickListener(new MyOrderSecondActionClickListener(this, group));
            } else
            {
                holder.secondActionView.setVisibility(View.GONE);
            }
            // The row listener is set again on every bind, which replaces the listener a recycled
            // row had for its earlier group.
            convertView.setOnClickListener(new MyOrderItemClickListener(this, group));
        }
        return convertView;
    }

    /**
     * These fields are package-private so the listeners built above can reach the view and the
     * activity through the adapter.
     */
    final WeShopMyOrderView orderView;
    ArrayList items;
    BaseActivity activity;
    private LayoutInflater inflater;
}
