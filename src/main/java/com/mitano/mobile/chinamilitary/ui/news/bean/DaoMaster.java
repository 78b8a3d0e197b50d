/*
 * Entry point of the greenDAO database layer for this package: it opens a database at a fixed
 * schema version, registers the NewsHtmlEntity DAO, and creates sessions that use that DAO.
 * newDevSession chains the steps together: open the helper, get a writable database, build a
 * master on it, return a new session. The helpers create the single table on first open and, on a
 * schema change, drop and recreate it.
 */
package com.mitano.mobile.chinamilitary.ui.news.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 描述: 数据存储操作的总入口
 */
public class DaoMaster extends AbstractDaoMaster
{
    /**
     * The schema version
     */
    public static final int SCHEMA_VERSION = 100;

    /**
     * Creates underlying database table using DAOs
     */
    public static void createAllTables(Database db, boolean ifNotExists)
    {
        // The schema has exactly one table; ifNotExists is passed straight to the DAO's CREATE
        // statement.
        NewsHtmlEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs
     */
    public static void dropAllTables(Database db, boolean ifExists)
    {
        NewsHtmlEntityDao.dropTable(db, ifExists);
    }

    /**
     * new一个{@link DaoSession}
     */
    public static DaoSession newDevSession(Context context, String name)
    {
        // Each call builds a new helper and a new database connection, so repeated calls do not
        // share one session.
        DevOpenHelper devOpenHelper = new DevOpenHelper(context, name);
        // Opening for writing is what makes the helper run onCreate or onUpgrade if the stored
        // version differs.
        Database writableDb = devOpenHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(writableDb);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db)
    {
        // Wraps the Android database in greenDAO's Database interface so the other constructor can
        // handle it.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db)
    {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig that newSession later passes to each DaoSession.
        registerDaoClass(NewsHtmlEntityDao.class);
    }

    @Override
    public DaoSession newSession()
    {
        // Session scope caches loaded entities inside the session, so the same row loaded twice
        // gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type)
    {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 自实现
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper
    {

        public OpenHelper(Context context, String name)
        {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db)
        {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so this expects an empty database; in the upgrade path the
            // tables were dropped just before.
            createAllTables(db, false);
        }
    }

    /**
     * 自实现
     */
    public static class DevOpenHelper extends OpenHelper
    {
        public DevOpenHelper(Context context, String name)
        {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion)
        {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost on any version change; ifExists true keeps the drop from
            // failing when a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
