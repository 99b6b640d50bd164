/*
 * greenDAO data-access object that maps CustomAd to the CUSTOM_AD table. createTable and dropTable
 * run the DDL, the two bindValues overloads write an entity into an insert or update statement by
 * column index, and readKey and both readEntity methods turn a cursor row back into a key or
 * entity. After an insert, updateKeyAfterInsert copies SQLite's row id into the entity. Column
 * positions, bind indexes and Properties ordinals have to agree.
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
 * Rows are keyed by the ad's id; a null id gets the row id SQLite assigns.
 */
public class CustomAdDao extends AbstractDao<CustomAd, Long> {

    public static final String TABLENAME = "CUSTOM_AD";

    public CustomAdDao(final DaoConfig config) {
        super(config);
    }

    public CustomAdDao(final DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * CATEGORY, TITLE_RU and DESCR_RU are NOT NULL; the binds write "" for a null field.
     */
    public static void createTable(final Database db, final boolean ifNotExists) {
        // With ifNotExists, creating over an existing table does nothing instead of raising an SQL
        // error.
        final String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY, so it is SQLite's row id and gets a value when inserted as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_AD\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," +
                "\"PACKAGE_NAME\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"DESCR\" TEXT," +
                "\"ICON\" TEXT," +
                "\"CATEGORY\" TEXT NOT NULL ," +
                "\"TITLE_RU\" TEXT NOT NULL ," +
                "\"DESCR_RU\" TEXT NOT NULL ," +
                "\"SUBCATEGORY\" TEXT);");
    }

    public static void dropTable(final Database db, final boolean ifExists) {
        final String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_AD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(final DatabaseStatement stmt, final CustomAd entity) {
        // Clearing first leaves a skipped index NULL instead of a value bound for an earlier
        // entity if the statement is reused.
        stmt.clearBindings();

        // A null id stays unbound, i.e. NULL, so SQLite picks the key; a new ad with id null may
        // get row id 12, which updateKeyAfterInsert then writes back.
        final Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        final String packageName = entity.packageName;
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        final String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        final String descr = entity.descr;
        if (descr != null) {
            stmt.bindString(4, descr);
        }
        final String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        // These three columns are NOT NULL, so a null field is bound as "" rather than left
        // unbound, which would fail the insert.
        stmt.bindString(6, notNull(entity.category));
        stmt.bindString(7, notNull(entity.titleRu));
        stmt.bindString(8, notNull(entity.descrRu));
        final String subcategory = entity.subcategory;
        if (subcategory != null) {
            stmt.bindString(9, subcategory);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement; greenDAO may call either overload, so a change to
     * one must be made to the other.
     */
    @Override
    protected final void bindValues(final SQLiteStatement stmt, final CustomAd entity) {
        stmt.clearBindings();

        final Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        final String packageName = entity.packageName;
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        final String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }
        final String descr = entity.descr;
        if (descr != null) {
            stmt.bindString(4, descr);
        }
        final String icon = entity.icon;
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        stmt.bindString(6, notNull(entity.category));
        stmt.bindString(7, notNull(entity.titleRu));
        stmt.bindString(8, notNull(entity.descrRu));
        final String subcategory = entity.subcategory;
        if (subcategory != null) {
            stmt.bindString(9, subcategory);
        }
    }

    /**
     * Used only for the NOT NULL columns.
     */
    private static String notNull(String value) {
        return value != null ? value : "";
    }

    @Override
    public Long readKey(final Cursor cursor, final int offset) {
        // offset is where this entity's columns start in the cursor; ID is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Column offsets follow Properties ordinals.
     */
    @Override
    public CustomAd readEntity(final Cursor cursor, final int offset) {
        // Indexes 5 to 7 are read without a null check because those columns are NOT NULL; with
        // offset 2, for example, CATEGORY comes from cursor column 7.
        final CustomAd entity = new CustomAd(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getString(offset + 5),
            cursor.getString(offset + 6),
            cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }

    @Override
    public void readEntity(final Cursor cursor, final CustomAd entity, final int offset) {
        // Refreshes an existing object in place from the same column layout as the other
        // readEntity.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.packageName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.descr = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.icon = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.category = cursor.getString(offset + 5);
        entity.titleRu = cursor.getString(offset + 6);
        entity.descrRu = cursor.getString(offset + 7);
        entity.subcategory = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }

    @Override
    protected final Long updateKeyAfterInsert(final CustomAd entity, final long rowId) {
        // Sets the entity's id so later updates and deletes of the same object find its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(final CustomAd entity) {
        // Null-safe: a null entity gives a null key.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(final CustomAd entity) {
        // Unlike getKey this needs a non-null entity; a new ad without an id reports no key.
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
         * The true flag marks Id as the primary key; the last argument is the column name used in
         * queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Descr = new Property(3, String.class, "descr", false, "DESCR");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Category = new Property(5, String.class, "category", false, "CATEGORY");
        public final static Property TitleRu = new Property(6, String.class, "titleRu", false, "TITLE_RU");
        public final static Property DescrRu = new Property(7, String.class, "descrRu", false, "DESCR_RU");
        public final static Property Subcategory = new Property(8, String.class, "subcategory", false, "SUBCATEGORY");
    }

}
