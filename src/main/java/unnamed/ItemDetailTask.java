/*
 * Loads an item's detail page config from the server on a background thread. Then, on the UI
 * thread, it either opens the detail screen as an activity or embeds a detail view in a given
 * container. The constructor shows a loading dialog at once, and onPostExecute dismisses it after
 * handling the result. A failed load or an unsuccessful status shows a message instead.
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
import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class ItemDetailTask extends AsyncTask
{
    private Context context;
    private ActionItem actionItem;
    /**
     * A negative value embeds the view in container, and 0 and 1 launch an activity. Any other
     * positive value builds the intent but launches nothing.
     */
    private int mode;
    private InnerItem innerItem;
    /**
     * Set by fetchItemInfo and read again in onPostExecute; it stays null when the request or the
     * parse throws.
     */
    private DetailPageConfig itemInfo;
    private Intent intent;

    private LoadingDialog progressDialog;

    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * 构造商品详情页载入处理异步任务对象
     *
     * @param context      上下文
     * @param actionItem   动作项
     * @param mode         加载模式
     * @param innerItem    内容项
     * @param container    内容容器
     * @param layoutParams 详情视图布局参数
     */
    public ItemDetailTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // Shown in the constructor rather than in onPreExecute, so the dialog appears as soon as
        // the task is created, even before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    /**
     * 获取商品详情的方法
     *
     * @return 商品详情结果对象
     */
    private DetailPageConfig fetchItemInfo()
    {
        try
        {
            // The URL is server address, path, page extension, '?', the action's raw parameter
            // string, then the common params. actionParam is appended as is, without encoding.
            String url = AppConfig.getServerUrl(context, "") + "/weshop/item/WsItemDetails." + AppConfig.pageExtension
                    + "?" + actionItem.actionParam + AppConfig.getCommonParams(context);

            // Any exception from the request or the parse is printed and swallowed, leaving
            // itemInfo null so onPostExecute shows the generic failure message.
            itemInfo = new DetailPageConfig(HttpClient.request(context, url, 0, true, false));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return itemInfo;
    }

    /**
     * 详情信息加载
     *
     * @param params 参数
     *
     * @return 详情信息加载结果
     */
    @Override
    protected final Object doInBackground(Object[] params)
    {
        return fetchItemInfo();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // The field is checked rather than result; both hold the same object because
        // doInBackground returns fetchItemInfo's value.
        if (itemInfo != null)
        {
            if (itemInfo.status.success)
            {
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // Besides the whole config, the action's id fields are copied as separate
                    // extras next to the action item itself.
                    intent.putExtra("WeShopItemInfo", itemInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!actionItem.keepHistory)
                    {
                        // The detail screen leaves no back-stack entry. setFlags replaces any flags set
                        // before.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    if (mode == 0)
                    {
                        context.startActivity(intent);
                    }
                    else if (mode == 1)
                    {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                }
                else
                {
                    // This path needs the context to be a BaseActivity because init takes one;
                    // container and layoutParams are used only here.
                    WeShopDetailPageView detailPageView = new WeShopDetailPageView(context);
                    detailPageView.setLayoutParams(layoutParams);
                    detailPageView.init((BaseActivity) context, actionItem, itemInfo);
                    container.addView(detailPageView);
                }
            }
            else
            {
                // Both message paths cast the context, so it must be an Activity.
                ActionLauncher.showStatusMessage((Activity) context, itemInfo.status.message, itemInfo.status);
            }
        }
        else
        {
            ActionLauncher.showStatusMessage((Activity) context, context.getString(R.string.fail), null);
        }

        progressDialog.dismiss();

        super.onPostExecute(result);
    }
}
