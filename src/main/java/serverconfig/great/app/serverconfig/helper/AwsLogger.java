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

/**
 * Static helpers that write to logcat only when the library config has logging enabled, under the
 * tag that config supplies.
 */
public class AwsLogger {
    public static final String LOG_TAG = "serverconfig.great.app.serverconfig.helper.AwsLogger";

    /**
     * Logs only the throwable's toString, so the stack trace is not written.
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
     * Events carry no separate channel; they go to the error level through logError.
     */
    public static void logEvent(String s) {
        logError(s);
    }

    /**
     * Unlike the other print methods this builds the string even with logging off, and
     * dereferences m without a null check.
     */
    public static String print(IpModelSingleton m) {
        String result = "IP: " + m.country + ", " + m.countryCode;
        logd(result);
        return result;
    }

    /**
     * Returns null when logging is off, so callers must not rely on a non-null result. A null or
     * empty list yields the same "customAds null" text.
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
                // No newline follows the subcategory, so "Icon path" is printed on the same line.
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
     * Returns null when logging is off; a null and an empty list both print "offers null".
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
                // Shows the click flag and shownCount together so display frequency can be
                // compared with clicks.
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
     * Prints each ad network's percentage from the rule; a null rule prints "adRule null" instead.
     */
    public static String printAdRules(AdRule s) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;
        StringBuilder sb = new StringBuilder();
        if (s == null) {
            sb.append("adRule null ");
            sb.append("\n");
        } else {
            sb.append("adRule list :: ");
            sb.append("\n");
            sb.append("Admob").append(": ").append(s.getPercent_admob()).append("\n");
            sb.append("Facebook").append(": ").append(s.getPercent_fb()).append("\n");
            sb.append("Adcolony").append(": ").append(s.getPercent_adcolony()).append("\n");
            sb.append("Applovin").append(": ").append(s.getPercent_applovin()).append("\n");
            sb.append("Startapp").append(": ").append(s.getPercent_startapp()).append("\n");
            sb.append("Chrome").append(": ").append(s.getPercent_chromeoffers()).append("\n");
            sb.append("Leadbolt").append(": ").append(s.getPercent_leadbolt()).append("\n");
        }

        sb.append("\n");
        String result = sb.toString();
        AwsLogger.logd(result);
        return result;


    }

    /**
     * A null config, a null webviewoffer list and an empty list all collapse into the same "offers
     * null" text.
     */
    public static String print(WebViewOfferConfig s) {

        if (!AwsApp.getLibConfigs().isShowLogs()) return null;

        StringBuilder sb = new StringBuilder();
        if (s == null || s.webviewoffer == null || s.webviewoffer.size() == 0) {
            sb.append("offers null ");
            sb.append("\n");
        } else {
            sb.append("ChromeOffers list :: ");
            sb.append("\n");
            for (WebViewOffer offer : s.webviewoffer) {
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
     * Dereferences s without a null check once logging is on. The ad rules are logged as a
     * separate entry before this summary.
     */
    public static String print(ServerConfig s) {
        if (!AwsApp.getLibConfigs().isShowLogs()) return null;

        boolean isShowInterstitialAds = s.isShowInterstitialAds();
        long sheduleAdTimeHaveInternet = s.getSheduleAdTimeHaveInternet();
        long sheduleAdTimeNoInternet = s.sheduleAdTimeNoInternet;
        long noInAppAdTime = s.getNoInAppAdTime();
        long updateConfigTime = s.updateConfigTime;
        int sessionAmountForRate = s.getSessionAmountForRate();
        int daysPastForRate = s.getDaysPastForRate();
        printAdRules(s.adRules);

        String result = "Show interstitial ads: " + isShowInterstitialAds + "\n" +
                "sheduleAdTimeHaveInternet: " + sheduleAdTimeHaveInternet + "\n" +
                "sheduleAdTimeNoInternet: " + sheduleAdTimeNoInternet + "\n" +
                "noInAppAdTime: " + noInAppAdTime + "\n" +
                "updateConfigTime " + updateConfigTime + "\n" +
                "session for rate: " + sessionAmountForRate + "\n" +
                "days for rate: " + daysPastForRate + "\n" +
                "fb_ad_space " + s.fb_ad_space + "\n" +
                "admobId " + s.admobId + "\n" +
                "admobBanner " + s.admobBanner + "\n" +
                "admobInterstitial " + s.admobInterstitial + "\n" +
                "startappId " + s.startappId + "\n" +
                "adcolonyId " + s.adcolonyId + "\n" +
                "adcolonyZone " + s.adcolonyZone + "\n" +
                "leadbolt " + s.leadbolt + "\n" +
                "flurryKey " + s.flurryKey + "\n" +
                "flurryCustomEvents " + s.flurryCustomEvents + "\n" +
                "appName " + s.appName + "\n" +
                "googlePublisherId " + s.googlePublisherId + "\n" +
                "privacyPolicyUrl " + s.privacyPolicyUrl + "\n" +
                "\n\n\n";

        AwsLogger.logd(result);
        return result;
    }


}
