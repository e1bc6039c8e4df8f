/*
 * A padded, centred text view that draws its own rectangular outline. On every draw it picks one
 * colour for both text and outline from its enabled and checked state.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.DensityUtil;

/**
 * A spec option: a text in a border that can be checked. A checked option is drawn in the
 * highlight colour, a disabled one (a combination that is not sold) in grey.
 */
public class MyBorderTextView extends TextView {
	private boolean checked;
	private final Paint paint = new Paint();

	public MyBorderTextView(Context context) {
		super(context);
		int padding = DensityUtil.dip2px(context, 8);
		setPadding(padding * 2, padding, padding * 2, padding);
		setGravity(Gravity.CENTER);
		this.paint.setStyle(Paint.Style.STROKE);
		// The outline is 2dp thick. onDraw strokes the rectangle inset by 1 pixel from each edge.
		this.paint.setStrokeWidth(DensityUtil.dip2px(context, 2));
	}

	public boolean isChecked() {
		return this.checked;
	}

	/**
	 * Only the flag is stored here. The colour it selects is applied the next time the view draws.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Disabled wins over checked, so a disabled option is light grey even while checked.
		int color = !isEnabled() ? Color.LTGRAY : this.checked ? Color.rgb(0xE6, 0x40, 0x1A) : Color.DKGRAY;
		setTextColor(color);
		this.paint.setColor(color);
		// The outline is drawn before super.onDraw, so the text is painted over it.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, this.paint);
		super.onDraw(canvas);
	}
}
