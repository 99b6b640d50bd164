/*
 * Wraps one native ad slot as one of four kinds: an AdMob flag, a server-side custom ad, an
 * AppLovin native ad or a StartApp native ad. Each factory starts from the all-empty constructor
 * and sets only its own field, so a reader tells the kind by isAdmob or by which reference is
 * non-null.
 */
package com.example.elijahrybalchenko.bitcoinspinner.model;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import serverconfig.great.app.serverconfig.model.CustomAd;

public class AppInfo {
    /**
     * Transient, so Java serialization skips these SDK objects.
     */
    public transient CustomAd customAd;
    public transient boolean isAdmob;
    public transient AppLovinNativeAd applovinNative;
    public transient NativeAdDetails startappNative;

    public AppInfo() {
        customAd = null;
        isAdmob = false;
        applovinNative = null;
        startappNative = null;
    }

    public static AppInfo createAdmob() {
        AppInfo appInfo = new AppInfo();
        appInfo.isAdmob = true;
        return appInfo;
    }

    public static AppInfo createCustomAd(CustomAd customAd) {
        AppInfo appInfo = new AppInfo();
        appInfo.customAd = customAd;
        return appInfo;
    }

    public static AppInfo createStartApp(NativeAdDetails nativeAdDetails) {
        AppInfo appInfo = new AppInfo();
        appInfo.startappNative = nativeAdDetails;
        return appInfo;
    }

    public static AppInfo createApplovin(AppLovinNativeAd appLovinNativeAd) {
        AppInfo appInfo = new AppInfo();
        appInfo.applovinNative = appLovinNativeAd;
        return appInfo;
    }
}
