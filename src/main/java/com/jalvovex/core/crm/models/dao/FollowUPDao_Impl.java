/*
 * Stores, reads and deletes follow-up records in the `followups` table of a Room database, mapping
 * each FollowUpModel field to one of 28 columns. Writes (insertAll, deleteAll, deleteFollowUp,
 * deleteByIds) are suspend calls run through CoroutinesRoom.execute, each wrapping its statement
 * in a transaction that commits only if the statement finishes without throwing. Reads come in two
 * forms: a paging source that loads the whole table page by page, and a single lookup by task id
 * that yields null when nothing matches. The insert adapter and the two delete statements are
 * built once in the constructor and shared by every call on this instance. Bind indices for the
 * insert must follow the column order of its SQL text, while reads find columns by name.
 */
package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvovex.core.crm.models.FollowUpModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The unchecked warning being silenced comes from the raw PagingSource cast in getFollowUps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FollowUPDao_Impl implements FollowUPDao {
  // Every query, write and transaction in this class goes through this database; the paging source
  // also watches its `followups` table for changes.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the per-model binding; only insertAll uses it.
  private final EntityInsertionAdapter<FollowUpModel> __insertionAdapterOfFollowUpModel;

  // Reusable statement for wiping the table; it takes no arguments, so reuse never carries stale
  // bindings.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleting by task id; deleteFollowUp rebinds its single argument on
  // every call, so a value from an earlier call never leaks into a later one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFollowUp;

  // Only records the database and defines the three statements; nothing is executed against the
  // database here.
  public FollowUPDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfFollowUpModel = new EntityInsertionAdapter<FollowUpModel>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row's key or unique constraint
        // replaces that row instead of failing, so storing a fresh copy of a follow-up that shares
        // the table's key overwrites the old one. The 28 placeholders are numbered 1 to 28 in the
        // order the columns are listed, which bind relies on.
        return "INSERT OR REPLACE INTO `followups` (`toDoTask_ID`,`ToDoType_ID`,`ToDoTypeID`,`AssignedTo_ID`,`AssignedToID`,`AssignedToType`,`CreatedBy_ID`,`CreatedOn`,`Email`,`EntityStatus`,`EntryType`,`EntryTypeLabel`,`LastUpdated`,`LastUpdatedBy_ID`,`LinkedRecord_ID`,`MyState`,`NoteCount`,`NotesPlainText`,`Phone`,`Priority`,`RecordID`,`RecordTimeStamp`,`RemindOn`,`RetrievalTimeStamp`,`StartDate`,`Status`,`Subject`,`Type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowUpModel value) {
        if (value.getToDoTask_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToDoTask_ID());
        }
        if (value.getToDoType_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToDoType_ID());
        }
        if (value.getToDoTypeID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToDoTypeID());
        }
        if (value.getAssignedTo_ID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignedTo_ID());
        }
        // Likewise, AssignedToID is stored independently of AssignedTo_ID at index 4.
        if (value.getAssignedToID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssignedToID());
        }
        // First numeric column: the unboxed int is widened to long, and null is bound as NULL
        // rather than 0, so reads can tell the two apart.
        if (value.getAssignedToType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAssignedToType());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedBy_ID());
        }
        // Date-like fields such as CreatedOn are stored as the strings the model holds, with no
        // parsing or reformatting.
        if (value.getCreatedOn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedOn());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getEntityStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEntityStatus());
        }
        // EntryType is numeric while EntryTypeLabel at index 12 is text; both are kept as given.
        if (value.getEntryType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getEntryType());
        }
        if (value.getEntryTypeLabel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEntryTypeLabel());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastUpdated());
        }
        if (value.getLastUpdatedBy_ID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastUpdatedBy_ID());
        }
        if (value.getLinkedRecord_ID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLinkedRecord_ID());
        }
        // MyState, NoteCount, Priority, Status, Type and AssignedToType are the only columns bound
        // with bindLong; all others are text.
        if (value.getMyState() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getMyState());
        }
        if (value.getNoteCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNoteCount());
        }
        if (value.getNotesPlainText() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNotesPlainText());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPhone());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getPriority());
        }
        if (value.getRecordID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRecordID());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRecordTimeStamp());
        }
        // RemindOn, like the other timestamps, is stored as text.
        if (value.getRemindOn() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRemindOn());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRetrievalTimeStamp());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStartDate());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getStatus());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSubject());
        }
        // Type is the last placeholder; adding a column means changing this SQL, this bind
        // sequence and both row-reading blocks together, or values will land in the wrong columns.
        if (value.getType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getType());
        }
      }
    };
    // Takes no WHERE clause, so executing it removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM followups";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFollowUp = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Because the match uses `= ?`, binding NULL matches no row, since NULL never compares
        // equal in SQL.
        final String _query = "DELETE FROM followups WHERE toDoTask_ID = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either every row is written or, if any insert
  // throws, none are. The true flag asks CoroutinesRoom to run the callable as a transaction on
  // the database's transaction context; the suspend result is Unit.
  @Override
  public Object insertAll(final List<FollowUpModel> followUps,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction opens before the first insert so all rows commit together; an empty list
        // opens and commits a transaction that writes nothing.
        __db.beginTransaction();
        try {
          // Binds and executes the statement once per model, in list order; with OR REPLACE, a
          // later model that clashes with an earlier one in the same list wins.
          __insertionAdapterOfFollowUpModel.insert(followUps);
          // Reached only after every insert succeeded; if an insert throws, this is skipped and
          // endTransaction rolls everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Must run even when an insert throws, so the transaction is always closed; it commits
          // only if marked successful.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the table in one transactional suspend call; on an already empty table it simply
  // affects zero rows.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared statement before the transaction begins; it is handed back in the
        // finally block so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows returned here is discarded, so callers cannot learn how many
          // rows went.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement is never handed to another caller while
          // this transaction is still using it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteFollowUp(final String toDoTaskID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction starts; only index 1 exists in this statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFollowUp.acquire();
        int _argIndex = 1;
        if (toDoTaskID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, toDoTaskID);
        }
        // The single delete still runs inside a transaction, committed only when
        // executeUpdateDelete returns normally.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returning the statement in finally keeps it reusable even after a failed delete.
          __preparedStmtOfDeleteFollowUp.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a paging source over every row of `followups`; it is not a suspend call, and pages are
  // loaded later by the paging library. The query object is acquired once here and shared by every
  // data source the factory creates.
  @Override
  public PagingSource<Integer, FollowUpModel> getFollowUps() {
    final String _sql = "SELECT * FROM followups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // asPagingSourceFactory turns the DataSource.Factory into a function, and invoke() produces
    // one PagingSource; the raw cast adapts its generic type to the declared return type.
    return (PagingSource) new DataSource.Factory<Integer, FollowUpModel>() {
      @Override
      public LimitOffsetDataSource<FollowUpModel> create() {
        // LimitOffsetDataSource loads pages by running the query with a LIMIT and OFFSET, counting
        // rows first. The true argument runs the count and page loads in a transaction, false
        // registers the change observer lazily, and `followups` is the table whose changes
        // invalidate the source.
        return new LimitOffsetDataSource<FollowUpModel>(__db, _statement, true, false,"followups") {
            @Override
            protected List<FollowUpModel> convertRows(Cursor cursor) {
              final int _cursorIndexOfToDoTaskID = CursorUtil.getColumnIndexOrThrow(cursor, "toDoTask_ID");
              final int _cursorIndexOfToDoTypeID = CursorUtil.getColumnIndexOrThrow(cursor, "ToDoType_ID");
              final int _cursorIndexOfToDoTypeID1 = CursorUtil.getColumnIndexOrThrow(cursor, "ToDoTypeID");
              final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedTo_ID");
              final int _cursorIndexOfAssignedToID1 = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedToID");
              final int _cursorIndexOfAssignedToType = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedToType");
              final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
              final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
              final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "Email");
              final int _cursorIndexOfEntityStatus = CursorUtil.getColumnIndexOrThrow(cursor, "EntityStatus");
              final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "EntryType");
              final int _cursorIndexOfEntryTypeLabel = CursorUtil.getColumnIndexOrThrow(cursor, "EntryTypeLabel");
              final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
              final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
              final int _cursorIndexOfLinkedRecordID = CursorUtil.getColumnIndexOrThrow(cursor, "LinkedRecord_ID");
              final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
              final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(cursor, "NoteCount");
              final int _cursorIndexOfNotesPlainText = CursorUtil.getColumnIndexOrThrow(cursor, "NotesPlainText");
              final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "Phone");
              final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(cursor, "Priority");
              final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(cursor, "RecordID");
              final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
              final int _cursorIndexOfRemindOn = CursorUtil.getColumnIndexOrThrow(cursor, "RemindOn");
              final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
              final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "StartDate");
              final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
              final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(cursor, "Subject");
              final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
              // Pre-sized to the number of rows in this page's cursor.
              final List<FollowUpModel> _result = new ArrayList<FollowUpModel>(cursor.getCount());
              // The cursor starts before the first row, so moveToNext visits every row; an empty
              // page yields an empty list.
              while(cursor.moveToNext()) {
                final FollowUpModel _item;
                _item = new FollowUpModel();
                final String _tmpToDoTask_ID;
                if (cursor.isNull(_cursorIndexOfToDoTaskID)) {
                  _tmpToDoTask_ID = null;
                } else {
                  _tmpToDoTask_ID = cursor.getString(_cursorIndexOfToDoTaskID);
                }
                _item.setToDoTask_ID(_tmpToDoTask_ID);
                final String _tmpToDoType_ID;
                if (cursor.isNull(_cursorIndexOfToDoTypeID)) {
                  _tmpToDoType_ID = null;
                } else {
                  _tmpToDoType_ID = cursor.getString(_cursorIndexOfToDoTypeID);
                }
                _item.setToDoType_ID(_tmpToDoType_ID);
                final String _tmpToDoTypeID;
                if (cursor.isNull(_cursorIndexOfToDoTypeID1)) {
                  _tmpToDoTypeID = null;
                } else {
                  _tmpToDoTypeID = cursor.getString(_cursorIndexOfToDoTypeID1);
                }
                _item.setToDoTypeID(_tmpToDoTypeID);
                final String _tmpAssignedTo_ID;
                if (cursor.isNull(_cursorIndexOfAssignedToID)) {
                  _tmpAssignedTo_ID = null;
                } else {
                  _tmpAssignedTo_ID = cursor.getString(_cursorIndexOfAssignedToID);
                }
                _item.setAssignedTo_ID(_tmpAssignedTo_ID);
                final String _tmpAssignedToID;
                if (cursor.isNull(_cursorIndexOfAssignedToID1)) {
                  _tmpAssignedToID = null;
                } else {
                  _tmpAssignedToID = cursor.getString(_cursorIndexOfAssignedToID1);
                }
                _item.setAssignedToID(_tmpAssignedToID);
                final Integer _tmpAssignedToType;
                // The isNull check matters most for Integer fields: without it getInt would turn a
                // stored NULL into 0, so the model keeps null and 0 distinct.
                if (cursor.isNull(_cursorIndexOfAssignedToType)) {
                  _tmpAssignedToType = null;
                } else {
                  _tmpAssignedToType = cursor.getInt(_cursorIndexOfAssignedToType);
                }
                _item.setAssignedToType(_tmpAssignedToType);
                final String _tmpCreatedBy_ID;
                if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedByID);
                }
                _item.setCreatedBy_ID(_tmpCreatedBy_ID);
                final String _tmpCreatedOn;
                if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                }
                _item.setCreatedOn(_tmpCreatedOn);
                final String _tmpEmail;
                if (cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpEntityStatus;
                if (cursor.isNull(_cursorIndexOfEntityStatus)) {
                  _tmpEntityStatus = null;
                } else {
                  _tmpEntityStatus = cursor.getString(_cursorIndexOfEntityStatus);
                }
                _item.setEntityStatus(_tmpEntityStatus);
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
                final String _tmpLastUpdated;
                if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                  _tmpLastUpdated = null;
                } else {
                  _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
                }
                _item.setLastUpdated(_tmpLastUpdated);
                final String _tmpLastUpdatedBy_ID;
                if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedByID);
                }
                _item.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final String _tmpLinkedRecord_ID;
                if (cursor.isNull(_cursorIndexOfLinkedRecordID)) {
                  _tmpLinkedRecord_ID = null;
                } else {
                  _tmpLinkedRecord_ID = cursor.getString(_cursorIndexOfLinkedRecordID);
                }
                _item.setLinkedRecord_ID(_tmpLinkedRecord_ID);
                final Integer _tmpMyState;
                if (cursor.isNull(_cursorIndexOfMyState)) {
                  _tmpMyState = null;
                } else {
                  _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
                }
                _item.setMyState(_tmpMyState);
                final Integer _tmpNoteCount;
                if (cursor.isNull(_cursorIndexOfNoteCount)) {
                  _tmpNoteCount = null;
                } else {
                  _tmpNoteCount = cursor.getInt(_cursorIndexOfNoteCount);
                }
                _item.setNoteCount(_tmpNoteCount);
                final String _tmpNotesPlainText;
                if (cursor.isNull(_cursorIndexOfNotesPlainText)) {
                  _tmpNotesPlainText = null;
                } else {
                  _tmpNotesPlainText = cursor.getString(_cursorIndexOfNotesPlainText);
                }
                _item.setNotesPlainText(_tmpNotesPlainText);
                final String _tmpPhone;
                if (cursor.isNull(_cursorIndexOfPhone)) {
                  _tmpPhone = null;
                } else {
                  _tmpPhone = cursor.getString(_cursorIndexOfPhone);
                }
                _item.setPhone(_tmpPhone);
                final Integer _tmpPriority;
                if (cursor.isNull(_cursorIndexOfPriority)) {
                  _tmpPriority = null;
                } else {
                  _tmpPriority = cursor.getInt(_cursorIndexOfPriority);
                }
                _item.setPriority(_tmpPriority);
                final String _tmpRecordID;
                if (cursor.isNull(_cursorIndexOfRecordID)) {
                  _tmpRecordID = null;
                } else {
                  _tmpRecordID = cursor.getString(_cursorIndexOfRecordID);
                }
                _item.setRecordID(_tmpRecordID);
                final String _tmpRecordTimeStamp;
                if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
                }
                _item.setRecordTimeStamp(_tmpRecordTimeStamp);
                final String _tmpRemindOn;
                if (cursor.isNull(_cursorIndexOfRemindOn)) {
                  _tmpRemindOn = null;
                } else {
                  _tmpRemindOn = cursor.getString(_cursorIndexOfRemindOn);
                }
                _item.setRemindOn(_tmpRemindOn);
                final String _tmpRetrievalTimeStamp;
                if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                }
                _item.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final String _tmpStartDate;
                if (cursor.isNull(_cursorIndexOfStartDate)) {
                  _tmpStartDate = null;
                } else {
                  _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
                }
                _item.setStartDate(_tmpStartDate);
                final Integer _tmpStatus;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final String _tmpSubject;
                if (cursor.isNull(_cursorIndexOfSubject)) {
                  _tmpSubject = null;
                } else {
                  _tmpSubject = cursor.getString(_cursorIndexOfSubject);
                }
                _item.setSubject(_tmpSubject);
                final Integer _tmpType;
                if (cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = cursor.getInt(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                // Added only after all 28 setters have run, so every listed model is fully filled.
                _result.add(_item);
              }
              return _result;
            }
          };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Suspend lookup of one follow-up by task id; it completes with the model, or null when no row
  // has that id. A null id binds NULL and therefore also yields null.
  @Override
  public Object getFollowUp(final String id,
      final Continuation<? super FollowUpModel> continuation) {
    final String _sql = "SELECT * FROM followups WHERE toDoTask_ID=? ";
    // Acquires a pooled query with one argument; it is released in the finally block of the
    // callable, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal is handed to CoroutinesRoom.execute so cancelling the calling coroutine can
    // signal cancellation for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FollowUpModel>() {
      @Override
      public FollowUpModel call() throws Exception {
        // The false flag asks DBUtil not to copy the cursor's rows into memory first; the cursor
        // is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfToDoTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "toDoTask_ID");
          final int _cursorIndexOfToDoTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "ToDoType_ID");
          final int _cursorIndexOfToDoTypeID1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ToDoTypeID");
          final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedTo_ID");
          final int _cursorIndexOfAssignedToID1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedToID");
          final int _cursorIndexOfAssignedToType = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedToType");
          final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
          final int _cursorIndexOfEntityStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityStatus");
          final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryType");
          final int _cursorIndexOfEntryTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryTypeLabel");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
          final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
          final int _cursorIndexOfLinkedRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedRecord_ID");
          final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
          final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
          final int _cursorIndexOfNotesPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "NotesPlainText");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority");
          final int _cursorIndexOfRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordID");
          final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
          final int _cursorIndexOfRemindOn = CursorUtil.getColumnIndexOrThrow(_cursor, "RemindOn");
          final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "Subject");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
          final FollowUpModel _result;
          // Only the first matching row is read; if several rows share the id, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new FollowUpModel();
            final String _tmpToDoTask_ID;
            if (_cursor.isNull(_cursorIndexOfToDoTaskID)) {
              _tmpToDoTask_ID = null;
            } else {
              _tmpToDoTask_ID = _cursor.getString(_cursorIndexOfToDoTaskID);
            }
            _result.setToDoTask_ID(_tmpToDoTask_ID);
            final String _tmpToDoType_ID;
            if (_cursor.isNull(_cursorIndexOfToDoTypeID)) {
              _tmpToDoType_ID = null;
            } else {
              _tmpToDoType_ID = _cursor.getString(_cursorIndexOfToDoTypeID);
            }
            _result.setToDoType_ID(_tmpToDoType_ID);
            final String _tmpToDoTypeID;
            if (_cursor.isNull(_cursorIndexOfToDoTypeID1)) {
              _tmpToDoTypeID = null;
            } else {
              _tmpToDoTypeID = _cursor.getString(_cursorIndexOfToDoTypeID1);
            }
            _result.setToDoTypeID(_tmpToDoTypeID);
            final String _tmpAssignedTo_ID;
            if (_cursor.isNull(_cursorIndexOfAssignedToID)) {
              _tmpAssignedTo_ID = null;
            } else {
              _tmpAssignedTo_ID = _cursor.getString(_cursorIndexOfAssignedToID);
            }
            _result.setAssignedTo_ID(_tmpAssignedTo_ID);
            final String _tmpAssignedToID;
            if (_cursor.isNull(_cursorIndexOfAssignedToID1)) {
              _tmpAssignedToID = null;
            } else {
              _tmpAssignedToID = _cursor.getString(_cursorIndexOfAssignedToID1);
            }
            _result.setAssignedToID(_tmpAssignedToID);
            final Integer _tmpAssignedToType;
            if (_cursor.isNull(_cursorIndexOfAssignedToType)) {
              _tmpAssignedToType = null;
            } else {
              // As in the paging reader, a NULL column leaves the Integer field null rather than
              // 0.
              _tmpAssignedToType = _cursor.getInt(_cursorIndexOfAssignedToType);
            }
            _result.setAssignedToType(_tmpAssignedToType);
            final String _tmpCreatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _tmpCreatedBy_ID = null;
            } else {
              _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            _result.setCreatedBy_ID(_tmpCreatedBy_ID);
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpEntityStatus;
            if (_cursor.isNull(_cursorIndexOfEntityStatus)) {
              _tmpEntityStatus = null;
            } else {
              _tmpEntityStatus = _cursor.getString(_cursorIndexOfEntityStatus);
            }
            _result.setEntityStatus(_tmpEntityStatus);
            final Integer _tmpEntryType;
            if (_cursor.isNull(_cursorIndexOfEntryType)) {
              _tmpEntryType = null;
            } else {
              _tmpEntryType = _cursor.getInt(_cursorIndexOfEntryType);
            }
            _result.setEntryType(_tmpEntryType);
            final String _tmpEntryTypeLabel;
            if (_cursor.isNull(_cursorIndexOfEntryTypeLabel)) {
              _tmpEntryTypeLabel = null;
            } else {
              _tmpEntryTypeLabel = _cursor.getString(_cursorIndexOfEntryTypeLabel);
            }
            _result.setEntryTypeLabel(_tmpEntryTypeLabel);
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            _result.setLastUpdated(_tmpLastUpdated);
            final String _tmpLastUpdatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _tmpLastUpdatedBy_ID = null;
            } else {
              _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            _result.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
            final String _tmpLinkedRecord_ID;
            if (_cursor.isNull(_cursorIndexOfLinkedRecordID)) {
              _tmpLinkedRecord_ID = null;
            } else {
              _tmpLinkedRecord_ID = _cursor.getString(_cursorIndexOfLinkedRecordID);
            }
            _result.setLinkedRecord_ID(_tmpLinkedRecord_ID);
            final Integer _tmpMyState;
            if (_cursor.isNull(_cursorIndexOfMyState)) {
              _tmpMyState = null;
            } else {
              _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
            }
            _result.setMyState(_tmpMyState);
            final Integer _tmpNoteCount;
            if (_cursor.isNull(_cursorIndexOfNoteCount)) {
              _tmpNoteCount = null;
            } else {
              _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
            }
            _result.setNoteCount(_tmpNoteCount);
            final String _tmpNotesPlainText;
            if (_cursor.isNull(_cursorIndexOfNotesPlainText)) {
              _tmpNotesPlainText = null;
            } else {
              _tmpNotesPlainText = _cursor.getString(_cursorIndexOfNotesPlainText);
            }
            _result.setNotesPlainText(_tmpNotesPlainText);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final Integer _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            }
            _result.setPriority(_tmpPriority);
            final String _tmpRecordID;
            if (_cursor.isNull(_cursorIndexOfRecordID)) {
              _tmpRecordID = null;
            } else {
              _tmpRecordID = _cursor.getString(_cursorIndexOfRecordID);
            }
            _result.setRecordID(_tmpRecordID);
            final String _tmpRecordTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _tmpRecordTimeStamp = null;
            } else {
              _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            _result.setRecordTimeStamp(_tmpRecordTimeStamp);
            final String _tmpRemindOn;
            if (_cursor.isNull(_cursorIndexOfRemindOn)) {
              _tmpRemindOn = null;
            } else {
              _tmpRemindOn = _cursor.getString(_cursorIndexOfRemindOn);
            }
            _result.setRemindOn(_tmpRemindOn);
            final String _tmpRetrievalTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _tmpRetrievalTimeStamp = null;
            } else {
              _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            _result.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            _result.setStartDate(_tmpStartDate);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _result.setSubject(_tmpSubject);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
          } else {
            // No row matched, so the suspend call completes with null; callers must handle that
            // case.
            _result = null;
          }
          return _result;
        } finally {
          // Both cleanups run in finally, so they happen on exceptions too; the query must not be
          // used after release, which is why each call acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByIds(final List<String> followUpIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM followups WHERE toDoTask_ID IN (");
        final int _inputSize = followUpIds.size();
        // Appends _inputSize placeholders separated by commas, so the placeholder count always
        // equals the list size.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, rather than kept as a shared statement, because the SQL
        // text changes with the number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // _argIndex starts at 1 and advances once per id, keeping each id on its own placeholder;
        // a null id binds NULL and matches no row.
        for (String _item : followUpIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding is finished before the transaction opens; the delete commits only if it returns
        // normally.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Lists no type converters, since every FollowUpModel field is stored directly as text or an
  // integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
