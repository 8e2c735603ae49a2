/*
 * Keeps one shared instance that records the device location in shared preferences.
 * registerLocation must be called first: it stores the Activity and asks for the location
 * permission through PermissionManager. startLocation then checks that fine location is granted.
 * It subscribes the one listener to the enabled GPS and network providers and replays a cached fix
 * at once. The listener writes latitude and longitude, then a reverse-geocoded address line, using
 * the stored Activity as its Context.
 */
package com.zenroro.beautifullove.login.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.obnotia.mylibrary.permissions.PermissionsUtil;
import com.zenroro.beautifullove.app.SpData;
import com.zenroro.beautifullove.common.manager.PermissionManager;
import com.zenroro.beautifullove.common.utils.SPUtils;

import java.io.IOException;
import java.util.List;

public class LocationManager {
    /**
     * Null until registerLocation runs; startLocation and the listener both read it as their
     * Context.
     */
    Activity activity;
    PermissionManager permissionManager;
    private static LocationManager instance ;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static LocationManager getManager(){
        if(instance ==null)
            instance = new LocationManager();
        return instance;
    }

    /**
     * Each call replaces the stored Activity and PermissionManager, so the latest caller's
     * Activity is the one the listener writes with.
     */
    public void registerLocation(Activity activity){
        this.activity = activity;
        permissionManager = new PermissionManager(activity);
        permissionManager.locationPermission();
    }

    /**
     * With the location permission granted, stores the last known fix of the GPS or network
     * provider, then every new fix: latitude and longitude, and the first address line that the
     * Geocoder finds for it.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(){
        // Without a registered Activity or the fine location permission, nothing is requested and
        // no preference is written.
        if (activity == null || !PermissionsUtil.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        android.location.LocationManager manager = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        // getProviders(true) lists only enabled providers, and of those only GPS and network are
        // used.
        for (String provider : manager.getProviders(true)) {
            if (provider.equals(android.location.LocationManager.GPS_PROVIDER) || provider.equals(android.location.LocationManager.NETWORK_PROVIDER)) {
                // The cached fix comes from the first of these providers that returns a non-null
                // one; a null result lets the next provider try.
                if (last == null) {
                    last = manager.getLastKnownLocation(provider);
                }
                // The same listener again only replaces its earlier request.
                manager.requestLocationUpdates(provider, 60 * 1000, 50, listener);
            }
        }
        // Replaying the cached fix fills the preferences right away instead of waiting up to a
        // minute for the first update.
        if (last != null) {
            listener.onLocationChanged(last);
        }
    }

    /**
     * One final listener instance, so repeated startLocation calls reuse the same registration
     * instead of adding new ones.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Coordinates are stored as text, e.g. a latitude of 31.25 becomes "31.25".
            SPUtils.setSharedStringData(activity, SpData.LOCATION_LA, "" + location.getLatitude());
            SPUtils.setSharedStringData(activity, SpData.LOCATION_LNG, "" + location.getLongitude());
            try {
                // Asks the Geocoder for at most one address for these coordinates.
                List<Address> addresses = new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // The description is only overwritten when a first address line exists, so
                // otherwise the previous value stays.
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                    SPUtils.setSharedStringData(activity, SpData.LOCATION_DESCRIB, addresses.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                // On a geocoder failure the coordinates are already saved; only the description is
                // left unchanged.
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
}
