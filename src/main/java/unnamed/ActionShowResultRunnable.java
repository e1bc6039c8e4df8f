/*
 * Carries a StatusResult from an ActionRunner to the runner's view on the thread of that view's
 * handler.
 */
package unnamed;

import cn.zhui.client3660921.view.ActionView;

/**
 * Posted to the view's handler. Shows the returned result, then marks the action finished.
 */
final class ActionShowResultRunnable implements Runnable
{
    private ActionRunner owner;
    private StatusResult result;

    ActionShowResultRunnable(ActionRunner runner, StatusResult statusResult)
    {
        this.owner = runner;
        this.result = statusResult;
    }

    public final void run()
    {
        this.owner.view.showResult(this.result);
        // The finished flag is set only after the result has been shown.
        ActionView.setFinished(this.owner.view, true);
    }
}
