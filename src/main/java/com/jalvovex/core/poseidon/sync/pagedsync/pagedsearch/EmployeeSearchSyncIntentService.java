/*
 * Runs employee searches and employee autocomplete lookups on the IntentService worker thread, one
 * queued intent at a time. Callers use the two static starters, which pack their arguments into
 * extras and queue the intent; onHandleIntent unpacks them and picks a branch by action. The
 * search branch merges any saved employee filters and hands the page request to the shared
 * ParallelSyncExecutor singleton by calling preSync and then sync. The autocomplete branch posts a
 * filter to the host-linked-users endpoint, maps each returned record to an EmployeeCompactModel,
 * and broadcasts the list locally under BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.EmployeeFilterPref;
import com.jalvovex.core.model.MessageResourceModel;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.compact.EmployeeCompactModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class EmployeeSearchSyncIntentService extends IntentService {

    /**
     * Action of the local broadcast that carries autocomplete results under
     * "com.jalvovex.core.ui.KEY_MODELS". Receivers must register for this exact string.
     */
    public static final String BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED";
    /**
     * The action and extra keys below are the same strings the Expense, Invoice and Message search
     * services use, but each starter addresses its intent to one class, so the shared strings do
     * not cross between services.
     */
    private static final String ACTION_GET_EMPLOYEE_FOR_AUTOCOMP = "com.jalvovex.core.poseidon.sync.pagedsync.ACTION_GET_EMPLOYEE_FOR_AUTOCOMP";
    private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
    private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
    private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";


    /**
     * The string passed to IntentService names its worker thread; it does not have to match the
     * class name.
     */
    public EmployeeSearchSyncIntentService() {
        super("EmployeePageSyncIntentService");
    }


    /**
     * Queues one search page request; sortOrder travels as a Serializable extra and
     * selectionsArrayList as a string list, and startService returns at once while the work runs
     * later on the worker thread.
     */
    public static void startActionSearch(Context context, String property_name, String property_value, int page_size, int page_number, ArrayList<String> selectionsArrayList, Enums.SortOrder sortOrder) {
        Intent intent = new Intent(context, EmployeeSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);
        intent.putExtra(PROPERTY_NAME, property_name);
        intent.putExtra(PROPERTY_VALUE, property_value);
        intent.putExtra(PAGE_SIZE, page_size);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra("com.jalvovex.core.poseidon.sync.property_names", selectionsArrayList);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);
        context.startService(intent);
    }

    /**
     * Queues an autocomplete lookup that carries only paging extras; its results come back through
     * the local broadcast, not through a return value.
     */
    public static void startActionDownloadMessagesAutoCompleteEmployeeSet(Context context, int page_size, int page_number) {
        Intent intent = new Intent(context, EmployeeSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_EMPLOYEE_FOR_AUTOCOMP);
        intent.putExtra(PAGE_SIZE, page_size);
        intent.putExtra(PAGE_NUMBER, page_number);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            // Page 0 and size 25 apply only when an extra is missing; both starters always set
            // these extras.
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            int pageSize = intent.getIntExtra(PAGE_SIZE, 25);

            // Any action other than the autocomplete one, including the search action, falls
            // through to the search branch.
            if (action.equalsIgnoreCase(ACTION_GET_EMPLOYEE_FOR_AUTOCOMP)) {
                try {
                    EmployeeCompactModel[] employeeCompactModelsArray = handleActionGetEmpForAutoComp(pageNumber, pageSize);
                    // Nothing is broadcast when the request returned no body (null) or an empty
                    // array, so receivers must not wait for a reply to every lookup.
                    if (employeeCompactModelsArray != null && employeeCompactModelsArray.length != 0) {
                        Intent localIntent = new Intent(BROADCAST_AUTOCOMP_EMPLOYEE_DOWNLOADED);
                        // The array is copied element by element into an ArrayList so the whole
                        // result can travel as one Serializable extra; order is kept, so a
                        // three-item response gives a three-item list in the same order.
                        ArrayList<EmployeeCompactModel> employeeModelsArraylist = new ArrayList<>();
                        for (EmployeeCompactModel employeeCompactModel : employeeCompactModelsArray) {
                            employeeModelsArraylist.add(employeeCompactModel);
                        }
                        localIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", employeeModelsArraylist);
                        // LocalBroadcastManager delivers only to receivers registered inside this
                        // app process.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    }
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
            } else {
                String property_name = intent.getStringExtra(PROPERTY_NAME);
                ArrayList<String> propertyNamesList = intent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
                String property_value = intent.getStringExtra(PROPERTY_VALUE);
                Enums.SortOrder sortOrder = (Enums.SortOrder) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");
                handleActionSearchGetPage(property_name, property_value, pageNumber, pageSize, propertyNamesList, sortOrder);
            }
        }
    }

    /**
     * Handle action in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number, Integer page_size, ArrayList<String> propertyNames, Enums.SortOrder sortOrder) {

        // The saved-filter preference decides whether the stored employee filters narrow the
        // search.
        Boolean shouldShowFilteredData = EmployeeFilterPref.getShouldUseFiltersForEmployeeList(getApplicationContext());
        // Starts empty so that with filtering off preSync receives an empty filter list rather
        // than null.
        ArrayList<FilterItem> additionalFilters = new ArrayList<>();
        if (shouldShowFilteredData) {
            ArrayList<FilterSaveModel> filterItemArrayList = EmployeeFilterPref.getEmployeeSavedFilter(getApplicationContext(), true);
            // Saved filter models are converted into the FilterItem form that preSync takes.
            additionalFilters = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterItemArrayList, false, false);
        }
        ParallelSyncExecutor syncExecutor = ParallelSyncExecutor.getInstance();
        // Configures the shared executor for the "Employee" entity with paging, search text,
        // searched property names, filters and sort order; the null slots are options this search
        // does not use, and preSync must come before the sync call below.
        syncExecutor.preSync(getApplicationContext(), "Employee", null, null, null, null, null, null, page_size, page_number, property_value, property_name, propertyNames, additionalFilters, sortOrder, null);
        try {
            // InterruptedException and ExecutionException from sync are only printed, so a failed
            // page gives the caller no signal from this service.
            syncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    private EmployeeCompactModel[] handleActionGetEmpForAutoComp(Integer page_number, Integer page_size) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        new ObjectMapper();
        // Fetches one page of host-linked users and maps them to compact employee models; returns
        // null when the post yields no object.
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();

        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//GeneralApi/HostLinkedUsers";
        // The endpoint URL is built from the core base URL; the request body is the autocomplete
        // filter for the given page, the current auth token is sent, and the response is expected
        // to deserialize as MessageResourceModel[].
        Object entitiesObject = networkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), CoreSyncFilterUtil.INSTANCE.buildFilterForEmployeeAutocomplete(page_size, page_number), MessageResourceModel[].class, "POST", false, false, null);
        if (entitiesObject != null) {
            MessageResourceModel[] messageresourceModel = (MessageResourceModel[]) entitiesObject;
            int counter = 0;

            // The output array has the same length as the response, and counter fills it from
            // index 0 upward, so entry i of the response becomes entry i of the result.
            EmployeeCompactModel[] employeeCompactModels = new EmployeeCompactModel[messageresourceModel.length];
            for (MessageResourceModel messageResourceModel : messageresourceModel) {

                EmployeeCompactModel employeeCompactModel = new EmployeeCompactModel();
                // The record's iD goes into Employee_ID, while its DisplayAs text goes into
                // EmployeeID.
                employeeCompactModel.setEmployee_ID(messageResourceModel.getiD());
                employeeCompactModel.setEmployeeID(messageResourceModel.getDisplayAs());
                employeeCompactModel.setFirstName(messageResourceModel.getFirstName());
                employeeCompactModel.setLastName(messageResourceModel.getLastName());
                employeeCompactModel.setIsSub(messageResourceModel.getSub());
                employeeCompactModel.setMiddleInitials(messageResourceModel.getMiddleInitials());
                employeeCompactModel.setTitle(messageResourceModel.getTitle());
                employeeCompactModels[counter] = employeeCompactModel;
                counter++;
            }
            return employeeCompactModels;
        }
        return null;
    }
}
