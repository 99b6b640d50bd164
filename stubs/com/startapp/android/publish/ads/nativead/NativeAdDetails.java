// Stand-in for the StartApp SDK: a native ad type (empty; the app only holds references to it).
package com.startapp.android.publish.ads.nativead;

public class NativeAdDetails {
}
