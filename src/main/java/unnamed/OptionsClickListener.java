/*
 * Opens OptionListActivity from the adapter's final options cell. It passes isExtends as true,
 * plus the loaded data's flag for hiding the account entry.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.OptionListActivity;
import cn.zhui.client3660921.main;

final class OptionsClickListener implements View.OnClickListener {
    private ItemAdapter parent;

    OptionsClickListener(ItemAdapter itemAdapter) {
        this.parent = itemAdapter;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.parent.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("HideAccount", main.getData(this.parent.activity).hideAccount);
        this.parent.activity.startActivity(intent);
    }
}
