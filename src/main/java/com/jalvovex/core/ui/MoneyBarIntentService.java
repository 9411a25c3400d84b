/*
 * Fetches money bar totals from the server on the IntentService worker thread and caches them as
 * strings in SharedPrefs. Callers start it through startActionMoneyBarInvoices or
 * startActionMoneyBarTimeEntry, which tag an intent with one of two private actions.
 * onHandleIntent dispatches on that action, builds a filter payload, POSTs it through
 * CoreNetworkUtils and writes each returned field, using "0.0" for any null. After storing, it
 * sends a local broadcast so listening screens can re-read the preferences. The time-entry path
 * hands its employee filter items to the request through the empFilterItems field, so those two
 * steps run in that order.
 */
package com.jalvovex.core.ui;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.filters.InvoiceFilterPref;
import com.jalvovex.core.global.filters.TimeEntryFilterPref;
import com.jalvovex.core.model.MoneyBarInvoiceModel;
import com.jalvovex.core.model.MoneyBarTimeEntryModel;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;

/**
 * An {@link IntentService} that fetches the money bar summaries for invoices and
 * time entries and stores them in the shared preferences.
 */

public class MoneyBarIntentService extends IntentService {


    /**
     * The broadcast intent carries no extras, so receivers must read the new totals back from
     * SharedPrefs.
     */
    public static final String BROADCAST_INVOCIE_MONEYBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOCIE_MONEYBAR";
    public static final String BROADCAST_TE_MONEYBAR = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TE_MONEYBAR";

    /**
     * Filled by the time-entry branch of onHandleIntent and read by handleActionMoneyBarTimeEntry
     * when it builds its payload; being a field, it lives as long as the service instance.
     */
    ArrayList<FilterItem> empFilterItems = new ArrayList<>();

    private static final String ACTION_MONEYBAR_INVOICE = "com.jalvovex.core.ui.ACTION_MONEYBAR_INVOICE";
    private static final String ACTION_MONEYBAR_TIMEENTRY = "com.jalvovex.core.ui.ACTION_MONEYBAR_TIMEENTRY";


    public MoneyBarIntentService() {
        super("MoneyBarIntentService");
    }

    /**
     * apiFilterObject may be null, in which case handleActionMoneyBarInvoice falls back to the
     * saved invoice filters, if the user has enabled them.
     */
    public static void startActionMoneyBarInvoices(Context context, ApiFilter apiFilterObject) {

        Intent intent = new Intent(context, MoneyBarIntentService.class);
        intent.setAction(ACTION_MONEYBAR_INVOICE);
        intent.putExtra("com.jalvovex.core.ui.key_model", apiFilterObject);
        context.startService(intent);

    }

    /**
     * No filter travels with this intent; the filters are read from TimeEntryFilterPref when the
     * intent is handled.
     */
    public static void startActionMoneyBarTimeEntry(Context context) {
        Intent intent = new Intent(context, MoneyBarIntentService.class);
        intent.setAction(ACTION_MONEYBAR_TIMEENTRY);
        context.startService(intent);

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can pass a null intent, and such a call does nothing.
        if (intent != null) {
            // Read before the action check; time-entry intents carry no such extra, so the value
            // is null there and goes unused.
            ApiFilter apiFilterObject = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            final String action = intent.getAction();
            if (ACTION_MONEYBAR_INVOICE.equals(action)) {
                MoneyBarInvoiceModel moneyBarInvoiceModelResponce = (MoneyBarInvoiceModel) handleActionMoneyBarInvoice(apiFilterObject);
                if (moneyBarInvoiceModelResponce != null) {
                    // The ternary turns a non-null number into its string form and a null into
                    // "0.0", so a net billed of 1250.5 is stored as "1250.5".
                    SharedPrefs.setNetBilledAmountInvoiceMoneyBar(String.valueOf(moneyBarInvoiceModelResponce.getNetBilled() != null ? "" + moneyBarInvoiceModelResponce.getNetBilled() : "0.0"), getApplicationContext());
                    SharedPrefs.setPaidAmountInvoiceMoneyBar(String.valueOf(moneyBarInvoiceModelResponce.getPaid() != null ? "" + moneyBarInvoiceModelResponce.getPaid() : "0.0"), getApplicationContext());
                    SharedPrefs.setBalanceInvoiceMoneyBar(String.valueOf(moneyBarInvoiceModelResponce.getBalance() != null ? "" + moneyBarInvoiceModelResponce.getBalance() : "0.0"), getApplicationContext());
                    Intent localIntent = new Intent(BROADCAST_INVOCIE_MONEYBAR);
                    LocalBroadcastManager.getInstance(MoneyBarIntentService.this).sendBroadcast(localIntent);
                } else {
                    // A null result means one of the request's exceptions was caught, so zeros are
                    // stored and the broadcast is still sent, and the screen shows 0 rather than
                    // older totals.
                    SharedPrefs.setNetBilledAmountInvoiceMoneyBar("0.0", getApplicationContext());
                    SharedPrefs.setPaidAmountInvoiceMoneyBar("0.0", getApplicationContext());
                    SharedPrefs.setBalanceInvoiceMoneyBar("0.0", getApplicationContext());
                    Intent localIntent = new Intent(BROADCAST_INVOCIE_MONEYBAR);
                    LocalBroadcastManager.getInstance(MoneyBarIntentService.this).sendBroadcast(localIntent);
                }
            } else if (ACTION_MONEYBAR_TIMEENTRY.equals(action)) {

                // When filters are turned off, the list below stays empty and no employee
                // criterion reaches the request.
                Boolean useAppliedfilters = TimeEntryFilterPref.
                        getShouldUseFiltersForTEList(getApplicationContext());

                ArrayList<FilterItem> teFilterItemListToHomeActivtity = new ArrayList<>();

                if (useAppliedfilters) {
                    ArrayList<FilterSaveModel> savedFilterLists = TimeEntryFilterPref.
                            getTESavedFilter(getApplicationContext(), true);
                    teFilterItemListToHomeActivtity = FilterUtils.INSTANCE.
                            getFilterItemsForFilterTobeApplied(savedFilterLists, false, false);
                }



                //Extract Employee Id from quick filter query
                for (FilterItem fi : teFilterItemListToHomeActivtity) {
                    // Both field spellings "Employee_ID" and "EmployeeID" are accepted; items for
                    // any other field are dropped, so only employee criteria narrow the time-entry
                    // summary.
                    if (fi.getField().equals("Employee_ID")) {
                        empFilterItems.add(fi);
                    } else {
                        if (fi.getField().equals("EmployeeID")) {
                            empFilterItems.add(fi);
                        }
                    }
                }

                // Must come after the loop above, because the request payload is built from
                // empFilterItems.
                MoneyBarTimeEntryModel moneyBarTimeEntryModelResponce = (MoneyBarTimeEntryModel) handleActionMoneyBarTimeEntry();
                // If the request fails, the stored hours keep their previous values and no
                // broadcast is sent.
                if (moneyBarTimeEntryModelResponce != null) {
                    SharedPrefs.setBillableHoursTimeEntryMoneyBar(String.valueOf(moneyBarTimeEntryModelResponce.getBillableHours() != null ? "" + moneyBarTimeEntryModelResponce.getBillableHours() : "0.0"), getApplicationContext());
                    SharedPrefs.setNonBillableHoursTimeEntryMoneyBar(String.valueOf(moneyBarTimeEntryModelResponce.getNonBillableHours() != null ? "" + moneyBarTimeEntryModelResponce.getNonBillableHours() : "0.0"), getApplicationContext());
                    SharedPrefs.setOvertimeTimeEntryMoneyBar(String.valueOf(moneyBarTimeEntryModelResponce.getOvertimeHours() != null ? "" + moneyBarTimeEntryModelResponce.getOvertimeHours() : "0.0"), getApplicationContext());
                    // Sends the same action as the invoice branch, so one receiver registered for
                    // BROADCAST_INVOCIE_MONEYBAR hears both kinds of update.
                    Intent localIntent = new Intent(BROADCAST_INVOCIE_MONEYBAR);
                    LocalBroadcastManager.getInstance(MoneyBarIntentService.this).sendBroadcast(localIntent);
                }
            }
        }
    }


    /**
     * Filter precedence is: the caller's ApiFilter list if one was given, otherwise the saved
     * invoice filters when enabled, otherwise an empty list. Returns the parsed
     * MoneyBarInvoiceModel, or null when a listed exception is caught.
     */
    private Object handleActionMoneyBarInvoice(ApiFilter apiFilterObject) {
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        Boolean useAppliedFilters = InvoiceFilterPref.getShouldUseFiltersForInvoiceList(getApplicationContext());
        ArrayList<FilterItem> invoiceFilterItemsaaList = new ArrayList<>();

        if (apiFilterObject != null) {
            // The cast requires getFilterItemList to hold an ArrayList at runtime; any other List
            // type throws ClassCastException.
            invoiceFilterItemsaaList = (ArrayList<FilterItem>) apiFilterObject.getFilterItemList();
        } else {
            if (useAppliedFilters) {
                ArrayList<FilterSaveModel> savedFilterLists = InvoiceFilterPref.
                        getInvoiceSavedFilter(getApplicationContext(), true);
                invoiceFilterItemsaaList = FilterUtils.INSTANCE.
                        getFilterItemsForFilterTobeApplied(savedFilterLists, false, false);
            }
        }

        // The same payload builder serves the invoice list, here fed only with the chosen filter
        // items.
        String payload = CoreSyncFilterUtil.INSTANCE.buildFilterForInvoiceList(null, null, invoiceFilterItemsaaList);
        try {
            // post deserializes the response body into the given class, so the caller's cast to
            // MoneyBarInvoiceModel matches.
            return
                    coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//InvoiceReview/InvoiceSummary/", getApplicationContext(),
                            payload, MoneyBarInvoiceModel.class, "POST", false,
                            false, null);
        } catch (NotFound404Exception e) {
            // Each listed exception is printed and swallowed, and control falls through to return
            // null, which onHandleIntent treats as failure; exceptions not listed still propagate.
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
            e.printStackTrace();
        } catch (ExpectationFailedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds its payload from empFilterItems, so it depends on onHandleIntent having filled that
     * field first; it returns null on any listed exception, as the invoice request does.
     */
    private Object handleActionMoneyBarTimeEntry() {
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        try {
            return coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//TimeEntry/GetTimeEntrySummaryInfo/", getApplicationContext(), CoreSyncFilterUtil.INSTANCE.buildFilterforTimeEntryMoneybar(empFilterItems),
                    MoneyBarTimeEntryModel.class, "POST", false, false, null);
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
            e.printStackTrace();
        } catch (ExpectationFailedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface MoneyBarResponseListnerInvoice {
        void moneyBarFetchedSucessListener(Object object);

        void moneyBarFetchedErrorListener(String errorMessage);
    }
}
