package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.WebViewOffer;

/**
 * Stored web-view offers.
 */
public class WebViewOffersHelper {

    /**
     * Replaces all stored web-view offers with the list, on the background worker; null saves
     * nothing.
     */
    public static void saveBackground(final List<WebViewOffer> webViewOffers) {
        if (webViewOffers == null) return;
        BackgroundStore.replaceAll(AwsApp.getDaoSession().getWebViewOfferDao(), webViewOffers, null);
    }

    public static List<WebViewOffer> loadAll() {
        return AwsApp.getDaoSession().getWebViewOfferDao().loadAll();
    }
}
