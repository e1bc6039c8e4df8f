/*
 * Receives results from the next picker screen that CitySelectLoader opened with request code
 * 60234. Result 10000 is passed on with its data and this screen closes, so a final pick climbs
 * through every level. Result 10001 only closes this screen. Other results are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.view.WeShopSelectCityView;

public final class CitySelectActivityResultHandler implements ActivityResultListener {
    public CitySelectActivityResultHandler(WeShopSelectCityView weShopSelectCityView) {
        this.view = weShopSelectCityView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 60234) && (resultCode == 10000)) {
            WeShopSelectCityView.getActivity(view).setResult(10000, data);
            WeShopSelectCityView.getActivity(view).finish();
        } else if ((requestCode == 60234) && (resultCode == 10001)) {
            WeShopSelectCityView.getActivity(view).finish();
        }
    }

    private WeShopSelectCityView view;

}
