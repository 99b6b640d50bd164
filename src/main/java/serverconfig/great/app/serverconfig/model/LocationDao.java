/*
 * greenDAO data-access object mapping Location to the LOCATION table with nullable ID, URL and
 * CODE columns. bindValues writes an entity into a statement by index, readEntity and readKey read
 * a cursor row starting at a given offset, and updateKeyAfterInsert stores SQLite's row id back
 * into the entity. Bind indexes, column order and Properties ordinals must stay in step.
 */
package serverconfig.great.app.serverconfig.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Country codes per offer url, keyed by the id taken from AwsAppPreferenceManager.
 */
public class LocationDao extends AbstractDao<Location, Long> {

    public static final String TABLENAME = "LOCATION";

    public LocationDao(final DaoConfig config) {
        super(config);
    }

    public LocationDao(final DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(final Database db, final boolean ifNotExists) {
        // With ifNotExists, creating an existing table does nothing instead of failing.
        final String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," +
                "\"URL\" TEXT," +
                "\"CODE\" TEXT);");
    }

    public static void dropTable(final Database db, final boolean ifExists) {
        final String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(final DatabaseStatement stmt, final Location entity) {
        // Clearing first keeps a skipped index NULL rather than a value bound earlier on the same
        // statement.
        stmt.clearBindings();

        // All three values are optional; each null is left unbound and so stored as NULL. A set
        // id, such as one from getNewLocationId, is stored as given, and a null one lets SQLite
        // choose.
        final Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        final String url = entity.url;
        if (url != null) {
            stmt.bindString(2, url);
        }
        final String code = entity.code;
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement; both overloads must stay identical.
     */
    @Override
    protected final void bindValues(final SQLiteStatement stmt, final Location entity) {
        stmt.clearBindings();

        final Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        final String url = entity.url;
        if (url != null) {
            stmt.bindString(2, url);
        }
        final String code = entity.code;
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    @Override
    public Long readKey(final Cursor cursor, final int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Location readEntity(final Cursor cursor, final int offset) {
        // Every column may be NULL, so each read is null-checked; with offset 0, ID, URL and CODE
        // are cursor columns 0, 1 and 2.
        final Location entity = new Location(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(final Cursor cursor, final Location entity, final int offset) {
        // Overwrites all three fields of an existing object from the row.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.url = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.code = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(final Location entity, final long rowId) {
        // Example: inserting a Location with id null that SQLite stores as row 3 leaves entity.id
        // = 3.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(final Location entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(final Location entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals must match the column order in createTable and the bind indexes (ordinal + 1).
     */
    public static class Properties {
        /**
         * Id is the only primary-key property; the last argument is the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
    }

}
