/*
 * Creates or edits a manual invoice and sends it to the server. In Edit mode onCreate starts
 * InvoiceDetailedModelFetchService, and the fetched model comes back as a local broadcast that
 * bindModelToViews puts on screen. In New mode a random ID keys the invoice, and picking a project
 * posts to the NewInvoice endpoint for server defaults. Line items live in a local store under
 * entity_id and reach the list through a CursorLoader; each load posts the model to the PutInvoice
 * endpoint, and the returned model replaces the shown totals. Saving runs collectAndValidate and
 * hands the model to InvoiceSyncUploadIntentService, whose result broadcasts either finish the
 * activity or raise server prompts whose answers are attached and resubmitted.
 */
package com.jalvovex.core.ui.invoices.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.CompanyLabelStore;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.model.OnlinePayAccountModel;
import com.jalvovex.core.model.auxilary.InvoiceLineItemModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.storage.crud.InvoiceLineItemCRUD;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.invoicelineitem.InvoiceLineItemProviderContract;
import com.jalvovex.core.poseidon.sync.uploadsync.InvoiceSyncUploadIntentService;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.adapters.InvoiceLineItemListCursorAdapter;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.selectiondialog.OnlinePaymentFragment;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.detailedfetchservice.InvoiceDetailedModelFetchService;
import com.jalvovex.core.ui.invoices.applypayment.ApplyPaymentActivity;
import com.jalvovex.core.ui.invoices.lineitem.LineItemsInvoiceEditActivity;
import com.jalvovex.core.ui.invoices.transactiondetails.TransactionDetailActivity;
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.BottomSheetHelperDialog;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Screen for one manual invoice. It also receives the answer of the bottom sheet that offers the
 * server's default line items, and the multi-selection of online payment accounts from
 * OnlinePaymentFragment. The fields model, entity_id, ePaymentAccountModels, mode and isDraft are
 * shared by the UI callbacks, the async tasks and the broadcast receiver, all of which run their
 * result code on the main thread.
 */
public class InvoiceEditActivity extends InternetProximityAwareAppCompatActivity implements BottomSheetHelperDialog.BottomSheetSelctionListener, OnlinePaymentFragment.OnListFragmentInteractionListener {

    /**
     * Extra keys under which addLineItem passes the purchase order number and the memo to
     * LineItemsInvoiceEditActivity.
     */
    public static final String PO_NUMBER = "project_po_number";
    public static final String INV_MEMO = "invoice_memo";

    /**
     * Extra key for this screen's Mode. The same key also carries
     * LineItemsInvoiceEditActivity.Mode and ApplyPaymentActivity.Mode to the screens started from
     * here.
     */
    public static final String KEY_MODE = "mode";
    /**
     * Request codes let onActivityResult tell which started screen returned a model.
     * LOADER_ID_INVOICE_LINEITEM identifies the line item cursor loader to LoaderManager.
     */
    private static final int REQUEST_EDIT_LINE_ITEM = 9001;
    private static final int REQUEST_TRANSACTION_DETAIL = 9002;
    private static final int LOADER_ID_INVOICE_LINEITEM = 9003;
    private static final int REQUEST_ADD_LINE_ITEM = 9004;
    private static final int REQUEST_APPLY_PAYMENT = 9005;

    /**
     * Draft choice of the last save. In Edit mode it starts from the intent extra. Each Draft or
     * Final button overwrites it, and saveWithUserPrompts reuses it when a save is retried after a
     * server prompt.
     */
    private boolean isDraft;
    private boolean isManualInvoice;
    /**
     * Grows by one entry for every answered server prompt and is never cleared. The whole list is
     * set on the model before each retry, so a second prompt is resubmitted together with the
     * answer to the first one.
     */
    List<ServerException> userPrompt = new ArrayList<>();

    public enum Mode {Edit, New}

    LocalAccountAccessor accountAccessor;
    private Toolbar toolbar;
    private DatePickerDialog.OnDateSetListener dateListener;

    String project_id;
    private String paymentService_id;
    private String invoiceCreatedFromfilter;
    private TextView textViewInvoiceEditTotal;
    private EditText etInvoiceNumber;
    private CoreSpinnerDialogView selectionProject;
    private CoreSpinnerDialogView selectionViewInvoiceEditARAccount;
    private CoreSpinnerDialogView selectionInvoiceDate;
    private TextView textViewInvoiceEditSubtotal;
    private TextView textViewInvoiceEditAmountPaid;
    private TextView textViewInvoiceEditRetainage;
    private EditText etMemo;
    private TextView textViewInvoiceEditTransactionDetails;
    private InvoiceLineItemListCursorAdapter invoiceLineItemListCursorAdapter;
    private RecyclerView recyclerViewInvoicesEditLines;
    /**
     * Read from the KEY_MODE extra in onCreate. It picks insert or update in the save paths and
     * decides whether fields are locked, dates parsed and lock release requested.
     */
    private Mode mode;

    /**
     * The invoice shown on screen. It is replaced as a whole by every server response that gets
     * bound, by models returned from started screens and by bottom sheet defaults. Code holding an
     * older reference does not see these swaps.
     */
    private ManualInvoiceModel model;
    private Button applypaymentButton;
    String entity_id;
    /**
     * Starts true and is set true again in addLineItem. When false, the memo is cleared in the
     * loader callback and in UpdateDefaultsNewInvoice, and the transaction detail screen is opened
     * without the model.
     */
    private boolean showTransactionDetails = true;
    /**
     * Permission flags. They default to true and getSecurity overwrites each one only when the
     * matching security entry exists. applySecuritySettings and applyPayment read them.
     */
    private Boolean allowEditInvoiceNumber = true;
    private Boolean allowEditMemo = true;
    private Boolean allowEditInvoiceDate = true;
    private Boolean allowAddNewPayment = true;
    private EditText textViewInvoiceEditIsDraft;
    private TextInputLayout tilInvoiceNumber;
    private CompanyLabelStore companyLabelStore;


    /**
     * Created once in setInvoiceLineItem and reused for every line item tap. Each tap rewrites the
     * extras it sets before calling startActivity.
     */
    Intent editLineItem;
    /**
     * dialogBuilder backs showSavedDialog and confirmationDialog backs the project change prompt.
     * userInteraction is rebuilt for each update failure broadcast, so buttons from one prompt do
     * not carry into the next.
     */
    private MaterialAlertDialogBuilder dialogBuilder;
    private MaterialAlertDialogBuilder confirmationDialog;
    private MaterialAlertDialogBuilder userInteraction;
    /**
     * Shows a server or fallback message in a dialog that back and outside taps cannot close, so
     * only Dismiss closes it. The builder is reused, so each call sets the message again before
     * showing.
     */
    private void showSavedDialog(String string) {

        dialogBuilder.setMessage(string)
                .setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setCancelable(false)
                .show();

    }

    /**
     * Resubmits after the user answers a server prompt. It skips the Draft or Final dialog and
     * reuses the stored isDraft. When isOnline is false only the offline snackbar appears and
     * nothing is sent.
     */
    private void saveWithUserPrompts() {
        if(isOnline)
        {
            if (mode == Mode.New) {
                saveNewEntryClicked(isDraft);
            } else if (mode == Mode.Edit) {
                saveUpdateEntryClicked(isDraft);
            }
        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }
    }

    /**
     * A single receiver instance, so onResume and onDestroy unregister the same object that was
     * registered.
     */
    DownloadInvoiceBroadcastReceiver downloadInvoiceBroadcastReceiver = new DownloadInvoiceBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSecurity only sets flags and touches no view. applySecuritySettings, which needs the
        // views, runs later in onCreate.
        getSecurity();
        setContentView(R.layout.invoice_activity_invoice_edit);
        // mode must be set before initViews, because initViews calls
        // highlightRequiredFieldsOnStart, which checks for New mode.
        mode = (Mode) getIntent().getSerializableExtra(KEY_MODE);
        initViews();

        // Opens the account picker with the current selection, which may be null. The picked list
        // comes back through onMultipleListItemsSelected.
        svOnlinePayAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlinePaymentFragment.newInstance(ePaymentAccountModels).show(getSupportFragmentManager(), "OnlinePaymentFragment");
            }
        });

        accountAccessor = new LocalAccountAccessor(this);
        companyLabelStore = new CompanyLabelStore(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dialogBuilder = new MaterialAlertDialogBuilder(this);
        confirmationDialog = new MaterialAlertDialogBuilder(this);

        // In Edit mode the project is fixed. The model from the intent is only a placeholder until
        // the fetch service broadcasts the detailed model, and entity_id is the existing invoice
        // ID that keys its local line items.
        if (mode == Mode.Edit) {
            selectionProject.disable();
            selectionProject.setEnabled(false);
            entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");
            model = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
            isDraft = getIntent().getExtras().getBoolean("com.jalvovex.core.ui.KEY_IS_DRAFT_INVOICE");
            getSupportActionBar().setTitle("Edit " + companyLabelStore.getCustomLabel("Invoice"));
            // The fetched invoice arrives as one of the download success actions that the receiver
            // registered in onResume binds to the views.
            InvoiceDetailedModelFetchService.startActionFetch(getApplicationContext(), entity_id, true, false, isDraft, false);
        } else if (mode == Mode.New) {
            // A new random ID becomes the invoice ID before the invoice exists on the server, so
            // line items can be stored locally under it and found by the loader query.
            entity_id = UUID.randomUUID().toString();
            model = new ManualInvoiceModel();
            model.setInvoice_ID(entity_id);
            getSupportActionBar().setTitle("Add " + new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Company, "Invoice"));
            selectionInvoiceDate.setDate(new DateTime());
        }
        // The callback field must be set before setInvoiceLineItem passes it to initLoader.
        // Calling initLoader again below with the same ID reuses the existing loader rather than
        // creating a second one.
        initLoaderCallBack();
        setInvoiceLineItem();
        applySecuritySettings();

        getSupportLoaderManager().initLoader(LOADER_ID_INVOICE_LINEITEM, null, mInvoiceLineItemLoaderCallback);
        // Project changes refetch server defaults. The previous project ID and name are captured
        // before any change, so Cancel can restore the old selection.
        selectionProject.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(final String key, final String value, final Object data) {

                final String project_Id = model.getProject_ID();
                final String displayProject = model.getDisplayProject();
                // In New mode or for a draft, line items were built for the old project. With
                // items present the user must confirm; then local items for entity_id are deleted,
                // net bill, paid amount and payment services are cleared, server locks are
                // released, and defaults are fetched again.
                if(mode == Mode.New || isDraft) {
                    if (model.getInvoiceLineItems() != null && model.getInvoiceLineItems().size() > 0) {
                        confirmationDialog.setTitle( String.format(getApplicationContext().getString(R.string.entity_change_confirmation_mesage),new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Project)))
                                .setMessage(String.format(getApplicationContext().getString(R.string.change_entity_mesage), new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Project), "Invoice"))
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        model.setProject_ID(key);
                                        model.setDisplayProject(value);
                                        InvoiceLineItemCRUD.removeForEntityID(getApplicationContext(), entity_id);
                                        model.setNetBill(null);
                                        model.getPayDetails().setAmount(null);
                                        model.paymentServices = null;
                                        ePaymentAccountModels = null;
                                        unLockEntries();
                                        new UpdateDefaultsNewInvoice().execute();
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel restores the captured project, leaving the model and the
                                // local line items untouched.
                                selectionProject.setSelection(project_Id, displayProject);
                                dialog.dismiss();
                            }
                        })
                                .show();
                    } else {
                        // No line items exist yet, so there is nothing to delete and the defaults
                        // are fetched straight away.
                        model.setProject_ID(key);
                        model.setDisplayProject(value);
                        model.paymentServices = null;
                        ePaymentAccountModels = null;
                        new UpdateDefaultsNewInvoice().execute();
                    }
                } else {
                    // A non-draft invoice in Edit mode keeps its line items; only the project,
                    // payment services and defaults change.
                    model.setProject_ID(key);
                    model.setDisplayProject(value);
                    model.paymentServices = null;
                    ePaymentAccountModels = null;
                    new UpdateDefaultsNewInvoice().execute();
                }
            }

            @Override
            public void OnNothingSelected(String key, String value) {

            }
        });

        etInvoiceNumber.addTextChangedListener(new MaxCharactersEditTextWatcher(tilInvoiceNumber,21));
        // The hint uses the company's custom label for Invoice, so a label of "Bill" gives "Bill
        // Number" and, below, "Bill Date".
        tilInvoiceNumber.setHint(new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Company, "Invoice") + " Number");
        selectionInvoiceDate.setDefaultHint(new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Company, "Invoice") + " Date");
    }

    /**
     * Locks fields only in Edit mode. A new invoice keeps number, memo and date editable whatever
     * the permission flags say.
     */
    private void applySecuritySettings() {
        if (!allowEditInvoiceNumber) {
            if(mode == Mode.Edit) {
                etInvoiceNumber.setEnabled(false);
            }
        }
        if (!allowEditMemo) {
            if(mode == Mode.Edit) {
                etMemo.setEnabled(false);
            }
        }
        if (!allowEditInvoiceDate) {
            if(mode == Mode.Edit) {
                selectionInvoiceDate.setEnabled(false);
            }
        }
    }

    /**
     * Reads the static DashBoard.securityModuleModel. When the model, a module or an entry is
     * missing, the flag keeps its default of true.
     */
    private void getSecurity() {
        if (DashBoard.securityModuleModel != null && DashBoard.securityModuleModel.getInvoiceSecurityModule() != null) {
            if (DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Edit_Memo() != null) {
                allowEditMemo = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Edit_Memo().getIsAccessible();
            }
            if (DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Change_Invoice_Number() != null) {
                allowEditInvoiceNumber = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Change_Invoice_Number().getIsAccessible();
            }
            if (DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Change_Invoice_Date() != null) {
                allowEditInvoiceDate = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Change_Invoice_Date().getIsAccessible();
            }
        }
        if(DashBoard.securityModuleModel != null && DashBoard.securityModuleModel.getPaymentSecurityModule() != null) {
            if(DashBoard.securityModuleModel.getPaymentSecurityModule().getAllow_Add_New() != null) {
                allowAddNewPayment = DashBoard.securityModuleModel.getPaymentSecurityModule().getAllow_Add_New().getIsAccessible();
            }
        }
    }

    /**
     * Must run after setContentView, since every lookup searches the inflated invoice layout.
     */
    private void initViews() {
        toolbar = findViewById(com.bqecore.R.id.toolbar);
        etInvoiceNumber = findViewById(R.id.editTextInvoiceEditEditNumber);
        textViewInvoiceEditTotal = findViewById(R.id.textViewInvoiceEditTotal);
        tilInvoiceNumber = findViewById(R.id.textInputLayoutInvoiceEditNumber);
        selectionProject = findViewById(R.id.selectionViewInvoiceEditProject);
        selectionViewInvoiceEditARAccount = findViewById(R.id.selectionViewInvoiceEditARAccount);
        selectionInvoiceDate = findViewById(R.id.selectionViewInvoiceEditInvoiceDate);
        textViewInvoiceEditSubtotal = findViewById(R.id.textViewInvoiceEditSubtotal);
        textViewInvoiceEditAmountPaid = findViewById(R.id.textViewInvoiceEditAmountPaid);
        textViewInvoiceEditRetainage = findViewById(R.id.textViewInvoiceEditRetainage);
        etMemo = findViewById(R.id.editTextInvoiceEditMemo);
        textViewInvoiceEditTransactionDetails = findViewById(R.id.textViewInvoiceEditTransactionDetails);
        recyclerViewInvoicesEditLines = findViewById(R.id.recyclerViewInvoiceEditLines);
        applypaymentButton = findViewById(R.id.applyPaymentButton);
        svOnlinePayAccount = findViewById(R.id.svOnlinePayAccount);
        vgClientOPAccount = findViewById(R.id.vgClientOPAccount);
        highlightRequiredFieldsOnStart();
    }

    /**
     * Only a new invoice marks the project as required at start, because in Edit mode the project
     * is preset and locked.
     */
    private void highlightRequiredFieldsOnStart() {
        ArrayList<Object> requiredViewsList = new ArrayList<>();
        if(mode == Mode.New) {
            requiredViewsList.add(selectionProject);
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(requiredViewsList), getApplicationContext());
        }
    }

    /**
     * Online payment accounts currently chosen. They are filled from the picker or from the
     * model's payment services in bindModelToViews, and set to null when the project changes or
     * the server reports no payment service.
     */
    private ArrayList<OnlinePayAccountModel> ePaymentAccountModels;
    private EditText svOnlinePayAccount;
    private LinearLayout vgClientOPAccount;
    /**
     * Stores the picked accounts and shows their count, for example 3 picks show "3 item(s)
     * selected". model.paymentServices is rebuilt from the picks, or set to null when the list is
     * empty.
     */
    @Override
    public void onMultipleListItemsSelected(ArrayList<OnlinePayAccountModel> selectedEPaymentAccountModels) {
        this.ePaymentAccountModels = selectedEPaymentAccountModels;
        if (selectedEPaymentAccountModels.size() > 0) {
            svOnlinePayAccount.setText(selectedEPaymentAccountModels.size() + " item(s) selected");
        } else {
            svOnlinePayAccount.setText("");
        }


        if (ePaymentAccountModels != null && ePaymentAccountModels.size() > 0) {
            model.paymentServices = fillPaymentServices(model);
        } else {
            model.paymentServices = null;
        }
    }

    /**
     * Listens for eight fetch and upload actions. The receiver is unregistered first so repeated
     * resumes never register it twice; unregistering a receiver that is not registered does
     * nothing in LocalBroadcastManager. Only onDestroy unregisters it, so results that arrive
     * while the screen is paused still reach it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> receiverForInvoiceDownload = new ArrayList<>();
        receiverForInvoiceDownload.add("com.jalvovex.core.ui.detailedfetchservice.BROADCAST_MANUAL_INVOICE_DOWNLOAD_SUCCESS_ACTION");
        receiverForInvoiceDownload.add("com.jalvovex.core.ui.detailedfetchservice.BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION");
        receiverForInvoiceDownload.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_DOWNLOAD_FAILURE");
        receiverForInvoiceDownload.add("com.jalvovex.core.poseidon.sync.detailedfetchservice.BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE");
        receiverForInvoiceDownload.add("com.jalvovex.core.ui.detailedfetchservice.BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION");
        receiverForInvoiceDownload.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_INSERT_SUCCESS");
        receiverForInvoiceDownload.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_SUCCESS");
        receiverForInvoiceDownload.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_FAILURE");
        IntentFilter invoiceDownloadActionIntentFilter = BroadcastUtils.buildIntentFilter(receiverForInvoiceDownload);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadInvoiceBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadInvoiceBroadcastReceiver, invoiceDownloadActionIntentFilter);
    }

    /**
     * Closes the recompute progress dialog, resets UserInteractionUtils as the prompt buttons do
     * after an answer, and stops broadcast delivery.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updatingInvoice != null) {
            updatingInvoice.dismiss();
        }
        UserInteractionUtils.destroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadInvoiceBroadcastReceiver);
    }

    /**
     * Converts the invoice's stored payment services into picker entries so the fragment opens
     * with them. The name is taken from getPaymentServiceID while the ID comes from
     * getPaymentService_ID, and the result replaces any earlier selection.
     */
    private void setOnlinePaymentModel(List<EntityPaymentService> paymentService) {
        ArrayList<OnlinePayAccountModel> paymentylist = new ArrayList<>();
        for (EntityPaymentService entityService : paymentService) {
            OnlinePayAccountModel onPaymentAccountModel = new OnlinePayAccountModel();
            onPaymentAccountModel.setPaymentService_ID(entityService.getPaymentService_ID());
            onPaymentAccountModel.setName(entityService.getPaymentServiceID());
            onPaymentAccountModel.setMethod(entityService.getMethod());
            onPaymentAccountModel.setServiceType(entityService.getServiceType());
            onPaymentAccountModel.setMyState(entityService.getMyState());
            paymentylist.add(onPaymentAccountModel);
        }

        ePaymentAccountModels  = paymentylist;
    }

    /**
     * Handles fetch and upload results by action string. It is an inner class so it can reach the
     * activity's model, dialogs and binding methods.
     */
    public class DownloadInvoiceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            switch (intent.getAction()) {
                case "com.jalvovex.core.poseidon.sync.detailedfetchservice.BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE":
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    break;
                // Both download success actions carry a ManualInvoiceModel under the model key and
                // are bound the same way.
                case "com.jalvovex.core.ui.detailedfetchservice.BROADCAST_MANUAL_INVOICE_DOWNLOAD_SUCCESS_ACTION":
                    ManualInvoiceModel manualInvoiceModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    bindModelToViews(manualInvoiceModel);
                    break;
                case "com.jalvovex.core.ui.detailedfetchservice.BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION":
                    ManualInvoiceModel BaseInvoiceModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    bindModelToViews(BaseInvoiceModel);
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_DOWNLOAD_FAILURE":
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    break;
                // Insert success closes the saving dialog, then replaces the locally stored copy
                // of the returned GUID with a fresh server fetch. The void and draft flags are
                // read from the local copy before it is removed, because the fetch call needs
                // them. Without a local copy no fetch starts.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_INSERT_SUCCESS":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }

                    String result = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    BaseInvoiceModel invoiceModeltoBeRemoved = InvoiceCRUD.get(getApplicationContext(), guid);
                    InvoiceCRUD.remove(getApplicationContext(), guid);
                    if (invoiceModeltoBeRemoved != null) {
                        InvoiceDetailedModelFetchService.startActionFetch(context, guid, true, invoiceModeltoBeRemoved.getIsVoidInvoice(), invoiceModeltoBeRemoved.getIsDraft(), true);
                    }
                    finish();
                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                    break;
                // Update success only reports the server message and closes the screen.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_SUCCESS":
                    String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    finish();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    break;
                // Update failure may carry a ServerException with button options.
                // UserInteractionUtils turns the options into flags plus a prompt and title, and
                // each button records its choice on the exception, appends it to userPrompt,
                // attaches the list to the model and its pay details, and resubmits.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_FAILURE":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    final ServerException serverException = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(InvoiceEditActivity.this);
                    if (serverException != null) {
                        if (serverException.getUserButtonOptions() != null) {
                            UserInteractionUtils.udpateFlagsForButtons(serverException);
                            UserInteractionUtils.udpatePromptAndTitle(serverException);
                            // Yes is placed in the negative button slot and No in the positive
                            // one, and likewise Ok and Cancel. The label, not the slot, decides
                            // which selection code is recorded.
                            if (UserInteractionUtils.isYesAndNo) {
                                if (UserInteractionUtils.isYes) {
                                    userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            serverException.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                            userPrompt.add(serverException);
                                            model.setUserPrompts(userPrompt);
                                            if (model.payDetails != null) model.payDetails.setUserPrompts(model.getUserPrompts());
                                            saveWithUserPrompts();
                                            UserInteractionUtils.destroy();
                                        }
                                    });

                                }
                                if (UserInteractionUtils.isNo) {
                                    userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            serverException.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                            userPrompt.add(serverException);
                                            model.setUserPrompts(userPrompt);
                                            if (model.payDetails != null) model.payDetails.setUserPrompts(model.getUserPrompts());
                                            saveWithUserPrompts();
                                            UserInteractionUtils.destroy();
                                        }
                                    });

                                }
                            }
                            // Ok and Cancel are set when the server offers them.
                            if (UserInteractionUtils.isOkAndCancel) {
                                if (UserInteractionUtils.isOk) {
                                    userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            serverException.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                            userPrompt.add(serverException);
                                            model.setUserPrompts(userPrompt);
                                            if (model.payDetails != null) model.payDetails.setUserPrompts(model.getUserPrompts());
                                            saveWithUserPrompts();
                                            UserInteractionUtils.destroy();
                                        }
                                    });
                                }
                                if (UserInteractionUtils.isCancel) {
                                    userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            serverException.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                            userPrompt.add(serverException);
                                            model.setUserPrompts(userPrompt);
                                            if (model.payDetails != null) model.payDetails.setUserPrompts(model.getUserPrompts());
                                            saveWithUserPrompts();
                                            UserInteractionUtils.destroy();
                                        }
                                    });
                                }
                            }
                            // The prompt can be cancelled. Closing it without a button records
                            // nothing and does not resubmit.
                            userInteraction.setCancelable(true).show();
                        } else {
                            // Without button options the message falls back from detail to message
                            // to a generic text, so the user always sees a dialog.
                            if (serverException.getDetail() != null) {
                                showSavedDialog(serverException.getDetail());
                            } else {

                                if (serverException.getMessage() != null) {
                                    showSavedDialog(serverException.getMessage());
                                } else {
                                    showSavedDialog("Something went wrong");
                                }
                            }
                        }
                    } else {
                        showSavedDialog("Something went wrong");
                    }
                    break;

            }
        }
    }

    /**
     * Binds a server or returned model and makes it the current one. An ID of null is replaced
     * with entity_id so the loader query, payment service links and later saves keep using the
     * same key.
     */
    private void bindModelToViews(ManualInvoiceModel manualInvoiceModel) {
        if (manualInvoiceModel.getInvoice_ID() == null)
            manualInvoiceModel.setInvoice_ID(entity_id);
        this.model = manualInvoiceModel;
        etInvoiceNumber.setText(manualInvoiceModel.getInvoiceNumber());
        selectionProject.setSelection(model.getProject_ID(), model.getDisplayProject());
        // Edit mode parses the stored date. New mode sets the picker to today on each bind, so
        // defaults and recomputes show today's date.
        if (mode == Mode.Edit) {
            selectionInvoiceDate.setDate(DateUtils.tryToParseCoreFormattedWithZoneDate(model.getInvoiceDate()));
        } else {
            selectionInvoiceDate.setDate(new DateTime());
        }
        selectionViewInvoiceEditARAccount.setSelection(model.getARAccount_ID(), model.getDisplayARAccount());
        textViewInvoiceEditAmountPaid.setText("" + model.getAmountPaid());
        textViewInvoiceEditRetainage.setText("" + model.getRetainageAmount());
        etMemo.setText(UIutils.convertHtmlToText(model.getMemo()));
        // The payment account row shows only when the server marks payment service as available.
        // Otherwise, and when no services are stored, the selection is cleared so
        // collectAndValidate does not send stale accounts.
        if (model.getPaymentServiceAvailble() != null && model.getPaymentServiceAvailble()) {
            vgClientOPAccount.setVisibility(View.VISIBLE);
            if(model.paymentServices != null && model.paymentServices.size() > 0) {
                svOnlinePayAccount.setText(model.paymentServices.size() + " item(s) selected");
                setOnlinePaymentModel(model.paymentServices);
            } else {
                svOnlinePayAccount.setText("");
                ePaymentAccountModels = null;
            }
        } else {
            vgClientOPAccount.setVisibility(View.GONE);
            ePaymentAccountModels = null;
        }

        // A null amount counts as zero. The raw text written just above is replaced here by locale
        // currency formatting.
        BigDecimal subTotal = BigDecimal.valueOf(model.getNetBill() != null ? model.getNetBill() : 0.0);
        if (subTotal != null) {
            textViewInvoiceEditSubtotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(subTotal.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
        }
        BigDecimal amountPaid = BigDecimal.valueOf(model.getPayDetails().getAmount() != null ? model.getPayDetails().getAmount() : 0.0);
        if (amountPaid != null) {
            textViewInvoiceEditAmountPaid.setText(CurrencyUtils.formatCurrencyBasedOnLocale(amountPaid.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
        }
        BigDecimal retainageAmount = BigDecimal.valueOf(model.getRetainageAmount() != null ? model.getRetainageAmount() : 0.0);
        if (retainageAmount != null) {
            textViewInvoiceEditRetainage.setText(CurrencyUtils.formatCurrencyBasedOnLocale(retainageAmount.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
        }
        // Total is net bill minus paid amount; retainage is shown but not subtracted. For example
        // net bill 1000.0 and paid 250.0 give 750.0, and a null paid amount gives 1000.0.
        BigDecimal grandTotal = BigDecimal.valueOf((model.getNetBill() != null ? model.getNetBill() : 0.0) - (model.getPayDetails().getAmount() != null ? model.getPayDetails().getAmount() : 0.0));
        if (grandTotal != null) {
            textViewInvoiceEditTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(grandTotal.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
        }
    }

    /**
     * Every RESULT_OK replaces the whole model with the one the started screen returns. Any other
     * result code leaves the model as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TRANSACTION_DETAIL) {
                model = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
                // A returned model without a memo takes the text still in the memo field, so edits
                // made before leaving are not lost.
                if (model != null && model.getMemo() == null && !TextUtils.isEmpty(etMemo.getText())) {
                    model.setMemo(etMemo.getText().toString());
                }
                // Transaction detail and payment changes post the model to PutInvoice so totals
                // are recomputed. The line item result does not post from here.
                new UpdateDefaultsPutInvoice().execute();
            } else if (requestCode == REQUEST_ADD_LINE_ITEM) {
                model = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
                if (model != null && model.getMemo() == null && !TextUtils.isEmpty(etMemo.getText())) {
                    model.setMemo(etMemo.getText().toString());
                }
            } else if (requestCode == REQUEST_APPLY_PAYMENT) {
                model = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
                new UpdateDefaultsPutInvoice().execute();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_edit_activity, menu);
        return true;
    }

    /**
     * All handling depends on isOnline. Offline, every item, including Up, returns false and
     * nothing happens here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isOnline) {
            if (mode == Mode.New && item.getItemId() == android.R.id.home) {
                // Pops fragment back stack entries down to and including the one with ID 1. In New
                // mode, server locks are released before closing.
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                unLockEntries();
                finish();
                return true;
            } else if (mode == Mode.New && item.getItemId() == R.id.menu_item_invoice_save) {
                // A new invoice needs a project before the Draft or Final choice is offered;
                // otherwise a snackbar asks for one.
                if (selectionProject.getGuid() != null) {
                    new MaterialAlertDialogBuilder(this).setTitle("Process Invoice").setMessage("Process this invoice as : ")
                            .setNegativeButton("Draft", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    saveNewEntryClicked(true);
                                }
                            }).setPositiveButton("Final", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveNewEntryClicked(false);
                        }
                    }).setCancelable(true).show();
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "Please Select your Project first", Snackbar.LENGTH_LONG).show();
                }
            } else if (mode == Mode.Edit && item.getItemId() == R.id.menu_item_invoice_save) {
                new MaterialAlertDialogBuilder(this).setTitle("Process Invoice").setMessage("Process this invoice as : ")
                        .setNegativeButton("Draft", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveUpdateEntryClicked(true);
                            }
                        }).setPositiveButton("Final", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveUpdateEntryClicked(false);
                    }
                }).setCancelable(true).show();
            } else if (mode == Mode.Edit && item.getItemId() == android.R.id.home) {
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * collectAndValidate returns this.model itself, now filled from the fields, or null when
     * validation fails, in which case nothing happens. A draft with a nonzero payment amount first
     * asks whether the payment may be dropped. An amount of 0.0 or null counts as no payment and
     * goes straight to saveDraftInvoice.
     */
    private void saveUpdateEntryClicked(boolean isDraft) {
        ManualInvoiceModel model = collectAndValidate(this.model);
        this.isDraft = isDraft;
        if (model != null) {
            if (isDraft) {
                if (model.getPayDetails() != null && model.getPayDetails().getAmount() != null && model.getPayDetails().getAmount() != 0) {
                    processInvoice();
                } else {
                    model.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
                    saveDraftInvoice();
                }
            } else {
                // A final save marks the invoice Dirty and not draft, shows the saving dialog and
                // queues an update. The result comes back as an update broadcast.
                if (model != null) {
                    model.setIsDraft(isDraft);
                    model.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
                    showProgressDialog();
                    InvoiceSyncUploadIntentService.startActionUpdate(getApplicationContext(), model);
                }
            }
        }
    }

    /**
     * The isDraft field is recorded here, so a retry through saveWithUserPrompts in New mode
     * uses the same choice.
     */
    private void saveNewEntryClicked(boolean isDraft) {
        // Unlike an update, a new invoice is not marked Dirty before the insert is queued.
        ManualInvoiceModel model = collectAndValidate(this.model);
        this.isDraft = isDraft;
        if (model != null) {
            if (isDraft) {
                if (model.getPayDetails() != null && model.getPayDetails().getAmount() != null && model.getPayDetails().getAmount() != 0) {
                    processInvoice();
                } else {
                    saveDraftInvoice();
                }
            } else {
                if (model != null) {
                    model.setIsDraft(isDraft);
                    showProgressDialog();
                    InvoiceSyncUploadIntentService.startActionInsert(getApplicationContext(), model);
                }
            }
        }
    }

    /**
     * The button labelled Yes saves the draft with the payment removed. No does nothing and leaves
     * the screen open for further edits.
     */
    private void processInvoice() {
        new MaterialAlertDialogBuilder(this).setTitle("Process invoice ").setMessage("Payment will be dropped for draft invoice  : ")
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveDraftInvoice();
                    }
                }).setPositiveButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(true).show();
    }

    /**
     * Collects and checks the fields again, then sends the invoice as a draft with pay details set
     * to null, so any applied payment is not sent. Mode picks insert or update.
     */
    private void saveDraftInvoice() {
        ManualInvoiceModel model = collectAndValidate(this.model);
        if (model != null) {
            model.setPayDetails(null);
            model.setIsDraft(true);
            showProgressDialog();
            if (mode == Mode.New) {
                InvoiceSyncUploadIntentService.startActionInsert(getApplicationContext(), model);
            } else {
                InvoiceSyncUploadIntentService.startActionUpdate(getApplicationContext(), model);
            }
        }
    }

    /**
     * Replaced on each save. The insert success and update failure broadcasts close it.
     */
    private ProgressDialog myLoadingDialog;

    /**
     * The message depends on mode, "Saving Invoice" for New and "Updating Invoice" for Edit. The
     * dialog cannot be cancelled, so only a broadcast or leaving the screen removes it.
     */
    private void showProgressDialog() {
        myLoadingDialog = null;
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        if (mode == Mode.New) {
            myLoadingDialog.setMessage("Saving Invoice");
        } else {
            myLoadingDialog.setMessage("Updating Invoice");
        }

        if (myLoadingDialog != null && !myLoadingDialog.isShowing()) {
            myLoadingDialog.show();
        }
    }

    /**
     * Sets up the line item list. A tap opens LineItemsInvoiceEditActivity in Edit mode for the
     * row's ManInvDetail_ID, passing project, client, receivable account and payment service
     * context. It uses startActivity, so no result comes back to onActivityResult.
     */
    private void setInvoiceLineItem() {
        invoiceLineItemListCursorAdapter = new InvoiceLineItemListCursorAdapter(getApplicationContext());
        recyclerViewInvoicesEditLines.setAdapter(invoiceLineItemListCursorAdapter);
        recyclerViewInvoicesEditLines.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL,
                false));
        editLineItem = new Intent(InvoiceEditActivity.this, LineItemsInvoiceEditActivity.class);
        invoiceLineItemListCursorAdapter.setOnItemClickListener(new InvoiceLineItemListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Cursor cursor) {
                if (model.getPaymentServices() != null) {
                    editLineItem.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_E_PAYMENT_SERVICES", new ArrayList<>(model.getPaymentServices()));
                }
                editLineItem.putExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_ID", model.getPaymentService_ID());
                editLineItem.putExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_NAME", model.getPaymentServiceName());
                editLineItem.putExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_AVAILABLE", model.getPaymentServiceAvailble());
                editLineItem.putExtra("com.jalvovex.core.ui.invoices.lineitem.key_project_id", selectionProject.getGuid());
                editLineItem.putExtra("com.jalvovex.core.ui.invoices.lineitem.KEY_CLIENT_ID", model.getClient_ID());
                editLineItem.putExtra("com.jalvovex.core.ui.KEY_ACCOUNT_RECEIVABLE", selectionViewInvoiceEditARAccount.getGuid());
                editLineItem.putExtra(KEY_MODE, LineItemsInvoiceEditActivity.Mode.Edit);
                editLineItem.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                editLineItem.putExtra("com.jalvovex.core.ui.KEY_GUID", cursor.getString(cursor.getColumnIndex("ManInvDetail_ID")));
                startActivity(editLineItem);
            }
        });
        getSupportLoaderManager().initLoader(LOADER_ID_INVOICE_LINEITEM, null, mInvoiceLineItemLoaderCallback);
    }

    /**
     * Copies the fields into the given model and returns that same object, or a new one keyed by
     * entity_id when null is passed. The checks run in order: invoice number, project, line items.
     * For example a number of only spaces trims to empty, marks the number field Required and
     * returns null.
     */
    private ManualInvoiceModel collectAndValidate(ManualInvoiceModel toBeCollected) {
        ManualInvoiceModel manualInvoiceModel = toBeCollected;

        if (toBeCollected == null) {
            manualInvoiceModel = new ManualInvoiceModel();
            manualInvoiceModel.setInvoice_ID(entity_id);
        }
        if (!TextUtils.isEmpty(etInvoiceNumber.getText().toString().trim())) {
            manualInvoiceModel.setInvoiceNumber(etInvoiceNumber.getText().toString());

            // Without a picked receivable account, the account already on the current model is
            // kept.
            if (selectionViewInvoiceEditARAccount.getGuid() != null) {
                manualInvoiceModel.setARAccount_ID(selectionViewInvoiceEditARAccount.getGuid());
                manualInvoiceModel.setDisplayARAccount(selectionViewInvoiceEditARAccount.getName());
            } else {
                manualInvoiceModel.setARAccount_ID(model.getARAccount_ID());
                manualInvoiceModel.setDisplayARAccount(model.getDisplayARAccount());
            }
            // A new invoice is sent without a billing period.
            if(mode == Mode.New) {
                manualInvoiceModel.setFromDate(null);
                manualInvoiceModel.setToDate(null);
            }
            if (selectionInvoiceDate.getDate() != null) {
                manualInvoiceModel.setInvoiceDate(DateUtils.printAsCoreFormattedString(selectionInvoiceDate.getDate()));
            }

            if (selectionProject.getGuid() != null) {
                manualInvoiceModel.setProject_ID(selectionProject.getGuid());
            } else {
                selectionProject.setError("Required");
                selectionProject.requestFocus();
                return null;
            }

            // An empty or blank memo field sends an empty memo. In Edit mode, text matching the
            // locally stored memo reuses the stored HTML, and text matching the current model's
            // memo leaves the memo as it is. Any other text is escaped as described below.
            if (!TextUtils.isEmpty(etMemo.getText()) && etMemo.getText().toString().trim().length() > 0) {
                String etMem = etMemo.getText().toString();
                if (mode.equals(Mode.Edit)) {
                    // if the text equals the stored memo, keep the stored memo
                    if (etMemo.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(InvoiceCRUD.get(getApplicationContext(), model.getInvoice_ID()).getMemo()).toString())) {
                        manualInvoiceModel.setMemo(InvoiceCRUD.get(getApplicationContext(), model.getInvoice_ID()).getMemo());
                    } // else if equal to the current memo then do nothing
                    else if (etMemo.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(model.getMemo()).toString())) {
                        //Do Nothing
                    } // else convert it to html
                    else {
                        // Angle brackets are escaped and line breaks are turned into escaped break
                        // tags inside an escaped html wrapper with a leading space. For example,
                        // "a<b" then a newline then "c" becomes "
                        // &lt;html&gt;a&amp;lt;b&lt;br&gt;c&lt;/html&gt;".
                        etMem = etMemo.getText().toString().replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                        etMem = etMem.replace("\n", "&lt;br&gt;");
                        manualInvoiceModel.setMemo(" &lt;html&gt;" + etMem + "&lt;/html&gt;");
                    }
                } else if (!etMemo.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(model.getMemo()).toString())) {
                    etMem = etMemo.getText().toString().replace("<", "&amp;lt;").replace(">", "&amp;gt;");
                    etMem = etMem.replace("\n", "&lt;br&gt;");
                    manualInvoiceModel.setMemo(" &lt;html&gt;" + etMem + "&lt;/html&gt;");
                }
            } else {
                manualInvoiceModel.setMemo("");
            }
            // Line items are read from the local store for entity_id and include rows marked
            // Deleted. A non-empty list needs at least one row in another state, and a null list
            // is rejected. An empty non-null list is not rejected by these checks.
            manualInvoiceModel.setInvoiceLineItems((ArrayList<InvoiceLineItemModel>) InvoiceLineItemCRUD.getAllWithInvoice_ID(getApplicationContext(), entity_id));

            if (manualInvoiceModel.getInvoiceLineItems() != null && manualInvoiceModel.getInvoiceLineItems().size() > 0) {
                Boolean hasActiveLineItem = false;
                for (InvoiceLineItemModel itemModel: manualInvoiceModel.getInvoiceLineItems()) {
                    if(itemModel.getMyState().intValue() != Enums.MyState.getCode(Enums.MyState.Deleted)) {
                        hasActiveLineItem = true;
                    }
                }
                if(!hasActiveLineItem) {
                    Toast.makeText(this, "Please add at least one line item to the invoice.", Toast.LENGTH_SHORT).show();
                    return null;
                }
            } else {
                if (manualInvoiceModel.getInvoiceLineItems() == null) {
                    Toast.makeText(this, "Please add at least one line item to the invoice.", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
            manualInvoiceModel.setIsManualInvoice(true);
            // When the payment account row is hidden, the payment service ID and name are cleared.
            if(vgClientOPAccount.getVisibility() != View.VISIBLE) {
                manualInvoiceModel.setPaymentService_ID(null);
                manualInvoiceModel.setPaymentServiceName("");
            }

            // With both stored services and a current selection, Utils.INSTANCE.ePay merges them.
            // With only a selection, the list is built fresh. With no selection, any stored
            // services are kept.
            if(ePaymentAccountModels != null && manualInvoiceModel.paymentServices != null) {
                manualInvoiceModel.paymentServices = Utils.INSTANCE.ePay(new ArrayList<>(manualInvoiceModel.paymentServices), ePaymentAccountModels, manualInvoiceModel.getClient_ID(), Enums.ModuleNames.ManualInvoice.getCode());
            } else if (ePaymentAccountModels != null) {
                manualInvoiceModel.paymentServices = fillPaymentServices(manualInvoiceModel);
            }

            // Every outgoing payment service is marked New and linked to this invoice's ID,
            // whichever branch built the list.
            if(manualInvoiceModel.paymentServices != null) {
                for (EntityPaymentService paymentModel: manualInvoiceModel.paymentServices) {
                    paymentModel.setMyState(Enums.MyState.New.ordinal());
                    paymentModel.setEntity_ID(manualInvoiceModel.getInvoice_ID());
                }
            }
            return manualInvoiceModel;
        } else {
            tilInvoiceNumber.setError("Required");
            tilInvoiceNumber.requestFocus();
            return null;
        }
    }

    /**
     * Builds one EntityPaymentService per selected account, typed as a manual invoice entity and
     * marked New. It reads ePaymentAccountModels directly, and both callers check that it is not
     * null first.
     */
    private ArrayList<EntityPaymentService> fillPaymentServices(ManualInvoiceModel manualInvoiceModel) {
        ArrayList<EntityPaymentService> e = new ArrayList<>();
        for(OnlinePayAccountModel pay:ePaymentAccountModels) {
            EntityPaymentService entityPaymentService = new EntityPaymentService();
            entityPaymentService.setPaymentService_ID(pay.getPaymentService_ID());
            entityPaymentService.setEntity_ID(manualInvoiceModel.getInvoice_ID());
            entityPaymentService.setEntityType(Enums.ModuleNames.ManualInvoice.getCode());
            entityPaymentService.setMethod(pay.getMethod());
            entityPaymentService.setServiceType(pay.getServiceType());
            entityPaymentService.setMyState(Enums.MyState.New.ordinal());
            e.add(entityPaymentService);
        }
        return e;
    }


    private LoaderManager.LoaderCallbacks<Cursor> mInvoiceLineItemLoaderCallback;

    /**
     * The loader callback queries line items for entity_id. Each delivered cursor refreshes the
     * list, reloads the model's line items and asks the server to recompute the invoice.
     */
    private void initLoaderCallBack() {
        mInvoiceLineItemLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                // Selects rows whose Invoice_ID equals entity_id and whose MyState is not "3".
                // Because entity_id is read when the loader is created, the key must be set before
                // initLoader runs.
                return new CursorLoader(getApplicationContext(), InvoiceLineItemProviderContract.BASE_CONTENT_URI, null,
                        "Invoice_ID = ?  AND MyState != ? ",
                        new String[]{entity_id, "3"}, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                invoiceLineItemListCursorAdapter.swapCursor(data);
                model.setInvoiceLineItems((ArrayList<InvoiceLineItemModel>) InvoiceLineItemCRUD.getAllWithInvoice_ID(getApplicationContext(), entity_id));

                // With memo text present, the memo is cleared when showTransactionDetails is
                // false; otherwise a null memo becomes an empty one.
                if (!TextUtils.isEmpty(etMemo.getText())) {
                    if(!showTransactionDetails)model.setMemo("");
                    else {
                    model.setMemo(model.getMemo()!=null ? model.getMemo():"");
                    }
                }
                // A typed invoice number is copied so the recompute request carries it; an empty
                // field leaves the model's number alone.
                if(!etInvoiceNumber.getText().toString().equalsIgnoreCase(""))
                model.setInvoiceNumber(etInvoiceNumber.getText().toString());
                if (model.getInvoiceLineItems() != null) {
                    new UpdateDefaultsPutInvoice().execute();
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                invoiceLineItemListCursorAdapter.swapCursor(null);
            }
        };
    }

    /*
     *
     *  event handlers
     *
     * */
    public void addLineItem(View view) {
        // Connectivity is checked directly here instead of through isOnline. A project is
        // required. The new screen gets the pay details as its model, the term ID under the GUID
        // key, and the PO number and memo, and returns its model with REQUEST_ADD_LINE_ITEM.
        if (!Utils.isInternetAvailablity(this)) {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offline);
        } else {
            if (selectionProject.getGuid() != null && !selectionProject.getGuid().equalsIgnoreCase("")) {
                showTransactionDetails = true;
                Intent intent = new Intent(InvoiceEditActivity.this, LineItemsInvoiceEditActivity.class);
                if (model.getPaymentServices() != null) {
                    intent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_E_PAYMENT_SERVICES", new ArrayList<>(model.getPaymentServices()));
                }
                intent.putExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_ID", model.getPaymentService_ID());
                intent.putExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_NAME", model.getPaymentServiceName());
                intent.putExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_AVAILABLE", model.getPaymentServiceAvailble());
                intent.putExtra("com.jalvovex.core.ui.invoices.lineitem.key_project_id", selectionProject.getGuid());
                intent.putExtra("com.jalvovex.core.ui.invoices.lineitem.KEY_CLIENT_ID", model.getClient_ID());
                intent.putExtra(InvoiceEditActivity.KEY_MODE, LineItemsInvoiceEditActivity.Mode.New);
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                intent.putExtra("com.jalvovex.core.ui.key_projectcontrol_id", selectionProject.getGuid());
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", model.getTerm_ID());
                intent.putExtra("com.jalvovex.core.ui.KEY_ACCOUNT_RECEIVABLE", selectionViewInvoiceEditARAccount.getGuid());
                intent.putExtra("com.jalvovex.core.ui.key_model", model.getPayDetails());
                intent.putExtra(InvoiceEditActivity.PO_NUMBER,model.getPurchaseOderNumber());
                intent.putExtra(InvoiceEditActivity.INV_MEMO,model.getMemo());
                startActivityForResult(intent, REQUEST_ADD_LINE_ITEM);
            } else {
                selectionProject.setError("Required");
                selectionProject.requestFocus();
                return;
            }
        }
    }

    /**
     * Observer callback that receives the online state as a Boolean argument. The stored flag
     * gates saving, resubmission and menu handling; going offline shows a snackbar.
     */
    @Override
    public void update(Observable o, Object arg) {
        isOnline = (Boolean) arg;
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Needs a project. While showTransactionDetails is true the current model is passed; otherwise
     * only a flag is sent. A returned model replaces the current one and triggers a recompute.
     */
    public void showTransactionDetails(View view) {
        if (selectionProject.getGuid() != null && !selectionProject.getGuid().equalsIgnoreCase("")) {
            Intent intent = new Intent(InvoiceEditActivity.this, TransactionDetailActivity.class);
            if (!showTransactionDetails) {
                intent.putExtra("com.jalvovex.core.ui.KEY_FROM_INVOICE_DETAIL", false);
            } else {
                intent.putExtra("com.jalvovex.core.ui.key_model", model);
            }
            startActivityForResult(intent, REQUEST_TRANSACTION_DETAIL);
        } else {
            selectionProject.setError("Required");
            selectionProject.requestFocus();
        }
    }

    /**
     * Checks the add payment permission first, then the project, then at least one line item not
     * marked Deleted, using the same rule as collectAndValidate. Each failed check shows a message
     * and nothing opens.
     */
    public void applyPayment(View view) {
        if (!allowAddNewPayment) {
            UIutils.snackBarOfflineMessage(getApplicationContext(), view, Enums.SnackBarMessage.security);
            return;
        }
        if (selectionProject.getGuid() == null) {
            selectionProject.setError("Required");
            selectionProject.requestFocus();
        } else if (InvoiceLineItemCRUD.getAllWithInvoice_ID(getApplicationContext(), entity_id) != null && InvoiceLineItemCRUD.getAllWithInvoice_ID(getApplicationContext(), entity_id).size() > 0) {
            Boolean hasActiveLineItem = false;
            for (InvoiceLineItemModel itemModel : InvoiceLineItemCRUD.getAllWithInvoice_ID(getApplicationContext(), entity_id)) {
                if (itemModel.getMyState().intValue() != Enums.MyState.getCode(Enums.MyState.Deleted)) {
                    hasActiveLineItem = true;
                }
            }
            if (!hasActiveLineItem) {
                Toast.makeText(this, "Please add at least one line item to the invoice.", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (InvoiceLineItemCRUD.getAllWithInvoice_ID(getApplicationContext(), entity_id) == null) {
            Toast.makeText(this, "Please add at least one line item to the invoice.", Toast.LENGTH_SHORT).show();
            return;
        }
        // A project ID of "" passes the null check above but stops here. The payment screen gets
        // the whole model and returns it with REQUEST_APPLY_PAYMENT.
        if (selectionProject.getGuid() != null && !selectionProject.getGuid().equalsIgnoreCase("")) {
            Intent intent = new Intent(InvoiceEditActivity.this, ApplyPaymentActivity.class);
            intent.putExtra("com.jalvovex.core.ui.invoices.applypayment.key_project_id", selectionProject.getGuid());
            intent.putExtra(KEY_MODE, ApplyPaymentActivity.Mode.New);
            intent.putExtra("com.jalvovex.core.ui.key_model", model);
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ManualInvoice);
            startActivityForResult(intent, REQUEST_APPLY_PAYMENT);
        } else {
            selectionProject.setError("Required");
            selectionProject.requestFocus();
        }
    }

    /**
     * Created by the first recompute and reused by every later one; onDestroy closes it.
     */
    private ProgressDialog updatingInvoice;

    /**
     * Recompute round trip. The model is sent with PUT to PutInvoice and the returned model is
     * bound, replacing totals and other server-derived values.
     */
    class UpdateDefaultsPutInvoice extends AsyncTask<Void, Void, ManualInvoiceModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (updatingInvoice == null) {
                updatingInvoice = new ProgressDialog(InvoiceEditActivity.this);
                updatingInvoice.setIndeterminate(true);
                updatingInvoice.setCancelable(true);
                updatingInvoice.setMessage("Updating values.");
            }
            updatingInvoice.show();

            // The picker date is sent as a local date-time string without zone, or null when no
            // date is picked. Fixed fee is sent as zero.
            model.setInvoiceDate(selectionInvoiceDate.getDate() != null ? selectionInvoiceDate.getDate().toLocalDateTime().toString() : null);
            model.setFixedFeeAmount(0.0);
        }

        @Override
        protected ManualInvoiceModel doInBackground(Void... params) {
            // NON_NULL leaves null fields out of the JSON. Net bill is set to zero before sending,
            // so the subtotal shown afterwards is the one in the server's reply.
            ObjectMapper mapper = new ObjectMapper();
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            String serializedModel = "";
            try {
                model.setNetBill(new Double(0));
                serializedModel = mapper.writeValueAsString(model);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            ManualInvoiceModel defaultInvoice = null;

            // Each listed exception is printed and dropped, so any failure just yields null.
            try {
                defaultInvoice = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//ManualInvoice/PutInvoice/", getApplicationContext(), serializedModel, ManualInvoiceModel.class, "PUT", false, false, null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();

            } catch (TimeoutException e) {
                e.printStackTrace();

            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();

            }
            return defaultInvoice;
        }

        @Override
        protected void onPostExecute(ManualInvoiceModel manualInvoiceModel) {
            updatingInvoice.dismiss();
            if (manualInvoiceModel != null) {
                bindModelToViews(manualInvoiceModel);
            }
        }
    }

    /*
     * Async task fetching the defaults of a new invoice for the selected project
     *
     * */

    private ProgressDialog refreshDialog;

    /**
     * Fetches server defaults after a project pick. The body is a filter built from project ID and
     * invoice date, posted to NewInvoice. Defaults that include line items trigger a bottom sheet
     * asking whether to import them; otherwise they are bound directly.
     */
    class UpdateDefaultsNewInvoice extends AsyncTask<Void, Void, ManualInvoiceModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshDialog = new ProgressDialog(InvoiceEditActivity.this);
            refreshDialog.setIndeterminate(true);
            refreshDialog.setCancelable(true);
            refreshDialog.setMessage("Refreshing defaults.");
            refreshDialog.show();
            // The typed memo is copied into the model before the request so the memo field is not
            // lost.
            if (showTransactionDetails) {
                model.setMemo(etMemo.getText() != null ? etMemo.getText().toString() : "");
            } else {
                model.setMemo("");
            }
        }

        @Override
        protected ManualInvoiceModel doInBackground(Void... params) {
            String serializedModel = CoreSyncFilterUtil.INSTANCE.buildFilterForNewInvoice(model.getProject_ID(), model.getInvoiceDate());
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            ManualInvoiceModel defaultInvoice = null;
            try {
                defaultInvoice = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//ManualInvoice/NewInvoice/", getApplicationContext(), serializedModel, ManualInvoiceModel.class, "POST", false, false, null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();

            } catch (TimeoutException e) {
                e.printStackTrace();

            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
            }
            return defaultInvoice;
        }

        @Override
        protected void onPostExecute(ManualInvoiceModel manualInvoiceModel) {
            // The result is kept for the bottom sheet callbacks. The sheet is only shown for a
            // non-null result, so those callbacks receive the model stored here.
            resultUpdateDefaulsNewInvoice = manualInvoiceModel;
            refreshDialog.dismiss();
            if (manualInvoiceModel != null) {
                if (manualInvoiceModel.getInvoiceLineItems() != null && manualInvoiceModel.getInvoiceLineItems().size() > 0) {
                    String promptMessage = getString(R.string.msg_invoice_project_selection);
                    BottomSheetHelperDialog bottomSheetHelperDialog = BottomSheetHelperDialog.Companion.newInstance(promptMessage);
                    bottomSheetHelperDialog.show(getSupportFragmentManager(), bottomSheetHelperDialog.getTag());
                }
                // Inflate new model
                else {
                    bindModelToViews(manualInvoiceModel);
                }
            }
        }
    }

    /**
     * Last server defaults, kept between UpdateDefaultsNewInvoice and the bottom sheet answer.
     */
    private ManualInvoiceModel resultUpdateDefaulsNewInvoice;

    @Override
    public void onBottomSheetConfirmYes() {
        resultUpdateDefaulsNewInvoice.setInvoice_ID(entity_id);
        for (InvoiceLineItemModel invoiceLineItemModel : resultUpdateDefaulsNewInvoice.getInvoiceLineItems()) {
            invoiceLineItemModel.setInvoice_ID(entity_id);
        }
        InvoiceLineItemCRUD.insertBulk(getApplicationContext(), resultUpdateDefaulsNewInvoice.getInvoiceLineItems());
        model = resultUpdateDefaulsNewInvoice;
        bindModelToViews(model);
    }

    @Override
    public void onBottomSheetConfirmNo() {
        bottomSheetCancelOperations();
    }

    @Override
    public void onBottomSheetStateChange() {
        bottomSheetCancelOperations();
    }

    /**
     * Keeps the server defaults but with an empty line item list, releases server locks and
     * recomputes with PutInvoice.
     */
    private void bottomSheetCancelOperations() {
        resultUpdateDefaulsNewInvoice.setInvoice_ID(entity_id);
        resultUpdateDefaulsNewInvoice.setInvoiceLineItems(new ArrayList<InvoiceLineItemModel>());
        model = resultUpdateDefaulsNewInvoice;
        unLockEntries();
        new UpdateDefaultsPutInvoice().execute();
    }

    /**
     * Posts to the ClearBRID endpoint in the background without a body or result type. Errors are
     * only printed, and nothing on screen waits for or reacts to the call.
     */
    private void unLockEntries() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... params) {
                try {
                    final CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
                    coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//GeneralApi/ClearBRID/", getApplicationContext(), null, null, "POST", false, false, null);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }


}
