package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopReceiverAddressMgtView;

/**
 * Lists the view's receiver addresses. Every call reads the data from the view again, so the rows
 * follow the current list.
 */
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

    public final Object getItem(int i) {
        return WeShopReceiverAddressMgtView.getAddressData(view).list.get(i);
    }

    public final long getItemId(int i) {
        // The id is just the position, not a stable address id.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ReceiverAddressViewHolder holder = null;

        // A row is inflated only when none is recycled; its views are cached in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.receiver_address_item,
                    null);
            holder = new ReceiverAddressViewHolder(this.view);
            holder.selectArea = (TextView) view.findViewById(R.id.receiver_address_select_area);
            holder.editArea = (TextView) view.findViewById(R.id.receiver_address_item_edit_area);
            holder.nameText = (TextView) view.findViewById(R.id.receiver_address_item_receiver_name);
            holder.addressText = (TextView) view.findViewById(R.id.receiver_address_item_address);
            holder.defaultTag = (TextView) view.findViewById(R.id.receiver_address_is_default);
            view.setTag(holder);
        } else {
            holder = (ReceiverAddressViewHolder) view.getTag();
        }

        ReceiverInfo model = (ReceiverInfo) WeShopReceiverAddressMgtView.getAddressData(this.view).list.get(i);


        // Both branches set visibility because a recycled row may come from an address with a
        // different default state.
        if (model.isDefault) {
            holder.defaultTag.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTag.setVisibility(View.GONE);
        }

        holder.nameText.setText(model.receiverName);
        holder.addressText.setText(model.address);

        // New listeners capture this position on every bind, since a recycled row may have shown
        // another address.
        holder.selectArea.setOnClickListener(new ReceiverAddressSelectListener(this, i));
        holder.editArea.setOnClickListener(new ReceiverAddressEditListener(this, i));

        return view;
    }
}
