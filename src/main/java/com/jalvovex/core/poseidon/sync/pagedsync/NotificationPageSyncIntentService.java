/*
 * Runs three kinds of notification work on the IntentService worker thread: fetching one page of
 * notifications, deleting a batch of them, and marking some as read. The static start methods put
 * an action and its parameters into an explicit Intent and call startService, which queues them.
 * onHandleIntent reads every extra, picks a branch by action, and broadcasts a started action
 * through LocalBroadcastManager before calling the matching private handler. It then broadcasts a
 * success action, or, when one of the caught exceptions is thrown, the download failure action
 * with the exception's localized message. Page fetches go through the ParallelSyncExecutor
 * singleton, preSync then sync; the other two serialize a body with Jackson and send a PUT through
 * CoreNetworkUtils with the current auth token.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class NotificationPageSyncIntentService extends IntentService {
    /**
     * Private action and extra keys, referenced only by the static start methods and
     * onHandleIntent in this class, so both sides agree on the strings.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    /**
     * Read back in onHandleIntent with defaults of 0 for the page number and 25 for the page size
     * when the extra is absent.
     */
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String ACTION_MARK_AS_READ = "com.jalvovex.core.poseidon.sync.pagedsync.ACTION_MARK_AS_READ";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.pagedsync.ACTION_BATCH_DELETE";

    /**
     * Public so receivers can register for them; the failure action here is also what the delete
     * and mark-as-read branches send when they fail.
     */
    public static final String BROADCAST_NOTIFICATION_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_NOTIFICATION_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_STARTED_ACTION";

    /**
     * Mark-as-read has only started and success actions of its own; its failures arrive as
     * BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION.
     */
    public static final String BROADCAST_NOTIFICATION_MARK_AS_READ_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_MARK_AS_READ_STARTED_ACTION";
    public static final String BROADCAST_NOTIFICATION_MARK_AS_READ_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_MARK_AS_READ_SUCCESS_ACTION";

    /**
     * The success broadcast for this action carries the server's result list under
     * "com.jalvovex.core.ui.KEY_MODELS".
     */
    public static final String BROADCAST_NOTIFICATION_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_NOTIFICATION_BATCH_DELETE_SUCCESS = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_BATCH_DELETE_SUCCESS";

    /**
     * The name passed to the IntentService constructor names its worker thread.
     */
    public NotificationPageSyncIntentService() {
        super("NotificationPageSyncIntentService");
    }

    /**
     * Starts this service to fetch a page of notifications with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, int pageSize, int pageNumber) {

        // An explicit intent aimed at this service, so only this class handles the action set
        // below.
        Intent intent = new Intent(context, NotificationPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);

        context.startService(intent);
    }

    /**
     * Batch delete.
     *
     * @param tobedeletedModels the tobedeleted models
     * @param context           the context
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {

        Intent intent = new Intent(context, NotificationPageSyncIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        // The key must match the one onHandleIntent reads with getParcelableExtra, or the delete
        // branch gets a null model.
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);

        context.startService(intent);
    }

    /**
     * Starts this service to mark the given notifications as read.
     *
     * @param context                the context
     * @param tobemarkedAsReaddGuids the guids of the notifications to mark as read
     */
    public static void startActionMarkAsRead(Context context, List<String> tobemarkedAsReaddGuids) {
        Intent intent = new Intent(context, NotificationPageSyncIntentService.class);
        intent.setAction(ACTION_MARK_AS_READ);
        // The argument must be an ArrayList at runtime, because it is cast before being stored;
        // any other List type throws ClassCastException here, in the caller's thread.
        intent.putStringArrayListExtra("com.jalvovex.core.ui.KEY_TO_BE_MARKED_AS_READ_GUIDS", (ArrayList<String>) tobemarkedAsReaddGuids);

        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing and sends no broadcast.
        if (intent != null) {
            final String action = intent.getAction();

            // Every extra is read whatever the action, so a branch sees defaults or null for the
            // extras it does not use; a mark-as-read intent, for example, yields pageNumber 0,
            // pageSize 25 and deleteModel null.
            final int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            final int pageSize = intent.getIntExtra(PAGE_SIZE, 25);
            final ArrayList<String> guids = intent.getStringArrayListExtra("com.jalvovex.core.ui.KEY_TO_BE_MARKED_AS_READ_GUIDS");
            final DeleteBatchEntityListModel deleteModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");

            // The three action checks are separate ifs, not else-if, compared ignoring case; since
            // the three action strings differ, at most one branch runs for a given intent.
            if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {

                try {
                    //notify the UI
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);

                    // Returns null when the network call returns null, in which case the success
                    // broadcast still goes out with a null models extra.
                    List<DeleteBatchEntitiesResponseModel> resultList = handleActionBatchDelete(deleteModel);

                    //notify the UI
                    Intent startListActivityIntent = new Intent(BROADCAST_NOTIFICATION_BATCH_DELETE_SUCCESS);
                    // The list from Arrays.asList implements Serializable, so the cast holds; a
                    // null result also passes the cast.
                    startListActivityIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) resultList);
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(startListActivityIntent);
                } catch (NotFound404Exception e) {
                    // A failed batch delete sends the download failure action, not an action of
                    // its own. Receivers that want delete errors must listen for
                    // BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION and read the message under
                    // "com.jalvovex.core.ui.KEY_REULT_MESSAGE", spelled exactly as here.
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                }
            }

            // Sends started, then success or failure; the page data itself is not attached to any
            // broadcast from this branch.
            if (action.equalsIgnoreCase(ACTION_GET_PAGE)) {

                try {
                    //notify the UI
                    Intent startListActivityIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_STARTED_ACTION);
                    // Sent before any network work, so receivers can show progress even when the
                    // fetch fails at once.
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(startListActivityIntent);

                    // The success broadcast is sent only when handleActionGetPage returns without
                    // throwing.
                    handleActionGetPage(pageSize, pageNumber);

                    //notify the UI
                    Intent startListActivityIntent2 = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_SUCCESS_ACTION);
                    // Carries no extras.
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(startListActivityIntent2);
                } catch (InterruptedException | ExecutionException | NotFound404Exception | TimeoutException
                        | ServerException | IOGeneralException | UnauthorizedException e) {
                    // The multi-catch covers exactly the checked exceptions handleActionGetPage
                    // declares, so the failure broadcast is sent for each of them, but not for
                    // unchecked exceptions.
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    // Every failure in the page branch sends the download failure action with the
                    // exception's localized message under the shared result-message key.
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                }
            }

            // Mark-as-read branch: the GUID list comes from the string-array-list extra, which is
            // null if the intent was built without it.
            if (action.equalsIgnoreCase(ACTION_MARK_AS_READ)) {

                try {
                    //notify the UI
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_MARK_AS_READ_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);

                    // The result list is not attached to the success broadcast below, unlike the
                    // batch-delete branch.
                    List<DeleteBatchEntitiesResponseModel> resultList = handleActionMarkAsRead(guids);

                    //notify the UI
                    Intent startListActivityIntent = new Intent(BROADCAST_NOTIFICATION_MARK_AS_READ_SUCCESS_ACTION);
                    // Carries no extras.
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(startListActivityIntent);
                } catch (InterruptedException e) {
                    // Each catch below sends the same download failure broadcast and message key;
                    // only the exception type differs.
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent revealIntent = new Intent(BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION);
                    revealIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(NotificationPageSyncIntentService.this).sendBroadcast(revealIntent);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Marks the notifications with the given guids as read on the server.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionMarkAsRead(List<String> guid) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, InterruptedException, ExecutionException, DeniedByServerException, ExpectationFailedException {

        // Method-local class used only to shape the request body; @JsonProperty makes Jackson
        // write the list under "EntityList", so GUIDs ["g1","g2"] serialize as
        // {"EntityList":["g1","g2"]}.
        class EntityListModel {
            @JsonProperty("EntityList")
            public List<String> entityList;

            public List<String> getEntityList() {
                return entityList;
            }

            public void setEntityList(List<String> entityList) {
                this.entityList = entityList;
            }
        }

        // A null guid list is stored as is and serialized as a null EntityList value.
        EntityListModel model = new EntityListModel();
        model.setEntityList(guid);

        // A new ObjectMapper per call; nothing is cached between requests.
        ObjectMapper mapper = new ObjectMapper();

        String data = "";
        // If writeValueAsString throws, the stack trace is printed and data keeps its initial
        // value; the PUT below is still sent.
        try {
            data = mapper.writeValueAsString(model);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // Goes to the URL getBatchDeleteUrl builds from "NotificationRead" with method "PUT", and
        // asks for the response parsed as an array of DeleteBatchEntitiesResponseModel; the
        // checked network exceptions from post propagate to onHandleIntent.
        Object obj = coreNetworkUtils.post(URLUtils.getBatchDeleteUrl("NotificationRead", getApplicationContext()), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), data, DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);
        // A null response makes the method return null instead of an empty list.
        if (obj != null) {
            // Arrays.asList gives a fixed-size list backed by the returned array.
            return Arrays.asList((DeleteBatchEntitiesResponseModel[]) obj);
        }

        return null;
    }

    /**
     * Deletes the given notifications on the server.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel toBeDeletedModel) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {

        // Same request pattern as handleActionMarkAsRead, but the body is the caller's
        // DeleteBatchEntityListModel serialized directly, without a wrapper class.
        ObjectMapper mapper = new ObjectMapper();

        String data = "";
        // On a serialization failure the trace is printed and the PUT goes out with data's initial
        // value.
        try {
            data = mapper.writeValueAsString(toBeDeletedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // Uses the "Notification" entity name for the batch URL, where mark-as-read uses
        // "NotificationRead"; both are PUT requests expecting an array of
        // DeleteBatchEntitiesResponseModel.
        Object obj = coreNetworkUtils.post(URLUtils.getBatchDeleteUrl("Notification", getApplicationContext()), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), data, DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);
        // Null response returns null; otherwise a fixed-size list view of the array.
        if (obj != null) {
            return Arrays.asList((DeleteBatchEntitiesResponseModel[]) obj);
        }

        return null;
    }


    /**
     * Syncs the requested page of notifications in the provided background thread.
     */
    private void handleActionGetPage(int pageSize, int pageNumber) throws InterruptedException, ExecutionException, TimeoutException, ServerException, NotFound404Exception, UnauthorizedException, IOGeneralException {
        // The page parameters reach the executor only through preSync, because sync takes just a
        // context; preSync must therefore come first, with entity "Notification", the given size
        // and number, and Enums.SortOrder.az.
        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
        parallelSyncExecutor.preSync(getApplicationContext(), "Notification", null, null, null, null, null, null, pageSize, pageNumber, null, null, null, null, Enums.SortOrder.az, null);

        // InterruptedException and ExecutionException from sync are printed here and then passed
        // on to the caller's handlers for those two types.
        try {
            // Runs on this service's worker thread, so the next queued intent waits until it
            // returns or throws.
            parallelSyncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Rethrown unchanged, so onHandleIntent's multi-catch still sends the failure
            // broadcast with this exception's message.
            throw e;
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
