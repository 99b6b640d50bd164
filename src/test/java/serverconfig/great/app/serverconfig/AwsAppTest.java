/*
 * Robolectric tests of the app's startup work, run against a local StubServer that serves the
 * files under stubs/files. The class-level setup puts that server's address in the system property
 * code.junker.decoded, which the JCoder stub in this build returns in place of the hidden config
 * domain. The teardown clears the property and stops the server. The first test loads config,
 * offers and ads from the server, then again from the database with the server down. The second
 * upgrades a version-4 database, and the third drives the country lookup through a local proxy.
 * All three share AwsApp's static state and the one server field.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.example.elijahrybalchenko.bitcoinspinner.Wait;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverconfig.great.app.serverconfig.helper.DatabaseUpgradeHelper;
import serverconfig.great.app.serverconfig.helper.MyIpHelper;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.IpModelSingleton;
import serverconfig.great.app.serverconfig.model.LocationDao;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.OfferConfig;
import serverconfig.great.app.serverconfig.model.ServerConfig;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AwsAppTest {
    private static StubServer server;
    private static String domain;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed and the port in use is read back with getPort to build the domain.
        server = StubServer.start(0, new File("stubs/files"));
        domain = "http://127.0.0.1:" + server.getPort();
        System.setProperty("code.junker.decoded", domain);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("code.junker.decoded");
        server.stop();
    }

    @Test
    public void servedConfigOffersAndAdsAreStoredAndKeptWithoutAServer() throws Exception {
        // Idling the main looper runs work AwsApp posted at startup; loading may go on after that,
        // hence the waits below.
        shadowOf(Looper.getMainLooper()).idle();
        // The counts come from the served files: three offers, two custom ads and one web-view
        // offer.
        Wait.until(() -> AwsApp.getOffers().size() == 3 && AwsApp.getCustomAds().size() == 2
                && AwsApp.getWebViewOffers().size() == 1);
        final DaoSession store = AwsApp.getDaoSession();
        Wait.until(() -> store.getOfferDao().count() == 3 && store.getCustomAdDao().count() == 2
                && store.getWebViewOfferDao().count() == 1);
        assertEquals("com.example.cryptowallet", AwsApp.getServerConfig().customPropery);
        // This count equals the total below, so every stored location row carries this one URL.
        assertEquals(3, store.getLocationDao().queryBuilder()
                .where(LocationDao.Properties.Url.eq("https://offers.example.com/2")).count());
        assertEquals(3, store.getLocationDao().count());
        // parseJSON gives null both for an empty string and for an object with no fields.
        assertNull(OfferConfig.parseJSON(""));
        assertNull(OfferConfig.parseJSON("{}"));

        server.stop();
        // With the server stopped, the rebuilt LibConfigs can only refill the offers from the
        // database, so emptying the list first shows they come back from there.
        AwsApp.setOffers(new ArrayList<Offer>());
        new LibConfigs.Builder().setDomain(domain).setConfigFileName("/spinner_bitcoin.json")
                .build(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AwsApp.getOffers().size());
        ServerConfig stored = new ServerConfig();
        stored.load();
        assertEquals("com.example.cryptowallet", stored.customPropery);
        // The stopped server is replaced so stopServer has a running one to stop; its port may
        // differ from the one in domain.
        server = StubServer.start(0, new File("stubs/files"));
    }

    @Test
    public void storeAtVersionFourIsUpgradedKeepingItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // A version-4 database with one CUSTOM_AD row and no subcategory column is built by hand
        // for the helper to migrate.
        SQLiteDatabase old = context.openOrCreateDatabase("old-store", 0, null);
        old.execSQL("CREATE TABLE CUSTOM_AD (ID INTEGER PRIMARY KEY, PACKAGE_NAME TEXT, TITLE TEXT, DESCR TEXT,"
                + " ICON TEXT, CATEGORY TEXT NOT NULL DEFAULT'')");
        old.execSQL("INSERT INTO CUSTOM_AD (ID, PACKAGE_NAME, TITLE, DESCR, ICON, CATEGORY)"
                + " VALUES (7, 'com.example.old', 'Old ad', 'Kept', '/old.png', 'tools')");
        old.setVersion(4);
        old.close();

        Database db = new DatabaseUpgradeHelper(context, "old-store").getWritableDb();
        assertEquals(13, ((SQLiteDatabase) db.getRawDatabase()).getVersion());
        DaoSession session = new DaoMaster(db).newSession();
        List<CustomAd> ads = session.getCustomAdDao().loadAll();
        assertEquals(1, ads.size());
        assertEquals("Old ad", ads.get(0).getTitle());
        assertEquals("tools", ads.get(0).getCategory());
        // The subcategory column the upgrade adds reads as an empty string for the old row, and
        // the offer, location and web-view offer tables exist but are empty.
        assertEquals("", ads.get(0).getSubcategory());
        assertEquals(0, session.getOfferDao().count() + session.getLocationDao().count()
                + session.getWebViewOfferDao().count());
    }

    @Test
    public void countryLookupTakesTheFirstServiceThatAnswersAndKeepsTheOldOneWhenNoneDoes() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // This waits out the lookup started with the app, so the checkUpdate below begins a new
        // one.
        Wait.until(() -> !MyIpHelper.isUpdating);
        File answers = Files.createTempDirectory("ip").toFile();
        Files.write(new File(answers, "json").toPath(),
                "{\"country\":\"Germany\",\"countryCode\":\"DE\"}".getBytes(StandardCharsets.UTF_8));
        StubServer proxy = StubServer.start(0, answers);
        // HTTP requests through the proxy setting reach the local server, which holds the answer
        // as a file named json.
        System.setProperty("http.proxyPort", String.valueOf(proxy.getPort()));
        try {
            MyIpHelper.checkUpdate();
            Wait.until(() -> "Germany".equals(AwsApp.getIpModelSingleton().country));
        } finally {
            // The port is set to 9 rather than cleared; the second lookup is expected to get no
            // answer and must keep Germany.
            System.setProperty("http.proxyPort", "9");
            proxy.stop();
        }
        assertEquals("Germany", AwsApp.getIpModelSingleton().country);
        IpModelSingleton saved = new IpModelSingleton();
        saved.load();
        // A freshly loaded IpModelSingleton shows the result was stored, not only held in memory.
        assertEquals("DE", saved.countryCode);

        MyIpHelper.checkUpdate();
        // The pause keeps the wait from passing on the flag as it stood before this lookup began.
        Thread.sleep(1000);
        Wait.until(() -> !MyIpHelper.isUpdating);
        assertEquals("Germany", AwsApp.getIpModelSingleton().country);
    }
}
