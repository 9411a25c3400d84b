/*
 * Stores and reads `CreditCardCompatModel` rows in the `credit_cards` table through Room, mapping
 * each of the fifteen model properties to the column of the same name. Inserts and deletes are
 * suspend functions that go through `CoroutinesRoom` and run inside a database transaction. Reads
 * come in three forms: a paged source over the whole table, a `LiveData` that re-queries one row
 * whenever the table changes, and a blocking lookup of one row. All three read paths use the same
 * row mapping: columns are found by name, SQL NULL becomes a Java null, and the `CloudFeedLinked`
 * integer becomes a `Boolean`. The constructor builds the insert adapter and the two reusable
 * delete statements once, and every write path follows the same order: acquire or bind the
 * statement, begin a transaction, execute, mark it successful, end it, then release the statement.
 */
package com.jalvovex.core.ui.creditcards;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements `CreditCardDao` on top of the single `RoomDatabase` passed to the constructor; every
 * query, statement and transaction below runs on that one instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CreditCardDao_Impl implements CreditCardDao {
  // Database that owns every statement below; `beginTransaction` and `endTransaction` on it
  // bracket each read and write.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by `insertAll` and `insertSingle`, so both insert
  // paths write the same column list with the same binding rules.
  private final EntityInsertionAdapter<CreditCardCompatModel> __insertionAdapterOfCreditCardCompatModel;

  // Reusable compiled statement: `acquire` hands out the cached statement when it is free, and
  // `release` must be called afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Same reuse rule as the delete-all statement, but with one `?` parameter that must be bound
  // after each `acquire`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCC;

  public CreditCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreditCardCompatModel = new EntityInsertionAdapter<CreditCardCompatModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key is overwritten instead of making the
        // insert fail. The fifteen `?` placeholders are positional: 1 is Account_ID and so on, up
        // to 15 for Type. If this column list changes, the indexes in `bind` must be renumbered to
        // match.
        return "INSERT OR REPLACE INTO `credit_cards` (`Account_ID`,`Amount`,`Attachments`,`BillPayment_ID`,`CloudFeedLinked`,`DisplayAccount`,`Memo`,`MemoPlainText`,`MyState`,`Number`,`PaymentDate`,`PurchaseFrom_ID`,`PurchaseFromID`,`transaction_ID`,`Type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditCardCompatModel value) {
        if (value.getAccount_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount_ID());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(2);
        } else {
          // The `Double` is unboxed only after the null check and stored as a REAL value.
          stmt.bindDouble(2, value.getAmount());
        }
        if (value.getAttachments() == null) {
          stmt.bindNull(3);
        } else {
          // The `Integer` is widened to `long` because SQLite statements bind integers only as
          // 64-bit values.
          stmt.bindLong(3, value.getAttachments());
        }
        if (value.getBillPayment_ID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBillPayment_ID());
        }
        // SQLite has no boolean type, so the flag goes through `_tmp`: true becomes 1, false
        // becomes 0, and null stays null and is bound as NULL.
        final Integer _tmp;
        if (value.getCloudFeedLinked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getCloudFeedLinked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getDisplayAccount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayAccount());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMemo());
        }
        if (value.getMemoPlainText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMemoPlainText());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMyState());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNumber());
        }
        if (value.getPaymentDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaymentDate());
        }
        if (value.getPurchaseFrom_ID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPurchaseFrom_ID());
        }
        if (value.getPurchaseFromID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPurchaseFromID());
        }
        if (value.getTransaction_ID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTransaction_ID());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getType());
        }
      }
    };
    // Takes no parameters and removes every row in the table when executed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM credit_cards";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null transaction ID bound here makes the comparison `= NULL`, which is never true in
        // SQL, so no row is deleted.
        final String _query = "DELETE FROM credit_cards WHERE transaction_ID = ?";
        return _query;
      }
    };
  }

  // Suspends the caller while Room runs the callable on its transaction executor. The whole list
  // is written in one transaction, so either every row lands or none does: if any insert throws,
  // `setTransactionSuccessful` is skipped and `endTransaction` rolls everything back.
  @Override
  public Object insertAll(final List<CreditCardCompatModel> creditCards,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rows are inserted in list order. If two elements share a key, the later one replaces
          // the earlier one through OR REPLACE.
          __insertionAdapterOfCreditCardCompatModel.insert(creditCards);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transactional path as `insertAll`, for a single model.
  @Override
  public Object insertSingle(final CreditCardCompatModel creditCards,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCreditCardCompatModel.insert(creditCards);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends until every row of `credit_cards` is deleted inside a transaction.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and is released in the `finally`
        // block, so it goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after `endTransaction` so the shared statement is never handed to
          // another caller while this transaction is still open.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspends until every row whose `transaction_ID` equals the argument is deleted. Zero matching
  // rows is not an error.
  @Override
  public Object deleteCC(final String transactionID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound on the shared statement before the transaction opens. The statement
        // is released afterwards, so the binding does not leak into the next `acquire`.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCC.acquire();
        int _argIndex = 1;
        if (transactionID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, transactionID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCC.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a new `PagingSource` over every row of the table on each call. The query has no ORDER
  // BY, so rows come back in whatever order SQLite yields them.
  @Override
  public PagingSource<Integer, CreditCardCompatModel> getCreditCards() {
    final String _sql = "SELECT * FROM credit_cards";
    // Zero bind arguments. This one query object is captured by every data source the factory
    // below creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CreditCardCompatModel>() {
      @Override
      public LimitOffsetDataSource<CreditCardCompatModel> create() {
        // The arguments are the database, the query, `true` to run each page load inside a
        // transaction, `false` for the observer flag, and the table name. A write to
        // `credit_cards` invalidates the source, and the pager then creates a fresh one.
        return new LimitOffsetDataSource<CreditCardCompatModel>(__db, _statement, true, false, "credit_cards") {
          @Override
          protected List<CreditCardCompatModel> convertRows(Cursor cursor) {
            // Columns are looked up by name, so the order of columns in `SELECT *` does not
            // matter. `getColumnIndexOrThrow` fails at once if a column is missing from the table.
            final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(cursor, "Account_ID");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "Amount");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "Attachments");
            final int _cursorIndexOfBillPaymentID = CursorUtil.getColumnIndexOrThrow(cursor, "BillPayment_ID");
            final int _cursorIndexOfCloudFeedLinked = CursorUtil.getColumnIndexOrThrow(cursor, "CloudFeedLinked");
            final int _cursorIndexOfDisplayAccount = CursorUtil.getColumnIndexOrThrow(cursor, "DisplayAccount");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(cursor, "Memo");
            final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(cursor, "MemoPlainText");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "MyState");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "Number");
            final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(cursor, "PaymentDate");
            final int _cursorIndexOfPurchaseFromID = CursorUtil.getColumnIndexOrThrow(cursor, "PurchaseFrom_ID");
            // `PurchaseFrom_ID` and `PurchaseFromID` are two separate columns. The `_1` suffix
            // only keeps their index variables apart, and swapping them would cross the two
            // fields.
            final int _cursorIndexOfPurchaseFromID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "PurchaseFromID");
            final int _cursorIndexOfTransactionID = CursorUtil.getColumnIndexOrThrow(cursor, "transaction_ID");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            // The list is presized to the page's row count; a page with no rows yields an empty
            // list.
            final List<CreditCardCompatModel> _result = new ArrayList<CreditCardCompatModel>(cursor.getCount());
            // The cursor starts before the first row, so `moveToNext` visits every row of the page
            // exactly once.
            while (cursor.moveToNext()) {
              final CreditCardCompatModel _item;
              _item = new CreditCardCompatModel();
              final String _tmpAccount_ID;
              if (cursor.isNull(_cursorIndexOfAccountID)) {
                _tmpAccount_ID = null;
              } else {
                _tmpAccount_ID = cursor.getString(_cursorIndexOfAccountID);
              }
              _item.setAccount_ID(_tmpAccount_ID);
              final Double _tmpAmount;
              if (cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
              }
              _item.setAmount(_tmpAmount);
              final Integer _tmpAttachments;
              if (cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                _tmpAttachments = cursor.getInt(_cursorIndexOfAttachments);
              }
              _item.setAttachments(_tmpAttachments);
              final String _tmpBillPayment_ID;
              if (cursor.isNull(_cursorIndexOfBillPaymentID)) {
                _tmpBillPayment_ID = null;
              } else {
                _tmpBillPayment_ID = cursor.getString(_cursorIndexOfBillPaymentID);
              }
              _item.setBillPayment_ID(_tmpBillPayment_ID);
              final Boolean _tmpCloudFeedLinked;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfCloudFeedLinked)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfCloudFeedLinked);
              }
              if (_tmp == null) {
                _tmpCloudFeedLinked = null;
              } else {
                // Any nonzero stored value reads back as true: 1 gives true, 0 gives false, 2 also
                // gives true, and NULL gives null.
                _tmpCloudFeedLinked = _tmp != 0;
              }
              _item.setCloudFeedLinked(_tmpCloudFeedLinked);
              final String _tmpDisplayAccount;
              if (cursor.isNull(_cursorIndexOfDisplayAccount)) {
                _tmpDisplayAccount = null;
              } else {
                _tmpDisplayAccount = cursor.getString(_cursorIndexOfDisplayAccount);
              }
              _item.setDisplayAccount(_tmpDisplayAccount);
              final String _tmpMemo;
              if (cursor.isNull(_cursorIndexOfMemo)) {
                _tmpMemo = null;
              } else {
                _tmpMemo = cursor.getString(_cursorIndexOfMemo);
              }
              _item.setMemo(_tmpMemo);
              final String _tmpMemoPlainText;
              if (cursor.isNull(_cursorIndexOfMemoPlainText)) {
                _tmpMemoPlainText = null;
              } else {
                _tmpMemoPlainText = cursor.getString(_cursorIndexOfMemoPlainText);
              }
              _item.setMemoPlainText(_tmpMemoPlainText);
              final Integer _tmpMyState;
              if (cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = cursor.getInt(_cursorIndexOfMyState);
              }
              _item.setMyState(_tmpMyState);
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _item.setNumber(_tmpNumber);
              final String _tmpPaymentDate;
              if (cursor.isNull(_cursorIndexOfPaymentDate)) {
                _tmpPaymentDate = null;
              } else {
                _tmpPaymentDate = cursor.getString(_cursorIndexOfPaymentDate);
              }
              _item.setPaymentDate(_tmpPaymentDate);
              final String _tmpPurchaseFrom_ID;
              if (cursor.isNull(_cursorIndexOfPurchaseFromID)) {
                _tmpPurchaseFrom_ID = null;
              } else {
                _tmpPurchaseFrom_ID = cursor.getString(_cursorIndexOfPurchaseFromID);
              }
              _item.setPurchaseFrom_ID(_tmpPurchaseFrom_ID);
              final String _tmpPurchaseFromID;
              if (cursor.isNull(_cursorIndexOfPurchaseFromID_1)) {
                _tmpPurchaseFromID = null;
              } else {
                _tmpPurchaseFromID = cursor.getString(_cursorIndexOfPurchaseFromID_1);
              }
              _item.setPurchaseFromID(_tmpPurchaseFromID);
              final String _tmpTransaction_ID;
              if (cursor.isNull(_cursorIndexOfTransactionID)) {
                _tmpTransaction_ID = null;
              } else {
                _tmpTransaction_ID = cursor.getString(_cursorIndexOfTransactionID);
              }
              _item.setTransaction_ID(_tmpTransaction_ID);
              final Integer _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getInt(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Emits the first row whose `transaction_ID` matches, or null when none does. The `LiveData`
  // re-runs the query each time `credit_cards` is invalidated while it has active observers.
  @Override
  public LiveData<CreditCardCompatModel> getLiveCC(final String ids) {
    final String _sql = "SELECT * FROM credit_cards WHERE transaction_ID = ?";
    // One bind argument, bound once here. Every later re-query reuses the same bound statement, so
    // the ID an observer watches cannot change afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ID compares as `= NULL`, which matches no row, so the `LiveData` emits only null.
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ids);
    }
    // The table array lists the tables whose changes trigger a re-query, and `true` asks the
    // tracker to run the query in a transaction. The callable runs on Room's query executor, not
    // on the observer's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"credit_cards"}, true, new Callable<CreditCardCompatModel>() {
      @Override
      public CreditCardCompatModel call() throws Exception {
        __db.beginTransaction();
        try {
          // The `false` argument means the cursor is not a cancellable query. The cursor is closed
          // in the inner `finally` even if a column lookup throws.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_ID");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Amount");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
            final int _cursorIndexOfBillPaymentID = CursorUtil.getColumnIndexOrThrow(_cursor, "BillPayment_ID");
            final int _cursorIndexOfCloudFeedLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "CloudFeedLinked");
            final int _cursorIndexOfDisplayAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayAccount");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "Memo");
            final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "MemoPlainText");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
            final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentDate");
            final int _cursorIndexOfPurchaseFromID = CursorUtil.getColumnIndexOrThrow(_cursor, "PurchaseFrom_ID");
            final int _cursorIndexOfPurchaseFromID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "PurchaseFromID");
            final int _cursorIndexOfTransactionID = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_ID");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final CreditCardCompatModel _result;
            // Only the first row the cursor yields is mapped. If several rows share the ID, the
            // others are ignored, and if none exist the result is null.
            if (_cursor.moveToFirst()) {
              _result = new CreditCardCompatModel();
              final String _tmpAccount_ID;
              if (_cursor.isNull(_cursorIndexOfAccountID)) {
                _tmpAccount_ID = null;
              } else {
                _tmpAccount_ID = _cursor.getString(_cursorIndexOfAccountID);
              }
              _result.setAccount_ID(_tmpAccount_ID);
              final Double _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              }
              _result.setAmount(_tmpAmount);
              final Integer _tmpAttachments;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
              }
              _result.setAttachments(_tmpAttachments);
              final String _tmpBillPayment_ID;
              if (_cursor.isNull(_cursorIndexOfBillPaymentID)) {
                _tmpBillPayment_ID = null;
              } else {
                _tmpBillPayment_ID = _cursor.getString(_cursorIndexOfBillPaymentID);
              }
              _result.setBillPayment_ID(_tmpBillPayment_ID);
              final Boolean _tmpCloudFeedLinked;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfCloudFeedLinked)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfCloudFeedLinked);
              }
              if (_tmp == null) {
                _tmpCloudFeedLinked = null;
              } else {
                // Same 0/1 to Boolean rule as in the paged mapping: nonzero gives true and NULL
                // gives null.
                _tmpCloudFeedLinked = _tmp != 0;
              }
              _result.setCloudFeedLinked(_tmpCloudFeedLinked);
              final String _tmpDisplayAccount;
              if (_cursor.isNull(_cursorIndexOfDisplayAccount)) {
                _tmpDisplayAccount = null;
              } else {
                _tmpDisplayAccount = _cursor.getString(_cursorIndexOfDisplayAccount);
              }
              _result.setDisplayAccount(_tmpDisplayAccount);
              final String _tmpMemo;
              if (_cursor.isNull(_cursorIndexOfMemo)) {
                _tmpMemo = null;
              } else {
                _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
              }
              _result.setMemo(_tmpMemo);
              final String _tmpMemoPlainText;
              if (_cursor.isNull(_cursorIndexOfMemoPlainText)) {
                _tmpMemoPlainText = null;
              } else {
                _tmpMemoPlainText = _cursor.getString(_cursorIndexOfMemoPlainText);
              }
              _result.setMemoPlainText(_tmpMemoPlainText);
              final Integer _tmpMyState;
              if (_cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
              }
              _result.setMyState(_tmpMyState);
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              _result.setNumber(_tmpNumber);
              final String _tmpPaymentDate;
              if (_cursor.isNull(_cursorIndexOfPaymentDate)) {
                _tmpPaymentDate = null;
              } else {
                _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
              }
              _result.setPaymentDate(_tmpPaymentDate);
              final String _tmpPurchaseFrom_ID;
              if (_cursor.isNull(_cursorIndexOfPurchaseFromID)) {
                _tmpPurchaseFrom_ID = null;
              } else {
                _tmpPurchaseFrom_ID = _cursor.getString(_cursorIndexOfPurchaseFromID);
              }
              _result.setPurchaseFrom_ID(_tmpPurchaseFrom_ID);
              final String _tmpPurchaseFromID;
              if (_cursor.isNull(_cursorIndexOfPurchaseFromID_1)) {
                _tmpPurchaseFromID = null;
              } else {
                _tmpPurchaseFromID = _cursor.getString(_cursorIndexOfPurchaseFromID_1);
              }
              _result.setPurchaseFromID(_tmpPurchaseFromID);
              final String _tmpTransaction_ID;
              if (_cursor.isNull(_cursorIndexOfTransactionID)) {
                _tmpTransaction_ID = null;
              } else {
                _tmpTransaction_ID = _cursor.getString(_cursorIndexOfTransactionID);
              }
              _result.setTransaction_ID(_tmpTransaction_ID);
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              _result.setType(_tmpType);
            } else {
              _result = null;
            }
            // Marked successful even when no row was found; the transaction only reads, so
            // committing changes no data.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query must stay bound for as long as the `LiveData` can re-query, so it goes
      // back to the pool only when this callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of `getLiveCC`: it runs the same query and row mapping once on the calling
  // thread and returns the first matching model or null. A null ID matches no row, so it returns
  // null.
  @Override
  public CreditCardCompatModel getCC(final String transactionID) {
    final String _sql = "SELECT * FROM credit_cards WHERE transaction_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (transactionID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionID);
    }
    // Throws if the current thread is inside one of this database's suspending transactions, where
    // a blocking query here could not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The read is wrapped in a transaction so that the column lookups and the row reads see one
      // consistent state of the table.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_ID");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Amount");
        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
        final int _cursorIndexOfBillPaymentID = CursorUtil.getColumnIndexOrThrow(_cursor, "BillPayment_ID");
        final int _cursorIndexOfCloudFeedLinked = CursorUtil.getColumnIndexOrThrow(_cursor, "CloudFeedLinked");
        final int _cursorIndexOfDisplayAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayAccount");
        final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "Memo");
        final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "MemoPlainText");
        final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "MyState");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
        final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentDate");
        final int _cursorIndexOfPurchaseFromID = CursorUtil.getColumnIndexOrThrow(_cursor, "PurchaseFrom_ID");
        final int _cursorIndexOfPurchaseFromID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "PurchaseFromID");
        final int _cursorIndexOfTransactionID = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_ID");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
        final CreditCardCompatModel _result;
        // If the cursor is empty, `moveToFirst` returns false and the method returns null rather
        // than an empty model.
        if (_cursor.moveToFirst()) {
          _result = new CreditCardCompatModel();
          final String _tmpAccount_ID;
          if (_cursor.isNull(_cursorIndexOfAccountID)) {
            _tmpAccount_ID = null;
          } else {
            _tmpAccount_ID = _cursor.getString(_cursorIndexOfAccountID);
          }
          _result.setAccount_ID(_tmpAccount_ID);
          final Double _tmpAmount;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          }
          _result.setAmount(_tmpAmount);
          final Integer _tmpAttachments;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpAttachments = null;
          } else {
            _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
          }
          _result.setAttachments(_tmpAttachments);
          final String _tmpBillPayment_ID;
          if (_cursor.isNull(_cursorIndexOfBillPaymentID)) {
            _tmpBillPayment_ID = null;
          } else {
            _tmpBillPayment_ID = _cursor.getString(_cursorIndexOfBillPaymentID);
          }
          _result.setBillPayment_ID(_tmpBillPayment_ID);
          final Boolean _tmpCloudFeedLinked;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfCloudFeedLinked)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfCloudFeedLinked);
          }
          if (_tmp == null) {
            _tmpCloudFeedLinked = null;
          } else {
            _tmpCloudFeedLinked = _tmp != 0;
          }
          _result.setCloudFeedLinked(_tmpCloudFeedLinked);
          final String _tmpDisplayAccount;
          if (_cursor.isNull(_cursorIndexOfDisplayAccount)) {
            _tmpDisplayAccount = null;
          } else {
            _tmpDisplayAccount = _cursor.getString(_cursorIndexOfDisplayAccount);
          }
          _result.setDisplayAccount(_tmpDisplayAccount);
          final String _tmpMemo;
          if (_cursor.isNull(_cursorIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
          }
          _result.setMemo(_tmpMemo);
          final String _tmpMemoPlainText;
          if (_cursor.isNull(_cursorIndexOfMemoPlainText)) {
            _tmpMemoPlainText = null;
          } else {
            _tmpMemoPlainText = _cursor.getString(_cursorIndexOfMemoPlainText);
          }
          _result.setMemoPlainText(_tmpMemoPlainText);
          final Integer _tmpMyState;
          if (_cursor.isNull(_cursorIndexOfMyState)) {
            _tmpMyState = null;
          } else {
            _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
          }
          _result.setMyState(_tmpMyState);
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          _result.setNumber(_tmpNumber);
          final String _tmpPaymentDate;
          if (_cursor.isNull(_cursorIndexOfPaymentDate)) {
            _tmpPaymentDate = null;
          } else {
            _tmpPaymentDate = _cursor.getString(_cursorIndexOfPaymentDate);
          }
          _result.setPaymentDate(_tmpPaymentDate);
          final String _tmpPurchaseFrom_ID;
          if (_cursor.isNull(_cursorIndexOfPurchaseFromID)) {
            _tmpPurchaseFrom_ID = null;
          } else {
            _tmpPurchaseFrom_ID = _cursor.getString(_cursorIndexOfPurchaseFromID);
          }
          _result.setPurchaseFrom_ID(_tmpPurchaseFrom_ID);
          final String _tmpPurchaseFromID;
          if (_cursor.isNull(_cursorIndexOfPurchaseFromID_1)) {
            _tmpPurchaseFromID = null;
          } else {
            _tmpPurchaseFromID = _cursor.getString(_cursorIndexOfPurchaseFromID_1);
          }
          _result.setPurchaseFromID(_tmpPurchaseFromID);
          final String _tmpTransaction_ID;
          if (_cursor.isNull(_cursorIndexOfTransactionID)) {
            _tmpTransaction_ID = null;
          } else {
            _tmpTransaction_ID = _cursor.getString(_cursorIndexOfTransactionID);
          }
          _result.setTransaction_ID(_tmpTransaction_ID);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _result.setType(_tmpType);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled query goes back to the pool right after the cursor closes, and this runs even
        // when mapping throws. The statement must not be used after this line.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Suspends until every row whose `transaction_ID` is in the list is deleted, all in one
  // transaction.
  @Override
  public Object deleteCCByIds(final List<String> ids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built fresh on each call because the number of placeholders depends on the
        // list size, so a single shared statement cannot be reused.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM credit_cards WHERE transaction_ID IN (");
        // The list must not be null: `size()` would throw before any SQL runs.
        final int _inputSize = ids.size();
        // One `?` is written per element, so three IDs produce `IN (?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled for this call only, because the placeholder count makes its
        // SQL text vary.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are bound in the list's iteration order, starting at index 1. A null
        // element is bound as NULL and so matches no row, and a duplicate ID simply matches the
        // same rows again.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Executed inside the transaction opened just before, so if the delete throws nothing is
          // removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list: every model property binds straight to a SQLite type, with the Boolean
  // handled inline as 0/1, so no type converters are needed.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
