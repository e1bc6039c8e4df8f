/*
 * Shows the city_list_empty message through the add-address view. It reaches that view through
 * CityListEmptyRunnable, CityListLoadRunnable and AddressCityClickListener, and is the last step
 * of the empty-list path.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

final class CityListEmptyToastRunnable implements Runnable {

    private CityListEmptyRunnable parent;
    
    CityListEmptyToastRunnable(CityListEmptyRunnable parent){
        this.parent = parent;
    }
    
    @Override
    public void run() {
        WeShopReceiverAddressAddView.showMessage(parent.parent.listener.view, 
                WeShopReceiverAddressAddView.getActivity(parent.parent.listener.view), 
                parent.parent.listener.view.getResources().getString(R.string.city_list_empty));
    }
}
