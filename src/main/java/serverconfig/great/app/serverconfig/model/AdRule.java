/*
 * Holds per-network ad percentage settings. Gson fills them from JSON keys that match the field
 * names, and they persist in the app's default SharedPreferences. save writes each field under its
 * own key and load reads each one back, falling back to the same value as the field initializer. A
 * fresh instance and one loaded from empty preferences therefore hold identical numbers. Both
 * methods take their context from GreatSolution.getContext(), which must be ready before either
 * call.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;

import solution.great.lib.GreatSolution;

public class AdRule {
    /**
     * Gson assigns only keys present in the JSON. An absent key keeps this initializer, because
     * the class has a no-arg constructor.
     */
    @SerializedName("percent_admob")
    public int percent_admob = 500;

    @SerializedName("percent_fb")
    public int percent_fb = 0;

    @SerializedName("percent_startapp")
    public int percent_startapp = 0;

    @SerializedName("percent_applovin")
    public int percent_applovin = 1;

    @SerializedName("percent_adcolony")
    public int percent_adcolony = 0;

    @SerializedName("percent_pollfish")
    public int percent_pollfish = 0;

    @SerializedName("percent_leadbolt")
    public int percent_leadbolt = 0;

    @SerializedName("percent_chromeoffers")
    public int percent_chromeoffers = 0;

    public AdRule() {
    }

    /**
     * apply() writes to disk asynchronously but updates the shared in-memory preferences at once,
     * so a load right after save in the same process sees the new values.
     */
    public void save(){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GreatSolution.getContext()).edit();
        editor.putInt("GSL01_PERCENT_ADMOB", percent_admob);
        editor.putInt("GSL01_PERCENT_FB", percent_fb);
        editor.putInt("GSL01_PERCENT_STARTAPP", percent_startapp);
        editor.putInt("GSL01_PERCENT_APPLOVIN", percent_applovin);
        editor.putInt("GSL01_PERCENT_ADCOLONY", percent_adcolony);
        editor.putInt("GSL01_PERCENT_POLLFISH", percent_pollfish);
        // This key must match the one in load character for character, or the value written here
        // is never read back.
        editor.putInt("GSL01_PERCENT_LEADBOLT =", percent_leadbolt);
        editor.putInt("GSL01_PERCENT_CHROMEOFFERS", percent_chromeoffers);
        editor.apply();
    }

    public void load(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GreatSolution.getContext());
        // With nothing stored this yields 500, matching the field default; each line below
        // likewise mirrors its initializer, for example 1 for applovin and 0 for the rest.
        percent_admob = sharedPreferences.getInt("GSL01_PERCENT_ADMOB", 500);
        percent_fb = sharedPreferences.getInt("GSL01_PERCENT_FB", 0);
        percent_startapp = sharedPreferences.getInt("GSL01_PERCENT_STARTAPP", 0);
        percent_applovin = sharedPreferences.getInt("GSL01_PERCENT_APPLOVIN", 1);
        percent_adcolony = sharedPreferences.getInt("GSL01_PERCENT_ADCOLONY", 0);
        percent_pollfish = sharedPreferences.getInt("GSL01_PERCENT_POLLFISH", 0);
        percent_leadbolt = sharedPreferences.getInt("GSL01_PERCENT_LEADBOLT =", 0);
        percent_chromeoffers = sharedPreferences.getInt("GSL01_PERCENT_CHROMEOFFERS", 0);
    }

    public int getPercent_admob() {
        return percent_admob;
    }

    public int getPercent_fb() {
        return percent_fb;
    }

    public int getPercent_startapp() {
        return percent_startapp;
    }

    public int getPercent_applovin() {
        return percent_applovin;
    }

    public int getPercent_adcolony() {
        return percent_adcolony;
    }

    public int getPercent_pollfish() {
        return percent_pollfish;
    }

    public int getPercent_leadbolt() {
        return percent_leadbolt;
    }

    public int getPercent_chromeoffers() {
        return percent_chromeoffers;
    }
}
