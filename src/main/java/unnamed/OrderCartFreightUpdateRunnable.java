package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopOrderCartView;

import java.util.ArrayList;

final class OrderCartFreightUpdateRunnable
    implements Runnable
{

    OrderCartFreightUpdateRunnable(OrderCartFreightRunnable ordercartfreightrunnable, FreightResult freightresult)
    {
        task = ordercartfreightrunnable;
        response = freightresult;
    }

    /**
     * Applies freight quotes to the cart rows and recomputes the displayed total.
     */
    public final void run()
    {
        if(response.status.success)
        {
            for(int i = 0; i < task.listener.view.itemGroups.size(); i++)
            {
                // Only the first item of each group is updated, matched to quotes by type.
                CartItemInfo cartiteminfo = (CartItemInfo)((ArrayList)task.listener.view.itemGroups.get(i)).get(0);
                int j = 0;
                while(j < response.items.size()) 
                {
                    if(cartiteminfo.type == ((FreightItem)response.items.get(j)).type)
                    {
                        switch(((FreightItem)response.items.get(j)).quote.type)
                        {
                        // Types -1 and 0 show a fixed freight label with the message as value.
                        // Type 1 shows the message as label and the fee as value. Other types
                        // change nothing.
                        case -1:
                        case 0:
                            cartiteminfo.name = WeShopOrderCartView.getActivity(task.listener.view).getResources().getString(R.string.cart_freight_fix);
                            cartiteminfo.value = ((FreightItem)response.items.get(j)).quote.message;
                            break;

                        case 1:
                            cartiteminfo.name = ((FreightItem)response.items.get(j)).quote.message;
                            cartiteminfo.value = ((FreightItem)response.items.get(j)).quote.fee.format();
                            break;

                        default:
                            break;
                        }
                    }
                    j++;
                }
            }
            WeShopOrderCartView.getCartAdapter(task.listener.view).notifyDataSetChanged();
            for(int k = 0; k < response.items.size(); k++)
            {
                QuoteResult quoteresult = ((FreightItem)response.items.get(k)).quote;
                // Only positive quote types with a non-empty fee amount reach updateFreight, once
                // per quote. A non-numeric amount makes parseDouble throw.
                if(quoteresult.type > 0 && quoteresult.fee != null && quoteresult.fee.value != null && !quoteresult.fee.value.equals(""))
                    WeShopOrderCartView.updateFreight(task.listener.view, Double.parseDouble(quoteresult.fee.value));
            }
            // Total is goods minus discount plus options plus freight, shown with two decimals
            // after the prefix. For example, 100 - 10 - 5 + 8.5 gives "93.50". The default locale
            // may use a comma separator.
            String s = (new StringBuilder(String.valueOf(WeShopOrderCartView.getCurrencySymbol(task.listener.view)))).append(String.format("%.2f", new Object[] {
                Double.valueOf((WeShopOrderCartView.getGoodsTotal(task.listener.view) - WeShopOrderCartView.getDiscount(task.listener.view)) + WeShopOrderCartView.getOptionTotal(task.listener.view) + WeShopOrderCartView.getFreight(task.listener.view))
            })).toString();
            WeShopOrderCartView.getTotalView(task.listener.view).setText(s);
        } else
        {
            WeShopOrderCartView.showMessage(task.listener.view, WeShopOrderCartView.getActivity(task.listener.view), response.status.message);
        }
    }

    private OrderCartFreightRunnable task;
    private FreightResult response;
}
