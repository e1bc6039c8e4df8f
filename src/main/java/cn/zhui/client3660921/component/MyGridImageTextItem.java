/*
 * Builds a vertical cell in code: a square image of the given pixel width, then a title and a
 * summary. Both texts are as wide as the image and cut off with an ellipsis at the end. The three
 * views are public, so callers fill in the image and texts after construction.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.R;

/** A cell of an image-and-text grid: an image above a title and a summary, width wide. */
public class MyGridImageTextItem extends LinearLayout {
	public ImageView imageView;
	public TextView titleView;
	public TextView summaryView;

	/** singleLine keeps the title and summary to one line each. */
	public MyGridImageTextItem(Context context, int width, boolean singleLine) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// The top and bottom padding of 8 are raw pixels, not dp.
		setPadding(0, 8, 0, 8);
		this.imageView = new ImageView(context);
		// width is used for both sides, so the image slot is always square whatever the picture's
		// shape.
		addView(this.imageView, new LinearLayout.LayoutParams(width, width));
		this.titleView = new TextView(context);
		this.titleView.setTextColor(getResources().getColor(R.color.text_primary));
		this.summaryView = new TextView(context);
		this.summaryView.setTextColor(getResources().getColor(R.color.text_secondary));
		// Both texts get the same single-line, ellipsize and width settings. The title takes the
		// primary colour and the summary the secondary one.
		for (TextView text : new TextView[] { this.titleView, this.summaryView }) {
			text.setSingleLine(singleLine);
			text.setEllipsize(TextUtils.TruncateAt.END);
			addView(text, new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
		}
	}
}
