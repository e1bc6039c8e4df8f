/*
 * Click listener that closes the BaseMenuBar it was built with whenever its view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener
{
	private BaseMenuBar menuBar;

	public MenuBarClickListener(BaseMenuBar menuBar)
	{
		super();
		this.menuBar = menuBar;
	}

	@Override
	public final void onClick(View v)
	{
		menuBar.close();
	}
}
