/*
 * Builds a dimmed overlay holding a 200dp menu list pinned to the right edge, plus the header
 * button that opens it. The opener's onClick and close() each start a 200 ms slide of the list,
 * guarded by the shown and animating flags, and attach an animation listener built with this bar.
 * Those two flags change only through the static setShown and setAnimating, and setShown also
 * switches visibility.
 */
package cn.zhui.client3660921.view;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;
import unnamed.ActionItemAdapter;
import unnamed.DensityUtil;
import unnamed.DetailBinding;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;

/**
 * The generic screen's slide-in menu bar: the menu items of the home data (Home, Favorite, Refresh,
 * Settings and server actions) slide in from the right when the header's menu button is tapped; a
 * tap beside them closes the bar.
 */
public class BaseMenuBar extends FrameLayout implements View.OnClickListener {
	private BaseActivity activity;
	private ListView list;
	/**
	 * True while the list rests on screen; setShown makes the bar GONE when it is false.
	 */
	private boolean shown;
	/**
	 * Set while a slide runs, so onClick and close ignore taps until it ends.
	 */
	private boolean animating;

	/** label names the screen, for the favorite. */
	public BaseMenuBar(BaseActivity activity, String label) {
		super(activity);
		this.activity = activity;
		// Half-transparent black dims the screen behind the list; clicks on this backdrop, outside
		// the list, go to the listener set next.
		setBackgroundColor(0x80000000);
		setOnClickListener(new MenuBarClickListener(this));
		this.list = new ListView(activity);
		this.list.setBackgroundColor(getResources().getColor(R.color.white));
		// The adapter gets its own copy of the shared menu actions, so later changes to
		// MyApplication.menuActions do not reach a bar already built.
		this.list.setAdapter(new ActionItemAdapter(this, activity, new ArrayList(MyApplication.menuActions), label));
		addView(this.list, new FrameLayout.LayoutParams(DensityUtil.dip2px(activity, 200), LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		setVisibility(GONE);
	}

	/** Puts the bar over the screen and the button that opens it at the header's right. */
	public void attach(RelativeLayout root) {
		root.addView(this, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		TextView opener = new TextView(this.activity);
		opener.setText(R.string.menu_bar_open);
		opener.setTextColor(getResources().getColor(R.color.white));
		opener.setTextSize(16);
		opener.setPadding(DensityUtil.dip2px(this.activity, 10), DensityUtil.dip2px(this.activity, 12),
				DensityUtil.dip2px(this.activity, 10), DensityUtil.dip2px(this.activity, 12));
		opener.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Added after the bar, the opener draws above it and stays tappable while the bar is
		// shown; onClick then simply returns.
		root.addView(opener, params);
	}

	/** The menu button: the bar slides in. */
	@Override
	public void onClick(View view) {
		if (this.shown || this.animating) {
			return;
		}
		// A GONE view draws nothing, so the bar must be visible before the animation starts or the
		// slide-in would not be seen.
		setVisibility(VISIBLE);
		slide(0, 1, new MenuBarShowAnimationListener(this));
	}

	/** The bar slides out. */
	public void close() {
		if (!this.shown || this.animating) {
			return;
		}
		slide(1, 0, new MenuBarHideAnimationListener(this));
	}

	private void slide(float from, float to, Animation.AnimationListener listener) {
		// X offsets are fractions of the list's own width, going from 1 - from to 1 - to: show (0,
		// 1) moves from 1, just off the right edge, to 0, at rest; close (1, 0) moves from 0 back
		// to 1. Only the list moves; the backdrop stays.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1 - from, Animation.RELATIVE_TO_SELF,
				1 - to, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(200);
		animation.setAnimationListener(listener);
		this.list.startAnimation(animation);
	}

	public static void setShown(BaseMenuBar bar, boolean shown) {
		bar.shown = shown;
		bar.setVisibility(shown ? VISIBLE : GONE);
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	/** How the screen below reloads. */
	public static DetailBinding getRefreshListener(BaseMenuBar bar) {
		return BaseActivity.getDetailBinding(bar.activity);
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.activity.imageLoader;
	}
}
