/*
 * Loads user info on a worker thread and acts on the result on the UI thread. A loading dialog
 * covers the wait. onPostExecute then opens a BaseActivity with the result and the action's fields
 * as extras, embeds a user info view, or shows a status message, and type chooses among these.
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
import cn.zhui.client3660921.view.WeShopUserInfoView;

/**
 * Loads user info off the UI thread. It then opens a BaseActivity with it, or adds a user info
 * view to the given layout.
 */
public final class UserInfoLoadTask extends AsyncTask {
    /**
     * Must not be null when the fetch succeeds with a non-negative type, since its id fields and
     * keepHistory are read there.
     */
    private ActionItem item;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private Context context;
    private UserInfoResult userInfo;
    private InnerItem innerItem;
    private String plusParams;

    private LoadingDialog dialog;
    private int type;// 0: new activity; 1: activity for result; negative: add view to layout
    /**
     * Kept after onPostExecute; for types other than 0 and 1 it is built but never started.
     */
    private Intent intent;

    /**
     * Because the constructor shows the dialog, it must run on a thread that can show dialogs,
     * even if execute is called later.
     */
    public UserInfoLoadTask(Context context, ActionItem item, String plusParams, int type,
            InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.type = type;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.plusParams = plusParams;
        // The dialog is shown at construction, before execute, and onPostExecute dismisses it on
        // every path.
        this.dialog = LoadingDialog.create(this.context);
        this.dialog.show();
    }

    /**
     * Exceptions are printed and leave userInfo null unless an earlier call set it. onPostExecute
     * reports null as the default error.
     */
    private UserInfoResult loadUserInfo() {
        try {
            // Runs on the worker thread and writes the field, so onPostExecute sees the same
            // object as its result and as this.userInfo.
            userInfo = ApiClient.getUserInfo(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadUserInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // result is whatever loadUserInfo returned, so it is either null or a UserInfoResult.
        UserInfoResult userInfo = (UserInfoResult) result;
        if (userInfo != null) {
            if (userInfo.status.success) {
                // Type 0 starts the activity and 1 starts it for a result with request code 60234.
                // Other non-negative values build the intent without starting it.
                if (this.type >= 0) {
                    intent = new Intent(this.context, BaseActivity.class);
                    // The action's zid, actionId, sourceId and actionParam go out twice: inside
                    // the ActionItem extra and under their own keys.
                    intent.putExtra("UserInfo", this.userInfo);
                    intent.putExtra("PlusParams", this.plusParams);
                    intent.putExtra("ActionItem", this.item);
                    intent.putExtra("ZID", this.item.zid);
                    intent.putExtra("ActionID", this.item.actionId);
                    intent.putExtra("SourceID", this.item.sourceId);
                    intent.putExtra("ActionParam", this.item.actionParam);
                    intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, the started activity is not kept in the back stack once
                    // the user leaves it.
                    if (!item.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Type 1 casts context to Activity for startActivityForResult, so it too needs
                    // an Activity context.
                    if (this.type == 0) {
                        this.context.startActivity(intent);
                    } else if (this.type == 1) {
                        ((Activity) this.context).startActivityForResult(intent,
                                60234);
                    }
                } else {
                    // Negative types embed the view instead. Only this path uses layout and
                    // layoutParams, and context must be a BaseActivity.
                    WeShopUserInfoView userInfoView = new WeShopUserInfoView(this.context);
                    userInfoView.setLayoutParams(layoutParams);
                    // bind receives the same plus parameters that the intent path puts under
                    // "PlusParams".
                    userInfoView.bind((BaseActivity) this.context, this.userInfo, this.plusParams);
                    layout.addView(userInfoView);
                }
            } else {
                // Both error paths cast context to Activity, so this task needs an Activity
                // context.
                ActionLauncher.showStatusMessage((Activity) this.context, userInfo.status.message, userInfo.status);
            }
        } else {
            // A null result, whether from an exception or from a fetch that returned null, shows
            // the default error string with no status.
            ActionLauncher.showStatusMessage((Activity) this.context, this.context
                    .getString(R.string.StatusMessageDefaultError), null);
        }
        // Runs after every branch, including both error ones, once the message, the start or the
        // view has been requested.
        dialog.dismiss();
        super.onPostExecute(userInfo);
    }
}
