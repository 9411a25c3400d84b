/*
 * Carries the identity and two timestamp strings of one record inside a memo payload, serialized
 * by Jackson under the same JSON keys that Entity uses for those fields.
 */
package com.jalvovex.core.model.MemoModels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null properties are left out of the written JSON. Unlike Entity there is no ignoreUnknown
 * setting, so unknown keys follow the reading mapper's own configuration.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MemoEntity {

    @JsonProperty("Entity_ID")
    private String entityID;
    @JsonProperty("RecordTimeStamp")
    private String recordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;

    @JsonProperty("Entity_ID")
    public String getEntityID() {
        return entityID;
    }

    @JsonProperty("Entity_ID")
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return recordTimeStamp;
    }

    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }
}
