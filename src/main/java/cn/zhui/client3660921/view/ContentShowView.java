package cn.zhui.client3660921.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ActionHolder;
import unnamed.ActionItem;

/**
 * The article reader (view type 0 and others). Only the entry point that the dispatch calls is here; the screen itself comes with its own
 * issue.
 */
public class ContentShowView extends LinearLayout {
	public ContentShowView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem action, ActionHolder page) {
	}
}
