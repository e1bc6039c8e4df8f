/*
 * Builds the album screen: a header, then a content area filling the rest, which holds an
 * AlbumView given this activity. The image size, the placeholder and the loader are public fields.
 * The picture list, gallery, index view and adapter are reached only through static accessors that
 * take the activity, so other classes can read and replace them.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.component.LayoutRelative;
import unnamed.ActivityHeaderLayout;
import unnamed.AlbumAdapter;
import unnamed.AlbumView;
import unnamed.ImageLoader;

/**
 * The picture album: the pictures of the extra piclist, one screen wide each, with an "n/N"
 * counter.
 */
public class AlbumActivity extends Activity {
	public ImageLoader imageLoader = new ImageLoader();
	public int imageWidth;
	public int imageHeight;
	public Bitmap defaultImage;
	public LayoutRelative contentLayout;
	private ActivityHeaderLayout header;
	private String[] picList;
	private Gallery gallery;
	private TextView indexView;
	private AlbumAdapter albumAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.imageWidth = getResources().getDisplayMetrics().widthPixels;
		// A 4:3 frame: on a screen 1080 pixels wide, each picture slot is 1080 x 810.
		this.imageHeight = this.imageWidth * 3 / 4;
		// A 1x1 light grey bitmap, shown where a picture has no image yet.
		this.defaultImage = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		this.defaultImage.eraseColor(Color.LTGRAY);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		this.header = new ActivityHeaderLayout(null, this);
		column.addView(this.header);
		this.contentLayout = new LayoutRelative(this);
		// Height 0 with weight 1 makes the content area take whatever height the header leaves.
		column.addView(this.contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(column);
		// Added after setContentView, once the header and content area exist. The view receives
		// the activity both as its context and as its owner.
		this.contentLayout.addView(new AlbumView(this, this), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Heads the screen with the title, or with the extra Title when it is null. */
	public void initTitleBar(String title, ArrayList actions) {
		String text = title != null ? title : getIntent().getStringExtra("Title");
		// When both the argument and the extra are null, the album_title string is used.
		this.header.titleView.setText(text != null ? text : getString(R.string.album_title));
	}

	/**
	 * The static getters and setters below give other classes access to the album's private state,
	 * given the activity.
	 */
	public static String[] getPicList(AlbumActivity activity) {
		return activity.picList;
	}

	public static void setPicList(AlbumActivity activity, String[] picList) {
		activity.picList = picList;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static void setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
	}

	public static TextView getIndexView(AlbumActivity activity) {
		return activity.indexView;
	}

	public static void setIndexView(AlbumActivity activity, TextView indexView) {
		activity.indexView = indexView;
	}

	public static AlbumAdapter getAlbumAdapter(AlbumActivity activity) {
		return activity.albumAdapter;
	}

	public static void setAlbumAdapter(AlbumActivity activity, AlbumAdapter adapter) {
		activity.albumAdapter = adapter;
	}
}
