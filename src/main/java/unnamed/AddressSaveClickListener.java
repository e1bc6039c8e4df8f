/*
 * Validates the add-address form on click. When every check passes, it shows the loading dialog
 * and hands the filled ReceiverInfo to AddressSaveRunnable on a new thread. The checks run in a
 * fixed order: region, address, receiver name, mobile, postcode. The first failure shows a short
 * toast and stops the chain.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener {

    final WeShopReceiverAddressAddView view;
    
    public AddressSaveClickListener(WeShopReceiverAddressAddView view){
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        // An id of 0 means that level was never picked. All three ids are required because
        // AddressCityResultListener fills only as many levels as the picked list holds.
        if(WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId == 0 ||
                WeShopReceiverAddressAddView.getReceiverInfo(view).cityId == 0||
                WeShopReceiverAddressAddView.getReceiverInfo(view).districtId == 0){
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), 
                    R.string.address_region_required, Toast.LENGTH_SHORT).show();
        }
        else{
            if(WeShopReceiverAddressAddView.getAddressEdit(view).getText().length()==0){
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), 
                        R.string.address_detail_required, Toast.LENGTH_SHORT).show();
            }
            else{
                // Each field is written into ReceiverInfo as soon as its check passes, so a later
                // failure leaves the earlier fields stored. For example, an empty mobile leaves
                // address and receiverName set but mobileNumber unchanged.
                WeShopReceiverAddressAddView.getReceiverInfo(view).address = 
                        WeShopReceiverAddressAddView.getAddressEdit(view).getText().toString();
                if(WeShopReceiverAddressAddView.getReceiverNameEdit(view).getText().length()==0){
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), 
                            R.string.address_receiver_required, Toast.LENGTH_SHORT).show();
                }
                else{
                    WeShopReceiverAddressAddView.getReceiverInfo(view).receiverName= 
                            WeShopReceiverAddressAddView.getReceiverNameEdit(view).getText().toString();
                    if(WeShopReceiverAddressAddView.getMobileEdit(view).getText().length()==0){
                        Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), 
                                R.string.address_mobile_required, Toast.LENGTH_SHORT).show();
                    }
                    else{
                        WeShopReceiverAddressAddView.getReceiverInfo(view).mobileNumber= 
                                WeShopReceiverAddressAddView.getMobileEdit(view).getText().toString();
                        if(WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().length()==0){
                            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), 
                                    R.string.address_postcode_required, Toast.LENGTH_SHORT).show();
                        }
                        else{
                            WeShopReceiverAddressAddView.getReceiverInfo(view).postCode= 
                                    WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().toString();
                            // Joins the three region labels and the address with single spaces.
                            // For example, province A, city B, district C and address 12 Road give
                            // A B C 12 Road.
                            WeShopReceiverAddressAddView.getReceiverInfo(view).fullAddress =WeShopReceiverAddressAddView.getProvinceText(view).getText()
                                    +" "+WeShopReceiverAddressAddView.getCityText(view).getText()+" "
                                    +WeShopReceiverAddressAddView.getDistrictText(view).getText()+" "
                                    +WeShopReceiverAddressAddView.getReceiverInfo(view).address;
                            // The default flag is read from the form only here, after all checks
                            // have passed.
                            WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);
                            view.loadingDialog.show();
                            // Validation runs on the click thread; only the save request moves to
                            // the background.
                            new Thread(new AddressSaveRunnable(this)).start();
                        }
                    }
                }
            }
        }
    }
}
