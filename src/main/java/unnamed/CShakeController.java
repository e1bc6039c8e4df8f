/*
 * Holds a shake view and starts the thread that CShakeView.loadThread returns for it.
 */
package unnamed;

import cn.zhui.client3660921.view.CShakeView;

public class CShakeController {

	public final CShakeView shakeView;

	public CShakeController(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	public void startShake() {
		CShakeView.loadThread(this.shakeView).start();
	}
}
