package unnamed;

import cn.zhui.client3660921.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Posted by GridLoadRunnable when the record's status is not a success. It passes that status,
 * with the grid's activity, to the grid view's showStatus; the text it receives is the status
 * message.
 */
final class GridResultRunnable implements Runnable {
    private GridLoadRunnable loader;
    private StatusResult result;
    private String text;

    GridResultRunnable(GridLoadRunnable loader ,StatusResult result , String text) {
        this.loader = loader;
        this.result = result;
        this.text = text;
    }

    @Override
    public final void run() {

        this.loader.gridView.showStatus(CListGridView.getActivity(this.loader.gridView), result);
        ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        HashMap<String, String> row = new HashMap<String, String>();
        row.put("text", text);
        rows.add(row);
    }
}
