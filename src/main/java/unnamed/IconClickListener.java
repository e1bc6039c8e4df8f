/*
 * Handles clicks on the splash icon. When the task has at least one action, it launches the first,
 * removes the pending info tip fade from the activity's handler and hides the tip at once. With an
 * empty action list the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {

    private IconLoadTask task;
	
    IconClickListener(IconLoadTask task)
    {
    	this.task = task;
    }
    
	@Override
	public final void onClick(View v) {
		if(task.actions.size() > 0){
        	ActionLauncher.launch(this.task.activity, (ActionItem)task.actions.get(0), null);
        	this.task.activity.handler.removeCallbacks(HtmlModeActivity.getFadeRunnable(this.task.activity));
        	HtmlModeActivity.getInfoTip(this.task.activity).setVisibility(View.GONE);
		}		
	}
}
