/*
 * Writes a workflow state to local storage, then records a pending POST upload that refers to it
 * by the workflow id. The id is returned as the entry's guid, so callers can track the queued
 * upload.
 */
package com.jalvovex.core.poseidon.sync.wrapper;

import android.content.Context;

import com.jalvovex.core.model.auxilary.UploadModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.poseidon.storage.crud.UploaderCURD;
import com.jalvovex.core.poseidon.storage.crud.WorkflowStateCRUD;
import com.jalvovex.core.poseidon.sync.AbstractUploadSyncWrapper;

import org.joda.time.DateTime;

/**
 * Wrapper that saves the workflow state to the database and queues a POST upload for it.
 */
public class WorkflowStateUploadSyncWrapper extends AbstractUploadSyncWrapper {

    /**
     * Casts the argument, so anything other than a WorkflowStateModel throws ClassCastException
     * before anything is stored. The guid is the model's existing workflow id, not a newly
     * generated one.
     */
    @Override
    public String newEntry(final Object object, final Context context){
        WorkflowStateModel workflowState = (WorkflowStateModel) object;
        final String guid = workflowState.getWorkflow_ID() ;

        // The insert comes before the upload record, so an exception here leaves nothing queued
        // for an entry that was never stored.
        WorkflowStateCRUD.insert(context, workflowState);
        UploadModel uploadEntity = new UploadModel();
        uploadEntity.setOperation("POST");
        uploadEntity.setTimeStamp(new DateTime());
        // The table name and the guid together identify which stored row the queued POST uploads,
        // and the timestamp records when it was queued.
        uploadEntity.setEntityTableName("WorkflowState");
        uploadEntity.setGuid(guid);
        UploaderCURD.insertOrUpdate(context, uploadEntity);

        return guid;
    }

}
