/*
 * Maps a JSON record's identity and audit fields to and from a plain bean through Jackson. Each
 * property pairs a private field with a getter and a setter that share one JSON key. Every value,
 * timestamps included, is kept as the raw string from the JSON, with no parsing or checking.
 */
package com.jalvovex.core.model.MemoModels;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in the incoming JSON that match no property here are skipped instead of making
 * deserialization fail, so payloads with extra fields still map onto this bean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Entity{

        /**
         * The Java names keep the underscores of the JSON keys, but the annotation alone decides
         * the JSON name. Renaming a field or accessor leaves the wire format unchanged as long as
         * the annotation text stays the same.
         */
        @JsonProperty("Entity_ID")
        private String entity_ID;
        @JsonProperty("CreatedOn")
        private String createdOn;
        @JsonProperty("CreatedBy_ID")
        private String createdBy_ID;
        @JsonProperty("LastUpdated")
        private String lastUpdated;
        @JsonProperty("LastUpdatedBy_ID")
        private String lastUpdatedBy_ID;
        /**
         * The three timestamp fields hold whatever text the server sends and no format is
         * enforced, so comparing or ordering them means parsing the strings first.
         */
        @JsonProperty("RecordTimeStamp")
        private String recordTimeStamp;
        @JsonProperty("MyState")
        private String myState;
        @JsonProperty("RetrievalTimeStamp")
        private String retrievalTimeStamp;

        @JsonProperty("Entity_ID")
        public String getEntity_ID() {
            return entity_ID;
        }

        @JsonProperty("Entity_ID")
        public void setEntity_ID(String entity_ID) {
            this.entity_ID = entity_ID;
        }

        @JsonProperty("CreatedOn")
        public String getCreatedOn() {
            return createdOn;
        }

        @JsonProperty("CreatedOn")
        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        @JsonProperty("CreatedBy_ID")
        public String getCreatedBy_ID() {
            return createdBy_ID;
        }

        @JsonProperty("CreatedBy_ID")
        public void setCreatedBy_ID(String createdBy_ID) {
            this.createdBy_ID = createdBy_ID;
        }

        @JsonProperty("LastUpdated")
        public String getLastUpdated() {
            return lastUpdated;
        }

        @JsonProperty("LastUpdated")
        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        @JsonProperty("LastUpdatedBy_ID")
        public String getLastUpdatedBy_ID() {
            return lastUpdatedBy_ID;
        }

        @JsonProperty("LastUpdatedBy_ID")
        public void setLastUpdatedBy_ID(String lastUpdatedBy_ID) {
            this.lastUpdatedBy_ID = lastUpdatedBy_ID;
        }

        @JsonProperty("RecordTimeStamp")
        public String getRecordTimeStamp() {
            return recordTimeStamp;
        }

        @JsonProperty("RecordTimeStamp")
        public void setRecordTimeStamp(String recordTimeStamp) {
            this.recordTimeStamp = recordTimeStamp;
        }

        @JsonProperty("MyState")
        public String getMyState() {
            return myState;
        }

        @JsonProperty("MyState")
        public void setMyState(String myState) {
            this.myState = myState;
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
