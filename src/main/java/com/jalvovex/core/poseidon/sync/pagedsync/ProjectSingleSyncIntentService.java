/*
 * Downloads one project from the server on an IntentService worker thread, stores it in the local
 * database and reports progress through local broadcasts. startActionGet queues a request carrying
 * the project guid and a filter-mode flag, and onHandleIntent reads both back and takes one of two
 * paths. In filter mode it combines the saved project-list filters with a Project_ID match and
 * fetches through the bulk endpoint via handleActionGetPage, which bulk-inserts the result.
 * Otherwise handleActionGet fetches the project by id and updates or inserts it. Each caught
 * exception type ends in a failure broadcast carrying the exception's localized message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.ProjectFilterPref;
import com.jalvovex.core.model.ProjectModel;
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
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;

/**
 * IntentService handles queued intents one at a time, in arrival order, on a single worker thread,
 * so a sync requested while another runs waits until that one returns.
 */
public class ProjectSingleSyncIntentService extends IntentService {

    /**
     * Compared ignoring case against the incoming action in onHandleIntent; any action that does
     * not equal the force-stop string is treated as a get request.
     */
    private static final String ACTION_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";

    public static final String BROADCAST_SIGNLE_PROJECT_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PROJECT_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_SIGNLE_PROJECT_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PROJECT_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Unlike the two actions above, this string uses the broadcastreceivers package prefix, so a
     * receiver matches it only by this exact value and not by the pagedsync prefix the other two
     * share.
     */
    public static final String BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION";

    public ProjectSingleSyncIntentService() {
        // The string passed to super names the worker thread that IntentService creates.
        super("ProjectPageSyncIntentService");
    }

    /**
     * Starts this service to download a single project with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGet(Context context, String guid, Boolean useListFilters) {
        // The extras use the same keys onHandleIntent reads back; because useListFilters is a
        // Boolean object, a null value is stored as null and read back there as false.
        Intent intent = new Intent(context, ProjectSingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", useListFilters);
        context.startService(intent);
    }

    /**
     * Helper method to force stop current sync operation
     * @param context
     */
    public static void forceStop(Context context) {
        // stopService asks the system to stop the service directly instead of queueing this
        // intent, so onHandleIntent does not receive it.
        Intent intent = new Intent(context, ProjectSingleSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String param1 = null;
            // These defaults stand when an extra is absent: a null guid and filter mode off.
            Boolean isFilterMode = false;

            if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                param1 = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }

            if (intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE")) {
                isFilterMode = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", false);
            }

            // stopSelf without a start id stops the service even if later intents are still queued
            // behind this one.
            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                ProjectSingleSyncIntentService.this.stopSelf();
            } else {

                // Sent before any network work so listeners can show progress; it is sent in both
                // branches below.
                Intent downloadStartedIntent = new Intent(BROADCAST_SIGNLE_PROJECT_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadStartedIntent);

                try {
                    if (isFilterMode) {
                        // When the list-filter preference is off, nothing is fetched and neither a
                        // success nor a failure broadcast follows the started one.
                        Boolean shouldThisListUseFilter = ProjectFilterPref.getShouldUseFiltersForProjectList(getApplicationContext());
                        ArrayList<FilterSaveModel> finalFilterList = new ArrayList<>();
                        if (shouldThisListUseFilter) {
                            // The saved filters are converted to FilterItem entries, and the
                            // returned list is then extended in place with the id match.
                            finalFilterList = ProjectFilterPref.getProjectSavedFilter(getApplicationContext(), true);
                            ArrayList<FilterItem> filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(finalFilterList, false, false);
                            ArrayList<String> guids = new ArrayList<>();
                            guids.add(param1);
                            // Added as a sibling joined with AND, so the request asks for projects
                            // that meet the saved filters and also have Project_ID equal to the
                            // guid; if the saved filters exclude this project, it is not among the
                            // results.
                            filterItems.add(new FilterItem()
                                    .withIsSibling(true)
                                    .withConjunction(FilterItem.Conjunction.AND)
                                    .withOperatorFieldStartEndValue("Project_ID", FilterItem.Operator.EqualTo, param1, null));

                            handleActionGetPage(filterItems);

                            // This success broadcast carries the guid but no model, while the
                            // non-filter branch carries the model but no guid, so receivers must
                            // read whichever extra the branch supplies.
                            Intent downloadListSuccessIntent = new Intent(BROADCAST_SIGNLE_PROJECT_DOWNLOAD_SUCCESS_ACTION);
                            downloadListSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", param1);
                            downloadListSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                            LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListSuccessIntent);
                        }
                    } else {
                        // A second STARTED broadcast, so in this branch listeners receive it twice
                        // before the download begins.
                        Intent downloadStartedIntents = new Intent(BROADCAST_SIGNLE_PROJECT_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadStartedIntents);

                        // Null when the server call yields nothing; the success broadcast is still
                        // sent, with a null model extra.
                        ProjectModel dataModel = handleActionGet(param1);

                        Intent downloadListSuccessIntent = new Intent(BROADCAST_SIGNLE_PROJECT_DOWNLOAD_SUCCESS_ACTION);
                        downloadListSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                        downloadListSuccessIntent.putExtra("com.jalvovex.core.ui.key_model", dataModel);
                        LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListSuccessIntent);

                    }
                } catch (NotFound404Exception e) {
                    // Every catch below builds the same failure broadcast from the exception's
                    // localized message; exceptions of other types are not caught here and leave
                    // the method.
                    Intent downloadListFailureIntent = new Intent(BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                    downloadListFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListFailureIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent downloadListFailureIntent = new Intent(BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                    downloadListFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListFailureIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent downloadListFailureIntent = new Intent(BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                    downloadListFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListFailureIntent);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent downloadListFailureIntent = new Intent(BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                    downloadListFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListFailureIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent downloadListFailureIntent = new Intent(BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                    downloadListFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListFailureIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent downloadListFailureIntent = new Intent(BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                    downloadListFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListFailureIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent downloadListFailureIntent = new Intent(BROADCAST_SIGNLE_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                    downloadListFailureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ProjectSingleSyncIntentService.this).sendBroadcast(downloadListFailureIntent);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches one project by appending entity_id to the simple GET URL for Project, with no
     * request body, and parses the response as a ProjectModel. The local row is looked up by
     * entity_id rather than by the returned model's own id, and that lookup decides between update
     * and insert. The parsed model is returned, or null, in which case nothing is stored.
     */
    private ProjectModel handleActionGet(String entity_id) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        //make network call
        Object newlyCreatedData =
                new CoreNetworkUtils().post(
                        URLUtils.getSimpleGetURLFor("Project", getApplicationContext()) + entity_id,
                        getApplicationContext(),
                        null,
                        ProjectModel.class,
                        "GET", false, false, null);


        if (newlyCreatedData != null) {
            //check if this entry already exists in the db
            ProjectModel alreadyExistingData = ProjectCRUD.get(getApplicationContext(), entity_id);
            if (alreadyExistingData != null) {
                //if it exists just update the db
                ProjectCRUD.update(getApplicationContext(), (ProjectModel) newlyCreatedData);
            } else {
                //if it does not exist then add it to the db.
                ProjectCRUD.insert(getApplicationContext(), (ProjectModel) newlyCreatedData);
            }
        }

        return (ProjectModel) newlyCreatedData;
    }


    /**
     * Packs every filter item into one ApiFilter and sends its string form as the request body to
     * the Project bulk endpoint, using the HTTP method URLUtils gives for Project and expecting
     * the Project array type; a null list sends an ApiFilter with nothing added.
     */
    private void handleActionGetPage(
            ArrayList<FilterItem> filterItems
    ) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {

        ApiFilter apiFilter = new ApiFilter();

        if (filterItems != null) {
            for (FilterItem filterItem : filterItems) {
                apiFilter.addFilter(filterItem);
            }
        }
        String jsonString = apiFilter.toString();

        //make network call
        Object returnedObject = new CoreNetworkUtils().post(
                URLUtils.getBulkGetterURLFor(
                        "Project", null, getApplicationContext(), null),
                getApplicationContext(),
                jsonString,
                URLUtils.getArrayClassFor("Project"),
                URLUtils.getHTTPMethod("Project"),
                false, false, null);


        // The returned array goes to bulkInsert as an untyped object; when the call returns null
        // nothing is written, yet the caller still sends its success broadcast.
        if (returnedObject != null) {
            //store the returned projects in the db
            BulkCRUDS.bulkInsert(getApplicationContext(),
                    "Project",
                    returnedObject);
        }

    }


}
