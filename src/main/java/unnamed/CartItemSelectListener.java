/*
 * Handles a tap on one option in a cart row's option dialog. It records the choice in that row's
 * CartItemState and moves the option price from the previously selected option to the tapped one.
 * It then redraws the cart list, closes the dialog and rewrites the order total. The row index
 * given to the constructor picks both the option list and the item state, and the tap position
 * picks the option inside that list, so optionLists and itemStates must be indexed alike.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartItemSelectListener implements AdapterView.OnItemClickListener {
    private Dialog dialog;
    /**
     * Index of the cart row whose options the dialog lists; it is not the tap position that
     * onItemClick receives.
     */
    private int position;
    private WeShopOrderCartView cartView;

    public CartItemSelectListener(WeShopOrderCartView cartView, int position, Dialog dialog) {
        this.cartView = cartView;
        this.position = position;
        this.dialog = dialog;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // An option with quantity 0 clears the row's selection (id -1, unchecked); any other
        // option stores its id and checks the row.
        if (((CartOptionItem) ((ArrayList) cartView.optionLists.get(this.position)).get(position)).quantity != 0) {
            ((CartItemState) cartView.itemStates.get(this.position)).selectedId = ((CartOptionItem) ((ArrayList) cartView.optionLists.get(this.position)).get(position)).id;
            ((CartItemState) cartView.itemStates.get(this.position)).checked = true;
        } else {
            ((CartItemState) cartView.itemStates.get(this.position)).selectedId = -1;
            ((CartItemState) cartView.itemStates.get(this.position)).checked = false;
        }
        // take the price of the previously selected option back out
        for (int i = 0; i < ((ArrayList) cartView.optionLists.get(this.position)).size(); i++) {
            if (((CartOptionItem) ((ArrayList) cartView.optionLists.get(this.position)).get(i)).selected) {
                WeShopOrderCartView.subtractOptionPrice(cartView, Double.parseDouble(((CartOptionItem) ((ArrayList) cartView.optionLists.get(this.position)).get(i)).price.value));
            }
            ((CartOptionItem) ((ArrayList) cartView.optionLists.get(this.position)).get(i)).selected = false;
        }
        // This runs after the loop, so the tapped option's price counts once even when it was
        // already selected, because the loop took that price out first.
        WeShopOrderCartView.addOptionPrice(cartView, Double.parseDouble(((CartOptionItem) ((ArrayList) cartView.optionLists.get(this.position)).get(position)).price.value));
        ((CartOptionItem) ((ArrayList) cartView.optionLists.get(this.position)).get(position)).selected = true;
        // The cart rows are redrawn from the updated states and selected flags.
        WeShopOrderCartView.getCartAdapter(cartView).notifyDataSetChanged();
        this.dialog.dismiss();
        // Total is goods minus discount plus options plus freight, floored at zero: 50 - 60 + 5 + 0 shows 0.00.
        if (WeShopOrderCartView.getGoodsTotal(cartView) - WeShopOrderCartView.getDiscount(cartView) + WeShopOrderCartView.getOptionTotal(cartView) + WeShopOrderCartView.getFreight(cartView) > 0) {
            // %.2f gives two decimal places, e.g. a sum of 12.5 shows as the currency symbol
            // followed by 12.50.
            WeShopOrderCartView.getTotalView(cartView).setText(WeShopOrderCartView.getCurrencySymbol(cartView) + String.format("%.2f", (WeShopOrderCartView.getGoodsTotal(cartView) - WeShopOrderCartView.getDiscount(cartView) + WeShopOrderCartView.getOptionTotal(cartView) + WeShopOrderCartView.getFreight(cartView))));
        } else {
            WeShopOrderCartView.getTotalView(cartView).setText(WeShopOrderCartView.getCurrencySymbol(cartView) + String.format("%.2f", 0.0));
        }
    }
}
