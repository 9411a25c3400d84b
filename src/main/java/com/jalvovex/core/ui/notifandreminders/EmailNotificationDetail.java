/*
 * Wraps the grouped notification entries meant for one recipient as a Jackson JSON object,
 * omitting null fields when written.
 */
package com.jalvovex.core.ui.notifandreminders;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmailNotificationDetail {

    /**
     * Stays null when the payload has no "ClubbedNotification" key, so callers must check for null
     * before iterating.
     */
    @JsonProperty("ClubbedNotification")
    private List<ClubbedNotification> clubbedNotification = null;
    /**
     * The recipient id travels next to the list, not inside each entry.
     */
    @JsonProperty("RequestedTo_ID")
    private String requestedTo_ID;

    @JsonProperty("ClubbedNotification")
    public List<ClubbedNotification> getClubbedNotification() {
        return clubbedNotification;
    }

    @JsonProperty("ClubbedNotification")
    public void setClubbedNotification(List<ClubbedNotification> clubbedNotification) {
        this.clubbedNotification = clubbedNotification;
    }

    @JsonProperty("RequestedTo_ID")
    public String getRequestedTo_ID() {
        return requestedTo_ID;
    }

    @JsonProperty("RequestedTo_ID")
    public void setRequestedTo_ID(String requestedTo_ID) {
        this.requestedTo_ID = requestedTo_ID;
    }
}
