/*
 * Keeps the user's country name and code, plus an update timestamp, in the default
 * SharedPreferences reached through AwsApp.getContext(). save writes these three values and load
 * reads them back.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import serverconfig.great.app.serverconfig.AwsApp;

public class IpModelSingleton {
    /**
     * These keys are shared by save and load; renaming one orphans values already stored under the
     * old key.
     */
    public static final String COUNTRY = "COUNTRY";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    public static final String LAST_TIME_UPD = "LAST_TIME_UPD";

    public long lastTimeUpdated;
    public String country;
    public String countryCode;
    public long lastTimeUpd;

    public void save(){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AwsApp.getContext()).edit();

        editor.putString(COUNTRY, country);
        editor.putString(COUNTRY_CODE, countryCode);
        // Passing null to putString removes that key, so load then returns "" instead of null.
        editor.putLong(LAST_TIME_UPD, lastTimeUpd);

        editor.apply();
    }

    public void load(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AwsApp.getContext());

        country = sharedPreferences.getString(COUNTRY, "");
        countryCode = sharedPreferences.getString(COUNTRY_CODE, "");
        // -1 comes back when nothing was saved, which sets that case apart from a stored time.
        lastTimeUpd = sharedPreferences.getLong(LAST_TIME_UPD, -1);
    }
}
