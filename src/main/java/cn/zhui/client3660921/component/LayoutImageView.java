/*
 * Fills a horizontal row with one fixed-size square thumbnail per image path. Each thumbnail is
 * fetched through the activity's shared image loader at the same pixel size it is laid out at.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import unnamed.ApiClient;
import unnamed.DensityUtil;

/** A row of the pictures that come with a comment or a post. */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context) {
		super(context);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pictures at the given addresses, each as a square thumbnail. */
	public void setImageResource(BaseActivity activity, ArrayList urls) {
		// Clears the row first, so a second call replaces the thumbnails instead of adding to
		// them.
		removeAllViews();
		// 60dp in pixels. The same value sizes the view and the image request, so a density of 2.0
		// gives 120-pixel squares.
		int size = DensityUtil.dip2px(activity, 60);
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = new ImageView(activity);
			LayoutParams params = new LayoutParams(size, size);
			// The 4dp gap is on the right of every thumbnail, the last one included.
			params.rightMargin = DensityUtil.dip2px(activity, 4);
			addView(image, params);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) urls.get(i), size, size),
					image, activity.defaultImage, size, size, null, 0);
		}
	}
}
