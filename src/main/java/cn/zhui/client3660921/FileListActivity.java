/*
 * Browses the device's folders and returns a picked file. onCreate picks the root from the
 * isExtends extra, builds the header, path line, empty notice and list, then calls open on the
 * root. open lists and sorts one folder into entries and fills the adapter with rows in the same
 * order. It adds a leading ".." row everywhere except the root. onItemClick maps a tapped row back
 * to entries using that same offset, so the two methods must keep one row layout.
 */
package cn.zhui.client3660921;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActivityHeaderLayout;

/**
 * The file picker: lists a folder of the device's storage (the external storage when the extra
 * isExtends is set, else the app's own files); a tap on a folder opens it, ".." goes up, and a tap
 * on a file returns it as the result's data.
 */
public class FileListActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * The top folder; ".." is never offered here, so browsing cannot go above it.
	 */
	private File root;
	private File folder;
	/**
	 * Sorted children of the current folder. Row i of the adapter is entries[i] at the root; below
	 * it, row 0 is ".." and row i is entries[i - 1].
	 */
	private File[] entries = new File[0];
	private TextView pathView;
	private TextView emptyView;
	private ArrayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.root = getIntent().getBooleanExtra("isExtends", false) ? Environment.getExternalStorageDirectory() : getFilesDir();
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		ActivityHeaderLayout header = new ActivityHeaderLayout(null, this);
		header.titleView.setText(R.string.form_pick_file);
		column.addView(header);
		this.pathView = new TextView(this);
		column.addView(this.pathView);
		this.emptyView = new TextView(this);
		this.emptyView.setText(R.string.file_list_empty);
		column.addView(this.emptyView);
		ListView list = new ListView(this);
		this.adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList());
		list.setAdapter(this.adapter);
		list.setOnItemClickListener(this);
		column.addView(list, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
		setContentView(column);
		open(this.root);
	}

	private void open(File dir) {
		this.folder = dir;
		// listFiles gives null for an unreadable folder or one that is not a directory; that case
		// is shown as empty.
		File[] files = dir.listFiles();
		this.entries = files == null ? new File[0] : files;
		Arrays.sort(this.entries);
		this.adapter.clear();
		if (!dir.equals(this.root)) {
			this.adapter.add("..");
		}
		for (File file : this.entries) {
			this.adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
		}
		this.pathView.setText(dir.getPath());
		// The notice follows entries only, so an empty subfolder shows the notice with ".." still
		// listed.
		this.emptyView.setVisibility(this.entries.length == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Example: in a subfolder with entries [a, b], the rows are "..", "a/", "b". A tap on row
		// 2 gives index 1, which is b; row 0 gives -1, which is the parent.
		int index = this.folder.equals(this.root) ? position : position - 1;
		if (index < 0) {
			open(this.folder.getParentFile());
		} else if (this.entries[index].isDirectory()) {
			open(this.entries[index]);
		} else {
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(this.entries[index])));
			finish();
		}
	}
}
