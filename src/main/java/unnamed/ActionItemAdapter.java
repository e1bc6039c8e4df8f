/*
 * Turns a list of ActionItem entries into menu rows for a BaseMenuBar, each with an icon, a label
 * and a click listener. getView reuses a row only when its tag holds an ActionViewHolder. Menu
 * types 100, 101, 102 and 105 get a fixed icon, string and listener. Any other type gets a bundled
 * icon derived from its action id and keywords in its title, or else a remote icon through the
 * menu bar's image loader. Each click listener receives this adapter so it can reach the menu bar
 * and the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.BaseMenuBar;

import java.util.ArrayList;

public final class ActionItemAdapter extends BaseAdapter
{
	Activity activity;
	private LayoutInflater inflater;
	/**
	 * A raw list: getView casts each element to ActionItem, so every element must be one.
	 */
	private ArrayList items;
	String label;
	/**
	 * Package-visible so listeners built with this adapter, such as MenuBarRefreshClickListener,
	 * can read the menu bar through it.
	 */
	final BaseMenuBar menuBar;

	public ActionItemAdapter(BaseMenuBar menuBar, Activity activity,
			ArrayList items, String label)
	{
		super();
		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;
		this.label = label;
		// The inflater is fetched once here and reused for every new row.
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The position doubles as the row id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// Binding happens only for a non-null item; otherwise convertView is returned exactly as
		// it came in.
		ActionItem item = (ActionItem) items.get(position);
		
		if (item != null)
		{
			ActionViewHolder holder;
			// A recycled view is reused only when its tag is an ActionViewHolder. A missing tag or
			// one of another type forces a fresh inflation, so the holder cast in the else branch
			// cannot fail.
			if (view == null || view.getTag() == null || 
					( !(view.getTag() instanceof ActionViewHolder)) )
			{
				// 若非复用
				view = inflater.inflate(
						R.layout.action_menu_item, null);
				holder = new ActionViewHolder(this);
				holder.icon = (ImageView) view.findViewById(R.id.action_item_icon);
				holder.text = (TextView) view.findViewById(R.id.item_name);
				// Storing the holder as the tag lets the next reuse of this view skip the
				// findViewById lookups.
				view.setTag(holder);
			} else {
				//若复用
				holder = (ActionViewHolder) view.getTag();
			}

			// Every case sets the icon, the text and a new click listener, so nothing from the
			// item a recycled row showed before survives.
			switch (item.menuType)
			{
			case 100:
				holder.icon.setBackgroundResource(R.drawable.menu_icon_home);
				holder.text.setText(menuBar.getResources().getString(
						R.string.menu_home));
				view.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case 101:
				holder.icon.setBackgroundResource(R.drawable.menu_icon_favorites);
				holder.text.setText(menuBar.getResources().getString(
						R.string.menu_favorites));
				view.setOnClickListener(new MenuFavorClickListener(this));
				break;
			case 102:
				holder.icon.setBackgroundResource(R.drawable.menu_icon_refresh);
				holder.text.setText(menuBar.getResources().getString(
						R.string.menu_refresh));
				view.setOnClickListener(new MenuBarRefreshClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundResource(R.drawable.menu_icon_settings);
				holder.text.setText(menuBar.getResources().getString(
						R.string.menu_settings));
				view.setOnClickListener(new MenuSettingsClickListener(this));
				break;
			default:
				// pick a bundled icon from the action id and title
				Integer iconRes = 0;
				// Any exception in the keyword checks, such as a null title, falls back to iconRes
				// 0, meaning no bundled icon.
				try
				{
					String title;
					int zid, actionId;
					Context context = activity;
					zid = item.zid;
					actionId = item.actionId;
					title = item.title;
					// The checks run in order and the first match wins. For actionId 500 the title
					// keywords kw02 to kw06, then kw07 to kw10, are tried before the plain
					// action-500 icon. For example, actionId 500 with kw08's text in the title but
					// none of kw02 to kw07 gets the kw08 icon.
					if (actionId == 401)
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_action_401);
					} else if ((zid == 5) && (actionId == 1)
							&& (title.indexOf(context.getString(R.string.menu_kw01)) != -1))
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw01);
					} else if ((actionId == 500)
							&& (title.indexOf(context.getString(R.string.menu_kw02)) != -1))
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw02);
					} else if ((actionId == 500)
							&& (title.indexOf(context.getString(R.string.menu_kw03)) != -1))
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw03);
					} else if (actionId == 800)
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_action_800);
					} else if ((actionId == 500)
							&& (title.indexOf(context.getString(R.string.menu_kw04)) != -1))
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw04);
					} else if ((actionId == 500)
							&& (title.indexOf(context.getString(R.string.menu_kw05)) != -1))
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw05);
					} else if ((actionId == 500)
							&& (title.indexOf(context.getString(R.string.menu_kw06)) != -1))
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw06);
					} else if ((title
							.indexOf(context.getString(R.string.menu_kw07a)) != -1)
							|| (title.indexOf(context
									.getString(R.string.menu_kw07b)) != -1))
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw07);
					} else if (title
							.indexOf(context.getString(R.string.menu_kw08)) != -1)
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw08);
					} else if (title
							.indexOf(context.getString(R.string.menu_kw09)) != -1)
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw09);
					} else if (title.indexOf(context.getString(R.string.menu_kw10)) != -1)
					{
						iconRes = Integer.valueOf(R.drawable.menu_icon_kw10);
					} else
					{
						if (actionId == 500)
						{
							iconRes = Integer.valueOf(R.drawable.menu_icon_action_500);
						}
					}
				} catch (Exception e)
				{
					iconRes = Integer.valueOf(0);
				}

				// iconRes is an Integer, so this comparison unboxes it; 0 means none of the checks
				// chose a bundled icon.
				if (iconRes != 0 )
				{
					holder.icon.setBackgroundResource(iconRes.intValue());
				} else {
					// no bundled icon: clear the one a recycled row shows and load the larger
					// variant of the remote icon
					holder.icon.setBackgroundResource(0);
					// An empty iconUrl leaves the icon cleared with nothing loaded.
					if(!item.iconUrl.equals("")){
						// The rewritten URL is stored back into the item, so later binds pass it
						// unchanged. For example, a URL ending in a_32x32.png becomes a_64x64.png.
						item.iconUrl = item.iconUrl.replace("32x32", "64x64");
						// The image loader draws into the holder's ImageView and is given a 128 by
						// 128 size.
						BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.iconUrl,
								holder.icon, null,
								128, 128, null, 0);	
					}
				}
				
				// An empty (or null) title clears the label a recycled row still shows.
				holder.text.setText(item.title);
				// Each bind creates a new listener that holds the item now shown, so a recycled
				// row opens its current item.
				view.setOnClickListener(new MenuActionClickListener(this,
						item));
				break;
			}
		}
		return view;
	}
}
