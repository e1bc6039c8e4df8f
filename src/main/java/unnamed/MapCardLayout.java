package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.MapCardActivity;

public final class MapCardLayout extends LinearLayout
{
	public MapCardLayout(MapCardActivity activity,Context context)
	{
		super(context);
		inflate(context, 2130903109, this);
		MapCardActivity.bindPhoto(activity, (ImageView)findViewById(2131362080));
		MapCardActivity.bindTitle(activity, (TextView)findViewById(2131362008));
		MapCardActivity.bindAddress(activity, (TextView)findViewById(2131362085));
		MapCardActivity.bindHours(activity, (TextView)findViewById(2131362083));
		MapCardActivity.bindPhone(activity, (TextView)findViewById(2131362089));
		MapCardActivity.bindCallRow(activity, (RelativeLayout)findViewById(2131362087));

		MapCardActivity.loadData(activity);
	}
}
