/*
 * Fetches an action's content in the background while a loading dialog is shown. Then, on the UI
 * thread, it either opens the content in a new BaseActivity screen or adds it inline as an
 * ActionView. The dialog is shown as soon as the task is built and is dismissed after each
 * outcome, including failures. The outcome is read from the result field set by the background
 * fetch, not from the value passed to onPostExecute.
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
import cn.zhui.client3660921.view.ActionView;

public final class ActionLoadTask extends AsyncTask {
	private Context context;
	private LoadingDialog loadingDialog;
	private ActionItem actionItem;
	private String actionParam;
	private int shareType;
	private int startMode;
	private InnerItem innerItem;
	private LayoutRelative parentLayout;
	private RelativeLayout.LayoutParams layoutParams;
	private ActionGroup result;
	private Intent intent;

	public ActionLoadTask(Context context, ActionItem actionItem,
			String actionParam, int shareType, int startMode,
			InnerItem innerItem, LayoutRelative parentLayout,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.actionParam = actionParam;
		this.shareType = shareType;
		this.startMode = startMode;
		this.innerItem = innerItem;
		this.parentLayout = parentLayout;
		this.layoutParams = layoutParams;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	/**
	 * Any exception is printed and swallowed, so result stays null and onPostExecute shows the
	 * default error message.
	 */
	private ActionGroup fetchResult() {
		try {
			// The task's extra parameter string is appended directly to the item's own
			// actionParam.
			result = ApiClient.fetchAction(context, actionItem.zid,
					actionItem.actionId, actionItem.sourceId,
					actionItem.actionParam + this.actionParam, actionItem,
					false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchResult();
	}

	@Override
	protected final void onPostExecute(Object object) {
		if (this.result != null) {
			if (this.result.status.success) {
				// A startMode of 0 starts the screen plainly, 1 starts it for a result with
				// request code 60234, and a negative value shows the content inline in
				// parentLayout, which needs the context to be a BaseActivity.
				if (this.startMode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ApiFormShowList", this.result);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID",
							this.actionItem.actionId);
					this.intent.putExtra("SourceID",
							this.actionItem.sourceId);
					this.intent.putExtra("ActionParam",
							this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					this.intent.putExtra("ShareType", this.shareType);
					// setFlags replaces all intent flags, so without newTask the new screen is
					// kept out of the history stack.
					if (!this.actionItem.newTask) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.startMode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.startMode == 1) {
						((Activity) this.context).startActivityForResult(
								this.intent, 60234);
					}
				} else {
					ActionView actionView = new ActionView(this.context);
					actionView.setLayoutParams(this.layoutParams);
					actionView.bind((BaseActivity) this.context,
							this.actionItem, result, 0);
					parentLayout.addView(actionView);
				}
			} else {
				ActionLauncher.showStatusMessage((Activity) this.context,
						this.result.status.message, this.result.status);
			}
		} else {
			ActionLauncher.showStatusMessage((Activity) this.context,
					this.context.getString(R.string.StatusMessageDefaultError), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(object);
	}
}
