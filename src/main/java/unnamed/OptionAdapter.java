/*
 * Builds the rows of OptionListActivity's option menu. Each row shows an OptionItem label and a
 * menu icon looked up by name. It also gets a click listener chosen by the item's optionId and a
 * touch listener that knows its position. The activity's shiftMenuIcons flag changes which icon
 * name each position maps to.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.OptionListActivity;
import cn.zhui.client3660921.R;

import java.util.ArrayList;

public final class OptionAdapter extends BaseAdapter {

	ArrayList items = new ArrayList();

	final OptionListActivity activity;
	
	private LayoutInflater inflater;

	public OptionAdapter(OptionListActivity activity,
			Context context, ArrayList items) {
		super();

		this.activity = activity;

		this.items = items;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
		// Ids come from optionId rather than from position, so they match the click switch in
		// getView.
		return ((OptionItem) items.get(position)).optionId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OptionItem item = (OptionItem) items.get(position);
		// A null item returns the recycled view unchanged.
		if (item != null) {
			OptionViewHolder holder;
			// Only one layout is used here, so any tagged recycled view can be reused.
			if (convertView == null || convertView.getTag() == null) {
				holder = new OptionViewHolder(this);
				convertView = this.inflater.inflate(R.layout.option_list_item, null);
				holder.title = ((TextView) convertView.findViewById(R.id.title));
				holder.icon = ((ImageView) convertView.findViewById(R.id.image));
				convertView.setTag(holder);
			} else {
				holder = (OptionViewHolder) convertView.getTag();
			}
			
			holder.title.setText(item.label);
			 // Without shifting, position n loads icon_menu followed by n. With shifting, position
			 // 0 still loads icon_menu0 while positions 1 to 5 load the next number, so position 2
			 // loads icon_menu3 and icon_menu1 is skipped. In the shifted case, positions above 5
			 // get no new icon.
			 if (!this.activity.shiftMenuIcons){
				holder.icon.setImageResource(AppUtil.getDrawableId(activity, "icon_menu"+position));
			 }else{
			switch(position){
			case 0:
				holder.icon.setImageResource(AppUtil.getDrawableId(activity, "icon_menu"+position));	
				 break;
			case 1:
				holder.icon.setImageResource(AppUtil.getDrawableId(activity, "icon_menu"+(position+1)));
				 break;
			case 2:
				holder.icon.setImageResource(AppUtil.getDrawableId(activity, "icon_menu"+(position+1)));
				 break;
			case 3:
				holder.icon.setImageResource(AppUtil.getDrawableId(activity, "icon_menu"+(position+1)));
				 break;
			case 4:
				holder.icon.setImageResource(AppUtil.getDrawableId(activity, "icon_menu"+(position+1)));
				 break;
			case 5:
				holder.icon.setImageResource(AppUtil.getDrawableId(activity, "icon_menu"+(position+1)));
				 break;
			}}
			
			// Each optionId from 1 to 7 maps to one listener; other ids set no click listener.
			switch (item.optionId) {
			case 1:
				convertView.setOnClickListener(new UserInfoOpenListener(this));
				break;
			case 2:
				convertView.setOnClickListener(new HomeOpenListener(this));
				break;
			case 3:
				convertView.setOnClickListener(new UpdateCheckClickListener(this));
				break;
			case 4:
				convertView.setOnClickListener(new SettingsOpenListener(this));
				break;
			case 5:
				convertView.setOnClickListener(new AccountDialogClickListener(this));
				break;
			case 6:
				convertView.setOnClickListener(new OptionListCloseListener(this));
				break;	
			case 7:	
				convertView.setOnClickListener(new LogoutClickListener(this));
				break;	
			}
			// The touch listener is given the row position, while the click listeners take only
			// the adapter.
			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			// The list background is set again for every bound row, not just once.
			this.activity.listView.setBackgroundResource(R.drawable.option_list_bg);
		}

		return convertView;
	}
}
