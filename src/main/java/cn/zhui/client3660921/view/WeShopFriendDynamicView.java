/*
 * Shows a padded empty message when the result has no items; otherwise it shows a full-size list
 * whose adapter receives the items, this view and the activity.
 */
package cn.zhui.client3660921.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.DensityUtil;
import unnamed.DynamicListResult;
import unnamed.FriendDynamicAdapter;

/** Friends' activity: the first page of items, each with pictures or with a title. */
public class WeShopFriendDynamicView extends LinearLayout {
	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	public void bindData(BaseActivity activity, DynamicListResult result) {
		setOrientation(VERTICAL);
		// Returns early, so an empty result never creates a list.
		if (result.items.size() == 0) {
			TextView empty = new TextView(activity);
			empty.setText(R.string.member_dynamic_empty);
			// Converts 20 dp to pixels for this screen's density and uses it on all four sides.
			int gap = DensityUtil.dip2px(activity, 20);
			empty.setPadding(gap, gap, gap, gap);
			addView(empty);
			return;
		}
		ListView list = new ListView(activity);
		list.setAdapter(new FriendDynamicAdapter(this, activity, result.items));
		addView(list, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
	}
}
