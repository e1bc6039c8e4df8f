/*
 * Loads a shop location's details in the background, then shows them either as a new screen or as
 * a view added to a given container. The constructor shows a loading dialog right away, so the
 * dialog is visible as soon as the task is created, before execute is called. doInBackground
 * requests the details by locId and stores the parsed result in a field, which onPostExecute
 * receives as its argument. onPostExecute dismisses the dialog on every outcome.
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
import cn.zhui.client3660921.view.WeShopAroundDetailView;

public final class ShopDetailLoadTask extends AsyncTask<Object, Object, ShopDetailResult>
{
    private ActionItem actionItem;
    private Context context;
    private LoadingDialog progressDialog;
    /**
     * Selects the outcome. 0 starts the screen, 1 starts it for a result with code 60234, and a
     * negative value embeds the view in container. Any other positive value builds the intent but
     * starts nothing.
     */
    private int mode;
    private ShopDetailResult result;
    private Intent intent;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private int locId;

    /**
     * innerItem is used only as an intent extra, while container and layoutParams are used only
     * when mode is negative.
     */
    public ShopDetailLoadTask(Context context, ActionItem actionItem, int mode, int locId, InnerItem innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.actionItem = actionItem;
        this.context = context;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.locId = locId;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    protected final ShopDetailResult doInBackground(Object... params)
    {
        return loadShopDetail();
    }

    protected final void onPostExecute(ShopDetailResult shopDetailResult)
    {
        // A null result, caused by no network or an exception in loadShopDetail, or a result
        // without detail shows the default error message.
        if (shopDetailResult != null && shopDetailResult.detail != null)
        {
            // a negative mode shows the detail inside the given container
            if (mode >= 0)
            {
                ApiClient.logDebug("ShopDebug", "ActionHandle  shopDetail...." + actionItem.type);
                ApiClient.logDebug("ShopDebug", "ActionHandle  shopDetail...." + shopDetailResult);

                // The detail and the whole ActionItem are passed, along with several ActionItem
                // fields as separate extras.
                this.intent = new Intent(context, BaseActivity.class);
                this.intent.putExtra("AroundShopDetail", shopDetailResult.detail);
                this.intent.putExtra("ActionItem", actionItem);
                this.intent.putExtra("ZID", actionItem.zid);
                this.intent.putExtra("ActionID", actionItem.actionId);
                this.intent.putExtra("SourceID", actionItem.sourceId);
                this.intent.putExtra("ActionParam", actionItem.actionParam);
                this.intent.putExtra("InnerItem", innerItem);

                if (!actionItem.keepHistory)
                {
                    // Without keepHistory the opened screen leaves no back-stack entry.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }

                if (mode == 0)
                {
                    this.context.startActivity(intent);
                }
                else if (mode == 1)
                {
                    ((Activity) context).startActivityForResult(intent, 60234);
                }
            }
            else
            {
                // This path casts context to BaseActivity, so a negative mode needs a BaseActivity
                // context.
                WeShopAroundDetailView weShopAroundDetailView = new WeShopAroundDetailView(
                        this.context);
                weShopAroundDetailView.setLayoutParams(this.layoutParams);
                weShopAroundDetailView.setData((BaseActivity) this.context, shopDetailResult.detail);
                container.addView(weShopAroundDetailView);
            }
        }
        else
        {
            ActionLauncher.showStatusMessage((Activity) this.context, this.context.getString(R.string.StatusMessageDefaultError),
                    null);
        }

        // Dismissed on every path, after the success or error handling above.
        this.progressDialog.dismiss();
        super.onPostExecute(shopDetailResult);
    }

    private ShopDetailResult loadShopDetail()
    {
        try
        {
            // Without a network no request is made and result stays null. onPostExecute then shows
            // the default error in addition to the unavailable-network message shown here.
            if (AppUtil.isNetworkAvailable(this.context))
            {
                StringBuilder urlBuilder = new StringBuilder().append(AppConfig.getServerUrl(context, "")).append("/weshop/shoploc/wslocdetails.").append(AppConfig.pageExtension)
                        .append("?locId=").append(locId).append(AppConfig.getCommonParams(context));

                this.result = new ShopDetailResult(HttpClient
                        .request(context, urlBuilder.toString(), 0, true, false));
            }
            else
            {
                ActionLauncher.showStatusMessage((Activity) this.context,
                        this.context.getString(R.string.network_unavailable), null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // When the request or the parsing throws, result stays unassigned and is still null,
            // so onPostExecute reports the default error.
            this.progressDialog.dismiss();
        }

        return this.result;
    }
}
