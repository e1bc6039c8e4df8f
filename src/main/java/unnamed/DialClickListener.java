/*
 * Opens the phone dialer prefilled with the shop's number when clicked, and ignores the click if
 * the shop has no phone.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3660921.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
    private WeShopAroundDetailView view;
    private AroundShop detail;

    public DialClickListener(WeShopAroundDetailView aroundDetailView, AroundShop detail) {
        this.view = aroundDetailView;
        this.detail = detail;
    }


    @Override
    public final void onClick(View clicked) {
        if (!detail.phone.equals("")) {
            // For phone 12345 the dialer receives tel:12345. ACTION_DIAL only fills in the number;
            // the user must still place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(view).startActivity(intent);
        }
    }
}
