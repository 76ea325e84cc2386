/*
 * Stores and reads rows of the `shuiguos` SQLite table through Room, mapping each row to a
 * ShuiguoEntity with an id, twelve integer columns `shuiguo1`–`shuiguo12` and a nullable text
 * `time`. The constructor builds three statement adapters once: insert, delete by id and update by
 * id. Each write method runs one adapter inside its own transaction. The two reads build a query,
 * run it off the caller through CoroutinesRoom with a cancellation signal, and copy cursor rows
 * into new entities. Every method takes a Continuation and returns what CoroutinesRoom.execute
 * returns, so the result arrives when the suspended call resumes.
 */
package com.zenlelix.lianyubao.entity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShuiguoDao_Impl implements ShuiguoDao {
  // Shared by every adapter and query; all statements, transactions and cursors in this class go
  // through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShuiguoEntity> __insertionAdapterOfShuiguoEntity;

  private final EntityDeletionOrUpdateAdapter<ShuiguoEntity> __deletionAdapterOfShuiguoEntity;

  private final EntityDeletionOrUpdateAdapter<ShuiguoEntity> __updateAdapterOfShuiguoEntity;

  public ShuiguoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShuiguoEntity = new EntityInsertionAdapter<ShuiguoEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL, leaving the key for the database to
        // assign; any other id is written as given. OR ABORT makes a constraint violation, such as
        // a duplicate id, fail the statement with an exception.
        return "INSERT OR ABORT INTO `shuiguos` (`id`,`shuiguo1`,`shuiguo2`,`shuiguo3`,`shuiguo4`,`shuiguo5`,`shuiguo6`,`shuiguo7`,`shuiguo8`,`shuiguo9`,`shuiguo10`,`shuiguo11`,`shuiguo12`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ShuiguoEntity value) {
        // Placeholder positions 1 to 14 must follow the column order in the INSERT text exactly; a
        // shifted index would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getShuiguo1());
        stmt.bindLong(3, value.getShuiguo2());
        stmt.bindLong(4, value.getShuiguo3());
        stmt.bindLong(5, value.getShuiguo4());
        stmt.bindLong(6, value.getShuiguo5());
        stmt.bindLong(7, value.getShuiguo6());
        stmt.bindLong(8, value.getShuiguo7());
        stmt.bindLong(9, value.getShuiguo8());
        stmt.bindLong(10, value.getShuiguo9());
        stmt.bindLong(11, value.getShuiguo10());
        stmt.bindLong(12, value.getShuiguo11());
        stmt.bindLong(13, value.getShuiguo12());
        // `time` is the only nullable field, so it is bound as SQL NULL when absent; every other
        // field is an int bound as a long.
        if (value.getTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTime());
        }
      }
    };
    // Deletes match on the id alone; the entity's other fields play no part in which row goes.
    this.__deletionAdapterOfShuiguoEntity = new EntityDeletionOrUpdateAdapter<ShuiguoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `shuiguos` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ShuiguoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfShuiguoEntity = new EntityDeletionOrUpdateAdapter<ShuiguoEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is both assigned and matched, so an update keeps the row under the same key. For
        // an entity with id 7 this runs SET `id` = 7, … WHERE `id` = 7; if no row has id 7,
        // nothing changes.
        return "UPDATE OR ABORT `shuiguos` SET `id` = ?,`shuiguo1` = ?,`shuiguo2` = ?,`shuiguo3` = ?,`shuiguo4` = ?,`shuiguo5` = ?,`shuiguo6` = ?,`shuiguo7` = ?,`shuiguo8` = ?,`shuiguo9` = ?,`shuiguo10` = ?,`shuiguo11` = ?,`shuiguo12` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ShuiguoEntity value) {
        // Positions 1 to 14 fill the SET list in the same order as the insert binding; position 15
        // is the WHERE clause.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getShuiguo1());
        stmt.bindLong(3, value.getShuiguo2());
        stmt.bindLong(4, value.getShuiguo3());
        stmt.bindLong(5, value.getShuiguo4());
        stmt.bindLong(6, value.getShuiguo5());
        stmt.bindLong(7, value.getShuiguo6());
        stmt.bindLong(8, value.getShuiguo7());
        stmt.bindLong(9, value.getShuiguo8());
        stmt.bindLong(10, value.getShuiguo9());
        stmt.bindLong(11, value.getShuiguo10());
        stmt.bindLong(12, value.getShuiguo11());
        stmt.bindLong(13, value.getShuiguo12());
        if (value.getTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTime());
        }
        // Bound from the same getId as position 1, so an update can never move a row to a
        // different id.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  @Override
  public Object insertShuiguo(final ShuiguoEntity shuiguoEntity,
      Continuation<? super Long> $completion) {
    // The true flag tells Room this work runs in a transaction; the Long result is the row id that
    // insertAndReturnId reports for the new row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful runs only after the insert returns, so if the insert throws,
        // endTransaction in the finally block ends the transaction without committing it.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfShuiguoEntity.insertAndReturnId(shuiguoEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteShuiguo(final ShuiguoEntity shuiguoEntity,
      Continuation<? super Integer> $completion) {
    // Resolves to the number of rows the DELETE removed, 0 when no row has the entity's id.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id into the DELETE and executes it, returning the count of
          // rows changed.
          int _total = __deletionAdapterOfShuiguoEntity.handle(shuiguoEntity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateShuiguo(final ShuiguoEntity shuiguoEntity,
      Continuation<? super Integer> $completion) {
    // Resolves to the number of rows the UPDATE changed, 0 when no row has the entity's id.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // If the update throws, for example through OR ABORT on a constraint, the transaction
          // ends without being marked successful.
          int _total = __updateAdapterOfShuiguoEntity.handle(shuiguoEntity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every row, highest id first; an empty table gives an empty list, never null.
  @Override
  public Object getShuiguosList(Continuation<? super List<ShuiguoEntity>> $completion) {
    final String _sql = "SELECT * FROM shuiguos ORDER BY id DESC";
    // The statement comes from Room's shared pool with zero arguments and must be released exactly
    // once, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the running query instead of waiting for it to
    // finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShuiguoEntity>>() {
      @Override
      public List<ShuiguoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop; a missing column
          // throws here instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShuiguo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo1");
          final int _cursorIndexOfShuiguo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo2");
          final int _cursorIndexOfShuiguo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo3");
          final int _cursorIndexOfShuiguo4 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo4");
          final int _cursorIndexOfShuiguo5 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo5");
          final int _cursorIndexOfShuiguo6 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo6");
          final int _cursorIndexOfShuiguo7 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo7");
          final int _cursorIndexOfShuiguo8 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo8");
          final int _cursorIndexOfShuiguo9 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo9");
          final int _cursorIndexOfShuiguo10 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo10");
          final int _cursorIndexOfShuiguo11 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo11");
          final int _cursorIndexOfShuiguo12 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo12");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Sized from the row count so the list does not grow while rows are added.
          final List<ShuiguoEntity> _result = new ArrayList<ShuiguoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShuiguoEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpShuiguo1;
            _tmpShuiguo1 = _cursor.getInt(_cursorIndexOfShuiguo1);
            final int _tmpShuiguo2;
            _tmpShuiguo2 = _cursor.getInt(_cursorIndexOfShuiguo2);
            final int _tmpShuiguo3;
            _tmpShuiguo3 = _cursor.getInt(_cursorIndexOfShuiguo3);
            final int _tmpShuiguo4;
            _tmpShuiguo4 = _cursor.getInt(_cursorIndexOfShuiguo4);
            final int _tmpShuiguo5;
            _tmpShuiguo5 = _cursor.getInt(_cursorIndexOfShuiguo5);
            final int _tmpShuiguo6;
            _tmpShuiguo6 = _cursor.getInt(_cursorIndexOfShuiguo6);
            final int _tmpShuiguo7;
            _tmpShuiguo7 = _cursor.getInt(_cursorIndexOfShuiguo7);
            final int _tmpShuiguo8;
            _tmpShuiguo8 = _cursor.getInt(_cursorIndexOfShuiguo8);
            final int _tmpShuiguo9;
            _tmpShuiguo9 = _cursor.getInt(_cursorIndexOfShuiguo9);
            final int _tmpShuiguo10;
            _tmpShuiguo10 = _cursor.getInt(_cursorIndexOfShuiguo10);
            final int _tmpShuiguo11;
            _tmpShuiguo11 = _cursor.getInt(_cursorIndexOfShuiguo11);
            final int _tmpShuiguo12;
            _tmpShuiguo12 = _cursor.getInt(_cursorIndexOfShuiguo12);
            final String _tmpTime;
            // A NULL `time` column becomes a null field, matching the null binding used on write.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            // Constructor arguments follow the column order id, shuiguo1 to shuiguo12, then time;
            // reordering either side would swap values between fields.
            _item = new ShuiguoEntity(_tmpId,_tmpShuiguo1,_tmpShuiguo2,_tmpShuiguo3,_tmpShuiguo4,_tmpShuiguo5,_tmpShuiguo6,_tmpShuiguo7,_tmpShuiguo8,_tmpShuiguo9,_tmpShuiguo10,_tmpShuiguo11,_tmpShuiguo12,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement returns both to their owners even
          // when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getShuiguoById(final int id, Continuation<? super ShuiguoEntity> $completion) {
    final String _sql = "SELECT * FROM shuiguos WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the query runs so the pooled statement carries it into the worker.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShuiguoEntity>() {
      @Override
      public ShuiguoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShuiguo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo1");
          final int _cursorIndexOfShuiguo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo2");
          final int _cursorIndexOfShuiguo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo3");
          final int _cursorIndexOfShuiguo4 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo4");
          final int _cursorIndexOfShuiguo5 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo5");
          final int _cursorIndexOfShuiguo6 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo6");
          final int _cursorIndexOfShuiguo7 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo7");
          final int _cursorIndexOfShuiguo8 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo8");
          final int _cursorIndexOfShuiguo9 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo9");
          final int _cursorIndexOfShuiguo10 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo10");
          final int _cursorIndexOfShuiguo11 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo11");
          final int _cursorIndexOfShuiguo12 = CursorUtil.getColumnIndexOrThrow(_cursor, "shuiguo12");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final ShuiguoEntity _result;
          // Only the first row is read; if several rows matched, the rest would be ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpShuiguo1;
            _tmpShuiguo1 = _cursor.getInt(_cursorIndexOfShuiguo1);
            final int _tmpShuiguo2;
            _tmpShuiguo2 = _cursor.getInt(_cursorIndexOfShuiguo2);
            final int _tmpShuiguo3;
            _tmpShuiguo3 = _cursor.getInt(_cursorIndexOfShuiguo3);
            final int _tmpShuiguo4;
            _tmpShuiguo4 = _cursor.getInt(_cursorIndexOfShuiguo4);
            final int _tmpShuiguo5;
            _tmpShuiguo5 = _cursor.getInt(_cursorIndexOfShuiguo5);
            final int _tmpShuiguo6;
            _tmpShuiguo6 = _cursor.getInt(_cursorIndexOfShuiguo6);
            final int _tmpShuiguo7;
            _tmpShuiguo7 = _cursor.getInt(_cursorIndexOfShuiguo7);
            final int _tmpShuiguo8;
            _tmpShuiguo8 = _cursor.getInt(_cursorIndexOfShuiguo8);
            final int _tmpShuiguo9;
            _tmpShuiguo9 = _cursor.getInt(_cursorIndexOfShuiguo9);
            final int _tmpShuiguo10;
            _tmpShuiguo10 = _cursor.getInt(_cursorIndexOfShuiguo10);
            final int _tmpShuiguo11;
            _tmpShuiguo11 = _cursor.getInt(_cursorIndexOfShuiguo11);
            final int _tmpShuiguo12;
            _tmpShuiguo12 = _cursor.getInt(_cursorIndexOfShuiguo12);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _result = new ShuiguoEntity(_tmpId,_tmpShuiguo1,_tmpShuiguo2,_tmpShuiguo3,_tmpShuiguo4,_tmpShuiguo5,_tmpShuiguo6,_tmpShuiguo7,_tmpShuiguo8,_tmpShuiguo9,_tmpShuiguo10,_tmpShuiguo11,_tmpShuiguo12,_tmpTime);
          } else {
            // The null result reaches the caller as the resumed value, so callers must handle a
            // missing row.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that this DAO needs no type converters, since every column maps to an int or a String
  // directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
