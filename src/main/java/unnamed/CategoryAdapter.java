package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * Category tabs built from a list of ActionItem. The entry at the view's selected index gets the
 * primary text colour.
 */
public final class CategoryAdapter extends BaseAdapter {
    final CListGridImgTxtView view; 
	private ArrayList items;
    private LayoutInflater inflater;

    public CategoryAdapter(CListGridImgTxtView view, ArrayList paramArrayList) {
        this.view = view;
		items = paramArrayList;
        inflater = ((LayoutInflater)CListGridImgTxtView.activity(view).getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      ActionItem localActionItem = (ActionItem)this.items.get(paramInt);
      // A null item returns paramView unchanged, which may be null.
      if (localActionItem != null)
      {
        CategoryHolder localmU;
        // Any tagged recycled view is assumed to carry a CategoryHolder.
        if ((paramView != null) && (paramView.getTag() != null))
          localmU = (CategoryHolder)paramView.getTag();
        else {
          localmU = new CategoryHolder(this);
          paramView = this.inflater.inflate(R.layout.grid_category_tab_item, null);
          localmU.name = ((TextView)paramView.findViewById(2131361877));
          localmU.icon = ((ImageView)paramView.findViewById(2131362017));
          paramView.setTag(localmU);
        }
        if (CListGridImgTxtView.selectedIndex(this.view) == paramInt) {
        	localmU.name.setTextColor(this.view.getResources().getColor(R.color.text_primary));
        }else{
        	localmU.name.setTextColor(this.view.getResources().getColor(R.color.text_secondary));
        }
        // Type 10 shows the top icon and type 11 the down icon. Other types leave the icon
        // untouched, so a recycled view keeps its previous icon.
        if (localActionItem.type == 10) {
          localmU.icon.setImageResource(R.drawable.top);
        }
        else if (localActionItem.type == 11) {
          localmU.icon.setImageResource(R.drawable.down);
        }

        localmU.name.setText(localActionItem.title);
        // The click is bound to the name text, not the whole cell.
        localmU.name.setOnClickListener(new CategoryClickListener(this, localActionItem));
      }
      return paramView;
    }
}
