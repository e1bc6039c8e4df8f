/*
 * Loads a home page result in the background while a loading dialog is shown, then acts on it by
 * mode. A non-negative mode builds an intent to BaseActivity that carries the result and the
 * action details. A negative mode embeds a WeShopPersonalCenterView in the given container. A null
 * result or a failed status shows a status message instead, and the dialog is dismissed at the
 * end.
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
import cn.zhui.client3660921.view.WeShopPersonalCenterView;

/**
 * 异步打开页面任务
 */
public final class OpenPageTask extends AsyncTask
{

    protected final Object doInBackground(Object params[])
    {
        return fetchHomePage();
    }

    protected final void onPostExecute(Object value)
    {
        // Reads the field set by fetchHomePage rather than the passed value; both point to the
        // same object.
        if(result != null)
        {
            if(result.status.success)
            {
                if(mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("HomePage", result);
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID", action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam", action.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, the new activity is flagged so it does not stay in the
                    // back stack once the user leaves it.
                    if(!action.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Mode 0 starts the activity directly, and mode 1 starts it for a result with
                    // request code 60234. Any other non-negative mode builds the intent but does
                    // not start it.
                    if(mode == 0)
                        context.startActivity(intent);
                    else
                    if(mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                } else
                {
                    WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(context);
                    centerView.setLayoutParams(layoutParams);
                    // This branch needs the context to be a BaseActivity, and the failure branches
                    // below need it to be an Activity.
                    centerView.setData((BaseActivity)context, action, result);
                    container.addView(centerView);
                }
            } else
            {
                ActionLauncher.showStatusMessage((Activity)context, result.status.message, result.status);
            }
        } else
        {
            ActionLauncher.showStatusMessage((Activity)context, context.getString(R.string.StatusMessageDefaultError), null);
        }
        dialog.dismiss();
        super.onPostExecute(value);
    }

    public OpenPageTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog appears when the task is constructed, before execute is called.
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    private HomePageResult fetchHomePage()
    {
        try
        {
            // The arguments 1 and 20 are fixed. On an exception, result keeps its earlier value,
            // which is null for a fresh task, and the dialog is dismissed early.
            result = ApiClient.getHomePage(context, action.actionParam, 1, 20);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            dialog.dismiss();
        }
        return result;
    }

    private ActionItem action;
    private Context context;
    private Intent intent;
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private LoadingDialog dialog;
    private HomePageResult result;
    private RelativeLayout.LayoutParams layoutParams;
}
