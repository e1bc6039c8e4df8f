/*
 * Builds a review form in code: a title, an add-picture row, a four-column photo grid that starts
 * hidden, and a column holding the text box, a character count and a submit button. bind must run
 * once before anything else, since it sets the activity and every view that the listener and
 * adapter classes later reach through the static getters. The device album, the picked photos and
 * the uploaded ones are kept here as shared state, which those classes read and replace through
 * the same getters and setters. The album query runs synchronously inside bind.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AddPicClickListener;
import unnamed.AlbumPhoto;
import unnamed.CharLimitWatcher;
import unnamed.EvaluationAdapter;
import unnamed.EvaluationRefreshListener;
import unnamed.PhotoAlbum;
import unnamed.PicSelectResultListener;
import unnamed.SubmitClickListener;

/**
 * Writing a review (type 225): up to 140 characters and photos picked from the device, which
 * upload as soon as they are picked. Submitting sends it as a comment (comment mode, result 222)
 * or as the finish of the order its parameter names (result 60235).
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem evaluationData;
	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
	 * posts it.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private TextView titleView;
	private TextView addPicView;
	private GridView picGridView;
	private LinearLayout contentLayout;
	private EditText commentEdit;
	private TextView countView;
	private EvaluationAdapter picAdapter;
	/**
	 * Holds at most one album, added by loadCovers only when the device has at least one image.
	 */
	private ArrayList coverList = new ArrayList();
	/**
	 * setSelectedPics can swap this whole list, and isUploadFinished always walks whichever list
	 * is current.
	 */
	private ArrayList<AlbumPhoto> selectedPics = new ArrayList<AlbumPhoto>();
	/**
	 * Starts empty; nothing in this class adds to it, and it is only handed out by
	 * getUploadedPics.
	 */
	private ArrayList uploadedPics = new ArrayList();

	public WeShopEvaluationView(Context context) {
		super(context);
	}

	/**
	 * Builds the views in a fixed order, because each relative rule names an id that must already
	 * be set: the title comes first, then the add row and grid below it, then the content column
	 * below the add row.
	 */
	public void bind(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.evaluationData = action;
		this.titleView = new TextView(activity);
		this.titleView.setId(R.id.evaluation_title);
		this.titleView.setPadding(16, 16, 16, 16);
		addView(this.titleView);
		this.addPicView = new TextView(activity);
		this.addPicView.setId(R.id.evaluation_add_button);
		this.addPicView.setText(R.string.evaluation_add_pictures);
		this.addPicView.setPadding(16, 24, 16, 24);
		this.addPicView.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
		this.addPicView.setOnClickListener(new AddPicClickListener(this));
		addView(this.addPicView, below(R.id.evaluation_title));
		this.picGridView = new GridView(activity);
		this.picGridView.setId(R.id.evaluation_pic_grid);
		this.picGridView.setNumColumns(4);
		this.picGridView.setVisibility(GONE);
		// The grid takes the same slot under the title as the add row and stays hidden until
		// something else shows it.
		addView(this.picGridView, below(R.id.evaluation_title));
		this.contentLayout = new LinearLayout(activity);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.commentEdit = new EditText(activity);
		this.commentEdit.setHint(R.string.evaluation_hint);
		// Typing or pasting past 140 characters is cut off at 140.
		this.commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
		this.commentEdit.addTextChangedListener(new CharLimitWatcher(this));
		this.contentLayout.addView(this.commentEdit);
		this.countView = new TextView(activity);
		this.contentLayout.addView(this.countView);
		Button submit = new Button(activity);
		submit.setText(R.string.evaluation_submit);
		submit.setOnClickListener(new SubmitClickListener(this, action));
		this.contentLayout.addView(submit);
		addView(this.contentLayout, below(R.id.evaluation_add_button));
		// Setting empty text after the watcher is attached makes the watcher run once on an empty
		// box before the user types anything.
		this.commentEdit.setText("");
		loadCovers();
		// Photos picked from the album come back through the activity's result callback, which
		// this listener receives.
		activity.addActivityResultListener(new PicSelectResultListener(this));
		// Called directly, not queued, so it runs before bind returns.
		new EvaluationRefreshListener(this).onDataReady();
	}

	/**
	 * Full width and content height, placed under the view with the given id.
	 */
	private static RelativeLayout.LayoutParams below(int id) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(BELOW, id);
		return params;
	}

	/** The device's photos make the one album that pictures are picked from; none, no album. */
	private void loadCovers() {
		PhotoAlbum album = new PhotoAlbum();
		// Asks only for the file path column, newest images first.
		Cursor cursor = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor skips the loop and leaves the album empty.
		while (cursor != null && cursor.moveToNext()) {
			album.photoIds.add(cursor.getString(0));
			// checkedStates parallels photoIds index for index, and every photo starts unchecked.
			album.checkedStates.add(Boolean.FALSE);
		}
		if (cursor != null) {
			cursor.close();
		}
		if (album.photoIds.size() > 0) {
			this.coverList.add(album);
		}
	}

	/** Shows what is reviewed: the action's title. */
	public static void bindEvaluationData(WeShopEvaluationView view, ActionItem data) {
		view.titleView.setText(data.title);
	}

	public static ActionItem getEvaluationData(WeShopEvaluationView view) {
		return view.evaluationData;
	}

	/** Every picked photo has uploaded. */
	public static boolean isUploadFinished(WeShopEvaluationView view) {
		for (AlbumPhoto photo : view.selectedPics) {
			// Only photos of type 1 are checked; any other type never blocks the result. A type 1
			// photo at progress 100 with failed 1 returns false, as does one at 60 with failed 0.
			// An empty list returns true.
			if (photo.type == 1 && (photo.progress != 100 || photo.failed != 0)) {
				return false;
			}
		}
		return true;
	}

	public static void showMessageDialog(WeShopEvaluationView view, BaseActivity activity, String message) {
		// The view argument is not used; the message goes to the status display with a null third
		// argument.
		ActionLauncher.showStatusMessage(activity, message, null);
	}

	/** A picked photo's id is the path of its file. */
	public static String getPicPath(WeShopEvaluationView view, String id) {
		return id;
	}

	public static BaseActivity getBaseActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopEvaluationView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		// Looked up on every call, so bind must have set the activity first.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getOrderParam(WeShopEvaluationView view) {
		// The order that a finish-mode submit refers to is the action's parameter.
		return view.evaluationData.actionParam;
	}

	public static EditText getCommentEdit(WeShopEvaluationView view) {
		return view.commentEdit;
	}

	public static TextView getCountView(WeShopEvaluationView view) {
		return view.countView;
	}

	public static TextView getAddPicView(WeShopEvaluationView view) {
		return view.addPicView;
	}

	public static GridView getPicGridView(WeShopEvaluationView view) {
		return view.picGridView;
	}

	public static LinearLayout getContentLayout(WeShopEvaluationView view) {
		return view.contentLayout;
	}

	public static ArrayList getCoverList(WeShopEvaluationView view) {
		return view.coverList;
	}

	public static ArrayList<AlbumPhoto> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		// Stores the caller's list itself, so later changes to that list show up here.
		view.selectedPics = pics;
	}

	public static ArrayList getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}

	public static EvaluationAdapter getPicAdapter(WeShopEvaluationView view) {
		// Null until setPicAdapter is called; nothing in this class creates the adapter.
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, EvaluationAdapter adapter) {
		view.picAdapter = adapter;
	}
}
