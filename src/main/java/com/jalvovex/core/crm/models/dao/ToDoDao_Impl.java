package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvovex.core.model.ToDoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ToDoDao_Impl implements ToDoDao {
  // Shared by every method: it compiles statements, opens transactions and, for paging, supplies
  // invalidation tracking for the to_dos table.
  private final RoomDatabase __db;

  // Writes a batch of models with one INSERT OR REPLACE statement per row, binding the 33 columns
  // listed in its query.
  private final EntityInsertionAdapter<ToDoModel> __insertionAdapterOfToDoModel;

  // Reusable statement that empties the table; callers must acquire it and release it back after
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTODO;

  // All three statement holders are created here once, so each DAO method only borrows them and
  // never builds the insert or fixed delete SQL itself.
  public ToDoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfToDoModel = new EntityInsertionAdapter<ToDoModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on the table's primary key or a unique constraint is
        // removed and the new one written, instead of the batch failing. The 33 backticked column
        // names and the 33 placeholders are positional: the Nth name receives whatever bind() puts
        // at index N.
        return "INSERT OR REPLACE INTO `to_dos` (`ToDoTask_ID`,`_id`,`Notes`,`assignedToType`,`DateCompleted`,`AssignedTo_ID`,`TaskNumber`,`RecordID`,`OwnerID`,`AssignedToID`,`SaveToDoAsTimeEntryIfPercentCompleteIsChanged`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp`,`EntryType`,`entryTypeLabel`,`LinkedRecord_ID`,`Subject`,`StartDate`,`EndDate`,`Priority`,`Status`,`PercentComplete`,`RemindOn`,`IsReminderOn`,`Owner_ID`,`EntryTypeValue`,`lastUpdatedByID`,`completedBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToDoModel value) {
        if (value.getToDoTask_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToDoTask_ID());
        }
        if (value.get_id() == null) {
          stmt.bindNull(2);
        } else {
          // The boxed Long _id is unboxed only after the null check, so an unset id reaches SQLite
          // as NULL rather than 0.
          stmt.bindLong(2, value.get_id());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotes());
        }
        if (value.getAssignedToType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAssignedToType());
        }
        if (value.getDateCompleted() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateCompleted());
        }
        if (value.getAssignedTo_ID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssignedTo_ID());
        }
        if (value.getTaskNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTaskNumber());
        }
        if (value.getRecordID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRecordID());
        }
        if (value.getOwnerID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwnerID());
        }
        if (value.getAssignedToID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAssignedToID());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1, false
        // becomes 0 and null stays NULL. The read path turns any non-zero value back into true.
        final Integer _tmp;
        if (value.getSaveToDoAsTimeEntryIfPercentCompleteIsChanged() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSaveToDoAsTimeEntryIfPercentCompleteIsChanged() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedOn());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedBy_ID());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastUpdated());
        }
        if (value.getLastUpdatedBy_ID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastUpdatedBy_ID());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecordTimeStamp());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getMyState());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRetrievalTimeStamp());
        }
        if (value.getEntryType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getEntryType());
        }
        if (value.getEntryTypeLabel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEntryTypeLabel());
        }
        if (value.getLinkedRecord_ID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLinkedRecord_ID());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubject());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEndDate());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPriority());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getStatus());
        }
        if (value.getPercentComplete() == null) {
          stmt.bindNull(27);
        } else {
          // PercentComplete is the only column bound as a floating-point value; e.g. 37.5 is
          // stored as REAL 37.5 and read back with getDouble.
          stmt.bindDouble(27, value.getPercentComplete());
        }
        if (value.getRemindOn() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRemindOn());
        }
        // Same three-way boolean encoding as column 11: true to 1, false to 0, null to NULL.
        final Integer _tmp_1;
        if (value.getIsReminderOn() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsReminderOn() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_1);
        }
        if (value.getOwner_ID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getOwner_ID());
        }
        if (value.getEntryTypeValue() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEntryTypeValue());
        }
        if (value.getLastUpdatedByID() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLastUpdatedByID());
        }
        if (value.getCompletedBy() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCompletedBy());
        }
      }
    };
    // The statement has no WHERE clause and takes no arguments, so executing it removes every row
    // of to_dos.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM to_dos";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTODO = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM to_dos WHERE ToDoTask_ID = ?";
        return _query;
      }
    };
  }

  // Suspends the caller while Room runs the callable off the calling thread; the true flag asks
  // CoroutinesRoom for transaction handling. The whole list is written inside one transaction, so
  // either every element is stored or, if any insert throws, none are. An empty list commits a
  // transaction with no rows written.
  @Override
  public Object insertAll(final List<? extends ToDoModel> quotes,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin must come before the insert so each per-row statement joins this transaction
        // instead of committing on its own.
        __db.beginTransaction();
        try {
          __insertionAdapterOfToDoModel.insert(quotes);
          // Only marking success here lets endTransaction commit; if insert throws, this line is
          // skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is always closed before the
          // exception, if any, reaches the coroutine.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears the table in one transaction and resumes the caller with Unit once the delete has
  // committed.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed before the transaction starts and returned only after
        // it ends, so it is never handed to another caller while still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release sits in finally after endTransaction, so the statement goes back to the shared
          // holder even when the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteTODO(final String ToDoTaskID, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTODO.acquire();
        // The statement has one placeholder, so binding always happens at index 1.
        int _argIndex = 1;
        if (ToDoTaskID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ToDoTaskID);
        }
        // Binding happens before the transaction begins; only executeUpdateDelete runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTODO.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a PagingSource over every row of to_dos; nothing is read until the paging library
  // loads a page. No ORDER BY is given, so row order follows whatever order SQLite returns.
  @Override
  public PagingSource<Integer, ToDoModel> getTODOs() {
    final String _sql = "SELECT * FROM to_dos";
    // Zero is the number of bind arguments; the plain SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A legacy DataSource.Factory is built and then adapted, and invoke() creates exactly one
    // PagingSource for this call. A PagingSource that has been invalidated cannot load again, so a
    // fresh one comes from calling getTODOs again.
    return new DataSource.Factory<Integer, ToDoModel>() {
      @Override
      public LimitOffsetDataSource<ToDoModel> create() {
        // The data source adds LIMIT and OFFSET to the query for each page, and the table name
        // passed last is the one watched for changes, so writes to to_dos invalidate the source.
        return new LimitOffsetDataSource<ToDoModel>(__db, _statement, true, false, "to_dos") {
          @Override
          protected List<ToDoModel> convertRows(Cursor cursor) {
            // Columns are found by name rather than position, so the SELECT * column order does
            // not matter; a missing column makes getColumnIndexOrThrow throw and the page load
            // fail.
            final int _cursorIndexOfToDoTaskID = CursorUtil.getColumnIndexOrThrow(cursor, "ToDoTask_ID");
            final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "Notes");
            final int _cursorIndexOfAssignedToType = CursorUtil.getColumnIndexOrThrow(cursor, "assignedToType");
            final int _cursorIndexOfDateCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "DateCompleted");
            final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedTo_ID");
            final int _cursorIndexOfTaskNumber = CursorUtil.getColumnIndexOrThrow(cursor, "TaskNumber");
            final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(cursor, "RecordID");
            final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(cursor, "OwnerID");
            // AssignedTo_ID and AssignedToID are separate columns, so this second index carries a
            // 1 suffix; the same applies to OwnerID/Owner_ID and LastUpdatedBy_ID/lastUpdatedByID
            // further down.
            final int _cursorIndexOfAssignedToID1 = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedToID");
            final int _cursorIndexOfSaveToDoAsTimeEntryIfPercentCompleteIsChanged = CursorUtil.getColumnIndexOrThrow(cursor, "SaveToDoAsTimeEntryIfPercentCompleteIsChanged");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "EntryType");
            final int _cursorIndexOfEntryTypeLabel = CursorUtil.getColumnIndexOrThrow(cursor, "entryTypeLabel");
            final int _cursorIndexOfLinkedRecordID = CursorUtil.getColumnIndexOrThrow(cursor, "LinkedRecord_ID");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(cursor, "Subject");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "StartDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "EndDate");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(cursor, "Priority");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
            final int _cursorIndexOfPercentComplete = CursorUtil.getColumnIndexOrThrow(cursor, "PercentComplete");
            final int _cursorIndexOfRemindOn = CursorUtil.getColumnIndexOrThrow(cursor, "RemindOn");
            final int _cursorIndexOfIsReminderOn = CursorUtil.getColumnIndexOrThrow(cursor, "IsReminderOn");
            final int _cursorIndexOfOwnerID1 = CursorUtil.getColumnIndexOrThrow(cursor, "Owner_ID");
            final int _cursorIndexOfEntryTypeValue = CursorUtil.getColumnIndexOrThrow(cursor, "EntryTypeValue");
            final int _cursorIndexOfLastUpdatedByID1 = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedByID");
            final int _cursorIndexOfCompletedBy = CursorUtil.getColumnIndexOrThrow(cursor, "completedBy");
            // Sized to the page's row count up front so the list does not grow while rows are
            // added.
            final List<ToDoModel> _result = new ArrayList<ToDoModel>(cursor.getCount());
            // moveToNext starts before the first row and returns false past the last, so an empty
            // page yields an empty list.
            while(cursor.moveToNext()) {
              final ToDoModel _item;
              _item = new ToDoModel();
              final String _tmpToDoTask_ID;
              // Each column is tested with isNull before reading, so a stored NULL becomes a null
              // field rather than a default value.
              if (cursor.isNull(_cursorIndexOfToDoTaskID)) {
                _tmpToDoTask_ID = null;
              } else {
                _tmpToDoTask_ID = cursor.getString(_cursorIndexOfToDoTaskID);
              }
              _item.setToDoTask_ID(_tmpToDoTask_ID);
              final Long _tmp_id;
              // Without this check getLong on a NULL _id would yield 0, which could not be told
              // apart from a real id of 0.
              if (cursor.isNull(_cursorIndexOf_id)) {
                _tmp_id = null;
              } else {
                _tmp_id = cursor.getLong(_cursorIndexOf_id);
              }
              _item.set_id(_tmp_id);
              final String _tmpNotes;
              if (cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = cursor.getString(_cursorIndexOfNotes);
              }
              _item.setNotes(_tmpNotes);
              final Integer _tmpAssignedToType;
              if (cursor.isNull(_cursorIndexOfAssignedToType)) {
                _tmpAssignedToType = null;
              } else {
                // Integer columns written with bindLong are read back with getInt into a boxed
                // Integer.
                _tmpAssignedToType = cursor.getInt(_cursorIndexOfAssignedToType);
              }
              _item.setAssignedToType(_tmpAssignedToType);
              final String _tmpDateCompleted;
              if (cursor.isNull(_cursorIndexOfDateCompleted)) {
                _tmpDateCompleted = null;
              } else {
                _tmpDateCompleted = cursor.getString(_cursorIndexOfDateCompleted);
              }
              _item.setDateCompleted(_tmpDateCompleted);
              final String _tmpAssignedTo_ID;
              if (cursor.isNull(_cursorIndexOfAssignedToID)) {
                _tmpAssignedTo_ID = null;
              } else {
                _tmpAssignedTo_ID = cursor.getString(_cursorIndexOfAssignedToID);
              }
              _item.setAssignedTo_ID(_tmpAssignedTo_ID);
              final Integer _tmpTaskNumber;
              if (cursor.isNull(_cursorIndexOfTaskNumber)) {
                _tmpTaskNumber = null;
              } else {
                _tmpTaskNumber = cursor.getInt(_cursorIndexOfTaskNumber);
              }
              _item.setTaskNumber(_tmpTaskNumber);
              final String _tmpRecordID;
              if (cursor.isNull(_cursorIndexOfRecordID)) {
                _tmpRecordID = null;
              } else {
                _tmpRecordID = cursor.getString(_cursorIndexOfRecordID);
              }
              _item.setRecordID(_tmpRecordID);
              final String _tmpOwnerID;
              if (cursor.isNull(_cursorIndexOfOwnerID)) {
                _tmpOwnerID = null;
              } else {
                _tmpOwnerID = cursor.getString(_cursorIndexOfOwnerID);
              }
              _item.setOwnerID(_tmpOwnerID);
              final String _tmpAssignedToID;
              if (cursor.isNull(_cursorIndexOfAssignedToID1)) {
                _tmpAssignedToID = null;
              } else {
                _tmpAssignedToID = cursor.getString(_cursorIndexOfAssignedToID1);
              }
              _item.setAssignedToID(_tmpAssignedToID);
              // Decoded in two steps: first the raw integer or null, then a Boolean. Any non-zero
              // value counts as true, so 1 gives true, 0 gives false and NULL gives null.
              final Boolean _tmpSaveToDoAsTimeEntryIfPercentCompleteIsChanged;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfSaveToDoAsTimeEntryIfPercentCompleteIsChanged)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfSaveToDoAsTimeEntryIfPercentCompleteIsChanged);
              }
              if (_tmp_1 == null) {
                _tmpSaveToDoAsTimeEntryIfPercentCompleteIsChanged = null;
              } else {
                _tmpSaveToDoAsTimeEntryIfPercentCompleteIsChanged = _tmp_1 != 0;
              }
              _item.setSaveToDoAsTimeEntryIfPercentCompleteIsChanged(_tmpSaveToDoAsTimeEntryIfPercentCompleteIsChanged);
              final String _tmpCreatedOn;
              if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
              }
              _item.setCreatedOn(_tmpCreatedOn);
              final String _tmpCreatedByID;
              if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedByID = null;
              } else {
                _tmpCreatedByID = cursor.getString(_cursorIndexOfCreatedByID);
              }
              _item.setCreatedBy_ID(_tmpCreatedByID);
              final String _tmpLastUpdated;
              if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
              }
              _item.setLastUpdated(_tmpLastUpdated);
              final String _tmpLastUpdatedByID;
              if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                _tmpLastUpdatedByID = null;
              } else {
                _tmpLastUpdatedByID = cursor.getString(_cursorIndexOfLastUpdatedByID);
              }
              _item.setLastUpdatedBy_ID(_tmpLastUpdatedByID);
              final String _tmpRecordTimeStamp;
              if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
              }
              _item.setRecordTimeStamp(_tmpRecordTimeStamp);
              final Integer _tmpMyState;
              if (cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
              }
              _item.setMyState(_tmpMyState);
              final String _tmpRetrievalTimeStamp;
              if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              _item.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final Integer _tmpEntryType;
              if (cursor.isNull(_cursorIndexOfEntryType)) {
                _tmpEntryType = null;
              } else {
                _tmpEntryType = cursor.getInt(_cursorIndexOfEntryType);
              }
              _item.setEntryType(_tmpEntryType);
              final String _tmpEntryTypeLabel;
              if (cursor.isNull(_cursorIndexOfEntryTypeLabel)) {
                _tmpEntryTypeLabel = null;
              } else {
                _tmpEntryTypeLabel = cursor.getString(_cursorIndexOfEntryTypeLabel);
              }
              _item.setEntryTypeLabel(_tmpEntryTypeLabel);
              final String _tmpLinkedRecord_ID;
              if (cursor.isNull(_cursorIndexOfLinkedRecordID)) {
                _tmpLinkedRecord_ID = null;
              } else {
                _tmpLinkedRecord_ID = cursor.getString(_cursorIndexOfLinkedRecordID);
              }
              _item.setLinkedRecord_ID(_tmpLinkedRecord_ID);
              final String _tmpSubject;
              if (cursor.isNull(_cursorIndexOfSubject)) {
                _tmpSubject = null;
              } else {
                _tmpSubject = cursor.getString(_cursorIndexOfSubject);
              }
              _item.setSubject(_tmpSubject);
              final String _tmpStartDate;
              if (cursor.isNull(_cursorIndexOfStartDate)) {
                _tmpStartDate = null;
              } else {
                _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
              }
              _item.setStartDate(_tmpStartDate);
              final String _tmpEndDate;
              if (cursor.isNull(_cursorIndexOfEndDate)) {
                _tmpEndDate = null;
              } else {
                _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
              }
              _item.setEndDate(_tmpEndDate);
              final Integer _tmpPriority;
              if (cursor.isNull(_cursorIndexOfPriority)) {
                _tmpPriority = null;
              } else {
                _tmpPriority = cursor.getInt(_cursorIndexOfPriority);
              }
              _item.setPriority(_tmpPriority);
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              final Double _tmpPercentComplete;
              if (cursor.isNull(_cursorIndexOfPercentComplete)) {
                _tmpPercentComplete = null;
              } else {
                // Read back as a boxed Double, matching the bindDouble used on insert.
                _tmpPercentComplete = cursor.getDouble(_cursorIndexOfPercentComplete);
              }
              _item.setPercentComplete(_tmpPercentComplete);
              final String _tmpRemindOn;
              if (cursor.isNull(_cursorIndexOfRemindOn)) {
                _tmpRemindOn = null;
              } else {
                _tmpRemindOn = cursor.getString(_cursorIndexOfRemindOn);
              }
              _item.setRemindOn(_tmpRemindOn);
              // Same decoding as the first flag: NULL stays null, 0 is false, any other integer is
              // true.
              final Boolean _tmpIsReminderOn;
              final Integer _tmp_2;
              if (cursor.isNull(_cursorIndexOfIsReminderOn)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfIsReminderOn);
              }
              if (_tmp_2 == null) {
                _tmpIsReminderOn = null;
              } else {
                _tmpIsReminderOn = _tmp_2 != 0;
              }
              _item.setIsReminderOn(_tmpIsReminderOn);
              final String _tmpOwner_ID;
              if (cursor.isNull(_cursorIndexOfOwnerID1)) {
                _tmpOwner_ID = null;
              } else {
                _tmpOwner_ID = cursor.getString(_cursorIndexOfOwnerID1);
              }
              _item.setOwner_ID(_tmpOwner_ID);
              final String _tmpEntryTypeValue;
              if (cursor.isNull(_cursorIndexOfEntryTypeValue)) {
                _tmpEntryTypeValue = null;
              } else {
                _tmpEntryTypeValue = cursor.getString(_cursorIndexOfEntryTypeValue);
              }
              _item.setEntryTypeValue(_tmpEntryTypeValue);
              final String _tmpLastUpdatedByID1;
              if (cursor.isNull(_cursorIndexOfLastUpdatedByID1)) {
                _tmpLastUpdatedByID1 = null;
              } else {
                _tmpLastUpdatedByID1 = cursor.getString(_cursorIndexOfLastUpdatedByID1);
              }
              _item.setLastUpdatedByID(_tmpLastUpdatedByID1);
              final String _tmpCompletedBy;
              if (cursor.isNull(_cursorIndexOfCompletedBy)) {
                _tmpCompletedBy = null;
              } else {
                _tmpCompletedBy = cursor.getString(_cursorIndexOfCompletedBy);
              }
              _item.setCompletedBy(_tmpCompletedBy);
              // The model is added only after all 33 setters have run, so each list entry is fully
              // populated.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public Object deleteByIds(final List<String> todoIDs, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM to_dos WHERE ToDoTask_ID IN (");
        final int _inputSize = todoIDs.size();
        // Appends one comma-separated ? per id; an empty list produces IN (), which SQLite accepts
        // and which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A list longer than SQLite's host-parameter limit makes this compile step throw before
        // any transaction is opened.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Placeholders are numbered from 1, and the loop moves the index forward once per id so
        // each value lands in its own slot.
        int _argIndex = 1;
        for (String _item : todoIDs) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // All matching rows go in a single statement, so either all of them are deleted or, on
          // failure, none are.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to String, Long, Integer, Double or
  // an integer-encoded Boolean, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
