/*
 * Builds a card view from the action_card_layout resource and exposes its left and right panels,
 * image and button as public fields for the caller to fill in.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ActionView;

public final class ActionCardLayout extends LinearLayout {
	public Button button;
	public ImageView image;
	public RelativeLayout leftPanel;
	public RelativeLayout rightPanel;

	public ActionCardLayout(ActionView actionView, Context context) {
		super(context);
		// The layout has to be inflated into this view before the lookups below, because
		// findViewById searches only this view's own children.
		inflate(context, R.layout.action_card_layout, this);
		leftPanel = (RelativeLayout) findViewById(R.id.action_card_left);
		rightPanel = (RelativeLayout) findViewById(R.id.action_card_right);
		image = (ImageView) findViewById(R.id.action_card_image);
		button = (Button) findViewById(R.id.action_card_button);
	}
}
