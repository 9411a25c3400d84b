/*
 * Room data-access implementation that stores, deletes and reads rows of the `address` table, and
 * loads each address together with its communications and their types. Writes run as coroutine
 * calls through CoroutinesRoom, each inside its own transaction, and share one prepared insert
 * adapter and two reusable delete statements built in the constructor. getAddresses reads every
 * address row, then fills a keyed map of communication lists through
 * __fetchRelationshipcommunication…, which in turn fills a map of communication types through
 * __fetchRelationshipcommunicationType…. Both helpers must be called with the cursor already
 * walked once for keys, so each read is two passes over the same cursor.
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

import com.jalvovex.core.crm.models.relations.AddressWithCommunications;
import com.jalvovex.core.crm.models.relations.CommunicationWithTypes;
import com.jalvovex.core.model.AddressModel;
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

/**
 * Implements AddressDao against the RoomDatabase passed to the constructor; the statements it
 * holds are tied to that database for its lifetime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDao_Impl implements AddressDao {
  // Database every query, statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement once and binds each AddressModel into it, so a list
  // insert reuses one statement for all rows.
  private final EntityInsertionAdapter<AddressModel> __insertionAdapterOfAddressModel;

  // Reusable statement for clearing the table; callers must pair acquire with release so the
  // compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleting by Address_ID, with one placeholder bound per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNote;

  // Builds the adapter and both shared statements but compiles nothing yet; their SQL comes from
  // createQuery when they are first used.
  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressModel = new EntityInsertionAdapter<AddressModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with a uniqueness constraint on the table
        // overwrite the stored row instead of failing the insert. The 24 columns here must stay in
        // the same order as the bind indexes 1 to 24 below.
        return "INSERT OR REPLACE INTO `address` (`_id`,`Address_ID`,`AddressName`,`IsMailingAddress`,`IsBillingAddress`,`Street1`,`Street2`,`City`,`State`,`Country`,`Zip`,`Entity_ID`,`EntryType`,`Latitude`,`Longitude`,`SortOrder`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp`,`IsDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressModel value) {
        // _id is read without a null check, so it is always bound as a number and is the one
        // column that never receives NULL from this binder.
        stmt.bindLong(1, value._id);
        if (value.Address_ID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Address_ID);
        }
        if (value.AddressName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.AddressName);
        }
        // Nullable Booleans map to three states: true binds 1, false binds 0, and null binds SQL
        // NULL rather than 0, so "unknown" is kept apart from "no".
        final Integer _tmp;
        if (value.IsMailingAddress == null) {
          _tmp = null;
        } else {
          _tmp = value.IsMailingAddress ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.IsBillingAddress == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.IsBillingAddress ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.Street1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.Street1);
        }
        if (value.Street2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.Street2);
        }
        if (value.City == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.City);
        }
        if (value.State == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.State);
        }
        if (value.Country == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.Country);
        }
        if (value.Zip == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.Zip);
        }
        if (value.Entity_ID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.Entity_ID);
        }
        // EntryType, SortOrder and MyState are integer fields bound through bindLong; a null
        // object binds NULL rather than 0.
        if (value.EntryType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.EntryType);
        }
        // Latitude and Longitude bind as doubles, so a null coordinate is stored as NULL and is
        // not confused with 0.0.
        if (value.Latitude == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.Latitude);
        }
        if (value.Longitude == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.Longitude);
        }
        if (value.SortOrder == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.SortOrder);
        }
        if (value.CreatedOn == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.CreatedOn);
        }
        if (value.CreatedBy_ID == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.CreatedBy_ID);
        }
        if (value.LastUpdated == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.LastUpdated);
        }
        if (value.LastUpdatedBy_ID == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.LastUpdatedBy_ID);
        }
        if (value.RecordTimeStamp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.RecordTimeStamp);
        }
        if (value.MyState == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.MyState);
        }
        if (value.RetrievalTimeStamp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.RetrievalTimeStamp);
        }
        // IsDefault follows the same 1, 0 or NULL mapping as the mailing and billing flags.
        final Integer _tmp_2;
        if (value.IsDefault == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.IsDefault ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_2);
        }
      }
    };
    // Removes every row of the table with no condition.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is matched only on Address_ID; the _id column plays no part in this delete.
        final String _query = "DELETE FROM address WHERE Address_ID = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends AddressModel> addresses,
      final Continuation<? super Unit> continuation) {
    // Runs the body through Room's coroutine helper with its transaction flag set; the caller's
    // continuation resumes with Unit when the body finishes or with the thrown exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows go into one transaction, so a failure on any element leaves
        // setTransactionSuccessful uncalled and endTransaction rolls back every row of the list.
        __db.beginTransaction();
        try {
          // An empty list runs no inserts and still commits an empty transaction.
          __insertionAdapterOfAddressModel.insert(addresses);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final AddressModel address, final Continuation<? super Unit> continuation) {
    // Single-row variant of insertAll with the same replace-on-conflict behaviour and its own
    // transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAddressModel.insert(address);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released only in the finally
        // block, so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; callers only learn success or failure.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement stays held until the transaction
          // is fully closed.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteNote(final String addressId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquires the shared statement and binds the id to its single placeholder before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNote.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and `Address_ID = NULL` is never true in SQL, so the call deletes
        // no rows and still completes normally.
        if (addressId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, addressId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNote.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<AddressWithCommunications> getAddresses() {
    final String _sql = "SELECT * FROM address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called from inside a suspending Room transaction, since this blocking read would
    // otherwise run on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    // The address read and both relation reads share one transaction, so the communications and
    // types match the address rows read in the same call.
    __db.beginTransaction();
    try {
      // The true argument lets DBUtil copy the result into a fully loaded cursor, which the two
      // passes and the rewind below rely on.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each column is looked up by name and throws if absent, so a table missing any expected
        // column fails here before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfAddressID = CursorUtil.getColumnIndexOrThrow(_cursor, "Address_ID");
        final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressName");
        final int _cursorIndexOfIsMailingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMailingAddress");
        final int _cursorIndexOfIsBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBillingAddress");
        final int _cursorIndexOfStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Street1");
        final int _cursorIndexOfStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Street2");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "Country");
        final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "Zip");
        final int _cursorIndexOfEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "Entity_ID");
        final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryType");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "SortOrder");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
        final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
        final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
        final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
        final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
        final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
        final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDefault");
        // Maps Address_ID to the list of communications for that address; the lists are filled in
        // place by the relation fetch.
        final ArrayMap<String, ArrayList<CommunicationWithTypes>> _collectioncommunication = new ArrayMap<String, ArrayList<CommunicationWithTypes>>();
        while (_cursor.moveToNext()) {
          // A row with a NULL Address_ID yields a null key; it still receives an empty list, but
          // the IN query cannot match NULL, so that list stays empty.
          final String _tmpKey = _cursor.getString(_cursorIndexOfAddressID);
          // Duplicate ids share one list, so two address rows with the same Address_ID get the
          // same communications.
          if (_collectioncommunication.get(_tmpKey) == null) {
            _collectioncommunication.put(_tmpKey, new ArrayList<CommunicationWithTypes>());
          }
        }
        // Rewinds to before the first row so the second pass starts from row zero again.
        _cursor.moveToPosition(-1);
        // Must run after every key has been collected and before the second pass, because the
        // second pass only reads lists that this call has already filled.
        __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(_collectioncommunication);
        // Sized to the row count, because every row adds exactly one entry below, even when its
        // address model is null.
        final List<AddressWithCommunications> _result = new ArrayList<AddressWithCommunications>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AddressModel _item;
          // A row with every column null yields no address model
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAddressID) && _cursor.isNull(_cursorIndexOfAddressName) && _cursor.isNull(_cursorIndexOfIsMailingAddress) && _cursor.isNull(_cursorIndexOfIsBillingAddress) && _cursor.isNull(_cursorIndexOfStreet1) && _cursor.isNull(_cursorIndexOfStreet2) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfEntityID) && _cursor.isNull(_cursorIndexOfEntryType) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfIsDefault))) {
            _item = new AddressModel();
            // _id is read without a null check, so it takes whatever getLong returns for that
            // column.
            _item._id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfAddressID)) {
              _item.Address_ID = null;
            } else {
              _item.Address_ID = _cursor.getString(_cursorIndexOfAddressID);
            }
            if (_cursor.isNull(_cursorIndexOfAddressName)) {
              _item.AddressName = null;
            } else {
              _item.AddressName = _cursor.getString(_cursorIndexOfAddressName);
            }
            // An integer flag is turned back into a Boolean: NULL gives null, 0 gives false and
            // any other value, 2 for example, gives true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsMailingAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsMailingAddress);
            }
            if (_tmp == null) {
              _item.IsMailingAddress = null;
            } else {
              _item.IsMailingAddress = _tmp != 0;
            }
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsBillingAddress)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillingAddress);
            }
            if (_tmp_1 == null) {
              _item.IsBillingAddress = null;
            } else {
              _item.IsBillingAddress = _tmp_1 != 0;
            }
            if (_cursor.isNull(_cursorIndexOfStreet1)) {
              _item.Street1 = null;
            } else {
              _item.Street1 = _cursor.getString(_cursorIndexOfStreet1);
            }
            if (_cursor.isNull(_cursorIndexOfStreet2)) {
              _item.Street2 = null;
            } else {
              _item.Street2 = _cursor.getString(_cursorIndexOfStreet2);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _item.City = null;
            } else {
              _item.City = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.State = null;
            } else {
              _item.State = _cursor.getString(_cursorIndexOfState);
            }
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _item.Country = null;
            } else {
              _item.Country = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _item.Zip = null;
            } else {
              _item.Zip = _cursor.getString(_cursorIndexOfZip);
            }
            if (_cursor.isNull(_cursorIndexOfEntityID)) {
              _item.Entity_ID = null;
            } else {
              _item.Entity_ID = _cursor.getString(_cursorIndexOfEntityID);
            }
            if (_cursor.isNull(_cursorIndexOfEntryType)) {
              _item.EntryType = null;
            } else {
              _item.EntryType = _cursor.getInt(_cursorIndexOfEntryType);
            }
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _item.Latitude = null;
            } else {
              _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _item.Longitude = null;
            } else {
              _item.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _item.SortOrder = null;
            } else {
              _item.SortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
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
            if (_cursor.isNull(_cursorIndexOfMyState)) {
              _item.MyState = null;
            } else {
              _item.MyState = _cursor.getInt(_cursorIndexOfMyState);
            }
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _item.RetrievalTimeStamp = null;
            } else {
              _item.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _item.IsDefault = null;
            } else {
              _item.IsDefault = _tmp_2 != 0;
            }
          } else  {
            _item = null;
          }
          // The list is found again by the same Address_ID read; a fresh empty list covers a key
          // missing from the map, so the relation is never null.
          ArrayList<CommunicationWithTypes> _tmpCommunicationList = _collectioncommunication.get(_cursor.getString(_cursorIndexOfAddressID));
          if (_tmpCommunicationList == null) {
            _tmpCommunicationList = new ArrayList<CommunicationWithTypes>();
          }
          // The wrapper is built even when _item is null, so an all-NULL row still appears in the
          // result with its communications.
          final AddressWithCommunications _tmpObject = new AddressWithCommunications(_item,_tmpCommunicationList);
          _result.add(_tmpObject);
        }
        // Marks the read transaction successful only after every row has been built; an exception
        // in the loop skips this and the finally rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query statement released in this inner finally, before the
        // outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list: every column this class reads or writes maps to a built-in type, so no
  // type converters are used.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(
      final ArrayMap<String, CommunicationTypeModel> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query is built and an empty IN list is never
    // produced.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      // For example, 2500 keys give inner maps of 999, 999 and 502 keys, each resolved by a
      // recursive call that takes the direct query path below.
      ArrayMap<String, CommunicationTypeModel> _tmpInnerMap = new ArrayMap<String, CommunicationTypeModel>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only keys are copied; the recursive call fills the values of the inner map, not of the
        // outer one.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_tmpInnerMap);
          // Copies the found models back into the outer map, because the inner map holds its own
          // entries and a model put there would otherwise be lost.
          _map.putAll((Map<? extends String, ? extends CommunicationTypeModel>)_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, CommunicationTypeModel>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last, partial batch left when the key count is not a multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends CommunicationTypeModel>)_tmpInnerMap);
      }
      return;
    }
    // Builds one SELECT with an IN list holding one placeholder per key; for three keys the clause
    // ends as `IN (?,?,?)`, with three arguments bound at indexes 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`CommunicationType_ID`,`Description`,`SystemTypeID`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp` FROM `communication_type` WHERE `CommunicationType_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in key set order, and a null key binds NULL, which matches no row in an
    // IN list.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Queried with false, so the plain cursor is used as it comes back; this method reads it in
    // one forward pass only.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "CommunicationType_ID");
      // If the result has no CommunicationType_ID column, nothing can be matched to a key, so the
      // map keeps its null values.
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
        // Rows with a NULL key are skipped, and so are keys not in the map, so only requested
        // types are stored.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final CommunicationTypeModel _item_1;
            _item_1 = new CommunicationTypeModel();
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
            // SystemTypeID is read without a null check, and so is MyState further down, so both
            // always take a value from getInt.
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
            // If two rows share one CommunicationType_ID, the later row overwrites the earlier in
            // the map.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(
      final ArrayMap<String, ArrayList<CommunicationWithTypes>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<CommunicationWithTypes>> _tmpInnerMap = new ArrayMap<String, ArrayList<CommunicationWithTypes>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as the outer map, so a recursive call appends
        // straight into the caller's lists and, unlike the type fetch, needs no copy back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // For example, 1200 address keys give one call with 999 keys and one with 201, both
          // appending to the shared lists.
          __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CommunicationWithTypes>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The first selected column, `communication_type_ID`, is separate from `CommunicationType_ID`;
    // the type lookup below keys on the second of the two only.
    _stringBuilder.append("SELECT `communication_type_ID`,`_id`,`Communication_ID`,`CommunicationType_ID`,`Address_ID`,`Value`,`Extension`,`SortOrder`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp` FROM `communication` WHERE `Address_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Queried with true because this cursor is read twice, once for type keys and once to build
    // the models, with a rewind in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "Address_ID");
      // Without an Address_ID column no row can be matched to a list, so every list is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCommunicationTypeAndCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_type_ID");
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
      // Keyed by CommunicationType_ID with null values, so each type is looked up once no matter
      // how many communications share it.
      final ArrayMap<String, CommunicationTypeModel> _collectionCommunicationType = new ArrayMap<String, CommunicationTypeModel>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCommunicationTypeID);
          // Putting a key that is already present leaves one entry, so duplicates collapse; rows
          // with a NULL type id add no key.
          _collectionCommunicationType.put(_tmpKey, null);
        }
      }
      // Rewinds so the second pass sees every row again after the type lookup.
      _cursor.moveToPosition(-1);
      // Types are resolved in full before any CommunicationWithTypes is built, because the second
      // pass reads them from this map.
      __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_collectionCommunicationType);
      while (_cursor.moveToNext()) {
        // A row whose Address_ID is not a map key returns null here and is skipped, so no
        // communication is attached to an address that was not asked for.
        final ArrayList<CommunicationWithTypes> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final CommunicationModel _item_1;
          // A row with every column null yields no communication model
          if (!(_cursor.isNull(_cursorIndexOfCommunicationTypeAndCommunicationTypeID) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCommunicationID) && _cursor.isNull(_cursorIndexOfCommunicationTypeID) && _cursor.isNull(_cursorIndexOfAddressID) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp))) {
            _item_1 = new CommunicationModel();
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeAndCommunicationTypeID)) {
              _item_1.communication_type_ID = null;
            } else {
              _item_1.communication_type_ID = _cursor.getString(_cursorIndexOfCommunicationTypeAndCommunicationTypeID);
            }
            // _id, SortOrder and MyState are read without null checks, so they always take the
            // value getLong or getInt returns.
            _item_1._id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfCommunicationID)) {
              _item_1.Communication_ID = null;
            } else {
              _item_1.Communication_ID = _cursor.getString(_cursorIndexOfCommunicationID);
            }
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
              _item_1.CommunicationType_ID = null;
            } else {
              _item_1.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
            }
            if (_cursor.isNull(_cursorIndexOfAddressID)) {
              _item_1.Address_ID = null;
            } else {
              _item_1.Address_ID = _cursor.getString(_cursorIndexOfAddressID);
            }
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _item_1.Value = null;
            } else {
              _item_1.Value = _cursor.getString(_cursorIndexOfValue);
            }
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _item_1.Extension = null;
            } else {
              _item_1.Extension = _cursor.getString(_cursorIndexOfExtension);
            }
            _item_1.SortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
          } else  {
            _item_1 = null;
          }
          final CommunicationTypeModel _tmpCommunicationType;
          // The type is null when the row has no CommunicationType_ID or when the type lookup
          // found no row for it, so callers must allow for a missing type.
          if (!_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCommunicationTypeID);
            _tmpCommunicationType = _collectionCommunicationType.get(_tmpKey_1);
          } else {
            _tmpCommunicationType = null;
          }
          // The pair is appended even when _item_1 is null, so a list may hold entries with no
          // communication model.
          final CommunicationWithTypes _tmpObject = new CommunicationWithTypes(_item_1,_tmpCommunicationType);
          _tmpRelation.add(_tmpObject);
        }
      }
    } finally {
      // Closes the cursor whether the loops finish or throw.
      _cursor.close();
    }
  }
}
