/*
 * Stores, deletes and reads cheque rows in the SQLite table checks through Room, converting each
 * CheckModel to and from thirteen columns. The write methods are suspend-style: each hands a
 * Callable to CoroutinesRoom.execute, which runs its statement inside a begin, mark-successful,
 * end transaction, so a thrown exception rolls the work back. Reads come in two forms: a
 * PagingSource over the whole table that pages with LIMIT and OFFSET, and a LiveData for one
 * cheque that re-queries whenever the table changes. The constructor builds the shared insert and
 * delete statements that the write methods reuse.
 */
package com.jalvovex.core.ui.cheques.dao;

import android.database.Cursor;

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

import com.jalvovex.core.ui.cheques.models.CheckModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed ChequesDao, holding one database handle and three reusable statements that all
 * methods share.
 */
public final class ChequesDao_Impl implements ChequesDao {
    /**
     * Database every query and transaction in this class runs against; it also supplies the
     * invalidation tracker that drives getLiveCheque.
     */
    private final RoomDatabase __db;
    /**
     * Binds a CheckModel into the INSERT OR REPLACE statement; insertAll and insertSingle both go
     * through it.
     */
    private final EntityInsertionAdapter<CheckModel> __insertionAdapterOfCheckModel;
    /**
     * Reusable compiled statement that empties the table; deleteAll borrows it and must release it
     * afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Reusable compiled statement with one placeholder for the cheque id; deleteCheque binds it
     * per call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCheque;

    /**
     * No type converters are needed because every CheckModel property maps to a plain SQLite
     * string, real or integer value.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The database must be built before this DAO; every statement created here keeps a reference
     * to it.
     */
    public ChequesDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCheckModel = new EntityInsertionAdapter<CheckModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts on a key or unique constraint delete
                // the old row and write the new one, so re-inserting a cheque overwrites it
                // instead of failing. The column order here fixes the 1-based bind indexes used in
                // bind below.
                return "INSERT OR REPLACE INTO `checks` (`check_ID`,`payee_ID`,`amount`,`payeeID`,`checkDate`,`attachments`,`checkMemo`,`checkNumber`,`payeeFullName`,`displayAccount`,`checkMemoPlainText`,`cloudFeedLinked`,`isBillPayment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CheckModel checkModel) {
                // Each nullable property is checked before binding so a Java null becomes SQL NULL
                // rather than a default such as an empty string or zero.
                if (checkModel.getCheck_ID() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, checkModel.getCheck_ID());
                }
                if (checkModel.getPayee_ID() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, checkModel.getPayee_ID());
                }
                if (checkModel.getAmount() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    // The Double amount is stored as an SQLite REAL; it is read back with
                    // getDouble.
                    supportSQLiteStatement.bindDouble(3, checkModel.getAmount().doubleValue());
                }
                if (checkModel.getPayeeID() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, checkModel.getPayeeID());
                }
                if (checkModel.getCheckDate() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, checkModel.getCheckDate());
                }
                if (checkModel.getAttachments() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    // The Integer attachment count is widened to long for bindLong and read back
                    // with getInt, so values outside int range never arise from this path.
                    supportSQLiteStatement.bindLong(6, checkModel.getAttachments().intValue());
                }
                if (checkModel.getCheckMemo() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, checkModel.getCheckMemo());
                }
                if (checkModel.getCheckNumber() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, checkModel.getCheckNumber());
                }
                if (checkModel.getPayeeFullName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, checkModel.getPayeeFullName());
                }
                if (checkModel.getDisplayAccount() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, checkModel.getDisplayAccount());
                }
                if (checkModel.getCheckMemoPlainText() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, checkModel.getCheckMemoPlainText());
                }
                // Booleans are stored as 0/1 integers, null stays null
                Integer billPaymentValue = null;
                // Nested ternary: null stays null, true becomes 1 and false becomes 0; for example
                // a CheckModel with cloudFeedLinked false binds 0 at index 12.
                Integer cloudFeedLinkedValue = checkModel.getCloudFeedLinked() == null ? null : checkModel.getCloudFeedLinked().booleanValue() ? 1 : 0;
                if (cloudFeedLinkedValue == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, cloudFeedLinkedValue.intValue());
                }
                // billPaymentValue keeps its null start value unless the property is set, which
                // sends index 13 to bindNull below.
                if (checkModel.getIsBillPayment() != null) {
                    billPaymentValue = checkModel.getIsBillPayment().booleanValue() ? 1 : 0;
                }
                if (billPaymentValue == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, billPaymentValue.intValue());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every cheque row is removed in one statement.
                return "DELETE FROM checks";
            }
        };
        this.__preparedStmtOfDeleteCheque = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // SQLite column names are case-insensitive, so Check_ID matches the check_ID
                // column written by the insert.
                return "DELETE FROM checks WHERE Check_ID = ?";
            }
        };
    }

    @Override // com.jalvovex.core.ui.cheques.dao.ChequesDao
    public Object insertAll(final List<? extends CheckModel> list, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the Callable on its transaction executor; the returned
        // Object is the suspend result the Kotlin caller awaits.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // All rows go in one transaction, so if any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the rows
                // already written in this call.
                ChequesDao_Impl.this.__db.beginTransaction();
                try {
                    // Each element is bound and executed in list order; with OR REPLACE, a later
                    // element with the same key as an earlier one wins.
                    ChequesDao_Impl.this.__insertionAdapterOfCheckModel.insert(list);
                    ChequesDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChequesDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.jalvovex.core.ui.cheques.dao.ChequesDao
    public Object insertSingle(final CheckModel checkModel, Continuation<? super Unit> continuation) {
        // Same transaction pattern as insertAll, but for one model; a failure leaves the table
        // unchanged.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ChequesDao_Impl.this.__db.beginTransaction();
                try {
                    ChequesDao_Impl.this.__insertionAdapterOfCheckModel.insert(checkModel);
                    ChequesDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChequesDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.jalvovex.core.ui.cheques.dao.ChequesDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in the
                // finally block, so the compiled statement can be reused even when the delete
                // throws.
                SupportSQLiteStatement acquire = ChequesDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                ChequesDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ChequesDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChequesDao_Impl.this.__db.endTransaction();
                    // Release comes after endTransaction; skipping it would keep the shared
                    // statement marked in use for later calls.
                    ChequesDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.jalvovex.core.ui.cheques.dao.ChequesDao
    public Object deleteCheque(final String checkId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is acquired and bound outside the transaction; binding happens on
                // every call because the statement is shared and reused.
                SupportSQLiteStatement acquire = ChequesDao_Impl.this.__preparedStmtOfDeleteCheque.acquire();
                String id = checkId;
                // A null id binds SQL NULL, and a comparison with NULL is never true, so that call
                // deletes no rows.
                if (id == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, id);
                }
                ChequesDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ChequesDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChequesDao_Impl.this.__db.endTransaction();
                    // Returns the shared statement for the next deleteCheque call, whether or not
                    // the delete succeeded.
                    ChequesDao_Impl.this.__preparedStmtOfDeleteCheque.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.jalvovex.core.ui.cheques.dao.ChequesDao
    public PagingSource<Integer, CheckModel> getChecks() {
        // The query is built once per getChecks call and shared by every data source the factory
        // creates.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM checks", 0);
        // The legacy DataSource.Factory is wrapped through asPagingSourceFactory and invoked once,
        // turning it into a single PagingSource for the caller.
        return new DataSource.Factory<Integer, CheckModel>() {
            @Override
            public LimitOffsetDataSource<CheckModel> create() {
                // LimitOffsetDataSource pages by appending LIMIT and OFFSET to the query and
                // watches the checks table, so the data source becomes invalid when that table
                // changes.
                return new LimitOffsetDataSource<CheckModel>(ChequesDao_Impl.this.__db, acquire, true, false, new String[]{"checks"}) {
                    @Override
                    protected List<CheckModel> convertRows(Cursor cursor) {
                        // Column indexes are looked up by name once per page, so row mapping does
                        // not depend on table column order; a missing column throws instead of
                        // reading the wrong field.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "check_ID");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "payee_ID");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "payeeID");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "checkDate");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "checkMemo");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "checkNumber");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "payeeFullName");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "displayAccount");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "checkMemoPlainText");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "cloudFeedLinked");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isBillPayment");
                        // The list is pre-sized to the page's row count, which is known once the
                        // cursor is open.
                        ArrayList<CheckModel> arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            CheckModel checkModel = new CheckModel();
                            // Each column is tested with isNull first so SQL NULL becomes Java
                            // null; calling getString or getDouble on NULL would give null or 0.0
                            // instead.
                            checkModel.setCheck_ID(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow));
                            checkModel.setPayee_ID(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                            checkModel.setAmount(cursor.isNull(columnIndexOrThrow3) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow3)));
                            checkModel.setPayeeID(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                            checkModel.setCheckDate(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                            checkModel.setAttachments(cursor.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow6)));
                            checkModel.setCheckMemo(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                            checkModel.setCheckNumber(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                            checkModel.setPayeeFullName(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                            checkModel.setDisplayAccount(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                            checkModel.setCheckMemoPlainText(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                            // Booleans are read as integers and any nonzero value becomes true; a
                            // stored 2 would map to true, and a stored 0 to false.
                            Integer cloudFeedLinked = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                            checkModel.setCloudFeedLinked(cloudFeedLinked == null ? null : Boolean.valueOf(cloudFeedLinked.intValue() != 0));
                            Integer billPayment = cursor.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow13));
                            checkModel.setIsBillPayment(billPayment == null ? null : Boolean.valueOf(billPayment.intValue() != 0));
                            arrayList.add(checkModel);
                        }
                        return arrayList;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    @Override // com.jalvovex.core.ui.cheques.dao.ChequesDao
    public LiveData<CheckModel> getLiveCheque(String checkId) {
        // The single placeholder is bound here, once, so every re-run of the LiveData query looks
        // up the same id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM checks WHERE Check_ID = ?", 1);
        // A null id binds NULL, which matches no row, so the LiveData emits null.
        if (checkId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, checkId);
        }
        // The callable runs while the LiveData has observers and again each time the invalidation
        // tracker reports a write to checks, such as one from the insert or delete methods here.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"checks"}, true, new Callable<CheckModel>() {
            @Override // java.util.concurrent.Callable
            public CheckModel call() throws Exception {
                // The read runs inside a transaction so it sees one consistent snapshot of the
                // table.
                ChequesDao_Impl.this.__db.beginTransaction();
                try {
                    // The false argument means no cancellation signal is passed to the query.
                    Cursor cursor = DBUtil.query(ChequesDao_Impl.this.__db, acquire, false, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "check_ID");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "payee_ID");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "payeeID");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "checkDate");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "checkMemo");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "checkNumber");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "payeeFullName");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "displayAccount");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "checkMemoPlainText");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "cloudFeedLinked");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isBillPayment");
                        CheckModel checkModel;
                        // Only the first row is mapped; if the id matched several rows, the rest
                        // are ignored.
                        if (cursor.moveToFirst()) {
                            checkModel = new CheckModel();
                            checkModel.setCheck_ID(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow));
                            checkModel.setPayee_ID(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                            checkModel.setAmount(cursor.isNull(columnIndexOrThrow3) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow3)));
                            checkModel.setPayeeID(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                            checkModel.setCheckDate(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                            checkModel.setAttachments(cursor.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow6)));
                            checkModel.setCheckMemo(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                            checkModel.setCheckNumber(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                            checkModel.setPayeeFullName(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                            checkModel.setDisplayAccount(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                            checkModel.setCheckMemoPlainText(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                            Integer cloudFeedLinked = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                            checkModel.setCloudFeedLinked(cloudFeedLinked == null ? null : Boolean.valueOf(cloudFeedLinked.intValue() != 0));
                            Integer billPayment = cursor.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow13));
                            checkModel.setIsBillPayment(billPayment == null ? null : Boolean.valueOf(billPayment.intValue() != 0));
                        } else {
                            checkModel = null;
                        }
                        // The transaction is marked successful even when no row is found; a
                        // read-only transaction has nothing to roll back.
                        ChequesDao_Impl.this.__db.setTransactionSuccessful();
                        return checkModel;
                    } finally {
                        // The cursor is closed before the transaction ends, since the inner
                        // finally runs before the outer one.
                        cursor.close();
                    }
                } finally {
                    ChequesDao_Impl.this.__db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // The LiveData may re-run the query many times, so the acquired query is returned
                // to RoomSQLiteQuery's shared pool only when this callable is garbage-collected.
                acquire.release();
            }
        });
    }

    @Override // com.jalvovex.core.ui.cheques.dao.ChequesDao
    public Object deleteChequesByIds(final List<String> checkIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The IN list is built at call time because its length depends on the list; with
                // three ids the SQL becomes DELETE FROM checks WHERE Check_ID IN (?,?,?).
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM checks WHERE Check_ID IN (");
                // checkIds is dereferenced here, so a null list throws before any statement is
                // compiled.
                StringUtil.appendPlaceholders(newStringBuilder, checkIds.size());
                newStringBuilder.append(")");
                // A new statement is compiled for each call, since the placeholder count varies
                // and cannot use a shared statement.
                SupportSQLiteStatement compileStatement = ChequesDao_Impl.this.__db.compileStatement(newStringBuilder.toString());
                // SQLite placeholders are 1-based, so the first id binds at index 1 and the third
                // at index 3.
                int i = 1;
                for (String id : checkIds) {
                    // A null element binds NULL, which matches no row; duplicate ids bind twice
                    // but delete the same row once.
                    if (id == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, id);
                    }
                    i++;
                }
                ChequesDao_Impl.this.__db.beginTransaction();
                try {
                    // The whole IN delete runs as one statement inside the transaction, so either
                    // every matching row is removed or none are.
                    compileStatement.executeUpdateDelete();
                    ChequesDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChequesDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
