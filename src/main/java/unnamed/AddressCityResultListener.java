/*
 * Receives the region picker's result for the add-address form and copies the chosen levels into
 * the visible labels and into the ids of the form's ReceiverInfo. The picked list is stored on the
 * view first. Its entries then fill province, city and district in that order, for as many levels
 * as the list holds.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

public final class AddressCityResultListener implements ActivityResultListener {
    
    private WeShopReceiverAddressAddView view;
    
    public AddressCityResultListener(WeShopReceiverAddressAddView view){
        this.view = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 60234, the one CityListLoadRunnable opens the picker with, together
        // with result code 10000 is handled. Any other result leaves the form unchanged.
        if(requestCode == 60234 &&
                resultCode == 10000){
            WeShopReceiverAddressAddView.setSelectedCities(view, 
                    data.getParcelableArrayListExtra("preCity"));
            
            if(WeShopReceiverAddressAddView.getSelectedCities(view)!= null && 
                WeShopReceiverAddressAddView.getSelectedCities(view).size()>0){
                WeShopReceiverAddressAddView.getProvinceText(view).setText(((AreaItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(0)).name);
                WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId = ((AreaItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(0)).id;
                // With two entries, province and city are set, but the district label and
                // districtId keep their earlier values. AddressSaveClickListener rejects the form
                // if districtId is still 0.
                if(WeShopReceiverAddressAddView.getSelectedCities(view).size()>1){
                    WeShopReceiverAddressAddView.getCityText(view).setText(((AreaItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(1)).name);
                    WeShopReceiverAddressAddView.getReceiverInfo(view).cityId = ((AreaItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(1)).id;
                    if(WeShopReceiverAddressAddView.getSelectedCities(view).size()>2){
                        WeShopReceiverAddressAddView.getDistrictText(view).setText(((AreaItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(2)).name);
                        WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = ((AreaItem) WeShopReceiverAddressAddView.getSelectedCities(view).get(2)).id;
                    }
                }
            }
        }
    }
}
