package cn.zhui.client3660921.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ActionItem;
import unnamed.ListData;

/**
 * The photo grid list (display type 1). Only the entry point that the dispatch calls is here; the screen itself comes with its own
 * issue.
 */
public class CListGridView extends LinearLayout {
	public CListGridView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem action, ListData data) {
	}
}
