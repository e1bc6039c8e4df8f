/*
 * Inflates checkbox_layout into this LinearLayout and exposes its check box as a public field for
 * the caller to configure.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ActionView;

public final class CheckBoxLayout extends LinearLayout {
	public CheckBox checkBox;

	public CheckBoxLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.checkbox_layout, this);
		checkBox = (CheckBox) findViewById(R.id.action_checkbox);
	}
}
