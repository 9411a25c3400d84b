/*
 * Downloads one employee record from the server on an IntentService worker thread and reports
 * progress to in-process receivers through LocalBroadcastManager. Callers queue work with
 * startActionGet, passing an id and a flag. onHandleIntent reads both extras and broadcasts a
 * start. It then either fetches the record directly by id through handleActionGet, or, when the
 * flag is set and employee list filters are enabled, appends an id-equality filter to the saved
 * filters and posts them to the bulk endpoint through handleActionGetPage. Each checked exception
 * from either path becomes the same failure broadcast carrying the exception's localized message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.EmployeeFilterPref;
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.BulkCRUDS;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;

public class EmployeeSingleSyncIntentService extends IntentService {

    /**
     * Prefix shared by the private actions and the started and success broadcast actions, so
     * receivers can match them as one family.
     */
    private static final String BROADCAST_ACTION_BASE = "com.jalvovex.core.poseidon.sync.pagedsync";

    private static final String ACTION_GET = BROADCAST_ACTION_BASE + ".action.ACTION_GET";

    private static final String ACTION_FORCE_STOP = BROADCAST_ACTION_BASE + ".action.ACTION_FORCE_STOP_SINGLE";


    /**
     * Sent when a request begins. On the direct-fetch path it is sent at the start of
     * onHandleIntent and again just before the download.
     */
    public static final String BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_STARTED_ACTION = BROADCAST_ACTION_BASE + ".BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_STARTED_ACTION";
    /**
     * Success broadcast. The filtered path attaches the requested id, while the direct path
     * attaches the downloaded model under a different extra key.
     */
    public static final String BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION = BROADCAST_ACTION_BASE + ".BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Failure broadcast, built from a different prefix than the other actions, so receivers must
     * register this exact string rather than derive it from BROADCAST_ACTION_BASE.
     */
    public static final String BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION";

    /**
     * IntentService requires a name, which it uses for its worker thread.
     */
    public EmployeeSingleSyncIntentService() {
        super("EmployeeSingleSyncIntentService");
    }

    /**
     * Starts this service to download a single employee. If the service is already
     * performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGet(Context context, String entity_id, Boolean useListFilters) {
        // The explicit component plus ACTION_GET lets onHandleIntent tell this request apart from
        // the force-stop action.
        Intent intent = new Intent(context, EmployeeSingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
        // A null Boolean here would be unboxed by getBooleanExtra on the worker side, which falls
        // back to false when the stored value is not a boolean.
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", useListFilters);

        context.startService(intent);
    }

    /**
     * Asks the system to stop the service through stopService. The intent's action identifies this
     * as the force-stop request.
     */
    public static void forceStop(Context context) {
        Intent intent_force_stop = new Intent(context, EmployeeSingleSyncIntentService.class);
        intent_force_stop.setAction(ACTION_FORCE_STOP);

        // stopService ends the running service instead of placing this intent in the IntentService
        // queue.
        context.stopService(intent_force_stop);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Without the id extra, entity_id stays null and is still used to build the URL or the
            // filter value.
            String entity_id = null;
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }
            // Defaults to the direct by-id fetch when the caller gave no filter mode.
            Boolean useListFilters = false;
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE")) {
                useListFilters = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", false);
            }
            final String action = intent.getAction();
            // getAction is dereferenced here, so every intent reaching this point must carry an
            // action. Intents built by startActionGet always do.
            if (action.equalsIgnoreCase(ACTION_FORCE_STOP)) {
                this.stopSelf();
                return;
            } else {
                // Broadcast before any network work so listeners can show progress as early as
                // possible.
                Intent intent_start_single_sync = new Intent(BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(intent_start_single_sync);
            }

            if (useListFilters) {
                // Reads whether the user turned on filters for the employee list. If they are off,
                // the block below is skipped and no success or failure broadcast follows the
                // started one.
                Boolean flag = EmployeeFilterPref.getShouldUseFiltersForEmployeeList(getApplicationContext());
                ArrayList<FilterItem> filterItems = new ArrayList<>();

                // Only downloads when the employee list filters are enabled
                if (flag) {


                    // Loads the saved employee list filters and converts them into FilterItem
                    // objects for the request body.
                    ArrayList<FilterSaveModel> filters = EmployeeFilterPref.getEmployeeSavedFilter(getApplicationContext(), true);

                    FilterUtils filterUtilsInstance = FilterUtils.INSTANCE;
                    filterItems = filterUtilsInstance.getFilterItemsForFilterTobeApplied(filters, false, false);


                    ArrayList<String> filter_value = new ArrayList<>();
                    filter_value.add(entity_id);
                    // Adds an Employee_ID equality condition joined with AND, so the server
                    // returns the employee only when it also matches the saved list filters. An
                    // employee outside the filters comes back as an empty result rather than a
                    // failure.
                    filterItems.add(new FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                    "Employee_ID"
                                    , FilterItem.Operator.EqualTo
                                    , entity_id
                                    , null
                            ));

                    try {
                        // Success is broadcast only if handleActionGetPage returns without
                        // throwing. An empty or null server result still counts as "Downloaded."
                        handleActionGetPage(filterItems);
                        Intent intent_start_single_sync_success = new Intent(BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION);
                        intent_start_single_sync_success.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
                        intent_start_single_sync_success.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                        LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(intent_start_single_sync_success);
                    } catch (NotFound404Exception e) {
                        // Each catch block below sends the same failure broadcast with the
                        // exception's localized message and no id. Receivers therefore cannot tell
                        // which employee failed or which error type occurred except from the
                        // message text.
                        Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                        itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                        itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                        e.printStackTrace();
                    } catch (ServerException e) {
                        Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                        itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                        e.printStackTrace();
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                        itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                        itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                        itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                        e.printStackTrace();
                    } catch (ExpectationFailedException e) {
                        Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                        itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                        e.printStackTrace();
                    }
                }
            } else {

                try {
                    Intent intent_start_single_sync = new Intent(BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(intent_start_single_sync);
                    // Returns null when the server response was null, in which case the success
                    // broadcast carries a null model.
                    EmployeeModel model = handleActionGet(entity_id);
                    Intent intent_start_single_sync_success = new Intent(BROADCAST_SIGNLE_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION);
                    intent_start_single_sync_success.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",  "Downloaded.");
                    // The model travels inside the broadcast intent, so receivers get the record
                    // without a local database read.
                    intent_start_single_sync_success.putExtra("com.jalvovex.core.ui.key_model",  model);
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(intent_start_single_sync_success);

                } catch (NotFound404Exception e) {
                    // The failure handling here repeats the filtered path: one broadcast per
                    // exception type, all with identical content apart from the message.
                    Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                    itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                    itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                    itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                    itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                    itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                    itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent itn = new Intent(BROADCAST_SIGNLE_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                    itn.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSingleSyncIntentService.this).sendBroadcast(itn);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads a single employee by id and stores it locally.
     */
    private EmployeeModel handleActionGet(final String id) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        // Stays null unless the network call returns an object, so a missing response yields null
        // instead of an exception.
        EmployeeModel fetched_model = null;
        // The id is appended directly to the per-entity GET URL. For example, a base ending in
        // ".../Employee/" with id "42" gives ".../Employee/42", so the base URL must already end
        // with the separator the server expects.
        String url = URLUtils.getSimpleGetURLFor("Employee", getApplicationContext()) + id;
        // Issued through the generic post helper with method "GET" and no body. The response is
        // parsed into EmployeeModel.
        Object fetched_object = new CoreNetworkUtils().post(url
                , getApplicationContext()
                , null
                , EmployeeModel.class
                , "GET"
                , false
                , false
                , null);
        if (fetched_object != null) {
            // Writes the fetched record to local storage before returning it, so the database is
            // updated even if no receiver handles the broadcast.
            EmployeeCRUD.update(getApplicationContext(), (EmployeeModel) fetched_object);
            fetched_model = (EmployeeModel) fetched_object;
        }

        return fetched_model;
    }


    private void handleActionGetPage(ArrayList<FilterItem> filterItems) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        // A null list leaves the filter empty, and the request is still sent with an empty filter
        // body.
        ApiFilter apiFilter = new ApiFilter();
        if (filterItems != null) {
            for (FilterItem item : filterItems) {
                apiFilter.addFilter(item);
            }
        }
        // The filter's toString output is the request body, so the server contract depends on
        // ApiFilter's string form.
        String body = apiFilter.toString();

        // Both the endpoint and the HTTP method come from URLUtils for the "Employee" entity, and
        // the response is parsed as that entity's array class.
        Object fetched_object_list = new CoreNetworkUtils().post(URLUtils.getBulkGetterURLFor("Employee", null, getApplicationContext(), null)
                , getApplicationContext()
                , body
                , URLUtils.getArrayClassFor("Employee")
                , URLUtils.getHTTPMethod("Employee")
                , false
                , false
                , null);
        if (fetched_object_list != null) {
            // Stores the whole returned list in bulk. Normally this is one employee, but it can be
            // zero or several, depending on what the combined filters match on the server.
            BulkCRUDS.bulkInsert(getApplicationContext(), "Employee", fetched_object_list);
        }
    }

}
