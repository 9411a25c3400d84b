/*
 * Downloads one linked file on a background worker thread and reports progress through local
 * broadcasts. startActionDownload puts the entity id and the model into an intent and keeps the
 * caller's context in a static field. onHandleIntent unpacks them, sends a started broadcast, runs
 * handleActionDownload, and then sends either a success or a failure broadcast.
 * handleActionDownload makes two requests in order: a GET for the linked file record by entity id,
 * whose JSON becomes the body of a POST that returns the file content as a string. That content is
 * written to a temporary file, and its absolute path is stored on the model before the model is
 * saved through LinkedFileCRUD.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.LinkedFileModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * As an IntentService, it handles intents one at a time on a single worker thread, so queued
 * downloads run in the order they were started.
 */
public class LinkedFilesDownloadSyncIntentService extends IntentService {

    /**
     * Failure broadcasts carry the error text in an extra whose key is this same action string.
     */
    public static final String BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION";
    /**
     * Success broadcast, sent only after handleActionDownload returns without throwing; its
     * KEY_REULT_MESSAGE extra holds the fixed text Downloaded.
     */
    public static final String BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Sent for every non-null intent before any network work begins, so receivers can show
     * progress even when the download later fails.
     */
    public static final String BROADCAST_DOCUMENT_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_STARTED_ACTION";
    private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";

    /**
     * Extra key for the entity id that handleActionDownload appends to the record lookup URL.
     */
    private static final String ENTITY_ID = "com.jalvovex.core.poseidon.sync.pagedsync.extra.ENTITY_ID";

    /**
     * Holds the context from the latest startActionDownload call; handleActionDownload reads it to
     * look up the auth token, so it relies on startActionDownload having run in this process
     * first.
     */
    static Context mContext;

    public LinkedFilesDownloadSyncIntentService() {
        // The name passed to super labels the worker thread.
        super("LinkedFilesPageSyncIntentService");
    }

    /**
     * Starts this service to download the given linked file. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionDownload(Context context, String entity_id, LinkedFileModel linkedFileModel) {
        Intent intent = new Intent(context, LinkedFilesDownloadSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);
        intent.putExtra(ENTITY_ID, entity_id);
        // The model must implement Parcelable, otherwise this cast throws ClassCastException in
        // the caller before the service is started.
        intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) linkedFileModel);
        // Set before startService so the field is already in place when the worker thread handles
        // the intent.
        mContext = context;
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may deliver a null intent; that case sends no broadcast at all.
        if (intent != null) {

            final String entity_id = intent.getStringExtra(ENTITY_ID);
            // The key must match the one used in startActionDownload, or the model comes back
            // null.
            LinkedFileModel linkedFileModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                Intent startIntent = new Intent(BROADCAST_DOCUMENT_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(startIntent);

                // Any of the checked exceptions caught below skips the success broadcast; each
                // catch sends the same failure broadcast with the exception's localized message.
                handleActionDownload(entity_id,linkedFileModel);

                Intent doneIntent = new Intent(BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION);
                doneIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Downloaded");
                LocalBroadcastManager.getInstance(this).sendBroadcast(doneIntent);
            } catch (IOException e) {

                Intent broadcastIntent = new Intent(BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION);
                // Receivers must read the message under the failure action string itself, not
                // under KEY_REULT_MESSAGE as the success broadcast uses.
                broadcastIntent.putExtra(LinkedFilesDownloadSyncIntentService.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION, e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            }catch(IOGeneralException e) {

                Intent broadcastIntent = new Intent(BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra(LinkedFilesDownloadSyncIntentService.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION, e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            } catch (UnauthorizedException e) {

                Intent broadcastIntent = new Intent(BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra(LinkedFilesDownloadSyncIntentService.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION, e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            } catch (NotFound404Exception e) {

                Intent broadcastIntent = new Intent(BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra(LinkedFilesDownloadSyncIntentService.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION, e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            } catch (TimeoutException e) {

                Intent broadcastIntent = new Intent(BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra(LinkedFilesDownloadSyncIntentService.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION, e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            } catch (ServerException e) {

                Intent broadcastIntent = new Intent(BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra(LinkedFilesDownloadSyncIntentService.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION, e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            } catch (DeniedByServerException e) {

                Intent broadcastIntent = new Intent(BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra(LinkedFilesDownloadSyncIntentService.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION, e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            } catch (ExpectationFailedException e) {

                Intent broadcastIntent = new Intent(BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra(LinkedFilesDownloadSyncIntentService.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION, e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            }

        }
    }


    /**
     * Fetches the linked file record, posts it back to download the file content,
     * writes the content to a temp file and stores its path on the model.
     */
    private void handleActionDownload(String entityId, LinkedFileModel linkedFileModel)
            throws IOException, IOGeneralException, UnauthorizedException, NotFound404Exception, TimeoutException, ServerException, DeniedByServerException, ExpectationFailedException {

        // Reused for both requests: first it holds the record fetched by entity id, then the
        // downloaded content string.
        Object responseObj = null;
        try {
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The entity id is appended to the simple GET URL with no separator added between
            // them.
            String url = URLUtils.getSimpleGetURLFor("LinkedFiles", getApplicationContext());
            String urlQueryParam = entityId;
            url += urlQueryParam;

            // The first request uses method GET with no body and asks for the response as a
            // LinkedFileModel.
            responseObj = coreNetworkUtils.post(url,AuthenticationUtils.INSTANCE.getAuthTokenIfAny(mContext),null, LinkedFileModel.class,"GET",
                    true,false,null
            );
        } catch (IOGeneralException e) {
            // Each of these failures is only printed, which leaves responseObj null; the check
            // below then turns it into IOException("Download failed"), so the failure broadcast
            // shows that text instead of the original message.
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
        }

        if(responseObj == null) {
            throw new IOException("Download failed");
        }

        // The first response is treated as a JsonNode and written back out as a JSON string to
        // serve as the body of the POST below.
        JsonNode linkedFileNode = ((JsonNode)responseObj);
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        String bodyStr = null;
        try {
            bodyStr = objectMapper.writeValueAsString(linkedFileNode);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            // A serialization failure is reported the same way as a failed fetch, with the text
            // Download failed.
            throw new IOException("Download failed");

        }

        URL connectionURL = null;

        try {
            connectionURL =new URL(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api/" + "/LinkedFiles/DownloadLinkedFile/" + "/" + linkedFileModel.getLinkedFile_ID());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new IOGeneralException(e.getMessage());
        }

        HttpURLConnection connection = null;
        try {
             connection =  (HttpURLConnection) connectionURL.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOGeneralException(e.getMessage());
        }

        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            e.printStackTrace();
            throw new IOGeneralException(e.getMessage());
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

        // This URL ends with the LinkedFile_ID of the model passed in the intent, not with an id
        // from the fetched record.
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api/" + "/LinkedFiles/DownloadLinkedFile/" + "/" + linkedFileModel.getLinkedFile_ID();

        // The second request POSTs the re-serialized record and asks for the response as a String,
        // which holds the file content.
        responseObj = coreNetworkUtils.post(url,AuthenticationUtils.INSTANCE.getAuthTokenIfAny(mContext),bodyStr, String.class,"POST",
                false,false,null
        );

        // A null content response fails the whole download before any file is written or the model
        // is changed.
        if(responseObj == null) {
            throw new IOException("Download failed");
        }

        String documentDataStr = (String)responseObj;
        // The temp file is built from the content string and the model's file name; fileData then
        // holds the file's absolute path in place of the content.
        File destFile = LinkedFilesDetailEditActivity.Companion.createTempFileForViewing(getApplicationContext(),documentDataStr,linkedFileModel.getFileName());
        linkedFileModel.setFileData(destFile.getAbsolutePath());

        // The update runs after setFileData so that the stored record holds the new path.
        LinkedFileCRUD.update(this.getApplicationContext(),linkedFileModel);


    }



}
