/*
 * An image view that, when built with square set, measures its height using the width spec, so it
 * comes out as tall as it is wide.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image of a grid or list row; a square one is as high as it is wide. */
public class MyGridImageView extends ImageView {
	private boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
	}

	/**
	 * Views inflated from XML go through this constructor, and square stays false for them.
	 */
	public MyGridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, this.square ? widthMeasureSpec : heightMeasureSpec);
	}
}
