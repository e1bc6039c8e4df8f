/*
 * Loads the first page of a list for an action in the background, then displays it. The
 * constructor shows a loading dialog at once. doInBackground calls ApiClient.loadList and stores
 * the result in a field. onPostExecute runs on the UI thread, chooses what to show and then
 * dismisses the dialog. A non-negative display mode starts an activity that carries the list and
 * action details; a negative one builds a view chosen by the action's display type and adds it to
 * the given container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutRelative;
import cn.zhui.client3660921.view.CListFullView;
import cn.zhui.client3660921.view.CListGMapView;
import cn.zhui.client3660921.view.CListGalleryView;
import cn.zhui.client3660921.view.CListGridImgTxtView;
import cn.zhui.client3660921.view.CListGridView;
import cn.zhui.client3660921.view.CListMapView;
import cn.zhui.client3660921.view.CListView;
import cn.zhui.client3660921.view.CShakeView;

public final class ListLoadTask extends AsyncTask {
	private ActionItem action;
	/**
	 * Mode 0 starts the activity and 1 starts it for a result with request code 60234. Other
	 * non-negative values build the intent but start nothing. A negative value embeds a view.
	 */
	private int displayMode;
	private LayoutRelative container;
	private InnerItem innerItem;
	/**
	 * Set by loadResult on the background thread and read in onPostExecute; it stays null if
	 * loading throws.
	 */
	private ListData result;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	/**
	 * Passed unchanged as the third argument of ApiClient.loadList.
	 */
	private String sourceKey;
	private Intent intent;
	private Context context;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadResult();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A null result means loading failed or threw, so the default error message is shown.
		if (this.result != null) {
			// Success alone is not enough: the result needs at least one feed item or one entry,
			// otherwise its status message is shown.
			if (this.result.status.success && (this.result.feedItems.size() > 0 || this.result.entries.size() > 0)) {
				if (this.displayMode >= 0) {
					// The map activity is chosen only when the map config string is "1", the
					// display type is 10 and moneytoken_str is "2"; otherwise BaseActivity
					// receives the data.
					if (this.context.getString(R.string.config_map_enabled).equals("1") && this.action.displayType == 10
							&& this.context.getString(R.string.moneytoken_str).equals("2")) {
						this.intent = new Intent(this.context, CListGMapView.class);
					} else {
						this.intent = new Intent(this.context, BaseActivity.class);
					}

					this.intent.putExtra("ListInfo", this.result);
					this.intent.putExtra("ActionItem", this.action);
					this.intent.putExtra("ZID", this.action.zid);
					this.intent.putExtra("ActionID", this.action.actionId);
					this.intent.putExtra("SourceID", this.action.sourceId);
					this.intent.putExtra("ActionParam", this.action.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);

					// Without keepHistory the new activity is flagged NO_HISTORY, so it does not
					// stay on the back stack once left.
					if (!this.action.keepHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (this.displayMode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.displayMode == 1) {
						((Activity) this.context).startActivityForResult(this.intent, 60234);
					}
				} else {
					// Display types 1 to 6 map directly to embedded views, with 5 and 6 both using
					// CListView; any other type goes to the nested switch.
					switch (this.action.displayType) {
					case 1:
						CListGridView gridView = new CListGridView(this.context);
						gridView.setLayoutParams(this.layoutParams);
						gridView.bind((BaseActivity) this.context, this.action, this.result);
						this.container.addView(gridView);
						break;
					case 2:
						CListGalleryView galleryView = new CListGalleryView(this.context);
						galleryView.setLayoutParams(this.layoutParams);
						galleryView.bind((BaseActivity) this.context, this.action, this.result);
						this.container.addView(galleryView);
						break;
					case 3:
						CListGridImgTxtView gridImgTxtView = new CListGridImgTxtView(this.context);
						gridImgTxtView.setLayoutParams(this.layoutParams);
						gridImgTxtView.bind((BaseActivity) this.context, this.action, this.result);
						this.container.addView(gridImgTxtView);
						break;
					case 4:
						CListFullView fullView = new CListFullView(this.context);
						fullView.setLayoutParams(this.layoutParams);
						fullView.bind((BaseActivity) this.context, this.action, this.result);
						this.container.addView(fullView);
						break;
					case 5:
						CListView listView = new CListView(this.context);
						listView.setLayoutParams(this.layoutParams);
						listView.bind((BaseActivity) this.context, this.action, this.result);
						this.container.addView(listView);
						break;
					case 6:
						CListView simpleListView = new CListView(this.context);
						simpleListView.setLayoutParams(this.layoutParams);
						simpleListView.bind((BaseActivity) this.context, this.action, this.result);
						this.container.addView(simpleListView);
						break;
					default:
						switch (this.action.displayType) {
						// Type 10 depends on two config strings. With maps enabled and
						// moneytoken_str "2", it starts the map activity and embeds nothing. With
						// maps enabled otherwise, it embeds a CListMapView bound without the
						// action. With maps disabled, it falls back to CListView.
						case 10:
							if (this.context.getString(R.string.config_map_enabled).equals("1")) {
								if (this.context.getString(R.string.moneytoken_str).equals("2")) {
									Intent mapIntent = new Intent(this.context, CListGMapView.class);
									mapIntent.putExtra("ListInfo", this.result);
									mapIntent.putExtra("ActionItem", this.action);
									mapIntent.putExtra("ZID", this.action.zid);
									mapIntent.putExtra("ActionID", this.action.actionId);
									mapIntent.putExtra("SourceID", this.action.sourceId);
									mapIntent.putExtra("ActionParam", this.action.actionParam);
									mapIntent.putExtra("InnerItem", this.innerItem);
									this.context.startActivity(mapIntent);
									break;
								}

								CListMapView mapView = new CListMapView(this.context);
								mapView.setLayoutParams(this.layoutParams);
								mapView.bind((BaseActivity) this.context, this.result);
								this.container.addView(mapView);
								break;
							} else {
								CListView fallbackListView = new CListView(this.context);
								fallbackListView.setLayoutParams(this.layoutParams);
								fallbackListView.bind((BaseActivity) this.context, this.action, this.result);
								this.container.addView(fallbackListView);
								break;
							}
						// These types embed a shake view bound to the action only; the loaded
						// result is not passed to it.
						case 11:
						case 12:
						case 18:
						case 19:
							CShakeView shakeView = new CShakeView(this.context);
							shakeView.setLayoutParams(this.layoutParams);
							shakeView.bind((BaseActivity) this.context, this.action);
							this.container.addView(shakeView);
							break;
						default:
							// Any unrecognised type falls back to a plain CListView.
							CListView defaultListView = new CListView(this.context);
							defaultListView.setLayoutParams(this.layoutParams);
							defaultListView.bind((BaseActivity) this.context, this.action, this.result);
							this.container.addView(defaultListView);
							break;
						}
					}
				}

			} else {
				// The context is cast to Activity here, so it must be one whenever a status
				// message is possible.
				ActionLauncher.showStatusMessage((Activity) this.context, this.result.status.message, this.result.status);
			}
		} else {
			ActionLauncher.showStatusMessage((Activity) this.context, this.context.getString(R.string.StatusMessageDefaultError), null);
		}

		// Reached on every path, so the dialog shown in the constructor is always closed once the
		// result is handled.
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * The loading dialog is shown immediately, so construct this task on the UI thread. Embedding
	 * paths cast the context to BaseActivity.
	 */
	public ListLoadTask(Context context, ActionItem action, String extraParam, int displayMode, InnerItem inner,
			LayoutRelative parentLayout, RelativeLayout.LayoutParams params) {
		this.context = context;
		this.action = action;
		this.displayMode = displayMode;
		this.innerItem = inner;
		this.container = parentLayout;
		this.layoutParams = params;
		this.sourceKey = extraParam;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	private ListData loadResult() {
		try {
			// This always asks for page 1; the remaining arguments are passed as literals.
			this.result = ApiClient.loadList(this.context, this.action, this.sourceKey, 1, 0, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.result;
	}
}
