// Stand-in for the AdColony SDK: a reward (no content).
package com.adcolony.sdk;

public class AdColonyReward {
}
