/*
 * Builds a member's personal center screen and keeps it current. setData builds a list with a
 * follow bar under it and a centred spinner over both, then fills them through show. Tapping the
 * follow label starts PersonalCenterLoader on a new thread. When the window regains focus with
 * needsRefresh set, the spinner appears and refresh runs on a new thread. refresh posts show and
 * then the hide task to the handler made in setData. The static getters and setNeedsRefresh open
 * the private state to code that holds only the view.
 */
package cn.zhui.client3660921.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.HomePageResult;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefreshTask;

/**
 * A member's personal center: the member's header and entry rows, and a follow bar whose count and
 * label change once the follow call succeeds. A row opens its action; the center reloads when the
 * screen comes back.
 */
public class WeShopPersonalCenterView extends FrameLayout implements View.OnClickListener {
	private BaseActivity activity;
	private ActionItem action;
	/**
	 * Created in setData on the calling thread, so refresh's posts run on that thread's looper;
	 * setData must therefore run on the UI thread.
	 */
	private Handler handler;
	private UserState userState = new UserState();
	private PersonalCenterAdapter adapter;
	private TextView countText;
	private TextView statusText;
	private View loadingView;
	/**
	 * Set only through setNeedsRefresh; onWindowFocusChanged reads it and clears it.
	 */
	private boolean needsRefresh;

	public WeShopPersonalCenterView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem action, HomePageResult result) {
		this.activity = activity;
		this.action = action;
		// Must exist before any refresh, because refresh posts every result and the hide task
		// through it.
		this.handler = new Handler();
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		LinearLayout followBar = new LinearLayout(activity);
		int gap = DensityUtil.dip2px(activity, 10);
		followBar.setPadding(gap, gap, gap, gap);
		this.countText = new TextView(activity);
		// Zero width with weight 1 lets the count take the space the follow label leaves.
		followBar.addView(this.countText, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		this.statusText = new TextView(activity);
		this.statusText.setTextColor(getResources().getColor(R.color.tab_text_selected));
		this.statusText.setOnClickListener(this);
		followBar.addView(this.statusText);
		ListView list = new ListView(activity);
		this.adapter = new PersonalCenterAdapter(this, activity);
		list.setAdapter(this.adapter);
		// Zero height with weight 1 gives the list everything above the follow bar, so the bar
		// stays at the bottom.
		column.addView(list, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
		column.addView(followBar);
		addView(column, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
		this.loadingView = new ProgressBar(activity);
		this.loadingView.setVisibility(GONE);
		addView(this.loadingView, new LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
		// Runs last because show writes into countText, statusText and the adapter, which must
		// already exist.
		show(result);
	}

	/** Shows a loaded center. */
	public void show(HomePageResult result) {
		this.userState.session.token = result.token;
		// Keeps the count one above what the server sent, e.g. a followCount of 5 is stored as 6,
		// while the text below still shows 5.
		this.userState.count = result.followCount + 1;
		this.userState.avatar = result.member.avatarUrl;
		this.countText.setText(getResources().getString(R.string.personal_center_count_label) + " " + result.followCount);
		// The label depends only on the followed flag of this result.
		this.statusText.setText(result.followed ? R.string.favorite_added : R.string.member_follow);
		this.adapter.setData(result);
	}

	/** The follow label: the member is followed on its own thread. */
	@Override
	public void onClick(View view) {
		// Each tap starts another loader thread, with nothing to stop a second tap while one runs.
		new Thread(new PersonalCenterLoader(this)).start();
	}

	/** Back on screen after a row's action: the center reloads. */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && this.needsRefresh) {
			// Cleared before the thread starts, so a later focus change does not start a second
			// reload.
			this.needsRefresh = false;
			this.loadingView.setVisibility(VISIBLE);
			new Thread(new PersonalCenterRefreshTask(this)).start();
		}
	}

	/** Loads the center again (off the UI thread) and shows it. */
	public static void refresh(final WeShopPersonalCenterView view) {
		try {
			// Uses the activity and action kept by setData, so refresh is only valid after
			// setData.
			final HomePageResult result = ApiClient.getHomePage(view.activity, view.action.actionParam, 1, 20);
			// A failed status is dropped without a message, leaving the old center on screen.
			if (result.status.success) {
				view.handler.post(new Runnable() {
					public void run() {
						view.show(result);
					}
				});
			}
		} catch (Exception e) {
			ApiClient.logDebug("ZhuiDebug", "personal center: " + e);
		}
		// Posted in every case, including after an exception; posts run in order, so the hide task
		// runs after any show posted above.
		view.handler.post(new PersonalCenterHideTask(view));
	}

	public static Context getContext(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static UserState getUserState(WeShopPersonalCenterView view) {
		return view.userState;
	}

	public static TextView getCountText(WeShopPersonalCenterView view) {
		return view.countText;
	}

	public static TextView getStatusText(WeShopPersonalCenterView view) {
		return view.statusText;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}

	public static void setNeedsRefresh(WeShopPersonalCenterView view, boolean needsRefresh) {
		view.needsRefresh = needsRefresh;
	}

	/**
	 * The shown member: the token that follows them, whether the follow has been loaded, the count the
	 * next follow shows, and the picture the follow's answer names.
	 */
	public static final class UserState {
		public Session session = new Session();
		public boolean loaded;
		public int count;
		public String avatar;
	}

	public static final class Session {
		public String token = "";
	}
}
