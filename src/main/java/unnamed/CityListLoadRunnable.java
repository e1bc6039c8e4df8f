/*
 * Fetches the top-level city list on a background thread. When the list has children, it opens the
 * region picker with the list in a Bundle. A failed status posts CityListFailedRunnable, a list
 * without children posts the empty-list message, and an exception shows the network error. Each
 * path dismisses the loading dialog that AddressCityClickListener showed.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

final class CityListLoadRunnable implements Runnable {

    final AddressCityClickListener listener;
    
    CityListLoadRunnable(AddressCityClickListener listener){
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try{  
            CityListResult cityListResult = ApiClient.getCityList(
                    WeShopReceiverAddressAddView.getActivity(listener.view), 1);
            
            if(!cityListResult.status.success){
                WeShopReceiverAddressAddView.getUiHandler(listener.view).post(new CityListFailedRunnable(this,
                        cityListResult));
            }
            else{
                // The picker opens only when the result reports children. A successful result
                // without them is treated as an empty list.
                if(cityListResult.hasChildren){
                    Intent intent = new Intent(
                        WeShopReceiverAddressAddView.getActivity(listener.view), BaseActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole result is serialized under cityListInfo, and the picker starts at
                    // level 0 with an ActionItem of type 200005.
                    bundle.putSerializable("cityListInfo", cityListResult);
                    bundle.putInt("level", 0);
                    intent.putExtras(bundle);
                    ActionItem actionItem = new ActionItem();
                    actionItem.type = 200005;
                    intent.putExtra("ActionItem", actionItem);
                    // Request code 60234 is the code AddressCityResultListener checks for. That
                    // listener applies the picked cities only when the result code is 10000.
                    WeShopReceiverAddressAddView.getActivity(listener.view)
                        .startActivityForResult(intent, 60234);
                }
                else{
                    WeShopReceiverAddressAddView.getUiHandler(listener.view).post(new CityListEmptyRunnable(this));
                }
            }
            
            listener.view.loadingDialog.dismiss();
        }
        catch (Exception e) {
            listener.view.loadingDialog.dismiss();
            e.printStackTrace();
            ActionLauncher.showStatusMessage(WeShopReceiverAddressAddView.getActivity(listener.view), WeShopReceiverAddressAddView.getActivity(listener.view).getString(R.string.network_error), null);
        }
    }
}
