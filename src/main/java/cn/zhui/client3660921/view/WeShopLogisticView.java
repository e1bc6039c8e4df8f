/*
 * setData builds a row of package tabs, a summary line and a scrolling track list that takes all
 * remaining height, then fills them from the result. showOptions and showTracks are public and
 * clear their containers before refilling, so a tab listener can call them again with another
 * package's data without the views piling up. The loading dialog and the main-looper handler are
 * created here and handed out to the listeners through getters.
 */
package cn.zhui.client3660921.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticOptionClickListener;
import unnamed.LogisticResult;

/**
 * Shipping tracking: an order's packages as tabs (the shown one highlighted) and the tracking of the
 * shown package. Picking another package queries its tracking.
 */
public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private LinearLayout optionContainer;
	private TextView summaryView;
	private LinearLayout trackList;
	private ProgressDialog progressDialog;
	private Handler handler = new Handler(Looper.getMainLooper());

	public WeShopLogisticView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, LogisticResult result) {
		this.activity = activity;
		// Created here but never shown in this class; listeners get it through getProgressDialog.
		this.progressDialog = LoadingDialog.create(activity);
		setOrientation(VERTICAL);
		this.optionContainer = new LinearLayout(activity);
		addView(this.optionContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.summaryView = new TextView(activity);
		this.summaryView.setPadding(16, 16, 16, 16);
		addView(this.summaryView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ScrollView scroll = new ScrollView(activity);
		this.trackList = new LinearLayout(activity);
		this.trackList.setOrientation(VERTICAL);
		scroll.addView(this.trackList);
		// Zero height with weight 1 gives the scroll view whatever height the tab row and summary
		// leave.
		addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		showOptions(result.options, this.optionContainer);
		showTracks(result);
	}

	/** One tab a package when there are several, the selected one highlighted. */
	public void showOptions(List options, LinearLayout container) {
		container.removeAllViews();
		// The size check sits in the loop condition, so a single package produces no tabs and an
		// empty row, while three packages produce three equal-width tabs.
		for (int i = 0; options.size() > 1 && i < options.size(); i++) {
			ActionItem option = (ActionItem) options.get(i);
			TextView tab = new TextView(this.activity);
			tab.setText(option.title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			// The selected tab shows white text on the highlight colour; the others show normal
			// text on white.
			tab.setTextColor(option.selected ? Color.WHITE : getResources().getColor(R.color.text_normal));
			tab.setBackgroundColor(option.selected ? getResources().getColor(R.color.address_select_button_bg_color) : Color.WHITE);
			// Each tab's listener gets the whole option list and its own option.
			tab.setOnClickListener(new LogisticOptionClickListener(this, options, option));
			container.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** The carrier, the tracking number and the steps of the shown package. */
	public void showTracks(LogisticResult result) {
		// Formats the carrier and tracking number into the summary string.
		this.summaryView.setText(this.activity.getString(R.string.logistic_summary, result.company, result.number));
		this.trackList.removeAllViews();
		for (int i = 0; i < result.tracks.size(); i++) {
			TextView step = new TextView(this.activity);
			// Every track entry must be a String, or the cast throws.
			step.setText((String) result.tracks.get(i));
			step.setPadding(16, 12, 16, 12);
			// Only the first step, at index 0, gets the highlight colour. An empty track list
			// leaves just the summary.
			step.setTextColor(i == 0 ? getResources().getColor(R.color.address_select_button_bg_color)
					: getResources().getColor(R.color.text_normal));
			this.trackList.addView(step);
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static LinearLayout getOptionContainer(WeShopLogisticView view) {
		return view.optionContainer;
	}

	public static ProgressDialog getProgressDialog(WeShopLogisticView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(WeShopLogisticView view) {
		return view.handler;
	}
}
