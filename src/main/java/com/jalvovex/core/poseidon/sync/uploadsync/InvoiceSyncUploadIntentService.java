/*
 * Uploads invoice changes to the server on IntentService's worker thread and reports each outcome
 * through local broadcasts. Each static start method packs a model into an Intent under an action
 * string and starts the service. onHandleIntent reads every possible extra, picks a branch by
 * action, and calls one handle method. That method serializes the model with Jackson, sends it
 * through CoreNetworkUtils.post and returns the parsed response. Insert and update also write the
 * server's returned invoice to local storage through InvoiceCRUD. Process-as-final reads its base
 * URL from the static staticContext, which is set only by startActionProcessAsFinal.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.EntityListModel;
import com.jalvovex.core.model.auxilary.InvoicePaymentModel;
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
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.invoices.applypayment.ApplyPaymentActivity;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An {@link IntentService} subclass for handling
 * asynchronous task requests in a service on a separate handler thread.
 */
public class InvoiceSyncUploadIntentService extends IntentService {

    /**
     * Action strings for LocalBroadcastManager broadcasts; a receiver must register for the exact
     * string to hear a result. Insert failures are also sent under
     * BROADCAST_INVOICE_UPDATE_FAILURE, so that one receiver covers both insert and update errors.
     */
    public static final String BROADCAST_INVOICE_INSERT_SUCCESS =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_INSERT_SUCCESS";
    public static final String BROADCAST_INVOICE_UPDATE_SUCCESS =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_SUCCESS";
    public static final String BROADCAST_INVOICE_UPDATE_FAILURE =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_FAILURE";
    /**
     * Private action names for the start Intents; onHandleIntent compares them with
     * equalsIgnoreCase to choose a branch.
     */
    private static final String ACTION_NEW =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_APPLY_PAYMENT =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_APPLY_PAYMENT";
    /**
     * Sent after a payment call returns; its KEY_REULT_MESSAGE extra holds a boolean, not a
     * string.
     */
    public static final String BROADCAST_INVOICES_APPLY_PAYMENT_SUCCESS =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT";
    /**
     * Sent before the payment request goes out, so a receiver always hears it before any success
     * or failure broadcast for that payment.
     */
    public static final String BROADCAST_INVOICES_APPLY_PAYMENT_STARTED =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT_STARTED";

    private static final String ACTION_UPDATE =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    public static final String BROADCAST_INVOICES_BATCH_DELETE_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_SUCCESS_ACTION";
    public static final String BROADCAST_INVOICES_BATCH_DELETE_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_STARTED_ACTION";
    /**
     * Shared failure broadcast for the payment and batch-delete branches when the error is not a
     * ServerException; it carries only the exception's localized message.
     */
    public static final String BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_DOWNLOAD_FAILURE";
    public static final String BROADCAST_PROCESS_INVOICE_AS_FINAL_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINAL_SUCCESS_ACTION";
    /**
     * Sent by the process-as-final branch only on ServerException, with the exception under
     * KEY_ERROR_MODEL, while every other failure there goes to the FAILURE action with no extras.
     */
    public static final String BROADCAST_PROCESS_INVOICE_AS_FINALT_USER_INTERACTION_ACTION =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINALT_USER_INTERACTION_ACTION";
    public static final String BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION";
    public static final String BROADCAST_PROCESS_INVOICE_AS_FINAL_STARTED =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINAL_STARTED";


    /**
     * Sent on ServerException in the batch-delete and payment branches, together with the original
     * request model, so a receiver has everything needed to act on or resend it.
     */
    public static final String BROADCAST_INVOICES_BATCH_DELETE_UI =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_UI";
    public static final String BROADCAST_INVOICES_APPLY_PAYMENT_UI =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT_UI";

    private static final String ACTION_PROCESS_INVOICE_FINAL =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_PROCESS_INVOICE_FINAL";


    /**
     * JSON field names that handleActionUpdate copies from the local model onto the invoice
     * fetched from the server; any field not listed keeps the server's value. A name listed twice
     * is simply replaced again with the same value. This is an instance field, built again for
     * each service instance.
     */
    ArrayList<String> INVOICE_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList(
            "Project_ID",
            "Invoice_ID",
            "InvoiceNumber",
            "InvoiceDate",
            "ARAccount_ID",
            "DisplayAccount",
            "InvoiceLineItems",
            "PayDetails",
            "TransactionMiscAmount",
            "Billed",
            "NetBill",
            "AmountOwed",
            "AmountPaid",
            "Balance",
            "IncomeAccount_ID",
            "DisplayIncomeAccount",
            "RetainageAmount",
            "Memo",
            "TransactionMiscAmount",
            "Discount",
            "MainExpenseTaxAmount",
            "MainServiceTaxAmount",
            "IsDraft",
            "MyState",
            "Type",
            "PaymentService_ID",
            "PaymentServices"
    ));
    /**
     * Extra key for the InvoicePaymentModel read by the apply-payment branch.
     */
    private static final String KEY_PAYMENT_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_PAYMENT_MODEL";
    private static final String ACTION_BATCH_DELETE =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";

    /**
     * Extra key for the EntityListModel read by the process-as-final branch.
     */
    private static final String KEY_BATCH_PROCESS_FINAL_MODELS = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_BATCH_PROCESS_FINAL_MODELS";
    /**
     * Static, so it is shared by every instance and holds whichever Context last called
     * startActionProcessAsFinal; handleActionProcessAsFinal reads it to build the base URL.
     */
    private static Context staticContext;


    /**
     * The name given to IntentService becomes the name of its worker thread.
     */
    public InvoiceSyncUploadIntentService() {
        super("InvoiceSyncUploadIntentService");
    }

    /**
     * Insert and update share the "com.jalvovex.core.ui.key_model" extra key. onHandleIntent reads that
     * key as a ManualInvoiceModel.
     */
    public static void startActionInsert(Context context, ManualInvoiceModel insertModel) {
        // An explicit Intent aimed at this service; the action string picks the branch in
        // onHandleIntent.
        Intent intent = new Intent(context, InvoiceSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        // onHandleIntent reads this back with getParcelableExtra, so the model travels as a
        // Parcelable.
        intent.putExtra("com.jalvovex.core.ui.key_model", insertModel);

        // IntentService queues each Intent and handles them one at a time, in arrival order, on
        // its worker thread, so several uploads never run at once.
        context.startService(intent);
    }

    /**
     * Puts the payment model under KEY_PAYMENT_MODEL for the apply-payment branch.
     */
    public static void startPayment(Context context, InvoicePaymentModel paymentModel, ApplyPaymentActivity applyPaymentActivity) {
        Intent intent = new Intent(context, InvoiceSyncUploadIntentService.class);
        intent.setAction(ACTION_APPLY_PAYMENT);
        intent.putExtra(KEY_PAYMENT_MODEL, paymentModel);

        context.startService(intent);
    }

    /**
     * Same extra key as insert; only the action string tells the two apart.
     */
    public static void startActionUpdate(Context context, ManualInvoiceModel udpateModel) {
        Intent intent = new Intent(context, InvoiceSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra("com.jalvovex.core.ui.key_model", udpateModel);

        context.startService(intent);
    }

    /**
     * Uses its own extra key, which onHandleIntent reads into deleteBatchEntityListModel.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(context, InvoiceSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);

        context.startService(intent);
    }

    /**
     * Runs on the worker thread. It reads all four extras up front, so those that do not belong to
     * the action are null, then runs the branch for the action. Every branch turns each failure
     * into a broadcast, so no exception escapes.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Each getParcelableExtra returns null when its key is absent; a branch uses only the
            // extra that matches its action.
            ManualInvoiceModel manualInvoiceModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            InvoicePaymentModel paymentModel = intent.getParcelableExtra(KEY_PAYMENT_MODEL);
            DeleteBatchEntityListModel deleteBatchEntityListModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            EntityListModel entityListModel = intent.getParcelableExtra(KEY_BATCH_PROCESS_FINAL_MODELS);


            final String action = intent.getAction();
            // Insert is a separate if, and the if / else-if chain starts at apply payment; since
            // the action strings differ, at most one branch matches.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    ManualInvoiceModel insertedModel = handleActionInsert(manualInvoiceModel);
                    Intent intent1 = new Intent(BROADCAST_INVOICE_INSERT_SUCCESS);
                    // The success text comes from string resources, so it follows the device
                    // language.
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.save_success_message));

                    // handleActionInsert throws instead of returning null, so whenever this line
                    // is reached the GUID is attached.
                    if (insertedModel != null)
                        intent1.putExtra("com.jalvovex.core.ui.KEY_GUID", insertedModel.getInvoice_ID());

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    // Insert failures carry the exception object itself under KEY_ERROR_MODEL,
                    // while the update branch mostly sends only the message text.
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    // The cast selects the Serializable putExtra overload for ServerException.
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                }
            }

            if (action.equalsIgnoreCase(ACTION_APPLY_PAYMENT)) {
                try {
                    // The STARTED broadcast goes out before the network call, so receivers see it
                    // before the result.
                    Intent intent1 = new Intent(BROADCAST_INVOICES_APPLY_PAYMENT_STARTED);

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    // false means the server replied without the success marker; transport and
                    // server errors arrive as exceptions instead.
                    boolean result = handleActionPayment(paymentModel);
                    intent1 = new Intent(BROADCAST_INVOICES_APPLY_PAYMENT_SUCCESS);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", result);

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                } catch (NotFound404Exception e) {
                    // A payment error that is not a ServerException is reported on the shared
                    // failure action with only its localized message.
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // A ServerException sends back the original payment model along with the
                    // exception.
                    Intent intent1 = new Intent(BROADCAST_INVOICES_APPLY_PAYMENT_UI);
                    intent1.putExtra("com.jalvovex.core.ui.key_model", paymentModel);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    // handleActionUpdate declares throws Exception, so the catch-all at the end
                    // takes any error not listed, including a serialization failure,
                    // DeniedByServerException and ExpectationFailedException.
                    handleActionUpdate(manualInvoiceModel);

                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_SUCCESS);
                    // The GUID comes from the request model, not from the server's response; both
                    // should name the same invoice.
                    intent1.putExtra("com.jalvovex.core.ui.KEY_GUID", manualInvoiceModel.getInvoice_ID());
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    // Only ServerException is sent as an object; the other update failures send
                    // just their message text.
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_INVOICE_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                }
            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    // Announces the delete before the request, so a receiver can react ahead of
                    // the result.
                    Intent intent1 = new Intent(BROADCAST_INVOICES_BATCH_DELETE_STARTED_ACTION);

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    // The list is null when the server returned no body.
                    List<DeleteBatchEntitiesResponseModel> responseModels = handleActionBatchDelete(deleteBatchEntityListModel);

                    intent1 = new Intent(BROADCAST_INVOICES_BATCH_DELETE_SUCCESS_ACTION);
                    // A list from Arrays.asList is Serializable, which the cast relies on; a null
                    // result is put in as a null extra.
                    intent1.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) responseModels);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                } catch (NotFound404Exception e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // Returns the original delete model with the ServerException so a receiver can
                    // show it or send it again.
                    Intent intent1 = new Intent(BROADCAST_INVOICES_BATCH_DELETE_UI);
                    intent1.putExtra("com.jalvovex.core.ui.key_model", deleteBatchEntityListModel);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase(ACTION_PROCESS_INVOICE_FINAL)) {
                try {
                    // STARTED is broadcast before the request, as in the other batch branches.
                    Intent intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINAL_STARTED);

                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    // A non-null response list of any size, empty included, leads to the SUCCESS
                    // broadcast; a null response leads to FAILURE.
                    List<EntityListModel> failedModels = handleActionProcessAsFinal(entityListModel);
                    if (failedModels != null) {
                        intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINAL_SUCCESS_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    } else {
                        intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    }


                } catch (NotFound404Exception e) {
                    // Failures in this branch carry no extras; only the broadcast action tells the
                    // receiver what happened.
                    Intent intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    e.printStackTrace();
                } catch (ServerException e) {
                    // A ServerException goes to the user-interaction action with the exception
                    // attached.
                    Intent intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINALT_USER_INTERACTION_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Serializes the model list, posts it to the process-draft-invoices endpoint and parses the
     * reply as an array of EntityListModel. The base URL is built from staticContext, so
     * startActionProcessAsFinal must have run first; the auth token comes from the application
     * context.
     */
    private List<EntityListModel> handleActionProcessAsFinal(EntityListModel entityListModel) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        ObjectMapper objectMapper = new ObjectMapper();
        String json = "";

        try {
            // If serialization fails, the error is only printed and json keeps its initial value,
            // which is still posted.
            json = objectMapper.writeValueAsString(entityListModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The cast assumes post returns an instance of the class it was given, here an
        // EntityListModel array.
        EntityListModel[] responseModel = (EntityListModel[]) coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(staticContext, false) + "/api//InvoiceReview/ProcessDraftInvoices", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                json, EntityListModel[].class, "POST", false, false, null);

        // Wraps the array as a fixed-size list and turns a null reply into null, which
        // onHandleIntent treats as failure.
        return responseModel != null ? Arrays.asList(responseModel) : null;
    }


    /**
     * Posts the payment and ignores the parsed body. Success depends only on whether the message
     * that CoreNetworkUtils records for the call contains CORE_SUCCESS_MESSAGE_STRING.
     */
    private boolean handleActionPayment(InvoicePaymentModel paymentModel) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper objectMapper = new ObjectMapper();
        // Stays null if serialization fails; the request is still sent with that value.
        String json = null;

        try {
            json = objectMapper.writeValueAsString(paymentModel);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // A fresh CoreNetworkUtils is created for each call, so the xBQEAPIMessage read below
        // belongs to this request alone.
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Payment/PostPartialPayment/", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                json, BaseInvoiceModel.class, "POST", false, false, null);

        // xBQEAPIMessage is read from the same instance that made the call; a message that lacks
        // the marker returns false.
        if (coreNetworkUtils.xBQEAPIMessage.contains(CoreNetworkUtils.CORE_SUCCESS_MESSAGE_STRING)) {
            return true;
        }
        return false;
    }

    /**
     * Sends the list of invoices to delete as a PUT to the batch-delete URL built for "Invoices"
     * and returns the server's per-entity responses. A null reply is returned as null.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel toBeDeletedModel) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper objectMapper = new ObjectMapper();
        String json = "";

        try {
            // A serialization error is only printed, and the request goes out with json unchanged.
            json = objectMapper.writeValueAsString(toBeDeletedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        DeleteBatchEntitiesResponseModel[]_models = (DeleteBatchEntitiesResponseModel[]) coreNetworkUtils.post(URLUtils.getBatchDeleteUrl("Invoices", getApplicationContext()),
                AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                json,
                DeleteBatchEntitiesResponseModel[].class,
                "PUT",
                false,
                false,
                null);

        return _models != null ? Arrays.asList(_models) : null;
    }

    /**
     * Posts a new manual invoice, and stores the server's copy locally only after the server
     * returns it. A null reply throws IOGeneralException, so the caller never gets null and
     * nothing is stored.
     */
    private ManualInvoiceModel handleActionInsert(ManualInvoiceModel model) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper objectMapper = new ObjectMapper();
        String json = null;

        try {
            json = objectMapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        ManualInvoiceModel responseModel = (ManualInvoiceModel) coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//ManualInvoice/PostInvoice/", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                json, ManualInvoiceModel.class, "POST", false, false, null);
        if (responseModel == null)
            throw new IOGeneralException("Invoice was not returned by server");
        // The flag is set before InvoiceCRUD.insert, so the stored row is marked as a manual
        // invoice.
        responseModel.setIsManualInvoice(true);

        InvoiceCRUD.insert(getApplicationContext(), responseModel);
        return responseModel;
    }

    /**
     * Fetches the server's current invoice as a JSON tree, overlays only the fields in
     * INVOICE_ELEMENTS_TOUCHED_IN_UI from the local model, sends the merged tree back with a PUT,
     * then updates the local copy from the reply. Server fields not in that list keep the server's
     * values.
     */
    private void handleActionUpdate(ManualInvoiceModel model) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();

        JsonNode nodeManualInvoiceRemoteModel;

        // Get existing coremodel
        try {
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // A GET with no body made through post; the result is treated as a JsonNode tree so
            // that fields can be replaced by name.
            nodeManualInvoiceRemoteModel = (JsonNode) (Object) coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//ManualInvoice/GetInvoiceByID/" + model.getInvoice_ID(),
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                    null, ManualInvoiceModel.class, "GET", true, false, null);

        } catch (IOGeneralException e) {
            // Each caught error is rethrown as a new exception of the same type built from its
            // message; a ServerException keeps only its detail. DeniedByServerException and
            // ExpectationFailedException are not caught and pass through unchanged.
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (ServerException e) {
            throw new ServerException(e.getDetail());
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }


        ManualInvoiceModel responseModel = null;

        // A fetch that returns nothing is reported as the invoice having been deleted on the
        // server.
        if (nodeManualInvoiceRemoteModel == null) {
            throw new IOGeneralException("Invoice has been deleted on server");
        }
        // valueToTree converts the local model with the same mapper settings used to write the
        // request, so the field names line up with the server tree.
        JsonNode nodeNewMode = objectMapper.valueToTree(model);
        // The cast needs the fetched JSON to be an object; any other node type would throw
        // ClassCastException.
        ObjectNode mainNode = (ObjectNode) nodeManualInvoiceRemoteModel;

        // For example, if the server has Memo "a" and the local model has Memo "b", the merged
        // tree has "b". A listed key that is missing from the local model has null passed to
        // replace, which Jackson stores as a JSON null.
        for (String key : INVOICE_ELEMENTS_TOUCHED_IN_UI) {
            mainNode.replace(key, nodeNewMode.get(key));
        }

        String json = null;

        // A serialization failure becomes a plain Exception, which onHandleIntent's catch-all
        // reports with its message.
        try {
            json = objectMapper.writeValueAsString(mainNode);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }


        // Update the edited fields on server
        try {
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // ServerException is not caught in this second call, so it reaches onHandleIntent
            // unchanged, details included.
            responseModel = (ManualInvoiceModel) coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//ManualInvoice/PutExistingInvoice/",
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                    json,
                    ManualInvoiceModel.class,
                    "PUT",
                    false, false, null);

        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }

        // A null PUT reply is reported the same way as a missing invoice on fetch.
        if (responseModel == null)
            throw new IOGeneralException("Invoice has been deleted on server");

        // The local row is updated only after the server accepted the PUT, and it is marked as
        // manual again.
        responseModel.setIsManualInvoice(true);
        InvoiceCRUD.update(getApplicationContext(), responseModel);

    }

    /**
     * The only start method that also sets staticContext, which the process-as-final handler needs
     * for the base URL.
     */
    public static void startActionProcessAsFinal(Context context, EntityListModel models) {
        Intent intent = new Intent(context, InvoiceSyncUploadIntentService.class);
        intent.setAction(ACTION_PROCESS_INVOICE_FINAL);
        intent.putExtra(KEY_BATCH_PROCESS_FINAL_MODELS, models);

        // Assigned before startService, so the value is in place by the time the worker thread
        // reads it.
        staticContext = context;
        context.startService(intent);
    }

}
