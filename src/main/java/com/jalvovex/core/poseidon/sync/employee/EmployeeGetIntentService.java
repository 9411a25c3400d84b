/*
 * Fetches one employee record from the core server on an IntentService worker thread and reports
 * the outcome by local broadcast. Callers queue the work with startActionGetEmployee, which packs
 * the ID into an Intent extra. onHandleIntent unpacks the ID and calls handleActionGetEmployee to
 * run the GET request. It then sends either BROADCAST_EMPLOYEE_FETCHED, which carries the model,
 * or BROADCAST_EMPLOYEE_FETCHING_FAILED, which carries nothing. Results travel only through
 * LocalBroadcastManager, so receivers must be registered in this app's process for these action
 * strings before the request finishes.
 */
package com.jalvovex.core.poseidon.sync.employee;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

public class EmployeeGetIntentService extends IntentService {
    /**
     * Kept private, so in practice only intents built by startActionGetEmployee carry it, and
     * onHandleIntent ignores an intent with any other action without sending a broadcast.
     */
    private static final String EMPLOYEE_GET = "com.jalvovex.core.poseidon.sync.employee.action.EMPLOYEE_GET";
    /**
     * Public so receivers can build an IntentFilter for it; the success broadcast holds the model
     * under the extra key "com.jalvovex.core.ui.key_model", which receivers must read with that
     * exact string.
     */
    public static final String BROADCAST_EMPLOYEE_FETCHED = "com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHED";
    /**
     * The failure broadcast has no extras, so a receiver cannot tell which exception caused it.
     */
    public static final String BROADCAST_EMPLOYEE_FETCHING_FAILED = "com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHING_FAILED";

    private static final String EMPLOYEE_ID = "com.jalvovex.core.poseidon.sync.employee.extra.EMPLOYEE_ID";

    /**
     * IntentService uses this name to label its worker thread.
     */
    public EmployeeGetIntentService() {
        super("EmployeeGetIntentService");
    }
    /**
     * Each call queues one intent; IntentService handles queued intents one at a time in arrival
     * order, so several requests run one after another rather than in parallel.
     */
    public static void startActionGetEmployee(Context context, String employeeID) {
        Intent intent = new Intent(context, EmployeeGetIntentService.class);
        intent.setAction(EMPLOYEE_GET);
        intent.putExtra(EMPLOYEE_ID, employeeID);
        context.startService(intent);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent returns at once and sends no broadcast of either kind.
        if (intent != null) {
            final String action = intent.getAction();
            if (EMPLOYEE_GET.equals(action)) {
                // getStringExtra returns null when the extra is absent, and that value is passed
                // on to the request unchecked.
                final String employeeID = intent.getStringExtra(EMPLOYEE_ID);
                try {
                    EmployeeModel employeeModel = handleActionGetEmployee(employeeID);
                    Intent employeeGetIntent = new Intent(BROADCAST_EMPLOYEE_FETCHED);
                    // This putExtra overload compiles only because EmployeeModel is Parcelable or
                    // Serializable, so the model travels to receivers inside the intent.
                    employeeGetIntent.putExtra("com.jalvovex.core.ui.key_model", employeeModel);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeGetIntent);
                } catch (TimeoutException e) {
                    Intent employeeGetErrorIntent = new Intent(BROADCAST_EMPLOYEE_FETCHING_FAILED);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeGetErrorIntent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent employeeGetErrorIntent = new Intent(BROADCAST_EMPLOYEE_FETCHING_FAILED);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeGetErrorIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent employeeGetErrorIntent = new Intent(BROADCAST_EMPLOYEE_FETCHING_FAILED);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeGetErrorIntent);
                    e.printStackTrace();
                }
                catch (UnauthorizedException e) {
                    Intent employeeGetErrorIntent = new Intent(BROADCAST_EMPLOYEE_FETCHING_FAILED);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeGetErrorIntent);
                    e.printStackTrace();
                }
                catch (NotFound404Exception e) {
                    Intent employeeGetErrorIntent = new Intent(BROADCAST_EMPLOYEE_FETCHING_FAILED);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeGetErrorIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent employeeGetErrorIntent = new Intent(BROADCAST_EMPLOYEE_FETCHING_FAILED);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeGetErrorIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent employeeGetErrorIntent = new Intent(BROADCAST_EMPLOYEE_FETCHING_FAILED);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeGetErrorIntent);
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Builds the request URL from the core base URL plus the path and the raw ID, then calls
     * CoreNetworkUtils.post with method "GET" and EmployeeModel.class. It casts the returned
     * object, and any declared exception propagates to onHandleIntent. For ID "E17" the URL ends
     * in "/api//Employee/GetEmployee/E17".
     */
    private EmployeeModel handleActionGetEmployee(String employeeID) throws TimeoutException, IOGeneralException,
            ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {
        // A new instance is created for each request, so no network helper state is shared between
        // calls.
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        EmployeeModel employeeProject =
                (EmployeeModel) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false)
                        +"/api//Employee/GetEmployee/"+employeeID, getApplicationContext(), null, EmployeeModel.class,
                        "GET",false, false, null);
        return employeeProject;
    }
}
