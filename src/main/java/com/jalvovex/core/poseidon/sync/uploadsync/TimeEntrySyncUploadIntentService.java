/*
 * Runs time entry uploads on the IntentService worker thread, one queued intent at a time. Static
 * start methods pack a model into an intent with one of four actions, and onHandleIntent unpacks
 * it, calls the matching handler and reports the outcome through LocalBroadcastManager. Insert and
 * update send a TimeEntryModel to the server, store the server's returned copy locally when
 * shouldSaveLocally accepts its employee, and report the first server notification message in
 * place of a success broadcast. Update first fetches the server's current copy and overlays only
 * the fields listed in TIMEENTRY_UPLOAD_HELPER_ELEMENTS_TOUCHED_IN_UI before putting it back.
 * Batch delete and copy-paste post a batch model and broadcast the list of per-entity responses.
 * Copy-paste reads its base URL from a context stored statically by startActionCopyPaste, so that
 * start method must run before its intent is handled.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.analytics.AnalyticUtils;
import com.jalvovex.core.global.filters.TimeEntryFilterPref;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.EntityItem;
import com.jalvovex.core.model.EntityListModel;
import com.jalvovex.core.model.Notification;
import com.jalvovex.core.model.ReviewerStatusUpdateModel;
import com.jalvovex.core.model.TimeEntryModel;
import com.jalvovex.core.model.TimerModel;
import com.jalvovex.core.model.XNotificationModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Because IntentService handles intents serially on one background thread, an update queued after
 * an insert runs only after the insert's network calls and broadcasts have finished.
 */
public class TimeEntrySyncUploadIntentService extends IntentService {
    /**
     * Action strings select the branch in onHandleIntent, where matching uses equalsIgnoreCase, so
     * an action differing only in letter case still selects the same branch.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";
    private static final String ACTION_COPY_PASTE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_COPY_PASTE";

    /**
     * Extra key for the TimeEntryModel of insert and update; the ServerException broadcasts of
     * batch delete and copy-paste reuse it to send the request model back to the receiver.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";

    /**
     * Failure action for batch delete and copy-paste errors other than ServerException, carrying
     * only the exception's localized message.
     */
    public static final String BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE";

    public static final String BROADCAST_TIMEENTRY_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_UPDATE_SUCCESS";
    /**
     * Shares its action string with BROADCAST_TIMEENTRY_UPDATE_SUCCESS, so a receiver registered
     * for either action gets both insert and update successes and can tell them apart only by
     * extras; only inserts add the saved model.
     */
    public static final String BROADCAST_TIMEENTRY_INSERT_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_UPDATE_SUCCESS";
    /**
     * Failure action used by both the insert and the update branch, each time with the exception's
     * localized message.
     */
    public static final String BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE";
    /**
     * Sent instead of a success broadcast when the server response carried a notification; by then
     * the entry has already been saved on the server and, where allowed, stored locally.
     */
    public static final String BROADCAST_TIMEENTRY_NOTIFICATION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_NOTIFICATION";

    /**
     * Sent before the network call; on a failure path it is followed by a failure action instead
     * of the success action.
     */
    public static final String BROADCAST_TIMEENTRY_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_TIMEENTRY_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_SUCCESS_ACTION";
    /**
     * Receives the ServerException failures of both batch delete and copy-paste, with the request
     * model under KEY_MODEL and the exception object itself as a Serializable extra.
     */
    public static final String BROADCAST_TIMEENTRY_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_BATCH_DELETE_UI";
    public static final String BROADCAST_TIMEENTRY_COPYPASTE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_COPYPASTE_STARTED_ACTION";
    public static final String BROADCAST_TIMEENTRY_COPYPASTE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMEENTRY_COPYPASTE_SUCCESS_ACTION";

    /**
     * Public extra key under which the ReviewerStatusUpdateModel of a copy-paste request travels
     * in the intent.
     */
    public static final String KEY_BATCH_COPY_MODEL = "com.jalvovex.core.ui.KEY_BATCH_COPY_MODEL";

    /**
     * Set by startActionCopyPaste and read by handleActionCopyPaste to build the request URL; each
     * new copy-paste request overwrites it, and the service never clears it.
     */
    private static Context copyPasteContext;
    /**
     * Optional extra holding the GUID of a stopped timer; present only when startActionInsert was
     * given a non-null value.
     */
    private static final String KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID";

    public TimeEntrySyncUploadIntentService() {
        super("TimeEntrySyncUploadIntentService");
    }

    /**
     * Starts this service to perform action insert and pass the parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionInsert(Context context, TimeEntryModel mModel, String stoppedTimerGuid) {
        Intent intent = new Intent(context, TimeEntrySyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, mModel);
        // Leaving the extra out lets onHandleIntent detect its absence with hasExtra and skip the
        // timer reset.
        if (stoppedTimerGuid != null) {
            intent.putExtra(KEY_GUID, stoppedTimerGuid);
        }
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Update and pass the parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUpdate(Context context, TimeEntryModel mModel) {
        Intent intent = new Intent(context, TimeEntrySyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL, mModel);
        context.startService(intent);
    }

    /**
     * Queues a batch delete of time entries; the model travels under a literal key that
     * onHandleIntent reads back with the same string.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel mModel) {
        Intent intent = new Intent(context, TimeEntrySyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", mModel);
        context.startService(intent);
    }

    /**
     * Queues a copy-paste request and keeps the caller's context so the worker thread can build
     * the URL from it later.
     */
    public static void startActionCopyPaste(Context context, ReviewerStatusUpdateModel mModel) {
        copyPasteContext = context;
        Intent intent = new Intent(context, TimeEntrySyncUploadIntentService.class);
        intent.setAction(ACTION_COPY_PASTE);
        intent.putExtra(KEY_BATCH_COPY_MODEL, mModel);
        context.startService(intent);

    }

    /**
     * Runs on the worker thread for each queued intent and dispatches on its action; each caught
     * outcome, success or failure, is reported only as a local broadcast.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            // All three model extras are read whatever the action; only the one the start method
            // put in is normally non-null.
            final TimeEntryModel mModel = intent.getParcelableExtra(KEY_MODEL);
            final DeleteBatchEntityListModel batchModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            final ReviewerStatusUpdateModel copyModel = intent.getParcelableExtra(KEY_BATCH_COPY_MODEL);
            String mGuid = intent.hasExtra(KEY_GUID) ? intent.getStringExtra(KEY_GUID) : null;
            final String action = intent.getAction();
            // An action that matches none of the four branches falls through and nothing is done.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                AnalyticUtils.INSTANCE.logEvent("create update time entry", "core_record", Enums.ModuleNames.TimeEntry.name(), getApplicationContext());
                try {
                    // handleActionInsert returns either the first server notification message as a
                    // String or the saved TimeEntryModel, and the instanceof checks below pick the
                    // broadcast from that type.
                    Object result = handleActionInsert(mModel);
                    String message = null;
                    TimeEntryModel newTimeEntryModel = null;
                    if (result instanceof String) {
                        message = (String) result;
                    } else if (result instanceof TimeEntryModel) {
                        newTimeEntryModel = (TimeEntryModel) result;
                    }
                    Intent intent1;
                    // A notification message takes precedence: the entry is already stored, but
                    // the stopped timer is not reset and no success broadcast is sent.
                    if (message != null) {
                        intent1 = new Intent(BROADCAST_TIMEENTRY_NOTIFICATION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", (String) message);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    } else {
                        // Only an insert that succeeded without a notification resets the timer
                        // that produced the entry.
                        if (mGuid != null) {
                            resetTimer(mGuid);
                        }
                        // Carries the server's copy of the saved entry under the model key along
                        // with a fixed success text.
                        intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_SUCCESS);
                        intent1.putExtra("com.jalvovex.core.ui.key_model", newTimeEntryModel);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Saved Successfully");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    }
                } catch (IOGeneralException e) {
                    // Each checked failure from the insert path, including the IOGeneralException
                    // thrown for a null server response, becomes the same failure broadcast with
                    // the exception's localized message.
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    //handle timeout exception like failure
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                AnalyticUtils.INSTANCE.logEvent("create update time entry", "core_record", Enums.ModuleNames.TimeEntry.name(), getApplicationContext());
                try {
                    // A null message means the server sent no notification, which is the success
                    // case; a non-null message goes out as a notification broadcast instead.
                    String message = handleActionUpdate(mModel);
                    Intent intent1;
                    if (message != null) {
                        intent1 = new Intent(BROADCAST_TIMEENTRY_NOTIFICATION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", message);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    } else {
                        intent1 = new Intent(BROADCAST_TIMEENTRY_UPDATE_SUCCESS);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Updated Successfully");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    }
                } catch (IOGeneralException e) {
                    // Update failures use the same failure action and message extra as insert
                    // failures, so a receiver cannot tell from the action which operation failed.
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (Exception e) {
                    // Catches what the specific clauses do not, such as the plain Exception
                    // handleActionUpdate throws when JSON conversion fails, and reports it through
                    // the same failure broadcast.
                    e.printStackTrace();
                    e.printStackTrace();
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                }
            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    // The started broadcast goes out before the network call, so receivers learn
                    // of the request even when it then fails.
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    List<DeleteBatchEntitiesResponseModel> tobesynced = handleActionBatchDelete(batchModel);
                    intent1 = new Intent(BROADCAST_TIMEENTRY_BATCH_DELETE_SUCCESS_ACTION);
                    // handleActionBatchDelete returns null when the server gives no body, so the
                    // success broadcast may carry a null list.
                    intent1.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) tobesynced);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception notFound404Exception) {
                    // Not-found, timeout, I/O, unauthorized, denied and expectation failures all
                    // map to the download-failure action with only the message; the request model
                    // is not sent back.
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound404Exception.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    notFound404Exception.printStackTrace();
                } catch (TimeoutException timeoutException) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", timeoutException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    timeoutException.printStackTrace();
                } catch (ServerException serverException) {
                    // A ServerException is the only failure that sends the request model back,
                    // together with the exception object cast to Serializable, on the
                    // BATCH_DELETE_UI action.
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_BATCH_DELETE_UI);
                    intent1.putExtra(KEY_MODEL, batchModel);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) serverException);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    serverException.printStackTrace();
                } catch (IOGeneralException ioGeneralException) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioGeneralException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    ioGeneralException.printStackTrace();
                } catch (UnauthorizedException unauthorizedException) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", unauthorizedException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    unauthorizedException.printStackTrace();
                } catch (DeniedByServerException deniedByServerException) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", deniedByServerException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    deniedByServerException.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase(ACTION_COPY_PASTE)) {
                // Follows the same started, success and failure broadcast pattern as batch delete,
                // with its own started and success actions.
                try {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_COPYPASTE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    // The copy-paste response is the same per-entity response type as batch delete
                    // and is broadcast under the same models key.
                    List<DeleteBatchEntitiesResponseModel> tobesynced = handleActionCopyPaste(copyModel);
                    intent1 = new Intent(BROADCAST_TIMEENTRY_COPYPASTE_SUCCESS_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) tobesynced);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception notFound404Exception) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", notFound404Exception.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    notFound404Exception.printStackTrace();
                } catch (TimeoutException timeoutException) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", timeoutException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    timeoutException.printStackTrace();
                } catch (ServerException serverException) {
                    // Copy-paste server failures reuse the batch-delete UI action, so here the
                    // receiver finds a ReviewerStatusUpdateModel under KEY_MODEL rather than a
                    // DeleteBatchEntityListModel.
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_BATCH_DELETE_UI);
                    intent1.putExtra(KEY_MODEL, copyModel);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) serverException);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    serverException.printStackTrace();
                } catch (IOGeneralException ioGeneralException) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioGeneralException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    ioGeneralException.printStackTrace();
                } catch (UnauthorizedException unauthorizedException) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", unauthorizedException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    unauthorizedException.printStackTrace();
                } catch (DeniedByServerException deniedByServerException) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", deniedByServerException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    deniedByServerException.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_TIMEENTRY_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks TimerResetService to reset the timer whose GUID came with the insert, sending a
     * one-item batch built from the locally stored timer.
     */
    private void resetTimer(String mGuid) {
        EntityListModel mModel = new EntityListModel();
        mModel.setWorkflowState(null);
        // Start and stop are both set to the current moment, each formatted with
        // DateTime.toString, while workflow state and actual start time are cleared.
        mModel.setStartTime(new DateTime().toString());
        mModel.setStopTime(new DateTime().toString());
        mModel.setActualStartTime(null);
        List<EntityItem> entities = new ArrayList<>();
        // The timer is looked up locally by GUID; if it is not found, the entity list stays empty
        // and the reset request is still queued with no entities.
        TimerModel timerModel = TimerCRUD.get(getApplicationContext(), mGuid);
        if (timerModel != null) {
            EntityItem item = new EntityItem();
            item.setEntity_ID(timerModel.getTimer_ID());
            item.setRecordTimeStamp(timerModel.getRecordTimeStamp());
            item.setRetrievalTimeStamp(timerModel.getRetrievalTimeStamp());
            entities.add(item);
        }
        mModel.setEntities(entities);
        // The reset runs in TimerResetService, so this method returns before the timer is reset
        // and its outcome does not change the insert broadcast.
        TimerResetService.startActionBatchTimerReset(getApplicationContext(), mModel);
    }


    /**
     * Posts a copy-paste request and returns the server's per-entity responses, or null when the
     * response is null.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionCopyPaste(ReviewerStatusUpdateModel mModel) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        ObjectMapper Obj = new ObjectMapper();
        // Null fields of the model are left out of the request body, unlike in batch delete, whose
        // mapper keeps them.
        Obj.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String json = "";
        // If serialization fails the exception is only printed and the empty string is posted as
        // the body.
        try {
            json = Obj.writeValueAsString(mModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Object models = null;
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // The base URL comes from copyPasteContext, while the auth token comes from the service's
        // own application context.
        models = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(copyPasteContext, false) + "/api//" + Enums.ModuleNames.TimeEntry.name() + "/PostCopyPasteTimeEntry/", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext())
                , json, DeleteBatchEntitiesResponseModel[].class, "POST", false, false, null);

        // The response, requested as a DeleteBatchEntitiesResponseModel array, is wrapped in a
        // fixed-size list view backed by that array.
        if (models != null) {
            return Arrays.asList((DeleteBatchEntitiesResponseModel[]) models);
        }

        return null;
    }

    /**
     * Sends the batch delete model and returns the server's per-entity responses, or null when the
     * response is null.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel mModel) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper Obj = new ObjectMapper();
        String json = "";
        try {
            // Serialization failure here also leaves the empty string as the body that is sent.
            json = Obj.writeValueAsString(mModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Object models;
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // Sent with the PUT method to the URL that URLUtils builds for the TimeEntry module,
        // expecting an array of per-entity responses.
        models = networkUtils.post(URLUtils.getBatchDeleteUrl(Enums.ModuleNames.TimeEntry.name(), getApplicationContext()), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext())
                , json, DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);


        if (models != null) {
            return Arrays.asList((DeleteBatchEntitiesResponseModel[]) models);
        }
        return null;
    }

    /**
     * Decides whether a server copy of an entry is written to the local store, based on the
     * entry's employee ID and the time entry list filter settings.
     */
    public static boolean shouldSaveLocally(String mEmpID, Context ctx) {
        // When list filters are enabled, the saved filters decide alone; the logged-in employee is
        // not consulted.
        if (TimeEntryFilterPref.getShouldUseFiltersForTEList(ctx)) {
            ArrayList<FilterSaveModel> savedFilters = TimeEntryFilterPref.getTESavedFilter(ctx, true);
            for (FilterSaveModel savedFilter : savedFilters) {
                // Only saved filters named Resource, compared case-insensitively, are checked;
                // filters of other kinds are skipped even when they hold the same ID.
                if (savedFilter.getFilterOptionsModel().getFilterName().equalsIgnoreCase("Resource")) {
                    ArrayList<SelectedFilterIdsModel> savedFilterSpecificIDs = savedFilter.getSelectedModelIds();
                    for (SelectedFilterIdsModel modelIds : savedFilterSpecificIDs) {
                        // Returns on the first selected ID equal to the employee ID, ignoring
                        // case.
                        if (modelIds.getGuid().equalsIgnoreCase(mEmpID)) {
                            return true;
                        }
                    }
                }
            }
            // With filters on and no Resource filter listing the employee, the answer is false,
            // even for the logged-in employee.
            return false;
        } else {
            // With filters off, only the logged-in employee's entries are stored; the comparison
            // ignores case, so IDs "ab12" and "AB12" match. mEmpID must be non-null here because
            // it is the receiver of the call.
            return mEmpID.equalsIgnoreCase(AuthenticationUtils.INSTANCE.getLoggedInEmployeeID(ctx));
        }
    }

    /**
     * Posts a new entry and returns either the first notification message of the response as a
     * String or the server's saved TimeEntryModel.
     */
    private Object handleActionInsert(TimeEntryModel mModel) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper Obj = new ObjectMapper();
        // Null fields of the model are omitted from the posted JSON.
        Obj.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String json = null;
        try {
            json = Obj.writeValueAsString(mModel);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        TimeEntryModel returnModel;
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // Posted to the Post endpoint of the TimeEntry module; the response is bound to
        // TimeEntryModel and cast directly.
        returnModel = (TimeEntryModel) networkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//" + Enums.ModuleNames.TimeEntry.name() + "/Post" + Enums.ModuleNames.TimeEntry.name() + "/"
                , AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), json, TimeEntryModel.class, "POST", false, false, null);
        // A null response becomes an IOGeneralException, so onHandleIntent reports a failure
        // rather than a success without a model.
        if (returnModel == null) {
            throw new IOGeneralException("Time entry could not be saved on server");
        }
        // The server's copy, not the model that was sent, is what gets stored, so the local store
        // holds whatever values the server returned.
        if (shouldSaveLocally(returnModel.getEmployee_ID(), getApplicationContext())) {
            TimeEntryCRUD.insert(getApplicationContext(), returnModel);
        }
        // xNotificationModels is read from the CoreNetworkUtils instance made for this one post;
        // only the first notification of the first model is used, and any null or empty level
        // along the way falls through to returning the model.
        List<XNotificationModel> xnotifications = networkUtils.xNotificationModels;
        if (xnotifications != null && xnotifications.size() != 0) {
            XNotificationModel notificationModel = xnotifications.get(0);
            if (notificationModel != null) {
                List<Notification> notifications = notificationModel.getNotifications();
                if (notifications != null && notifications.size() != 0) {
                    Notification notification = notifications.get(0);
                    if (notification != null) {
                        return notification.getMessage();
                    }
                }
            }
        }

        // Reached when there is no usable notification message, which onHandleIntent treats as the
        // success case.
        return returnModel;
    }

    /**
     * Updates an entry by merging UI-edited fields into the server's current copy, returning the
     * first notification message or null on success.
     */
    private String handleActionUpdate(TimeEntryModel mModel) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode1 = null;
        try {
            Object timeEntryObject = null;
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            // Fetches the server's current copy by the entry's ID with GET and no body; the sixth
            // argument is true here, unlike in every other call in this class.
            timeEntryObject = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//" + Enums.ModuleNames.TimeEntry.name() + "/Get" + Enums.ModuleNames.TimeEntry.name() + "/" + mModel.getTimeEntry_ID(),
                    AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), null, TimeEntryModel.class, "GET", true, false, null);
            // fetch rootNode1 from webservice
            rootNode1 = (JsonNode) timeEntryObject;

        } catch (IOGeneralException ioGeneralException) {
            // Each checked failure is rethrown as a new exception of the same type carrying only
            // the message; for ServerException the detail is carried instead.
            throw new IOGeneralException(ioGeneralException.getMessage());
        } catch (UnauthorizedException unauthorizedException) {
            throw new UnauthorizedException(unauthorizedException.getMessage());
        } catch (NotFound404Exception notFound404Exception) {
            throw new NotFound404Exception(notFound404Exception.getMessage());
        } catch (ServerException serverException) {
            throw new ServerException(serverException.getDetail());
        } catch (TimeoutException timeoutException1) {
            throw new TimeoutException(timeoutException1.getMessage());
        }

        // With no copy on the server the update stops here and nothing is sent.
        if (rootNode1 == null) {
            throw new IOGeneralException("Time Entry has been deleted on server");
        }
        JsonNode lastUpdateNode = rootNode1 == null ? null : rootNode1.get("LastUpdated");
        if (lastUpdateNode != null) {
            String lastUpdated = null;
            if (lastUpdateNode.isTextual()) {
                lastUpdated = lastUpdateNode.asText();
                // If the local model has no LastUpdated, or it differs from the server's textual
                // value, the server copy is stored locally first; for example local "A" against
                // server "B" triggers the local update, while equal strings skip it. A non-textual
                // LastUpdated skips the check entirely.
                if (mModel.getLastUpdated() == null || (lastUpdated != null && !mModel.getLastUpdated().equals(lastUpdated))) {
                    // server copy changed since local copy; store it locally
                    TimeEntryModel mTimeEntry = null;
                    try {
                        // Any conversion failure is rethrown as a plain Exception, which reaches
                        // the generic catch in onHandleIntent.
                        mTimeEntry = mapper.treeToValue(rootNode1, TimeEntryModel.class);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        throw new Exception(e.getMessage());
                    }
                    // Stored only when shouldSaveLocally accepts the server copy's employee, the
                    // same rule used after insert.
                    if (shouldSaveLocally(mTimeEntry.getEmployee_ID(), getApplicationContext())) {
                        TimeEntryCRUD.update(getApplicationContext(), mTimeEntry);
                    }
                }
            }
        }

        // valueToTree uses this mapper without NON_NULL inclusion, so null fields of the local
        // model become null nodes and overwrite the server's values for the listed names.
        JsonNode updateModelNode = mapper.valueToTree(mModel);
        // Only the listed names are taken from the local model and every other field keeps the
        // server's value; rootNode1 is cast to ObjectNode, so the fetched copy must be a JSON
        // object, and a name listed twice is simply copied again.
        for (String elementFromUI : TIMEENTRY_UPLOAD_HELPER_ELEMENTS_TOUCHED_IN_UI) {
            ((ObjectNode) rootNode1).replace(elementFromUI, ((ObjectNode) updateModelNode).get(elementFromUI));
        }
        String json = null;
        try {
            // The merged tree, not the local model, is what gets sent in the update.
            json = mapper.writeValueAsString(rootNode1);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
        TimeEntryModel mUpdateModel;
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();

        try {
            // Sent with PUT to the Put endpoint of the TimeEntry module; the response is cast to
            // TimeEntryModel.
            mUpdateModel = (TimeEntryModel) networkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//" + Enums.ModuleNames.TimeEntry.name() + "/Put" + Enums.ModuleNames.TimeEntry.name() + "/",
                    AuthenticationUtils.getAuthTokenIfAny(getApplicationContext())
                    , json, TimeEntryModel.class, "PUT", false, false, null);
        } catch (IOGeneralException ioGeneralException) {
            throw new IOGeneralException(ioGeneralException.getMessage());
        } catch (UnauthorizedException unauthorizedException) {
            throw new UnauthorizedException(unauthorizedException.getMessage());
        } catch (NotFound404Exception notFound404Exception) {
            throw new NotFound404Exception(notFound404Exception.getMessage());
        } catch (ServerException serverException) {
            // Unlike the rethrow after the GET, this one carries the message rather than the
            // detail.
            throw new ServerException(serverException.getMessage());
        } catch (TimeoutException timeoutException) {
            throw new TimeoutException(timeoutException.getMessage());
        }
        // A null response is reported as an I/O failure, so no success broadcast follows.
        if (mUpdateModel == null) {
            throw new IOGeneralException("Time entry has been deleted on server");
        }
        // The stored copy is the one the server returned after the put, not the merged tree.
        if (shouldSaveLocally(mUpdateModel.getEmployee_ID(), getApplicationContext())) {
            TimeEntryCRUD.update(getApplicationContext(), mUpdateModel);
        }

        // A notification message returned from here makes onHandleIntent send the notification
        // broadcast in place of the update success.
        List<XNotificationModel> xnotifications = networkUtils.xNotificationModels;
        if (xnotifications != null && xnotifications.size() != 0) {
            XNotificationModel notificationModel = xnotifications.get(0);
            if (notificationModel != null) {
                List<Notification> notifications = notificationModel.getNotifications();
                if (notifications != null && notifications.size() != 0) {
                    Notification notification = notifications.get(0);
                    if (notification != null) {
                        return notification.getMessage();
                    }
                }
            }
        }
        // Null signals a plain success to onHandleIntent.
        return null;
    }

    /**
     * JSON field names copied from the local model into the server's copy during
     * handleActionUpdate; they must match the server's property names exactly, since ObjectNode
     * lookups are case-sensitive. It is an instance field and is read only in that method.
     */
    ArrayList<String> TIMEENTRY_UPLOAD_HELPER_ELEMENTS_TOUCHED_IN_UI = new ArrayList<String>(Arrays.asList("Description", "Employee_ID", "Classification", "Project_ID", "ActivityID",
            "Activity_ID", "Description", "ActualHours", "BillableHours", "Date",
            "Billable", "IsOverTime", "Memo", "BillRate", "CostAmount",
            "Amount", "ChargeAmount",
            "CostRate", "StartTime", "StartedTime", "StoppedTime",
            "StopTime", "CostRate", "Tax1", "Tax2", "Tax3",
            "ExtraFlag", "CustomFields", "IncomeAccount_ID",
            "ExpenseAccount_ID", "UpdateMemo", "Paid", "PaidDate",
            "Class_ID",
            "WorkflowState", "WorkflowType", "EventDate", "MyState", "Notes", "SentTo_ID", "SubmitToOption", "Workflow_ID", "WorkflowAction"
    ));

}
