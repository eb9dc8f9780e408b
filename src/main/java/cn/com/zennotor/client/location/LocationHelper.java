/*
 * Wraps a Baidu LocationClient that this object also listens to. The constructor sets
 * high-accuracy mode with address lookup and registers this object; start and stop control the
 * client. Each result is turned into either a city name or an error code for the LocationListener.
 */
package cn.com.zennotor.client.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位所在城市(百度定位)，结果交给LocationListener
 */
public class LocationHelper implements BDLocationListener {

    private final LocationClient client;
    private LocationListener listener;

    public LocationHelper(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Address lookup is turned on because results are read only through getCity.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(this);
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Results that arrive before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        int type = location.getLocType();
        if ((type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) && location.getCity() != null) {
            listener.onLocationResolved(location.getCity());
        } else {
            // Every other result type is sent as its raw type code, and so is a GPS or network
            // result without a city.
            listener.onLocationError(type);
        }
    }

    public interface LocationListener {
        /**
         * @param location 所在城市，如"南宁市"
         */
        void onLocationResolved(String location);

        void onLocationError(int error);
    }
}
