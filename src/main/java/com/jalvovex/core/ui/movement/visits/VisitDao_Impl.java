/*
 * Stores visit records in one SQLite table through Room and reads them back as VisitModel objects
 * with eighteen columns, matched by fencId. Writes run on the shared __db handle inside a
 * transaction that commits only when no exception is thrown. Whole-row inserts, updates and
 * deletes go through entity adapters; single-column updates use shared prepared statements, which
 * are acquired, bound, run and released on each call. Reads bind arguments into a pooled
 * RoomSQLiteQuery, walk a Cursor and build one VisitModel per row. Two of the reads return
 * LiveData, which runs its query again whenever the VISITS table is invalidated. Every field is
 * set in the constructor, so no method can run before it.
 */
package com.jalvovex.core.ui.movement.visits;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements VisitDao over one RoomDatabase, and every statement targets a single table. The SQL
 * names that table both as `Visits` and as VISITS, and SQLite resolves both to the same table
 * because table names are case-insensitive. The column list and its bind order appear in the
 * insert SQL, the update SQL, both bind methods and every read. Adding or renaming a VisitModel
 * field therefore means changing all of them together, or indexes will point at the wrong columns.
 */
@SuppressWarnings({"unchecked","deprecation"})
public final class VisitDao_Impl implements VisitDao {
  // The one database handle that every adapter, shared statement and query in this class uses.
  // Each write begins and ends its transaction on this handle.
  private final RoomDatabase __db;

  // Writes a whole VisitModel as a new row, binding all eighteen fields in column order. Because
  // the SQL uses OR ABORT, a constraint conflict stops the statement with an exception instead of
  // replacing the existing row.
  private final EntityInsertionAdapter<VisitModel> __insertionAdapterOfVisitModel;

  // Removes rows whose fencId equals the model's fencId. No other field of the model is used.
  private final EntityDeletionOrUpdateAdapter<VisitModel> __deletionAdapterOfVisitModel;

  // Overwrites all eighteen columns of the row whose fencId matches, binding fencId twice: once as
  // a value and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<VisitModel> __updateAdapterOfVisitModel;

  // Reusable statement that forces isVisitYet to 0 for a single fencId. The value 0 is written
  // into the SQL itself, so only the id is bound.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Reusable statement that sets departureDatetime for one fencId. The new value takes placeholder
  // 1 and the id takes placeholder 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDepartureDt;

  // Reusable statement that sets only detailedAddress for one fencId, leaving every other column
  // of the row unchanged.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDetailedAddress;

  // Reusable statement that sets only shortAddress for one fencId, with the same bind layout as
  // the other single-column updates.
  private final SharedSQLiteStatement __preparedStmtOfUpdateShortAddress;

  // Builds every adapter and shared statement against the given database so that later calls only
  // bind and execute them. Nothing runs against the database here; the SQL text is returned only
  // when a statement is first compiled.
  public VisitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL and the per-row binding, and Room runs the statement
    // once for each entity passed to insert.
    this.__insertionAdapterOfVisitModel = new EntityInsertionAdapter<VisitModel>(__db) {
      @Override
      public String createQuery() {
        // The eighteen placeholders are filled by bind below in this column order, so index n in
        // bind must match the n-th column named here.
        return "INSERT OR ABORT INTO `Visits` (`fencId`,`detailedAddress`,`shortAddress`,`city`,`landmark`,`zipcode`,`arrivalDatetime`,`departureDatetime`,`isVisitYet`,`defaultItem_Id`,`defaultItemId`,`defaultProject_Id`,`defaultProjectId`,`locationType`,`latitude`,`longitude`,`state`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitModel value) {
        // Every nullable getter is checked first so that a Java null is stored as SQL NULL instead
        // of being passed to bindString. Each later field repeats this pattern with its own index.
        if (value.getFencId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFencId());
        }
        if (value.getDetailedAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDetailedAddress());
        }
        if (value.getShortAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCity());
        }
        if (value.getLandmark() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLandmark());
        }
        if (value.getZipcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZipcode());
        }
        if (value.getArrivalDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArrivalDatetime());
        }
        if (value.getDepartureDatetime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartureDatetime());
        }
        // isVisitYet is an Integer, bound as a 64-bit integer through bindLong. A null value is
        // stored as NULL, which is distinct from 0.
        if (value.isVisitYet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.isVisitYet());
        }
        if (value.getDefaultItem_Id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultItem_Id());
        }
        if (value.getDefaultItemId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDefaultItemId());
        }
        if (value.getDefaultProject_Id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDefaultProject_Id());
        }
        if (value.getDefaultProjectId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefaultProjectId());
        }
        // locationType is also stored as an integer. The LiveData queries below filter on the
        // value 4 in this column.
        if (value.getLocationType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLocationType());
        }
        // Latitude and longitude are bound as strings, so the column holds text rather than a
        // numeric type, and any comparison on it is textual.
        if (value.getLatitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLongitude());
        }
        if (value.getState() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountry());
        }
      }
    };
    // The delete adapter binds only the key. Room's handle runs the statement once per entity and
    // returns the number of rows removed.
    this.__deletionAdapterOfVisitModel = new EntityDeletionOrUpdateAdapter<VisitModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Visits` WHERE `fencId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitModel value) {
        // With a null fencId the WHERE clause becomes fencId = NULL, which SQL never evaluates as
        // true. Deleting such a model therefore removes no row and raises no error.
        if (value.getFencId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFencId());
        }
      }
    };
    // The update adapter matches by the current fencId and also writes fencId back. Because both
    // values come from the same getter, the key itself never changes through this path.
    this.__updateAdapterOfVisitModel = new EntityDeletionOrUpdateAdapter<VisitModel>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 18 carry the new column values and placeholder 19 is the WHERE key.
        // The bind method must fill all nineteen in that order.
        return "UPDATE OR ABORT `Visits` SET `fencId` = ?,`detailedAddress` = ?,`shortAddress` = ?,`city` = ?,`landmark` = ?,`zipcode` = ?,`arrivalDatetime` = ?,`departureDatetime` = ?,`isVisitYet` = ?,`defaultItem_Id` = ?,`defaultItemId` = ?,`defaultProject_Id` = ?,`defaultProjectId` = ?,`locationType` = ?,`latitude` = ?,`longitude` = ?,`state` = ?,`country` = ? WHERE `fencId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitModel value) {
        // Placeholders 1 to 18 mirror the insert adapter's binding exactly. Only the final key
        // bind differs.
        if (value.getFencId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFencId());
        }
        if (value.getDetailedAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDetailedAddress());
        }
        if (value.getShortAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCity());
        }
        if (value.getLandmark() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLandmark());
        }
        if (value.getZipcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZipcode());
        }
        if (value.getArrivalDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArrivalDatetime());
        }
        if (value.getDepartureDatetime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartureDatetime());
        }
        if (value.isVisitYet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.isVisitYet());
        }
        if (value.getDefaultItem_Id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultItem_Id());
        }
        if (value.getDefaultItemId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDefaultItemId());
        }
        if (value.getDefaultProject_Id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDefaultProject_Id());
        }
        if (value.getDefaultProjectId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefaultProjectId());
        }
        if (value.getLocationType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLocationType());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLongitude());
        }
        if (value.getState() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountry());
        }
        // Placeholder 19 is the WHERE key. If fencId is null, no row can match, so handle counts
        // zero updated rows for this model.
        if (value.getFencId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFencId());
        }
      }
    };
    // The shared statement compiles its SQL once and hands the same compiled statement to later
    // callers. Each use must end with release so the statement can be reused.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status can only ever be set to 0 here. Nothing in this class writes any other
        // isVisitYet value except a full insert or updateVisit.
        final String _query = "UPDATE VISITS SET isVisitYet = 0 WHERE fencId = ?";
        return _query;
      }
    };
    // departureDatetime is stored as text, just as it is in the insert adapter.
    this.__preparedStmtOfUpdateDepartureDt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE VISITS SET departureDatetime = ? WHERE fencId = ?";
        return _query;
      }
    };
    // Changes detailedAddress alone, leaving shortAddress, city and the rest of the row untouched.
    this.__preparedStmtOfUpdateDetailedAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE VISITS SET detailedAddress = ? WHERE fencId = ?";
        return _query;
      }
    };
    // Mirrors the detailedAddress statement for the shortAddress column.
    this.__preparedStmtOfUpdateShortAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE VISITS SET shortAddress = ? WHERE fencId = ?";
        return _query;
      }
    };
  }

  // Inserts every given model inside one transaction. If any row aborts on a conflict, the
  // exception skips setTransactionSuccessful and the whole batch rolls back, so none of the rows
  // remain. Passing zero models opens and commits an empty transaction.
  @Override
  public void insertAll(final VisitModel... visits) {
    // Room's guard that rejects this blocking call while a suspending transaction is active. The
    // check happens before any statement is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisitModel.insert(visits);
      // Reached only if every insert succeeded. It marks the transaction so that endTransaction
      // commits instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed and the
      // handle is not left inside an open transaction.
      __db.endTransaction();
    }
  }

  // Same commit-or-rollback flow as insertAll, but for a single model. A constraint conflict
  // propagates to the caller as an exception.
  @Override
  public void insert(final VisitModel visit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisitModel.insert(visit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the model's fencId inside a transaction. Because the row count from handle is
  // discarded, callers cannot tell whether a row existed.
  @Override
  public void delete(final VisitModel visit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVisitModel.handle(visit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the full-row update changed, as reported by handle. For example, a model
  // whose fencId matches one stored row returns 1, and an unknown or null fencId returns 0.
  @Override
  public int updateVisit(final VisitModel tour) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected-row count for this one entity, which is added to a total that
      // starts at 0.
      _total += __updateAdapterOfVisitModel.handle(tour);
      __db.setTransactionSuccessful();
      // The return value is computed first, and the finally block then runs endTransaction, which
      // commits because success was already set.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets isVisitYet to 0 for the row whose fencId equals requestId. A null requestId binds NULL
  // and matches no row.
  @Override
  public void updateStatus(final String requestId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The release in the finally block below must always
    // follow, or later callers would have to compile their own copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    if (requestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestId);
    }
    // Arguments are bound before the transaction opens. If binding threw, no transaction would be
    // left open, but the statement would not be released either.
    __db.beginTransaction();
    try {
      // The affected-row count is not returned, so an unknown id completes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction so the borrowed statement is handed back whether the
      // update committed or rolled back.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Writes dt into departureDatetime for the row with fencId equal to requestId. Passing a null dt
  // clears the column to NULL.
  @Override
  public void updateDepartureDt(final String dt, final String requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDepartureDt.acquire();
    int _argIndex = 1;
    if (dt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dt);
    }
    // The second placeholder is the WHERE key, so swapping the two arguments would store the id as
    // the date and look up a row by the date.
    _argIndex = 2;
    if (requestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDepartureDt.release(_stmt);
    }
  }

  // Same bind-then-transaction flow as updateDepartureDt, applied to detailedAddress. A null
  // address clears the column.
  @Override
  public void updateDetailedAddress(final String detailedAddress, final String requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDetailedAddress.acquire();
    int _argIndex = 1;
    if (detailedAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, detailedAddress);
    }
    // Index 2 is the fencId key in the WHERE clause.
    _argIndex = 2;
    if (requestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDetailedAddress.release(_stmt);
    }
  }

  // Same flow again for shortAddress. Only this column of the matched row changes.
  @Override
  public void updateShortAddress(final String shortAddress, final String requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShortAddress.acquire();
    int _argIndex = 1;
    if (shortAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shortAddress);
    }
    // Index 2 is the fencId key in the WHERE clause.
    _argIndex = 2;
    if (requestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShortAddress.release(_stmt);
    }
  }

  // Reads every row of the table with no filter and no ORDER BY, so list order is whatever SQLite
  // returns. An empty table yields an empty list, not null.
  @Override
  public List<VisitModel> loadAll() {
    final String _sql = "SELECT * FROM Visits";
    // The pooled query takes zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly without a transaction and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the row loop. getColumnIndexOrThrow
      // throws if a named column is absent, so a schema mismatch fails here instead of producing
      // wrong fields.
      final int _cursorIndexOfFencId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencId");
      final int _cursorIndexOfDetailedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detailedAddress");
      final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final int _cursorIndexOfArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDatetime");
      final int _cursorIndexOfDepartureDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDatetime");
      final int _cursorIndexOfIsVisitYet = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitYet");
      // defaultItem_Id and defaultItemId are two separate columns. The trailing 1 in the second
      // index variable only keeps the two Java names apart.
      final int _cursorIndexOfDefaultItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItem_Id");
      final int _cursorIndexOfDefaultItemId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItemId");
      final int _cursorIndexOfDefaultProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProject_Id");
      final int _cursorIndexOfDefaultProjectId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProjectId");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      // The list is sized up front from the cursor's row count.
      final List<VisitModel> _result = new ArrayList<VisitModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops at
      // the end. With no rows, the loop never runs.
      while(_cursor.moveToNext()) {
        final VisitModel _item;
        final String _tmpFencId;
        // isNull is tested before reading so that a NULL column becomes a Java null. The same
        // check is repeated for every column below.
        if (_cursor.isNull(_cursorIndexOfFencId)) {
          _tmpFencId = null;
        } else {
          _tmpFencId = _cursor.getString(_cursorIndexOfFencId);
        }
        final String _tmpDetailedAddress;
        if (_cursor.isNull(_cursorIndexOfDetailedAddress)) {
          _tmpDetailedAddress = null;
        } else {
          _tmpDetailedAddress = _cursor.getString(_cursorIndexOfDetailedAddress);
        }
        final String _tmpShortAddress;
        if (_cursor.isNull(_cursorIndexOfShortAddress)) {
          _tmpShortAddress = null;
        } else {
          _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpLandmark;
        if (_cursor.isNull(_cursorIndexOfLandmark)) {
          _tmpLandmark = null;
        } else {
          _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        final String _tmpArrivalDatetime;
        if (_cursor.isNull(_cursorIndexOfArrivalDatetime)) {
          _tmpArrivalDatetime = null;
        } else {
          _tmpArrivalDatetime = _cursor.getString(_cursorIndexOfArrivalDatetime);
        }
        final String _tmpDepartureDatetime;
        if (_cursor.isNull(_cursorIndexOfDepartureDatetime)) {
          _tmpDepartureDatetime = null;
        } else {
          _tmpDepartureDatetime = _cursor.getString(_cursorIndexOfDepartureDatetime);
        }
        // The null check matters most for integer columns, because getInt on a NULL column would
        // yield 0. Here NULL stays null, keeping "unknown" distinct from 0.
        final Integer _tmpIsVisitYet;
        if (_cursor.isNull(_cursorIndexOfIsVisitYet)) {
          _tmpIsVisitYet = null;
        } else {
          _tmpIsVisitYet = _cursor.getInt(_cursorIndexOfIsVisitYet);
        }
        final String _tmpDefaultItem_Id;
        if (_cursor.isNull(_cursorIndexOfDefaultItemId)) {
          _tmpDefaultItem_Id = null;
        } else {
          _tmpDefaultItem_Id = _cursor.getString(_cursorIndexOfDefaultItemId);
        }
        final String _tmpDefaultItemId;
        if (_cursor.isNull(_cursorIndexOfDefaultItemId1)) {
          _tmpDefaultItemId = null;
        } else {
          _tmpDefaultItemId = _cursor.getString(_cursorIndexOfDefaultItemId1);
        }
        final String _tmpDefaultProject_Id;
        if (_cursor.isNull(_cursorIndexOfDefaultProjectId)) {
          _tmpDefaultProject_Id = null;
        } else {
          _tmpDefaultProject_Id = _cursor.getString(_cursorIndexOfDefaultProjectId);
        }
        final String _tmpDefaultProjectId;
        if (_cursor.isNull(_cursorIndexOfDefaultProjectId1)) {
          _tmpDefaultProjectId = null;
        } else {
          _tmpDefaultProjectId = _cursor.getString(_cursorIndexOfDefaultProjectId1);
        }
        // locationType gets the same handling, so a NULL type is kept as null rather than turned
        // into 0.
        final Integer _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        // Arguments are passed in table column order, which must match the parameter order of the
        // VisitModel constructor. Swapping two same-typed fields would compile but store values in
        // the wrong properties.
        _item = new VisitModel(_tmpFencId,_tmpDetailedAddress,_tmpShortAddress,_tmpCity,_tmpLandmark,_tmpZipcode,_tmpArrivalDatetime,_tmpDepartureDatetime,_tmpIsVisitYet,_tmpDefaultItem_Id,_tmpDefaultItemId,_tmpDefaultProject_Id,_tmpDefaultProjectId,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpState,_tmpCountry);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if a column lookup throws, so
      // neither is leaked on a schema error.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose fencId is among ids. The SQL is built at call time because the number
  // of placeholders depends on the array length.
  @Override
  public List<VisitModel> loadByIDS(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For three ids the finished SQL is SELECT * FROM Visits WHERE fencId IN (?,?,?).
    _stringBuilder.append("SELECT * FROM Visits WHERE fencId IN (");
    // A null array throws a NullPointerException here, before any query runs. An empty array gives
    // IN (), which SQLite accepts and which matches no row.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument slot per id, since the SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1. A repeated id just repeats a value in the
    // IN list, and each matching row is still returned once.
    for (String _item : ids) {
      // A null element binds NULL, which IN never matches, so it contributes no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // No ORDER BY is used, so rows need not come back in the order of ids.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup, null handling and construction below follow the same mapping as loadAll.
      final int _cursorIndexOfFencId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencId");
      final int _cursorIndexOfDetailedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detailedAddress");
      final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final int _cursorIndexOfArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDatetime");
      final int _cursorIndexOfDepartureDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDatetime");
      final int _cursorIndexOfIsVisitYet = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitYet");
      final int _cursorIndexOfDefaultItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItem_Id");
      final int _cursorIndexOfDefaultItemId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItemId");
      final int _cursorIndexOfDefaultProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProject_Id");
      final int _cursorIndexOfDefaultProjectId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProjectId");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final List<VisitModel> _result = new ArrayList<VisitModel>(_cursor.getCount());
      // Each row becomes one VisitModel, so the result has one entry per matching row and may be
      // shorter than ids.
      while(_cursor.moveToNext()) {
        final VisitModel _item_1;
        final String _tmpFencId;
        if (_cursor.isNull(_cursorIndexOfFencId)) {
          _tmpFencId = null;
        } else {
          _tmpFencId = _cursor.getString(_cursorIndexOfFencId);
        }
        final String _tmpDetailedAddress;
        if (_cursor.isNull(_cursorIndexOfDetailedAddress)) {
          _tmpDetailedAddress = null;
        } else {
          _tmpDetailedAddress = _cursor.getString(_cursorIndexOfDetailedAddress);
        }
        final String _tmpShortAddress;
        if (_cursor.isNull(_cursorIndexOfShortAddress)) {
          _tmpShortAddress = null;
        } else {
          _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpLandmark;
        if (_cursor.isNull(_cursorIndexOfLandmark)) {
          _tmpLandmark = null;
        } else {
          _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        final String _tmpArrivalDatetime;
        if (_cursor.isNull(_cursorIndexOfArrivalDatetime)) {
          _tmpArrivalDatetime = null;
        } else {
          _tmpArrivalDatetime = _cursor.getString(_cursorIndexOfArrivalDatetime);
        }
        final String _tmpDepartureDatetime;
        if (_cursor.isNull(_cursorIndexOfDepartureDatetime)) {
          _tmpDepartureDatetime = null;
        } else {
          _tmpDepartureDatetime = _cursor.getString(_cursorIndexOfDepartureDatetime);
        }
        final Integer _tmpIsVisitYet;
        if (_cursor.isNull(_cursorIndexOfIsVisitYet)) {
          _tmpIsVisitYet = null;
        } else {
          _tmpIsVisitYet = _cursor.getInt(_cursorIndexOfIsVisitYet);
        }
        final String _tmpDefaultItem_Id;
        if (_cursor.isNull(_cursorIndexOfDefaultItemId)) {
          _tmpDefaultItem_Id = null;
        } else {
          _tmpDefaultItem_Id = _cursor.getString(_cursorIndexOfDefaultItemId);
        }
        final String _tmpDefaultItemId;
        if (_cursor.isNull(_cursorIndexOfDefaultItemId1)) {
          _tmpDefaultItemId = null;
        } else {
          _tmpDefaultItemId = _cursor.getString(_cursorIndexOfDefaultItemId1);
        }
        final String _tmpDefaultProject_Id;
        if (_cursor.isNull(_cursorIndexOfDefaultProjectId)) {
          _tmpDefaultProject_Id = null;
        } else {
          _tmpDefaultProject_Id = _cursor.getString(_cursorIndexOfDefaultProjectId);
        }
        final String _tmpDefaultProjectId;
        if (_cursor.isNull(_cursorIndexOfDefaultProjectId1)) {
          _tmpDefaultProjectId = null;
        } else {
          _tmpDefaultProjectId = _cursor.getString(_cursorIndexOfDefaultProjectId1);
        }
        final Integer _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item_1 = new VisitModel(_tmpFencId,_tmpDetailedAddress,_tmpShortAddress,_tmpCity,_tmpLandmark,_tmpZipcode,_tmpArrivalDatetime,_tmpDepartureDatetime,_tmpIsVisitYet,_tmpDefaultItem_Id,_tmpDefaultItemId,_tmpDefaultProject_Id,_tmpDefaultProjectId,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpState,_tmpCountry);
        _result.add(_item_1);
      }
      // With no matching ids, the loop never runs and an empty list is returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one visit by fencId and returns null when no row matches.
  @Override
  public VisitModel loadBasedOnId(final String fence_id) {
    final String _sql = "SELECT * FROM VISITS WHERE fencId =?";
    // One argument slot for the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fence_id binds NULL, which equality never matches, so the method returns null.
    if (fence_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fence_id);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs directly on the handle without a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFencId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencId");
      final int _cursorIndexOfDetailedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detailedAddress");
      final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final int _cursorIndexOfArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDatetime");
      final int _cursorIndexOfDepartureDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDatetime");
      final int _cursorIndexOfIsVisitYet = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitYet");
      final int _cursorIndexOfDefaultItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItem_Id");
      final int _cursorIndexOfDefaultItemId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItemId");
      final int _cursorIndexOfDefaultProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProject_Id");
      final int _cursorIndexOfDefaultProjectId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProjectId");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final VisitModel _result;
      // moveToFirst is false on an empty result, which leads to the null branch. If several rows
      // shared a fencId, only the first returned would be used and the rest ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpFencId;
        if (_cursor.isNull(_cursorIndexOfFencId)) {
          _tmpFencId = null;
        } else {
          _tmpFencId = _cursor.getString(_cursorIndexOfFencId);
        }
        final String _tmpDetailedAddress;
        if (_cursor.isNull(_cursorIndexOfDetailedAddress)) {
          _tmpDetailedAddress = null;
        } else {
          _tmpDetailedAddress = _cursor.getString(_cursorIndexOfDetailedAddress);
        }
        final String _tmpShortAddress;
        if (_cursor.isNull(_cursorIndexOfShortAddress)) {
          _tmpShortAddress = null;
        } else {
          _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpLandmark;
        if (_cursor.isNull(_cursorIndexOfLandmark)) {
          _tmpLandmark = null;
        } else {
          _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        final String _tmpArrivalDatetime;
        if (_cursor.isNull(_cursorIndexOfArrivalDatetime)) {
          _tmpArrivalDatetime = null;
        } else {
          _tmpArrivalDatetime = _cursor.getString(_cursorIndexOfArrivalDatetime);
        }
        final String _tmpDepartureDatetime;
        if (_cursor.isNull(_cursorIndexOfDepartureDatetime)) {
          _tmpDepartureDatetime = null;
        } else {
          _tmpDepartureDatetime = _cursor.getString(_cursorIndexOfDepartureDatetime);
        }
        final Integer _tmpIsVisitYet;
        if (_cursor.isNull(_cursorIndexOfIsVisitYet)) {
          _tmpIsVisitYet = null;
        } else {
          _tmpIsVisitYet = _cursor.getInt(_cursorIndexOfIsVisitYet);
        }
        final String _tmpDefaultItem_Id;
        if (_cursor.isNull(_cursorIndexOfDefaultItemId)) {
          _tmpDefaultItem_Id = null;
        } else {
          _tmpDefaultItem_Id = _cursor.getString(_cursorIndexOfDefaultItemId);
        }
        final String _tmpDefaultItemId;
        if (_cursor.isNull(_cursorIndexOfDefaultItemId1)) {
          _tmpDefaultItemId = null;
        } else {
          _tmpDefaultItemId = _cursor.getString(_cursorIndexOfDefaultItemId1);
        }
        final String _tmpDefaultProject_Id;
        if (_cursor.isNull(_cursorIndexOfDefaultProjectId)) {
          _tmpDefaultProject_Id = null;
        } else {
          _tmpDefaultProject_Id = _cursor.getString(_cursorIndexOfDefaultProjectId);
        }
        final String _tmpDefaultProjectId;
        if (_cursor.isNull(_cursorIndexOfDefaultProjectId1)) {
          _tmpDefaultProjectId = null;
        } else {
          _tmpDefaultProjectId = _cursor.getString(_cursorIndexOfDefaultProjectId1);
        }
        final Integer _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        // Built with the same eighteen-argument order as the list reads.
        _result = new VisitModel(_tmpFencId,_tmpDetailedAddress,_tmpShortAddress,_tmpCity,_tmpLandmark,_tmpZipcode,_tmpArrivalDatetime,_tmpDepartureDatetime,_tmpIsVisitYet,_tmpDefaultItem_Id,_tmpDefaultItemId,_tmpDefaultProject_Id,_tmpDefaultProjectId,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpState,_tmpCountry);
      } else {
        // A null result means no row was found. Callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an observable list of rows with isVisitYet equal to 0 and locationType not equal to 4.
  // A row whose locationType is NULL is left out, because NULL != 4 evaluates to NULL rather than
  // true; a NULL isVisitYet is excluded the same way.
  @Override
  public LiveData<List<VisitModel>> getVisits() {
    final String _sql = "SELECT * FROM VISITS WHERE isVisitYet == 0 And locationType != 4";
    // The statement is acquired once here and reused by every run of the callable below, so it is
    // not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker runs the callable again after writes invalidate the VISITS table while the
    // LiveData is observed. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VISITS"}, false, new Callable<List<VisitModel>>() {
      @Override
      public List<VisitModel> call() throws Exception {
        // Each run opens a fresh cursor on the shared statement. Row mapping below matches
        // loadAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFencId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencId");
          final int _cursorIndexOfDetailedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detailedAddress");
          final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDatetime");
          final int _cursorIndexOfDepartureDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDatetime");
          final int _cursorIndexOfIsVisitYet = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitYet");
          final int _cursorIndexOfDefaultItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItem_Id");
          final int _cursorIndexOfDefaultItemId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItemId");
          final int _cursorIndexOfDefaultProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProject_Id");
          final int _cursorIndexOfDefaultProjectId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProjectId");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final List<VisitModel> _result = new ArrayList<VisitModel>(_cursor.getCount());
          // The list is rebuilt from scratch on every run, so observers always receive a complete
          // snapshot rather than changes.
          while(_cursor.moveToNext()) {
            final VisitModel _item;
            final String _tmpFencId;
            if (_cursor.isNull(_cursorIndexOfFencId)) {
              _tmpFencId = null;
            } else {
              _tmpFencId = _cursor.getString(_cursorIndexOfFencId);
            }
            final String _tmpDetailedAddress;
            if (_cursor.isNull(_cursorIndexOfDetailedAddress)) {
              _tmpDetailedAddress = null;
            } else {
              _tmpDetailedAddress = _cursor.getString(_cursorIndexOfDetailedAddress);
            }
            final String _tmpShortAddress;
            if (_cursor.isNull(_cursorIndexOfShortAddress)) {
              _tmpShortAddress = null;
            } else {
              _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpLandmark;
            if (_cursor.isNull(_cursorIndexOfLandmark)) {
              _tmpLandmark = null;
            } else {
              _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpArrivalDatetime;
            if (_cursor.isNull(_cursorIndexOfArrivalDatetime)) {
              _tmpArrivalDatetime = null;
            } else {
              _tmpArrivalDatetime = _cursor.getString(_cursorIndexOfArrivalDatetime);
            }
            final String _tmpDepartureDatetime;
            if (_cursor.isNull(_cursorIndexOfDepartureDatetime)) {
              _tmpDepartureDatetime = null;
            } else {
              _tmpDepartureDatetime = _cursor.getString(_cursorIndexOfDepartureDatetime);
            }
            final Integer _tmpIsVisitYet;
            if (_cursor.isNull(_cursorIndexOfIsVisitYet)) {
              _tmpIsVisitYet = null;
            } else {
              _tmpIsVisitYet = _cursor.getInt(_cursorIndexOfIsVisitYet);
            }
            final String _tmpDefaultItem_Id;
            if (_cursor.isNull(_cursorIndexOfDefaultItemId)) {
              _tmpDefaultItem_Id = null;
            } else {
              _tmpDefaultItem_Id = _cursor.getString(_cursorIndexOfDefaultItemId);
            }
            final String _tmpDefaultItemId;
            if (_cursor.isNull(_cursorIndexOfDefaultItemId1)) {
              _tmpDefaultItemId = null;
            } else {
              _tmpDefaultItemId = _cursor.getString(_cursorIndexOfDefaultItemId1);
            }
            final String _tmpDefaultProject_Id;
            if (_cursor.isNull(_cursorIndexOfDefaultProjectId)) {
              _tmpDefaultProject_Id = null;
            } else {
              _tmpDefaultProject_Id = _cursor.getString(_cursorIndexOfDefaultProjectId);
            }
            final String _tmpDefaultProjectId;
            if (_cursor.isNull(_cursorIndexOfDefaultProjectId1)) {
              _tmpDefaultProjectId = null;
            } else {
              _tmpDefaultProjectId = _cursor.getString(_cursorIndexOfDefaultProjectId1);
            }
            final Integer _tmpLocationType;
            if (_cursor.isNull(_cursorIndexOfLocationType)) {
              _tmpLocationType = null;
            } else {
              _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item = new VisitModel(_tmpFencId,_tmpDetailedAddress,_tmpShortAddress,_tmpCity,_tmpLandmark,_tmpZipcode,_tmpArrivalDatetime,_tmpDepartureDatetime,_tmpIsVisitYet,_tmpDefaultItem_Id,_tmpDefaultItemId,_tmpDefaultProject_Id,_tmpDefaultProjectId,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpState,_tmpCountry);
            _result.add(_item);
          }
          // An empty result is delivered as an empty list.
          return _result;
        } finally {
          // Only the cursor is closed, because the statement must survive for the next
          // invalidation-triggered run.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, since no
      // earlier point is known to be its last use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an observable list of rows with isVisitYet equal to 0 and locationType equal to 4.
  // Together with getVisits, this splits the rows whose isVisitYet is 0, except that rows with a
  // NULL locationType appear in neither list.
  @Override
  public LiveData<List<VisitModel>> getArchivedVisits() {
    final String _sql = "SELECT * FROM VISITS WHERE isVisitYet == 0 And locationType == 4";
    // Acquired once and kept for repeated runs, just as in getVisits.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // It watches the same VISITS table, so any write to visits triggers a rerun of both LiveData
    // queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VISITS"}, false, new Callable<List<VisitModel>>() {
      @Override
      public List<VisitModel> call() throws Exception {
        // Each run opens a new cursor, and the row mapping is the same as in the other reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFencId = CursorUtil.getColumnIndexOrThrow(_cursor, "fencId");
          final int _cursorIndexOfDetailedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detailedAddress");
          final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "landmark");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfArrivalDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDatetime");
          final int _cursorIndexOfDepartureDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDatetime");
          final int _cursorIndexOfIsVisitYet = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitYet");
          final int _cursorIndexOfDefaultItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItem_Id");
          final int _cursorIndexOfDefaultItemId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultItemId");
          final int _cursorIndexOfDefaultProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProject_Id");
          final int _cursorIndexOfDefaultProjectId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProjectId");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final List<VisitModel> _result = new ArrayList<VisitModel>(_cursor.getCount());
          // Each qualifying row becomes a new VisitModel in a freshly built list.
          while(_cursor.moveToNext()) {
            final VisitModel _item;
            final String _tmpFencId;
            if (_cursor.isNull(_cursorIndexOfFencId)) {
              _tmpFencId = null;
            } else {
              _tmpFencId = _cursor.getString(_cursorIndexOfFencId);
            }
            final String _tmpDetailedAddress;
            if (_cursor.isNull(_cursorIndexOfDetailedAddress)) {
              _tmpDetailedAddress = null;
            } else {
              _tmpDetailedAddress = _cursor.getString(_cursorIndexOfDetailedAddress);
            }
            final String _tmpShortAddress;
            if (_cursor.isNull(_cursorIndexOfShortAddress)) {
              _tmpShortAddress = null;
            } else {
              _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpLandmark;
            if (_cursor.isNull(_cursorIndexOfLandmark)) {
              _tmpLandmark = null;
            } else {
              _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpArrivalDatetime;
            if (_cursor.isNull(_cursorIndexOfArrivalDatetime)) {
              _tmpArrivalDatetime = null;
            } else {
              _tmpArrivalDatetime = _cursor.getString(_cursorIndexOfArrivalDatetime);
            }
            final String _tmpDepartureDatetime;
            if (_cursor.isNull(_cursorIndexOfDepartureDatetime)) {
              _tmpDepartureDatetime = null;
            } else {
              _tmpDepartureDatetime = _cursor.getString(_cursorIndexOfDepartureDatetime);
            }
            final Integer _tmpIsVisitYet;
            if (_cursor.isNull(_cursorIndexOfIsVisitYet)) {
              _tmpIsVisitYet = null;
            } else {
              _tmpIsVisitYet = _cursor.getInt(_cursorIndexOfIsVisitYet);
            }
            final String _tmpDefaultItem_Id;
            if (_cursor.isNull(_cursorIndexOfDefaultItemId)) {
              _tmpDefaultItem_Id = null;
            } else {
              _tmpDefaultItem_Id = _cursor.getString(_cursorIndexOfDefaultItemId);
            }
            final String _tmpDefaultItemId;
            if (_cursor.isNull(_cursorIndexOfDefaultItemId1)) {
              _tmpDefaultItemId = null;
            } else {
              _tmpDefaultItemId = _cursor.getString(_cursorIndexOfDefaultItemId1);
            }
            final String _tmpDefaultProject_Id;
            if (_cursor.isNull(_cursorIndexOfDefaultProjectId)) {
              _tmpDefaultProject_Id = null;
            } else {
              _tmpDefaultProject_Id = _cursor.getString(_cursorIndexOfDefaultProjectId);
            }
            final String _tmpDefaultProjectId;
            if (_cursor.isNull(_cursorIndexOfDefaultProjectId1)) {
              _tmpDefaultProjectId = null;
            } else {
              _tmpDefaultProjectId = _cursor.getString(_cursorIndexOfDefaultProjectId1);
            }
            final Integer _tmpLocationType;
            if (_cursor.isNull(_cursorIndexOfLocationType)) {
              _tmpLocationType = null;
            } else {
              _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item = new VisitModel(_tmpFencId,_tmpDetailedAddress,_tmpShortAddress,_tmpCity,_tmpLandmark,_tmpZipcode,_tmpArrivalDatetime,_tmpDepartureDatetime,_tmpIsVisitYet,_tmpDefaultItem_Id,_tmpDefaultItemId,_tmpDefaultProject_Id,_tmpDefaultProjectId,_tmpLocationType,_tmpLatitude,_tmpLongitude,_tmpState,_tmpCountry);
            _result.add(_item);
          }
          // An empty list is delivered when no archived row exists.
          return _result;
        } finally {
          // The statement stays open for later runs; only the cursor is closed.
          _cursor.close();
        }
      }

      // Frees the pooled statement when the callable is collected, as getVisits does.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every row whose fencId appears in ids, all in a single statement. For two ids the SQL
  // is DELETE FROM VISITS WHERE fencId IN (?,?).
  @Override
  public void bulkDeleteVisits(final String[] ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM VISITS WHERE fencId IN (");
    // A null array throws here before anything is compiled. An empty array produces IN (), which
    // deletes nothing.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call instead of taken from a shared statement, because its
    // placeholder count changes with the array length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids bind from index 1 in array order. Null elements bind NULL and match no row.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction, so on failure the whole statement is rolled back and
    // no row is removed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports no type converters, because every column maps directly to a String or an Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
