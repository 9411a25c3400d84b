/*
 * Stores, deletes and reads rows of the `proposals` table through Room, and attaches each
 * proposal's notes and workflow states when reading. Writes are suspending calls that run one
 * statement or one batch inside a database transaction on Room's coroutine executor. Reads first
 * collect proposal_ID keys from the proposals cursor into two key maps. One batched IN query per
 * related table fills those maps, and then the rewound cursor is walked again to build one
 * ProposalWithNotesAndWorkFlows per row. The paged list and the single-item lookup share this
 * two-pass sequence, and the two private relation helpers are reached only through it or through
 * their own recursion.
 */
package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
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

import com.jalvovex.core.crm.models.ProposalModel;
import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows;
import com.jalvovex.core.model.auxilary.NoteModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ProposalDao on top of one RoomDatabase. The insertion adapter and the two shared
 * delete statements built in the constructor are reused for the life of this object, while
 * deleteByIds compiles its own statement on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProposalDao_Impl implements ProposalDao {
  // Database that every query, transaction and compiled statement in this class is issued against.
  // The same instance is handed to the insertion adapter and to both shared statements, so they
  // compile against it too.
  private final RoomDatabase __db;

  // Binds a ProposalModel to the 24-column INSERT OR REPLACE statement and is used by both
  // insertAll and insertSingle. A change to the column list must therefore be made in createQuery
  // and bind together.
  private final EntityInsertionAdapter<ProposalModel> __insertionAdapterOfProposalModel;

  // Reusable compiled statement that wipes the whole table. Each caller must acquire it and
  // release it afterwards so the next caller can reuse the compiled form.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable compiled statement that deletes by proposal_ID. Its single placeholder is bound again
  // on each deleteProposal call before execution.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProposal;

  // Only wires the database into the adapter and the two statements. The SQL text is supplied
  // through createQuery overrides rather than run here, so constructing the DAO issues no SQL.
  public ProposalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProposalModel = new EntityInsertionAdapter<ProposalModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: proposal_ID is parameter 1 and
        // Status is parameter 24. Inserting, removing or reordering a column means renumbering
        // every later bind call. With OR REPLACE, a row that clashes with a uniqueness or key
        // constraint of the table is replaced by the new row instead of failing the insert.
        return "INSERT OR REPLACE INTO `proposals` (`proposal_ID`,`ProposalID`,`Amount`,`CreatedByID`,`CreatedBy_ID`,`CreatedOn`,`Description`,`FollowUpCount`,`IsPrimary`,`LastUpdated`,`LastUpdatedByID`,`LastUpdatedBy_ID`,`MyState`,`NoteCount`,`Opportunity_ID`,`OpportunityID`,`ProposalDate`,`Prospect_ID`,`ProspectID`,`Quote_ID`,`QuoteID`,`RecordTimeStamp`,`RetrievalTimeStamp`,`Status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProposalModel value) {
        if (value.getProposal_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProposal_ID());
        }
        if (value.getProposalID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProposalID());
        }
        // Amount is a boxed Double stored through bindDouble. It is unboxed only after the null
        // check, which keeps a missing amount from throwing NullPointerException.
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getAmount());
        }
        if (value.getCreatedByID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedByID());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedBy_ID());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedOn());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        // Integer counts such as FollowUpCount widen to long for bindLong, and the readers below
        // narrow them back with getInt. Stored values are therefore expected to stay within int
        // range.
        if (value.getFollowUpCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFollowUpCount());
        }
        // IsPrimary is a three-state Boolean: true becomes 1, false becomes 0 and null stays NULL,
        // so the column can tell an unset flag apart from false. For example, isPrimary()
        // returning false binds 0 at index 9.
        final Integer _tmp;
        if (value.isPrimary() == null) {
          _tmp = null;
        } else {
          _tmp = value.isPrimary() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastUpdated());
        }
        if (value.getLastUpdatedByID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastUpdatedByID());
        }
        if (value.getLastUpdatedBy_ID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastUpdatedBy_ID());
        }
        // MyState, NoteCount and Status are boxed Integers bound as integers. Each needs its own
        // null test because bindLong takes a primitive.
        if (value.getMyState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMyState());
        }
        if (value.getNoteCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getNoteCount());
        }
        if (value.getOpportunity_ID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOpportunity_ID());
        }
        if (value.getOpportunityID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOpportunityID());
        }
        if (value.getProposalDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProposalDate());
        }
        if (value.getProspect_ID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProspect_ID());
        }
        if (value.getProspectID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProspectID());
        }
        if (value.getQuote_ID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getQuote_ID());
        }
        if (value.getQuoteID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getQuoteID());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRecordTimeStamp());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRetrievalTimeStamp());
        }
        // Index 24 is the last placeholder and must line up with the 24th column named in
        // createQuery, Status, for values to land in the right columns.
        if (value.getStatus() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getStatus());
        }
      }
    };
    // Unparameterised delete. Because it binds nothing, the same compiled statement can run
    // repeatedly with no argument clearing between uses.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM proposals";
        return _query;
      }
    };
    // Deletes the rows whose proposal_ID equals the bound value. A NULL bind matches nothing,
    // because SQL equality with NULL is never true, so deleteProposal(null) removes no rows.
    this.__preparedStmtOfDeleteProposal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM proposals WHERE proposal_ID = ?";
        return _query;
      }
    };
  }

  // Suspends until every proposal in the list has been written inside one transaction, so either
  // all rows land or, if any insert throws, none do. The true flag asks Room to run the callable
  // as a transactional write. Unit is returned because the suspending Kotlin signature expects it.
  @Override
  public Object insertAll(final List<ProposalModel> proposals,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This is the ordering Room's transaction API needs: endTransaction in finally commits
        // only if setTransactionSuccessful was reached. If insert throws before that line, the
        // transaction rolls back.
        __db.beginTransaction();
        try {
          // The adapter binds and executes once per element, reusing its compiled statement. An
          // empty list performs no inserts but still opens and commits an empty transaction.
          __insertionAdapterOfProposalModel.insert(proposals);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Uses the same transaction wrapping as insertAll for a single row, so one failed insert also
  // rolls back cleanly.
  @Override
  public Object insertSingle(final ProposalModel proposal,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProposalModel.insert(proposal);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every row of the proposals table inside a transaction. The statement names only that
  // table.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released only after it ends.
        // No other caller can reuse the compiled statement while this delete is still running.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release sits in the same finally as endTransaction, so the shared statement is handed
          // back even when the delete throws. Without it, later callers could not reuse this
          // compiled statement and would get freshly compiled ones instead.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the proposal whose proposal_ID equals proposalID inside a transaction. An id with no
  // matching row deletes nothing and does not throw.
  @Override
  public Object deleteProposal(final String proposalID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProposal.acquire();
        // SQLite placeholders are 1-based, so the only argument sits at index 1.
        int _argIndex = 1;
        // Null needs its own branch because the platform's bindString rejects a null value, so
        // NULL is bound explicitly instead.
        if (proposalID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, proposalID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProposal.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a PagingSource of proposals with their notes and workflow states, loaded page by page
  // with LIMIT and OFFSET over SELECT * FROM proposals. The query has no ORDER BY, so pages follow
  // whatever row order SQLite returns.
  @Override
  public PagingSource<Integer, ProposalWithNotesAndWorkFlows> getProposals() {
    final String _sql = "SELECT * FROM proposals";
    // The query object is acquired once per getProposals call and shared by every data source the
    // factory below creates. It takes zero bind arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Builds a DataSource.Factory with the older paging API, converts it with
    // asPagingSourceFactory, and invokes that once to return a single PagingSource.
    return new DataSource.Factory<Integer, ProposalWithNotesAndWorkFlows>() {
      @Override
      public LimitOffsetDataSource<ProposalWithNotesAndWorkFlows> create() {
        // The listed tables are the ones whose changes invalidate this source. notes and
        // workflow_states appear alongside proposals because their rows are embedded in each item,
        // so changing a note also triggers a reload. The first boolean runs each page load in a
        // transaction, so the proposals page and the two relation queries read one consistent
        // state.
        return new LimitOffsetDataSource<ProposalWithNotesAndWorkFlows>(__db, _statement, true, false, "notes","workflow_states","proposals") {
          @Override
          protected List<ProposalWithNotesAndWorkFlows> convertRows(Cursor cursor) {
            // Column indexes are resolved by name once per page rather than once per row.
            // getColumnIndexOrThrow fails fast if the result no longer has a column this mapping
            // expects.
            final int _cursorIndexOfProposalId = CursorUtil.getColumnIndexOrThrow(cursor, "proposal_ID");
            final int _cursorIndexOfProposalID = CursorUtil.getColumnIndexOrThrow(cursor, "ProposalID");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "Amount");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedByID");
            final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(cursor, "FollowUpCount");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(cursor, "IsPrimary");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedByID");
            final int _cursorIndexOfLastUpdatedById = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(cursor, "NoteCount");
            final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(cursor, "Opportunity_ID");
            final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(cursor, "OpportunityID");
            final int _cursorIndexOfProposalDate = CursorUtil.getColumnIndexOrThrow(cursor, "ProposalDate");
            final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(cursor, "Prospect_ID");
            final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(cursor, "ProspectID");
            final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(cursor, "Quote_ID");
            final int _cursorIndexOfQuoteID = CursorUtil.getColumnIndexOrThrow(cursor, "QuoteID");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
            // Both maps are keyed by proposal_ID and hold the list objects that the relation
            // helpers append to in place. The helpers return nothing, so these lists are the only
            // channel for their results.
            final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
            final ArrayMap<String, ArrayList<WorkflowStateModel>> _collectionWorkflowStates = new ArrayMap<String, ArrayList<WorkflowStateModel>>();
            // The first pass only seeds an empty list per distinct key. Two rows with the same
            // proposal_ID share one list, so their related rows are fetched once and attached to
            // both.
            while (cursor.moveToNext()) {
              final String _key = cursor.getString(_cursorIndexOfProposalId);
              ArrayList<NoteModel> _tmpNotesCollection = _collectionNotes.get(_key);
              if (_tmpNotesCollection == null) {
                _tmpNotesCollection = new ArrayList<NoteModel>();
                _collectionNotes.put(_key, _tmpNotesCollection);
              }
              // The key is read again for the second map rather than reusing _key, and both maps
              // end up with identical key sets.
              final String _key_1 = cursor.getString(_cursorIndexOfProposalId);
              ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection = _collectionWorkflowStates.get(_key_1);
              if (_tmpWorkflowStatesCollection == null) {
                _tmpWorkflowStatesCollection = new ArrayList<WorkflowStateModel>();
                _collectionWorkflowStates.put(_key_1, _tmpWorkflowStatesCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0.
            // Without it, the cursor would sit past the end and the page would come back empty.
            cursor.moveToPosition(-1);
            // Both relation fetches must finish before the second pass, because that pass reads
            // the lists these calls fill.
            __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
            __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_collectionWorkflowStates);
            // Pre-sizes the result to the cursor's row count. That is also the final item count,
            // since every row yields exactly one item, including rows whose proposal ends up null.
            final List<ProposalWithNotesAndWorkFlows> _result = new ArrayList<ProposalWithNotesAndWorkFlows>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ProposalModel _tmpProposal;
              // A ProposalModel is created unless all 24 columns are NULL. A single non-null
              // column is enough: a row holding only Amount = 5.0 creates the object with every
              // other field null.
              if (!(cursor.isNull(_cursorIndexOfProposalId) && cursor.isNull(_cursorIndexOfProposalID) && cursor.isNull(_cursorIndexOfAmount) && cursor.isNull(_cursorIndexOfCreatedByID) && cursor.isNull(_cursorIndexOfCreatedById) && cursor.isNull(_cursorIndexOfCreatedOn) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfFollowUpCount) && cursor.isNull(_cursorIndexOfIsPrimary) && cursor.isNull(_cursorIndexOfLastUpdated) && cursor.isNull(_cursorIndexOfLastUpdatedByID) && cursor.isNull(_cursorIndexOfLastUpdatedById) && cursor.isNull(_cursorIndexOfMyState) && cursor.isNull(_cursorIndexOfNoteCount) && cursor.isNull(_cursorIndexOfOpportunityId) && cursor.isNull(_cursorIndexOfOpportunityID) && cursor.isNull(_cursorIndexOfProposalDate) && cursor.isNull(_cursorIndexOfProspectId) && cursor.isNull(_cursorIndexOfProspectID) && cursor.isNull(_cursorIndexOfQuoteId) && cursor.isNull(_cursorIndexOfQuoteID) && cursor.isNull(_cursorIndexOfRecordTimeStamp) && cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && cursor.isNull(_cursorIndexOfStatus))) {
                _tmpProposal = new ProposalModel();
                final String _tmpProposal_ID;
                if (cursor.isNull(_cursorIndexOfProposalId)) {
                  _tmpProposal_ID = null;
                } else {
                  _tmpProposal_ID = cursor.getString(_cursorIndexOfProposalId);
                }
                _tmpProposal.setProposal_ID(_tmpProposal_ID);
                final String _tmpProposalID;
                if (cursor.isNull(_cursorIndexOfProposalID)) {
                  _tmpProposalID = null;
                } else {
                  _tmpProposalID = cursor.getString(_cursorIndexOfProposalID);
                }
                _tmpProposal.setProposalID(_tmpProposalID);
                // Amount is read with getDouble only after an isNull test, because the primitive
                // getter cannot return null. This keeps a missing amount distinct from 0.0.
                final Double _tmpAmount;
                if (cursor.isNull(_cursorIndexOfAmount)) {
                  _tmpAmount = null;
                } else {
                  _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
                }
                _tmpProposal.setAmount(_tmpAmount);
                final String _tmpCreatedByID;
                if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                  _tmpCreatedByID = null;
                } else {
                  _tmpCreatedByID = cursor.getString(_cursorIndexOfCreatedByID);
                }
                _tmpProposal.setCreatedByID(_tmpCreatedByID);
                final String _tmpCreatedBy_ID;
                if (cursor.isNull(_cursorIndexOfCreatedById)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedById);
                }
                _tmpProposal.setCreatedBy_ID(_tmpCreatedBy_ID);
                final String _tmpCreatedOn;
                if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                }
                _tmpProposal.setCreatedOn(_tmpCreatedOn);
                final String _tmpDescription;
                if (cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                }
                _tmpProposal.setDescription(_tmpDescription);
                final Integer _tmpFollowUpCount;
                if (cursor.isNull(_cursorIndexOfFollowUpCount)) {
                  _tmpFollowUpCount = null;
                } else {
                  _tmpFollowUpCount = cursor.getInt(_cursorIndexOfFollowUpCount);
                }
                _tmpProposal.setFollowUpCount(_tmpFollowUpCount);
                // IsPrimary is read as an int first and then mapped: NULL stays null and any
                // non-zero value is true. For example, a stored 1 gives true, 0 gives false, and a
                // stored 2 also gives true.
                final Integer _tmp;
                if (cursor.isNull(_cursorIndexOfIsPrimary)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getInt(_cursorIndexOfIsPrimary);
                }
                final Boolean _tmpIsPrimary;
                if (_tmp == null) {
                  _tmpIsPrimary = null;
                } else {
                  _tmpIsPrimary = _tmp != 0;
                }
                _tmpProposal.setPrimary(_tmpIsPrimary);
                final String _tmpLastUpdated;
                if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                  _tmpLastUpdated = null;
                } else {
                  _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
                }
                _tmpProposal.setLastUpdated(_tmpLastUpdated);
                final String _tmpLastUpdatedByID;
                if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                  _tmpLastUpdatedByID = null;
                } else {
                  _tmpLastUpdatedByID = cursor.getString(_cursorIndexOfLastUpdatedByID);
                }
                _tmpProposal.setLastUpdatedByID(_tmpLastUpdatedByID);
                final String _tmpLastUpdatedBy_ID;
                if (cursor.isNull(_cursorIndexOfLastUpdatedById)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedById);
                }
                _tmpProposal.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final Integer _tmpMyState;
                if (cursor.isNull(_cursorIndexOfMyState)) {
                  _tmpMyState = null;
                } else {
                  _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
                }
                _tmpProposal.setMyState(_tmpMyState);
                final Integer _tmpNoteCount;
                if (cursor.isNull(_cursorIndexOfNoteCount)) {
                  _tmpNoteCount = null;
                } else {
                  _tmpNoteCount = cursor.getInt(_cursorIndexOfNoteCount);
                }
                _tmpProposal.setNoteCount(_tmpNoteCount);
                final String _tmpOpportunity_ID;
                if (cursor.isNull(_cursorIndexOfOpportunityId)) {
                  _tmpOpportunity_ID = null;
                } else {
                  _tmpOpportunity_ID = cursor.getString(_cursorIndexOfOpportunityId);
                }
                _tmpProposal.setOpportunity_ID(_tmpOpportunity_ID);
                final String _tmpOpportunityID;
                if (cursor.isNull(_cursorIndexOfOpportunityID)) {
                  _tmpOpportunityID = null;
                } else {
                  _tmpOpportunityID = cursor.getString(_cursorIndexOfOpportunityID);
                }
                _tmpProposal.setOpportunityID(_tmpOpportunityID);
                final String _tmpProposalDate;
                if (cursor.isNull(_cursorIndexOfProposalDate)) {
                  _tmpProposalDate = null;
                } else {
                  _tmpProposalDate = cursor.getString(_cursorIndexOfProposalDate);
                }
                _tmpProposal.setProposalDate(_tmpProposalDate);
                final String _tmpProspect_ID;
                if (cursor.isNull(_cursorIndexOfProspectId)) {
                  _tmpProspect_ID = null;
                } else {
                  _tmpProspect_ID = cursor.getString(_cursorIndexOfProspectId);
                }
                _tmpProposal.setProspect_ID(_tmpProspect_ID);
                final String _tmpProspectID;
                if (cursor.isNull(_cursorIndexOfProspectID)) {
                  _tmpProspectID = null;
                } else {
                  _tmpProspectID = cursor.getString(_cursorIndexOfProspectID);
                }
                _tmpProposal.setProspectID(_tmpProspectID);
                final String _tmpQuote_ID;
                if (cursor.isNull(_cursorIndexOfQuoteId)) {
                  _tmpQuote_ID = null;
                } else {
                  _tmpQuote_ID = cursor.getString(_cursorIndexOfQuoteId);
                }
                _tmpProposal.setQuote_ID(_tmpQuote_ID);
                final String _tmpQuoteID;
                if (cursor.isNull(_cursorIndexOfQuoteID)) {
                  _tmpQuoteID = null;
                } else {
                  _tmpQuoteID = cursor.getString(_cursorIndexOfQuoteID);
                }
                _tmpProposal.setQuoteID(_tmpQuoteID);
                final String _tmpRecordTimeStamp;
                if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
                }
                _tmpProposal.setRecordTimeStamp(_tmpRecordTimeStamp);
                final String _tmpRetrievalTimeStamp;
                if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                }
                _tmpProposal.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final Integer _tmpStatus;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpProposal.setStatus(_tmpStatus);
              }  else  {
                // The item is still created around a null proposal, so consumers of the page must
                // handle an item whose proposal is null.
                _tmpProposal = null;
              }
              // Looks up by the same proposal_ID string used to seed the map, so the list found
              // here is the one the notes helper filled.
              final ArrayList<NoteModel> _tmpNotesCollection_1 = _collectionNotes.get(cursor.getString(_cursorIndexOfProposalId));
              final ArrayList<NoteModel> _tmpNotes;
              if (_tmpNotesCollection_1 != null) {
                _tmpNotes = _tmpNotesCollection_1;
              } else {
                // Every row's key was seeded in the first pass, so this branch is a guard that
                // keeps the item's lists non-null.
                _tmpNotes = new ArrayList<NoteModel>();
              }
              final ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection_1 = _collectionWorkflowStates.get(cursor.getString(_cursorIndexOfProposalId));
              final ArrayList<WorkflowStateModel> _tmpWorkflowStates;
              if (_tmpWorkflowStatesCollection_1 != null) {
                _tmpWorkflowStates = _tmpWorkflowStatesCollection_1;
              } else {
                _tmpWorkflowStates = new ArrayList<WorkflowStateModel>();
              }
              // Each item holds the shared list objects, not copies, so two items with the same
              // proposal_ID reference the same notes and workflow-state lists.
              final ProposalWithNotesAndWorkFlows _item = new ProposalWithNotesAndWorkFlows(_tmpProposal,_tmpNotes,_tmpWorkflowStates);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Loads one proposal and its related notes and workflow states by proposal_ID. When no row
  // matches, it resumes the continuation with null.
  @Override
  public Object getItem(final String id, final Continuation<? super ProposalWithNotesAndWorkFlows> continuation) {
    final String _sql = "SELECT * FROM proposals WHERE proposal_ID=? ";
    // Declares one bind slot for the single placeholder. This query object is acquired per call
    // and released in the callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which the equality test never matches, so getItem(null) resolves to
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal is created here and handed to CoroutinesRoom.execute together with
    // the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not wrapped in a transaction, so the proposal row and the two
    // relation queries run as separate statements.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProposalWithNotesAndWorkFlows>() {
      @Override
      public ProposalWithNotesAndWorkFlows call() throws Exception {
        // The true flag lets DBUtil copy the result into an in-memory cursor. Either way, the
        // cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfProposalId = CursorUtil.getColumnIndexOrThrow(_cursor, "proposal_ID");
          final int _cursorIndexOfProposalID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProposalID");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Amount");
          final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedByID");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPrimary");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
          final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedByID");
          final int _cursorIndexOfLastUpdatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
          final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
          final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
          final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Opportunity_ID");
          final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityID");
          final int _cursorIndexOfProposalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ProposalDate");
          final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Prospect_ID");
          final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectID");
          final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "Quote_ID");
          final int _cursorIndexOfQuoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteID");
          final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
          final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          // Same key-map setup as the paged reader. Every matching row seeds its key, though only
          // the first row is turned into a result below.
          final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
          final ArrayMap<String, ArrayList<WorkflowStateModel>> _collectionWorkflowStates = new ArrayMap<String, ArrayList<WorkflowStateModel>>();
          while (_cursor.moveToNext()) {
            final String _key = _cursor.getString(_cursorIndexOfProposalId);
            ArrayList<NoteModel> _tmpNotesCollection = _collectionNotes.get(_key);
            if (_tmpNotesCollection == null) {
              _tmpNotesCollection = new ArrayList<NoteModel>();
              _collectionNotes.put(_key, _tmpNotesCollection);
            }
            final String _key_1 = _cursor.getString(_cursorIndexOfProposalId);
            ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection = _collectionWorkflowStates.get(_key_1);
            if (_tmpWorkflowStatesCollection == null) {
              _tmpWorkflowStatesCollection = new ArrayList<WorkflowStateModel>();
              _collectionWorkflowStates.put(_key_1, _tmpWorkflowStatesCollection);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
          __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_collectionWorkflowStates);
          final ProposalWithNotesAndWorkFlows _result;
          // Only the first row is mapped. If the query returns nothing, moveToFirst is false and
          // the result is null.
          if(_cursor.moveToFirst()) {
            final ProposalModel _tmpProposal;
            // Same all-NULL rule as the paged reader: the model stays null only when all 24
            // columns of this row are NULL.
            if (!(_cursor.isNull(_cursorIndexOfProposalId) && _cursor.isNull(_cursorIndexOfProposalID) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfCreatedById) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfIsPrimary) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfLastUpdatedById) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfOpportunityId) && _cursor.isNull(_cursorIndexOfOpportunityID) && _cursor.isNull(_cursorIndexOfProposalDate) && _cursor.isNull(_cursorIndexOfProspectId) && _cursor.isNull(_cursorIndexOfProspectID) && _cursor.isNull(_cursorIndexOfQuoteId) && _cursor.isNull(_cursorIndexOfQuoteID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfStatus))) {
              _tmpProposal = new ProposalModel();
              final String _tmpProposal_ID;
              if (_cursor.isNull(_cursorIndexOfProposalId)) {
                _tmpProposal_ID = null;
              } else {
                _tmpProposal_ID = _cursor.getString(_cursorIndexOfProposalId);
              }
              _tmpProposal.setProposal_ID(_tmpProposal_ID);
              final String _tmpProposalID;
              if (_cursor.isNull(_cursorIndexOfProposalID)) {
                _tmpProposalID = null;
              } else {
                _tmpProposalID = _cursor.getString(_cursorIndexOfProposalID);
              }
              _tmpProposal.setProposalID(_tmpProposalID);
              final Double _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              }
              _tmpProposal.setAmount(_tmpAmount);
              final String _tmpCreatedByID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedByID = null;
              } else {
                _tmpCreatedByID = _cursor.getString(_cursorIndexOfCreatedByID);
              }
              _tmpProposal.setCreatedByID(_tmpCreatedByID);
              final String _tmpCreatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfCreatedById)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedById);
              }
              _tmpProposal.setCreatedBy_ID(_tmpCreatedBy_ID);
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              _tmpProposal.setCreatedOn(_tmpCreatedOn);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpProposal.setDescription(_tmpDescription);
              final Integer _tmpFollowUpCount;
              if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
                _tmpFollowUpCount = null;
              } else {
                _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
              }
              _tmpProposal.setFollowUpCount(_tmpFollowUpCount);
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIsPrimary)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
              }
              final Boolean _tmpIsPrimary;
              if (_tmp_1 == null) {
                _tmpIsPrimary = null;
              } else {
                _tmpIsPrimary = _tmp_1 != 0;
              }
              _tmpProposal.setPrimary(_tmpIsPrimary);
              final String _tmpLastUpdated;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
              }
              _tmpProposal.setLastUpdated(_tmpLastUpdated);
              final String _tmpLastUpdatedByID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                _tmpLastUpdatedByID = null;
              } else {
                _tmpLastUpdatedByID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
              }
              _tmpProposal.setLastUpdatedByID(_tmpLastUpdatedByID);
              final String _tmpLastUpdatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedById)) {
                _tmpLastUpdatedBy_ID = null;
              } else {
                _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedById);
              }
              _tmpProposal.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
              final Integer _tmpMyState;
              if (_cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
              }
              _tmpProposal.setMyState(_tmpMyState);
              final Integer _tmpNoteCount;
              if (_cursor.isNull(_cursorIndexOfNoteCount)) {
                _tmpNoteCount = null;
              } else {
                _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
              }
              _tmpProposal.setNoteCount(_tmpNoteCount);
              final String _tmpOpportunity_ID;
              if (_cursor.isNull(_cursorIndexOfOpportunityId)) {
                _tmpOpportunity_ID = null;
              } else {
                _tmpOpportunity_ID = _cursor.getString(_cursorIndexOfOpportunityId);
              }
              _tmpProposal.setOpportunity_ID(_tmpOpportunity_ID);
              final String _tmpOpportunityID;
              if (_cursor.isNull(_cursorIndexOfOpportunityID)) {
                _tmpOpportunityID = null;
              } else {
                _tmpOpportunityID = _cursor.getString(_cursorIndexOfOpportunityID);
              }
              _tmpProposal.setOpportunityID(_tmpOpportunityID);
              final String _tmpProposalDate;
              if (_cursor.isNull(_cursorIndexOfProposalDate)) {
                _tmpProposalDate = null;
              } else {
                _tmpProposalDate = _cursor.getString(_cursorIndexOfProposalDate);
              }
              _tmpProposal.setProposalDate(_tmpProposalDate);
              final String _tmpProspect_ID;
              if (_cursor.isNull(_cursorIndexOfProspectId)) {
                _tmpProspect_ID = null;
              } else {
                _tmpProspect_ID = _cursor.getString(_cursorIndexOfProspectId);
              }
              _tmpProposal.setProspect_ID(_tmpProspect_ID);
              final String _tmpProspectID;
              if (_cursor.isNull(_cursorIndexOfProspectID)) {
                _tmpProspectID = null;
              } else {
                _tmpProspectID = _cursor.getString(_cursorIndexOfProspectID);
              }
              _tmpProposal.setProspectID(_tmpProspectID);
              final String _tmpQuote_ID;
              if (_cursor.isNull(_cursorIndexOfQuoteId)) {
                _tmpQuote_ID = null;
              } else {
                _tmpQuote_ID = _cursor.getString(_cursorIndexOfQuoteId);
              }
              _tmpProposal.setQuote_ID(_tmpQuote_ID);
              final String _tmpQuoteID;
              if (_cursor.isNull(_cursorIndexOfQuoteID)) {
                _tmpQuoteID = null;
              } else {
                _tmpQuoteID = _cursor.getString(_cursorIndexOfQuoteID);
              }
              _tmpProposal.setQuoteID(_tmpQuoteID);
              final String _tmpRecordTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
              }
              _tmpProposal.setRecordTimeStamp(_tmpRecordTimeStamp);
              final String _tmpRetrievalTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              _tmpProposal.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpProposal.setStatus(_tmpStatus);
            }  else  {
              _tmpProposal = null;
            }
            // Picks up the notes list the helper filled for this row's key, falling back to a new
            // empty list only if the key is absent.
            final ArrayList<NoteModel> _tmpNotesCollection_1 = _collectionNotes.get(_cursor.getString(_cursorIndexOfProposalId));
            final ArrayList<NoteModel> _tmpNotes;
            if (_tmpNotesCollection_1 != null) {
              _tmpNotes = _tmpNotesCollection_1;
            } else {
              _tmpNotes = new ArrayList<NoteModel>();
            }
            final ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection_1 = _collectionWorkflowStates.get(_cursor.getString(_cursorIndexOfProposalId));
            final ArrayList<WorkflowStateModel> _tmpWorkflowStates;
            if (_tmpWorkflowStatesCollection_1 != null) {
              _tmpWorkflowStates = _tmpWorkflowStatesCollection_1;
            } else {
              _tmpWorkflowStates = new ArrayList<WorkflowStateModel>();
            }
            _result = new ProposalWithNotesAndWorkFlows(_tmpProposal,_tmpNotes,_tmpWorkflowStates);
          } else {
            // No matching row, so the continuation receives null rather than an item with empty
            // lists.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally means both happen whether
          // mapping succeeds or throws. The released query object may be handed out again by later
          // acquire calls, so it must not be touched after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deletes every proposal whose proposal_ID is in ids inside one transaction. The SQL is built at
  // call time because its placeholder count depends on the list size.
  @Override
  public Object deleteByIds(final List<String> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // For example, ids of size 3 yields DELETE FROM proposals WHERE proposal_ID IN (?,?,?),
        // with appendPlaceholders writing one comma-separated ? per element.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM proposals WHERE proposal_ID IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on every call instead of using a shared statement, because the SQL text
        // changes with the number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds in list order starting at 1, so placeholder n receives the nth id. Null entries
        // bind NULL and match no row.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction opens and only the execution runs inside it.
        // endTransaction in finally rolls back if the delete throws.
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

  // Reports no type converters, because every column here maps to a String, a boxed number, or an
  // Integer-encoded Boolean handled inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the notes whose owner_ID equals that list's key, appending to the
  // existing list objects. The keys are proposal_ID values, so this links notes to proposals
  // through the owner_ID column of the notes table.
  private void __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(
      final ArrayMap<String, ArrayList<NoteModel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so the method returns before building any SQL or
    // opening a cursor.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys are split into batches of at most 999, because each key becomes one bound
    // parameter and 999 is SQLite's long-standing default limit on host parameters per statement.
    // For example, 2500 keys are fetched as batches of 999, 999 and 502.
    if (_map.size() > 999) {
      final ArrayMap<String, ArrayList<NoteModel>> _tmpInnerMap = new ArrayMap<String, ArrayList<NoteModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies key and value by index, so the inner map shares the outer map's list objects.
        // Notes appended during the recursive call therefore land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each full batch of exactly 999 entries is fetched by recursion, which takes the direct
        // query path because the batch is not over 999. The inner map is then cleared for the next
        // batch.
        if (_tmpIndex == 999) {
          __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial batch. When the size is an exact multiple of 999, the counter is
      // already 0 and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_tmpInnerMap);
      }
      // Returns here so the oversized map is never queried in one statement.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Names every notes column explicitly and filters owner_ID against one placeholder per key,
    // which are appended next.
    _stringBuilder.append("SELECT `_id`,`note_ID`,`entryType`,`noteDate`,`recordedBy_ID`,`reportedBy_ID`,`notes1`,`notes2`,`noteStatus_ID`,`noteStatusID`,`linkedRecord_ID`,`hasLinkedFiles`,`noteCategory_ID`,`recordedByID`,`reportedByID`,`noteCategoryID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`owner_ID`,`ownerID`,`ownerTypeLabel`,`ownerType` FROM `notes` WHERE `owner_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, because the SQL has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Walks the key set from index 1 upward, one placeholder per key. A null key binds NULL.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs without the copy option and without a cancellation signal; the cursor is closed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex: index in cursor of the item key(the join key)
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "owner_ID");
      // If the join column is missing from the cursor, no note can be matched to a key, so every
      // list is left unchanged. The finally block still closes the cursor on this early return.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Resolved once per query; a missing column throws here rather than producing partly filled
      // notes.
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
      // Each cursor row is one note whose owner_ID selects the target list. Several notes for one
      // proposal are appended in the order SQLite returns them, since the query has no ORDER BY.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A null lookup means the row's owner_ID is not among the requested keys, and the row is
        // skipped.
        final ArrayList<NoteModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final NoteModel _item_1;
          _item_1 = new NoteModel();
          // The _id column is read into a boxed Long, so NULL stays null instead of becoming 0.
          final Long _tmp_idIVal;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmp_idIVal = null;
          } else {
            _tmp_idIVal = _cursor.getLong(_cursorIndexOfId);
          }
          _item_1.set_id(_tmp_idIVal);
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
          // hasLinkedFiles uses the same three-state mapping as IsPrimary: NULL stays null and any
          // non-zero value is true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfHasLinkedFiles)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfHasLinkedFiles);
          }
          final Boolean _tmpHasLinkedFiles;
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
          // Appending to the list taken from _map is how the caller receives this note; the method
          // returns nothing.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Uses the same batching and fill-in-place scheme as the notes helper, but matches
  // workflow_states rows whose linked_entity_id equals a proposal_ID key.
  private void __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(
      final ArrayMap<String, ArrayList<WorkflowStateModel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits more than 999 keys exactly as the notes helper does. For example, 1000 keys become
    // one query of 999 and one of 1, and both fill the caller's shared lists.
    if (_map.size() > 999) {
      final ArrayMap<String, ArrayList<WorkflowStateModel>> _tmpInnerMap = new ArrayMap<String, ArrayList<WorkflowStateModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every workflow-state column and matches linked_entity_id against one placeholder per
    // key.
    _stringBuilder.append("SELECT `linked_entity_id`,`entity_type`,`workflowAction`,`workflowType`,`sentTo_ID`,`sentTo`,`notes`,`eventDate`,`submitToOption`,`workflow_ID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`actionBy`,`actionBy_ID` FROM `workflow_states` WHERE `linked_entity_id` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex: index in cursor of the item key(the join key)
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "linked_entity_id");
      // Returns with every list untouched if linked_entity_id is absent from the result columns;
      // finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // linked_entity_id is used twice: its index above picks the target list, and this index
      // fills the model's own field.
      final int _cursorIndexOfLinkedEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_entity_id");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfWorkflowAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowAction");
      final int _cursorIndexOfWorkflowType = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowType");
      final int _cursorIndexOfSentToId = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTo_ID");
      final int _cursorIndexOfSentTo = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTo");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
      final int _cursorIndexOfSubmitToOption = CursorUtil.getColumnIndexOrThrow(_cursor, "submitToOption");
      final int _cursorIndexOfWorkflowId = CursorUtil.getColumnIndexOrThrow(_cursor, "workflow_ID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "myState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "retrievalTimeStamp");
      final int _cursorIndexOfActionBy = CursorUtil.getColumnIndexOrThrow(_cursor, "actionBy");
      final int _cursorIndexOfActionById = CursorUtil.getColumnIndexOrThrow(_cursor, "actionBy_ID");
      // Rows with no matching list are skipped. Matching rows are built into WorkflowStateModel
      // objects and appended in the order SQLite returns them.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WorkflowStateModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WorkflowStateModel _item_1;
          _item_1 = new WorkflowStateModel();
          final String _tmpLinked_entity_id;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityId)) {
            _tmpLinked_entity_id = null;
          } else {
            _tmpLinked_entity_id = _cursor.getString(_cursorIndexOfLinkedEntityId);
          }
          _item_1.setLinked_entity_id(_tmpLinked_entity_id);
          // entity_type, workflowAction, workflowType and submitToOption are boxed Integers, so
          // each keeps NULL distinct from 0.
          final Integer _tmpEntity_type;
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
          if (_cursor.isNull(_cursorIndexOfSentToId)) {
            _tmpSentTo_ID = null;
          } else {
            _tmpSentTo_ID = _cursor.getString(_cursorIndexOfSentToId);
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
          if (_cursor.isNull(_cursorIndexOfWorkflowId)) {
            _tmpWorkflow_ID = null;
          } else {
            _tmpWorkflow_ID = _cursor.getString(_cursorIndexOfWorkflowId);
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
          final String _tmpActionBy;
          if (_cursor.isNull(_cursorIndexOfActionBy)) {
            _tmpActionBy = null;
          } else {
            _tmpActionBy = _cursor.getString(_cursorIndexOfActionBy);
          }
          _item_1.setActionBy(_tmpActionBy);
          final String _tmpActionBy_ID;
          if (_cursor.isNull(_cursorIndexOfActionById)) {
            _tmpActionBy_ID = null;
          } else {
            _tmpActionBy_ID = _cursor.getString(_cursorIndexOfActionById);
          }
          _item_1.setActionBy_ID(_tmpActionBy_ID);
          // Appended to the shared list that the calling reader later attaches to the matching
          // item.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
