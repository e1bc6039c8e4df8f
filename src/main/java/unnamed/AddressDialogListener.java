/*
 * The view given to the constructor is neither kept nor used, so the listener holds no state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

/**
 * Does nothing on click. A dialog button click still closes the dialog.
 */
public final class AddressDialogListener implements DialogInterface.OnClickListener{
    
    public AddressDialogListener(WeShopReceiverAddressAddView view){}
    
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
