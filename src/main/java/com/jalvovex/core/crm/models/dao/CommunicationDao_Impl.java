/*
 * Stores and reads communication rows. Suspending methods insert or replace rows in the
 * communication table, and delete either all rows or the rows with a given Communication_ID; each
 * runs in its own transaction through CoroutinesRoom.execute. The two blocking read methods return
 * each communication row paired with the communication_type row whose CommunicationType_ID
 * matches. Both reads walk the cursor twice: the first pass collects distinct type IDs into an
 * ArrayMap, the lookup helper fills that map from communication_type, and the second pass builds
 * the CommunicationWithTypes items. That map is the only state passed between the passes and the
 * helper.
 */
package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvovex.core.crm.models.relations.CommunicationWithTypes;
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.model.CommunicationTypeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunicationDao_Impl implements CommunicationDao {
  // Database shared by every method. It is used both for running statements and for beginning and
  // ending transactions.
  private final RoomDatabase __db;

  // Writes CommunicationModel rows with INSERT OR REPLACE. A row that conflicts on a key
  // constraint replaces the stored row instead of failing.
  private final EntityInsertionAdapter<CommunicationModel> __insertionAdapterOfCommunicationModel;

  // Reusable DELETE statement. Each use must acquire it and then release it, so that later calls
  // can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCommunication;

  // Builds the insert adapter and the two shared delete statements. None of them runs any SQL
  // until a method uses it.
  public CommunicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunicationModel = new EntityInsertionAdapter<CommunicationModel>(__db) {
      @Override
      public String createQuery() {
        // The column list and the fifteen placeholders must stay in the same order as the indexes
        // used in bind below. Adding a column means updating both places.
        return "INSERT OR REPLACE INTO `communication` (`communication_type_ID`,`_id`,`Communication_ID`,`CommunicationType_ID`,`Address_ID`,`Value`,`Extension`,`SortOrder`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunicationModel value) {
        // Each nullable String field is bound as SQL NULL when it is null, because bindString does
        // not accept a null value.
        if (value.communication_type_ID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.communication_type_ID);
        }
        // _id, SortOrder and MyState are primitives, so they are always bound as numbers and never
        // as NULL.
        stmt.bindLong(2, value._id);
        if (value.Communication_ID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Communication_ID);
        }
        if (value.CommunicationType_ID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CommunicationType_ID);
        }
        if (value.Address_ID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.Address_ID);
        }
        if (value.Value == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.Value);
        }
        if (value.Extension == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.Extension);
        }
        stmt.bindLong(8, value.SortOrder);
        if (value.CreatedOn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CreatedOn);
        }
        if (value.CreatedBy_ID == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CreatedBy_ID);
        }
        if (value.LastUpdated == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.LastUpdated);
        }
        if (value.LastUpdatedBy_ID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.LastUpdatedBy_ID);
        }
        if (value.RecordTimeStamp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.RecordTimeStamp);
        }
        stmt.bindLong(14, value.MyState);
        if (value.RetrievalTimeStamp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.RetrievalTimeStamp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM communication";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCommunication = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM communication WHERE Communication_ID = ?";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful and none of the rows are kept. An empty list opens and commits a
  // transaction that writes nothing.
  @Override
  public Object insertAll(final List<? extends CommunicationModel> cm,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable inside its transaction context. The returned
    // Object is the coroutine result, or the suspension marker, for the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunicationModel.insert(cm);
          // This must be the last step inside try. Anything that throws before it leaves the
          // transaction unmarked, so endTransaction rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Single-row form of insertAll, with the same replace-on-conflict and rollback-on-failure
  // behaviour.
  @Override
  public Object insert(final CommunicationModel cm, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunicationModel.insert(cm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every communication row in one transaction. communication_type is not touched.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released only after it ends.
        // The finally block guarantees the release even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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

  // Deletes the rows whose Communication_ID equals com_Id. A null com_Id is bound as NULL; in SQL,
  // Communication_ID = NULL is never true, so nothing is deleted.
  @Override
  public Object deleteCommunication(final String com_Id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction begins, so a binding error throws before
        // any transaction is opened.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunication.acquire();
        int _argIndex = 1;
        if (com_Id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, com_Id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCommunication.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every communication row with its type attached. The row query and the follow-up type
  // query run inside one transaction so that both read the same state of the database.
  @Override
  public List<CommunicationWithTypes> getCommunications() {
    final String _sql = "SELECT * FROM communication";
    // Zero bind arguments, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when this blocking call is made on a context that belongs to a suspending
    // transaction, which it cannot take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is read in two passes. Rows are only read here, and the batched type lookup
      // runs between the two passes.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCommunicationTypeIDCol = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_type_ID");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfCommunicationID = CursorUtil.getColumnIndexOrThrow(_cursor, "Communication_ID");
        final int _cursorIndexOfCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CommunicationType_ID");
        final int _cursorIndexOfAddressID = CursorUtil.getColumnIndexOrThrow(_cursor, "Address_ID");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
        final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "Extension");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "SortOrder");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
        final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
        final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
        final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
        final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
        final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
        final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
        // Keys are the distinct non-null CommunicationType_ID values. Values start as null and are
        // filled by the helper. For example, rows typed A, A, B and null give the map {A: null, B:
        // null}.
        final ArrayMap<String, CommunicationTypeModel> _collectionCommunicationType = new ArrayMap<String, CommunicationTypeModel>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfCommunicationTypeID);
          }
          // Null type IDs are skipped, and repeated IDs collapse into one key, so each type is
          // looked up only once.
          if (_tmpKey != null) {
            _collectionCommunicationType.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row, so that the next moveToNext starts the second pass at
        // row one.
        _cursor.moveToPosition(-1);
        // Fills the map in place. A type ID with no matching communication_type row keeps its null
        // value.
        __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_collectionCommunicationType);
        // The capacity is the row count, since exactly one item is added for each row.
        final List<CommunicationWithTypes> _result = new ArrayList<CommunicationWithTypes>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CommunicationWithTypes _item;
          final CommunicationModel _tmpCommunication;
          // A null entity is produced only when every one of the fifteen columns is NULL. A row
          // with even one non-null column gets a CommunicationModel.
          if (_cursor.isNull(_cursorIndexOfCommunicationTypeIDCol) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCommunicationID) && _cursor.isNull(_cursorIndexOfCommunicationTypeID) && _cursor.isNull(_cursorIndexOfAddressID) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
            _tmpCommunication = null;
          } else {
            _tmpCommunication = new CommunicationModel();
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeIDCol)) {
              _tmpCommunication.communication_type_ID = null;
            } else {
              _tmpCommunication.communication_type_ID = _cursor.getString(_cursorIndexOfCommunicationTypeIDCol);
            }
            // getLong and getInt return 0 for a NULL column, so these primitive fields read as 0
            // instead of failing.
            _tmpCommunication._id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfCommunicationID)) {
              _tmpCommunication.Communication_ID = null;
            } else {
              _tmpCommunication.Communication_ID = _cursor.getString(_cursorIndexOfCommunicationID);
            }
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
              _tmpCommunication.CommunicationType_ID = null;
            } else {
              _tmpCommunication.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
            }
            if (_cursor.isNull(_cursorIndexOfAddressID)) {
              _tmpCommunication.Address_ID = null;
            } else {
              _tmpCommunication.Address_ID = _cursor.getString(_cursorIndexOfAddressID);
            }
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpCommunication.Value = null;
            } else {
              _tmpCommunication.Value = _cursor.getString(_cursorIndexOfValue);
            }
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpCommunication.Extension = null;
            } else {
              _tmpCommunication.Extension = _cursor.getString(_cursorIndexOfExtension);
            }
            _tmpCommunication.SortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCommunication.CreatedOn = null;
            } else {
              _tmpCommunication.CreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _tmpCommunication.CreatedBy_ID = null;
            } else {
              _tmpCommunication.CreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpCommunication.LastUpdated = null;
            } else {
              _tmpCommunication.LastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _tmpCommunication.LastUpdatedBy_ID = null;
            } else {
              _tmpCommunication.LastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _tmpCommunication.RecordTimeStamp = null;
            } else {
              _tmpCommunication.RecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            _tmpCommunication.MyState = _cursor.getInt(_cursorIndexOfMyState);
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _tmpCommunication.RetrievalTimeStamp = null;
            } else {
              _tmpCommunication.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
          }
          final CommunicationTypeModel _tmpCommunicationType;
          final String _tmpKey_1;
          // The type is matched on the CommunicationType_ID column, not on communication_type_ID.
          // For example, a row with type ID B takes the model the helper stored under B, or null
          // if communication_type had no row B.
          if (!_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfCommunicationTypeID);
            _tmpCommunicationType = _collectionCommunicationType.get(_tmpKey_1);
          } else {
            _tmpCommunicationType = null;
          }
          // The item is added even when both parts are null, so the result always has one entry
          // per row.
          _item = new CommunicationWithTypes(_tmpCommunication,_tmpCommunicationType);
          _result.add(_item);
        }
        // The read transaction is marked successful only after every row has been mapped. The
        // cursor and the query are then released in the inner finally before endTransaction runs
        // in the outer one.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same mapping as getCommunications, limited to the rows whose Address_ID equals id. Unlike
  // getCommunications, these queries do not run inside a transaction.
  @Override
  public List<CommunicationWithTypes> getCommunicationsForId(final String id) {
    final String _sql = "SELECT * FROM communication where Address_ID = ? /*and MyState <> 38/";
    // One bind argument, for the single Address_ID placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Address_ID = NULL never matches, so the result is an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfCommunicationTypeIDCol = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_type_ID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCommunicationID = CursorUtil.getColumnIndexOrThrow(_cursor, "Communication_ID");
      final int _cursorIndexOfCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CommunicationType_ID");
      final int _cursorIndexOfAddressID = CursorUtil.getColumnIndexOrThrow(_cursor, "Address_ID");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "Extension");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "SortOrder");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
      // Collects the distinct non-null type IDs of the matching rows only, so the type lookup
      // covers just those rows.
      final ArrayMap<String, CommunicationTypeModel> _collectionCommunicationType = new ArrayMap<String, CommunicationTypeModel>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfCommunicationTypeID);
        }
        if (_tmpKey != null) {
          _collectionCommunicationType.put(_tmpKey, null);
        }
      }
      // Rewinds the cursor so the second pass begins again at the first matching row.
      _cursor.moveToPosition(-1);
      __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_collectionCommunicationType);
      final List<CommunicationWithTypes> _result = new ArrayList<CommunicationWithTypes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommunicationWithTypes _item;
        final CommunicationModel _tmpCommunication;
        if (_cursor.isNull(_cursorIndexOfCommunicationTypeIDCol) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCommunicationID) && _cursor.isNull(_cursorIndexOfCommunicationTypeID) && _cursor.isNull(_cursorIndexOfAddressID) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
          _tmpCommunication = null;
        } else {
          _tmpCommunication = new CommunicationModel();
          if (_cursor.isNull(_cursorIndexOfCommunicationTypeIDCol)) {
            _tmpCommunication.communication_type_ID = null;
          } else {
            _tmpCommunication.communication_type_ID = _cursor.getString(_cursorIndexOfCommunicationTypeIDCol);
          }
          _tmpCommunication._id = _cursor.getLong(_cursorIndexOfId);
          if (_cursor.isNull(_cursorIndexOfCommunicationID)) {
            _tmpCommunication.Communication_ID = null;
          } else {
            _tmpCommunication.Communication_ID = _cursor.getString(_cursorIndexOfCommunicationID);
          }
          if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
            _tmpCommunication.CommunicationType_ID = null;
          } else {
            _tmpCommunication.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
          }
          if (_cursor.isNull(_cursorIndexOfAddressID)) {
            _tmpCommunication.Address_ID = null;
          } else {
            _tmpCommunication.Address_ID = _cursor.getString(_cursorIndexOfAddressID);
          }
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpCommunication.Value = null;
          } else {
            _tmpCommunication.Value = _cursor.getString(_cursorIndexOfValue);
          }
          if (_cursor.isNull(_cursorIndexOfExtension)) {
            _tmpCommunication.Extension = null;
          } else {
            _tmpCommunication.Extension = _cursor.getString(_cursorIndexOfExtension);
          }
          _tmpCommunication.SortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCommunication.CreatedOn = null;
          } else {
            _tmpCommunication.CreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          }
          if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
            _tmpCommunication.CreatedBy_ID = null;
          } else {
            _tmpCommunication.CreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
          }
          if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
            _tmpCommunication.LastUpdated = null;
          } else {
            _tmpCommunication.LastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
          }
          if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
            _tmpCommunication.LastUpdatedBy_ID = null;
          } else {
            _tmpCommunication.LastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
          }
          if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
            _tmpCommunication.RecordTimeStamp = null;
          } else {
            _tmpCommunication.RecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
          }
          _tmpCommunication.MyState = _cursor.getInt(_cursorIndexOfMyState);
          if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
            _tmpCommunication.RetrievalTimeStamp = null;
          } else {
            _tmpCommunication.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
          }
        }
        final CommunicationTypeModel _tmpCommunicationType;
        final String _tmpKey_1;
        if (!_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfCommunicationTypeID);
          _tmpCommunicationType = _collectionCommunicationType.get(_tmpKey_1);
        } else {
          _tmpCommunicationType = null;
        }
        _item = new CommunicationWithTypes(_tmpCommunication,_tmpCommunicationType);
        _result.add(_item);
      }
      // An empty result is returned as an empty list, never as null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column maps to a String or a numeric field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the values of _map with the communication_type rows whose CommunicationType_ID equals
  // each key. The map is changed in place, and keys with no matching row keep null.
  private void __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(
      final ArrayMap<String, CommunicationTypeModel> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query at all. This also ends the recursion on an empty chunk.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Keys are fetched in batches of 999 to stay within SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // For example, 2500 keys are sent as chunks of 999 and 999 inside the loop, and the last 502
      // keys go in the tail call after the loop.
      ArrayMap<String, CommunicationTypeModel> _tmpInnerMap = new ArrayMap<String, CommunicationTypeModel>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches 999 keys, the recursive call takes the direct-query path below.
        // putAll then copies the filled values back into _map, and a fresh chunk is started.
        if (_tmpIndex == 999) {
          __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_tmpInnerMap);
          _map.putAll((Map<String, CommunicationTypeModel>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, CommunicationTypeModel>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole chunk. When the key count is an exact
      // multiple of 999 this is skipped, since _tmpIndex is 0.
      if (_tmpIndex > 0) {
        __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_tmpInnerMap);
        _map.putAll((Map<String, CommunicationTypeModel>) _tmpInnerMap);
      }
      // Returning here stops the oversized map from also being sent as one query below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`CommunicationType_ID`,`Description`,`SystemTypeID`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp` FROM `communication_type` WHERE `CommunicationType_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated placeholder per key. For example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in key-set order, which gives exactly one placeholder per argument index
    // from 1 to _inputSize.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each row is read once in a single pass, so no in-memory copy of the cursor is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "CommunicationType_ID");
      // If the key column is missing from the result, the helper returns and leaves every value
      // null.
      if (_itemKeyIndex == -1) {
        return;
      }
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
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows whose key is not in the map are skipped. If communication_type holds two rows
          // with the same ID, the later one overwrites the earlier.
          if (_map.containsKey(_tmpKey)) {
            final CommunicationTypeModel _item_1 = new CommunicationTypeModel();
            _item_1._id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
              _item_1.CommunicationType_ID = null;
            } else {
              _item_1.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item_1.Description = null;
            } else {
              _item_1.Description = _cursor.getString(_cursorIndexOfDescription);
            }
            // SystemTypeID and MyState are primitives, so a NULL column is read as 0.
            _item_1.SystemTypeID = _cursor.getInt(_cursorIndexOfSystemTypeID);
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _item_1.CreatedOn = null;
            } else {
              _item_1.CreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _item_1.CreatedBy_ID = null;
            } else {
              _item_1.CreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _item_1.LastUpdated = null;
            } else {
              _item_1.LastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _item_1.LastUpdatedBy_ID = null;
            } else {
              _item_1.LastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _item_1.RecordTimeStamp = null;
            } else {
              _item_1.RecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            _item_1.MyState = _cursor.getInt(_cursorIndexOfMyState);
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _item_1.RetrievalTimeStamp = null;
            } else {
              _item_1.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Only the cursor is closed here. The acquired query object is not released in this helper.
      _cursor.close();
    }
  }
}
