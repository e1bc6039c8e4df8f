package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CShakeView;

/**
 * On click, launches the first action of the shake view's current feed item, which it reaches
 * through the holder; the item needs at least one action.
 */
final class ShakeActionClickListener implements View.OnClickListener {
    private ShakeHolder holder;

    ShakeActionClickListener(ShakeHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(CShakeView.getActivity(holder.shakeView), (ActionItem) CShakeView.getFeedItem(holder.shakeView).actions.get(0), null);
    }
}
