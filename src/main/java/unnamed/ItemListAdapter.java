/*
 * Feeds action items to a list of icon-and-label rows in the image viewer. getView reuses a row
 * when its tag holds a ViewHolder, and otherwise inflates a new one. It then fills the row by the
 * item's type: 100 returns to the main screen and 105 reloads the image, each through its own
 * click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.ImageViewerActivity;
import cn.zhui.client3660921.R;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter 
{
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Package-visible, like context, so the click listeners built in getView can reach the
	 * activity and context.
	 */
	final ImageViewerActivity activity;
	Context context;
	
	public ItemListAdapter(ImageViewerActivity viewerActivity, Context context, ArrayList items)
	{
		super();
		this.activity = viewerActivity;
		this.context = context;
		this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only when it is tagged with a ViewHolder. A null view, or one
		// tagged with anything else, is inflated fresh, so the cast below cannot fail.
		if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
			holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.dialogitem, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.label = (TextView)convertView.findViewById(R.id.label);
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Each item is cast to ActionItem, so the list must hold only ActionItem objects or a
		// ClassCastException follows.
		ActionItem item = (ActionItem)this.items.get(position);
		// Types other than 100 and 105 match no case, and the row is returned without setting its
		// icon, label or click listener.
		switch(item.type)
		{
		case 100:
			holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.main));
			holder.label.setText(this.activity.getResources().getString(R.string.backToMain));
			// A new listener is set on every bind, replacing whatever the recycled row had.
			convertView.setOnClickListener(new OpenMainClickListener(ItemListAdapter.this));
			break;
		case 105:
			holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.reloadimage));
			holder.label.setText(this.activity.getResources().getString(R.string.viewImage));
			convertView.setOnClickListener(new LoadImageClickListener(ItemListAdapter.this));
			break;
		}
		return convertView;
	}
}
