package serverconfig.great.app.serverconfig.model.modelhelper;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.Location;
import serverconfig.great.app.serverconfig.model.LocationDao;

/**
 * Stored country codes of the offers.
 */
public class LocationHelper {

    /**
     * Replaces the rows of the url with the given locations, at once, in one transaction; null
     * only deletes.
     */
    public static void update(final List<Location> locations, final String url) {
        final DaoSession session = AwsApp.getDaoSession();
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                LocationDao dao = session.getLocationDao();
                WhereCondition byUrl = url != null
                        ? LocationDao.Properties.Url.eq(url) : LocationDao.Properties.Url.isNull();
                List<Location> old = dao.queryBuilder().where(byUrl).list();
                dao.deleteInTx(old);
                if (locations != null) {
                    dao.insertOrReplaceInTx(locations);
                }
            }
        });
    }
}
