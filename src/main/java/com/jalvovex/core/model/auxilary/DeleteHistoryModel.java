/*
 * Maps a record of five String values (two ids, a table name, a creator id and a creation time) to
 * and from JSON with Jackson. Each PascalCase key binds to a private field through an annotated
 * getter and setter pair. The class only stores these values and does not act on them.
 */
package com.jalvovex.core.model.auxilary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the payload are ignored. Missing keys leave their fields null, since every field
 * starts null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteHistoryModel {

    @JsonProperty("DeleteHistory_ID")
    private String deleteHistory_ID = null;

    /**
     * Deleted_ID and TableName are plain strings here; nothing checks that they name an existing
     * row or table.
     */
    @JsonProperty("Deleted_ID")
    private String deleted_ID = null;

    @JsonProperty("TableName")
    private String tableName = null;

    @JsonProperty("CreatedBy_ID")
    private String createdBy_ID = null;

    @JsonProperty("CreatedOn")
    private String createdOn = null;

    @JsonProperty("DeleteHistory_ID")
    public String getDeleteHistory_ID() {
        return deleteHistory_ID;
    }

    @JsonProperty("DeleteHistory_ID")
    public void setDeleteHistory_ID(String deleteHistory_ID) {
        this.deleteHistory_ID = deleteHistory_ID;
    }

    @JsonProperty("Deleted_ID")
    public String getDeleted_ID() {
        return deleted_ID;
    }

    @JsonProperty("Deleted_ID")
    public void setDeleted_ID(String deleted_ID) {
        this.deleted_ID = deleted_ID;
    }

    @JsonProperty("TableName")
    public String getTableName() {
        return tableName;
    }

    @JsonProperty("TableName")
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return createdBy_ID;
    }

    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String createdBy_ID) {
        this.createdBy_ID = createdBy_ID;
    }

    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return createdOn;
    }

    @JsonProperty("CreatedOn")
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

}
