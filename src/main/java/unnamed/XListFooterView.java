/*
 * A footer for an XListView, built from the xlist_footer layout, with a hint text and a progress
 * indicator. setState picks which of them is shown. The bottom margin and the height are changed
 * through the content view's layout params.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.XListView;

public final class XListFooterView extends LinearLayout {
	private View contentView;
	private View progressView;
	private TextView hintView;
	private Context context;

	public XListFooterView(XListView listView, Context footerContext) {
		super(footerContext);
		this.context = footerContext;
		LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlist_footer, null);
		addView(footerLayout);
		footerLayout
				.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.contentView = footerLayout
				.findViewById(R.id.xlist_footer_content);
		this.progressView = footerLayout
				.findViewById(R.id.xlist_footer_progress);
		this.hintView = ((TextView) footerLayout
				.findViewById(R.id.xlist_footer_hint));
	}

	/**
	 * Both views are first made invisible, so each state shows only what it turns back on.
	 */
	public final void setState(int newState) {
		this.hintView.setVisibility(View.INVISIBLE);
		this.progressView.setVisibility(View.INVISIBLE);
		switch (newState) {
		// Any state other than 0, 1 and 2 shows the normal hint text.
		default:
			this.hintView.setVisibility(View.VISIBLE);
			this.hintView.setText(R.string.xlist_footer_hint_normal);
			return;
		// State 0 removes both views from the layout, so they take no space, unlike the invisible
		// starting point.
		case 0:
			this.hintView.setVisibility(View.GONE);
			this.progressView.setVisibility(View.GONE);
			return;
		case 1:
			this.hintView.setVisibility(View.VISIBLE);
			this.hintView.setText(R.string.xlist_footer_hint_ready);
			return;
		// State 2 falls out of the switch to show the progress and the hint, keeping whatever text
		// the hint already had.
		case 2:
		}
		this.progressView.setVisibility(View.VISIBLE);
		this.hintView.setVisibility(View.VISIBLE);
	}

	public final void setBottomMargin(int newMargin) {
		// A negative margin is ignored and the old margin is kept.
		if (newMargin >= 0) {
			LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) this.contentView
					.getLayoutParams();
			contentParams.bottomMargin = newMargin;
			this.contentView.setLayoutParams(contentParams);
		}
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.contentView
				.getLayoutParams()).bottomMargin;
	}

	public final void collapse() {
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		// A height of 0 hides the content while the footer itself stays in the list.
		contentParams.height = 0;
		this.contentView.setLayoutParams(contentParams);
	}

	public final void expand() {
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		// WRAP_CONTENT restores the content's natural height.
		contentParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		this.contentView.setLayoutParams(contentParams);
	}
}
