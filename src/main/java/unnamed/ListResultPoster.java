/*
 * Runnable built by FullListLoadTask. It shows a status result through the view, then replaces the
 * list's adapter with a single row holding the given title.
 */
package unnamed;

import android.widget.SimpleAdapter;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ListResultPoster implements Runnable {
	private FullListLoadTask outer;
	private StatusResult response;
	private String title;

	@Override
	public final void run() {
		//显示错误提示
		outer.view.showStatus(response);

		//使用列表显示错误内容
		ArrayList<Map<String, String>> listItems = new ArrayList<Map<String, String>>();
		// The map key "text" must match the from array below, which binds it to result_text in
		// list_item_text.
		Map<String, String> map = new HashMap<String, String>();
		map.put("text", title);
		listItems.add(map);
		SimpleAdapter adapter = new SimpleAdapter(CListFullView.getHostActivity(outer.view), 
				listItems, R.layout.list_item_text, new String[] { "text" },
				new int[] { R.id.result_text });
		// Setting this adapter drops whatever rows the list showed before.
		CListFullView.getListView(outer.view).setAdapter(adapter);
	}

	ListResultPoster(FullListLoadTask outer, StatusResult response, String title) {
		super();
		this.outer = outer;
		this.response = response;
		this.title = title;
	}
	
}
