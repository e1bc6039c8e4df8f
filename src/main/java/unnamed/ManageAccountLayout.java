/*
 * Builds the account management screen: it inflates the layout, fills the activity's list with
 * four fixed entries, routes row taps to ManageAccountItemClickListener, then sets the header
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.ManageAccountActivity;
import cn.zhui.client3660921.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(this.getContext(), R.layout.manageaccount, this);
		// The list is stored on the activity, not on this layout.
		activity.accountList = (ListView) findViewById(R.id.manageaccount_listview);
		activity.accountList.setDividerHeight(1);

		// The order of these strings defines the positions the click listener switches on.
		activity.accountList.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, new String[] {
						activity.getString(R.string.manageaccount_chgusername),
						activity.getString(R.string.manageaccount_chgpwd),
						activity.getString(R.string.manageaccount_anotheruser),
						activity.getString(R.string.mine_userinfo) }));
		activity.accountList
				.setOnItemClickListener(new ManageAccountItemClickListener(
						this, activity));

		activity.setHeader(
				getResources().getString(R.string.account_manage_title), null);
	}

}
