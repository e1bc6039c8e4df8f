/*
 * List adapter that shows each cart option in its list as one text row. getView reuses the holder
 * of a recycled row or inflates and tags a fresh one, then builds the label from the option's
 * type: type 1 formats both labels, type 3 only the right label, and type 0 shows a fixed string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartSummaryAdapter extends BaseAdapter
{
  private WeShopOrderCartView view;
  private ArrayList items;
  private Context context;
  private LayoutInflater inflater;

  public CartSummaryAdapter(WeShopOrderCartView view, Context context, ArrayList items)
  {
    this.view = view;
    this.items = items;
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CartOption option = (CartOption)this.items.get(position);
    CartSummaryHolder holder;
    // A recycled row already carries its holder as the view tag, so only a fresh row is inflated
    // and tagged.
    if (convertView == null)
    {
      holder = new CartSummaryHolder(this.view);
      convertView = this.inflater.inflate(R.layout.cart_option_item, null);
      holder.nameView = ((TextView)convertView.findViewById(R.id.item_label));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CartSummaryHolder)convertView.getTag();
    }

    holder.nameView = ((TextView)convertView.findViewById(R.id.item_label));

    // Types other than 0, 1 and 3 leave the text as it was, so a fresh row keeps the layout's
    // default and a recycled row keeps its earlier label; for example, a type 2 option shows the
    // previous option's text.
    if (option.type == 1)
      holder.nameView.setText(String.format(this.view.getResources().getString(R.string.cart_option_format_1), option.leftLabel.text, option.rightLabel.text));
    else if (option.type == 3)
      holder.nameView.setText(String.format(this.view.getResources().getString(R.string.cart_option_format_3), option.rightLabel.text));
    else if (option.type == 0)
      holder.nameView.setText(this.context.getResources().getString(R.string.cart_option_type0));

    return convertView;
  }
}
