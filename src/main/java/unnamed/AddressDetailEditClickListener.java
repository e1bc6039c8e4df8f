/*
 * Opens the address edit screen from the address detail view. It passes the current ReceiverInfo
 * with IsModify set to true and an ActionItem of type 213, using request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener implements View.OnClickListener {

    private WeShopReceiverAddressDetailView view;
    
    public AddressDetailEditClickListener(WeShopReceiverAddressDetailView view){
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));
        ActionItem actionItem = new ActionItem();
        actionItem.type = 213;
        intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(
                intent, 60234);
        // The dialog is dismissed as soon as the launch call returns, so it covers only the
        // synchronous start and not the edit screen itself.
        WeShopReceiverAddressDetailView.getLoadingDialog(view).dismiss();
    }
}
