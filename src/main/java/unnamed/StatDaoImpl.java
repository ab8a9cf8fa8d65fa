package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

public final class StatDaoImpl implements StatDao {

  private final RoomDatabase database;

  /**
   * Binds seven parameters in a fixed order, so the indexes in bind must match the placeholder
   * order of its createQuery text.
   */
  private final EntityInsertionAdapter<Stat> insertionAdapter;

  /**
   * Acquired and released only by deleteExpired.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Acquired and released only by deleteAll.
   */
  private final SharedSQLiteStatement deleteStatement;

  public StatDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Stat value) {
        statement.bindLong(1, value.id);
        // Null strings go through bindNull because bindString does not accept null.
        if (value.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.eventName);
        }
        if (value.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.content);
        }
        statement.bindLong(5, value.statCacheTime);
        final int _tmp;
        // Booleans are stored as 1 or 0; queryAll reads any nonzero value back as true.
        _tmp = value.uploadEnable ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.uploadSuccess ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String _query = StringDecoder.decode("");
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String _query = StringDecoder.decode("");
        return _query;
      }
    };
  }

  @Override
  public int count() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard, which throws if this blocking method is called inside a suspending
    // transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // A query that returns no row yields 0 instead of failing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the pooled query released even if reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(List<String> SessionIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    final int _inputSize = SessionIds.size();
    // Appends one placeholder per element, so three ids give ?,?,? bound at indexes 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, because the placeholder count changes with
    // the list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : SessionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction starts after binding; endTransaction in finally rolls back unless
    // setTransactionSuccessful was reached.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Stat> Stats) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All rows go in one transaction, so a failure partway through keeps none of them.
      insertionAdapter.insert(Stats);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(Stat stats) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(stats);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByKeys(List<String> eventKeys) {
    database.assertNotSuspendingTransaction();
    // Same pattern as deleteByIds: one placeholder per key, nulls bound as NULL, and the statement
    // compiled per call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    final int _inputSize = eventKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : eventKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Returns the shared statement after the transaction ends, so later deleteAll calls can
      // reuse it.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public void deleteExpired() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Stat> queryAll() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // The list is presized to the cursor's row count, so it does not grow while rows are added.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        // Each row becomes a new Stat; id is read as int, although insert binds it as long.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void checkpoint() {
    final Cursor _cursor = database.query(new androidx.sqlite.db.SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)"));
    _cursor.close();
  }
}
