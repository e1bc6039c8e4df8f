/*
 * Binds a list of OrderItem coupons to rows in MyCouponActivity, picking one of three layouts from
 * the item's type and couponId. Types 1 and 3 use the compact layout when couponId is 0 and the
 * detail layout otherwise. Type 2 uses the simple layout when couponId is 0 and the same detail
 * layout otherwise. Detail rows get fresh use and detail click listeners, which call back into the
 * activity through this adapter's activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.MyCouponActivity;
import cn.zhui.client3660921.R;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners created in getView can reach the activity.
	 */
	final MyCouponActivity activity;
	
	/**
	 * Raw list; getView casts each element to OrderItem, so any other element type fails with
	 * ClassCastException when its row is built.
	 */
	private ArrayList items;
	
	private Context context;
	private LayoutInflater inflater;

	public CouponAdapter(MyCouponActivity activity,
			Context context, ArrayList items) {
		super();

		this.activity = activity;

		this.items = items;
		this.context = context;

		// Created once and reused for every row inflation.
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is just the position, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Two values decide the row: type picks the icon family, and couponId picks the compact or
		// the detailed layout.
		OrderItem data = (OrderItem) items.get(position);
		int dataType = data.type;
		switch (dataType) {
		case 1:
		case 3:
			// Compact row without action buttons
			if(data.couponId == 0){
				CouponViewHolder holder;
				// The list mixes three holder types, so a recycled view is reused only if its tag
				// is this exact holder class; otherwise a fresh compact row is inflated.
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof CouponViewHolder)) {
					holder = new CouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_item_compact, null);
					
					holder.icon = (ImageView) convertView.findViewById(R.id.item1);
					
					holder.titleView = (TextView) convertView.findViewById(R.id.orderTypeName);
					holder.subtitleView = (TextView) convertView.findViewById(R.id.shopName);
					holder.priceView = (TextView) convertView.findViewById(R.id.finiPrice);
					holder.dateView = (TextView) convertView.findViewById(R.id.selectshopmessageread);
					convertView.setTag(holder);
				} else {
					holder = (CouponViewHolder) convertView.getTag();
				}
				
				holder.titleView.setText(data.title);
				
				if(data.shop != null){
					holder.subtitleView.setText(data.shop.getName());					
				}
				
				// Price info is shown only when priceInfo exists and hidden otherwise, so a
				// recycled row never keeps a stale value here.
				if(data.priceInfo != null){
					holder.priceView.setVisibility(View.VISIBLE);
					holder.priceView.setText(String.format(activity.getResources().getString(R.string.coupon_price_info_format), data.priceInfo.value));					
				}else{
					holder.priceView.setVisibility(View.GONE);
				}
				
				// With a date range, every hyphen in the start and end strings becomes a dot and
				// the two are joined by one hyphen, so a-b-c and x-y-z read as a.b.c-x.y.z after
				// the prefix. Without a range, the prefix is followed by the unlimited text.
				if(data.hasDateRange){
					holder.dateView.setText(context.getResources().getString(R.string.coupon_validity_prefix)+ data.startDate.replace("-", ".") + "-" + data.endDate.replace("-", "."));
				} else{
					holder.dateView.setText(context.getResources().getString(R.string.coupon_validity_prefix)+context.getResources().getString(R.string.coupon_validity_unlimited));
				}
				
				// Only types 1 and 3 reach this branch, so one of these two icons is always set.
				if(data.type == 1){
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_type1));
				}else if(data.type == 3){
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_type3));
				}
			}
			else {
				DetailCouponViewHolder holder;
				// The same tag check as the compact branch, so a compact or simple row is never
				// rebound as a detail row.
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof DetailCouponViewHolder)) {
					holder = new DetailCouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_item_detail, null);
					holder.icon = (ImageView) convertView.findViewById(R.id.item1);
					holder.titleView = (TextView) convertView.findViewById(R.id.orderTypeName);
					holder.subtitleView = (TextView) convertView.findViewById(R.id.shopName);
					
					holder.priceView = (TextView) convertView.findViewById(R.id.finiPrice);
					holder.validView = (TextView) convertView.findViewById(R.id.factPrice);
					holder.useButton = (TextView) convertView.findViewById(R.id.evaluation);
					holder.detailButton = (TextView) convertView.findViewById(R.id.orderTotal);
					holder.hintView = (TextView) convertView.findViewById(R.id.factPrice1);
					convertView.setTag(holder);
				} else {
					holder = (DetailCouponViewHolder) convertView.getTag();
				}
				
				holder.titleView.setText(data.title);
				
				if(data.type == 1){
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_type1));
				}
				else if(data.type == 3){
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_type3));
				}
				
				// A row recycled from a type 2 detailed coupon had its subtitle hidden.
				holder.subtitleView.setVisibility(View.VISIBLE);
				if(data.shop != null){
					holder.subtitleView.setText(data.shop.getName());					
				}
				
				// The format string takes the price and its unit as its two arguments.
				holder.priceView.setText(String.format(activity.getResources().getString(R.string.coupon_price_format), data.price, data.priceUnit));
				
				// The validity text is written only when it is non-null and non-empty.
				if(data.validText != null && !data.validText.equals("")){
					holder.validView.setText(data.validText);
				}
				
				if(data.priceInfo != null){
					holder.hintView.setVisibility(View.VISIBLE);
					holder.hintView.setText(String.format(activity.getResources().getString(R.string.coupon_price_info_format), data.priceInfo.value));					
				}else{
					holder.hintView.setVisibility(View.GONE);
				}
				
				// New listeners are attached on every bind, so a recycled row acts on the item it
				// now shows, not on the one it was first built for.
				holder.useButton.setOnClickListener(new CouponUseClickListener(this, data));
				
				holder.detailButton.setOnClickListener(new CouponDetailClickListener(this, data));
			}
			break;
		// Type 2 rows always show the type 2 icon and never show price info in their compact form.
		case 2:
			// Compact row without action buttons
			if(data.couponId == 0){
				SimpleCouponViewHolder holder;
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof SimpleCouponViewHolder)) {
					holder = new SimpleCouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_item_simple, null);
					
					holder.icon = (ImageView) convertView.findViewById(R.id.item1);
					holder.titleView = (TextView) convertView.findViewById(R.id.orderTypeName);
					// In the simple layout the validity line goes into subtitleView, which is
					// bound to the same view id the compact layout uses for its date.
					holder.subtitleView = (TextView) convertView.findViewById(R.id.selectshopmessageread);
					convertView.setTag(holder);
				} else {
					holder = (SimpleCouponViewHolder) convertView.getTag();
				}
				
				holder.titleView.setText(data.title);
				
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_type2));
				
				if(data.hasDateRange){
					holder.subtitleView.setText(context.getResources().getString(R.string.coupon_validity_prefix)+ data.startDate.replace("-", ".") + "-" + data.endDate.replace("-", "."));
				} else{
					holder.subtitleView.setText(context.getResources().getString(R.string.coupon_validity_prefix)+context.getResources().getString(R.string.coupon_validity_unlimited));
				}
			}
			else{
				DetailCouponViewHolder holder;
				if (convertView == null || convertView.getTag() == null
						|| !(convertView.getTag() instanceof DetailCouponViewHolder)) {
					holder = new DetailCouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.coupon_item_detail, null);
					
					holder.icon = (ImageView) convertView.findViewById(R.id.item1);
					holder.titleView = (TextView) convertView.findViewById(R.id.orderTypeName);
					
					holder.subtitleView = (TextView) convertView.findViewById(R.id.shopName);
					
					holder.priceView = (TextView) convertView.findViewById(R.id.finiPrice);
					holder.validView = (TextView) convertView.findViewById(R.id.factPrice);
					holder.useButton = (TextView) convertView.findViewById(R.id.evaluation);
					holder.detailButton = (TextView) convertView.findViewById(R.id.orderTotal);
					holder.hintView = (TextView) convertView.findViewById(R.id.factPrice1);
					convertView.setTag(holder);
				} else {
					holder = (DetailCouponViewHolder) convertView.getTag();
				}
				
				// Type 2 detail rows share the detail layout with types 1 and 3, so the hint and
				// shop subtitle that those types show are hidden here on every bind.
				holder.hintView.setVisibility(View.GONE);
				holder.subtitleView.setVisibility(View.GONE);
				
				holder.titleView.setText(data.title);
				
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_icon_type2));				
				
				if(data.shop != null){
					holder.subtitleView.setText(data.shop.getName());					
				}
				
				holder.priceView.setText(String.format(activity.getResources().getString(R.string.coupon_price_format), data.price, data.priceUnit));
				
				if(data.validText != null && !data.validText.equals("")){
					holder.validView.setText(data.validText);
				}

				// Type 2 detail rows use their own pair of listeners instead of the ones attached
				// for types 1 and 3.
				holder.useButton.setOnClickListener(new SimpleCouponUseClickListener(this, data));
				
				holder.detailButton.setOnClickListener(new SimpleCouponDetailClickListener(this, data));
			}
			break;
		}
		
		return convertView;
	}

}
