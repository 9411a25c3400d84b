/*
 * Fetches the server's record of deletions made since the last successful run and removes the
 * matching rows from local storage. startActionGetDeleteHistory queues the fetch for the worker
 * thread, and forceStop asks the system to stop the service. handleActionGetDeleteHistory reads
 * the saved timestamp from NonPersistantPrefs and posts a CreatedOn filter to the DeleteHistory
 * endpoint. It hands each returned entry, by table name, to that table's CRUD remove, then saves
 * the time the request was made, so the next run asks only for newer deletions. Failures are only
 * logged, and no broadcast is sent.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.auxilary.DeleteHistoryModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD;
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD;
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import org.joda.time.DateTime;

/**
 * Fetches run one at a time in arrival order on the single worker thread that IntentService
 * provides.
 */
public class DeleteHistorySyncIntentService extends IntentService {


    private static final String ACTION_GET_DELETE_HISTORY =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_DELETE_HISTORY";
    private static final String ACTION_FORCE_STOP =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";

    public DeleteHistorySyncIntentService() {
        super("DeleteHistorySyncIntentService");
    }

    public static void startActionGetDeleteHistory(Context context) {
        Intent intent = new Intent(context, DeleteHistorySyncIntentService.class);
        intent.setAction(ACTION_GET_DELETE_HISTORY);
        context.startService(intent);
    }

    /**
     * stopService stops the service by its component and does not deliver this intent to
     * onHandleIntent. The ACTION_FORCE_STOP branch there is reached only by an intent sent with
     * startService.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, DeleteHistorySyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Actions are compared ignoring case; an action that matches neither constant does
            // nothing.
            if (intent.getAction().equalsIgnoreCase(ACTION_GET_DELETE_HISTORY)) {
                try {
                    // Every checked failure is only printed and the stored timestamp stays
                    // unchanged, so the next start requests the same window again.
                    handleActionGetDeleteHistory();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                // stopSelf without a start ID requests a stop without regard to any intents still
                // queued behind this one.
                stopSelf();
            }
        }
    }

    private void handleActionGetDeleteHistory() throws
            TimeoutException,
            DeniedByServerException,
            ServerException,
            IOGeneralException,
            NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The current time is the fallback start. If reading or parsing the stored timestamp
        // throws, the filter begins now, and deletions made before this moment are not requested.
        DateTime startDate = new DateTime();
        String startDateString = DateUtils.printAsCoreFormattedString(startDate);
        try {
            // Joda's DateTime(Object) constructor throws IllegalArgumentException for a string it
            // cannot parse; the catch below then keeps the fallback.
            startDate = new DateTime(NonPersistantPrefs.getDeleteHistoryTimeStamp(getApplicationContext()));
            startDateString = DateUtils.printAsCoreFormattedString(startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A single sibling filter item asks for entries whose CreatedOn is at or after the start
        // date; no end value is given.
        FilterItem filterItem = new FilterItem()
                .withIsSibling(true)
                .withOperatorFieldStartEndValue("CreatedOn", FilterItem.Operator.GreaterThanOrEqualTo, startDateString, null);
        ApiFilter apiFilter = new ApiFilter();
        apiFilter.addFilter(filterItem);
        String filterString = apiFilter.toString();
        // requestTime is taken before the post. Entries created while the request is in flight
        // therefore fall on or after it and are fetched on the next run instead of being missed.
        DateTime requestTime = new DateTime();
        Object objects = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//DeleteHistory/DeleteHistory/",
                getApplicationContext(),
                filterString,
                DeleteHistoryModel[].class,
                "POST",
                false,
                false,
                null);

        if (objects != null) {
            DeleteHistoryModel[] deleteHistoryModels = (DeleteHistoryModel[]) objects;
            // The timestamp is saved only after all removals below succeed, so a failed run is
            // fetched again. It is stored in DateTime.toString() form, which new DateTime(Object)
            // above parses back. The value comes from the device clock, while the filter compares
            // it with the server's CreatedOn.
            for (DeleteHistoryModel deleteHistoryModel : deleteHistoryModels) {
                String tableName = deleteHistoryModel.getTableName();
                // Table names are matched exactly and case-sensitively, including the plural forms
                // "Invoices", "Activities" and "VendorBills". An entry for an unlisted table
                // matches no case and is skipped. The timestamp still advances, so that entry is
                // not fetched again.
                switch (tableName) {
                    case "Client":
                        // Each case passes the deleted record's ID to the remove method of the
                        // CRUD class for that table.
                        ClientCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "Vendor":
                        VendorCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "Employee":
                        EmployeeCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "Project":
                        ProjectCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "Invoices":
                        InvoiceCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "PTORequest":
                        PTORequestCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "TimeEntry":
                        TimeEntryCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "Activities":
                        ActivityCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "VendorBills":
                        VendorBillCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "ExpenseLog":
                        ExpenseLogCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "Expense":
                        ExpenseCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                    case "Timer":
                        TimerCRUD.remove(getApplicationContext(), deleteHistoryModel.getDeleted_ID());
                        break;
                }
            }
            // This also runs when the response is an empty array, which moves the window forward;
            // a null response leaves the stored timestamp as it was.
            NonPersistantPrefs.setDeleteHistoryTimeStamp(requestTime.toString(), getApplicationContext());
        }

    }
}
