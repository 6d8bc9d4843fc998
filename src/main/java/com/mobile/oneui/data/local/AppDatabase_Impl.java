/*
 * Room implementation of AppDatabase that creates, validates, drops and clears four tables: ones,
 * products, app_usage and exceptions. createOpenHelper wires a RoomOpenHelper delegate into the
 * configured SQLite helper factory. When the database opens, creation, migration and schema checks
 * run through that delegate's callbacks. onOpen stores the opened database and starts the
 * invalidation tracker from createInvalidationTracker, which watches the same four tables. The
 * table list is repeated in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so these must be kept in step. getDao lazily builds a single
 * AppDaoImpl bound to this instance.
 */
package com.mobile.oneui.data.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AppDao;
import dao.AppDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the double-checked locking in getDao publishes a fully built AppDaoImpl to other
  // threads.
  private volatile AppDao _appDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1. The identity hash passed with this delegate must equal the one written into
    // room_master_table in createAllTables; any schema change has to update both.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // onlineTime is the only nullable column in ones; number is the primary key, so two rows
        // cannot share a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ones` (`number` TEXT NOT NULL, `name` TEXT NOT NULL, `token` TEXT NOT NULL, `onlineTime` INTEGER, `deviceID` TEXT NOT NULL, PRIMARY KEY(`number`))");
        // In products only json and purchaseTime may be null; purchaseState is a non-null INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `type` TEXT NOT NULL, `json` TEXT, `purchaseTime` INTEGER, `purchaseState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is generated by SQLite, so several rows may share the same pkName.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage` (`pkName` TEXT NOT NULL, `ram` INTEGER NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // pkName is the only column and the primary key, so each package name appears at most
        // once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exceptions` (`pkName` TEXT NOT NULL, PRIMARY KEY(`pkName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one identity row in
        // room_master_table.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b619f98261c2097ceafee311c245136')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the tables first and only then tells callbacks about the destructive migration, so
        // callbacks see the tables already gone.
        db.execSQL("DROP TABLE IF EXISTS `ones`");
        db.execSQL("DROP TABLE IF EXISTS `products`");
        db.execSQL("DROP TABLE IF EXISTS `app_usage`");
        db.execSQL("DROP TABLE IF EXISTS `exceptions`");
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialized and before callbacks
        // run, so both can use the open database.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Room helper that removes FTS synchronization triggers after a migration has run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // TableInfo.Column arguments are name, SQL type, not-null flag, primary-key position (0
        // means not in the key), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsOnes = new HashMap<String, TableInfo.Column>(5);
        _columnsOnes.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsOnes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOnes.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        _columnsOnes.put("onlineTime", new TableInfo.Column("onlineTime", "INTEGER", false, 0, null, 1));
        _columnsOnes.put("deviceID", new TableInfo.Column("deviceID", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOnes = new HashSet(0);
        final HashSet _indicesOnes = new HashSet(0);
        final TableInfo _infoOnes = new TableInfo("ones", _columnsOnes, _foreignKeysOnes, _indicesOnes);
        final TableInfo _existingOnes = TableInfo.read(db, "ones");
        // Validation stops at the first table that differs, so later tables are not compared in
        // that run; the message shows the expected and the found layout.
        if (!_infoOnes.equals(_existingOnes)) {
          return new RoomOpenHelper.ValidationResult(false, "ones(com.mobile.oneui.domain.entity.OneEntity).\n"
                  + " Expected:\n" + _infoOnes + "\n"
                  + " Found:\n" + _existingOnes);
        }
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(7);
        _columnsProducts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProducts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProducts.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        _columnsProducts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsProducts.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        _columnsProducts.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysProducts = new HashSet(0);
        final HashSet _indicesProducts = new HashSet(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.mobile.oneui.domain.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsAppUsage = new HashMap<String, TableInfo.Column>(4);
        _columnsAppUsage.put("pkName", new TableInfo.Column("pkName", "TEXT", true, 0, null, 1));
        _columnsAppUsage.put("ram", new TableInfo.Column("ram", "INTEGER", true, 0, null, 1));
        _columnsAppUsage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        // In this table id is the single primary-key column even though it is declared last.
        _columnsAppUsage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysAppUsage = new HashSet(0);
        final HashSet _indicesAppUsage = new HashSet(0);
        final TableInfo _infoAppUsage = new TableInfo("app_usage", _columnsAppUsage, _foreignKeysAppUsage, _indicesAppUsage);
        final TableInfo _existingAppUsage = TableInfo.read(db, "app_usage");
        if (!_infoAppUsage.equals(_existingAppUsage)) {
          return new RoomOpenHelper.ValidationResult(false, "app_usage(com.mobile.oneui.domain.entity.AppUsageEntity).\n"
                  + " Expected:\n" + _infoAppUsage + "\n"
                  + " Found:\n" + _existingAppUsage);
        }
        final HashMap<String, TableInfo.Column> _columnsExceptions = new HashMap<String, TableInfo.Column>(1);
        // pkName carries primary-key position 1, which matches its PRIMARY KEY clause in
        // createAllTables.
        _columnsExceptions.put("pkName", new TableInfo.Column("pkName", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysExceptions = new HashSet(0);
        final HashSet _indicesExceptions = new HashSet(0);
        final TableInfo _infoExceptions = new TableInfo("exceptions", _columnsExceptions, _foreignKeysExceptions, _indicesExceptions);
        final TableInfo _existingExceptions = TableInfo.read(db, "exceptions");
        if (!_infoExceptions.equals(_existingExceptions)) {
          return new RoomOpenHelper.ValidationResult(false, "exceptions(com.mobile.oneui.domain.entity.ExceptionEntity).\n"
                  + " Expected:\n" + _infoExceptions + "\n"
                  + " Found:\n" + _existingExceptions);
        }
        // All four tables matched, so the open can continue without an error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b619f98261c2097ceafee311c245136", "3e0de57276ed4730dcb75a9023cf3125");
    // The open helper is set as the SQLite callback, which routes the platform's create, upgrade
    // and open events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The concrete helper comes from the factory in the configuration; this method only supplies
    // its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Clearing is blocking disk work, so a call from the main thread is rejected before any table
    // is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction: if one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ones`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `app_usage`");
      _db.execSQL("DELETE FROM `exceptions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped when an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker reports changes only for the four base
    // tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ones","products","app_usage","exceptions");
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No automatic migrations are declared, so a fresh empty list is returned.
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AppDao is the only DAO here; its needed type converters come from AppDaoImpl.
    _typeConvertersMap.put(AppDao.class, AppDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AppDao
  getDao() {
    // The fast path reads the volatile field without locking once the DAO exists.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still create only one
        // AppDaoImpl per database instance.
        if(_appDao == null) {
          _appDao = new AppDaoImpl(this);
        }
        return _appDao;
      }
    }
  }
}
