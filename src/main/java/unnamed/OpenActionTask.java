/*
 * Loads a module page for an action item in the background and then opens it. The constructor
 * shows a loading dialog. doInBackground fetches the page through ApiClient, using the action's
 * module id and its parameter with the path appended. onPostExecute handles the result and then
 * dismisses the dialog. A successful page either starts BaseActivity with the page and action
 * details as extras, or is bound into a ModulePageView added to the given container; otherwise a
 * status message is shown.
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
import cn.zhui.client3660921.view.ModulePageView;

public final class OpenActionTask extends AsyncTask {
	private ActionItem actionItem;
	private Context context;
	private Intent intent;
	private InnerItem innerItem;
	private int mode;// 0->startActivity; 1->startActivityForResult; <0->embed a ModulePageView
	private LayoutRelative container;
	private ModulePage modulePage;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	private String path;

	public OpenActionTask(Context context, ActionItem actionItem, String path,
			int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		super();
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.path = path;
		// Creating the task already puts the dialog on screen, even before execute is called, and
		// it stays there until onPostExecute.
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected final Object doInBackground(Object param[]) {
		return loadModulePage();
	}

	private ModulePage loadModulePage() {

		try {

			// The parameter and path are joined without a separator. For example, actionParam
			// "id=5" with path "&p=2" is sent as "id=5&p=2".
			modulePage = ApiClient.loadModulePage(context,
					actionItem.moduleId, actionItem.actionParam
							+ path);
		} catch (Exception e) {
			// A failed load leaves modulePage null, and onPostExecute then shows the default error
			// message.
			e.printStackTrace();
		}
		return modulePage;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The field set in the background is read here rather than result; both refer to the same
		// page.
		if (modulePage != null) {
			if (modulePage.status.success) {
				// 状态为真，表示成功
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ModulePage", modulePage);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the new activity is flagged so it does not stay in the
					// back stack once the user leaves it.
					if(!actionItem.keepHistory){
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);				
					}
					// Mode 1 casts context to Activity for startActivityForResult with request
					// code 60234, so that mode requires an Activity context.
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					// The embedding path casts context to BaseActivity and relies on container and
					// layoutParams, which the launch modes never use.
					ModulePageView modulePageView = new ModulePageView(context);
					modulePageView.setLayoutParams(layoutParams);
					modulePageView
							.bind((BaseActivity) context, actionItem, modulePage);
					container.addView(modulePageView);
				}
			} else {
				// The error paths also cast context to Activity to show the message.
				ActionLauncher.showStatusMessage((Activity) context, modulePage.status.message,
						modulePage.status);
			}
		} else {
			
			ActionLauncher.showStatusMessage((Activity) context,
					context.getString(R.string.StatusMessageDefaultError), null);
		}
		// The dialog is dismissed after every outcome, once the result has been handled.
		dialog.dismiss();
		super.onPostExecute(result);
	}
}
