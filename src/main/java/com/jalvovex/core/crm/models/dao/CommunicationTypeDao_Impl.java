/*
 * Maps CommunicationTypeModel objects to and from the communication_type SQLite table through
 * Room. Writes (insert, insertAll, deleteAll, deleteCommunicationType) take a Kotlin Continuation
 * and hand their work to CoroutinesRoom.execute, where each one runs inside its own database
 * transaction. Reads are blocking calls that first assert they are not running under a suspending
 * transaction. Every row write goes through one shared insertion adapter, whose bind order must
 * match its eleven-column INSERT. Every read maps cursor columns back by name onto the same eleven
 * model fields, and the two reusable delete statements are built once in the constructor and
 * acquired and released around each use.
 */
package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvovex.core.model.CommunicationTypeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements CommunicationTypeDao against the single RoomDatabase passed to the constructor; every
 * statement holder and query below acts on that one database.
 */
@SuppressWarnings("unchecked")
public final class CommunicationTypeDao_Impl implements CommunicationTypeDao {
  /**
   * Runs every query and owns every transaction begun in this class; also handed to each statement
   * holder so they compile against it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll; turns one model into one execution of the INSERT OR REPLACE
   * below, binding its fields by position.
   */
  private final EntityInsertionAdapter<CommunicationTypeModel> __insertionAdapterOfCommunicationTypeModel;

  /**
   * Cached DELETE of all rows; each acquire must be paired with a release so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Cached DELETE by CommunicationType_ID, with one placeholder that is rebound on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommunicationType;

  public CommunicationTypeDao_Impl(RoomDatabase __db) {
    // Only the holders are created here; each holder calls its createQuery when it needs to
    // compile a statement, not during construction.
    this.__db = __db;
    this.__insertionAdapterOfCommunicationTypeModel = new EntityInsertionAdapter<CommunicationTypeModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a model that conflicts with an existing row on a key or unique
        // constraint replaces that row instead of failing, so writing the same data twice acts as
        // an upsert. The column order here fixes the placeholder indices used in bind.
        return "INSERT OR REPLACE INTO `communication_type` (`_id`,`CommunicationType_ID`,`Description`,`SystemTypeID`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list above: 1 is _id, 4 is SystemTypeID and
      // 10 is MyState, all bound with bindLong, while the other eight are strings that may be
      // null. For example, a model with a null Description and SystemTypeID 2 binds NULL at index
      // 3 and 2 at index 4.
      @Override
      public void bind(SupportSQLiteStatement stmt, CommunicationTypeModel value) {
        stmt.bindLong(1, value._id);
        // Each string field is checked for null first, so a missing value goes through bindNull
        // and is stored as SQL NULL instead of being passed to bindString.
        if (value.CommunicationType_ID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CommunicationType_ID);
        }
        if (value.Description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Description);
        }
        stmt.bindLong(4, value.SystemTypeID);
        if (value.CreatedOn == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.CreatedOn);
        }
        if (value.CreatedBy_ID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.CreatedBy_ID);
        }
        if (value.LastUpdated == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.LastUpdated);
        }
        if (value.LastUpdatedBy_ID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.LastUpdatedBy_ID);
        }
        if (value.RecordTimeStamp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.RecordTimeStamp);
        }
        stmt.bindLong(10, value.MyState);
        if (value.RetrievalTimeStamp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.RetrievalTimeStamp);
        }
      }
    };
    // No WHERE clause, so running it removes every row of the table; it has no placeholders, so
    // nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM communication_type";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCommunicationType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound per call in deleteCommunicationType before the statement
        // executes.
        final String _query = "DELETE FROM communication_type WHERE CommunicationType_ID = ?";
        return _query;
      }
    };
  }

  /**
   * The list is written inside one explicit transaction, so if any row throws, the finally reaches
   * endTransaction without success being marked and every row already inserted by this call is
   * rolled back. An empty list commits a transaction that writes nothing. The true flag tells
   * CoroutinesRoom that the callable is transactional work.
   */
  @Override
  public Object insertAll(final List<? extends CommunicationTypeModel> cm,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must be open before the adapter inserts, so all rows of the list share
        // it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunicationTypeModel.insert(cm);
          // Success is marked only after every insert has returned, and it is the last step inside
          // try.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction: it commits if success was marked, otherwise it discards
          // the writes.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same transaction pattern as insertAll, but for a single model; an existing row that conflicts
   * on a key is replaced, as the OR REPLACE statement dictates.
   */
  @Override
  public Object insert(final CommunicationTypeModel cm, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunicationTypeModel.insert(cm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Clears the whole table in one transaction. The statement is acquired before the transaction
   * begins and released in the same finally, after endTransaction, so it goes back to its holder
   * whether the delete succeeds or throws.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The returned count of deleted rows is discarded; an already empty table is not an
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Binds com_Id to the only placeholder before opening the transaction. A null com_Id binds SQL
   * NULL, and since NULL = NULL is not true in SQL the WHERE matches nothing, so no row is
   * deleted. When several rows share the id, every one of them is removed.
   */
  @Override
  public Object deleteCommunicationType(final String com_Id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunicationType.acquire();
        int _argIndex = 1;
        if (com_Id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, com_Id);
        }
        // Binding happens outside the transaction; only the execute step is inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs before release, mirroring deleteAll, so the statement is returned
          // only after the transaction is closed.
          __db.endTransaction();
          __preparedStmtOfDeleteCommunicationType.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Blocking read of the whole table. Unlike the other reads, it walks the cursor inside a
   * transaction, so all rows are read within one transaction. Success is marked only after every
   * row is mapped, and the outer finally ends the transaction even when mapping throws.
   */
  @Override
  public List<CommunicationTypeModel> getCommunicationTypes() {
    final String _sql = "SELECT * FROM communication_type";
    // Zero arguments to match a query with no placeholders; the query object is returned to Room
    // in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against running this blocking read from a thread tied to a suspending Room
    // transaction; Room throws in that case rather than running the query.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The false argument asks for the cursor as returned rather than an in-memory copy, and null
      // passes no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if any of the eleven columns is missing, so a schema mismatch fails here instead
        // of filling the wrong fields.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CommunicationType_ID");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
        final int _cursorIndexOfSystemTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "SystemTypeID");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
        final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
        final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
        final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
        final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
        final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
        final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
        // Capacity is presized to the row count; an empty table yields an empty list, never null.
        final List<CommunicationTypeModel> _result = new ArrayList<CommunicationTypeModel>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CommunicationTypeModel _item;
          _item = new CommunicationTypeModel();
          // _id, SystemTypeID and MyState are read without a null check, so a NULL stored in them
          // comes back from an Android cursor as 0.
          _item._id = _cursor.getLong(_cursorIndexOfId);
          // String columns are tested with isNull first, so a SQL NULL becomes a Java null rather
          // than being read as a string.
          if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
            _item.CommunicationType_ID = null;
          } else {
            _item.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
          }
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.SystemTypeID = _cursor.getInt(_cursorIndexOfSystemTypeID);
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _item.CreatedOn = null;
          } else {
            _item.CreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          }
          if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
            _item.CreatedBy_ID = null;
          } else {
            _item.CreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
          }
          if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
            _item.LastUpdated = null;
          } else {
            _item.LastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
          }
          if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
            _item.LastUpdatedBy_ID = null;
          } else {
            _item.LastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
          }
          if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
            _item.RecordTimeStamp = null;
          } else {
            _item.RecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
          }
          _item.MyState = _cursor.getInt(_cursorIndexOfMyState);
          if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
            _item.RetrievalTimeStamp = null;
          } else {
            _item.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
          }
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction, whether or not mapping succeeded.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns only the first row whose SystemTypeID equals id, or null when none matches. The query
   * has no ORDER BY, so when several rows share the value, SQLite decides which one comes first.
   * Runs without a transaction, unlike getCommunicationTypes.
   */
  @Override
  public CommunicationTypeModel getCommunicationsForSystemId(final int id) {
    final String _sql = "SELECT * FROM communication_type where SystemTypeID = ?";
    // One argument slot for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; id 3, for example, binds 3 at placeholder 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs directly on the database with no surrounding transaction; the cursor and query are
    // released in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CommunicationType_ID");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfSystemTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "SystemTypeID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
      final CommunicationTypeModel _result;
      // moveToFirst returns false on an empty result, which is the only path that returns null;
      // any rows after the first are never read.
      if(_cursor.moveToFirst()) {
        _result = new CommunicationTypeModel();
        _result._id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
          _result.CommunicationType_ID = null;
        } else {
          _result.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.Description = null;
        } else {
          _result.Description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.SystemTypeID = _cursor.getInt(_cursorIndexOfSystemTypeID);
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _result.CreatedOn = null;
        } else {
          _result.CreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
          _result.CreatedBy_ID = null;
        } else {
          _result.CreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _result.LastUpdated = null;
        } else {
          _result.LastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
          _result.LastUpdatedBy_ID = null;
        } else {
          _result.LastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
        }
        if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
          _result.RecordTimeStamp = null;
        } else {
          _result.RecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
        }
        _result.MyState = _cursor.getInt(_cursorIndexOfMyState);
        if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
          _result.RetrievalTimeStamp = null;
        } else {
          _result.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by CommunicationType_ID and maps only the first matching row. A null id binds SQL
   * NULL, which an equality test never matches, so the method returns null, the same result as for
   * an id that is not stored.
   */
  @Override
  public CommunicationTypeModel getCommunicationTypeForId(final String id) {
    final String _sql = "SELECT * FROM communication_type where CommunicationType_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null branch keeps bindString from ever receiving null; the query still runs and simply
    // finds no row.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CommunicationType_ID");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfSystemTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "SystemTypeID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
      final CommunicationTypeModel _result;
      // The same field-by-field mapping as the list read, applied to one row only; an empty cursor
      // leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new CommunicationTypeModel();
        _result._id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
          _result.CommunicationType_ID = null;
        } else {
          _result.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.Description = null;
        } else {
          _result.Description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.SystemTypeID = _cursor.getInt(_cursorIndexOfSystemTypeID);
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _result.CreatedOn = null;
        } else {
          _result.CreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
          _result.CreatedBy_ID = null;
        } else {
          _result.CreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _result.LastUpdated = null;
        } else {
          _result.LastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
          _result.LastUpdatedBy_ID = null;
        } else {
          _result.LastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
        }
        if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
          _result.RecordTimeStamp = null;
        } else {
          _result.RecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
        }
        _result.MyState = _cursor.getInt(_cursorIndexOfMyState);
        if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
          _result.RetrievalTimeStamp = null;
        } else {
          _result.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query object after closing the cursor returns it to Room for reuse, whether
      // a row was found or not.
      _statement.release();
    }
  }

  /**
   * Runs the same SQL and mapping as getCommunicationTypeForId, matching id against
   * CommunicationType_ID, so for any argument the two methods return equal results; a null or
   * unknown id gives null.
   */
  @Override
  public CommunicationTypeModel getCommunicationTypeForIdByName(final String id) {
    final String _sql = "SELECT * FROM communication_type where CommunicationType_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read with no transaction; as in the other single-row reads, the cursor is closed in
    // the finally even if column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CommunicationType_ID");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfSystemTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "SystemTypeID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
      final CommunicationTypeModel _result;
      // Only the first matching row is mapped; when CommunicationType_ID is repeated in the table,
      // later rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new CommunicationTypeModel();
        _result._id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
          _result.CommunicationType_ID = null;
        } else {
          _result.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.Description = null;
        } else {
          _result.Description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.SystemTypeID = _cursor.getInt(_cursorIndexOfSystemTypeID);
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _result.CreatedOn = null;
        } else {
          _result.CreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
          _result.CreatedBy_ID = null;
        } else {
          _result.CreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _result.LastUpdated = null;
        } else {
          _result.LastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
          _result.LastUpdatedBy_ID = null;
        } else {
          _result.LastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
        }
        if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
          _result.RecordTimeStamp = null;
        } else {
          _result.RecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
        }
        _result.MyState = _cursor.getInt(_cursorIndexOfMyState);
        if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
          _result.RetrievalTimeStamp = null;
        } else {
          _result.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports an empty list because every column maps directly to a string or numeric model field,
   * so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
