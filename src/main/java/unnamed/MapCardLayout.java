/*
 * Builds a map card: it inflates the layout, hands the photo, title, address, hours, phone and
 * call-row views to the activity, then asks it to load data. The views must be handed over before
 * loadData, since MapCardLoader reads them back through the activity's getters.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.MapCardActivity;
import cn.zhui.client3660921.R;

public final class MapCardLayout extends LinearLayout
{
	public MapCardLayout(MapCardActivity activity,Context context)
	{
		super(context);
		inflate(context, R.layout.map_card_layout, this);
		MapCardActivity.bindPhoto(activity, (ImageView)findViewById(R.id.map_card_photo));
		MapCardActivity.bindTitle(activity, (TextView)findViewById(R.id.item_title));
		MapCardActivity.bindAddress(activity, (TextView)findViewById(R.id.map_card_address));
		MapCardActivity.bindHours(activity, (TextView)findViewById(R.id.map_card_hours));
		MapCardActivity.bindPhone(activity, (TextView)findViewById(R.id.map_card_phone));
		MapCardActivity.bindCallRow(activity, (RelativeLayout)findViewById(R.id.map_card_call_row));

		MapCardActivity.loadData(activity);
	}
}
