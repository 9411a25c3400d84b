/*
 * Groups a list of MemoEntity records with two memo strings into one Jackson-mapped payload.
 */
package com.jalvovex.core.model.MemoModels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MemoModel {

    /**
     * Starts null, and with NON_NULL the Entities key is left out of written JSON until a list is
     * set, while an empty list is still written as an empty array. The getter hands back this same
     * list, not a copy.
     */
    @JsonProperty("Entities")
    private List<MemoEntity> entities = null;
    @JsonProperty("Memo1")
    private String memo1;
    @JsonProperty("Memo2")
    private String memo2;

    @JsonProperty("Entities")
    public List<MemoEntity> getEntities() {
        return entities;
    }

    @JsonProperty("Entities")
    public void setEntities(List<MemoEntity> entities) {
        this.entities = entities;
    }

    @JsonProperty("Memo1")
    public String getMemo1() {
        return memo1;
    }

    @JsonProperty("Memo1")
    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    @JsonProperty("Memo2")
    public String getMemo2() {
        return memo2;
    }

    @JsonProperty("Memo2")
    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }




}
