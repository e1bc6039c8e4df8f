/*
 * List adapter over the activity's payItems. Each row inflates checkout_item, shows a logo
 * drawable chosen by payType together with the label, and gets a PayItemClickListener bound to its
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.WeShopPayActivity;

import java.util.ArrayList;

public final class PayItemAdapter extends BaseAdapter {
	final WeShopPayActivity activity;
	private LayoutInflater inflater;
	ArrayList items;
	Context context;

	public PayItemAdapter(WeShopPayActivity activity, Context context) {
		super();
		this.activity = activity;
		// This keeps a reference to the activity's list rather than a copy, so the adapter always
		// reads the current payItems.
		this.items = activity.payItems;
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call; the recycled view argument is ignored.
		View convertView = inflater.inflate(R.layout.checkout_item, null);
		ImageView thumb = (ImageView) convertView.findViewById(R.id.thumb);
		TextView label = (TextView) convertView.findViewById(R.id.name);
		// Types 3, 4 and 5 use fixed drawables paylogo_1, paylogo_2 and paylogo_5. Any other type
		// looks up paylogo_ plus its number, so type 2 shares paylogo_2 with type 4, and a missing
		// name yields identifier 0.
		if(((PayItem) items.get(position)).payType == 3){
			thumb.setImageResource(activity.getResources().getIdentifier("paylogo_1", "drawable", activity.getPackageName()));
		}else if(((PayItem) items.get(position)).payType == 4){
			thumb.setImageResource(activity.getResources().getIdentifier("paylogo_2", "drawable", activity.getPackageName()));
		}else if(((PayItem) items.get(position)).payType == 5){
			thumb.setImageResource(activity.getResources().getIdentifier("paylogo_5", "drawable", activity.getPackageName()));
		}else{
			thumb.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayItem) items.get(position)).payType, "drawable", activity.getPackageName()));
		}
		label.setText(((PayItem) items.get(position)).label);
		convertView.setOnClickListener(new PayItemClickListener(this, position));
		return convertView;
	}
}
