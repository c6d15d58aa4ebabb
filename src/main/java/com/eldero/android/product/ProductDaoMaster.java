/*
 * Sets up the greenDAO schema, version 3, for seven entity DAOs. Static helpers create or drop
 * their tables in one fixed order, and the open helpers call them when Android creates or upgrades
 * the database file. The master registers each DAO class, so every session it opens shares one
 * database handle and one per-DAO configuration map.
 */
package com.eldero.android.product;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ProductDaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this as the database version; raising it sends an existing file
     * through onUpgrade the next time it opens.
     */
    public static final int SCHEMA_VERSION = 3;

    /**
     * With ifNotExists false, a table that already exists makes its own CREATE statement fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserBeanDao.createTable(db, ifNotExists);
        PicsBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        ChannelBeanDao.createTable(db, ifNotExists);
        InfoBeanDao.createTable(db, ifNotExists);
    }
    
    public static void dropAllTables(Database db, boolean ifExists) {
        UserBeanDao.dropTable(db, ifExists);
        PicsBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        LightAppBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        ChannelBeanDao.dropTable(db, ifExists);
        InfoBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Passes SCHEMA_VERSION to the platform helper and fills a new file through createAllTables;
     * onUpgrade is left to subclasses.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends SchemaOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops before recreating, so upgrading from any old version to any new one leaves all
            // seven tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public ProductDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registering builds one DaoConfig per DAO class into daoConfigMap, which both newSession
     * overloads pass to DaoSession.
     */
    public ProductDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserBeanDao.class);
        registerDaoClass(PicsBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(InfoBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key, so loads with the same key within one session
        // resolve to the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
