// Stand-in for the AdColony SDK: configure, a reward listener, and interstitial requests that are
// filled on the main looper (no network, no real ad).
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {

    private static volatile AdColonyRewardListener rewardListener;
    private static Handler mainHandler;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, final AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        if (listener == null) {
            return false;
        }
        // Every request is filled here, on the main looper and without any network call; the real
        // SDK can call onRequestNotFilled instead.
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            }
        });
        return true;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
