package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.view.ActionView;

public final class CommentInputLayout extends LinearLayout {
	public EditText input;
	public Button button;
	public ImageView icon;
	public TextView counter;

	/**
	 * Child views are looked up once after inflating; findViewById gives null for any id the
	 * layout lacks. The ActionView argument is not kept.
	 */
	public CommentInputLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, 2130903042, this);
		icon = (ImageView) findViewById(2131361803);
		button = (Button) findViewById(2131361804);
		input = (EditText) findViewById(2131361805);
		counter = (TextView) findViewById(2131361806);
	}
}
