package serverconfig.great.app.serverconfig.model.modelhelper;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

import great.utils.GreatBackWorker;
import serverconfig.great.app.serverconfig.helper.AwsLogger;

/**
 * Replaces a whole table on the background worker, in one transaction.
 */
class BackgroundStore {

    /**
     * Runs beforeReplace (when given), deletes every row of dao and inserts rows; an error is
     * logged.
     */
    static <T> void replaceAll(final AbstractDao<T, ?> dao, final List<T> rows, final Runnable beforeReplace) {
        GreatBackWorker.getInstance().doInBackground(new GreatBackWorker.WorkerInterface<Void>() {
            @Override
            public Void doInBackground() {
                try {
                    dao.getSession().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            if (beforeReplace != null) beforeReplace.run();
                            dao.deleteAll();
                            dao.insertOrReplaceInTx(rows);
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
}
