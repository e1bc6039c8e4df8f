package cn.zhui.client3660921.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ActionHolder;
import unnamed.ActionItem;

/**
 * The product detail page (view type 2). Only the entry point that the dispatch calls is here; the screen itself comes with its own
 * issue.
 */
public class CommodityDetailPageView extends LinearLayout {
	public CommodityDetailPageView(Context context) {
		super(context);
	}

	public void a(BaseActivity activity, ActionItem action, ActionHolder page) {
	}
}
