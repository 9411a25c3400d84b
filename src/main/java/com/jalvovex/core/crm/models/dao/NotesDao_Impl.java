/*
 * Saves, deletes and pages note rows in a SQLite table named notes through a Room database, as the
 * implementation of NotesDao. Each write method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute with the caller's continuation. Inside, it begins a transaction, runs one
 * statement, marks success and ends the transaction. Inserts go through an adapter that binds 27
 * NoteModel fields in a fixed column order, and reads go through a limit/offset paging source that
 * rebuilds NoteModel objects from cursor columns found by name. The two fixed delete statements
 * are shared objects that must be released after each use, while the list delete builds a new
 * statement for every call.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvovex.core.model.auxilary.NoteModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDao_Impl implements NotesDao {
  // The one database handle used by every operation; the constructor also ties the insertion
  // adapter and both shared statements to it.
  private final RoomDatabase __db;

  // Turns each NoteModel into one execution of the insert SQL below, binding its fields as
  // statement arguments.
  private final EntityInsertionAdapter<NoteModel> __insertionAdapterOfNoteModel;

  // Shared statement that empties the table; each use must pair acquire with release so the object
  // can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement that deletes by note_ID; like the one above, it is acquired and released
  // around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNote;

  // Builds the insert adapter and the two delete statements once, giving each its SQL through
  // createQuery, so the methods below only acquire, bind and run them.
  public NotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteModel = new EntityInsertionAdapter<NoteModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a unique or primary key constraint replaces the old
        // row instead of failing the insert. The column order here fixes which placeholder, 1 to
        // 27, each field is bound to in bind below.
        return "INSERT OR REPLACE INTO `notes` (`_id`,`note_ID`,`entryType`,`noteDate`,`recordedBy_ID`,`reportedBy_ID`,`notes1`,`notes2`,`noteStatus_ID`,`noteStatusID`,`linkedRecord_ID`,`hasLinkedFiles`,`noteCategory_ID`,`recordedByID`,`reportedByID`,`noteCategoryID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`owner_ID`,`ownerID`,`ownerTypeLabel`,`ownerType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one NoteModel to the 27 placeholders in the column order of the insert SQL. Each
      // nullable getter is bound as SQL NULL when it returns null, otherwise as a long for numeric
      // fields or as a string for text fields.
      @Override
      public void bind(SupportSQLiteStatement stmt, NoteModel value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getNote_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNote_ID());
        }
        if (value.getEntryType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEntryType());
        }
        if (value.getNoteDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNoteDate());
        }
        if (value.getRecordedBy_ID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecordedBy_ID());
        }
        if (value.getReportedBy_ID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReportedBy_ID());
        }
        if (value.getNotes1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes1());
        }
        if (value.getNotes2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotes2());
        }
        if (value.getNoteStatus_ID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNoteStatus_ID());
        }
        if (value.getNoteStatusID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNoteStatusID());
        }
        if (value.getLinkedRecord_ID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLinkedRecord_ID());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL. The read path maps any non-zero value back to true.
        final Integer _tmp;
        if (value.getHasLinkedFiles() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasLinkedFiles() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getNoteCategory_ID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNoteCategory_ID());
        }
        if (value.getRecordedByID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRecordedByID());
        }
        if (value.getReportedByID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReportedByID());
        }
        if (value.getNoteCategoryID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNoteCategoryID());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreatedOn());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreatedBy_ID());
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
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRecordTimeStamp());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getMyState());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRetrievalTimeStamp());
        }
        if (value.getOwner_ID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOwner_ID());
        }
        if (value.getOwnerID() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOwnerID());
        }
        if (value.getOwnerTypeLabel() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOwnerTypeLabel());
        }
        // ownerType has no null branch, so it is always bound as a number; the read path at the
        // end of convertRows likewise reads it without a null check.
        stmt.bindLong(27, value.getOwnerType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but leaves the table itself in place.
        final String _query = "DELETE FROM notes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on note_ID only; if NULL is bound, note_ID = NULL is never true in SQL, so no
        // row is deleted.
        final String _query = "DELETE FROM notes WHERE note_ID = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces every note in the list inside one transaction and completes the
  // continuation with Unit. It returns Object because the call either finishes or suspends.
  @Override
  public Object insertAll(final List<? extends NoteModel> leads,
      Continuation<? super Unit> continuation) {
    // The true argument tells Room the block is transactional; the Callable's return value is the
    // result delivered to the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opening the transaction before the batch insert makes the whole list one unit. If the
        // third of three rows throws, setTransactionSuccessful is skipped, endTransaction rolls
        // back, and none of the three is stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNoteModel.insert(leads);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes all notes through the shared statement, with the same transaction and continuation
  // pattern as insertAll.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens. It is released in the finally
        // block after the transaction ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count from executeUpdateDelete is discarded; callers only see Unit.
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

  // Deletes the note whose note_ID equals noteId, reusing the shared prepared statement instead of
  // compiling SQL on each call.
  @Override
  public Object deleteNote(final String noteId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNote.acquire();
        // Arguments are bound before the transaction begins. A null id is bound as NULL, which
        // matches no row.
        if (noteId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, noteId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is released, mirroring the order used in
          // deleteAll.
          __db.endTransaction();
          __preparedStmtOfDeleteNote.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a PagingSource over every note row. The source loads pages with LIMIT and OFFSET on
  // this query, and the query has no ORDER BY, so row order is whatever SQLite returns.
  @Override
  public PagingSource<Integer, NoteModel> getNotes() {
    final String _sql = "SELECT * FROM notes";
    // The query takes no bound arguments, hence an argument count of 0; this one query object is
    // captured by every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A DataSource.Factory is built and turned into a PagingSource through
    // asPagingSourceFactory().invoke(), so the caller gets a PagingSource right away.
    return new DataSource.Factory<Integer, NoteModel>() {
      @Override
      public LimitOffsetDataSource<NoteModel> create() {
        // The table name notes is the one Room watches; a write to it invalidates the source so
        // the pager reloads.
        return new LimitOffsetDataSource<NoteModel>(__db, _statement, false, false, "notes") {
          @Override
          protected List<NoteModel> convertRows(Cursor cursor) {
            // Column positions are looked up by name once for each cursor, before the row loop. A
            // missing column throws here instead of silently reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfNoteID = CursorUtil.getColumnIndexOrThrow(cursor, "note_ID");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "entryType");
            final int _cursorIndexOfNoteDate = CursorUtil.getColumnIndexOrThrow(cursor, "noteDate");
            final int _cursorIndexOfRecordedByID = CursorUtil.getColumnIndexOrThrow(cursor, "recordedBy_ID");
            final int _cursorIndexOfReportedByID = CursorUtil.getColumnIndexOrThrow(cursor, "reportedBy_ID");
            final int _cursorIndexOfNotes1 = CursorUtil.getColumnIndexOrThrow(cursor, "notes1");
            final int _cursorIndexOfNotes2 = CursorUtil.getColumnIndexOrThrow(cursor, "notes2");
            final int _cursorIndexOfNoteStatusID = CursorUtil.getColumnIndexOrThrow(cursor, "noteStatus_ID");
            // noteStatus_ID and noteStatusID are separate columns, and so are the other pairs that
            // differ only by an underscore; each gets its own index and setter.
            final int _cursorIndexOfNoteStatusID_Server = CursorUtil.getColumnIndexOrThrow(cursor, "noteStatusID");
            final int _cursorIndexOfLinkedRecordID = CursorUtil.getColumnIndexOrThrow(cursor, "linkedRecord_ID");
            final int _cursorIndexOfHasLinkedFile = CursorUtil.getColumnIndexOrThrow(cursor, "hasLinkedFiles");
            final int _cursorIndexOfNoteCategoryID = CursorUtil.getColumnIndexOrThrow(cursor, "noteCategory_ID");
            final int _cursorIndexOfRecordedByID_Server = CursorUtil.getColumnIndexOrThrow(cursor, "recordedByID");
            final int _cursorIndexOfReportedByID_Server = CursorUtil.getColumnIndexOrThrow(cursor, "reportedByID");
            final int _cursorIndexOfNoteCategoryID_Server = CursorUtil.getColumnIndexOrThrow(cursor, "noteCategoryID");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy_ID");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
            final int _cursorIndexOfLastUpdatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedBy_ID");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "recordTimeStamp");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "myState");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "retrievalTimeStamp");
            final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(cursor, "owner_ID");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerID");
            final int _cursorIndexOfOwnerTypeLabel = CursorUtil.getColumnIndexOrThrow(cursor, "ownerTypeLabel");
            final int _cursorIndexOfOwnerType = CursorUtil.getColumnIndexOrThrow(cursor, "ownerType");
            // The list is sized to the row count of this page's cursor, which the LIMIT of the
            // page query bounds.
            final List<NoteModel> _result = new ArrayList<NoteModel>(cursor.getCount());
            // moveToNext starts from before the first row, so the loop visits each row once and an
            // empty cursor yields an empty list.
            while(cursor.moveToNext()) {
              final NoteModel _item;
              _item = new NoteModel();
              // Each nullable column is checked with isNull first, so a SQL NULL becomes null in
              // the model instead of a number or empty value.
              final Long _tmp;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfId);
              }
              _item.set_id(_tmp);
              final String _tmpNote_ID;
              if (cursor.isNull(_cursorIndexOfNoteID)) {
                _tmpNote_ID = null;
              } else {
                _tmpNote_ID = cursor.getString(_cursorIndexOfNoteID);
              }
              _item.setNote_ID(_tmpNote_ID);
              final Integer _tmpEntryType;
              if (cursor.isNull(_cursorIndexOfEntryType)) {
                _tmpEntryType = null;
              } else {
                _tmpEntryType = cursor.getInt(_cursorIndexOfEntryType);
              }
              _item.setEntryType(_tmpEntryType);
              final String _tmpNoteDate;
              if (cursor.isNull(_cursorIndexOfNoteDate)) {
                _tmpNoteDate = null;
              } else {
                _tmpNoteDate = cursor.getString(_cursorIndexOfNoteDate);
              }
              _item.setNoteDate(_tmpNoteDate);
              final String _tmpRecordedBy_ID;
              if (cursor.isNull(_cursorIndexOfRecordedByID)) {
                _tmpRecordedBy_ID = null;
              } else {
                _tmpRecordedBy_ID = cursor.getString(_cursorIndexOfRecordedByID);
              }
              _item.setRecordedBy_ID(_tmpRecordedBy_ID);
              final String _tmpReportedBy_ID;
              if (cursor.isNull(_cursorIndexOfReportedByID)) {
                _tmpReportedBy_ID = null;
              } else {
                _tmpReportedBy_ID = cursor.getString(_cursorIndexOfReportedByID);
              }
              _item.setReportedBy_ID(_tmpReportedBy_ID);
              final String _tmpNotes1;
              if (cursor.isNull(_cursorIndexOfNotes1)) {
                _tmpNotes1 = null;
              } else {
                _tmpNotes1 = cursor.getString(_cursorIndexOfNotes1);
              }
              _item.setNotes1(_tmpNotes1);
              final String _tmpNotes2;
              if (cursor.isNull(_cursorIndexOfNotes2)) {
                _tmpNotes2 = null;
              } else {
                _tmpNotes2 = cursor.getString(_cursorIndexOfNotes2);
              }
              _item.setNotes2(_tmpNotes2);
              final String _tmpNoteStatus_ID;
              if (cursor.isNull(_cursorIndexOfNoteStatusID)) {
                _tmpNoteStatus_ID = null;
              } else {
                _tmpNoteStatus_ID = cursor.getString(_cursorIndexOfNoteStatusID);
              }
              _item.setNoteStatus_ID(_tmpNoteStatus_ID);
              final String _tmpNoteStatusID;
              if (cursor.isNull(_cursorIndexOfNoteStatusID_Server)) {
                _tmpNoteStatusID = null;
              } else {
                _tmpNoteStatusID = cursor.getString(_cursorIndexOfNoteStatusID_Server);
              }
              _item.setNoteStatusID(_tmpNoteStatusID);
              final String _tmpLinkedRecord_ID;
              if (cursor.isNull(_cursorIndexOfLinkedRecordID)) {
                _tmpLinkedRecord_ID = null;
              } else {
                _tmpLinkedRecord_ID = cursor.getString(_cursorIndexOfLinkedRecordID);
              }
              _item.setLinkedRecord_ID(_tmpLinkedRecord_ID);
              // Decodes the stored integer back to a Boolean: 1 gives true, 0 gives false, any
              // other non-zero value such as 2 also gives true, and NULL gives null.
              final Boolean _tmpHasLinkedFiles;
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfHasLinkedFile)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfHasLinkedFile);
              }
              if (_tmp_1 == null) {
                _tmpHasLinkedFiles = null;
              } else {
                _tmpHasLinkedFiles = _tmp_1 != 0;
              }
              _item.setHasLinkedFiles(_tmpHasLinkedFiles);
              final String _tmpNoteCategory_ID;
              if (cursor.isNull(_cursorIndexOfNoteCategoryID)) {
                _tmpNoteCategory_ID = null;
              } else {
                _tmpNoteCategory_ID = cursor.getString(_cursorIndexOfNoteCategoryID);
              }
              _item.setNoteCategory_ID(_tmpNoteCategory_ID);
              final String _tmpRecordedByID;
              if (cursor.isNull(_cursorIndexOfRecordedByID_Server)) {
                _tmpRecordedByID = null;
              } else {
                _tmpRecordedByID = cursor.getString(_cursorIndexOfRecordedByID_Server);
              }
              _item.setRecordedByID(_tmpRecordedByID);
              final String _tmpReportedByID;
              if (cursor.isNull(_cursorIndexOfReportedByID_Server)) {
                _tmpReportedByID = null;
              } else {
                _tmpReportedByID = cursor.getString(_cursorIndexOfReportedByID_Server);
              }
              _item.setReportedByID(_tmpReportedByID);
              final String _tmpNoteCategoryID;
              if (cursor.isNull(_cursorIndexOfNoteCategoryID_Server)) {
                _tmpNoteCategoryID = null;
              } else {
                _tmpNoteCategoryID = cursor.getString(_cursorIndexOfNoteCategoryID_Server);
              }
              _item.setNoteCategoryID(_tmpNoteCategoryID);
              final String _tmpCreatedOn;
              if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
              }
              _item.setCreatedOn(_tmpCreatedOn);
              final String _tmpCreatedBy_ID;
              if (cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedBy);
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
              if (cursor.isNull(_cursorIndexOfLastUpdatedBy)) {
                _tmpLastUpdatedBy_ID = null;
              } else {
                _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedBy);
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
              _item.setMyState(_tmpMyState);
              final String _tmpRetrievalTimeStamp;
              if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
              }
              _item.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final String _tmpOwner_ID;
              if (cursor.isNull(_cursorIndexOfOwnerID)) {
                _tmpOwner_ID = null;
              } else {
                _tmpOwner_ID = cursor.getString(_cursorIndexOfOwnerID);
              }
              _item.setOwner_ID(_tmpOwner_ID);
              final String _tmpOwnerID;
              if (cursor.isNull(_cursorIndexOfOwnerId)) {
                _tmpOwnerID = null;
              } else {
                _tmpOwnerID = cursor.getString(_cursorIndexOfOwnerId);
              }
              _item.setOwnerID(_tmpOwnerID);
              final String _tmpOwnerTypeLabel;
              if (cursor.isNull(_cursorIndexOfOwnerTypeLabel)) {
                _tmpOwnerTypeLabel = null;
              } else {
                _tmpOwnerTypeLabel = cursor.getString(_cursorIndexOfOwnerTypeLabel);
              }
              _item.setOwnerTypeLabel(_tmpOwnerTypeLabel);
              // ownerType is read with getInt and no isNull check, matching the insert side, which
              // always binds it as a number.
              _item.setOwnerType(cursor.getInt(_cursorIndexOfOwnerType));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Deletes every note whose note_ID is in the given list, inside one transaction. The SQL is
  // built per call because the placeholder count must equal the list size.
  @Override
  public Object deleteByIds(final List<String> noteIDs, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM notes WHERE note_ID IN (");
        // The list is read here inside the Callable, so a failure such as calling size() on a null
        // list surfaces through the continuation, not at the call site.
        final int _inputSize = noteIDs.size();
        // Appends one comma-separated placeholder per element; with three ids the SQL becomes
        // DELETE FROM notes WHERE note_ID IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled on each call and not shared, since its text changes with the
        // list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite argument indexes start at 1, so the first id is bound to placeholder 1 and each
        // later id to the next one, in list order.
        int _argIndex = 1;
        for (String _item : noteIDs) {
          // A null element is bound as NULL, which matches no row in an IN test, so it deletes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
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

  // Returns an empty list, meaning this DAO names no type converter classes that it depends on.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
