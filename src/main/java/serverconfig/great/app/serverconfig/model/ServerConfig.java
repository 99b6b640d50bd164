/*
 * Holds the app's remote settings as one object that Gson fills from JSON through the
 * SerializedName keys, and mirrors every field to the default SharedPreferences so a later launch
 * can restore them. save() writes each flat field under a GSL01_ key and then calls the nested
 * AdRule's own save(); load() reads the same keys back and ends with AdRule.load(). When a key is
 * missing, load() falls back to the same defaults that the field initializers use. The keys in
 * save() and load() must match character for character, or a saved value is replaced by its
 * default on the next load. Both methods need GreatSolution.getContext() to return a usable
 * Context.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.SerializedName;

import solution.great.lib.GreatSolution;

/**
 * A plain mutable holder: fields are public and non-final, so Gson can assign them directly and
 * callers can change them, while the getters only read.
 */
public class ServerConfig{
    /**
     * Gson runs the implicit no-arg constructor first, so any key missing from the server JSON
     * keeps its initializer value here.
     */
    @SerializedName("customPropery")
    public String customPropery = "";

    @SerializedName("customPropery1")
    public String customPropery1 = "";

    @SerializedName("customPropery2")
    public String customPropery2 = "";

    @SerializedName("customPropery3")
    public String customPropery3 = "";

    @SerializedName("customPropery4")
    public String customPropery4 = "";

    /**
     * The default "1.0" is also the fallback in load(); the two must stay in step.
     */
    @SerializedName("latestVersionOnGP")
    public String latestVersionOnGP = "1.0";

    @SerializedName("flurryCustomEvents")
    public boolean flurryCustomEvents = true;

    @SerializedName("showInterstitialAds")
    public boolean showInterstitialAds = true;

    @SerializedName("loadOffers")
    public boolean loadOffers = true;

    /**
     * The Java name differs from the JSON key: the server sends loadChromeViews, and save() and
     * load() store it as GSL01_LOAD_CHROME_VIEWS.
     */
    @SerializedName("loadChromeViews")
    public boolean loadAndShowChromeViews = true;

    @SerializedName("offerFileName")
    public String offerFileName = "";

    @SerializedName("chromeViewFileName")
    public String chromeViewFileName = "";

    /**
     * The product is computed in int and then widened to long: 10 * 1000 * 1000 = 10,000,000,
     * which load() repeats as 10000000L. Larger factors must keep the product under
     * Integer.MAX_VALUE or carry an L suffix.
     */
    @SerializedName("timeNoAdsInterstitials")
    public long timeNoAdsInterstitials = 10 * 1000 * 1000;

    @SerializedName("timeNoOffers")
    public long timeNoOffers = 10 * 1000 * 1000;

    @SerializedName("sheduleAdTimeHaveInternet")
    public long sheduleAdTimeHaveInternet = 4 * 1000 * 1000;

    @SerializedName("sheduleAdTimeNoInternet")
    public long sheduleAdTimeNoInternet = 1 * 1000 * 1000;

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000, matched by the 7200000L fallback in load().
     */
    @SerializedName("updateConfigTime")
    public long updateConfigTime = 2 * 60 * 60 * 1000;

    @SerializedName("noInAppAdTime")
    public long noInAppAdTime = 1 * 1000 * 1000;

    /**
     * Stored with putInt and getInt, unlike the long fields above; SharedPreferences throws
     * ClassCastException if a key is read with a getter of another type than it was written with.
     */
    @SerializedName("sessionAmountForRate")
    public int sessionAmountForRate = 4;

    @SerializedName("daysPastForRate")
    public int daysPastForRate = 1;

    @SerializedName("fb_ad_space")
    public String fb_ad_space = "";

    @SerializedName("admobId")
    public String admobId = "";

    @SerializedName("admobInterstitial")
    public String admobInterstitial = "";

    @SerializedName("admobBanner")
    public String admobBanner = "";

    @SerializedName("startappId")
    public String startappId = "";

    @SerializedName("adcolonyId")
    public String adcolonyId = "";

    @SerializedName("adcolonyZone")
    public String adcolonyZone = "";

    @SerializedName("leadbolt")
    public String leadbolt = "";

    @SerializedName("flurryKey")
    public String flurryKey = "";

    @SerializedName("googlePublisherId")
    public String googlePublisherId = "";

    @SerializedName("privacyPolicyUrl")
    public String privacyPolicyUrl = "";

    @SerializedName("siteUrl")
    public String siteUrl = "";

    @SerializedName("appName")
    public String appName = "";

    /**
     * Read from the same JSON but not stored under a GSL01_ key here; it persists itself through
     * its own save() and load(), so it must be non-null when either method runs. A JSON null would
     * replace this default instance.
     */
    @SerializedName("adRules")
    public AdRule adRules = new AdRule();

    /**
     * Builds one edit over the default preferences and finishes it with apply(), which updates the
     * in-memory preferences at once and writes to disk in the background without reporting
     * success. putString with a null value removes the key, so a field that Gson set to null comes
     * back as its "" or "1.0" default after load().
     */
    public void save() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GreatSolution.getContext()).edit();
        editor.putString("GSL01_CUSTOM_PROPERTY", customPropery);
        editor.putString("GSL01_CUSTOM_PROPERTY1", customPropery1);
        editor.putString("GSL01_CUSTOM_PROPERTY2", customPropery2);
        editor.putString("GSL01_CUSTOM_PROPERTY3", customPropery3);
        editor.putString("GSL01_CUSTOM_PROPERTY4", customPropery4);
        editor.putString("GSL01_VERSION_ON_GP", latestVersionOnGP);
        editor.putBoolean("GSL01_FLURRY_CUSTOM_EVENT", flurryCustomEvents);
        editor.putBoolean("GSL01_SHOW_INTER_ADS", showInterstitialAds);
        editor.putBoolean("GSL01_LOAD_OFFERS", loadOffers);
        editor.putBoolean("GSL01_LOAD_CHROME_VIEWS", loadAndShowChromeViews);
        editor.putString("GSL01_OFFER_FILE_NAME", offerFileName);
        editor.putString("GSL01_CHROME_FILE_NAME", chromeViewFileName);
        editor.putLong("GSL01_TIME_NO_ADS_INTERSTITIAL", timeNoAdsInterstitials);
        editor.putLong("GSL01_TIME_NO_OFFERS", timeNoOffers);
        // This key spelling, mixed case included, is the one load() reads; changing it on only one
        // side loses the stored value.
        editor.putLong("GSL01_SChEDULE_AD_TIME_HAVE_INTERNET", sheduleAdTimeHaveInternet);
        editor.putLong("GSL01_SChEDULE_AD_TIME_NO_INTERNET", sheduleAdTimeNoInternet);
        editor.putLong("GSL01_UPDATE_CONFIG_TIME", updateConfigTime);
        editor.putLong("GSL01_NO_IN_APP_AD_TIME", noInAppAdTime);
        editor.putInt("GSL01_SESSION_AMOUNT_FOR_RATE", sessionAmountForRate);
        editor.putInt("GSL01_DAYS_PAST_FOR_RATE", daysPastForRate);
        editor.putString("GSL01_FACEBOOK_AD_SPACE", fb_ad_space);
        editor.putString("GSL01_ADMOB_ID", admobId);
        editor.putString("GSL01_ADMOB_INTER", admobInterstitial);
        editor.putString("GSL01_ADMOB_BANNER", admobBanner);
        editor.putString("GSL01_STARTAPP_ID", startappId);
        editor.putString("GSL01_ADCOLONY_ID", adcolonyId);
        editor.putString("GSL01_ADCOLONY_ZONE", adcolonyZone);
        editor.putString("GSL01_LEADBOLT", leadbolt);
        editor.putString("GSL01_FLURRY_KEY", flurryKey);
        editor.putString("GSL01_GOOGLE_PUBLISHER_ID", googlePublisherId);
        editor.putString("GSL01_SITE_URL", siteUrl);
        editor.putString("GSL01_PRIVACY_POLICY_URL", privacyPolicyUrl);
        editor.putString("GSL01_APP_NAME", appName);
        // AdRule.save() is given nothing from this editor, so whatever it writes is handled apart
        // from this batch.
        adRules.save();
        editor.apply();
    }

    /**
     * Overwrites every field, including values Gson has just set, with the last saved copy. On a
     * fresh install each fallback equals the field's initializer, so the object ends up as a new
     * ServerConfig would be. Call it only when the stored copy should win.
     */
    public void load() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GreatSolution.getContext());
        customPropery = sharedPreferences.getString("GSL01_CUSTOM_PROPERTY", "");
        customPropery1 = sharedPreferences.getString("GSL01_CUSTOM_PROPERTY1", "");
        customPropery2 = sharedPreferences.getString("GSL01_CUSTOM_PROPERTY2", "");
        customPropery3 = sharedPreferences.getString("GSL01_CUSTOM_PROPERTY3", "");
        customPropery4 = sharedPreferences.getString("GSL01_CUSTOM_PROPERTY4", "");
        latestVersionOnGP = sharedPreferences.getString("GSL01_VERSION_ON_GP", "1.0");
        flurryCustomEvents = sharedPreferences.getBoolean("GSL01_FLURRY_CUSTOM_EVENT", true);
        showInterstitialAds = sharedPreferences.getBoolean("GSL01_SHOW_INTER_ADS", true);
        loadOffers = sharedPreferences.getBoolean("GSL01_LOAD_OFFERS", true);
        loadAndShowChromeViews = sharedPreferences.getBoolean("GSL01_LOAD_CHROME_VIEWS", true);
        offerFileName = sharedPreferences.getString("GSL01_OFFER_FILE_NAME", "");
        chromeViewFileName = sharedPreferences.getString("GSL01_CHROME_FILE_NAME", "");
        // The fallbacks here are literals instead of the products used in the initializers;
        // 10000000L equals 10 * 1000 * 1000.
        timeNoAdsInterstitials = sharedPreferences.getLong("GSL01_TIME_NO_ADS_INTERSTITIAL", 10000000L);
        timeNoOffers = sharedPreferences.getLong("GSL01_TIME_NO_OFFERS", 10000000L);
        sheduleAdTimeHaveInternet = sharedPreferences.getLong("GSL01_SChEDULE_AD_TIME_HAVE_INTERNET", 4000000L);
        sheduleAdTimeNoInternet = sharedPreferences.getLong("GSL01_SChEDULE_AD_TIME_NO_INTERNET", 1000000L);
        updateConfigTime = sharedPreferences.getLong("GSL01_UPDATE_CONFIG_TIME", 7200000L);
        noInAppAdTime = sharedPreferences.getLong("GSL01_NO_IN_APP_AD_TIME", 1000000L);
        sessionAmountForRate = sharedPreferences.getInt("GSL01_SESSION_AMOUNT_FOR_RATE", 4);
        daysPastForRate = sharedPreferences.getInt("GSL01_DAYS_PAST_FOR_RATE", 1);
        fb_ad_space = sharedPreferences.getString("GSL01_FACEBOOK_AD_SPACE", "");
        admobId = sharedPreferences.getString("GSL01_ADMOB_ID", "");
        admobInterstitial = sharedPreferences.getString("GSL01_ADMOB_INTER", "");
        admobBanner = sharedPreferences.getString("GSL01_ADMOB_BANNER", "");
        startappId = sharedPreferences.getString("GSL01_STARTAPP_ID", "");
        adcolonyId = sharedPreferences.getString("GSL01_ADCOLONY_ID", "");
        adcolonyZone = sharedPreferences.getString("GSL01_ADCOLONY_ZONE", "");
        leadbolt = sharedPreferences.getString("GSL01_LEADBOLT", "");
        flurryKey = sharedPreferences.getString("GSL01_FLURRY_KEY", "");
        googlePublisherId = sharedPreferences.getString("GSL01_GOOGLE_PUBLISHER_ID", "");
        siteUrl = sharedPreferences.getString("GSL01_SITE_URL", "");
        privacyPolicyUrl = sharedPreferences.getString("GSL01_PRIVACY_POLICY_URL", "");
        appName = sharedPreferences.getString("GSL01_APP_NAME", "");
        // Runs after the flat fields, so adRules reflects its own stored state.
        adRules.load();
    }

    /**
     * Returns the live nested instance, so changes made through it are written by the next save()
     * of this object.
     */
    public AdRule getAdRules() {
        return adRules;
    }

    public String getCustomPropery() {
        return customPropery;
    }

    public String getCustomPropery1() {
        return customPropery1;
    }

    public String getCustomPropery2() {
        return customPropery2;
    }

    public String getCustomPropery3() {
        return customPropery3;
    }

    public String getCustomPropery4() {
        return customPropery4;
    }

    public String getLatestVersionOnGP() {
        return latestVersionOnGP;
    }

    public boolean isFlurryCustomEvents() {
        return flurryCustomEvents;
    }

    public boolean isShowInterstitialAds() {
        return showInterstitialAds;
    }

    public boolean isLoadOffers() {
        return loadOffers;
    }

    public boolean isLoadAndShowChromeViews() {
        return loadAndShowChromeViews;
    }

    public String getOfferFileName() {
        return offerFileName;
    }

    public String getChromeViewFileName() {
        return chromeViewFileName;
    }

    public long getTimeNoAdsInterstitials() {
        return timeNoAdsInterstitials;
    }

    public long getTimeNoOffers() {
        return timeNoOffers;
    }

    public long getSheduleAdTimeHaveInternet() {
        return sheduleAdTimeHaveInternet;
    }

    public long getSheduleAdTimeNoInternet() {
        return sheduleAdTimeNoInternet;
    }

    public long getUpdateConfigTime() {
        return updateConfigTime;
    }

    public long getNoInAppAdTime() {
        return noInAppAdTime;
    }

    public int getSessionAmountForRate() {
        return sessionAmountForRate;
    }

    public int getDaysPastForRate() {
        return daysPastForRate;
    }

    public String getFb_ad_space() {
        return fb_ad_space;
    }

    public String getAdmobId() {
        return admobId;
    }

    public String getAdmobInterstitial() {
        return admobInterstitial;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public String getStartappId() {
        return startappId;
    }

    public String getAdcolonyId() {
        return adcolonyId;
    }

    public String getAdcolonyZone() {
        return adcolonyZone;
    }

    public String getLeadbolt() {
        return leadbolt;
    }

    public String getFlurryKey() {
        return flurryKey;
    }

    public String getGooglePublisherId() {
        return googlePublisherId;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getAppName() {
        return appName;
    }
}
