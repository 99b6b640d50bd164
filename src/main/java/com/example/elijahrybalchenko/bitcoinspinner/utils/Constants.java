/*
 * Holds app-wide constants: satoshi conversion factors, the payout threshold, timer lengths, the
 * parameters of the daily balance curve used by LocalHelper, store link prefixes and promo codes.
 */
package com.example.elijahrybalchenko.bitcoinspinner.utils;

public class Constants {

    public static double btcToSatoshi = 1E08;
    public static double satoshiToBtc = 0.00000001;
    public static double minPayoutBtc = 0.005;
    /**
     * Computed when the class initializes: 0.005 * 1E08 = 500000 satoshi.
     */
    public static double minPayoutSatoshi = minPayoutBtc*btcToSatoshi;

    /**
     * Not initialized here, so both read 0 until some code assigns them.
     */
    public static int TIME_AD_OPPORTUNITY_REFILL;
    public static int TIME_AD_OPPORTUNITY_REFILL_IN_MINS;

    public static final int TIME_NOTIFICATION = 1000*60*60*2; //2 hours

    public static final int FB_AD_TIMER = 10000;

    /**
     * These values are not final, and LocalHelper.getDayLimit reads them on every call, so
     * changing them at runtime shifts the limit curve.
     */
    public static int daysLimit = 60;
    public static int balanceLimit = 155000;
    public static int energyAdd = 30;
    public static float multiply = 0.99f;
    public static float alarmerDelta = 30f;

    public final static String MARKET_BROWSER_URL_PREFIX =
            "https://play.google.com/store/apps/details?id=";

    public final static  String FLASHLIGHT_PACKAGE = "great.apps.volume.flash";
    public final static String MARKET_URL_PREFIX = "market://details?id=";
    public static final String PROMO_CODE_500 = "bonusfree";
    public static final String PROMO_CODE_5000 = "get-bitcoin";

}
