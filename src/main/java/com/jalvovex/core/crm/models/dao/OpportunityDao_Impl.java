/*
 * Stores and reads rows of the SQLite table opportunities, and pairs each row with the notes whose
 * owner_ID equals its opportunity_ID. Each write runs as a suspend call inside one database
 * transaction: upserting one model or a list, deleting everything, deleting one id, or deleting a
 * list of ids. Reads come in three shapes: a paged source, an observed LiveData and a one-shot
 * suspend lookup. Each reader first collects opportunity keys from its cursor and loads the
 * matching notes with one batched query through the shared notes helper. It then rewinds the
 * cursor and builds the result objects from the rows and the filled note lists.
 */
package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import com.jalvovex.core.crm.models.OpportunityModel;
import com.jalvovex.core.crm.models.relations.OpportunityWithDetails;
import com.jalvovex.core.crm.models.relations.OpportunityWithNotes;
import com.jalvovex.core.model.auxilary.NoteModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpportunityDao_Impl implements OpportunityDao {
  // The database that every statement, query and transaction in this class runs against. The
  // insertion adapter and both reusable delete statements are built from it in the constructor, so
  // all writes share its connection handling and transaction state.
  private final RoomDatabase __db;

  // Holds the upsert SQL and the binder that copies one OpportunityModel into it. insertAll passes
  // a whole list and insertSingle passes one model, and both use this same adapter.
  private final EntityInsertionAdapter<OpportunityModel> __insertionAdapterOfOpportunityModel;

  // Reusable statement that empties the opportunities table. deleteAll acquires it and must
  // release it again in its finally block, so later callers get the same compiled statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable single-placeholder delete keyed on opportunity_ID. Its one argument is rebound on
  // every deleteOpportunity call before execution, so a value from an earlier call never carries
  // over.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOpportunity;

  // Only builds the three statement holders. Their SQL text comes from each createQuery override
  // and is compiled when a method first acquires the statement, so constructing this class does
  // not touch the database.
  public OpportunityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies both the SQL text and the binder. On insert,
    // EntityInsertionAdapter acquires the compiled statement, calls bind once per entity, executes
    // it, and then releases the statement.
    this.__insertionAdapterOfOpportunityModel = new EntityInsertionAdapter<OpportunityModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert. When a new row collides with a stored row on a unique
        // or primary key, SQLite deletes the stored row and inserts the new one, so re-saving a
        // model overwrites it instead of failing. The column order fixes the placeholder numbers:
        // column k takes bind index k, so Description is 10, Probability is 26 and ProjectID is
        // 47.
        return "INSERT OR REPLACE INTO `opportunities` (`opportunity_ID`,`OpportunityID`,`AssignedToID`,`AssignedTo_ID`,`Attachments`,`ClosedAmount`,`ClosedOn`,`CreatedBy_ID`,`CreatedOn`,`Description`,`FollowUpCount`,`ForecastAmt`,`LastUpdated`,`LastUpdatedBy_ID`,`ExpiresOn`,`LossReason`,`MyState`,`NoteCount`,`OpportunityStage_ID`,`OpportunityStageID`,`OpportunityType_ID`,`OpportunityTypeID`,`OpportunityValue`,`PriorityID`,`Priority_ID`,`Probability`,`ProjectTemplate_ID`,`ProjectTemplateID`,`Prospect_ID`,`ProspectID`,`RecordTimeStamp`,`RetrievalTimeStamp`,`Status`,`TargetDate`,`SalesGoal_ID`,`SalesGoalID`,`Promotion_ID`,`PromotionID`,`NextStep`,`CampaignID`,`Campaign_ID`,`Competition_ID`,`CompetitionID`,`Type`,`DefaultGroup_ID`,`Project_ID`,`ProjectID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per model on a statement that may still hold the previous model's values. For
      // that reason all 47 slots are set on every call, with NULL where a getter returns null, so
      // no value leaks from one row into the next.
      @Override
      public void bind(SupportSQLiteStatement stmt, OpportunityModel value) {
        // Each getter is checked for null first because bindString cannot take a Java null. A null
        // is written as SQL NULL at the same index instead.
        if (value.getOpportunity_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOpportunity_ID());
        }
        // opportunity_ID (index 1) and OpportunityID (index 2) are separate columns, each bound
        // from its own getter. Only opportunity_ID is used by the deletes, the lookups and the
        // notes join in this class.
        if (value.getOpportunityID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOpportunityID());
        }
        if (value.getAssignedToID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssignedToID());
        }
        if (value.getAssignedTo_ID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssignedTo_ID());
        }
        if (value.getAttachments() == null) {
          stmt.bindNull(5);
        } else {
          // Attachments is an Integer on the model and is bound as a 64-bit long. FollowUpCount,
          // MyState, NoteCount, Status and Type are widened the same way, and the readers below
          // read them back with getInt.
          stmt.bindLong(5, value.getAttachments());
        }
        if (value.getClosedAmount() == null) {
          stmt.bindNull(6);
        } else {
          // ClosedAmount, ForecastAmt, OpportunityValue and Probability go in as doubles and come
          // back through getDouble. Values keep only double precision: 0.1, for example, is stored
          // as its nearest binary fraction.
          stmt.bindDouble(6, value.getClosedAmount());
        }
        if (value.getClosedOn() == null) {
          stmt.bindNull(7);
        } else {
          // Dates and timestamps such as ClosedOn, CreatedOn, ExpiresOn and TargetDate are stored
          // as plain text. Nothing in this class parses them or checks their format.
          stmt.bindString(7, value.getClosedOn());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedBy_ID());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedOn());
        }
        // An empty Description is stored as an empty string, which is different from NULL. Only a
        // Java null becomes SQL NULL, so readers see "" and null as different values.
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getFollowUpCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFollowUpCount());
        }
        if (value.getForecastAmt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getForecastAmt());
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
        if (value.getExpiresOn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExpiresOn());
        }
        if (value.getLossReason() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLossReason());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getMyState());
        }
        if (value.getNoteCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getNoteCount());
        }
        // The paired columns with and without an underscore (OpportunityStage_ID and
        // OpportunityStageID, OpportunityType_ID and OpportunityTypeID, PriorityID and
        // Priority_ID, and the others) are each written from their own getter. Nothing here keeps
        // the two members of a pair equal.
        if (value.getOpportunityStage_ID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOpportunityStage_ID());
        }
        if (value.getOpportunityStageID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOpportunityStageID());
        }
        if (value.getOpportunityType_ID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOpportunityType_ID());
        }
        if (value.getOpportunityTypeID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOpportunityTypeID());
        }
        if (value.getOpportunityValue() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getOpportunityValue());
        }
        if (value.getPriorityID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPriorityID());
        }
        if (value.getPriority_ID() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPriority_ID());
        }
        if (value.getProbability() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getProbability());
        }
        if (value.getProjectTemplate_ID() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getProjectTemplate_ID());
        }
        if (value.getProjectTemplateID() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getProjectTemplateID());
        }
        if (value.getProspect_ID() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProspect_ID());
        }
        if (value.getProspectID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getProspectID());
        }
        // RecordTimeStamp and RetrievalTimeStamp are stored as text at indexes 31 and 32. The
        // readers copy them back unchanged, and no code here compares or updates them.
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRecordTimeStamp());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRetrievalTimeStamp());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getStatus());
        }
        if (value.getTargetDate() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTargetDate());
        }
        if (value.getSalesGoal_ID() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSalesGoal_ID());
        }
        if (value.getSalesGoalID() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSalesGoalID());
        }
        if (value.getPromotion_ID() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPromotion_ID());
        }
        if (value.getPromotionID() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getPromotionID());
        }
        if (value.getNextStep() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getNextStep());
        }
        if (value.getCampaignID() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getCampaignID());
        }
        if (value.getCampaign_ID() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCampaign_ID());
        }
        if (value.getCompetition_ID() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getCompetition_ID());
        }
        if (value.getCompetitionID() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCompetitionID());
        }
        if (value.getType() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getType());
        }
        if (value.getDefaultGroup_ID() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getDefaultGroup_ID());
        }
        if (value.getProject_ID() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getProject_ID());
        }
        if (value.getProjectID() == null) {
          stmt.bindNull(47);
        } else {
          // Index 47 is the last placeholder. A new column has to be added in four places:
          // appended to the column list in createQuery, bound here at index 48, and read in all
          // three row readers. Otherwise the indexes shift or the new column is never filled.
          stmt.bindString(47, value.getProjectID());
        }
      }
    };
    // Shares one compiled statement between calls. acquire hands a caller the shared copy when it
    // is free and compiles a separate one when another caller still holds it, so concurrent
    // deleteAll calls do not overwrite each other's statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every opportunity row is removed. This statement changes
        // only the opportunities table; the notes table is not part of it.
        final String _query = "DELETE FROM opportunities";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOpportunity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on opportunity_ID, the same key the readers and the notes join use. If more than
        // one row holds the given value, all of them are removed.
        final String _query = "DELETE FROM opportunities WHERE opportunity_ID = ?";
        return _query;
      }
    };
  }

  // Suspend-style signature: the caller's Continuation comes last, and the Object return carries
  // either the result or a suspension marker. The true flag sends the work to Room's transaction
  // executor. The whole list is written in one transaction, so either every model is upserted or,
  // if one insert throws, none are. An empty list commits an empty transaction.
  @Override
  public Object insertAll(final List<OpportunityModel> opportunities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // These three calls must stay in this order. endTransaction in the finally block commits
        // only if setTransactionSuccessful ran first; otherwise it rolls back every insert made
        // since beginTransaction.
        __db.beginTransaction();
        try {
          // Models are written in list order. With OR REPLACE, if two models in the list collide
          // on a unique key, the later one wins: [A(Description=old), B(Description=new)] with the
          // same key leaves one row with Description new.
          __insertionAdapterOfOpportunityModel.insert(opportunities);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function that returns Unit must produce.
          // CoroutinesRoom resumes the caller's continuation with it once the transaction has been
          // committed.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transaction pattern as insertAll, for one model. If binding or executing fails, nothing
  // is committed, and the exception reaches the suspended caller.
  @Override
  public Object insertSingle(final OpportunityModel opportunityModel,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOpportunityModel.insert(opportunityModel);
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
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction, so it goes back to the shared slot even when executeUpdateDelete throws.
        // If it were never released, every later deleteAll would have to compile a new statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed, but that count is discarded.
          // Callers learn only that the call finished, not whether any rows existed.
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

  @Override
  public Object deleteOpportunity(final String opportunityID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOpportunity.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL. Since opportunity_ID = NULL is never true in SQL, a null
        // argument deletes nothing; it does not remove rows whose id is null.
        if (opportunityID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, opportunityID);
        }
        // Binding happens before the transaction opens; only the execution runs inside it. release
        // in the finally block resets the shared slot for the next caller.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement is not handed to another caller
          // while this transaction is still open.
          __preparedStmtOfDeleteOpportunity.release(_stmt);
        }
      }
    }, continuation);
  }

  // Pages every opportunity together with its notes. The SQL has no ORDER BY, so which rows land
  // on a page follows SQLite's natural row order. The limit-offset source wraps the query with
  // LIMIT and OFFSET for each page: a page of 20 starting at offset 40 reads the 41st to 60th
  // rows.
  @Override
  public PagingSource<Integer, OpportunityWithNotes> getOpportunities() {
    final String _sql = "SELECT * FROM opportunities";
    // Takes no bind arguments. This query object is captured by the factory and given to every
    // data source the factory creates, including the new ones built after an invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The older DataSource.Factory is turned into a PagingSource factory and invoked once, so each
    // call returns a fresh PagingSource. After invalidation, Paging has to obtain a new source,
    // which means calling this method again.
    return new DataSource.Factory<Integer, OpportunityWithNotes>() {
      @Override
      public LimitOffsetDataSource<OpportunityWithNotes> create() {
        // Because both notes and opportunities are listed, the source is invalidated when either
        // table changes, so editing a note refreshes the pages that show it. The true argument
        // runs each page load in a transaction, so the page's rows and their notes come from one
        // consistent state.
        return new LimitOffsetDataSource<OpportunityWithNotes>(__db, _statement, true, false, "notes","opportunities") {
          @Override
          @NonNull
          protected List<OpportunityWithNotes> convertRows(@NonNull final Cursor cursor) {
            // Column positions are looked up by name once per page, not once per row.
            // getColumnIndexOrThrow fails at once if the table lacks a column the reader expects,
            // for example after a schema change that this class has not been updated for.
            final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(cursor, "opportunity_ID");
            final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(cursor, "OpportunityID");
            final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedToID");
            final int _cursorIndexOfAssignedToID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedTo_ID");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "Attachments");
            final int _cursorIndexOfClosedamount = CursorUtil.getColumnIndexOrThrow(cursor, "ClosedAmount");
            final int _cursorIndexOfClosedOn = CursorUtil.getColumnIndexOrThrow(cursor, "ClosedOn");
            final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(cursor, "FollowUpCount");
            final int _cursorIndexOfForecastamt = CursorUtil.getColumnIndexOrThrow(cursor, "ForecastAmt");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedById = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfExpiresOn = CursorUtil.getColumnIndexOrThrow(cursor, "ExpiresOn");
            final int _cursorIndexOfLossReason = CursorUtil.getColumnIndexOrThrow(cursor, "LossReason");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(cursor, "NoteCount");
            final int _cursorIndexOfOpportunityStageId = CursorUtil.getColumnIndexOrThrow(cursor, "OpportunityStage_ID");
            final int _cursorIndexOfOpportunityStageID = CursorUtil.getColumnIndexOrThrow(cursor, "OpportunityStageID");
            final int _cursorIndexOfOpportunityTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "OpportunityType_ID");
            final int _cursorIndexOfOpportunityTypeID = CursorUtil.getColumnIndexOrThrow(cursor, "OpportunityTypeID");
            final int _cursorIndexOfOpportunityvalue = CursorUtil.getColumnIndexOrThrow(cursor, "OpportunityValue");
            final int _cursorIndexOfPriorityID = CursorUtil.getColumnIndexOrThrow(cursor, "PriorityID");
            final int _cursorIndexOfPriorityId = CursorUtil.getColumnIndexOrThrow(cursor, "Priority_ID");
            final int _cursorIndexOfProbability = CursorUtil.getColumnIndexOrThrow(cursor, "Probability");
            final int _cursorIndexOfProjectTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "ProjectTemplate_ID");
            final int _cursorIndexOfProjectTemplateID = CursorUtil.getColumnIndexOrThrow(cursor, "ProjectTemplateID");
            final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(cursor, "Prospect_ID");
            final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(cursor, "ProspectID");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
            final int _cursorIndexOfTargetDate = CursorUtil.getColumnIndexOrThrow(cursor, "TargetDate");
            final int _cursorIndexOfSalesGoalId = CursorUtil.getColumnIndexOrThrow(cursor, "SalesGoal_ID");
            final int _cursorIndexOfSalesGoalID = CursorUtil.getColumnIndexOrThrow(cursor, "SalesGoalID");
            final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(cursor, "Promotion_ID");
            final int _cursorIndexOfPromotionID = CursorUtil.getColumnIndexOrThrow(cursor, "PromotionID");
            final int _cursorIndexOfNextStep = CursorUtil.getColumnIndexOrThrow(cursor, "NextStep");
            final int _cursorIndexOfCampaignID = CursorUtil.getColumnIndexOrThrow(cursor, "CampaignID");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(cursor, "Campaign_ID");
            final int _cursorIndexOfCompetitionId = CursorUtil.getColumnIndexOrThrow(cursor, "Competition_ID");
            final int _cursorIndexOfCompetitionID = CursorUtil.getColumnIndexOrThrow(cursor, "CompetitionID");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            final int _cursorIndexOfDefaultGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "DefaultGroup_ID");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(cursor, "Project_ID");
            final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(cursor, "ProjectID");
            // First pass: create one empty list for each distinct opportunity_ID on the page.
            // These lists are the targets the notes helper fills in place before any result item
            // is built.
            final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
            while (cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = cursor.getString(_cursorIndexOfOpportunityId);
              // A key is added only when it is missing, so duplicate ids on a page share one list.
              // Two rows with id x both end up holding the same list object and the same notes.
              if (_collectionNotes.get(_tmpKey) == null) {
                _collectionNotes.put(_tmpKey, new ArrayList<NoteModel>());
              }
            }
            // Moves the cursor back to before the first row. Without this, the second loop's first
            // moveToNext would return false, because the first pass left the cursor past the end,
            // and the page would come back empty.
            cursor.moveToPosition(-1);
            // Fills the lists with one batched notes query. It must run between the two passes:
            // the first pass supplies the keys, and the second pass reads the lists this call
            // fills.
            __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
            // Sized to the page's row count because every row adds exactly one item, including a
            // row whose model turns out to be null.
            final List<OpportunityWithNotes> _result = new ArrayList<OpportunityWithNotes>(cursor.getCount());
            while (cursor.moveToNext()) {
              final OpportunityModel _tmpOpportunityModel;
              // A row with every column null yields no model
              if (!(cursor.isNull(_cursorIndexOfOpportunityId) && cursor.isNull(_cursorIndexOfOpportunityID) && cursor.isNull(_cursorIndexOfAssignedToID) && cursor.isNull(_cursorIndexOfAssignedToID_1) && cursor.isNull(_cursorIndexOfAttachments) && cursor.isNull(_cursorIndexOfClosedamount) && cursor.isNull(_cursorIndexOfClosedOn) && cursor.isNull(_cursorIndexOfCreatedById) && cursor.isNull(_cursorIndexOfCreatedOn) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfFollowUpCount) && cursor.isNull(_cursorIndexOfForecastamt) && cursor.isNull(_cursorIndexOfLastUpdated) && cursor.isNull(_cursorIndexOfLastUpdatedById) && cursor.isNull(_cursorIndexOfExpiresOn) && cursor.isNull(_cursorIndexOfLossReason) && cursor.isNull(_cursorIndexOfMyState) && cursor.isNull(_cursorIndexOfNoteCount) && cursor.isNull(_cursorIndexOfOpportunityStageId) && cursor.isNull(_cursorIndexOfOpportunityStageID) && cursor.isNull(_cursorIndexOfOpportunityTypeId) && cursor.isNull(_cursorIndexOfOpportunityTypeID) && cursor.isNull(_cursorIndexOfOpportunityvalue) && cursor.isNull(_cursorIndexOfPriorityID) && cursor.isNull(_cursorIndexOfPriorityId) && cursor.isNull(_cursorIndexOfProbability) && cursor.isNull(_cursorIndexOfProjectTemplateId) && cursor.isNull(_cursorIndexOfProjectTemplateID) && cursor.isNull(_cursorIndexOfProspectId) && cursor.isNull(_cursorIndexOfProspectID) && cursor.isNull(_cursorIndexOfRecordTimeStamp) && cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && cursor.isNull(_cursorIndexOfStatus) && cursor.isNull(_cursorIndexOfTargetDate) && cursor.isNull(_cursorIndexOfSalesGoalId) && cursor.isNull(_cursorIndexOfSalesGoalID) && cursor.isNull(_cursorIndexOfPromotionId) && cursor.isNull(_cursorIndexOfPromotionID) && cursor.isNull(_cursorIndexOfNextStep) && cursor.isNull(_cursorIndexOfCampaignID) && cursor.isNull(_cursorIndexOfCampaignId) && cursor.isNull(_cursorIndexOfCompetitionId) && cursor.isNull(_cursorIndexOfCompetitionID) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfDefaultGroupId) && cursor.isNull(_cursorIndexOfProjectId) && cursor.isNull(_cursorIndexOfProjectID))) {
                // Each column is copied through a null check so that SQL NULL becomes a Java null.
                // Without the check, getInt or getDouble would report NULL as 0 or 0.0.
                _tmpOpportunityModel = new OpportunityModel();
                final String _tmpOpportunity_ID;
                // opportunity_ID is read twice per row: here for the model, and again after the
                // model is built, to pick the row's notes list.
                if (cursor.isNull(_cursorIndexOfOpportunityId)) {
                  _tmpOpportunity_ID = null;
                } else {
                  _tmpOpportunity_ID = cursor.getString(_cursorIndexOfOpportunityId);
                }
                _tmpOpportunityModel.setOpportunity_ID(_tmpOpportunity_ID);
                final String _tmpOpportunityID;
                if (cursor.isNull(_cursorIndexOfOpportunityID)) {
                  _tmpOpportunityID = null;
                } else {
                  _tmpOpportunityID = cursor.getString(_cursorIndexOfOpportunityID);
                }
                _tmpOpportunityModel.setOpportunityID(_tmpOpportunityID);
                final String _tmpAssignedToID;
                if (cursor.isNull(_cursorIndexOfAssignedToID)) {
                  _tmpAssignedToID = null;
                } else {
                  _tmpAssignedToID = cursor.getString(_cursorIndexOfAssignedToID);
                }
                _tmpOpportunityModel.setAssignedToID(_tmpAssignedToID);
                final String _tmpAssignedTo_ID;
                if (cursor.isNull(_cursorIndexOfAssignedToID_1)) {
                  _tmpAssignedTo_ID = null;
                } else {
                  _tmpAssignedTo_ID = cursor.getString(_cursorIndexOfAssignedToID_1);
                }
                _tmpOpportunityModel.setAssignedTo_ID(_tmpAssignedTo_ID);
                final Integer _tmpAttachments;
                if (cursor.isNull(_cursorIndexOfAttachments)) {
                  _tmpAttachments = null;
                } else {
                  _tmpAttachments = cursor.getInt(_cursorIndexOfAttachments);
                }
                _tmpOpportunityModel.setAttachments(_tmpAttachments);
                final Double _tmpClosedAmount;
                if (cursor.isNull(_cursorIndexOfClosedamount)) {
                  _tmpClosedAmount = null;
                } else {
                  _tmpClosedAmount = cursor.getDouble(_cursorIndexOfClosedamount);
                }
                _tmpOpportunityModel.setClosedAmount(_tmpClosedAmount);
                final String _tmpClosedOn;
                if (cursor.isNull(_cursorIndexOfClosedOn)) {
                  _tmpClosedOn = null;
                } else {
                  _tmpClosedOn = cursor.getString(_cursorIndexOfClosedOn);
                }
                _tmpOpportunityModel.setClosedOn(_tmpClosedOn);
                final String _tmpCreatedBy_ID;
                if (cursor.isNull(_cursorIndexOfCreatedById)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedById);
                }
                _tmpOpportunityModel.setCreatedBy_ID(_tmpCreatedBy_ID);
                final String _tmpCreatedOn;
                if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                }
                _tmpOpportunityModel.setCreatedOn(_tmpCreatedOn);
                final String _tmpDescription;
                if (cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                }
                _tmpOpportunityModel.setDescription(_tmpDescription);
                final Integer _tmpFollowUpCount;
                if (cursor.isNull(_cursorIndexOfFollowUpCount)) {
                  _tmpFollowUpCount = null;
                } else {
                  _tmpFollowUpCount = cursor.getInt(_cursorIndexOfFollowUpCount);
                }
                _tmpOpportunityModel.setFollowUpCount(_tmpFollowUpCount);
                final Double _tmpForecastamt;
                if (cursor.isNull(_cursorIndexOfForecastamt)) {
                  _tmpForecastamt = null;
                } else {
                  _tmpForecastamt = cursor.getDouble(_cursorIndexOfForecastamt);
                }
                _tmpOpportunityModel.setForecastAmt(_tmpForecastamt);
                final String _tmpLastUpdated;
                if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                  _tmpLastUpdated = null;
                } else {
                  _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
                }
                _tmpOpportunityModel.setLastUpdated(_tmpLastUpdated);
                final String _tmpLastUpdatedBy_ID;
                if (cursor.isNull(_cursorIndexOfLastUpdatedById)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedById);
                }
                _tmpOpportunityModel.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final String _tmpExpiresOn;
                if (cursor.isNull(_cursorIndexOfExpiresOn)) {
                  _tmpExpiresOn = null;
                } else {
                  _tmpExpiresOn = cursor.getString(_cursorIndexOfExpiresOn);
                }
                _tmpOpportunityModel.setExpiresOn(_tmpExpiresOn);
                final String _tmpLossReason;
                if (cursor.isNull(_cursorIndexOfLossReason)) {
                  _tmpLossReason = null;
                } else {
                  _tmpLossReason = cursor.getString(_cursorIndexOfLossReason);
                }
                _tmpOpportunityModel.setLossReason(_tmpLossReason);
                final Integer _tmpMyState;
                if (cursor.isNull(_cursorIndexOfMyState)) {
                  _tmpMyState = null;
                } else {
                  _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
                }
                _tmpOpportunityModel.setMyState(_tmpMyState);
                final Integer _tmpNoteCount;
                if (cursor.isNull(_cursorIndexOfNoteCount)) {
                  _tmpNoteCount = null;
                } else {
                  _tmpNoteCount = cursor.getInt(_cursorIndexOfNoteCount);
                }
                _tmpOpportunityModel.setNoteCount(_tmpNoteCount);
                final String _tmpOpportunityStage_ID;
                if (cursor.isNull(_cursorIndexOfOpportunityStageId)) {
                  _tmpOpportunityStage_ID = null;
                } else {
                  _tmpOpportunityStage_ID = cursor.getString(_cursorIndexOfOpportunityStageId);
                }
                _tmpOpportunityModel.setOpportunityStage_ID(_tmpOpportunityStage_ID);
                final String _tmpOpportunityStageID;
                if (cursor.isNull(_cursorIndexOfOpportunityStageID)) {
                  _tmpOpportunityStageID = null;
                } else {
                  _tmpOpportunityStageID = cursor.getString(_cursorIndexOfOpportunityStageID);
                }
                _tmpOpportunityModel.setOpportunityStageID(_tmpOpportunityStageID);
                final String _tmpOpportunityType_ID;
                if (cursor.isNull(_cursorIndexOfOpportunityTypeId)) {
                  _tmpOpportunityType_ID = null;
                } else {
                  _tmpOpportunityType_ID = cursor.getString(_cursorIndexOfOpportunityTypeId);
                }
                _tmpOpportunityModel.setOpportunityType_ID(_tmpOpportunityType_ID);
                final String _tmpOpportunityTypeID;
                if (cursor.isNull(_cursorIndexOfOpportunityTypeID)) {
                  _tmpOpportunityTypeID = null;
                } else {
                  _tmpOpportunityTypeID = cursor.getString(_cursorIndexOfOpportunityTypeID);
                }
                _tmpOpportunityModel.setOpportunityTypeID(_tmpOpportunityTypeID);
                final Double _tmpOpportunityValue;
                if (cursor.isNull(_cursorIndexOfOpportunityvalue)) {
                  _tmpOpportunityValue = null;
                } else {
                  _tmpOpportunityValue = cursor.getDouble(_cursorIndexOfOpportunityvalue);
                }
                _tmpOpportunityModel.setOpportunityValue(_tmpOpportunityValue);
                final String _tmpPriorityID;
                if (cursor.isNull(_cursorIndexOfPriorityID)) {
                  _tmpPriorityID = null;
                } else {
                  _tmpPriorityID = cursor.getString(_cursorIndexOfPriorityID);
                }
                _tmpOpportunityModel.setPriorityID(_tmpPriorityID);
                final String _tmpPriority_ID;
                if (cursor.isNull(_cursorIndexOfPriorityId)) {
                  _tmpPriority_ID = null;
                } else {
                  _tmpPriority_ID = cursor.getString(_cursorIndexOfPriorityId);
                }
                _tmpOpportunityModel.setPriority_ID(_tmpPriority_ID);
                final Double _tmpProbability;
                if (cursor.isNull(_cursorIndexOfProbability)) {
                  _tmpProbability = null;
                } else {
                  _tmpProbability = cursor.getDouble(_cursorIndexOfProbability);
                }
                _tmpOpportunityModel.setProbability(_tmpProbability);
                final String _tmpProjectTemplate_ID;
                if (cursor.isNull(_cursorIndexOfProjectTemplateId)) {
                  _tmpProjectTemplate_ID = null;
                } else {
                  _tmpProjectTemplate_ID = cursor.getString(_cursorIndexOfProjectTemplateId);
                }
                _tmpOpportunityModel.setProjectTemplate_ID(_tmpProjectTemplate_ID);
                final String _tmpProjectTemplateID;
                if (cursor.isNull(_cursorIndexOfProjectTemplateID)) {
                  _tmpProjectTemplateID = null;
                } else {
                  _tmpProjectTemplateID = cursor.getString(_cursorIndexOfProjectTemplateID);
                }
                _tmpOpportunityModel.setProjectTemplateID(_tmpProjectTemplateID);
                final String _tmpProspect_ID;
                if (cursor.isNull(_cursorIndexOfProspectId)) {
                  _tmpProspect_ID = null;
                } else {
                  _tmpProspect_ID = cursor.getString(_cursorIndexOfProspectId);
                }
                _tmpOpportunityModel.setProspect_ID(_tmpProspect_ID);
                final String _tmpProspectID;
                if (cursor.isNull(_cursorIndexOfProspectID)) {
                  _tmpProspectID = null;
                } else {
                  _tmpProspectID = cursor.getString(_cursorIndexOfProspectID);
                }
                _tmpOpportunityModel.setProspectID(_tmpProspectID);
                final String _tmpRecordTimeStamp;
                if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
                }
                _tmpOpportunityModel.setRecordTimeStamp(_tmpRecordTimeStamp);
                final String _tmpRetrievalTimeStamp;
                if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                }
                _tmpOpportunityModel.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final Integer _tmpStatus;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpOpportunityModel.setStatus(_tmpStatus);
                final String _tmpTargetDate;
                if (cursor.isNull(_cursorIndexOfTargetDate)) {
                  _tmpTargetDate = null;
                } else {
                  _tmpTargetDate = cursor.getString(_cursorIndexOfTargetDate);
                }
                _tmpOpportunityModel.setTargetDate(_tmpTargetDate);
                final String _tmpSalesGoal_ID;
                if (cursor.isNull(_cursorIndexOfSalesGoalId)) {
                  _tmpSalesGoal_ID = null;
                } else {
                  _tmpSalesGoal_ID = cursor.getString(_cursorIndexOfSalesGoalId);
                }
                _tmpOpportunityModel.setSalesGoal_ID(_tmpSalesGoal_ID);
                final String _tmpSalesGoalID;
                if (cursor.isNull(_cursorIndexOfSalesGoalID)) {
                  _tmpSalesGoalID = null;
                } else {
                  _tmpSalesGoalID = cursor.getString(_cursorIndexOfSalesGoalID);
                }
                _tmpOpportunityModel.setSalesGoalID(_tmpSalesGoalID);
                final String _tmpPromotion_ID;
                if (cursor.isNull(_cursorIndexOfPromotionId)) {
                  _tmpPromotion_ID = null;
                } else {
                  _tmpPromotion_ID = cursor.getString(_cursorIndexOfPromotionId);
                }
                _tmpOpportunityModel.setPromotion_ID(_tmpPromotion_ID);
                final String _tmpPromotionID;
                if (cursor.isNull(_cursorIndexOfPromotionID)) {
                  _tmpPromotionID = null;
                } else {
                  _tmpPromotionID = cursor.getString(_cursorIndexOfPromotionID);
                }
                _tmpOpportunityModel.setPromotionID(_tmpPromotionID);
                final String _tmpNextStep;
                if (cursor.isNull(_cursorIndexOfNextStep)) {
                  _tmpNextStep = null;
                } else {
                  _tmpNextStep = cursor.getString(_cursorIndexOfNextStep);
                }
                _tmpOpportunityModel.setNextStep(_tmpNextStep);
                final String _tmpCampaignID;
                if (cursor.isNull(_cursorIndexOfCampaignID)) {
                  _tmpCampaignID = null;
                } else {
                  _tmpCampaignID = cursor.getString(_cursorIndexOfCampaignID);
                }
                _tmpOpportunityModel.setCampaignID(_tmpCampaignID);
                final String _tmpCampaign_ID;
                if (cursor.isNull(_cursorIndexOfCampaignId)) {
                  _tmpCampaign_ID = null;
                } else {
                  _tmpCampaign_ID = cursor.getString(_cursorIndexOfCampaignId);
                }
                _tmpOpportunityModel.setCampaign_ID(_tmpCampaign_ID);
                final String _tmpCompetition_ID;
                if (cursor.isNull(_cursorIndexOfCompetitionId)) {
                  _tmpCompetition_ID = null;
                } else {
                  _tmpCompetition_ID = cursor.getString(_cursorIndexOfCompetitionId);
                }
                _tmpOpportunityModel.setCompetition_ID(_tmpCompetition_ID);
                final String _tmpCompetitionID;
                if (cursor.isNull(_cursorIndexOfCompetitionID)) {
                  _tmpCompetitionID = null;
                } else {
                  _tmpCompetitionID = cursor.getString(_cursorIndexOfCompetitionID);
                }
                _tmpOpportunityModel.setCompetitionID(_tmpCompetitionID);
                final Integer _tmpType;
                if (cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = cursor.getInt(_cursorIndexOfType);
                }
                _tmpOpportunityModel.setType(_tmpType);
                final String _tmpDefaultGroup_ID;
                if (cursor.isNull(_cursorIndexOfDefaultGroupId)) {
                  _tmpDefaultGroup_ID = null;
                } else {
                  _tmpDefaultGroup_ID = cursor.getString(_cursorIndexOfDefaultGroupId);
                }
                _tmpOpportunityModel.setDefaultGroup_ID(_tmpDefaultGroup_ID);
                final String _tmpProject_ID;
                if (cursor.isNull(_cursorIndexOfProjectId)) {
                  _tmpProject_ID = null;
                } else {
                  _tmpProject_ID = cursor.getString(_cursorIndexOfProjectId);
                }
                _tmpOpportunityModel.setProject_ID(_tmpProject_ID);
                final String _tmpProjectID;
                if (cursor.isNull(_cursorIndexOfProjectID)) {
                  _tmpProjectID = null;
                } else {
                  _tmpProjectID = cursor.getString(_cursorIndexOfProjectID);
                }
                _tmpOpportunityModel.setProjectID(_tmpProjectID);
              } else {
                // Only a row with every column null reaches this branch. The item is still added
                // with a null model and its notes list, so the page keeps one item per row.
                _tmpOpportunityModel = null;
              }
              ArrayList<NoteModel> _tmpNotesCollection = null;
              final String _tmpKey_1;
              // Reads the same key column as the first pass to find the list built there. A null
              // opportunity_ID maps to the list stored under the null key, which ArrayMap allows.
              _tmpKey_1 = cursor.getString(_cursorIndexOfOpportunityId);
              _tmpNotesCollection = _collectionNotes.get(_tmpKey_1);
              // Reached only if a key was not stored in the first pass. It keeps the notes
              // argument of the wrapper non-null.
              if (_tmpNotesCollection == null) {
                _tmpNotesCollection = new ArrayList<NoteModel>();
              }
              final OpportunityWithNotes _item;
              // The wrapper receives the map's list object itself, not a copy, so items that share
              // an id also share one list.
              _item = new OpportunityWithNotes(_tmpOpportunityModel,_tmpNotesCollection);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Observes one opportunity and its notes. The statement is bound once, here, and reused by every
  // re-run the LiveData triggers, so the id stays fixed for the life of the returned LiveData.
  @Override
  public LiveData<OpportunityWithNotes> getOpportunity(final String opportunityID) {
    final String _sql = "SELECT * FROM opportunities WHERE opportunity_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (opportunityID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opportunityID);
    }
    // While the LiveData is active, the invalidation tracker re-runs the callable whenever notes
    // or opportunities change. The true flag marks the work as transactional, and the callable
    // also opens its own transaction around the query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"notes","opportunities"}, true, new Callable<OpportunityWithNotes>() {
      @Override
      public OpportunityWithNotes call() throws Exception {
        // The transaction opens before the opportunity query, so the row and the helper's notes
        // query both read the same committed state, even if a writer finishes between the two
        // statements.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column indexes are resolved again on every re-run, because each run gets a fresh
            // cursor from DBUtil.query.
            final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "opportunity_ID");
            final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityID");
            final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedToID");
            final int _cursorIndexOfAssignedToID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedTo_ID");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
            final int _cursorIndexOfClosedamount = CursorUtil.getColumnIndexOrThrow(_cursor, "ClosedAmount");
            final int _cursorIndexOfClosedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ClosedOn");
            final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
            final int _cursorIndexOfForecastamt = CursorUtil.getColumnIndexOrThrow(_cursor, "ForecastAmt");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfExpiresOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpiresOn");
            final int _cursorIndexOfLossReason = CursorUtil.getColumnIndexOrThrow(_cursor, "LossReason");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
            final int _cursorIndexOfOpportunityStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityStage_ID");
            final int _cursorIndexOfOpportunityStageID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityStageID");
            final int _cursorIndexOfOpportunityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityType_ID");
            final int _cursorIndexOfOpportunityTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityTypeID");
            final int _cursorIndexOfOpportunityvalue = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityValue");
            final int _cursorIndexOfPriorityID = CursorUtil.getColumnIndexOrThrow(_cursor, "PriorityID");
            final int _cursorIndexOfPriorityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority_ID");
            final int _cursorIndexOfProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "Probability");
            final int _cursorIndexOfProjectTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplate_ID");
            final int _cursorIndexOfProjectTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplateID");
            final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Prospect_ID");
            final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectID");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            final int _cursorIndexOfTargetDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetDate");
            final int _cursorIndexOfSalesGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "SalesGoal_ID");
            final int _cursorIndexOfSalesGoalID = CursorUtil.getColumnIndexOrThrow(_cursor, "SalesGoalID");
            final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Promotion_ID");
            final int _cursorIndexOfPromotionID = CursorUtil.getColumnIndexOrThrow(_cursor, "PromotionID");
            final int _cursorIndexOfNextStep = CursorUtil.getColumnIndexOrThrow(_cursor, "NextStep");
            final int _cursorIndexOfCampaignID = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignID");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "Campaign_ID");
            final int _cursorIndexOfCompetitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Competition_ID");
            final int _cursorIndexOfCompetitionID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitionID");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfDefaultGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultGroup_ID");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_ID");
            final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectID");
            // Only one result is built, but the key pass still walks every matched row. If several
            // rows share the id, one key and one list cover them all before the single notes
            // query.
            final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfOpportunityId);
              if (_collectionNotes.get(_tmpKey) == null) {
                _collectionNotes.put(_tmpKey, new ArrayList<NoteModel>());
              }
            }
            // Rewinds so that moveToFirst below starts again from the first row after the key pass
            // reached the end.
            _cursor.moveToPosition(-1);
            __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
            final OpportunityWithNotes _result;
            // Only the first matched row becomes the result; further rows with the same
            // opportunity_ID are ignored. If no row matches, the result is null, and the LiveData
            // delivers null as its value, for example after the opportunity is deleted.
            if(_cursor.moveToFirst()) {
              final OpportunityModel _tmpOpportunityModel;
              // The WHERE clause is opportunity_ID = ? with the given id, so a matched row always
              // has a non-null opportunity_ID. This branch therefore builds a model whenever a row
              // is found.
              if (!(_cursor.isNull(_cursorIndexOfOpportunityId) && _cursor.isNull(_cursorIndexOfOpportunityID) && _cursor.isNull(_cursorIndexOfAssignedToID) && _cursor.isNull(_cursorIndexOfAssignedToID_1) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfClosedamount) && _cursor.isNull(_cursorIndexOfClosedOn) && _cursor.isNull(_cursorIndexOfCreatedById) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfForecastamt) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedById) && _cursor.isNull(_cursorIndexOfExpiresOn) && _cursor.isNull(_cursorIndexOfLossReason) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfOpportunityStageId) && _cursor.isNull(_cursorIndexOfOpportunityStageID) && _cursor.isNull(_cursorIndexOfOpportunityTypeId) && _cursor.isNull(_cursorIndexOfOpportunityTypeID) && _cursor.isNull(_cursorIndexOfOpportunityvalue) && _cursor.isNull(_cursorIndexOfPriorityID) && _cursor.isNull(_cursorIndexOfPriorityId) && _cursor.isNull(_cursorIndexOfProbability) && _cursor.isNull(_cursorIndexOfProjectTemplateId) && _cursor.isNull(_cursorIndexOfProjectTemplateID) && _cursor.isNull(_cursorIndexOfProspectId) && _cursor.isNull(_cursorIndexOfProspectID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTargetDate) && _cursor.isNull(_cursorIndexOfSalesGoalId) && _cursor.isNull(_cursorIndexOfSalesGoalID) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfPromotionID) && _cursor.isNull(_cursorIndexOfNextStep) && _cursor.isNull(_cursorIndexOfCampaignID) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfCompetitionId) && _cursor.isNull(_cursorIndexOfCompetitionID) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDefaultGroupId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectID))) {
                _tmpOpportunityModel = new OpportunityModel();
                final String _tmpOpportunity_ID;
                if (_cursor.isNull(_cursorIndexOfOpportunityId)) {
                  _tmpOpportunity_ID = null;
                } else {
                  _tmpOpportunity_ID = _cursor.getString(_cursorIndexOfOpportunityId);
                }
                _tmpOpportunityModel.setOpportunity_ID(_tmpOpportunity_ID);
                final String _tmpOpportunityID;
                if (_cursor.isNull(_cursorIndexOfOpportunityID)) {
                  _tmpOpportunityID = null;
                } else {
                  _tmpOpportunityID = _cursor.getString(_cursorIndexOfOpportunityID);
                }
                _tmpOpportunityModel.setOpportunityID(_tmpOpportunityID);
                final String _tmpAssignedToID;
                if (_cursor.isNull(_cursorIndexOfAssignedToID)) {
                  _tmpAssignedToID = null;
                } else {
                  _tmpAssignedToID = _cursor.getString(_cursorIndexOfAssignedToID);
                }
                _tmpOpportunityModel.setAssignedToID(_tmpAssignedToID);
                final String _tmpAssignedTo_ID;
                if (_cursor.isNull(_cursorIndexOfAssignedToID_1)) {
                  _tmpAssignedTo_ID = null;
                } else {
                  _tmpAssignedTo_ID = _cursor.getString(_cursorIndexOfAssignedToID_1);
                }
                _tmpOpportunityModel.setAssignedTo_ID(_tmpAssignedTo_ID);
                final Integer _tmpAttachments;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                  _tmpAttachments = null;
                } else {
                  _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
                }
                _tmpOpportunityModel.setAttachments(_tmpAttachments);
                final Double _tmpClosedAmount;
                if (_cursor.isNull(_cursorIndexOfClosedamount)) {
                  _tmpClosedAmount = null;
                } else {
                  _tmpClosedAmount = _cursor.getDouble(_cursorIndexOfClosedamount);
                }
                _tmpOpportunityModel.setClosedAmount(_tmpClosedAmount);
                final String _tmpClosedOn;
                if (_cursor.isNull(_cursorIndexOfClosedOn)) {
                  _tmpClosedOn = null;
                } else {
                  _tmpClosedOn = _cursor.getString(_cursorIndexOfClosedOn);
                }
                _tmpOpportunityModel.setClosedOn(_tmpClosedOn);
                final String _tmpCreatedBy_ID;
                if (_cursor.isNull(_cursorIndexOfCreatedById)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedById);
                }
                _tmpOpportunityModel.setCreatedBy_ID(_tmpCreatedBy_ID);
                final String _tmpCreatedOn;
                if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                }
                _tmpOpportunityModel.setCreatedOn(_tmpCreatedOn);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _tmpOpportunityModel.setDescription(_tmpDescription);
                final Integer _tmpFollowUpCount;
                if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
                  _tmpFollowUpCount = null;
                } else {
                  _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
                }
                _tmpOpportunityModel.setFollowUpCount(_tmpFollowUpCount);
                final Double _tmpForecastamt;
                if (_cursor.isNull(_cursorIndexOfForecastamt)) {
                  _tmpForecastamt = null;
                } else {
                  _tmpForecastamt = _cursor.getDouble(_cursorIndexOfForecastamt);
                }
                _tmpOpportunityModel.setForecastAmt(_tmpForecastamt);
                final String _tmpLastUpdated;
                if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                  _tmpLastUpdated = null;
                } else {
                  _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
                }
                _tmpOpportunityModel.setLastUpdated(_tmpLastUpdated);
                final String _tmpLastUpdatedBy_ID;
                if (_cursor.isNull(_cursorIndexOfLastUpdatedById)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedById);
                }
                _tmpOpportunityModel.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final String _tmpExpiresOn;
                if (_cursor.isNull(_cursorIndexOfExpiresOn)) {
                  _tmpExpiresOn = null;
                } else {
                  _tmpExpiresOn = _cursor.getString(_cursorIndexOfExpiresOn);
                }
                _tmpOpportunityModel.setExpiresOn(_tmpExpiresOn);
                final String _tmpLossReason;
                if (_cursor.isNull(_cursorIndexOfLossReason)) {
                  _tmpLossReason = null;
                } else {
                  _tmpLossReason = _cursor.getString(_cursorIndexOfLossReason);
                }
                _tmpOpportunityModel.setLossReason(_tmpLossReason);
                final Integer _tmpMyState;
                if (_cursor.isNull(_cursorIndexOfMyState)) {
                  _tmpMyState = null;
                } else {
                  _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
                }
                _tmpOpportunityModel.setMyState(_tmpMyState);
                final Integer _tmpNoteCount;
                if (_cursor.isNull(_cursorIndexOfNoteCount)) {
                  _tmpNoteCount = null;
                } else {
                  _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
                }
                _tmpOpportunityModel.setNoteCount(_tmpNoteCount);
                final String _tmpOpportunityStage_ID;
                if (_cursor.isNull(_cursorIndexOfOpportunityStageId)) {
                  _tmpOpportunityStage_ID = null;
                } else {
                  _tmpOpportunityStage_ID = _cursor.getString(_cursorIndexOfOpportunityStageId);
                }
                _tmpOpportunityModel.setOpportunityStage_ID(_tmpOpportunityStage_ID);
                final String _tmpOpportunityStageID;
                if (_cursor.isNull(_cursorIndexOfOpportunityStageID)) {
                  _tmpOpportunityStageID = null;
                } else {
                  _tmpOpportunityStageID = _cursor.getString(_cursorIndexOfOpportunityStageID);
                }
                _tmpOpportunityModel.setOpportunityStageID(_tmpOpportunityStageID);
                final String _tmpOpportunityType_ID;
                if (_cursor.isNull(_cursorIndexOfOpportunityTypeId)) {
                  _tmpOpportunityType_ID = null;
                } else {
                  _tmpOpportunityType_ID = _cursor.getString(_cursorIndexOfOpportunityTypeId);
                }
                _tmpOpportunityModel.setOpportunityType_ID(_tmpOpportunityType_ID);
                final String _tmpOpportunityTypeID;
                if (_cursor.isNull(_cursorIndexOfOpportunityTypeID)) {
                  _tmpOpportunityTypeID = null;
                } else {
                  _tmpOpportunityTypeID = _cursor.getString(_cursorIndexOfOpportunityTypeID);
                }
                _tmpOpportunityModel.setOpportunityTypeID(_tmpOpportunityTypeID);
                final Double _tmpOpportunityValue;
                if (_cursor.isNull(_cursorIndexOfOpportunityvalue)) {
                  _tmpOpportunityValue = null;
                } else {
                  _tmpOpportunityValue = _cursor.getDouble(_cursorIndexOfOpportunityvalue);
                }
                _tmpOpportunityModel.setOpportunityValue(_tmpOpportunityValue);
                final String _tmpPriorityID;
                if (_cursor.isNull(_cursorIndexOfPriorityID)) {
                  _tmpPriorityID = null;
                } else {
                  _tmpPriorityID = _cursor.getString(_cursorIndexOfPriorityID);
                }
                _tmpOpportunityModel.setPriorityID(_tmpPriorityID);
                final String _tmpPriority_ID;
                if (_cursor.isNull(_cursorIndexOfPriorityId)) {
                  _tmpPriority_ID = null;
                } else {
                  _tmpPriority_ID = _cursor.getString(_cursorIndexOfPriorityId);
                }
                _tmpOpportunityModel.setPriority_ID(_tmpPriority_ID);
                final Double _tmpProbability;
                if (_cursor.isNull(_cursorIndexOfProbability)) {
                  _tmpProbability = null;
                } else {
                  _tmpProbability = _cursor.getDouble(_cursorIndexOfProbability);
                }
                _tmpOpportunityModel.setProbability(_tmpProbability);
                final String _tmpProjectTemplate_ID;
                if (_cursor.isNull(_cursorIndexOfProjectTemplateId)) {
                  _tmpProjectTemplate_ID = null;
                } else {
                  _tmpProjectTemplate_ID = _cursor.getString(_cursorIndexOfProjectTemplateId);
                }
                _tmpOpportunityModel.setProjectTemplate_ID(_tmpProjectTemplate_ID);
                final String _tmpProjectTemplateID;
                if (_cursor.isNull(_cursorIndexOfProjectTemplateID)) {
                  _tmpProjectTemplateID = null;
                } else {
                  _tmpProjectTemplateID = _cursor.getString(_cursorIndexOfProjectTemplateID);
                }
                _tmpOpportunityModel.setProjectTemplateID(_tmpProjectTemplateID);
                final String _tmpProspect_ID;
                if (_cursor.isNull(_cursorIndexOfProspectId)) {
                  _tmpProspect_ID = null;
                } else {
                  _tmpProspect_ID = _cursor.getString(_cursorIndexOfProspectId);
                }
                _tmpOpportunityModel.setProspect_ID(_tmpProspect_ID);
                final String _tmpProspectID;
                if (_cursor.isNull(_cursorIndexOfProspectID)) {
                  _tmpProspectID = null;
                } else {
                  _tmpProspectID = _cursor.getString(_cursorIndexOfProspectID);
                }
                _tmpOpportunityModel.setProspectID(_tmpProspectID);
                final String _tmpRecordTimeStamp;
                if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
                }
                _tmpOpportunityModel.setRecordTimeStamp(_tmpRecordTimeStamp);
                final String _tmpRetrievalTimeStamp;
                if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                }
                _tmpOpportunityModel.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpOpportunityModel.setStatus(_tmpStatus);
                final String _tmpTargetDate;
                if (_cursor.isNull(_cursorIndexOfTargetDate)) {
                  _tmpTargetDate = null;
                } else {
                  _tmpTargetDate = _cursor.getString(_cursorIndexOfTargetDate);
                }
                _tmpOpportunityModel.setTargetDate(_tmpTargetDate);
                final String _tmpSalesGoal_ID;
                if (_cursor.isNull(_cursorIndexOfSalesGoalId)) {
                  _tmpSalesGoal_ID = null;
                } else {
                  _tmpSalesGoal_ID = _cursor.getString(_cursorIndexOfSalesGoalId);
                }
                _tmpOpportunityModel.setSalesGoal_ID(_tmpSalesGoal_ID);
                final String _tmpSalesGoalID;
                if (_cursor.isNull(_cursorIndexOfSalesGoalID)) {
                  _tmpSalesGoalID = null;
                } else {
                  _tmpSalesGoalID = _cursor.getString(_cursorIndexOfSalesGoalID);
                }
                _tmpOpportunityModel.setSalesGoalID(_tmpSalesGoalID);
                final String _tmpPromotion_ID;
                if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                  _tmpPromotion_ID = null;
                } else {
                  _tmpPromotion_ID = _cursor.getString(_cursorIndexOfPromotionId);
                }
                _tmpOpportunityModel.setPromotion_ID(_tmpPromotion_ID);
                final String _tmpPromotionID;
                if (_cursor.isNull(_cursorIndexOfPromotionID)) {
                  _tmpPromotionID = null;
                } else {
                  _tmpPromotionID = _cursor.getString(_cursorIndexOfPromotionID);
                }
                _tmpOpportunityModel.setPromotionID(_tmpPromotionID);
                final String _tmpNextStep;
                if (_cursor.isNull(_cursorIndexOfNextStep)) {
                  _tmpNextStep = null;
                } else {
                  _tmpNextStep = _cursor.getString(_cursorIndexOfNextStep);
                }
                _tmpOpportunityModel.setNextStep(_tmpNextStep);
                final String _tmpCampaignID;
                if (_cursor.isNull(_cursorIndexOfCampaignID)) {
                  _tmpCampaignID = null;
                } else {
                  _tmpCampaignID = _cursor.getString(_cursorIndexOfCampaignID);
                }
                _tmpOpportunityModel.setCampaignID(_tmpCampaignID);
                final String _tmpCampaign_ID;
                if (_cursor.isNull(_cursorIndexOfCampaignId)) {
                  _tmpCampaign_ID = null;
                } else {
                  _tmpCampaign_ID = _cursor.getString(_cursorIndexOfCampaignId);
                }
                _tmpOpportunityModel.setCampaign_ID(_tmpCampaign_ID);
                final String _tmpCompetition_ID;
                if (_cursor.isNull(_cursorIndexOfCompetitionId)) {
                  _tmpCompetition_ID = null;
                } else {
                  _tmpCompetition_ID = _cursor.getString(_cursorIndexOfCompetitionId);
                }
                _tmpOpportunityModel.setCompetition_ID(_tmpCompetition_ID);
                final String _tmpCompetitionID;
                if (_cursor.isNull(_cursorIndexOfCompetitionID)) {
                  _tmpCompetitionID = null;
                } else {
                  _tmpCompetitionID = _cursor.getString(_cursorIndexOfCompetitionID);
                }
                _tmpOpportunityModel.setCompetitionID(_tmpCompetitionID);
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _tmpOpportunityModel.setType(_tmpType);
                final String _tmpDefaultGroup_ID;
                if (_cursor.isNull(_cursorIndexOfDefaultGroupId)) {
                  _tmpDefaultGroup_ID = null;
                } else {
                  _tmpDefaultGroup_ID = _cursor.getString(_cursorIndexOfDefaultGroupId);
                }
                _tmpOpportunityModel.setDefaultGroup_ID(_tmpDefaultGroup_ID);
                final String _tmpProject_ID;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                  _tmpProject_ID = null;
                } else {
                  _tmpProject_ID = _cursor.getString(_cursorIndexOfProjectId);
                }
                _tmpOpportunityModel.setProject_ID(_tmpProject_ID);
                final String _tmpProjectID;
                if (_cursor.isNull(_cursorIndexOfProjectID)) {
                  _tmpProjectID = null;
                } else {
                  _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
                }
                _tmpOpportunityModel.setProjectID(_tmpProjectID);
              } else {
                _tmpOpportunityModel = null;
              }
              ArrayList<NoteModel> _tmpNotesCollection = null;
              final String _tmpKey_1;
              // The notes list is taken from the map under the same key used in the key pass. That
              // list already holds every note the helper found for this opportunity.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfOpportunityId);
              _tmpNotesCollection = _collectionNotes.get(_tmpKey_1);
              if (_tmpNotesCollection == null) {
                _tmpNotesCollection = new ArrayList<NoteModel>();
              }
              _result = new OpportunityWithNotes(_tmpOpportunityModel,_tmpNotesCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the result is built. If reading
            // throws, the transaction rolls back and the exception leaves the callable.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes in the inner finally block, before the outer one ends the
            // transaction, so it is released even when mapping throws.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object outlives any single run, because the tracker calls the callable again on
      // each change. It is returned to Room's pool only when this callable is garbage-collected,
      // which finalize detects.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend lookup that returns the row and its notes as OpportunityWithDetails, or null
  // when nothing matches. Unlike getOpportunity, it runs with the transaction flag false and opens
  // no transaction itself, so the row query and the notes query are two separate reads.
  @Override
  public Object getItem(final String id, final Continuation<? super OpportunityWithDetails> continuation) {
    final String _sql = "SELECT * FROM opportunities WHERE opportunity_ID=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OpportunityWithDetails>() {
      @Override
      public OpportunityWithDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "opportunity_ID");
          final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityID");
          final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedToID");
          final int _cursorIndexOfAssignedToID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedTo_ID");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
          final int _cursorIndexOfClosedamount = CursorUtil.getColumnIndexOrThrow(_cursor, "ClosedAmount");
          final int _cursorIndexOfClosedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ClosedOn");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
          final int _cursorIndexOfForecastamt = CursorUtil.getColumnIndexOrThrow(_cursor, "ForecastAmt");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
          final int _cursorIndexOfLastUpdatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
          final int _cursorIndexOfExpiresOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpiresOn");
          final int _cursorIndexOfLossReason = CursorUtil.getColumnIndexOrThrow(_cursor, "LossReason");
          final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
          final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
          final int _cursorIndexOfOpportunityStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityStage_ID");
          final int _cursorIndexOfOpportunityStageID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityStageID");
          final int _cursorIndexOfOpportunityTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityType_ID");
          final int _cursorIndexOfOpportunityTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityTypeID");
          final int _cursorIndexOfOpportunityvalue = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityValue");
          final int _cursorIndexOfPriorityID = CursorUtil.getColumnIndexOrThrow(_cursor, "PriorityID");
          final int _cursorIndexOfPriorityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Priority_ID");
          final int _cursorIndexOfProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "Probability");
          final int _cursorIndexOfProjectTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplate_ID");
          final int _cursorIndexOfProjectTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplateID");
          final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Prospect_ID");
          final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectID");
          final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
          final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          final int _cursorIndexOfTargetDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TargetDate");
          final int _cursorIndexOfSalesGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "SalesGoal_ID");
          final int _cursorIndexOfSalesGoalID = CursorUtil.getColumnIndexOrThrow(_cursor, "SalesGoalID");
          final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Promotion_ID");
          final int _cursorIndexOfPromotionID = CursorUtil.getColumnIndexOrThrow(_cursor, "PromotionID");
          final int _cursorIndexOfNextStep = CursorUtil.getColumnIndexOrThrow(_cursor, "NextStep");
          final int _cursorIndexOfCampaignID = CursorUtil.getColumnIndexOrThrow(_cursor, "CampaignID");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "Campaign_ID");
          final int _cursorIndexOfCompetitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "Competition_ID");
          final int _cursorIndexOfCompetitionID = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitionID");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
          final int _cursorIndexOfDefaultGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultGroup_ID");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_ID");
          final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectID");
          // Same two-pass scheme as the other readers: collect the keys, fetch the notes, rewind,
          // then map only the first row.
          final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfOpportunityId);
            if (_collectionNotes.get(_tmpKey) == null) {
              _collectionNotes.put(_tmpKey, new ArrayList<NoteModel>());
            }
          }
          // Rewinds after the key pass so moveToFirst below can read the first row again.
          _cursor.moveToPosition(-1);
          __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
          final OpportunityWithDetails _result;
          // As in the LiveData reader, only the first matching row is used, and no match yields
          // null, which the suspend caller receives directly as its result.
          if(_cursor.moveToFirst()) {
            final OpportunityModel _tmpOpportunityModel;
            if (!(_cursor.isNull(_cursorIndexOfOpportunityId) && _cursor.isNull(_cursorIndexOfOpportunityID) && _cursor.isNull(_cursorIndexOfAssignedToID) && _cursor.isNull(_cursorIndexOfAssignedToID_1) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfClosedamount) && _cursor.isNull(_cursorIndexOfClosedOn) && _cursor.isNull(_cursorIndexOfCreatedById) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfForecastamt) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedById) && _cursor.isNull(_cursorIndexOfExpiresOn) && _cursor.isNull(_cursorIndexOfLossReason) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfOpportunityStageId) && _cursor.isNull(_cursorIndexOfOpportunityStageID) && _cursor.isNull(_cursorIndexOfOpportunityTypeId) && _cursor.isNull(_cursorIndexOfOpportunityTypeID) && _cursor.isNull(_cursorIndexOfOpportunityvalue) && _cursor.isNull(_cursorIndexOfPriorityID) && _cursor.isNull(_cursorIndexOfPriorityId) && _cursor.isNull(_cursorIndexOfProbability) && _cursor.isNull(_cursorIndexOfProjectTemplateId) && _cursor.isNull(_cursorIndexOfProjectTemplateID) && _cursor.isNull(_cursorIndexOfProspectId) && _cursor.isNull(_cursorIndexOfProspectID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTargetDate) && _cursor.isNull(_cursorIndexOfSalesGoalId) && _cursor.isNull(_cursorIndexOfSalesGoalID) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfPromotionID) && _cursor.isNull(_cursorIndexOfNextStep) && _cursor.isNull(_cursorIndexOfCampaignID) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfCompetitionId) && _cursor.isNull(_cursorIndexOfCompetitionID) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDefaultGroupId) && _cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectID))) {
              _tmpOpportunityModel = new OpportunityModel();
              final String _tmpOpportunity_ID;
              if (_cursor.isNull(_cursorIndexOfOpportunityId)) {
                _tmpOpportunity_ID = null;
              } else {
                _tmpOpportunity_ID = _cursor.getString(_cursorIndexOfOpportunityId);
              }
              _tmpOpportunityModel.setOpportunity_ID(_tmpOpportunity_ID);
              final String _tmpOpportunityID;
              if (_cursor.isNull(_cursorIndexOfOpportunityID)) {
                _tmpOpportunityID = null;
              } else {
                _tmpOpportunityID = _cursor.getString(_cursorIndexOfOpportunityID);
              }
              _tmpOpportunityModel.setOpportunityID(_tmpOpportunityID);
              final String _tmpAssignedToID;
              if (_cursor.isNull(_cursorIndexOfAssignedToID)) {
                _tmpAssignedToID = null;
              } else {
                _tmpAssignedToID = _cursor.getString(_cursorIndexOfAssignedToID);
              }
              _tmpOpportunityModel.setAssignedToID(_tmpAssignedToID);
              final String _tmpAssignedTo_ID;
              if (_cursor.isNull(_cursorIndexOfAssignedToID_1)) {
                _tmpAssignedTo_ID = null;
              } else {
                _tmpAssignedTo_ID = _cursor.getString(_cursorIndexOfAssignedToID_1);
              }
              _tmpOpportunityModel.setAssignedTo_ID(_tmpAssignedTo_ID);
              final Integer _tmpAttachments;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
              }
              _tmpOpportunityModel.setAttachments(_tmpAttachments);
              final Double _tmpClosedAmount;
              if (_cursor.isNull(_cursorIndexOfClosedamount)) {
                _tmpClosedAmount = null;
              } else {
                _tmpClosedAmount = _cursor.getDouble(_cursorIndexOfClosedamount);
              }
              _tmpOpportunityModel.setClosedAmount(_tmpClosedAmount);
              final String _tmpClosedOn;
              if (_cursor.isNull(_cursorIndexOfClosedOn)) {
                _tmpClosedOn = null;
              } else {
                _tmpClosedOn = _cursor.getString(_cursorIndexOfClosedOn);
              }
              _tmpOpportunityModel.setClosedOn(_tmpClosedOn);
              final String _tmpCreatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfCreatedById)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedById);
              }
              _tmpOpportunityModel.setCreatedBy_ID(_tmpCreatedBy_ID);
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              _tmpOpportunityModel.setCreatedOn(_tmpCreatedOn);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpOpportunityModel.setDescription(_tmpDescription);
              final Integer _tmpFollowUpCount;
              if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
                _tmpFollowUpCount = null;
              } else {
                _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
              }
              _tmpOpportunityModel.setFollowUpCount(_tmpFollowUpCount);
              final Double _tmpForecastamt;
              if (_cursor.isNull(_cursorIndexOfForecastamt)) {
                _tmpForecastamt = null;
              } else {
                _tmpForecastamt = _cursor.getDouble(_cursorIndexOfForecastamt);
              }
              _tmpOpportunityModel.setForecastAmt(_tmpForecastamt);
              final String _tmpLastUpdated;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
              }
              _tmpOpportunityModel.setLastUpdated(_tmpLastUpdated);
              final String _tmpLastUpdatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedById)) {
                _tmpLastUpdatedBy_ID = null;
              } else {
                _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedById);
              }
              _tmpOpportunityModel.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
              final String _tmpExpiresOn;
              if (_cursor.isNull(_cursorIndexOfExpiresOn)) {
                _tmpExpiresOn = null;
              } else {
                _tmpExpiresOn = _cursor.getString(_cursorIndexOfExpiresOn);
              }
              _tmpOpportunityModel.setExpiresOn(_tmpExpiresOn);
              final String _tmpLossReason;
              if (_cursor.isNull(_cursorIndexOfLossReason)) {
                _tmpLossReason = null;
              } else {
                _tmpLossReason = _cursor.getString(_cursorIndexOfLossReason);
              }
              _tmpOpportunityModel.setLossReason(_tmpLossReason);
              final Integer _tmpMyState;
              if (_cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
              }
              _tmpOpportunityModel.setMyState(_tmpMyState);
              final Integer _tmpNoteCount;
              if (_cursor.isNull(_cursorIndexOfNoteCount)) {
                _tmpNoteCount = null;
              } else {
                _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
              }
              _tmpOpportunityModel.setNoteCount(_tmpNoteCount);
              final String _tmpOpportunityStage_ID;
              if (_cursor.isNull(_cursorIndexOfOpportunityStageId)) {
                _tmpOpportunityStage_ID = null;
              } else {
                _tmpOpportunityStage_ID = _cursor.getString(_cursorIndexOfOpportunityStageId);
              }
              _tmpOpportunityModel.setOpportunityStage_ID(_tmpOpportunityStage_ID);
              final String _tmpOpportunityStageID;
              if (_cursor.isNull(_cursorIndexOfOpportunityStageID)) {
                _tmpOpportunityStageID = null;
              } else {
                _tmpOpportunityStageID = _cursor.getString(_cursorIndexOfOpportunityStageID);
              }
              _tmpOpportunityModel.setOpportunityStageID(_tmpOpportunityStageID);
              final String _tmpOpportunityType_ID;
              if (_cursor.isNull(_cursorIndexOfOpportunityTypeId)) {
                _tmpOpportunityType_ID = null;
              } else {
                _tmpOpportunityType_ID = _cursor.getString(_cursorIndexOfOpportunityTypeId);
              }
              _tmpOpportunityModel.setOpportunityType_ID(_tmpOpportunityType_ID);
              final String _tmpOpportunityTypeID;
              if (_cursor.isNull(_cursorIndexOfOpportunityTypeID)) {
                _tmpOpportunityTypeID = null;
              } else {
                _tmpOpportunityTypeID = _cursor.getString(_cursorIndexOfOpportunityTypeID);
              }
              _tmpOpportunityModel.setOpportunityTypeID(_tmpOpportunityTypeID);
              final Double _tmpOpportunityValue;
              if (_cursor.isNull(_cursorIndexOfOpportunityvalue)) {
                _tmpOpportunityValue = null;
              } else {
                _tmpOpportunityValue = _cursor.getDouble(_cursorIndexOfOpportunityvalue);
              }
              _tmpOpportunityModel.setOpportunityValue(_tmpOpportunityValue);
              final String _tmpPriorityID;
              if (_cursor.isNull(_cursorIndexOfPriorityID)) {
                _tmpPriorityID = null;
              } else {
                _tmpPriorityID = _cursor.getString(_cursorIndexOfPriorityID);
              }
              _tmpOpportunityModel.setPriorityID(_tmpPriorityID);
              final String _tmpPriority_ID;
              if (_cursor.isNull(_cursorIndexOfPriorityId)) {
                _tmpPriority_ID = null;
              } else {
                _tmpPriority_ID = _cursor.getString(_cursorIndexOfPriorityId);
              }
              _tmpOpportunityModel.setPriority_ID(_tmpPriority_ID);
              final Double _tmpProbability;
              if (_cursor.isNull(_cursorIndexOfProbability)) {
                _tmpProbability = null;
              } else {
                _tmpProbability = _cursor.getDouble(_cursorIndexOfProbability);
              }
              _tmpOpportunityModel.setProbability(_tmpProbability);
              final String _tmpProjectTemplate_ID;
              if (_cursor.isNull(_cursorIndexOfProjectTemplateId)) {
                _tmpProjectTemplate_ID = null;
              } else {
                _tmpProjectTemplate_ID = _cursor.getString(_cursorIndexOfProjectTemplateId);
              }
              _tmpOpportunityModel.setProjectTemplate_ID(_tmpProjectTemplate_ID);
              final String _tmpProjectTemplateID;
              if (_cursor.isNull(_cursorIndexOfProjectTemplateID)) {
                _tmpProjectTemplateID = null;
              } else {
                _tmpProjectTemplateID = _cursor.getString(_cursorIndexOfProjectTemplateID);
              }
              _tmpOpportunityModel.setProjectTemplateID(_tmpProjectTemplateID);
              final String _tmpProspect_ID;
              if (_cursor.isNull(_cursorIndexOfProspectId)) {
                _tmpProspect_ID = null;
              } else {
                _tmpProspect_ID = _cursor.getString(_cursorIndexOfProspectId);
              }
              _tmpOpportunityModel.setProspect_ID(_tmpProspect_ID);
              final String _tmpProspectID;
              if (_cursor.isNull(_cursorIndexOfProspectID)) {
                _tmpProspectID = null;
              } else {
                _tmpProspectID = _cursor.getString(_cursorIndexOfProspectID);
              }
              _tmpOpportunityModel.setProspectID(_tmpProspectID);
              final String _tmpRecordTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
              }
              _tmpOpportunityModel.setRecordTimeStamp(_tmpRecordTimeStamp);
              final String _tmpRetrievalTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              _tmpOpportunityModel.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpOpportunityModel.setStatus(_tmpStatus);
              final String _tmpTargetDate;
              if (_cursor.isNull(_cursorIndexOfTargetDate)) {
                _tmpTargetDate = null;
              } else {
                _tmpTargetDate = _cursor.getString(_cursorIndexOfTargetDate);
              }
              _tmpOpportunityModel.setTargetDate(_tmpTargetDate);
              final String _tmpSalesGoal_ID;
              if (_cursor.isNull(_cursorIndexOfSalesGoalId)) {
                _tmpSalesGoal_ID = null;
              } else {
                _tmpSalesGoal_ID = _cursor.getString(_cursorIndexOfSalesGoalId);
              }
              _tmpOpportunityModel.setSalesGoal_ID(_tmpSalesGoal_ID);
              final String _tmpSalesGoalID;
              if (_cursor.isNull(_cursorIndexOfSalesGoalID)) {
                _tmpSalesGoalID = null;
              } else {
                _tmpSalesGoalID = _cursor.getString(_cursorIndexOfSalesGoalID);
              }
              _tmpOpportunityModel.setSalesGoalID(_tmpSalesGoalID);
              final String _tmpPromotion_ID;
              if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                _tmpPromotion_ID = null;
              } else {
                _tmpPromotion_ID = _cursor.getString(_cursorIndexOfPromotionId);
              }
              _tmpOpportunityModel.setPromotion_ID(_tmpPromotion_ID);
              final String _tmpPromotionID;
              if (_cursor.isNull(_cursorIndexOfPromotionID)) {
                _tmpPromotionID = null;
              } else {
                _tmpPromotionID = _cursor.getString(_cursorIndexOfPromotionID);
              }
              _tmpOpportunityModel.setPromotionID(_tmpPromotionID);
              final String _tmpNextStep;
              if (_cursor.isNull(_cursorIndexOfNextStep)) {
                _tmpNextStep = null;
              } else {
                _tmpNextStep = _cursor.getString(_cursorIndexOfNextStep);
              }
              _tmpOpportunityModel.setNextStep(_tmpNextStep);
              final String _tmpCampaignID;
              if (_cursor.isNull(_cursorIndexOfCampaignID)) {
                _tmpCampaignID = null;
              } else {
                _tmpCampaignID = _cursor.getString(_cursorIndexOfCampaignID);
              }
              _tmpOpportunityModel.setCampaignID(_tmpCampaignID);
              final String _tmpCampaign_ID;
              if (_cursor.isNull(_cursorIndexOfCampaignId)) {
                _tmpCampaign_ID = null;
              } else {
                _tmpCampaign_ID = _cursor.getString(_cursorIndexOfCampaignId);
              }
              _tmpOpportunityModel.setCampaign_ID(_tmpCampaign_ID);
              final String _tmpCompetition_ID;
              if (_cursor.isNull(_cursorIndexOfCompetitionId)) {
                _tmpCompetition_ID = null;
              } else {
                _tmpCompetition_ID = _cursor.getString(_cursorIndexOfCompetitionId);
              }
              _tmpOpportunityModel.setCompetition_ID(_tmpCompetition_ID);
              final String _tmpCompetitionID;
              if (_cursor.isNull(_cursorIndexOfCompetitionID)) {
                _tmpCompetitionID = null;
              } else {
                _tmpCompetitionID = _cursor.getString(_cursorIndexOfCompetitionID);
              }
              _tmpOpportunityModel.setCompetitionID(_tmpCompetitionID);
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              _tmpOpportunityModel.setType(_tmpType);
              final String _tmpDefaultGroup_ID;
              if (_cursor.isNull(_cursorIndexOfDefaultGroupId)) {
                _tmpDefaultGroup_ID = null;
              } else {
                _tmpDefaultGroup_ID = _cursor.getString(_cursorIndexOfDefaultGroupId);
              }
              _tmpOpportunityModel.setDefaultGroup_ID(_tmpDefaultGroup_ID);
              final String _tmpProject_ID;
              if (_cursor.isNull(_cursorIndexOfProjectId)) {
                _tmpProject_ID = null;
              } else {
                _tmpProject_ID = _cursor.getString(_cursorIndexOfProjectId);
              }
              _tmpOpportunityModel.setProject_ID(_tmpProject_ID);
              final String _tmpProjectID;
              if (_cursor.isNull(_cursorIndexOfProjectID)) {
                _tmpProjectID = null;
              } else {
                _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
              }
              _tmpOpportunityModel.setProjectID(_tmpProjectID);
            } else {
              _tmpOpportunityModel = null;
            }
            ArrayList<NoteModel> _tmpNotesCollection = null;
            final String _tmpKey_1;
            // The WHERE clause guarantees this key equals the argument, so the list returned here
            // is the one the key pass created and the helper filled.
            _tmpKey_1 = _cursor.getString(_cursorIndexOfOpportunityId);
            _tmpNotesCollection = _collectionNotes.get(_tmpKey_1);
            if (_tmpNotesCollection == null) {
              _tmpNotesCollection = new ArrayList<NoteModel>();
            }
            // OpportunityWithDetails is built from the same two parts as OpportunityWithNotes: the
            // model and its notes list.
            _result = new OpportunityWithDetails(_tmpOpportunityModel,_tmpNotesCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the statement are both released here because this query runs only once.
          // Releasing the statement returns it to Room's shared pool for later acquire calls.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deletes every row whose opportunity_ID is in the list, with one statement inside one
  // transaction. The list itself must not be null, because size() and iteration are called on it
  // directly.
  @Override
  public Object deleteByIds(final List<String> opportunityIDs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM opportunities WHERE opportunity_ID IN (");
        // The number of placeholders equals the list size: three ids produce IN (?,?,?), bound at
        // indexes 1, 2 and 3. The SQL is rebuilt on each call because that count changes with the
        // list.
        final int _inputSize = opportunityIDs.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly instead of through a SharedSQLiteStatement, because each list length
        // needs different SQL text.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : opportunityIDs) {
          // A null element binds NULL, which matches no row inside IN. Nulls in the list therefore
          // delete nothing, and the other ids are still removed.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Only the execution runs inside the transaction; all placeholders are bound beforehand.
        // The removed-row count from executeUpdateDelete is discarded here as well.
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

  // Reports that this class needs no type converters. Every column maps straight to a string,
  // integer or floating-point value, and the one boolean is converted inline from an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads the notes whose owner_ID is one of the map's keys and appends each to that key's list.
  // It changes the caller's lists in place and returns nothing. The keys are opportunity_ID
  // values, so this is how every reader attaches notes to opportunities. It opens no transaction
  // and runs inside whatever transaction the caller holds.
  private void __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(
      @NonNull final ArrayMap<String, ArrayList<NoteModel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means the caller read no rows, so no query is sent. An empty page, for example,
    // returns here and leaves nothing to fill.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in chunks so the IN clause stays within SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds the same list objects as _map, so notes appended during the recursive
      // call land in the caller's lists. For example, if the limit were 999, 2,100 keys would be
      // sent as chunks of 999, 999 and 102; the last chunk is sent by the check after the loop.
      ArrayMap<String, ArrayList<NoteModel>> _tmpInnerMap = new ArrayMap<String, ArrayList<NoteModel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the ArrayMap by position, so each key is copied exactly once,
        // together with its own list.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the limit, it is sent and replaced by a fresh map. Reusing the sent
        // map would send its keys again and append their notes twice.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<NoteModel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole chunk. When the key count is an exact
      // multiple of the limit, _tmpIndex is 0 and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_tmpInnerMap);
      }
      // Returns so the full map is not queried again below, now that every chunk has been handled.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects 27 note columns by name and filters only on owner_ID. Any note whose owner_ID
    // matches a key is attached, whatever its ownerType or other columns hold.
    _stringBuilder.append("SELECT `_id`,`note_ID`,`entryType`,`noteDate`,`recordedBy_ID`,`reportedBy_ID`,`notes1`,`notes2`,`noteStatus_ID`,`noteStatusID`,`linkedRecord_ID`,`hasLinkedFiles`,`noteCategory_ID`,`recordedByID`,`reportedByID`,`noteCategoryID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`owner_ID`,`ownerID`,`ownerTypeLabel`,`ownerType` FROM `notes` WHERE `owner_ID` IN (");
    // The keys are already distinct, because the callers' maps merged duplicate ids, so each id is
    // bound once. For example, 3 keys build IN (?,?,?) and acquire a query with 3 argument slots.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    int _argCount = 0;
    final String _sql = _stringBuilder.toString();
    _argCount = _argCount + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key, which comes from a row whose opportunity_ID was null, binds NULL. IN never
      // matches NULL, so that key's list stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs on the caller's thread and inside whatever transaction the caller opened.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "owner_ID");
      // If the result has no owner_ID column, no note can be matched to a key. The method returns
      // with every list unchanged, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_ID");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryType");
      final int _cursorIndexOfNoteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDate");
      final int _cursorIndexOfRecordedById = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedBy_ID");
      final int _cursorIndexOfReportedById = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedBy_ID");
      final int _cursorIndexOfNotes1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notes1");
      final int _cursorIndexOfNotes2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notes2");
      final int _cursorIndexOfNoteStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteStatus_ID");
      final int _cursorIndexOfNoteStatusID = CursorUtil.getColumnIndexOrThrow(_cursor, "noteStatusID");
      final int _cursorIndexOfLinkedRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedRecord_ID");
      final int _cursorIndexOfHasLinkedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLinkedFiles");
      final int _cursorIndexOfNoteCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteCategory_ID");
      final int _cursorIndexOfRecordedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedByID");
      final int _cursorIndexOfReportedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByID");
      final int _cursorIndexOfNoteCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "noteCategoryID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "myState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "retrievalTimeStamp");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_ID");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfOwnerTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTypeLabel");
      final int _cursorIndexOfOwnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerType");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Finds the list for the note's owner_ID; the null check skips a note whose owner is not
        // among the queried keys. Notes are added to each list in cursor order, with no sorting.
        final ArrayList<NoteModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final NoteModel _item_1;
          _item_1 = new NoteModel();
          final Long _tmpId;
          // _id is read as a nullable Long, so a NULL _id stays null instead of becoming 0.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item_1.set_id(_tmpId);
          final String _tmpNote_ID;
          if (_cursor.isNull(_cursorIndexOfNoteId)) {
            _tmpNote_ID = null;
          } else {
            _tmpNote_ID = _cursor.getString(_cursorIndexOfNoteId);
          }
          _item_1.setNote_ID(_tmpNote_ID);
          final Integer _tmpEntryType;
          if (_cursor.isNull(_cursorIndexOfEntryType)) {
            _tmpEntryType = null;
          } else {
            _tmpEntryType = _cursor.getInt(_cursorIndexOfEntryType);
          }
          // entryType and myState are nullable Integers, read with getInt only after the NULL
          // check, so an absent value stays null and does not become 0.
          _item_1.setEntryType(_tmpEntryType);
          final String _tmpNoteDate;
          if (_cursor.isNull(_cursorIndexOfNoteDate)) {
            _tmpNoteDate = null;
          } else {
            _tmpNoteDate = _cursor.getString(_cursorIndexOfNoteDate);
          }
          _item_1.setNoteDate(_tmpNoteDate);
          final String _tmpRecordedBy_ID;
          if (_cursor.isNull(_cursorIndexOfRecordedById)) {
            _tmpRecordedBy_ID = null;
          } else {
            _tmpRecordedBy_ID = _cursor.getString(_cursorIndexOfRecordedById);
          }
          _item_1.setRecordedBy_ID(_tmpRecordedBy_ID);
          final String _tmpReportedBy_ID;
          if (_cursor.isNull(_cursorIndexOfReportedById)) {
            _tmpReportedBy_ID = null;
          } else {
            _tmpReportedBy_ID = _cursor.getString(_cursorIndexOfReportedById);
          }
          _item_1.setReportedBy_ID(_tmpReportedBy_ID);
          final String _tmpNotes1;
          if (_cursor.isNull(_cursorIndexOfNotes1)) {
            _tmpNotes1 = null;
          } else {
            _tmpNotes1 = _cursor.getString(_cursorIndexOfNotes1);
          }
          _item_1.setNotes1(_tmpNotes1);
          final String _tmpNotes2;
          if (_cursor.isNull(_cursorIndexOfNotes2)) {
            _tmpNotes2 = null;
          } else {
            _tmpNotes2 = _cursor.getString(_cursorIndexOfNotes2);
          }
          _item_1.setNotes2(_tmpNotes2);
          final String _tmpNoteStatus_ID;
          if (_cursor.isNull(_cursorIndexOfNoteStatusId)) {
            _tmpNoteStatus_ID = null;
          } else {
            _tmpNoteStatus_ID = _cursor.getString(_cursorIndexOfNoteStatusId);
          }
          _item_1.setNoteStatus_ID(_tmpNoteStatus_ID);
          final String _tmpNoteStatusID;
          if (_cursor.isNull(_cursorIndexOfNoteStatusID)) {
            _tmpNoteStatusID = null;
          } else {
            _tmpNoteStatusID = _cursor.getString(_cursorIndexOfNoteStatusID);
          }
          _item_1.setNoteStatusID(_tmpNoteStatusID);
          final String _tmpLinkedRecord_ID;
          if (_cursor.isNull(_cursorIndexOfLinkedRecordId)) {
            _tmpLinkedRecord_ID = null;
          } else {
            _tmpLinkedRecord_ID = _cursor.getString(_cursorIndexOfLinkedRecordId);
          }
          _item_1.setLinkedRecord_ID(_tmpLinkedRecord_ID);
          final Boolean _tmpHasLinkedFiles;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfHasLinkedFiles)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfHasLinkedFiles);
          }
          // hasLinkedFiles is stored as an integer. NULL stays null, 0 gives false, and any other
          // value gives true: 1 and 2 both read as true.
          if (_tmp == null) {
            _tmpHasLinkedFiles = null;
          } else {
            _tmpHasLinkedFiles = _tmp != 0;
          }
          _item_1.setHasLinkedFiles(_tmpHasLinkedFiles);
          final String _tmpNoteCategory_ID;
          if (_cursor.isNull(_cursorIndexOfNoteCategoryId)) {
            _tmpNoteCategory_ID = null;
          } else {
            _tmpNoteCategory_ID = _cursor.getString(_cursorIndexOfNoteCategoryId);
          }
          _item_1.setNoteCategory_ID(_tmpNoteCategory_ID);
          final String _tmpRecordedByID;
          if (_cursor.isNull(_cursorIndexOfRecordedByID)) {
            _tmpRecordedByID = null;
          } else {
            _tmpRecordedByID = _cursor.getString(_cursorIndexOfRecordedByID);
          }
          _item_1.setRecordedByID(_tmpRecordedByID);
          final String _tmpReportedByID;
          if (_cursor.isNull(_cursorIndexOfReportedByID)) {
            _tmpReportedByID = null;
          } else {
            _tmpReportedByID = _cursor.getString(_cursorIndexOfReportedByID);
          }
          _item_1.setReportedByID(_tmpReportedByID);
          final String _tmpNoteCategoryID;
          if (_cursor.isNull(_cursorIndexOfNoteCategoryID)) {
            _tmpNoteCategoryID = null;
          } else {
            _tmpNoteCategoryID = _cursor.getString(_cursorIndexOfNoteCategoryID);
          }
          _item_1.setNoteCategoryID(_tmpNoteCategoryID);
          final String _tmpCreatedOn;
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          }
          _item_1.setCreatedOn(_tmpCreatedOn);
          final String _tmpCreatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfCreatedById)) {
            _tmpCreatedBy_ID = null;
          } else {
            _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedById);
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
          if (_cursor.isNull(_cursorIndexOfLastUpdatedById)) {
            _tmpLastUpdatedBy_ID = null;
          } else {
            _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedById);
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
          final String _tmpOwner_ID;
          if (_cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwner_ID = null;
          } else {
            _tmpOwner_ID = _cursor.getString(_cursorIndexOfOwnerId);
          }
          // owner_ID is copied onto the note as well, so each note still carries the key that
          // placed it in its list.
          _item_1.setOwner_ID(_tmpOwner_ID);
          final String _tmpOwnerID;
          if (_cursor.isNull(_cursorIndexOfOwnerID)) {
            _tmpOwnerID = null;
          } else {
            _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
          }
          _item_1.setOwnerID(_tmpOwnerID);
          final String _tmpOwnerTypeLabel;
          if (_cursor.isNull(_cursorIndexOfOwnerTypeLabel)) {
            _tmpOwnerTypeLabel = null;
          } else {
            _tmpOwnerTypeLabel = _cursor.getString(_cursorIndexOfOwnerTypeLabel);
          }
          _item_1.setOwnerTypeLabel(_tmpOwnerTypeLabel);
          _item_1.setOwnerType(_cursor.getInt(_cursorIndexOfOwnerType));
          // Appends to the shared list, so the caller sees the note through its own map entry
          // without any copying.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The finally block closes the cursor whether mapping succeeds, a getColumnIndexOrThrow call
      // throws, or the method returns early because owner_ID is missing.
      _cursor.close();
    }
  }
}
