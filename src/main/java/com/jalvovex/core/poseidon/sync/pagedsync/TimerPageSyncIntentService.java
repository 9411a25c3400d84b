/*
 * Keeps the device's timer records in step with the server through one background service that
 * clients start with an action and an optional timer guid. Each request is handled on the
 * IntentService worker thread, one at a time in arrival order, and dispatched to a handler that
 * posts, fetches, updates or deletes timers over CoreNetworkUtils. Results go to the local store
 * through TimerCRUD and back to the UI as local broadcasts. A fetch merges the server list into
 * local storage; a put first reconciles the local row with the server copy. A delete ends by
 * queueing a fresh fetch.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.TimerModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An {@link IntentService} subclass that synchronizes timers with the server
 * on a separate handler thread.
 */
public class TimerPageSyncIntentService extends IntentService {
    /**
     * Private action strings used only to route intents built by start() to the matching branch of
     * onHandleIntent.
     */
    private static final String ACTION_POST_NEW_TIMER = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_POST_NEW_TIMER";
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_PUT_TIMER = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_PUT_TIMER";
    private static final String ACTION_DELETE_TIMER = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_DELETE_TIMER";

    /**
     * Public broadcast actions that UI receivers register for; the failure and offline variants
     * carry the exception's localized message under the KEY_REULT_MESSAGE extra.
     */
    public static final String BROADCAST_TIMER_POST_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMER_POST_SUCCESS_ACTION";
    public static final String BROADCAST_TIMER_POST_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMER_POST_FAILURE_ACTION";
    public static final String BROADCAST_TIMER_POST_OFFLINE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMER_POST_OFFLINE_ACTION";
    public static final  String BROADCAST_TIMER_UPDATE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMER_UPDATE_SUCCESS_ACTION";
    public static final String BROADCAST_TIMER_UPDATE_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMER_UPDATE_FAILURE_ACTION";

    /**
     * JSON property names that a PUT takes from the local timer and writes over the server copy,
     * so every other server field is kept. Both spellings of the project, activity and employee
     * ids are listed, so whichever form the serialized model uses gets copied.
     */
    ArrayList<String> TIMER_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList("Description","Memo","Project_ID","ProjectID", "Activity_ID","ActivityID","StartTime", "Status", "EndTime",
            "Billable","Employee_ID","EmployeeID" ));

    /**
     * The name passed to super is the name of the IntentService's worker thread.
     */
    public TimerPageSyncIntentService() {
        super("TimeEntryPageSyncIntentService");
    }

    /**
     * Here toggle is the only payload; the guid extra is null. It ends up choosing the body sent
     * with the page request in handleActionGetPage.
     */
    public static void startActionGetPage(Context context, boolean toggle) {
        start(context, ACTION_GET_PAGE, null, toggle);
    }

    /**
     * The post, put and delete starters pass the timer guid and always set the toggle extra to
     * false.
     */
    public static void startActionPostTimer(Context context, String time_Entry_guid) {
        start(context, ACTION_POST_NEW_TIMER, time_Entry_guid, false);
    }

    public static void startActionPutTimer(Context context, String time_Entry_guid) {
        start(context, ACTION_PUT_TIMER, time_Entry_guid, false);
    }

    public static void startActionDeleteTimer(Context context, String time_Entry_guid) {
        start(context, ACTION_DELETE_TIMER, time_Entry_guid, false);
    }

    /**
     * Builds the explicit intent that every starter shares. Both extras are always written, even
     * when guid is null, and onHandleIntent reads them back under the same keys.
     */
    private static void start(Context context, String action, String guid, boolean toggle) {
        Intent intent = new Intent(context, TimerPageSyncIntentService.class);
        intent.setAction(action);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
        intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", toggle);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents are handled on the worker thread, so the network calls and database writes below
        // do not block the caller.
        if (intent != null) {
            final String action = intent.getAction();
            String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            boolean toggle = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_VALUE", false);

            // Actions are compared case-insensitively; an action that matches none of the four
            // branches is ignored without a broadcast.
            if (action.equalsIgnoreCase(ACTION_POST_NEW_TIMER)) {
                try {
                    postTimerEntry(getApplicationContext(), guid);
                } catch (ServerException e) {
                    // In the post branch, only IOGeneralException maps to the offline broadcast.
                    // Server, unauthorized, timeout and 404 errors all map to the post-failure
                    // broadcast with the exception's message.
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_POST_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_POST_OFFLINE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_POST_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_POST_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_POST_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    // Denied-by-server and expectation-failed errors go to dashboard-level
                    // broadcasts without the message extra in this branch, unlike in the put and
                    // delete branches.
                    Intent result_round_up_intent2 = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMER");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent2);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent result_round_up_intent2 = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent2);
                }

            } else if (action.equalsIgnoreCase(ACTION_GET_PAGE)) {
                // Starts the delete-history sync as a separate service request before this fetch;
                // it runs on its own and is not awaited.
                DeleteHistorySyncIntentService.startActionGetDeleteHistory(getApplicationContext());
                try {
                    // A null list means either that no account is signed in or that the server
                    // returned no array.
                    List<TimerModel> timer_list_results = handleActionGetPage(toggle);
                    // The local list is read after the fetch; both null arguments are passed
                    // straight through to getAllTimers.
                    List<TimerModel> timer_list_local = TimerCRUD.getAllTimers(getApplicationContext(), null, null);
                    // An empty or null server result falls to the else branch, which clears every
                    // local timer.
                    if (timer_list_results != null && timer_list_results.size() > 0) {
                        if (timer_list_local != null && timer_list_local.size() > 0) {
                            // update timers already stored locally, insert the new ones
                            for (TimerModel timer_local : timer_list_results) {
                                // Matches each server timer against the local list by Timer_ID,
                                // ignoring case, which costs server-size times local-size
                                // comparisons. Example: server A,B and local B,C gives an update
                                // of B and an insert of A, while C is left untouched.
                                boolean find_flag = false;
                                for (TimerModel timerModel : timer_list_local) {
                                    if (timer_local.getTimer_ID().equalsIgnoreCase(timerModel.getTimer_ID())) {
                                        find_flag = true;
                                        break;
                                    }
                                }
                                // A matched timer is overwritten with the server copy; an
                                // unmatched one is inserted as new.
                                if (find_flag) {
                                    TimerCRUD.update(getApplicationContext(), timer_local);
                                } else {
                                    TimerCRUD.insert(getApplicationContext(), timer_local);
                                }
                            }
                        } else {
                            // With nothing stored locally, every server timer is inserted without
                            // any lookup.
                            for (TimerModel timer_local : timer_list_results) {
                                TimerCRUD.insert(getApplicationContext(), timer_local);
                            }

                        }
                    } else {
                        // Runs for both an empty array and a null result, so a missing account or
                        // a null response also empties the local timer table.
                        TimerCRUD.removeAll(getApplicationContext());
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
                    // In the fetch branch, only the denied and expectation-failed errors reach the
                    // UI; the other failures are printed and dropped, leaving local data as it
                    // was.
                    Intent result_round_up_intent2 = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMER");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent2);
                } catch (ExpectationFailedException e) {
                    Intent result_round_up_intent2 = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent2);
                }
            } else if (action.equalsIgnoreCase(ACTION_PUT_TIMER)) {
                try {
                    // The local row supplies both the LastUpdated value and the UI-edited fields;
                    // putTimerEntry dereferences it, so a guid with no local row ends in the
                    // generic catch below.
                    TimerModel timerModel = TimerCRUD.get(getApplicationContext(), guid);
                    putTimerEntry(timerModel, guid);
                    // putTimerEntry already sends this success broadcast when the PUT returns a
                    // timer, so a successful update reaches receivers twice.
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_UPDATE_SUCCESS_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                } catch (IOGeneralException e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_UPDATE_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_UPDATE_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_UPDATE_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // A server error on update goes to the dashboard general-exception broadcast,
                    // tagged with the Timer module name, not to the update-failure action.
                    Intent result_round_up_intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Timer.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                } catch (TimeoutException e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_UPDATE_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent result_round_up_intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMER");
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent result_round_up_intent2 = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    result_round_up_intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent2);
                    e.printStackTrace();
                }catch (Exception e) {
                    Intent result_round_up_intent = new Intent(BROADCAST_TIMER_UPDATE_FAILURE_ACTION);
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase(ACTION_DELETE_TIMER)) {
                try {
                    // Delete failures other than denied and expectation-failed are printed only.
                    // Because the exception comes from the network call, the local row is not
                    // removed in those cases.
                    deleteTimerEntry(guid);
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
                    // These two dashboard broadcasts include the message extra, as in the put
                    // branch.
                    Intent result_round_up_intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMER");
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent result_round_up_intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    result_round_up_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Requests the full timer list with a POST whose body is the employee selector built below. It
     * returns the server array as a fixed-size list, or null when there is no current account or
     * the response is null.
     */
    private List<TimerModel> handleActionGetPage(boolean toggle) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        if (localAccountAccessor.getCurrentAccount() != null) {
            // The result of this call is not used.
            localAccountAccessor.getCurrentAccount().getEmpId();
            // The body is an empty string by default; when toggle is true it becomes null, and
            // that value is what post receives.
            String selected_employee_id = "";
            if(toggle) {
                selected_employee_id = null;
            }

            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false)+"/api//Timer/Timers/";
            // The response is deserialized as TimerModel[] and cast directly, so post must hand
            // back that array type for this URL.
            TimerModel[] result_array = (TimerModel[]) coreNetworkUtils.post(url, getApplicationContext(), selected_employee_id, TimerModel[].class, "POST", false, false, null);

            if (result_array != null) {
                // Arrays.asList wraps the array without copying it, so the returned list cannot
                // grow or shrink.
                return Arrays.asList(result_array);
            }
        }
        return null;
    }

    /**
     * Sends the locally stored timer to the server as a new entry, then stores the server's
     * returned copy over the local row. Network and server errors propagate to the caller, which
     * maps them to broadcasts.
     */
    public void postTimerEntry(Context mContext, String guid) throws ServerException, IOGeneralException, UnauthorizedException, TimeoutException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {
        String json = "";
        TimerModel time_Entry_model = TimerCRUD.get(getApplicationContext(), guid);
        ObjectMapper objectMapper = new ObjectMapper();
        // With NON_NULL, fields that are null on the local model are left out of the JSON instead
        // of being sent as null.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        try {
            // If serialization fails, the error is printed and json stays the empty string, which
            // is then what gets posted.
            json = objectMapper.writeValueAsString(time_Entry_model);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String full_url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(mContext, false)+"/api//Timer/PostTimer/";

        TimerModel timerModel = (TimerModel) coreNetworkUtils.post(full_url, getApplicationContext(), json, TimerModel.class, "POST", false, false, null);
        // The success broadcast is sent only when the server returns a timer; a null response
        // updates nothing and broadcasts nothing.
        if (timerModel != null) {
            TimerCRUD.update(mContext, timerModel);
            Intent result_round_up_intent = new Intent(BROADCAST_TIMER_POST_SUCCESS_ACTION);
            LocalBroadcastManager.getInstance(this).sendBroadcast(result_round_up_intent);
        }
    }
    /**
     * Performs an optimistic-style update in three steps: it fetches the current server copy as a
     * JSON tree, refreshes the local row if the server's LastUpdated differs, then overlays the
     * UI-edited fields from the local model onto that tree and PUTs it. The server's reply
     * replaces the local row.
     */
    private void putTimerEntry(TimerModel mTimerModel, String guid) throws Exception {

        ObjectMapper mapper = new ObjectMapper();
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        JsonNode rootNode = null;
        String full_url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false)+"/api//Timer/GetTimer/" + guid;

        // The GET result is used as a JsonNode tree rather than a TimerModel, so every server
        // field survives into the later PUT body.
        rootNode = (JsonNode) (Object) coreNetworkUtils.post(full_url, getApplicationContext(), null, TimerModel.class, "GET", true, false, null);
        // A null server copy is reported as an IOGeneralException, which onHandleIntent maps to
        // the update-failure broadcast.
        if (rootNode == null) {
            throw new IOGeneralException("Timer has been deleted on server");
        }
        // The staleness check runs only when LastUpdated is present and textual; otherwise the
        // local row is not refreshed and the overlay still happens.
        JsonNode lastUpdatedNode = rootNode.get("LastUpdated");
        if (lastUpdatedNode != null && lastUpdatedNode.isTextual()) {
            String lastUpdatedServer = lastUpdatedNode.asText();
            String lastUpdatedLocal = mTimerModel.getLastUpdated();

            // Example: local LastUpdated "A" and server "B" differ, so the server tree is
            // converted to a TimerModel and written locally before the PUT is built. mTimerModel
            // itself is not replaced, so its fields are still the ones overlaid below.
            if (lastUpdatedServer != null && !lastUpdatedLocal.equals(lastUpdatedServer)) {
                // local entry is obsolete, we should update local entry before putting on server
                TimerModel updated_time_entry = null;
                try {
                    // A conversion failure is rethrown as a plain Exception carrying only the
                    // message, and it lands in the generic catch in onHandleIntent.
                    updated_time_entry = mapper.treeToValue(rootNode, TimerModel.class);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    throw new Exception( e.getMessage());
                }
                TimerCRUD.update(getApplicationContext(), updated_time_entry);
            }
        }

        // valueToTree uses this mapper, which has no NON_NULL setting, so null local fields appear
        // in the tree as JSON nulls.
        JsonNode jsonNodeLocal = mapper.valueToTree(mTimerModel);
        //replacing values in server entry with local ones
        for (String key : TIMER_ELEMENTS_TOUCHED_IN_UI) {
            // replace overwrites each listed key in the server tree with the local value. It adds
            // the key if the server lacked it, and the result is that the UI edits win and all
            // unlisted server fields are kept.
            JsonNode value = jsonNodeLocal.get(key);
            ((ObjectNode) rootNode).replace(key, value);
        }

        // Serializing the merged tree can only fail with JsonProcessingException here; that
        // failure is rethrown the same way as the conversion error above.
        String json = "";
        try {
            json = mapper.writeValueAsString(rootNode);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception( e.getMessage());
        }

        try {
            coreNetworkUtils = new CoreNetworkUtils();
            full_url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false)+"/api//Timer/PutTimer/";

            // The PUT reply is stored locally and broadcast as a success; a null reply is treated
            // as a deletion on the server.
            TimerModel timerModel = (TimerModel) coreNetworkUtils.post(full_url, getApplicationContext(), json, TimerModel.class, "PUT", false, false, null);
            if (timerModel != null) {
                TimerCRUD.update(getApplicationContext(), timerModel);
                Intent result_broadcastIntent_time_entry_update = new Intent(BROADCAST_TIMER_UPDATE_SUCCESS_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(result_broadcastIntent_time_entry_update);
            } else {
                throw new IOGeneralException("Activity has been deleted on server");
            }
        } catch (IOGeneralException e) {
            // Each known network exception is rethrown as a fresh instance of the same type
            // carrying only the message, so the caller's per-type handling in onHandleIntent still
            // applies.
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (ServerException e) {
            throw new ServerException(e.getMessage());
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
    }

    /**
     * Deletes the timer on the server, then locally, then refreshes. The order matters because any
     * exception from the DELETE call skips both the local removal and the refresh.
     */
    private void deleteTimerEntry(String guid) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The delete URL is built by URLUtils from the "Timer" module name and the guid, not from
        // the base-URL pattern the other handlers use.
        String full_url = URLUtils.makeDeleteUrl("Timer", guid, getApplicationContext());
        // The response body is requested as a plain Object and discarded; only whether the call
        // throws matters.
        coreNetworkUtils.post(full_url, getApplicationContext(), null, Object.class, "DELETE", false, false, null);
        TimerCRUD.remove(getApplicationContext(), guid);
        // Queues a page fetch with toggle false, which runs after this intent finishes because the
        // worker handles requests in order.
        startActionGetPage(getApplicationContext(), false);
    }

}
