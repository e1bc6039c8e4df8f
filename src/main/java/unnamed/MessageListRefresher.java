/*
 * Merges a loaded page of history into the owner's message list. It drops an old load-more row at
 * index 0 and inserts each fetched message at the front, which reverses the fetched order. It adds
 * a fresh load-more row if more pages remain. For later pages it then rebinds the list to the
 * existing adapter; for page 1 it builds a new adapter scrolled to the end. The loading flag and
 * the paging counts from the result are stored last.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class MessageListRefresher implements Runnable {
    private WeShopMessageHistroyListView view;

    public MessageListRefresher(WeShopMessageHistroyListView view) {
        this.view = view;
    }

	@Override
	public void run() {
        // an item with id 0 is the load-more row at the top
        if (WeShopMessageHistroyListView.getMessages(this.view).size() > 0 
                && ((MessageItem) WeShopMessageHistroyListView.getMessages(this.view).get(0)).id == 0) {
            WeShopMessageHistroyListView.getMessages(this.view).remove(0);
        }
        if (WeShopMessageHistroyListView.getHistoryResult(this.view).messages.size() > 0) {
            // On page 1 both times start from the result's first message, so that message's own
            // gap is 0 minutes and its time is blanked too; on later pages the reference carries
            // over from the previous merge.
            if (WeShopMessageHistroyListView.getPage(this.view) == 1) {
                WeShopMessageHistroyListView.setLastShownTime(this.view, ((MessageItem) WeShopMessageHistroyListView.getHistoryResult(this.view).messages.get(0)).time);
                WeShopMessageHistroyListView.setNewestTime(this.view, ((MessageItem) WeShopMessageHistroyListView.getHistoryResult(this.view).messages.get(0)).time);
            }
            for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(this.view).messages.size(); i++) {
                MessageItem message = (MessageItem) WeShopMessageHistroyListView.getHistoryResult(this.view).messages.get(i);
                try {
                    // This gives the minutes from this message back to the reference, e.g. a 10:30
                    // reference and a 10:12 message give 18, which blanks the time. The reference
                    // then moves to this message's original time either way, so each gap is
                    // measured between neighbours.
                    long minutes = (WeShopMessageHistroyListView.getDateFormat(this.view).parse(WeShopMessageHistroyListView.getLastShownTime(this.view)).getTime() - WeShopMessageHistroyListView.getDateFormat(this.view).parse(message.time).getTime()) / 1000 / 60;
                    WeShopMessageHistroyListView.setLastShownTime(this.view, message.time);
                    // hide the time of messages less than 20 minutes apart
                    if (minutes < 20) {
                        message.time = "";
                    }
                } catch (ParseException e) {
                    // When a time fails to parse, both the message's time and the reference stay
                    // as they were.
                    e.printStackTrace();
                }
                WeShopMessageHistroyListView.getMessages(this.view).add(0, WeShopMessageHistroyListView.getHistoryResult(this.view).messages.get(i));
            }
            // The placeholder goes in only while the result reports more pages than the current
            // one, e.g. on page 2 of 3.
            if (WeShopMessageHistroyListView.getHistoryResult(this.view).paging.pageCount > WeShopMessageHistroyListView.getPage(this.view)) {
                WeShopMessageHistroyListView.getMessages(this.view).add(0, new MessageItem());
            }
            if (WeShopMessageHistroyListView.getPage(this.view) > 1) {
                this.view.adapter = ((MessageAdapter) WeShopMessageHistroyListView.getListView(this.view).getAdapter());
                this.view.adapter.messages = WeShopMessageHistroyListView.getMessages(this.view);
                this.view.adapter.notifyDataSetChanged();
                // With 10 new messages and a load-more row at 0, index 10 is the first message of
                // the fetched page, so the view stays where the older rows were inserted instead
                // of jumping.
                WeShopMessageHistroyListView.getListView(this.view).setSelection(WeShopMessageHistroyListView.getHistoryResult(this.view).messages.size());
            } else {
                this.view.adapter = new MessageAdapter(this.view, WeShopMessageHistroyListView.getActivity(this.view), WeShopMessageHistroyListView.getMessages(this.view));
                WeShopMessageHistroyListView.getListView(this.view).setAdapter(this.view.adapter);
                // Page 1 scrolls to the end of the list.
                WeShopMessageHistroyListView.getListView(this.view).setSelection(this.view.adapter.getCount());
            }
        }
        // This also runs for an empty page, so the loading flag and counts are updated after every
        // merge.
        WeShopMessageHistroyListView.setLoading(this.view, false);
        WeShopMessageHistroyListView.setPageCount(this.view, WeShopMessageHistroyListView.getHistoryResult(this.view).paging.pageCount);
        WeShopMessageHistroyListView.setRecordCount(this.view, WeShopMessageHistroyListView.getHistoryResult(this.view).paging.recordCount);
	}
}
