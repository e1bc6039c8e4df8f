/*
 * List adapter for the receiver address management screen. It reads the address list from
 * WeShopReceiverAddressMgtView on every call, so the count and rows follow the view's current
 * data. Each row shows the receiver name, the address and the default tag, and gets a select
 * listener and an edit listener for its position. The view and activity fields are package-visible
 * for those listeners.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {
    final WeShopReceiverAddressMgtView view;
    BaseActivity activity;
    private LayoutInflater inflater;

    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView weShopReceiverAddressMgtView, BaseActivity baseActivity) {
        this.view = weShopReceiverAddressMgtView;
        this.activity = baseActivity;
        this.inflater = LayoutInflater.from(activity);

    }

    public final int getCount() {
        return WeShopReceiverAddressMgtView.getAddressData(view).list.size();
    }

    public final Object getItem(int position) {
        return WeShopReceiverAddressMgtView.getAddressData(view).list.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ReceiverAddressViewHolder holder = null;

        // A holder is built only when inflating; a recycled view is expected to carry the holder
        // set here as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.receiver_address_item,
                    null);
            holder = new ReceiverAddressViewHolder(this.view);
            holder.selectArea = (TextView) convertView.findViewById(R.id.receiver_address_select_area);
            holder.editArea = (TextView) convertView.findViewById(R.id.receiver_address_item_edit_area);
            holder.nameText = (TextView) convertView.findViewById(R.id.receiver_address_item_receiver_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.receiver_address_item_address);
            holder.defaultTag = (TextView) convertView.findViewById(R.id.receiver_address_is_default);
            convertView.setTag(holder);
        } else {
            holder = (ReceiverAddressViewHolder) convertView.getTag();
        }

        // Rows are cast to ReceiverInfo, so the list must hold only that type.
        ReceiverInfo model = (ReceiverInfo) WeShopReceiverAddressMgtView.getAddressData(this.view).list.get(position);


        // Both branches set visibility, so a recycled row never keeps the tag state of the address
        // it showed before.
        if (model.isDefault) {
            holder.defaultTag.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTag.setVisibility(View.GONE);
        }

        holder.nameText.setText(model.receiverName);
        holder.addressText.setText(model.address);

        // New listeners on each bind tie both areas to the current position, not to the one the
        // view was first built for.
        holder.selectArea.setOnClickListener(new ReceiverAddressSelectListener(this, position));
        holder.editArea.setOnClickListener(new ReceiverAddressEditListener(this, position));

        return convertView;
    }
}
