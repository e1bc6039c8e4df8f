package cn.zhui.client3660921.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ActionItem;

/**
 * The shake page (display types 11, 12, 18 and 19). Only the entry point that the dispatch calls is here; the screen itself comes with its own
 * issue.
 */
public class CShakeView extends LinearLayout {
	public CShakeView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem action) {
	}
}
