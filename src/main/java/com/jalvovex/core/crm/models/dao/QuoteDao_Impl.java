/*
 * Maps rows of the `quotes` table to QuoteModel objects and back for a Room database, implementing
 * QuoteDao. Writes go through one insert adapter and two reusable delete statements built in the
 * constructor, plus a delete-by-list statement compiled on each call. Each write runs in its own
 * transaction through CoroutinesRoom, so callers suspend instead of blocking. Reads come in four
 * shapes: a paging source over all rows, a blocking single-row lookup, a suspending lookup, and a
 * LiveData that re-queries when the table changes. Every read resolves the 34 column indices by
 * name and reads each column behind a null check, so NULL columns become null fields.
 */
package com.jalvovex.core.crm.models.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import com.jalvovex.core.crm.models.QuoteModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The suppressed warnings cover the anonymous generic classes below and the DataSource-based
 * paging types that getQuotes wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuoteDao_Impl implements QuoteDao {
  // Database handle shared by every method; all queries, transactions and table-change tracking go
  // through it.
  private final RoomDatabase __db;

  // Built once and reused by insertAll and insertSingle; it holds one INSERT and rebinds it for
  // each QuoteModel through bind.
  private final EntityInsertionAdapter<QuoteModel> __insertionAdapterOfQuoteModel;

  // Reusable statement for clearing the table; each caller acquires it and releases it afterwards
  // so the next caller can reuse the same compiled SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same acquire and release pattern as the delete-all statement, with a single placeholder for
  // the quote_ID to match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuote;

  // Creates all three helpers from the given database; their SQL text is only compiled when a
  // statement is first acquired, so construction itself runs no query.
  public QuoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuoteModel = new EntityInsertionAdapter<QuoteModel>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with a stored one on a primary-key or unique
        // constraint is deleted and the new row is written in its place, so re-inserting a stored
        // quote updates it instead of failing. The 34 placeholders are numbered 1 to 34 in
        // column-list order, and bind must fill them in exactly that order.
        return "INSERT OR REPLACE INTO `quotes` (`quote_ID`,`QuoteID`,`Attachments`,`CreatedByID`,`CreatedBy_ID`,`CreatedOn`,`Date`,`Description`,`Discount`,`FollowUpCount`,`IsPrimary`,`LastUpdated`,`LastUpdatedBy_ID`,`MyState`,`NoteCount`,`Opportunity_ID`,`OpportunityID`,`Prospect_ID`,`ProspectID`,`QuoteTotal`,`RecordTimeStamp`,`RecordedBy_ID`,`RecordedByID`,`RetrievalTimeStamp`,`Status`,`TotalExpenses`,`TotalServices`,`QuoteMiscAmt`,`FeeSchedule_ID`,`FeeScheduleID`,`ProjectTemplate_ID`,`ProjectTemplateID`,`QuoteTemplate_ID`,`QuoteTemplateID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuoteModel value) {
        // Placeholder 1 is quote_ID, the column that the delete and lookup queries in this class
        // match on.
        if (value.getQuote_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuote_ID());
        }
        if (value.getQuoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuoteID());
        }
        // Attachments is an Integer widened for bindLong; for example, 3 is bound as 3L and read
        // back by getInt as 3.
        if (value.getAttachments() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAttachments());
        }
        // Positions 4 and 5 are two separate columns, CreatedByID then CreatedBy_ID, each filled
        // from its own getter; swapping the getters would store each value in the other column
        // without any error.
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
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        // Discount is a Double bound with bindDouble, so a value such as 12.5 is stored as REAL as
        // given.
        if (value.getDiscount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDiscount());
        }
        if (value.getFollowUpCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFollowUpCount());
        }
        // SQLite has no boolean type, so isPrimary is first reduced to a nullable Integer: true
        // becomes 1, false becomes 0 and null stays null. Doing it in two steps keeps an absent
        // value distinct from false.
        final Integer _tmp;
        if (value.isPrimary() == null) {
          _tmp = null;
        } else {
          _tmp = value.isPrimary() ? 1 : 0;
        }
        // Position 11, IsPrimary, receives 0, 1 or NULL; every read method in this class maps any
        // non-zero value back to true.
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastUpdated());
        }
        // getLastUpdatedByID fills position 13, whose column is named LastUpdatedBy_ID; values are
        // paired with columns by position, not by name.
        if (value.getLastUpdatedByID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastUpdatedByID());
        }
        // MyState at 14, NoteCount at 15 and Status at 25 are Integer values bound as longs, with
        // NULL when absent.
        if (value.getMyState() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getMyState());
        }
        if (value.getNoteCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNoteCount());
        }
        // Positions 16 to 19 hold the Opportunity_ID/OpportunityID and Prospect_ID/ProspectID
        // pairs, underscore form first, as in the column list.
        if (value.getOpportunity_ID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOpportunity_ID());
        }
        if (value.getOpportunityID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOpportunityID());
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
        // QuoteTotal at position 20 is a Double stored as REAL, like the other amounts
        // TotalExpenses, TotalServices and QuoteMiscAmt at positions 26 to 28.
        if (value.getQuoteTotal() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getQuoteTotal());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRecordTimeStamp());
        }
        // RecordedBy_ID comes before RecordedByID (positions 22 then 23), in the same
        // underscore-first order as the other ID pairs.
        if (value.getRecordedBy_ID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRecordedBy_ID());
        }
        if (value.getRecordedByID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRecordedByID());
        }
        // RetrievalTimeStamp at 24 is stored as the text the model holds, like RecordTimeStamp,
        // CreatedOn, Date and LastUpdated; no date parsing or formatting happens here.
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRetrievalTimeStamp());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getStatus());
        }
        if (value.getTotalExpenses() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getTotalExpenses());
        }
        if (value.getTotalServices() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getTotalServices());
        }
        if (value.getQuoteMiscAmt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getQuoteMiscAmt());
        }
        // Positions 29 to 34 are the FeeSchedule, ProjectTemplate and QuoteTemplate ID pairs,
        // underscore form first. Position 34 is the last placeholder, so adding a column means
        // extending both the column list and this sequence.
        if (value.getFeeSchedule_ID() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFeeSchedule_ID());
        }
        if (value.getFeeScheduleID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFeeScheduleID());
        }
        if (value.getProjectTemplate_ID() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getProjectTemplate_ID());
        }
        if (value.getProjectTemplateID() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getProjectTemplateID());
        }
        if (value.getQuoteTemplate_ID() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getQuoteTemplate_ID());
        }
        if (value.getQuoteTemplateID() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getQuoteTemplateID());
        }
      }
    };
    // A DELETE with no WHERE clause removes every row but leaves the table and its schema in
    // place.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quotes";
        return _query;
      }
    };
    // The match uses equality, so a NULL argument matches no row, because NULL = NULL is not true
    // in SQL.
    this.__preparedStmtOfDeleteQuote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quotes WHERE quote_ID = ?";
        return _query;
      }
    };
  }

  // Suspends until every quote in the list is written. The Object return and Continuation
  // parameter are how a Kotlin suspend function appears from Java; the returned value is either
  // the result or the coroutine suspension marker.
  @Override
  public Object insertAll(final List<QuoteModel> quotes,
      Continuation<? super Unit> continuation) {
    // Passing true runs the block in Room's transaction context, so it does not interleave with
    // other transactional writes on the database.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the list all-or-nothing: if any row fails, endTransaction rolls
        // back every row inserted so far, because setTransactionSuccessful was never reached.
        __db.beginTransaction();
        try {
          // Each element is bound and executed with the same compiled INSERT. An empty list
          // executes nothing and still commits.
          __insertionAdapterOfQuoteModel.insert(quotes);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function returning Unit has to produce.
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and exception; without it the transaction would stay open on this
          // connection and block later writers.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Uses the same transaction pattern as insertAll but for one model. Because the INSERT replaces
  // on conflict, this also updates a quote that is already stored.
  @Override
  public Object insertSingle(final QuoteModel quoteModel,
      Continuation<? super Unit> continuation) {
    // true again selects Room's transaction context, matching the explicit transaction opened
    // inside the block.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuoteModel.insert(quoteModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears the quotes table in one statement inside a transaction, suspending the caller until it
  // finishes.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the finally
        // block after it ends, so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing unlocks the shared statement; if it stayed locked, every later acquire would
          // compile a new statement instead of reusing this one.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the quote whose quote_ID equals the argument. If no row matches, the call still
  // completes normally and changes nothing.
  @Override
  public Object deleteQuote(final String quoteID, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This call owns the acquired statement until release, so binding its argument before the
        // transaction starts cannot clash with another caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuote.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL, which the equality test never matches, so nothing is deleted.
        if (quoteID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, quoteID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteQuote.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a Paging 3 PagingSource over all quotes by building an older DataSource.Factory,
  // converting it with asPagingSourceFactory and invoking that once. LimitOffsetDataSource loads
  // each page by running this query with LIMIT and OFFSET applied, and becomes invalid when the
  // quotes table changes, which makes the pager reload.
  @Override
  public PagingSource<Integer, QuoteModel> getQuotes() {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them. Page boundaries
    // are only consistent while that order holds.
    final String _sql = "SELECT * FROM quotes";
    // The query has no arguments, so the pooled statement is acquired with zero bindings. That one
    // statement is shared by every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, QuoteModel>() {
      @Override
      public LimitOffsetDataSource<QuoteModel> create() {
        // The table name tells the data source which table to watch, so a write to quotes
        // invalidates it. true asks for page reads inside a transaction, and false delays
        // registering the table observer until loading starts.
        return new LimitOffsetDataSource<QuoteModel>(__db, _statement, true, false, "quotes") {
          @Override
          protected List<QuoteModel> convertRows(Cursor cursor) {
            // Column indices are looked up by name once per cursor, not once per row.
            // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails here
            // instead of reading the wrong data.
            final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(cursor, "quote_ID");
            final int _cursorIndexOfQuoteID = CursorUtil.getColumnIndexOrThrow(cursor, "QuoteID");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "Attachments");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedByID");
            // Paired columns get index variables that differ only by a _1 suffix; here the plain
            // name reads CreatedByID and the _1 name reads CreatedBy_ID.
            final int _cursorIndexOfCreatedByID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "Date");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(cursor, "Discount");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(cursor, "FollowUpCount");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(cursor, "IsPrimary");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(cursor, "NoteCount");
            // For these pairs, letter case tells the variables apart: the name ending in Id reads
            // Opportunity_ID and the one ending in ID reads OpportunityID. Prospect and
            // quote_ID/QuoteID follow the same scheme.
            final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(cursor, "Opportunity_ID");
            final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(cursor, "OpportunityID");
            final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(cursor, "Prospect_ID");
            final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(cursor, "ProspectID");
            final int _cursorIndexOfQuoteTotal = CursorUtil.getColumnIndexOrThrow(cursor, "QuoteTotal");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
            // This pair maps the other way round: _cursorIndexOfRecordedByID reads RecordedBy_ID
            // and the _1 variable reads RecordedByID. The FeeSchedule, ProjectTemplate and
            // QuoteTemplate pairs below follow the same pattern.
            final int _cursorIndexOfRecordedByID = CursorUtil.getColumnIndexOrThrow(cursor, "RecordedBy_ID");
            final int _cursorIndexOfRecordedByID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "RecordedByID");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "Status");
            final int _cursorIndexOfTotalExpenses = CursorUtil.getColumnIndexOrThrow(cursor, "TotalExpenses");
            final int _cursorIndexOfTotalServices = CursorUtil.getColumnIndexOrThrow(cursor, "TotalServices");
            final int _cursorIndexOfQuoteMiscAmt = CursorUtil.getColumnIndexOrThrow(cursor, "QuoteMiscAmt");
            final int _cursorIndexOfFeeScheduleID = CursorUtil.getColumnIndexOrThrow(cursor, "FeeSchedule_ID");
            final int _cursorIndexOfFeeScheduleID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "FeeScheduleID");
            final int _cursorIndexOfProjectTemplateID = CursorUtil.getColumnIndexOrThrow(cursor, "ProjectTemplate_ID");
            final int _cursorIndexOfProjectTemplateID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "ProjectTemplateID");
            final int _cursorIndexOfQuoteTemplateID = CursorUtil.getColumnIndexOrThrow(cursor, "QuoteTemplate_ID");
            final int _cursorIndexOfQuoteTemplateID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "QuoteTemplateID");
            // The list is sized to the page cursor's row count, so it does not have to grow while
            // it is filled.
            final List<QuoteModel> _result = new ArrayList<QuoteModel>(cursor.getCount());
            // A fresh cursor sits before its first row, so moveToNext visits each row of the page
            // once; an empty page returns an empty list.
            while(cursor.moveToNext()) {
              final QuoteModel _item;
              final String _tmpQuote_ID;
              // Every column is checked with isNull before it is read, because the primitive
              // getters cannot return NULL. Without the check, a NULL numeric column would come
              // back as a number instead of null.
              if (cursor.isNull(_cursorIndexOfQuoteId)) {
                _tmpQuote_ID = null;
              } else {
                _tmpQuote_ID = cursor.getString(_cursorIndexOfQuoteId);
              }
              final String _tmpQuoteID;
              if (cursor.isNull(_cursorIndexOfQuoteID)) {
                _tmpQuoteID = null;
              } else {
                _tmpQuoteID = cursor.getString(_cursorIndexOfQuoteID);
              }
              final Integer _tmpAttachments;
              if (cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                // Integer columns are read with getInt and autoboxed; for example, a stored 3
                // becomes Integer 3.
                _tmpAttachments = cursor.getInt(_cursorIndexOfAttachments);
              }
              final String _tmpCreatedByID;
              if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedByID = null;
              } else {
                _tmpCreatedByID = cursor.getString(_cursorIndexOfCreatedByID);
              }
              final String _tmpCreatedBy_ID;
              if (cursor.isNull(_cursorIndexOfCreatedByID_1)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedByID_1);
              }
              final String _tmpCreatedOn;
              if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
              }
              final String _tmpDate;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = cursor.getString(_cursorIndexOfDate);
              }
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              final Double _tmpDiscount;
              if (cursor.isNull(_cursorIndexOfDiscount)) {
                _tmpDiscount = null;
              } else {
                // REAL columns come back through getDouble, so a stored 12.5 becomes Double 12.5.
                _tmpDiscount = cursor.getDouble(_cursorIndexOfDiscount);
              }
              final Integer _tmpFollowUpCount;
              if (cursor.isNull(_cursorIndexOfFollowUpCount)) {
                _tmpFollowUpCount = null;
              } else {
                _tmpFollowUpCount = cursor.getInt(_cursorIndexOfFollowUpCount);
              }
              final Boolean _tmpIsPrimary;
              // These two steps reverse the write side: NULL stays null, 0 becomes false, and any
              // other integer, such as 1 or 2, becomes true.
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfIsPrimary)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfIsPrimary);
              }
              if (_tmp == null) {
                _tmpIsPrimary = null;
              } else {
                _tmpIsPrimary = _tmp != 0;
              }
              final String _tmpLastUpdated;
              if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
              }
              final String _tmpLastUpdatedByID;
              if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                _tmpLastUpdatedByID = null;
              } else {
                _tmpLastUpdatedByID = cursor.getString(_cursorIndexOfLastUpdatedByID);
              }
              final Integer _tmpMyState;
              if (cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
              }
              final Integer _tmpNoteCount;
              if (cursor.isNull(_cursorIndexOfNoteCount)) {
                _tmpNoteCount = null;
              } else {
                _tmpNoteCount = cursor.getInt(_cursorIndexOfNoteCount);
              }
              final String _tmpOpportunity_ID;
              if (cursor.isNull(_cursorIndexOfOpportunityId)) {
                _tmpOpportunity_ID = null;
              } else {
                _tmpOpportunity_ID = cursor.getString(_cursorIndexOfOpportunityId);
              }
              final String _tmpOpportunityID;
              if (cursor.isNull(_cursorIndexOfOpportunityID)) {
                _tmpOpportunityID = null;
              } else {
                _tmpOpportunityID = cursor.getString(_cursorIndexOfOpportunityID);
              }
              final String _tmpProspect_ID;
              if (cursor.isNull(_cursorIndexOfProspectId)) {
                _tmpProspect_ID = null;
              } else {
                _tmpProspect_ID = cursor.getString(_cursorIndexOfProspectId);
              }
              final String _tmpProspectID;
              if (cursor.isNull(_cursorIndexOfProspectID)) {
                _tmpProspectID = null;
              } else {
                _tmpProspectID = cursor.getString(_cursorIndexOfProspectID);
              }
              final Double _tmpQuoteTotal;
              if (cursor.isNull(_cursorIndexOfQuoteTotal)) {
                _tmpQuoteTotal = null;
              } else {
                _tmpQuoteTotal = cursor.getDouble(_cursorIndexOfQuoteTotal);
              }
              final String _tmpRecordTimeStamp;
              if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
              }
              final String _tmpRecordedBy_ID;
              if (cursor.isNull(_cursorIndexOfRecordedByID)) {
                _tmpRecordedBy_ID = null;
              } else {
                _tmpRecordedBy_ID = cursor.getString(_cursorIndexOfRecordedByID);
              }
              final String _tmpRecordedByID;
              if (cursor.isNull(_cursorIndexOfRecordedByID_1)) {
                _tmpRecordedByID = null;
              } else {
                _tmpRecordedByID = cursor.getString(_cursorIndexOfRecordedByID_1);
              }
              final String _tmpRetrievalTimeStamp;
              if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              final Integer _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              }
              final Double _tmpTotalExpenses;
              if (cursor.isNull(_cursorIndexOfTotalExpenses)) {
                _tmpTotalExpenses = null;
              } else {
                _tmpTotalExpenses = cursor.getDouble(_cursorIndexOfTotalExpenses);
              }
              final Double _tmpTotalServices;
              if (cursor.isNull(_cursorIndexOfTotalServices)) {
                _tmpTotalServices = null;
              } else {
                _tmpTotalServices = cursor.getDouble(_cursorIndexOfTotalServices);
              }
              final Double _tmpQuoteMiscAmt;
              if (cursor.isNull(_cursorIndexOfQuoteMiscAmt)) {
                _tmpQuoteMiscAmt = null;
              } else {
                _tmpQuoteMiscAmt = cursor.getDouble(_cursorIndexOfQuoteMiscAmt);
              }
              final String _tmpFeeSchedule_ID;
              if (cursor.isNull(_cursorIndexOfFeeScheduleID)) {
                _tmpFeeSchedule_ID = null;
              } else {
                _tmpFeeSchedule_ID = cursor.getString(_cursorIndexOfFeeScheduleID);
              }
              final String _tmpFeeScheduleID;
              if (cursor.isNull(_cursorIndexOfFeeScheduleID_1)) {
                _tmpFeeScheduleID = null;
              } else {
                _tmpFeeScheduleID = cursor.getString(_cursorIndexOfFeeScheduleID_1);
              }
              final String _tmpProjectTemplate_ID;
              if (cursor.isNull(_cursorIndexOfProjectTemplateID)) {
                _tmpProjectTemplate_ID = null;
              } else {
                _tmpProjectTemplate_ID = cursor.getString(_cursorIndexOfProjectTemplateID);
              }
              final String _tmpProjectTemplateID;
              if (cursor.isNull(_cursorIndexOfProjectTemplateID_1)) {
                _tmpProjectTemplateID = null;
              } else {
                _tmpProjectTemplateID = cursor.getString(_cursorIndexOfProjectTemplateID_1);
              }
              final String _tmpQuoteTemplate_ID;
              if (cursor.isNull(_cursorIndexOfQuoteTemplateID)) {
                _tmpQuoteTemplate_ID = null;
              } else {
                _tmpQuoteTemplate_ID = cursor.getString(_cursorIndexOfQuoteTemplateID);
              }
              final String _tmpQuoteTemplateID;
              if (cursor.isNull(_cursorIndexOfQuoteTemplateID_1)) {
                _tmpQuoteTemplateID = null;
              } else {
                _tmpQuoteTemplateID = cursor.getString(_cursorIndexOfQuoteTemplateID_1);
              }
              // Arguments are passed in the QuoteModel constructor's parameter order, which here
              // matches the INSERT column order. Changing that constructor means changing this
              // call and the two matching calls in the lookup methods.
              _item = new QuoteModel(_tmpQuote_ID,_tmpQuoteID,_tmpAttachments,_tmpCreatedByID,_tmpCreatedBy_ID,_tmpCreatedOn,_tmpDate,_tmpDescription,_tmpDiscount,_tmpFollowUpCount,_tmpIsPrimary,_tmpLastUpdated,_tmpLastUpdatedByID,_tmpMyState,_tmpNoteCount,_tmpOpportunity_ID,_tmpOpportunityID,_tmpProspect_ID,_tmpProspectID,_tmpQuoteTotal,_tmpRecordTimeStamp,_tmpRecordedBy_ID,_tmpRecordedByID,_tmpRetrievalTimeStamp,_tmpStatus,_tmpTotalExpenses,_tmpTotalServices,_tmpQuoteMiscAmt,_tmpFeeSchedule_ID,_tmpFeeScheduleID,_tmpProjectTemplate_ID,_tmpProjectTemplateID,_tmpQuoteTemplate_ID,_tmpQuoteTemplateID);
              _result.add(_item);
            }
            // The list holds only this page's rows; the paging source stitches pages together.
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Blocking lookup by quote_ID that runs on the caller's thread. It returns null when no row
  // matches and converts only the first row if several do.
  @Override
  public QuoteModel getQuote(final String quoteID) {
    final String _sql = "SELECT * FROM quotes WHERE quote_ID = ?";
    // Acquires a pooled query object sized for one argument; the finally block below returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (quoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quoteID);
    }
    // Room throws here when this is called inside a suspending transaction, where it does not
    // allow blocking queries.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. Passing null for the signal means
    // this read cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same name-based index lookup as the paging converter, with the same
      // variable-to-column pairings, including the reversed _1 pairs.
      final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_ID");
      final int _cursorIndexOfQuoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteID");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
      final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedByID");
      final int _cursorIndexOfCreatedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "Discount");
      final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPrimary");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
      final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
      final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
      final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Opportunity_ID");
      final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityID");
      final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Prospect_ID");
      final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectID");
      final int _cursorIndexOfQuoteTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTotal");
      final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
      final int _cursorIndexOfRecordedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordedBy_ID");
      final int _cursorIndexOfRecordedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordedByID");
      final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfTotalExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalExpenses");
      final int _cursorIndexOfTotalServices = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalServices");
      final int _cursorIndexOfQuoteMiscAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteMiscAmt");
      final int _cursorIndexOfFeeScheduleID = CursorUtil.getColumnIndexOrThrow(_cursor, "FeeSchedule_ID");
      final int _cursorIndexOfFeeScheduleID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "FeeScheduleID");
      final int _cursorIndexOfProjectTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplate_ID");
      final int _cursorIndexOfProjectTemplateID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplateID");
      final int _cursorIndexOfQuoteTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTemplate_ID");
      final int _cursorIndexOfQuoteTemplateID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTemplateID");
      final QuoteModel _result;
      // moveToFirst returns false on an empty result, which leads to the null branch; any rows
      // after the first are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpQuote_ID;
        if (_cursor.isNull(_cursorIndexOfQuoteId)) {
          _tmpQuote_ID = null;
        } else {
          _tmpQuote_ID = _cursor.getString(_cursorIndexOfQuoteId);
        }
        final String _tmpQuoteID;
        if (_cursor.isNull(_cursorIndexOfQuoteID)) {
          _tmpQuoteID = null;
        } else {
          _tmpQuoteID = _cursor.getString(_cursorIndexOfQuoteID);
        }
        final Integer _tmpAttachments;
        if (_cursor.isNull(_cursorIndexOfAttachments)) {
          _tmpAttachments = null;
        } else {
          _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
        }
        final String _tmpCreatedByID;
        if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
          _tmpCreatedByID = null;
        } else {
          _tmpCreatedByID = _cursor.getString(_cursorIndexOfCreatedByID);
        }
        final String _tmpCreatedBy_ID;
        if (_cursor.isNull(_cursorIndexOfCreatedByID_1)) {
          _tmpCreatedBy_ID = null;
        } else {
          _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID_1);
        }
        final String _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Double _tmpDiscount;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmpDiscount = null;
        } else {
          _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        }
        final Integer _tmpFollowUpCount;
        if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
          _tmpFollowUpCount = null;
        } else {
          _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
        }
        final Boolean _tmpIsPrimary;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPrimary)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
        }
        if (_tmp == null) {
          _tmpIsPrimary = null;
        } else {
          _tmpIsPrimary = _tmp != 0;
        }
        final String _tmpLastUpdated;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmpLastUpdated = null;
        } else {
          _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        }
        final String _tmpLastUpdatedByID;
        if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
          _tmpLastUpdatedByID = null;
        } else {
          _tmpLastUpdatedByID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
        }
        final Integer _tmpMyState;
        if (_cursor.isNull(_cursorIndexOfMyState)) {
          _tmpMyState = null;
        } else {
          _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
        }
        final Integer _tmpNoteCount;
        if (_cursor.isNull(_cursorIndexOfNoteCount)) {
          _tmpNoteCount = null;
        } else {
          _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
        }
        final String _tmpOpportunity_ID;
        if (_cursor.isNull(_cursorIndexOfOpportunityId)) {
          _tmpOpportunity_ID = null;
        } else {
          _tmpOpportunity_ID = _cursor.getString(_cursorIndexOfOpportunityId);
        }
        final String _tmpOpportunityID;
        if (_cursor.isNull(_cursorIndexOfOpportunityID)) {
          _tmpOpportunityID = null;
        } else {
          _tmpOpportunityID = _cursor.getString(_cursorIndexOfOpportunityID);
        }
        final String _tmpProspect_ID;
        if (_cursor.isNull(_cursorIndexOfProspectId)) {
          _tmpProspect_ID = null;
        } else {
          _tmpProspect_ID = _cursor.getString(_cursorIndexOfProspectId);
        }
        final String _tmpProspectID;
        if (_cursor.isNull(_cursorIndexOfProspectID)) {
          _tmpProspectID = null;
        } else {
          _tmpProspectID = _cursor.getString(_cursorIndexOfProspectID);
        }
        final Double _tmpQuoteTotal;
        if (_cursor.isNull(_cursorIndexOfQuoteTotal)) {
          _tmpQuoteTotal = null;
        } else {
          _tmpQuoteTotal = _cursor.getDouble(_cursorIndexOfQuoteTotal);
        }
        final String _tmpRecordTimeStamp;
        if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
          _tmpRecordTimeStamp = null;
        } else {
          _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
        }
        final String _tmpRecordedBy_ID;
        if (_cursor.isNull(_cursorIndexOfRecordedByID)) {
          _tmpRecordedBy_ID = null;
        } else {
          _tmpRecordedBy_ID = _cursor.getString(_cursorIndexOfRecordedByID);
        }
        final String _tmpRecordedByID;
        if (_cursor.isNull(_cursorIndexOfRecordedByID_1)) {
          _tmpRecordedByID = null;
        } else {
          _tmpRecordedByID = _cursor.getString(_cursorIndexOfRecordedByID_1);
        }
        final String _tmpRetrievalTimeStamp;
        if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
          _tmpRetrievalTimeStamp = null;
        } else {
          _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Double _tmpTotalExpenses;
        if (_cursor.isNull(_cursorIndexOfTotalExpenses)) {
          _tmpTotalExpenses = null;
        } else {
          _tmpTotalExpenses = _cursor.getDouble(_cursorIndexOfTotalExpenses);
        }
        final Double _tmpTotalServices;
        if (_cursor.isNull(_cursorIndexOfTotalServices)) {
          _tmpTotalServices = null;
        } else {
          _tmpTotalServices = _cursor.getDouble(_cursorIndexOfTotalServices);
        }
        final Double _tmpQuoteMiscAmt;
        if (_cursor.isNull(_cursorIndexOfQuoteMiscAmt)) {
          _tmpQuoteMiscAmt = null;
        } else {
          _tmpQuoteMiscAmt = _cursor.getDouble(_cursorIndexOfQuoteMiscAmt);
        }
        final String _tmpFeeSchedule_ID;
        if (_cursor.isNull(_cursorIndexOfFeeScheduleID)) {
          _tmpFeeSchedule_ID = null;
        } else {
          _tmpFeeSchedule_ID = _cursor.getString(_cursorIndexOfFeeScheduleID);
        }
        final String _tmpFeeScheduleID;
        if (_cursor.isNull(_cursorIndexOfFeeScheduleID_1)) {
          _tmpFeeScheduleID = null;
        } else {
          _tmpFeeScheduleID = _cursor.getString(_cursorIndexOfFeeScheduleID_1);
        }
        final String _tmpProjectTemplate_ID;
        if (_cursor.isNull(_cursorIndexOfProjectTemplateID)) {
          _tmpProjectTemplate_ID = null;
        } else {
          _tmpProjectTemplate_ID = _cursor.getString(_cursorIndexOfProjectTemplateID);
        }
        final String _tmpProjectTemplateID;
        if (_cursor.isNull(_cursorIndexOfProjectTemplateID_1)) {
          _tmpProjectTemplateID = null;
        } else {
          _tmpProjectTemplateID = _cursor.getString(_cursorIndexOfProjectTemplateID_1);
        }
        final String _tmpQuoteTemplate_ID;
        if (_cursor.isNull(_cursorIndexOfQuoteTemplateID)) {
          _tmpQuoteTemplate_ID = null;
        } else {
          _tmpQuoteTemplate_ID = _cursor.getString(_cursorIndexOfQuoteTemplateID);
        }
        final String _tmpQuoteTemplateID;
        if (_cursor.isNull(_cursorIndexOfQuoteTemplateID_1)) {
          _tmpQuoteTemplateID = null;
        } else {
          _tmpQuoteTemplateID = _cursor.getString(_cursorIndexOfQuoteTemplateID_1);
        }
        // Built in the same constructor order as the paging converter.
        _result = new QuoteModel(_tmpQuote_ID,_tmpQuoteID,_tmpAttachments,_tmpCreatedByID,_tmpCreatedBy_ID,_tmpCreatedOn,_tmpDate,_tmpDescription,_tmpDiscount,_tmpFollowUpCount,_tmpIsPrimary,_tmpLastUpdated,_tmpLastUpdatedByID,_tmpMyState,_tmpNoteCount,_tmpOpportunity_ID,_tmpOpportunityID,_tmpProspect_ID,_tmpProspectID,_tmpQuoteTotal,_tmpRecordTimeStamp,_tmpRecordedBy_ID,_tmpRecordedByID,_tmpRetrievalTimeStamp,_tmpStatus,_tmpTotalExpenses,_tmpTotalServices,_tmpQuoteMiscAmt,_tmpFeeSchedule_ID,_tmpFeeScheduleID,_tmpProjectTemplate_ID,_tmpProjectTemplateID,_tmpQuoteTemplate_ID,_tmpQuoteTemplateID);
      } else {
        // Null signals that no quote with this id is stored; callers have to handle it.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before returning the pooled statement; both steps run even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending lookup by quote_ID with the same result rules as getQuote: null when nothing
  // matches, otherwise the first row. The argument is bound on the caller's thread before
  // execution starts, and false means the read is not wrapped in a transaction.
  @Override
  public Object getItem(final String id, Continuation<? super QuoteModel> continuation) {
    // Differs from getQuote's SQL only by a trailing space, which has no effect on the query.
    final String _sql = "SELECT * FROM quotes WHERE quote_ID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal ties the query to the coroutine, so cancelling the caller lets Room cancel the
    // running query through it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuoteModel>() {
      @Override
      public QuoteModel call() throws Exception {
        // Runs on the executor CoroutinesRoom picks for non-transactional reads, using the
        // statement bound and captured by the enclosing method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_ID");
          final int _cursorIndexOfQuoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteID");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
          final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedByID");
          final int _cursorIndexOfCreatedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "Discount");
          final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPrimary");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
          final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
          final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
          final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
          final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Opportunity_ID");
          final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityID");
          final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Prospect_ID");
          final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectID");
          final int _cursorIndexOfQuoteTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTotal");
          final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
          final int _cursorIndexOfRecordedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordedBy_ID");
          final int _cursorIndexOfRecordedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordedByID");
          final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          final int _cursorIndexOfTotalExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalExpenses");
          final int _cursorIndexOfTotalServices = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalServices");
          final int _cursorIndexOfQuoteMiscAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteMiscAmt");
          final int _cursorIndexOfFeeScheduleID = CursorUtil.getColumnIndexOrThrow(_cursor, "FeeSchedule_ID");
          final int _cursorIndexOfFeeScheduleID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "FeeScheduleID");
          final int _cursorIndexOfProjectTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplate_ID");
          final int _cursorIndexOfProjectTemplateID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplateID");
          final int _cursorIndexOfQuoteTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTemplate_ID");
          final int _cursorIndexOfQuoteTemplateID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTemplateID");
          final QuoteModel _result;
          // An empty result produces null, matching getQuote.
          if(_cursor.moveToFirst()) {
            final String _tmpQuote_ID;
            if (_cursor.isNull(_cursorIndexOfQuoteId)) {
              _tmpQuote_ID = null;
            } else {
              _tmpQuote_ID = _cursor.getString(_cursorIndexOfQuoteId);
            }
            final String _tmpQuoteID;
            if (_cursor.isNull(_cursorIndexOfQuoteID)) {
              _tmpQuoteID = null;
            } else {
              _tmpQuoteID = _cursor.getString(_cursorIndexOfQuoteID);
            }
            final Integer _tmpAttachments;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpAttachments = null;
            } else {
              _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
            }
            final String _tmpCreatedByID;
            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
              _tmpCreatedByID = null;
            } else {
              _tmpCreatedByID = _cursor.getString(_cursorIndexOfCreatedByID);
            }
            final String _tmpCreatedBy_ID;
            if (_cursor.isNull(_cursorIndexOfCreatedByID_1)) {
              _tmpCreatedBy_ID = null;
            } else {
              _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID_1);
            }
            final String _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Double _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            }
            final Integer _tmpFollowUpCount;
            if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
              _tmpFollowUpCount = null;
            } else {
              _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
            }
            final Boolean _tmpIsPrimary;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPrimary)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
            }
            if (_tmp == null) {
              _tmpIsPrimary = null;
            } else {
              _tmpIsPrimary = _tmp != 0;
            }
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final String _tmpLastUpdatedByID;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
              _tmpLastUpdatedByID = null;
            } else {
              _tmpLastUpdatedByID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
            }
            final Integer _tmpMyState;
            if (_cursor.isNull(_cursorIndexOfMyState)) {
              _tmpMyState = null;
            } else {
              _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
            }
            final Integer _tmpNoteCount;
            if (_cursor.isNull(_cursorIndexOfNoteCount)) {
              _tmpNoteCount = null;
            } else {
              _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
            }
            final String _tmpOpportunity_ID;
            if (_cursor.isNull(_cursorIndexOfOpportunityId)) {
              _tmpOpportunity_ID = null;
            } else {
              _tmpOpportunity_ID = _cursor.getString(_cursorIndexOfOpportunityId);
            }
            final String _tmpOpportunityID;
            if (_cursor.isNull(_cursorIndexOfOpportunityID)) {
              _tmpOpportunityID = null;
            } else {
              _tmpOpportunityID = _cursor.getString(_cursorIndexOfOpportunityID);
            }
            final String _tmpProspect_ID;
            if (_cursor.isNull(_cursorIndexOfProspectId)) {
              _tmpProspect_ID = null;
            } else {
              _tmpProspect_ID = _cursor.getString(_cursorIndexOfProspectId);
            }
            final String _tmpProspectID;
            if (_cursor.isNull(_cursorIndexOfProspectID)) {
              _tmpProspectID = null;
            } else {
              _tmpProspectID = _cursor.getString(_cursorIndexOfProspectID);
            }
            final Double _tmpQuoteTotal;
            if (_cursor.isNull(_cursorIndexOfQuoteTotal)) {
              _tmpQuoteTotal = null;
            } else {
              _tmpQuoteTotal = _cursor.getDouble(_cursorIndexOfQuoteTotal);
            }
            final String _tmpRecordTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
              _tmpRecordTimeStamp = null;
            } else {
              _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
            }
            final String _tmpRecordedBy_ID;
            if (_cursor.isNull(_cursorIndexOfRecordedByID)) {
              _tmpRecordedBy_ID = null;
            } else {
              _tmpRecordedBy_ID = _cursor.getString(_cursorIndexOfRecordedByID);
            }
            final String _tmpRecordedByID;
            if (_cursor.isNull(_cursorIndexOfRecordedByID_1)) {
              _tmpRecordedByID = null;
            } else {
              _tmpRecordedByID = _cursor.getString(_cursorIndexOfRecordedByID_1);
            }
            final String _tmpRetrievalTimeStamp;
            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
              _tmpRetrievalTimeStamp = null;
            } else {
              _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Double _tmpTotalExpenses;
            if (_cursor.isNull(_cursorIndexOfTotalExpenses)) {
              _tmpTotalExpenses = null;
            } else {
              _tmpTotalExpenses = _cursor.getDouble(_cursorIndexOfTotalExpenses);
            }
            final Double _tmpTotalServices;
            if (_cursor.isNull(_cursorIndexOfTotalServices)) {
              _tmpTotalServices = null;
            } else {
              _tmpTotalServices = _cursor.getDouble(_cursorIndexOfTotalServices);
            }
            final Double _tmpQuoteMiscAmt;
            if (_cursor.isNull(_cursorIndexOfQuoteMiscAmt)) {
              _tmpQuoteMiscAmt = null;
            } else {
              _tmpQuoteMiscAmt = _cursor.getDouble(_cursorIndexOfQuoteMiscAmt);
            }
            final String _tmpFeeSchedule_ID;
            if (_cursor.isNull(_cursorIndexOfFeeScheduleID)) {
              _tmpFeeSchedule_ID = null;
            } else {
              _tmpFeeSchedule_ID = _cursor.getString(_cursorIndexOfFeeScheduleID);
            }
            final String _tmpFeeScheduleID;
            if (_cursor.isNull(_cursorIndexOfFeeScheduleID_1)) {
              _tmpFeeScheduleID = null;
            } else {
              _tmpFeeScheduleID = _cursor.getString(_cursorIndexOfFeeScheduleID_1);
            }
            final String _tmpProjectTemplate_ID;
            if (_cursor.isNull(_cursorIndexOfProjectTemplateID)) {
              _tmpProjectTemplate_ID = null;
            } else {
              _tmpProjectTemplate_ID = _cursor.getString(_cursorIndexOfProjectTemplateID);
            }
            final String _tmpProjectTemplateID;
            if (_cursor.isNull(_cursorIndexOfProjectTemplateID_1)) {
              _tmpProjectTemplateID = null;
            } else {
              _tmpProjectTemplateID = _cursor.getString(_cursorIndexOfProjectTemplateID_1);
            }
            final String _tmpQuoteTemplate_ID;
            if (_cursor.isNull(_cursorIndexOfQuoteTemplateID)) {
              _tmpQuoteTemplate_ID = null;
            } else {
              _tmpQuoteTemplate_ID = _cursor.getString(_cursorIndexOfQuoteTemplateID);
            }
            final String _tmpQuoteTemplateID;
            if (_cursor.isNull(_cursorIndexOfQuoteTemplateID_1)) {
              _tmpQuoteTemplateID = null;
            } else {
              _tmpQuoteTemplateID = _cursor.getString(_cursorIndexOfQuoteTemplateID_1);
            }
            // Uses the same constructor ordering as the other two converters; all three must
            // change together.
            _result = new QuoteModel(_tmpQuote_ID,_tmpQuoteID,_tmpAttachments,_tmpCreatedByID,_tmpCreatedBy_ID,_tmpCreatedOn,_tmpDate,_tmpDescription,_tmpDiscount,_tmpFollowUpCount,_tmpIsPrimary,_tmpLastUpdated,_tmpLastUpdatedByID,_tmpMyState,_tmpNoteCount,_tmpOpportunity_ID,_tmpOpportunityID,_tmpProspect_ID,_tmpProspectID,_tmpQuoteTotal,_tmpRecordTimeStamp,_tmpRecordedBy_ID,_tmpRecordedByID,_tmpRetrievalTimeStamp,_tmpStatus,_tmpTotalExpenses,_tmpTotalServices,_tmpQuoteMiscAmt,_tmpFeeSchedule_ID,_tmpFeeScheduleID,_tmpProjectTemplate_ID,_tmpProjectTemplateID,_tmpQuoteTemplate_ID,_tmpQuoteTemplateID);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Released here because this statement serves exactly one run, unlike getLiveQuote,
          // which keeps its statement for repeated runs.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns LiveData holding the quote with this id, or null when there is none. While the
  // LiveData is observed, it reruns the query whenever the quotes table changes, so the value
  // follows inserts, replacements and deletes.
  @Override
  public LiveData<QuoteModel> getLiveQuote(final String id) {
    final String _sql = "SELECT * FROM quotes WHERE quote_ID = ? ";
    // Bound once here and reused by every rerun of the callable, so the id stays fixed for the
    // life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table array names what to watch for changes, and true tells Room the callable runs
    // inside a transaction, so Room runs it on its transaction executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quotes"}, true, new Callable<QuoteModel>() {
      @Override
      public QuoteModel call() throws Exception {
        // Opens a transaction so each run reads one consistent state of the table, even if a write
        // is queued while it runs.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_ID");
            final int _cursorIndexOfQuoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteID");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedByID");
            final int _cursorIndexOfCreatedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "Discount");
            final int _cursorIndexOfFollowUpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowUpCount");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPrimary");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
            final int _cursorIndexOfNoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NoteCount");
            final int _cursorIndexOfOpportunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "Opportunity_ID");
            final int _cursorIndexOfOpportunityID = CursorUtil.getColumnIndexOrThrow(_cursor, "OpportunityID");
            final int _cursorIndexOfProspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Prospect_ID");
            final int _cursorIndexOfProspectID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProspectID");
            final int _cursorIndexOfQuoteTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTotal");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
            final int _cursorIndexOfRecordedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordedBy_ID");
            final int _cursorIndexOfRecordedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordedByID");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            final int _cursorIndexOfTotalExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalExpenses");
            final int _cursorIndexOfTotalServices = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalServices");
            final int _cursorIndexOfQuoteMiscAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteMiscAmt");
            final int _cursorIndexOfFeeScheduleID = CursorUtil.getColumnIndexOrThrow(_cursor, "FeeSchedule_ID");
            final int _cursorIndexOfFeeScheduleID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "FeeScheduleID");
            final int _cursorIndexOfProjectTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplate_ID");
            final int _cursorIndexOfProjectTemplateID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ProjectTemplateID");
            final int _cursorIndexOfQuoteTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTemplate_ID");
            final int _cursorIndexOfQuoteTemplateID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "QuoteTemplateID");
            final QuoteModel _result;
            // The empty and single-row rules match getQuote: no row gives null, and only the first
            // matching row is used.
            if(_cursor.moveToFirst()) {
              final String _tmpQuote_ID;
              if (_cursor.isNull(_cursorIndexOfQuoteId)) {
                _tmpQuote_ID = null;
              } else {
                _tmpQuote_ID = _cursor.getString(_cursorIndexOfQuoteId);
              }
              final String _tmpQuoteID;
              if (_cursor.isNull(_cursorIndexOfQuoteID)) {
                _tmpQuoteID = null;
              } else {
                _tmpQuoteID = _cursor.getString(_cursorIndexOfQuoteID);
              }
              final Integer _tmpAttachments;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
              }
              final String _tmpCreatedByID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedByID = null;
              } else {
                _tmpCreatedByID = _cursor.getString(_cursorIndexOfCreatedByID);
              }
              final String _tmpCreatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID_1)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID_1);
              }
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final Double _tmpDiscount;
              if (_cursor.isNull(_cursorIndexOfDiscount)) {
                _tmpDiscount = null;
              } else {
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
              }
              final Integer _tmpFollowUpCount;
              if (_cursor.isNull(_cursorIndexOfFollowUpCount)) {
                _tmpFollowUpCount = null;
              } else {
                _tmpFollowUpCount = _cursor.getInt(_cursorIndexOfFollowUpCount);
              }
              final Boolean _tmpIsPrimary;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsPrimary)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
              }
              if (_tmp == null) {
                _tmpIsPrimary = null;
              } else {
                _tmpIsPrimary = _tmp != 0;
              }
              final String _tmpLastUpdated;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
              }
              final String _tmpLastUpdatedByID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                _tmpLastUpdatedByID = null;
              } else {
                _tmpLastUpdatedByID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
              }
              final Integer _tmpMyState;
              if (_cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
              }
              final Integer _tmpNoteCount;
              if (_cursor.isNull(_cursorIndexOfNoteCount)) {
                _tmpNoteCount = null;
              } else {
                _tmpNoteCount = _cursor.getInt(_cursorIndexOfNoteCount);
              }
              final String _tmpOpportunity_ID;
              if (_cursor.isNull(_cursorIndexOfOpportunityId)) {
                _tmpOpportunity_ID = null;
              } else {
                _tmpOpportunity_ID = _cursor.getString(_cursorIndexOfOpportunityId);
              }
              final String _tmpOpportunityID;
              if (_cursor.isNull(_cursorIndexOfOpportunityID)) {
                _tmpOpportunityID = null;
              } else {
                _tmpOpportunityID = _cursor.getString(_cursorIndexOfOpportunityID);
              }
              final String _tmpProspect_ID;
              if (_cursor.isNull(_cursorIndexOfProspectId)) {
                _tmpProspect_ID = null;
              } else {
                _tmpProspect_ID = _cursor.getString(_cursorIndexOfProspectId);
              }
              final String _tmpProspectID;
              if (_cursor.isNull(_cursorIndexOfProspectID)) {
                _tmpProspectID = null;
              } else {
                _tmpProspectID = _cursor.getString(_cursorIndexOfProspectID);
              }
              final Double _tmpQuoteTotal;
              if (_cursor.isNull(_cursorIndexOfQuoteTotal)) {
                _tmpQuoteTotal = null;
              } else {
                _tmpQuoteTotal = _cursor.getDouble(_cursorIndexOfQuoteTotal);
              }
              final String _tmpRecordTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
              }
              final String _tmpRecordedBy_ID;
              if (_cursor.isNull(_cursorIndexOfRecordedByID)) {
                _tmpRecordedBy_ID = null;
              } else {
                _tmpRecordedBy_ID = _cursor.getString(_cursorIndexOfRecordedByID);
              }
              final String _tmpRecordedByID;
              if (_cursor.isNull(_cursorIndexOfRecordedByID_1)) {
                _tmpRecordedByID = null;
              } else {
                _tmpRecordedByID = _cursor.getString(_cursorIndexOfRecordedByID_1);
              }
              final String _tmpRetrievalTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              final Double _tmpTotalExpenses;
              if (_cursor.isNull(_cursorIndexOfTotalExpenses)) {
                _tmpTotalExpenses = null;
              } else {
                _tmpTotalExpenses = _cursor.getDouble(_cursorIndexOfTotalExpenses);
              }
              final Double _tmpTotalServices;
              if (_cursor.isNull(_cursorIndexOfTotalServices)) {
                _tmpTotalServices = null;
              } else {
                _tmpTotalServices = _cursor.getDouble(_cursorIndexOfTotalServices);
              }
              final Double _tmpQuoteMiscAmt;
              if (_cursor.isNull(_cursorIndexOfQuoteMiscAmt)) {
                _tmpQuoteMiscAmt = null;
              } else {
                _tmpQuoteMiscAmt = _cursor.getDouble(_cursorIndexOfQuoteMiscAmt);
              }
              final String _tmpFeeSchedule_ID;
              if (_cursor.isNull(_cursorIndexOfFeeScheduleID)) {
                _tmpFeeSchedule_ID = null;
              } else {
                _tmpFeeSchedule_ID = _cursor.getString(_cursorIndexOfFeeScheduleID);
              }
              final String _tmpFeeScheduleID;
              if (_cursor.isNull(_cursorIndexOfFeeScheduleID_1)) {
                _tmpFeeScheduleID = null;
              } else {
                _tmpFeeScheduleID = _cursor.getString(_cursorIndexOfFeeScheduleID_1);
              }
              final String _tmpProjectTemplate_ID;
              if (_cursor.isNull(_cursorIndexOfProjectTemplateID)) {
                _tmpProjectTemplate_ID = null;
              } else {
                _tmpProjectTemplate_ID = _cursor.getString(_cursorIndexOfProjectTemplateID);
              }
              final String _tmpProjectTemplateID;
              if (_cursor.isNull(_cursorIndexOfProjectTemplateID_1)) {
                _tmpProjectTemplateID = null;
              } else {
                _tmpProjectTemplateID = _cursor.getString(_cursorIndexOfProjectTemplateID_1);
              }
              final String _tmpQuoteTemplate_ID;
              if (_cursor.isNull(_cursorIndexOfQuoteTemplateID)) {
                _tmpQuoteTemplate_ID = null;
              } else {
                _tmpQuoteTemplate_ID = _cursor.getString(_cursorIndexOfQuoteTemplateID);
              }
              final String _tmpQuoteTemplateID;
              if (_cursor.isNull(_cursorIndexOfQuoteTemplateID_1)) {
                _tmpQuoteTemplateID = null;
              } else {
                _tmpQuoteTemplateID = _cursor.getString(_cursorIndexOfQuoteTemplateID_1);
              }
              _result = new QuoteModel(_tmpQuote_ID,_tmpQuoteID,_tmpAttachments,_tmpCreatedByID,_tmpCreatedBy_ID,_tmpCreatedOn,_tmpDate,_tmpDescription,_tmpDiscount,_tmpFollowUpCount,_tmpIsPrimary,_tmpLastUpdated,_tmpLastUpdatedByID,_tmpMyState,_tmpNoteCount,_tmpOpportunity_ID,_tmpOpportunityID,_tmpProspect_ID,_tmpProspectID,_tmpQuoteTotal,_tmpRecordTimeStamp,_tmpRecordedBy_ID,_tmpRecordedByID,_tmpRetrievalTimeStamp,_tmpStatus,_tmpTotalExpenses,_tmpTotalServices,_tmpQuoteMiscAmt,_tmpFeeSchedule_ID,_tmpFeeScheduleID,_tmpProjectTemplate_ID,_tmpProjectTemplateID,_tmpQuoteTemplate_ID,_tmpQuoteTemplateID);
            } else {
              // A null value is delivered to observers as well, for example after this quote is
              // deleted.
              _result = null;
            }
            // The transaction is marked successful only after the model is built; if conversion
            // throws, endTransaction just ends the read without committing anything.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes only the cursor; the statement stays acquired for the next rerun.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement is released when the garbage collector finalizes the callable,
      // because the LiveData may rerun the callable at any point before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every quote whose quote_ID appears in the list, using one statement inside one
  // transaction. The SQL is rebuilt on each call because the number of placeholders depends on the
  // list size.
  @Override
  public Object deleteByIds(final List<String> quote_IDs, Continuation<? super Unit> continuation) {
    // true puts the work in Room's transaction context, like the other write methods in this
    // class.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM quotes WHERE quote_ID IN (");
        final int _inputSize = quote_IDs.size();
        // Appends one comma-separated placeholder per element; for example, three ids give "DELETE
        // FROM quotes WHERE quote_ID IN (?,?,?)". An empty list adds no placeholders.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh for this call instead of shared, since the SQL text changes with the list
        // size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Indexes start at 1 and rise by one per element, so each id lands on its own placeholder
        // in list order. A repeated id is bound twice but deletes its row once, and a null element
        // binds NULL, which matches no row.
        for (String _item : quote_IDs) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction opens; only the execution runs inside it, and it
        // rolls back if the delete throws.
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

  // Returns an empty list because every column maps to a String, Integer, Double or Boolean that
  // this class converts inline, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
