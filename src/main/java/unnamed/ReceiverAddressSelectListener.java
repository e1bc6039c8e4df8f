/*
 * Picks one address and returns it to the screen that opened the address list: the row's
 * ReceiverInfo goes into the result intent under ReceiverInfo with result code 10002, and the
 * activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener implements View.OnClickListener {
    private ReceiverAddressAdapter adapter;
    private int position;

    ReceiverAddressSelectListener(ReceiverAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();

        Intent intent = new Intent();

        intent.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getAddressData(adapter.view).list.get(position));
        // The result must be set before finish() for the caller to receive it.
        adapter.activity.setResult(10002, intent);

        adapter.activity.finish();

        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();


    }

}
