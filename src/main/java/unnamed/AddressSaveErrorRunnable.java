/*
 * AddressSaveRunnable posts this to the UI handler when adding a new receiver returns a failed
 * status. It shows the message nested in the result's status through the add-address view.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorRunnable implements Runnable {

    private AddressSaveRunnable parent;
    private AddReceiverResult result;
    AddressSaveErrorRunnable(AddressSaveRunnable parent, AddReceiverResult result){
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public void run() {
        WeShopReceiverAddressAddView.showMessage(parent.listener.view, 
                WeShopReceiverAddressAddView.getActivity(parent.listener.view),
                result.status.message);
    }
}
