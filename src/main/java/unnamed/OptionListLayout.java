/*
 * Inflates the option list layout into itself and hands its list view to the activity with a
 * one-pixel divider. Only after that does it call OptionListActivity.initList.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.OptionListActivity;
import cn.zhui.client3660921.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);

		View.inflate(context, R.layout.option_list_layout, this);
		
		activity.listView = (ListView) findViewById(R.id.list);
		activity.listView.setDividerHeight(1);
		OptionListActivity.initList(activity);
	}
}
