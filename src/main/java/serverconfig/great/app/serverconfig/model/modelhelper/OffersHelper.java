package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.OfferDao;

/**
 * Stored offers.
 */
public class OffersHelper {

    /**
     * Replaces all stored offers with the list, on the background worker; null saves nothing.
     * An offer whose url is already stored takes over that row's shownCount and isClicked.
     */
    public static void saveBackground(final List<Offer> offers) {
        if (offers == null) return;
        final OfferDao dao = AwsApp.getDaoSession().getOfferDao();
        BackgroundStore.replaceAll(dao, offers, new Runnable() {
            @Override
            public void run() {
                Map<String, Offer> stored = new HashMap<>();
                for (Offer offer : dao.loadAll()) {
                    if (offer.url != null) stored.put(offer.url, offer);
                }
                for (Offer offer : offers) {
                    Offer old = offer.url != null ? stored.get(offer.url) : null;
                    if (old != null) {
                        offer.shownCount = old.shownCount;
                        offer.isClicked = old.isClicked;
                    }
                }
            }
        });
    }

    /**
     * Writes the offer back at once; the unique url index makes it replace the stored row.
     */
    public static void update(Offer offer) {
        AwsApp.getDaoSession().getOfferDao().insertOrReplace(offer);
    }

    public static List<Offer> loadAll() {
        return AwsApp.getDaoSession().getOfferDao().loadAll();
    }
}
