/*
 * Inflates the comment input layout into this LinearLayout and exposes its text field, button,
 * icon and character counter as public fields. CharLimitTextWatcher reads the input and writes the
 * counter through these fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ActionView;

public final class CommentInputLayout extends LinearLayout {
	public EditText input;
	public Button button;
	public ImageView icon;
	public TextView counter;

	public CommentInputLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.comment_input_layout, this);
		icon = (ImageView) findViewById(R.id.comment_input_icon);
		button = (Button) findViewById(R.id.comment_input_button);
		input = (EditText) findViewById(R.id.comment_input_edit);
		counter = (TextView) findViewById(R.id.comment_input_counter);
	}
}
