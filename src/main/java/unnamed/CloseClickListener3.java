package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGMapView;

public final class CloseClickListener3 implements View.OnClickListener {
    private CListGMapView view;
	public CloseClickListener3(CListGMapView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
    	// Closes the map screen.
    	this.view.finish();
	}

}
