/*
 * Maps Offer entities to the OFFER SQLite table for greenDAO: createTable and dropTable manage the
 * schema, bindValues writes an entity's eleven fields into a prepared statement by 1-based index,
 * and the two readEntity methods build or refill an entity from a cursor starting at a column
 * offset. An Offer has no key: getKey, readKey and updateKeyAfterInsert return null and hasKey
 * returns false, so the URL index is the only identity a row has. Column order in createTable, the
 * bind indexes, the cursor offsets and the Properties ordinals must all agree, so a column change
 * has to touch all four together.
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
 * Entity has no key (Void); the unique index on URL lets insertOrReplace overwrite the row of the
 * same url.
 */
public class OfferDao extends AbstractDao<Offer, Void> {

    public static final String TABLENAME = "OFFER";

    public OfferDao(final DaoConfig config) {
        super(config);
    }

    public OfferDao(final DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(final Database db, final boolean ifNotExists) {
        // The same prefix goes into both statements, so with ifNotExists true the table and its
        // index are each created only when absent, and calling this again is harmless.
        final String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns may hold NULL, while the three integer columns are NOT NULL because the
        // entity holds them as int and boolean and readEntity reads them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFER\" (" +
                "\"URL\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"DESCR\" TEXT," +
                "\"BTN_TEXT\" TEXT," +
                "\"ICON\" TEXT," +
                "\"BIG_IMAGE\" TEXT," +
                "\"LOCATION\" TEXT," +
                "\"CATEGORY\" TEXT," +
                "\"SECONDS_MUST_BE_SPEND\" INTEGER NOT NULL ," +
                "\"SHOWN_COUNT\" INTEGER NOT NULL ," +
                "\"IS_CLICKED\" INTEGER NOT NULL );");
        // SQLite treats NULLs as distinct in a unique index, so an offer whose url is null never
        // collides with a stored row and each insert of one adds a new row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint
                + "IDX_OFFER_URL ON OFFER (\"URL\" ASC);");
    }

    public static void dropTable(final Database db, final boolean ifExists) {
        // The URL index belongs to this table and SQLite drops it along with the table, so no
        // separate index drop is needed.
        final String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(final DatabaseStatement stmt, final Offer entity) {
        // Statements are reused between entities and a null field skips its bind; clearing first
        // makes such a parameter NULL instead of the previous entity's value.
        stmt.clearBindings();

        final String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        final String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        final String descr = entity.getDescr();
        if (descr != null) {
            stmt.bindString(3, descr);
        }
        final String btnText = entity.getBtnText();
        if (btnText != null) {
            stmt.bindString(4, btnText);
        }
        final String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        final String bigImage = entity.getBigImage();
        if (bigImage != null) {
            stmt.bindString(6, bigImage);
        }
        final String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
        final String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
        // The boolean is stored as 1 or 0, for example isClicked true is written as 1, matching
        // the != 0 test in readEntity.
        stmt.bindLong(9, entity.getSecondsMustBeSpend());
        stmt.bindLong(10, entity.getShownCount());
        stmt.bindLong(11, entity.getIsClicked() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(final SQLiteStatement stmt, final Offer entity) {
        stmt.clearBindings();

        final String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        final String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        final String descr = entity.getDescr();
        if (descr != null) {
            stmt.bindString(3, descr);
        }
        final String btnText = entity.getBtnText();
        if (btnText != null) {
            stmt.bindString(4, btnText);
        }
        final String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        final String bigImage = entity.getBigImage();
        if (bigImage != null) {
            stmt.bindString(6, bigImage);
        }
        final String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
        final String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }
        stmt.bindLong(9, entity.getSecondsMustBeSpend());
        stmt.bindLong(10, entity.getShownCount());
        stmt.bindLong(11, entity.getIsClicked() ? 1L : 0L);
    }

    @Override
    public Void getKey(final Offer entity) {
        // Always null, because the entity carries no key value.
        return null;
    }

    @Override
    public boolean hasKey(final Offer entity) {
        // Always false; rows can be found only by their column values, such as the url.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column offsets follow Properties ordinals, in the order of Offer's full constructor.
     */
    @Override
    public Offer readEntity(final Cursor cursor, final int offset) {
        // Text columns go through isNull so a stored NULL comes back as null; columns 8 to 10 are
        // NOT NULL and are read directly, and IS_CLICKED maps 1 to true and 0 to false.
        final Offer entity = new Offer(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getInt(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getShort(offset + 10) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(final Cursor cursor, final Offer entity, final int offset) {
        // Refills an existing entity in place, using the same offsets and conversions as the
        // constructor-based readEntity above.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBtnText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBigImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSecondsMustBeSpend(cursor.getInt(offset + 8));
        entity.setShownCount(cursor.getInt(offset + 9));
        entity.setIsClicked(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Void updateKeyAfterInsert(final Offer entity, final long rowId) {
        return null;
    }

    @Override
    public Void readKey(final Cursor cursor, final int offset) {
        return null;
    }

    /**
     * Ordinals must match the column order in createTable and the bind indexes (ordinal + 1).
     */
    public static class Properties {
        /**
         * Ordinal 0 gives bind index 1 in bindValues and cursor column offset + 0 in readEntity;
         * the last argument is the table column name.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Descr = new Property(2, String.class, "descr", false, "DESCR");
        public final static Property BtnText = new Property(3, String.class, "btnText", false, "BTN_TEXT");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property BigImage = new Property(5, String.class, "bigImage", false, "BIG_IMAGE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property Category = new Property(7, String.class, "category", false, "CATEGORY");
        public final static Property SecondsMustBeSpend = new Property(8, int.class, "secondsMustBeSpend", false, "SECONDS_MUST_BE_SPEND");
        public final static Property ShownCount = new Property(9, int.class, "shownCount", false, "SHOWN_COUNT");
        /**
         * Ordinal 10 is bind index 11 and offset + 10; the column is an INTEGER holding 0 or 1.
         */
        public final static Property IsClicked = new Property(10, boolean.class, "isClicked", false, "IS_CLICKED");
    }

}
