/*
 * Makes the clicked logistic option the only selected one and redraws the option list into the
 * view's option container. It then starts a thread running LogisticQueryRunnable to load that
 * option's logistic data.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopLogisticView;

import java.util.List;

public final class LogisticOptionClickListener
    implements View.OnClickListener
{

    public LogisticOptionClickListener(WeShopLogisticView view, List options, ActionItem selected)
    {
        this.view = view;
        this.options = options;
        this.selected = selected;
    }

    public final void onClick(View v)
    {
        for(int i = 0; i < options.size(); i++)
            ((ActionItem)options.get(i)).selected = false;

        // The flag is set before redrawing, so showOptions sees the new choice.
        selected.selected = true;
        view.showOptions(options, WeShopLogisticView.getOptionContainer(view));
        new Thread(new LogisticQueryRunnable(this)).start();
    }

    final WeShopLogisticView view;
    final ActionItem selected;
    private List options;
}
