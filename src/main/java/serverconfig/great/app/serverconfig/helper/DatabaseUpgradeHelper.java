/*
 * Upgrades an existing greenDAO-managed SQLite schema one version step at a time. Each private
 * migration class pairs a target schema version with the SQL that version needs. onUpgrade builds
 * the full list, sorts it by version and applies, in ascending order, every migration whose
 * version is above the stored database's version. Several versions have no-op migrations because
 * their schema is unchanged.
 */
package serverconfig.great.app.serverconfig.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.database.Database;

import serverconfig.great.app.serverconfig.model.CustomAdDao;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.LocationDao;
import serverconfig.great.app.serverconfig.model.OfferDao;
import serverconfig.great.app.serverconfig.model.WebViewOfferDao;

public class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {
    public DatabaseUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        List<DatabaseUpgradeMigration> migrations = buildMigrationList();

        for (DatabaseUpgradeMigration migration : migrations) {
            // newVersion is not consulted, so every migration above oldVersion runs. For example,
            // upgrading from 5 skips versions 2 to 5 and runs 6 to 13: it adds the TitleRu and
            // DescrRu columns, creates the web-view offer and location tables and adds the
            // subcategory column. The strict < check keeps applied ALTER TABLE steps from running
            // again, which SQLite would reject as a duplicate column.
            if (oldVersion < migration.getVersion()) {
                migration.migrate(db);
            }
        }
    }

    private List<DatabaseUpgradeMigration> buildMigrationList() {
        List<DatabaseUpgradeMigration> migrations = new ArrayList<>();
        migrations.add(new EmptyUpgrade2Migration());
        migrations.add(new AddCategoryColumnMigration());
        migrations.add(new EmptyUpgrade4Migration());
        migrations.add(new CreateOfferTableMigration());
        migrations.add(new AddTitleDescrRuColumnsMigration());
        migrations.add(new EmptyUpgrade7Migration());
        migrations.add(new EmptyUpgrade8Migration());
        migrations.add(new CreateWebViewOfferTableMigration());
        migrations.add(new CreateLocationTableMigration());
        migrations.add(new EmptyUpgrade11Migration());
        migrations.add(new EmptyUpgrade12Migration());
        migrations.add(new AddSubcategoryColumnMigration());
        // Sorting makes the run order depend only on getVersion, not on the order of the add
        // calls. Integer.compareTo gives ascending order, and because Collections.sort is stable,
        // equal versions would keep their insertion order.
        Collections.sort(migrations, new Comparator<DatabaseUpgradeMigration>() {
            @Override
            public int compare(DatabaseUpgradeMigration m1, DatabaseUpgradeMigration m2) {
                return m1.getVersion().compareTo(m2.getVersion());
            }
        });
        return migrations;
    }

    /**
     * One schema step: migrate brings a database up to the version getVersion returns and runs
     * only if the stored version is below it.
     */
    private  interface DatabaseUpgradeMigration
    {
        Integer getVersion();

        void migrate(Database db);
    }

    /**
     * No-op step, because version 2 has no schema change; the other empty migrations below follow
     * the same pattern for their versions.
     */
    private static class EmptyUpgrade2Migration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion() {

            return 2;
        }

        @Override
        public void migrate(Database db) {

        }
    }

    private static class AddCategoryColumnMigration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion() {
            return 3;
        }

        @Override
        public void migrate(Database db)
        {
            // SQLite rejects adding a NOT NULL column without a non-null default, so DEFAULT '' is
            // what lets existing CUSTOM_AD rows get an empty category.
            db.execSQL("ALTER TABLE CUSTOM_AD ADD COLUMN " + CustomAdDao.Properties.Category.columnName + " TEXT NOT NULL DEFAULT''");
        }
    }

    private static class EmptyUpgrade4Migration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 4;
        }

        @Override
        public void migrate(Database db)
        {

        }
    }

    private static class CreateOfferTableMigration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 5;
        }

        @Override
        public void migrate(Database db)
        {
            // Passing true makes greenDAO create the table with IF NOT EXISTS, so the step still
            // succeeds if the table is already present.
            OfferDao.createTable(db, true);
        }
    }

    private static class AddTitleDescrRuColumnsMigration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 6;
        }

        @Override
        public void migrate(Database db)
        {
            // Two statements, because SQLite's ALTER TABLE adds one column at a time; both columns
            // get the same NOT NULL constraint and empty default as the category column.
            db.execSQL("ALTER TABLE CUSTOM_AD ADD COLUMN " + CustomAdDao.Properties.TitleRu.columnName + " TEXT NOT NULL DEFAULT''");
            db.execSQL("ALTER TABLE CUSTOM_AD ADD COLUMN " + CustomAdDao.Properties.DescrRu.columnName + " TEXT NOT NULL DEFAULT''");
        }
    }

    private static class EmptyUpgrade7Migration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 7;
        }

        @Override
        public void migrate(Database db)
        {

        }
    }

    private static class EmptyUpgrade8Migration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 8;
        }

        @Override
        public void migrate(Database db)
        {

        }
    }

    private static class CreateWebViewOfferTableMigration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 9;
        }

        @Override
        public void migrate(Database db)
        {
            WebViewOfferDao.createTable(db, true);
        }
    }

    private static class CreateLocationTableMigration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 10;
        }

        @Override
        public void migrate(Database db)
        {
            LocationDao.createTable(db, true);
        }
    }

    private static class EmptyUpgrade11Migration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 11;
        }

        @Override
        public void migrate(Database db)
        {

        }
    }

    private static class EmptyUpgrade12Migration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 12;
        }

        @Override
        public void migrate(Database db)
        {

        }
    }

    private static class AddSubcategoryColumnMigration implements DatabaseUpgradeMigration
    {
        @Override
        public Integer getVersion()
        {
            return 13;
        }

        @Override
        public void migrate(Database db)
        {
            // Unlike the earlier CUSTOM_AD columns this one has no NOT NULL constraint, so the
            // column accepts nulls while existing rows start with an empty string.
            db.execSQL("ALTER TABLE CUSTOM_AD ADD COLUMN " + CustomAdDao.Properties.Subcategory.columnName + "  TEXT DEFAULT''");
        }
    }
}
