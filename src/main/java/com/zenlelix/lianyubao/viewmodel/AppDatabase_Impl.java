/*
 * Supplies what Room needs to open the file: an open helper whose delegate creates, drops and
 * checks the shuiguos table, an invalidation tracker on that table, and one lazily built
 * ShuiguoDao_Impl shared by every caller of shuiguoDao. onOpen stores the connection and starts
 * change tracking. The hash written in createAllTables must equal the one handed to
 * RoomOpenHelper, or Room refuses to open the file.
 */
package com.zenlelix.lianyubao.viewmodel;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenlelix.lianyubao.entity.ShuiguoDao;
import com.zenlelix.lianyubao.entity.ShuiguoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Room.databaseBuilder loads this class by name. It is written by hand in the style of Room's
// generated code, since Room's annotation processor would also write a second ShuiguoDao_Impl.
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a DAO built inside the lock in shuiguoDao is seen fully constructed by threads
  // that read it without the lock.
  private volatile ShuiguoDao _shuiguoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the keys of deleted rows, and IF NOT EXISTS
        // makes a repeat run harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shuiguos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shuiguo1` INTEGER NOT NULL, `shuiguo2` INTEGER NOT NULL, `shuiguo3` INTEGER NOT NULL, `shuiguo4` INTEGER NOT NULL, `shuiguo5` INTEGER NOT NULL, `shuiguo6` INTEGER NOT NULL, `shuiguo7` INTEGER NOT NULL, `shuiguo8` INTEGER NOT NULL, `shuiguo9` INTEGER NOT NULL, `shuiguo10` INTEGER NOT NULL, `shuiguo11` INTEGER NOT NULL, `shuiguo12` INTEGER NOT NULL, `time` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // REPLACE on the fixed id keeps exactly one hash row, and that hash must match the one
        // passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8456a6a7a9a7bbb41cc5037008760583')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the data table goes; room_master_table stays, and createAllTables rewrites its
        // hash.
        db.execSQL("DROP TABLE IF EXISTS `shuiguos`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // The table must hold exactly what ShuiguoDao_Impl reads and writes: the generated key,
      // twelve counts that may not be NULL, and a time that may.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 14 fits the columns exactly: id, shuiguo1 to shuiguo12, and time.
        final HashMap<String, TableInfo.Column> _columnsShuiguos = new HashMap<String, TableInfo.Column>(14);
        // Arguments are name, type, NOT NULL, position in the primary key and default. id is the
        // only key column, at position 1, and every other column passes 0.
        _columnsShuiguos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // _i runs 1 to 12, so _i = 5 yields the column shuiguo5.
        for (int _i = 1; _i <= 12; _i++) {
          final String _name = "shuiguo" + _i;
          _columnsShuiguos.put(_name, new TableInfo.Column(_name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        _columnsShuiguos.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShuiguos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShuiguos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShuiguos = new TableInfo("shuiguos", _columnsShuiguos, _foreignKeysShuiguos, _indicesShuiguos);
        final TableInfo _existingShuiguos = TableInfo.read(db, "shuiguos");
        // Any difference, such as a missing count column or one that allows NULL, fails validation
        // with a message showing both shapes.
        if (!_infoShuiguos.equals(_existingShuiguos)) {
          return new RoomOpenHelper.ValidationResult(false, "shuiguos(com.zenlelix.lianyubao.entity.ShuiguoEntity).\n"
                  + " Expected:\n" + _infoShuiguos + "\n"
                  + " Found:\n" + _existingShuiguos);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8456a6a7a9a7bbb41cc5037008760583", "8456a6a7a9a7bbb41cc5037008760583");
    // The file name comes from the builder's configuration; a null name, as an in-memory builder
    // gives, opens a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and shuiguos is the one
    // observed table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shuiguos");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Empties the table but keeps its schema; inside the transaction, a failure rolls the delete
      // back.
      _db.execSQL("DELETE FROM `shuiguos`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full checkpoint moves the deletions from the write-ahead
      // log into the main file. The cursor is closed at once, as only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShuiguoDao.class, ShuiguoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ShuiguoDao shuiguoDao() {
    if (_shuiguoDao != null) {
      return _shuiguoDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both passed the first check still
        // build only one ShuiguoDao_Impl.
        if(_shuiguoDao == null) {
          _shuiguoDao = new ShuiguoDao_Impl(this);
        }
        return _shuiguoDao;
      }
    }
  }
}
