package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAd;

/**
 * Stored custom ads.
 */
public class CustomAdHelper {

    /**
     * Replaces all stored custom ads with the list, on the background worker; null saves nothing.
     */
    public static void saveBackground(final List<CustomAd> customAds) {
        if (customAds == null) return;
        BackgroundStore.replaceAll(AwsApp.getDaoSession().getCustomAdDao(), customAds, null);
    }

    public static List<CustomAd> loadAll() {
        return AwsApp.getDaoSession().getCustomAdDao().loadAll();
    }
}
