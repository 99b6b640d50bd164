package serverconfig.great.app.serverconfig.model.modelhelper;

import java.util.List;

import great.utils.GreatBackWorker;
import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.CustomAdDao;
import serverconfig.great.app.serverconfig.model.DaoSession;

/**
 * Stored custom ads.
 */
public class CustomAdHelper {

    /**
     * Replaces all stored custom ads with the list, on the background worker; null saves nothing.
     */
    public static void saveBackground(final List<CustomAd> customAds) {
        if (customAds == null) return;
        final DaoSession session = AwsApp.getDaoSession();
        GreatBackWorker.getInstance().doInBackground(new GreatBackWorker.WorkerInterface<Void>() {
            @Override
            public Void doInBackground() {
                try {
                    session.runInTx(new Runnable() {
                        @Override
                        public void run() {
                            CustomAdDao dao = session.getCustomAdDao();
                            dao.deleteAll();
                            dao.insertOrReplaceInTx(customAds);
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

    public static List<CustomAd> loadAll() {
        return AwsApp.getDaoSession().getCustomAdDao().loadAll();
    }
}
