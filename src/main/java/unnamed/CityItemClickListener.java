/*
 * Handles a tap on a row of the city picker list. Depending on the screen's level and the row
 * position, it does one of three things. It may load the tapped area's children on a worker thread
 * through CitySelectLoader. It may return the chain of chosen areas to the caller with result
 * 10000. Or it closes this screen. All state is read through the adapter's view, its cities list
 * and the WeShopSelectCityView accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3660921.view.WeShopSelectCityView;

// 按钮点击事件
final class CityItemClickListener implements View.OnClickListener {
    final CityListAdapter adapter;
    final int position;

    CityItemClickListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        WeShopSelectCityView.getProgressDialog(adapter.view).show();

        // Rows at positions below the level are the earlier choices that CitySelectLoader puts at
        // the head of each child list; any other row is a new area. Trace: at level 2, positions 0
        // and 1 are the two earlier choices, and a tap on position 2 takes this branch.
        if (position >= WeShopSelectCityView.getLevel(adapter.view)) {
            // Below level 2 the tapped area is expanded into its children; at level 2 or more it
            // is the final pick.
            if (WeShopSelectCityView.getLevel(adapter.view) < 2) {
                new Thread(new CitySelectLoader(this)).start();
            } else {
                // The final pick is appended so the result carries every chosen level; the screen
                // finishes right after.
                WeShopSelectCityView.getPreCities(adapter.view).add(adapter.cities
                        .get(position));


                Intent intent = new Intent();

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.view));
                intent.putExtras(bundle);

                // Each parent screen's CitySelectActivityResultHandler passes result 10000 on and
                // finishes, so the chain climbs back up to the first picker screen.
                WeShopSelectCityView.getActivity(adapter.view).setResult(10000, intent);
                WeShopSelectCityView.getActivity(adapter.view).finish();
            }
        } else if (position == 1) {
            // Position 1 at level 2 or more closes only this screen, going back one level.
            WeShopSelectCityView.getActivity(adapter.view).finish();
        } else {
            if (position == 0) {
                // At level 2, result 10001 makes the parent's CitySelectActivityResultHandler
                // finish as well, so tapping the first earlier choice goes back two levels; at
                // level 1 only this screen closes.
                if (WeShopSelectCityView.getLevel(adapter.view) == 2) {
                    WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
                }
                WeShopSelectCityView.getActivity(adapter.view).finish();
            }
        }

        WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
    }

}
