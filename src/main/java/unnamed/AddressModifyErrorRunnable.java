/*
 * AddressSaveRunnable posts this to the UI handler when an update of an existing receiver returns
 * a failed status. It shows that status's message through the add-address view.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

final class AddressModifyErrorRunnable implements Runnable {

    private AddressSaveRunnable parent;
    private StatusResult result;
    AddressModifyErrorRunnable(AddressSaveRunnable parent, StatusResult result){
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public void run() {
        WeShopReceiverAddressAddView.showMessage(parent.listener.view, 
                WeShopReceiverAddressAddView.getActivity(parent.listener.view),
                result.message);
    }

}
