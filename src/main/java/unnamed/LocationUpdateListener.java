/*
 * Feeds location fixes into the activity and uses them to trigger the first content load. The
 * latest fix is published to AppConfig as a "latitude,longitude" string. While no data has been
 * loaded, a fix or a disabled provider starts the load on a new thread, unless loading is already
 * under way.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.zhui.client3660921.main;

public final class LocationUpdateListener implements LocationListener
{
    private main activity;

    public LocationUpdateListener(main activity) {
        this.activity = activity;
    }

    public final void onLocationChanged(Location location) {
        main.setLocation(activity, location);
        // For example, a fix at 31.2, 121.5 becomes "31.2,121.5".
        AppConfig.location = main.getLastLocation(activity).getLatitude() + "," + main.getLastLocation(activity).getLongitude();

        if (main.getData(activity) == null) {
            ApiClient.logDebug("ZhuiDebug", "locationManager.removeUpdates");

            // Only network-provider updates are unregistered here; other providers keep delivering
            // fixes.
            if ("network".equals(location.getProvider())) {
                main.getLocationManager(activity).removeUpdates(this);
            }

            if (!main.isLoadingContent(activity))
            {
                ApiClient.logDebug("ZhuiDebug", "loadContent 3");
                // The loading state is set before the thread starts, so a further fix arriving
                // meanwhile finds the load already running.
                main.setLoading(activity, true);
                (new Thread(main.getLoadContentTask(activity))).start();
            }
        }
    }

    /**
     * A disabled provider also starts the load, so loading does not depend on a fix ever arriving.
     */
    public final void onProviderDisabled(String provider) {
        if ((main.getData(activity) == null) && (!main.isLoadingContent(activity))) {
            main.setLoading(activity, true);
            (new Thread(main.getLoadContentTask(activity))).start();
        }
    }

    public final void onProviderEnabled(String provider)
    {
    }

    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
        // Other values log nothing.
        switch (status)
        {
            case LocationProvider.OUT_OF_SERVICE:
                ApiClient.logInfo("GPS", "当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                ApiClient.logInfo("GPS", "当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE:
                ApiClient.logInfo("GPS", "当前GPS状态为可见状态");
                break;
        }
    }
}
