/*
 * Touch listener that CityListAdapter attaches to every city row, keyed by the same adapter and
 * position as the row's click listener. It uses these to recompute the row's resting background
 * from the screen's level once a press ends.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopSelectCityView;

// 按钮触发事件

final class CityItemTouchListener implements View.OnTouchListener {
    private CityListAdapter adapter;
    private int position;

    CityItemTouchListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Pressing paints the divider color. Any other action except a move restores the level's
     * normal color, matching CityListAdapter.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.list_divide_color));
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            // The level decides which leading rows are earlier choices: one tinted row at level 1,
            // two at level 2 with the second one half transparent, and plain white rows everywhere
            // else.
            switch (WeShopSelectCityView.getLevel(adapter.view)) {
                case 1:
                    if (position == 0) {
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.address_select_button_bg_color)));
                    } else {
                        v.setBackgroundColor(Color.WHITE);
                    }
                    break;
                case 2:
                    if (position == 0) {
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.address_select_button_bg_color)));
                    } else if (position == 1) {
                        // If the color string starts with the opaque alpha #ff of the #AARRGGBB
                        // form, swapping it for #7f keeps the color at about half opacity.
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.address_select_button_bg_color).replace("#ff", "#7f")));
                    } else {
                        v.setBackgroundColor(Color.WHITE);
                    }
                    break;
                default:
                    v.setBackgroundColor(Color.WHITE);
            }
        }

        // Returning false leaves the event unconsumed, so the row's click listener still receives
        // the tap.
        return false;
    }

}
