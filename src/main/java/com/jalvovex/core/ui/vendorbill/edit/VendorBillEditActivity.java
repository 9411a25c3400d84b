/*
 * Runs the screen for creating or editing a vendor bill. It fills a form from a stored or
 * server-built VendorBillModel, lets the user add bill line items and expense (account) line items
 * through child editors, and hands a checked model to an upload service. Item rows live in local
 * content providers keyed by the bill's entity_id; two CursorLoaders watch those rows, refresh the
 * list adapters and running totals, and copy the rows back into vendorBillModel. Choosing a vendor
 * fetches server defaults for a new bill, and returning from an item editor posts the current
 * model so the server can recompute defaults; both replies are bound back to the views. Saving
 * runs collectAndValidate, shows a blocking progress dialog and waits for a local broadcast from
 * the upload service, which either closes the screen or shows the error. Leaving with the home
 * button drops local item changes: a new bill's items are deleted, and an edited bill's items are
 * restored from the snapshot taken in onCreate.
 */
package com.jalvovex.core.ui.vendorbill.edit;

import android.accounts.Account;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.filters.VendorBillFilterPref;
import com.jalvovex.core.model.ExpenseLineItemModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.vendorbill.Stats;
import com.jalvovex.core.model.vendorbill.VendorBillLineItemModel;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.ExpenseLineItemCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorBillLineItemCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.expenselineitem.ExpenseLineItemProviderContract;
import com.jalvovex.core.poseidon.sync.lineitem.VendorBillLineItemProviderContract;
import com.jalvovex.core.poseidon.sync.linkedfile.LinkedFilesProviderContract;
import com.jalvovex.core.poseidon.sync.uploadsync.VendorBillSyncUploadIntentService;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.adapters.InsideAttachmentsListCursorAdapter;
import com.jalvovex.core.ui.adapters.VendorBillExpenseLineItemListCursorAdapter;
import com.jalvovex.core.ui.adapters.VendorBillLineItemListCursorAdapter;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.vendorbill.VendorBillActivity;
import com.jalvovex.core.ui.vendorbill.detailedfetchservice.VendorBillSingleSyncIntentService;
import com.jalvovex.core.ui.vendorbill.expenselineitem.ExpenseLineItemEditActivity;
import com.jalvovex.core.ui.vendorbill.lineitem.VendorBillLineItemEditActivity;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.BottomSheetPoTEHelperDialog;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.VendorBillLineItemHelperActivity;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.models.VBReceiveItemsType;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Besides the screen itself, it provides its own loader callbacks for the attachments list, an
 * item click hook and the bottom-sheet selection listener whose showPoList, showTeList and
 * showTeDialog open the purchase-order and time/expense item pickers. The launching intent should
 * carry a Mode under the KEY_MODE extra, because most of onCreate and the menu handling branch on
 * it.
 */
public class VendorBillEditActivity extends InternetProximityAwareAppCompatActivity implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, BottomSheetPoTEHelperDialog.POTEDialogSelctionListener {

    //region Members
    public static final String KEY_ISTIME = "com.jalvovex.core.ui.vendorbill.edit.KEY_TAG";
    private static final int LOADER_ID_ATTACHMENTS = 2024;
    private static final int REQUEST_CODE_ADD_NEW_DOCUMENT = 1;
    /**
     * Request codes let onActivityResult tell which child screen returned; only results with
     * RESULT_OK are acted on.
     */
    private static final int REQUEST_LINE_ITEM_ADD_EDIT = 2131;
    private static final int REQUEST_EXPENSE_LINE_ITEM_ADD_EDIT = 2132;
    /**
     * showPoList and showTeList both start the helper screen with this code, so their results
     * reach the branch in onActivityResult that inserts the received items.
     */
    private static final int REQUEST_RECEIVE_PO_ITEMS = 2312;
    private static final int REQUEST_RECEIVE_TEEL_ITEMS = 2312;
    /**
     * Loader ids for the two item lists. onCreate calls initLoader and onResume calls
     * restartLoader with the same ids, so each list keeps a single loader.
     */
    final int LOADER_ID_VB_LINE_ITEM = 1786;
    final int LOADER_ID_EXPENSE_LINE_ITEM = 7861;
    BottomSheetBehavior sheetBehavior;
    /**
     * Local key for this bill's item rows in the providers. It starts as a random id and is
     * replaced in onCreate by the intent's GUID (Edit) or another random id (New). It can also
     * change when received items arrive in onActivityResult.
     */
    String entity_id = java.util.UUID.randomUUID().toString();
    /**
     * Created once per activity. It is registered in onResume and unregistered in onPause, so
     * upload results that arrive while the screen is paused are not seen here.
     */
    VendorBillSyncUploadBroadcastReceiver vendorBillSyncUploadBroadcastReceiver = new VendorBillSyncUploadBroadcastReceiver();
    private LoaderManager.LoaderCallbacks<Cursor> mVBLineItemLoaderCallback;
    private LoaderManager.LoaderCallbacks<Cursor> mExpenseLineItemLoaderCallback;
    private Toolbar toolbar;
    private VendorBillLineItemListCursorAdapter vendorBillLineItemListCursorAdapter;
    private VendorBillExpenseLineItemListCursorAdapter vendorBillExpenseLineItemListCursorAdapter;
    private SimpleCursorAdapter attachmentsAdapter;
    private MaterialAlertDialogBuilder dialogBuilder;
    private MaterialAlertDialogBuilder confirmationDialogBuilder;
    /**
     * Edit or New, read from the launching intent. It is null when the extra is missing, and then
     * the mode-specific branches in onCreate, onOptionsItemSelected and addDocument do nothing.
     */
    private Mode mode;
    private CoreSpinnerDialogView selectionViewVendor;
    /**
     * Text field inside the vendor spinner; its drop-down icon is cleared in Edit mode so the
     * locked vendor no longer looks selectable.
     */
    private EditText coreSpinnerEditText;
    private TextView textViewVBEditMemo;
    private TextView textViewVBEditReferenceNum;
    private TextView textViewVBEditBillNumber;
    private CoreSpinnerDialogView selectionBillDate;
    private CoreSpinnerDialogView selectionDueDate;
    private CoreSpinnerDialogView selectionViewAccountPayable;
    private CoreSpinnerDialogView selectionViewTerms;
    /**
     * Shown while the upload service runs. onResume closes it, together with the activity, if it
     * is still showing, and the broadcast receiver dismisses it on failure.
     */
    private ProgressDialog myUpLoadingDialog;
    private ProgressDialog myLoadingDialog;
    private Intent addDocumentIntent;
    private RecyclerView recyclerViewVBLineItem;
    private RecyclerView recyclerViewVendorBillExpenseLineItem;
    private RecyclerView recyclerViewAttachments;
    private TextInputLayout tilVBBillNumber;
    /**
     * Model being edited. collectAndValidate and UpdateDefaultsVendorBill copy form fields into
     * it, the loaders refresh its item lists from storage, and bindModelToViews replaces it with
     * server results.
     */
    private VendorBillModel vendorBillModel = new VendorBillModel();
    private ProgressDialog updatingInvoice;
    private InsideAttachmentsListCursorAdapter attachmentListCursorAdapter;
    private Intent mIntentLineItemEdit;
    private Intent mIntentExpenseLineItemEdit;
    private Intent editLineItem;
    private Intent editExpenseLineItem;
    /**
     * Snapshots of the stored items taken in onCreate. Pressing home in Edit mode deletes the
     * current rows and reinserts these to undo unsaved item changes.
     */
    private ArrayList<VendorBillLineItemModel> originalLineItems;
    private ArrayList<ExpenseLineItemModel> originalExpenseLineItems;
    private List<String> newDocsGuids = new ArrayList<>();
    private TextView textViewTotalTimeExpense;
    private TextView textViewTotalAccountPayable;
    /**
     * Loop indices for the item scans in collectAndValidate, kept as fields. After a scan each
     * holds either the index of the first active item or the list size.
     */
    private int count = 0;
    private int accountcount = 0;
    /**
     * lineitems and accitems are set when an item editor returns OK or validation finds an item
     * with MyState other than 3. Validation resets them to false before it scans the items.
     */
    private boolean lineitems = false;
    private boolean accitems = false;
    private LabelStore labelStore;
    /**
     * Days from bill date to due date. It is 30 until an edited bill supplies its own value or a
     * terms choice replaces it; when null, the due date is not moved.
     */
    private Integer graceDays =30;
    //endregion


    private void setVendorLineItem() {
        /*******for line item*******
         * recyclerViewVBLineItem
         * vendorBillLineItemListCursorAdapter*/
        vendorBillLineItemListCursorAdapter = new VendorBillLineItemListCursorAdapter(getApplicationContext());
        // Builds a new adapter and click intent on every call. onCreate and onResume both call
        // this, so the list gets a fresh adapter each time the screen resumes.
        recyclerViewVBLineItem.setAdapter(vendorBillLineItemListCursorAdapter);
        recyclerViewVBLineItem.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        //Initial Intent to open detail activity
        editLineItem = new Intent(VendorBillEditActivity.this, VendorBillLineItemEditActivity.class);

        // A tapped row opens the line item editor. Rows in the Old or Dirty state open in Edit
        // mode, and any other state opens in UpdateNew. The same intent object is reused, so every
        // extra is overwritten on each tap.
        vendorBillLineItemListCursorAdapter.setOnItemClickListener(new VendorBillLineItemListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Cursor cursor) {
                // The vendor comes from the spinner, so the editor works against the vendor
                // currently chosen on the form.
                editLineItem.putExtra("com.jalvovex.core.ui.vendorbill.lineitem.KEY_VENDOR_ID", selectionViewVendor.getGuid());
                if (cursor.getInt(cursor.getColumnIndex("MyState")) == Enums.MyState.getCode(Enums.MyState.Old))
                    editLineItem.putExtra("com.jalvovex.core.ui.KEY_MODE", VendorBillLineItemEditActivity.Mode.Edit);
                else if (cursor.getInt(cursor.getColumnIndex("MyState")) == Enums.MyState.getCode(Enums.MyState.Dirty))
                    editLineItem.putExtra("com.jalvovex.core.ui.KEY_MODE", VendorBillLineItemEditActivity.Mode.Edit);
                else
                    editLineItem.putExtra("com.jalvovex.core.ui.KEY_MODE", VendorBillLineItemEditActivity.Mode.UpdateNew);

                // The parent GUID is entity_id, so the editor writes the row under the same key
                // the loaders query.
                editLineItem.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);

                // The row's own id tells the editor which stored item to load.
                editLineItem.putExtra("com.jalvovex.core.ui.KEY_GUID", cursor.getString(cursor.getColumnIndex("VendorBillDetail_ID")));
                // Returns through onActivityResult with REQUEST_LINE_ITEM_ADD_EDIT, which reloads
                // the items and asks the server to recompute defaults.
                startActivityForResult(editLineItem, REQUEST_LINE_ITEM_ADD_EDIT);
            }
        });
    }

    private void setVendorAccountLineItem() {
        /*******for Account item*******
         * recyclerViewVendorBillExpenseLineItem
         * vendorBillExpenseLineItemListCursorAdapter*/
        vendorBillExpenseLineItemListCursorAdapter = new VendorBillExpenseLineItemListCursorAdapter(getApplicationContext());
        // Same setup as setVendorLineItem, but for the expense (account) items: the list, adapter
        // and intent are the expense ones.
        recyclerViewVendorBillExpenseLineItem.setAdapter(vendorBillExpenseLineItemListCursorAdapter);
        recyclerViewVendorBillExpenseLineItem.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        //Initial Intent to open detail activity
        editExpenseLineItem = new Intent(VendorBillEditActivity.this, ExpenseLineItemEditActivity.class);

        vendorBillExpenseLineItemListCursorAdapter.setOnItemClickListener(new VendorBillExpenseLineItemListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Cursor cursor) {
                editExpenseLineItem.putExtra("com.jalvovex.core.ui.vendorbill.lineitem.KEY_VENDOR_ID", selectionViewVendor.getGuid());
                // Same state-to-mode mapping as the line item list: Old and Dirty rows open in
                // Edit mode, and every other state opens in UpdateNew.
                if (cursor.getInt(cursor.getColumnIndex("MyState")) == Enums.MyState.getCode(Enums.MyState.Old))
                    editExpenseLineItem.putExtra("com.jalvovex.core.ui.KEY_MODE", ExpenseLineItemEditActivity.Mode.Edit);
                else if (cursor.getInt(cursor.getColumnIndex("MyState")) == Enums.MyState.getCode(Enums.MyState.Dirty))
                    editExpenseLineItem.putExtra("com.jalvovex.core.ui.KEY_MODE", ExpenseLineItemEditActivity.Mode.Edit);
                else
                    editExpenseLineItem.putExtra("com.jalvovex.core.ui.KEY_MODE", ExpenseLineItemEditActivity.Mode.UpdateNew);

                editExpenseLineItem.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);

                // Expense rows are identified by VendorBillExpenseItem_ID, and the editor returns
                // with REQUEST_EXPENSE_LINE_ITEM_ADD_EDIT.
                editExpenseLineItem.putExtra("com.jalvovex.core.ui.KEY_GUID", cursor.getString(cursor.getColumnIndex("VendorBillExpenseItem_ID")));
                startActivityForResult(editExpenseLineItem, REQUEST_EXPENSE_LINE_ITEM_ADD_EDIT);
            }
        });
    }

    /**
     * Builds the two loader callbacks. This must run before initLoader in onCreate, because both
     * callbacks are read there. The callbacks read entity_id when a loader is created, so a
     * restart picks up any new value.
     */
    private void initLoaderCallBack() {
        mVBLineItemLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Selects this bill's item rows and leaves out rows whose MyState is 3, the same
                // state that collectAndValidate ignores. The shown callers always pass null args.
                if (args != null) {
                    return new CursorLoader(
                            getApplicationContext(),
                            VendorBillLineItemProviderContract.BASE_CONTENT_URI,
                            null,
                            "VendorBill_ID = ?  AND MyState != ? ",
                            new String[]{entity_id, "3"},
                            null);
                } else {
                    return new CursorLoader(
                            getApplicationContext(),
                            VendorBillLineItemProviderContract.BASE_CONTENT_URI,
                            null,
                            "VendorBill_ID = ?  AND MyState != ? ",
                            new String[]{entity_id, "3"},
                            null);
                }
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // The cursor goes to whichever adapter the field holds when the results arrive,
                // which after onResume is the one built by setVendorLineItem.
                vendorBillLineItemListCursorAdapter.swapCursor(data);
                // The total is summed from storage with the same filter as the loader instead of
                // from the cursor.
                String calculated_Sum = "";
                if (vendorBillModel != null)
                    calculated_Sum = VendorBillLineItemCRUD.getSum(VendorBillEditActivity.this.getApplicationContext(), "Amount", "VendorBill_ID = ? AND MyState!= ? ", new String[]{entity_id, "3"});

                // A null or empty sum is shown as "0.0"; for example, a bill with no active rows
                // shows the formatted zero amount.
                textViewTotalTimeExpense.setText(CurrencyUtils.formatCurrencyBasedOnLocale(calculated_Sum == null || calculated_Sum.equalsIgnoreCase("") ? "0.0" : calculated_Sum, VendorBillEditActivity.this, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));
                // Copies the bill's items from storage into the model, so collectAndValidate and
                // the defaults request see the rows the list shows. collectAndValidate checks
                // MyState itself.
                vendorBillModel.setLineItems(VendorBillLineItemCRUD.getAllWithVendorBill_ID(VendorBillEditActivity.this.getApplicationContext(), entity_id));
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                // Releases the cursor when the loader resets.
                vendorBillLineItemListCursorAdapter.swapCursor(null);

            }
        };

        // Expense counterpart of the line item callbacks: same row filter and summing, with the
        // total going to textViewTotalAccountPayable and the rows into the model's expense list.
        mExpenseLineItemLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                if (args != null) {
                    return new CursorLoader(
                            getApplicationContext(),
                            ExpenseLineItemProviderContract.BASE_CONTENT_URI,
                            null,
                            "VendorBill_ID = ? AND MyState!= ?",
                            new String[]{entity_id, "3"},
                            null);
                } else {
                    return new CursorLoader(
                            getApplicationContext(),
                            ExpenseLineItemProviderContract.BASE_CONTENT_URI,
                            null,
                            "VendorBill_ID = ? AND MyState!= ?",
                            new String[]{entity_id, "3"},
                            null);
                }
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                String calculated_Sum = "";
                if (vendorBillModel != null)
                    calculated_Sum = ExpenseLineItemCRUD.getSum(VendorBillEditActivity.this.getApplicationContext(), "Amount", "VendorBill_ID = ? AND MyState!= ? ", new String[]{entity_id, "3"});

                textViewTotalAccountPayable.setText(CurrencyUtils.formatCurrencyBasedOnLocale(calculated_Sum == null || calculated_Sum.equalsIgnoreCase("") ? "0.0" : calculated_Sum, VendorBillEditActivity.this, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true));
                // Here the adapter gets the cursor after the total is set, the reverse of the line
                // item callback's order.
                vendorBillExpenseLineItemListCursorAdapter.swapCursor(data);
                vendorBillModel.setExpenseLineItems(ExpenseLineItemCRUD.getAllWithVendorBill_ID(VendorBillEditActivity.this.getApplicationContext(), entity_id));
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                vendorBillExpenseLineItemListCursorAdapter.swapCursor(null);

            }
        };

    }

    /**
     * addDocumentIntent must be set before this runs.
     */
    private void addDocument() {
        if (mode == Mode.Edit) {
            // In Edit mode the document screen is started without a result.
            startActivity(addDocumentIntent);
        } else if (mode == Mode.New) {
            // In New mode it is started for a result with REQUEST_CODE_ADD_NEW_DOCUMENT.
            startActivityForResult(addDocumentIntent, REQUEST_CODE_ADD_NEW_DOCUMENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // restartLoader reruns the queries with the current entity_id, so items changed by child
        // editors or received from the helper screen appear.
        getSupportLoaderManager().restartLoader(LOADER_ID_VB_LINE_ITEM, null, mVBLineItemLoaderCallback);
        setVendorLineItem();
        getSupportLoaderManager().restartLoader(LOADER_ID_EXPENSE_LINE_ITEM, null, mExpenseLineItemLoaderCallback);
        setVendorAccountLineItem();

        // If the upload dialog is still open when the screen resumes, a save was pending; the
        // dialog and the activity are both closed.
        if (myUpLoadingDialog != null && myUpLoadingDialog.isShowing()) {
            myUpLoadingDialog.dismiss();
            finish();
        }

        // Only these three actions are registered, matching the three cases in
        // VendorBillSyncUploadBroadcastReceiver.onReceive.
        final ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_INSERT_SUCCESS");
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_UPDATE_SUCCESS");
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_UPDATE_FAILURE");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(this).registerReceiver(vendorBillSyncUploadBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is active only while the screen
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(vendorBillSyncUploadBroadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The confirmation builder must exist before a vendor can be chosen, because the vendor
        // listener reuses it.
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(this);
        setContentView(R.layout.vendorbill_activity_vendorbill_edit);
        // Mode is read before initViews, because highlightRequiredFieldsOnStart, called from
        // there, checks it.
        if (getIntent().hasExtra("com.jalvovex.core.ui.KEY_MODE")) {
            mode = (Mode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODE");
        }
        initViews();

        dialogBuilder = new MaterialAlertDialogBuilder(this);

        // The toolbar must be installed as the action bar before getSupportActionBar is used for
        // the title and up button.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        labelStore = new LabelStore(this);
        //should be one of these two
        if (mode == Mode.Edit) {
            // Edit mode locks the vendor: the spinner is disabled and its drop-down icon removed.
            selectionViewVendor.disable();
            coreSpinnerEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // The bill is loaded from local storage by the GUID from the intent. Without that
            // extra, the lookup uses the random id from the field initializer.
            if (getIntent().hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }
            vendorBillModel = VendorBillCRUD.get(VendorBillEditActivity.this, entity_id);
            // With no stored bill, the screen finishes and reports the problem in a toast.
            if (vendorBillModel == null) {
                finish();
                Toast.makeText(this, "Error occurred opening the record details.. please report to developer ", Toast.LENGTH_LONG).show();
            } else {
                getSupportActionBar().setTitle("Edit " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " " + getString(R.string.vendor_bill_bill_part_singular));
                // The bill's own grace days replace the default 30, so later bill-date or terms
                // changes move the due date by the bill's term.
                graceDays = vendorBillModel.getGraceDays();
                bindModelToViews(vendorBillModel);
            }
        } else if (mode == Mode.New) {
            getSupportActionBar().setTitle("Add " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " " + getString(R.string.vendor_bill_bill_part_singular));

            // A new bill gets a fresh random id, which keys every item row created before the
            // first save.
            entity_id = java.util.UUID.randomUUID().toString();
            vendorBillModel = new VendorBillModel();
            vendorBillModel.setVendorBill_ID(entity_id);

            //provide initial dates
            selectionBillDate.setDate(new DateTime());
            // Both dates start at the current time. The due date is not offset by graceDays until
            // the bill date or the terms change.
            selectionDueDate.setDate(new DateTime());
        }

        // Snapshots are taken after entity_id is settled, so they match the rows the loaders will
        // show. Home in Edit mode restores them.
        originalLineItems = VendorBillLineItemCRUD.getAllWithVendorBill_ID(getApplicationContext(), entity_id);
        originalExpenseLineItems = ExpenseLineItemCRUD.getAllWithVendorBill_ID(getApplicationContext(), entity_id);
        // The callbacks must exist before initLoader runs. Each adapter is built right after its
        // loader starts.
        initLoaderCallBack();
        getSupportLoaderManager().initLoader(LOADER_ID_VB_LINE_ITEM, null, mVBLineItemLoaderCallback);
        setVendorLineItem();
        getSupportLoaderManager().initLoader(LOADER_ID_EXPENSE_LINE_ITEM, null, mExpenseLineItemLoaderCallback);
        setVendorAccountLineItem();


        /*******Select Vendor*******/
        selectionViewVendor.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(final String guid, final String name, Object oldVU_Changed) {
                // The old vendor id and name are kept so Cancel can put the spinner back.
                final String oldSelectedGuid = vendorBillModel.getVendor_ID();
                final String oldSelectedName = vendorBillModel.getVendorID();
                vendorBillModel.setVendorID(name);
                // Only a new bill that already has items asks for confirmation, because fetching
                // the new vendor's defaults deletes this bill's local items in
                // UpdateDefaultsNewVendorBill.onPostExecute. In Edit mode the spinner was disabled
                // in onCreate.
                if (mode == Mode.New && (lineitems || accitems)) {
                    confirmationDialogBuilder.setTitle(String.format(getApplicationContext().getString(R.string.entity_change_confirmation_mesage), new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Vendor)))
                            .setMessage(String.format(getApplicationContext().getString(R.string.change_entity_mesage), new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Vendor), new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Vendor) + " Bill"))
                            .setPositiveButton(R.string.yes,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Yes commits the vendor to the model and then fetches
                                            // that vendor's defaults, which rebinds the form.
                                            vendorBillModel.setVendor_ID(guid);
                                            vendorBillModel.setVendorID(name);
                                            new UpdateDefaultsNewVendorBill().execute();
                                        }
                                    })
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel puts the previous selection back on the
                                            // spinner and leaves the model's vendor id as it was.
                                            selectionViewVendor.setSelection(oldSelectedGuid, oldSelectedName);
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                } else {
                    // With no items to lose, the vendor is committed and the defaults are fetched
                    // at once.
                    vendorBillModel.setVendor_ID(guid);
                    vendorBillModel.setVendorID(name);
                    new UpdateDefaultsNewVendorBill().execute();
                }


            }

            @Override
            public void OnNothingSelected(String oldSelectedGuid, String oldSelectedName) {

            }
        });

        selectionViewTerms.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object oldVU_Changed) {

                try {
                    // getType on the terms spinner supplies the grace days. For example, terms of
                    // 15 days and a bill date on day 1 give a due date on day 16. Any exception is
                    // caught and printed.
                    graceDays = selectionViewTerms.getType();

                    if (graceDays != null) {
                        selectionDueDate.setDate(selectionBillDate.getDate().plusDays(graceDays));
                    }

                    // The terms id is stored even when the grace days are null and the due date
                    // was left alone.
                    vendorBillModel.setTermsTable_ID(guid);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void OnNothingSelected(String oldSelectedGuid, String oldSelectedName) {

            }
        });

        selectionBillDate.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object oldVU_Changed) {
                // Changing the bill date moves the due date to the bill date plus graceDays; for
                // example, with 30 days, a bill date on day 5 gives day 35. With no bill date or
                // no grace days, the due date stays.
                if (selectionBillDate.getDate() != null && graceDays != null) {
                    selectionDueDate.setDate(selectionBillDate.getDate().plusDays(graceDays));
                }
            }

            @Override
            public void OnNothingSelected(String oldSelectedGuid, String oldSelectedName) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        toolbar = findViewById(com.bqecore.R.id.toolbar);
        coreSpinnerEditText = findViewById(com.bqecore.R.id.editTextSpinner);
        selectionViewVendor = findViewById(R.id.selectionViewVendorEditVendor);
        textViewVBEditMemo = findViewById(R.id.textViewVBEditMemo);
        textViewVBEditReferenceNum = findViewById(R.id.textViewVBEditReferenceNum);
        textViewVBEditBillNumber = findViewById(R.id.textViewVBEditBillNumber);

        selectionBillDate = findViewById(R.id.datePickerVendorBillEditBillDate);
        selectionDueDate = findViewById(R.id.datePickerVendorBillEditDueDate);
        selectionViewAccountPayable = findViewById(R.id.selectionViewVendorBillEditAccountPayable);
        selectionViewTerms = findViewById(R.id.selectionViewVendorBillEditTerms);
        textViewTotalTimeExpense = findViewById(R.id.textViewTotalTimeExpense);
        textViewTotalAccountPayable = findViewById(R.id.textViewTotalAccountPayable);

        tilVBBillNumber = findViewById(R.id.tilVBBillNumber);

        recyclerViewVBLineItem = findViewById(R.id.recyclerViewVbEditLines);

        recyclerViewVendorBillExpenseLineItem = findViewById(R.id.recyclerViewVendorBillExpenseLineItem);

        recyclerViewVendorBillExpenseLineItem = findViewById(R.id.recyclerViewVendorBillExpenseLineItem);

        // Attachments have their own list, separate from the two item lists.
        recyclerViewAttachments = findViewById(R.id.listViewVBEditAttachments);

        //on start show errors for required fields
        highlightRequiredFieldsOnStart();
    }

    private void highlightRequiredFieldsOnStart() {
        // Only a new bill gets the vendor marked as required when the form opens.
        if (mode == Mode.New) {
            ArrayList<Object> initialRequiredFields = new ArrayList<>();
            initialRequiredFields.add(selectionViewVendor);

            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(initialRequiredFields), getApplicationContext());
        }
    }

    /**
     * Shows a model on the form and makes it the current vendorBillModel. It is called from
     * onCreate for stored bills and from both AsyncTasks with server replies, so server values
     * replace what was on the form.
     */
    private void bindModelToViews(VendorBillModel model) {
        vendorBillModel = model;
        // A null memo shows as empty.
        if (model.getMemo() != null) {
            if (model.getMemo().contains("<script>")) {
                textViewVBEditMemo.setText(model.getMemo());
            } else {
                // Stored memos are HTML and are shown as text. collectAndValidate compares the
                // field with this same conversion to tell whether the user changed it.
                textViewVBEditMemo.setText(UIutils.convertHtmlToText(model.getMemo() != null ? model.getMemo() : ""));
            }
        } else textViewVBEditMemo.setText("");
        textViewVBEditReferenceNum.setText(model.getReferenceNumber() != null ? model.getReferenceNumber() : "");
        textViewVBEditBillNumber.setText(model.getNumber());
        selectionViewVendor.setSelection(model.getVendor_ID(), model.getVendorID());
        selectionViewAccountPayable.setSelection(model.getAPAccount_ID(), model.getDisplayAPAccount());
        selectionViewTerms.setSelection(model.getTermsTable_ID(), model.getPaymentTerm());
        // In Edit mode, dates are parsed in the core format.
        if (mode == Mode.Edit) {
            selectionBillDate.setDate(DateUtils.tryToParseCoreFormattedDate(model.getDate()));
            selectionDueDate.setDate(DateUtils.tryToParseCoreFormattedDate(model.getDueDate()));
        }
        else{
            try{
            // Otherwise the first 22 characters are parsed as a zoned date. A null date or a
            // shorter string throws, which is caught and leaves the pickers as they were.
            selectionBillDate.setDate(DateUtils.tryToParseCoreFormattedWithZoneDate(model.getDate().substring(0, 22)));
            selectionDueDate.setDate(DateUtils.tryToParseCoreFormattedWithZoneDate(model.getDueDate().substring(0, 22)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (mode == Mode.Edit) {
            //hide the vendor spinner drop-down icon
            coreSpinnerEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled editor leaves the model unchanged, though
        // onResume still restarts the loaders.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_LINE_ITEM_ADD_EDIT) {
                // After a line item edit, the model takes the stored items and the current AP
                // account, and the server then recomputes defaults from it. Setting lineitems to
                // true makes a later vendor change ask for confirmation.
                ArrayList<VendorBillLineItemModel> mVendorBillLineItem = VendorBillLineItemCRUD.getAllWithVendorBill_ID(getApplicationContext(), entity_id);
                vendorBillModel.setLineItems(mVendorBillLineItem);
                vendorBillModel.setAPAccount_ID(selectionViewAccountPayable.getGuid());
                vendorBillModel.setDisplayAPAccount(selectionViewAccountPayable.getName());
                lineitems = true;
                new UpdateDefaultsVendorBill().execute();

            } else if (requestCode == REQUEST_EXPENSE_LINE_ITEM_ADD_EDIT) {

                // Same as the line item branch, for expense items and the accitems flag.
                ArrayList<ExpenseLineItemModel> mExpenseLineItem = ExpenseLineItemCRUD.getAllWithVendorBill_ID(getApplicationContext(), entity_id);
                vendorBillModel.setExpenseLineItems(mExpenseLineItem);
                vendorBillModel.setAPAccount_ID(selectionViewAccountPayable.getGuid());
                vendorBillModel.setDisplayAPAccount(selectionViewAccountPayable.getName());
                accitems = true;
                new UpdateDefaultsVendorBill().execute();
            } else if (requestCode == REQUEST_RECEIVE_PO_ITEMS || requestCode == REQUEST_RECEIVE_TEEL_ITEMS) {
                // The helper screen returns a model whose line items are the received purchase
                // order, time or expense items; data must carry that extra.
                VendorBillModel model = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
                List<VendorBillLineItemModel> items = model.getLineItems();
                // Each received item gets this bill's id and a fresh detail id when they are
                // missing. entity_id follows each item's bill id, so after the loop it holds the
                // last item's value. For example, two items with no ids both take the current
                // entity_id, which then stays unchanged.
                for (VendorBillLineItemModel line : items) {
                    if (line.getVendorBill_ID() == null)
                        line.setVendorBill_ID(entity_id);
                    if (line.getVendorBillDetail_ID() == null)
                        line.setVendorBillDetail_ID(java.util.UUID.randomUUID().toString());
                    entity_id = line.getVendorBill_ID();
                }
                // Items are inserted only after every id is filled in. The line item loader is
                // then restarted to show them and refresh the total.
                for (VendorBillLineItemModel line : items) {
                    VendorBillLineItemCRUD.insert(this, line);
                }
                getSupportLoaderManager().restartLoader(LOADER_ID_VB_LINE_ITEM, null, mVBLineItemLoaderCallback);

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu action, home included, is ignored while offline, and the method then returns
        // false.
        if (isOnline) {
            if (mode == Mode.New && item.getItemId() == android.R.id.home) {

                // For a new bill nothing is on the server yet, so all local items for this bill
                // are deleted before finishing.
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // nothing to save.. delete line item and vb items
                VendorBillLineItemCRUD.removeForEntityID(getApplicationContext(), entity_id);
                ExpenseLineItemCRUD.removeForEntityID(getApplicationContext(), entity_id);
                finish();
                return true;
            } else if (mode == Mode.Edit && item.getItemId() == android.R.id.home) {
                // For an edited bill, the current rows are deleted and the snapshot from onCreate
                // is reinserted, undoing item edits made on this screen.
                VendorBillLineItemCRUD.removeForEntityID(getApplicationContext(), entity_id);
                ExpenseLineItemCRUD.removeForEntityID(getApplicationContext(), entity_id);
                if (originalLineItems != null) {
                    for (VendorBillLineItemModel line : originalLineItems) {
                        VendorBillLineItemCRUD.insert(this, line);
                    }
                }

                if (originalExpenseLineItems != null) {
                    for (ExpenseLineItemModel line : originalExpenseLineItems) {
                        ExpenseLineItemCRUD.insert(this, line);
                    }
                }
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
                return true;
            } else if (mode == Mode.New && item.getItemId() == R.id.te_save_menu_item) {
                // Save starts the insert or update upload. The outcome arrives as a broadcast, and
                // this path still returns false.
                saveNewEntryClicked();
            } else if (mode == Mode.Edit && item.getItemId() == R.id.te_save_menu_item) {
                saveUpdateEntryClicked();
            }
        }
        return false;
    }

    private void saveUpdateEntryClicked() {
        // A null from collectAndValidate means a field error or toast is already shown, so nothing
        // is sent.
        VendorBillModel toBeSavedModel = collectAndValidate();

        if (toBeSavedModel != null) {
            showUploadProgressDialog();
            VendorBillSyncUploadIntentService.startActionUpdate(getApplicationContext(),
                    toBeSavedModel
            );
        }
    }

    private void saveNewEntryClicked() {
        // Same as saveUpdateEntryClicked, but it starts the insert action.
        VendorBillModel toBeSavedModel = collectAndValidate();

        if (toBeSavedModel != null) {
            showUploadProgressDialog();

            VendorBillSyncUploadIntentService.startActionInsert(getApplicationContext(),
                    toBeSavedModel
            );
        }
    }

    private void showUploadProgressDialog() {
        // A new non-cancelable dialog is created for every save, so the form cannot be used until
        // the receiver or onResume dismisses it.
        myUpLoadingDialog = new ProgressDialog(this);
        myUpLoadingDialog.setIndeterminate(true);
        myUpLoadingDialog.setCancelable(false);
        if (mode == Mode.Edit) {
            myUpLoadingDialog.setMessage("Updating " + new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Vendor) + " Bill");
        } else {
            myUpLoadingDialog.setMessage("Saving " + new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Vendor) + " Bill");
        }

        if (!myUpLoadingDialog.isShowing()) {
            myUpLoadingDialog.show();
        }
    }

    /**
     * Copies form fields into vendorBillModel in a fixed order: vendor, bill number, AP account,
     * terms, memo, reference number, dates, then the item check. It stops at the first failed
     * rule, shows an error and returns null. Values written before a failure stay on the model.
     */
    private VendorBillModel collectAndValidate() {

        if (selectionViewVendor.getGuid() != null) {
            vendorBillModel.setVendorID(selectionViewVendor.getName());
            vendorBillModel.setVendor_ID(selectionViewVendor.getGuid());
        } else {
            selectionViewVendor.setError(getString(R.string.error_field_required));
            selectionViewVendor.requestFocus();
            return null;
        }

        // An empty bill number turns on the error on its TextInputLayout and moves focus to the
        // field.
        if (TextUtils.isEmpty(textViewVBEditBillNumber.getText())) {
            tilVBBillNumber.setErrorEnabled(true);
            tilVBBillNumber.setError(getString(R.string.error_field_required));
            textViewVBEditBillNumber.requestFocus();
            return null;
        } else
            vendorBillModel.setNumber(textViewVBEditBillNumber.getText().toString());

        if (selectionViewAccountPayable.getGuid() != null) {
            vendorBillModel.setDisplayAPAccount(selectionViewAccountPayable.getName());
            vendorBillModel.setAPAccount_ID(selectionViewAccountPayable.getGuid());
        } else {
            selectionViewAccountPayable.setError(getString(R.string.error_field_required));
            selectionViewAccountPayable.requestFocus();
            return null;
        }

        // Terms are optional: without a selection, a fixed id and an empty term name are stored.
        if (selectionViewTerms.getGuid() != null) {
            vendorBillModel.setPaymentTerm(selectionViewTerms.getName());
            vendorBillModel.setTermsTable_ID(selectionViewTerms.getGuid());
        } else {
            vendorBillModel.setTermsTable_ID("00000000-0000-0000-0000-000000000000");
            vendorBillModel.setPaymentTerm("");
        }

        // A memo that is blank after trimming is stored as empty.
        if (!TextUtils.isEmpty(textViewVBEditMemo.getText()) && textViewVBEditMemo.getText().toString().trim().length() > 0) {
            String input_memo = textViewVBEditMemo.getText().toString();
            if (mode == Mode.Edit) {
                // In Edit mode, text equal to the stored memo's text conversion keeps the stored
                // HTML unchanged, so an untouched memo is saved as it was. This reads the bill
                // from storage twice.
                if (textViewVBEditMemo.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(VendorBillCRUD.get(getApplicationContext(), vendorBillModel.getVendorBill_ID()).getMemo()).toString())) {
                    vendorBillModel.setMemo(VendorBillCRUD.get(getApplicationContext(), vendorBillModel.getVendorBill_ID()).getMemo());
                } else if (input_memo.contains("<script>")) {
                    vendorBillModel.setMemo(input_memo);
                } else {
                    // New memo text is escaped and wrapped. For the text a<b, a newline, then c,
                    // the stored memo is " &lt;html&gt;a&amp;lt;b&lt;br&gt;c&lt;/html&gt;",
                    // leading space included.
                    String s = textViewVBEditMemo.getText().toString().replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                    input_memo = s.replace("\n", "&lt;br&gt;");
                    vendorBillModel.setMemo(" &lt;html&gt;" + input_memo + "&lt;/html&gt;");
                }
            } else {
                if (input_memo.contains("<script>")) {
                    vendorBillModel.setMemo(input_memo);
                } else {
                    // Same escaping and wrapping for a new bill, which has no stored memo to
                    // compare against.
                    String s = textViewVBEditMemo.getText().toString().replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                    input_memo = s.replace("\n", "&lt;br&gt;");
                    vendorBillModel.setMemo(" &lt;html&gt;" + input_memo + "&lt;/html&gt;");
                }

            }

        } else vendorBillModel.setMemo("");
        // The reference number is trimmed only for the blank test; a non-blank value is stored
        // exactly as typed.
        if (!TextUtils.isEmpty(textViewVBEditReferenceNum.getText()) && textViewVBEditReferenceNum.getText().toString().trim().length() > 0)
        {
            String input_memo = textViewVBEditReferenceNum.getText().toString();
            vendorBillModel.setReferenceNumber(input_memo);
        }
        else {
            vendorBillModel.setReferenceNumber("");

        }

        // The bill date is always formatted and stored.
        vendorBillModel.setDate(DateUtils.printAsCoreFormattedString(selectionBillDate.getDate()));
        // The due date is stored only when one is set.
        if (selectionDueDate.getDate() != null) {
            vendorBillModel.setDueDate(DateUtils.printAsCoreFormattedString(selectionDueDate.getDate()));
        }
        if (selectionDueDate.getDate() != null && selectionBillDate.getDate() != null) {
            // A due date before the bill date fails with a toast; for example, a bill date on day
            // 10 and a due date on day 5.
            if (selectionDueDate.getDate().isBefore(selectionBillDate.getDate()))
            {
                Toast.makeText(this, R.string.due_date_bill_date_error, Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        // Both flags are recomputed from the model's items: each one is true when at least one of
        // its items has a MyState other than 3.
        lineitems = false;
        if (vendorBillModel.getLineItems() != null) {
            for (count = 0; count < vendorBillModel.getLineItems().size(); count++) {
                if (vendorBillModel.getLineItems().get(count).getMyState() != 3) {
                    lineitems = true;
                    break;
                }
            }
        }


        accitems = false;
        if (vendorBillModel.getExpenseLineItems() != null) {
            for (accountcount = 0; accountcount < vendorBillModel.getExpenseLineItems().size(); accountcount++) {
                if (vendorBillModel.getExpenseLineItems().get(accountcount).getMyState() != 3) {
                    accitems = true;
                    break;
                }
            }
        }

        // At least one active item of either kind is needed. One active line item skips this
        // block. No active line items with an empty expense list fails. No active line items with
        // every expense item in state 3 fails on the second check. No active line items with one
        // active expense item passes.
        if ((vendorBillModel.getLineItems() != null && vendorBillModel.getLineItems().size() == 0) || !lineitems) {
            if ((vendorBillModel.getExpenseLineItems() != null && vendorBillModel.getExpenseLineItems().size() == 0)) {
                Toast.makeText(this, "Please add at least one  account or line item.", Toast.LENGTH_SHORT).show();
                return null;
            } else if (!(lineitems || accitems)) {
                Toast.makeText(this, "Please add at least one  account or line item.", Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        return vendorBillModel;

    }

    /**
     * Asks the sync framework for an expedited, manual upload of the linked file named by
     * guid_upload, through the LinkedFileProvider authority. Nothing happens without a guid or an
     * account.
     */
    private void requestUploadDocument(String guid) {
        if (guid != null) {
            Bundle params = new Bundle();
            params.putString("guid_upload", guid);
            params.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            params.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            params.putBoolean(ContentResolver.SYNC_EXTRAS_DO_NOT_RETRY, false);
            params.putBoolean(ContentResolver.SYNC_EXTRAS_OVERRIDE_TOO_MANY_DELETIONS, true);
            params.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, true);
            Account account = AuthenticationUtils.INSTANCE.getAnyAccountOrNot(getApplicationContext());
            if (account != null)
                ContentResolver.requestSync(account, "com.jalvovex.core.provider.LinkedFileProvider", params);
        }
    }

    /**
     * These activity-level loader callbacks query the linked files whose LinkedRecord_ID is this
     * bill's entity_id and hand them to the attachment adapter.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getBaseContext(),
                LinkedFilesProviderContract.BASE_CONTENT_URI, null, "LinkedRecord_ID = ?", new String[]{entity_id}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        attachmentListCursorAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        attachmentListCursorAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Opens the expense item editor in New mode, and a vendor must be chosen first. Edit mode
     * passes the stored bill and vendor ids, New mode passes the local entity_id and the spinner's
     * vendor. The result returns through REQUEST_EXPENSE_LINE_ITEM_ADD_EDIT.
     */
    public void addAccountLineItem(View view) {
        if (selectionViewVendor.getGuid() != null) {
            Bundle params = new Bundle();
            params.putSerializable("com.jalvovex.core.ui.KEY_MODE", ExpenseLineItemEditActivity.Mode.New);
            if (mode == Mode.Edit) {
                params.putString("com.jalvovex.core.ui.key_parent_guid", vendorBillModel.getVendorBill_ID());
                params.putString("com.jalvovex.core.ui.vendorbill.lineitem.KEY_VENDOR_ID", vendorBillModel.getVendor_ID());
            } else {
                params.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
                params.putString("com.jalvovex.core.ui.vendorbill.lineitem.KEY_VENDOR_ID", selectionViewVendor.getGuid());
            }
            mIntentExpenseLineItemEdit = new Intent(VendorBillEditActivity.this, ExpenseLineItemEditActivity.class);
            mIntentExpenseLineItemEdit.putExtras(params);
            startActivityForResult(mIntentExpenseLineItemEdit, REQUEST_EXPENSE_LINE_ITEM_ADD_EDIT);
        } else {
            // Without a vendor, only a toast and an error on the vendor field are shown.
            Toast.makeText(VendorBillEditActivity.this, "Please select a " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " first", Toast.LENGTH_SHORT).show();
            selectionViewVendor.setError("Please select " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor));
            selectionViewVendor.setFocusable(true);

        }
    }

    @Override
    public void update(Observable observable, Object isOnline) {
        // Connectivity callback: it stores the isOnline flag that gates the menu actions and the
        // helper lists, and shows a snackbar when the device goes offline.
        this.isOnline = (Boolean) isOnline;
        if (!this.isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }

    private void setLineitems() {
    }

    /**
     * Line item counterpart of addAccountLineItem, opening VendorBillLineItemEditActivity and
     * returning through REQUEST_LINE_ITEM_ADD_EDIT.
     */
    public void addVbLineItem(View view) {
        if (selectionViewVendor.getGuid() != null) {
            Bundle params = new Bundle();
            params.putSerializable("com.jalvovex.core.ui.KEY_MODE", VendorBillLineItemEditActivity.Mode.New);
            if (mode == Mode.Edit) {
                params.putString("com.jalvovex.core.ui.key_parent_guid", vendorBillModel.getVendorBill_ID());
                params.putString("com.jalvovex.core.ui.vendorbill.lineitem.KEY_VENDOR_ID", vendorBillModel.getVendor_ID());
            } else {
                params.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
                params.putString("com.jalvovex.core.ui.vendorbill.lineitem.KEY_VENDOR_ID", selectionViewVendor.getGuid());
            }
            mIntentLineItemEdit = new Intent(VendorBillEditActivity.this, VendorBillLineItemEditActivity.class);
            mIntentLineItemEdit.putExtras(params);
            startActivityForResult(mIntentLineItemEdit, REQUEST_LINE_ITEM_ADD_EDIT);
        } else {
            Toast.makeText(VendorBillEditActivity.this, "Please select a " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " first", Toast.LENGTH_SHORT).show();
            selectionViewVendor.setError("Please select " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor));
            selectionViewVendor.setFocusable(true);
        }
    }

    @Override
    public void showTeDialog() {

        // The helper sheet opens, with arguments false and true, only when the bill's stats report
        // approved time or expense. getStats must not return null here.
        if (vendorBillModel.getStats().getHasApprovedTime() || vendorBillModel.getStats().getHasApprovedExpense()) {
            BottomSheetPoTEHelperDialog helperDialog = BottomSheetPoTEHelperDialog.Companion.newInstance(false, true);
            helperDialog.show(getSupportFragmentManager(), helperDialog.getTag());
        }
    }

    @Override
    public void showPoList() {

        // Offline, this shows the offline snackbar. Online, the list type is chosen with isTime
        // false, so unbilled purchase orders take priority, and NONE shows a no-items snackbar.
        if (isOnline) {
            //start Activity with  Po LIne Items List
            VBReceiveItemsType listType = getListType(vendorBillModel, false);
            // The helper screen gets the list type and the vendor id, and its result comes back
            // under REQUEST_RECEIVE_PO_ITEMS.
            if (listType != VBReceiveItemsType.NONE)
                startActivityForResult(new Intent(VendorBillEditActivity.this, VendorBillLineItemHelperActivity.class)
                        .putExtra("com.jalvovex.core.ui.KEY_MODULE", listType)
                        .putExtra("com.jalvovex.core.ui.KEY_GUID", vendorBillModel.getVendor_ID()), REQUEST_RECEIVE_PO_ITEMS);
            else
                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.noItemsFound);
        } else
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offline);
    }

    @Override
    public void showTeList() {
        if (isOnline) {
            // Same as showPoList, but isTime true skips the purchase-order check, so only the time
            // and expense types can be chosen.
            VBReceiveItemsType listType = getListType(vendorBillModel, true);
            if (listType != VBReceiveItemsType.NONE)
                startActivityForResult(new Intent(VendorBillEditActivity.this, VendorBillLineItemHelperActivity.class)
                        .putExtra("com.jalvovex.core.ui.KEY_MODULE", listType)
                        .putExtra("com.jalvovex.core.ui.KEY_GUID", vendorBillModel.getVendor_ID()), REQUEST_RECEIVE_PO_ITEMS);
            else
                UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.noItemsFound);
        } else
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offline);
    }

    /**
     * Picks the helper list from the bill's stats. Unbilled purchase orders with isTime false give
     * PO_RECEIVE_ITEMS. Otherwise expense only gives EL, time only gives TE and both give
     * BOTH_TE_EL. No stats, or none of these, gives NONE. For example, purchase orders plus
     * approved expense with isTime true give EL_RECEIVE_ITEMS.
     */
    private VBReceiveItemsType getListType(VendorBillModel vendorBillModel, boolean isTime) {
        Stats stats = vendorBillModel.getStats();
        if (stats != null) {
            if (stats.getHasUnbilledPurchaseOrders() && !isTime)
                return VBReceiveItemsType.PO_RECEIVE_ITEMS;
            else if (stats.getHasApprovedExpense() && !stats.getHasApprovedTime())
                return VBReceiveItemsType.EL_RECEIVE_ITEMS;
            else if (!stats.getHasApprovedExpense() && stats.getHasApprovedTime())
                return VBReceiveItemsType.TE_RECEIVE_ITEMS;
            else if (stats.getHasApprovedExpense() && stats.getHasApprovedTime())
                return VBReceiveItemsType.BOTH_TE_EL_RECEIVE_ITEMS;
        }
        return VBReceiveItemsType.NONE;
    }

    /**
     * Passed as a Serializable extra under KEY_MODE.
     */
    public enum Mode {
        Edit, New
    }

    //region Broadcast Receiver
    public class VendorBillSyncUploadBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message;

            // intent.getAction() must not be null, because switching on a null string throws.
            switch (intent.getAction()) {
                // On failure the form stays open for correction: the dialog is dismissed, and the
                // service's message stays in an indefinite snackbar until DISMISS is tapped.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_UPDATE_FAILURE":
                    if (myUpLoadingDialog != null && myUpLoadingDialog.isShowing()) {
                        myUpLoadingDialog.dismiss();
                    }
                    message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    final Snackbar snackBar = Snackbar.make(
                            findViewById(android.R.id.content),
                            message,
                            Snackbar.LENGTH_INDEFINITE
                    );

                    // Set an action on it, and a handler
                    snackBar.setAction("DISMISS", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackBar.dismiss();
                        }
                    });
                    snackBar.show();
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_UPDATE_SUCCESS":
                    // On update success the screen closes and the service's message is shown in a
                    // toast made with the application context.
                    message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    finish();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_INSERT_SUCCESS":
                    message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    String serverId = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    // After an insert with list filters on, the local copy under the server id is
                    // removed and a single-record fetch for that id is started before the screen
                    // closes.
                    if (VendorBillFilterPref.getShouldUseFiltersForVendorBillList(getApplicationContext()) && serverId != null) {
                        VendorBillCRUD.remove(getApplicationContext(), serverId);
                        VendorBillSingleSyncIntentService.startActionGet(getApplicationContext(), serverId, true);
                    }
                    finish();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    }
    //endregion

    class UpdateDefaultsVendorBill extends AsyncTask<Void, Void, VendorBillModel> {

        /**
         * Runs on the UI thread before the request: it shows a cancelable dialog and copies the
         * current form values into vendorBillModel, so the server recomputes defaults from what
         * the user sees.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            updatingInvoice = new ProgressDialog(VendorBillEditActivity.this);
            updatingInvoice.setIndeterminate(true);
            updatingInvoice.setCancelable(true);
            updatingInvoice.setMessage("Updating values.");
            updatingInvoice.show();

            // Dates here are written with DateTime.toString(), not the core format that
            // collectAndValidate uses.
            vendorBillModel.setDate(selectionBillDate.getDate() != null ? selectionBillDate.getDate().toString() : null);
            vendorBillModel.setDueDate(selectionDueDate.getDate() != null ? selectionDueDate.getDate().toString() : null);
            vendorBillModel.setMemo(textViewVBEditMemo.getText() != null ? textViewVBEditMemo.getText().toString() : "");
            vendorBillModel.setReferenceNumber(textViewVBEditReferenceNum.getText() != null ? textViewVBEditReferenceNum.getText().toString() : "");
            vendorBillModel.setPaymentTerm(selectionViewTerms.getName());
            vendorBillModel.setNumber(textViewVBEditBillNumber.getText().toString());
        }


        @Override
        protected VendorBillModel doInBackground(Void... voids) {
            // Null fields are left out of the JSON. If serialization fails, the body stays empty
            // and is still posted.
            ObjectMapper parser = new ObjectMapper();
            parser.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            String body = "";
            try {
                body = parser.writeValueAsString(vendorBillModel);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            VendorBillModel result = null;
            try {
                // POSTs the model to UpdateDefaults and parses the reply as a VendorBillModel.
                // Each caught failure is printed and turned into null.
                result = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//VendorBill/UpdateDefaults/",
                        getApplicationContext(), body, VendorBillModel.class, "POST", false, false, null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
                return null;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                return null;
            } catch (NotFound404Exception e) {
                e.printStackTrace();
                return null;
            } catch (ServerException e) {
                e.printStackTrace();
                return null;
            } catch (TimeoutException e) {
                e.printStackTrace();
                return null;
            } catch (DeniedByServerException e) {
                e.printStackTrace();
                return null;
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
                return null;
            }
            return result;

        }

        @Override
        protected void onPostExecute(VendorBillModel result) {
            // A null result keeps the form as it is; otherwise the server model replaces
            // vendorBillModel and the form.
            updatingInvoice.dismiss();
            if (result != null) {
                bindModelToViews(result);
            }
        }
    }

    /**
     * Fetches a new bill template for the chosen vendor, then rebinds the form, resets this bill's
     * local items and may offer the purchase-order or time/expense helper.
     */
    class UpdateDefaultsNewVendorBill extends AsyncTask<Void, Void, VendorBillModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is cancelable, but canceling it does not stop the request, whose result
            // is still bound when it arrives.
            myLoadingDialog = new ProgressDialog(VendorBillEditActivity.this);
            myLoadingDialog.setIndeterminate(true);
            myLoadingDialog.setCancelable(true);
            myLoadingDialog.setMessage("Refreshing defaults.");
            myLoadingDialog.show();

        }


        @Override
        protected VendorBillModel doInBackground(Void... voids) {

            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            VendorBillModel result = null;
            try {
                // The vendor id must already be on vendorBillModel; the vendor listener sets it
                // before starting this task. The GET sends no body.
                result = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//VendorBill/GetNewVendorBill/" + vendorBillModel.getVendor_ID(),
                        getApplicationContext(), null, VendorBillModel.class, "GET", false, false, null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
                return null;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                return null;
            } catch (NotFound404Exception e) {
                e.printStackTrace();
                return null;
            } catch (ServerException e) {
                e.printStackTrace();
                return null;
            } catch (TimeoutException e) {
                e.printStackTrace();
                return null;
            } catch (DeniedByServerException e) {
                e.printStackTrace();
                return null;
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
                return null;
            }
            return result;

        }

        @Override
        protected void onPostExecute(VendorBillModel result) {
            myLoadingDialog.dismiss();
            if (result != null) {
                // The result replaces the model and form. Then every local item row under
                // entity_id is deleted, so items added for the previous vendor are dropped.
                bindModelToViews(result);
                VendorBillLineItemCRUD.removeForEntityID(getApplicationContext(), entity_id);
                ExpenseLineItemCRUD.removeForEntityID(getApplicationContext(), entity_id);
                // The stats choose the follow-up sheet. Unbilled purchase orders open it with true
                // and false; otherwise approved time or expense opens it with false and true; with
                // neither, nothing opens.
                if (result.getStats() != null) {
                    if (result.getStats().getHasUnbilledPurchaseOrders()) {
                        BottomSheetPoTEHelperDialog helperDialog = BottomSheetPoTEHelperDialog.Companion.newInstance(true, false);
                        helperDialog.show(getSupportFragmentManager(), helperDialog.getTag());
                    } else if (!result.getStats().getHasUnbilledPurchaseOrders() && (result.getStats().getHasApprovedTime() || result.getStats().getHasApprovedExpense())) {
                        BottomSheetPoTEHelperDialog helperDialog = BottomSheetPoTEHelperDialog.Companion.newInstance(false, true);
                        helperDialog.show(getSupportFragmentManager(), helperDialog.getTag());
                    }
                }
            }
        }
    }
}
