/*
 * Opens the region picker from the add-address form. A click shows the form's loading dialog and
 * starts CityListLoadRunnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

public final class AddressCityClickListener implements View.OnClickListener {

    final WeShopReceiverAddressAddView view;
    
    public AddressCityClickListener(WeShopReceiverAddressAddView view){
        this.view = view;
    }
    
    @Override
    public void onClick(View v) { 
        view.loadingDialog.show();
        new Thread(new CityListLoadRunnable(this)).start();
    }
}
