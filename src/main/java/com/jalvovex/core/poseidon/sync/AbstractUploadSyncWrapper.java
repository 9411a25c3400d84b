package com.jalvovex.core.poseidon.sync;

import android.content.Context;
import android.net.Uri;

import com.jalvovex.core.model.auxilary.UploadModel;
import com.jalvovex.core.poseidon.storage.crud.UploaderCURD;

import org.joda.time.DateTime;

/**
 * Abstract class for internal processes of a single entry remove request upload.
 *
 */
public abstract class AbstractUploadSyncWrapper {
    /**
     * Stores the entry locally and queues its upload; returns the entry's ID.
     */
    public abstract String newEntry(Object object, Context context);

    /**
     * Queues a DELETE by inserting or updating an uploader row stamped with the current time.
     * Nothing is sent to the server from here.
     */
    public static Uri removeFromServerAndLocal(String entityTableName, String guid, Context mContext) {
        UploadModel model = new UploadModel();
        model.setOperation("DELETE");
        model.setTimeStamp(new DateTime());
        model.setEntityTableName(entityTableName);
        model.setGuid(guid);
        return UploaderCURD.insertOrUpdate(mContext, model);
    }
}
