/*
 * An AsyncTask that loads a shop home page for an action, then opens it in a new activity or
 * embeds it in a given container. The constructor creates and shows a loading dialog.
 * doInBackground fetches and parses the page into the shopHome field, and onPostExecute reads that
 * field, not its argument, before dismissing the dialog. Display mode 0 starts the activity, mode
 * 1 starts it for a result with request code 60234, and any negative mode adds a shop view to the
 * container.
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
import cn.zhui.client3660921.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask {
    private Context context;
    private ActionItem action;
    private ShopHomeResult shopHome;
    private int displayMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;
    private Intent intent;
    
    /**
     * The dialog is shown as soon as the task is constructed, before execute is called.
     */
    public ShopHomeLoadTask(Context context, ActionItem action, int displayMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.action = action;
        this.displayMode = displayMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private ShopHomeResult loadShopHome()
    {
        try
        {
            // actionParam is inserted unchanged after '?', so it must already be valid query text.
            // For example, 'shopid=7' gives .../wsindex.<ext>?shopid=7 followed by the common
            // parameters.
            String url = AppConfig.getServerUrl(context, "") + "/weshop/shop/wsindex." + AppConfig.pageExtension + "?" + action.actionParam + AppConfig.getCommonParams(context);
            shopHome = new ShopHomeResult(HttpClient.request(context, url, 0, true, false));
        }
        catch(Exception exception)
        {
            // When the request fails, shopHome stays as it was, null on a first run. onPostExecute
            // then reports the signin_failed string.
            exception.printStackTrace();
            progressDialog.dismiss();
        }
        return shopHome;
    }
    
    protected final Object doInBackground(Object[] params)
    {
        return loadShopHome();
    }

    protected final void onPostExecute(Object result)
    {
        if(shopHome != null)
        {
            if(shopHome.status.success)
            {
                // A negative display mode embeds the shop view in the container instead of opening an activity
                if(displayMode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", shopHome);
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID", action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam", action.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, the opened activity is flagged NO_HISTORY, so it is not
                    // kept on the back stack once the user leaves it.
                    if(!action.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // A display mode above 1 builds the intent but starts nothing.
                    if(displayMode == 0)
                        context.startActivity(intent);
                    else
                    if(displayMode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                } else
                {
                    // Embedding casts context to BaseActivity, and the other branches cast it to
                    // Activity, so the caller must pass an activity.
                    WeShopShopHomeView shopHomeView = new WeShopShopHomeView(context);
                    shopHomeView.setLayoutParams(layoutParams);
                    shopHomeView.init((BaseActivity)context, action, shopHome);
                    container.addView(shopHomeView);
                }
            } else
            {
                ActionLauncher.showStatusMessage((Activity)context, shopHome.status.message, shopHome.status);
            }
        } else
        {
            ActionLauncher.showStatusMessage((Activity)context, context.getString(R.string.signin_failed), null);
        }
        // The dialog is dismissed here on every outcome, even though the failure path in
        // loadShopHome has already dismissed it once.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
