/*
 * Submits the receiver shown in the address detail view. A click shows the loading dialog and runs
 * AddressDetailSubmitRunnable on a new thread, which closes the dialog when it finishes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopReceiverAddressDetailView;

public final class AddressDetailSubmitClickListener implements View.OnClickListener {

    final WeShopReceiverAddressDetailView view; 
    
    public AddressDetailSubmitClickListener(WeShopReceiverAddressDetailView view){
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        new Thread(new AddressDetailSubmitRunnable(this)).start();
    }
}
