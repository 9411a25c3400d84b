/*
 * Stores and reads workflow state rows in the SQLite table workflow_states through Room: a batch
 * upsert, a full wipe, a delete by workflow id, and a paged read of the whole table. The
 * constructor builds one insertion adapter and two reusable delete statements, all tied to the
 * shared RoomDatabase. Each write method passes its work to CoroutinesRoom.execute and wraps it in
 * a begin/commit/end transaction. Reads go through a LimitOffsetDataSource that turns each cursor
 * page into WorkflowStateModel objects, reading every column with a null check.
 */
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkflowStatesDao_Impl implements WorkflowStatesDao {
  // The shared database. The adapter and both delete statements are built against it, and every
  // transaction below opens and closes on it.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement and reuses it for each entity in a batch
  // instead of preparing it once per row.
  private final EntityInsertionAdapter<WorkflowStateModel> __insertionAdapterOfWorkflowStateModel;

  // A reusable compiled statement. Every acquire must be matched by a release, or the next caller
  // has to compile a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same acquire/release rule as the delete-all statement. This one carries one parameter, which
  // is rebound on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkflow;

  public WorkflowStatesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkflowStateModel = new EntityInsertionAdapter<WorkflowStateModel>(__db) {
      @Override
      public String createQuery() {
        // Nineteen placeholders, in the same order as the column list. OR REPLACE means that if a
        // new row clashes with a primary or unique key, SQLite deletes the old row and writes the
        // new one, so inserting a record again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `workflow_states` (`linked_entity_id`,`entity_type`,`workflowAction`,`workflowType`,`sentTo_ID`,`sentTo`,`notes`,`eventDate`,`submitToOption`,`workflow_ID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`actionBy`,`actionBy_ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkflowStateModel value) {
        if (value.getLinked_entity_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLinked_entity_id());
        }
        if (value.getEntity_type() == null) {
          stmt.bindNull(2);
        } else {
          // The Integer is unboxed and widened to long, because SQLite binds every integer as a
          // 64-bit value.
          stmt.bindLong(2, value.getEntity_type());
        }
        if (value.getWorkflowAction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWorkflowAction());
        }
        if (value.getWorkflowType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWorkflowType());
        }
        if (value.getSentTo_ID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSentTo_ID());
        }
        if (value.getSentTo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSentTo());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        if (value.getEventDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventDate());
        }
        if (value.getSubmitToOption() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSubmitToOption());
        }
        if (value.getWorkflow_ID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWorkflow_ID());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedOn());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedBy_ID());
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
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRecordTimeStamp());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getMyState());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRetrievalTimeStamp());
        }
        if (value.getActionBy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getActionBy());
        }
        if (value.getActionBy_ID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getActionBy_ID());
        }
      }
    };
    // Takes no parameters, so one acquired statement can run without any binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workflow_states";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWorkflow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workflow_states WHERE workflow_ID = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list as one unit. The Continuation parameter and Object return are the
  // Kotlin suspend-function calling form: the result is Unit or the coroutine suspension marker.
  @Override
  public Object insertAll(final List<? extends WorkflowStateModel> workflowStates,
      final Continuation<? super Unit> continuation) {
    // Passing true runs the callable on Room's transaction executor rather than the caller's
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole list. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row written so far. An empty list writes
        // nothing and commits an empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkflowStateModel.insert(workflowStates);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is always closed. Without a
          // successful mark, closing it rolls the work back.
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
        // Acquired before the transaction and released only after endTransaction, so the shared
        // statement is not returned while its delete is still inside an open transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is returned by executeUpdateDelete but ignored. The caller
          // only learns whether an exception occurred.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release sits in the finally block so the statement goes back to the shared slot even
          // when the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWorkflow(final String workflowID, final Continuation<? super Unit> continuation)
      {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkflow.acquire();
        // The query has a single placeholder, so the index is always 1.
        int _argIndex = 1;
        // A null id binds NULL, and workflow_ID = NULL is never true in SQLite. A null call
        // therefore deletes nothing, and rows whose workflow_ID is NULL are kept.
        if (workflowID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, workflowID);
        }
        // Binding happens before the transaction opens. Only the execute step runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteWorkflow.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, WorkflowStateModel> getWorkflowStates() {
    // Selects every column with no WHERE and no ORDER BY, so pages follow SQLite's scan order
    // rather than any field order.
    final String _sql = "SELECT * FROM workflow_states";
    // Zero bind arguments, matching the placeholder-free SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Builds a DataSource.Factory and turns it into a PagingSource through
    // asPagingSourceFactory().invoke(). Each call to getWorkflowStates yields one fresh source.
    // The paging library asks for a new one after the current source is invalidated.
    return new DataSource.Factory<Integer, WorkflowStateModel>() {
      @Override
      public LimitOffsetDataSource<WorkflowStateModel> create() {
        // The data source wraps the base query with LIMIT/OFFSET per page. The first false means
        // page loads are not run inside a transaction. The table name lets Room's invalidation
        // tracker invalidate the source whenever workflow_states changes.
        return new LimitOffsetDataSource<WorkflowStateModel>(__db, _statement, false, false, "workflow_states") {
          @Override
          protected List<WorkflowStateModel> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page, not per row. If a named column
            // is absent from the cursor, an IllegalArgumentException is thrown, which surfaces
            // schema mismatches at read time.
            final int _cursorIndexOfLinkedEntityId = CursorUtil.getColumnIndexOrThrow(cursor, "linked_entity_id");
            final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            final int _cursorIndexOfWorkflowAction = CursorUtil.getColumnIndexOrThrow(cursor, "workflowAction");
            final int _cursorIndexOfWorkflowType = CursorUtil.getColumnIndexOrThrow(cursor, "workflowType");
            final int _cursorIndexOfSentToID = CursorUtil.getColumnIndexOrThrow(cursor, "sentTo_ID");
            final int _cursorIndexOfSentTo = CursorUtil.getColumnIndexOrThrow(cursor, "sentTo");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(cursor, "eventDate");
            final int _cursorIndexOfSubmitToOption = CursorUtil.getColumnIndexOrThrow(cursor, "submitToOption");
            final int _cursorIndexOfWorkflowID = CursorUtil.getColumnIndexOrThrow(cursor, "workflow_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy_ID");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedBy_ID");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "recordTimeStamp");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "myState");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "retrievalTimeStamp");
            final int _cursorIndexOfActionBy = CursorUtil.getColumnIndexOrThrow(cursor, "actionBy");
            final int _cursorIndexOfActionByID = CursorUtil.getColumnIndexOrThrow(cursor, "actionBy_ID");
            // Sized from the cursor's row count, which is at most one page, to avoid regrowing the
            // list.
            final List<WorkflowStateModel> _result = new ArrayList<WorkflowStateModel>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and stops the
            // loop once the page is used up.
            while(cursor.moveToNext()) {
              final WorkflowStateModel _item;
              // A new model is created per row with the no-argument constructor, then filled
              // through setters.
              _item = new WorkflowStateModel();
              final String _tmpLinked_entity_id;
              // Checking isNull first keeps an absent value as null rather than relying on what
              // getString returns for a NULL cell.
              if (cursor.isNull(_cursorIndexOfLinkedEntityId)) {
                _tmpLinked_entity_id = null;
              } else {
                _tmpLinked_entity_id = cursor.getString(_cursorIndexOfLinkedEntityId);
              }
              _item.setLinked_entity_id(_tmpLinked_entity_id);
              final Integer _tmpEntity_type;
              // The isNull check matters for the Integer columns: getInt returns 0 for a NULL
              // cell, so without it a missing entity_type would come back as 0 instead of null.
              if (cursor.isNull(_cursorIndexOfEntityType)) {
                _tmpEntity_type = null;
              } else {
                _tmpEntity_type = cursor.getInt(_cursorIndexOfEntityType);
              }
              _item.setEntity_type(_tmpEntity_type);
              final Integer _tmpWorkflowAction;
              if (cursor.isNull(_cursorIndexOfWorkflowAction)) {
                _tmpWorkflowAction = null;
              } else {
                _tmpWorkflowAction = cursor.getInt(_cursorIndexOfWorkflowAction);
              }
              _item.setWorkflowAction(_tmpWorkflowAction);
              final Integer _tmpWorkflowType;
              if (cursor.isNull(_cursorIndexOfWorkflowType)) {
                _tmpWorkflowType = null;
              } else {
                _tmpWorkflowType = cursor.getInt(_cursorIndexOfWorkflowType);
              }
              _item.setWorkflowType(_tmpWorkflowType);
              final String _tmpSentTo_ID;
              if (cursor.isNull(_cursorIndexOfSentToID)) {
                _tmpSentTo_ID = null;
              } else {
                _tmpSentTo_ID = cursor.getString(_cursorIndexOfSentToID);
              }
              _item.setSentTo_ID(_tmpSentTo_ID);
              final String _tmpSentTo;
              if (cursor.isNull(_cursorIndexOfSentTo)) {
                _tmpSentTo = null;
              } else {
                _tmpSentTo = cursor.getString(_cursorIndexOfSentTo);
              }
              _item.setSentTo(_tmpSentTo);
              final String _tmpNotes;
              if (cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = cursor.getString(_cursorIndexOfNotes);
              }
              _item.setNotes(_tmpNotes);
              final String _tmpEventDate;
              if (cursor.isNull(_cursorIndexOfEventDate)) {
                _tmpEventDate = null;
              } else {
                _tmpEventDate = cursor.getString(_cursorIndexOfEventDate);
              }
              _item.setEventDate(_tmpEventDate);
              final Integer _tmpSubmitToOption;
              if (cursor.isNull(_cursorIndexOfSubmitToOption)) {
                _tmpSubmitToOption = null;
              } else {
                _tmpSubmitToOption = cursor.getInt(_cursorIndexOfSubmitToOption);
              }
              _item.setSubmitToOption(_tmpSubmitToOption);
              final String _tmpWorkflow_ID;
              if (cursor.isNull(_cursorIndexOfWorkflowID)) {
                _tmpWorkflow_ID = null;
              } else {
                _tmpWorkflow_ID = cursor.getString(_cursorIndexOfWorkflowID);
              }
              _item.setWorkflow_ID(_tmpWorkflow_ID);
              final String _tmpCreatedOn;
              if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
              }
              _item.setCreatedOn(_tmpCreatedOn);
              final String _tmpCreatedBy_ID;
              if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedByID);
              }
              _item.setCreatedBy_ID(_tmpCreatedBy_ID);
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
              // Same null-preserving read as the other Integer columns, so a stored NULL myState
              // comes back as null rather than 0.
              _item.setMyState(_tmpMyState);
              final String _tmpRetrievalTimeStamp;
              if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              _item.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final String _tmpActionBy;
              if (cursor.isNull(_cursorIndexOfActionBy)) {
                _tmpActionBy = null;
              } else {
                _tmpActionBy = cursor.getString(_cursorIndexOfActionBy);
              }
              _item.setActionBy(_tmpActionBy);
              final String _tmpActionBy_ID;
              if (cursor.isNull(_cursorIndexOfActionByID)) {
                _tmpActionBy_ID = null;
              } else {
                _tmpActionBy_ID = cursor.getString(_cursorIndexOfActionByID);
              }
              _item.setActionBy_ID(_tmpActionBy_ID);
              // Rows are added in cursor order, so the returned list keeps the page order.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Returns an empty list because every column maps straight to String or Integer, and no type
  // converter is needed to read or write these rows.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
