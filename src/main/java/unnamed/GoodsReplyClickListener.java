/*
 * Turns the page's comment input into a reply to one comment row. It pre-fills an at-name prefix,
 * puts the cursor after it and opens the soft keyboard. It also records the reply-to and comment
 * ids on the page through its static setters. The prefix and ids stay on the page after the click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

final class GoodsReplyClickListener
    implements View.OnClickListener
{

    /**
     * The comment supplies only the user name; position indexes adapter.items, which supplies the
     * ids.
     */
    GoodsReplyClickListener(GoodsCommentAdapter adapter, CommentItem comment, int position)
    {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    public final void onClick(View view)
    {
        WeShopDetailPageView.getCommentInput(adapter.page).setBackgroundResource(R.drawable.comment_input_bg_reply);
        WeShopDetailPageView.getCommentInput(adapter.page).requestFocus();
        // The prefix is stored on the page before it is written into the input, so both hold the
        // same text.
        WeShopDetailPageView.setReplyPrefix(adapter.page, "@" + comment.userName + ":");
        WeShopDetailPageView.getCommentInput(adapter.page).setText(WeShopDetailPageView.getReplyPrefix(adapter.page));
        // The cursor goes after the prefix: "@" plus the name plus ":" is 2 + name length, e.g.
        // "@bob:" gives 5.
        WeShopDetailPageView.getCommentInput(adapter.page).setSelection(2 + comment.userName.length());
        ((InputMethodManager)WeShopDetailPageView.getCommentInput(adapter.page).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getCommentInput(adapter.page), 0);
        // The ids come from the list entry at the row's position.
        WeShopDetailPageView.setReplyToId(adapter.page, ((CommentItem)adapter.items.get(position)).replyToId);
        WeShopDetailPageView.setCommentId(adapter.page, ((CommentItem)adapter.items.get(position)).commentId);
    }

    private GoodsCommentAdapter adapter;
    private CommentItem comment;
    private int position;
}
