/*
 * Adapter that shows a list of ActionItem entries as category cells, each inflated from
 * grid_category_tab_item with a CategoryHolder kept in the cell's tag. The view's selected index
 * sets the text colour: the cell at that position gets text_primary, every other cell gets
 * text_secondary. A tap on a cell's name goes to CategoryClickListener, which reaches back through
 * the package-visible view field to change the selection and refresh it.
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
import cn.zhui.client3660921.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
    /**
     * Package-visible so CategoryClickListener can reach the owning view.
     */
    final CListGridImgTxtView view; 
	private ArrayList items;
    private LayoutInflater inflater;

    public CategoryAdapter(CListGridImgTxtView view, ArrayList items) {
        this.view = view;
		this.items = items;
        inflater = ((LayoutInflater)CListGridImgTxtView.activity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      // The cast requires every non-null entry to be an ActionItem.
      ActionItem item = (ActionItem)this.items.get(position);
      // A null item returns convertView unchanged, which may be null.
      if (item != null)
      {
        CategoryHolder holder;
        // A recycled view is reused only when it carries a holder in its tag; otherwise a fresh
        // cell is inflated.
        if ((convertView != null) && (convertView.getTag() != null))
          holder = (CategoryHolder)convertView.getTag();
        else {
          holder = new CategoryHolder(this);
          convertView = this.inflater.inflate(R.layout.grid_category_tab_item, null);
          holder.name = ((TextView)convertView.findViewById(R.id.category_name));
          holder.icon = ((ImageView)convertView.findViewById(R.id.category_icon));
          convertView.setTag(holder);
        }
        // The colour is set on every bind, so a recycled cell drops the colour it had at its
        // previous position.
        if (CListGridImgTxtView.selectedIndex(this.view) == position) {
        	holder.name.setTextColor(this.view.getResources().getColor(R.color.text_primary));
        }else{
        	holder.name.setTextColor(this.view.getResources().getColor(R.color.text_secondary));
        }
        // Types 10 and 11 pick fixed icons; any other type leaves the icon as it was.
        if (item.type == 10) {
          holder.icon.setImageResource(R.drawable.top);
        }
        else if (item.type == 11) {
          holder.icon.setImageResource(R.drawable.down);
        }

        holder.name.setText(item.title);
        holder.name.setOnClickListener(new CategoryClickListener(this, item));
      }
      return convertView;
    }
}
