/*
 * Builds and runs a form defined by server data. bind sets up a padded scrolling column, registers
 * for activity results and a bundle hook, and posts a building task. addField adds one input at a
 * time, onFieldsAdded links dependent choices once all fields exist, and buildContent lays fields
 * out as cards. Inputs that yield a value are recorded in fieldViews, while check boxes add to a
 * separate list. performAction packs all of these into ActionParams and runs the shared runner
 * behind a progress dialog; refreshAfterSuccess and showResult deal with its answer. Helper
 * classes reach this state through the many static accessors.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionActivityResultListener;
import unnamed.ActionBuildViewsTask;
import unnamed.ActionBundleFiller;
import unnamed.ActionCameraClickListener;
import unnamed.ActionCardImageClickListener;
import unnamed.ActionCardLayout;
import unnamed.ActionCheckedChangeListener;
import unnamed.ActionClearFileListener;
import unnamed.ActionClearPhotoListener;
import unnamed.ActionData;
import unnamed.ActionDialogClickListener;
import unnamed.ActionEditorNoOpListener;
import unnamed.ActionFileListClickListener;
import unnamed.ActionGroup;
import unnamed.ActionImageClickListener;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionLauncher;
import unnamed.ActionMultilineEditorNoOpListener;
import unnamed.ActionNumberEditorNoOpListener;
import unnamed.ActionParams;
import unnamed.ActionResultCallback;
import unnamed.ActionRunner;
import unnamed.ActionSpinnerSelectListener;
import unnamed.ActionViewItem;
import unnamed.ApiClient;
import unnamed.CharLimitTextWatcher;
import unnamed.CheckBoxLayout;
import unnamed.CommentInputLayout;
import unnamed.DensityUtil;
import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.SourceInfo;
import unnamed.StatusResult;
import unnamed.StringPair;

/**
 * The server-defined form: its fields (text, choices, check boxes, an image, a camera photo, a
 * file and a comment) and its action buttons, or its fields as cards. An action button submits
 * the values; a status that is not a plain success is shown with its actions.
 */
public class ActionView extends LinearLayout {
	/**
	 * Created with the view, on the thread that constructs it. Building and post-submission
	 * updates are posted through it.
	 */
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem actionItem;
	private ActionGroup form;
	private ActionData data;
	private LinearLayout contentLayout;
	/**
	 * One ActionViewItem per text, multiline, number, choice or comment field, in the order added.
	 * Check boxes, images, photos and files are not in it.
	 */
	private ArrayList fieldViews = new ArrayList();
	/**
	 * Appended as-is, after the field values, to every submission.
	 */
	private ArrayList checkedValues = new ArrayList();
	/**
	 * Set when a file result arrives or through setFileUri. Its path is submitted when not null.
	 */
	private Uri fileUri;
	private Uri photoUri;
	/**
	 * These file views exist only when the form has a file field, and handleActivityResult ignores
	 * file results without them.
	 */
	private View filePickView;
	private View filePreviewView;
	private TextView fileNameView;
	/**
	 * Null unless a photo field was added. A second photo field replaces the first, so only the
	 * last one is tracked.
	 */
	private PhotoHolder photoHolder;
	private boolean loaded;
	private boolean hasPendingResult;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;
	/**
	 * Parameters of the last submission. The runner reads them through getParams, and
	 * getLoadMoreTask moves their page on.
	 */
	private ActionParams params;
	/** The answer of the last submission. */
	public StatusResult result;
	private LoadingDialog progressDialog;
	private boolean finished;
	/**
	 * One runner per bind, reused for the first submission, retries and further pages.
	 */
	private ActionRunner runner;

	public ActionView(Context context) {
		super(context);
	}

	/** The camera photo's preview and the button that drops it. */
	public static final class PhotoHolder {
		public ImageView photoView;
		public Button clearButton;
	}

	public void bind(BaseActivity activity, ActionItem action, ActionGroup form, int shareType) {
		this.activity = activity;
		this.actionItem = action;
		this.form = form;
		this.data = form.data;
		// Created once per bind and shown by performAction before each submission.
		this.progressDialog = LoadingDialog.create(activity);
		this.runner = new ActionRunner(this);
		ScrollView scroll = new ScrollView(activity);
		this.contentLayout = new LinearLayout(activity);
		this.contentLayout.setOrientation(VERTICAL);
		int padding = DensityUtil.dip2px(activity, 10);
		this.contentLayout.setPadding(padding, padding, padding, padding);
		scroll.addView(this.contentLayout);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The listener is handed this view so that camera and file results can be routed to the
		// form.
		activity.addActivityResultListener(new ActionActivityResultListener(this));
		activity.setMapHooks(null, null, new ActionBundleFiller(this), null, null);
		// Posted rather than run at once, so the fields are built after bind returns, on the
		// handler's thread.
		this.handler.post(new ActionBuildViewsTask(this));
	}

	/** Adds one field, under its title, to the layout. */
	public static void addField(ActionView view, LinearLayout layout, SourceInfo info, int index) {
		BaseActivity activity = view.activity;
		// A field with an empty title gets no label above it.
		if (!info.title.equals("")) {
			TextView title = new TextView(activity);
			title.setText(info.title);
			title.setPadding(0, DensityUtil.dip2px(activity, 8), 0, DensityUtil.dip2px(activity, 4));
			layout.addView(title);
		}
		switch (info.type) {
		// Text, multiline and number share one EditText path. They differ only in line and input
		// settings and in the editor listener each gets.
		case SourceInfo.TYPE_TEXT:
		case SourceInfo.TYPE_MULTILINE:
		case SourceInfo.TYPE_NUMBER:
			EditText edit = new EditText(activity);
			edit.setText(info.value);
			if (info.type == SourceInfo.TYPE_TEXT) {
				edit.setSingleLine();
				edit.setOnEditorActionListener(new ActionEditorNoOpListener(view));
			} else if (info.type == SourceInfo.TYPE_MULTILINE) {
				edit.setMinLines(3);
				edit.setOnEditorActionListener(new ActionMultilineEditorNoOpListener(view));
			} else {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new ActionNumberEditorNoOpListener(view));
			}
			layout.addView(edit);
			view.fieldViews.add(new ActionViewItem(info, edit, null));
			break;
		case SourceInfo.TYPE_SPINNER:
			Spinner spinner = new Spinner(activity);
			// Copied so the item keeps its own list. Index i of this copy matches spinner position
			// i, which performAction relies on.
			ArrayList options = new ArrayList(info.options);
			String[] labels = new String[options.size()];
			// Falls back to the first option when no option value equals the field's value. For
			// example, value "c" with options "a" and "b" selects "a".
			int selected = 0;
			for (int i = 0; i < options.size(); i++) {
				labels[i] = ((OptionItem) options.get(i)).label;
				if (((OptionItem) options.get(i)).value.equals(info.value)) {
					selected = i;
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, labels);
			adapter.setDropDownViewResource(R.layout.spinner_item);
			spinner.setAdapter(adapter);
			spinner.setSelection(selected);
			layout.addView(spinner);
			view.fieldViews.add(new ActionViewItem(info, spinner, options));
			break;
		case SourceInfo.TYPE_CHECKBOX:
			for (int i = 0; i < info.options.size(); i++) {
				OptionItem option = (OptionItem) info.options.get(i);
				CheckBoxLayout box = new CheckBoxLayout(view, activity);
				box.checkBox.setText(option.label);
				box.checkBox.setTag(option);
				// The listener is set before setChecked, so it also fires for each box checked
				// here, from false to true.
				box.checkBox.setOnCheckedChangeListener(new ActionCheckedChangeListener(view, info));
				// The field value is a comma-separated list, and a comma is put in front so each
				// option is looked up as ",v,". For example, "a,b," becomes ",a,b,", which holds
				// ",a," and ",b,", so both boxes are checked. Option "ab" stays unchecked because
				// ",ab," does not occur.
				box.checkBox.setChecked(("," + info.value).indexOf("," + option.value + ",") >= 0);
				layout.addView(box);
			}
			break;
		case SourceInfo.TYPE_IMAGE:
			ImageView image = new ImageView(activity);
			// 120dp square, used both for the image request and for the layout.
			int size = DensityUtil.dip2px(activity, 120);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, info.imageUrl, size, size), image,
					null, size, size, null, 0);
			image.setOnClickListener(new ActionImageClickListener(view, info));
			image.setContentDescription(activity.getString(R.string.image_preview_hint));
			layout.addView(image, new LayoutParams(size, size));
			break;
		case SourceInfo.TYPE_PHOTO:
			Button camera = new Button(activity);
			camera.setText(R.string.form_take_photo);
			camera.setOnClickListener(new ActionCameraClickListener(view));
			layout.addView(camera, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// The preview starts empty and the clear button hidden. handleActivityResult fills one
			// and shows the other once a photo is read.
			view.photoHolder = new PhotoHolder();
			view.photoHolder.photoView = new ImageView(activity);
			layout.addView(view.photoHolder.photoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			view.photoHolder.clearButton = new Button(activity);
			view.photoHolder.clearButton.setText(R.string.form_clear_photo);
			view.photoHolder.clearButton.setVisibility(GONE);
			view.photoHolder.clearButton.setOnClickListener(new ActionClearPhotoListener(view));
			layout.addView(view.photoHolder.clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			break;
		case SourceInfo.TYPE_FILE:
			Button pick = new Button(activity);
			pick.setText(R.string.form_pick_file);
			pick.setOnClickListener(new ActionFileListClickListener(view));
			view.filePickView = pick;
			layout.addView(pick, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// The row holding the file name and clear button stays hidden until a file is picked,
			// then takes the pick button's place.
			LinearLayout preview = new LinearLayout(activity);
			view.fileNameView = new TextView(activity);
			preview.addView(view.fileNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			Button clear = new Button(activity);
			clear.setText(R.string.form_clear_file);
			clear.setOnClickListener(new ActionClearFileListener(view));
			preview.addView(clear);
			preview.setVisibility(GONE);
			view.filePreviewView = preview;
			layout.addView(preview);
			break;
		case SourceInfo.TYPE_COMMENT:
			CommentInputLayout comment = new CommentInputLayout(view, activity);
			comment.button.setVisibility(GONE);
			comment.icon.setVisibility(GONE);
			comment.input.setText(info.value);
			comment.input.addTextChangedListener(new CharLimitTextWatcher(view, comment));
			// The counter starts from the length of the prefilled text, and the watcher keeps it
			// current after that.
			comment.counter.setText(comment.input.getText().length() + activity.getString(R.string.char_count_suffix));
			layout.addView(comment);
			// The comment's text is submitted like any other text field.
			view.fieldViews.add(new ActionViewItem(info, comment.input, null));
			break;
		// Any other type shows its value as plain text and submits nothing.
		default:
			TextView text = new TextView(activity);
			text.setText(info.value);
			layout.addView(text);
			break;
		}
	}

	/** Once every field stands, a choice field follows the field its choices depend on. */
	public static void onFieldsAdded(ActionView view) {
		// Must run after every addField call, or a parent added later would not be found.
		for (int i = 0; i < view.fieldViews.size(); i++) {
			ActionViewItem child = (ActionViewItem) view.fieldViews.get(i);
			// The loop condition skips fields without a parentKey. A spinner holds one selection
			// listener, so when several fields name the same parent, the last one in list order is
			// linked.
			for (int j = 0; !child.sourceInfo.parentKey.equals("") && j < view.fieldViews.size(); j++) {
				ActionViewItem parent = (ActionViewItem) view.fieldViews.get(j);
				if (parent.sourceInfo.key.equals(child.sourceInfo.parentKey) && parent.view instanceof Spinner) {
					((Spinner) parent.view).setOnItemSelectedListener(new ActionSpinnerSelectListener(view, child, parent));
				}
			}
		}
	}

	/** The fields as cards: each shows its image and a button that runs its first action. */
	public static void buildContent(ActionView view, LinearLayout layout, ActionGroup form) {
		BaseActivity activity = view.activity;
		for (int i = 0; i < form.fields.size(); i++) {
			SourceInfo info = (SourceInfo) form.fields.get(i);
			ActionCardLayout card = new ActionCardLayout(view, activity);
			// 80dp thumbnails, the same size for the request and the card.
			int size = DensityUtil.dip2px(activity, 80);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, info.imageUrl, size, size),
					card.image, null, size, size, null, 0);
			card.image.setOnClickListener(new ActionCardImageClickListener(view, info));
			card.image.setContentDescription(activity.getString(R.string.image_preview_hint));
			card.button.setText(info.title);
			// A field without a group, or with an empty one, gets a button that does nothing when
			// tapped.
			if (info.group != null && info.group.items.size() > 0) {
				card.button.setOnClickListener(new ActionItemClickListener(view, info.group));
			}
			layout.addView(card);
		}
	}

	/** Gathers the fields' values and submits them with the action off the UI thread. */
	public static void performAction(ActionView view, Context context, ActionItem item, ArrayList fields) {
		// A new params object for every submission. The token is the form's current one, which a
		// successful reload renews.
		ActionParams params = new ActionParams();
		params.actionCode = item.actionCode;
		params.actionType = item.type;
		params.actionValue = item.sourceId;
		params.actionToken = view.form.token;
		for (int i = 0; i < view.fieldViews.size(); i++) {
			ActionViewItem field = (ActionViewItem) view.fieldViews.get(i);
			// value stays null for a spinner with no selection (-1) or no options, and such a
			// field is left out. An EditText always gives a string, even an empty one.
			String value = null;
			if (field.view instanceof EditText) {
				value = ((EditText) field.view).getText().toString();
			} else if (field.view instanceof Spinner && ((Spinner) field.view).getSelectedItemPosition() >= 0
					&& field.options.size() > 0) {
				value = ((OptionItem) field.options.get(((Spinner) field.view).getSelectedItemPosition())).value;
			}
			if (value != null) {
				params.values.add(new StringPair(view, field.sourceInfo.key, value));
			}
		}
		params.values.addAll(view.checkedValues);
		// Null when no photo or file is held.
		params.photoPath = view.photoUri == null ? null : view.photoUri.getPath();
		params.filePath = view.fileUri == null ? null : view.fileUri.getPath();
		// Stored on the view before the thread starts, because the runner reads the params through
		// getParams, not as an argument.
		view.params = params;
		view.progressDialog.show();
		new Thread(view.runner).start();
	}

	/** Opens an action of a card with the form's parameter. */
	public static void runAction(ActionView view, BaseActivity activity, ActionItem item, String extra) {
		// A null extra becomes an empty string. Only the given item is opened.
		ActionLauncher.open(activity, item, extra == null ? "" : extra, 0, null, null, null);
	}

	/**
	 * After a successful submission (on the submitting thread): the form is fetched again, then
	 * its message shows, its data reaches the screen and the inputs are emptied.
	 */
	public static void refreshAfterSuccess(final ActionView view) {
		// Copied into final locals so the posted runnable sees the answer that was current when
		// this method ran.
		final StatusResult done = view.result;
		ActionGroup fresh = null;
		try {
			// This is a network call on the calling thread. A failure is logged and leaves
			// reloaded null, but the message still shows and the inputs are still emptied.
			fresh = ApiClient.fetchAction(view.activity, view.actionItem.zid, view.actionItem.actionId,
					view.actionItem.sourceId, view.actionItem.actionParam, view.actionItem, false);
		} catch (Exception e) {
			ApiClient.logError("ActionView", "reload", e);
		}
		final ActionGroup reloaded = fresh;
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(view.activity, done.message, Toast.LENGTH_LONG).show();
				// Only a successful reload renews the token and passes its data on. Otherwise the
				// old token and screen stay.
				if (reloaded != null && reloaded.status.success) {
					view.form.token = reloaded.token;
					new ActionResultCallback(view, reloaded).onDataReady();
				}
				// Only EditText fields are emptied. Spinners and check boxes keep their choices.
				for (int i = 0; i < view.fieldViews.size(); i++) {
					ActionViewItem field = (ActionViewItem) view.fieldViews.get(i);
					if (field.view instanceof EditText) {
						((EditText) field.view).setText("");
					}
				}
				if (view.photoHolder != null) {
					// Goes through the clear button's own click handler, so the photo is dropped
					// exactly as a tap would drop it.
					view.photoHolder.clearButton.performClick();
				}
				if (view.filePreviewView != null) {
					// The file is cleared through a fresh instance of the same listener the clear
					// button uses.
					new ActionClearFileListener(view).onClick(view.filePreviewView);
				}
			}
		});
	}

	/** Shows a submission's answer: its actions, a row for its next page when it has one, and close. */
	public void showResult(StatusResult status) {
		ArrayList labels = new ArrayList();
		for (int i = 0; i < status.actions.size(); i++) {
			labels.add(((ActionItem) status.actions.get(i)).title);
		}
		// Rows are the answer's actions, then a load-more row when not all is loaded, then cancel.
		// For example, 2 actions with more to load give 4 rows, with cancel at index 3. The click
		// listener gets the same rows to map taps back.
		if (!status.allLoaded) {
			labels.add(this.activity.getString(R.string.form_load_more));
		}
		labels.add(this.activity.getString(R.string.cancel));
		CharSequence[] rows = (CharSequence[]) labels.toArray(new CharSequence[0]);
		TextView message = new TextView(this.activity);
		int padding = DensityUtil.dip2px(this.activity, 16);
		message.setPadding(padding, padding, padding, padding);
		// An empty title leaves only the message; otherwise the title sits on its own line above
		// it.
		message.setText((status.title.equals("") ? "" : status.title + "\n") + status.message);
		new AlertDialog.Builder(this.activity).setCustomTitle(message)
				.setItems(rows, new ActionDialogClickListener(this, status, rows)).show();
	}

	/** Takes up a result for the form: the camera's photo (1) or the picked file (3). */
	public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
		// Code 1 reads the photo from a fixed camera.jpg under the app's folder on external
		// storage. A read error shows its message and keeps any earlier photo, since photoUri is
		// set only after a successful read.
		if (requestCode == 1 && this.photoHolder != null) {
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
					+ "Android/data/" + this.activity.getPackageName() + "/files/camera.jpg");
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes a quarter of the width and height. A 4000×3000 photo
			// previews as 1000×750, using a sixteenth of the memory.
			options.inSampleSize = 4;
			try {
				byte[] picture = ApiClient.readFile(file);
				this.photoHolder.photoView.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length, options));
				this.photoUri = Uri.fromFile(file);
				this.photoHolder.clearButton.setVisibility(VISIBLE);
			} catch (java.io.IOException e) {
				Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == 3 && intent != null && intent.getData() != null && this.filePickView != null) {
			// Code 3 needs a data URI and a file field. The URI's last path segment is shown as
			// the file name, and the preview row replaces the pick button.
			this.fileUri = intent.getData();
			this.fileNameView.setText(this.fileUri.getLastPathSegment());
			this.filePickView.setVisibility(GONE);
			this.filePreviewView.setVisibility(VISIBLE);
		}
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.actionItem;
	}

	public static ActionGroup getForm(ActionView view) {
		return view.form;
	}

	public static ActionData getData(ActionView view) {
		return view.data;
	}

	public static LinearLayout getContentLayout(ActionView view) {
		return view.contentLayout;
	}

	public static ArrayList getFieldViews(ActionView view) {
		return view.fieldViews;
	}

	public static ArrayList getCheckedValues(ActionView view) {
		return view.checkedValues;
	}

	public static void setFileUri(ActionView view, Uri uri) {
		view.fileUri = uri;
	}

	public static void setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
	}

	public static View getFilePickView(ActionView view) {
		return view.filePickView;
	}

	public static View getFilePreviewView(ActionView view) {
		return view.filePreviewView;
	}

	public static PhotoHolder getPhotoHolder(ActionView view) {
		return view.photoHolder;
	}

	public static boolean isLoaded(ActionView view) {
		return view.loaded;
	}

	public static void setLoaded(ActionView view, boolean loaded) {
		view.loaded = loaded;
	}

	public static boolean hasPendingResult(ActionView view) {
		return view.hasPendingResult;
	}

	public static void setHasPendingResult(ActionView view, boolean pending) {
		view.hasPendingResult = pending;
	}

	public static int getPendingRequestCode(ActionView view) {
		return view.pendingRequestCode;
	}

	public static void setPendingRequestCode(ActionView view, int code) {
		view.pendingRequestCode = code;
	}

	public static int getPendingResultCode(ActionView view) {
		return view.pendingResultCode;
	}

	public static void setPendingResultCode(ActionView view, int code) {
		view.pendingResultCode = code;
	}

	public static Intent getPendingData(ActionView view) {
		return view.pendingData;
	}

	public static void setPendingData(ActionView view, Intent data) {
		view.pendingData = data;
	}

	public static ActionParams getParams(ActionView view) {
		return view.params;
	}

	public static ActionView getState(ActionView view) {
		return view;
	}

	public static void setResult(ActionView view, StatusResult result) {
		view.result = result;
	}

	public static LoadingDialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}

	public static void setFinished(ActionView view, boolean finished) {
		view.finished = finished;
	}

	/** Submits the same values again. */
	public static Runnable getRetryRunnable(ActionView view) {
		return view.runner;
	}

	/** Submits the same values again for the answer's next page. */
	public static Runnable getLoadMoreTask(ActionView view) {
		// Each call moves params to the next page, page n becoming n+1. So call it once per page
		// wanted, and only after a submission has set params, since params is null before that.
		view.params.page++;
		return view.runner;
	}
}
