/*
 * Runs on a background thread and sends the detail view's ReceiverInfo through
 * ApiClient.updateReceiver. On success the activity closes with result code 10003. A failed status
 * posts AddressDetailErrorRunnable to the UI handler, and an exception shows the network error
 * message.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopReceiverAddressDetailView;

final class AddressDetailSubmitRunnable implements Runnable {

    final AddressDetailSubmitClickListener listener; 
    
    AddressDetailSubmitRunnable(AddressDetailSubmitClickListener listener){
        this.listener = listener;
    }
    
    @Override
    public void run() {
        // The receiver is marked as default before sending, whatever its flag was before.
        WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault = true;
        
        try {
            StatusResult result = ApiClient.updateReceiver(
                    WeShopReceiverAddressDetailView.getActivity(listener.view),
                    WeShopReceiverAddressDetailView.getReceiverInfo(listener.view));
            if (!result.success){
                WeShopReceiverAddressDetailView.getUiHandler(listener.view).post(new AddressDetailErrorRunnable(this, result));
            }else{
                Intent data = new Intent();
                WeShopReceiverAddressDetailView.getActivity(listener.view).setResult(
                        10003, data);
                WeShopReceiverAddressDetailView.getActivity(listener.view).finish();
            }
            
            // This runs for both status outcomes, so the dialog closes whether the activity
            // finished or an error was posted.
            WeShopReceiverAddressDetailView.getLoadingDialog(listener.view).dismiss();
        }catch (Exception e) {
            WeShopReceiverAddressDetailView.getLoadingDialog(listener.view).dismiss();
            e.printStackTrace();
            ActionLauncher.showStatusMessage(WeShopReceiverAddressDetailView.getActivity(listener.view), WeShopReceiverAddressDetailView.getActivity(listener.view).getString(R.string.network_error), null);
        }
    }
}
