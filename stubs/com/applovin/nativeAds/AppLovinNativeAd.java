// Stand-in for the AppLovin SDK: a native ad type (empty; the app only holds references to it).
package com.applovin.nativeAds;

public class AppLovinNativeAd {
}
