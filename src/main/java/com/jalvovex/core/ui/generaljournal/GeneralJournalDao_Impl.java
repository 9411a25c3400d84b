/*
 * Stores and reads journal rows in the twelve-column general_journal table through a Room
 * database, mapping each row to a GeneralJournalListModel by column name. Writes are coroutine
 * methods that hand a Callable and a Continuation to CoroutinesRoom.execute, and each Callable
 * runs its statement inside a database transaction. Reads come three ways: a paging source over
 * the whole table, a LiveData for one id that re-runs its query when the table changes, and a
 * blocking lookup for one id. The insert adapter and the two shared delete statements are built
 * once in the constructor and reused; shared statements are acquired before each use and released
 * after it. In every reader, SQL NULL in a column becomes Java null in the matching model field.
 */
package com.jalvovex.core.ui.generaljournal;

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

public final class GeneralJournalDao_Impl implements GeneralJournalDao {
  /**
   * Database that every statement, transaction and query in this class goes through; the LiveData
   * reader also uses its invalidation tracker to learn when general_journal changes.
   */
  private final RoomDatabase db;

  /**
   * Writes models as rows using INSERT OR REPLACE, so a row that clashes with an existing one on a
   * unique or primary key replaces it instead of making the insert fail.
   */
  private final EntityInsertionAdapter<GeneralJournalListModel> insertionAdapterOfGeneralJournalListModel;

  /**
   * Shared statement that empties the table; each use must acquire it and then release it so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Shared statement that deletes by generalJournal_ID; its one placeholder is rebound on every
   * acquire.
   */
  private final SharedSQLiteStatement deleteGeneralJournalStatement;

  public GeneralJournalDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfGeneralJournalListModel = new EntityInsertionAdapter<GeneralJournalListModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indices used in bind, so adding or
        // reordering a column means changing both the list and the bind indices together.
        return "INSERT OR REPLACE INTO `general_journal` (`Account_ID`,`AccountID`,`AccountName`,`Amount`,`Attachments`,`CrDrAmount`,`Date`,`DisplayAccount`,`generalJournal_ID`,`Memo`,`MemoPlainText`,`Number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralJournalListModel value) {
        if (value.getAccount_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount_ID());
        }
        if (value.getAccountID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountID());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountName());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getAmount());
        }
        if (value.getAttachments() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAttachments());
        }
        if (value.getCrDrAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getCrDrAmount());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        if (value.getDisplayAccount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayAccount());
        }
        if (value.getGeneralJournal_ID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGeneralJournal_ID());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMemo());
        }
        if (value.getMemoPlainText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMemoPlainText());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNumber());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so executing it removes every row in the table.
        final String _query = "DELETE FROM general_journal";
        return _query;
      }
    };
    this.deleteGeneralJournalStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Comparing against a bound NULL is never true in SQL, so a null id makes this delete
        // nothing.
        final String _query = "DELETE FROM general_journal WHERE generalJournal_ID = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<GeneralJournalListModel> generalJournals,
      final Continuation<? super Unit> continuation) {
    // The true argument asks CoroutinesRoom to run the Callable in a transaction context. The
    // returned Object is the suspend result that the Continuation receives once the Callable
    // finishes.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // With one transaction around the whole list, either every row is written or none is. If
        // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back. An
        // empty list inserts nothing and commits an empty transaction.
        db.beginTransaction();
        try {
          insertionAdapterOfGeneralJournalListModel.insert(generalJournals);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSingle(final GeneralJournalListModel generalJournal,
      final Continuation<? super Unit> continuation) {
    // Same transaction pattern as insertAll, applied to a single model, with the same
    // replace-on-conflict behaviour.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfGeneralJournalListModel.insert(generalJournal);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and released only after
        // it ends, in the finally block, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
          // The affected-row count is discarded, so callers cannot tell how many rows were
          // removed.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteGeneralJournal(final String generalJournalID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteGeneralJournalStatement.acquire();
        // The id is bound before the transaction opens; a null id binds NULL, which matches no
        // row.
        int _argIndex = 1;
        if (generalJournalID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, generalJournalID);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // The release follows endTransaction so the statement is never handed to another caller
          // while this transaction still uses it.
          deleteGeneralJournalStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Wraps a LimitOffsetDataSource in a DataSource.Factory and turns it into a PagingSource through
   * asPagingSourceFactory().invoke(). Each page is read with LIMIT and OFFSET over SELECT *, and
   * there is no ORDER BY, so page order is whatever SQLite returns. Naming general_journal lets
   * the source be invalidated when that table changes.
   */
  @Override
  public PagingSource<Integer, GeneralJournalListModel> getGeneralJournal() {
    final String _sql = "SELECT * FROM general_journal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, GeneralJournalListModel>() {
      @Override
      public LimitOffsetDataSource<GeneralJournalListModel> create() {
        // The true flag makes each page load run inside a transaction, so the row count and the
        // page rows are read from the same state of the table.
        return new LimitOffsetDataSource<GeneralJournalListModel>(db, _statement, true, false, "general_journal") {
          @Override
          protected List<GeneralJournalListModel> convertRows(Cursor cursor) {
            final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(cursor, "Account_ID");
            final int _cursorIndexOfAccountID_1 = CursorUtil.getColumnIndexOrThrow(cursor, "AccountID");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(cursor, "AccountName");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "Amount");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "Attachments");
            final int _cursorIndexOfCrDrAmount = CursorUtil.getColumnIndexOrThrow(cursor, "CrDrAmount");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "Date");
            final int _cursorIndexOfDisplayAccount = CursorUtil.getColumnIndexOrThrow(cursor, "DisplayAccount");
            final int _cursorIndexOfGeneralJournalID = CursorUtil.getColumnIndexOrThrow(cursor, "generalJournal_ID");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(cursor, "Memo");
            final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(cursor, "MemoPlainText");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "Number");
            // The cursor's row count is only a capacity hint; rows are added one by one as
            // moveToNext advances.
            final List<GeneralJournalListModel> _result = new ArrayList<GeneralJournalListModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GeneralJournalListModel _item;
              final String _tmpAccount_ID;
              if (cursor.isNull(_cursorIndexOfAccountID)) {
                _tmpAccount_ID = null;
              } else {
                _tmpAccount_ID = cursor.getString(_cursorIndexOfAccountID);
              }
              final String _tmpAccountID;
              if (cursor.isNull(_cursorIndexOfAccountID_1)) {
                _tmpAccountID = null;
              } else {
                _tmpAccountID = cursor.getString(_cursorIndexOfAccountID_1);
              }
              final String _tmpAccountName;
              if (cursor.isNull(_cursorIndexOfAccountName)) {
                _tmpAccountName = null;
              } else {
                _tmpAccountName = cursor.getString(_cursorIndexOfAccountName);
              }
              final Double _tmpAmount;
              if (cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                // getDouble unboxes to Double only after the isNull check, so a NULL amount stays
                // null instead of becoming 0.0.
                _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
              }
              final Integer _tmpAttachments;
              if (cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                // Attachments is read back as an Integer, the type the model constructor takes for
                // this field.
                _tmpAttachments = cursor.getInt(_cursorIndexOfAttachments);
              }
              final Double _tmpCrDrAmount;
              if (cursor.isNull(_cursorIndexOfCrDrAmount)) {
                _tmpCrDrAmount = null;
              } else {
                _tmpCrDrAmount = cursor.getDouble(_cursorIndexOfCrDrAmount);
              }
              final String _tmpDate;
              if (cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = cursor.getString(_cursorIndexOfDate);
              }
              final String _tmpDisplayAccount;
              if (cursor.isNull(_cursorIndexOfDisplayAccount)) {
                _tmpDisplayAccount = null;
              } else {
                _tmpDisplayAccount = cursor.getString(_cursorIndexOfDisplayAccount);
              }
              final String _tmpGeneralJournal_ID;
              if (cursor.isNull(_cursorIndexOfGeneralJournalID)) {
                _tmpGeneralJournal_ID = null;
              } else {
                _tmpGeneralJournal_ID = cursor.getString(_cursorIndexOfGeneralJournalID);
              }
              final String _tmpMemo;
              if (cursor.isNull(_cursorIndexOfMemo)) {
                _tmpMemo = null;
              } else {
                _tmpMemo = cursor.getString(_cursorIndexOfMemo);
              }
              final String _tmpMemoPlainText;
              if (cursor.isNull(_cursorIndexOfMemoPlainText)) {
                _tmpMemoPlainText = null;
              } else {
                _tmpMemoPlainText = cursor.getString(_cursorIndexOfMemoPlainText);
              }
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              // Constructor arguments follow the same column order as the insert, so the model
              // round-trips field for field.
              _item = new GeneralJournalListModel(_tmpAccount_ID,_tmpAccountID,_tmpAccountName,_tmpAmount,_tmpAttachments,_tmpCrDrAmount,_tmpDate,_tmpDisplayAccount,_tmpGeneralJournal_ID,_tmpMemo,_tmpMemoPlainText,_tmpNumber);
              _result.add(_item);
            }
            // A page past the end of the table yields an empty list, not null.
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public LiveData<GeneralJournalListModel> getLiveGeneralJournal(final String ids) {
    // The id is bound once here, and the same bound statement is reused each time the LiveData
    // re-queries.
    final String _sql = "SELECT * FROM general_journal WHERE generalJournal_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ids);
    }
    // The LiveData watches general_journal and re-runs the Callable whenever that table is
    // invalidated while the LiveData has observers. The true flag runs each query inside a
    // transaction.
    return db.getInvalidationTracker().createLiveData(new String[] {"general_journal"}, true, new Callable<GeneralJournalListModel>() {
      @Override
      public GeneralJournalListModel call() throws Exception {
        db.beginTransaction();
        try {
          // The query runs on the already bound statement. The false argument leaves the cursor
          // uncopied, and the null means no cancellation signal is passed.
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_ID");
            final int _cursorIndexOfAccountID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountID");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountName");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Amount");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
            final int _cursorIndexOfCrDrAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDrAmount");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
            final int _cursorIndexOfDisplayAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayAccount");
            final int _cursorIndexOfGeneralJournalID = CursorUtil.getColumnIndexOrThrow(_cursor, "generalJournal_ID");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "Memo");
            final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "MemoPlainText");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
            final GeneralJournalListModel _result;
            // Only the first matching row is read. When no row has this id, including when the id
            // is null, the LiveData emits null.
            if(_cursor.moveToFirst()) {
              final String _tmpAccount_ID;
              if (_cursor.isNull(_cursorIndexOfAccountID)) {
                _tmpAccount_ID = null;
              } else {
                _tmpAccount_ID = _cursor.getString(_cursorIndexOfAccountID);
              }
              final String _tmpAccountID;
              if (_cursor.isNull(_cursorIndexOfAccountID_1)) {
                _tmpAccountID = null;
              } else {
                _tmpAccountID = _cursor.getString(_cursorIndexOfAccountID_1);
              }
              final String _tmpAccountName;
              if (_cursor.isNull(_cursorIndexOfAccountName)) {
                _tmpAccountName = null;
              } else {
                _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
              }
              final Double _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              }
              final Integer _tmpAttachments;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmpAttachments = null;
              } else {
                _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
              }
              final Double _tmpCrDrAmount;
              if (_cursor.isNull(_cursorIndexOfCrDrAmount)) {
                _tmpCrDrAmount = null;
              } else {
                _tmpCrDrAmount = _cursor.getDouble(_cursorIndexOfCrDrAmount);
              }
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              final String _tmpDisplayAccount;
              if (_cursor.isNull(_cursorIndexOfDisplayAccount)) {
                _tmpDisplayAccount = null;
              } else {
                _tmpDisplayAccount = _cursor.getString(_cursorIndexOfDisplayAccount);
              }
              final String _tmpGeneralJournal_ID;
              if (_cursor.isNull(_cursorIndexOfGeneralJournalID)) {
                _tmpGeneralJournal_ID = null;
              } else {
                _tmpGeneralJournal_ID = _cursor.getString(_cursorIndexOfGeneralJournalID);
              }
              final String _tmpMemo;
              if (_cursor.isNull(_cursorIndexOfMemo)) {
                _tmpMemo = null;
              } else {
                _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
              }
              final String _tmpMemoPlainText;
              if (_cursor.isNull(_cursorIndexOfMemoPlainText)) {
                _tmpMemoPlainText = null;
              } else {
                _tmpMemoPlainText = _cursor.getString(_cursorIndexOfMemoPlainText);
              }
              final String _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              }
              _result = new GeneralJournalListModel(_tmpAccount_ID,_tmpAccountID,_tmpAccountName,_tmpAmount,_tmpAttachments,_tmpCrDrAmount,_tmpDate,_tmpDisplayAccount,_tmpGeneralJournal_ID,_tmpMemo,_tmpMemoPlainText,_tmpNumber);
            } else {
              _result = null;
            }
            // Marked successful whether or not a row was found, because a read-only transaction
            // has nothing to roll back.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed here, but the statement stays open because later re-queries
            // still need it.
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      // The statement is released only when the Callable is garbage collected, because the
      // LiveData may re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the caller's thread and blocks until the lookup finishes. It returns the first row
   * with this id, or null when there is none or the id is null.
   */
  @Override
  public GeneralJournalListModel getGeneralJournal(final String generalJournalID) {
    final String _sql = "SELECT * FROM general_journal WHERE generalJournal_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (generalJournalID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, generalJournalID);
    }
    // Fails when called from inside a suspending Room transaction, because this method queries
    // directly on the calling thread.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "Account_ID");
        final int _cursorIndexOfAccountID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountID");
        final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountName");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Amount");
        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
        final int _cursorIndexOfCrDrAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "CrDrAmount");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
        final int _cursorIndexOfDisplayAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayAccount");
        final int _cursorIndexOfGeneralJournalID = CursorUtil.getColumnIndexOrThrow(_cursor, "generalJournal_ID");
        final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "Memo");
        final int _cursorIndexOfMemoPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "MemoPlainText");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
        final GeneralJournalListModel _result;
        // A missing row leaves _result null, and that null is the method's return value.
        if(_cursor.moveToFirst()) {
          final String _tmpAccount_ID;
          if (_cursor.isNull(_cursorIndexOfAccountID)) {
            _tmpAccount_ID = null;
          } else {
            _tmpAccount_ID = _cursor.getString(_cursorIndexOfAccountID);
          }
          final String _tmpAccountID;
          if (_cursor.isNull(_cursorIndexOfAccountID_1)) {
            _tmpAccountID = null;
          } else {
            _tmpAccountID = _cursor.getString(_cursorIndexOfAccountID_1);
          }
          final String _tmpAccountName;
          if (_cursor.isNull(_cursorIndexOfAccountName)) {
            _tmpAccountName = null;
          } else {
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
          }
          final Double _tmpAmount;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          }
          final Integer _tmpAttachments;
          if (_cursor.isNull(_cursorIndexOfAttachments)) {
            _tmpAttachments = null;
          } else {
            _tmpAttachments = _cursor.getInt(_cursorIndexOfAttachments);
          }
          final Double _tmpCrDrAmount;
          if (_cursor.isNull(_cursorIndexOfCrDrAmount)) {
            _tmpCrDrAmount = null;
          } else {
            _tmpCrDrAmount = _cursor.getDouble(_cursorIndexOfCrDrAmount);
          }
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final String _tmpDisplayAccount;
          if (_cursor.isNull(_cursorIndexOfDisplayAccount)) {
            _tmpDisplayAccount = null;
          } else {
            _tmpDisplayAccount = _cursor.getString(_cursorIndexOfDisplayAccount);
          }
          final String _tmpGeneralJournal_ID;
          if (_cursor.isNull(_cursorIndexOfGeneralJournalID)) {
            _tmpGeneralJournal_ID = null;
          } else {
            _tmpGeneralJournal_ID = _cursor.getString(_cursorIndexOfGeneralJournalID);
          }
          final String _tmpMemo;
          if (_cursor.isNull(_cursorIndexOfMemo)) {
            _tmpMemo = null;
          } else {
            _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
          }
          final String _tmpMemoPlainText;
          if (_cursor.isNull(_cursorIndexOfMemoPlainText)) {
            _tmpMemoPlainText = null;
          } else {
            _tmpMemoPlainText = _cursor.getString(_cursorIndexOfMemoPlainText);
          }
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          _result = new GeneralJournalListModel(_tmpAccount_ID,_tmpAccountID,_tmpAccountName,_tmpAmount,_tmpAttachments,_tmpCrDrAmount,_tmpDate,_tmpDisplayAccount,_tmpGeneralJournal_ID,_tmpMemo,_tmpMemoPlainText,_tmpNumber);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // This statement was acquired for this call only, so it is released together with the
        // cursor in the inner finally block.
        _statement.release();
      }
    } finally {
      // Closing the transaction in the outer finally ends it even when opening the cursor or
      // reading a column throws.
      db.endTransaction();
    }
  }

  /**
   * Deletes every row whose generalJournal_ID appears in the list. The SQL is built on each call
   * because the number of placeholders depends on the list size.
   */
  @Override
  public Object deleteGeneralJournalsByIds(final List<String> ids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list gets one placeholder per id. For three ids the SQL becomes DELETE FROM
        // general_journal WHERE generalJournal_ID IN (?,?,?), and the ids are bound at indices 1,
        // 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM general_journal WHERE generalJournal_ID IN (");
        // The placeholder count comes from size() here, and the loop binds as many values as the
        // list yields, so the list must not change between these two steps.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled directly rather than shared, since its text varies with the
        // list size, so there is nothing to release afterwards.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // A null element binds NULL, which matches no row, so it removes nothing while the other
          // ids are still deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction opens; only executeUpdateDelete runs inside it,
        // and a throw there rolls the delete back.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because every column maps straight to String, Double or Integer, so no
   * type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
