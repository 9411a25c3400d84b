package com.jalvovex.core.poseidon.sync;

import android.content.Context;
import android.media.DeniedByServerException;

import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.UploaderCURD;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * Abstract class for json processes of a single entry for upload
 *
 */
public abstract class AbstractUploadHelper {
    /**
     * Status strings whose values equal their names; code that matches them must compare against
     * these exact values.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String FAILIURE = "FAILIURE";
    /**
     * Never assigned in this class; it stays null unless a subclass sets it.
     */
    protected LabelStore labelStore;

    /**
     * Posts an entry to the server
     *
     * @param requestUrl
     * @param jsonObject
     * @param authToken
     * @return server's response in string
     * @throws ServerException
     * @throws DeniedByServerException
     */
    public abstract String postEntry(Context context, String requestUrl, String jsonObject, String authToken) throws ServerException, DeniedByServerException;

    /**
     * Puts an entry to the server
     *
     * @param requestUrl
     * @param jsonObject
     * @param authToken
     * @return server's response in string
     * @throws ServerException
     * @throws DeniedByServerException
     */
    public abstract String putEntry(Context context, String requestUrl, String jsonObject, String authToken) throws ServerException, DeniedByServerException;

    /**
     * Builds the json of an entry from the local database
     *
     * @param context
     * @param entityTableName
     * @param guid
     * @return
     */
    public abstract String createJsonFromDb(Context context, String entityTableName, String guid);

    /**
     * Merges a child json node into a root json node
     *
     * @param rootReducible
     * @param childConverter
     */
    public abstract JsonNode jsonNodeMerger(JsonNode rootReducible, JsonNode childConverter);

    /**
     * Stores the error message in the message column of the given uploader row
     *
     * @param context
     * @param s
     * @param primaryRowId
     */
    public void updateExceptionMessage(Context context, String s, Long primaryRowId) {
        // The column name is passed as a literal. Renaming the uploader table's message column
        // means changing it here too.
        UploaderCURD.updateColumn(context, "message", s, primaryRowId);
    }
}
