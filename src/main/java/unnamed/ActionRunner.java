/*
 * Submits the view's pending action through ApiClient, using the code, type, value and token from
 * the view's params, and stores the result on the view. A failed status is shown by a runnable
 * posted to the view's handler. A success refreshes the view and marks it finished, and any
 * exception takes the error-dialog path instead.
 */
package unnamed;

import cn.zhui.client3660921.view.ActionView;

public final class ActionRunner implements Runnable
{
    final ActionView view;

    public ActionRunner(ActionView actionView)
    {
        this.view = actionView;
    }

    public final void run()
    {
        try
        {
            ActionView.setResult(this.view, ApiClient.submitAction(ActionView.getActivity(this.view), ActionView.getParams(this.view).actionCode, ActionView.getParams(this.view).actionType, ActionView.getParams(this.view).actionValue, ActionView.getParams(this.view).actionToken, ActionView.getParams(this.view), false));
            // The progress dialog is dismissed on both the normal path and the exception path,
            // before any follow-up UI is posted.
            ActionView.getProgressDialog(this.view).dismiss();

            if(!ActionView.getState(this.view).result.success)
            {
                StatusResult result = ActionView.getState(this.view).result;
                this.view.handler.post(new ActionShowResultRunnable(this, result));
            }
            else
            {
                ActionView.refreshAfterSuccess(this.view);
                ActionView.setFinished(this.view, true);
            }
        }
        catch (Exception e)
        {
            ActionView.getProgressDialog(this.view).dismiss();
            this.view.handler.post(new ActionErrorDialogRunnable(this, e));
        }
    }
}
