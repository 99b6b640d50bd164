/*
 * greenDAO session that creates and registers the DAOs for the four stored entities, CustomAd,
 * Location, Offer and WebViewOffer, over one database. AwsApp builds one through
 * DaoMaster.newSession and hands out the DAOs through these getters.
 */
package serverconfig.great.app.serverconfig.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each with its own copy of the config from DaoMaster.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig customAdDaoConfig;
    private final DaoConfig locationDaoConfig;
    private final DaoConfig offerDaoConfig;
    private final DaoConfig webViewOfferDaoConfig;

    private final CustomAdDao customAdDao;
    private final LocationDao locationDao;
    private final OfferDao offerDao;
    private final WebViewOfferDao webViewOfferDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session; daoConfigMap must
        // hold all four DAO classes, as a missing one makes get return null and clone throw.
        customAdDaoConfig = daoConfigMap.get(CustomAdDao.class).clone();
        // type decides whether the DAOs cache loaded entities by key, so reading the same row
        // twice can return the same object.
        customAdDaoConfig.initIdentityScope(type);

        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        offerDaoConfig = daoConfigMap.get(OfferDao.class).clone();
        offerDaoConfig.initIdentityScope(type);

        webViewOfferDaoConfig = daoConfigMap.get(WebViewOfferDao.class).clone();
        webViewOfferDaoConfig.initIdentityScope(type);

        customAdDao = new CustomAdDao(customAdDaoConfig, this);
        locationDao = new LocationDao(locationDaoConfig, this);
        offerDao = new OfferDao(offerDaoConfig, this);
        webViewOfferDao = new WebViewOfferDao(webViewOfferDaoConfig, this);

        // Registration maps each entity class to its DAO so the session's generic entity methods
        // can find it.
        registerDao(CustomAd.class, customAdDao);
        registerDao(Location.class, locationDao);
        registerDao(Offer.class, offerDao);
        registerDao(WebViewOffer.class, webViewOfferDao);
    }

    public CustomAdDao getCustomAdDao() {
        return customAdDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public OfferDao getOfferDao() {
        return offerDao;
    }

    public WebViewOfferDao getWebViewOfferDao() {
        return webViewOfferDao;
    }
}
