package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;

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

import com.jalvovex.core.crm.models.LeadModel;
import com.jalvovex.core.crm.models.relations.AddressWithCommunications;
import com.jalvovex.core.crm.models.relations.CommunicationWithTypes;
import com.jalvovex.core.crm.models.relations.LeadWithDetails;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.model.CommunicationTypeModel;
import com.jalvovex.core.model.auxilary.NoteModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Silences unchecked warnings from the Map casts passed to putAll in the communication-type
 * helper, and deprecation warnings from older library types used in this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LeadsDao_Impl implements LeadsDao {
  // Database behind every statement, query, transaction and invalidation tracker in this class;
  // all methods, the relation helpers included, go through this one reference.
  private final RoomDatabase __db;

  // Prepared once and reused by both insertAll and insertSingle. Its SQL uses INSERT OR REPLACE,
  // so a lead that conflicts with an existing row on a key or unique constraint replaces that row
  // with all 35 columns, instead of making the insert fail.
  private final EntityInsertionAdapter<LeadModel> __insertionAdapterOfLeadModel;

  // Shared statement that deleteAll acquires before running and releases afterwards. While one
  // caller holds the cached compiled statement, acquire hands any other caller a separate new one,
  // so concurrent calls do not share bindings.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same acquire and release pattern as the delete-all statement, but with one placeholder for the
  // lead id, which deleteLead binds before every run because earlier bindings may still be
  // present.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLead;

  // Only builds the adapter and statement holders. Their SQL text is supplied through createQuery
  // and compiled by Room when first acquired, so constructing this class runs no database work.
  public LeadsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies both the INSERT text and the per-object binding; Room calls
    // bind once for each LeadModel passed to insert.
    this.__insertionAdapterOfLeadModel = new EntityInsertionAdapter<LeadModel>(__db) {
      @Override
      public String createQuery() {
        // The 35 column names here line up one for one with bind indexes 1 to 35 in bind().
        // Adding, removing or reordering a column means changing both lists together; otherwise
        // values are written into the wrong columns, with no error when the types happen to be
        // compatible.
        return "INSERT OR REPLACE INTO `leads` (`lead_ID`,`Memo`,`LeadSource_ID`,`LeadSourceID`,`AssignedTo_ID`,`AssignedToID`,`Attachments`,`CompanyName`,`CreatedBy_ID`,`CreatedOn`,`DisplayName`,`Email`,`FirstName`,`FollowUpCount`,`Industry_ID`,`IndustryID`,`LastName`,`LastUpdated`,`LastUpdatedBy_ID`,`LeadCost`,`LeadType`,`MiddleInitial`,`MyState`,`NoteCount`,`Phone`,`RecordTimeStamp`,`RefferedBy`,`ReferredBy_ID`,`RegionID`,`Region_ID`,`RetrievalTimeStamp`,`Score_ID`,`ScoreID`,`StaffStrength`,`Status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes each LeadModel property to its placeholder. When a getter returns null the column
      // is bound as SQL NULL, so an absent value stays NULL in the table instead of becoming 0 or
      // an empty string, and the read paths turn it back into null.
      @Override
      public void bind(SupportSQLiteStatement stmt, LeadModel value) {
        // Index 1 is lead_ID, the value that every relation lookup in this class uses as its key,
        // both for notes through owner_ID and for addresses through Entity_ID.
        if (value.getLead_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLead_ID());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMemo());
        }
        if (value.getLeadSource_ID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLeadSource_ID());
        }
        // LeadSource_ID and LeadSourceID are separate columns with separate getters, bound at
        // indexes 3 and 4. The AssignedTo, Industry, Region and Score fields come in similar
        // pairs, and each member of a pair is bound on its own.
        if (value.getLeadSourceID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLeadSourceID());
        }
        if (value.getAssignedTo_ID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssignedTo_ID());
        }
        if (value.getAssignedToID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssignedToID());
        }
        // Attachments is the first whole-number column; like FollowUpCount, LeadType, MyState,
        // NoteCount, StaffStrength and Status, it is bound with bindLong and read back on every
        // read path with getInt.
        if (value.getAttachments() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAttachments());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyName());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedBy_ID());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFirstName());
        }
        if (value.getFollowUpCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFollowUpCount());
        }
        if (value.getIndustry_ID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIndustry_ID());
        }
        if (value.getIndustryID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIndustryID());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastName());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastUpdated());
        }
        if (value.getLastUpdatedBy_ID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastUpdatedBy_ID());
        }
        // LeadCost is the only fractional-valued lead column. It is bound with bindDouble and read
        // back with getDouble, so it keeps its decimal part on the round trip.
        if (value.getLeadCost() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getLeadCost());
        }
        if (value.getLeadType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getLeadType());
        }
        if (value.getMiddleInitial() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMiddleInitial());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getMyState());
        }
        if (value.getNoteCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getNoteCount());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhone());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRecordTimeStamp());
        }
        // RefferedBy at index 27 and ReferredBy_ID at index 28 are two distinct columns, each
        // filled from its own getter and each read back into its own setter.
        if (value.getRefferedBy() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRefferedBy());
        }
        if (value.getReferredBy_ID() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getReferredBy_ID());
        }
        // In this pair the unprefixed RegionID comes first at index 29 and Region_ID second at 30,
        // the reverse of the other pairs, matching the order in the column list above.
        if (value.getRegionID() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRegionID());
        }
        if (value.getRegion_ID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRegion_ID());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRetrievalTimeStamp());
        }
        if (value.getScore_ID() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getScore_ID());
        }
        if (value.getScoreID() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getScoreID());
        }
        if (value.getStaffStrength() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getStaffStrength());
        }
        // Status is the last of the 35 placeholders; the count of bind calls must equal the count
        // of question marks in createQuery.
        if (value.getStatus() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getStatus());
        }
      }
    };
    // Statement text for deleteAll, compiled lazily by Room on first acquire and then reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so each run removes every row of `leads`.
        final String _query = "DELETE FROM leads";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is index 1, which deleteLead binds from its argument before every
        // execution.
        final String _query = "DELETE FROM leads WHERE lead_ID = ?";
        return _query;
      }
    };
  }

  // Suspend entry point. CoroutinesRoom.execute runs the callable on Room's dispatcher for
  // transactions (the true argument) and resumes the continuation with Unit when the callable
  // returns, or with the exception it throws.
  @Override
  public Object insertAll(final List<LeadModel> leads, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction around the whole list makes every row commit together. If any row fails,
        // the exception skips setTransactionSuccessful and endTransaction rolls back all rows of
        // this call.
        __db.beginTransaction();
        try {
          // The adapter binds and executes once per list element; an empty list executes no
          // statement and still commits an empty transaction.
          __insertionAdapterOfLeadModel.insert(leads);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on exception alike; whether the work commits depends only on
          // whether setTransactionSuccessful was reached first.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same dispatcher, transaction and replace semantics as insertAll, applied to the one LeadModel
  // passed in.
  @Override
  public Object insertSingle(final LeadModel leads, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLeadModel.insert(leads);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears the lead table from a coroutine; the call suspends until the delete has committed or
  // failed.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released only after it ends, so the statement
        // stays reserved for this call for the whole time it is used.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of removed rows, which this method discards.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release must come after execution and endTransaction; releasing earlier would let
          // another caller take and rebind the shared statement while it is still in use here.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes the row whose lead_ID equals the given id, from a coroutine.
  @Override
  public Object deleteLead(final String leadID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement may still carry the id bound by an earlier call, so binding happens
        // on every call before execution.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLead.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL; since `lead_ID = NULL` is never true in SQL, the delete then
        // removes no row.
        if (leadID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, leadID);
        }
        // Binding happens before the transaction starts; only the execution runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, mirroring deleteAll, so the bound id is not overwritten
          // by another caller while executing.
          __preparedStmtOfDeleteLead.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a PagingSource over every lead, each wrapped with its notes and addresses. Pages are
  // read by limit and offset over `SELECT * FROM leads` without ORDER BY, so row order is whatever
  // SQLite returns for the table.
  @Override
  public PagingSource<Integer, LeadWithDetails> getLeads() {
    final String _sql = "SELECT * FROM leads";
    // Acquired once with zero arguments and shared by every data source the factory creates, so
    // invalidation produces new sources that reuse this same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A DataSource.Factory is built here and converted to a PagingSource at the end with
    // asPagingSourceFactory().invoke(), which produces the PagingSource returned to the caller.
    return new DataSource.Factory<Integer, LeadWithDetails>() {
      @Override
      public LimitOffsetDataSource<LeadWithDetails> create() {
        // The listed tables are observed for changes: a write to notes, communication_type,
        // communication, address or leads invalidates the source, so editing a note or an address
        // phone refreshes the paged leads just as editing a lead does.
        return new LimitOffsetDataSource<LeadWithDetails>(__db, _statement, true, false, "notes",
            "communication_type", "communication", "address", "leads") {
          @Override
          protected List<LeadWithDetails> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page; a missing column throws here
            // instead of returning misplaced data later.
            final int _cursorIndexOfLeadID = CursorUtil.getColumnIndexOrThrow(cursor, "lead_ID");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(cursor, "Memo");
            final int _cursorIndexOfLeadSourceID = CursorUtil.getColumnIndexOrThrow(cursor, "LeadSource_ID");
            // Names ending in S (LeadSourceIDS, AssignedToIDS and so on) hold the index of the
            // second column of each paired field, keeping them apart from the underscore variant.
            final int _cursorIndexOfLeadSourceIDS = CursorUtil.getColumnIndexOrThrow(cursor, "LeadSourceID");
            final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedTo_ID");
            final int _cursorIndexOfAssignedToIDS = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedToID");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "Attachments");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "CompanyName");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "DisplayName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "Email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "FirstName");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(cursor, "FollowUpCount");
            final int _cursorIndexOfIndustryID = CursorUtil.getColumnIndexOrThrow(cursor, "Industry_ID");
            final int _cursorIndexOfIndustryIDS = CursorUtil.getColumnIndexOrThrow(cursor, "IndustryID");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "LastName");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfLeadCost = CursorUtil.getColumnIndexOrThrow(cursor, "LeadCost");
            final int _cursorIndexOfLeadType = CursorUtil.getColumnIndexOrThrow(cursor, "LeadType");
            final int _cursorIndexOfMiddleInitial = CursorUtil.getColumnIndexOrThrow(cursor, "MiddleInitial");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(cursor, "NoteCount");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "Phone");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
            final int _cursorIndexOfRefferedBy = CursorUtil.getColumnIndexOrThrow(cursor, "RefferedBy");
            final int _cursorIndexOfReferredByID = CursorUtil.getColumnIndexOrThrow(cursor, "ReferredBy_ID");
            final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(cursor, "RegionID");
            final int _cursorIndexOfRegionIDS = CursorUtil.getColumnIndexOrThrow(cursor, "Region_ID");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(cursor, "Score_ID");
            final int _cursorIndexOfScoreIDS = CursorUtil.getColumnIndexOrThrow(cursor, "ScoreID");
            final int _cursorIndexOfStaffStrength = CursorUtil.getColumnIndexOrThrow(cursor, "StaffStrength");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
            // Both maps are keyed by lead_ID and hold the lists that the relation helpers append
            // into. ArrayMap keeps keys in insertion order, and the helpers index it by position
            // when batching; it also accepts a null key.
            final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
            final ArrayMap<String, ArrayList<AddressWithCommunications>> _collectionAdrress = new ArrayMap<String, ArrayList<AddressWithCommunications>>();
            // First pass: one empty list per distinct lead id. Rows with the same id share one
            // list, so both would carry the same notes and addresses.
            while (cursor.moveToNext()) {
              // A row with NULL lead_ID gives a null key; the helpers bind it as NULL inside IN
              // (...), which matches no row, so such a lead ends up with empty lists.
              final String _tmpKey = cursor.getString(_cursorIndexOfLeadID);
              ArrayList<NoteModel> _tmpNotesCollection = _collectionNotes.get(_tmpKey);
              if (_tmpNotesCollection == null) {
                _tmpNotesCollection = new ArrayList<NoteModel>();
                _collectionNotes.put(_tmpKey, _tmpNotesCollection);
              }
              // Reads the same id again for the address map; the two maps are filled on their own
              // so that each helper receives the structure it expects.
              final String _tmpKey_1 = cursor.getString(_cursorIndexOfLeadID);
              ArrayList<AddressWithCommunications> _tmpAdrressCollection = _collectionAdrress.get(_tmpKey_1);
              if (_tmpAdrressCollection == null) {
                _tmpAdrressCollection = new ArrayList<AddressWithCommunications>();
                _collectionAdrress.put(_tmpKey_1, _tmpAdrressCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0;
            // without it the second pass would see no rows and the page would come back empty.
            cursor.moveToPosition(-1);
            // Must run before the second pass, since that pass reads the lists these calls fill.
            // Notes are matched on notes.owner_ID.
            __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
            // Addresses come back with their communications, and those with their types, already
            // attached, because this helper calls the nested helpers itself.
            __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_collectionAdrress);
            // Sized to the row count of this page, one result per row.
            final List<LeadWithDetails> _result = new ArrayList<LeadWithDetails>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LeadModel _tmpLead;
              // A LeadModel is built unless all 35 columns of the row are NULL; an all-NULL row
              // yields a LeadWithDetails whose lead is null but whose lists are still filled.
              if (!(cursor.isNull(_cursorIndexOfLeadID) && cursor.isNull(_cursorIndexOfMemo) && cursor.isNull(_cursorIndexOfLeadSourceID) && cursor.isNull(_cursorIndexOfLeadSourceIDS) && cursor.isNull(_cursorIndexOfAssignedToID) && cursor.isNull(_cursorIndexOfAssignedToIDS) && cursor.isNull(_cursorIndexOfAttachments) && cursor.isNull(_cursorIndexOfCompanyName) && cursor.isNull(_cursorIndexOfCreatedByID) && cursor.isNull(_cursorIndexOfCreatedOn) && cursor.isNull(_cursorIndexOfDisplayName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfFollowUpCount) && cursor.isNull(_cursorIndexOfIndustryID) && cursor.isNull(_cursorIndexOfIndustryIDS) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfLastUpdated) && cursor.isNull(_cursorIndexOfLastUpdatedByID) && cursor.isNull(_cursorIndexOfLeadCost) && cursor.isNull(_cursorIndexOfLeadType) && cursor.isNull(_cursorIndexOfMiddleInitial) && cursor.isNull(_cursorIndexOfMyState) && cursor.isNull(_cursorIndexOfNoteCount) && cursor.isNull(_cursorIndexOfPhone) && cursor.isNull(_cursorIndexOfRecordTimeStamp) && cursor.isNull(_cursorIndexOfRefferedBy) && cursor.isNull(_cursorIndexOfReferredByID) && cursor.isNull(_cursorIndexOfRegionID) && cursor.isNull(_cursorIndexOfRegionIDS) && cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && cursor.isNull(_cursorIndexOfScoreID) && cursor.isNull(_cursorIndexOfScoreIDS) && cursor.isNull(_cursorIndexOfStaffStrength) && cursor.isNull(_cursorIndexOfStatus))) {
                // Every column below is copied through a null check, so nullable properties
                // receive null instead of the 0 that getInt returns for a NULL column.
                _tmpLead = new LeadModel();
                final String _tmpLead_ID;
                if (cursor.isNull(_cursorIndexOfLeadID)) {
                  _tmpLead_ID = null;
                } else {
                  _tmpLead_ID = cursor.getString(_cursorIndexOfLeadID);
                }
                _tmpLead.setLead_ID(_tmpLead_ID);
                final String _tmpMemo;
                if (cursor.isNull(_cursorIndexOfMemo)) {
                  _tmpMemo = null;
                } else {
                  _tmpMemo = cursor.getString(_cursorIndexOfMemo);
                }
                _tmpLead.setMemo(_tmpMemo);
                final String _tmpLeadSource_ID;
                if (cursor.isNull(_cursorIndexOfLeadSourceID)) {
                  _tmpLeadSource_ID = null;
                } else {
                  _tmpLeadSource_ID = cursor.getString(_cursorIndexOfLeadSourceID);
                }
                _tmpLead.setLeadSource_ID(_tmpLeadSource_ID);
                final String _tmpLeadSourceID;
                if (cursor.isNull(_cursorIndexOfLeadSourceIDS)) {
                  _tmpLeadSourceID = null;
                } else {
                  _tmpLeadSourceID = cursor.getString(_cursorIndexOfLeadSourceIDS);
                }
                _tmpLead.setLeadSourceID(_tmpLeadSourceID);
                final String _tmpAssignedTo_ID;
                if (cursor.isNull(_cursorIndexOfAssignedToID)) {
                  _tmpAssignedTo_ID = null;
                } else {
                  _tmpAssignedTo_ID = cursor.getString(_cursorIndexOfAssignedToID);
                }
                _tmpLead.setAssignedTo_ID(_tmpAssignedTo_ID);
                final String _tmpAssignedToID;
                if (cursor.isNull(_cursorIndexOfAssignedToIDS)) {
                  _tmpAssignedToID = null;
                } else {
                  _tmpAssignedToID = cursor.getString(_cursorIndexOfAssignedToIDS);
                }
                _tmpLead.setAssignedToID(_tmpAssignedToID);
                final Integer _tmpAttachments;
                if (cursor.isNull(_cursorIndexOfAttachments)) {
                  _tmpAttachments = null;
                } else {
                  // Attachments comes back through getInt into an Integer; the branch above it is
                  // what keeps a NULL cell null.
                  _tmpAttachments = cursor.getInt(_cursorIndexOfAttachments);
                }
                _tmpLead.setAttachments(_tmpAttachments);
                final String _tmpCompanyName;
                if (cursor.isNull(_cursorIndexOfCompanyName)) {
                  _tmpCompanyName = null;
                } else {
                  _tmpCompanyName = cursor.getString(_cursorIndexOfCompanyName);
                }
                _tmpLead.setCompanyName(_tmpCompanyName);
                final String _tmpCreatedBy_ID;
                if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedByID);
                }
                _tmpLead.setCreatedBy_ID(_tmpCreatedBy_ID);
                final String _tmpCreatedOn;
                if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                }
                _tmpLead.setCreatedOn(_tmpCreatedOn);
                final String _tmpDisplayName;
                if (cursor.isNull(_cursorIndexOfDisplayName)) {
                  _tmpDisplayName = null;
                } else {
                  _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
                }
                _tmpLead.setDisplayName(_tmpDisplayName);
                final String _tmpEmail;
                if (cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                }
                _tmpLead.setEmail(_tmpEmail);
                final String _tmpFirstName;
                if (cursor.isNull(_cursorIndexOfFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                }
                _tmpLead.setFirstName(_tmpFirstName);
                final Integer _tmpFollowUpCount;
                if (cursor.isNull(_cursorIndexOfFollowUpCount)) {
                  _tmpFollowUpCount = null;
                } else {
                  _tmpFollowUpCount = cursor.getInt(_cursorIndexOfFollowUpCount);
                }
                _tmpLead.setFollowUpCount(_tmpFollowUpCount);
                final String _tmpIndustry_ID;
                if (cursor.isNull(_cursorIndexOfIndustryID)) {
                  _tmpIndustry_ID = null;
                } else {
                  _tmpIndustry_ID = cursor.getString(_cursorIndexOfIndustryID);
                }
                _tmpLead.setIndustry_ID(_tmpIndustry_ID);
                final String _tmpIndustryID;
                if (cursor.isNull(_cursorIndexOfIndustryIDS)) {
                  _tmpIndustryID = null;
                } else {
                  _tmpIndustryID = cursor.getString(_cursorIndexOfIndustryIDS);
                }
                _tmpLead.setIndustryID(_tmpIndustryID);
                final String _tmpLastName;
                if (cursor.isNull(_cursorIndexOfLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                }
                _tmpLead.setLastName(_tmpLastName);
                final String _tmpLastUpdated;
                if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                  _tmpLastUpdated = null;
                } else {
                  _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
                }
                _tmpLead.setLastUpdated(_tmpLastUpdated);
                final String _tmpLastUpdatedBy_ID;
                if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedByID);
                }
                _tmpLead.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final Double _tmpLeadCost;
                if (cursor.isNull(_cursorIndexOfLeadCost)) {
                  _tmpLeadCost = null;
                } else {
                  // getDouble mirrors the bindDouble used on insert, keeping fractional cost
                  // values.
                  _tmpLeadCost = cursor.getDouble(_cursorIndexOfLeadCost);
                }
                _tmpLead.setLeadCost(_tmpLeadCost);
                final Integer _tmpLeadType;
                if (cursor.isNull(_cursorIndexOfLeadType)) {
                  _tmpLeadType = null;
                } else {
                  _tmpLeadType = cursor.getInt(_cursorIndexOfLeadType);
                }
                _tmpLead.setLeadType(_tmpLeadType);
                final String _tmpMiddleInitial;
                if (cursor.isNull(_cursorIndexOfMiddleInitial)) {
                  _tmpMiddleInitial = null;
                } else {
                  _tmpMiddleInitial = cursor.getString(_cursorIndexOfMiddleInitial);
                }
                _tmpLead.setMiddleInitial(_tmpMiddleInitial);
                final Integer _tmpMyState;
                if (cursor.isNull(_cursorIndexOfMyState)) {
                  _tmpMyState = null;
                } else {
                  _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
                }
                _tmpLead.setMyState(_tmpMyState);
                final Integer _tmpNoteCount;
                if (cursor.isNull(_cursorIndexOfNoteCount)) {
                  _tmpNoteCount = null;
                } else {
                  _tmpNoteCount = cursor.getInt(_cursorIndexOfNoteCount);
                }
                _tmpLead.setNoteCount(_tmpNoteCount);
                final String _tmpPhone;
                if (cursor.isNull(_cursorIndexOfPhone)) {
                  _tmpPhone = null;
                } else {
                  _tmpPhone = cursor.getString(_cursorIndexOfPhone);
                }
                _tmpLead.setPhone(_tmpPhone);
                final String _tmpRecordTimeStamp;
                if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
                }
                _tmpLead.setRecordTimeStamp(_tmpRecordTimeStamp);
                final String _tmpRefferedBy;
                if (cursor.isNull(_cursorIndexOfRefferedBy)) {
                  _tmpRefferedBy = null;
                } else {
                  _tmpRefferedBy = cursor.getString(_cursorIndexOfRefferedBy);
                }
                _tmpLead.setRefferedBy(_tmpRefferedBy);
                final String _tmpReferredBy_ID;
                if (cursor.isNull(_cursorIndexOfReferredByID)) {
                  _tmpReferredBy_ID = null;
                } else {
                  _tmpReferredBy_ID = cursor.getString(_cursorIndexOfReferredByID);
                }
                _tmpLead.setReferredBy_ID(_tmpReferredBy_ID);
                final String _tmpRegionID;
                if (cursor.isNull(_cursorIndexOfRegionID)) {
                  _tmpRegionID = null;
                } else {
                  _tmpRegionID = cursor.getString(_cursorIndexOfRegionID);
                }
                _tmpLead.setRegionID(_tmpRegionID);
                final String _tmpRegion_ID;
                if (cursor.isNull(_cursorIndexOfRegionIDS)) {
                  _tmpRegion_ID = null;
                } else {
                  _tmpRegion_ID = cursor.getString(_cursorIndexOfRegionIDS);
                }
                _tmpLead.setRegion_ID(_tmpRegion_ID);
                final String _tmpRetrievalTimeStamp;
                if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                }
                _tmpLead.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final String _tmpScore_ID;
                if (cursor.isNull(_cursorIndexOfScoreID)) {
                  _tmpScore_ID = null;
                } else {
                  _tmpScore_ID = cursor.getString(_cursorIndexOfScoreID);
                }
                _tmpLead.setScore_ID(_tmpScore_ID);
                final String _tmpScoreID;
                if (cursor.isNull(_cursorIndexOfScoreIDS)) {
                  _tmpScoreID = null;
                } else {
                  _tmpScoreID = cursor.getString(_cursorIndexOfScoreIDS);
                }
                _tmpLead.setScoreID(_tmpScoreID);
                final Integer _tmpStaffStrength;
                if (cursor.isNull(_cursorIndexOfStaffStrength)) {
                  _tmpStaffStrength = null;
                } else {
                  _tmpStaffStrength = cursor.getInt(_cursorIndexOfStaffStrength);
                }
                _tmpLead.setStaffStrength(_tmpStaffStrength);
                final Integer _tmpStatus;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpLead.setStatus(_tmpStatus);
              } else {
                // All-NULL row: there is no lead object, but the relation lists are still looked
                // up and attached below.
                _tmpLead = null;
              }
              // Fetches the list the notes helper filled for this id. Every id put in the first
              // pass is found here, and the empty-list fallback guarantees the wrapper never
              // receives a null list.
              final String _tmpKey_2 = cursor.getString(_cursorIndexOfLeadID);
              ArrayList<NoteModel> _tmpNotesCollection_1 = _collectionNotes.get(_tmpKey_2);
              if (_tmpNotesCollection_1 == null) {
                _tmpNotesCollection_1 = new ArrayList<NoteModel>();
              }
              final String _tmpKey_3 = cursor.getString(_cursorIndexOfLeadID);
              ArrayList<AddressWithCommunications> _tmpAdrressCollection_1 = _collectionAdrress.get(_tmpKey_3);
              if (_tmpAdrressCollection_1 == null) {
                _tmpAdrressCollection_1 = new ArrayList<AddressWithCommunications>();
              }
              // One item per cursor row, so the page result has exactly as many entries as the
              // cursor, in cursor order.
              final LeadWithDetails _item = new LeadWithDetails(_tmpLead,_tmpNotesCollection_1,_tmpAdrressCollection_1);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Returns a LiveData that reruns the lookup each time one of the five listed tables changes
  // while it is observed, and delivers null when no lead has the given id.
  @Override
  public LiveData<LeadWithDetails> getLiveLead(final String leadID) {
    final String _sql = "SELECT * FROM leads WHERE lead_ID = ?";
    // Acquired once and reused on every recomputation, with the id bound a single time here; it is
    // released only when the callable is finalized, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and `lead_ID = NULL` matches nothing, so the LiveData then yields
    // null.
    if (leadID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leadID);
    }
    // The table list must name every table read during the computation, including ones reached
    // only through relations; leaving one out would let the LiveData miss changes to that table.
    // The true flag runs the computation in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notes","communication_type","communication","address","leads"}, true, new Callable<LeadWithDetails>() {
      @Override
      public LeadWithDetails call() throws Exception {
        // The explicit transaction makes the lead row and all relation queries read one consistent
        // state. Nothing is written; setTransactionSuccessful near the end only lets the
        // transaction end normally.
        __db.beginTransaction();
        try {
          // The true copy flag may let the query helper copy rows into memory, which keeps the
          // rewind and second read below working for a result larger than one cursor window.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column indexes are looked up again on every recomputation, as the cursor is new each
            // time.
            final int _cursorIndexOfLeadID = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_ID");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "Memo");
            final int _cursorIndexOfLeadSourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "LeadSource_ID");
            final int _cursorIndexOfLeadSourceIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "LeadSourceID");
            final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedTo_ID");
            final int _cursorIndexOfAssignedToIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedToID");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
            final int _cursorIndexOfIndustryID = CursorUtil.getColumnIndexOrThrow(_cursor, "Industry_ID");
            final int _cursorIndexOfIndustryIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "IndustryID");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfLeadCost = CursorUtil.getColumnIndexOrThrow(_cursor, "LeadCost");
            final int _cursorIndexOfLeadType = CursorUtil.getColumnIndexOrThrow(_cursor, "LeadType");
            final int _cursorIndexOfMiddleInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "MiddleInitial");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
            final int _cursorIndexOfRefferedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "RefferedBy");
            final int _cursorIndexOfReferredByID = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferredBy_ID");
            final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "RegionID");
            final int _cursorIndexOfRegionIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "Region_ID");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "Score_ID");
            final int _cursorIndexOfScoreIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "ScoreID");
            final int _cursorIndexOfStaffStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "StaffStrength");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            // Same two maps as the paging path. The query filters on one id, so this usually holds
            // one key, but the loops handle any number of rows.
            final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
            final ArrayMap<String, ArrayList<AddressWithCommunications>> _collectionAdrress = new ArrayMap<String, ArrayList<AddressWithCommunications>>();
            // First pass registers an empty notes list and address list for each distinct id
            // found.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfLeadID);
              ArrayList<NoteModel> _tmpNotesCollection = _collectionNotes.get(_tmpKey);
              if (_tmpNotesCollection == null) {
                _tmpNotesCollection = new ArrayList<NoteModel>();
                _collectionNotes.put(_tmpKey, _tmpNotesCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLeadID);
              ArrayList<AddressWithCommunications> _tmpAdrressCollection = _collectionAdrress.get(_tmpKey_1);
              if (_tmpAdrressCollection == null) {
                _tmpAdrressCollection = new ArrayList<AddressWithCommunications>();
                _collectionAdrress.put(_tmpKey_1, _tmpAdrressCollection);
              }
            }
            // Rewind is needed because moveToFirst below would work anyway, but the helpers run
            // between the passes and the cursor must sit before the first row for later reuse of
            // this pattern.
            _cursor.moveToPosition(-1);
            // Both relation helpers run before the lead is built, so the lists are complete when
            // the wrapper is created.
            __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
            __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_collectionAdrress);
            final LeadWithDetails _result;
            // Only the first row becomes the result; further rows with the same id are ignored,
            // and an empty cursor gives null.
            if(_cursor.moveToFirst()) {
              final LeadModel _tmpLead;
              // Same all-NULL rule as the paging path: the lead is null only when all 35 columns
              // are NULL.
              if (!(_cursor.isNull(_cursorIndexOfLeadID) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfLeadSourceID) && _cursor.isNull(_cursorIndexOfLeadSourceIDS) && _cursor.isNull(_cursorIndexOfAssignedToID) && _cursor.isNull(_cursorIndexOfAssignedToIDS) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfIndustryID) && _cursor.isNull(_cursorIndexOfIndustryIDS) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfLeadCost) && _cursor.isNull(_cursorIndexOfLeadType) && _cursor.isNull(_cursorIndexOfMiddleInitial) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRefferedBy) && _cursor.isNull(_cursorIndexOfReferredByID) && _cursor.isNull(_cursorIndexOfRegionID) && _cursor.isNull(_cursorIndexOfRegionIDS) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfScoreID) && _cursor.isNull(_cursorIndexOfScoreIDS) && _cursor.isNull(_cursorIndexOfStaffStrength) && _cursor.isNull(_cursorIndexOfStatus))) {
                _tmpLead = new LeadModel();
                final String _tmpLead_ID;
                if (_cursor.isNull(_cursorIndexOfLeadID)) {
                  _tmpLead_ID = null;
                } else {
                  _tmpLead_ID = _cursor.getString(_cursorIndexOfLeadID);
                }
                _tmpLead.setLead_ID(_tmpLead_ID);
                final String _tmpMemo;
                if (_cursor.isNull(_cursorIndexOfMemo)) {
                  _tmpMemo = null;
                } else {
                  _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                }
                _tmpLead.setMemo(_tmpMemo);
                final String _tmpLeadSource_ID;
                if (_cursor.isNull(_cursorIndexOfLeadSourceID)) {
                  _tmpLeadSource_ID = null;
                } else {
                  _tmpLeadSource_ID = _cursor.getString(_cursorIndexOfLeadSourceID);
                }
                _tmpLead.setLeadSource_ID(_tmpLeadSource_ID);
                final String _tmpLeadSourceID;
                if (_cursor.isNull(_cursorIndexOfLeadSourceIDS)) {
                  _tmpLeadSourceID = null;
                } else {
                  _tmpLeadSourceID = _cursor.getString(_cursorIndexOfLeadSourceIDS);
                }
                _tmpLead.setLeadSourceID(_tmpLeadSourceID);
                final String _tmpAssignedTo_ID;
                if (_cursor.isNull(_cursorIndexOfAssignedToID)) {
                  _tmpAssignedTo_ID = null;
                } else {
                  _tmpAssignedTo_ID = _cursor.getString(_cursorIndexOfAssignedToID);
                }
                _tmpLead.setAssignedTo_ID(_tmpAssignedTo_ID);
                final String _tmpAssignedToID;
                if (_cursor.isNull(_cursorIndexOfAssignedToIDS)) {
                  _tmpAssignedToID = null;
                } else {
                  _tmpAssignedToID = _cursor.getString(_cursorIndexOfAssignedToIDS);
                }
                _tmpLead.setAssignedToID(_tmpAssignedToID);
                final Integer _tmpAttachments;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                  _tmpAttachments = null;
                } else {
                  _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
                }
                _tmpLead.setAttachments(_tmpAttachments);
                final String _tmpCompanyName;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                  _tmpCompanyName = null;
                } else {
                  _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                }
                _tmpLead.setCompanyName(_tmpCompanyName);
                final String _tmpCreatedBy_ID;
                if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
                }
                _tmpLead.setCreatedBy_ID(_tmpCreatedBy_ID);
                final String _tmpCreatedOn;
                if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                }
                _tmpLead.setCreatedOn(_tmpCreatedOn);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                  _tmpDisplayName = null;
                } else {
                  _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _tmpLead.setDisplayName(_tmpDisplayName);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _tmpLead.setEmail(_tmpEmail);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _tmpLead.setFirstName(_tmpFirstName);
                final Integer _tmpFollowUpCount;
                if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
                  _tmpFollowUpCount = null;
                } else {
                  _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
                }
                _tmpLead.setFollowUpCount(_tmpFollowUpCount);
                final String _tmpIndustry_ID;
                if (_cursor.isNull(_cursorIndexOfIndustryID)) {
                  _tmpIndustry_ID = null;
                } else {
                  _tmpIndustry_ID = _cursor.getString(_cursorIndexOfIndustryID);
                }
                _tmpLead.setIndustry_ID(_tmpIndustry_ID);
                final String _tmpIndustryID;
                if (_cursor.isNull(_cursorIndexOfIndustryIDS)) {
                  _tmpIndustryID = null;
                } else {
                  _tmpIndustryID = _cursor.getString(_cursorIndexOfIndustryIDS);
                }
                _tmpLead.setIndustryID(_tmpIndustryID);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _tmpLead.setLastName(_tmpLastName);
                final String _tmpLastUpdated;
                if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                  _tmpLastUpdated = null;
                } else {
                  _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
                }
                _tmpLead.setLastUpdated(_tmpLastUpdated);
                final String _tmpLastUpdatedBy_ID;
                if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
                }
                _tmpLead.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final Double _tmpLeadCost;
                if (_cursor.isNull(_cursorIndexOfLeadCost)) {
                  _tmpLeadCost = null;
                } else {
                  // Cost read with getDouble inside its null check, as in the paging mapping.
                  _tmpLeadCost = _cursor.getDouble(_cursorIndexOfLeadCost);
                }
                _tmpLead.setLeadCost(_tmpLeadCost);
                final Integer _tmpLeadType;
                if (_cursor.isNull(_cursorIndexOfLeadType)) {
                  _tmpLeadType = null;
                } else {
                  _tmpLeadType = _cursor.getInt(_cursorIndexOfLeadType);
                }
                _tmpLead.setLeadType(_tmpLeadType);
                final String _tmpMiddleInitial;
                if (_cursor.isNull(_cursorIndexOfMiddleInitial)) {
                  _tmpMiddleInitial = null;
                } else {
                  _tmpMiddleInitial = _cursor.getString(_cursorIndexOfMiddleInitial);
                }
                _tmpLead.setMiddleInitial(_tmpMiddleInitial);
                final Integer _tmpMyState;
                if (_cursor.isNull(_cursorIndexOfMyState)) {
                  _tmpMyState = null;
                } else {
                  _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
                }
                _tmpLead.setMyState(_tmpMyState);
                final Integer _tmpNoteCount;
                if (_cursor.isNull(_cursorIndexOfNoteCount)) {
                  _tmpNoteCount = null;
                } else {
                  _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
                }
                _tmpLead.setNoteCount(_tmpNoteCount);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                  _tmpPhone = null;
                } else {
                  _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _tmpLead.setPhone(_tmpPhone);
                final String _tmpRecordTimeStamp;
                if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
                }
                _tmpLead.setRecordTimeStamp(_tmpRecordTimeStamp);
                final String _tmpRefferedBy;
                if (_cursor.isNull(_cursorIndexOfRefferedBy)) {
                  _tmpRefferedBy = null;
                } else {
                  _tmpRefferedBy = _cursor.getString(_cursorIndexOfRefferedBy);
                }
                _tmpLead.setRefferedBy(_tmpRefferedBy);
                final String _tmpReferredBy_ID;
                if (_cursor.isNull(_cursorIndexOfReferredByID)) {
                  _tmpReferredBy_ID = null;
                } else {
                  _tmpReferredBy_ID = _cursor.getString(_cursorIndexOfReferredByID);
                }
                _tmpLead.setReferredBy_ID(_tmpReferredBy_ID);
                final String _tmpRegionID;
                if (_cursor.isNull(_cursorIndexOfRegionID)) {
                  _tmpRegionID = null;
                } else {
                  _tmpRegionID = _cursor.getString(_cursorIndexOfRegionID);
                }
                _tmpLead.setRegionID(_tmpRegionID);
                final String _tmpRegion_ID;
                if (_cursor.isNull(_cursorIndexOfRegionIDS)) {
                  _tmpRegion_ID = null;
                } else {
                  _tmpRegion_ID = _cursor.getString(_cursorIndexOfRegionIDS);
                }
                _tmpLead.setRegion_ID(_tmpRegion_ID);
                final String _tmpRetrievalTimeStamp;
                if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                }
                _tmpLead.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final String _tmpScore_ID;
                if (_cursor.isNull(_cursorIndexOfScoreID)) {
                  _tmpScore_ID = null;
                } else {
                  _tmpScore_ID = _cursor.getString(_cursorIndexOfScoreID);
                }
                _tmpLead.setScore_ID(_tmpScore_ID);
                final String _tmpScoreID;
                if (_cursor.isNull(_cursorIndexOfScoreIDS)) {
                  _tmpScoreID = null;
                } else {
                  _tmpScoreID = _cursor.getString(_cursorIndexOfScoreIDS);
                }
                _tmpLead.setScoreID(_tmpScoreID);
                final Integer _tmpStaffStrength;
                if (_cursor.isNull(_cursorIndexOfStaffStrength)) {
                  _tmpStaffStrength = null;
                } else {
                  _tmpStaffStrength = _cursor.getInt(_cursorIndexOfStaffStrength);
                }
                _tmpLead.setStaffStrength(_tmpStaffStrength);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpLead.setStatus(_tmpStatus);
              } else {
                _tmpLead = null;
              }
              // Looks up the notes list by the row's id; a missing entry becomes a fresh empty
              // list.
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfLeadID);
              ArrayList<NoteModel> _tmpNotesCollection_1 = _collectionNotes.get(_tmpKey_2);
              if (_tmpNotesCollection_1 == null) {
                _tmpNotesCollection_1 = new ArrayList<NoteModel>();
              }
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfLeadID);
              ArrayList<AddressWithCommunications> _tmpAdrressCollection_1 = _collectionAdrress.get(_tmpKey_3);
              if (_tmpAdrressCollection_1 == null) {
                _tmpAdrressCollection_1 = new ArrayList<AddressWithCommunications>();
              }
              // The wrapper takes the lead, or null, plus the two lists, which always exist by
              // this point.
              _result = new LeadWithDetails(_tmpLead,_tmpNotesCollection_1,_tmpAdrressCollection_1);
            } else {
              _result = null;
            }
            // Marks success before returning; the finally blocks then close the cursor and end the
            // transaction, in that order.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the acquired query back to Room when this callable is garbage-collected. The
      // LiveData may recompute many times and needs the bound statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of getLiveLead: the same query and mapping, run once on the calling thread,
  // returning null when no row matches.
  @Override
  public LeadWithDetails getLead(final String leadID) {
    final String _sql = "SELECT * FROM leads WHERE lead_ID = ?";
    // Acquired per call and released in the finally below, unlike the LiveData path, which keeps
    // its statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (leadID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leadID);
    }
    // Throws if called inside a suspending transaction, where a blocking query on this thread is
    // not allowed by Room.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so the lead row and all relation queries see one state of the database.
    __db.beginTransaction();
    try {
      // The copy flag is true because this cursor is walked twice, with the relation helpers
      // running between the passes.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfLeadID = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_ID");
        final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "Memo");
        final int _cursorIndexOfLeadSourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "LeadSource_ID");
        final int _cursorIndexOfLeadSourceIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "LeadSourceID");
        final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedTo_ID");
        final int _cursorIndexOfAssignedToIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedToID");
        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
        final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
        final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayName");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
        final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
        final int _cursorIndexOfIndustryID = CursorUtil.getColumnIndexOrThrow(_cursor, "Industry_ID");
        final int _cursorIndexOfIndustryIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "IndustryID");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
        final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
        final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
        final int _cursorIndexOfLeadCost = CursorUtil.getColumnIndexOrThrow(_cursor, "LeadCost");
        final int _cursorIndexOfLeadType = CursorUtil.getColumnIndexOrThrow(_cursor, "LeadType");
        final int _cursorIndexOfMiddleInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "MiddleInitial");
        final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
        final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
        final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
        final int _cursorIndexOfRefferedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "RefferedBy");
        final int _cursorIndexOfReferredByID = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferredBy_ID");
        final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "RegionID");
        final int _cursorIndexOfRegionIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "Region_ID");
        final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
        final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "Score_ID");
        final int _cursorIndexOfScoreIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "ScoreID");
        final int _cursorIndexOfStaffStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "StaffStrength");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
        // Lead-id-keyed lists that the notes and address helpers append into; each key points to
        // one list shared by all rows carrying that id.
        final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
        final ArrayMap<String, ArrayList<AddressWithCommunications>> _collectionAdrress = new ArrayMap<String, ArrayList<AddressWithCommunications>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfLeadID);
          ArrayList<NoteModel> _tmpNotesCollection = _collectionNotes.get(_tmpKey);
          if (_tmpNotesCollection == null) {
            _tmpNotesCollection = new ArrayList<NoteModel>();
            _collectionNotes.put(_tmpKey, _tmpNotesCollection);
          }
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLeadID);
          ArrayList<AddressWithCommunications> _tmpAdrressCollection = _collectionAdrress.get(_tmpKey_1);
          if (_tmpAdrressCollection == null) {
            _tmpAdrressCollection = new ArrayList<AddressWithCommunications>();
            _collectionAdrress.put(_tmpKey_1, _tmpAdrressCollection);
          }
        }
        // Rewinds before the helpers run; moveToFirst below then positions on row 0 for the one
        // result.
        _cursor.moveToPosition(-1);
        __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
        __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_collectionAdrress);
        final LeadWithDetails _result;
        // An empty cursor means no lead has this id, and the method returns null.
        if(_cursor.moveToFirst()) {
          final LeadModel _tmpLead;
          // Builds a LeadModel unless all 35 columns are NULL, the same rule as the other read
          // paths.
          if (!(_cursor.isNull(_cursorIndexOfLeadID) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfLeadSourceID) && _cursor.isNull(_cursorIndexOfLeadSourceIDS) && _cursor.isNull(_cursorIndexOfAssignedToID) && _cursor.isNull(_cursorIndexOfAssignedToIDS) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfIndustryID) && _cursor.isNull(_cursorIndexOfIndustryIDS) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfLeadCost) && _cursor.isNull(_cursorIndexOfLeadType) && _cursor.isNull(_cursorIndexOfMiddleInitial) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRefferedBy) && _cursor.isNull(_cursorIndexOfReferredByID) && _cursor.isNull(_cursorIndexOfRegionID) && _cursor.isNull(_cursorIndexOfRegionIDS) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfScoreID) && _cursor.isNull(_cursorIndexOfScoreIDS) && _cursor.isNull(_cursorIndexOfStaffStrength) && _cursor.isNull(_cursorIndexOfStatus))) {
            _tmpLead = new LeadModel();
            final String _tmpLead_ID;
            if (_cursor.isNull(_cursorIndexOfLeadID)) {
              _tmpLead_ID = null;
            } else {
              _tmpLead_ID = _cursor.getString(_cursorIndexOfLeadID);
            }
            _tmpLead.setLead_ID(_tmpLead_ID);
            final String _tmpMemo;
            if (_cursor.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            }
            _tmpLead.setMemo(_tmpMemo);
            final String _tmpLeadSource_ID;
            if (_cursor.isNull(_cursorIndexOfLeadSourceID)) {
              _tmpLeadSource_ID = null;
            } else {
              _tmpLeadSource_ID = _cursor.getString(_cursorIndexOfLeadSourceID);
            }
            _tmpLead.setLeadSource_ID(_tmpLeadSource_ID);
            final String _tmpLeadSourceID;
            if (_cursor.isNull(_cursorIndexOfLeadSourceIDS)) {
              _tmpLeadSourceID = null;
            } else {
              _tmpLeadSourceID = _cursor.getString(_cursorIndexOfLeadSourceIDS);
            }
            _tmpLead.setLeadSourceID(_tmpLeadSourceID);
            final String _tmpAssignedTo_ID;
            if (_cursor.isNull(_cursorIndexOfAssignedToID)) {
              _tmpAssignedTo_ID = null;
            } else {
              _tmpAssignedTo_ID = _cursor.getString(_cursorIndexOfAssignedToID);
            }
            _tmpLead.setAssignedTo_ID(_tmpAssignedTo_ID);
            final String _tmpAssignedToID;
            if (_cursor.isNull(_cursorIndexOfAssignedToIDS)) {
              _tmpAssignedToID = null;
            } else {
              _tmpAssignedToID = _cursor.getString(_cursorIndexOfAssignedToIDS);
            }
            _tmpLead.setAssignedToID(_tmpAssignedToID);
            final Integer _tmpAttachments;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpAttachments = null;
            } else {
              _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
            }
            _tmpLead.setAttachments(_tmpAttachments);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _tmpLead.setCompanyName(_tmpCompanyName);
            final String _tmpCreatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _tmpCreatedBy_ID = null;
            } else {
              _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            _tmpLead.setCreatedBy_ID(_tmpCreatedBy_ID);
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            _tmpLead.setCreatedOn(_tmpCreatedOn);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _tmpLead.setDisplayName(_tmpDisplayName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _tmpLead.setEmail(_tmpEmail);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _tmpLead.setFirstName(_tmpFirstName);
            final Integer _tmpFollowUpCount;
            if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
              _tmpFollowUpCount = null;
            } else {
              _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
            }
            _tmpLead.setFollowUpCount(_tmpFollowUpCount);
            final String _tmpIndustry_ID;
            if (_cursor.isNull(_cursorIndexOfIndustryID)) {
              _tmpIndustry_ID = null;
            } else {
              _tmpIndustry_ID = _cursor.getString(_cursorIndexOfIndustryID);
            }
            _tmpLead.setIndustry_ID(_tmpIndustry_ID);
            final String _tmpIndustryID;
            if (_cursor.isNull(_cursorIndexOfIndustryIDS)) {
              _tmpIndustryID = null;
            } else {
              _tmpIndustryID = _cursor.getString(_cursorIndexOfIndustryIDS);
            }
            _tmpLead.setIndustryID(_tmpIndustryID);
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            _tmpLead.setLastName(_tmpLastName);
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            _tmpLead.setLastUpdated(_tmpLastUpdated);
            final String _tmpLastUpdatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _tmpLastUpdatedBy_ID = null;
            } else {
              _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            _tmpLead.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
            final Double _tmpLeadCost;
            if (_cursor.isNull(_cursorIndexOfLeadCost)) {
              _tmpLeadCost = null;
            } else {
              // Cost is the one lead column read with getDouble.
              _tmpLeadCost = _cursor.getDouble(_cursorIndexOfLeadCost);
            }
            _tmpLead.setLeadCost(_tmpLeadCost);
            final Integer _tmpLeadType;
            if (_cursor.isNull(_cursorIndexOfLeadType)) {
              _tmpLeadType = null;
            } else {
              _tmpLeadType = _cursor.getInt(_cursorIndexOfLeadType);
            }
            _tmpLead.setLeadType(_tmpLeadType);
            final String _tmpMiddleInitial;
            if (_cursor.isNull(_cursorIndexOfMiddleInitial)) {
              _tmpMiddleInitial = null;
            } else {
              _tmpMiddleInitial = _cursor.getString(_cursorIndexOfMiddleInitial);
            }
            _tmpLead.setMiddleInitial(_tmpMiddleInitial);
            final Integer _tmpMyState;
            if (_cursor.isNull(_cursorIndexOfMyState)) {
              _tmpMyState = null;
            } else {
              _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
            }
            _tmpLead.setMyState(_tmpMyState);
            final Integer _tmpNoteCount;
            if (_cursor.isNull(_cursorIndexOfNoteCount)) {
              _tmpNoteCount = null;
            } else {
              _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
            }
            _tmpLead.setNoteCount(_tmpNoteCount);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _tmpLead.setPhone(_tmpPhone);
            final String _tmpRecordTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _tmpRecordTimeStamp = null;
            } else {
              _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            _tmpLead.setRecordTimeStamp(_tmpRecordTimeStamp);
            final String _tmpRefferedBy;
            if (_cursor.isNull(_cursorIndexOfRefferedBy)) {
              _tmpRefferedBy = null;
            } else {
              _tmpRefferedBy = _cursor.getString(_cursorIndexOfRefferedBy);
            }
            _tmpLead.setRefferedBy(_tmpRefferedBy);
            final String _tmpReferredBy_ID;
            if (_cursor.isNull(_cursorIndexOfReferredByID)) {
              _tmpReferredBy_ID = null;
            } else {
              _tmpReferredBy_ID = _cursor.getString(_cursorIndexOfReferredByID);
            }
            _tmpLead.setReferredBy_ID(_tmpReferredBy_ID);
            final String _tmpRegionID;
            if (_cursor.isNull(_cursorIndexOfRegionID)) {
              _tmpRegionID = null;
            } else {
              _tmpRegionID = _cursor.getString(_cursorIndexOfRegionID);
            }
            _tmpLead.setRegionID(_tmpRegionID);
            final String _tmpRegion_ID;
            if (_cursor.isNull(_cursorIndexOfRegionIDS)) {
              _tmpRegion_ID = null;
            } else {
              _tmpRegion_ID = _cursor.getString(_cursorIndexOfRegionIDS);
            }
            _tmpLead.setRegion_ID(_tmpRegion_ID);
            final String _tmpRetrievalTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _tmpRetrievalTimeStamp = null;
            } else {
              _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            _tmpLead.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
            final String _tmpScore_ID;
            if (_cursor.isNull(_cursorIndexOfScoreID)) {
              _tmpScore_ID = null;
            } else {
              _tmpScore_ID = _cursor.getString(_cursorIndexOfScoreID);
            }
            _tmpLead.setScore_ID(_tmpScore_ID);
            final String _tmpScoreID;
            if (_cursor.isNull(_cursorIndexOfScoreIDS)) {
              _tmpScoreID = null;
            } else {
              _tmpScoreID = _cursor.getString(_cursorIndexOfScoreIDS);
            }
            _tmpLead.setScoreID(_tmpScoreID);
            final Integer _tmpStaffStrength;
            if (_cursor.isNull(_cursorIndexOfStaffStrength)) {
              _tmpStaffStrength = null;
            } else {
              _tmpStaffStrength = _cursor.getInt(_cursorIndexOfStaffStrength);
            }
            _tmpLead.setStaffStrength(_tmpStaffStrength);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _tmpLead.setStatus(_tmpStatus);
          } else {
            _tmpLead = null;
          }
          // Notes list for this lead, or a fresh empty list if none was registered.
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfLeadID);
          ArrayList<NoteModel> _tmpNotesCollection_1 = _collectionNotes.get(_tmpKey_2);
          if (_tmpNotesCollection_1 == null) {
            _tmpNotesCollection_1 = new ArrayList<NoteModel>();
          }
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfLeadID);
          ArrayList<AddressWithCommunications> _tmpAdrressCollection_1 = _collectionAdrress.get(_tmpKey_3);
          if (_tmpAdrressCollection_1 == null) {
            _tmpAdrressCollection_1 = new ArrayList<AddressWithCommunications>();
          }
          // Combines the mapped lead with its notes and its addresses, each address already
          // holding its communications.
          _result = new LeadWithDetails(_tmpLead,_tmpNotesCollection_1,_tmpAdrressCollection_1);
        } else {
          _result = null;
        }
        // Success is marked only after mapping completes; an exception before this rolls back,
        // which changes nothing since no data was written.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released right after its single use, in the same finally that closes the cursor, so the
        // pooled statement goes back even when mapping throws.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every lead whose id is in the list, using one statement in one transaction from a
  // coroutine.
  @Override
  public Object deleteLeadsByIds(final List<String> leadIDs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // SQL text is rebuilt on each call because the number of placeholders equals the list
        // size.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM leads WHERE lead_ID IN (");
        // Example: three ids give `IN (?,?,?)` with bind indexes 1 to 3. Unlike the relation
        // helpers this path does not split its list, so the list size must stay within SQLite's
        // bind-parameter limit.
        StringUtil.appendPlaceholders(_stringBuilder, leadIDs.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call instead of taken from a shared statement, since its SQL text
        // differs with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : leadIDs) {
          // A null entry binds NULL, which matches no row inside an IN list.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          // Advances the bind index in step with the list, keeping each id on its own placeholder.
          _argIndex++;
        }
        // Binding happens before the transaction; only executeUpdateDelete runs inside it.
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

  // Reports that this DAO needs no type converters: every column here maps directly to a String,
  // Integer, Long, Double or Boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the notes whose owner_ID equals that list's key. It appends
  // into lists the caller already holds, so it returns nothing and the caller reads results from
  // its own map.
  private void __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(
      final ArrayMap<String, ArrayList<NoteModel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query; callers reach this when a page or lookup returned no rows.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches so a single statement stays within SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example with 2100 keys and Room's limit of 999: chunks of 999, 999 and 102 keys are each
      // passed back into this method, which then takes the single-query path. The inner maps share
      // list objects with _map, so notes land in the caller's lists with no copying back.
      ArrayMap<String, ArrayList<NoteModel>> _tmpInnerMap = new ArrayMap<String, ArrayList<NoteModel>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk _map by position; the value is the caller's own list, not a copy.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and a fresh inner map started, so no chunk ever exceeds
        // the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<NoteModel>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing more runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_tmpInnerMap);
      }
      // Returns after batching; falling through would run one oversized query for all keys.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 27 columns of the notes table, filtered on owner_ID being one of the lead ids.
    _stringBuilder.append("SELECT `_id`,`note_ID`,`entryType`,`noteDate`,`recordedBy_ID`,`reportedBy_ID`,`notes1`,`notes2`,`noteStatus_ID`,`noteStatusID`,`linkedRecord_ID`,`hasLinkedFiles`,`noteCategory_ID`,`recordedByID`,`reportedByID`,`noteCategoryID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`owner_ID`,`ownerID`,`ownerTypeLabel`,`ownerType` FROM `notes` WHERE `owner_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count equals the number of keys, since the query has no other parameters.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    // Binds in key-set order, which pairs each key with one placeholder; order inside IN does not
    // affect which rows return.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This cursor is read once from front to back, and the copy flag is false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no owner_ID column the method returns without filling anything; the
      // finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "owner_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "note_ID");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryType");
      final int _cursorIndexOfNoteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDate");
      final int _cursorIndexOfRecordedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedBy_ID");
      final int _cursorIndexOfReportedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedBy_ID");
      final int _cursorIndexOfNotes1 = CursorUtil.getColumnIndexOrThrow(_cursor, "notes1");
      final int _cursorIndexOfNotes2 = CursorUtil.getColumnIndexOrThrow(_cursor, "notes2");
      final int _cursorIndexOfNoteStatusID = CursorUtil.getColumnIndexOrThrow(_cursor, "noteStatus_ID");
      final int _cursorIndexOfNoteStatusIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteStatusID");
      final int _cursorIndexOfLinkedRecord_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedRecord_ID");
      final int _cursorIndexOfHasLinkedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLinkedFiles");
      final int _cursorIndexOfNoteCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "noteCategory_ID");
      final int _cursorIndexOfRecordedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedByID");
      final int _cursorIndexOfReportedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByID");
      final int _cursorIndexOfNoteCategoryID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "noteCategoryID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "myState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "retrievalTimeStamp");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_ID");
      final int _cursorIndexOfOwnerID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfOwnerTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTypeLabel");
      final int _cursorIndexOfOwnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerType");
      while (_cursor.moveToNext()) {
        // Each note row finds its list through owner_ID; a row whose key is not in the map is
        // skipped.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<NoteModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final NoteModel _item_1;
          _item_1 = new NoteModel();
          // _id is nullable in the model, so a NULL id becomes null instead of 0.
          _item_1.set_id(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
          final String _tmpNote_ID;
          if (_cursor.isNull(_cursorIndexOfNoteID)) {
            _tmpNote_ID = null;
          } else {
            _tmpNote_ID = _cursor.getString(_cursorIndexOfNoteID);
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
          if (_cursor.isNull(_cursorIndexOfRecordedByID)) {
            _tmpRecordedBy_ID = null;
          } else {
            _tmpRecordedBy_ID = _cursor.getString(_cursorIndexOfRecordedByID);
          }
          _item_1.setRecordedBy_ID(_tmpRecordedBy_ID);
          final String _tmpReportedBy_ID;
          if (_cursor.isNull(_cursorIndexOfReportedByID)) {
            _tmpReportedBy_ID = null;
          } else {
            _tmpReportedBy_ID = _cursor.getString(_cursorIndexOfReportedByID);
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
          if (_cursor.isNull(_cursorIndexOfNoteStatusID)) {
            _tmpNoteStatus_ID = null;
          } else {
            _tmpNoteStatus_ID = _cursor.getString(_cursorIndexOfNoteStatusID);
          }
          _item_1.setNoteStatus_ID(_tmpNoteStatus_ID);
          final String _tmpNoteStatusID;
          if (_cursor.isNull(_cursorIndexOfNoteStatusIDS)) {
            _tmpNoteStatusID = null;
          } else {
            _tmpNoteStatusID = _cursor.getString(_cursorIndexOfNoteStatusIDS);
          }
          _item_1.setNoteStatusID(_tmpNoteStatusID);
          final String _tmpLinkedRecord_ID;
          if (_cursor.isNull(_cursorIndexOfLinkedRecord_ID)) {
            _tmpLinkedRecord_ID = null;
          } else {
            _tmpLinkedRecord_ID = _cursor.getString(_cursorIndexOfLinkedRecord_ID);
          }
          _item_1.setLinkedRecord_ID(_tmpLinkedRecord_ID);
          final Integer _tmpHasLinkedFiles;
          if (_cursor.isNull(_cursorIndexOfHasLinkedFiles)) {
            _tmpHasLinkedFiles = null;
          } else {
            _tmpHasLinkedFiles = _cursor.getInt(_cursorIndexOfHasLinkedFiles);
          }
          // hasLinkedFiles is stored as an integer: 0 becomes false, any other value true, and
          // NULL stays null. Example: 1 gives true, 0 gives false, 5 gives true.
          final Boolean _tmpBoolean;
          if (_tmpHasLinkedFiles == null) {
            _tmpBoolean = null;
          } else {
            _tmpBoolean = _tmpHasLinkedFiles != 0;
          }
          _item_1.setHasLinkedFiles(_tmpBoolean);
          final String _tmpNoteCategory_ID;
          if (_cursor.isNull(_cursorIndexOfNoteCategoryID)) {
            _tmpNoteCategory_ID = null;
          } else {
            _tmpNoteCategory_ID = _cursor.getString(_cursorIndexOfNoteCategoryID);
          }
          _item_1.setNoteCategory_ID(_tmpNoteCategory_ID);
          final String _tmpRecordedByID;
          if (_cursor.isNull(_cursorIndexOfRecordedByID_1)) {
            _tmpRecordedByID = null;
          } else {
            _tmpRecordedByID = _cursor.getString(_cursorIndexOfRecordedByID_1);
          }
          _item_1.setRecordedByID(_tmpRecordedByID);
          final String _tmpReportedByID;
          if (_cursor.isNull(_cursorIndexOfReportedByID_1)) {
            _tmpReportedByID = null;
          } else {
            _tmpReportedByID = _cursor.getString(_cursorIndexOfReportedByID_1);
          }
          _item_1.setReportedByID(_tmpReportedByID);
          final String _tmpNoteCategoryID;
          if (_cursor.isNull(_cursorIndexOfNoteCategoryID_1)) {
            _tmpNoteCategoryID = null;
          } else {
            _tmpNoteCategoryID = _cursor.getString(_cursorIndexOfNoteCategoryID_1);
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
          final String _tmpOwnerID;
          if (_cursor.isNull(_cursorIndexOfOwnerID)) {
            _tmpOwnerID = null;
          } else {
            _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID);
          }
          _item_1.setOwner_ID(_tmpOwnerID);
          final String _tmpOwnerID_1;
          if (_cursor.isNull(_cursorIndexOfOwnerID_1)) {
            _tmpOwnerID_1 = null;
          } else {
            _tmpOwnerID_1 = _cursor.getString(_cursorIndexOfOwnerID_1);
          }
          _item_1.setOwnerID(_tmpOwnerID_1);
          final String _tmpOwnerTypeLabel;
          if (_cursor.isNull(_cursorIndexOfOwnerTypeLabel)) {
            _tmpOwnerTypeLabel = null;
          } else {
            _tmpOwnerTypeLabel = _cursor.getString(_cursorIndexOfOwnerTypeLabel);
          }
          _item_1.setOwnerTypeLabel(_tmpOwnerTypeLabel);
          // ownerType is read with getInt directly, with no null branch, unlike the other note
          // columns.
          _item_1.setOwnerType(_cursor.getInt(_cursorIndexOfOwnerType));
          // The note is appended to the list the caller holds, so several notes with the same
          // owner_ID accumulate in that one list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally so the cursor is released even when mapping throws or the key column is
      // missing.
      _cursor.close();
    }
  }

  // Resolves communication types by id. Unlike the list-based helpers, the map values are single
  // models: callers put each key with a null value, and this method replaces that value with the
  // matching CommunicationTypeModel.
  private void __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(
      final ArrayMap<String, CommunicationTypeModel> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns at once, which happens when no communication had a non-NULL type id.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches so a single statement stays within SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, CommunicationTypeModel> _tmpInnerMap = new ArrayMap<String, CommunicationTypeModel>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunks carry keys only, with null values. After each chunk is filled, putAll copies the
        // found models back into _map, because replaced values, unlike appended lists, are not
        // shared with the outer map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_tmpInnerMap);
          // Without this copy the models found for the chunk would stay in the discarded inner map
          // and the caller would see only nulls.
          _map.putAll((Map<String, CommunicationTypeModel>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, CommunicationTypeModel>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_tmpInnerMap);
        // Copies results from the last partial chunk, as after each full chunk.
        _map.putAll((Map<String, CommunicationTypeModel>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the eleven columns of communication_type whose CommunicationType_ID is one of the
    // requested keys.
    _stringBuilder.append("SELECT `_id`,`CommunicationType_ID`,`Description`,`SystemTypeID`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp` FROM `communication_type` WHERE `CommunicationType_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Single forward pass, with the copy flag false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "CommunicationType_ID");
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
        // Rows with a NULL type id are skipped; a key that finds no row keeps its null value in
        // the map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // containsKey is used instead of get, because every value starts as null and get could
          // not tell a requested key from an absent one.
          if (_map.containsKey(_tmpKey)) {
            final CommunicationTypeModel _item_1;
            _item_1 = new CommunicationTypeModel();
            // _id is read with getLong without a null check, as are SystemTypeID and MyState
            // below.
            _item_1._id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCommunicationType_ID;
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
              _tmpCommunicationType_ID = null;
            } else {
              _tmpCommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
            }
            _item_1.CommunicationType_ID = _tmpCommunicationType_ID;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.Description = _tmpDescription;
            _item_1.SystemTypeID = _cursor.getInt(_cursorIndexOfSystemTypeID);
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            _item_1.CreatedOn = _tmpCreatedOn;
            final String _tmpCreatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _tmpCreatedBy_ID = null;
            } else {
              _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            _item_1.CreatedBy_ID = _tmpCreatedBy_ID;
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            _item_1.LastUpdated = _tmpLastUpdated;
            final String _tmpLastUpdatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _tmpLastUpdatedBy_ID = null;
            } else {
              _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            _item_1.LastUpdatedBy_ID = _tmpLastUpdatedBy_ID;
            final String _tmpRecordTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _tmpRecordTimeStamp = null;
            } else {
              _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            _item_1.RecordTimeStamp = _tmpRecordTimeStamp;
            _item_1.MyState = _cursor.getInt(_cursorIndexOfMyState);
            final String _tmpRetrievalTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _tmpRetrievalTimeStamp = null;
            } else {
              _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            _item_1.RetrievalTimeStamp = _tmpRetrievalTimeStamp;
            // The found model replaces the null placeholder. If two type rows share an id, the
            // later row overwrites the earlier one.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closed in finally, including on the early return when the key column is missing.
      _cursor.close();
    }
  }

  // Loads the communications of each address, keyed by Address_ID, and attaches to each its
  // CommunicationTypeModel through a nested lookup. It makes two passes over one cursor, like the
  // lead queries.
  private void __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(
      final ArrayMap<String, ArrayList<CommunicationWithTypes>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No address ids means no query; the address helper reaches this when none of its addresses
    // were found.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches so a single statement stays within SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batches on the same rule as the notes helper; inner maps share the caller's lists, so no
      // copy back is needed.
      ArrayMap<String, ArrayList<CommunicationWithTypes>> _tmpInnerMap = new ArrayMap<String, ArrayList<CommunicationWithTypes>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CommunicationWithTypes>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 15 communication columns, filtered on Address_ID being one of the address ids.
    _stringBuilder.append("SELECT `communication_type_ID`,`_id`,`Communication_ID`,`CommunicationType_ID`,`Address_ID`,`Value`,`Extension`,`SortOrder`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp` FROM `communication` WHERE `Address_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The copy flag is true here because the cursor is rewound and read a second time.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Address_ID is the key that matches rows to the caller's lists; without it the method fills
      // nothing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "Address_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_type_ID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCommunicationID = CursorUtil.getColumnIndexOrThrow(_cursor, "Communication_ID");
      final int _cursorIndexOfCommunicationTypeID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CommunicationType_ID");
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
      // Gathers the distinct CommunicationType_ID values with null placeholder values, the form
      // the type helper expects.
      final ArrayMap<String, CommunicationTypeModel> _collectionCommunicationType = new ArrayMap<String, CommunicationTypeModel>();
      while (_cursor.moveToNext()) {
        // Uses the CommunicationType_ID column (the _1 index), not communication_type_ID; the type
        // lookup in the second pass keys on the same column.
        if (!_cursor.isNull(_cursorIndexOfCommunicationTypeID_1)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCommunicationTypeID_1);
          _collectionCommunicationType.put(_tmpKey, null);
        }
      }
      // Rewinds so the second pass starts at the first row after the type query has run.
      _cursor.moveToPosition(-1);
      // Runs one batched type query for all communications of this call instead of one per row.
      __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_collectionCommunicationType);
      while (_cursor.moveToNext()) {
        // Second pass: the row's Address_ID picks the list it belongs to; rows with no matching
        // list are skipped.
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<CommunicationWithTypes> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final CommunicationModel _tmpFirst;
          // A CommunicationModel is built unless all 15 columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfCommunicationTypeID) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCommunicationID) && _cursor.isNull(_cursorIndexOfCommunicationTypeID_1) && _cursor.isNull(_cursorIndexOfAddressID) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp))) {
            _tmpFirst = new CommunicationModel();
            final String _tmpCommunication_type_ID;
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
              _tmpCommunication_type_ID = null;
            } else {
              _tmpCommunication_type_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
            }
            _tmpFirst.communication_type_ID = _tmpCommunication_type_ID;
            // _id, SortOrder and MyState are read with plain getLong or getInt, so a NULL in them
            // would read as 0.
            _tmpFirst._id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCommunication_ID;
            if (_cursor.isNull(_cursorIndexOfCommunicationID)) {
              _tmpCommunication_ID = null;
            } else {
              _tmpCommunication_ID = _cursor.getString(_cursorIndexOfCommunicationID);
            }
            _tmpFirst.Communication_ID = _tmpCommunication_ID;
            final String _tmpCommunicationType_ID_1;
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeID_1)) {
              _tmpCommunicationType_ID_1 = null;
            } else {
              _tmpCommunicationType_ID_1 = _cursor.getString(_cursorIndexOfCommunicationTypeID_1);
            }
            _tmpFirst.CommunicationType_ID = _tmpCommunicationType_ID_1;
            final String _tmpAddress_ID;
            if (_cursor.isNull(_cursorIndexOfAddressID)) {
              _tmpAddress_ID = null;
            } else {
              _tmpAddress_ID = _cursor.getString(_cursorIndexOfAddressID);
            }
            _tmpFirst.Address_ID = _tmpAddress_ID;
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _tmpFirst.Value = _tmpValue;
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            _tmpFirst.Extension = _tmpExtension;
            _tmpFirst.SortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            _tmpFirst.CreatedOn = _tmpCreatedOn;
            final String _tmpCreatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _tmpCreatedBy_ID = null;
            } else {
              _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            _tmpFirst.CreatedBy_ID = _tmpCreatedBy_ID;
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            _tmpFirst.LastUpdated = _tmpLastUpdated;
            final String _tmpLastUpdatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _tmpLastUpdatedBy_ID = null;
            } else {
              _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            _tmpFirst.LastUpdatedBy_ID = _tmpLastUpdatedBy_ID;
            final String _tmpRecordTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _tmpRecordTimeStamp = null;
            } else {
              _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            _tmpFirst.RecordTimeStamp = _tmpRecordTimeStamp;
            _tmpFirst.MyState = _cursor.getInt(_cursorIndexOfMyState);
            final String _tmpRetrievalTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _tmpRetrievalTimeStamp = null;
            } else {
              _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            _tmpFirst.RetrievalTimeStamp = _tmpRetrievalTimeStamp;
          } else {
            _tmpFirst = null;
          }
          final CommunicationTypeModel _tmpSecond;
          // _tmpSecond is null when the type id is NULL or when no communication_type row matched
          // it.
          if (!_cursor.isNull(_cursorIndexOfCommunicationTypeID_1)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfCommunicationTypeID_1);
            _tmpSecond = _collectionCommunicationType.get(_tmpKey_2);
          } else {
            _tmpSecond = null;
          }
          // Each row yields one pair of communication and type, appended to the address's list in
          // cursor order.
          final CommunicationWithTypes _item_1 = new CommunicationWithTypes(_tmpFirst,_tmpSecond);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads addresses whose Entity_ID matches a lead id and gives each its communications. This
  // helper calls the communication helper, which calls the type helper, so one call here issues at
  // most one query per level for each batch.
  private void __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(
      final ArrayMap<String, ArrayList<AddressWithCommunications>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No lead ids means no query and no nested calls.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches so a single statement stays within SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<AddressWithCommunications>> _tmpInnerMap = new ArrayMap<String, ArrayList<AddressWithCommunications>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Same batching rule as the notes helper: with 1000 keys the chunks are 999 and 1, each
        // handled by a recursive call.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AddressWithCommunications>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 24 address columns, filtered on Entity_ID being one of the lead ids.
    _stringBuilder.append("SELECT `_id`,`Address_ID`,`AddressName`,`IsMailingAddress`,`IsBillingAddress`,`Street1`,`Street2`,`City`,`State`,`Country`,`Zip`,`Entity_ID`,`EntryType`,`Latitude`,`Longitude`,`SortOrder`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp`,`IsDefault` FROM `address` WHERE `Entity_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The copy flag is true because the cursor is read twice around the nested communication
    // fetch.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Entity_ID is the column that ties an address to a lead; without it nothing is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "Entity_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      final ArrayMap<String, ArrayList<CommunicationWithTypes>> _collectionCommunicationWithTypes = new ArrayMap<String, ArrayList<CommunicationWithTypes>>();
      // First pass collects each address's Address_ID, one empty list per distinct id, for the
      // communication helper to fill.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfAddressID);
        ArrayList<CommunicationWithTypes> _tmpCommunicationWithTypesCollection = _collectionCommunicationWithTypes.get(_tmpKey);
        if (_tmpCommunicationWithTypesCollection == null) {
          _tmpCommunicationWithTypesCollection = new ArrayList<CommunicationWithTypes>();
          _collectionCommunicationWithTypes.put(_tmpKey, _tmpCommunicationWithTypesCollection);
        }
      }
      // Rewinds so the second pass sees the rows again after the nested queries.
      _cursor.moveToPosition(-1);
      // Loads communications, and through them their types, for all addresses of this batch at
      // once.
      __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(_collectionCommunicationWithTypes);
      while (_cursor.moveToNext()) {
        // Second pass: Entity_ID picks the lead's list in _map, so each address lands under the
        // lead it belongs to.
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<AddressWithCommunications> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final AddressModel _tmpFirst;
          // An AddressModel is built unless all 24 columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAddressID) && _cursor.isNull(_cursorIndexOfAddressName) && _cursor.isNull(_cursorIndexOfIsMailingAddress) && _cursor.isNull(_cursorIndexOfIsBillingAddress) && _cursor.isNull(_cursorIndexOfStreet1) && _cursor.isNull(_cursorIndexOfStreet2) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfEntityID) && _cursor.isNull(_cursorIndexOfEntryType) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfIsDefault))) {
            _tmpFirst = new AddressModel();
            _tmpFirst._id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAddress_ID;
            if (_cursor.isNull(_cursorIndexOfAddressID)) {
              _tmpAddress_ID = null;
            } else {
              _tmpAddress_ID = _cursor.getString(_cursorIndexOfAddressID);
            }
            _tmpFirst.Address_ID = _tmpAddress_ID;
            final String _tmpAddressName;
            if (_cursor.isNull(_cursorIndexOfAddressName)) {
              _tmpAddressName = null;
            } else {
              _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
            }
            _tmpFirst.AddressName = _tmpAddressName;
            final Boolean _tmpIsMailingAddress;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsMailingAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsMailingAddress);
            }
            // Integer flag to Boolean: NULL gives null, 0 gives false, any non-zero value gives
            // true. The same rule applies to IsBillingAddress and IsDefault.
            _tmpIsMailingAddress = _tmp == null ? null : _tmp != 0;
            _tmpFirst.IsMailingAddress = _tmpIsMailingAddress;
            final Boolean _tmpIsBillingAddress;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsBillingAddress)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillingAddress);
            }
            _tmpIsBillingAddress = _tmp_1 == null ? null : _tmp_1 != 0;
            _tmpFirst.IsBillingAddress = _tmpIsBillingAddress;
            final String _tmpStreet1;
            if (_cursor.isNull(_cursorIndexOfStreet1)) {
              _tmpStreet1 = null;
            } else {
              _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
            }
            _tmpFirst.Street1 = _tmpStreet1;
            final String _tmpStreet2;
            if (_cursor.isNull(_cursorIndexOfStreet2)) {
              _tmpStreet2 = null;
            } else {
              _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
            }
            _tmpFirst.Street2 = _tmpStreet2;
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _tmpFirst.City = _tmpCity;
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _tmpFirst.State = _tmpState;
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _tmpFirst.Country = _tmpCountry;
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            _tmpFirst.Zip = _tmpZip;
            final String _tmpEntity_ID;
            if (_cursor.isNull(_cursorIndexOfEntityID)) {
              _tmpEntity_ID = null;
            } else {
              _tmpEntity_ID = _cursor.getString(_cursorIndexOfEntityID);
            }
            _tmpFirst.Entity_ID = _tmpEntity_ID;
            final Integer _tmpEntryType;
            if (_cursor.isNull(_cursorIndexOfEntryType)) {
              _tmpEntryType = null;
            } else {
              _tmpEntryType = _cursor.getInt(_cursorIndexOfEntryType);
            }
            _tmpFirst.EntryType = _tmpEntryType;
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              // Latitude and Longitude are read with getDouble inside null checks, so a missing
              // coordinate stays null.
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _tmpFirst.Latitude = _tmpLatitude;
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _tmpFirst.Longitude = _tmpLongitude;
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _tmpFirst.SortOrder = _tmpSortOrder;
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            _tmpFirst.CreatedOn = _tmpCreatedOn;
            final String _tmpCreatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _tmpCreatedBy_ID = null;
            } else {
              _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            _tmpFirst.CreatedBy_ID = _tmpCreatedBy_ID;
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            _tmpFirst.LastUpdated = _tmpLastUpdated;
            final String _tmpLastUpdatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _tmpLastUpdatedBy_ID = null;
            } else {
              _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            _tmpFirst.LastUpdatedBy_ID = _tmpLastUpdatedBy_ID;
            final String _tmpRecordTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _tmpRecordTimeStamp = null;
            } else {
              _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            _tmpFirst.RecordTimeStamp = _tmpRecordTimeStamp;
            final Integer _tmpMyState;
            if (_cursor.isNull(_cursorIndexOfMyState)) {
              _tmpMyState = null;
            } else {
              _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
            }
            _tmpFirst.MyState = _tmpMyState;
            final String _tmpRetrievalTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _tmpRetrievalTimeStamp = null;
            } else {
              _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            _tmpFirst.RetrievalTimeStamp = _tmpRetrievalTimeStamp;
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            _tmpIsDefault = _tmp_2 == null ? null : _tmp_2 != 0;
            _tmpFirst.IsDefault = _tmpIsDefault;
          } else {
            _tmpFirst = null;
          }
          ArrayList<CommunicationWithTypes> _tmpSecond;
          // Communications are looked up by this row's Address_ID in the map filled by the nested
          // helper; an address with no communications gets a new empty list.
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfAddressID);
          _tmpSecond = _collectionCommunicationWithTypes.get(_tmpKey_2);
          if (_tmpSecond == null) {
            _tmpSecond = new ArrayList<CommunicationWithTypes>();
          }
          // Appends to the lead's address list, so a lead with several addresses gets them in
          // cursor order.
          _tmpRelation.add(new AddressWithCommunications(_tmpFirst,_tmpSecond));
        }
      }
    } finally {
      // Closed in finally so the cursor is released even if mapping or a nested fetch throws.
      _cursor.close();
    }
  }
}
