/*
 * Stores LinkedFileModel objects in the SQLite table `documents` through Room. It offers a batch
 * upsert, a full wipe, deletes by one or by several LinkedFile_ID values, and a paged read of
 * every row. The constructor builds one insertion adapter and two reusable delete statements on
 * the given RoomDatabase. Each write method runs on Room's coroutine executor inside its own
 * transaction, while the read path gives the paging library a LimitOffsetDataSource. The column
 * order in the INSERT text, the bind indexes and the column names read back in convertRows must
 * stay in step, so adding a model field means editing all three.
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

import com.jalvovex.core.model.LinkedFileModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentsDao_Impl implements DocumentsDao {
  // Single database handle behind every statement here; transactions, statement compilation and
  // table invalidation for paging all go through it.
  private final RoomDatabase __db;

  // Holds the INSERT text and the model-to-placeholder mapping, and is reused for every insertAll
  // call, so the bind order below is fixed by the column list in createQuery.
  private final EntityInsertionAdapter<LinkedFileModel> __insertionAdapterOfLinkedFileModel;

  // Cached compiled statement lent out by acquire and handed back by release; each acquire below
  // is paired with a release in a finally block so the cache is returned even when the delete
  // throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same acquire/release contract as the delete-all statement, but this one has one placeholder
  // that must be bound after every acquire, because a reused statement keeps no meaningful binding
  // between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDocument;

  // Only creates the adapter objects and keeps the database reference; no SQL is executed in the
  // constructor.
  public DocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkedFileModel = new EntityInsertionAdapter<LinkedFileModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides on a key or unique constraint replace the
        // old one instead of failing, so insertAll behaves as an upsert. The 35 column names line
        // up one to one with the 35 placeholders, and position N here is bind index N below.
        return "INSERT OR REPLACE INTO `documents` (`_id`,`pendingStatus`,`localPath`,`MIMETypes`,`LinkedFile_ID`,`LinkedRecord_ID`,`LinkedRecordID`,`EntryType`,`FileURL`,`Description`,`Title`,`FileName`,`CloudStorage_ID`,`Length`,`Login_ID`,`StorageType`,`CreatedByFullName`,`LastUpdatedByFullName`,`Source`,`FileData`,`AccessToken`,`OverwriteLinkedFile`,`CreatedOn`,`CreatedBy_ID`,`LastUpdated`,`LastUpdatedBy_ID`,`RecordTimeStamp`,`MyState`,`RetrievalTimeStamp`,`shareableLink`,`confidenceLevel`,`OCRText`,`entryTypeLabel`,`attachmentDate`,`IsSystem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkedFileModel value) {
        // A null _id is written as NULL rather than 0, so the database, not the caller, decides
        // what ends up in that column.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        // pendingStatus is a primitive int, so it has no null branch and is always written as a
        // number.
        stmt.bindLong(2, value.getPendingStatus());
        if (value.getLocalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalPath());
        }
        if (value.getMIMETypes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMIMETypes());
        }
        if (value.getLinkedFile_ID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLinkedFile_ID());
        }
        if (value.getLinkedRecord_ID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkedRecord_ID());
        }
        if (value.getLinkedRecordID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLinkedRecordID());
        }
        if (value.getEntryType() == null) {
          // Integer fields such as EntryType, Length, StorageType and MyState are widened to long
          // for bindLong; the stored value is unchanged.
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEntryType());
        }
        if (value.getFileURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileURL());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileName());
        }
        if (value.getCloudStorage_ID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCloudStorage_ID());
        }
        if (value.getLength() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLength());
        }
        if (value.getLogin_ID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLogin_ID());
        }
        if (value.getStorageType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStorageType());
        }
        if (value.getCreatedByFullName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreatedByFullName());
        }
        if (value.getLastUpdatedByFullName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastUpdatedByFullName());
        }
        if (value.getSource() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSource());
        }
        if (value.getFileData() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFileData());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAccessToken());
        }
        // Booleans are stored as integers with three states: true becomes 1, false becomes 0 and
        // null stays NULL. For example, an OverwriteLinkedFile of false is bound as 0 at index 22.
        final Integer _tmp;
        if (value.getOverwriteLinkedFile() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOverwriteLinkedFile() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreatedOn());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreatedBy_ID());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLastUpdated());
        }
        if (value.getLastUpdatedBy_ID() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLastUpdatedBy_ID());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRecordTimeStamp());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMyState());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRetrievalTimeStamp());
        }
        if (value.getShareableLink() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getShareableLink());
        }
        if (value.getConfidenceLevel() == null) {
          stmt.bindNull(31);
        } else {
          // confidenceLevel is the only floating-point field and goes through bindDouble as a REAL
          // value.
          stmt.bindDouble(31, value.getConfidenceLevel());
        }
        if (value.getOCRText() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getOCRText());
        }
        if (value.getEntryTypeLabel() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getEntryTypeLabel());
        }
        if (value.getAttachmentDate() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAttachmentDate());
        }
        // Same tri-state Boolean mapping as OverwriteLinkedFile; IsSystem true binds 1 at index
        // 35.
        final Integer _tmp_1;
        if (value.getIsSystem() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsSystem() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(35);
        } else {
          // Index 35 is the last placeholder; a bound count that differs from the column list
          // would make the INSERT fail or shift values into the wrong columns.
          stmt.bindLong(35, _tmp_1);
        }
      }
    };
    // Statement with no WHERE clause, so executing it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM documents";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDocument = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by LinkedFile_ID, not by _id. If NULL is bound, `LinkedFile_ID = NULL` is never
        // true in SQL, so a null argument deletes nothing.
        final String _query = "DELETE FROM documents WHERE LinkedFile_ID = ?";
        return _query;
      }
    };
  }

  // Suspend entry point seen from Java: it takes the Continuation and returns either Unit or the
  // coroutine suspension marker. The true argument runs the callable on Room's transaction
  // executor, off the caller's thread.
  @Override
  public Object insertAll(final List<? extends LinkedFileModel> documents,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is written inside one transaction, so either every row lands or, if any
        // insert throws, none do. An empty list commits a transaction with no changes.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLinkedFileModel.insert(documents);
          // Must run before endTransaction for the inserts to commit; an exception from insert
          // skips this line, and the finally block then rolls the batch back.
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
        // The statement is acquired before the transaction starts and released only after it ends,
        // so no other caller can reuse it while the delete is in flight.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction inside finally, so the cached statement is returned
          // on both success and failure.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteDocument(final String linkedFileID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired here and the argument is bound before the transaction
        // opens; only the execute call runs inside it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocument.acquire();
        // SQLite placeholder indexes are 1-based, and this query has a single one.
        int _argIndex = 1;
        if (linkedFileID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, linkedFileID);
        }
        // Wraps a single delete in a transaction so it commits through Room, which lets Room
        // notify paging observers of the `documents` table.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDocument.release(_stmt);
        }
      }
    }, continuation);
  }

  // Builds a new PagingSource on each call by wrapping a DataSource.Factory, so a caller that
  // needs fresh data after invalidation must call this again. Rows come back in whatever order
  // SQLite returns them, because the query has no ORDER BY.
  @Override
  public PagingSource<Integer, LinkedFileModel> getDocuments() {
    final String _sql = "SELECT * FROM documents";
    final int _argCount = 0;
    // Takes a query object from Room's pool sized for zero bind arguments; the factory below
    // captures it and shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // asPagingSourceFactory turns the factory into a function, and invoke runs it once to produce
    // the PagingSource returned here.
    return new DataSource.Factory<Integer, LinkedFileModel>() {
      @Override
      public LimitOffsetDataSource<LinkedFileModel> create() {
        // LimitOffsetDataSource pages by adding LIMIT/OFFSET to the captured SELECT and watches
        // the `documents` table, so any committed write from the methods above invalidates the
        // source and paging reloads.
        return new LimitOffsetDataSource<LinkedFileModel>(__db, _statement, false, false, "documents") {
          @Override
          protected List<LinkedFileModel> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page rather than per row.
            // getColumnIndexOrThrow throws if a column is missing, which surfaces a schema or
            // model mismatch immediately instead of reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfPendingStatus = CursorUtil.getColumnIndexOrThrow(cursor, "pendingStatus");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            final int _cursorIndexOfMIMETypes = CursorUtil.getColumnIndexOrThrow(cursor, "MIMETypes");
            final int _cursorIndexOfLinkedFileID = CursorUtil.getColumnIndexOrThrow(cursor, "LinkedFile_ID");
            final int _cursorIndexOfLinkedRecordID = CursorUtil.getColumnIndexOrThrow(cursor, "LinkedRecord_ID");
            // LinkedRecord_ID and LinkedRecordID are two separate columns; the _1 suffix only
            // keeps the local names apart.
            final int _cursorIndexOfLinkedRecordID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "LinkedRecordID");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(cursor, "EntryType");
            final int _cursorIndexOfFileURL = CursorUtil.getColumnIndexOrThrow(cursor, "FileURL");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "FileName");
            final int _cursorIndexOfCloudStorageID = CursorUtil.getColumnIndexOrThrow(cursor, "CloudStorage_ID");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(cursor, "Length");
            final int _cursorIndexOfLoginID = CursorUtil.getColumnIndexOrThrow(cursor, "Login_ID");
            final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(cursor, "StorageType");
            final int _cursorIndexOfCreatedByFullName = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedByFullName");
            final int _cursorIndexOfLastUpdatedByFullName = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedByFullName");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "Source");
            final int _cursorIndexOfFileData = CursorUtil.getColumnIndexOrThrow(cursor, "FileData");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(cursor, "AccessToken");
            final int _cursorIndexOfOverwriteLinkedFile = CursorUtil.getColumnIndexOrThrow(cursor, "OverwriteLinkedFile");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
            final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
            final int _cursorIndexOfShareableLink = CursorUtil.getColumnIndexOrThrow(cursor, "shareableLink");
            final int _cursorIndexOfConfidenceLevel = CursorUtil.getColumnIndexOrThrow(cursor, "confidenceLevel");
            final int _cursorIndexOfOCRText = CursorUtil.getColumnIndexOrThrow(cursor, "OCRText");
            final int _cursorIndexOfEntryTypeLabel = CursorUtil.getColumnIndexOrThrow(cursor, "entryTypeLabel");
            final int _cursorIndexOfAttachmentDate = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentDate");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(cursor, "IsSystem");
            // Pre-sized to the cursor's row count, so a page of N rows builds an N-element list
            // without resizing.
            final List<LinkedFileModel> _result = new ArrayList<LinkedFileModel>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends once the rows run out.
            while(cursor.moveToNext()) {
              final LinkedFileModel _item;
              _item = new LinkedFileModel();
              final Long _tmp;
              // A NULL _id becomes a null Long rather than 0, which mirrors how bind writes a null
              // _id.
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfId);
              }
              _item.set_id(_tmp);
              final int _tmpPendingStatus;
              // Read without a null check to match the primitive int field and its unconditional
              // bindLong on insert.
              _tmpPendingStatus = cursor.getInt(_cursorIndexOfPendingStatus);
              _item.setPendingStatus(_tmpPendingStatus);
              final String _tmpLocalPath;
              if (cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
              } else {
                _tmpLocalPath = cursor.getString(_cursorIndexOfLocalPath);
              }
              _item.setLocalPath(_tmpLocalPath);
              final String _tmpMIMETypes;
              if (cursor.isNull(_cursorIndexOfMIMETypes)) {
                _tmpMIMETypes = null;
              } else {
                _tmpMIMETypes = cursor.getString(_cursorIndexOfMIMETypes);
              }
              _item.setMIMETypes(_tmpMIMETypes);
              final String _tmpLinkedFileID;
              if (cursor.isNull(_cursorIndexOfLinkedFileID)) {
                _tmpLinkedFileID = null;
              } else {
                _tmpLinkedFileID = cursor.getString(_cursorIndexOfLinkedFileID);
              }
              _item.setLinkedFile_ID(_tmpLinkedFileID);
              final String _tmpLinkedRecordID;
              if (cursor.isNull(_cursorIndexOfLinkedRecordID)) {
                _tmpLinkedRecordID = null;
              } else {
                _tmpLinkedRecordID = cursor.getString(_cursorIndexOfLinkedRecordID);
              }
              _item.setLinkedRecord_ID(_tmpLinkedRecordID);
              final String _tmpLinkedRecordID_1;
              if (cursor.isNull(_cursorIndexOfLinkedRecordID_1)) {
                _tmpLinkedRecordID_1 = null;
              } else {
                _tmpLinkedRecordID_1 = cursor.getString(_cursorIndexOfLinkedRecordID_1);
              }
              _item.setLinkedRecordID(_tmpLinkedRecordID_1);
              // Each nullable numeric column is checked with isNull first, because getInt on a
              // NULL cell cannot produce a null Integer.
              final Integer _tmpEntryType;
              if (cursor.isNull(_cursorIndexOfEntryType)) {
                _tmpEntryType = null;
              } else {
                _tmpEntryType = cursor.getInt(_cursorIndexOfEntryType);
              }
              _item.setEntryType(_tmpEntryType);
              final String _tmpFileURL;
              if (cursor.isNull(_cursorIndexOfFileURL)) {
                _tmpFileURL = null;
              } else {
                _tmpFileURL = cursor.getString(_cursorIndexOfFileURL);
              }
              _item.setFileURL(_tmpFileURL);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpFileName;
              if (cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = cursor.getString(_cursorIndexOfFileName);
              }
              _item.setFileName(_tmpFileName);
              final String _tmpCloudStorageID;
              if (cursor.isNull(_cursorIndexOfCloudStorageID)) {
                _tmpCloudStorageID = null;
              } else {
                _tmpCloudStorageID = cursor.getString(_cursorIndexOfCloudStorageID);
              }
              _item.setCloudStorage_ID(_tmpCloudStorageID);
              final Integer _tmpLength;
              if (cursor.isNull(_cursorIndexOfLength)) {
                _tmpLength = null;
              } else {
                // Length is read back with getInt into an Integer, mirroring the Integer getter
                // used on insert.
                _tmpLength = cursor.getInt(_cursorIndexOfLength);
              }
              _item.setLength(_tmpLength);
              final String _tmpLoginID;
              if (cursor.isNull(_cursorIndexOfLoginID)) {
                _tmpLoginID = null;
              } else {
                _tmpLoginID = cursor.getString(_cursorIndexOfLoginID);
              }
              _item.setLogin_ID(_tmpLoginID);
              final Integer _tmpStorageType;
              if (cursor.isNull(_cursorIndexOfStorageType)) {
                _tmpStorageType = null;
              } else {
                _tmpStorageType = cursor.getInt(_cursorIndexOfStorageType);
              }
              _item.setStorageType(_tmpStorageType);
              final String _tmpCreatedByFullName;
              if (cursor.isNull(_cursorIndexOfCreatedByFullName)) {
                _tmpCreatedByFullName = null;
              } else {
                _tmpCreatedByFullName = cursor.getString(_cursorIndexOfCreatedByFullName);
              }
              _item.setCreatedByFullName(_tmpCreatedByFullName);
              final String _tmpLastUpdatedByFullName;
              if (cursor.isNull(_cursorIndexOfLastUpdatedByFullName)) {
                _tmpLastUpdatedByFullName = null;
              } else {
                _tmpLastUpdatedByFullName = cursor.getString(_cursorIndexOfLastUpdatedByFullName);
              }
              _item.setLastUpdatedByFullName(_tmpLastUpdatedByFullName);
              final String _tmpSource;
              if (cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null;
              } else {
                _tmpSource = cursor.getString(_cursorIndexOfSource);
              }
              _item.setSource(_tmpSource);
              final String _tmpFileData;
              if (cursor.isNull(_cursorIndexOfFileData)) {
                _tmpFileData = null;
              } else {
                _tmpFileData = cursor.getString(_cursorIndexOfFileData);
              }
              _item.setFileData(_tmpFileData);
              final String _tmpAccessToken;
              if (cursor.isNull(_cursorIndexOfAccessToken)) {
                _tmpAccessToken = null;
              } else {
                _tmpAccessToken = cursor.getString(_cursorIndexOfAccessToken);
              }
              _item.setAccessToken(_tmpAccessToken);
              final Boolean _tmpOverwriteLinkedFile;
              // Converts the stored integer back to a tri-state Boolean: NULL becomes null, 0
              // becomes false, and any other value becomes true, so a stored 2 also reads as true.
              final Integer _tmp_1;
              if (cursor.isNull(_cursorIndexOfOverwriteLinkedFile)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfOverwriteLinkedFile);
              }
              _tmpOverwriteLinkedFile = _tmp_1 == null ? null : _tmp_1 != 0;
              _item.setOverwriteLinkedFile(_tmpOverwriteLinkedFile);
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
              final String _tmpShareableLink;
              if (cursor.isNull(_cursorIndexOfShareableLink)) {
                _tmpShareableLink = null;
              } else {
                _tmpShareableLink = cursor.getString(_cursorIndexOfShareableLink);
              }
              _item.setShareableLink(_tmpShareableLink);
              final Double _tmpConfidenceLevel;
              if (cursor.isNull(_cursorIndexOfConfidenceLevel)) {
                _tmpConfidenceLevel = null;
              } else {
                // confidenceLevel is read as a double, the inverse of bindDouble on insert; NULL
                // stays null.
                _tmpConfidenceLevel = cursor.getDouble(_cursorIndexOfConfidenceLevel);
              }
              _item.setConfidenceLevel(_tmpConfidenceLevel);
              final String _tmpOCRText;
              if (cursor.isNull(_cursorIndexOfOCRText)) {
                _tmpOCRText = null;
              } else {
                _tmpOCRText = cursor.getString(_cursorIndexOfOCRText);
              }
              _item.setOCRText(_tmpOCRText);
              final String _tmpEntryTypeLabel;
              if (cursor.isNull(_cursorIndexOfEntryTypeLabel)) {
                _tmpEntryTypeLabel = null;
              } else {
                _tmpEntryTypeLabel = cursor.getString(_cursorIndexOfEntryTypeLabel);
              }
              _item.setEntryTypeLabel(_tmpEntryTypeLabel);
              final String _tmpAttachmentDate;
              if (cursor.isNull(_cursorIndexOfAttachmentDate)) {
                _tmpAttachmentDate = null;
              } else {
                _tmpAttachmentDate = cursor.getString(_cursorIndexOfAttachmentDate);
              }
              _item.setAttachmentDate(_tmpAttachmentDate);
              final Boolean _tmpIsSystem;
              // Same integer-to-Boolean decoding as OverwriteLinkedFile, applied to IsSystem.
              final Integer _tmp_2;
              if (cursor.isNull(_cursorIndexOfIsSystem)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getInt(_cursorIndexOfIsSystem);
              }
              _tmpIsSystem = _tmp_2 == null ? null : _tmp_2 != 0;
              _item.setIsSystem(_tmpIsSystem);
              // Each filled model is appended in cursor order, which keeps the page order the same
              // as the row order the query returned.
              _result.add(_item);
            }
            // The list becomes one page of the PagingSource; an empty cursor yields an empty page.
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // The SQL text is built per call because the number of placeholders depends on the list size, so
  // unlike the single delete this statement is compiled fresh each time and not cached. A null ids
  // list throws from size before anything runs.
  @Override
  public Object deleteByIds(final List<String> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM documents WHERE LinkedFile_ID IN (");
        final int _inputSize = ids.size();
        // One placeholder is added per id; for three ids the finished text is `DELETE FROM
        // documents WHERE LinkedFile_ID IN (?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind indexes start at 1 and advance once per element in list order, so the Nth id fills
        // the Nth placeholder.
        int _argIndex = 1;
        for (String _item : ids) {
          // A null element binds NULL, which an IN list never matches, so it removes no row;
          // duplicate ids simply match the same rows again.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction opens only after all ids are bound, and it covers just the single
        // execute call.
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

  // Returns an empty list because every model field is stored through plain integer, real or text
  // bindings and needs no Room type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
