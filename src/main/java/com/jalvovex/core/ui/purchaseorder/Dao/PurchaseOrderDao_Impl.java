/*
 * Stores and reads purchase orders in a Room SQLite database as the implementation of
 * PurchaseOrderDao. Writes (single or batch insert with replace-on-conflict, delete all, delete by
 * one id or by a list of ids) are Kotlin-suspending calls, and each runs inside its own
 * transaction. Reads come in two shapes: a paging source that pairs each order row with its
 * workflow_states rows matched on linked_entity_id, and a LiveData that re-queries one order
 * whenever the purchaseorders table changes. For each page, the paging path walks the cursor
 * twice: first to collect order ids into a map of empty lists, then, after a batched lookup fills
 * those lists in place, to build the result objects. Every statement, query and transaction goes
 * through the single RoomDatabase given to the constructor.
 */
package com.jalvovex.core.ui.purchaseorder.Dao;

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

import com.jalvovex.core.crm.models.relations.PurchaseOrderWithWorkflow;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Silences unchecked-cast and deprecation warnings for the whole class; the paging path below is
 * built on the older DataSource API.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseOrderDao_Impl implements PurchaseOrderDao {
  // Database used by every statement, query and transaction in this class; it is final, so it
  // stays fixed for the DAO's lifetime.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding; both insertAll and insertSingle use it,
  // so any change to its columns affects both methods.
  private final EntityInsertionAdapter<PurchaseOrder> __insertionAdapterOfPurchaseOrder;

  // Reusable DELETE statement with no parameters; a caller acquires it, runs it and releases it so
  // that the next call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable one-parameter DELETE keyed by order id; deletePurchaseOrder shows the required order:
  // acquire, bind, execute, release.
  private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseOrder;

  // Sets up the three statement holders; each holder asks its createQuery for SQL only when a
  // statement is first needed, so construction does no database work.
  public PurchaseOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseOrder = new EntityInsertionAdapter<PurchaseOrder>(__db) {
      @Override
      public String createQuery() {
        // The 28 column names and the 28 placeholders must stay in the same order as the bind
        // indexes in bind(). OR REPLACE means an insert that collides with an existing row on a
        // primary or unique key removes that row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `purchaseorders` (`purchaseOrder_ID`,`date`,`dueDate`,`pOStatus`,`pOStatusDescription`,`amount`,`attachments`,`projectID`,`numberOfProjects`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`displayProject`,`purchaseOrderNumber`,`vendor_ID`,`vendorID`,`memo`,`entityID`,`paymentTermID`,`entity_ID`,`entityType`,`shipToType`,`paymentTerm_ID`,`shipToAddress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 28 from the order's getters in the column order of createQuery.
      // Every field is nullable and is bound as SQL NULL when null; otherwise strings use
      // bindString, whole-number fields use bindLong and the amount uses bindDouble.
      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseOrder value) {
        // Index 1 is the order id, the same column the delete statements and the workflow lookup
        // key on.
        if (value.getPurchaseOrder_ID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseOrder_ID());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDueDate());
        }
        // Integer fields are unboxed and widened to long for bindLong; they are read back with
        // getInt, which is enough because any Integer fits in an int.
        if (value.getPOStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPOStatus());
        }
        if (value.getPOStatusDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPOStatusDescription());
        }
        // The amount is a Double and is bound as a floating-point value.
        if (value.getAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAmount());
        }
        if (value.getAttachments() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAttachments());
        }
        if (value.getProjectID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProjectID());
        }
        if (value.getNumberOfProjects() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getNumberOfProjects());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        if (value.getCreatedBy_ID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedBy_ID());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastUpdated());
        }
        if (value.getLastUpdatedBy_ID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastUpdatedBy_ID());
        }
        if (value.getRecordTimeStamp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRecordTimeStamp());
        }
        if (value.getMyState() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getMyState());
        }
        if (value.getRetrievalTimeStamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRetrievalTimeStamp());
        }
        if (value.getDisplayProject() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDisplayProject());
        }
        if (value.getPurchaseOrderNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPurchaseOrderNumber());
        }
        // vendor_ID and vendorID are separate columns bound at 19 and 20; each has its own getter
        // and is filled independently.
        if (value.getVendor_ID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVendor_ID());
        }
        if (value.getVendorID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVendorID());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMemo());
        }
        if (value.getEntityID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEntityID());
        }
        if (value.getPaymentTermID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPaymentTermID());
        }
        // entity_ID at 24 is a different column from entityID at 22, just as paymentTerm_ID at 27
        // differs from paymentTermID at 23.
        if (value.getEntity_ID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEntity_ID());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getEntityType());
        }
        if (value.getShipToType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getShipToType());
        }
        if (value.getPaymentTerm_ID() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPaymentTerm_ID());
        }
        // Index 28 is the last placeholder; adding a column means appending its name and a ? to
        // createQuery and a bind here with index 29.
        if (value.getShipToAddress() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getShipToAddress());
        }
      }
    };
    // Has no placeholders, so each acquired statement can run straight away without binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchaseorders";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePurchaseOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so PurchaseOrder_ID here refers to
        // the purchaseOrder_ID column used by the insert.
        final String _query = "DELETE FROM purchaseorders WHERE PurchaseOrder_ID = ?";
        return _query;
      }
    };
  }

  // Java form of a Kotlin suspend function: the Continuation receives the outcome and the Object
  // return carries it or the suspension marker. Passing true to CoroutinesRoom.execute runs the
  // callable on Room's transaction dispatcher.
  @Override
  public Object insertAll(final List<? extends PurchaseOrder> purchaseOrders,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Everything between beginTransaction and endTransaction commits together. If any insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back, so either
        // every order in the list is written or none is.
        __db.beginTransaction();
        try {
          // Binds and runs the insert statement once per list element; an empty list inserts
          // nothing and commits an empty transaction.
          __insertionAdapterOfPurchaseOrder.insert(purchaseOrders);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is what a Kotlin caller of a Unit-returning suspend function receives.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same flow as insertAll, for a single order in its own transaction.
  @Override
  public Object insertSingle(final PurchaseOrder purchaseOrders, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds this one order through bind() and executes the replace-insert.
          __insertionAdapterOfPurchaseOrder.insert(purchaseOrders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every row from purchaseorders in one transaction; the workflow_states table is not
  // touched here.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction starts and released in finally after it ends, so the
        // shared statement goes back to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Runs the DELETE; the count of removed rows it returns is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction lets the next deleteAll reuse the same compiled
          // statement.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the rows whose id equals the argument, inside one transaction on Room's transaction
  // dispatcher.
  @Override
  public Object deletePurchaseOrder(final String PurchaseOrder_ID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens on the acquired statement before the transaction starts; only execution
        // runs inside it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseOrder.acquire();
        int _argIndex = 1;
        // A null id is bound as SQL NULL; because `= NULL` is never true in SQL, such a call
        // deletes no rows.
        if (PurchaseOrder_ID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, PurchaseOrder_ID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePurchaseOrder.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a PagingSource over every row of purchaseorders, each paired with its workflow states.
  // The parameterless query is acquired once here, and the paging source pages through it with
  // LIMIT and OFFSET. The workflow states come from a separate query that runs once for each
  // loaded page.
  @Override
  public PagingSource<Integer, PurchaseOrderWithWorkflow> getPurchaseOrders() {
    final String _sql = "SELECT * FROM purchaseorders";
    // The query has no parameters, so the acquired object needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This DataSource.Factory is converted by asPagingSourceFactory and invoked at once, so
    // callers receive a PagingSource; each create call builds a new LimitOffsetDataSource over the
    // same query object.
    return new DataSource.Factory<Integer, PurchaseOrderWithWorkflow>() {
      @Override
      public LimitOffsetDataSource<PurchaseOrderWithWorkflow> create() {
        // The first boolean makes each page load run in a transaction, so the order rows and that
        // page's workflow lookup see the same database state; the second delays registering the
        // invalidation observer. A change to either listed table invalidates the source and the
        // pager reloads.
        return new LimitOffsetDataSource<PurchaseOrderWithWorkflow>(__db, _statement, true, false, "workflow_states","purchaseorders") {
          // Turns one page's cursor into result objects; the cursor holds only that page's rows,
          // so the workflow map and lookup cover just those orders.
          @Override
          protected List<PurchaseOrderWithWorkflow> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfPurchaseOrderID = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseOrder_ID");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            final int _cursorIndexOfPOStatus = CursorUtil.getColumnIndexOrThrow(cursor, "pOStatus");
            final int _cursorIndexOfPOStatusDescription = CursorUtil.getColumnIndexOrThrow(cursor, "pOStatusDescription");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
            final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(cursor, "projectID");
            final int _cursorIndexOfNumberOfProject = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfProjects");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy_ID");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedBy_ID");
            final int _cursorIndexOfRecordTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "recordTimeStamp");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(cursor, "myState");
            final int _cursorIndexOfRetrivalTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "retrievalTimeStamp");
            final int _cursorIndexOfDisplayProject = CursorUtil.getColumnIndexOrThrow(cursor, "displayProject");
            final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseOrderNumber");
            // vendor_ID and vendorID are two distinct columns and are mapped to two distinct
            // setters below.
            final int _cursorIndexOfVendorID = CursorUtil.getColumnIndexOrThrow(cursor, "vendor_ID");
            final int _cursorIndexOfPurchaseOrderVendorID = CursorUtil.getColumnIndexOrThrow(cursor, "vendorID");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
            final int _cursorIndexOfEntityID = CursorUtil.getColumnIndexOrThrow(cursor, "entityID");
            final int _cursorIndexOfPurchaseOrderPaymentTermID = CursorUtil.getColumnIndexOrThrow(cursor, "paymentTermID");
            final int _cursorIndexOfEntityID_ID = CursorUtil.getColumnIndexOrThrow(cursor, "entity_ID");
            final int _cursorIndexOfPurchaseOrderEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "entityType");
            final int _cursorIndexOfShipToType = CursorUtil.getColumnIndexOrThrow(cursor, "shipToType");
            final int _cursorIndexOfPaymentTermID = CursorUtil.getColumnIndexOrThrow(cursor, "paymentTerm_ID");
            final int _cursorIndexOfShipToAddress = CursorUtil.getColumnIndexOrThrow(cursor, "shipToAddress");
            // Maps each order id on the page to the list that will hold its workflow states; the
            // fetch helper reads keys by position and appends into these lists.
            final ArrayMap<String, ArrayList<WorkflowStateModel>> _collectionWorkflowStates = new ArrayMap<String, ArrayList<WorkflowStateModel>>();
            // First pass only registers ids, creating one empty list per distinct id; two rows
            // with the same id share one list.
            while (cursor.moveToNext()) {
              final String _tmpKey;
              // An order whose id column is NULL is stored under a null key, which ArrayMap
              // allows.
              _tmpKey = cursor.getString(_cursorIndexOfPurchaseOrderID);
              ArrayList<WorkflowStateModel> _tmpRelation = _collectionWorkflowStates.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<WorkflowStateModel>();
                _collectionWorkflowStates.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row so that the second loop's moveToNext starts again at
            // row 0; without it the second pass would see no rows.
            cursor.moveToPosition(-1);
            // Fills the map's lists in place from workflow_states; after it returns, the loop
            // below only reads them.
            __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_collectionWorkflowStates);
            // Sized to the page's row count, since one result is added for every cursor row.
            final List<PurchaseOrderWithWorkflow> _result = new ArrayList<PurchaseOrderWithWorkflow>(cursor.getCount());
            // Second pass builds one pairing per row, in cursor order.
            while (cursor.moveToNext()) {
              final PurchaseOrder _item;
              // The embedded order is null only when every one of its columns is null
              if (!cursor.isNull(_cursorIndexOfPurchaseOrderID) || !cursor.isNull(_cursorIndexOfDate) || !cursor.isNull(_cursorIndexOfDueDate) || !cursor.isNull(_cursorIndexOfPOStatus) || !cursor.isNull(_cursorIndexOfPOStatusDescription) || !cursor.isNull(_cursorIndexOfAmount) || !cursor.isNull(_cursorIndexOfAttachments) || !cursor.isNull(_cursorIndexOfProjectID) || !cursor.isNull(_cursorIndexOfNumberOfProject) || !cursor.isNull(_cursorIndexOfCreatedOn) || !cursor.isNull(_cursorIndexOfCreatedByID) || !cursor.isNull(_cursorIndexOfLastUpdated) || !cursor.isNull(_cursorIndexOfLastUpdatedByID) || !cursor.isNull(_cursorIndexOfRecordTimestamp) || !cursor.isNull(_cursorIndexOfMyState) || !cursor.isNull(_cursorIndexOfRetrivalTimestamp) || !cursor.isNull(_cursorIndexOfDisplayProject) || !cursor.isNull(_cursorIndexOfPurchaseOrderNumber) || !cursor.isNull(_cursorIndexOfVendorID) || !cursor.isNull(_cursorIndexOfPurchaseOrderVendorID) || !cursor.isNull(_cursorIndexOfMemo) || !cursor.isNull(_cursorIndexOfEntityID) || !cursor.isNull(_cursorIndexOfPurchaseOrderPaymentTermID) || !cursor.isNull(_cursorIndexOfEntityID_ID) || !cursor.isNull(_cursorIndexOfPurchaseOrderEntityType) || !cursor.isNull(_cursorIndexOfShipToType) || !cursor.isNull(_cursorIndexOfPaymentTermID) || !cursor.isNull(_cursorIndexOfShipToAddress)) {
                // At least one column is non-null here, so an order object is built and every
                // column copied, with NULL columns becoming null fields.
                _item = new PurchaseOrder();
                final String _tmpPurchaseOrder_ID;
                if (cursor.isNull(_cursorIndexOfPurchaseOrderID)) {
                  _tmpPurchaseOrder_ID = null;
                } else {
                  _tmpPurchaseOrder_ID = cursor.getString(_cursorIndexOfPurchaseOrderID);
                }
                _item.setPurchaseOrder_ID(_tmpPurchaseOrder_ID);
                final String _tmpDate;
                if (cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final String _tmpDueDate;
                if (cursor.isNull(_cursorIndexOfDueDate)) {
                  _tmpDueDate = null;
                } else {
                  _tmpDueDate = cursor.getString(_cursorIndexOfDueDate);
                }
                _item.setDueDate(_tmpDueDate);
                final Integer _tmpPOStatus;
                if (cursor.isNull(_cursorIndexOfPOStatus)) {
                  _tmpPOStatus = null;
                } else {
                  // getInt is called only for non-NULL values, so a stored NULL stays a null
                  // Integer.
                  _tmpPOStatus = cursor.getInt(_cursorIndexOfPOStatus);
                }
                _item.setPOStatus(_tmpPOStatus);
                final String _tmpPOStatusDescription;
                if (cursor.isNull(_cursorIndexOfPOStatusDescription)) {
                  _tmpPOStatusDescription = null;
                } else {
                  _tmpPOStatusDescription = cursor.getString(_cursorIndexOfPOStatusDescription);
                }
                _item.setPOStatusDescription(_tmpPOStatusDescription);
                final Double _tmpAmount;
                if (cursor.isNull(_cursorIndexOfAmount)) {
                  _tmpAmount = null;
                } else {
                  // The null check keeps a stored NULL as a null amount rather than whatever
                  // getDouble returns for NULL.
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
                final String _tmpProjectID;
                if (cursor.isNull(_cursorIndexOfProjectID)) {
                  _tmpProjectID = null;
                } else {
                  _tmpProjectID = cursor.getString(_cursorIndexOfProjectID);
                }
                _item.setProjectID(_tmpProjectID);
                final Integer _tmpNumberOfProjects;
                if (cursor.isNull(_cursorIndexOfNumberOfProject)) {
                  _tmpNumberOfProjects = null;
                } else {
                  _tmpNumberOfProjects = cursor.getInt(_cursorIndexOfNumberOfProject);
                }
                _item.setNumberOfProjects(_tmpNumberOfProjects);
                final String _tmpCreatedOn;
                if (cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
                }
                _item.setCreatedOn(_tmpCreatedOn);
                final String _tmpCreatedBy_ID;
                if (cursor.isNull(_cursorIndexOfCreatedByID)) {
                  _tmpCreatedBy_ID = null;
                } else {
                  _tmpCreatedBy_ID = cursor.getString(_cursorIndexOfCreatedByID);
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
                if (cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                  _tmpLastUpdatedBy_ID = null;
                } else {
                  _tmpLastUpdatedBy_ID = cursor.getString(_cursorIndexOfLastUpdatedByID);
                }
                _item.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
                final String _tmpRecordTimeStamp;
                if (cursor.isNull(_cursorIndexOfRecordTimestamp)) {
                  _tmpRecordTimeStamp = null;
                } else {
                  _tmpRecordTimeStamp = cursor.getString(_cursorIndexOfRecordTimestamp);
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
                if (cursor.isNull(_cursorIndexOfRetrivalTimestamp)) {
                  _tmpRetrievalTimeStamp = null;
                } else {
                  _tmpRetrievalTimeStamp = cursor.getString(_cursorIndexOfRetrivalTimestamp);
                }
                _item.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
                final String _tmpDisplayProject;
                if (cursor.isNull(_cursorIndexOfDisplayProject)) {
                  _tmpDisplayProject = null;
                } else {
                  _tmpDisplayProject = cursor.getString(_cursorIndexOfDisplayProject);
                }
                _item.setDisplayProject(_tmpDisplayProject);
                final String _tmpPurchaseOrderNumber;
                if (cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
                  _tmpPurchaseOrderNumber = null;
                } else {
                  _tmpPurchaseOrderNumber = cursor.getString(_cursorIndexOfPurchaseOrderNumber);
                }
                _item.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
                final String _tmpVendor_ID;
                if (cursor.isNull(_cursorIndexOfVendorID)) {
                  _tmpVendor_ID = null;
                } else {
                  _tmpVendor_ID = cursor.getString(_cursorIndexOfVendorID);
                }
                _item.setVendor_ID(_tmpVendor_ID);
                final String _tmpVendorID;
                if (cursor.isNull(_cursorIndexOfPurchaseOrderVendorID)) {
                  _tmpVendorID = null;
                } else {
                  _tmpVendorID = cursor.getString(_cursorIndexOfPurchaseOrderVendorID);
                }
                _item.setVendorID(_tmpVendorID);
                final String _tmpMemo;
                if (cursor.isNull(_cursorIndexOfMemo)) {
                  _tmpMemo = null;
                } else {
                  _tmpMemo = cursor.getString(_cursorIndexOfMemo);
                }
                _item.setMemo(_tmpMemo);
                final String _tmpEntityID;
                if (cursor.isNull(_cursorIndexOfEntityID)) {
                  _tmpEntityID = null;
                } else {
                  _tmpEntityID = cursor.getString(_cursorIndexOfEntityID);
                }
                _item.setEntityID(_tmpEntityID);
                final String _tmpPaymentTermID;
                if (cursor.isNull(_cursorIndexOfPurchaseOrderPaymentTermID)) {
                  _tmpPaymentTermID = null;
                } else {
                  _tmpPaymentTermID = cursor.getString(_cursorIndexOfPurchaseOrderPaymentTermID);
                }
                _item.setPaymentTermID(_tmpPaymentTermID);
                final String _tmpEntity_ID;
                if (cursor.isNull(_cursorIndexOfEntityID_ID)) {
                  _tmpEntity_ID = null;
                } else {
                  _tmpEntity_ID = cursor.getString(_cursorIndexOfEntityID_ID);
                }
                _item.setEntity_ID(_tmpEntity_ID);
                final Integer _tmpEntityType;
                if (cursor.isNull(_cursorIndexOfPurchaseOrderEntityType)) {
                  _tmpEntityType = null;
                } else {
                  _tmpEntityType = cursor.getInt(_cursorIndexOfPurchaseOrderEntityType);
                }
                _item.setEntityType(_tmpEntityType);
                final Integer _tmpShipToType;
                if (cursor.isNull(_cursorIndexOfShipToType)) {
                  _tmpShipToType = null;
                } else {
                  _tmpShipToType = cursor.getInt(_cursorIndexOfShipToType);
                }
                _item.setShipToType(_tmpShipToType);
                final String _tmpPaymentTerm_ID;
                if (cursor.isNull(_cursorIndexOfPaymentTermID)) {
                  _tmpPaymentTerm_ID = null;
                } else {
                  _tmpPaymentTerm_ID = cursor.getString(_cursorIndexOfPaymentTermID);
                }
                _item.setPaymentTerm_ID(_tmpPaymentTerm_ID);
                final String _tmpShipToAddress;
                if (cursor.isNull(_cursorIndexOfShipToAddress)) {
                  _tmpShipToAddress = null;
                } else {
                  _tmpShipToAddress = cursor.getString(_cursorIndexOfShipToAddress);
                }
                _item.setShipToAddress(_tmpShipToAddress);
              } else {
                // A row with every column NULL yields a pairing whose order is null; the row still
                // produces an entry, so the result size matches the row count.
                _item =  null;
              }
              final ArrayList<WorkflowStateModel> _tmpWorkflowStatesCollection;
              final String _tmpKey_1;
              // The id is read again for the lookup; it is null when the column is NULL, matching
              // the null key stored in the first pass.
              _tmpKey_1 = cursor.getString(_cursorIndexOfPurchaseOrderID);
              _tmpWorkflowStatesCollection = _collectionWorkflowStates.get(_tmpKey_1);
              // This branch ensures the pairing always gets a non-null list, even for an id
              // without a map entry.
              if (_tmpWorkflowStatesCollection == null) {
                _result.add(new PurchaseOrderWithWorkflow(_item,new ArrayList<WorkflowStateModel>()));
              }
              else {
                _result.add(new PurchaseOrderWithWorkflow(_item,_tmpWorkflowStatesCollection));
              }
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Watches one order by id: the returned LiveData runs the query while observed and again
  // whenever purchaseorders is invalidated, posting a PurchaseOrder or null.
  @Override
  public LiveData<PurchaseOrder> getLivePurchaseOrder(final String PurchaseOrder_ID) {
    final String _sql = "SELECT * FROM purchaseorders WHERE PurchaseOrder_ID = ?";
    // Bound once here and reused on every re-run, so the id is fixed for the life of this
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id compares with `= NULL`, which matches no row, so the LiveData then posts null.
    if (PurchaseOrder_ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, PurchaseOrder_ID);
    }
    // Only purchaseorders is tracked, so changes to workflow_states do not re-run this query; true
    // makes each run happen in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"purchaseorders"}, true, new Callable<PurchaseOrder>() {
      @Override
      public PurchaseOrder call() throws Exception {
        // The read runs in its own transaction, and setTransactionSuccessful is reached only after
        // the object is built.
        __db.beginTransaction();
        try {
          final PurchaseOrder _result;
          // Runs the bound query; false asks DBUtil not to copy the cursor, and null passes no
          // cancellation signal.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPurchaseOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrder_ID");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfPOStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pOStatus");
            final int _cursorIndexOfPOStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "pOStatusDescription");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
            final int _cursorIndexOfNumberOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfProjects");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_ID");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            final int _cursorIndexOfLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedBy_ID");
            final int _cursorIndexOfRecordTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeStamp");
            final int _cursorIndexOfMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "myState");
            final int _cursorIndexOfRetrivalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "retrievalTimeStamp");
            final int _cursorIndexOfDisplayProject = CursorUtil.getColumnIndexOrThrow(_cursor, "displayProject");
            final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
            final int _cursorIndexOfVendorID = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_ID");
            final int _cursorIndexOfPurchaseOrderVendorID = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorID");
            final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
            final int _cursorIndexOfEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "entityID");
            final int _cursorIndexOfPurchaseOrderPaymentTermID = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTermID");
            final int _cursorIndexOfEntityID_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_ID");
            final int _cursorIndexOfPurchaseOrderEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
            final int _cursorIndexOfShipToType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipToType");
            final int _cursorIndexOfPaymentTermID = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTerm_ID");
            final int _cursorIndexOfShipToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipToAddress");
            // Only the first row is read; further rows with the same id are ignored. Unlike the
            // paging path, a row whose columns are all NULL still produces an object here.
            if(_cursor.moveToFirst()) {
              _result = new PurchaseOrder();
              final String _tmpPurchaseOrder_ID;
              if (_cursor.isNull(_cursorIndexOfPurchaseOrderID)) {
                _tmpPurchaseOrder_ID = null;
              } else {
                _tmpPurchaseOrder_ID = _cursor.getString(_cursorIndexOfPurchaseOrderID);
              }
              _result.setPurchaseOrder_ID(_tmpPurchaseOrder_ID);
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              _result.setDate(_tmpDate);
              final String _tmpDueDate;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmpDueDate = null;
              } else {
                _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
              }
              _result.setDueDate(_tmpDueDate);
              final Integer _tmpPOStatus;
              if (_cursor.isNull(_cursorIndexOfPOStatus)) {
                _tmpPOStatus = null;
              } else {
                _tmpPOStatus = _cursor.getInt(_cursorIndexOfPOStatus);
              }
              _result.setPOStatus(_tmpPOStatus);
              final String _tmpPOStatusDescription;
              if (_cursor.isNull(_cursorIndexOfPOStatusDescription)) {
                _tmpPOStatusDescription = null;
              } else {
                _tmpPOStatusDescription = _cursor.getString(_cursorIndexOfPOStatusDescription);
              }
              _result.setPOStatusDescription(_tmpPOStatusDescription);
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
              final String _tmpProjectID;
              if (_cursor.isNull(_cursorIndexOfProjectID)) {
                _tmpProjectID = null;
              } else {
                _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
              }
              _result.setProjectID(_tmpProjectID);
              final Integer _tmpNumberOfProjects;
              if (_cursor.isNull(_cursorIndexOfNumberOfProject)) {
                _tmpNumberOfProjects = null;
              } else {
                _tmpNumberOfProjects = _cursor.getInt(_cursorIndexOfNumberOfProject);
              }
              _result.setNumberOfProjects(_tmpNumberOfProjects);
              final String _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
              }
              _result.setCreatedOn(_tmpCreatedOn);
              final String _tmpCreatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfCreatedByID)) {
                _tmpCreatedBy_ID = null;
              } else {
                _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfCreatedByID);
              }
              _result.setCreatedBy_ID(_tmpCreatedBy_ID);
              final String _tmpLastUpdated;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
              }
              _result.setLastUpdated(_tmpLastUpdated);
              final String _tmpLastUpdatedBy_ID;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedByID)) {
                _tmpLastUpdatedBy_ID = null;
              } else {
                _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLastUpdatedByID);
              }
              _result.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
              final String _tmpRecordTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRecordTimestamp)) {
                _tmpRecordTimeStamp = null;
              } else {
                _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfRecordTimestamp);
              }
              _result.setRecordTimeStamp(_tmpRecordTimeStamp);
              final Integer _tmpMyState;
              if (_cursor.isNull(_cursorIndexOfMyState)) {
                _tmpMyState = null;
              } else {
                _tmpMyState = _cursor.getInt(_cursorIndexOfMyState);
              }
              _result.setMyState(_tmpMyState);
              final String _tmpRetrievalTimeStamp;
              if (_cursor.isNull(_cursorIndexOfRetrivalTimestamp)) {
                _tmpRetrievalTimeStamp = null;
              } else {
                _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfRetrivalTimestamp);
              }
              _result.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
              final String _tmpDisplayProject;
              if (_cursor.isNull(_cursorIndexOfDisplayProject)) {
                _tmpDisplayProject = null;
              } else {
                _tmpDisplayProject = _cursor.getString(_cursorIndexOfDisplayProject);
              }
              _result.setDisplayProject(_tmpDisplayProject);
              final String _tmpPurchaseOrderNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseOrderNumber)) {
                _tmpPurchaseOrderNumber = null;
              } else {
                _tmpPurchaseOrderNumber = _cursor.getString(_cursorIndexOfPurchaseOrderNumber);
              }
              _result.setPurchaseOrderNumber(_tmpPurchaseOrderNumber);
              final String _tmpVendor_ID;
              if (_cursor.isNull(_cursorIndexOfVendorID)) {
                _tmpVendor_ID = null;
              } else {
                _tmpVendor_ID = _cursor.getString(_cursorIndexOfVendorID);
              }
              _result.setVendor_ID(_tmpVendor_ID);
              final String _tmpVendorID;
              if (_cursor.isNull(_cursorIndexOfPurchaseOrderVendorID)) {
                _tmpVendorID = null;
              } else {
                _tmpVendorID = _cursor.getString(_cursorIndexOfPurchaseOrderVendorID);
              }
              _result.setVendorID(_tmpVendorID);
              final String _tmpMemo;
              if (_cursor.isNull(_cursorIndexOfMemo)) {
                _tmpMemo = null;
              } else {
                _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
              }
              _result.setMemo(_tmpMemo);
              final String _tmpEntityID;
              if (_cursor.isNull(_cursorIndexOfEntityID)) {
                _tmpEntityID = null;
              } else {
                _tmpEntityID = _cursor.getString(_cursorIndexOfEntityID);
              }
              _result.setEntityID(_tmpEntityID);
              final String _tmpPaymentTermID;
              if (_cursor.isNull(_cursorIndexOfPurchaseOrderPaymentTermID)) {
                _tmpPaymentTermID = null;
              } else {
                _tmpPaymentTermID = _cursor.getString(_cursorIndexOfPurchaseOrderPaymentTermID);
              }
              _result.setPaymentTermID(_tmpPaymentTermID);
              final String _tmpEntity_ID;
              if (_cursor.isNull(_cursorIndexOfEntityID_ID)) {
                _tmpEntity_ID = null;
              } else {
                _tmpEntity_ID = _cursor.getString(_cursorIndexOfEntityID_ID);
              }
              _result.setEntity_ID(_tmpEntity_ID);
              final Integer _tmpEntityType;
              if (_cursor.isNull(_cursorIndexOfPurchaseOrderEntityType)) {
                _tmpEntityType = null;
              } else {
                _tmpEntityType = _cursor.getInt(_cursorIndexOfPurchaseOrderEntityType);
              }
              _result.setEntityType(_tmpEntityType);
              final Integer _tmpShipToType;
              if (_cursor.isNull(_cursorIndexOfShipToType)) {
                _tmpShipToType = null;
              } else {
                _tmpShipToType = _cursor.getInt(_cursorIndexOfShipToType);
              }
              _result.setShipToType(_tmpShipToType);
              final String _tmpPaymentTerm_ID;
              if (_cursor.isNull(_cursorIndexOfPaymentTermID)) {
                _tmpPaymentTerm_ID = null;
              } else {
                _tmpPaymentTerm_ID = _cursor.getString(_cursorIndexOfPaymentTermID);
              }
              _result.setPaymentTerm_ID(_tmpPaymentTerm_ID);
              final String _tmpShipToAddress;
              if (_cursor.isNull(_cursorIndexOfShipToAddress)) {
                _tmpShipToAddress = null;
              } else {
                _tmpShipToAddress = _cursor.getString(_cursorIndexOfShipToAddress);
              }
              _result.setShipToAddress(_tmpShipToAddress);
            } else {
              // No matching row gives null, which the LiveData posts to its observers.
              _result = null;
            }
            // Marks the read transaction successful just before returning; an exception above
            // skips this.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor even if building the object throws, before the
            // transaction ends.
            _cursor.close();
          }
        } finally {
          // Ends the transaction on every path; after an exception it was never marked successful.
          __db.endTransaction();
        }
      }

      // The shared query goes back to Room's query pool only when this callable is
      // garbage-collected, because every re-run of the LiveData needs it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes all rows whose id is in the list, in one transaction; the SQL is built on each call
  // because the placeholder count depends on the list size.
  @Override
  public Object deletePurchaseOrderByIds(final List<String> PurchaseOrder_ID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // For a list of three ids the built statement is DELETE FROM purchaseorders WHERE
        // PurchaseOrder_ID IN (?,?,?).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM purchaseorders WHERE PurchaseOrder_ID IN (");
        final int _inputSize = PurchaseOrder_ID.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled anew on each call instead of coming from a shared holder, since its SQL changes
        // with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are bound in list order from index 1; a null element binds NULL, which IN
        // never matches, and a duplicate id only repeats a value.
        for (String _item : PurchaseOrder_ID) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Binding is done before the transaction begins; only the delete itself runs inside it.
        __db.beginTransaction();
        try {
          // A single statement removes every listed row, so with the transaction the whole list is
          // deleted or none of it.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Lists the type converter classes this DAO relies on; it is empty because every column maps
  // directly to a String, Integer or Double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the workflow_states rows whose linked_entity_id equals that
  // list's key. It appends into the map's existing lists and returns nothing; keys with no
  // matching rows keep their empty list.
  private void __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(
      final ArrayMap<String, ArrayList<WorkflowStateModel>> _map) {
    // No ids means nothing to look up, so no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With a limit of 999 and 2,100 keys, the loop issues calls for 999 and 999 keys, and the
      // check after it sends the last 102; each call is small enough to take the direct path
      // below.
      ArrayMap<String, ArrayList<WorkflowStateModel>> _tmpInnerMap = new ArrayMap<String, ArrayList<WorkflowStateModel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as the outer map, so states added during a
        // batch call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched at once, and a new map is started for the following keys.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WorkflowStateModel>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole batch; when the key count is an exact
      // multiple of the limit, _tmpIndex is 0 and nothing is left.
      if(_tmpIndex > 0) {
        __fetchRelationshipworkflowStatesAscomBqeCoreModelAuxilaryWorkflowWorkflowStateModel(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Names the 19 workflow_states columns explicitly, and the IN list gets one placeholder per
    // key, so three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `linked_entity_id`,`entity_type`,`workflowAction`,`workflowType`,`sentTo_ID`,`sentTo`,`notes`,`eventDate`,`submitToOption`,`workflow_ID`,`createdOn`,`createdBy_ID`,`lastUpdated`,`lastUpdatedBy_ID`,`recordTimeStamp`,`myState`,`retrievalTimeStamp`,`actionBy`,`actionBy_ID` FROM `workflow_states` WHERE `linked_entity_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key; the split above keeps this at or below the bind parameter limit.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order starting at 1; a null key binds NULL, which matches
    // no linked_entity_id.
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // No transaction is opened here; when called from the paging path, the page load's transaction
    // covers this read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent, the method returns with every list left as it was, and the
      // finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "linked_entity_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The key column is looked up again by name alongside the others so each field setter below
      // has its own index.
      final int _cursorIndexOfLinkedEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "linked_entity_id");
      final int _cursorIndexOfLinkedEntityIDEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfLinkedEntityIDWorkflowAction = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowAction");
      final int _cursorIndexOfLinkedEntityIDWorkflowType = CursorUtil.getColumnIndexOrThrow(_cursor, "workflowType");
      final int _cursorIndexOfLinkedEntityIDSentToID = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTo_ID");
      final int _cursorIndexOfLinkedEntityIDSentTo = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTo");
      final int _cursorIndexOfLinkedEntityIDNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLinkedEntityIDEventDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
      final int _cursorIndexOfLinkedEntityIDSubmitToOption = CursorUtil.getColumnIndexOrThrow(_cursor, "submitToOption");
      final int _cursorIndexOfLinkedEntityIDWorkflowID = CursorUtil.getColumnIndexOrThrow(_cursor, "workflow_ID");
      final int _cursorIndexOfLinkedEntityIDCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfLinkedEntityIDCreatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy_ID");
      final int _cursorIndexOfLinkedEntityIDLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfLinkedEntityIDLastUpdatedByID = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedBy_ID");
      final int _cursorIndexOfLinkedEntityIDRecordTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTimeStamp");
      final int _cursorIndexOfLinkedEntityIDMyState = CursorUtil.getColumnIndexOrThrow(_cursor, "myState");
      final int _cursorIndexOfLinkedEntityIDRetrivalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "retrievalTimeStamp");
      final int _cursorIndexOfLinkedEntityIDActionBy = CursorUtil.getColumnIndexOrThrow(_cursor, "actionBy");
      final int _cursorIndexOfLinkedEntityIDActionByID = CursorUtil.getColumnIndexOrThrow(_cursor, "actionBy_ID");
      // Each row is sent to its owner's list by linked_entity_id, and rows are added in cursor
      // order.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key has no entry in this map are skipped; the lookup uses exact string
        // equality.
        final ArrayList<WorkflowStateModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WorkflowStateModel _item_1;
          // A new object is built for each matched row, with every column copied and NULL columns
          // left as null fields.
          _item_1 = new WorkflowStateModel();
          final String _tmpLinked_entity_id;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityID)) {
            _tmpLinked_entity_id = null;
          } else {
            _tmpLinked_entity_id = _cursor.getString(_cursorIndexOfLinkedEntityID);
          }
          _item_1.setLinked_entity_id(_tmpLinked_entity_id);
          final Integer _tmpEntity_type;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDEntityType)) {
            _tmpEntity_type = null;
          } else {
            // Integer columns use getInt only after the null check, so a stored NULL stays a null
            // Integer.
            _tmpEntity_type = _cursor.getInt(_cursorIndexOfLinkedEntityIDEntityType);
          }
          _item_1.setEntity_type(_tmpEntity_type);
          final Integer _tmpWorkflowAction;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDWorkflowAction)) {
            _tmpWorkflowAction = null;
          } else {
            _tmpWorkflowAction = _cursor.getInt(_cursorIndexOfLinkedEntityIDWorkflowAction);
          }
          _item_1.setWorkflowAction(_tmpWorkflowAction);
          final Integer _tmpWorkflowType;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDWorkflowType)) {
            _tmpWorkflowType = null;
          } else {
            _tmpWorkflowType = _cursor.getInt(_cursorIndexOfLinkedEntityIDWorkflowType);
          }
          _item_1.setWorkflowType(_tmpWorkflowType);
          final String _tmpSentTo_ID;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDSentToID)) {
            _tmpSentTo_ID = null;
          } else {
            _tmpSentTo_ID = _cursor.getString(_cursorIndexOfLinkedEntityIDSentToID);
          }
          _item_1.setSentTo_ID(_tmpSentTo_ID);
          final String _tmpSentTo;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDSentTo)) {
            _tmpSentTo = null;
          } else {
            _tmpSentTo = _cursor.getString(_cursorIndexOfLinkedEntityIDSentTo);
          }
          _item_1.setSentTo(_tmpSentTo);
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfLinkedEntityIDNotes);
          }
          _item_1.setNotes(_tmpNotes);
          final String _tmpEventDateTime;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDEventDateTime)) {
            _tmpEventDateTime = null;
          } else {
            _tmpEventDateTime = _cursor.getString(_cursorIndexOfLinkedEntityIDEventDateTime);
          }
          // The eventDate column is read as a String and stored through setEventDate.
          _item_1.setEventDate(_tmpEventDateTime);
          final Integer _tmpSubmitToOption;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDSubmitToOption)) {
            _tmpSubmitToOption = null;
          } else {
            _tmpSubmitToOption = _cursor.getInt(_cursorIndexOfLinkedEntityIDSubmitToOption);
          }
          _item_1.setSubmitToOption(_tmpSubmitToOption);
          final String _tmpWorkflow_ID;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDWorkflowID)) {
            _tmpWorkflow_ID = null;
          } else {
            _tmpWorkflow_ID = _cursor.getString(_cursorIndexOfLinkedEntityIDWorkflowID);
          }
          _item_1.setWorkflow_ID(_tmpWorkflow_ID);
          final String _tmpCreatedOn;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDCreatedOn)) {
            _tmpCreatedOn = null;
          } else {
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfLinkedEntityIDCreatedOn);
          }
          _item_1.setCreatedOn(_tmpCreatedOn);
          final String _tmpCreatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDCreatedByID)) {
            _tmpCreatedBy_ID = null;
          } else {
            _tmpCreatedBy_ID = _cursor.getString(_cursorIndexOfLinkedEntityIDCreatedByID);
          }
          _item_1.setCreatedBy_ID(_tmpCreatedBy_ID);
          final String _tmpLastUpdated;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDLastUpdated)) {
            _tmpLastUpdated = null;
          } else {
            _tmpLastUpdated = _cursor.getString(_cursorIndexOfLinkedEntityIDLastUpdated);
          }
          _item_1.setLastUpdated(_tmpLastUpdated);
          final String _tmpLastUpdatedBy_ID;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDLastUpdatedByID)) {
            _tmpLastUpdatedBy_ID = null;
          } else {
            _tmpLastUpdatedBy_ID = _cursor.getString(_cursorIndexOfLinkedEntityIDLastUpdatedByID);
          }
          _item_1.setLastUpdatedBy_ID(_tmpLastUpdatedBy_ID);
          final String _tmpRecordTimeStamp;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDRecordTimestamp)) {
            _tmpRecordTimeStamp = null;
          } else {
            _tmpRecordTimeStamp = _cursor.getString(_cursorIndexOfLinkedEntityIDRecordTimestamp);
          }
          _item_1.setRecordTimeStamp(_tmpRecordTimeStamp);
          final Integer _tmpMyState;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDMyState)) {
            _tmpMyState = null;
          } else {
            _tmpMyState = _cursor.getInt(_cursorIndexOfLinkedEntityIDMyState);
          }
          _item_1.setMyState(_tmpMyState);
          final String _tmpRetrievalTimeStamp;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDRetrivalTimestamp)) {
            _tmpRetrievalTimeStamp = null;
          } else {
            _tmpRetrievalTimeStamp = _cursor.getString(_cursorIndexOfLinkedEntityIDRetrivalTimestamp);
          }
          _item_1.setRetrievalTimeStamp(_tmpRetrievalTimeStamp);
          final String _tmpActionBy;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDActionBy)) {
            _tmpActionBy = null;
          } else {
            _tmpActionBy = _cursor.getString(_cursorIndexOfLinkedEntityIDActionBy);
          }
          _item_1.setActionBy(_tmpActionBy);
          final String _tmpActionBy_ID;
          if (_cursor.isNull(_cursorIndexOfLinkedEntityIDActionByID)) {
            _tmpActionBy_ID = null;
          } else {
            _tmpActionBy_ID = _cursor.getString(_cursorIndexOfLinkedEntityIDActionByID);
          }
          _item_1.setActionBy_ID(_tmpActionBy_ID);
          // Appends to the list shared with the page map, which is how the states reach the paging
          // results.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }
}
