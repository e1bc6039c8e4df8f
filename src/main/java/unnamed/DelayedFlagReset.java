/*
 * Sets the application's delay flag back to false each time it runs.
 */
package unnamed;

import cn.zhui.client3660921.MyApplication;

public final class DelayedFlagReset implements Runnable {
		
	private MyApplication application;
	
	public DelayedFlagReset (MyApplication app)
	{
		this.application = app;
	}

	@Override
	public final void run() {
        MyApplication.setDelayFlag(application, false);
	}
}
