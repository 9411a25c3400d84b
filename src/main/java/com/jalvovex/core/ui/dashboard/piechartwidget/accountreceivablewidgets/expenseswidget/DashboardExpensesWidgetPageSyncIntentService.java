/*
 * Fetches accounts-receivable data for an expenses dashboard widget in the background and reports
 * progress through local broadcasts. startActionGetPage packs the widget into an Intent and starts
 * the service, and onHandleIntent reads it back and announces the start. onHandleIntent then calls
 * handleActionGetPage and announces either success with any result array or failure with the
 * exception's message. handleActionGetPage combines the widget's saved dashboard filters with the
 * widget into a request body and posts it to the widget's API. A receiver must listen for all
 * three broadcast actions to follow one download.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.expenseswidget;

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

public class DashboardExpensesWidgetPageSyncIntentService extends IntentService {

    /**
     * Set on each start intent, but onHandleIntent does not check it, so every delivered intent is
     * handled as a page fetch.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";


    /**
     * These are sent through LocalBroadcastManager, so only receivers registered in this app's
     * process get them; STARTED is sent before SUCCESS or FAILURE for the same intent.
     */
    public static final String BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION";


    /**
     * The name passed to super labels the worker thread that IntentService uses to run
     * onHandleIntent.
     */
    public DashboardExpensesWidgetPageSyncIntentService() {
        super("DashboardExpensesWidgetPageSyncIntentService");
    }

    /**
     * The widget is passed under the "com.jalvovex.core.ui.key_model" extra. onHandleIntent reads it
     * back with the same key, so the two must stay identical.
     */
    public static void startActionGetPage(Context context, Widget widget) {
        Intent intent = new Intent(context, DashboardExpensesWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, and no broadcast is sent at all.
        if (intent != null) {
            final Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                // STARTED is sent before the blocking network call, so receivers learn that a
                // download has begun before any result arrives.
                Intent intent1 = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);

                // Runs the request synchronously on this worker thread; any of the listed checked
                // exceptions skips the SUCCESS broadcast and lands in the matching catch below.
                DashboardAccountReceivablesModel[] results = handleActionGetPage(widget);

                final Intent i = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                // SUCCESS is sent even when results is null, which happens with no current
                // account, no employee id, or a null response. Receivers must treat a missing
                // "com.jalvovex.core.ui.KEY_MODELS" extra as "no data".
                if (results != null) {
                    i.putExtra("com.jalvovex.core.ui.KEY_MODELS", results);
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
            } catch (NotFound404Exception e) {
                // Each catch below builds the same FAILURE intent with the exception's localized
                // message under "com.jalvovex.core.ui.KEY_REULT_MESSAGE". Receivers can tell the
                // causes apart only by that message text, and the extra is null when the exception
                // carries no message.
                Intent localIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent localIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent localIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent localIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent localIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent localIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                Intent localIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                e.printStackTrace();
            } catch (JsonProcessingException e) {
                Intent localIntent = new Intent(BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                e.printStackTrace();
            }


        }
    }

    /**
     * Returns the parsed response array, or null when there is no current account, the account has
     * no employee id, or the post returns null. Exceptions from filtering, request building or the
     * post pass straight to the caller.
     */
    private DashboardAccountReceivablesModel[] handleActionGetPage(Widget widget) throws TimeoutException,
            ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException,
            NotFound404Exception, UnauthorizedException, JsonProcessingException {
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        // Starts as an empty list, so a widget with no saved filters still sends a request, just
        // without filter items.
        ArrayList<FilterItem> getFilterItemsToBeApplied = new ArrayList<>();
        //get filters
        ArrayList<FilterSaveModel> mActiveFilterModels = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(), widget.getDashboardWidget_ID());
        // A Boolean is immutable and passed by value, so a callee cannot change this local; it
        // stays false for both the filter conversion and the post below.
        Boolean filterContainsEmpEntities = false;
        // The filters saved under this widget's dashboard id are converted only when at least one
        // exists; a null or empty result keeps the empty list.
        if (mActiveFilterModels != null && mActiveFilterModels.size() > 0) {
            getFilterItemsToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(mActiveFilterModels, filterContainsEmpEntities, true);
        }
        // No request is made without a current account that has an employee id; in that case the
        // method falls through to return null.
        if (localAccountAccessor.getCurrentAccount() != null &&
                localAccountAccessor.getCurrentAccount().getEmpId() != null) {
            // The shared filter builder turns the widget and the filter items into the POST body
            // string.
            String requestData = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, getFilterItemsToBeApplied, 10, 0);
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The URL is the core base URL, then "/api/", then the widget's API path, so a widget
            // API of "Expenses" gives base + "/api/Expenses". The response is parsed as a
            // DashboardAccountReceivablesModel array.
            Object responseObject = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + widget.getWidgetApi(), getApplicationContext(), requestData, DashboardAccountReceivablesModel[].class, "POST", false, filterContainsEmpEntities, null);

            if (responseObject != null) {
                // The cast relies on post returning an instance of the array class it was given.
                return (DashboardAccountReceivablesModel[]) responseObject;
            }
        }
        return null;
    }

}
