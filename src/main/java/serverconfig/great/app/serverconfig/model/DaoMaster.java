/*
 * Sets up the greenDAO database for four entity types. The static helpers create or drop their
 * tables, and the open helpers tie SCHEMA_VERSION to SQLite's create and upgrade callbacks. Each
 * DaoMaster registers the four DAO classes so that newSession can build a DaoSession over one
 * database. newDevSession chains these steps in order: open a writable database, wrap it, then
 * open a session.
 */
package serverconfig.great.app.serverconfig.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * This number is stored with the database; when a device holds a lower one, onUpgrade runs on
     * the next open.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails, so onCreate relies
        // on a fresh database.
        CustomAdDao.createTable(db, ifNotExists);
        LocationDao.createTable(db, ifNotExists);
        OfferDao.createTable(db, ifNotExists);
        WebViewOfferDao.createTable(db, ifNotExists);
    }
  
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, the drop succeeds even when a table was never created.
        CustomAdDao.dropTable(db, ifExists);
        LocationDao.dropTable(db, ifExists);
        OfferDao.dropTable(db, ifExists);
        WebViewOfferDao.dropTable(db, ifExists);
    }
    
    /**
     * onUpgrade is left to subclasses, so every concrete helper must decide what happens to old
     * data.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is discarded: going from 12 to 13 leaves only the empty tables that
            // onCreate recreates.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // The open helper runs onCreate or onUpgrade as needed inside getWritableDb, before the
        // session exists.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO's config lands in daoConfigMap, which the sessions below receive; a DAO not
        // registered here has no config in any session.
        registerDaoClass(CustomAdDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(OfferDao.class);
        registerDaoClass(WebViewOfferDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope keeps one object per row identity for the session's life, so repeated
        // loads of the same key return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
  
}
