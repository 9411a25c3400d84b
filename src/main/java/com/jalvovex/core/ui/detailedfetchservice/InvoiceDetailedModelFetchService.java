/*
 * An IntentService that handles queued invoice requests one at a time on its worker thread.
 * startActionFetch packs an invoice ID and four flags into an Intent, and onHandleIntent takes one
 * of two paths based on the filter flag. Without it, the service broadcasts a start, downloads a
 * single invoice from a GET URL chosen by the void, manual and draft flags, and broadcasts either
 * the model or a failure. With it, the service builds a filter from the saved invoice filters plus
 * an ID match, posts it to the bulk Invoices endpoint and stores the returned rows through
 * BulkCRUDS. Every result goes out through LocalBroadcastManager.
 */
package com.jalvovex.core.ui.detailedfetchservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.InvoiceFilterPref;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.InvoiceModel;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.BulkCRUDS;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * An {@link IntentService} subclass that fetches invoice details on a separate
 * handler thread and reports the result through local broadcasts.
 */
public class InvoiceDetailedModelFetchService extends IntentService {

    /**
     * onHandleIntent acts only on ACTION_FETCH. APPLY_FILTERS is used as an extra key, not as an
     * action.
     */
    private static final String ACTION_FETCH = "com.jalvovex.core.ui.detailedfetchservice.action.ACTION_FETCH";
    private static final String APPLY_FILTERS = "com.jalvovex.core.ui.detailedfetchservice.action.APPLY_FILTERS";


    /**
     * Receivers register for these action strings. The failure action uses a different prefix from
     * the other three, so match on the constant rather than on a shared prefix.
     */
    public static final String BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.ui.detailedfetchservice.BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.ui.detailedfetchservice.BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_MANUAL_INVOICE_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.ui.detailedfetchservice.BROADCAST_MANUAL_INVOICE_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.detailedfetchservice.BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE";


    public static final String BROADCAST_PAYMODELS = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMODELS";


    /**
     * These extra keys are private, so callers have to build the Intent through startActionFetch.
     */
    private static final String KEY_IS_MANUAL = "com.jalvovex.core.ui.detailedfetchservice.action.KEY_IS_MANUAL";
    private static final String KEY_IS_VOID = "com.jalvovex.core.ui.detailedfetchservice.action.KEY_IS_VOID";
    private static final String KEY_IS_DRAFT = "com.jalvovex.core.ui.detailedfetchservice.action.KEY_IS_DRAFT";



    /**
     * The name passed to super becomes the name of the worker thread.
     */
    public InvoiceDetailedModelFetchService() {
        super("InvoiceDetailedModelFetchService");
    }

    /**
     * Starts this service to perform action Fetch with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     */
    public static void startActionFetch(Context context, String invoice_ID, Boolean isManual, Boolean isVoidInvoice, Boolean isDraft, Boolean applyFilters) {
        // A Boolean argument binds to the Serializable overload of putExtra. getBooleanExtra reads
        // it back, and a null flag arrives as false.
        Intent intent = new Intent(context, InvoiceDetailedModelFetchService.class);
        intent.setAction(ACTION_FETCH);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", invoice_ID);
        intent.putExtra(KEY_IS_MANUAL, isManual);
        intent.putExtra(KEY_IS_VOID, isVoidInvoice);
        intent.putExtra(KEY_IS_DRAFT, isDraft);
        intent.putExtra(APPLY_FILTERS, applyFilters);
        // Each call is queued and handled in arrival order on the single worker thread.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored.
        if(intent != null) {
            final String action = intent.getAction();

            if (ACTION_FETCH.equals(action)) {
                final String invoice_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                // An absent flag defaults to false, so a bare intent is treated as a plain,
                // non-filtered fetch of a regular invoice.
                final Boolean isManual = intent.getBooleanExtra(KEY_IS_MANUAL, false);
                final Boolean isVoidInvoice = intent.getBooleanExtra(KEY_IS_VOID, false);
                final Boolean isDraft = intent.getBooleanExtra(KEY_IS_DRAFT, false);
                final Boolean isCalledForFilter = intent.getBooleanExtra(APPLY_FILTERS, false);

                if (!isCalledForFilter) {
                    try {
                        // The start broadcast goes out before the download so receivers can show
                        // progress. The boolean returned by sendBroadcast is not read anywhere.
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION);
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        // The result is whatever CoreNetworkUtils.post returned. If it is a
                        // String, no success broadcast is sent, and no failure broadcast either.
                        Object model = handleActionFetchModel(invoice_ID, isManual, isVoidInvoice, isDraft);
                        if (!(model instanceof String)) {
                            // Manual plus draft matches the detail table chosen in
                            // handleActionFetchModel and is cast to ManualInvoiceModel. Every
                            // other combination, including void, is cast to InvoiceModel. For
                            // example, isManual true with isDraft false uses the "Invoices" table
                            // and the InvoiceModel branch.
                            if (isManual && isDraft) {
                                Intent manualInvoiceSuccessIntent = new Intent(BROADCAST_MANUAL_INVOICE_DOWNLOAD_SUCCESS_ACTION);
                                manualInvoiceSuccessIntent.putExtra("com.jalvovex.core.ui.key_model", (ManualInvoiceModel) model);
                                resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(manualInvoiceSuccessIntent);
                            } else {
                                Intent invoiceSuccessIntent = new Intent(BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION);
                                invoiceSuccessIntent.putExtra("com.jalvovex.core.ui.key_model", (InvoiceModel) model);
                                resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(invoiceSuccessIntent);
                            }
                        }
                    } catch (InterruptedException e) {
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION);
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION);
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (NotFound404Exception e) {
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION);
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION);
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (ServerException e) {
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION);
                        // ServerException alone sends the exception object itself, under
                        // KEY_ERROR_MODEL instead of a message. It can do so because Throwable
                        // implements Serializable.
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION);
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION);
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        // A denial goes to a separate dashboard action, so receivers of the
                        // failure action never see it.
                        Intent statusIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INVOICES");
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (ExpectationFailedException e) {
                        Intent statusIntent = new Intent(BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE_ACTION);
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    }
                } else {
                    Boolean isGlobalFilterOn = InvoiceFilterPref.getShouldUseFiltersForInvoiceList(getApplicationContext());
                    ArrayList<FilterItem> filterItemArrayList = new ArrayList<>();
                    ArrayList<FilterSaveModel> savedFilters = InvoiceFilterPref.getInvoiceSavedFilter(getApplicationContext(), true);
                    // The empty list created just above is replaced by this result, and the ID and
                    // draft clauses below are appended to it.
                    filterItemArrayList = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(savedFilters, false, false);

                    ArrayList<String> invoiceIDs = new ArrayList<>();
                    invoiceIDs.add(invoice_ID);

                    // This clause is ANDed as a sibling, narrowing whatever the saved filters
                    // select down to the one invoice with this ID.
                    filterItemArrayList.add(new FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue("Invoice_ID", FilterItem.Operator.EqualTo, invoice_ID, null));


                    // When the global invoice-list filter preference is off, an IsDraft equals
                    // "true" clause is ANDed as well. When it is on, only the saved filters and
                    // the ID clause apply.
                    if (!isGlobalFilterOn) {
                        filterItemArrayList.add(new FilterItem()
                                .withIsSibling(true)
                                .withConjunction(FilterItem.Conjunction.AND)
                                .withOperatorFieldStartEndValue("IsDraft", FilterItem.Operator.EqualTo, "true", null));
                    }

                    // On this path the stored rows are the only result, and no success broadcast
                    // is sent. Most failures are only printed. Denial gets the dashboard denial
                    // action, and ExpectationFailedException goes out under a password-invalid
                    // action.
                    try {
                        handleActionGetPage(filterItemArrayList);
                    } catch (NotFound404Exception e) {
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        e.printStackTrace();
                    } catch (ServerException e) {
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        Intent statusIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INVOICES");
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    } catch (ExpectationFailedException e) {
                        Intent statusIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                        statusIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        boolean resultForBroadcast = LocalBroadcastManager.getInstance(this).sendBroadcast(statusIntent);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void handleActionGetPage(ArrayList<FilterItem> filterItemArrayList) throws TimeoutException, DeniedByServerException,
            ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        // Every item goes into one ApiFilter whose toString becomes the JSON body. A null list
        // yields an empty filter.
        ApiFilter finalApiFilter = new ApiFilter();
        if(filterItemArrayList != null) {
            for (FilterItem filterItem : filterItemArrayList) {
                finalApiFilter.addFilter(filterItem);
            }
        }
        String tableName = "Invoices";
        // The URL, the response array class and the HTTP method all come from URLUtils, keyed by
        // the same "Invoices" table name that bulkInsert uses.
        String finalDowloadURL = URLUtils.getBulkGetterURLFor(tableName, null, getApplicationContext(), null);
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String jsonBody = finalApiFilter.toString();
        Object listReturned = coreNetworkUtils.
                post(finalDowloadURL, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), jsonBody, URLUtils.getArrayClassFor(tableName), URLUtils.getHTTPMethod(tableName),false, false, null);
        // A null response stores nothing.
        if(listReturned != null) {
            BulkCRUDS.bulkInsert(getApplicationContext(), tableName, listReturned);
        }

    }

    private Object handleActionFetchModel(String invoice_ID, Boolean isManual, Boolean isVoidInvoice, Boolean isDraft) throws InterruptedException, ExecutionException, DeniedByServerException, UnauthorizedException,
            IOGeneralException, ServerException, TimeoutException, NotFound404Exception, ExpectationFailedException {
        // A void invoice takes precedence over the manual and draft flags. For example, void,
        // manual and draft all true selects the void detail table. Manual plus draft selects the
        // plain detail table, and anything else stays on "Invoices".
        try {
            String tableName = "Invoices";
            if (isVoidInvoice) {
                tableName = "Invoicestable_extra_invoices_detail_void";
            } else {
                if (isManual && isDraft) {
                    tableName = "Invoicestable_extra_invoices_detail";
                }
            }
            Class tableClass =  URLUtils.getClassFor(tableName);
            // The invoice ID is appended directly to the simple GET URL, so a null ID would be
            // appended as the text "null".
            String opURL = URLUtils.getSimpleGetURLFor(tableName, getApplicationContext()) + invoice_ID;
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            // post is called with the method "GET" and a null body. The response type is the class
            // URLUtils maps to the chosen table.
            return networkUtils.post(
                    opURL,
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),null, tableClass, "GET", false, false, null);
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        } catch (ServerException e) {
            throw e;
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (DeniedByServerException e) {
            throw new DeniedByServerException(e.getMessage());
        } catch (ExpectationFailedException e) {
            throw new  ExpectationFailedException(e.getMessage());
        }
    }
}
