package cn.zhui.client3660921.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ListData;

/**
 * The map list (display type 10). Only the entry point that the dispatch calls is here; the screen itself comes with its own
 * issue.
 */
public class CListMapView extends LinearLayout {
	public CListMapView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ListData data) {
	}
}
