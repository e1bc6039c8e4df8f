/*
 * Clips every draw to a circle centred in the view, with a radius of half the shorter side. A
 * 100×60 view shows a 60-pixel circle in the middle, and the corners stay empty.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image shown in a circle, for avatars. */
public class RoundImageView extends ImageView {
	private final Path clip = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is reused and rebuilt on each draw, so a change in size takes effect at once.
		this.clip.reset();
		this.clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(this.clip);
		super.onDraw(canvas);
	}
}
