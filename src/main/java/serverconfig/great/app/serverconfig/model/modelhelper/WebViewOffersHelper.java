package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.List;

import great.utils.GreatBackWorker;
import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.WebViewOffer;
import serverconfig.great.app.serverconfig.model.WebViewOfferDao;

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
        final DaoSession session = AwsApp.getDaoSession();
        GreatBackWorker.getInstance().doInBackground(new GreatBackWorker.WorkerInterface<Void>() {
            @Override
            public Void doInBackground() {
                try {
                    session.runInTx(new Runnable() {
                        @Override
                        public void run() {
                            WebViewOfferDao dao = session.getWebViewOfferDao();
                            dao.deleteAll();
                            dao.insertOrReplaceInTx(webViewOffers);
                        }
                    });
                } catch (RuntimeException e) {
                    AwsLogger.logError(e);
                }
                return null;
            }

            @Override
            public void onFinished(Void result) {
            }
        });
    }

    public static List<WebViewOffer> loadAll() {
        return AwsApp.getDaoSession().getWebViewOfferDao().loadAll();
    }
}
