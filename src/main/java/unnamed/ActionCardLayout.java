package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.view.ActionView;

public final class ActionCardLayout extends LinearLayout {
	public Button button;
	public ImageView image;
	public RelativeLayout leftPanel;
	public RelativeLayout rightPanel;

	/**
	 * Binds image, button and both panels once from the inflated layout; the ActionView argument
	 * is not kept.
	 */
	public ActionCardLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, 2130903043, this);
		leftPanel = (RelativeLayout) findViewById(2131361810);
		rightPanel = (RelativeLayout) findViewById(2131361813);
		image = (ImageView) findViewById(2131361808);
		button = (Button) findViewById(2131361809);
	}
}
