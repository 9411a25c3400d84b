/*
 * String constants naming the columns shared by the core tables: record, update and retrieval
 * timestamps, the creator and last-updater IDs, and a state column.
 */
package com.jalvovex.core.poseidon.storage;

/**
 * Column names shared by the core tables
 */
public interface BaseCoreColumns {
    String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
    String RECORDTIMESTAMP     = "RecordTimeStamp";
    String LASTUPDATED         = "LastUpdated";
    String RETRIEVALTIMESTAMP  = "RetrievalTimeStamp";

    String CREATEDON           = "CreatedOn";
    String CREATEDBY_ID        = "CreatedBy_ID";
    String LASTUPDATEDBY_ID    = "LastUpdatedBy_ID";
    String MYSTATE             = "MyState";
}
