/*
 * Maps ResourceLibrary objects to and from the SQLite table resource_library through Room. It
 * covers batch and single upserts, clearing the table, a paged read and a one-shot full read.
 * Writes go through one insertion adapter that binds nineteen fields in a fixed column order. Both
 * read paths turn each cursor row back into a ResourceLibrary with the same column-by-column null
 * checks, with booleans stored as 1 or 0. The methods taking a Continuation hand a Callable to
 * CoroutinesRoom.execute, and each Callable opens and closes its own transaction, while the
 * adapter and the delete statement are built once and reused.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvovex.core.crm.models.ResourceLibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResourceLibraryDao_Impl implements ResourceLibraryDao {
    /**
     * Database that every statement, transaction and query in this class runs against; the
     * insertion adapter and delete statement are tied to it at construction, so an instance serves
     * only this one database.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the upsert for a ResourceLibrary; insertAll and insertSingle both use it,
     * so the two write rows identically.
     */
    private final EntityInsertionAdapter<ResourceLibrary> __insertionAdapterOfResourceLibrary;

    /**
     * Holds the DELETE statement for reuse; a caller must acquire it before use and release it
     * afterwards, as deleteAll does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Both helpers are created once here rather than inside each method, so every later call
     * reuses them instead of building its SQL again.
     */
    public ResourceLibraryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResourceLibrary = new EntityInsertionAdapter<ResourceLibrary>(__db) {
            @Override
            public String createQuery() {
                // The column list and the nineteen placeholders must stay in the same order as the
                // indexes used in bind, so adding a column means changing the list, a placeholder
                // and a bind index together. With OR REPLACE, a row that collides with an existing
                // row on a unique or primary key removes the old row and writes this one, so
                // writing the same record twice overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `resource_library` (`resourceLibrary_ID`,`CreatedBy_ID`,`CreatedByID`,`CreatedOn`,`Description`,`HasChild`,`IsParent`,`IsSystem`,`LastUpdated`,`LastUpdatedBy_ID`,`Level`,`MyState`,`Name`,`Parent_ID`,`RecordTimeStamp`,`RetrievalTimeStamp`,`RootResourceLibrary_ID`,`SortSequence`,`SubResourceOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResourceLibrary value) {
                if (value.getResourceLibrary_ID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getResourceLibrary_ID());
                }
                if (value.getCreatedBy_ID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCreatedBy_ID());
                }
                // CreatedByID at placeholder 3 is a separate column from CreatedBy_ID at
                // placeholder 2; each is written and read on its own.
                if (value.getCreatedByID() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreatedByID());
                }
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedOn());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                // Boolean columns are stored as integers: true becomes 1, false becomes 0, and a
                // null Boolean stays NULL, so the three states remain distinct. For example, a
                // HasChild of false binds 0 to placeholder 6.
                final Integer _tmp;
                if (value.getHasChild() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getHasChild() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                final Integer _tmp_1;
                if (value.isParent() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.isParent() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.isSystem() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isSystem() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_2);
                }
                if (value.getLastUpdated() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLastUpdated());
                }
                if (value.getLastUpdatedBy_ID() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLastUpdatedBy_ID());
                }
                // Level, MyState and SubResourceOrder are Integers bound as longs; both read paths
                // fetch them back with getInt.
                if (value.getLevel() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getLevel());
                }
                if (value.getMyState() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getMyState());
                }
                if (value.getName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getName());
                }
                if (value.getParent_ID() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getParent_ID());
                }
                if (value.getRecordTimeStamp() == null) {
                    stmt.bindNull(15);
                } else {
                    // CreatedOn, LastUpdated, RecordTimeStamp and RetrievalTimeStamp are bound as
                    // plain text with no parsing or format check, and the same text is read back
                    // unchanged.
                    stmt.bindString(15, value.getRecordTimeStamp());
                }
                if (value.getRetrievalTimeStamp() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getRetrievalTimeStamp());
                }
                if (value.getRootResourceLibrary_ID() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getRootResourceLibrary_ID());
                }
                if (value.getSortSequence() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSortSequence());
                }
                if (value.getSubResourceOrder() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getSubResourceOrder());
                }
            }
        };
        // Deletes every row of resource_library with no condition; the table and its schema
        // remain.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM resource_library";
                return _query;
            }
        };
    }

    /**
     * Upserts the whole list in one transaction, so either every row is written or, if any bind or
     * insert throws, none are; an empty list commits a transaction that changes nothing. The
     * Continuation parameter makes this callable as a Kotlin suspend function, and CoroutinesRoom
     * supplies the returned Object.
     */
    @Override
    public Object insertAll(final List<ResourceLibrary> leads,
            final Continuation<? super Unit> continuation) {
        // The true argument tells CoroutinesRoom that the block is a transaction, so it runs on
        // Room's transaction executor rather than on the caller's thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction is opened inside the Callable so that beginTransaction and
                // endTransaction pair on the executor thread doing the insert; SQLite transactions
                // on Android are bound to the thread that began them.
                __db.beginTransaction();
                try {
                    // The adapter binds and executes the same statement once per entity in list
                    // order; if the list holds two entities with the same key, the later one
                    // replaces the earlier through OR REPLACE.
                    __insertionAdapterOfResourceLibrary.insert(leads);
                    // Marked successful only after every insert returns; if one throws, this line
                    // is skipped and endTransaction rolls the whole batch back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both success and failure, so an exception cannot leave the
                    // transaction open on this thread.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same transactional upsert as insertAll for a single entity; a record whose key matches an
     * existing row replaces that row.
     */
    @Override
    public Object insertSingle(final ResourceLibrary leads,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfResourceLibrary.insert(leads);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empties resource_library inside a transaction, on the same executor that the inserts use.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins and released only after it ends, so the
                // shared statement is not handed to another caller while this delete still uses
                // it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, but that count is
                    // dropped; the caller only learns that the delete finished.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releasing hands the statement back to the shared holder; without it, later
                    // calls could not reuse it and would each get a new statement.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns a PagingSource over every row of resource_library; the query has no ORDER BY, so
     * rows come back in whatever order SQLite scans them. Pages are read with LIMIT and OFFSET, so
     * rows inserted or removed between loads can shift the contents of later pages.
     */
    @Override
    public PagingSource<Integer, ResourceLibrary> getResources() {
        final String _sql = "SELECT * FROM resource_library";
        // No placeholders, so zero arguments are acquired; this one query object is held by the
        // data source built below for all of its page loads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A DataSource.Factory is built, adapted with asPagingSourceFactory, and then invoked once
        // to produce the single PagingSource that is returned.
        return new DataSource.Factory<Integer, ResourceLibrary>() {
            @Override
            public LimitOffsetDataSource<ResourceLibrary> create() {
                // The true flag asks the source to run its count and page queries inside a
                // transaction. The table name tells it which table's changes should invalidate it,
                // so that Paging creates a fresh source.
                return new LimitOffsetDataSource<ResourceLibrary>(__db, _statement, true, false, "resource_library") {
                    @Override
                    protected List<ResourceLibrary> convertRows(Cursor cursor) {
                        // Column positions are looked up by name once per page, not once per row.
                        // getColumnIndexOrThrow throws if a column is missing, so a table without
                        // one of these columns fails loudly rather than reading the wrong value.
                        final int _cursorIndexOfResourceLibraryID = CursorUtil.getColumnIndexOrThrow(cursor, "resourceLibrary_ID");
                        final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedBy_ID");
                        // The _1 suffix separates the index of CreatedByID from that of
                        // CreatedBy_ID on the line above; mixing them up would swap the two
                        // creator fields.
                        final int _cursorIndexOfCreatedByID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedByID");
                        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "CreatedOn");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
                        final int _cursorIndexOfHasChild = CursorUtil.getColumnIndexOrThrow(cursor, "HasChild");
                        final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(cursor, "IsParent");
                        final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(cursor, "IsSystem");
                        final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdated");
                        final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "LastUpdatedBy_ID");
                        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "Level");
                        final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
                        final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(cursor, "Parent_ID");
                        final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RecordTimeStamp");
                        final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "RetrievalTimeStamp");
                        final int _cursorIndexOfRootResourceLibraryID = CursorUtil.getColumnIndexOrThrow(cursor, "RootResourceLibrary_ID");
                        final int _cursorIndexOfSortSequence = CursorUtil.getColumnIndexOrThrow(cursor, "SortSequence");
                        final int _cursorIndexOfSubResourceOrder = CursorUtil.getColumnIndexOrThrow(cursor, "SubResourceOrder");
                        // Pre-sized to the page's row count so that adding each row never needs to
                        // grow the list.
                        final List<ResourceLibrary> _result = new ArrayList<ResourceLibrary>(cursor.getCount());
                        // A freshly queried cursor sits before its first row, so moveToNext visits
                        // each row of the page exactly once.
                        while(cursor.moveToNext()) {
                            final ResourceLibrary _item;
                            final String _tmpResourceLibrary_ID;
                            // Each column is tested with isNull before it is read, so a SQL NULL
                            // becomes a Java null in the entity rather than being read through
                            // getString or getInt as a value.
                            if (cursor.isNull(_cursorIndexOfResourceLibraryID)) {
                                _tmpResourceLibrary_ID = null;
                            } else {
                                _tmpResourceLibrary_ID = cursor.getString(_cursorIndexOfResourceLibraryID);
                            }
                            final String _tmpCreatedBy_ID;
                            if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                                _tmpCreatedBy_ID = null;
                            } else {
                                _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedByID);
                            }
                            final String _tmpCreatedByID;
                            if (cursor.isNull(_cursorIndexOfCreatedByID_1)) {
                                _tmpCreatedByID = null;
                            } else {
                                _tmpCreatedByID = cursor.getString(_cursorIndexOfCreatedByID_1);
                            }
                            final String _tmpCreatedOn;
                            if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                                _tmpCreatedOn = null;
                            } else {
                                _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                            }
                            final String _tmpDescription;
                            if (cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            }
                            final Boolean _tmpHasChild;
                            final Integer _tmp;
                            // Mirrors the write side: NULL stays null, and any stored integer
                            // other than 0 reads as true, so 1 gives true, 0 gives false, and a
                            // stray 2 would also give true.
                            if (cursor.isNull(_cursorIndexOfHasChild)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getInt(_cursorIndexOfHasChild);
                            }
                            if (_tmp == null) {
                                _tmpHasChild = null;
                            } else {
                                _tmpHasChild = _tmp != 0;
                            }
                            final Boolean _tmpIsParent;
                            final Integer _tmp_1;
                            if (cursor.isNull(_cursorIndexOfIsParent)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfIsParent);
                            }
                            if (_tmp_1 == null) {
                                _tmpIsParent = null;
                            } else {
                                _tmpIsParent = _tmp_1 != 0;
                            }
                            final Boolean _tmpIsSystem;
                            final Integer _tmp_2;
                            if (cursor.isNull(_cursorIndexOfIsSystem)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfIsSystem);
                            }
                            if (_tmp_2 == null) {
                                _tmpIsSystem = null;
                            } else {
                                _tmpIsSystem = _tmp_2 != 0;
                            }
                            final String _tmpLastUpdated;
                            if (cursor.isNull(_cursorIndexOfLastUpdated)) {
                                _tmpLastUpdated = null;
                            } else {
                                _tmpLastUpdated = cursor.getString(_cursorIndexOfLastUpdated);
                            }
                            final String _tmpLastUpdatedBy_ID;
                            if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                                _tmpLastUpdatedBy_ID = null;
                            } else {
                                _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedByID);
                            }
                            final Integer _tmpLevel;
                            if (cursor.isNull(_cursorIndexOfLevel)) {
                                _tmpLevel = null;
                            } else {
                                _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
                            }
                            final Integer _tmpMyState;
                            if (cursor.isNull(_cursorIndexOfMyState)) {
                                _tmpMyState = null;
                            } else {
                                _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
                            }
                            final String _tmpName;
                            if (cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpParent_ID;
                            if (cursor.isNull(_cursorIndexOfParentID)) {
                                _tmpParent_ID = null;
                            } else {
                                _tmpParent_ID = cursor.getString(_cursorIndexOfParentID);
                            }
                            final String _tmpRecordTimeStamp;
                            if (cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                                _tmpRecordTimeStamp = null;
                            } else {
                                _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimeStamp);
                            }
                            final String _tmpRetrievalTimeStamp;
                            if (cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                                _tmpRetrievalTimeStamp = null;
                            } else {
                                _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                            }
                            final String _tmpRootResourceLibrary_ID;
                            if (cursor.isNull(_cursorIndexOfRootResourceLibraryID)) {
                                _tmpRootResourceLibrary_ID = null;
                            } else {
                                _tmpRootResourceLibrary_ID = cursor.getString(_cursorIndexOfRootResourceLibraryID);
                            }
                            final String _tmpSortSequence;
                            if (cursor.isNull(_cursorIndexOfSortSequence)) {
                                _tmpSortSequence = null;
                            } else {
                                _tmpSortSequence = cursor.getString(_cursorIndexOfSortSequence);
                            }
                            final Integer _tmpSubResourceOrder;
                            if (cursor.isNull(_cursorIndexOfSubResourceOrder)) {
                                _tmpSubResourceOrder = null;
                            } else {
                                _tmpSubResourceOrder = cursor.getInt(_cursorIndexOfSubResourceOrder);
                            }
                            // Arguments follow the ResourceLibrary constructor's parameter order,
                            // which matches the table's column order. Several neighbours share a
                            // type, such as the two creator IDs, the three Booleans and the
                            // Integers, so a swap would still compile but would store values in
                            // the wrong fields.
                            _item = new ResourceLibrary(_tmpResourceLibrary_ID,_tmpCreatedBy_ID,_tmpCreatedByID,_tmpCreatedOn,_tmpDescription,_tmpHasChild,_tmpIsParent,_tmpIsSystem,_tmpLastUpdated,_tmpLastUpdatedBy_ID,_tmpLevel,_tmpMyState,_tmpName,_tmpParent_ID,_tmpRecordTimeStamp,_tmpRetrievalTimeStamp,_tmpRootResourceLibrary_ID,_tmpSortSequence,_tmpSubResourceOrder);
                            _result.add(_item);
                        }
                        // Holds only the rows of this page; an empty page gives an empty list, not
                        // null.
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    /**
     * Loads every row of resource_library into one list with a single query, for callers that need
     * the whole table at once rather than in pages. Nothing here watches the table, so the result
     * is a snapshot that does not change when rows are written later.
     */
    @Override
    public Object getAllResources(final Continuation<? super List<ResourceLibrary>> continuation) {
        final String _sql = "SELECT * FROM resource_library";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine
        // can cancel the pending work.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The true flag routes this read to Room's transaction executor, which matches the
        // explicit beginTransaction inside the Callable.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ResourceLibrary>>() {
            @Override
            public List<ResourceLibrary> call() throws Exception {
                __db.beginTransaction();
                try {
                    // With false, DBUtil returns the live cursor rather than a copy held in
                    // memory; the loop below reads it directly before it is closed.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Same name-to-index lookup as the paged reader, done once for the whole
                        // table; it throws in the same way if a column is missing.
                        final int _cursorIndexOfResourceLibraryID = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibrary_ID");
                        final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy_ID");
                        final int _cursorIndexOfCreatedByID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedByID");
                        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
                        final int _cursorIndexOfHasChild = CursorUtil.getColumnIndexOrThrow(_cursor, "HasChild");
                        final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsParent");
                        final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSystem");
                        final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
                        final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedBy_ID");
                        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
                        final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
                        final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "Parent_ID");
                        final int _cursorIndexOfRecordTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordTimeStamp");
                        final int _cursorIndexOfRetrievalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "RetrievalTimeStamp");
                        final int _cursorIndexOfRootResourceLibraryID = CursorUtil.getColumnIndexOrThrow(_cursor, "RootResourceLibrary_ID");
                        final int _cursorIndexOfSortSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "SortSequence");
                        final int _cursorIndexOfSubResourceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "SubResourceOrder");
                        // Sized from the row count of the whole table; an empty table gives an
                        // empty list, which is returned once the transaction commits.
                        final List<ResourceLibrary> _result = new ArrayList<ResourceLibrary>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ResourceLibrary _item;
                            final String _tmpResourceLibrary_ID;
                            if (_cursor.isNull(_cursorIndexOfResourceLibraryID)) {
                                _tmpResourceLibrary_ID = null;
                            } else {
                                _tmpResourceLibrary_ID = _cursor.getString(_cursorIndexOfResourceLibraryID);
                            }
                            final String _tmpCreatedBy_ID;
                            if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
                                _tmpCreatedBy_ID = null;
                            } else {
                                _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
                            }
                            final String _tmpCreatedByID;
                            if (_cursor.isNull(_cursorIndexOfCreatedByID_1)) {
                                _tmpCreatedByID = null;
                            } else {
                                _tmpCreatedByID = _cursor.getString(_cursorIndexOfCreatedByID_1);
                            }
                            final String _tmpCreatedOn;
                            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                                _tmpCreatedOn = null;
                            } else {
                                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final Boolean _tmpHasChild;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfHasChild)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfHasChild);
                            }
                            if (_tmp == null) {
                                _tmpHasChild = null;
                            } else {
                                _tmpHasChild = _tmp != 0;
                            }
                            final Boolean _tmpIsParent;
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfIsParent)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsParent);
                            }
                            if (_tmp_1 == null) {
                                _tmpIsParent = null;
                            } else {
                                _tmpIsParent = _tmp_1 != 0;
                            }
                            final Boolean _tmpIsSystem;
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfIsSystem)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSystem);
                            }
                            if (_tmp_2 == null) {
                                _tmpIsSystem = null;
                            } else {
                                _tmpIsSystem = _tmp_2 != 0;
                            }
                            final String _tmpLastUpdated;
                            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                                _tmpLastUpdated = null;
                            } else {
                                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
                            }
                            final String _tmpLastUpdatedBy_ID;
                            if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                                _tmpLastUpdatedBy_ID = null;
                            } else {
                                _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
                            }
                            final Integer _tmpLevel;
                            if (_cursor.isNull(_cursorIndexOfLevel)) {
                                _tmpLevel = null;
                            } else {
                                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            }
                            final Integer _tmpMyState;
                            if (_cursor.isNull(_cursorIndexOfMyState)) {
                                _tmpMyState = null;
                            } else {
                                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpParent_ID;
                            if (_cursor.isNull(_cursorIndexOfParentID)) {
                                _tmpParent_ID = null;
                            } else {
                                _tmpParent_ID = _cursor.getString(_cursorIndexOfParentID);
                            }
                            final String _tmpRecordTimeStamp;
                            if (_cursor.isNull(_cursorIndexOfRecordTimeStamp)) {
                                _tmpRecordTimeStamp = null;
                            } else {
                                _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimeStamp);
                            }
                            final String _tmpRetrievalTimeStamp;
                            if (_cursor.isNull(_cursorIndexOfRetrievalTimeStamp)) {
                                _tmpRetrievalTimeStamp = null;
                            } else {
                                _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrievalTimeStamp);
                            }
                            final String _tmpRootResourceLibrary_ID;
                            if (_cursor.isNull(_cursorIndexOfRootResourceLibraryID)) {
                                _tmpRootResourceLibrary_ID = null;
                            } else {
                                _tmpRootResourceLibrary_ID = _cursor.getString(_cursorIndexOfRootResourceLibraryID);
                            }
                            final String _tmpSortSequence;
                            if (_cursor.isNull(_cursorIndexOfSortSequence)) {
                                _tmpSortSequence = null;
                            } else {
                                _tmpSortSequence = _cursor.getString(_cursorIndexOfSortSequence);
                            }
                            final Integer _tmpSubResourceOrder;
                            if (_cursor.isNull(_cursorIndexOfSubResourceOrder)) {
                                _tmpSubResourceOrder = null;
                            } else {
                                _tmpSubResourceOrder = _cursor.getInt(_cursorIndexOfSubResourceOrder);
                            }
                            // Built the same way as in getResources; when a column is added or
                            // renamed, both read loops and the bind method must be changed
                            // together.
                            _item = new ResourceLibrary(_tmpResourceLibrary_ID,_tmpCreatedBy_ID,_tmpCreatedByID,_tmpCreatedOn,_tmpDescription,_tmpHasChild,_tmpIsParent,_tmpIsSystem,_tmpLastUpdated,_tmpLastUpdatedBy_ID,_tmpLevel,_tmpMyState,_tmpName,_tmpParent_ID,_tmpRecordTimeStamp,_tmpRetrievalTimeStamp,_tmpRootResourceLibrary_ID,_tmpSortSequence,_tmpSubResourceOrder);
                            _result.add(_item);
                        }
                        // Marked successful only after every row has been converted. An exception
                        // while reading, such as from a missing column, skips this line and the
                        // transaction ends without a commit, though a pure read has nothing to
                        // undo.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closes the cursor and returns the query object to Room's pool even when
                        // conversion throws. _statement must not be used after release, which is
                        // why each call acquires its own before building the Callable.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    // The outer finally ends the transaction only after the inner one has closed
                    // the cursor, so the cursor never outlives the transaction it was read in.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because every column maps directly to a String, Integer or Boolean and
     * is handled inline above, so this DAO needs no type converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
