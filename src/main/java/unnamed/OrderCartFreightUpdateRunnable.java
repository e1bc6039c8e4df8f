/*
 * Applies a freight result to the cart on the UI thread. It rewrites the freight label and value
 * of each item group whose first entry has a matching type, and refreshes the adapter. It then
 * passes each positive-type quote that has a fee to the view's freight and redraws the total. A
 * failed status only shows the server message.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopOrderCartView;

import java.util.ArrayList;

final class OrderCartFreightUpdateRunnable
    implements Runnable
{

    OrderCartFreightUpdateRunnable(OrderCartFreightRunnable task, FreightResult response)
    {
        this.task = task;
        this.response = response;
    }

    public final void run()
    {
        if(response.status.success)
        {
            for(int i = 0; i < task.listener.view.itemGroups.size(); i++)
            {
                // Only the first entry of each item group is compared, by type, with every freight
                // item. Several freight items of the same type would each overwrite it in turn.
                CartItemInfo itemInfo = (CartItemInfo)((ArrayList)task.listener.view.itemGroups.get(i)).get(0);
                int j = 0;
                while(j < response.items.size()) 
                {
                    if(itemInfo.type == ((FreightItem)response.items.get(j)).type)
                    {
                        // Quote types -1 and 0 show the fixed-freight label with the quote message
                        // as the value. Type 1 shows the message as the label and the formatted
                        // fee as the value. Any other type leaves the entry unchanged.
                        switch(((FreightItem)response.items.get(j)).quote.type)
                        {
                        case -1:
                        case 0:
                            itemInfo.name = WeShopOrderCartView.getActivity(task.listener.view).getResources().getString(R.string.cart_freight_fix);
                            itemInfo.value = ((FreightItem)response.items.get(j)).quote.message;
                            break;

                        case 1:
                            itemInfo.name = ((FreightItem)response.items.get(j)).quote.message;
                            itemInfo.value = ((FreightItem)response.items.get(j)).quote.fee.format();
                            break;

                        default:
                            break;
                        }
                    }
                    j++;
                }
            }
            // The adapter is refreshed once, after every group has been rewritten.
            WeShopOrderCartView.getCartAdapter(task.listener.view).notifyDataSetChanged();
            // updateFreight is called once for each quote with a type above 0 and a non-empty fee
            // value. For example, a type-1 quote with fee "8.5" passes 8.5.
            for(int k = 0; k < response.items.size(); k++)
            {
                QuoteResult quote = ((FreightItem)response.items.get(k)).quote;
                if(quote.type > 0 && quote.fee != null && quote.fee.value != null && !quote.fee.value.equals(""))
                    WeShopOrderCartView.updateFreight(task.listener.view, Double.parseDouble(quote.fee.value));
            }
            // Total is goods minus discount plus options plus freight, shown with two decimals
            // after the prefix. For example, 100 - 10 - 5 + 8.5 gives "93.50". The default locale
            // may use a comma separator.
            WeShopOrderCartView.getTotalView(task.listener.view).setText(WeShopOrderCartView.getCurrencySymbol(task.listener.view) + String.format("%.2f",
                (WeShopOrderCartView.getGoodsTotal(task.listener.view) - WeShopOrderCartView.getDiscount(task.listener.view)) + WeShopOrderCartView.getOptionTotal(task.listener.view) + WeShopOrderCartView.getFreight(task.listener.view)
            ));
        } else
        {
            // On a failed status, no item or total is changed.
            WeShopOrderCartView.showMessage(task.listener.view, WeShopOrderCartView.getActivity(task.listener.view), response.status.message);
        }
    }

    private OrderCartFreightRunnable task;
    private FreightResult response;
}
