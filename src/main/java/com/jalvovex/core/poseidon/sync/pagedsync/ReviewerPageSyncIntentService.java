/*
 * Loads one page of reviewer data on the IntentService worker thread and reports progress and
 * outcome through LocalBroadcastManager. startActionGetPage puts page size, page number, a
 * due-date range and an optional ApiFilter into the intent. onHandleIntent unpacks these, decides
 * which filter items apply and passes everything to handleActionGetPage. That method first POSTs
 * for the page totals, then runs a paged sync through the shared ParallelSyncExecutor. The first
 * result of that sync decides which outcome broadcast is sent, and a started broadcast precedes
 * each step.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ReviewerFilterPref;
import com.jalvovex.core.model.ReviewerTotalsModel;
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
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;

public class ReviewerPageSyncIntentService extends IntentService {

    /**
     * Outcome actions for the sync step. RESPONSED is sent when the first sync result has an empty
     * message, and ERROR is sent for failures that are not routed to a dashboard action.
     */
    public static final String BROADCAST_SERVER_REFRESH_RESPONSED_REVIEWER = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_RESPONSED_REVIEWER";
    public static final String BROADCAST_SERVER_REFRESH_ERROR_REVIEWER = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_ERROR_REVIEWER";
    /**
     * Sent just before the sync step starts. The two totals actions below come before it and
     * surround the totals request.
     */
    public static final String BROADCAST_SERVER_REFRESH_STARTED_REVIEWER = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_STARTED_REVIEWER";
    public static final String BROADCAST_REVIEWER_TOATALS_STARTED = "com.jalvovex.core.ui.dashboard.BROADCAST_REVIEWER_TOATALS_STARTED";
    public static final String BROADCAST_REVIEWER_TOATALS_COMPELETED = "com.jalvovex.core.ui.dashboard.BROADCAST_REVIEWER_TOATALS_COMPELETED";
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";

    /**
     * END_DATE is public while START_DATE is private; both carry a DateTime stored as a
     * Serializable extra.
     */
    public static final String END_DATE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.end_date";
    private static final String START_DATE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.start_date";

    public ReviewerPageSyncIntentService() {
        super("ReviewerPageSyncIntentService");
    }

    /**
     * Starts this service from a activity to perform action GetPage with the given parameters. If
     * the service is already performing a task this action will be queued.
     */

    public static void startActionGetPage(Context context, int pageSize, int pageNumber, DateTime earlistDueDate , DateTime maxDueDate, ApiFilter reminderFilterObject) {
        // The filter object goes under the model key, and onHandleIntent reads it back with
        // getParcelableExtra. startService queues the call behind any request already running.
        Intent intent = new Intent(context, ReviewerPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        // The dates may be null; they are passed unchanged to the filter builder and to the sync.
        intent.putExtra(START_DATE, earlistDueDate );
        intent.putExtra(END_DATE, maxDueDate);
        intent.putExtra("com.jalvovex.core.ui.key_model", reminderFilterObject);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ApiFilter apiFilter = (ApiFilter)intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            // Missing extras default to page 0 with 25 items per page.
            int pageSize = intent.getIntExtra(PAGE_SIZE, 25);
            DateTime earliestDueCreated =  (DateTime)intent.getSerializableExtra(START_DATE);
            DateTime maxDueCreated =  (DateTime)intent.getSerializableExtra(END_DATE);
            // Filter items come from the first source that applies. The ApiFilter passed in comes
            // first; otherwise the saved reviewer filter is used if the preference enables it. If
            // neither applies, the list stays empty.
            Boolean shouldUseApiFilter = ReviewerFilterPref.getShouldUseFiltersForReviewerList(getApplicationContext());
            ArrayList<FilterItem> filterItems = new ArrayList<>();
            if (apiFilter != null) {
                filterItems = (ArrayList<FilterItem>) apiFilter.getFilterItemList();
            }else if (shouldUseApiFilter) {
                ArrayList<com.jalvovex.core.ui.filter.add.FilterSaveModel> savedApiFilter = ReviewerFilterPref.getReviewerSavedFilter(getApplicationContext(), true);
                // The saved filter models are converted into FilterItem objects so that both
                // sources give the same list type to handleActionGetPage.
                filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(savedApiFilter, false, false);
            }
            handleActionGetPage(pageSize, pageNumber, earliestDueCreated, maxDueCreated, filterItems);

        }

    }

    /**
     * Handle action GetPage in the provided background thread with the provided
     * parameters.
     */
    private void handleActionGetPage(int pageSize, int pageNumber, DateTime earliestDueCreated, DateTime maxDueCreated, ArrayList<FilterItem> filterItems) {
        ObjectMapper mapper = new ObjectMapper();
        // The filter string is built once and is used only for the totals request. The sync step
        // receives the raw page, date and filter values through preSync instead.
        String filter= CoreSyncFilterUtil.INSTANCE.buildFilterForReviewerDetail(getApplicationContext(), pageNumber, pageSize,  earliestDueCreated, maxDueCreated, filterItems);
        // Sent before the totals request, so listeners can show progress even if the request then
        // fails.
        Intent serverRefreshBroadcastIntent = new Intent(BROADCAST_REVIEWER_TOATALS_STARTED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(serverRefreshBroadcastIntent);
        ReviewerTotalsModel reviewerTotalsModel = null;
        // Every failure of the totals request is only logged. reviewerTotalsModel stays null, so
        // the completed broadcast is skipped, but the sync step still runs.
        try {
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // Unlike the report-group service, this post passes the auth token from
            // AuthenticationUtils as its second argument.
            reviewerTotalsModel = (ReviewerTotalsModel) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//Reviewer/ReviewersPageTotal", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), filter, ReviewerTotalsModel.class, "POST", false, false, null);
        } catch (IOGeneralException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        } catch (NotFound404Exception e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (DeniedByServerException e) {
            e.printStackTrace();
        } catch (ExpectationFailedException e) {
            e.printStackTrace();
        }

        // The completed broadcast carries the totals model under the model key, the same key the
        // start intent used for the filter.
        if (reviewerTotalsModel != null) {
            Intent localIntent = new Intent(BROADCAST_REVIEWER_TOATALS_COMPELETED)
                    .putExtra("com.jalvovex.core.ui.key_model", reviewerTotalsModel);
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }

        serverRefreshBroadcastIntent = new Intent(BROADCAST_SERVER_REFRESH_STARTED_REVIEWER);
        LocalBroadcastManager.getInstance(this).sendBroadcast(serverRefreshBroadcastIntent);

        // The executor is a shared instance, so preSync must load this page's parameters right
        // before sync reads them. The "Reviewer" key and the az sort order are fixed, and the null
        // arguments are passed as they are.
        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
        parallelSyncExecutor.preSync(getApplicationContext(), "Reviewer", null, earliestDueCreated, maxDueCreated, null,  null,  null, pageSize, pageNumber, null,  null, null, filterItems, Enums.SortOrder.az, null);

        try {
            // The first element of the sync result is cast to Exception and used as a status value
            // rather than thrown.
            Exception exception = (Exception) parallelSyncExecutor.sync(getApplicationContext()).get(0);

            // An empty message means success. For example, a result whose message is "" sends
            // RESPONSED with that message and the date range, so listeners can match the page. A
            // null message is treated as a failure, because "".equalsIgnoreCase(null) is false.
            if ("".equalsIgnoreCase(exception.getMessage()))  {
                //Update UI
                Intent localIntent = new Intent(BROADCAST_SERVER_REFRESH_RESPONSED_REVIEWER);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.getMessage());
                localIntent.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", earliestDueCreated);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", maxDueCreated);
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

            } else if (exception instanceof DeniedByServerException){
                Intent localIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REVIEWER");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            } else if (exception instanceof ExpectationFailedException){
                Intent localIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            } else {
                Intent localIntent = new Intent(BROADCAST_SERVER_REFRESH_ERROR_REVIEWER);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.getMessage());
                localIntent.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", earliestDueCreated);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", maxDueCreated);
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            Intent localIntent = new Intent(BROADCAST_SERVER_REFRESH_ERROR_REVIEWER);
            localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getMessage());
            localIntent.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", earliestDueCreated);
            localIntent.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", maxDueCreated);
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }
    }

}
