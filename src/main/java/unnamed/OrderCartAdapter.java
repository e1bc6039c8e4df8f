/*
 * List adapter for the order cart that draws each item in one of two row layouts, chosen by the
 * item's name field: an edit layout with name, price and a remark field, or a detail layout with
 * title, quantity, a promotion area, a note and a tag. It reads the owning cart view's remarks,
 * infoMap and optionMap, each keyed by the item's group index. It writes the chosen option back
 * through setSelectedOption while binding. The touch, text and click listeners it creates hold
 * this adapter, which lets them reach the view and selectedPosition.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter extends BaseAdapter
{
  /**
   * Owning cart view, visible in the package so that row listeners such as the click listener can
   * reach its maps and picker.
   */
  final WeShopOrderCartView view;
  private ArrayList items = new ArrayList();
  private BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * Position whose remark field takes focus on the next bind; -1 means that no row requests focus.
   */
  int selectedPosition = -1;

  /**
   * The given list replaces the initial empty list, so it must not be null or getCount throws.
   */
  public OrderCartAdapter(WeShopOrderCartView view, ArrayList items, BaseActivity activity)
  {
    this.view = view;
    this.activity = activity;
    this.items = items;
    this.inflater = LayoutInflater.from(this.activity);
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
    CartItemHolder holder;

    // A fresh row is inflated in the layout the item needs, and its holder is stored as the tag
    // for later reuse.
    if (convertView == null)
    {
      if ((((CartItem)this.items.get(position)).name != null) && (!equals(((CartItem)this.items.get(position)).name)))
      {
        holder = new CartItemHolder(this.view);
        convertView = this.inflater.inflate(R.layout.order_cart_edit_item, null);
        holder.nameView = ((TextView)convertView.findViewById(R.id.cart_item_name));
        holder.priceView = ((TextView)convertView.findViewById(R.id.cart_item_price));
        holder.editView = ((EditText)convertView.findViewById(R.id.cart_item_edit));
      }
      else
      {
        holder = new CartItemHolder(this.view);
        convertView = this.inflater.inflate(R.layout.order_cart_detail_item, null);
        holder.titleView = ((TextView)convertView.findViewById(R.id.cart_item_title));
        holder.quantityView = ((TextView)convertView.findViewById(R.id.order_quantity));
        holder.subtitleView = ((TextView)convertView.findViewById(R.id.cart_item_subtitle));
        holder.detailView = ((TextView)convertView.findViewById(R.id.cart_item_detail));
        convertView.findViewById(R.id.cart_item_view_a);
        convertView.findViewById(R.id.cart_item_view_b);
        holder.tagView = ((TextView)convertView.findViewById(R.id.cart_item_tag));
        holder.noteView = ((TextView)convertView.findViewById(R.id.cart_item_note));
        holder.bottomLayout = ((LinearLayout)convertView.findViewById(R.id.cart_bottom_layout));
        holder.promoLayout = ((RelativeLayout)convertView.findViewById(R.id.cart_promo_layout));
        holder.promoContainer = ((RelativeLayout)convertView.findViewById(R.id.cart_promo_container));
        holder.promoView = ((TextView)convertView.findViewById(R.id.cart_promo));
        holder.promoTextView = ((TextView)convertView.findViewById(R.id.cart_promo_text));
      }

      convertView.setTag(holder);
    }
    else
    {
      holder = (CartItemHolder)convertView.getTag();

      // the recycled row may have the other layout; inflate the one this item needs
      if ((((CartItem)this.items.get(position)).name != null) && (holder.nameView == null))
      {
        // A null nameView marks a holder built for the detail layout, which lacks the name, price
        // and edit views this item needs.
        holder = new CartItemHolder(this.view);
        convertView = this.inflater.inflate(R.layout.order_cart_edit_item, null);
        holder.nameView = ((TextView)convertView.findViewById(R.id.cart_item_name));
        holder.priceView = ((TextView)convertView.findViewById(R.id.cart_item_price));
        holder.editView = ((EditText)convertView.findViewById(R.id.cart_item_edit));
        convertView.setTag(holder);
      }
      else if ((((CartItem)this.items.get(position)).name == null) && (holder.titleView == null))
      {
        // A null titleView likewise marks an edit-layout holder, which lacks the detail views.
        holder = new CartItemHolder(this.view);
        convertView = this.inflater.inflate(R.layout.order_cart_detail_item, null);
        holder.titleView = ((TextView)convertView.findViewById(R.id.cart_item_title));
        holder.quantityView = ((TextView)convertView.findViewById(R.id.order_quantity));
        holder.subtitleView = ((TextView)convertView.findViewById(R.id.cart_item_subtitle));
        holder.detailView = ((TextView)convertView.findViewById(R.id.cart_item_detail));
        convertView.findViewById(R.id.cart_item_view_a);
        convertView.findViewById(R.id.cart_item_view_b);
        holder.tagView = ((TextView)convertView.findViewById(R.id.cart_item_tag));
        holder.noteView = ((TextView)convertView.findViewById(R.id.cart_item_note));
        holder.bottomLayout = ((LinearLayout)convertView.findViewById(R.id.cart_bottom_layout));
        holder.promoLayout = ((RelativeLayout)convertView.findViewById(R.id.cart_promo_layout));
        holder.promoContainer = ((RelativeLayout)convertView.findViewById(R.id.cart_promo_container));
        holder.promoView = ((TextView)convertView.findViewById(R.id.cart_promo));
        holder.promoTextView = ((TextView)convertView.findViewById(R.id.cart_promo_text));
        convertView.setTag(holder);
      }
    }

    CartItem item = (CartItem)this.items.get(position);

    if ((((CartItem)this.items.get(position)).name != null) && (!equals(((CartItem)this.items.get(position)).name)))
    {
      holder.nameView.setText(item.name);
      // The price follows the view's currency symbol with two decimals; for example, 12.5 is shown
      // as 12.50.
      holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.view) + String.format("%.2f", item.price));
      // Each bind installs a new touch listener with the current position, replacing the one left
      // from the row's previous item.
      holder.editView.setOnTouchListener(new CartItemTouchListener(this, position));
      // A recycled row drops the watcher of the group it showed before and shows this group's remark.
      holder.editView.removeTextChangedListener(holder.textWatcher);
      // The text is set before the new watcher is added, so this programmatic change is not
      // reported as a remark edit.
      holder.editView.setText(((CartRemarkInfo) this.view.remarks.get(item.groupIndex)).remark);
      holder.textWatcher = new CartItemTextWatcher(this, item);
      holder.editView.addTextChangedListener(holder.textWatcher);
      // Focus is cleared on every bind and given back only at selectedPosition, so a recycled row
      // does not keep focus from an earlier item.
      holder.editView.clearFocus();

      if ((this.selectedPosition != -1) && (this.selectedPosition == position))
        holder.editView.requestFocus();
    }
    else
    {
      holder.titleView.setText(item.title);
      // The quantity is followed by a suffix string and two spaces.
      holder.quantityView.setText(item.quantity + this.activity.getResources().getString(R.string.quantity_suffix) + "  ");
      holder.subtitleView.setText(item.subtitle);
      holder.detailView.setText(item.detail.format());

      // Set by any enabled option, whatever its type; if none is found, the fallback after the
      // loop fills the promo text.
      boolean optionApplied = false;

      if (item.hasOptions)
      {
        holder.promoContainer.setVisibility(View.VISIBLE);
        // Uses the value of the group's first info entry, so a group with options needs at least
        // one info entry or get(0) throws.
        holder.promoTextView.setText(((CartItemInfo)((ArrayList)this.view.infoMap.get(item.groupIndex)).get(0)).value);

        holder.bottomLayout.setVisibility(View.VISIBLE);

        // The size of the group's option list decides whether the tappable promo layout is shown.
        if (((ArrayList)this.view.optionMap.get(item.groupIndex)).size() > 0)
        {
          holder.promoLayout.setVisibility(View.VISIBLE);

          // Every option is visited and later enabled ones overwrite earlier ones, so the last
          // enabled option of type 0, 1 or 3 sets the text and the selected option; for example,
          // enabled types 1 then 3 end with the type 3 text and the type 3 option's id.
          for (int j = 0; j < ((ArrayList)this.view.optionMap.get(item.groupIndex)).size(); ++j)
          {
            CartOption option = (CartOption)((ArrayList)this.view.optionMap.get(item.groupIndex)).get(j);

            // Disabled options are skipped and leave optionApplied unset.
            if (!option.enabled)
              continue;

            switch (option.type)
            {
            // Type 0 lists the group's info entries in the bottom layout and clears the selected
            // option with -1.
            case 0:
              holder.promoView.setText(this.activity.getResources().getString(R.string.cart_promo_info));
              holder.bottomLayout.setVisibility(View.VISIBLE);
              this.view.renderInfoList((List)this.view.infoMap.get(item.groupIndex), holder.bottomLayout);
              WeShopOrderCartView.setSelectedOption(this.view, -1);
              optionApplied = true;
              break;
            // Types 1 and 3 hide the bottom layout, show the right label with a suffix for their
            // type, and record the option's id as selected.
            case 1:
              holder.bottomLayout.setVisibility(View.GONE);
              holder.promoView.setText(option.rightLabel.text + this.activity.getResources().getString(R.string.cart_promo_suffix_1));
              WeShopOrderCartView.setSelectedOption(this.view, option.id);
              optionApplied = true;
              break;
            // Type 2 and any unknown type count as applied but change no view and no selection.
            case 2:
            default:
              optionApplied = true;
              break;
            case 3:
              holder.bottomLayout.setVisibility(View.GONE);
              holder.promoView.setText(option.rightLabel.text + this.activity.getResources().getString(R.string.cart_promo_suffix_3));
              WeShopOrderCartView.setSelectedOption(this.view, option.id);
              optionApplied = true;
            }

          }

        }
        else
        {
          holder.promoLayout.setVisibility(View.GONE);
        }

        // With no enabled option, a group with more than one info entry still lists them all;
        // otherwise a fixed no-promotion text is shown. For example, two entries are both listed,
        // while a single entry gives the fixed text.
        if (!optionApplied)
        {
          if (((ArrayList)this.view.infoMap.get(item.groupIndex)).size() > 1)
          {
            holder.promoView.setText(this.activity.getResources().getString(R.string.cart_promo_info));
            this.view.renderInfoList((List)this.view.infoMap.get(item.groupIndex), holder.bottomLayout);
          } else {
            holder.promoView.setText(this.activity.getResources().getString(R.string.cart_promo_none));
          }
        }

      }
      else
      {
        // Items without options hide all three promo areas, which also resets rows recycled from
        // an item that had them.
        holder.bottomLayout.setVisibility(View.GONE);
        holder.promoContainer.setVisibility(View.GONE);
        holder.promoLayout.setVisibility(View.GONE);
      }

      // The listener is bound even while the promo layout is hidden, so a click always targets the
      // item now shown in the row.
      holder.promoLayout.setOnClickListener(new CartItemClickListener(this, item));

      // The note and tag are shown only for nonzero flags; hiding them on zero resets recycled
      // rows.
      if (item.noteFlag == 0)
      {
        holder.noteView.setVisibility(View.GONE);
      }
      else
      {
        holder.noteView.setVisibility(View.VISIBLE);
        holder.noteView.setText(item.note);
      }

      if (item.tagFlag == 0)
      {
        holder.tagView.setVisibility(View.GONE);
      }
      else
      {
        holder.tagView.setVisibility(View.VISIBLE);
        holder.tagView.setText(item.tag);
      }
    }

    return convertView;
  }
}
