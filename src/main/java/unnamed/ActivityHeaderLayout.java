/*
 * Builds the shared screen header by inflating its layout into this LinearLayout and keeping the
 * divider and title views in public fields so callers can change them directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;

public final class ActivityHeaderLayout extends LinearLayout {
	public View divider;
	public TextView titleView;

	public ActivityHeaderLayout(BaseActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.header, this);
		this.divider = this.findViewById(R.id.header_divider);
		this.titleView = ((TextView) this.findViewById(R.id.header_textview));
	}
}
