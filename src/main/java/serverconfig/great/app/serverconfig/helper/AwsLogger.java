/*
 * Debug logging helpers for the library, all gated by the showLogs flag from
 * AwsApp.getLibConfigs() and written under the tag held in that same config, so nothing reaches
 * Logcat while the flag is off. The print methods turn model objects (custom ads, offers, ad-rule
 * percentages, web-view offers, server config, IP data) into multi-line text, pass it to logd and
 * return it. All of them except the IP one return null without building anything when logging is
 * off. logEvent and both logError overloads write at error level, and logd writes at debug level.
 */
package serverconfig.great.app.serverconfig.helper;

import android.util.Log;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.AdRule;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.IpModelSingleton;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.WebViewOfferConfig;

public class AwsLogger {
    public static final String LOG_TAG = "serverconfig.great.app.serverconfig.helper.AwsLogger";

    /**
     * Logs only ex.toString(), which is the exception's class name and message, so no stack trace
     * is written.
     */
    public static void logError(Throwable ex) {
        if (AwsApp.getLibConfigs().isShowLogs()) {
            Log.e(AwsApp.getLibConfigs().getTag(), ex.toString());
        }
    }

    public static void logError(String s) {
        if (AwsApp.getLibConfigs().isShowLogs()) {
            Log.e(AwsApp.getLibConfigs().getTag(), s);
        }
    }


    public static void logd(String s) {
        if (AwsApp.getLibConfigs().isShowLogs()) {
            Log.d(AwsApp.getLibConfigs().getTag(), s);
        }
    }

    /**
     * Events have no level of their own: they go through logError, so they appear at error level
     * and obey the same showLogs gate.
     */
    public static void logEvent(String s) {
        logError(s);
    }

    /**
     * Unlike the other print methods this builds the string even with logging off, and
     * dereferences model without a null check.
     */
    public static String print(IpModelSingleton model) {
        String result = "IP: " + model.country + ", " + model.countryCode;
        logd(result);
        return result;
    }

    /**
     * Writes one block per custom ad with its package, id, title, description, category,
     * subcategory and icon path, and a blank line between ads. A null list and an empty list give
     * the same "customAds null" text, so the log cannot tell them apart. The return value is
     * display text only, and it is null whenever logging is off.
     */
    public static String print(List<CustomAd> list) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() != 0) {
            sb.append("customAds list :: ");
            sb.append("\n");

            for (CustomAd ad : list) {
                sb.append("pack: ").append(ad.getPackageName()).append("\n");
                sb.append(ad.getId()).append("\n");
                sb.append(ad.getTitle()).append("\n");
                sb.append(ad.getDescr()).append("\n");
                sb.append("Cat: ").append(ad.getCategory()).append(" Sub: ").append(ad.getSubcategory());
                sb.append("Icon path: ").append(ad.getIcon()).append("\n");
                sb.append("\n");
            }
        } else {
            sb.append("customAds null ");
            sb.append("\n");

        }
        sb.append("\n");

        String result = sb.toString();
        AwsLogger.logd(result);
        return result;

    }

    /**
     * Builds one block per offer with its url, title, description, button text and icon path, plus
     * whether it was clicked and how many times it was shown; a null list and an empty list both
     * print "offers null".
     */
    public static String printOffers(List<Offer> list) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() != 0) {
            sb.append("Offers list :: ");
            sb.append("\n");
            for (Offer ad : list) {
                sb.append("url: ").append(ad.url).append("\n");
                sb.append(ad.getTitle()).append("\n");
                sb.append(ad.getDescr()).append("\n");
                sb.append(ad.getBtnText()).append("\n");
                sb.append("Icon path: ").append(ad.getIcon()).append("\n");
                sb.append("clicked: ").append(ad.isClicked).append("  times: ").append(ad.shownCount).append("\n");
                sb.append("\n");
            }
        } else {
            sb.append("offers null ");
            sb.append("\n");
        }
        sb.append("\n");
        String result = sb.toString();
        AwsLogger.logd(result);
        return result;
    }

    /**
     * Prints the percent share the rule gives each of seven ad networks, one per line, read
     * through the AdRule getters; a null rule prints "adRule null" instead.
     */
    public static String printAdRules(AdRule adRule) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();
        if (adRule == null) {
            sb.append("adRule null ");
            sb.append("\n");
        } else {
            sb.append("adRule list :: ");
            sb.append("\n");
            sb.append("Admob").append(": ").append(adRule.getPercent_admob()).append("\n");
            sb.append("Facebook").append(": ").append(adRule.getPercent_fb()).append("\n");
            sb.append("Adcolony").append(": ").append(adRule.getPercent_adcolony()).append("\n");
            sb.append("Applovin").append(": ").append(adRule.getPercent_applovin()).append("\n");
            sb.append("Startapp").append(": ").append(adRule.getPercent_startapp()).append("\n");
            sb.append("Chrome").append(": ").append(adRule.getPercent_chromeoffers()).append("\n");
            sb.append("Leadbolt").append(": ").append(adRule.getPercent_leadbolt()).append("\n");
        }

        sb.append("\n");
        String result = sb.toString();
        AwsLogger.logd(result);
        return result;


    }

    /**
     * A null config, a config whose webviewoffer list is null, and an empty list all give the same
     * "offers null" text. That is also the text printOffers writes for an empty offer list, so
     * that line alone does not show which method logged it.
     */
    public static String print(WebViewOfferConfig config) {

        if (!AwsApp.getLibConfigs().isShowLogs()) return null;

        StringBuilder sb = new StringBuilder();
        if (config == null || config.webviewoffer == null || config.webviewoffer.size() == 0) {
            sb.append("offers null ");
            sb.append("\n");
        } else {
            sb.append("ChromeOffers list :: ");
            sb.append("\n");
            // Each web-view offer adds its url and its times value on separate lines, followed by
            // a blank line.
            for (WebViewOffer offer : config.webviewoffer) {
                sb.append("url: ").append(offer.url).append("\n");
                sb.append(offer.times).append("\n");
                sb.append("\n");
            }
        }

        sb.append("\n");
        String result = sb.toString();
        AwsLogger.logd(result);
        return result;

    }


    /**
     * Dereferences config without a null check once logging is on. The ad rules are logged as a
     * separate entry before this summary.
     */
    public static String print(ServerConfig config) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;

        boolean isShowInterstitialAds = config.isShowInterstitialAds();
        long sheduleAdTimeHaveInternet = config.getSheduleAdTimeHaveInternet();
        long sheduleAdTimeNoInternet = config.sheduleAdTimeNoInternet;
        long noInAppAdTime = config.getNoInAppAdTime();
        long updateConfigTime = config.updateConfigTime;
        int sessionAmountForRate = config.getSessionAmountForRate();
        int daysPastForRate = config.getDaysPastForRate();
        printAdRules(config.adRules);

        // Holds one "label value" line per setting, with IDs and keys printed as they are. A null
        // field shows as "null" through string concatenation. Trailing blank lines separate this
        // entry from the next log entry.
        String result = "Show interstitial ads: " + isShowInterstitialAds + "\n" +
                "sheduleAdTimeHaveInternet: " + sheduleAdTimeHaveInternet + "\n" +
                "sheduleAdTimeNoInternet: " + sheduleAdTimeNoInternet + "\n" +
                "noInAppAdTime: " + noInAppAdTime + "\n" +
                "updateConfigTime " + updateConfigTime + "\n" +
                "session for rate: " + sessionAmountForRate + "\n" +
                "days for rate: " + daysPastForRate + "\n" +
                "fb_ad_space " + config.fb_ad_space + "\n" +
                "admobId " + config.admobId + "\n" +
                "admobBanner " + config.admobBanner + "\n" +
                "admobInterstitial " + config.admobInterstitial + "\n" +
                "startappId " + config.startappId + "\n" +
                "adcolonyId " + config.adcolonyId + "\n" +
                "adcolonyZone " + config.adcolonyZone + "\n" +
                "leadbolt " + config.leadbolt + "\n" +
                "flurryKey " + config.flurryKey + "\n" +
                "flurryCustomEvents " + config.flurryCustomEvents + "\n" +
                "appName " + config.appName + "\n" +
                "googlePublisherId " + config.googlePublisherId + "\n" +
                "privacyPolicyUrl " + config.privacyPolicyUrl + "\n" +
                "\n\n\n";

        AwsLogger.logd(result);
        return result;
    }


}
