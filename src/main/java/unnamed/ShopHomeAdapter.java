/*
 * Two-column product grid adapter for the shop home screen. Each list item is a ShopHomeItemPair:
 * its first product fills the left half of a row and its second, if any, fills the right. Each
 * half shows a name, a formatted price and an image sized from the screen width. Tapping either
 * half runs a click listener built for that product. setItems swaps the backing list, and the
 * count and rows follow it from then on.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * 适配器
 *
 */
public final class ShopHomeAdapter extends BaseAdapter {
    private WeShopShopHomeView shopView;
    BaseActivity activity;
    /**
     * Holds ShopHomeItemPair objects; getView casts each element to that type.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public ShopHomeAdapter(WeShopShopHomeView shopView, BaseActivity activity, ArrayList items) {
        this.shopView = shopView;
        this.activity = activity;
        this.items=items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopHomeViewHolder holder = null;
        // Both halves come from the same pair, so position counts rows, not products.
        ShopItem firstItem = ((ShopHomeItemPair) items.get(position)).first;
        ShopItem secondItem = ((ShopHomeItemPair) items.get(position)).second;

        // Views are looked up only when a row is inflated; a recycled row brings its holder in the
        // tag.
        if (convertView == null) {
            holder = new ShopHomeViewHolder(shopView);
            convertView = inflater.inflate(R.layout.shop_home_item, null);
            holder.leftContainer = (LinearLayout) convertView.findViewById(R.id.shop_home_item_first);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.shop_item_image_first);
            holder.leftName = (TextView) convertView.findViewById(R.id.shop_item_name_first);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.shop_item_price_first);
            holder.leftImageBox = (RelativeLayout) convertView.findViewById(R.id.shop_home_image_box_first);

            holder.rightImageBox = (RelativeLayout) convertView.findViewById(R.id.shop_home_image_box_second);
            holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.shop_home_item_second);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.shop_item_image_second);
            holder.rightName = (TextView) convertView.findViewById(R.id.shop_item_name_second);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.shop_item_price_second);
            convertView.setTag(holder);

        } else {
            holder = (ShopHomeViewHolder) convertView.getTag();
        }

        if (firstItem == null) {

            return null;
        } else {


            // These casts need the image's parent to be a RelativeLayout and the image box's
            // parent to be a LinearLayout in shop_home_item.
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();

            LinearLayout.LayoutParams boxParams = (LinearLayout.LayoutParams) holder.leftImageBox.getLayoutParams();
            // 两列平分宽度
            imageParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 30.0F)) / 2;

            // Box and image get the same height. Trace: on a 1080 px wide screen where dip2px
            // gives 90 px for 30 dp, (1080 − 90) / 2 = 495 px; integer division drops any odd
            // pixel.
            boxParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 30.0F)) / 2;

            // The params are set back so the new heights take effect.
            holder.leftImageBox.setLayoutParams(boxParams);
            holder.leftImage.setLayoutParams(imageParams);
            // The image is requested and displayed at half the screen width less 15 dp, unlike the
            // 30 dp used for the box. Trace: with 1080 px and 45 px for 15 dp, (1080 − 45) / 2 =
            // 517 px. Only the first URL in images is used, so each product needs at least one.
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) firstItem.images.get(0), (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 15.0F)) / 2, 0), holder.leftImage, null, (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 15.0F)) / 2,
                    (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 15.0F)) / 2, null, 0);
            holder.leftName.setText(firstItem.name);
            holder.leftPrice.setText(firstItem.price.format());

            // A new listener per bind ties the click to the product shown now, not the one a
            // recycled row held before.
            holder.leftContainer.setOnClickListener(new ShopHomeFirstClickListener(this, firstItem));
            if (secondItem == null) {

                // INVISIBLE rather than GONE keeps the right half's space, so a lone left product
                // stays at half width.
                holder.rightContainer.setVisibility(View.INVISIBLE);
            } else {

                // Visibility is reset here because a recycled row may have been hidden for a pair
                // without a second product.
                holder.rightContainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();

                LinearLayout.LayoutParams rightBoxParams = (LinearLayout.LayoutParams) holder.rightImageBox.getLayoutParams();
                // The same sizing as the left half, so both cells of a row line up.
                rightImageParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 30.0F)) / 2;

                rightBoxParams.height = (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 30.0F)) / 2;

                holder.rightImageBox.setLayoutParams(rightBoxParams);
                holder.rightImage.setLayoutParams(rightImageParams);

                activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) secondItem.images.get(0), (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 15.0F)) / 2, 0), holder.rightImage, null, (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 15.0F)) / 2,
                        (WeShopShopHomeView.getScreenWidth(shopView) - DensityUtil.dip2px(activity, 15.0F)) / 2, null, 0);
                holder.rightName.setText(secondItem.name);
                holder.rightPrice.setText(secondItem.price.format());

                holder.rightContainer.setOnClickListener(new ShopHomeSecondClickListener(this, secondItem));

            }

        }
        return convertView;
    }

}
