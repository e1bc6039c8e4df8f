package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * Adapter for order groups. Each row shows the first product's image and price and up to two
 * action buttons.
 */
public final class MyOrderAdapter extends BaseItemAdapter {

    public MyOrderAdapter(WeShopMyOrderView weshopmyorderview, BaseActivity baseactivity, 
            ListSource listsource, ArrayList arraylist)
    {
        super(baseactivity, listsource, arraylist);
        // This list is replaced at once by the passed list, so the adapter shares the caller's
        // list instead of copying it.
        items = new ArrayList();
        orderView = weshopmyorderview;
        activity = baseactivity;
        inflater = (LayoutInflater)baseactivity.getSystemService("layout_inflater");
        items = arraylist;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        // The position doubles as the id, so ids change when items are inserted.
        return (long)i;
    }

    @Override
    public final View createView(int i, View view, ViewGroup viewgroup)
    {
        OrderGroup ordergroup = (OrderGroup)items.get(i);
        // A null group, a count of zero or less, or a group with no products gets no binding. The
        // incoming view, which may be null, is returned unchanged.
        if(ordergroup != null && ordergroup.count > 0 && ordergroup.products != null && ordergroup.products.size() > 0)
        {
            MyOrderViewHolder myorderviewholder;
            // A recycled view that has no holder tag is treated as new and inflated again.
            if(view == null || view.getTag() == null)
            {
                myorderviewholder = new MyOrderViewHolder(orderView);
                view = inflater.inflate(R.layout.myorder_item, null);
                myorderviewholder.titleView = (TextView)view.findViewById(R.id.order_item_title);
                myorderviewholder.imageView = (ImageView)view.findViewById(R.id.order_item_image1);
                myorderviewholder.nameView = (TextView)view.findViewById(R.id.order_item_name);
                myorderviewholder.priceView = (TextView)view.findViewById(R.id.order_item_price);
                myorderviewholder.countView = (TextView)view.findViewById(R.id.order_item_count);
                myorderviewholder.totalView = (TextView)view.findViewById(R.id.order_item_total);
                myorderviewholder.actionView = (TextView)view.findViewById(R.id.order_item_action);
                myorderviewholder.secondActionView = (TextView)view.findViewById(R.id.order_item_second_action);
                view.setTag(myorderviewholder);
            } else
            {
                myorderviewholder = (MyOrderViewHolder)view.getTag();
            }
            myorderviewholder.titleView.setText(ordergroup.title);
            BaseActivity baseactivity = activity;
            // Only the first product supplies the image and the price.
            String s = ApiClient.buildImageUrl(activity, ((OrderProduct)ordergroup.products.get(0)).imageUrl, 0, 0);
            ImageView imageview = myorderviewholder.imageView;
            activity.imageLoader.loadImage(baseactivity, s, imageview, null, 0, 0, null, 0);
            myorderviewholder.nameView.setText(ordergroup.name);
            myorderviewholder.priceView.setText(((OrderProduct)ordergroup.products.get(0)).price);
            myorderviewholder.countView.setText(ordergroup.total.format());
            // Every "#" in the resource text becomes the product count. For example, with 3
            // products each "#" reads "3".
            myorderviewholder.totalView.setText(activity.getString(R.string.my_order_item_total).replace("#", String.valueOf(ordergroup.products.size())));
            if(ordergroup.actions != null && ordergroup.actions.size() > 0)
            {
                // 0 is View.VISIBLE and 8 is View.GONE. Both branches set visibility, so a
                // recycled row does not keep a stale button.
                myorderviewholder.actionView.setVisibility(0);
                myorderviewholder.actionView.setText(((ActionItem)ordergroup.actions.get(0)).title);
                myorderviewholder.actionView.setOnClickListener(new MyOrderFirstActionClickListener(this, ordergroup));
            } else
            {
                myorderviewholder.actionView.setVisibility(8);
            }
            // The second button appears only when there are at least two actions.
            if(ordergroup.actions != null && ordergroup.actions.size() >= 2)
            {
                myorderviewholder.secondActionView.setVisibility(0);
                myorderviewholder.secondActionView.setText(((ActionItem)ordergroup.actions.get(1)).title);
                myorderviewholder.secondActionView.setOnClickListener(new MyOrderSecondActionClickListener(this, ordergroup));
            } else
            {
                myorderviewholder.secondActionView.setVisibility(8);
            }
            // The listener is replaced on every bind, so a recycled row always points to its
            // current group.
            view.setOnClickListener(new MyOrderItemClickListener(this, ordergroup));
        }
        return view;
    }

    final WeShopMyOrderView orderView;
    ArrayList items;
    BaseActivity activity;
    private LayoutInflater inflater;
}
