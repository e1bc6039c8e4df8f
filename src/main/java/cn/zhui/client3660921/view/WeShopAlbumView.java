/*
 * Lets the user pick up to nine photos from an album grid and returns them to the calling
 * activity. bind restores earlier picks from the Intent, marks the matching album cells as
 * checked, and builds the album grid, the limit warning and a bottom bar holding the picked row,
 * the counter and the done button. toggle and a camera result add entries to photos or remove them
 * while keeping album.checkedStates in step. Every change ends in updateCount, which refreshes
 * both adapters. Helpers reach this state through the static accessors.
 */
package cn.zhui.client3660921.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActivityResultListener;
import unnamed.SelectedPhotoAdapter;
import unnamed.AlbumPhoto;
import unnamed.AlbumPickerAdapter;
import unnamed.PhotoAlbum;

/**
 * The photo picker (type 200007): the device's photos after a camera cell, the picked ones in a row
 * below with the counter "n/9" (a tap on one unpicks it), and "done", which hands the picked
 * photos back to the review that asked for them (result 50000).
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultListener, View.OnClickListener {
	/**
	 * The most picks allowed, and also the column count of the picked row.
	 */
	private static final int LIMIT = 9;
	private BaseActivity activity;
	private PhotoAlbum album;
	/** The picked photos, always ending with the review's "add picture" cell. */
	private ArrayList photos = new ArrayList();
	/**
	 * Cached from the picked-row adapter's count by updateCount.
	 */
	private int photoCount;
	private AlbumPickerAdapter albumAdapter;
	private SelectedPhotoAdapter selectedAdapter;
	private TextView countText;
	private TextView limitView;
	private Animation limitAnimation;
	/**
	 * Set through setCameraPath before the camera runs and read when its result comes back.
	 */
	private String cameraPath;

	public WeShopAlbumView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, Intent intent) {
		this.activity = activity;
		this.album = (PhotoAlbum) intent.getSerializableExtra("CoverInfo");
		if (this.album == null) {
			this.album = new PhotoAlbum();
		}
		// Earlier picks are used as they came. With none, the list starts with only an AlbumPhoto
		// of type 3 with an empty path, which stays last.
		ArrayList picked = intent.getParcelableArrayListExtra("SelectedPics");
		if (picked != null && picked.size() > 0) {
			this.photos.addAll(picked);
		} else {
			this.photos.add(new AlbumPhoto(3, ""));
		}
		// An album photo is checked when its id, as a string, is among the picks, so reopening the
		// picker keeps earlier ticks. checkedStates must be at least as long as photoIds.
		for (int i = 0; i < this.album.photoIds.size(); i++) {
			this.album.checkedStates.set(i, indexOf(this.album.photoIds.get(i) + "") >= 0);
		}
		GridView grid = new GridView(activity);
		grid.setNumColumns(4);
		this.albumAdapter = new AlbumPickerAdapter(this);
		grid.setAdapter(this.albumAdapter);
		// Height 0 with weight 1 lets the album grid take the space left after the warning and the
		// bar.
		addView(grid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.limitView = new TextView(activity);
		this.limitView.setText(R.string.album_limit);
		this.limitView.setTextColor(Color.rgb(0xE6, 0x40, 0x1A));
		// Moves the warning up to 20 px right and back, three cycles in 500 ms; it is played when
		// the limit is hit.
		this.limitAnimation = new TranslateAnimation(0, 20, 0, 0);
		this.limitAnimation.setDuration(500);
		this.limitAnimation.setInterpolator(new CycleInterpolator(3));
		addView(this.limitView);
		LinearLayout bar = new LinearLayout(activity);
		GridView picked2 = new GridView(activity);
		picked2.setNumColumns(LIMIT);
		this.selectedAdapter = new SelectedPhotoAdapter(this);
		picked2.setAdapter(this.selectedAdapter);
		// Each picked cell is about a ninth of the screen width. On a screen 720 px wide the row
		// is 720 / 9 + 8 = 88 px high.
		bar.addView(picked2, new LinearLayout.LayoutParams(0, activity.screenWidth / LIMIT + 8, 1));
		this.countText = new TextView(activity);
		this.countText.setPadding(12, 12, 12, 12);
		bar.addView(this.countText);
		TextView done = new TextView(activity);
		done.setText(R.string.album_done);
		done.setTextColor(Color.WHITE);
		done.setBackgroundColor(Color.rgb(0xE6, 0x40, 0x1A));
		done.setPadding(24, 12, 24, 12);
		done.setOnClickListener(this);
		bar.addView(done);
		addView(bar);
		activity.addActivityResultListener(this);
		updateCount();
	}

	private int indexOf(String id) {
		// Searches every entry but the last, which holds the add cell, and returns -1 when the id
		// is not among the picks.
		for (int i = 0; i < this.photos.size() - 1; i++) {
			if (((AlbumPhoto) this.photos.get(i)).id.equals(id)) {
				return i;
			}
		}
		return -1;
	}

	private void updateCount() {
		this.photoCount = this.selectedAdapter.getCount();
		this.countText.setText(this.photoCount + "/" + LIMIT);
		this.selectedAdapter.notifyDataSetChanged();
		this.albumAdapter.notifyDataSetChanged();
	}

	private boolean add(String path) {
		// The list also holds the add cell, so size 10 means nine picks: a tenth pick is refused
		// and the warning shakes. With eight picks (size 9) the add goes through.
		if (this.photos.size() > LIMIT) {
			this.limitView.startAnimation(this.limitAnimation);
			return false;
		}
		// Inserted before the last entry so the add cell stays at the end. toggle passes the album
		// id here; the camera result passes the file path.
		this.photos.add(this.photos.size() - 1, new AlbumPhoto(1, path));
		return true;
	}

	/** Picks the album's photo at index, or unpicks it when it is picked. */
	public static void toggle(WeShopAlbumView view, int index) {
		String id = view.album.photoIds.get(index) + "";
		// A picked photo is unchecked and removed from photos by its id. An unpicked one is
		// checked only when add accepts it, so a refused tenth pick leaves its cell unchecked.
		if ((Boolean) view.album.checkedStates.get(index)) {
			view.album.checkedStates.set(index, false);
			view.photos.remove(view.indexOf(id));
		} else if (view.add(id)) {
			view.album.checkedStates.set(index, true);
		}
		// Runs in both branches, so the counter and both grids follow every tap, even a refused
		// one.
		view.updateCount();
	}

	/** A photo taken with the camera is picked. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful camera result with a known path adds the photo, and add may still
		// refuse it at the limit.
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK && this.cameraPath != null) {
			add(this.cameraPath);
			updateCount();
		}
	}

	/** "Done" hands the picked photos back. */
	@Override
	public void onClick(View view) {
		Intent result = new Intent();
		// The returned list still ends with the add cell. 50000 is passed as the result code
		// rather than RESULT_OK, and the activity then closes.
		result.putParcelableArrayListExtra("SelectedPics", this.photos);
		this.activity.setResult(50000, result);
		this.activity.finish();
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static PhotoAlbum getAlbum(WeShopAlbumView view) {
		return view.album;
	}

	public static ArrayList getPhotos(WeShopAlbumView view) {
		return view.photos;
	}

	public static void setPhotoCount(WeShopAlbumView view, int count) {
		view.photoCount = count;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static AlbumPickerAdapter getAlbumAdapter(WeShopAlbumView view) {
		return view.albumAdapter;
	}

	public static SelectedPhotoAdapter getSelectedAdapter(WeShopAlbumView view) {
		return view.selectedAdapter;
	}

	public static View getLimitView(WeShopAlbumView view) {
		return view.limitView;
	}

	public static Animation getLimitAnimation(WeShopAlbumView view) {
		return view.limitAnimation;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}
}
