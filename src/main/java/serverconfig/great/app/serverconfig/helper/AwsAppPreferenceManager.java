/*
 * Lazily created singleton that reads and writes two library values, the custom-ad version and a
 * location-id counter, in default SharedPreferences; every call goes through AwsApp's context, so
 * AwsApp.init must have run first.
 */
package serverconfig.great.app.serverconfig.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import serverconfig.great.app.serverconfig.AwsApp;

/**
 * Library values kept in the default SharedPreferences of AwsApp's context.
 */
public class AwsAppPreferenceManager {
    private static final String CUSTOM_AD_VERSION = "AWS_CUSTOM_AD_VERSION";
    private static final String LOCATION_ID = "AWS_LOCATION_ID";

    private static AwsAppPreferenceManager instance;

    private AwsAppPreferenceManager() {
    }

    public static synchronized AwsAppPreferenceManager getInstance() {
        if (instance == null) instance = new AwsAppPreferenceManager();
        return instance;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AwsApp.getContext());
    }

    public int getCustomAdVersion() {
        // 0 until a version has been stored.
        return getPreferences().getInt(CUSTOM_AD_VERSION, 0);
    }

    public void setCustomAdVersion(int version) {
        getPreferences().edit().putInt(CUSTOM_AD_VERSION, version).apply();
    }

    /**
     * Returns the next location id (1, 2, 3, ...) and stores it as the last one given.
     */
    public synchronized long getNewLocationId() {
        // Synchronized so two callers cannot read the same stored value; apply updates the
        // in-memory preferences at once, so the next call reads the new count. Example: a stored 4
        // gives 5 and stores 5.
        SharedPreferences preferences = getPreferences();
        long id = preferences.getLong(LOCATION_ID, 0) + 1;
        preferences.edit().putLong(LOCATION_ID, id).apply();
        return id;
    }
}
