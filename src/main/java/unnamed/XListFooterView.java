package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.component.XListView;

/**
 * Footer row for XListView. Its content view's height and bottom margin are changed through its
 * layout params.
 */
public final class XListFooterView extends LinearLayout {
	private View contentView;
	private View progressView;
	private TextView hintView;
	private Context context;

	public XListFooterView(XListView paramXListView, Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(2130903244, null);
		addView(localLinearLayout);
		// The inflated root fills the width and wraps its content height.
		localLinearLayout
				.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						-1, -2));
		this.contentView = localLinearLayout
				.findViewById(2131362751);
		this.progressView = localLinearLayout
				.findViewById(2131362752);
		this.hintView = ((TextView) localLinearLayout
				.findViewById(2131362753));
	}

	/**
	 * State 0 hides both views. 1 shows the hint with one text. 2 shows progress and the hint,
	 * leaving the hint text unchanged. Any other value shows the hint with another text.
	 */
	public final void setState(int paramInt) {
		// Both views start INVISIBLE, so each state only turns on what it shows.
		this.hintView.setVisibility(4);
		this.progressView.setVisibility(4);
		switch (paramInt) {
		default:
			this.hintView.setVisibility(0);
			this.hintView.setText(2131165687);
			return;
		case 0:
			this.hintView.setVisibility(8);
			this.progressView.setVisibility(8);
			return;
		case 1:
			this.hintView.setVisibility(0);
			this.hintView.setText(2131165688);
			return;
		// Case 2 falls out of the switch to the lines below.
		case 2:
		}
		this.progressView.setVisibility(0);
		this.hintView.setVisibility(0);
	}

	public final void setBottomMargin(int paramInt) {
		// Negative margins are ignored.
		if (paramInt >= 0) {
			LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
					.getLayoutParams();
			localLayoutParams.bottomMargin = paramInt;
			this.contentView.setLayoutParams(localLayoutParams);
		}
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.contentView
				.getLayoutParams()).bottomMargin;
	}

	public final void collapse() {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		// Height 0 hides the content while the footer stays attached.
		localLayoutParams.height = 0;
		this.contentView.setLayoutParams(localLayoutParams);
	}

	public final void expand() {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		// -2 is WRAP_CONTENT, which restores the content's natural height.
		localLayoutParams.height = -2;
		this.contentView.setLayoutParams(localLayoutParams);
	}
}
