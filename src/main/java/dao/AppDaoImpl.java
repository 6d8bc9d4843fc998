/*
 * Runs the exceptions table's SQL through Room. Writes go through CoroutinesRoom.execute inside an
 * explicit transaction. One-shot reads acquire a fresh query, and readAll releases it after
 * mapping the rows. observeAll keeps its query for a flow that Room re-runs whenever the
 * exceptions table changes. Every row becomes a BlockedApp built from its pkName column.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.notify.model.BlockedApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDaoImpl implements AppDao {
  private final RoomDatabase __db;

  // Binds pkName at index 1. With OR REPLACE, a row that breaks a constraint against an existing
  // row replaces that row instead of failing the insert.
  private final EntityInsertionAdapter<BlockedApp> __insertionAdapterOfBlockedApp;

  // One compiled statement reused by every delete call; each call acquires it and must release it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockedApp = new EntityInsertionAdapter<BlockedApp>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `exceptions` (`pkName`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, BlockedApp entity) {
        statement.bindString(1, entity.getPkName());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM exceptions WHERE pkName = ?";
      }
    };
  }

  @Override
  public Object insertAll(final List<BlockedApp> apps, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // One transaction covers the whole list. If the third of five inserts throws, endTransaction
      // runs without setTransactionSuccessful, and the first two rows are rolled back too. An
      // empty list commits nothing.
      __db.beginTransaction();
      try {
        __insertionAdapterOfBlockedApp.insert(apps);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final String pkName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The outer finally returns the shared statement even when the delete throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
      _stmt.bindString(1, pkName);
      try {
        __db.beginTransaction();
        try {
          // A pkName that is not stored deletes zero rows and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDelete.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Flow<List<BlockedApp>> observeAll() {
    // Unlike the one-shot reads, this query is not released: the flow re-runs it on each change of
    // the exceptions table, so readAll is told to keep it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exceptions", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exceptions"}, () -> readAll(_statement, false));
  }

  @Override
  public Object getAll(final Continuation<? super List<BlockedApp>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exceptions", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The query is used once, so readAll releases it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> readAll(_statement, true), $completion);
  }

  @Override
  public Object find(final String pkName, final Continuation<? super BlockedApp> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exceptions WHERE pkName = ? LIMIT 1", 1);
    _statement.bindString(1, pkName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final List<BlockedApp> _rows = readAll(_statement, true);
      // LIMIT 1 leaves at most one row; no row gives null.
      return _rows.isEmpty() ? null : _rows.get(0);
    }, $completion);
  }

  private List<BlockedApp> readAll(final RoomSQLiteQuery _statement, final boolean releaseStatement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result has no pkName column instead of reading from a wrong index.
      final int _cursorIndexOfPkName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkName");
      // Sized by the row count; for example, 3 rows give a list of 3 BlockedApp in cursor order.
      final List<BlockedApp> _result = new ArrayList<BlockedApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BlockedApp(_cursor.getString(_cursorIndexOfPkName)));
      }
      return _result;
    } finally {
      // The cursor is always closed, even when mapping throws; the query is released only for
      // one-shot reads.
      _cursor.close();
      if (releaseStatement) {
        _statement.release();
      }
    }
  }

  // No type converters are needed, because the only column is a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
