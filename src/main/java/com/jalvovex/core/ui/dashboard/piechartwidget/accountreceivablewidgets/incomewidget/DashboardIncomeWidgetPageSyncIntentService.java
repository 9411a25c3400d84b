/*
 * Fetches one dashboard widget's account-receivable rows on IntentService's worker thread and
 * reports progress through local broadcasts. startActionGetPage puts the widget into an Intent,
 * and onHandleIntent sends a started action, calls handleActionGetPage, then sends a success
 * action carrying the rows when there are any. Each checked exception declared by the fetch
 * becomes a failure broadcast holding its localized message. handleActionGetPage applies the
 * widget's saved dashboard filters, returns null without a request when there is no current
 * account or employee ID, and otherwise POSTs the built filter to the widget's API path.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.incomewidget;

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
import com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.DashboardAccountReceivablesModel;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;

public class DashboardIncomeWidgetPageSyncIntentService extends IntentService {


    /**
     * Set on the start intent, but onHandleIntent does not test the action, so every non-null
     * intent is treated as a page fetch.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";


    /**
     * Receivers match these action names, so they must stay identical to the names used when
     * registering.
     */
    public static final String BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_STARTED_ACTION";

    public DashboardIncomeWidgetPageSyncIntentService() {
        super("DashboardIncomeWidgetPageSyncIntentService");
    }

    /**
     * Uses startService, so requests queue on the single worker thread and run one at a time.
     */
    public static void startActionGetPage(Context context, Widget widget) {
        Intent intent = new Intent(context, DashboardIncomeWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent can receive a null intent, in which case nothing is fetched or broadcast.
        if (intent != null) {
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");

            try {
                // Sent before the network call so listeners can show progress during the request.
                Intent dashboardWidgetDownloadStarted = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(dashboardWidgetDownloadStarted);
                DashboardAccountReceivablesModel[] accountReceivablesModels = handleActionGetPage(widget);
                Intent dashboardWidgetDownloadSuccess = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                // When the fetch returns null, because there is no signed-in employee or no
                // response data, success is still broadcast but without KEY_MODELS.
                if (accountReceivablesModels != null) {
                    dashboardWidgetDownloadSuccess.putExtra("com.jalvovex.core.ui.KEY_MODELS", accountReceivablesModels);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(dashboardWidgetDownloadSuccess);

            } catch (NotFound404Exception e) {
                Intent downloadFailIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION);
                downloadFailIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent downloadFailIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION);
                downloadFailIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent downloadFailIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION);
                downloadFailIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailIntent);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent downloadFailIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION);
                downloadFailIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent downloadFailIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION);
                downloadFailIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent downloadFailIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION);
                downloadFailIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                Intent downloadFailIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION);
                downloadFailIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailIntent);
                e.printStackTrace();
            } catch (JsonProcessingException e) {
                Intent downloadFailIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION);
                downloadFailIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailIntent);
                e.printStackTrace();
            }
        }
    }

    private DashboardAccountReceivablesModel[] handleActionGetPage(Widget widget) throws com.jalvovex.core.model.exceptions.TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        LocalAccountAccessor accountAccessor = new LocalAccountAccessor(getApplicationContext());
        DashboardAccountReceivablesModel[] dashboardAccountReceivablesModelsArray = null;
        ArrayList<FilterItem> selectedFilters = new ArrayList<>();
        // Saved filters are looked up by the widget's dashboard ID; with none saved,
        // selectedFilters stays an empty list.
        ArrayList<FilterSaveModel> filterValues = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(), widget.getDashboardWidget_ID());
        // The same false flag is passed both to the filter conversion and to the POST call.
        Boolean isForceCheckedExempted = false;
        if(filterValues!=null && filterValues.size()>0){
            selectedFilters = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterValues,isForceCheckedExempted,true);
        }
        // Returns null before building the filter or touching the network when no account or
        // employee ID is available.
        if (accountAccessor.getCurrentAccount() == null || accountAccessor.getCurrentAccount().getEmpId() == null)
            return dashboardAccountReceivablesModelsArray;
        // Builds the request body from the widget and the selected filters, with the literal
        // values 10 and 0 as the last two arguments.
        String filter = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget,selectedFilters,10,0);
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // The URL is the core base URL followed by "/api/" and the widget's API path.
        String url  = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(),false)+"/api/"+widget.getWidgetApi();
        // The response is deserialized directly into a DashboardAccountReceivablesModel array.
        DashboardAccountReceivablesModel[] pageData = (DashboardAccountReceivablesModel[]) networkUtils.post(url, getApplicationContext(), filter, DashboardAccountReceivablesModel[].class, "POST", false,isForceCheckedExempted,null);
        // A null response leaves the result null, which onHandleIntent reports as success without
        // models.
        if (pageData != null) {
            dashboardAccountReceivablesModelsArray = (DashboardAccountReceivablesModel[]) pageData;
        }
        return dashboardAccountReceivablesModelsArray;

    }


}
