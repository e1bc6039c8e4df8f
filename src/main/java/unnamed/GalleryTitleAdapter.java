/*
 * Supplies title views for the gallery's action items. The currently selected index is
 * highlighted, and item types 10 and 11 get a type icon. Clicking a title makes it the gallery's
 * selected item and reloads the gallery.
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
import cn.zhui.client3660921.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryTitleAdapter extends BaseAdapter 
{
	/**
	 * Package-visible so TitleClickListener can reach the gallery.
	 */
	final CListGalleryView gallery;
	private ArrayList items;
	private LayoutInflater inflater;
	public GalleryTitleAdapter(CListGalleryView gallery,ArrayList items) 
    {
		this.gallery = gallery;
		this.items = items;
    	inflater = (LayoutInflater)CListGalleryView.getActivity(this.gallery).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	@Override
	public final int getCount() 
	{
		return this.items.size();
	}
	@Override
	public final Object getItem(int position) {return this.items.get(position);}
	@Override
	public final long getItemId(int position) {return position;}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		ActionItem entry = (ActionItem)items.get(position);
		// A null entry returns the convertView unchanged, which may itself be null.
		if(entry!=null)
		{
			TitleHolder holder;
			// One layout serves every title, so any tagged view is reused without checking the
			// tag's type.
			if(v==null||v.getTag()==null)
			{			
				holder = new TitleHolder(this); 
				v = inflater.inflate(R.layout.big_title, null);
				holder.title = (TextView)v.findViewById(R.id.big_item_title);
				holder.typeIcon = (ImageView)v.findViewById(R.id.big_item_type);
				v.setTag(holder);
			}
			else
			{
				holder = (TitleHolder)v.getTag();
			}

			// Both colours are set explicitly, because a recycled view may still carry the
			// highlight of another position.
			if(CListGalleryView.getSelectedIndex(this.gallery)==position)
			{
				holder.title.setTextColor(this.gallery.getResources().getColor(R.color.orange));
			}
			else
			{
				holder.title.setTextColor(this.gallery.getResources().getColor(R.color.white));
			}
			// Only item types 10 and 11 set an icon; any other clears the one a recycled title shows.
			if(entry.selectType==10)
			{
				holder.typeIcon.setImageResource(R.drawable.gallery_item_type);
			}
			else if(entry.selectType==11)
			{
				holder.typeIcon.setImageResource(R.drawable.gallery_item_type1);
			}
			else
			{
				holder.typeIcon.setImageDrawable(null);
			}
			holder.title.setText(entry.title);
			// The listener is rebound each time so a recycled title selects the entry it now
			// shows.
			holder.title.setOnClickListener(new TitleClickListener(this,entry));
		}
        return v;
    }
}
