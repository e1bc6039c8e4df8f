package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.zhui.client3660921.BaseActivity;

/** An adapter over a list of items shown in a list source; subclasses build each row. */
public abstract class BaseItemAdapter extends BaseAdapter {
	public BaseItemAdapter(BaseActivity activity, ListSource source, List items) {
	}

	public abstract View createItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}
}
