/*
 * Renders ListEntry rows in the generic row layout for a CListFullView. A recycled view is reused
 * when one is offered. Each non-null row gets an alternating background and a touch listener that
 * knows its position. An EmptyItem, while the list is not loading, shows only its title and
 * retries loading on click. Other entries show an icon and title, open through
 * ItemOpenClickListener and get an action button chosen by their action count.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListFullView;

import java.util.ArrayList;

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
		// Every row uses the one generic layout, so any recycled view has the expected child
		// views.
		this.layoutRes = R.layout.list_item_generic;
		this.activity = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		if (convertView == null) {
			// Inflated against the parent for layout params but not attached; the list attaches
			// the returned view itself.
			convertView = this.inflater.inflate(this.layoutRes, parent, false);
		}

		ListEntry entry = (ListEntry) this.items.get(position);
		// A null entry returns the view untouched, so a recycled view keeps whatever it last
		// showed.
		if (entry != null) {
			// Odd positions use list_row_bg and even ones list_row_bg_alt, e.g. row 3 gets the
			// plain colour.
			if (position % 2 == 1) {
				convertView.setBackgroundColor(convertView.getResources().getColor(R.color.list_row_bg));
			} else {
				convertView.setBackgroundColor(convertView.getResources().getColor(R.color.list_row_bg_alt));
			}

			convertView.setOnTouchListener(new EntryTouchListener(this, position));
			if (entry instanceof EmptyItem) {
				// While loading, an EmptyItem row gets no new text or click listener here.
				if (!CListFullView.isLoading(this.listView)) {
					TextView titleView = (TextView) convertView.findViewById(R.id.item_title);
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(Html.fromHtml(entry.title));
					convertView.findViewById(R.id.item_summary).setVisibility(View.GONE);
					convertView.findViewById(R.id.item_extra).setVisibility(View.GONE);
					convertView.setOnClickListener(new EmptyRetryClickListener(this));
				}
			} else {
				convertView.setClickable(true);
				convertView.setOnClickListener(new ItemOpenClickListener(this, entry));
				convertView.findViewById(R.id.item_loading).setVisibility(View.GONE);
				// The image URL goes to the loader unchanged, with no size requested. An empty URL
				// skips loading and clears the icon a recycled row shows.
				if (!entry.imageUrl.equals("")) {
					ImageView iconView = (ImageView) convertView.findViewById(R.id.item_icon);
					this.activity.imageLoader.loadImage(this.activity, entry.imageUrl, iconView,
							this.activity.defaultImage, 0, 0, null, 0);
				} else {
					((ImageView) convertView.findViewById(R.id.item_icon)).setImageDrawable(null);
				}

				TextView titleView = (TextView) convertView.findViewById(R.id.item_title);
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(Html.fromHtml(entry.title));
				convertView.findViewById(R.id.item_summary).setVisibility(View.GONE);
				Button actionButton = (Button) convertView.findViewById(R.id.item_action_button);
				// More than one action shows ">>" and passes the entry to MoreListener. Exactly
				// one shows that action's title and runs it through ItemActionClickListener.
				// Unlike the full list, hidden flags are not checked here.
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
