/*
 * Maps a security-question record between JSON and Java using Jackson, with each field tied to a
 * capitalized JSON key by @JsonProperty on both the field and its accessors. Fields left null are
 * dropped from serialized output because of NON_NULL. The audit-style fields are typed Object, so
 * they take whatever JSON shape arrives (string, number, object or null) without a parse error.
 * The answer field has no explicit key and sits next to the mapped data.
 */
package com.jalvovex.core.ui.authentication.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL applies to every property here, so an unset Object or Integer field is left out of the
 * output rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SecurityQuestionModel {

    @JsonProperty("QuestionKey")
    private String questionKey;
    @JsonProperty("Question")
    private String question;
    @JsonProperty("IsActive")
    private String isActive;
    /**
     * Typed Object instead of a date type, so a string, number or nested object from the server
     * all deserialize into whatever structure Jackson builds.
     */
    @JsonProperty("RecordTimeStamp")
    private Object recordTimeStamp;
    @JsonProperty("RetrievalTimeStamp")
    private String retrievalTimeStamp;
    @JsonProperty("CreatedOn")
    private Object createdOn;
    @JsonProperty("CreatedBy")
    private Object createdBy;
    @JsonProperty("UpdatedOn")
    private Object updatedOn;
    @JsonProperty("UpdatedBy")
    private Object updatedBy;
    /**
     * The explicit "ID" key matters because a plain getID accessor would otherwise be mapped to a
     * differently cased property name.
     */
    @JsonProperty("ID")
    private String iD;
    /**
     * Boxed Integer rather than int, so an absent value stays null and is omitted on output
     * instead of being written as 0.
     */
    @JsonProperty("MyState")
    private Integer myState;
    private String answer;

    /**
     * @return The questionKey
     */
    @JsonProperty("QuestionKey")
    public String getQuestionKey() {
        return questionKey;
    }

    /**
     * @param questionKey The QuestionKey
     */
    @JsonProperty("QuestionKey")
    public void setQuestionKey(String questionKey) {
        this.questionKey = questionKey;
    }

    /**
     * @return The question
     */
    @JsonProperty("Question")
    public String getQuestion() {
        return question;
    }

    /**
     * @param question The Question
     */
    @JsonProperty("Question")
    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * @return The isActive
     */
    @JsonProperty("IsActive")
    public String getIsActive() {
        return isActive;
    }

    /**
     * @param isActive The IsActive
     */
    @JsonProperty("IsActive")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * @return The recordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public Object getRecordTimeStamp() {
        return recordTimeStamp;
    }

    /**
     * @param recordTimeStamp The RecordTimeStamp
     */
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(Object recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    /**
     * @return The retrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return retrievalTimeStamp;
    }

    /**
     * @param retrievalTimeStamp The RetrievalTimeStamp
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String retrievalTimeStamp) {
        this.retrievalTimeStamp = retrievalTimeStamp;
    }

    /**
     * @return The createdOn
     */
    @JsonProperty("CreatedOn")
    public Object getCreatedOn() {
        return createdOn;
    }

    /**
     * @param createdOn The CreatedOn
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * @return The createdBy
     */
    @JsonProperty("CreatedBy")
    public Object getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy The CreatedBy
     */
    @JsonProperty("CreatedBy")
    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return The updatedOn
     */
    @JsonProperty("UpdatedOn")
    public Object getUpdatedOn() {
        return updatedOn;
    }

    /**
     * @param updatedOn The UpdatedOn
     */
    @JsonProperty("UpdatedOn")
    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * @return The updatedBy
     */
    @JsonProperty("UpdatedBy")
    public Object getUpdatedBy() {
        return updatedBy;
    }

    /**
     * @param updatedBy The UpdatedBy
     */
    @JsonProperty("UpdatedBy")
    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * @return The iD
     */
    @JsonProperty("ID")
    public String getID() {
        return iD;
    }

    /**
     * @param iD The ID
     */
    @JsonProperty("ID")
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     * @return The myState
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    /**
     * @param myState The MyState
     */
    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
