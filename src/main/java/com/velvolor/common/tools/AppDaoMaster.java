/*
 * Builds the greenDAO entry point for one SQLite schema of nine entity tables at version 1. The
 * constructor registers each DAO class into the shared config map that both newSession overloads
 * hand to DaoSession. The static helpers create or drop every table in one fixed order. The nested
 * open helpers hook into the platform's create-or-upgrade cycle: a new database gets all tables
 * created, and UpgradeOpenHelper answers any version change by dropping every table and rebuilding
 * it.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.normelor.loveprint.template.bean.AirQualityLiveDao;
import com.normelor.loveprint.template.bean.FilterBeanDao;
import com.normelor.loveprint.template.bean.LifeIndexDao;
import com.normelor.loveprint.template.bean.MusicDao;
import com.normelor.loveprint.template.bean.RingLatelyPlayBeanDao;
import com.normelor.loveprint.template.bean.RingLikeBeanDao;
import com.normelor.loveprint.template.bean.WeatherDao;
import com.normelor.loveprint.template.bean.WeatherForecastDao;
import com.normelor.loveprint.template.bean.WeatherLiveDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper; raising it makes UpgradeOpenHelper drop
     * and recreate all tables on existing installs, discarding their rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Forwards ifNotExists unchanged to each DAO; a new entity must be added here, in
     * dropAllTables and in the constructor, or it will lack a table or a registration.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AirQualityLiveDao.createTable(db, ifNotExists);
        LifeIndexDao.createTable(db, ifNotExists);
        WeatherDao.createTable(db, ifNotExists);
        WeatherForecastDao.createTable(db, ifNotExists);
        WeatherLiveDao.createTable(db, ifNotExists);
        RingLatelyPlayBeanDao.createTable(db, ifNotExists);
        RingLikeBeanDao.createTable(db, ifNotExists);
        FilterBeanDao.createTable(db, ifNotExists);
        MusicDao.createTable(db, ifNotExists);
    }

    /**
     * Mirrors createAllTables table for table, forwarding ifExists unchanged to each DAO's
     * dropTable.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AirQualityLiveDao.dropTable(db, ifExists);
        LifeIndexDao.dropTable(db, ifExists);
        WeatherDao.dropTable(db, ifExists);
        WeatherForecastDao.dropTable(db, ifExists);
        WeatherLiveDao.dropTable(db, ifExists);
        RingLatelyPlayBeanDao.dropTable(db, ifExists);
        RingLikeBeanDao.dropTable(db, ifExists);
        FilterBeanDao.dropTable(db, ifExists);
        MusicDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the raw platform database in greenDAO's StandardDatabase and delegates to the Database
     * constructor.
     */
    public AppDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        // The schema version goes to the superclass before any registration, and each registration
        // adds that DAO's config to daoConfigMap.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AirQualityLiveDao.class);
        registerDaoClass(LifeIndexDao.class);
        registerDaoClass(WeatherDao.class);
        registerDaoClass(WeatherForecastDao.class);
        registerDaoClass(WeatherLiveDao.class);
        registerDaoClass(RingLatelyPlayBeanDao.class);
        registerDaoClass(RingLikeBeanDao.class);
        registerDaoClass(FilterBeanDao.class);
        registerDaoClass(MusicDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to the Session identity scope; the overload below lets the caller choose
        // another scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Leaves onUpgrade to subclasses; the name is the database file name and the version is always
     * SCHEMA_VERSION.
     */
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs on a new database and, through UpgradeOpenHelper, right after every table has
            // been dropped, so no table exists yet in either case.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and recreates them. */
    public static class UpgradeOpenHelper extends BaseOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Reuses onCreate so the rebuilt schema matches a fresh install; every row stored
            // before the upgrade is gone after this call.
            onCreate(db);
        }
    }
}
