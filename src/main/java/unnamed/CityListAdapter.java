/*
 * List adapter for the city picker. It draws each AreaItem in cities as a name row and colors the
 * leading rows that hold earlier choices according to the screen's level. On every bind it
 * attaches a fresh CityItemTouchListener and CityItemClickListener for that position. Those
 * listeners and CitySelectLoader reach back through the package-visible view field and the public
 * cities list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
    /**
     * Raw list of AreaItem, replaced by the constructor's list; listeners and CitySelectLoader
     * index it by row position.
     */
    public ArrayList cities = new ArrayList();

    final WeShopSelectCityView view;
    private LayoutInflater inflater;

    public CityListAdapter(WeShopSelectCityView weShopSelectCityView, Context context, ArrayList cities) {
        this.view = weShopSelectCityView;
        this.cities = cities;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public final int getCount() {
        return cities.size();
    }

    public final Object getItem(int position) {
        return this.cities.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        AreaItem item = ((AreaItem) cities.get(position));

        if (item != null) {
            CityItemViewHolder holder = null;

            // A recycled view is reused only when its tag is this holder type; anything else is
            // inflated anew, so the cast below cannot fail.
            if ((convertView == null) || (convertView.getTag() == null)
                    || !(convertView.getTag() instanceof CityItemViewHolder)) {
                holder = new CityItemViewHolder();
                convertView = inflater.inflate(R.layout.listview_city_item, null);
                holder.nameText = ((TextView) convertView.findViewById(R.id.listview_city_name));
                convertView.setTag(holder);
            } else {
                holder = (CityItemViewHolder) convertView.getTag();
            }

            // An empty name leaves the text view unchanged.
            if (!item.name.equals("")) {
                holder.nameText.setText(item.name);
            }
            // Listeners are recreated on every bind because a recycled view may now stand for
            // another position.
            convertView.setOnTouchListener(new CityItemTouchListener(this, position));
            // Level 1 tints row 0; level 2 tints row 0 and shows row 1 at half opacity; every
            // other row and level gets the normal row background. CityItemTouchListener repeats
            // this choice after a press.
            switch (WeShopSelectCityView.getLevel(view)) {
                case 1:
                    if (position == 0) {
                        convertView.setBackgroundResource(R.color.address_select_button_bg_color);
                    } else {
                        convertView.setBackgroundResource(R.color.list_row_bg);
                    }
                    break;
                case 2:
                    if (position == 0) {
                        convertView.setBackgroundResource(R.color.address_select_button_bg_color);
                    } else if (position == 1) {
                        // 同色的半透明背景
                        convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(view).getString(R.color.address_select_button_bg_color).replace("#ff", "#7f")));
                    } else {
                        convertView.setBackgroundResource(R.color.list_row_bg);
                    }
                    break;
                default:
                    convertView.setBackgroundResource(R.color.list_row_bg);
            }
            convertView.setOnClickListener(new CityItemClickListener(this, position));
        }
        return convertView;
    }
}
