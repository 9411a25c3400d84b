/*
 * Fetches one page of documents for a dashboard widget in the background and reports the outcome
 * through in-process local broadcasts. Callers queue work with startActionGetPage, which packs the
 * page number, page size, widget and a progress flag into an intent. onHandleIntent unpacks these
 * on the service's worker thread, may broadcast a started event, and then calls
 * handleActionGetPage. That method turns the widget's saved filters into filter items, posts a
 * paged filter body to the widget's API path, and returns the parsed LinkedFileModel array or
 * null. The result becomes a success broadcast; each caught exception becomes a failure broadcast
 * carrying its localized message.
 */
package com.jalvovex.core.ui.dashboard.documentwidget;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.model.LinkedFileModel;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.dashboard.Widget;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;

public class DashboardDocumentWidgetPageSyncIntentService extends IntentService {
    public DashboardDocumentWidgetPageSyncIntentService() {
        super("DashboardToDoWidgetPageSyncIntentService");
    }
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    /**
     * Receivers register for these actions with LocalBroadcastManager, so the broadcasts stay
     * inside the app process.
     */
    public static final String BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_STARTED_ACTION";

    /**
     * Starts this service to perform a action with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, int pageSize, int pageNumber, Widget widget, boolean showProgress) {
        Intent intent = new Intent(context, DashboardDocumentWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        // These extra keys must match the ones read in onHandleIntent; the page number key is also
        // sent back in the success broadcast.
        intent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber);
        intent.putExtra("com.jalvovex.core.ui.KEY_PAGE_SIZE", pageSize);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        intent.putExtra("com.jalvovex.core.ui.KEY_PROGRESS", showProgress);
        // IntentService queues each intent and handles them one at a time on a single worker
        // thread, so page requests are processed in the order they were started.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A null intent is ignored and no broadcast of any kind is sent.
        if (null != intent) {

            // The defaults of page 0 and size 25 apply only when an extra is absent, because
            // startActionGetPage always sets both.
            int pageNumber = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0);
            int pageSize = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_SIZE", 25);
            // The widget must be present, because handleActionGetPage reads its dashboard widget
            // ID and API path.
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                // The started broadcast goes out only when the caller passed showProgress as true;
                // a missing extra means no started broadcast.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PROGRESS") && intent.getBooleanExtra("com.jalvovex.core.ui.KEY_PROGRESS", true)) {
                    Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                }
                // The download runs synchronously here; any exception it throws skips the success
                // broadcast and goes to the matching catch.
                LinkedFileModel[] fileModels = handleActionGetPage(pageSize, pageNumber, widget);
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                // A null result, for example when no account is signed in, still yields a success
                // broadcast, only without the models extra, so receivers must allow for a missing
                // KEY_MODELS.
                if (fileModels != null) {
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", fileModels);
                }
                // The page number is echoed back so receivers can tell which page arrived when
                // several requests are queued.
                localIntent.putExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", pageNumber);
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            } catch (NotFound404Exception e) {
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (JsonProcessingException e) {
                Intent localIntent = new Intent(BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the page of documents, or null when there is no current account with an employee ID
     * or the post returns null.
     */
    private LinkedFileModel[] handleActionGetPage(int pageSize, int pageNumber, Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        LinkedFileModel[] results = null;
        LocalAccountAccessor mAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        // isDefault is fixed at false and is passed both to the filter conversion and to the
        // network call.
        Boolean isDefault = false;
        // An empty list is the default so the filter builder still receives a list when the widget
        // has no saved filters.
        ArrayList<FilterItem> filterItems = new ArrayList<>();

        // Saved filters are looked up by the widget's dashboard widget ID, so each widget keeps
        // its own filter set.
        ArrayList<FilterSaveModel> savedFilters = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(),widget.getDashboardWidget_ID());

        if (savedFilters != null && savedFilters.size() > 0) {
            filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(savedFilters, isDefault, true);
        }
        // Without a current account and employee ID, no request is made and the method falls
        // through to return null.
        if (mAccountAccessor.getCurrentAccount() != null && mAccountAccessor.getCurrentAccount().getEmpId() != null) {
            // The POST body combines the widget, the converted filters and the paging values into
            // one string.
            String postParams = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, filterItems, pageSize, pageNumber);
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String baseUrl = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false);
            // The URL is the base URL, then "/api/", then the widget's API path; with an API path
            // of "Docs/List" it ends in "/api/Docs/List". The response is asked for as
            // LinkedFileModel[], which the cast below relies on.
            Object result = networkUtils.post(baseUrl + "/api/" + widget.getWidgetApi(), getApplicationContext(), postParams, LinkedFileModel[].class, "POST", false, isDefault, null);
            if (result != null) {
                results = (LinkedFileModel[]) result;
                return results;
            }
        }
        return results;
    }
}
