/*
 * Maps WebViewOffer entities to the WEB_VIEW_OFFER table for greenDAO. The static methods create
 * and drop the table, bindValues turns an entity into statement parameters, and readEntity turns a
 * cursor row back into an entity. The table has no primary key, so each key hook returns null or
 * false. URLs are kept unique only through an index.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WebViewOfferDao extends AbstractDao<WebViewOffer, Void> {

    public static final String TABLENAME = "WEB_VIEW_OFFER";

    public WebViewOfferDao(final DaoConfig config) {
        super(config);
    }

    public WebViewOfferDao(final DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(final Database db, final boolean ifNotExists) {
        final String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint
                + "\"WEB_VIEW_OFFER\" (\"URL\" TEXT,\"TIMES\" INTEGER NOT NULL );");
        // The unique index makes a second insert with the same URL fail, while SQLite treats NULL
        // URLs as distinct, so several rows without a URL can coexist.
        db.execSQL("CREATE UNIQUE INDEX " + constraint
                + "IDX_WEB_VIEW_OFFER_URL ON WEB_VIEW_OFFER (\"URL\" ASC);");
    }

    public static void dropTable(final Database db, final boolean ifExists) {
        final String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
                + "\"WEB_VIEW_OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(final DatabaseStatement stmt, final WebViewOffer entity) {
        // Clearing first matters because a reused statement keeps its old bindings; with a null
        // URL, parameter 1 would otherwise still hold the previous entity's URL instead of NULL.
        stmt.clearBindings();

        final String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        // Parameter indices are 1-based and follow the column order in CREATE TABLE; TIMES is NOT
        // NULL, so it is always bound.
        stmt.bindLong(2, entity.getTimes());
    }

    @Override
    protected final void bindValues(final SQLiteStatement stmt, final WebViewOffer entity) {
        stmt.clearBindings();

        final String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getTimes());
    }

    @Override
    public Void getKey(final WebViewOffer entity) {
        return null;
    }

    @Override
    public boolean hasKey(final WebViewOffer entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public WebViewOffer readEntity(final Cursor cursor, final int offset) {
        // Cursor columns start at offset, with URL at offset + 0 and TIMES at offset + 1, the same
        // order as Properties and the table.
        final WebViewOffer entity = new WebViewOffer(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getInt(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(final Cursor cursor, final WebViewOffer entity, final int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimes(cursor.getInt(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(final WebViewOffer entity, final long rowId) {
        return null;
    }

    @Override
    public Void readKey(final Cursor cursor, final int offset) {
        return null;
    }

    public static class Properties {
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Times = new Property(1, int.class, "times", false, "TIMES");
    }

}
