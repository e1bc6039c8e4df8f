/*
 * Caches the name text view of one area row, so a reused row skips the view lookup.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopAroundView;

public final class AreaItemHolder
{
    TextView nameText;

    public AreaItemHolder(WeShopAroundView aroundView) {}
}
