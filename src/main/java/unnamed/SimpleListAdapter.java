package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.CListFullView;

import java.util.ArrayList;

/**
 * Adapter for plain entries, always using one fixed row layout.
 */
public final class SimpleListAdapter extends BaseItemAdapter {
	final CListFullView listView;
	private int layoutRes;
	private LayoutInflater inflater;
	BaseActivity activity;
	ArrayList items;

	SimpleListAdapter(CListFullView parent, BaseActivity context, ListSource source, ArrayList entries) {
		super(context, source, entries);
		this.listView = parent;
		this.items = entries;
		this.layoutRes = 2130903098;
		this.activity = context;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View createView(int position, View convertView, ViewGroup parent) {
		// Inflates only when nothing is recycled. A recycled row keeps whatever visibility and
		// image an earlier entry left on it.
		if (convertView == null) {
			convertView = this.inflater.inflate(this.layoutRes, parent, false);
		}

		ListEntry entry = (ListEntry) this.items.get(position);
		if (entry != null) {
			// Rows alternate between two background colours, with odd positions using the first.
			if (position % 2 == 1) {
				convertView.setBackgroundColor(convertView.getResources().getColor(2131230813));
			} else {
				convertView.setBackgroundColor(convertView.getResources().getColor(2131230814));
			}

			convertView.setOnTouchListener(new EntryTouchListener(this, position));
			// An EmptyItem becomes a retry row, but only while the list is not loading. Otherwise
			// the row is left as it is.
			if (entry instanceof EmptyItem) {
				if (!CListFullView.isLoading(this.listView)) {
					TextView titleView = (TextView) convertView.findViewById(2131362008);
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(Html.fromHtml(entry.title));
					convertView.findViewById(2131362044).setVisibility(View.GONE);
					convertView.findViewById(2131362042).setVisibility(View.GONE);
					convertView.setOnClickListener(new EmptyRetryClickListener(this));
				}
			} else {
				convertView.setClickable(true);
				convertView.setOnClickListener(new ItemOpenClickListener(this, entry));
				convertView.findViewById(2131361858).setVisibility(View.GONE);
				// The image URL goes to the loader unchanged, with no size requested. An empty URL
				// skips loading and clears the icon a recycled row shows.
				if (!entry.imageUrl.equals("")) {
					ImageView iconView = (ImageView) convertView.findViewById(2131362041);
					this.activity.imageLoader.loadImage(this.activity, entry.imageUrl, iconView,
							this.activity.defaultImage, 0, 0, null, 0);
				} else {
					((ImageView) convertView.findViewById(2131362041)).setImageDrawable(null);
				}

				TextView titleView = (TextView) convertView.findViewById(2131362008);
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(Html.fromHtml(entry.title));
				convertView.findViewById(2131362044).setVisibility(View.GONE);
				Button actionButton = (Button) convertView.findViewById(2131362043);
				// Several actions show a "\>\>" button that opens a menu. One action labels the
				// button with its title. None hides the button.
				if (entry.actions.size() > 1) {
					actionButton.setVisibility(View.VISIBLE);
					actionButton.setText(">>");
					actionButton.setOnClickListener(new MoreListener(this, entry));
				} else if (entry.actions.size() == 1) {
					actionButton.setVisibility(View.VISIBLE);
					actionButton.setText(((ActionItem) entry.actions.get(0)).title);
					actionButton.setOnClickListener(new ItemActionClickListener(this, entry));
				} else {
					actionButton.setVisibility(View.GONE);
				}
			}
		}

		return convertView;
	}
}
