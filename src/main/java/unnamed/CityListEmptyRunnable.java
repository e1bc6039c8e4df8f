/*
 * Posted to the UI handler when the city list has no children. It posts CityListEmptyToastRunnable
 * in turn, so the message appears only after a second pass through the handler.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

final class CityListEmptyRunnable implements Runnable {

    final CityListLoadRunnable parent;
    
    CityListEmptyRunnable(CityListLoadRunnable parent){
        this.parent = parent;
    }
    
    @Override
    public void run() {
        WeShopReceiverAddressAddView.getUiHandler(parent.listener.view)
            .post(new CityListEmptyToastRunnable(this));
    }
}
