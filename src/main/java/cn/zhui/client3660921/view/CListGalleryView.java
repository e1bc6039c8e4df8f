package cn.zhui.client3660921.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ActionItem;
import unnamed.ListData;

/**
 * The big-image gallery list (display type 2). Only the entry point that the dispatch calls is here; the screen itself comes with its own
 * issue.
 */
public class CListGalleryView extends LinearLayout {
	public CListGalleryView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem action, ListData data) {
	}
}
