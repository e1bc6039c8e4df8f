/*
 * Opens the edit screen for one address. It starts BaseActivity for result with request code
 * 60234, passing the row's ReceiverInfo and an ActionItem of type 200004. The progress dialog is
 * shown and dismissed within this one call, since startActivityForResult only schedules the new
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressEditListener implements View.OnClickListener {
    private ReceiverAddressAdapter adapter;
    private int position;

    ReceiverAddressEditListener(ReceiverAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();

        Intent intent = new Intent(adapter.activity,
                BaseActivity.class);
        // The list element must be Serializable for this cast and the Intent extra.
        intent.putExtra("ReceiverInfo",
                (Serializable) WeShopReceiverAddressMgtView.getAddressData(adapter.view).list.get(position));

        ActionItem actionItem = new ActionItem();
        actionItem.type = 200004;
        intent.putExtra("ActionItem", actionItem);

        adapter.activity.startActivityForResult(intent, 60234);

        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();

    }

}
