package com.zenroro.beautifullove.login.utils;

import android.app.Activity;

import com.zenroro.beautifullove.common.manager.PermissionManager;

public class LocationManager {
    Activity activity;
    PermissionManager permissionManager;
    private static LocationManager instance ;

    /**
     * Lazily creates one shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static LocationManager getManager(){
        if(instance ==null)
            instance = new LocationManager();
        return instance;
    }

    /**
     * Replaces any earlier PermissionManager with one bound to this activity, then asks for
     * location permission.
     */
    public void registerLocation(Activity activity){
        permissionManager = new PermissionManager(activity);
        permissionManager.locationPermission();
    }

    public void startLocation(){

    }
}
