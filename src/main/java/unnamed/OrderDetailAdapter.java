/*
 * Turns an order's items into list rows, choosing a row type for each item. An item with a product
 * becomes a product row: image, spec, name, description, price, quantity and up to two action
 * buttons. An item without a product becomes a summary row, whose text comes from the order's info
 * and extra fields rather than from the item. Button taps go to OrderDetailActionListener with the
 * page, and taps on a product row go to OrderItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
{
    /**
     * Package-visible and used for strings, resources and the image loader; OrderItemViewHolder
     * and OrderSummaryViewHolder also receive this adapter.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    private OrderDetailResult data;
    private WeShopOrderDetailPage page;

    /**
     * The order is held by reference, so getCount and getView read its items list each time they
     * run.
     */
    public OrderDetailAdapter(final WeShopOrderDetailPage page, final BaseActivity context, final OrderDetailResult order)
    {
        super();
        this.activity = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = order;
        this.page = page;
    }
    
    public final int getCount() {
        // The count includes product-less entries, and each of those renders as a summary row.
        return this.data.items.size();
    }
    
    public final Object getItem(final int position) {
        return this.data.items.get(position);
    }
    
    public final long getItemId(final int position) {
        // The position serves as the id, so an id names an item only while the list keeps its
        // order.
        return position;
    }
    
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final OrderItem item = (OrderItem)this.data.items.get(position);
        // A null entry binds nothing and returns convertView as passed, which may be null.
        if (item != null) {
            if (item.product != null) {
                OrderItemViewHolder tag;
                // A new row is inflated, and its holder filled, when there is no view to reuse or
                // the view carries no tag.
                if (convertView == null || convertView.getTag() == null) {
                    tag = new OrderItemViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.order_detail_item, null);
                    tag.image = (ImageView)convertView.findViewById(R.id.order_detail_image);
                    tag.specText = (TextView)convertView.findViewById(R.id.order_detail_spec);
                    tag.nameText = (TextView)convertView.findViewById(R.id.order_detail_name);
                    tag.descriptionText = (TextView)convertView.findViewById(R.id.order_detail_desc);
                    tag.priceText = (TextView)convertView.findViewById(R.id.order_detail_price);
                    tag.quantityText = (TextView)convertView.findViewById(R.id.order_quantity);
                    tag.firstActionButton = (TextView)convertView.findViewById(R.id.order_detail_action_first);
                    tag.secondActionButton = (TextView)convertView.findViewById(R.id.order_detail_action_second);
                    
                }
                else {
                	tag = (OrderItemViewHolder)convertView.getTag();
                }
                
                // Loads the item's image into the row through the activity's image loader, using a
                // URL built by ApiClient.
                this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, 0, 0)
                        , tag.image, null, 0, 0, null, 0);
                // Both branches set visibility because a reused row may still carry the previous
                // entry's state. A null or empty spec hides the line.
                if (item.spec == null || item.spec.equals("")) {
                    tag.specText.setVisibility(View.GONE);
                }
                else {
                    tag.specText.setVisibility(View.VISIBLE);
                    tag.specText.setText(item.spec);
                }
                
                tag.nameText.setText(item.name);
                tag.descriptionText.setText(item.description);
                tag.priceText.setText(item.price.format());
                // The quantity follows the prefix string directly. For example, a prefix of Qty:
                // and a quantity of 2 give Qty:2.
                tag.quantityText.setText(this.activity.getString(R.string.order_quantity_prefix) + item.quantity);
                
                // A null actions list hides both buttons. Otherwise a button shows only if its
                // index exists and holds a non-null entry, so a one-action list shows the first
                // button and hides the second.
                if (item.actions != null) {
                    if (item.actions.size() > 0 && item.actions.get(0) != null) {
                        tag.firstActionButton.setVisibility(View.VISIBLE);
                        tag.firstActionButton.setText(((ActionItem)item.actions.get(0)).title);
                        // Types 244 and 245 get the alternate background and a color resource.
                        // Every other type gets white text.
                        if (((ActionItem)item.actions.get(0)).type == 244 || ((ActionItem)item.actions.get(0)).type == 245) {
                        	tag.firstActionButton.setBackgroundResource(R.drawable.order_action_bg_highlight);
                        	tag.firstActionButton.setTextColor(this.activity.getResources().getColor(R.color.text_normal));
                        }
                        else {
                        	tag.firstActionButton.setBackgroundResource(R.drawable.order_action_bg);
                        	tag.firstActionButton.setTextColor(Color.WHITE);
                        }
                        
                        // A new listener is set on each bind so the button acts on this row's
                        // action and not on one left over from a reused row.
                        tag.firstActionButton.setOnClickListener(new OrderDetailActionListener(this.page, (ActionItem) item.actions.get(0)));
                    }
                    else {
                    	tag.firstActionButton.setVisibility(View.GONE);
                    }
                    
                    // The second button follows the same rules as the first, using index 1.
                    if (item.actions.size() > 1 && item.actions.get(1) != null) {
                        tag.secondActionButton.setVisibility(View.VISIBLE);
                        tag.secondActionButton.setText(((ActionItem)item.actions.get(1)).title);
                        if (((ActionItem)item.actions.get(1)).type == 244 || ((ActionItem)item.actions.get(1)).type == 245) {
                        	tag.secondActionButton.setBackgroundResource(R.drawable.order_action_bg_highlight);
                        	tag.secondActionButton.setTextColor(this.activity.getResources().getColor(R.color.text_normal));
                        }
                        else {
                        	tag.secondActionButton.setBackgroundResource(R.drawable.order_action_bg);
                        	tag.secondActionButton.setTextColor(Color.WHITE);
                        }
                        
                        tag.secondActionButton.setOnClickListener(new OrderDetailActionListener(this.page, (ActionItem) item.actions.get(1)));
                    }
                    else {
                    	tag.secondActionButton.setVisibility(View.GONE);
                    }
                    
                }
                else {
                	tag.firstActionButton.setVisibility(View.GONE);
                	tag.secondActionButton.setVisibility(View.GONE);
                }
                
                // Only product rows get a row-level click listener.
                convertView.setOnClickListener(new OrderItemClickListener(this, item));
            }
            else {
                // An item with no product renders the order summary instead of product details.
                OrderSummaryViewHolder summaryTag;
                if (convertView == null || convertView.getTag() == null) {
                    summaryTag = new OrderSummaryViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.order_detail_summary, null);
                    summaryTag.infoFirstText = (TextView)convertView.findViewById(R.id.order_summary_info_1);
                    summaryTag.infoSecondText = (TextView)convertView.findViewById(R.id.order_summary_info_2);
                    summaryTag.infoThirdText = (TextView)convertView.findViewById(R.id.order_summary_info_3);
                    summaryTag.extraFirstText = (TextView)convertView.findViewById(R.id.order_summary_extra_1);
                    summaryTag.extraSecondText = (TextView)convertView.findViewById(R.id.order_summary_extra_2);
                }
                else{
                	summaryTag = (OrderSummaryViewHolder)convertView.getTag();
                }
                
                
                
                // These five texts come from the order and not from the item, so every
                // product-less entry shows the same summary.
                summaryTag.infoFirstText.setText(this.data.info.first);
                summaryTag.infoSecondText.setText(this.data.info.second);
                summaryTag.infoThirdText.setText(this.data.info.third);
                summaryTag.extraFirstText.setText(this.data.extra.first);
                summaryTag.extraSecondText.setText(this.data.extra.second);
            }
        }
        
        return convertView;
    }
}
