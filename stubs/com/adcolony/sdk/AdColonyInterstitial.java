// Stand-in for the AdColony SDK: an ad that was filled; show() ends it at once on the main looper
// (a reward to the reward listener, then onClosed to the listener set at that time).
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private volatile AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void setListener(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        AdColony.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                AdColonyRewardListener rewardListener = AdColony.getRewardListener();
                if (rewardListener != null) {
                    rewardListener.onReward(new AdColonyReward());
                }
                AdColonyInterstitialListener current = listener;
                if (current != null) {
                    current.onClosed(AdColonyInterstitial.this);
                }
            }
        });
        return true;
    }
}
