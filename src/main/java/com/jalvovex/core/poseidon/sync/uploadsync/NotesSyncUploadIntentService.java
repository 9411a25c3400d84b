/*
 * Runs note uploads on the IntentService worker thread. The static start methods record the caller
 * as the shared error and success listeners, then queue an Intent whose action selects insert,
 * update or delete in onHandleIntent. Insert posts the serialized model and stores the server's
 * reply through NoteCRUD. Update fetches the server copy, refreshes the cache when its LastUpdated
 * text differs, overlays only the UI-edited fields, then puts the merged JSON and caches the
 * reply. Delete sends a DELETE by guid and removes the local row when the reply is null. Outcomes
 * go to whichever listeners the latest start call stored, because both fields are static and
 * shared by all queued intents.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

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
import com.jalvovex.core.ui.notes.NoteDetailEditActivity;
import com.jalvovex.core.ui.notes.NotesActivity;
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
 * An {@link IntentService} subclass that uploads note inserts, updates and
 * deletes to the server on a separate handler thread.
 */
public class NotesSyncUploadIntentService extends IntentService {

    /**
     * These actions pick the branch in onHandleIntent, and any action other than the new and
     * update ones falls into the delete branch.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";


    /**
     * Insert and update intents carry a parcelable NoteModel under KEY_MODEL, while delete intents
     * carry only the guid string under KEY_GUID.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    private static final String KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID";


    /**
     * These are the JSON field names the edit screen can change. handleActionUpdate copies only
     * these from the local model onto the server's copy, so every other field keeps the server's
     * value.
     */
    ArrayList<String> NOTES_ELEMENTS_TOUCHED_IN_UI = new ArrayList<String>(Arrays.asList(
            "Notes1", "NoteCategoryID", "NoteCategory_ID", "NoteDate", "LinkedRecord_ID", "EntryType", "ReportedBy_ID",
            "ReportedByID", "CreatedBy_ID", "Owner_ID", "OwnerType"
    ));

    /**
     * Each start method overwrites both fields, so a callback reaches the last caller, which need
     * not be the one that queued that intent. They are called from the worker thread.
     */
    static OnErrorListener errorListener;
    static OnSucessListener sucessListener;

    /**
     * IntentService needs a no-argument constructor, and the name labels its worker thread.
     */
    public NotesSyncUploadIntentService() {
        super("NotesSyncUploadIntentService");
    }

    /**
     * Starts this service to upload a new note. If the service is already
     * performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionInsert(Context context, NoteModel insertModel, NoteDetailEditActivity act) {
        // The activity becomes both listeners, so it has to implement OnErrorListener and
        // OnSucessListener for these assignments to compile.
        errorListener = act;
        sucessListener = act;
        Intent intent = new Intent(context, NotesSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, insertModel);
        context.startService(intent);
    }

    /**
     * Starts this service to upload changes to an existing note. If the
     * service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUpdate(Context context, NoteModel updateModel, NoteDetailEditActivity act) {
        errorListener = act;
        sucessListener = act;
        Intent intent = new Intent(context, NotesSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL, updateModel);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, so no listener is called for it.
        if (intent != null) {
            NoteModel model = intent.getParcelableExtra(KEY_MODEL);
            // Both extras are read for every action, and the one the action does not use comes
            // back null.
            String guid = intent.getStringExtra(KEY_GUID);
            String action = intent.getAction();
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    handleActionInsert(model);
                    // Success is reported only after handleActionInsert returns without throwing,
                    // using the localized save message.
                    sucessListener.onSucessOccurred(getResources().getString(R.string.save_success_message));
                } catch (ServerException e) {
                    // Each listed failure passes its message to the error listener, and runtime
                    // exceptions are not caught here.
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (TimeoutException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (IOGeneralException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (UnauthorizedException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (NotFound404Exception e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (DeniedByServerException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (ExpectationFailedException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    handleActionUpdate(model);
                    sucessListener.onSucessOccurred(getResources().getString(R.string.update_success_message));
                } catch (ServerException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (TimeoutException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (IOGeneralException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (UnauthorizedException e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (NotFound404Exception e) {
                    errorListener.onErrorOccurred(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onErrorOccurred(e.getMessage());
                }
            } else {
                try {
                    handleActionDelete(guid);
                    // This runs whenever handleActionDelete returns without throwing, in addition
                    // to any message that method already sent.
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
     * Posts the new note to the server and stores the returned model locally.
     */
    private void handleActionInsert(NoteModel model) throws
            ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException,
            DeniedByServerException, ExpectationFailedException {

        // Write model to string & send request
        ObjectMapper objectMapper = new ObjectMapper();
        // NON_NULL drops null properties, so unset model fields are left out of the request body
        // rather than sent as JSON null.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String jsonString = null;
        try {
            // If serialization fails, the error is only logged and jsonString is still null when
            // the request is sent.
            jsonString = objectMapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // POST to the core base URL plus the note path, with the auth token if any, and the reply
        // is requested as a NoteModel for the cast below.
        Object resultInstance = networkUtils.post(
                AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Note/PostNote/",
                AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                jsonString,
                NoteModel.class,
                "POST",
                false, false, null);

        // The local row is written from the server's reply, not from the submitted model, so the
        // cache holds what the server returned.
        NoteCRUD.insert(getApplicationContext(), (NoteModel) resultInstance);
    }

    /**
     * Merges local edits into the server's current copy so fields the edit screen does not touch
     * keep the server's values. Steps run in order: GET, an optional cache refresh from the GET
     * reply, the overlay of NOTES_ELEMENTS_TOUCHED_IN_UI, PUT, and a cache update from the PUT
     * reply. A null reply from either request throws IOGeneralException.
     */
    private void handleActionUpdate(NoteModel model) throws Exception {

        ObjectMapper objectMapper = new ObjectMapper();

        // Get Note model from server before writing
        Object resultInstance = null;
        try {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            // The server copy is fetched by note ID through the same helper, with the HTTP method
            // passed as a string.
            resultInstance = networkUtils.post(
                    AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Note/GetNote/" + model.getNote_ID(),
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                    null,
                    NoteModel.class,
                    "GET",
                    true, false, null);
        } catch (IOGeneralException e1) {
            // Each catch rethrows the same type carrying only the message, so the original stack
            // trace is dropped, while ServerException is rethrown as it is.
            throw new IOGeneralException(e1.getMessage());
        } catch (UnauthorizedException e1) {
            throw new UnauthorizedException(e1.getMessage());
        } catch (NotFound404Exception e1) {
            throw new NotFound404Exception(e1.getMessage());
        } catch (ServerException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }

        // Check if server has deleted the note request, then throw error
        if (resultInstance == null) {
            // A null reply is taken to mean the note was deleted on the server, and it stops the
            // update before any PUT.
            throw new IOGeneralException("Note request has been deleted on server");
        }

        // If there is response - Update local cache with updated model
        JsonNode jsonNode = (JsonNode) resultInstance;
        // A missing or non-text LastUpdated node skips the cache refresh entirely.
        JsonNode lastUpdateNode = jsonNode.get("LastUpdated");
        if (lastUpdateNode != null) {
            if (lastUpdateNode.isTextual()) {
                String serverLastUpdated = lastUpdateNode.asText();
                if (serverLastUpdated != null) {
                    // Any text difference counts as out of date, with no ordering check. For
                    // example, local value A against server value B refreshes the cache from the
                    // server copy. getLastUpdated must be non-null because equals is called on it.
                    if (!model.getLastUpdated().equals(serverLastUpdated)) {
                        // Local note instance not up-to-date, deserialize and update it
                        NoteModel noteModel = null;
                        try {
                            // treeToValue maps the server JSON onto NoteModel, and a mapping
                            // failure aborts the update as a plain Exception.
                            noteModel = objectMapper.treeToValue(jsonNode, NoteModel.class);
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                            throw new Exception(e.getMessage());
                        }
                        // Now noteModel is up to date
                        NoteCRUD.update(getApplicationContext(), noteModel);
                    }
                }
            }
        }

        // Update cache model elements which already appeared in UI
        JsonNode updateJsonNode = objectMapper.valueToTree(model);
        // For each listed field, the server tree's value is replaced with the local model's. For
        // example, the server's LastUpdated stays in the body while Notes1 comes from the local
        // edit.
        String[] touchedElements = NOTES_ELEMENTS_TOUCHED_IN_UI.toArray(new String[0]);
        for (String element : touchedElements) {
            ((ObjectNode) jsonNode).replace(element, ((ObjectNode) updateJsonNode).get(element));
        }

        // Write edited model to json-string, then put it
        String jsonString = null;
        try {
            // The merged server tree, not the local model, is serialized as the PUT body.
            jsonString = objectMapper.writeValueAsString(jsonNode);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        Object modelInstance = null;
        try {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            // PUT the merged JSON, and the reply is requested as a NoteModel.
            modelInstance = networkUtils.post(
                    AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Note/PutNote/",
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                    jsonString,
                    NoteModel.class,
                    "PUT",
                    false, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e1) {
            throw new NotFound404Exception(e1.getMessage());
        } catch (ServerException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }

        if (modelInstance == null) {
            throw new IOGeneralException("Note Request has been deleted on server");
        }

        // The cache is updated from the PUT reply, which holds the server's view after the edit.
        NoteCRUD.update(getApplicationContext(), (NoteModel) modelInstance);
    }

    /**
     * Starts this service to delete the note with the given guid. If the
     * service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionDelete(Context context, String guid, NotesListFragment notesLstFrag,
                                         NotesDetailViewFragment notesDetailViewFragment, NotesActivity act) {

        // The listener is chosen in order: the list fragment if non-null, else the detail fragment
        // if non-null, else the activity. The casts fail at run time if the chosen object does not
        // implement the interface.
        errorListener = notesLstFrag != null ? (OnErrorListener) notesLstFrag : notesDetailViewFragment != null ? (OnErrorListener) notesDetailViewFragment : (OnErrorListener) act;
        sucessListener = notesLstFrag != null ? (OnSucessListener) notesLstFrag : notesDetailViewFragment != null ? (OnSucessListener) notesDetailViewFragment : (OnSucessListener) act;
        Intent intent = new Intent(context, NotesSyncUploadIntentService.class);
        intent.setAction(ACTION_DELETE);
        intent.putExtra(KEY_GUID, guid);
        context.startService(intent);
    }

    /**
     * URLUtils builds the delete URL for the Notes entity from the guid, and the reply is read as
     * a plain Object.
     */
    private void handleActionDelete(String guid)
            throws IOGeneralException, UnauthorizedException,
            NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {

        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        String delURL = URLUtils.makeDeleteUrl("Notes", guid, getApplicationContext());
        Object resultInstance = networkUtils.post(
                delURL,
                AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                null,
                Object.class,
                "DELETE", false, false, null);

        // Only a null reply counts as a completed delete. Then the listener gets the localized
        // delete message and the local row is removed. A non-null reply leaves the row in place
        // and sends nothing from here.
        if (resultInstance == null) {
            sucessListener.onSucessOccurred(getResources().getString(R.string.delete_success_message));
            NoteCRUD.remove(getApplicationContext(), guid);
        }
    }

    /**
     * Implementations are called on the service's worker thread, so any UI work must be moved to
     * the main thread.
     */
    public interface OnErrorListener {
        void onErrorOccurred(String errorMessage);
    }

    public interface OnSucessListener {
        void onSucessOccurred(String displayMessage);
    }
}
