/*
 * Holds one grouped notification entry as Jackson reads it from, or writes it to, JSON with
 * PascalCase keys, using getter and setter pairs that carry the same key names as the fields. The
 * class-level NON_NULL rule drops every null field when the object is written, so a field that was
 * never set or was absent from the input does not reach the output at all. The submittedBy fields
 * have no accessors and are reached only through their field annotations.
 */
package com.jalvovex.core.ui.notifandreminders;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * With NON_NULL, a property left unset is omitted rather than written as null, while an explicit
 * empty string or empty list is still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ClubbedNotification {

    /**
     * Numeric codes are boxed Integer so a missing key stays null and is omitted, instead of
     * turning into 0 and being written back.
     */
    @JsonProperty("EntityType")
    private Integer entityType;
    @JsonProperty("NotifyUpon")
    private Integer notifyUpon;
    /**
     * "ActionBy_ID" and "ActionByID" are separate keys bound to separate fields; a payload that
     * sends only one spelling leaves the other null, and neither is copied into the other.
     */
    @JsonProperty("ActionBy_ID")
    private String actionBy_ID;
    @JsonProperty("ActionByID")
    private String actionByID;
    @JsonProperty("NotificationCount")
    private Integer notificationCount;
    @JsonProperty("WorkflowAction")
    private Integer workflowAction;
    @JsonProperty("Entity_ID")
    private String entity_ID;
    /**
     * Typed as Object, so Jackson keeps whatever JSON type arrives: a text or number value as the
     * matching Java type, and a nested object or array as a map or list, not necessarily a String.
     */
    @JsonProperty("StringValue")
    private Object stringValue;
    @JsonProperty("ResourceName")
    private String resourceName;
    @JsonProperty("NotificationMessage")
    private String notificationMessage;
    @JsonProperty("Notification_ID")
    private String notification_ID;
    /**
     * Starts as null rather than an empty list, so an entry with no "Entities" key round-trips
     * without gaining an empty array.
     */
    @JsonProperty("Entities")
    private ArrayList<String> entities = null;
    @JsonProperty("ActionDate")
    private String actionDate;
    @JsonProperty("ActionDateFriendly")
    private String actionDateFriendly;
    @JsonProperty("SubmittedBy_ID")
    private String submittedBy_ID;
    @JsonProperty("SubmittedByID")
    private String submittedByID;

    /**
     * The key on each accessor must match the key on its field; renaming only one side makes
     * Jackson see two properties.
     */
    @JsonProperty("EntityType")
    public Integer getEntityType() {
        return entityType;
    }

    @JsonProperty("EntityType")
    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    @JsonProperty("NotifyUpon")
    public Integer getNotifyUpon() {
        return notifyUpon;
    }

    @JsonProperty("NotifyUpon")
    public void setNotifyUpon(Integer notifyUpon) {
        this.notifyUpon = notifyUpon;
    }

    @JsonProperty("ActionBy_ID")
    public String getActionBy_ID() {
        return actionBy_ID;
    }

    @JsonProperty("ActionBy_ID")
    public void setActionBy_ID(String actionBy_ID) {
        this.actionBy_ID = actionBy_ID;
    }

    @JsonProperty("ActionByID")
    public String getActionByID() {
        return actionByID;
    }

    @JsonProperty("ActionByID")
    public void setActionByID(String actionByID) {
        this.actionByID = actionByID;
    }

    @JsonProperty("NotificationCount")
    public Integer getNotificationCount() {
        return notificationCount;
    }

    @JsonProperty("NotificationCount")
    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    @JsonProperty("WorkflowAction")
    public Integer getWorkflowAction() {
        return workflowAction;
    }

    @JsonProperty("WorkflowAction")
    public void setWorkflowAction(Integer workflowAction) {
        this.workflowAction = workflowAction;
    }

    @JsonProperty("Entity_ID")
    public String getEntity_ID() {
        return entity_ID;
    }

    @JsonProperty("Entity_ID")
    public void setEntity_ID(String entity_ID) {
        this.entity_ID = entity_ID;
    }

    @JsonProperty("StringValue")
    public Object getStringValue() {
        return stringValue;
    }

    @JsonProperty("StringValue")
    public void setStringValue(Object stringValue) {
        this.stringValue = stringValue;
    }

    @JsonProperty("ResourceName")
    public String getResourceName() {
        return resourceName;
    }

    @JsonProperty("ResourceName")
    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    @JsonProperty("NotificationMessage")
    public String getNotificationMessage() {
        return notificationMessage;
    }

    @JsonProperty("NotificationMessage")
    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    @JsonProperty("Notification_ID")
    public String getNotification_ID() {
        return notification_ID;
    }

    @JsonProperty("Notification_ID")
    public void setNotification_ID(String notification_ID) {
        this.notification_ID = notification_ID;
    }

    @JsonProperty("Entities")
    public ArrayList<String>  getEntities() {
        return entities;
    }

    @JsonProperty("Entities")
    public void setEntities(ArrayList<String>  entities) {
        this.entities = entities;
    }

    @JsonProperty("ActionDate")
    public String getActionDate() {
        return actionDate;
    }

    @JsonProperty("ActionDate")
    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    @JsonProperty("ActionDateFriendly")
    public String getActionDateFriendly() {
        return actionDateFriendly;
    }

    @JsonProperty("ActionDateFriendly")
    public void setActionDateFriendly(String actionDateFriendly) {
        this.actionDateFriendly = actionDateFriendly;
    }
}
