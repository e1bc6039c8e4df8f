/*
 * Builds one level of the region picker as a single list. setData keeps the level and the areas
 * chosen so far, then fills the list with a CityListAdapter. It also registers a
 * CitySelectActivityResultHandler, so results from deeper levels reach this one. Both helpers
 * receive the view and read its state through the static getters.
 */
package cn.zhui.client3660921.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectActivityResultHandler;
import unnamed.LoadingDialog;

/**
 * One level of the region picker (0 provinces, 1 cities, 2 districts). The first rows are the areas
 * chosen on the levels before; picking a district returns the whole chain (10000).
 */
public class WeShopSelectCityView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Ranges from 0 to 2 and is read through getLevel.
	 */
	private int level;
	private ArrayList preCities;
	private ProgressDialog progressDialog;
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	public WeShopSelectCityView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, CityListResult cities, int level, ArrayList preCities) {
		this.activity = activity;
		this.level = level;
		// A null chain becomes an empty list, as on the first level, so readers of getPreCities
		// never see null.
		this.preCities = preCities == null ? new ArrayList() : preCities;
		this.progressDialog = LoadingDialog.create(activity);
		ListView list = new ListView(activity);
		// The adapter receives the view as well as the rows, which lets a tapped row reach the
		// level and chain.
		list.setAdapter(new CityListAdapter(this, activity, cities.cities));
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// One handler per level, so an answer from a deeper picker comes back through each level
		// that opened it.
		activity.addActivityResultListener(new CitySelectActivityResultHandler(this));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}

	public static ProgressDialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}

	/**
	 * Bound to the main looper, so helpers working off the UI thread can post list or dialog
	 * updates through it.
	 */
	public static Handler getUiHandler(WeShopSelectCityView view) {
		return view.uiHandler;
	}
}
