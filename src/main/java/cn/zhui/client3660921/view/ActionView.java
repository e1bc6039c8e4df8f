package cn.zhui.client3660921.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ActionGroup;
import unnamed.ActionItem;

/**
 * The server-defined form. Only the entry point that the dispatch calls is here; the screen itself comes with its own
 * issue.
 */
public class ActionView extends LinearLayout {
	public ActionView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem action, ActionGroup form, int shareType) {
	}
}
