/*
 * Fetches one record, chosen by module and GUID, from the server, stores it locally for modules
 * that have a storage class, and reports the outcome through LocalBroadcastManager. startActionGet
 * queues an intent carrying the module and GUID. onHandleIntent maps the module to a response
 * class and a request path built on the core base URL, sends a started broadcast, and calls
 * handleActionGet to perform the GET. A null result shows a toast and sends the failed broadcast.
 * A non-null result is inserted through the matching CRUD class where one is used, and then the
 * success broadcast carries the module and GUID. Each of the seven checked network exceptions ends
 * in the same failed broadcast with its message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.crm.models.CampaignModel;
import com.jalvovex.core.crm.models.ProposalModel;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.PTORequestModel;
import com.jalvovex.core.model.ReviewerModel;
import com.jalvovex.core.model.TitleDepartmentModel;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD;
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD;
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder;

/**
 * Intents are handled one at a time on the IntentService worker thread, so each fetch sends all
 * its broadcasts before the next one begins.
 */
public class FetchModelDetailWFSyncIntentService extends IntentService {

    /**
     * Intents carrying this action come only from startActionGet; onHandleIntent does nothing for
     * any other action.
     */
    private static final String ACTION_GET_MODEL = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_MODEL";

    /**
     * Success carries module and GUID extras, and failure carries a result message. Receivers
     * register for these through LocalBroadcastManager.
     */
    public static final String BROADCAST_MODEL_DOWNLOAD_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION";
    public static final String BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED";
    public static final String BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED";

    /**
     * IntentService uses the given name for its worker thread.
     */
    public FetchModelDetailWFSyncIntentService() {
        super("FetchModelDetailWFSyncIntentService");
    }


    /**
     * The module is stored as a Serializable enum and the GUID as a string, and onHandleIntent
     * reads both back under the same keys. The GUID is appended to the request path unchanged.
     */
    public static void startActionGet(Context context, Enums.ModuleNames module, String guid) {
        Intent intent = new Intent(context, FetchModelDetailWFSyncIntentService.class);
        intent.setAction(ACTION_GET_MODEL);
        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            String action = intent.getAction();
            Enums.ModuleNames module = (Enums.ModuleNames) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
            String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");

            // The switch below fills path together with modelClass. The two must match, because
            // the response is parsed into modelClass and the success branch later casts the result
            // according to the module.
            String path = "";
            if (action.equalsIgnoreCase(ACTION_GET_MODEL)) {

                try {

                    Class modelClass = null;

                    // Each case pairs a response class with an endpoint path that ends in the
                    // GUID. The class chosen here is the one the second switch casts the result
                    // back to, so adding a module means updating both switches.
                    switch (module) {

                        case TimeEntry:
                        case Reviewer:
                        case ExpenseLog:
                            // Time, expense and reviewer data are all stored in the
                            // base table (ReviewerModel) shared across the three modules.
                            modelClass = ReviewerModel.class;
                            path = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api//Reviewer/GetReviewer/" + guid;
                            break;
                        case PersonalTimeOff:
                            modelClass = PTORequestModel.class;
                            path = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api//PTO/GetItem/" + guid;
                            break;
                        case Invoice:
                            modelClass = BaseInvoiceModel.class;
                            path = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api//InvoiceReview/GetInvoice/" + guid;
                            break;
                        case VendorBill:
                            modelClass = VendorBillModel.class;
                            path = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api/VendorBill/GetVendorBill/" + guid;
                            break;
                        case PurchaseOrder:
                            modelClass = PurchaseOrder.class;
                            path = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api//PurchaseOrder/GetPurchaseOrder/" + guid;
                            break;

                        case ToDo:
                            modelClass = ToDoModel.class;
                            path = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api//ToDoTask/GetToDoTask/" + guid;
                            break;

                        case Campaign:
                            modelClass = CampaignModel.class;
                            path = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api//Campaign/GetItem/" + guid;
                            break;

                        case Proposal:
                            modelClass = ProposalModel.class;
                            path = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api//Proposal/GetItem/" + guid;
                            break;

                    }


                    // The started broadcast goes out after the path is built and before the
                    // network call, so receivers see it even when the request then fails.
                    Intent broadcastIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED);
                    LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastIntent);

                    Object result = handleActionGet(modelClass, path);

                    // A null result counts as a missing item, not an exception. It shows a short
                    // toast, sends the failed broadcast with the same text, and stores nothing.
                    if (result == null) {
                        Toast.makeText(this, "Item doesn't exist. Please refresh", Toast.LENGTH_SHORT).show();
                        Intent broadcastFailureIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED);
                        broadcastFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Item doesn't exist. Please refresh");
                        LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastFailureIntent);
                    } else {
                        // For modules that are stored, the insert call comes before the broadcast
                        // is sent. Each cast relies on the class picked in the first switch.
                        // Example: for Invoice, the result was parsed as BaseInvoiceModel, so
                        // InvoiceCRUD.insert receives it and the broadcast carries Invoice and the
                        // GUID.
                        Intent broadcastSuccessIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION);
                        switch (module) {
                            case TimeEntry:
                            case Reviewer:
                            case ExpenseLog:
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                                ReviewerCRUD.insert(getApplicationContext(), (ReviewerModel) result);
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                                break;
                            case PersonalTimeOff:
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                                PTORequestCRUD.insert(getApplicationContext(), (PTORequestModel) result);
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                                break;
                            case Invoice:
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                                InvoiceCRUD.insert(getApplicationContext(), (BaseInvoiceModel) result);
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                                break;
                            case VendorBill:
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                                VendorBillCRUD.insert(getApplicationContext(), (VendorBillModel) result);
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                                break;
                            case ToDo:
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                                ToDoCRUD.insert(getApplicationContext(), (ToDoModel) result);
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                                break;
                            // Campaign, Proposal and PurchaseOrder results are not stored here;
                            // receivers get only the module and the GUID.
                            case Campaign:
                            case Proposal:
                            case PurchaseOrder:
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                                broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                                break;
                        }
                        // This is sent once for each non-null result, after any insert.
                        LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastSuccessIntent);
                    }


                } catch (IOGeneralException e) {
                    // Each listed exception is handled the same way. A failed broadcast goes out
                    // with the exception's localized message, a stack trace is printed, and the
                    // intent ends with nothing stored. Unchecked exceptions are not caught here.
                    Intent broadcastFailureIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED);
                    broadcastFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastFailureIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent broadcastFailureIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED);
                    broadcastFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastFailureIntent);
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent broadcastFailureIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED);
                    broadcastFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastFailureIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent broadcastFailureIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED);
                    broadcastFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastFailureIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent broadcastFailureIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED);
                    broadcastFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastFailureIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent broadcastFailureIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED);
                    broadcastFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastFailureIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent broadcastFailureIntent = new Intent(FetchModelDetailWFSyncIntentService.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED);
                    broadcastFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(FetchModelDetailWFSyncIntentService.this).sendBroadcast(broadcastFailureIntent);
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Fetches a single model of the given class from the given url.
     */
    private Object handleActionGet(Class modelClass, String path) throws
            IOGeneralException, UnauthorizedException, NotFound404Exception,
            TimeoutException, ServerException, DeniedByServerException, ExpectationFailedException {

        // A new CoreNetworkUtils is created for each call. Its post method gets the method string
        // GET and modelClass as the response type, with both boolean flags false and the last
        // argument null. Whatever it returns, including null, is passed straight back to
        // onHandleIntent.
        Object result = null;
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        result = networkUtils.post(path, this.getApplicationContext(), null, modelClass, "GET", false, false,null);
        return result;
    }

    private String handleActionGetTitleList() throws IOGeneralException,
            UnauthorizedException, NotFound404Exception, TimeoutException,
            ServerException, DeniedByServerException, ExpectationFailedException {


        // Requests the employee title list as a TitleDepartmentModel array. Unlike
        // handleActionGet, it sets the first boolean flag to true. A null result is returned as
        // null, and anything else as its String.valueOf form.
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.getCoreBaseUrl(this.getApplicationContext(), false) + "/api//Employee/EmployeeTitleList/";
        Object result = networkUtils.post(url, this
                        .getApplicationContext(), null,
                TitleDepartmentModel[].class, "GET", true,false,null
        );

        if (result == null) {
            return null;
        } else {
            return String.valueOf(result);
        }

    }
}
