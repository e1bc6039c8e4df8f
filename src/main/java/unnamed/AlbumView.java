/*
 * Builds the album screen. It inflates the layout, reads the picture paths from the launching
 * intent's "piclist" extra, and stores the gallery, index label and adapter on the activity
 * through its static setters. The picture list must be set first, because the label, the adapter
 * and the selection listener all read it.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

public final class AlbumView extends RelativeLayout
{
	final AlbumActivity activity;

	public AlbumView(AlbumActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		inflate(context, R.layout.album, this);
		
		AlbumActivity.setPicList(activity, activity.getIntent().getStringArrayExtra("piclist"));
		AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.images));
		AlbumActivity.setIndexView(activity, (TextView) findViewById(R.id.imgindex));
		// The label starts at "1/n" because the gallery opens on its first picture. If the
		// "piclist" extra is missing, the list is null and this length read throws.
		AlbumActivity.getIndexView(activity).setText("1/" + AlbumActivity.getPicList(activity).length);
		AlbumActivity.setAlbumAdapter(activity, new AlbumAdapter(activity, activity, AlbumActivity.getPicList(activity)));
		// A spacing of -1 makes neighbouring images overlap by one pixel, so no gap shows between
		// them.
		AlbumActivity.getGallery(activity).setSpacing(-1);
		
		AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getAlbumAdapter(activity));
		AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumSelectListener(this, activity));
		activity.initTitleBar((String) null, (ArrayList) null);
	}
}
