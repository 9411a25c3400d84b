/*
 * Runs note create, edit and delete requests against the server and fetches the list of note
 * statuses, one intent at a time on the IntentService worker thread. Each static start method
 * records the calling screen as the shared static success and error listeners, then sends an
 * intent whose action selects a branch in onHandleIntent. Each branch calls a handle method that
 * builds a URL from the core base URL, sends the request through CoreNetworkUtils with the auth
 * token, and mirrors the server's answer into the local database through NoteCRUD. Outcomes reach
 * the listeners, or go out as local broadcasts for status downloads. Because the listeners are
 * static and overwritten by each start call, whichever screen registered last receives the outcome
 * of any intent still queued.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.auxilary.NoteModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.NoteCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNoteEditActivity;
import com.jalvovex.core.ui.dashboard.noteswidget.NoteStatusModel;
import com.jalvovex.core.ui.notes.NotesDetailViewFragment;
import com.jalvovex.core.ui.notes.NotesListFragment;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An {@link IntentService} subclass that uploads note inserts, updates and deletes
 * and downloads note statuses on a separate handler thread.
 */
public class DashboardNotesSyncUploadIntentService extends IntentService {


    /**
     * Intent actions that select the branch in onHandleIntent; any action other than insert,
     * update and NOTE_STATUS falls through to the delete branch.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    public static final String NOTE_STATUS = "com.jalvovex.core.poseidon.sync.uploadsync.NOTE_STATUS";

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with this app's local
     * manager and these exact strings receive them.
     */
    public static final String BROADCAST_NOTE_STATUS_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTE_STATUS_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_NOTE_STATUS_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTE_STATUS_DOWNLOAD_SUCCESS_ACTION";

    /**
     * KEY_MODEL carries the Parcelable NoteModel for insert and update; KEY_GUID carries the note
     * id string for delete.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    private static final String KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID";

    /**
     * Process-wide listeners shared by every queued intent; they are read when the intent is
     * handled, not when it is sent, and they keep a reference to the screen until startActionStop
     * clears them.
     */
    static DashboardNotesSyncUploadIntentService.OnErrorListener errorListener;
    static DashboardNotesSyncUploadIntentService.OnSucessListener sucessListener;

    /**
     * Fields copied from the local model onto the server's copy of the note before the PUT; every
     * other field keeps the server's value. The update mapper keeps nulls, so a field that is null
     * locally is written as JSON null over the server value.
     */
    ArrayList<String> NOTES_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList(new String[]{
            "Notes1",
            "NoteCategoryID",
            "NoteCategory_ID",
            "NoteDate",
            "LinkedRecord_ID",
            "EntryType",
            "ReportedBy_ID",
            "ReportedByID",
            "CreatedBy_ID",
            "NoteStatus_ID",
            "NoteStatusID"
    }));

    /**
     * The name passed to IntentService names its single worker thread, which handles intents one
     * after another.
     */
    public DashboardNotesSyncUploadIntentService() {
        super("DashboardNotesSyncUploadIntentService");
    }


    /**
     * Casting the activity to both interfaces throws ClassCastException unless it implements them.
     * The listeners are set before startService so the queued intent reports back to this
     * activity.
     */
    public static void startActionInsert(Context context, NoteModel model, DashboardNoteEditActivity act) {
        errorListener = (DashboardNotesSyncUploadIntentService.OnErrorListener) act;
        sucessListener = (DashboardNotesSyncUploadIntentService.OnSucessListener) act;
        Intent intent = new Intent(context, DashboardNotesSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }

    /**
     * Same registration as insert; success is reported with the update success string.
     */
    public static void startActionUpdate(Context context, NoteModel model, DashboardNoteEditActivity act) {
        errorListener = (DashboardNotesSyncUploadIntentService.OnErrorListener) act;
        sucessListener = (DashboardNotesSyncUploadIntentService.OnSucessListener) act;
        Intent intent = new Intent(context, DashboardNotesSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }

    /**
     * Clears the listeners that are this closed edit screen, so it is no longer kept or called.
     */
    public static void startActionStop(DashboardNoteEditActivity act) {
        // Compared by identity, so a different screen that registered in the meantime keeps its
        // listeners.
        if (errorListener == act) errorListener = null;
        if (sucessListener == act) sucessListener = null;
    }

    /**
     * Leaves the listeners untouched; results go out only as broadcasts, and failures are only
     * logged.
     */
    public static void startActionGetNoteStatus(Context context) {
        Intent intent = new Intent(context, DashboardNotesSyncUploadIntentService.class);
        intent.setAction(DashboardNotesSyncUploadIntentService.NOTE_STATUS);
        context.startService(intent);
    }

    /**
     * Listener choice: when listFragment is non-null it gets both callbacks, otherwise
     * detailFragment does. The chosen fragment must implement both interfaces or the cast throws.
     */
    public static void startActionDelete(Context context, String guidToDelete, NotesListFragment listFragment, NotesDetailViewFragment detailFragment) {

        errorListener = (OnErrorListener) (listFragment != null ? (Object) listFragment : detailFragment);
        sucessListener = (OnSucessListener) (listFragment == null ? (Object) detailFragment : listFragment);


        Intent intent = new Intent(context, DashboardNotesSyncUploadIntentService.class);
        intent.setAction(ACTION_DELETE);
        intent.putExtra(KEY_GUID, guidToDelete);
        context.startService(intent);
    }


    /**
     * Runs on the worker thread, so listener callbacks below are made off the main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Both extras are read for every action; whichever one the action did not set is null.
            NoteModel model = intent.getParcelableExtra(KEY_MODEL);
            String guid = intent.getStringExtra(KEY_GUID);

            final String action = intent.getAction();
            // The null checks cover a screen that called startActionStop while the request was
            // running. Only the listed checked exceptions are reported; a runtime exception
            // escapes this method.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    handleActionInsert(model);
                    if (sucessListener != null) sucessListener.onSucessOccurred(getResources().getString(R.string.save_success_message));
                } catch (ServerException serverException) {
                    if (errorListener != null) errorListener.onErrorOccurred(serverException.getMessage());
                } catch (TimeoutException timeOutException) {
                    if (errorListener != null) errorListener.onErrorOccurred(timeOutException.getMessage());
                } catch (IOGeneralException ioe) {
                    if (errorListener != null) errorListener.onErrorOccurred(ioe.getMessage());
                } catch (UnauthorizedException ue) {
                    if (errorListener != null) errorListener.onErrorOccurred(ue.getMessage());
                } catch (NotFound404Exception notFound404Exception) {
                    if (errorListener != null) errorListener.onErrorOccurred(notFound404Exception.getMessage());
                } catch (DeniedByServerException deniedByServerException) {
                    if (errorListener != null) errorListener.onErrorOccurred(deniedByServerException.getMessage());
                } catch (ExpectationFailedException expfailedException) {
                    if (errorListener != null) errorListener.onErrorOccurred(expfailedException.getMessage());
                }

            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                // handleActionUpdate declares Exception, so the final catch also receives its JSON
                // failures and any runtime exception, and passes the message to the listener.
                try {
                    handleActionUpdate(model);
                    if (sucessListener != null) sucessListener.onSucessOccurred(getResources().getString(R.string.update_success_message));
                } catch (ServerException serverException) {
                    if (errorListener != null) errorListener.onErrorOccurred(serverException.getMessage());
                } catch (TimeoutException timeOutException) {
                    if (errorListener != null) errorListener.onErrorOccurred(timeOutException.getMessage());
                } catch (IOGeneralException ioe) {
                    if (errorListener != null) errorListener.onErrorOccurred(ioe.getMessage());
                } catch (UnauthorizedException ue) {
                    if (errorListener != null) errorListener.onErrorOccurred(ue.getMessage());
                } catch (NotFound404Exception notFound404Exception) {
                    if (errorListener != null) errorListener.onErrorOccurred(notFound404Exception.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (errorListener != null) errorListener.onErrorOccurred(e.getMessage());
                }
            } else if (action.equalsIgnoreCase(NOTE_STATUS)) {
                try {
                    // Started is broadcast before the network call so receivers can show progress.
                    // Success carries the array under the KEY_MODELS extra, which is null when the
                    // server returned nothing. On failure only a stack trace is printed and no
                    // further broadcast is sent, so receivers see only the started event.
                    Intent intentIndicateStarted = new Intent(BROADCAST_NOTE_STATUS_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentIndicateStarted);

                    NoteStatusModel[] models = handleGetNoteStatus();

                    Intent intentIndicateFinished = new Intent(BROADCAST_NOTE_STATUS_DOWNLOAD_SUCCESS_ACTION);
                    intentIndicateFinished.putExtra("com.jalvovex.core.ui.KEY_MODELS", models);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentIndicateFinished);

                }
                catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                }  catch (NotFound404Exception e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                }

            } else {
                // Unlike the other branches, the listeners are used without null checks here. When
                // handleActionDelete gets a null response it has already sent the delete success
                // string, so the listener then receives a second success call with "Success".
                try {
                    handleActionDelete(guid);
                    sucessListener.onSucessOccurred("Success");
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    errorListener.onErrorOccurred(e.getLocalizedMessage());
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    errorListener.onErrorOccurred(e.getLocalizedMessage());
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    errorListener.onErrorOccurred(e.getLocalizedMessage());
                } catch (ServerException e) {
                    e.printStackTrace();
                    errorListener.onErrorOccurred(e.getLocalizedMessage());
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    errorListener.onErrorOccurred(e.getLocalizedMessage());
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    errorListener.onErrorOccurred(e.getLocalizedMessage());
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    errorListener.onErrorOccurred(e.getLocalizedMessage());
                }
            }
        }
    }


    /**
     * Sends a POST with no body and expects a NoteStatusModel array; returns null when
     * CoreNetworkUtils returns null.
     */
    private NoteStatusModel[] handleGetNoteStatus() throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        NoteStatusModel[] mNoteStatusModels = null;
        ObjectMapper mObjMapper = new ObjectMapper();
        mObjMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        CoreNetworkUtils mNetworkUtils = new CoreNetworkUtils();
        String completeUrl = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//NoteStatus/NoteStatus/";
        Object objectResponse = mNetworkUtils.post(completeUrl, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), null, NoteStatusModel[].class, "POST", false, false, null);
        if (objectResponse != null) {
            mNoteStatusModels = (NoteStatusModel[]) objectResponse;
        }
        return mNoteStatusModels;
    }


    /**
     * Serializes the model without null fields; if serialization fails, requestString stays null
     * and the POST goes out with no body. The local row is created from the note the server
     * returns, not from the input model.
     */
    private void handleActionInsert(NoteModel model) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String requestString = null;
        try {
            requestString = mapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            //if this exception is encountered just pass null and let the app continue.
            e.printStackTrace();
        }

        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        String completeUrl = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Note/PostNote/";
        Object response = networkUtils.post(completeUrl, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), requestString, NoteModel.class, "POST", false, false, null);
        NoteCRUD.insert(getApplicationContext(), (NoteModel) response );//Add new note to local db.

    }

    /**
     * Update flow: GET the server's current note, refresh the local row if the server's
     * LastUpdated differs, overlay the editable fields from the local model onto the server's
     * JSON, PUT that merged JSON, then store the PUT response locally. The catch blocks rethrow
     * each error as a new exception of the same type carrying only the message, so the original
     * stack trace is not kept.
     */
    private void handleActionUpdate(NoteModel model) throws Exception {

        ObjectMapper mapper = new ObjectMapper();

        //first Get note from the server
        Object responseGetNote = null;
        String stringToInsertInDB = null;
        try {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String completeUrl = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Note/GetNote/" + model.getNote_ID();
            // The result is cast to JsonNode below, so this call must return a JSON tree rather
            // than a NoteModel.
            responseGetNote = networkUtils.post(completeUrl, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), null, NoteModel.class, "GET", true, false, null);
        } catch (IOGeneralException ioe) {
            throw new IOGeneralException(ioe.getMessage());
        } catch (UnauthorizedException ue) {
            throw new UnauthorizedException(ue.getMessage());
        } catch (NotFound404Exception notFound404Exception) {
            throw new NotFound404Exception(notFound404Exception.getMessage());
        } catch (ServerException serverException) {
            throw serverException;
        } catch (TimeoutException te) {
            throw new TimeoutException(te.getMessage());
        }

        // A null GET response is treated as the note having been removed on the server and ends in
        // the IOGeneralException below.
        if (responseGetNote != null) {
            JsonNode rootNodeOfResponse = (JsonNode) responseGetNote;
            JsonNode lmNode = rootNodeOfResponse.get("LastUpdated");
            String backendModelLastUpdate = null;
            if (lmNode != null && lmNode.isTextual()) {
                backendModelLastUpdate = lmNode.asText();
            }
            // Example: local LastUpdated "A", server "B" makes the local row take the whole server
            // note before the merge; equal values or a missing or non-text server value skip that
            // refresh.
            if (backendModelLastUpdate != null && !model.getLastUpdated().equals(backendModelLastUpdate)) {
                //when the lastupdated tags are unequal update the local database with the backend model.
                NoteModel backendModel = null;
                try {
                    backendModel = mapper.treeToValue(rootNodeOfResponse, NoteModel.class);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    throw new Exception(e.getMessage());
                }
                NoteCRUD.update(getApplicationContext(), backendModel);
            }
            //copy the fields the user can edit from the local model onto the server's note.
            JsonNode mappedNode = mapper.valueToTree(model);


            // replace mutates the server tree in place, which requires the response root to be a
            // JSON object.
            for (String key : NOTES_ELEMENTS_TOUCHED_IN_UI) {
                ((ObjectNode) rootNodeOfResponse).replace(key, ((ObjectNode) mappedNode).get(key));
            }

            String strToPostNote = null;
            try {
                // The PUT body is the server's note with only the listed fields taken from the
                // local model.
                strToPostNote = mapper.writeValueAsString(rootNodeOfResponse);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                throw new Exception(e.getMessage());
            }

            Object responsePutComponentInfo = null;
            try {
                CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
                String completeUrl = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Note/PutNote/";
                responsePutComponentInfo = coreNetworkUtils.post(completeUrl, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), strToPostNote, NoteModel.class, "PUT", false, false, null);
            } catch (IOGeneralException ioe) {
                throw new IOGeneralException(ioe.getMessage());
            } catch (UnauthorizedException ue) {
                throw new UnauthorizedException(ue.getMessage());
            } catch (NotFound404Exception notFound404Exception) {
                throw new NotFound404Exception(notFound404Exception.getMessage());
            } catch (ServerException serverException) {
                throw serverException;
            } catch (TimeoutException te) {
                throw new TimeoutException(te.getMessage());
            }

            // The PUT response becomes the local row; a null response is reported as an
            // IOGeneralException, whose message the update branch passes to the error listener.
            if (responsePutComponentInfo != null) {
                NoteCRUD.update(getApplicationContext(), (NoteModel) responsePutComponentInfo);
            } else {
                //This implies that the PUT request did not succeed,
                throw new IOGeneralException("Note Request has been deleted on server");
            }
        } else {
            throw new IOGeneralException("Note request has been deleted on server");
        }
    }

    /**
     * Only a null DELETE response counts as success here: the listener is notified first and the
     * local row is then removed. A non-null response leaves the local row in place and no
     * exception is thrown.
     */
    private void handleActionDelete(String guid) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The delete URL is built by URLUtils for the "Notes" entity and this guid.
        String urlDelete = URLUtils.makeDeleteUrl("Notes", guid, getApplicationContext());


        Object oResponse = coreNetworkUtils.post(urlDelete, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), null, Object.class, "DELETE", false, false, null);

        if (oResponse == null) {
            sucessListener.onSucessOccurred(getResources().getString(R.string.delete_success_message));
            NoteCRUD.remove(getApplicationContext(), guid);
        }
    }

    /**
     * Called from the worker thread; implementations that touch views must switch to the main
     * thread themselves.
     */
    public interface OnSucessListener {
        void onSucessOccurred(String message);
    }

    /**
     * Receives the exception message, which may be null, from the same worker thread.
     */
    public interface OnErrorListener {
        void onErrorOccurred(String errorString);
    }
}
