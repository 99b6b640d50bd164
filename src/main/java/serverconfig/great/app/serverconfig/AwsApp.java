/*
 * Holds the library's shared state in static fields and fills it in two stages. init opens the
 * greenDAO store at once and posts one main-thread task that loads stored values, starts an IP
 * refresh when the stored one is stale, and requests the config file from the configured domain.
 * The config response is handled on OkHttp's thread: it replaces serverConfig, saves custom ads
 * parsed from the same text, and may chain requests for the offer and web-view files through
 * fetch. Other classes read and replace the state through the static getters and setters.
 */
package serverconfig.great.app.serverconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import serverconfig.great.app.serverconfig.helper.AwsHttpHelper;
import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.helper.DatabaseUpgradeHelper;
import serverconfig.great.app.serverconfig.helper.LocalHelper;
import serverconfig.great.app.serverconfig.helper.MyIpHelper;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.CustomAdsConfig;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.IpModelSingleton;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.OfferConfig;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.WebViewOfferConfig;
import serverconfig.great.app.serverconfig.model.modelhelper.CustomAdHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.WebViewOffersHelper;

/**
 * Library state: remote config, offers, custom ads, web-view offers and the country lookup,
 * loaded from the local store and refreshed from the config server. Started by
 * LibConfigs.Builder.build.
 */
public class AwsApp {
    /**
     * File name of the greenDAO SQLite store opened in init.
     */
    public static final String DB_NAME = "serverconfig-db";

    /**
     * Set by init; null until then, as is daoSession.
     */
    private static Context context;
    /**
     * Replaced by the configs given to init; before that it holds the defaults of the
     * package-private constructor.
     */
    private static LibConfigs libConfigs = new LibConfigs();
    private static DaoSession daoSession;

    /**
     * Volatile because the config callback replaces these references on OkHttp's thread while
     * other threads read them; each starts as an empty object or list, so getters return an empty
     * value rather than null before loading.
     */
    private static volatile ServerConfig serverConfig = new ServerConfig();
    private static volatile IpModelSingleton ipModelSingleton = new IpModelSingleton();
    private static volatile List<Offer> offers = new ArrayList<>();
    private static volatile List<CustomAd> customAds = new ArrayList<>();
    private static volatile List<WebViewOffer> webViewOffers = new ArrayList<>();

    /**
     * Opens the store at once; loading the stored values and the server fetch are posted to the
     * main looper, because ServerConfig reads preferences through GreatSolution, which the app
     * initialises after this returns.
     */
    static void init(Context context, final LibConfigs configs) {
        AwsApp.context = context;
        AwsApp.libConfigs = configs;
        LocalHelper.init(context);
        // The store is opened before the post, so getDaoSession is usable as soon as init returns.
        daoSession = new DaoMaster(new DatabaseUpgradeHelper(context, DB_NAME).getWritableDb()).newSession();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Order matters: checkIpUpdate reads the IP model's lastTimeUpd and
                // serverConfig.updateConfigTime, which loadStored has just read.
                loadStored();
                checkIpUpdate();
                loadConfig(configs);
            }
        });
    }

    private static void loadStored() {
        serverConfig.load();

        // The IP model is loaded into a new object and only then published, so readers of the
        // field never see it half-loaded.
        IpModelSingleton ip = new IpModelSingleton();
        ip.load();
        ipModelSingleton = ip;

        offers = OffersHelper.loadAll();
        customAds = CustomAdHelper.loadAll();
        webViewOffers = WebViewOffersHelper.loadAll();

        AwsLogger.print(serverConfig);
        AwsLogger.printOffers(offers);
        AwsLogger.print(customAds);
    }

    private static void checkIpUpdate() {
        long lastTimeUpd = ipModelSingleton.lastTimeUpd;
        // A refresh starts when none is running and the stored time is negative or too old.
        // Example: lastTimeUpd 1,000,000, now 5,000,000 and updateConfigTime 3,000,000 give an age
        // of 4,000,000, above the limit, so checkUpdate runs.
        if (!MyIpHelper.isUpdating && (lastTimeUpd < 0
                || System.currentTimeMillis() - lastTimeUpd > serverConfig.updateConfigTime)) {
            MyIpHelper.checkUpdate();
        }
    }

    private static void loadConfig(LibConfigs configs) {
        final String domain = configs.getDomain();
        // The config url is the domain followed directly by the file name, with nothing added
        // between them.
        fetch(domain + configs.getConfigFileName(), new TextHandler() {
            @Override
            public void handle(String text) {
                ServerConfig config = new Gson().fromJson(text, ServerConfig.class);
                // Gson gives null for an empty body; the config already held is then kept.
                if (config == null) return;
                // The field is replaced before saving, so readers see the new config even if
                // saving throws.
                serverConfig = config;
                config.save();
                AwsLogger.print(config);
                // Custom ads are parsed from the same text as the config; they are saved only when
                // parsing yields a non-null customAds list.
                CustomAdsConfig customAdsConfig = CustomAdsConfig.parseJSON(text);
                if (customAdsConfig != null && customAdsConfig.customAds != null) {
                    customAdsConfig.save();
                    AwsLogger.print(customAdsConfig.customAds);
                }
                // Offer and web-view files are fetched from inside this handler because their
                // names come from the new config; each needs its flag set and a non-empty name,
                // and the two requests run independently of each other.
                if (config.loadOffers && config.offerFileName != null && config.offerFileName.length() > 0) {
                    fetch(domain + config.offerFileName, new TextHandler() {
                        @Override
                        public void handle(String text) {
                            OfferConfig offerConfig = OfferConfig.parseJSON(text);
                            if (offerConfig == null) return;
                            offerConfig.save();
                            AwsLogger.printOffers(offerConfig.offers);
                        }
                    });
                }
                if (config.loadAndShowChromeViews && config.chromeViewFileName != null
                        && config.chromeViewFileName.length() > 0) {
                    fetch(domain + config.chromeViewFileName, new TextHandler() {
                        @Override
                        public void handle(String text) {
                            WebViewOfferConfig webViewOfferConfig = WebViewOfferConfig.parseJSON(text);
                            if (webViewOfferConfig == null) return;
                            webViewOfferConfig.save();
                            AwsLogger.print(webViewOfferConfig);
                        }
                    });
                }
            }
        });
    }

    private interface TextHandler {
        void handle(String text);
    }

    /**
     * Gets the url and hands the body of a successful answer to the handler, on OkHttp's thread;
     * a failed request, an HTTP error or a file that does not parse is only logged.
     */
    private static void fetch(String url, final TextHandler handler) {
        AwsHttpHelper.getInstance().getAsync(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                AwsLogger.logError(e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read before the status check so it is consumed and closed on both
                // paths.
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    AwsLogger.logError("HTTP " + response.code() + " for " + response.request().urlString());
                    return;
                }
                // Gson's parse errors are RuntimeExceptions, so this catch covers them along with
                // any failure while saving.
                try {
                    handler.handle(text);
                } catch (RuntimeException e) {
                    AwsLogger.logError(e);
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static LibConfigs getLibConfigs() {
        return libConfigs;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static List<Offer> getOffers() {
        return offers;
    }

    /**
     * Replaces the whole list reference; readers holding the old list keep it.
     */
    public static void setOffers(List<Offer> offers) {
        AwsApp.offers = offers;
    }

    public static List<CustomAd> getCustomAds() {
        return customAds;
    }

    public static void setCustomAds(List<CustomAd> customAds) {
        AwsApp.customAds = customAds;
    }

    public static List<WebViewOffer> getWebViewOffers() {
        return webViewOffers;
    }

    public static void setWebViewOffers(List<WebViewOffer> webViewOffers) {
        AwsApp.webViewOffers = webViewOffers;
    }

    public static IpModelSingleton getIpModelSingleton() {
        return ipModelSingleton;
    }

    /**
     * Stores the model, saves it to preferences and logs it.
     */
    public static void setIpModelSingleton(IpModelSingleton model) {
        ipModelSingleton = model;
        model.save();
        AwsLogger.print(model);
    }
}
