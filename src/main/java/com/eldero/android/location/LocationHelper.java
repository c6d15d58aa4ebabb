package com.eldero.android.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.eldero.android.complat.utils.ContextHolder;

public class LocationHelper {

    public AMapLocationClient client = null;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Handler handler;

    public double latitude;
    public double longitude;
    public String address;
    public String city;

    AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            // 456: a location callback arrived (data filled only on success), 123: no location object
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    address = location.getAddress();
                    city = location.getCity();
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    bundle.putString("addrStr", address);
                    bundle.putString("city", city);
                    bundle.putString("district", location.getDistrict());
                    bundle.putString("province", location.getProvince());
                }
                message.what = 456;
                message.setData(bundle);
            } else {
                message.what = 123;
            }
            handler.handleMessage(message);
        }
    };

    public LocationHelper(Handler handler) {
        this.handler = handler;
        initClient();
    }

    private void initClient() {
        client = new AMapLocationClient(ContextHolder.getContext());
        client.setLocationOption(createOption());
        client.setLocationListener(listener);
    }

    private AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000L);
        option.setInterval(2000L);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    public void startLocation() {
        client.setLocationOption(option);
        client.startLocation();
    }

    public void stopLocation() {
        client.stopLocation();
    }

    public void destroyClient() {
        if (null != client) {
            client.onDestroy();
            client = null;
            option = null;
        }
    }

    // Distance in kilometres
    public double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        return CoordinateConverter.calculateLineDistance(new DPoint(lat1, lng1), new DPoint(lat2, lng2)) / 1000f;
    }
}
