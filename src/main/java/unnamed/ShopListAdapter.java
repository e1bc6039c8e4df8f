/*
 * Fills the shop list's rows from the shared shop list that the around view owns and the update
 * step appends to. Rows are inflated once and then reused through a holder in the view's tag. Each
 * pass sets the logo, name, hours line, label and an optional badge, writing every field, so
 * nothing from a reused row's earlier shop stays on screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.RoundImageView;
import cn.zhui.client3660921.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListAdapter
        extends BaseItemAdapter
{
    private BaseActivity activity;
    private WeShopAroundView aroundView;
    private LayoutInflater inflater;
    /**
     * Replaced in the constructor by the caller's list, so the count and items follow that list as
     * it grows with each page.
     */
    private ArrayList shops = new ArrayList();

    ShopListAdapter(WeShopAroundView aroundView, BaseActivity activity, ListSource listSource, ArrayList shops, ListView listView)
    {
        // The base adapter receives the same activity, source and list.
        super(activity, listSource, shops);
        this.aroundView = aroundView;
        this.activity = activity;
        this.shops = shops;
        this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public final int getCount()
    {
        return this.shops.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.shops.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View createView(int position, View convertView, ViewGroup parent)
    {
        ShopItemHolder holder;
        // Reuse happens only when the tag is a shop holder; any other view leads to a freshly
        // inflated row.
        if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof ShopItemHolder))
        {
            holder = (ShopItemHolder)convertView.getTag();
        }
        else
        {
            convertView = this.inflater.inflate(R.layout.weapp_around_list_item, null);
            holder = new ShopItemHolder(this.aroundView);
            holder.avatarImage = ((RoundImageView)convertView.findViewById(R.id.around_item_shop_logo));
            holder.badgeText = ((TextView)convertView.findViewById(R.id.around_item_stype));
            holder.nameText = ((TextView)convertView.findViewById(R.id.around_item_shop_type));
            holder.hoursText = ((TextView)convertView.findViewById(R.id.around_item_shop_date));
            holder.discountText = ((TextView)convertView.findViewById(R.id.around_item_shop_label));
            convertView.setTag(holder);
        }
        // A null shop leaves a reused row showing its previous contents.
        AroundShop shop = (AroundShop)this.shops.get(position);
        if (shop != null)
        {
            // Logo and title are set when non-empty and cleared when empty (the logo's tag too, so a
            // load still running for a reused row's logo does not show it). Hours always get text,
            // with a fallback when empty, and the label always, so an empty one clears a reused row's.
            if (!shop.imageUrl.equals("")) {
                // The logo is loaded at 70 by 70 into the row's image view through the activity's
                // image loader.
                this.activity.imageLoader.loadImage(this.activity, shop.imageUrl, holder.avatarImage, null, 70, 70, "", 0);
            } else {
                holder.avatarImage.setTag(null);
                holder.avatarImage.setImageDrawable(null);
            }
            if (!shop.name.equals("")) {
                holder.nameText.setText(shop.name);
            } else {
                holder.nameText.setText("");
            }
            // The hours line always starts with the prefix; an empty value shows the fallback text
            // after it instead of a bare prefix.
            if (!shop.hours.equals("")) {
                holder.hoursText.setText("营业时间: " + shop.hours);
            } else {
                holder.hoursText.setText("营业时间: 暂无");
            }
            holder.discountText.setText(shop.label);
            // Badge type 1 makes the one-character badge visible on the red color, and it sets
            // visibility every time, so a badge hidden earlier on a reused row reappears. Any
            // other type hides the badge with INVISIBLE, which keeps its space in the layout.
            switch (shop.badgeType)
            {
            case 1:
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeText.setText("折");
                holder.badgeText.setBackgroundColor(this.aroundView.getResources().getColor(R.color.red));
                break;
            default:
                holder.badgeText.setVisibility(View.INVISIBLE);
                break;
            }
        }
        return convertView;
    }
}
