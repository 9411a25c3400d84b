/*
 * Fetches one page of hours data for a dashboard widget on a background worker and reports the
 * outcome through local broadcasts. startActionGetPage puts the widget into an intent and starts
 * the service. onHandleIntent then sends a started broadcast and calls handleActionGetPage. It
 * follows with either a success broadcast carrying the widget id and any models, or a failure
 * broadcast carrying the exception's message. handleActionGetPage turns the widget's saved
 * dashboard filters, a fixed page size and start index 0 into a request body. It POSTs that body
 * to the widget's API path and reads the reply as an array of models.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.hours;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.LocalAccountAccessor;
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

public class DashboardHoursDualWidgetPageSyncIntentService extends IntentService {

    /**
     * Sent after every fetch that throws none of the caught exceptions. It always carries the
     * widget id, and carries the model array only when the fetch returned one.
     */
    public static final String BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Carries only the exception's localized message under the result-message key, which may be
     * null. The exception type is not sent, so receivers cannot tell a timeout from an
     * authorization failure.
     */
    public static final String BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION";
    /**
     * Sent before the network call so that receivers can turn on a progress indicator. Each
     * failure broadcast from the catches below comes after one of these.
     */
    public static final String BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_STARTED_ACTION";

    /**
     * Set by startActionGetPage, but onHandleIntent never reads the action, so every non-null
     * intent is handled as a page request.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    /**
     * Only the page at start index 0 is ever requested, so at most this many rows are asked for in
     * one call.
     */
    private static final int PAGESIZE = 1000;

    public DashboardHoursDualWidgetPageSyncIntentService() {
        super("DashboardHoursDualWidgetPageSyncIntentService");
    }

    /**
     * The widget travels as a Parcelable extra under the same key that onHandleIntent reads back.
     */
    public static void startActionGetPage(Context context, Widget widget) {
        Intent intent = new Intent(context, DashboardHoursDualWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped without sending any broadcast.
        if (intent != null) {
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                Intent brstarted = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(brstarted);
                DashboardHoursWidgetModel[] Models = handleActionGetPage(widget);
                Intent br = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                // Names the widget, so that only its own fragment draws and caches the models.
                br.putExtra("com.jalvovex.core.ui.KEY_GUID", widget.getDashboardWidget_ID());
                // Models is null when there is no current account or employee id, or when the post
                // returns null. Success is still broadcast, just without the models extra, so the
                // fragment only stops its spinner.
                if (Models != null) {
                    br.putExtra("com.jalvovex.core.ui.KEY_MODELS", Models);
                }
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(br);
            } catch (NotFound404Exception e) {
                Intent br = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                br.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(br);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent br = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                br.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(br);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent br = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                br.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(br);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent br = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                br.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(br);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent br = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                br.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(br);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent br = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                br.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(br);
                e.printStackTrace();
            } catch (ExpectationFailedException | JsonProcessingException e) {
                Intent br = new Intent(BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                br.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardHoursDualWidgetPageSyncIntentService.this).sendBroadcast(br);
                e.printStackTrace();
            }
        }
    }

    private DashboardHoursWidgetModel[] handleActionGetPage(Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {

        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        int startindex = 0;
        ArrayList<FilterItem> dashBoardfilterItems = new ArrayList<>();
        // The widget's saved filters are looked up by its dashboard widget id. When that gives
        // null or an empty list, the request goes out with an empty filter item list.
        ArrayList<FilterSaveModel>  dashboardSavedFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(),widget.getDashboardWidget_ID());
        // The same false value goes to both the filter conversion and the post call.
        Boolean showHidden = false;
        if (dashboardSavedFilter != null && dashboardSavedFilter.size() > 0) {
            dashBoardfilterItems = FilterUtils.getFilterItemsForFilterTobeApplied(dashboardSavedFilter, showHidden, true);
        }

        // No request is made unless the current account exists and has an employee id. Otherwise
        // the method falls through and returns null.
        if (localAccountAccessor.getCurrentAccount() != null && localAccountAccessor.getCurrentAccount().getEmpId() != null) {
            // The body always asks for the first page: PAGESIZE rows starting at index 0.
            String filterContent = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget,dashBoardfilterItems,PAGESIZE, startindex);
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The URL is the core base URL, then "/api/", then the widget's API path. Passing the
            // array class makes post return the reply as a DashboardHoursWidgetModel array, which
            // is cast here.
            DashboardHoursWidgetModel[] DashboardWidgetModels = (DashboardHoursWidgetModel[]) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false)+"/api/"+widget.getWidgetApi(), getApplicationContext(), filterContent, DashboardHoursWidgetModel[].class, "POST", false, showHidden, null);
            if (DashboardWidgetModels != null) {
                return DashboardWidgetModels;
            }
        }
        return null;
    }

}
