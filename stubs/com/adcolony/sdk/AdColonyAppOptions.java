// Stand-in for the AdColony SDK: app options given to configure (kept, not used).
package com.adcolony.sdk;

public class AdColonyAppOptions {

    private String userId;

    public AdColonyAppOptions setUserID(String userId) {
        this.userId = userId;
        return this;
    }
}
