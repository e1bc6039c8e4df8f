/*
 * Keeps the context, source and item list for subclasses and sends every getView call straight to
 * their createView; getCount, getItem and getItemId are left for subclasses to supply.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list of items shown in a ListSource; subclasses build each row in createView.
 */
public abstract class BaseItemAdapter extends BaseAdapter {
	protected Context context;
	protected ListSource source;
	/**
	 * The list is held by reference, so subclasses index the caller's own list by position.
	 */
	protected List list;

	public BaseItemAdapter(Context context, ListSource source, List items) {
		this.context = context;
		this.source = source;
		this.list = items;
	}

	/**
	 * Receives convertView unchanged, so an implementation may reuse the recycled row or inflate a
	 * new one.
	 */
	public abstract View createView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}
}
