/*
 * Runs a shop search when the keyboard's search, next, go or done action fires in the search
 * field. It hides the keyboard, restores the hint and icon if the field is empty, and hides the
 * cursor. It then stores the field's text as the keyword, and for a non-empty keyword it resets
 * paging, empties the shop list and starts a load thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAroundView;

public final class ShopEditorActionListener
        implements TextView.OnEditorActionListener
{
    private WeShopAroundView aroundView;

    public ShopEditorActionListener(WeShopAroundView aroundView)
    {
        this.aroundView = aroundView;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        boolean handled = false;
        // Search, next, go and done actions
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
        {
            // The keyboard and hint steps run only while the input manager reports an active
            // input; the keyword step below runs either way.
            if (this.aroundView.inputManager.isActive())
            {
                this.aroundView.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                if (WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals(""))
                {
                    WeShopAroundView.getSearchInput(this.aroundView).setHint(R.string.around_action_search);
                    WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
                }
                WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
            }
            WeShopAroundView.setKeyword(this.aroundView, WeShopAroundView.getSearchInput(this.aroundView).getText().toString());
            // An empty keyword starts no load here, because clearing the field is handled by the
            // text watcher, which reloads the unfiltered list.
            if (!WeShopAroundView.getKeyword(this.aroundView).equals(""))
            {
                WeShopAroundView.setPage(this.aroundView, 1);
                WeShopAroundView.getShops(this.aroundView).clear();
                new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
            }
            // These four actions are always reported as handled, even with an empty keyword; any
            // other action returns false, so the default handling runs.
            handled = true;
        }
        return handled;
    }
}
