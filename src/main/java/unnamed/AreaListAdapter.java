/*
 * Feeds the area picker's list, with each row showing one area's name. Rows are inflated once and
 * then reused through a holder kept in the view's tag, and the item id is simply the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAroundView;

import java.util.ArrayList;

public final class AreaListAdapter
        extends BaseAdapter
{
    private WeShopAroundView aroundView;
    private LayoutInflater inflater;
    private ArrayList areas = new ArrayList();

    public AreaListAdapter(WeShopAroundView aroundView, BaseActivity activity, ArrayList areas)
    {
        this.aroundView = aroundView;
        // The caller's list replaces the empty default and is kept as the same object, so changes
        // the caller makes to it appear once the adapter is notified.
        this.areas = areas;
        this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public final int getCount()
    {
        return this.areas.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.areas.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        AreaItemHolder holder;
        // A recycled view is reused only when its tag is an area holder; a null view, or any other
        // tag, leads to a fresh inflate.
        if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof AreaItemHolder))
        {
            holder = (AreaItemHolder)convertView.getTag();
        }
        else
        {
            convertView = this.inflater.inflate(R.layout.weapp_area_item, null);
            holder = new AreaItemHolder(this.aroundView);
            holder.nameText = ((TextView)convertView.findViewById(R.id.around_area_item_text));
            convertView.setTag(holder);
        }
        AreaItem area = (AreaItem)this.areas.get(position);
        // A null area leaves the row's text unchanged, so a reused row would keep the name of the
        // area it showed before.
        if (area != null) {
            holder.nameText.setText(area.name);
        }
        return convertView;
    }
}
