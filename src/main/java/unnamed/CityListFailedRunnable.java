/*
 * Takes the status message from the held CityListResult and passes it, with the view and its
 * activity, to the static showMessage of WeShopReceiverAddressAddView; the view is reached through
 * parent.listener.view.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

/**
 * Shows the server's status message for a failed city list load. It runs on the UI handler.
 */
final class CityListFailedRunnable implements Runnable {

    private CityListResult cityInfo;
    private CityListLoadRunnable parent;
    
    CityListFailedRunnable(CityListLoadRunnable parent, CityListResult cityInfo){
        this.parent = parent;
        this.cityInfo = cityInfo;
    }
    
    @Override
    public void run() {
        WeShopReceiverAddressAddView.showMessage(parent.listener.view, 
                WeShopReceiverAddressAddView.getActivity(parent.listener.view),
                cityInfo.status.message);
    }
}
