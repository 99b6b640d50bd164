// Stand-in for the AdColony SDK: an ad zone (no content).
package com.adcolony.sdk;

public class AdColonyZone {
}
