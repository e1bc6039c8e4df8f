package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGridView;

import java.util.ArrayList;

/**
 * Adapter for the row of action titles. The row at the view's selected index is highlighted.
 */
public final class GridTextAdapter extends BaseAdapter {
    final CListGridView gridView;
    private ArrayList items;
    private LayoutInflater inflater;

    public GridTextAdapter(CListGridView grid, ArrayList items) {

        this.gridView = grid;
        this.items = items;
        inflater = (LayoutInflater) CListGridView.getActivity(this.gridView).getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Use the array index as a unique id.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionItem actionItem = (ActionItem) items.get(position);
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ItemViewHolder holder;

        // A null action returns the recycled view unchanged, which may itself be null.
        if (actionItem == null) {
            return convertView;
        }
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it.
        if (convertView == null || convertView.getTag() == null) {
            // A recycled view without a holder tag is treated like no view, and a fresh row is
            // inflated.
            holder = new ItemViewHolder(this);

            convertView = inflater.inflate(R.layout.gridtext, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imgAct);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView and the ImageView.
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Colour is set on both branches because recycled rows keep whatever colour they last had.
        if (CListGridView.getSelectedIndex(this.gridView) == position) {
            holder.titleView.setTextColor(this.gridView.getResources().getColor(R.color.action_text_hl));
        } else {
            holder.titleView.setTextColor(this.gridView.getResources().getColor(R.color.action_text));
        }
        // Type 10 shows a radio icon and 11 a checkbox, both unchecked. Any other type leaves the
        // recycled icon as it was.
        if (actionItem.selectType == 10) {
            holder.iconView.setImageResource(R.drawable.radio_off);
        } else if (actionItem.selectType == 11) {
            holder.iconView.setImageResource(R.drawable.checkbox_off);
        }
        holder.titleView.setText(actionItem.title);
        // Only the title text is clickable, not the whole row.
        holder.titleView.setOnClickListener(new GridTextClickListener(this, actionItem));
        return convertView;
    }
}
