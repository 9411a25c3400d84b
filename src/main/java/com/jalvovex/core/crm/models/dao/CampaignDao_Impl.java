/*
 * Stores and reads campaign rows in the Room table `campaigns` and pairs each one with the
 * `workflow_states` rows whose linked_entity_id equals its campaign_ID. Writes go through one
 * insertion adapter and two reusable delete statements set up in the constructor, and each write
 * runs inside its own transaction on Room's coroutine path. Reads come in four shapes: paged,
 * blocking, LiveData and suspend. Each read collects the campaign_ID keys from the cursor,
 * rewinds, fills one list per key from workflow_states with a batched IN query, then builds one
 * CampaignWithNotes per row. The only state shared across calls is the database handle and the
 * three statement wrappers.
 */
package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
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

import com.jalvovex.core.crm.models.CampaignModel;
import com.jalvovex.core.crm.models.relations.CampaignWithNotes;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements every CampaignDao operation against one RoomDatabase and keeps no per-call state.
 * Concurrent callers share only the cached compiled statements, which Room hands out through
 * acquire and release.
 */
public final class CampaignDao_Impl implements CampaignDao {
  /**
   * Source of every statement, cursor and transaction, and of the invalidation tracker used by the
   * LiveData reader. All methods below assume it is open.
   */
  private final RoomDatabase __db;

  /**
   * Turns a CampaignModel into one row write. Its SQL is INSERT OR REPLACE, so a model whose key
   * collides with an existing row replaces that row rather than raising a constraint error, and
   * both insert methods rely on this to update campaigns.
   */
  private final EntityInsertionAdapter<CampaignModel> __insertionAdapterOfCampaignModel;

  /**
   * Compiled on first use and reused by deleteAll. While one caller holds it, another caller gets
   * a newly compiled copy, so acquire must always be paired with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Follows the same reuse rules as the delete-all wrapper, but has one placeholder that
   * deleteCampaign rebinds on every call before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCampaign;

  /**
   * Only creates the three wrappers. No statement is compiled until a caller first acquires a
   * wrapper, which then compiles its createQuery text.
   */
  public CampaignDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCampaignModel = new EntityInsertionAdapter<CampaignModel>(__db) {
      @Override
      public String createQuery() {
        // The 27 column names and 27 placeholders are matched to the bind calls below purely by
        // position: ActualCost is 1, campaign_ID is 4, NoteCount is 23 and Status is 27. Adding or
        // reordering a column means changing this list and the bind sequence together.
        return "INSERT OR REPLACE INTO `campaigns` (`ActualCost`,`Attachments`,`BudgetedCost`,`campaign_ID`,`CampaignID`,`CampaignStatus_ID`,`CampaignStatusID`,`CampaignType_ID`,`CampaignTypeID`,`CreatedBy_ID`,`CreatedByID`,`CreatedOn`,`DefaultEmailTemplate_ID`,`DefaultEmailTemplateID`,`EndDate`,`ExpectedResponse`,`ExpectedRevenue`,`FollowUpCount`,`LastUpdated`,`LastUpdatedBy_ID`,`LastUpdatedByID`,`MyState`,`NoteCount`,`RecordTimeStamp`,`RetrievalTimeStamp`,`StartDate`,`Status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills every placeholder on each call. A null field binds SQL NULL instead of a default,
      // which lets the readers restore it as null. Double fields use bindDouble; Integer fields
      // use bindLong, which widens the int, and the readers read them back with getInt.
      @Override
      public void bind(SupportSQLiteStatement stmt, CampaignModel value) {
        // ActualCost is nullable. A model with ActualCost 1250.5 binds 1250.5 at position 1, and a
        // null ActualCost binds NULL rather than 0.
        if (value.getActualCost() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getActualCost());
        }
        if (value.getAttachments() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAttachments());
        }
        if (value.getBudgetedCost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getBudgetedCost());
        }
        // Position 4 is the lower-case campaign_ID column, the one every delete, lookup and
        // workflow-state join in this class filters on. Position 5 is the separate CampaignID
        // column and plays no part in those filters.
        if (value.getCampaign_ID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCampaign_ID());
        }
        if (value.getCampaignID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCampaignID());
        }
        if (value.getCampaignStatus_ID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCampaignStatus_ID());
        }
        if (value.getCampaignStatusID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCampaignStatusID());
        }
        if (value.getCampaignType_ID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCampaignType_ID());
        }
        if (value.getCampaignTypeID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCampaignTypeID());
        }
        // The created-by, status, type, email-template and updated-by values each come as a pair
        // of String columns, one with an underscore and one without. The pairs are bound to
        // adjacent positions, such as 10 and 11 here, and each column is carried independently.
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy_ID());
        }
        if (value.getCreatedByID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedByID());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedOn());
        }
        if (value.getDefaultEmailTemplate_ID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefaultEmailTemplate_ID());
        }
        if (value.getDefaultEmailTemplateID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDefaultEmailTemplateID());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndDate());
        }
        if (value.getExpectedResponse() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getExpectedResponse());
        }
        if (value.getExpectedRevenue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getExpectedRevenue());
        }
        // FollowUpCount is an Integer. bindLong stores it as a 64-bit integer, so a count of 4 is
        // stored as 4 and read back with getInt.
        if (value.getFollowUpCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getFollowUpCount());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastUpdated());
        }
        if (value.getLastUpdatedBy_ID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastUpdatedBy_ID());
        }
        if (value.getLastUpdatedByID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLastUpdatedByID());
        }
        // MyState is bound as a nullable integer like NoteCount and Status. When it is null, the
        // readers set the model's field to null rather than 0.
        if (value.getMyState() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getMyState());
        }
        if (value.getNoteCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getNoteCount());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRecordTimeStamp());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRetrievalTimeStamp());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStartDate());
        }
        // This is the last placeholder. After this call all 27 slots hold this model's values and
        // the adapter executes the statement.
        if (value.getStatus() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getStatus());
        }
      }
    };
    // Takes no arguments, so deleteAll can run it straight after acquiring it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM campaigns";
        return _query;
      }
    };
    // deleteCampaign binds the single placeholder. Because the match uses =, a NULL argument
    // matches no row.
    this.__preparedStmtOfDeleteCampaign = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM campaigns WHERE campaign_ID = ?";
        return _query;
      }
    };
  }

  /**
   * Suspends the caller while Room runs the Callable on its write path; the true flag tells
   * CoroutinesRoom the block is transactional. The explicit transaction makes the list
   * all-or-nothing: if the third of five inserts throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back the first two as well. An empty list opens and commits a transaction
   * that writes nothing.
   */
  @Override
  public Object insertAll(final List<CampaignModel> campaigns,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes the shared insert statement once per element, in list
          // order. With INSERT OR REPLACE, a later element with the same key overwrites an earlier
          // one from the same list.
          __insertionAdapterOfCampaignModel.insert(campaigns);
          // Marks the transaction for commit only after every insert has returned. Reaching
          // finally without this call makes endTransaction roll back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on exception, so the transaction is always closed and the database
          // is not left holding it.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same transactional flow as insertAll for a single model. A campaign whose key already
   * exists is overwritten instead of raising an error, which makes this usable as an upsert.
   */
  @Override
  public Object insertSingle(final CampaignModel campaign,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCampaignModel.insert(campaign);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Clears the campaigns table inside a transaction and suspends until done. The statement is
   * borrowed before the transaction opens and handed back in finally after the transaction closes,
   * so it returns to the wrapper even when the delete fails.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the cached compiled DELETE, or a fresh one if another call is already
        // using the cached copy.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which this method ignores.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Must receive the exact statement acquire returned. Releasing the cached copy makes it
          // available to the next deleteAll.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes the campaign rows whose campaign_ID equals the argument, in a transaction on the
   * coroutine write path. The id is bound before the transaction starts. A null id binds NULL, and
   * because campaign_ID = NULL is never true in SQL, the call then deletes nothing and still
   * completes normally.
   */
  @Override
  public Object deleteCampaign(final String campaignID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCampaign.acquire();
        // SQLite placeholders are numbered from 1, so the single ? is position 1.
        int _argIndex = 1;
        if (campaignID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, campaignID);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so callers cannot tell whether any campaign with
          // this id existed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned after endTransaction in finally, as in deleteAll, so a failed delete still
          // gives the statement back.
          __preparedStmtOfDeleteCampaign.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a PagingSource over all campaign rows, each paired with its workflow states. The SQL
   * has no ORDER BY, so row order within and across pages is whatever SQLite returns. A
   * DataSource.Factory is built, converted to a PagingSource factory and invoked once, so each
   * call of this method yields one new source backed by a LimitOffsetDataSource.
   */
  @Override
  public PagingSource<Integer, CampaignWithNotes> getCampaigns() {
    final String _sql = "SELECT * FROM campaigns";
    // The query takes zero arguments. The statement serves as the base SELECT that
    // LimitOffsetDataSource wraps with its own LIMIT and OFFSET for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return (PagingSource) (new DataSource.Factory<Integer, CampaignWithNotes>() {
      @Override
      public LimitOffsetDataSource<CampaignWithNotes> create() {
        // Both tables are listed because each item's content comes from both. A write to
        // workflow_states, not only to campaigns, invalidates the source so paging reloads.
        return new LimitOffsetDataSource<CampaignWithNotes>(__db, _statement, true, false, "workflow_states","campaigns") {
          @Override
          protected List<CampaignWithNotes> convertRows(final Cursor cursor) {
            // Columns are resolved by name because SELECT * returns them in table order.
            // getColumnIndexOrThrow throws at once if the table lacks a column this mapping
            // expects.
            final int _cursorIndexOfActualCost = CursorUtil.getColumnIndexOrThrow(cursor, "ActualCost");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "Attachments");
            final int _cursorIndexOfBudgetedCost = CursorUtil.getColumnIndexOrThrow(cursor, "BudgetedCost");
            // Naming trap: the index without a trailing underscore points at the lower-case
            // campaign_ID column, the relation key, while the one ending in an underscore points
            // at CampaignID. The same pattern holds for the status, type, created-by,
            // email-template and updated-by pairs below.
            final int _cursorIndexOfCampaignID = CursorUtil.getColumnIndexOrThrow(cursor, "campaign_ID");
            final int _cursorIndexOfCampaignID_ = CursorUtil.getColumnIndexOrThrow(cursor, "CampaignID");
            final int _cursorIndexOfCampaignStatusID = CursorUtil.getColumnIndexOrThrow(cursor, "CampaignStatus_ID");
            final int _cursorIndexOfCampaignStatusID_ = CursorUtil.getColumnIndexOrThrow(cursor, "CampaignStatusID");
            final int _cursorIndexOfCampaignTypeID = CursorUtil.getColumnIndexOrThrow(cursor, "CampaignType_ID");
            final int _cursorIndexOfCampaignTypeID_ = CursorUtil.getColumnIndexOrThrow(cursor, "CampaignTypeID");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedByID_ = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedByID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
            final int _cursorIndexOfDefaultEmailTemplateID = CursorUtil.getColumnIndexOrThrow(cursor, "DefaultEmailTemplate_ID");
            final int _cursorIndexOfDefaultEmailTemplateID_ = CursorUtil.getColumnIndexOrThrow(cursor, "DefaultEmailTemplateID");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "EndDate");
            final int _cursorIndexOfExpectedResponse = CursorUtil.getColumnIndexOrThrow(cursor, "ExpectedResponse");
            final int _cursorIndexOfExpectedRevenue = CursorUtil.getColumnIndexOrThrow(cursor, "ExpectedRevenue");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(cursor, "FollowUpCount");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfLastUpdatedByID_ = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedByID");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(cursor, "NoteCount");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "StartDate");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
            // Keyed by campaign_ID. Since ArrayMap keys are unique, two rows with the same id
            // share one list, and a row with a NULL campaign_ID becomes a null key.
            final ArrayMap<String, ArrayList<WorkflowStateModel>> _collectionworkflowStates = new ArrayMap<String, ArrayList<WorkflowStateModel>>();
            // The key pass reads only the campaign_ID column and leaves the cursor after the last
            // row.
            while (cursor.moveToNext()) {
              final String _tmpKey = cursor.getString(_cursorIndexOfCampaignID);
              ArrayList<WorkflowStateModel> _tmpRelation = _collectionworkflowStates.get(_tmpKey);
              // A list is created only for the first occurrence of a key, so a repeated id does
              // not replace the list another row already points at.
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<WorkflowStateModel>();
                _collectionworkflowStates.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row. Without it, the second loop's first moveToNext
            // would return false and the page would come back empty.
            cursor.moveToPosition(-1);
            // Has to run between the two passes: it needs the collected keys, and the lists it
            // fills are the same objects the second pass attaches to each item.
            __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_collectionworkflowStates);
            // Sized to the row count, since the second pass adds exactly one item per cursor row.
            final List<CampaignWithNotes> _result = new ArrayList<CampaignWithNotes>(cursor.getCount());
            while (cursor.moveToNext()) {
              final CampaignWithNotes _item;
              final CampaignModel _tmpCampaign;
              // A row counts as no campaign only when all 27 columns are NULL. A single non-null
              // value, such as Status alone, still yields a CampaignModel with every other field
              // null.
              final boolean _tmp = cursor.isNull(_cursorIndexOfActualCost) && cursor.isNull(_cursorIndexOfAttachments) && cursor.isNull(_cursorIndexOfBudgetedCost) && cursor.isNull(_cursorIndexOfCampaignID) && cursor.isNull(_cursorIndexOfCampaignID_) && cursor.isNull(_cursorIndexOfCampaignStatusID) && cursor.isNull(_cursorIndexOfCampaignStatusID_) && cursor.isNull(_cursorIndexOfCampaignTypeID) && cursor.isNull(_cursorIndexOfCampaignTypeID_) && cursor.isNull(_cursorIndexOfCreatedByID) && cursor.isNull(_cursorIndexOfCreatedByID_) && cursor.isNull(_cursorIndexOfCreatedOn) && cursor.isNull(_cursorIndexOfDefaultEmailTemplateID) && cursor.isNull(_cursorIndexOfDefaultEmailTemplateID_) && cursor.isNull(_cursorIndexOfEndDate) && cursor.isNull(_cursorIndexOfExpectedResponse) && cursor.isNull(_cursorIndexOfExpectedRevenue) && cursor.isNull(_cursorIndexOfFollowUpCount) && cursor.isNull(_cursorIndexOfLastUpdated) && cursor.isNull(_cursorIndexOfLastUpdatedByID) && cursor.isNull(_cursorIndexOfLastUpdatedByID_) && cursor.isNull(_cursorIndexOfMyState) && cursor.isNull(_cursorIndexOfNoteCount) && cursor.isNull(_cursorIndexOfRecordTimeStamp) && cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && cursor.isNull(_cursorIndexOfStartDate) && cursor.isNull(_cursorIndexOfStatus);
              // Even then an item is still created, holding a null campaign and the row's state
              // list, so the result keeps one entry per row.
              if (_tmp) {
                _tmpCampaign = null;
              } else {
                _tmpCampaign = new CampaignModel();
                final Double _tmpActualCost;
                // Each field checks isNull before calling the typed getter, because getDouble and
                // getInt may return 0 for a NULL column, which would turn a missing cost into a
                // real zero.
                if (cursor.isNull(_cursorIndexOfActualCost)) {
                  _tmpActualCost = null;
                } else {
                  _tmpActualCost = cursor.getDouble(_cursorIndexOfActualCost);
                }
                _tmpCampaign.setActualCost(_tmpActualCost);
                final Integer _tmpAttachments;
                if (cursor.isNull(_cursorIndexOfAttachments)) {
                  _tmpAttachments = null;
                } else {
                  // Read as an int. The value was written through bindLong from an Integer, so it
                  // fits.
                  _tmpAttachments = cursor.getInt(_cursorIndexOfAttachments);
                }
                _tmpCampaign.setAttachments(_tmpAttachments);
                final Double _tmpBudgetedCost;
                if (cursor.isNull(_cursorIndexOfBudgetedCost)) {
                  _tmpBudgetedCost = null;
                } else {
                  _tmpBudgetedCost = cursor.getDouble(_cursorIndexOfBudgetedCost);
                }
                _tmpCampaign.setBudgetedCost(_tmpBudgetedCost);
                final String _tmpCampaign_ID;
                if (cursor.isNull(_cursorIndexOfCampaignID)) {
                  _tmpCampaign_ID = null;
                } else {
                  // campaign_ID is copied into the model unchanged. It is the same value used as
                  // the key for this row's state list.
                  _tmpCampaign_ID = cursor.getString(_cursorIndexOfCampaignID);
                }
                _tmpCampaign.setCampaign_ID(_tmpCampaign_ID);
                final String _tmpCampaignID;
                if (cursor.isNull(_cursorIndexOfCampaignID_)) {
                  _tmpCampaignID = null;
                } else {
                  _tmpCampaignID = cursor.getString(_cursorIndexOfCampaignID_);
                }
                _tmpCampaign.setCampaignID(_tmpCampaignID);
                final String _tmpCampaignStatus_ID;
                if (cursor.isNull(_cursorIndexOfCampaignStatusID)) {
                  _tmpCampaignStatus_ID = null;
                } else {
                  _tmpCampaignStatus_ID = cursor.getString(_cursorIndexOfCampaignStatusID);
                }
                _tmpCampaign.setCampaignStatus_ID(_tmpCampaignStatus_ID);
                final String _tmpCampaignStatusID;
                if (cursor.isNull(_cursorIndexOfCampaignStatusID_)) {
                  _tmpCampaignStatusID = null;
                } else {
                  _tmpCampaignStatusID = cursor.getString(_cursorIndexOfCampaignStatusID_);
                }
                _tmpCampaign.setCampaignStatusID(_tmpCampaignStatusID);
                final String _tmpCampaignType_ID;
                if (cursor.isNull(_cursorIndexOfCampaignTypeID)) {
                  _tmpCampaignType_ID = null;
                } else {
                  _tmpCampaignType_ID = cursor.getString(_cursorIndexOfCampaignTypeID);
                }
                _tmpCampaign.setCampaignType_ID(_tmpCampaignType_ID);
                final String _tmpCampaignTypeID;
                if (cursor.isNull(_cursorIndexOfCampaignTypeID_)) {
                  _tmpCampaignTypeID = null;
                } else {
                  _tmpCampaignTypeID = cursor.getString(_cursorIndexOfCampaignTypeID_);
                }
                _tmpCampaign.setCampaignTypeID(_tmpCampaignTypeID);
                final String _tmpCreatedBy_ID;
                if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedByID);
                }
                _tmpCampaign.setCreatedBy_ID(_tmpCreatedBy_ID);
                final String _tmpCreatedByID;
                if (cursor.isNull(_cursorIndexOfCreatedByID_)) {
                  _tmpCreatedByID = null;
                } else {
                  _tmpCreatedByID = cursor.getString(_cursorIndexOfCreatedByID_);
                }
                _tmpCampaign.setCreatedByID(_tmpCreatedByID);
                final String _tmpCreatedOn;
                if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                }
                _tmpCampaign.setCreatedOn(_tmpCreatedOn);
                final String _tmpDefaultEmailTemplate_ID;
                if (cursor.isNull(_cursorIndexOfDefaultEmailTemplateID)) {
                  _tmpDefaultEmailTemplate_ID = null;
                } else {
                  _tmpDefaultEmailTemplate_ID = cursor.getString(_cursorIndexOfDefaultEmailTemplateID);
                }
                _tmpCampaign.setDefaultEmailTemplate_ID(_tmpDefaultEmailTemplate_ID);
                final String _tmpDefaultEmailTemplateID;
                if (cursor.isNull(_cursorIndexOfDefaultEmailTemplateID_)) {
                  _tmpDefaultEmailTemplateID = null;
                } else {
                  _tmpDefaultEmailTemplateID = cursor.getString(_cursorIndexOfDefaultEmailTemplateID_);
                }
                _tmpCampaign.setDefaultEmailTemplateID(_tmpDefaultEmailTemplateID);
                final String _tmpEndDate;
                if (cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmpEndDate = null;
                } else {
                  _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
                }
                _tmpCampaign.setEndDate(_tmpEndDate);
                final Double _tmpExpectedResponse;
                if (cursor.isNull(_cursorIndexOfExpectedResponse)) {
                  _tmpExpectedResponse = null;
                } else {
                  // The two expected figures are read as Doubles with the same NULL guard as the
                  // cost fields.
                  _tmpExpectedResponse = cursor.getDouble(_cursorIndexOfExpectedResponse);
                }
                _tmpCampaign.setExpectedResponse(_tmpExpectedResponse);
                final Double _tmpExpectedRevenue;
                if (cursor.isNull(_cursorIndexOfExpectedRevenue)) {
                  _tmpExpectedRevenue = null;
                } else {
                  _tmpExpectedRevenue = cursor.getDouble(_cursorIndexOfExpectedRevenue);
                }
                _tmpCampaign.setExpectedRevenue(_tmpExpectedRevenue);
                final Integer _tmpFollowUpCount;
                if (cursor.isNull(_cursorIndexOfFollowUpCount)) {
                  _tmpFollowUpCount = null;
                } else {
                  _tmpFollowUpCount = cursor.getInt(_cursorIndexOfFollowUpCount);
                }
                _tmpCampaign.setFollowUpCount(_tmpFollowUpCount);
                final String _tmpLastUpdated;
                if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                  _tmpLastUpdated = null;
                } else {
                  _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
                }
                _tmpCampaign.setLastUpdated(_tmpLastUpdated);
                final String _tmpLastUpdatedBy_ID;
                if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedByID);
                }
                _tmpCampaign.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final String _tmpLastUpdatedByID;
                if (cursor.isNull(_cursorIndexOfLastUpdatedByID_)) {
                  _tmpLastUpdatedByID = null;
                } else {
                  _tmpLastUpdatedByID = cursor.getString(_cursorIndexOfLastUpdatedByID_);
                }
                _tmpCampaign.setLastUpdatedByID(_tmpLastUpdatedByID);
                final Integer _tmpMyState;
                if (cursor.isNull(_cursorIndexOfMyState)) {
                  _tmpMyState = null;
                } else {
                  // Integer fields such as MyState stay null when the column is NULL, so callers
                  // can tell an unset state from state 0.
                  _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
                }
                _tmpCampaign.setMyState(_tmpMyState);
                final Integer _tmpNoteCount;
                if (cursor.isNull(_cursorIndexOfNoteCount)) {
                  _tmpNoteCount = null;
                } else {
                  _tmpNoteCount = cursor.getInt(_cursorIndexOfNoteCount);
                }
                _tmpCampaign.setNoteCount(_tmpNoteCount);
                final String _tmpRecordTimeStamp;
                if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
                }
                _tmpCampaign.setRecordTimeStamp(_tmpRecordTimeStamp);
                final String _tmpRetrievalTimeStamp;
                if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                }
                _tmpCampaign.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final String _tmpStartDate;
                if (cursor.isNull(_cursorIndexOfStartDate)) {
                  _tmpStartDate = null;
                } else {
                  _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
                }
                _tmpCampaign.setStartDate(_tmpStartDate);
                final Integer _tmpStatus;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpCampaign.setStatus(_tmpStatus);
              }
              // Looks the list up again by this row's campaign_ID, so rows with equal ids receive
              // the same list instance.
              final ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection = _collectionworkflowStates.get(cursor.getString(_cursorIndexOfCampaignID));
              final ArrayList<WorkflowStateModel> _tmpWorkflowStates;
              // The key pass put every row's campaign_ID in the map, so this branch only guards
              // against a missing entry and keeps the item's list non-null.
              if (_tmpWorkflowStatesCollection != null) {
                _tmpWorkflowStates = _tmpWorkflowStatesCollection;
              } else {
                _tmpWorkflowStates = new ArrayList<WorkflowStateModel>();
              }
              // The item keeps the map's list object itself, so the states added by the fetch are
              // visible through it without copying.
              _item = new CampaignWithNotes(_tmpCampaign,_tmpWorkflowStates);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }).asPagingSourceFactory().invoke();
  }

  /**
   * Blocking lookup of one campaign by campaign_ID on the calling thread. It returns null when no
   * row matches. When several rows share the id, only the first row is mapped, though the key pass
   * has already loaded states for all of them. assertNotSuspendingTransaction makes Room throw if
   * this blocking call is made from inside a suspending transaction's context.
   */
  @Override
  public CampaignWithNotes getCampaign(final String campaignID) {
    final String _sql = "SELECT * FROM campaigns WHERE campaign_ID = ?";
    // The second argument is the placeholder count and must equal the one ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (campaignID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignID);
    }
    __db.assertNotSuspendingTransaction();
    // true lets DBUtil substitute an in-memory copy of the cursor; null means no cancellation
    // signal. The cursor is closed in finally whichever one is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfActualCost = CursorUtil.getColumnIndexOrThrow(_cursor, "ActualCost");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
      final int _cursorIndexOfBudgetedCost = CursorUtil.getColumnIndexOrThrow(_cursor, "BudgetedCost");
      final int _cursorIndexOfCampaignID = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_ID");
      final int _cursorIndexOfCampaignID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignID");
      final int _cursorIndexOfCampaignStatusID = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignStatus_ID");
      final int _cursorIndexOfCampaignStatusID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignStatusID");
      final int _cursorIndexOfCampaignTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignType_ID");
      final int _cursorIndexOfCampaignTypeID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignTypeID");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
      final int _cursorIndexOfCreatedByID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedByID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfDefaultEmailTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultEmailTemplate_ID");
      final int _cursorIndexOfDefaultEmailTemplateID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultEmailTemplateID");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EndDate");
      final int _cursorIndexOfExpectedResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpectedResponse");
      final int _cursorIndexOfExpectedRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpectedRevenue");
      final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
      final int _cursorIndexOfLastUpdatedByID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedByID");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
      final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final ArrayMap<String, ArrayList<WorkflowStateModel>> _collectionworkflowStates = new ArrayMap<String, ArrayList<WorkflowStateModel>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfCampaignID);
        ArrayList<WorkflowStateModel> _tmpRelation = _collectionworkflowStates.get(_tmpKey);
        if (_tmpRelation == null) {
          _tmpRelation = new ArrayList<WorkflowStateModel>();
          _collectionworkflowStates.put(_tmpKey, _tmpRelation);
        }
      }
      // Leaves the cursor before the first row after the key pass. moveToFirst below then
      // positions on row 0 directly.
      _cursor.moveToPosition(-1);
      // Runs before any model is built, so the list attached below is already filled.
      __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_collectionworkflowStates);
      final CampaignWithNotes _result;
      // Decides the result: no row gives null, otherwise only row 0 is mapped.
      if(_cursor.moveToFirst()) {
        final CampaignModel _tmpCampaign;
        // Uses the same all-NULL rule as the paged mapping: a matched row with every column NULL
        // produces an item whose campaign is null.
        final boolean _tmp = _cursor.isNull(_cursorIndexOfActualCost) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfBudgetedCost) && _cursor.isNull(_cursorIndexOfCampaignID) && _cursor.isNull(_cursorIndexOfCampaignID_) && _cursor.isNull(_cursorIndexOfCampaignStatusID) && _cursor.isNull(_cursorIndexOfCampaignStatusID_) && _cursor.isNull(_cursorIndexOfCampaignTypeID) && _cursor.isNull(_cursorIndexOfCampaignTypeID_) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfCreatedByID_) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDefaultEmailTemplateID) && _cursor.isNull(_cursorIndexOfDefaultEmailTemplateID_) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfExpectedResponse) && _cursor.isNull(_cursorIndexOfExpectedRevenue) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfLastUpdatedByID_) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStatus);
        if (_tmp) {
          _tmpCampaign = null;
        } else {
          // Setters run in the same order as the insertion column list, which makes each read easy
          // to check against its bind position.
          _tmpCampaign = new CampaignModel();
          final Double _tmpActualCost;
          if (_cursor.isNull(_cursorIndexOfActualCost)) {
            _tmpActualCost = null;
          } else {
            _tmpActualCost = _cursor.getDouble(_cursorIndexOfActualCost);
          }
          _tmpCampaign.setActualCost(_tmpActualCost);
          final Integer _tmpAttachments;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpAttachments = null;
          } else {
            _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
          }
          _tmpCampaign.setAttachments(_tmpAttachments);
          final Double _tmpBudgetedCost;
          if (_cursor.isNull(_cursorIndexOfBudgetedCost)) {
            _tmpBudgetedCost = null;
          } else {
            _tmpBudgetedCost = _cursor.getDouble(_cursorIndexOfBudgetedCost);
          }
          _tmpCampaign.setBudgetedCost(_tmpBudgetedCost);
          final String _tmpCampaign_ID;
          if (_cursor.isNull(_cursorIndexOfCampaignID)) {
            _tmpCampaign_ID = null;
          } else {
            _tmpCampaign_ID = _cursor.getString(_cursorIndexOfCampaignID);
          }
          _tmpCampaign.setCampaign_ID(_tmpCampaign_ID);
          final String _tmpCampaignID;
          if (_cursor.isNull(_cursorIndexOfCampaignID_)) {
            _tmpCampaignID = null;
          } else {
            _tmpCampaignID = _cursor.getString(_cursorIndexOfCampaignID_);
          }
          _tmpCampaign.setCampaignID(_tmpCampaignID);
          final String _tmpCampaignStatus_ID;
          if (_cursor.isNull(_cursorIndexOfCampaignStatusID)) {
            _tmpCampaignStatus_ID = null;
          } else {
            _tmpCampaignStatus_ID = _cursor.getString(_cursorIndexOfCampaignStatusID);
          }
          _tmpCampaign.setCampaignStatus_ID(_tmpCampaignStatus_ID);
          final String _tmpCampaignStatusID;
          if (_cursor.isNull(_cursorIndexOfCampaignStatusID_)) {
            _tmpCampaignStatusID = null;
          } else {
            _tmpCampaignStatusID = _cursor.getString(_cursorIndexOfCampaignStatusID_);
          }
          _tmpCampaign.setCampaignStatusID(_tmpCampaignStatusID);
          final String _tmpCampaignType_ID;
          if (_cursor.isNull(_cursorIndexOfCampaignTypeID)) {
            _tmpCampaignType_ID = null;
          } else {
            _tmpCampaignType_ID = _cursor.getString(_cursorIndexOfCampaignTypeID);
          }
          _tmpCampaign.setCampaignType_ID(_tmpCampaignType_ID);
          final String _tmpCampaignTypeID;
          if (_cursor.isNull(_cursorIndexOfCampaignTypeID_)) {
            _tmpCampaignTypeID = null;
          } else {
            _tmpCampaignTypeID = _cursor.getString(_cursorIndexOfCampaignTypeID_);
          }
          _tmpCampaign.setCampaignTypeID(_tmpCampaignTypeID);
          final String _tmpCreatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
            _tmpCreatedBy_ID = null;
          } else {
            _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
          }
          _tmpCampaign.setCreatedBy_ID(_tmpCreatedBy_ID);
          final String _tmpCreatedByID;
          if (_cursor.isNull(_cursorIndexOfCreatedByID_)) {
            _tmpCreatedByID = null;
          } else {
            _tmpCreatedByID = _cursor.getString(_cursorIndexOfCreatedByID_);
          }
          _tmpCampaign.setCreatedByID(_tmpCreatedByID);
          final String _tmpCreatedOn;
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          }
          _tmpCampaign.setCreatedOn(_tmpCreatedOn);
          final String _tmpDefaultEmailTemplate_ID;
          if (_cursor.isNull(_cursorIndexOfDefaultEmailTemplateID)) {
            _tmpDefaultEmailTemplate_ID = null;
          } else {
            _tmpDefaultEmailTemplate_ID = _cursor.getString(_cursorIndexOfDefaultEmailTemplateID);
          }
          _tmpCampaign.setDefaultEmailTemplate_ID(_tmpDefaultEmailTemplate_ID);
          final String _tmpDefaultEmailTemplateID;
          if (_cursor.isNull(_cursorIndexOfDefaultEmailTemplateID_)) {
            _tmpDefaultEmailTemplateID = null;
          } else {
            _tmpDefaultEmailTemplateID = _cursor.getString(_cursorIndexOfDefaultEmailTemplateID_);
          }
          _tmpCampaign.setDefaultEmailTemplateID(_tmpDefaultEmailTemplateID);
          final String _tmpEndDate;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
          }
          _tmpCampaign.setEndDate(_tmpEndDate);
          final Double _tmpExpectedResponse;
          if (_cursor.isNull(_cursorIndexOfExpectedResponse)) {
            _tmpExpectedResponse = null;
          } else {
            _tmpExpectedResponse = _cursor.getDouble(_cursorIndexOfExpectedResponse);
          }
          _tmpCampaign.setExpectedResponse(_tmpExpectedResponse);
          final Double _tmpExpectedRevenue;
          if (_cursor.isNull(_cursorIndexOfExpectedRevenue)) {
            _tmpExpectedRevenue = null;
          } else {
            _tmpExpectedRevenue = _cursor.getDouble(_cursorIndexOfExpectedRevenue);
          }
          _tmpCampaign.setExpectedRevenue(_tmpExpectedRevenue);
          final Integer _tmpFollowUpCount;
          if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
            _tmpFollowUpCount = null;
          } else {
            _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
          }
          _tmpCampaign.setFollowUpCount(_tmpFollowUpCount);
          final String _tmpLastUpdated;
          if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
            _tmpLastUpdated = null;
          } else {
            _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
          }
          _tmpCampaign.setLastUpdated(_tmpLastUpdated);
          final String _tmpLastUpdatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
            _tmpLastUpdatedBy_ID = null;
          } else {
            _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
          }
          _tmpCampaign.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
          final String _tmpLastUpdatedByID;
          if (_cursor.isNull(_cursorIndexOfLastUpdatedByID_)) {
            _tmpLastUpdatedByID = null;
          } else {
            _tmpLastUpdatedByID = _cursor.getString(_cursorIndexOfLastUpdatedByID_);
          }
          _tmpCampaign.setLastUpdatedByID(_tmpLastUpdatedByID);
          final Integer _tmpMyState;
          if (_cursor.isNull(_cursorIndexOfMyState)) {
            _tmpMyState = null;
          } else {
            _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
          }
          _tmpCampaign.setMyState(_tmpMyState);
          final Integer _tmpNoteCount;
          if (_cursor.isNull(_cursorIndexOfNoteCount)) {
            _tmpNoteCount = null;
          } else {
            _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
          }
          _tmpCampaign.setNoteCount(_tmpNoteCount);
          final String _tmpRecordTimeStamp;
          if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
            _tmpRecordTimeStamp = null;
          } else {
            _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
          }
          _tmpCampaign.setRecordTimeStamp(_tmpRecordTimeStamp);
          final String _tmpRetrievalTimeStamp;
          if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
            _tmpRetrievalTimeStamp = null;
          } else {
            _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
          }
          _tmpCampaign.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          _tmpCampaign.setStartDate(_tmpStartDate);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _tmpCampaign.setStatus(_tmpStatus);
        }
        // Keyed by the raw campaign_ID column, so the state list is found even if the campaign
        // itself was set to null.
        final ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection = _collectionworkflowStates.get(_cursor.getString(_cursorIndexOfCampaignID));
        final ArrayList<WorkflowStateModel> _tmpWorkflowStates;
        if (_tmpWorkflowStatesCollection != null) {
          _tmpWorkflowStates = _tmpWorkflowStatesCollection;
        } else {
          _tmpWorkflowStates = new ArrayList<WorkflowStateModel>();
        }
        // Pairs the campaign, possibly null, with its state list. The list is empty when no
        // workflow_states row is linked to this id.
        _result = new CampaignWithNotes(_tmpCampaign,_tmpWorkflowStates);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement. release returns the RoomSQLiteQuery to
      // Room's shared pool, so neither may be used after this block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that reruns the Callable whenever campaigns or workflow_states change while
   * it is observed; false means each rerun is not wrapped in a transaction. The statement is bound
   * once, here, and reused by every rerun, so the id is fixed for the life of this LiveData. A
   * missing row is delivered as null.
   */
  @Override
  public LiveData<CampaignWithNotes> getLiveCampaign(final String campaignID) {
    final String _sql = "SELECT * FROM campaigns WHERE campaign_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (campaignID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignID);
    }
    // Both table names are needed for the same reason as in the paged source. A new workflow state
    // for this campaign must trigger a recompute even when the campaign row is unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"workflow_states","campaigns"}, false, new Callable<CampaignWithNotes>() {
      @Override
      public CampaignWithNotes call() throws Exception {
        // There is no assertNotSuspendingTransaction here because the Callable runs on Room's
        // query executor when the LiveData recomputes, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfActualCost = CursorUtil.getColumnIndexOrThrow(_cursor, "ActualCost");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
          final int _cursorIndexOfBudgetedCost = CursorUtil.getColumnIndexOrThrow(_cursor, "BudgetedCost");
          final int _cursorIndexOfCampaignID = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_ID");
          final int _cursorIndexOfCampaignID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignID");
          final int _cursorIndexOfCampaignStatusID = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignStatus_ID");
          final int _cursorIndexOfCampaignStatusID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignStatusID");
          final int _cursorIndexOfCampaignTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignType_ID");
          final int _cursorIndexOfCampaignTypeID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignTypeID");
          final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
          final int _cursorIndexOfCreatedByID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedByID");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
          final int _cursorIndexOfDefaultEmailTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultEmailTemplate_ID");
          final int _cursorIndexOfDefaultEmailTemplateID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultEmailTemplateID");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EndDate");
          final int _cursorIndexOfExpectedResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpectedResponse");
          final int _cursorIndexOfExpectedRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpectedRevenue");
          final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
          final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
          final int _cursorIndexOfLastUpdatedByID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedByID");
          final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
          final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
          final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
          final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          final ArrayMap<String, ArrayList<WorkflowStateModel>> _collectionworkflowStates = new ArrayMap<String, ArrayList<WorkflowStateModel>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCampaignID);
            ArrayList<WorkflowStateModel> _tmpRelation = _collectionworkflowStates.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<WorkflowStateModel>();
              _collectionworkflowStates.put(_tmpKey, _tmpRelation);
            }
          }
          // Rewinds after the key pass so that moveToFirst starts from a known position on every
          // rerun.
          _cursor.moveToPosition(-1);
          __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_collectionworkflowStates);
          final CampaignWithNotes _result;
          // Each rerun starts from a fresh cursor, so a row deleted since the last run now yields
          // null.
          if(_cursor.moveToFirst()) {
            final CampaignModel _tmpCampaign;
            // Observers see a CampaignWithNotes holding a null campaign when the row exists with
            // every column NULL. They see a null value only when no row matches.
            final boolean _tmp = _cursor.isNull(_cursorIndexOfActualCost) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfBudgetedCost) && _cursor.isNull(_cursorIndexOfCampaignID) && _cursor.isNull(_cursorIndexOfCampaignID_) && _cursor.isNull(_cursorIndexOfCampaignStatusID) && _cursor.isNull(_cursorIndexOfCampaignStatusID_) && _cursor.isNull(_cursorIndexOfCampaignTypeID) && _cursor.isNull(_cursorIndexOfCampaignTypeID_) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfCreatedByID_) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDefaultEmailTemplateID) && _cursor.isNull(_cursorIndexOfDefaultEmailTemplateID_) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfExpectedResponse) && _cursor.isNull(_cursorIndexOfExpectedRevenue) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfLastUpdatedByID_) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStatus);
            if (_tmp) {
              _tmpCampaign = null;
            } else {
              _tmpCampaign = new CampaignModel();
              final Double _tmpActualCost;
              if (_cursor.isNull(_cursorIndexOfActualCost)) {
                _tmpActualCost = null;
              } else {
                _tmpActualCost = _cursor.getDouble(_cursorIndexOfActualCost);
              }
              _tmpCampaign.setActualCost(_tmpActualCost);
              final Integer _tmpAttachments;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
              }
              _tmpCampaign.setAttachments(_tmpAttachments);
              final Double _tmpBudgetedCost;
              if (_cursor.isNull(_cursorIndexOfBudgetedCost)) {
                _tmpBudgetedCost = null;
              } else {
                _tmpBudgetedCost = _cursor.getDouble(_cursorIndexOfBudgetedCost);
              }
              _tmpCampaign.setBudgetedCost(_tmpBudgetedCost);
              final String _tmpCampaign_ID;
              if (_cursor.isNull(_cursorIndexOfCampaignID)) {
                _tmpCampaign_ID = null;
              } else {
                _tmpCampaign_ID = _cursor.getString(_cursorIndexOfCampaignID);
              }
              _tmpCampaign.setCampaign_ID(_tmpCampaign_ID);
              final String _tmpCampaignID;
              if (_cursor.isNull(_cursorIndexOfCampaignID_)) {
                _tmpCampaignID = null;
              } else {
                _tmpCampaignID = _cursor.getString(_cursorIndexOfCampaignID_);
              }
              _tmpCampaign.setCampaignID(_tmpCampaignID);
              final String _tmpCampaignStatus_ID;
              if (_cursor.isNull(_cursorIndexOfCampaignStatusID)) {
                _tmpCampaignStatus_ID = null;
              } else {
                _tmpCampaignStatus_ID = _cursor.getString(_cursorIndexOfCampaignStatusID);
              }
              _tmpCampaign.setCampaignStatus_ID(_tmpCampaignStatus_ID);
              final String _tmpCampaignStatusID;
              if (_cursor.isNull(_cursorIndexOfCampaignStatusID_)) {
                _tmpCampaignStatusID = null;
              } else {
                _tmpCampaignStatusID = _cursor.getString(_cursorIndexOfCampaignStatusID_);
              }
              _tmpCampaign.setCampaignStatusID(_tmpCampaignStatusID);
              final String _tmpCampaignType_ID;
              if (_cursor.isNull(_cursorIndexOfCampaignTypeID)) {
                _tmpCampaignType_ID = null;
              } else {
                _tmpCampaignType_ID = _cursor.getString(_cursorIndexOfCampaignTypeID);
              }
              _tmpCampaign.setCampaignType_ID(_tmpCampaignType_ID);
              final String _tmpCampaignTypeID;
              if (_cursor.isNull(_cursorIndexOfCampaignTypeID_)) {
                _tmpCampaignTypeID = null;
              } else {
                _tmpCampaignTypeID = _cursor.getString(_cursorIndexOfCampaignTypeID_);
              }
              _tmpCampaign.setCampaignTypeID(_tmpCampaignTypeID);
              final String _tmpCreatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
              }
              _tmpCampaign.setCreatedBy_ID(_tmpCreatedBy_ID);
              final String _tmpCreatedByID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID_)) {
                _tmpCreatedByID = null;
              } else {
                _tmpCreatedByID = _cursor.getString(_cursorIndexOfCreatedByID_);
              }
              _tmpCampaign.setCreatedByID(_tmpCreatedByID);
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              _tmpCampaign.setCreatedOn(_tmpCreatedOn);
              final String _tmpDefaultEmailTemplate_ID;
              if (_cursor.isNull(_cursorIndexOfDefaultEmailTemplateID)) {
                _tmpDefaultEmailTemplate_ID = null;
              } else {
                _tmpDefaultEmailTemplate_ID = _cursor.getString(_cursorIndexOfDefaultEmailTemplateID);
              }
              _tmpCampaign.setDefaultEmailTemplate_ID(_tmpDefaultEmailTemplate_ID);
              final String _tmpDefaultEmailTemplateID;
              if (_cursor.isNull(_cursorIndexOfDefaultEmailTemplateID_)) {
                _tmpDefaultEmailTemplateID = null;
              } else {
                _tmpDefaultEmailTemplateID = _cursor.getString(_cursorIndexOfDefaultEmailTemplateID_);
              }
              _tmpCampaign.setDefaultEmailTemplateID(_tmpDefaultEmailTemplateID);
              final String _tmpEndDate;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmpEndDate = null;
              } else {
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
              }
              _tmpCampaign.setEndDate(_tmpEndDate);
              final Double _tmpExpectedResponse;
              if (_cursor.isNull(_cursorIndexOfExpectedResponse)) {
                _tmpExpectedResponse = null;
              } else {
                _tmpExpectedResponse = _cursor.getDouble(_cursorIndexOfExpectedResponse);
              }
              _tmpCampaign.setExpectedResponse(_tmpExpectedResponse);
              final Double _tmpExpectedRevenue;
              if (_cursor.isNull(_cursorIndexOfExpectedRevenue)) {
                _tmpExpectedRevenue = null;
              } else {
                _tmpExpectedRevenue = _cursor.getDouble(_cursorIndexOfExpectedRevenue);
              }
              _tmpCampaign.setExpectedRevenue(_tmpExpectedRevenue);
              final Integer _tmpFollowUpCount;
              if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
                _tmpFollowUpCount = null;
              } else {
                _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
              }
              _tmpCampaign.setFollowUpCount(_tmpFollowUpCount);
              final String _tmpLastUpdated;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
              }
              _tmpCampaign.setLastUpdated(_tmpLastUpdated);
              final String _tmpLastUpdatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                _tmpLastUpdatedBy_ID = null;
              } else {
                _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
              }
              _tmpCampaign.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
              final String _tmpLastUpdatedByID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedByID_)) {
                _tmpLastUpdatedByID = null;
              } else {
                _tmpLastUpdatedByID = _cursor.getString(_cursorIndexOfLastUpdatedByID_);
              }
              _tmpCampaign.setLastUpdatedByID(_tmpLastUpdatedByID);
              final Integer _tmpMyState;
              if (_cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
              }
              _tmpCampaign.setMyState(_tmpMyState);
              final Integer _tmpNoteCount;
              if (_cursor.isNull(_cursorIndexOfNoteCount)) {
                _tmpNoteCount = null;
              } else {
                _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
              }
              _tmpCampaign.setNoteCount(_tmpNoteCount);
              final String _tmpRecordTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
              }
              _tmpCampaign.setRecordTimeStamp(_tmpRecordTimeStamp);
              final String _tmpRetrievalTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              _tmpCampaign.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final String _tmpStartDate;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmpStartDate = null;
              } else {
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              }
              _tmpCampaign.setStartDate(_tmpStartDate);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpCampaign.setStatus(_tmpStatus);
            }
            // The list comes from this run's map. States from an earlier run are not carried over,
            // since the map is rebuilt each time.
            final ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection = _collectionworkflowStates.get(_cursor.getString(_cursorIndexOfCampaignID));
            final ArrayList<WorkflowStateModel> _tmpWorkflowStates;
            if (_tmpWorkflowStatesCollection != null) {
              _tmpWorkflowStates = _tmpWorkflowStatesCollection;
            } else {
              _tmpWorkflowStates = new ArrayList<WorkflowStateModel>();
            }
            // Every rerun builds a new CampaignWithNotes, so observers receive a new object after
            // each change to either table.
            _result = new CampaignWithNotes(_tmpCampaign,_tmpWorkflowStates);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays bound because later reruns
          // reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement only when the garbage collector finalizes the Callable. Until
        // then the LiveData may recompute at any time and needs the bound query.
        _statement.release();
      }
    });
  }

  /**
   * Suspend variant of the single-campaign lookup. false tells CoroutinesRoom not to wrap the read
   * in a transaction. Unlike the LiveData variant, the statement is used for exactly one run and
   * released in finally. No matching row yields null; with several matches only the first is
   * mapped.
   */
  @Override
  public Object getItem(final String id, final Continuation<? super CampaignWithNotes> continuation) {
    final String _sql = "SELECT * FROM campaigns WHERE campaign_ID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal is passed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CampaignWithNotes>() {
      @Override
      public CampaignWithNotes call() throws Exception {
        // Runs inside the Callable that CoroutinesRoom executes, so the cursor work happens on
        // Room's coroutine dispatcher rather than directly in the caller's frame.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfActualCost = CursorUtil.getColumnIndexOrThrow(_cursor, "ActualCost");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
          final int _cursorIndexOfBudgetedCost = CursorUtil.getColumnIndexOrThrow(_cursor, "BudgetedCost");
          final int _cursorIndexOfCampaignID = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_ID");
          final int _cursorIndexOfCampaignID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignID");
          final int _cursorIndexOfCampaignStatusID = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignStatus_ID");
          final int _cursorIndexOfCampaignStatusID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignStatusID");
          final int _cursorIndexOfCampaignTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignType_ID");
          final int _cursorIndexOfCampaignTypeID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignTypeID");
          final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
          final int _cursorIndexOfCreatedByID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedByID");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
          final int _cursorIndexOfDefaultEmailTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultEmailTemplate_ID");
          final int _cursorIndexOfDefaultEmailTemplateID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultEmailTemplateID");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EndDate");
          final int _cursorIndexOfExpectedResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpectedResponse");
          final int _cursorIndexOfExpectedRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpectedRevenue");
          final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
          final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
          final int _cursorIndexOfLastUpdatedByID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedByID");
          final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
          final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
          final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
          final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          // Rebuilt for each call, as in the other single-row readers. With one matching row it
          // holds a single key.
          final ArrayMap<String, ArrayList<WorkflowStateModel>> _collectionworkflowStates = new ArrayMap<String, ArrayList<WorkflowStateModel>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCampaignID);
            ArrayList<WorkflowStateModel> _tmpRelation = _collectionworkflowStates.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<WorkflowStateModel>();
              _collectionworkflowStates.put(_tmpKey, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          // Issues the workflow_states query for the collected key before the row is mapped. For
          // an id with no row the map is empty, and the fetch returns at once without querying.
          __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_collectionworkflowStates);
          final CampaignWithNotes _result;
          // Only row 0 is mapped; the result stays null when the id has no row.
          if(_cursor.moveToFirst()) {
            final CampaignModel _tmpCampaign;
            // If the row exists, the caller always gets a non-null CampaignWithNotes, though its
            // campaign may be null under the all-NULL rule.
            final boolean _tmp = _cursor.isNull(_cursorIndexOfActualCost) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfBudgetedCost) && _cursor.isNull(_cursorIndexOfCampaignID) && _cursor.isNull(_cursorIndexOfCampaignID_) && _cursor.isNull(_cursorIndexOfCampaignStatusID) && _cursor.isNull(_cursorIndexOfCampaignStatusID_) && _cursor.isNull(_cursorIndexOfCampaignTypeID) && _cursor.isNull(_cursorIndexOfCampaignTypeID_) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfCreatedByID_) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDefaultEmailTemplateID) && _cursor.isNull(_cursorIndexOfDefaultEmailTemplateID_) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfExpectedResponse) && _cursor.isNull(_cursorIndexOfExpectedRevenue) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfLastUpdatedByID_) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStatus);
            if (_tmp) {
              _tmpCampaign = null;
            } else {
              _tmpCampaign = new CampaignModel();
              final Double _tmpActualCost;
              if (_cursor.isNull(_cursorIndexOfActualCost)) {
                _tmpActualCost = null;
              } else {
                _tmpActualCost = _cursor.getDouble(_cursorIndexOfActualCost);
              }
              _tmpCampaign.setActualCost(_tmpActualCost);
              final Integer _tmpAttachments;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
              }
              _tmpCampaign.setAttachments(_tmpAttachments);
              final Double _tmpBudgetedCost;
              if (_cursor.isNull(_cursorIndexOfBudgetedCost)) {
                _tmpBudgetedCost = null;
              } else {
                _tmpBudgetedCost = _cursor.getDouble(_cursorIndexOfBudgetedCost);
              }
              _tmpCampaign.setBudgetedCost(_tmpBudgetedCost);
              final String _tmpCampaign_ID;
              if (_cursor.isNull(_cursorIndexOfCampaignID)) {
                _tmpCampaign_ID = null;
              } else {
                _tmpCampaign_ID = _cursor.getString(_cursorIndexOfCampaignID);
              }
              _tmpCampaign.setCampaign_ID(_tmpCampaign_ID);
              final String _tmpCampaignID;
              if (_cursor.isNull(_cursorIndexOfCampaignID_)) {
                _tmpCampaignID = null;
              } else {
                _tmpCampaignID = _cursor.getString(_cursorIndexOfCampaignID_);
              }
              _tmpCampaign.setCampaignID(_tmpCampaignID);
              final String _tmpCampaignStatus_ID;
              if (_cursor.isNull(_cursorIndexOfCampaignStatusID)) {
                _tmpCampaignStatus_ID = null;
              } else {
                _tmpCampaignStatus_ID = _cursor.getString(_cursorIndexOfCampaignStatusID);
              }
              _tmpCampaign.setCampaignStatus_ID(_tmpCampaignStatus_ID);
              final String _tmpCampaignStatusID;
              if (_cursor.isNull(_cursorIndexOfCampaignStatusID_)) {
                _tmpCampaignStatusID = null;
              } else {
                _tmpCampaignStatusID = _cursor.getString(_cursorIndexOfCampaignStatusID_);
              }
              _tmpCampaign.setCampaignStatusID(_tmpCampaignStatusID);
              final String _tmpCampaignType_ID;
              if (_cursor.isNull(_cursorIndexOfCampaignTypeID)) {
                _tmpCampaignType_ID = null;
              } else {
                _tmpCampaignType_ID = _cursor.getString(_cursorIndexOfCampaignTypeID);
              }
              _tmpCampaign.setCampaignType_ID(_tmpCampaignType_ID);
              final String _tmpCampaignTypeID;
              if (_cursor.isNull(_cursorIndexOfCampaignTypeID_)) {
                _tmpCampaignTypeID = null;
              } else {
                _tmpCampaignTypeID = _cursor.getString(_cursorIndexOfCampaignTypeID_);
              }
              _tmpCampaign.setCampaignTypeID(_tmpCampaignTypeID);
              final String _tmpCreatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
              }
              _tmpCampaign.setCreatedBy_ID(_tmpCreatedBy_ID);
              final String _tmpCreatedByID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID_)) {
                _tmpCreatedByID = null;
              } else {
                _tmpCreatedByID = _cursor.getString(_cursorIndexOfCreatedByID_);
              }
              _tmpCampaign.setCreatedByID(_tmpCreatedByID);
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              _tmpCampaign.setCreatedOn(_tmpCreatedOn);
              final String _tmpDefaultEmailTemplate_ID;
              if (_cursor.isNull(_cursorIndexOfDefaultEmailTemplateID)) {
                _tmpDefaultEmailTemplate_ID = null;
              } else {
                _tmpDefaultEmailTemplate_ID = _cursor.getString(_cursorIndexOfDefaultEmailTemplateID);
              }
              _tmpCampaign.setDefaultEmailTemplate_ID(_tmpDefaultEmailTemplate_ID);
              final String _tmpDefaultEmailTemplateID;
              if (_cursor.isNull(_cursorIndexOfDefaultEmailTemplateID_)) {
                _tmpDefaultEmailTemplateID = null;
              } else {
                _tmpDefaultEmailTemplateID = _cursor.getString(_cursorIndexOfDefaultEmailTemplateID_);
              }
              _tmpCampaign.setDefaultEmailTemplateID(_tmpDefaultEmailTemplateID);
              final String _tmpEndDate;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmpEndDate = null;
              } else {
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
              }
              _tmpCampaign.setEndDate(_tmpEndDate);
              final Double _tmpExpectedResponse;
              if (_cursor.isNull(_cursorIndexOfExpectedResponse)) {
                _tmpExpectedResponse = null;
              } else {
                _tmpExpectedResponse = _cursor.getDouble(_cursorIndexOfExpectedResponse);
              }
              _tmpCampaign.setExpectedResponse(_tmpExpectedResponse);
              final Double _tmpExpectedRevenue;
              if (_cursor.isNull(_cursorIndexOfExpectedRevenue)) {
                _tmpExpectedRevenue = null;
              } else {
                _tmpExpectedRevenue = _cursor.getDouble(_cursorIndexOfExpectedRevenue);
              }
              _tmpCampaign.setExpectedRevenue(_tmpExpectedRevenue);
              final Integer _tmpFollowUpCount;
              if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
                _tmpFollowUpCount = null;
              } else {
                _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
              }
              _tmpCampaign.setFollowUpCount(_tmpFollowUpCount);
              final String _tmpLastUpdated;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
              }
              _tmpCampaign.setLastUpdated(_tmpLastUpdated);
              final String _tmpLastUpdatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                _tmpLastUpdatedBy_ID = null;
              } else {
                _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
              }
              _tmpCampaign.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
              final String _tmpLastUpdatedByID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedByID_)) {
                _tmpLastUpdatedByID = null;
              } else {
                _tmpLastUpdatedByID = _cursor.getString(_cursorIndexOfLastUpdatedByID_);
              }
              _tmpCampaign.setLastUpdatedByID(_tmpLastUpdatedByID);
              final Integer _tmpMyState;
              if (_cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
              }
              _tmpCampaign.setMyState(_tmpMyState);
              final Integer _tmpNoteCount;
              if (_cursor.isNull(_cursorIndexOfNoteCount)) {
                _tmpNoteCount = null;
              } else {
                _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
              }
              _tmpCampaign.setNoteCount(_tmpNoteCount);
              final String _tmpRecordTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
              }
              _tmpCampaign.setRecordTimeStamp(_tmpRecordTimeStamp);
              final String _tmpRetrievalTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              _tmpCampaign.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final String _tmpStartDate;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmpStartDate = null;
              } else {
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              }
              _tmpCampaign.setStartDate(_tmpStartDate);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpCampaign.setStatus(_tmpStatus);
            }
            // Looks up the state list by the same campaign_ID the key pass recorded for row 0.
            final ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection = _collectionworkflowStates.get(_cursor.getString(_cursorIndexOfCampaignID));
            final ArrayList<WorkflowStateModel> _tmpWorkflowStates;
            if (_tmpWorkflowStatesCollection != null) {
              _tmpWorkflowStates = _tmpWorkflowStatesCollection;
            } else {
              _tmpWorkflowStates = new ArrayList<WorkflowStateModel>();
            }
            _result = new CampaignWithNotes(_tmpCampaign,_tmpWorkflowStates);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run. Unlike the LiveData variant, the suspend variant has no
          // later reruns that need the statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes every campaign whose campaign_ID is in the list, in a transaction on the coroutine
   * write path. The SQL is built per call with one ? per id, so three ids give IN (?,?,?). It is
   * compiled fresh each time instead of through a shared wrapper because the placeholder count
   * changes with the list size.
   */
  @Override
  public Object deleteByIds(final List<String> campaignIDs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM campaigns WHERE campaign_ID IN (");
        // Appends as many comma-separated ? marks as the list has ids. This count must match the
        // bind loop below, which it does because both walk campaignIDs.
        StringUtil.appendPlaceholders(_stringBuilder, campaignIDs.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds in list order from position 1. A null id binds NULL, which IN never matches, so
        // that entry removes nothing while the other ids still apply. A repeated id matches the
        // same rows and they are deleted once.
        for (String _item : campaignIDs) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Compilation and binding happen before the transaction. Only the delete itself runs
        // inside it, committed by setTransactionSuccessful.
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, as in the other deletes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Reports that this DAO needs no type converters. This matches the mapping code, where every
   * field is a String, Integer or Double read straight from the cursor.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills the lists in _map in place with the workflow_states rows whose linked_entity_id equals a
   * key; keys with no matching rows keep their empty lists. It returns nothing, so callers depend
   * on list sharing: the lists they later attach to CampaignWithNotes are the ones filled here.
   * Every value in _map must be a non-null list, which each key pass ensures.
   */
  private void __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(
      final ArrayMap<String, ArrayList<WorkflowStateModel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means there are no keys to look up, for example a lookup with no rows.
    // Returning here also avoids building an IN clause with zero placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound variables per query, so large key sets are fetched in batches of 999
    if (_map.size() > 999) {
      // The batch map holds references to the outer map's lists, not copies, so states added
      // during a batch land in the caller's lists. With 2,500 keys the loop sends batches of 999,
      // 999 and 502.
      final ArrayMap<String, ArrayList<WorkflowStateModel>> _tmpInnerMap = new ArrayMap<String, ArrayList<WorkflowStateModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // Fixed before the loop. The outer map is not modified while batches are copied out of it.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the ArrayMap by index, moving each key together with its existing
        // list into the batch.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // Each recursive call sees at most 999 keys, so it goes straight to the single-query
          // path below instead of splitting again.
          __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_tmpInnerMap);
          // Clearing drops only the batch's references. The lists already filled remain reachable
          // from the outer map.
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Sends the partial last batch. When the size is an exact multiple of 999, such as 1,998,
      // the counter is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_tmpInnerMap);
      }
      // Stops here so the single-query path below never runs with more than 999 placeholders.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The 19 workflow_states columns are named explicitly and must match the field mapping in the
    // loop below. Adding one requires extending both.
    _stringBuilder.append("SELECT `linked_entity_id`,`entity_type`,`workflowAction`,`workflowType`,`sentTo_ID`,`sentTo`,`notes`,`eventDate`,`submitToOption`,`workflow_ID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`actionBy`,`actionBy_ID` FROM `workflow_states` WHERE `linked_entity_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and nothing else, since the SQL has no other placeholder; 5 keys give 5
    // arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in key-set iteration order, which does not matter for IN. A null key binds NULL and
    // matches nothing, so a campaign with a NULL campaign_ID always ends up with an empty list.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // false asks DBUtil for the cursor as it is, without an in-memory copy, and no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent. The method then
      // returns with every list left empty, and finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "linked_entity_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Resolves the same linked_entity_id column again with the throwing lookup, for the field
      // copied into each model. It equals the key index.
      final int _cursorIndexOfLinkedEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_entity_id");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfWorkflowAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowAction");
      final int _cursorIndexOfWorkflowType = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowType");
      final int _cursorIndexOfSentToID = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTo_ID");
      final int _cursorIndexOfSentTo = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTo");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
      final int _cursorIndexOfSubmitToOption = CursorUtil.getColumnIndexOrThrow(_cursor, "submitToOption");
      final int _cursorIndexOfWorkflowID = CursorUtil.getColumnIndexOrThrow(_cursor, "workflow_ID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "myState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "retrievalTimeStamp");
      final int _cursorIndexOfActionBy = CursorUtil.getColumnIndexOrThrow(_cursor, "actionBy");
      final int _cursorIndexOfActionByID = CursorUtil.getColumnIndexOrThrow(_cursor, "actionBy_ID");
      // With no ORDER BY, each list holds its states in the order SQLite returns them.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key has no list in _map are skipped rather than creating a new entry, so the
        // map never gains keys here.
        final ArrayList<WorkflowStateModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          // Creates a new model per row. Each state row is added to exactly one list, the one for
          // its linked_entity_id.
          final WorkflowStateModel _item_1 = new WorkflowStateModel();
          final String _tmpLinked_entity_id;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityId)) {
            _tmpLinked_entity_id = null;
          } else {
            _tmpLinked_entity_id = _cursor.getString(_cursorIndexOfLinkedEntityId);
          }
          _item_1.setLinked_entity_id(_tmpLinked_entity_id);
          final Integer _tmpEntity_type;
          // entity_type, workflowAction, workflowType, submitToOption and myState are nullable
          // Integers. The isNull check keeps NULL apart from 0.
          if (_cursor.isNull(_cursorIndexOfEntityType)) {
            _tmpEntity_type = null;
          } else {
            _tmpEntity_type = _cursor.getInt(_cursorIndexOfEntityType);
          }
          _item_1.setEntity_type(_tmpEntity_type);
          final Integer _tmpWorkflowAction;
          if (_cursor.isNull(_cursorIndexOfWorkflowAction)) {
            _tmpWorkflowAction = null;
          } else {
            _tmpWorkflowAction = _cursor.getInt(_cursorIndexOfWorkflowAction);
          }
          _item_1.setWorkflowAction(_tmpWorkflowAction);
          final Integer _tmpWorkflowType;
          if (_cursor.isNull(_cursorIndexOfWorkflowType)) {
            _tmpWorkflowType = null;
          } else {
            _tmpWorkflowType = _cursor.getInt(_cursorIndexOfWorkflowType);
          }
          _item_1.setWorkflowType(_tmpWorkflowType);
          final String _tmpSentTo_ID;
          if (_cursor.isNull(_cursorIndexOfSentToID)) {
            _tmpSentTo_ID = null;
          } else {
            _tmpSentTo_ID = _cursor.getString(_cursorIndexOfSentToID);
          }
          _item_1.setSentTo_ID(_tmpSentTo_ID);
          final String _tmpSentTo;
          if (_cursor.isNull(_cursorIndexOfSentTo)) {
            _tmpSentTo = null;
          } else {
            _tmpSentTo = _cursor.getString(_cursorIndexOfSentTo);
          }
          _item_1.setSentTo(_tmpSentTo);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          _item_1.setNotes(_tmpNotes);
          final String _tmpEventDate;
          if (_cursor.isNull(_cursorIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
          }
          _item_1.setEventDate(_tmpEventDate);
          final Integer _tmpSubmitToOption;
          if (_cursor.isNull(_cursorIndexOfSubmitToOption)) {
            _tmpSubmitToOption = null;
          } else {
            _tmpSubmitToOption = _cursor.getInt(_cursorIndexOfSubmitToOption);
          }
          _item_1.setSubmitToOption(_tmpSubmitToOption);
          final String _tmpWorkflow_ID;
          if (_cursor.isNull(_cursorIndexOfWorkflowID)) {
            _tmpWorkflow_ID = null;
          } else {
            _tmpWorkflow_ID = _cursor.getString(_cursorIndexOfWorkflowID);
          }
          _item_1.setWorkflow_ID(_tmpWorkflow_ID);
          final String _tmpCreatedOn;
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          }
          _item_1.setCreatedOn(_tmpCreatedOn);
          final String _tmpCreatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
            _tmpCreatedBy_ID = null;
          } else {
            _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
          }
          _item_1.setCreatedBy_ID(_tmpCreatedBy_ID);
          final String _tmpLastUpdated;
          if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
            _tmpLastUpdated = null;
          } else {
            _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
          }
          _item_1.setLastUpdated(_tmpLastUpdated);
          final String _tmpLastUpdatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
            _tmpLastUpdatedBy_ID = null;
          } else {
            _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
          }
          _item_1.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
          final String _tmpRecordTimeStamp;
          if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
            _tmpRecordTimeStamp = null;
          } else {
            _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
          }
          _item_1.setRecordTimeStamp(_tmpRecordTimeStamp);
          final Integer _tmpMyState;
          if (_cursor.isNull(_cursorIndexOfMyState)) {
            _tmpMyState = null;
          } else {
            _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
          }
          _item_1.setMyState(_tmpMyState);
          final String _tmpRetrievalTimeStamp;
          if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
            _tmpRetrievalTimeStamp = null;
          } else {
            _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
          }
          _item_1.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
          final String _tmpActionBy;
          if (_cursor.isNull(_cursorIndexOfActionBy)) {
            _tmpActionBy = null;
          } else {
            _tmpActionBy = _cursor.getString(_cursorIndexOfActionBy);
          }
          _item_1.setActionBy(_tmpActionBy);
          final String _tmpActionBy_ID;
          if (_cursor.isNull(_cursorIndexOfActionByID)) {
            _tmpActionBy_ID = null;
          } else {
            _tmpActionBy_ID = _cursor.getString(_cursorIndexOfActionByID);
          }
          _item_1.setActionBy_ID(_tmpActionBy_ID);
          // Appends to the list shared with the caller's map, which is how each state reaches the
          // CampaignWithNotes built afterwards.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every exit, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }
}
