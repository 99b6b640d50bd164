// Stand-in for the AdColony SDK: told of a reward when a shown ad ends.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
