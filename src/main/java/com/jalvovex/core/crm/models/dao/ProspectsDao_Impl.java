/*
 * Stores prospects in a Room database and reads them back with their notes, addresses, each
 * address's communications and each communication's type. Writes and deletes are suspend calls
 * that each run in one transaction, using an insert adapter and two reusable delete statements
 * built in the constructor. Every read maps prospects rows field by field into ProspectModel
 * objects in three steps: collect the prospect IDs from the cursor, load related rows with IN
 * queries keyed by those IDs, then rewind the cursor and build the wrapper objects. The relation
 * loaders nest, so loading addresses also loads their communications, which in turn loads
 * communication types, and each loader splits more than 999 keys into batches. Reads come in three
 * shapes: a paging source of prospects with notes, a blocking single lookup, and an observable
 * single lookup that re-runs when any of the five tables it reads changes.
 */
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

import com.jalvovex.core.crm.models.ProspectModel;
import com.jalvovex.core.crm.models.relations.AddressWithCommunications;
import com.jalvovex.core.crm.models.relations.CommunicationWithTypes;
import com.jalvovex.core.crm.models.relations.ProspectWithDetails;
import com.jalvovex.core.crm.models.relations.ProspectWithNotes;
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
 * The suppressed unchecked warning covers the cast of a batch map back to Map inside the
 * communication-type loader. Every public method here implements a declaration of ProspectsDao.
 * The private loaders at the end are only reached through the read methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProspectsDao_Impl implements ProspectsDao {
  // The single database handle. Every statement, query and transaction in this class goes through
  // it, and getLiveProspect also uses its invalidation tracker to find out when the watched tables
  // change.
  private final RoomDatabase __db;

  // Holds the INSERT statement and binds one ProspectModel's 40 properties into it. insertAll and
  // insertSingle share it; they differ only in passing a list or a single object to insert.
  private final EntityInsertionAdapter<ProspectModel> __insertionAdapterOfProspectModel;

  // A reusable compiled statement that clears the prospects table. Each use must acquire it and
  // release it in a finally block so the next caller can get the same compiled statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // A reusable compiled statement that deletes one prospect by ID. deleteProspect rebinds its
  // single placeholder after every acquire, so a value bound by an earlier call is never executed
  // again by mistake.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProspect;

  // Only builds the three statement helpers. No SQL is compiled or run here: each helper's
  // createQuery is called later, when that statement is first acquired or an insert first runs.
  public ProspectsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the statement is INSERT OR REPLACE, SQLite deletes a row that conflicts with the new
    // one on a uniqueness constraint and writes the new row in its place, rather than failing.
    // Saving the same prospect again therefore acts as an update whenever such a constraint
    // exists.
    this.__insertionAdapterOfProspectModel = new EntityInsertionAdapter<ProspectModel>(__db) {
      @Override
      public String createQuery() {
        // The order of the 40 column names fixes the placeholder order: the Nth name is bound at
        // index N in bind. For example, Email is the 16th name and bind writes it at index 16.
        // Adding, removing or reordering a column means changing this list and bind together, and
        // also the read mappers, which look columns up by name.
        return "INSERT OR REPLACE INTO `prospects` (`prospect_ID`,`Manager_ID`,`ManagerID`,`FedID`,`MemoPlainText`,`Memo`,`ProspectSource_ID`,`ProspectSourceID`,`AssignedToID`,`AssignedTo_ID`,`Attachments`,`CompanyName`,`CreatedBy_ID`,`CreatedOn`,`DisplayName`,`Email`,`EntityType`,`FirstName`,`FollowUpCount`,`Industry_ID`,`IndustryID`,`LastName`,`LastUpdated`,`LastUpdatedBy_ID`,`MiddleInitial`,`MyState`,`NoteCount`,`Phone`,`ProspectCost`,`ProspectType`,`RecordTimeStamp`,`RefferedBy`,`ReferredBy_ID`,`RegionID`,`Region_ID`,`RetrievalTimeStamp`,`Score_ID`,`ScoreID`,`StaffStrength`,`Status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each property is tested for null first and bound with bindNull if it is null. Otherwise it
      // is bound with the matching type: text with bindString, Integer counts and codes with
      // bindLong, and ProspectCost with bindDouble. The check matters because passing a null
      // Integer or Double straight to bindLong or bindDouble would unbox it and throw
      // NullPointerException. A null value object fails on the first getter, so nothing is
      // written.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProspectModel value) {
        // Index 1 is prospect_ID, which deleteProspect, getProspect, deleteByIds and the notes and
        // address loaders all use as the prospect's key. A null ID is stored as NULL, and such a
        // row can never be matched by those lookups, because = and IN never treat NULL as equal to
        // anything.
        if (value.getProspect_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProspect_ID());
        }
        // Several properties come in pairs whose names differ only by an underscore, such as
        // Manager_ID and ManagerID. Each member of a pair is its own column with its own index (2
        // and 3 here), and they are not kept in sync with each other anywhere in this class.
        if (value.getManager_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getManager_ID());
        }
        if (value.getManagerID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManagerID());
        }
        if (value.getFedID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFedID());
        }
        if (value.getMemoPlainText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMemoPlainText());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMemo());
        }
        if (value.getProspectSource_ID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProspectSource_ID());
        }
        if (value.getProspectSourceID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProspectSourceID());
        }
        if (value.getAssignedToID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAssignedToID());
        }
        if (value.getAssignedTo_ID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAssignedTo_ID());
        }
        // Attachments is a boxed Integer widened to long for binding. A null count is stored as
        // SQL NULL, not as 0, and the read path turns that NULL back into null.
        if (value.getAttachments() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getAttachments());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCompanyName());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedBy_ID());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedOn());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDisplayName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmail());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getEntityType());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFirstName());
        }
        if (value.getFollowUpCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getFollowUpCount());
        }
        if (value.getIndustry_ID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIndustry_ID());
        }
        if (value.getIndustryID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIndustryID());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLastName());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastUpdated());
        }
        if (value.getLastUpdatedBy_ID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLastUpdatedBy_ID());
        }
        if (value.getMiddleInitial() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMiddleInitial());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getMyState());
        }
        if (value.getNoteCount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getNoteCount());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPhone());
        }
        // ProspectCost is the only floating-point property of the prospect. A cost of 12.5 is
        // bound as REAL 12.5, and null stays NULL; the readers fetch it again with getDouble.
        if (value.getProspectCost() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getProspectCost());
        }
        if (value.getProspectType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getProspectType());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRecordTimeStamp());
        }
        if (value.getRefferedBy() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRefferedBy());
        }
        if (value.getReferredBy_ID() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getReferredBy_ID());
        }
        if (value.getRegionID() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRegionID());
        }
        if (value.getRegion_ID() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRegion_ID());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRetrievalTimeStamp());
        }
        if (value.getScore_ID() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getScore_ID());
        }
        if (value.getScoreID() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getScoreID());
        }
        if (value.getStaffStrength() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getStaffStrength());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getStatus());
        }
      }
    };
    // A DELETE with no WHERE clause removes every row of prospects in one statement. deleteAll
    // runs it inside a transaction like the other writes.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM prospects";
        return _query;
      }
    };
    // The single placeholder stands for the prospect ID; deleteProspect binds it after each
    // acquire and before executing.
    this.__preparedStmtOfDeleteProspect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM prospects WHERE prospect_ID = ?";
        return _query;
      }
    };
  }

  // Inserts a list as a suspend call. CoroutinesRoom.execute runs the callable as a
  // transaction-flagged database task and resumes the continuation with Unit when it finishes. The
  // whole list is written in one transaction, so if any row throws, setTransactionSuccessful is
  // never reached and endTransaction rolls back every row of this call. An empty list still opens
  // and commits an empty transaction.
  @Override
  public Object insertAll(final List<ProspectModel> prospects,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction comes before the try, so the finally block only ends a transaction that
        // was actually opened. If beginTransaction itself throws, there is nothing to end.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProspectModel.insert(prospects);
          // Marking the transaction successful before endTransaction is what makes the inserts
          // permanent. Returning Unit.INSTANCE provides the Kotlin Unit result that the suspend
          // signature expects.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Does the same as insertAll for a single prospect and shares the same insert adapter. A null
  // prospect or a bind failure throws before setTransactionSuccessful, so the transaction is
  // rolled back and the table is left unchanged.
  @Override
  public Object insertSingle(final ProspectModel prospect,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProspectModel.insert(prospect);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Empties the prospects table as a suspend call. The shared statement is acquired before the
  // transaction opens and released after it ends, both inside the finally block, so the statement
  // goes back for reuse even when the delete throws.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, but this method returns only
          // Unit.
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

  // Deletes one prospect by ID as a suspend call. A null ID binds SQL NULL, and because
  // prospect_ID = NULL is never true in SQL, that call deletes nothing; it does not remove rows
  // whose ID is NULL. The ID is bound before the transaction opens, and the statement is released
  // after the transaction ends.
  @Override
  public Object deleteProspect(final String prospectID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProspect.acquire();
        // _argIndex starts at 1 because SQLite numbers placeholders from 1.
        int _argIndex = 1;
        if (prospectID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, prospectID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProspect.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a PagingSource of prospects, each with its notes, built from a DataSource.Factory
  // through asPagingSourceFactory(). LimitOffsetDataSource wraps the SELECT in LIMIT and OFFSET
  // for each page, runs each load in a transaction (the true flag), and is invalidated when the
  // notes or prospects table changes. Only those two tables are named because only notes are
  // loaded alongside each page; a change to addresses does not invalidate this source.
  @Override
  public PagingSource<Integer, ProspectWithNotes> getProspects() {
    final String _sql = "SELECT * FROM prospects";
    // The query has no arguments, so the pooled statement is acquired with zero bind slots. Every
    // data source the factory creates shares this one statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ProspectWithNotes>() {
      @Override
      public LimitOffsetDataSource<ProspectWithNotes> create() {
        return new LimitOffsetDataSource<ProspectWithNotes>(__db, _statement, true, false, "notes","prospects") {
          @Override
          protected List<ProspectWithNotes> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page rather than once per row.
            // getColumnIndexOrThrow throws if the result has no column with that name, so a table
            // that lacks a column the model expects fails on the first page load.
            final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(cursor, "prospect_ID");
            final int _cursorIndexOfManagerID = CursorUtil.getColumnIndexOrThrow(cursor, "Manager_ID");
            final int _cursorIndexOfManagerID_ = CursorUtil.getColumnIndexOrThrow(cursor, "ManagerID");
            final int _cursorIndexOfFedID = CursorUtil.getColumnIndexOrThrow(cursor, "FedID");
            final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(cursor, "MemoPlainText");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(cursor, "Memo");
            final int _cursorIndexOfProspectSourceID = CursorUtil.getColumnIndexOrThrow(cursor, "ProspectSource_ID");
            final int _cursorIndexOfProspectSourceID_ = CursorUtil.getColumnIndexOrThrow(cursor, "ProspectSourceID");
            final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedToID");
            final int _cursorIndexOfAssignedToID_ = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedTo_ID");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "Attachments");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "CompanyName");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "DisplayName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "Email");
            final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "EntityType");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "FirstName");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(cursor, "FollowUpCount");
            final int _cursorIndexOfIndustryID = CursorUtil.getColumnIndexOrThrow(cursor, "Industry_ID");
            final int _cursorIndexOfIndustryID_ = CursorUtil.getColumnIndexOrThrow(cursor, "IndustryID");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "LastName");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfMiddleInitial = CursorUtil.getColumnIndexOrThrow(cursor, "MiddleInitial");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(cursor, "NoteCount");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "Phone");
            final int _cursorIndexOfProspectCost = CursorUtil.getColumnIndexOrThrow(cursor, "ProspectCost");
            final int _cursorIndexOfProspectType = CursorUtil.getColumnIndexOrThrow(cursor, "ProspectType");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
            final int _cursorIndexOfRefferedBy = CursorUtil.getColumnIndexOrThrow(cursor, "RefferedBy");
            final int _cursorIndexOfReferredByID = CursorUtil.getColumnIndexOrThrow(cursor, "ReferredBy_ID");
            final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(cursor, "RegionID");
            final int _cursorIndexOfRegionID_ = CursorUtil.getColumnIndexOrThrow(cursor, "Region_ID");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(cursor, "Score_ID");
            final int _cursorIndexOfScoreID_ = CursorUtil.getColumnIndexOrThrow(cursor, "ScoreID");
            final int _cursorIndexOfStaffStrength = CursorUtil.getColumnIndexOrThrow(cursor, "StaffStrength");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
            // Maps each distinct prospect_ID on the page to a list that starts empty. The notes
            // loader appends into these same list objects, so nothing has to be copied back
            // afterwards.
            final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
            // The first pass only registers keys. Rows that share an ID also share one list, so
            // both of them would be given the same notes.
            while (cursor.moveToNext()) {
              final String _tmpKey = cursor.getString(_cursorIndexOfProspectID);
              ArrayList<NoteModel> _tmpNotesCollection = _collectionNotes.get(_tmpKey);
              if (_tmpNotesCollection == null) {
                _tmpNotesCollection = new ArrayList<NoteModel>();
                _collectionNotes.put(_tmpKey, _tmpNotesCollection);
              }
            }
            // Rewinds to before the first row. Without this, the second loop's first moveToNext
            // would find the cursor already past the end, and the page would come back empty.
            cursor.moveToPosition(-1);
            // Fills every list in the map with the notes whose owner_ID matches its key. It must
            // run before the second pass reads the lists.
            __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
            // Sized to the page's row count, since the loop below adds exactly one wrapper per
            // row.
            final List<ProspectWithNotes> _result = new ArrayList<ProspectWithNotes>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ProspectModel _tmpProspect;
              // A row whose 40 columns are all NULL produces a null prospect rather than an empty
              // model. A ProspectWithNotes is still added for that row, so the result has as many
              // entries as the page has rows.
              if (cursor.isNull(_cursorIndexOfProspectID) && cursor.isNull(_cursorIndexOfManagerID) && cursor.isNull(_cursorIndexOfManagerID_) && cursor.isNull(_cursorIndexOfFedID) && cursor.isNull(_cursorIndexOfMemoPlainText) && cursor.isNull(_cursorIndexOfMemo) && cursor.isNull(_cursorIndexOfProspectSourceID) && cursor.isNull(_cursorIndexOfProspectSourceID_) && cursor.isNull(_cursorIndexOfAssignedToID) && cursor.isNull(_cursorIndexOfAssignedToID_) && cursor.isNull(_cursorIndexOfAttachments) && cursor.isNull(_cursorIndexOfCompanyName) && cursor.isNull(_cursorIndexOfCreatedByID) && cursor.isNull(_cursorIndexOfCreatedOn) && cursor.isNull(_cursorIndexOfDisplayName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfEntityType) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfFollowUpCount) && cursor.isNull(_cursorIndexOfIndustryID) && cursor.isNull(_cursorIndexOfIndustryID_) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfLastUpdated) && cursor.isNull(_cursorIndexOfLastUpdatedByID) && cursor.isNull(_cursorIndexOfMiddleInitial) && cursor.isNull(_cursorIndexOfMyState) && cursor.isNull(_cursorIndexOfNoteCount) && cursor.isNull(_cursorIndexOfPhone) && cursor.isNull(_cursorIndexOfProspectCost) && cursor.isNull(_cursorIndexOfProspectType) && cursor.isNull(_cursorIndexOfRecordTimeStamp) && cursor.isNull(_cursorIndexOfRefferedBy) && cursor.isNull(_cursorIndexOfReferredByID) && cursor.isNull(_cursorIndexOfRegionID) && cursor.isNull(_cursorIndexOfRegionID_) && cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && cursor.isNull(_cursorIndexOfScoreID) && cursor.isNull(_cursorIndexOfScoreID_) && cursor.isNull(_cursorIndexOfStaffStrength) && cursor.isNull(_cursorIndexOfStatus)) {
                _tmpProspect = null;
              } else {
                // Each column is copied through its setter after its own null check, so an SQL
                // NULL becomes a Java null. It does not become 0 or an empty string in the boxed
                // Integer, Double and String properties.
                _tmpProspect = new ProspectModel();
                final String _tmpProspect_ID;
                if (cursor.isNull(_cursorIndexOfProspectID)) {
                  _tmpProspect_ID = null;
                } else {
                  _tmpProspect_ID = cursor.getString(_cursorIndexOfProspectID);
                }
                _tmpProspect.setProspect_ID(_tmpProspect_ID);
                final String _tmpManager_ID;
                if (cursor.isNull(_cursorIndexOfManagerID)) {
                  _tmpManager_ID = null;
                } else {
                  _tmpManager_ID = cursor.getString(_cursorIndexOfManagerID);
                }
                _tmpProspect.setManager_ID(_tmpManager_ID);
                final String _tmpManagerID;
                if (cursor.isNull(_cursorIndexOfManagerID_)) {
                  _tmpManagerID = null;
                } else {
                  _tmpManagerID = cursor.getString(_cursorIndexOfManagerID_);
                }
                _tmpProspect.setManagerID(_tmpManagerID);
                final String _tmpFedID;
                if (cursor.isNull(_cursorIndexOfFedID)) {
                  _tmpFedID = null;
                } else {
                  _tmpFedID = cursor.getString(_cursorIndexOfFedID);
                }
                _tmpProspect.setFedID(_tmpFedID);
                final String _tmpMemoPlainText;
                if (cursor.isNull(_cursorIndexOfMemoPlainText)) {
                  _tmpMemoPlainText = null;
                } else {
                  _tmpMemoPlainText = cursor.getString(_cursorIndexOfMemoPlainText);
                }
                _tmpProspect.setMemoPlainText(_tmpMemoPlainText);
                final String _tmpMemo;
                if (cursor.isNull(_cursorIndexOfMemo)) {
                  _tmpMemo = null;
                } else {
                  _tmpMemo = cursor.getString(_cursorIndexOfMemo);
                }
                _tmpProspect.setMemo(_tmpMemo);
                final String _tmpProspectSource_ID;
                if (cursor.isNull(_cursorIndexOfProspectSourceID)) {
                  _tmpProspectSource_ID = null;
                } else {
                  _tmpProspectSource_ID = cursor.getString(_cursorIndexOfProspectSourceID);
                }
                _tmpProspect.setProspectSource_ID(_tmpProspectSource_ID);
                final String _tmpProspectSourceID;
                if (cursor.isNull(_cursorIndexOfProspectSourceID_)) {
                  _tmpProspectSourceID = null;
                } else {
                  _tmpProspectSourceID = cursor.getString(_cursorIndexOfProspectSourceID_);
                }
                _tmpProspect.setProspectSourceID(_tmpProspectSourceID);
                final String _tmpAssignedToID;
                if (cursor.isNull(_cursorIndexOfAssignedToID)) {
                  _tmpAssignedToID = null;
                } else {
                  _tmpAssignedToID = cursor.getString(_cursorIndexOfAssignedToID);
                }
                _tmpProspect.setAssignedToID(_tmpAssignedToID);
                final String _tmpAssignedTo_ID;
                if (cursor.isNull(_cursorIndexOfAssignedToID_)) {
                  _tmpAssignedTo_ID = null;
                } else {
                  _tmpAssignedTo_ID = cursor.getString(_cursorIndexOfAssignedToID_);
                }
                _tmpProspect.setAssignedTo_ID(_tmpAssignedTo_ID);
                final Integer _tmpAttachments;
                if (cursor.isNull(_cursorIndexOfAttachments)) {
                  _tmpAttachments = null;
                } else {
                  _tmpAttachments = cursor.getInt(_cursorIndexOfAttachments);
                }
                _tmpProspect.setAttachments(_tmpAttachments);
                final String _tmpCompanyName;
                if (cursor.isNull(_cursorIndexOfCompanyName)) {
                  _tmpCompanyName = null;
                } else {
                  _tmpCompanyName = cursor.getString(_cursorIndexOfCompanyName);
                }
                _tmpProspect.setCompanyName(_tmpCompanyName);
                final String _tmpCreatedBy_ID;
                if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedByID);
                }
                _tmpProspect.setCreatedBy_ID(_tmpCreatedBy_ID);
                final String _tmpCreatedOn;
                if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                }
                _tmpProspect.setCreatedOn(_tmpCreatedOn);
                final String _tmpDisplayName;
                if (cursor.isNull(_cursorIndexOfDisplayName)) {
                  _tmpDisplayName = null;
                } else {
                  _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
                }
                _tmpProspect.setDisplayName(_tmpDisplayName);
                final String _tmpEmail;
                if (cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                }
                _tmpProspect.setEmail(_tmpEmail);
                final Integer _tmpEntityType;
                if (cursor.isNull(_cursorIndexOfEntityType)) {
                  _tmpEntityType = null;
                } else {
                  _tmpEntityType = cursor.getInt(_cursorIndexOfEntityType);
                }
                _tmpProspect.setEntityType(_tmpEntityType);
                final String _tmpFirstName;
                if (cursor.isNull(_cursorIndexOfFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                }
                _tmpProspect.setFirstName(_tmpFirstName);
                final Integer _tmpFollowUpCount;
                if (cursor.isNull(_cursorIndexOfFollowUpCount)) {
                  _tmpFollowUpCount = null;
                } else {
                  _tmpFollowUpCount = cursor.getInt(_cursorIndexOfFollowUpCount);
                }
                _tmpProspect.setFollowUpCount(_tmpFollowUpCount);
                final String _tmpIndustry_ID;
                if (cursor.isNull(_cursorIndexOfIndustryID)) {
                  _tmpIndustry_ID = null;
                } else {
                  _tmpIndustry_ID = cursor.getString(_cursorIndexOfIndustryID);
                }
                _tmpProspect.setIndustry_ID(_tmpIndustry_ID);
                final String _tmpIndustryID;
                if (cursor.isNull(_cursorIndexOfIndustryID_)) {
                  _tmpIndustryID = null;
                } else {
                  _tmpIndustryID = cursor.getString(_cursorIndexOfIndustryID_);
                }
                _tmpProspect.setIndustryID(_tmpIndustryID);
                final String _tmpLastName;
                if (cursor.isNull(_cursorIndexOfLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                }
                _tmpProspect.setLastName(_tmpLastName);
                final String _tmpLastUpdated;
                if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                  _tmpLastUpdated = null;
                } else {
                  _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
                }
                _tmpProspect.setLastUpdated(_tmpLastUpdated);
                final String _tmpLastUpdatedBy_ID;
                if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedByID);
                }
                _tmpProspect.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final String _tmpMiddleInitial;
                if (cursor.isNull(_cursorIndexOfMiddleInitial)) {
                  _tmpMiddleInitial = null;
                } else {
                  _tmpMiddleInitial = cursor.getString(_cursorIndexOfMiddleInitial);
                }
                _tmpProspect.setMiddleInitial(_tmpMiddleInitial);
                final Integer _tmpMyState;
                if (cursor.isNull(_cursorIndexOfMyState)) {
                  _tmpMyState = null;
                } else {
                  _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
                }
                _tmpProspect.setMyState(_tmpMyState);
                final Integer _tmpNoteCount;
                if (cursor.isNull(_cursorIndexOfNoteCount)) {
                  _tmpNoteCount = null;
                } else {
                  _tmpNoteCount = cursor.getInt(_cursorIndexOfNoteCount);
                }
                _tmpProspect.setNoteCount(_tmpNoteCount);
                final String _tmpPhone;
                if (cursor.isNull(_cursorIndexOfPhone)) {
                  _tmpPhone = null;
                } else {
                  _tmpPhone = cursor.getString(_cursorIndexOfPhone);
                }
                _tmpProspect.setPhone(_tmpPhone);
                // ProspectCost is read back with getDouble, matching the bindDouble used when
                // inserting.
                final Double _tmpProspectCost;
                if (cursor.isNull(_cursorIndexOfProspectCost)) {
                  _tmpProspectCost = null;
                } else {
                  _tmpProspectCost = cursor.getDouble(_cursorIndexOfProspectCost);
                }
                _tmpProspect.setProspectCost(_tmpProspectCost);
                final Integer _tmpProspectType;
                if (cursor.isNull(_cursorIndexOfProspectType)) {
                  _tmpProspectType = null;
                } else {
                  _tmpProspectType = cursor.getInt(_cursorIndexOfProspectType);
                }
                _tmpProspect.setProspectType(_tmpProspectType);
                final String _tmpRecordTimeStamp;
                if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
                }
                _tmpProspect.setRecordTimeStamp(_tmpRecordTimeStamp);
                final String _tmpRefferedBy;
                if (cursor.isNull(_cursorIndexOfRefferedBy)) {
                  _tmpRefferedBy = null;
                } else {
                  _tmpRefferedBy = cursor.getString(_cursorIndexOfRefferedBy);
                }
                _tmpProspect.setRefferedBy(_tmpRefferedBy);
                final String _tmpReferredBy_ID;
                if (cursor.isNull(_cursorIndexOfReferredByID)) {
                  _tmpReferredBy_ID = null;
                } else {
                  _tmpReferredBy_ID = cursor.getString(_cursorIndexOfReferredByID);
                }
                _tmpProspect.setReferredBy_ID(_tmpReferredBy_ID);
                final String _tmpRegionID;
                if (cursor.isNull(_cursorIndexOfRegionID)) {
                  _tmpRegionID = null;
                } else {
                  _tmpRegionID = cursor.getString(_cursorIndexOfRegionID);
                }
                _tmpProspect.setRegionID(_tmpRegionID);
                final String _tmpRegion_ID;
                if (cursor.isNull(_cursorIndexOfRegionID_)) {
                  _tmpRegion_ID = null;
                } else {
                  _tmpRegion_ID = cursor.getString(_cursorIndexOfRegionID_);
                }
                _tmpProspect.setRegion_ID(_tmpRegion_ID);
                final String _tmpRetrievalTimeStamp;
                if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                }
                _tmpProspect.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final String _tmpScore_ID;
                if (cursor.isNull(_cursorIndexOfScoreID)) {
                  _tmpScore_ID = null;
                } else {
                  _tmpScore_ID = cursor.getString(_cursorIndexOfScoreID);
                }
                _tmpProspect.setScore_ID(_tmpScore_ID);
                final String _tmpScoreID;
                if (cursor.isNull(_cursorIndexOfScoreID_)) {
                  _tmpScoreID = null;
                } else {
                  _tmpScoreID = cursor.getString(_cursorIndexOfScoreID_);
                }
                _tmpProspect.setScoreID(_tmpScoreID);
                final Integer _tmpStaffStrength;
                if (cursor.isNull(_cursorIndexOfStaffStrength)) {
                  _tmpStaffStrength = null;
                } else {
                  _tmpStaffStrength = cursor.getInt(_cursorIndexOfStaffStrength);
                }
                _tmpProspect.setStaffStrength(_tmpStaffStrength);
                final Integer _tmpStatus;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpProspect.setStatus(_tmpStatus);
              }
              // Finds the notes list by the same prospect_ID used as the key in the first pass. A
              // row with a null ID maps to the null key's list, which stays empty because NULL
              // never satisfies the IN clause of the notes query.
              ArrayList<NoteModel> _tmpNotesCollection_1 = _collectionNotes.get(cursor.getString(_cursorIndexOfProspectID));
              // The first pass put every row's key into the map, so this empty list is used only
              // if the lookup misses. Each wrapper gets a non-null notes list either way.
              if (_tmpNotesCollection_1 == null) {
                _tmpNotesCollection_1 = new ArrayList<NoteModel>();
              }
              final ProspectWithNotes _item = new ProspectWithNotes(_tmpProspect,_tmpNotesCollection_1);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Blocking lookup of one prospect with its notes and its addresses, where each address carries
  // its communications and their types. It returns null when no row has the ID. That includes a
  // null prospectID, because prospect_ID = NULL matches no rows.
  @Override
  public ProspectWithDetails getProspect(final String prospectID) {
    final String _sql = "SELECT * FROM prospects WHERE prospect_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prospectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prospectID);
    }
    // Room checks that this blocking query is not being called from inside a suspending
    // transaction's context, and throws if it is.
    __db.assertNotSuspendingTransaction();
    // Both the cursor and the pooled statement are released in the finally block below, on the
    // null-result path as well as the found path.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_ID");
      final int _cursorIndexOfManagerID = CursorUtil.getColumnIndexOrThrow(_cursor, "Manager_ID");
      final int _cursorIndexOfManagerID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "ManagerID");
      final int _cursorIndexOfFedID = CursorUtil.getColumnIndexOrThrow(_cursor, "FedID");
      final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "MemoPlainText");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "Memo");
      final int _cursorIndexOfProspectSourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectSource_ID");
      final int _cursorIndexOfProspectSourceID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectSourceID");
      final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedToID");
      final int _cursorIndexOfAssignedToID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedTo_ID");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityType");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
      final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
      final int _cursorIndexOfIndustryID = CursorUtil.getColumnIndexOrThrow(_cursor, "Industry_ID");
      final int _cursorIndexOfIndustryID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "IndustryID");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
      final int _cursorIndexOfMiddleInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "MiddleInitial");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
      final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfProspectCost = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectCost");
      final int _cursorIndexOfProspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectType");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
      final int _cursorIndexOfRefferedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "RefferedBy");
      final int _cursorIndexOfReferredByID = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferredBy_ID");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "RegionID");
      final int _cursorIndexOfRegionID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "Region_ID");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
      final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "Score_ID");
      final int _cursorIndexOfScoreID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "ScoreID");
      final int _cursorIndexOfStaffStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "StaffStrength");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      // Two key maps are built from the same prospect_ID, one for notes and one for addresses. The
      // loaders called after the rewind fill both of them in place.
      final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
      final ArrayMap<String, ArrayList<AddressWithCommunications>> _collectionAddress = new ArrayMap<String, ArrayList<AddressWithCommunications>>();
      // Only the first row becomes the result, but this key pass walks every row the query
      // returns.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfProspectID);
        ArrayList<NoteModel> _tmpNotesCollection = _collectionNotes.get(_tmpKey);
        if (_tmpNotesCollection == null) {
          _tmpNotesCollection = new ArrayList<NoteModel>();
          _collectionNotes.put(_tmpKey, _tmpNotesCollection);
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfProspectID);
        ArrayList<AddressWithCommunications> _tmpAddressCollection = _collectionAddress.get(_tmpKey_1);
        if (_tmpAddressCollection == null) {
          _tmpAddressCollection = new ArrayList<AddressWithCommunications>();
          _collectionAddress.put(_tmpKey_1, _tmpAddressCollection);
        }
      }
      // Rewinds the cursor after the key pass has run to the end. The loaders below run their own
      // queries and do not move this cursor.
      _cursor.moveToPosition(-1);
      // Loads the notes whose owner_ID is one of the collected prospect IDs.
      __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
      // Loads the addresses whose Entity_ID is one of the collected prospect IDs. That loader in
      // turn loads communications by Address_ID and then communication types. Together with the
      // notes query above, one getProspect can issue up to four more queries; the nested ones are
      // skipped when their key maps are empty.
      __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_collectionAddress);
      final ProspectWithDetails _result;
      // moveToFirst returns false on an empty cursor, which gives a null result. When it succeeds,
      // only that first row is mapped.
      if(_cursor.moveToFirst()) {
        final ProspectModel _tmpProspect;
        // The same all-NULL rule as the paging mapper applies: a row with every column NULL
        // becomes a null ProspectModel inside a non-null ProspectWithDetails.
        if (_cursor.isNull(_cursorIndexOfProspectID) && _cursor.isNull(_cursorIndexOfManagerID) && _cursor.isNull(_cursorIndexOfManagerID_) && _cursor.isNull(_cursorIndexOfFedID) && _cursor.isNull(_cursorIndexOfMemoPlainText) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfProspectSourceID) && _cursor.isNull(_cursorIndexOfProspectSourceID_) && _cursor.isNull(_cursorIndexOfAssignedToID) && _cursor.isNull(_cursorIndexOfAssignedToID_) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfEntityType) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfIndustryID) && _cursor.isNull(_cursorIndexOfIndustryID_) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfMiddleInitial) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfProspectCost) && _cursor.isNull(_cursorIndexOfProspectType) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRefferedBy) && _cursor.isNull(_cursorIndexOfReferredByID) && _cursor.isNull(_cursorIndexOfRegionID) && _cursor.isNull(_cursorIndexOfRegionID_) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfScoreID) && _cursor.isNull(_cursorIndexOfScoreID_) && _cursor.isNull(_cursorIndexOfStaffStrength) && _cursor.isNull(_cursorIndexOfStatus)) {
          _tmpProspect = null;
        } else {
          _tmpProspect = new ProspectModel();
          final String _tmpProspect_ID;
          if (_cursor.isNull(_cursorIndexOfProspectID)) {
            _tmpProspect_ID = null;
          } else {
            _tmpProspect_ID = _cursor.getString(_cursorIndexOfProspectID);
          }
          _tmpProspect.setProspect_ID(_tmpProspect_ID);
          final String _tmpManager_ID;
          if (_cursor.isNull(_cursorIndexOfManagerID)) {
            _tmpManager_ID = null;
          } else {
            _tmpManager_ID = _cursor.getString(_cursorIndexOfManagerID);
          }
          _tmpProspect.setManager_ID(_tmpManager_ID);
          final String _tmpManagerID;
          if (_cursor.isNull(_cursorIndexOfManagerID_)) {
            _tmpManagerID = null;
          } else {
            _tmpManagerID = _cursor.getString(_cursorIndexOfManagerID_);
          }
          _tmpProspect.setManagerID(_tmpManagerID);
          final String _tmpFedID;
          if (_cursor.isNull(_cursorIndexOfFedID)) {
            _tmpFedID = null;
          } else {
            _tmpFedID = _cursor.getString(_cursorIndexOfFedID);
          }
          _tmpProspect.setFedID(_tmpFedID);
          final String _tmpMemoPlainText;
          if (_cursor.isNull(_cursorIndexOfMemoPlainText)) {
            _tmpMemoPlainText = null;
          } else {
            _tmpMemoPlainText = _cursor.getString(_cursorIndexOfMemoPlainText);
          }
          _tmpProspect.setMemoPlainText(_tmpMemoPlainText);
          final String _tmpMemo;
          if (_cursor.isNull(_cursorIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
          }
          _tmpProspect.setMemo(_tmpMemo);
          final String _tmpProspectSource_ID;
          if (_cursor.isNull(_cursorIndexOfProspectSourceID)) {
            _tmpProspectSource_ID = null;
          } else {
            _tmpProspectSource_ID = _cursor.getString(_cursorIndexOfProspectSourceID);
          }
          _tmpProspect.setProspectSource_ID(_tmpProspectSource_ID);
          final String _tmpProspectSourceID;
          if (_cursor.isNull(_cursorIndexOfProspectSourceID_)) {
            _tmpProspectSourceID = null;
          } else {
            _tmpProspectSourceID = _cursor.getString(_cursorIndexOfProspectSourceID_);
          }
          _tmpProspect.setProspectSourceID(_tmpProspectSourceID);
          final String _tmpAssignedToID;
          if (_cursor.isNull(_cursorIndexOfAssignedToID)) {
            _tmpAssignedToID = null;
          } else {
            _tmpAssignedToID = _cursor.getString(_cursorIndexOfAssignedToID);
          }
          _tmpProspect.setAssignedToID(_tmpAssignedToID);
          final String _tmpAssignedTo_ID;
          if (_cursor.isNull(_cursorIndexOfAssignedToID_)) {
            _tmpAssignedTo_ID = null;
          } else {
            _tmpAssignedTo_ID = _cursor.getString(_cursorIndexOfAssignedToID_);
          }
          _tmpProspect.setAssignedTo_ID(_tmpAssignedTo_ID);
          final Integer _tmpAttachments;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpAttachments = null;
          } else {
            _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
          }
          _tmpProspect.setAttachments(_tmpAttachments);
          final String _tmpCompanyName;
          if (_cursor.isNull(_cursorIndexOfCompanyName)) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          }
          _tmpProspect.setCompanyName(_tmpCompanyName);
          final String _tmpCreatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
            _tmpCreatedBy_ID = null;
          } else {
            _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
          }
          _tmpProspect.setCreatedBy_ID(_tmpCreatedBy_ID);
          final String _tmpCreatedOn;
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
          }
          _tmpProspect.setCreatedOn(_tmpCreatedOn);
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          _tmpProspect.setDisplayName(_tmpDisplayName);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          _tmpProspect.setEmail(_tmpEmail);
          final Integer _tmpEntityType;
          if (_cursor.isNull(_cursorIndexOfEntityType)) {
            _tmpEntityType = null;
          } else {
            _tmpEntityType = _cursor.getInt(_cursorIndexOfEntityType);
          }
          _tmpProspect.setEntityType(_tmpEntityType);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          _tmpProspect.setFirstName(_tmpFirstName);
          final Integer _tmpFollowUpCount;
          if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
            _tmpFollowUpCount = null;
          } else {
            _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
          }
          _tmpProspect.setFollowUpCount(_tmpFollowUpCount);
          final String _tmpIndustry_ID;
          if (_cursor.isNull(_cursorIndexOfIndustryID)) {
            _tmpIndustry_ID = null;
          } else {
            _tmpIndustry_ID = _cursor.getString(_cursorIndexOfIndustryID);
          }
          _tmpProspect.setIndustry_ID(_tmpIndustry_ID);
          final String _tmpIndustryID;
          if (_cursor.isNull(_cursorIndexOfIndustryID_)) {
            _tmpIndustryID = null;
          } else {
            _tmpIndustryID = _cursor.getString(_cursorIndexOfIndustryID_);
          }
          _tmpProspect.setIndustryID(_tmpIndustryID);
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          _tmpProspect.setLastName(_tmpLastName);
          final String _tmpLastUpdated;
          if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
            _tmpLastUpdated = null;
          } else {
            _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
          }
          _tmpProspect.setLastUpdated(_tmpLastUpdated);
          final String _tmpLastUpdatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
            _tmpLastUpdatedBy_ID = null;
          } else {
            _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
          }
          _tmpProspect.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
          final String _tmpMiddleInitial;
          if (_cursor.isNull(_cursorIndexOfMiddleInitial)) {
            _tmpMiddleInitial = null;
          } else {
            _tmpMiddleInitial = _cursor.getString(_cursorIndexOfMiddleInitial);
          }
          _tmpProspect.setMiddleInitial(_tmpMiddleInitial);
          final Integer _tmpMyState;
          if (_cursor.isNull(_cursorIndexOfMyState)) {
            _tmpMyState = null;
          } else {
            _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
          }
          _tmpProspect.setMyState(_tmpMyState);
          final Integer _tmpNoteCount;
          if (_cursor.isNull(_cursorIndexOfNoteCount)) {
            _tmpNoteCount = null;
          } else {
            _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
          }
          _tmpProspect.setNoteCount(_tmpNoteCount);
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          _tmpProspect.setPhone(_tmpPhone);
          final Double _tmpProspectCost;
          if (_cursor.isNull(_cursorIndexOfProspectCost)) {
            _tmpProspectCost = null;
          } else {
            _tmpProspectCost = _cursor.getDouble(_cursorIndexOfProspectCost);
          }
          _tmpProspect.setProspectCost(_tmpProspectCost);
          final Integer _tmpProspectType;
          if (_cursor.isNull(_cursorIndexOfProspectType)) {
            _tmpProspectType = null;
          } else {
            _tmpProspectType = _cursor.getInt(_cursorIndexOfProspectType);
          }
          _tmpProspect.setProspectType(_tmpProspectType);
          final String _tmpRecordTimeStamp;
          if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
            _tmpRecordTimeStamp = null;
          } else {
            _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
          }
          _tmpProspect.setRecordTimeStamp(_tmpRecordTimeStamp);
          final String _tmpRefferedBy;
          if (_cursor.isNull(_cursorIndexOfRefferedBy)) {
            _tmpRefferedBy = null;
          } else {
            _tmpRefferedBy = _cursor.getString(_cursorIndexOfRefferedBy);
          }
          _tmpProspect.setRefferedBy(_tmpRefferedBy);
          final String _tmpReferredBy_ID;
          if (_cursor.isNull(_cursorIndexOfReferredByID)) {
            _tmpReferredBy_ID = null;
          } else {
            _tmpReferredBy_ID = _cursor.getString(_cursorIndexOfReferredByID);
          }
          _tmpProspect.setReferredBy_ID(_tmpReferredBy_ID);
          final String _tmpRegionID;
          if (_cursor.isNull(_cursorIndexOfRegionID)) {
            _tmpRegionID = null;
          } else {
            _tmpRegionID = _cursor.getString(_cursorIndexOfRegionID);
          }
          _tmpProspect.setRegionID(_tmpRegionID);
          final String _tmpRegion_ID;
          if (_cursor.isNull(_cursorIndexOfRegionID_)) {
            _tmpRegion_ID = null;
          } else {
            _tmpRegion_ID = _cursor.getString(_cursorIndexOfRegionID_);
          }
          _tmpProspect.setRegion_ID(_tmpRegion_ID);
          final String _tmpRetrievalTimeStamp;
          if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
            _tmpRetrievalTimeStamp = null;
          } else {
            _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
          }
          _tmpProspect.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
          final String _tmpScore_ID;
          if (_cursor.isNull(_cursorIndexOfScoreID)) {
            _tmpScore_ID = null;
          } else {
            _tmpScore_ID = _cursor.getString(_cursorIndexOfScoreID);
          }
          _tmpProspect.setScore_ID(_tmpScore_ID);
          final String _tmpScoreID;
          if (_cursor.isNull(_cursorIndexOfScoreID_)) {
            _tmpScoreID = null;
          } else {
            _tmpScoreID = _cursor.getString(_cursorIndexOfScoreID_);
          }
          _tmpProspect.setScoreID(_tmpScoreID);
          final Integer _tmpStaffStrength;
          if (_cursor.isNull(_cursorIndexOfStaffStrength)) {
            _tmpStaffStrength = null;
          } else {
            _tmpStaffStrength = _cursor.getInt(_cursorIndexOfStaffStrength);
          }
          _tmpProspect.setStaffStrength(_tmpStaffStrength);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _tmpProspect.setStatus(_tmpStatus);
        }
        // Both related lists are found by this row's prospect_ID. The fallbacks supply empty
        // lists, so a returned ProspectWithDetails never holds a null notes or addresses list.
        ArrayList<NoteModel> _tmpNotesCollection_1 = _collectionNotes.get(_cursor.getString(_cursorIndexOfProspectID));
        if (_tmpNotesCollection_1 == null) {
          _tmpNotesCollection_1 = new ArrayList<NoteModel>();
        }
        ArrayList<AddressWithCommunications> _tmpAddressCollection_1 = _collectionAddress.get(_cursor.getString(_cursorIndexOfProspectID));
        if (_tmpAddressCollection_1 == null) {
          _tmpAddressCollection_1 = new ArrayList<AddressWithCommunications>();
        }
        // The ProspectWithDetails constructor takes the prospect, its notes and its addresses, in
        // that order.
        _result = new ProspectWithDetails(_tmpProspect,_tmpNotesCollection_1,_tmpAddressCollection_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and returning the pooled statement in finally keeps the statement pool
      // intact even when mapping or a loader throws.
      _cursor.close();
      _statement.release();
    }
  }

  // An observable version of getProspect. Room's invalidation tracker runs the callable when the
  // LiveData becomes active and again after writes to any of the five listed tables. A change to a
  // note, address, communication or communication type therefore re-delivers the whole
  // ProspectWithDetails, rebuilt from scratch each time.
  @Override
  public LiveData<ProspectWithDetails> getLiveProspect(final String prospectID) {
    final String _sql = "SELECT * FROM prospects WHERE prospect_ID = ?";
    // The ID is bound once, here, when the LiveData is created. Every later recomputation runs the
    // same bound statement, so observing a different prospect needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prospectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prospectID);
    }
    // The table list must cover every table the callable reads, including the ones read only by
    // the relation loaders. If one were left out, changes to it would not trigger a recomputation
    // and observers would keep the older result. The false argument means each run is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notes","communication_type","communication","address","prospects"}, false, new Callable<ProspectWithDetails>() {
      @Override
      public ProspectWithDetails call() throws Exception {
        // Runs each time the LiveData recomputes, on Room's background executor rather than the
        // observer's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_ID");
          final int _cursorIndexOfManagerID = CursorUtil.getColumnIndexOrThrow(_cursor, "Manager_ID");
          final int _cursorIndexOfManagerID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "ManagerID");
          final int _cursorIndexOfFedID = CursorUtil.getColumnIndexOrThrow(_cursor, "FedID");
          final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "MemoPlainText");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "Memo");
          final int _cursorIndexOfProspectSourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectSource_ID");
          final int _cursorIndexOfProspectSourceID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectSourceID");
          final int _cursorIndexOfAssignedToID = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedToID");
          final int _cursorIndexOfAssignedToID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "AssignedTo_ID");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
          final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "EntityType");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
          final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
          final int _cursorIndexOfIndustryID = CursorUtil.getColumnIndexOrThrow(_cursor, "Industry_ID");
          final int _cursorIndexOfIndustryID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "IndustryID");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
          final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
          final int _cursorIndexOfMiddleInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "MiddleInitial");
          final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
          final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
          final int _cursorIndexOfProspectCost = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectCost");
          final int _cursorIndexOfProspectType = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectType");
          final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
          final int _cursorIndexOfRefferedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "RefferedBy");
          final int _cursorIndexOfReferredByID = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferredBy_ID");
          final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "RegionID");
          final int _cursorIndexOfRegionID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "Region_ID");
          final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
          final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "Score_ID");
          final int _cursorIndexOfScoreID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "ScoreID");
          final int _cursorIndexOfStaffStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "StaffStrength");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          // The key collection, rewind, relation loading and mapping below repeat getProspect step
          // for step, and they run again on every recomputation.
          final ArrayMap<String, ArrayList<NoteModel>> _collectionNotes = new ArrayMap<String, ArrayList<NoteModel>>();
          final ArrayMap<String, ArrayList<AddressWithCommunications>> _collectionAddress = new ArrayMap<String, ArrayList<AddressWithCommunications>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfProspectID);
            ArrayList<NoteModel> _tmpNotesCollection = _collectionNotes.get(_tmpKey);
            if (_tmpNotesCollection == null) {
              _tmpNotesCollection = new ArrayList<NoteModel>();
              _collectionNotes.put(_tmpKey, _tmpNotesCollection);
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfProspectID);
            ArrayList<AddressWithCommunications> _tmpAddressCollection = _collectionAddress.get(_tmpKey_1);
            if (_tmpAddressCollection == null) {
              _tmpAddressCollection = new ArrayList<AddressWithCommunications>();
              _collectionAddress.put(_tmpKey_1, _tmpAddressCollection);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_collectionNotes);
          __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_collectionAddress);
          final ProspectWithDetails _result;
          // An empty result, for example after the prospect is deleted, sets the result to null.
          // Observers receive that null, and the LiveData keeps watching, so it emits again if a
          // matching row is written later.
          if(_cursor.moveToFirst()) {
            final ProspectModel _tmpProspect;
            if (_cursor.isNull(_cursorIndexOfProspectID) && _cursor.isNull(_cursorIndexOfManagerID) && _cursor.isNull(_cursorIndexOfManagerID_) && _cursor.isNull(_cursorIndexOfFedID) && _cursor.isNull(_cursorIndexOfMemoPlainText) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfProspectSourceID) && _cursor.isNull(_cursorIndexOfProspectSourceID_) && _cursor.isNull(_cursorIndexOfAssignedToID) && _cursor.isNull(_cursorIndexOfAssignedToID_) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfEntityType) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfFollowUpCount) && _cursor.isNull(_cursorIndexOfIndustryID) && _cursor.isNull(_cursorIndexOfIndustryID_) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfMiddleInitial) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfNoteCount) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfProspectCost) && _cursor.isNull(_cursorIndexOfProspectType) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfRefferedBy) && _cursor.isNull(_cursorIndexOfReferredByID) && _cursor.isNull(_cursorIndexOfRegionID) && _cursor.isNull(_cursorIndexOfRegionID_) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfScoreID) && _cursor.isNull(_cursorIndexOfScoreID_) && _cursor.isNull(_cursorIndexOfStaffStrength) && _cursor.isNull(_cursorIndexOfStatus)) {
              _tmpProspect = null;
            } else {
              _tmpProspect = new ProspectModel();
              final String _tmpProspect_ID;
              if (_cursor.isNull(_cursorIndexOfProspectID)) {
                _tmpProspect_ID = null;
              } else {
                _tmpProspect_ID = _cursor.getString(_cursorIndexOfProspectID);
              }
              _tmpProspect.setProspect_ID(_tmpProspect_ID);
              final String _tmpManager_ID;
              if (_cursor.isNull(_cursorIndexOfManagerID)) {
                _tmpManager_ID = null;
              } else {
                _tmpManager_ID = _cursor.getString(_cursorIndexOfManagerID);
              }
              _tmpProspect.setManager_ID(_tmpManager_ID);
              final String _tmpManagerID;
              if (_cursor.isNull(_cursorIndexOfManagerID_)) {
                _tmpManagerID = null;
              } else {
                _tmpManagerID = _cursor.getString(_cursorIndexOfManagerID_);
              }
              _tmpProspect.setManagerID(_tmpManagerID);
              final String _tmpFedID;
              if (_cursor.isNull(_cursorIndexOfFedID)) {
                _tmpFedID = null;
              } else {
                _tmpFedID = _cursor.getString(_cursorIndexOfFedID);
              }
              _tmpProspect.setFedID(_tmpFedID);
              final String _tmpMemoPlainText;
              if (_cursor.isNull(_cursorIndexOfMemoPlainText)) {
                _tmpMemoPlainText = null;
              } else {
                _tmpMemoPlainText = _cursor.getString(_cursorIndexOfMemoPlainText);
              }
              _tmpProspect.setMemoPlainText(_tmpMemoPlainText);
              final String _tmpMemo;
              if (_cursor.isNull(_cursorIndexOfMemo)) {
                _tmpMemo = null;
              } else {
                _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
              }
              _tmpProspect.setMemo(_tmpMemo);
              final String _tmpProspectSource_ID;
              if (_cursor.isNull(_cursorIndexOfProspectSourceID)) {
                _tmpProspectSource_ID = null;
              } else {
                _tmpProspectSource_ID = _cursor.getString(_cursorIndexOfProspectSourceID);
              }
              _tmpProspect.setProspectSource_ID(_tmpProspectSource_ID);
              final String _tmpProspectSourceID;
              if (_cursor.isNull(_cursorIndexOfProspectSourceID_)) {
                _tmpProspectSourceID = null;
              } else {
                _tmpProspectSourceID = _cursor.getString(_cursorIndexOfProspectSourceID_);
              }
              _tmpProspect.setProspectSourceID(_tmpProspectSourceID);
              final String _tmpAssignedToID;
              if (_cursor.isNull(_cursorIndexOfAssignedToID)) {
                _tmpAssignedToID = null;
              } else {
                _tmpAssignedToID = _cursor.getString(_cursorIndexOfAssignedToID);
              }
              _tmpProspect.setAssignedToID(_tmpAssignedToID);
              final String _tmpAssignedTo_ID;
              if (_cursor.isNull(_cursorIndexOfAssignedToID_)) {
                _tmpAssignedTo_ID = null;
              } else {
                _tmpAssignedTo_ID = _cursor.getString(_cursorIndexOfAssignedToID_);
              }
              _tmpProspect.setAssignedTo_ID(_tmpAssignedTo_ID);
              final Integer _tmpAttachments;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
              }
              _tmpProspect.setAttachments(_tmpAttachments);
              final String _tmpCompanyName;
              if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                _tmpCompanyName = null;
              } else {
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
              }
              _tmpProspect.setCompanyName(_tmpCompanyName);
              final String _tmpCreatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
              }
              _tmpProspect.setCreatedBy_ID(_tmpCreatedBy_ID);
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              _tmpProspect.setCreatedOn(_tmpCreatedOn);
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              }
              _tmpProspect.setDisplayName(_tmpDisplayName);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpProspect.setEmail(_tmpEmail);
              final Integer _tmpEntityType;
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmpEntityType = null;
              } else {
                _tmpEntityType = _cursor.getInt(_cursorIndexOfEntityType);
              }
              _tmpProspect.setEntityType(_tmpEntityType);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _tmpProspect.setFirstName(_tmpFirstName);
              final Integer _tmpFollowUpCount;
              if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
                _tmpFollowUpCount = null;
              } else {
                _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
              }
              _tmpProspect.setFollowUpCount(_tmpFollowUpCount);
              final String _tmpIndustry_ID;
              if (_cursor.isNull(_cursorIndexOfIndustryID)) {
                _tmpIndustry_ID = null;
              } else {
                _tmpIndustry_ID = _cursor.getString(_cursorIndexOfIndustryID);
              }
              _tmpProspect.setIndustry_ID(_tmpIndustry_ID);
              final String _tmpIndustryID;
              if (_cursor.isNull(_cursorIndexOfIndustryID_)) {
                _tmpIndustryID = null;
              } else {
                _tmpIndustryID = _cursor.getString(_cursorIndexOfIndustryID_);
              }
              _tmpProspect.setIndustryID(_tmpIndustryID);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _tmpProspect.setLastName(_tmpLastName);
              final String _tmpLastUpdated;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
              }
              _tmpProspect.setLastUpdated(_tmpLastUpdated);
              final String _tmpLastUpdatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                _tmpLastUpdatedBy_ID = null;
              } else {
                _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
              }
              _tmpProspect.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
              final String _tmpMiddleInitial;
              if (_cursor.isNull(_cursorIndexOfMiddleInitial)) {
                _tmpMiddleInitial = null;
              } else {
                _tmpMiddleInitial = _cursor.getString(_cursorIndexOfMiddleInitial);
              }
              _tmpProspect.setMiddleInitial(_tmpMiddleInitial);
              final Integer _tmpMyState;
              if (_cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
              }
              _tmpProspect.setMyState(_tmpMyState);
              final Integer _tmpNoteCount;
              if (_cursor.isNull(_cursorIndexOfNoteCount)) {
                _tmpNoteCount = null;
              } else {
                _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
              }
              _tmpProspect.setNoteCount(_tmpNoteCount);
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpProspect.setPhone(_tmpPhone);
              final Double _tmpProspectCost;
              if (_cursor.isNull(_cursorIndexOfProspectCost)) {
                _tmpProspectCost = null;
              } else {
                _tmpProspectCost = _cursor.getDouble(_cursorIndexOfProspectCost);
              }
              _tmpProspect.setProspectCost(_tmpProspectCost);
              final Integer _tmpProspectType;
              if (_cursor.isNull(_cursorIndexOfProspectType)) {
                _tmpProspectType = null;
              } else {
                _tmpProspectType = _cursor.getInt(_cursorIndexOfProspectType);
              }
              _tmpProspect.setProspectType(_tmpProspectType);
              final String _tmpRecordTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
              }
              _tmpProspect.setRecordTimeStamp(_tmpRecordTimeStamp);
              final String _tmpRefferedBy;
              if (_cursor.isNull(_cursorIndexOfRefferedBy)) {
                _tmpRefferedBy = null;
              } else {
                _tmpRefferedBy = _cursor.getString(_cursorIndexOfRefferedBy);
              }
              _tmpProspect.setRefferedBy(_tmpRefferedBy);
              final String _tmpReferredBy_ID;
              if (_cursor.isNull(_cursorIndexOfReferredByID)) {
                _tmpReferredBy_ID = null;
              } else {
                _tmpReferredBy_ID = _cursor.getString(_cursorIndexOfReferredByID);
              }
              _tmpProspect.setReferredBy_ID(_tmpReferredBy_ID);
              final String _tmpRegionID;
              if (_cursor.isNull(_cursorIndexOfRegionID)) {
                _tmpRegionID = null;
              } else {
                _tmpRegionID = _cursor.getString(_cursorIndexOfRegionID);
              }
              _tmpProspect.setRegionID(_tmpRegionID);
              final String _tmpRegion_ID;
              if (_cursor.isNull(_cursorIndexOfRegionID_)) {
                _tmpRegion_ID = null;
              } else {
                _tmpRegion_ID = _cursor.getString(_cursorIndexOfRegionID_);
              }
              _tmpProspect.setRegion_ID(_tmpRegion_ID);
              final String _tmpRetrievalTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              _tmpProspect.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final String _tmpScore_ID;
              if (_cursor.isNull(_cursorIndexOfScoreID)) {
                _tmpScore_ID = null;
              } else {
                _tmpScore_ID = _cursor.getString(_cursorIndexOfScoreID);
              }
              _tmpProspect.setScore_ID(_tmpScore_ID);
              final String _tmpScoreID;
              if (_cursor.isNull(_cursorIndexOfScoreID_)) {
                _tmpScoreID = null;
              } else {
                _tmpScoreID = _cursor.getString(_cursorIndexOfScoreID_);
              }
              _tmpProspect.setScoreID(_tmpScoreID);
              final Integer _tmpStaffStrength;
              if (_cursor.isNull(_cursorIndexOfStaffStrength)) {
                _tmpStaffStrength = null;
              } else {
                _tmpStaffStrength = _cursor.getInt(_cursorIndexOfStaffStrength);
              }
              _tmpProspect.setStaffStrength(_tmpStaffStrength);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpProspect.setStatus(_tmpStatus);
            }
            // As in getProspect, the fallbacks guarantee that the delivered object holds non-null
            // notes and address lists.
            ArrayList<NoteModel> _tmpNotesCollection_1 = _collectionNotes.get(_cursor.getString(_cursorIndexOfProspectID));
            if (_tmpNotesCollection_1 == null) {
              _tmpNotesCollection_1 = new ArrayList<NoteModel>();
            }
            ArrayList<AddressWithCommunications> _tmpAddressCollection_1 = _collectionAddress.get(_cursor.getString(_cursorIndexOfProspectID));
            if (_tmpAddressCollection_1 == null) {
              _tmpAddressCollection_1 = new ArrayList<AddressWithCommunications>();
            }
            _result = new ProspectWithDetails(_tmpProspect,_tmpNotesCollection_1,_tmpAddressCollection_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement has to outlive each run, because the
          // same bound query is executed again after every invalidation.
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the callable itself is garbage-collected, that is,
      // once the LiveData and the tracker no longer hold it. Releasing it inside call would break
      // later recomputations.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes several prospects as a suspend call. The IN list is built at call time with one
  // placeholder per ID; three IDs give DELETE FROM prospects WHERE prospect_ID IN (?,?,?), bound
  // at indexes 1 to 3 in list order. Null entries bind NULL and match nothing. The statement is
  // compiled for each call rather than shared, because its text depends on the list size.
  @Override
  public Object deleteByIds(final List<String> prospectIDs,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM prospects WHERE prospect_ID IN (");
        // The list size is read once, and the binding loop below must bind exactly that many
        // values. The list must not change between these steps.
        final int _inputSize = prospectIDs.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : prospectIDs) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Only execution happens inside the transaction; compiling and binding are done before it
        // opens.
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

  // Reports that none of the queries here need TypeConverter classes. Every column is handled
  // inline as a String, a boxed or primitive number, or an integer flag turned into Boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the notes whose owner_ID equals that list's key. The lists are
  // filled in place, so callers keep using the map they passed in. An empty map returns at once
  // without running a query.
  private void __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(
      final ArrayMap<String, ArrayList<NoteModel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      // Batch path: keys are copied with their existing list objects into chunks of exactly 999,
      // and each chunk goes through a recursive call that takes the single-query path below. 2500
      // keys give calls with 999, 999 and 502 keys. The chunk maps share the list instances with
      // _map, so the results land in the caller's lists without copying.
      ArrayMap<String, ArrayList<NoteModel>> _tmpInnerMap = new ArrayMap<String, ArrayList<NoteModel>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk _map by index, in ArrayMap's internal order. Each key lands in
        // exactly one chunk, so the order makes no difference to the result.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // _tmpIndex counts the keys in the current chunk. When it reaches 999, the chunk is loaded
        // and a fresh map starts, while _mapIndex keeps track of overall progress.
        if (_tmpIndex == 999) {
          __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<NoteModel>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last, partly filled chunk. This step is skipped when the key count is an exact
      // multiple of 999; for example, 1998 keys give two full chunks and no third call.
      if (_tmpIndex > 0) {
        __fetchRelationshipnotesAscomBqeCoreModelAuxilaryNoteModel(_tmpInnerMap);
      }
      return;
    }
    // Single-query path for at most 999 keys: the IN list gets one ? per key. This stays within
    // SQLite's long-standing default limit of 999 bound parameters per statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`note_ID`,`entryType`,`noteDate`,`recordedBy_ID`,`reportedBy_ID`,`notes1`,`notes2`,`noteStatus_ID`,`noteStatusID`,`linkedRecord_ID`,`hasLinkedFiles`,`noteCategory_ID`,`recordedByID`,`reportedByID`,`noteCategoryID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`owner_ID`,`ownerID`,`ownerTypeLabel`,`ownerType` FROM `notes` WHERE `owner_ID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is just the number of keys, because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order. The order does not matter for IN, but each key must be
    // bound exactly once so that the count matches _argCount.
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
      // getColumnIndex returns -1 if the result has no owner_ID column. In that case no note can
      // be routed to a key, so the method returns with every list still empty, and the finally
      // block still closes the cursor.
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
      final int _cursorIndexOfNoteStatusID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "noteStatusID");
      final int _cursorIndexOfLinkedRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedRecord_ID");
      final int _cursorIndexOfHasLinkedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasLinkedFiles");
      final int _cursorIndexOfNoteCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "noteCategory_ID");
      final int _cursorIndexOfRecordedByID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedByID");
      final int _cursorIndexOfReportedByID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedByID");
      final int _cursorIndexOfNoteCategoryID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "noteCategoryID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_ID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedBy_ID");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeStamp");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "myState");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "retrievalTimeStamp");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_ID");
      final int _cursorIndexOfOwnerID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfOwnerTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTypeLabel");
      final int _cursorIndexOfOwnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerType");
      // Each note row goes to the list for its owner_ID. A row whose owner_ID is not a key in _map
      // is skipped rather than added anywhere.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<NoteModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final NoteModel _item_1;
          _item_1 = new NoteModel();
          final Long _tmp_id;
          // Here _id is read into a nullable Long. The address and communication mappers read
          // their _id into a primitive long without a null check.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmp_id = null;
          } else {
            _tmp_id = _cursor.getLong(_cursorIndexOfId);
          }
          _item_1.set_id(_tmp_id);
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
          if (_cursor.isNull(_cursorIndexOfNoteStatusID_)) {
            _tmpNoteStatusID = null;
          } else {
            _tmpNoteStatusID = _cursor.getString(_cursorIndexOfNoteStatusID_);
          }
          _item_1.setNoteStatusID(_tmpNoteStatusID);
          final String _tmpLinkedRecord_ID;
          if (_cursor.isNull(_cursorIndexOfLinkedRecordID)) {
            _tmpLinkedRecord_ID = null;
          } else {
            _tmpLinkedRecord_ID = _cursor.getString(_cursorIndexOfLinkedRecordID);
          }
          _item_1.setLinkedRecord_ID(_tmpLinkedRecord_ID);
          // hasLinkedFiles is stored as an integer. NULL stays null, 0 becomes false, and any
          // other value, such as 1 or 5, becomes true.
          final Boolean _tmpHasLinkedFiles;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfHasLinkedFiles)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfHasLinkedFiles);
          }
          if (_tmp == null) {
            _tmpHasLinkedFiles = null;
          } else {
            _tmpHasLinkedFiles = _tmp != 0;
          }
          _item_1.setHasLinkedFiles(_tmpHasLinkedFiles);
          final String _tmpNoteCategory_ID;
          if (_cursor.isNull(_cursorIndexOfNoteCategoryID)) {
            _tmpNoteCategory_ID = null;
          } else {
            _tmpNoteCategory_ID = _cursor.getString(_cursorIndexOfNoteCategoryID);
          }
          _item_1.setNoteCategory_ID(_tmpNoteCategory_ID);
          final String _tmpRecordedByID;
          if (_cursor.isNull(_cursorIndexOfRecordedByID_)) {
            _tmpRecordedByID = null;
          } else {
            _tmpRecordedByID = _cursor.getString(_cursorIndexOfRecordedByID_);
          }
          _item_1.setRecordedByID(_tmpRecordedByID);
          final String _tmpReportedByID;
          if (_cursor.isNull(_cursorIndexOfReportedByID_)) {
            _tmpReportedByID = null;
          } else {
            _tmpReportedByID = _cursor.getString(_cursorIndexOfReportedByID_);
          }
          _item_1.setReportedByID(_tmpReportedByID);
          final String _tmpNoteCategoryID;
          if (_cursor.isNull(_cursorIndexOfNoteCategoryID_)) {
            _tmpNoteCategoryID = null;
          } else {
            _tmpNoteCategoryID = _cursor.getString(_cursorIndexOfNoteCategoryID_);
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
          final String _tmpOwner_ID;
          if (_cursor.isNull(_cursorIndexOfOwnerID)) {
            _tmpOwner_ID = null;
          } else {
            _tmpOwner_ID = _cursor.getString(_cursorIndexOfOwnerID);
          }
          _item_1.setOwner_ID(_tmpOwner_ID);
          final String _tmpOwnerID;
          if (_cursor.isNull(_cursorIndexOfOwnerID_)) {
            _tmpOwnerID = null;
          } else {
            _tmpOwnerID = _cursor.getString(_cursorIndexOfOwnerID_);
          }
          _item_1.setOwnerID(_tmpOwnerID);
          final String _tmpOwnerTypeLabel;
          if (_cursor.isNull(_cursorIndexOfOwnerTypeLabel)) {
            _tmpOwnerTypeLabel = null;
          } else {
            _tmpOwnerTypeLabel = _cursor.getString(_cursorIndexOfOwnerTypeLabel);
          }
          _item_1.setOwnerTypeLabel(_tmpOwnerTypeLabel);
          // ownerType has no null branch: the value is whatever Cursor.getInt gives for the
          // column, and it is set on the model as a primitive int.
          final int _tmpOwnerType;
          _tmpOwnerType = _cursor.getInt(_cursorIndexOfOwnerType);
          _item_1.setOwnerType(_tmpOwnerType);
          // Appending to the shared list is what makes this note visible through the caller's map
          // entry for the prospect.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Unlike the list loaders, this map holds one CommunicationTypeModel per CommunicationType_ID,
  // and its keys arrive with null placeholder values. The loader replaces each placeholder whose
  // key matches a communication_type row and leaves keys without a match as null. An empty map
  // returns without a query.
  private void __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(
      final ArrayMap<String, CommunicationTypeModel> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys; results are copied back into _map
    if (_map.size() > 999) {
      ArrayMap<String, CommunicationTypeModel> _tmpInnerMap = new ArrayMap<String, CommunicationTypeModel>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // A chunk holds only keys with null values. The models found are new objects put into the
        // chunk, not items appended to shared lists, so they have to be copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_tmpInnerMap);
          // Copies the chunk's results back into _map; without this putAll, the models found for
          // this batch would be lost when the chunk map is replaced. Every key written already
          // exists in _map, so _map does not grow, and the index walk bounded by _limit stays
          // valid.
          _map.putAll((Map<String, CommunicationTypeModel>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, CommunicationTypeModel>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_tmpInnerMap);
        _map.putAll((Map<String, CommunicationTypeModel>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the types whose CommunicationType_ID is among the keys. The 11 selected columns are
    // mapped field by field below.
    _stringBuilder.append("SELECT `_id`,`CommunicationType_ID`,`Description`,`SystemTypeID`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp` FROM `communication_type` WHERE `CommunicationType_ID` IN (");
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
        // Rows with a NULL key are skipped outright, because a NULL key cannot correspond to any
        // entry in _map.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey is used rather than get because every value starts as null, and get could
        // not tell a listed key from an absent one.
        if (_map.containsKey(_tmpKey)) {
          final CommunicationTypeModel _item_1;
          _item_1 = new CommunicationTypeModel();
          // _id, SystemTypeID and MyState are assigned directly from the cursor as primitives. The
          // text fields get explicit null handling.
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
          // put replaces the null placeholder for this key. If two rows share a
          // CommunicationType_ID, the model from the later row replaces the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map, keyed by Address_ID, with CommunicationWithTypes pairs. In between,
  // one nested call loads all the communication types these communications refer to. It makes two
  // passes over the same cursor: the first gathers type keys, the second builds the pairs.
  private void __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(
      final ArrayMap<String, ArrayList<CommunicationWithTypes>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      // Chunks share the caller's list objects, as in the notes loader, so the batch results need
      // no copying back.
      ArrayMap<String, ArrayList<CommunicationWithTypes>> _tmpInnerMap = new ArrayMap<String, ArrayList<CommunicationWithTypes>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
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
    // The SELECT lists two differently named columns: communication_type_ID first and
    // CommunicationType_ID fourth. The type lookup below uses the fourth; the first is only copied
    // into the model's communication_type_ID field.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If Address_ID is missing from the result, no communication can be routed to an address.
      // The method then returns with the lists empty, and the cursor is still closed in finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "Address_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCommunicationTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_type_ID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCommunicationID = CursorUtil.getColumnIndexOrThrow(_cursor, "Communication_ID");
      final int _cursorIndexOfCommunicationTypeID_ = CursorUtil.getColumnIndexOrThrow(_cursor, "CommunicationType_ID");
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
      // Type keys are collected with null placeholders, and duplicates collapse. For example, five
      // communications that share one type ID add one key, so that type is fetched once.
      final ArrayMap<String, CommunicationTypeModel> _collectionCommunicationType = new ArrayMap<String, CommunicationTypeModel>();
      while (_cursor.moveToNext()) {
        // A communication with no CommunicationType_ID adds no key here, and later gets a null
        // type in its pair.
        if (_cursor.isNull(_cursorIndexOfCommunicationTypeID_)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_cursorIndexOfCommunicationTypeID_);
        _collectionCommunicationType.put(_tmpKey, null);
      }
      // Rewinds so that the second pass starts at the first row again after the first pass ran to
      // the end.
      _cursor.moveToPosition(-1);
      // After this call, each key in the type map holds the loaded model, or is still null if no
      // communication_type row has that ID.
      __fetchRelationshipcommunicationTypeAscomBqeCoreModelCommunicationTypeModel(_collectionCommunicationType);
      while (_cursor.moveToNext()) {
        // Routes each communication to the list of the address whose Address_ID it carries. Rows
        // whose key is not in _map are skipped.
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<CommunicationWithTypes> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final CommunicationModel _tmpCommunication;
          // If all 15 columns are NULL, the CommunicationModel is null, but the pair is still
          // added, holding whatever the type lookup returns.
          if (_cursor.isNull(_cursorIndexOfCommunicationTypeID) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCommunicationID) && _cursor.isNull(_cursorIndexOfCommunicationTypeID_) && _cursor.isNull(_cursorIndexOfAddressID) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfExtension) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
            _tmpCommunication = null;
          } else {
            _tmpCommunication = new CommunicationModel();
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeID)) {
              _tmpCommunication.communication_type_ID = null;
            } else {
              _tmpCommunication.communication_type_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID);
            }
            // _id, SortOrder and MyState are copied as primitives without null checks; the other
            // fields keep SQL NULL as Java null.
            _tmpCommunication._id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfCommunicationID)) {
              _tmpCommunication.Communication_ID = null;
            } else {
              _tmpCommunication.Communication_ID = _cursor.getString(_cursorIndexOfCommunicationID);
            }
            if (_cursor.isNull(_cursorIndexOfCommunicationTypeID_)) {
              _tmpCommunication.CommunicationType_ID = null;
            } else {
              _tmpCommunication.CommunicationType_ID = _cursor.getString(_cursorIndexOfCommunicationTypeID_);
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
          // The type comes from the map filled above. A NULL CommunicationType_ID and a key with
          // no matching type row both leave the pair with a null type.
          if (!_cursor.isNull(_cursorIndexOfCommunicationTypeID_)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfCommunicationTypeID_);
            _tmpCommunicationType = _collectionCommunicationType.get(_tmpKey_2);
          } else {
            _tmpCommunicationType = null;
          }
          // The CommunicationWithTypes constructor takes the communication first and its type
          // second. Appending the pair to _tmpRelation places it in the address's list.
          final CommunicationWithTypes _item_1 = new CommunicationWithTypes(_tmpCommunication,_tmpCommunicationType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if the nested type loader or the mapping throws.
      _cursor.close();
    }
  }

  // Fills each list in _map, keyed by Entity_ID, with AddressWithCommunications entries.
  // getProspect passes prospect IDs as those keys. Each address's communications are loaded
  // through the communication loader in between. It follows the same two-pass pattern: collect
  // Address_ID keys, rewind, load the child rows, then build the wrappers.
  private void __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(
      final ArrayMap<String, ArrayList<AddressWithCommunications>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 keys
    if (_map.size() > 999) {
      // Chunks share the caller's list objects, as in the notes loader, so 2500 prospect keys
      // become calls of 999, 999 and 502 with no copying back.
      ArrayMap<String, ArrayList<AddressWithCommunications>> _tmpInnerMap = new ArrayMap<String, ArrayList<AddressWithCommunications>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AddressWithCommunications>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipaddressAscomBqeCoreCrmModelsRelationsAddressWithCommunications(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Addresses are matched on Entity_ID. The 24 selected columns are mapped below, and three of
    // them are integer flags turned into Boolean.
    _stringBuilder.append("SELECT `_id`,`Address_ID`,`AddressName`,`IsMailingAddress`,`IsBillingAddress`,`Street1`,`Street2`,`City`,`State`,`Country`,`Zip`,`Entity_ID`,`EntryType`,`Latitude`,`Longitude`,`SortOrder`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp`,`IsDefault` FROM `address` WHERE `Entity_ID` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If Entity_ID is missing from the result, no address can be routed to a prospect, so the
      // method returns and every list stays empty.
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
      final ArrayMap<String, ArrayList<CommunicationWithTypes>> _collectionCommunication = new ArrayMap<String, ArrayList<CommunicationWithTypes>>();
      // The first pass keys communications by each address's Address_ID. A NULL Address_ID becomes
      // a null key whose list stays empty, because NULL never satisfies the communication query's
      // IN clause.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfAddressID);
        ArrayList<CommunicationWithTypes> _tmpCommunicationCollection = _collectionCommunication.get(_tmpKey);
        if (_tmpCommunicationCollection == null) {
          _tmpCommunicationCollection = new ArrayList<CommunicationWithTypes>();
          _collectionCommunication.put(_tmpKey, _tmpCommunicationCollection);
        }
      }
      // Rewinds so the second pass can read every address row again after the first pass reached
      // the end.
      _cursor.moveToPosition(-1);
      // Runs the communication query, and inside it the type query, once for all the addresses in
      // this batch rather than once per address.
      __fetchRelationshipcommunicationAscomBqeCoreCrmModelsRelationsCommunicationWithTypes(_collectionCommunication);
      while (_cursor.moveToNext()) {
        // The second pass routes each address to the prospect list for its Entity_ID. Rows whose
        // Entity_ID is not a key in _map are skipped.
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<AddressWithCommunications> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final AddressModel _tmpAddress;
          // The same all-NULL rule as the other mappers applies across the 24 columns: an all-NULL
          // row yields a wrapper holding a null AddressModel.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAddressID) && _cursor.isNull(_cursorIndexOfAddressName) && _cursor.isNull(_cursorIndexOfIsMailingAddress) && _cursor.isNull(_cursorIndexOfIsBillingAddress) && _cursor.isNull(_cursorIndexOfStreet1) && _cursor.isNull(_cursorIndexOfStreet2) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfEntityID) && _cursor.isNull(_cursorIndexOfEntryType) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfCreatedOn) && _cursor.isNull(_cursorIndexOfCreatedByID) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfLastUpdatedByID) && _cursor.isNull(_cursorIndexOfRecordTimeStamp) && _cursor.isNull(_cursorIndexOfMyState) && _cursor.isNull(_cursorIndexOfRetrievalTimeStamp) && _cursor.isNull(_cursorIndexOfIsDefault)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = new AddressModel();
            // _id is copied as a primitive long without a null check; the remaining fields keep
            // SQL NULL as Java null.
            _tmpAddress._id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfAddressID)) {
              _tmpAddress.Address_ID = null;
            } else {
              _tmpAddress.Address_ID = _cursor.getString(_cursorIndexOfAddressID);
            }
            if (_cursor.isNull(_cursorIndexOfAddressName)) {
              _tmpAddress.AddressName = null;
            } else {
              _tmpAddress.AddressName = _cursor.getString(_cursorIndexOfAddressName);
            }
            // IsMailingAddress is stored as an integer flag: NULL stays null, 0 is false, and any
            // non-zero value is true. IsBillingAddress and IsDefault below follow the same rule.
            final Boolean _tmpIsMailingAddress;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsMailingAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsMailingAddress);
            }
            if (_tmp == null) {
              _tmpIsMailingAddress = null;
            } else {
              _tmpIsMailingAddress = _tmp != 0;
            }
            _tmpAddress.IsMailingAddress = _tmpIsMailingAddress;
            final Boolean _tmpIsBillingAddress;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsBillingAddress)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillingAddress);
            }
            if (_tmp_1 == null) {
              _tmpIsBillingAddress = null;
            } else {
              _tmpIsBillingAddress = _tmp_1 != 0;
            }
            _tmpAddress.IsBillingAddress = _tmpIsBillingAddress;
            if (_cursor.isNull(_cursorIndexOfStreet1)) {
              _tmpAddress.Street1 = null;
            } else {
              _tmpAddress.Street1 = _cursor.getString(_cursorIndexOfStreet1);
            }
            if (_cursor.isNull(_cursorIndexOfStreet2)) {
              _tmpAddress.Street2 = null;
            } else {
              _tmpAddress.Street2 = _cursor.getString(_cursorIndexOfStreet2);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpAddress.City = null;
            } else {
              _tmpAddress.City = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpAddress.State = null;
            } else {
              _tmpAddress.State = _cursor.getString(_cursorIndexOfState);
            }
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpAddress.Country = null;
            } else {
              _tmpAddress.Country = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpAddress.Zip = null;
            } else {
              _tmpAddress.Zip = _cursor.getString(_cursorIndexOfZip);
            }
            if (_cursor.isNull(_cursorIndexOfEntityID)) {
              _tmpAddress.Entity_ID = null;
            } else {
              _tmpAddress.Entity_ID = _cursor.getString(_cursorIndexOfEntityID);
            }
            if (_cursor.isNull(_cursorIndexOfEntryType)) {
              _tmpAddress.EntryType = null;
            } else {
              _tmpAddress.EntryType = _cursor.getInt(_cursorIndexOfEntryType);
            }
            // Latitude and Longitude are the only REAL columns in this mapper, read with
            // getDouble. NULL coordinates stay null rather than becoming 0.0.
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpAddress.Latitude = null;
            } else {
              _tmpAddress.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpAddress.Longitude = null;
            } else {
              _tmpAddress.Longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpAddress.SortOrder = null;
            } else {
              _tmpAddress.SortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpAddress.CreatedOn = null;
            } else {
              _tmpAddress.CreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _tmpAddress.CreatedBy_ID = null;
            } else {
              _tmpAddress.CreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpAddress.LastUpdated = null;
            } else {
              _tmpAddress.LastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _tmpAddress.LastUpdatedBy_ID = null;
            } else {
              _tmpAddress.LastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _tmpAddress.RecordTimeStamp = null;
            } else {
              _tmpAddress.RecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            if (_cursor.isNull(_cursorIndexOfMyState)) {
              _tmpAddress.MyState = null;
            } else {
              _tmpAddress.MyState = _cursor.getInt(_cursorIndexOfMyState);
            }
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _tmpAddress.RetrievalTimeStamp = null;
            } else {
              _tmpAddress.RetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            final Boolean _tmpIsDefault;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_2 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_2 != 0;
            }
            _tmpAddress.IsDefault = _tmpIsDefault;
          }
          // Finds this address's communications by its Address_ID, the same key used in the first
          // pass. An empty list is used when none were loaded, so each wrapper holds a non-null
          // list.
          ArrayList<CommunicationWithTypes> _tmpCommunicationCollection_1 = _collectionCommunication.get(_cursor.getString(_cursorIndexOfAddressID));
          if (_tmpCommunicationCollection_1 == null) {
            _tmpCommunicationCollection_1 = new ArrayList<CommunicationWithTypes>();
          }
          // The AddressWithCommunications constructor takes the address first and its
          // communications second. Appending it to _tmpRelation adds it to that prospect's address
          // list, which the caller already holds.
          final AddressWithCommunications _item_1 = new AddressWithCommunications(_tmpAddress,_tmpCommunicationCollection_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally even when mapping or the nested communication loader
      // throws.
      _cursor.close();
    }
  }
}
