/*
 * Worker-thread step that expands a tapped city row into its child areas. It asks ApiClient for
 * the children of the tapped AreaItem. If there are children, it opens a new picker screen one
 * level deeper, for result, with request code 60234. On a failed status or no children, it posts
 * an information dialog to the UI handler instead. It shares the chain of chosen areas, the level,
 * the activity and the progress dialog of WeShopSelectCityView with CityItemClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CitySelectLoader implements Runnable {
    private CityItemClickListener listener;

    CitySelectLoader(CityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the worker thread started by CityItemClickListener; its messages are shown on the UI
     * thread.
     */
    public final void run() {
        try {
            // The area id comes from the row this loader was created for, through its click
            // listener's position.
            CityListResult cityListInfo = ApiClient.getCityList(WeShopSelectCityView.getActivity(listener.adapter.view), ((AreaItem) listener.adapter.cities.get(listener.position)).id);

            if (!cityListInfo.status.success) {
                WeShopSelectCityView.getUiHandler(listener.adapter.view).post(new DialogShowTask(null, new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view)).setIcon(R.drawable.icon_small).setTitle(R.string.infotip).setMessage(cityListInfo.status.message).setNeutralButton(R.string.confirm, new CityLoadErrorListener(this))));
            } else if (cityListInfo.hasChildren) {
                // The tapped area is pushed onto the chain only to build the next screen's extras,
                // and is popped again below.
                WeShopSelectCityView.getPreCities(listener.adapter.view).add(listener.adapter.cities.get(listener.position));


                Intent intent = new Intent(WeShopSelectCityView.getActivity(listener.adapter.view), BaseActivity.class);

                Bundle bundle = new Bundle();
                // Putting the chain first makes the next list start with the earlier choices,
                // which that screen then treats as its leading rows. Trace: chain [A] plus tapped
                // B gives [A, B, children…] at the next level.
                cityListInfo.cities.addAll(0, WeShopSelectCityView.getPreCities(listener.adapter.view));
                bundle.putSerializable("cityListInfo", cityListInfo);
                bundle.putInt("level", WeShopSelectCityView.getLevel(listener.adapter.view) + 1);
                // A clone is stored so the pop below does not change the list handed to the next
                // screen.
                bundle.putParcelableArrayList("preCity", (ArrayList) WeShopSelectCityView.getPreCities(listener.adapter.view).clone());
                // Removing the last entry restores this screen's own chain, so returning here and
                // tapping another row starts from the same state.
                WeShopSelectCityView.getPreCities(listener.adapter.view).remove(WeShopSelectCityView.getPreCities(listener.adapter.view).size() - 1);
                intent.putExtras(bundle);

                ActionItem actionItem = new ActionItem();
                actionItem.type = 200005;
                intent.putExtra("ActionItem", actionItem);

                WeShopSelectCityView.getActivity(listener.adapter.view).startActivityForResult(intent, 60234);

            } else {
                WeShopSelectCityView.getUiHandler(listener.adapter.view).post(new DialogShowTask(null, new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view)).setIcon(R.drawable.icon_small).setTitle(R.string.infotip).setMessage(R.string.merchantsnotcoveredcity).setNeutralButton(R.string.confirm, new CityLimitListener(this))));
            }
            WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();

        } catch (Exception e) {
            // On any exception, including one from the request, the progress dialog is closed and
            // the network error message is shown through ActionLauncher.
            WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();
            e.printStackTrace();
            ActionLauncher.showStatusMessage(WeShopSelectCityView.getActivity(listener.adapter.view), WeShopSelectCityView.getActivity(listener.adapter.view).getString(R.string.network_error), null);
        }
    }

}
